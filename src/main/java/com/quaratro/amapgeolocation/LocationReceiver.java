/*
 * Broadcast entry point that takes a fix out of the intent and hands it to
 * LocationListenerManager. The action decides the parcel type: one action carries a platform
 * Location and the other an AMapLocation, each stored under its class name.
 */
package com.quaratro.amapgeolocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.amap.api.location.AMapLocation;

public class LocationReceiver extends BroadcastReceiver {

    public LocationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.quaratro.amapgeolocation.location".equals(action)) {
            // An intent without the extra is ignored, so listeners never receive a null fix.
            if (intent.getParcelableExtra(Location.class.getName()) != null) {
                Location location = intent.getParcelableExtra(Location.class.getName());
                LocationListenerManager.notifyOnLocationReceived(location);
            }
        } else if ("com.quaratro.amapgeolocation.AMapLocation".equals(action)) {
            if (intent.getParcelableExtra(AMapLocation.class.getName()) != null) {
                AMapLocation location = intent.getParcelableExtra(AMapLocation.class.getName());
                LocationListenerManager.notifyOnAmapLocationReceived(location);
            }
        }

    }
}
