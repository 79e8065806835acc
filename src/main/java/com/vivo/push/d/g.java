/*
 * Runnable that logs "delete all profileIds" and calls d.access$7500 with its owner, an empty
 * string as profile id, the callback and operation code 3.
 */
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

final class g implements Runnable {
    final IPushRequestCallback callback;
    final d owner;

    g(d owner, IPushRequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        u.b("delete all profileIds");
        d.access$7500(this.owner, "", this.callback, 3);
    }
}
