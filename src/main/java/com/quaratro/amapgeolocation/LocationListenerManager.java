/*
 * Keeps a process-wide static list of GPSLocationListener objects and passes each received fix to
 * all of them, in descending getEventDispatchOrder. Registering sorts the list, the notify methods
 * walk it in that order, and destroy empties it.
 */
package com.quaratro.amapgeolocation;

import android.location.Location;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LocationListenerManager {
    private static final ArrayList<GPSLocationListener> listeners = new ArrayList<>();
    private static final ReceiveComparator comparator = new ReceiveComparator();

    public static void destroy() {
        listeners.clear();
    }

    private LocationListenerManager() {
    }

    public static void registerMessageListener(
            @NonNull GPSLocationListener listener) {
        // contains uses equals, so a listener already present is not added twice, and the list is
        // re-sorted only when something is actually inserted.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            Collections.sort(listeners, comparator);
        }
    }

    public static void removeMessageListener(@NonNull GPSLocationListener listener) {
        listeners.remove(listener);
    }

    public static void notifyOnLocationReceived(Location location) {
        for (GPSLocationListener listener : listeners) {
            listener.onGpsLocationResult(location);
        }
    }
    public static void notifyOnAmapLocationReceived(AMapLocation location) {
        for (GPSLocationListener listener : listeners) {
            listener.onGpsLocationResult(location);
        }
    }

    /**
     * 事件排序处理类
     */
    private static class ReceiveComparator implements Comparator<GPSLocationListener> {
        public ReceiveComparator() {

        }

        @Override
        public int compare(GPSLocationListener lhs, GPSLocationListener rhs) {
            int order1 = lhs.getEventDispatchOrder();
            int order2 = rhs.getEventDispatchOrder();
            // The arguments are swapped to sort in descending order: with orders 0 and 5, the
            // listener with order 5 comes first.
            return Integer.compare(order2, order1);
        }
    }
}
