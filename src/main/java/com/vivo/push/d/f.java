package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

/**
 * Same as e except that it logs a delete and passes 2 as the trailing argument.
 */
final class f implements Runnable {
    final String a;
    final IPushRequestCallback b;
    final d c;

    f(d owner, String profileId, IPushRequestCallback callback) {
        this.c = owner;
        this.a = profileId;
        this.b = callback;
    }

    @Override
    public final void run() {
        u.b("delete profileId");
        d.access$7500(this.c, this.a, this.b, 2);
    }
}
