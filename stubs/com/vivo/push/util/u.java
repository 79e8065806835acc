// Stand-in for the vivo push SDK's log helper (u.b logs a debug line).
package com.vivo.push.util;

import android.util.Log;

public final class u {
    private static final String TAG = "VivoPush";

    public static void b(String msg) {
        Log.d(TAG, msg);
    }
}
