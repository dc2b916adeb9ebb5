/*
 * Models a response that splits cities into two lists, isHide and isNotHide, under returnObject.
 * Beside it sit the same result, redirectUrl, message and id fields as the other responses, and
 * isResult serves ICommonModel.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.util.List;

public class CityOpenOrNot implements ICommonModel{
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    private ReturnObjectEntity returnObject;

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

    public void setReturnObject(ReturnObjectEntity returnObject) {
        this.returnObject = returnObject;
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

    public ReturnObjectEntity getReturnObject() {
        return returnObject;
    }

    /**
     * Both lists hold City, and which list a city sits in is the only hide marker here. Either
     * list stays null if it is never set.
     */
    public static class ReturnObjectEntity {
        private List<City> isHide;
        private List<City> isNotHide;

        public void setIsNotHide(List<City> isNotHide) {
            this.isNotHide = isNotHide;
        }

        public void setIsHide(List<City> isHide) {
            this.isHide = isHide;
        }
        public List<City> getIsNotHide() {
            return isNotHide;
        }
        public List<City> getIsHide() {
            return isHide;
        }
    }

}
