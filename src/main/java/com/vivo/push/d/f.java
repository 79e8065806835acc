/*
 * Runnable that, when run, logs "delete profileId" through u.b and then passes its owner d, the
 * profile id and the callback to d.access$7500 with operation code 2.
 */
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

final class f implements Runnable {
    final String profileId;
    final IPushRequestCallback callback;
    final d owner;

    f(d owner, String profileId, IPushRequestCallback callback) {
        this.owner = owner;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        u.b("delete profileId");
        d.access$7500(this.owner, this.profileId, this.callback, 2);
    }
}
