// Stand-in for the uni-app host's splash screen manager: start remembers which splash was started.
package io.dcloud.feature.internal.splash;

import io.dcloud.common.adapter.util.Logger;

public class SplashManager {
    public static String started;

    public static void start(String name) {
        started = name;
        Logger.step("SplashManager.start " + name);
    }
}
