/*
 * Carries a paged list reply: status fields (result, message, redirect URL, id) plus a
 * ReturnObjectEntity holding a page count and a list of top-level SchoolEntity objects. Every
 * field sits behind a plain getter and setter. The reply, its nested class and SchoolEntity all
 * implement Serializable.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.io.Serializable;
import java.util.List;

public class SchoolReturnObject implements ICommonModel, Serializable {

    private boolean result;
    private String message;
    private String redirectUrl;
    private ReturnObjectEntity returnObject;
    private int id;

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

    public static class ReturnObjectEntity implements Serializable {

        /**
         * Stored as given and never derived from list.size(); a page count of 5 can accompany a
         * list of 10 schools.
         */
        private int pageCount;
        private List<SchoolEntity> list;

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setList(List<SchoolEntity> list) {
            this.list = list;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<SchoolEntity> getList() {
            return list;
        }

    }
}
