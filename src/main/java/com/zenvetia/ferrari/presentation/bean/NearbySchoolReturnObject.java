/*
 * Wraps a list of SchoolEntity items in the same result, redirect URL, message and id envelope as
 * the other return objects, with plain setters and getters and no conversion.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.io.Serializable;
import java.util.List;

public class NearbySchoolReturnObject implements ICommonModel, Serializable
{

    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    /**
     * Null until setReturnObject runs; the list reference is kept and returned as is, not copied.
     */
    private List<SchoolEntity> returnObject;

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

    public void setReturnObject(List<SchoolEntity> returnObject) {
        this.returnObject = returnObject;
    }

    /**
     * Returns false until setResult(true) is called.
     */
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

    public List<SchoolEntity> getReturnObject() {
        return returnObject;
    }
}
