/*
 * Receives results of either type, a system Location or an AMapLocation, and getEventDispatchOrder
 * ranks the listener among the others.
 */
package com.quaratro.amapgeolocation;

import android.location.Location;

import com.amap.api.location.AMapLocation;

/**
 * 后台定位结果的回调，按getEventDispatchOrder从大到小分发
 */
public interface GPSLocationListener {
    void onGpsLocationResult(Location location);

    void onGpsLocationResult(AMapLocation location);

    int getEventDispatchOrder();
}
