// Stand-in for the map SDK's OverlayOptions: the description of an overlay that
// BaiduMap.addOverlay turns into the overlay itself (MarkerOptions → Marker).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }

    /** 按当前设置生成覆盖物 */
    abstract Overlay createOverlay();
}
