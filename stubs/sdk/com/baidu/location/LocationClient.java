// Stand-in for the location SDK's LocationClient: hands on to Android's LocationManager. start()
// requests updates from the GPS provider (when the option opens GPS) and the network provider on
// the main looper, with the option's scan span as minimum time; each android.location.Location
// becomes a BDLocation passed to every registered listener on the main thread. stop() removes the
// updates.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final String TAG = "LocationClient";

    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private LocationManager locationManager;
    /** stop() may come from another thread; a fix already queued after it is dropped. */
    private volatile boolean started;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!started) {
                return;
            }
            BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude());
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(bdLocation);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** 开始定位，已开始时不重复请求 */
    public void start() {
        if (started) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        started = true;
        List<String> available = locationManager.getAllProviders();
        long minTime = Math.max(0, option.scanSpan);
        if (option.openGps) {
            request(LocationManager.GPS_PROVIDER, available, minTime);
        }
        request(LocationManager.NETWORK_PROVIDER, available, minTime);
    }

    private void request(String provider, List<String> available, long minTime) {
        if (!available.contains(provider)) {
            return;
        }
        try {
            locationManager.requestLocationUpdates(provider, minTime, 0f, providerListener,
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            // 没有定位权限时这个来源收不到位置
            Log.e(TAG, "no permission for " + provider, e);
        }
    }

    /** 停止定位，可在任意线程调用 */
    public void stop() {
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(providerListener);
        }
    }
}
