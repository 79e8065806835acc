/*
 * Runs as a foreground service that takes positions from two sources at once, the system GPS and
 * network providers and an AMap client. It re-sends each position as an app-only broadcast:
 * ACTION_LOCATION with a Location extra or ACTION_AMAP_LOCATION with an AMapLocation extra, each
 * keyed by its class name. onCreate builds both clients, every onStartCommand re-posts the
 * notification and requests locations, and onDestroy unregisters both.
 */
package com.quaratro.amapgeolocation;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 后台定位前台服务：从系统LocationManager与高德定位取得位置，以广播交给LocationReceiver
 */
public class GpsLocationService extends Service {
    /**
     * Receivers must filter on these exact strings, and the extra key is the payload's class name,
     * not the action.
     */
    public static final String ACTION_LOCATION = "com.quaratro.amapgeolocation.location";
    public static final String ACTION_AMAP_LOCATION = "com.quaratro.amapgeolocation.AMapLocation";
    private static final String CHANNEL_ID = "BackgroundLocation";
    private static final int NOTIFICATION_ID = 0x1003;

    private LocationManager locationManager;
    private AMapLocationClient aMapLocationClient;
    /**
     * True once the system listener is registered, so later starts of the service do not register
     * it again.
     */
    private boolean requesting;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Intent intent = new Intent(ACTION_LOCATION);
            intent.setPackage(getPackageName());
            intent.putExtra(Location.class.getName(), location);
            sendBroadcast(intent);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Null results are dropped, and every other result is broadcast without further
            // checks.
            if (location == null) {
                return;
            }
            Intent intent = new Intent(ACTION_AMAP_LOCATION);
            intent.setPackage(getPackageName());
            intent.putExtra(AMapLocation.class.getName(), location);
            sendBroadcast(intent);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called first because a service launched with startForegroundService must call
        // startForeground within a short time, or the system stops it.
        startForegroundNotification();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // The privacy calls come before the client is built. If any step throws,
            // aMapLocationClient stays null and only the system providers report.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            aMapLocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setInterval(15000);
            aMapLocationClient.setLocationOption(option);
            aMapLocationClient.setLocationListener(aMapLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
            aMapLocationClient = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        requestLocation();
        // START_STICKY lets the system recreate the service after killing it, possibly with a null
        // intent, which onStartCommand never reads.
        return START_STICKY;
    }

    private void requestLocation() {
        // Without fine-location permission nothing is requested, yet the service keeps its
        // foreground notification.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // System registration happens once per service instance, but startLocation runs again
            // on every start.
            if (!requesting && locationManager != null) {
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (locationManager.getAllProviders().contains(provider)) {
                        // Sends at most one update per 1000 ms and per 5 m moved, delivered on the
                        // main looper, and both providers feed the same listener.
                        locationManager.requestLocationUpdates(provider, 1000, 5, locationListener, Looper.getMainLooper());
                    }
                }
                // Set even when the device has neither provider, so later starts do not retry.
                requesting = true;
            }
            if (aMapLocationClient != null) {
                aMapLocationClient.startLocation();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void startForegroundNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id and the name are the same string. Creating a channel whose id already exists
            // keeps the existing channel, so repeating this on each start still leaves one
            // channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // An app without an icon (id 0) gets a platform location icon, since a notification needs
        // a small icon.
        Notification notification = builder
                .setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_menu_mylocation)
                .setContentTitle("正在后台定位")
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        requesting = false;
        stopForeground(true);
        super.onDestroy();
    }
}
