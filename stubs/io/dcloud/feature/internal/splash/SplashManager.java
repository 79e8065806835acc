// Stand-in for the uni-app host's splash screen manager: start records which splash was started (in Logger.STEPS).
package io.dcloud.feature.internal.splash;

import io.dcloud.common.adapter.util.Logger;

public class SplashManager {
    public static void start(String name) {
        Logger.step("SplashManager.start " + name);
    }
}
