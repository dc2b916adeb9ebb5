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

    @Override
    public boolean isResult() {
        return result;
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
