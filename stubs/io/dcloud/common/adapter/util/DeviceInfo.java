// Stand-in for the uni-app host's device information: initPath sets the host's storage root from the context.
package io.dcloud.common.adapter.util;

import android.content.Context;

public class DeviceInfo {
    public static String sBaseFsRootPath;

    public static void initPath(Context context) {
        sBaseFsRootPath = context.getFilesDir().getPath();
        Logger.step("DeviceInfo.initPath");
    }
}
