package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

/**
 * Answer of /map/getCity: the city that contains (or is nearest to) the given coordinates, under
 * the top-level key "cityReturnUsedLatLng".
 */
public class CityReturnObjectUsedLatlng implements ICommonModel {
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    private City cityReturnUsedLatLng;

    @Override
    public boolean isResult() {
        return result;
    }

    public City getCityReturnUsedLatLng() {
        return cityReturnUsedLatLng;
    }
}
