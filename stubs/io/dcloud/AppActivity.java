// Stand-in for the uni-app host's main activity: onCreate runs the host start-up (io.dcloud.StartupRunnable),
// which takes the app id from the intent extra "appid".
package io.dcloud;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.dcloud.common.adapter.util.Logger;

public class AppActivity extends AppCompatActivity {
    public AppActivity that;
    public String appid;
    public String logTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        that = this;
        new StartupRunnable(this, savedInstanceState).run();
    }

    static void handleIntent(AppActivity activity, Intent intent) {
        Logger.step("AppActivity.handleIntent");
        if (intent != null && intent.hasExtra("appid")) {
            activity.appid = intent.getStringExtra("appid");
        }
    }

    static void startupTasks(AppActivity activity, AfterStartup continuation) {
        Logger.step("AppActivity.startupTasks");
        continuation.run();
    }
}
