package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

/**
 * Differs from f and g only in the trailing argument 1 passed on; keep the three values distinct.
 */
final class e implements Runnable {
    final String a;
    final IPushRequestCallback b;
    final d c;

    e(d owner, String profileId, IPushRequestCallback callback) {
        this.c = owner;
        this.a = profileId;
        this.b = callback;
    }

    @Override
    public final void run() {
        u.b("add profileId");
        d.access$7500(this.c, this.a, this.b, 1);
    }
}
