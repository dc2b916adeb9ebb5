package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list response. The whole graph down to each SchoolEntity is Serializable, so every nested
 * class and the List implementation must stay serializable.
 */
public class SchoolReturnObject implements ICommonModel, Serializable {

    private boolean result;
    private String message;
    private String redirectUrl;
    /**
     * Null until set; check it before calling getPageCount or getList.
     */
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
         * Reads 0 when never set. Nothing here checks it against the size of list.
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
