// Stand-in for the location SDK's LocationClientOption: the settings LocationClient.start() uses —
// whether the GPS provider is asked (the network provider always is), and the minimum time in ms
// between updates (scan span).
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;
    /**
     * Kept as given. The stand-in hands each fix on in the coordinates Android's provider reports
     * and converts nothing.
     */
    String coorType;

    public LocationClientOption() {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
