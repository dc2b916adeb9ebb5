package com.zenvetia.ferrari.presentation.bean;

import java.io.Serializable;

/**
 * One service city as the server sends it: in the two lists of CityOpenOrNot, in
 * CityReturnObject.cityInfoList and as CityReturnObjectUsedLatlng.cityReturnUsedLatLng.
 * Fields keep their Java defaults (0, 0.0, null) until set, so a City built by hand with only an
 * id has no name and sits at (0.0, 0.0).
 */
public class City implements Serializable {
    private int id;
    private String name;
    /**
     * Centre of the city, used to open the map there.
     */
    private double latitude;
    private double longitude;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
