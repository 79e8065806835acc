/*
 * Each broadcast starts or restarts GpsLocationService, and starting a service that is already
 * running only delivers another onStartCommand.
 */
package com.quaratro.amapgeolocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 定时器（每15秒）唤醒：重新启动后台定位服务，使其继续取得定位
 */
public class AlarmReceiver extends BroadcastReceiver {

    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, GpsLocationService.class);
        try {
            // From Android O a background start must use startForegroundService, and the service
            // must then call startForeground, which GpsLocationService does in onCreate and
            // onStartCommand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        } catch (Exception e) {
            // A refused start is only printed, and the receiver still returns normally.
            e.printStackTrace();
        }
    }
}
