// Stand-in for the uni-app host's continuation after start-up: handed the StartupRunnable, it finishes
// the start for that runnable's activity (recorded in Logger.STEPS).
package io.dcloud;

import io.dcloud.common.adapter.util.Logger;

final class AfterStartup implements Runnable {
    private final StartupRunnable startup;

    AfterStartup(StartupRunnable startup) {
        this.startup = startup;
    }

    @Override
    public void run() {
        Logger.step("AfterStartup " + startup.activity.appid);
    }
}
