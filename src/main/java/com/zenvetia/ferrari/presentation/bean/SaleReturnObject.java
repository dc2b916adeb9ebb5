package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.util.List;

/**
 * Answer of /activity/getByCity: the promotions (优惠活动) of one city. returnObject is a plain
 * list and stays null until set.
 */
public class SaleReturnObject implements ICommonModel {
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    private List<ReturnObjectEntity> returnObject;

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

    public void setReturnObject(List<ReturnObjectEntity> returnObject) {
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

    public List<ReturnObjectEntity> getReturnObject() {
        return returnObject;
    }

    /**
     * One promotion: a title, the page opened in the web view, and its pictures as absolute URLs
     * (the home screen shows the first one).
     */
    public static class ReturnObjectEntity {
        private String title;
        private String activityUrl;
        private List<String> pictures;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public String getTitle() {
            return title;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public List<String> getPictures() {
            return pictures;
        }
    }
}
