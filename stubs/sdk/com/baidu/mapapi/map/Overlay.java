// Stand-in for the map SDK's Overlay: the common type of what BaiduMap.addOverlay puts on the
// map. The only kind the app adds is a Marker.
package com.baidu.mapapi.map;

public abstract class Overlay {

    Overlay() {
    }
}
