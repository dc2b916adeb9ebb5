/*
 * Opens MapActivity centred on the current city's coordinates, or on fixed fallback coordinates
 * when no city is set, passing latitude as "x" and longitude as "y".
 */
package com.zenvetia.ferrari.presentation.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvetia.ferrari.presentation.view.MapActivity;

public class StartActivityToMap {
    private double latitude;
    private double longitude;

    public void startActivity(Context context) {
        Intent intent = new Intent(context, MapActivity.class);

        Bundle bundle = new Bundle();
        // The fields are overwritten on each call, so they hold only the values from the latest
        // launch.
        if (ZenvetiaCommonConfig.getInstance().getCity() != null){
            latitude = ZenvetiaCommonConfig.getInstance().getCity().getLatitude();
            longitude = ZenvetiaCommonConfig.getInstance().getCity().getLongitude();
        }else {
            latitude = 39.903917;
            longitude = 116.425050;
        }
        bundle.putDouble("x", latitude);
        bundle.putDouble("y", longitude);
        // The same keys are set directly and again through the bundle; putExtras merges them, so
        // the receiver sees a single x and a single y either way.
        intent.putExtra("x", latitude);
        intent.putExtra("y", longitude);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
