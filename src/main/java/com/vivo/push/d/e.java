/*
 * Runnable that, when run, logs "add profileId" through u.b and then passes its owner d, the
 * profile id and the callback to d.access$7500 with operation code 1.
 */
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

final class e implements Runnable {
    final String profileId;
    final IPushRequestCallback callback;
    final d owner;

    e(d owner, String profileId, IPushRequestCallback callback) {
        this.owner = owner;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        u.b("add profileId");
        d.access$7500(this.owner, this.profileId, this.callback, 1);
    }
}
