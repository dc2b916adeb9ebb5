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

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCityReturnUsedLatLng(City cityReturnUsedLatLng) {
        this.cityReturnUsedLatLng = cityReturnUsedLatLng;
    }

    @Override
    public boolean isResult() {
        return result;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getMessage() {
        return message;
    }

    public int getId() {
        return id;
    }

    public City getCityReturnUsedLatLng() {
        return cityReturnUsedLatLng;
    }
}
