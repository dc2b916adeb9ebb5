// Stand-in for the map SDK's BaiduMap: the state of one MapView — its centre, its markers and
// the info window shown — plus the marker-click and map-touch listeners that the MapView calls.
// The getters at the end (markers, shown info window, centre, screen point of a position) give
// tests access to what the map shows.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    /** 点击覆盖物（标注点）的回调 */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** 触摸地图的回调，每个触摸事件都会调用 */
    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<Marker>();
    private InfoWindow infoWindow;
    private LatLng center = new LatLng(0, 0);
    OnMarkerClickListener markerClickListener;
    OnMapTouchListener mapTouchListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** 添加覆盖物，MarkerOptions得到的是Marker */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        if (overlay instanceof Marker) {
            markers.add((Marker) overlay);
        }
        mapView.invalidate();
        return overlay;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    /** 显示信息窗，替换已显示的那个 */
    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null && infoWindow.view != window.view) {
            mapView.removeInfoView(infoWindow.view);
        }
        infoWindow = window;
        mapView.showInfoView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeInfoView(infoWindow.view);
            infoWindow = null;
        }
    }

    /** 改变地图状态（移动中心点） */
    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        mapView.requestLayout();
        mapView.invalidate();
    }

    /** 清空地图（MapView销毁时） */
    void clear() {
        hideInfoWindow();
        markers.clear();
        markerClickListener = null;
        mapTouchListener = null;
        mapView.invalidate();
    }

    /** The markers added so far, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<Marker>(markers));
    }

    /** The info window shown now, or null. */
    public InfoWindow getShownInfoWindow() {
        return infoWindow;
    }

    /** The position at the centre of the map view. */
    public LatLng getCenter() {
        return center;
    }

    /** The point in the map view's coordinates where a position is drawn. */
    public Point toScreenLocation(LatLng position) {
        return mapView.toScreen(position);
    }
}
