package com.zenvetia.ferrari.presentation.einterface;

/**
 * Callback with no arguments; any data it needs must come from elsewhere.
 */
public interface ILocationForSaleCallBack {

    void callBack();
}
