package com.zenvetia.ferrari.presentation.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenvetia.ferrari.presentation.bean.City;
import com.zenvetia.ferrari.presentation.bean.CityReturnObjectUsedLatlng;

/**
 * 百度地图定位服务
 */
public class MapLocation {
    private LocationClient mLocClient;
    /**
     * Makes the offline toast show only for the first location fix.
     */
    private boolean onlyone = true;
    private Context context;
    public MapLocation(Context context) {
        this.context = context;

    }

    /**
     * Each call creates a new client. With a scan span of 1000 ms, fixes arrive every second until
     * a city response calls stop().
     */
    public void startLocation(ILocationCallback callback) {
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(new MyLocationListenner(callback));
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public interface ILocationCallback {
        void processCity(String currentCity);
    }

    public class MyLocationListenner implements BDLocationListener {
        ILocationCallback callback;

        public MyLocationListenner(ILocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored.
            if (location == null) {
                return;
            }
            double latitude = location.getLatitude();
            final double longitude = location.getLongitude();

            // Coordinates are saved before the network check, so they are kept even when offline.
            ZenvetiaCommonConfig.getInstance().setUserLatitude(latitude);
            ZenvetiaCommonConfig.getInstance().setUserLongtitue(longitude);

            if (NetworkUtil.isNetworkAvailable(context)) {
                CommonResponseListener<CityReturnObjectUsedLatlng> commonResponseListener = new CommonResponseListener<CityReturnObjectUsedLatlng>() {
                    @Override
                    protected String getErrorMessage(CityReturnObjectUsedLatlng result) {
                        // Falls back to city id 3 and stops updates; the returned string is the
                        // message for this case.
                        Log.e("Tag", "已将城市自动设置为北京");
                        City city = new City();
                        city.setId(3);
                        ZenvetiaCommonConfig.getInstance().setCity(city);
                        mLocClient.stop();
                        return "已将城市自动设置为北京";
                    }

                    @Override
                    protected void processReturnObject(final CityReturnObjectUsedLatlng result) {
                        // Stopping after one answer ends the one-second updates.
                        mLocClient.stop();
                        ZenvetiaCommonConfig.getInstance().setCity(result.getCityReturnUsedLatLng());
                        // The callback runs through UIUtils.post.
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.processCity(result.getCityReturnUsedLatLng().getName());
                            }
                        });
                        Log.e("Tag", "当前城市" + result.getCityReturnUsedLatLng().getId());
                    }
                };

                // E.g. lat 39.9 and lng 116.4 give "/map/getCity?lag=39.9&&lng=116.4".
                String url = String.format("/map/getCity?lag=%s&&lng=%s", latitude, longitude);
                HttpUtil.executeGet(url, false, CityReturnObjectUsedLatlng.class, commonResponseListener);
            } else {
                // Later offline fixes skip the toast, and updates keep arriving every second.
                if (onlyone) {
                    Toast.makeText(context, "定位失败，请检查网络设置", Toast.LENGTH_LONG).show();
                }
                onlyone = false;
            }
        }
    }
}
