// Stand-in for the uni-app host SDK's start-up hook: the host calls it when the app (or a sub-process) starts.
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
