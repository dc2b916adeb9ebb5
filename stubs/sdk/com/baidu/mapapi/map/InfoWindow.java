// Stand-in for the map SDK's InfoWindow: a view shown on the map above a position. MapView lays
// the view out with its bottom centre at the position's point, moved down by yOffset pixels
// (a negative offset lifts it).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
