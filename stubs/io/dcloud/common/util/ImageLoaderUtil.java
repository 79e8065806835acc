// Stand-in for the uni-app host's image loader set-up; it records that each set-up ran (in Logger.STEPS).
package io.dcloud.common.util;

import android.content.Context;

import io.dcloud.common.adapter.util.Logger;

public class ImageLoaderUtil {
    public static void initImageLoader(Context context) {
        Logger.step("ImageLoaderUtil.initImageLoader");
    }

    public static void initImageLoaderL(Context context) {
        Logger.step("ImageLoaderUtil.initImageLoaderL");
    }
}
