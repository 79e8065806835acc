/*
 * Exposes location and device-setting helpers to uni-app JavaScript. getOnceLocationLatest asks
 * for fine-location permission if needed, then chooses by the static locationMode: mode 0 runs one
 * high-accuracy AMap fix, and any other value registers platform LocationManager updates that stop
 * after the first fix and are reverse-geocoded. Both paths answer through the stored
 * uniJSCallback. startLocation starts GpsLocationService, registers gpsLocationListener with
 * LocationListenerManager and sets a repeating 15-second alarm, and every fix is pushed to the
 * kept-alive jsCallback until stopLocation undoes all three. The remaining methods check and open
 * battery-optimisation, auto-start and overlay settings, and add a 1-pixel transparent overlay
 * view once overlay permission is granted.
 */
package com.quaratro.amapgeolocation;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callbacks, clients and the overlay view belong to each module object, but locationMode and the
 * listener registry are static, so a mode set through one instance applies to all of them.
 */
public class JOE_GeolocationModule extends UniModule {
    public static final String TAG = "JOE_++++++";
    /**
     * 接收后台定位结果并推送给JS
     */
    GPSLocationListener gpsLocationListener = new GPSLocationListener() {
        // Receives a platform fix from the background path. LocationType is "1" only when the
        // provider string is exactly "gps", and "0" for any other provider.
        @Override
        public void onGpsLocationResult(Location location) {
            // Any exception, including one from the coordinate conversion, is only printed and the
            // fix is dropped, so JS hears nothing about it.
            try {
                Map m = new HashMap();
                m.put("Accuracy", location.getAccuracy());
                m.put("LocationType", "gps".equals(location.getProvider()) ? "1" : "0");
                m.put("LocationTypeName", location.getProvider());
                // GPS坐标转换为高德坐标
                CoordinateConverter converter = new CoordinateConverter(mUniSDKInstance.getContext());
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(location.getLatitude(), location.getLongitude()));
                LatLng latLng = converter.convert();
                m.put("Latitude", latLng.latitude);
                m.put("Longitude", latLng.longitude);
                m.put("Altitude", location.getAltitude());
                m.put("Speed", location.getSpeed());
                // DateTime is the moment the fix is forwarded, in epoch milliseconds, not the time
                // carried by the fix itself.
                m.put("DateTime", new Date().getTime());
                // jsCallback stays null until startLocation has run, so fixes broadcast before
                // then are discarded; invokeAndKeepAlive lets the same callback receive every
                // later fix.
                if (jsCallback != null) {
                    jsCallback.invokeAndKeepAlive(m);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onGpsLocationResult(AMapLocation location) {
            // An AMap fix with a non-zero error code, or with a latitude that is not above 0, is
            // dropped without any JS notification.
            if (location.getErrorCode() == 0 && location.getLatitude() > 0) {
                Map m = new HashMap();
                m.put("AdCode", location.getAdCode());
                m.put("Accuracy", location.getAccuracy());
                m.put("Address", location.getAddress());
                m.put("City", location.getCity());
                m.put("District", location.getDistrict());
                m.put("LocationType", location.getLocationType());
                m.put("Country", location.getCountry());
                m.put("Latitude", location.getLatitude());
                m.put("Longitude", location.getLongitude());
                m.put("AoiName", location.getAoiName());
                m.put("Bearing", location.getBearing());
                m.put("BuildingId", location.getBuildingId());
                m.put("Speed", location.getSpeed());
                m.put("Altitude", location.getAltitude());
                m.put("DateTime", new Date().getTime());
                if (jsCallback != null) {
                    jsCallback.invokeAndKeepAlive(m);
                }
            }
        }

        @Override
        public int getEventDispatchOrder() {
            return 0;
        }
    };
    /**
     * uniapp的JS回调函数
     */
    public UniJSCallback uniJSCallback;

    /**
     * 通知
     */
    private NotificationManager notificationManager = null;
    /**
     * 通知渠道名称
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";

    /**单次定位参数*/
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient = null;

    public static final int REQUEST_CODE_IMAGE = 16;

    /**
     * Request code that links the permission prompt in getOnceLocationLatest to
     * onRequestPermissionsResult.
     */
    public static final int CODE_LOCATION = 0x1001;

    /**
     * Non-null only while the runtime alarm receiver is registered (O and above); stopLocation
     * uses it to unregister exactly once.
     */
    private AlarmReceiver alarmReceiver;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only CODE_LOCATION is handled; any other request code passes through untouched.
        switch (requestCode) {
            case CODE_LOCATION: {
                // 请求被取消时grantResults为空，按拒绝处理
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Only the first result is checked because a single permission was requested;
                    // a cancelled or denied prompt gives JS an err map instead of coordinates.
                    Map m = new HashMap();
                    m.put("err", "请允许获取位置权限");
                    if (uniJSCallback != null)
                        uniJSCallback.invoke(m);
                    return;
                }
                // Once permission is granted, this runs the same mode dispatch as
                // getOnceLocationLatest and answers the callback stored there.
                if (locationMode == 0) {
                    getOnceResult();
                } else {
                    initLocationListener();
                }
                break;
            }
        }
    }
    /**设置定位模式**/
    @UniJSMethod(uiThread = true)
    public void setLocationMode(String mode) {
       // A string that is not an integer throws NumberFormatException. Because locationMode is
       // static, the new mode also governs later permission results and every module instance.
       locationMode = Integer.parseInt(mode);
    }
    //定位模式 0=高德单次定位，其他=原生定位
    public static int locationMode = 0;

    /**
     * Builds a fresh single-fix AMap client on every call, tearing down any earlier client first
     * so that at most one client is held at a time.
     */
    public void getOnceResult() {
        if (mlocationClient != null) {
            //停止定位
            mlocationClient.stopLocation();
            //销毁定位客户端
            mlocationClient.onDestroy();
            mlocationClient = null;
        }

        //同意隐私协议及SDK政策
        AMapLocationClient.updatePrivacyShow(mUniSDKInstance.getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(mUniSDKInstance.getContext(), true);
        // Any failure while building or starting the client is rethrown unchecked, so it reaches
        // the JS bridge caller rather than uniJSCallback.
        try {
            //初始化定位
            mlocationClient = new AMapLocationClient(mUniSDKInstance.getContext());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            // 设置定位场景，目前支持三种场景（签到、运动、出行），默认无场景
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            mLocationOption.setNeedAddress(true);
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);

            mLocationOption.setOnceLocationLatest(true);
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
//定位成功回调信息，设置相关消息
                    if (location == null) {
                        return;
                    }
                    // Success requires error code 0 and a latitude above 0. Anything else goes to
                    // the err branch, with the location's toString attached for diagnosis.
                    if (location.getErrorCode() == 0 && location.getLatitude() > 0) {
                        Map m = new HashMap();
                        m.put("AdCode", location.getAdCode());
                        m.put("Accuracy", location.getAccuracy());
                        m.put("Address",
                                location.getAddress());
                        m.put("Altitude", location.getAltitude());
                        m.put("City", location.getCity());
                        m.put("District", location.getDistrict());
                        m.put("LocationType", location.getLocationType());
                        m.put("Country", location.getCountry());
                        m.put("Latitude", location.getLatitude());
                        m.put("Longitude", location.getLongitude());
                        m.put("AoiName", location.getAoiName());
                        m.put("Bearing", location.getBearing());
                        m.put("BuildingId", location.getBuildingId());
                        m.put("Speed", location.getSpeed());
                        m.put("DateTime", new Date().getTime());
                        // On success the client is destroyed inside its own callback, so the next
                        // getOnceResult starts clean; on failure the client is kept until the next
                        // call tears it down.
                        if (mlocationClient != null) {
                            //停止定位
                            mlocationClient.stopLocation();
                            //销毁定位客户端
                            mlocationClient.onDestroy();
                            mlocationClient = null;
                        }
                        if (uniJSCallback != null) {
                            uniJSCallback.invoke(m);
                        }
                    } else {
                        Map m = new HashMap();
                        m.put("err", "位置信息获取失败" + location.toString());
                        if (uniJSCallback != null)
                            uniJSCallback.invoke(m);
                    }
                }
            });
            //设置定位参数
            if (mlocationClient != null) {
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.stopLocation();
                // 启动定位
                mlocationClient.startLocation();
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Request code for the overlay-permission settings screen that openFloat launches;
     * onActivityResult matches on it.
     */
    public static final int REQUEST_DIALOG_PERMISSION = 0x1002;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("+++++++++++", resultCode + "  " + resultCode);
        // Only RESULT_OK from that screen triggers openFloatWindow, which checks the overlay
        // permission again on its own.
        if (requestCode == REQUEST_DIALOG_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                openFloatWindow();
            }
        }
    }


    /**根据经纬度获取地址**/
    public void getAddress(Location location) {
        List<Address> locationList = null;
        Geocoder geocoder = new Geocoder(mUniSDKInstance.getContext());
        try {
            locationList = geocoder.getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Address viewAddress = null;
        if (locationList != null && locationList.size() > 0) {
            viewAddress = locationList.get(0);
        }
        Map m = new HashMap();
        //有的无法反编地址
        if (viewAddress != null) {
            m.put("Address",
                    !TextUtils.isEmpty(viewAddress.getAddressLine(0)) ? viewAddress.getAddressLine(0) :
                    viewAddress.getFeatureName());
            m.put("City", viewAddress.getLocality());
            m.put("District", viewAddress.getThoroughfare());
            m.put("Country", viewAddress.getCountryName());
        }
        m.put("Accuracy", location.getAccuracy());
        m.put("LocationType", "gps".equals(location.getProvider()) ? "1" : "0");
        m.put("LocationTypeName", location.getProvider());
        m.put("Altitude", location.getAltitude());
        m.put("Speed", location.getSpeed());
        // transform takes longitude first, and its result is read as [longitude, latitude]. If it
        // returns null or does not hold exactly two values, Latitude and Longitude are left out of
        // the map.
        double[] newLocation = DistanceUtil.transform(location.getLongitude(), location.getLatitude());
        if (newLocation != null && newLocation.length == 2) {
            m.put("Latitude", newLocation[1]);
            m.put("Longitude", newLocation[0]);
        }
        m.put("Speed", location.getSpeed());
        m.put("DateTime", new Date().getTime());
        if (uniJSCallback != null) {
            uniJSCallback.invoke(m);
        }

    }
    /**
     * Receives fixes from both the network and GPS providers. The first fix from either one wins,
     * because the listener unregisters itself before reverse-geocoding.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            Log.d(TAG, String.format("location: longitude: %f, latitude: %f", newLocation.getLongitude(),
                    newLocation.getLatitude()) + newLocation.toString());
            // 只取一次位置，收到后停止监听
            if (locationManager != null) {
                // Both provider registrations share this one listener object, so a single
                // removeUpdates call drops them both.
                locationManager.removeUpdates(mLocationListener);
            }
            getAddress(newLocation);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(TAG, "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d(TAG, "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d(TAG, "onProviderDisabled");
        }
    };
    private LocationManager locationManager;

    /**
     * Registers with both providers using a 1000 ms minimum interval and a 5 m minimum distance.
     * Callers reach this only after the fine-location check. If the system service is unavailable,
     * it returns without telling JS.
     */
    private void initLocationListener() {
        if (locationManager == null) {
            locationManager = (LocationManager) mUniSDKInstance.getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        Log.d(TAG, "locationManager");
        if (locationManager == null) {
            return;
        }
        Log.d(TAG, "locationManager2");
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 5, mLocationListener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 5, mLocationListener);
        Log.d(TAG, "locationManager3");
    }

    /***
     * 获取最新的一个位置值
     * @param r 结果回调
     */
    @UniJSMethod(uiThread = true)
    public void getOnceLocationLatest(UniJSCallback r) {
        // The callback is stored before any permission prompt so that onRequestPermissionsResult
        // can answer the same caller later; a second call made before the first is answered
        // replaces it.
        uniJSCallback = r;
        // Below M, permissions are granted at install time, so the mode dispatch runs straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The module's context is cast to Activity, and the grant or denial arrives in
                // onRequestPermissionsResult under CODE_LOCATION.
                ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, CODE_LOCATION);
            } else {
                if (locationMode == 0) {
                    getOnceResult();
                } else {
                    initLocationListener();
                }
            }
        } else {
            if (locationMode == 0) {
                getOnceResult();
            } else {
                initLocationListener();
            }
        }
    }

    @UniJSMethod(uiThread = true)
    public void startLocation(JSCallback r) {
        try {
            // gpsLocationListener pushes every fix into jsCallback, so it is set before the
            // listener is registered.
            jsCallback = r;
            Intent intent = new Intent(mUniSDKInstance.getContext(), GpsLocationService.class);
            // From O onward a service started from the background must use startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mUniSDKInstance.getContext().startForegroundService(intent);
            } else {
                mUniSDKInstance.getContext().startService(intent);
            }
            // The manager ignores a listener that is already registered, so repeated startLocation
            // calls do not duplicate pushes.
            LocationListenerManager.registerMessageListener(gpsLocationListener);

            //启动定时器
            Intent i = new Intent("LOCATION_CLOCK");
            // Request code 0 and this action match the PendingIntent built in stopLocation, which
            // is how cancel finds this same alarm.
            PendingIntent pIntent = PendingIntent.getBroadcast(mUniSDKInstance.getContext(), 0, i, 0);
            AlarmManager alarm = (AlarmManager) mUniSDKInstance.getContext().getSystemService(Context.ALARM_SERVICE);
            // The alarm fires immediately and then every 15 000 ms, waking the device because of
            // RTC_WAKEUP.
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000 * 15, pIntent);
            // From O, implicit broadcasts are not delivered to manifest-declared receivers, so a
            // runtime receiver is registered; a non-null alarmReceiver prevents registering it
            // twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && alarmReceiver == null) {
                alarmReceiver = new AlarmReceiver();
                IntentFilter intentFilter = new IntentFilter("LOCATION_CLOCK");
                mUniSDKInstance.getContext().registerReceiver(alarmReceiver, intentFilter);
            }
        } catch (Exception e) {
            // Errors are only printed, so JS gets no signal that startup failed.
            e.printStackTrace();
        }
    }

    @UniJSMethod(uiThread = true)
    public void stopLocation() {
        try {
            Intent intent = new Intent(mUniSDKInstance.getContext(), GpsLocationService.class);
            mUniSDKInstance.getContext().stopService(intent);
            // destroy clears every registered listener, not only this module's listener.
            LocationListenerManager.destroy();

            //停止定时器
            Intent i = new Intent("LOCATION_CLOCK");
            // An equal PendingIntent (same action and request code) lets cancel remove the alarm
            // set by startLocation.
            PendingIntent pIntent = PendingIntent.getBroadcast(mUniSDKInstance.getContext(), 0, i, 0);
            AlarmManager alarm = (AlarmManager) mUniSDKInstance.getContext().getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(pIntent);
            // The guard keeps unregisterReceiver from being called for a receiver that was never
            // registered (below O, or on a repeated stop), which would throw.
            if (alarmReceiver != null) {
                mUniSDKInstance.getContext().unregisterReceiver(alarmReceiver);
                alarmReceiver = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**推送坐标**/
    public JSCallback jsCallback;
    /**获取手机品牌**/
    @UniJSMethod(uiThread = true)
    public void getPhoneBrand(UniJSCallback callback) {
        String brand;
        try {
            brand = Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
            brand = "";
        }
        Map m = new HashMap();
        // Lower-cased so that JS can compare it with the same strings that
        // getAutostartSettingIntent switches on.
        m.put("brand", brand.toLowerCase());
        callback.invoke(m);
    }

    /**打开自启动 uniapp版**/
    @UniJSMethod(uiThread = true)
    public void openAutostartSetting() {
        try {
            // A failure to start the activity, such as the target component being absent on the
            // device, is only printed and ignored.
            Intent intent = getAutostartSettingIntent();
            mUniSDKInstance.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**获取自启动设置**/
    public Intent getAutostartSettingIntent() {
        String brand = android.os.Build.MANUFACTURER;//手机厂商
        ComponentName componentName = null;
        Intent intent = new Intent();
        // NEW_TASK lets startActivity succeed even when the calling context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (brand.toLowerCase()) {
            case "samsung":
                componentName = new ComponentName("com.samsung.android.sm",
                        "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                break;

            case "huawei":
                componentName = new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                break;

            case "xiaomi":
                componentName = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "vivo":
                componentName = new ComponentName("com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                break;

            case "oppo":
                componentName = new ComponentName("com.coloros.oppoguardelf",
                        "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
                break;

            // Two manufacturer strings share one target component.
            case "yulong":
            case "360":
                componentName = new ComponentName("com.yulong.android.coolsafe",
                        "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity");
                break;

            case "meizu":
                componentName = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
                break;

            case "oneplus":
                componentName = new ComponentName("com.oneplus.security",
                        "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                break;

            case "letv":
                intent.setAction("com.letv.android.permissionautoboot");
                break;
            default:
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", mUniSDKInstance.getContext().getPackageName(), null));
                break;
        }
        // Only the explicit-component cases set a component; the action-based intents are resolved
        // by the system.
        if (componentName != null) {
            Log.e("+++++++++", componentName.getPackageName());
            intent.setComponent(componentName);
        }
        return intent;
    }

    /***
     * 检查是否忽略电池优化
     ***/
    @UniJSMethod(uiThread = true)
    public void checkIgnoring(UniJSCallback callback) {
        PowerManager powerManager = (PowerManager) mUniSDKInstance.getContext().getSystemService(Context.POWER_SERVICE);
        boolean ignoring = false;
        // Reports false below M or when PowerManager is unavailable, because the exemption check
        // exists only from M onward.
        if (powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ignoring = powerManager.isIgnoringBatteryOptimizations(mUniSDKInstance.getContext().getPackageName());
        }
        Map m = new HashMap();
        m.put("checkIgnoring", ignoring);
        callback.invoke(m);
    }

    /***
     * 设置忽略电池优化
     ***/
    @UniJSMethod(uiThread = true)
    public void setIgnoring() {
        try {
            // Below M nothing is launched and the call returns silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.fromParts("package", mUniSDKInstance.getContext().getPackageName(), null));
                // This screen asks the user directly to exempt this package. Any failure, such as
                // no activity handling the intent, is only logged.
                mUniSDKInstance.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("+++++++++++", "setIgnoring");
            e.printStackTrace();
        }
    }
    private WindowManager wm = null;
    /**
     * The single overlay view: it is created once and re-added on every openFloatWindow call.
     */
    private View btn;

    /***
     * 检查是否有浮层权限
     ***/
    @UniJSMethod(uiThread = true)
    public void checkFloat(UniJSCallback callback) {
        boolean checkFloat = checkFloatPermission(mWXSDKInstance.getContext());
        Map m = new HashMap();
        m.put("checkFloat", checkFloat);
        callback.invoke(m);
    }

    /***
     * 设置浮层权限，android6.0以上
     ***/
    @UniJSMethod(uiThread = true)
    public void openFloat() {
        // From O the settings intent carries no package data, so the general overlay list opens;
        // on M to N it targets this package directly. Below M nothing is launched, and the result
        // returns under REQUEST_DIALOG_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent g_intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            //跳转到activity来获取返回结果
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(g_intent, REQUEST_DIALOG_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent g_intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            g_intent.setData(Uri.parse("package:" + mUniSDKInstance.getContext().getPackageName()));
            //跳转到activity来获取返回结果
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(g_intent, REQUEST_DIALOG_PERMISSION);
        }
    }

    /***
     * 打开浮层，添加一个1像素的透明View
     ***/
    @UniJSMethod(uiThread = true)
    public void openFloatWindow() {
        // Without overlay permission this returns silently, showing nothing.
        if (!checkFloatPermission(mUniSDKInstance.getContext())) {
            return;
        }
        if (wm == null) {
            try {
                wm = (WindowManager) mUniSDKInstance.getContext().getSystemService(Context.WINDOW_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An existing view is removed first so that re-adding it does not fail because it is
        // already attached; removal errors, such as the view not being attached, are ignored.
        if (btn != null) {
            try {
                wm.removeView(btn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            btn = new View(mUniSDKInstance.getContext());
        }

        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // TYPE_APPLICATION_OVERLAY is the overlay type permitted from O onward; earlier
            // releases use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不可获得焦点，并且透传事件到底下的界面。
            // Together with the 1×1 size at the top-left corner, zero alpha keeps the view
            // invisible and almost never in the way of touches.
            params.alpha = 0.0f;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.x = 0;
            params.y = 0;
            params.width = 1;
            params.height = 1;
            // wm can still be null here if getSystemService failed; the resulting exception is
            // caught and nothing is shown.
            wm.addView(btn, params);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**检查是否有浮层权限**/
    public boolean checkFloatPermission(Context context) {
        // The check depends on the Android release: below KitKat it always returns true, KitKat to
        // L use reflection on AppOpsManager, M to N_MR1 use Settings.canDrawOverlays, and O and
        // above use checkOpNoThrow.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                Class cls = Class.forName("android.content.Context");
                Field declaredField = cls.getDeclaredField("APP_OPS_SERVICE");
                declaredField.setAccessible(true);
                // On this reflective path, a missing field or method, or any failed call, makes
                // the method return false.
                Object obj = declaredField.get(cls);
                if (!(obj instanceof String)) {
                    return false;
                }
                String serviceName = (String) obj;
                obj = cls.getMethod("getSystemService", String.class).invoke(context, serviceName);
                cls = Class.forName("android.app.AppOpsManager");
                Field modeAllowedField = cls.getDeclaredField("MODE_ALLOWED");
                modeAllowedField.setAccessible(true);
                Method checkOp = cls.getMethod("checkOp", int.class, int.class, String.class);
                // Compares the op mode for the calling uid and this package with MODE_ALLOWED,
                // which is itself read through reflection.
                int result = (Integer) checkOp.invoke(obj, 24, Binder.getCallingUid(), context.getPackageName());
                return result == modeAllowedField.getInt(cls);
            } catch (Exception e) {
                return false;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    return false;
                }
                // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as
                // granted, so MODE_DEFAULT reads as denied.
                int result = appOpsManager.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(),
                        context.getPackageName());
                Log.e("+++++++++", result + "");
                return result == AppOpsManager.MODE_ALLOWED;
            } else {
                return Settings.canDrawOverlays(context);
            }
        }
    }
}
