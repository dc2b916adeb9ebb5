/*
 * Starts Baidu location updates and, for each fix, stores the latitude and longitude in
 * ZenvetiaCommonConfig, then asks the server which city those coordinates fall in. A successful
 * answer stores the city, stops the client and passes the city name to the caller's callback
 * through UIUtils.post. An error answer stores a fallback City and also stops the client. Without
 * a network the fix is still stored but no city is looked up, and a warning toast is shown.
 */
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
     * Cleared after the first offline fix, so the network warning toast appears at most once for
     * each MapLocation.
     */
    private boolean onlyone = true;
    private Context context;
    public MapLocation(Context context) {
        this.context = context;

    }

    /**
     * Each call builds a new client, and the listener stops whichever client mLocClient last held.
     * A scan span of 1000 asks for a fix every second, so fixes keep arriving and each fix with a
     * network sends a city lookup, until a server answer stops the client.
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
            // A null location is dropped without touching the stored coordinates.
            if (location == null) {
                return;
            }
            double latitude = location.getLatitude();
            final double longitude = location.getLongitude();

            ZenvetiaCommonConfig.getInstance().setUserLatitude(latitude);
            ZenvetiaCommonConfig.getInstance().setUserLongtitue(longitude);

            if (NetworkUtil.isNetworkAvailable(context)) {
                CommonResponseListener<CityReturnObjectUsedLatlng> commonResponseListener = new CommonResponseListener<CityReturnObjectUsedLatlng>() {
                    @Override
                    protected String getErrorMessage(CityReturnObjectUsedLatlng result) {
                        Log.e("Tag", "已将城市自动设置为北京");
                        City city = new City();
                        city.setId(3);
                        ZenvetiaCommonConfig.getInstance().setCity(city);
                        mLocClient.stop();
                        return "已将城市自动设置为北京";
                    }

                    @Override
                    protected void processReturnObject(final CityReturnObjectUsedLatlng result) {
                        mLocClient.stop();
                        ZenvetiaCommonConfig.getInstance().setCity(result.getCityReturnUsedLatLng());
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.processCity(result.getCityReturnUsedLatLng().getName());
                            }
                        });
                        Log.e("Tag", "当前城市" + result.getCityReturnUsedLatLng().getId());
                    }
                };

                // Latitude and longitude are formatted with %s, which gives their default Double
                // text.
                String url = String.format("/map/getCity?lag=%s&&lng=%s", latitude, longitude);
                HttpUtil.executeGet(url, false, CityReturnObjectUsedLatlng.class, commonResponseListener);
            } else {
                if (onlyone) {
                    Toast.makeText(context, "定位失败，请检查网络设置", Toast.LENGTH_LONG).show();
                }
                onlyone = false;
            }
        }
    }
}
