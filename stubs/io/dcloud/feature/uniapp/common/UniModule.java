// Stand-in for the uni-app host SDK's module base class (io.dcloud.feature.uniapp.common.UniModule):
// the host hands each module the instance whose context is its Activity; modules override the result hooks.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;
    public UniSDKInstance mWXSDKInstance;

    /** What the host does when it creates a module: both instance fields get the page's instance. */
    public void setUniSDKInstance(UniSDKInstance instance) {
        mUniSDKInstance = instance;
        mWXSDKInstance = instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
