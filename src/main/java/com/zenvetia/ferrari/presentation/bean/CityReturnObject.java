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

    @Override
    public boolean isResult() {
        return result;
    }

    /**
     * Null when the response had no "cityInfoList".
     */
    public List<City> getCityInfoList() {
        return cityInfoList;
    }
}
