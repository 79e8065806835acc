/*
 * Runs an activity's launch sequence as a task. It sets up device paths and image loaders, reports
 * an event, handles the launching intent and starts the splash, then hands off to startup tasks
 * with an AfterStartup continuation.
 */
package io.dcloud;

import android.os.Bundle;

import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.util.ImageLoaderUtil;
import io.dcloud.feature.internal.splash.SplashManager;

class StartupRunnable implements Runnable {
    final AppActivity activity;
    final Bundle bundle;

    StartupRunnable(AppActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        DeviceInfo.initPath(activity.that);
        ImageLoaderUtil.initImageLoader(activity.that);
        ImageLoaderUtil.initImageLoaderL(activity.that);
        EventReporter.report(activity, null, "ba_pull", null);
        AppActivity.handleIntent(activity, activity.getIntent());
        // Built from appid as it stands after handleIntent has run.
        activity.logTag = "Main_Path_" + activity.appid;
        SplashManager.start("Main_App");
        Logger.d(activity.logTag, "onCreate appid=" + activity.appid);
        // AfterStartup receives this runnable, so it can reach the activity and bundle fields.
        AppActivity.startupTasks(activity, new AfterStartup(this));
    }
}
