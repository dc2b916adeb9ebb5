/*
 * Declares a single no-argument callBack method for implementers to run.
 */
package com.zenvetia.ferrari.presentation.einterface;

public interface ILocationForSaleCallBack {

    void callBack();
}
