// Stand-in for the uni-app host's logger. It also keeps, in order, the host start-up steps that ran
// (STEPS), so a test can see what io.dcloud.StartupRunnable did.
package io.dcloud.common.adapter.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Logger {
    /** Host start-up steps in the order they ran, e.g. "DeviceInfo.initPath". */
    public static final List<String> STEPS = Collections.synchronizedList(new ArrayList<String>());

    public static void step(String name) {
        STEPS.add(name);
    }

    public static void d(String tag, String msg) {
        step("Logger.d " + tag + " " + msg);
        Log.d(tag, msg);
    }
}
