// Stand-in for the uni-app host's image loader set-up; it records that each set-up ran.
package io.dcloud.common.util;

import android.content.Context;

import io.dcloud.common.adapter.util.Logger;

public class ImageLoaderUtil {
    public static boolean initialized;
    public static boolean initializedL;

    public static void initImageLoader(Context context) {
        initialized = true;
        Logger.step("ImageLoaderUtil.initImageLoader");
    }

    public static void initImageLoaderL(Context context) {
        initializedL = true;
        Logger.step("ImageLoaderUtil.initImageLoaderL");
    }
}
