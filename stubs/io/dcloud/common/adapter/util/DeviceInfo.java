// Stand-in for the uni-app host's device information: initPath records that the host's storage set-up ran
// (in Logger.STEPS).
package io.dcloud.common.adapter.util;

import android.content.Context;

public class DeviceInfo {
    public static void initPath(Context context) {
        Logger.step("DeviceInfo.initPath");
    }
}
