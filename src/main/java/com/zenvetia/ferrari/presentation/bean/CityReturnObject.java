package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.util.List;

/**
 * Answer of /serviceCity/all: every service city, open or not. Unlike most beans the list sits at
 * the top level under "cityInfoList", not inside "returnObject".
 */
public class CityReturnObject implements ICommonModel {
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    private List<City> cityInfoList;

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

    public void setCityInfoList(List<City> cityInfoList) {
        this.cityInfoList = cityInfoList;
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

    /**
     * Null when the response had no "cityInfoList".
     */
    public List<City> getCityInfoList() {
        return cityInfoList;
    }
}
