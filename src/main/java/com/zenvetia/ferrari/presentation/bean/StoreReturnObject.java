/*
 * Carries the outcome of a request that returns location records, each with an address, a phone
 * number and coordinates: a success flag, an optional redirect target, a message, a numeric id and
 * the list of records as ReturnObjectEntity rows. Instances are plain mutable holders. Setters
 * store each value as given and getters return it unchanged. Nothing validates, copies or defaults
 * beyond Java's own values of false, 0, 0.0 and null.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.util.List;

public class StoreReturnObject implements ICommonModel{

    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;

    /**
     * The list reference is kept as passed, so later changes to the caller's list show through
     * getReturnObject. It stays null until setReturnObject is called, so readers must handle a
     * null as well as an empty list.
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
     * The annotation means ICommonModel declares isResult, so code that sees only the interface
     * reads success through this method. result is false until setResult(true) is called, so an
     * object that was never filled in reads as a failure.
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
     * Static nested, so it can be built without an outer StoreReturnObject instance. Each instance
     * is one row of the returned list and has its own id, separate from the outer id.
     */
    public static class ReturnObjectEntity {
        private int id;
        private int serviceCityId;
        private String name;
        private String address;
        private String phone;
        private String head;
        /**
         * All four stamp fields are raw strings. Nothing here parses, checks or orders them, so
         * their format is whatever the setter received.
         */
        private String lastUpdatedTxStamp;
        private String lastUpdatedStamp;
        private String createdStamp;
        private String createdTxStamp;
        private String busLine;
        private String serviceRange;
        /**
         * latitude and longitude default to 0.0. An entry whose coordinates were never set
         * therefore reads as the point (0.0, 0.0), not as missing.
         */
        private double latitude;
        private double longitude;

        public void setId(int id) {
            this.id = id;
        }

        public void setServiceCityId(int serviceCityId) {
            this.serviceCityId = serviceCityId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setLastUpdatedTxStamp(String lastUpdatedTxStamp) {
            this.lastUpdatedTxStamp = lastUpdatedTxStamp;
        }

        public void setLastUpdatedStamp(String lastUpdatedStamp) {
            this.lastUpdatedStamp = lastUpdatedStamp;
        }

        public void setCreatedStamp(String createdStamp) {
            this.createdStamp = createdStamp;
        }

        public void setCreatedTxStamp(String createdTxStamp) {
            this.createdTxStamp = createdTxStamp;
        }

        public void setBusLine(String busLine) {
            this.busLine = busLine;
        }

        public void setServiceRange(String serviceRange) {
            this.serviceRange = serviceRange;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getId() {
            return id;
        }

        public int getServiceCityId() {
            return serviceCityId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getHead() {
            return head;
        }

        public String getLastUpdatedTxStamp() {
            return lastUpdatedTxStamp;
        }

        public String getLastUpdatedStamp() {
            return lastUpdatedStamp;
        }

        public String getCreatedStamp() {
            return createdStamp;
        }

        public String getCreatedTxStamp() {
            return createdTxStamp;
        }

        public String getBusLine() {
            return busLine;
        }

        public String getServiceRange() {
            return serviceRange;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
