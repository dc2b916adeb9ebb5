package com.zenvetia.ferrari.presentation.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvetia.ferrari.presentation.view.MapActivity;

public class StartActivityToMap {
    private double x;
    private double y;

    public void startActivity(Context context) {
        Intent intent = new Intent(context, MapActivity.class);

        Bundle bundle = new Bundle();
        // Uses the chosen city's latitude and longitude, or fixed default coordinates when no city
        // is set.
        if (ZenvetiaCommonConfig.getInstance().getCity() != null){
            x = ZenvetiaCommonConfig.getInstance().getCity().getLatitude();
            y = ZenvetiaCommonConfig.getInstance().getCity().getLongitude();
        }else {
            x = 39.903917;
            y = 116.425050;
        }
        // x is latitude and y is longitude. They go in both as direct extras and through the
        // bundle, under the same keys and with the same values.
        bundle.putDouble("x", x);
        bundle.putDouble("y", y);
        intent.putExtra("x", x);
        intent.putExtra("y", y);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
