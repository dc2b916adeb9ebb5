/*
 * Carries a list of message records inside the same status envelope as the other return objects: a
 * result flag, redirect URL, message text and id, plus a list of ReturnObjectEntity items. The
 * outer class declares Serializable, and all values are stored and returned without conversion.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.io.Serializable;
import java.util.List;

public class MyMessageReturnObject implements ICommonModel, Serializable
{

    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    /**
     * Null until setReturnObject is called; the list passed in is kept by reference, so later
     * changes to it show through getReturnObject.
     */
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

    /**
     * Returns the stored flag, which is false on a new instance.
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

    public List<ReturnObjectEntity> getReturnObject() {
        return returnObject;
    }

    /**
     * Holds one message record; id is an int defaulting to 0, while studentId is a String
     * defaulting to null.
     */
    public static class ReturnObjectEntity {

        private int id;
        private String studentId;
        private String messageType;
        private String content;
        /**
         * The four stamp fields are raw longs defaulting to 0; the class stores them without
         * conversion and enforces no order between the created and last-updated values.
         */
        private long lastUpdatedTxStamp;
        private long lastUpdatedStamp;
        private long createdStamp;
        private long createdTxStamp;

        public void setId(int id) {
            this.id = id;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLastUpdatedTxStamp(long lastUpdatedTxStamp) {
            this.lastUpdatedTxStamp = lastUpdatedTxStamp;
        }

        public void setLastUpdatedStamp(long lastUpdatedStamp) {
            this.lastUpdatedStamp = lastUpdatedStamp;
        }

        public void setCreatedStamp(long createdStamp) {
            this.createdStamp = createdStamp;
        }

        public void setCreatedTxStamp(long createdTxStamp) {
            this.createdTxStamp = createdTxStamp;
        }

        public int getId() {
            return id;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getContent() {
            return content;
        }

        public long getLastUpdatedTxStamp() {
            return lastUpdatedTxStamp;
        }

        public long getLastUpdatedStamp() {
            return lastUpdatedStamp;
        }

        public long getCreatedStamp() {
            return createdStamp;
        }

        public long getCreatedTxStamp() {
            return createdTxStamp;
        }
    }
}
