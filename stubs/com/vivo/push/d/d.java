// Stand-in for the vivo push SDK's push client: it keeps the app's profile ids locally. addProfileId,
// deleteProfileId and deleteAllProfileIds post the SDK's request runnables (e, f, g) on the main looper,
// which come back through access$7500 (op 1 add, 2 delete, 3 delete all); each answers its callback.
package com.vivo.push.d;

import android.os.Handler;
import android.os.Looper;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class d {
    public static final int ERROR_EMPTY_ID = 1;
    public static final int ERROR_UNKNOWN_ID = 2;
    public static final int ERROR_UNKNOWN_OP = 3;

    private final Set<String> profileIds = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void addProfileId(String profileId, IPushRequestCallback callback) {
        handler.post(new e(this, profileId, callback));
    }

    public void deleteProfileId(String profileId, IPushRequestCallback callback) {
        handler.post(new f(this, profileId, callback));
    }

    public void deleteAllProfileIds(IPushRequestCallback callback) {
        handler.post(new g(this, callback));
    }

    /** The profile ids currently kept, in the order they were added. */
    public synchronized List<String> getProfileIds() {
        return new ArrayList<>(profileIds);
    }

    /** Answers with the profile id acted on (op 3: the ids deleted), or an error code. */
    @SuppressWarnings("unchecked")
    static void access$7500(d client, String profileId, IPushRequestCallback callback, int op) {
        Object result;
        int error = 0;
        synchronized (client) {
            switch (op) {
                case 1:
                    if (profileId == null || profileId.isEmpty()) {
                        error = ERROR_EMPTY_ID;
                    } else {
                        client.profileIds.add(profileId);
                    }
                    result = profileId;
                    break;
                case 2:
                    if (profileId == null || profileId.isEmpty()) {
                        error = ERROR_EMPTY_ID;
                    } else if (!client.profileIds.remove(profileId)) {
                        error = ERROR_UNKNOWN_ID;
                    }
                    result = profileId;
                    break;
                case 3:
                    result = new ArrayList<>(client.profileIds);
                    client.profileIds.clear();
                    break;
                default:
                    error = ERROR_UNKNOWN_OP;
                    result = null;
            }
        }
        if (error != 0) u.b("profileId request " + op + " failed: " + error);
        if (callback == null) return;
        if (error != 0) {
            callback.onError(error);
        } else {
            callback.onSuccess(result);
        }
    }
}
