package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

/**
 * Carries no profile id, so it passes an empty string and trailing argument 3.
 */
final class g implements Runnable {
    final IPushRequestCallback a;
    final d b;

    g(d owner, IPushRequestCallback callback) {
        this.b = owner;
        this.a = callback;
    }

    @Override
    public final void run() {
        u.b("delete all profileIds");
        d.access$7500(this.b, "", this.a, 3);
    }
}
