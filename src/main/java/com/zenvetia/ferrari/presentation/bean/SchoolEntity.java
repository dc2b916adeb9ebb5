/*
 * Holds one school's listing data as a serializable bean. Each field has one getter and one
 * setter, and none of them validate, convert or copy. It is the element type of the page list in
 * SchoolReturnObject, so serializing such a reply serializes each instance in it. Its fields match
 * the school class nested in SchoolDetailReturnObject except for installment, which it lacks, so
 * data moves between the two only by copying fields one by one.
 */
package com.zenvetia.ferrari.presentation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field changes that value, and instances serialized
 * earlier then fail to load.
 */
public class SchoolEntity implements Serializable {

    /**
     * Declared apart from the other fields but behaves the same: a double defaulting to 0.0, set
     * only through setDistance and never derived from the coordinates here.
     */
    private double distance;

    private int cityId;
    private String cityName;
    private int schoolId;
    private String schoolName;
    private String schoolAddress;
    private double schoolLatitude;
    private double schoolLongtitude;
    private String schoolDetail;
    private String recommend;
    private String canSelect;
    private String schoolAvator;
    private String schoolImgUrl;
    /**
     * An int price, so a caller holding 2999.9 must round it before setPrice; an unset price reads
     * as 0.
     */
    private int price;
    private String schoolHd;
    private String schoolIndex;
    private String schoolLevel;
    private String shortAddress;
    private int registerNumber;
    private String busLine;
    private String practiceArrangement;
    private int carNumber;
    private String area;
    private int locationNumber;
    private String score;
    private String phone;
    private int districtId;
    private String districtName;
    /**
     * Serialization writes these lists with the object. The List instances stored must themselves
     * be serializable, or writing the entity fails with NotSerializableException.
     */
    private List<String> schoolImgUrls;
    private List<String> schoolHdurls;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public void setSchoolLatitude(double schoolLatitude) {
        this.schoolLatitude = schoolLatitude;
    }

    public void setSchoolLongtitude(double schoolLongtitude) {
        this.schoolLongtitude = schoolLongtitude;
    }

    public void setSchoolDetail(String schoolDetail) {
        this.schoolDetail = schoolDetail;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setSchoolAvator(String schoolAvator) {
        this.schoolAvator = schoolAvator;
    }

    public void setSchoolImgUrl(String schoolImgUrl) {
        this.schoolImgUrl = schoolImgUrl;
    }

    public void setCanSelect(String canSelect) {
        this.canSelect = canSelect;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSchoolHd(String schoolHd) {
        this.schoolHd = schoolHd;
    }

    public void setSchoolIndex(String schoolIndex) {
        this.schoolIndex = schoolIndex;
    }

    public void setSchoolLevel(String schoolLevel) {
        this.schoolLevel = schoolLevel;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public void setRegisterNumber(int registerNumber) {
        this.registerNumber = registerNumber;
    }

    public void setBusLine(String busLine) {
        this.busLine = busLine;
    }

    public void setPracticeArrangement(String practiceArrangement) {
        this.practiceArrangement = practiceArrangement;
    }

    public void setCarNumber(int carNumber) {
        this.carNumber = carNumber;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLocationNumber(int locationNumber) {
        this.locationNumber = locationNumber;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * Stores the reference itself. Later edits to the caller's list show up in getSchoolImgUrls
     * and are written out on serialization.
     */
    public void setSchoolImgUrls(List<String> schoolImgUrls) {
        this.schoolImgUrls = schoolImgUrls;
    }

    public void setSchoolHdurls(List<String> schoolHdurls) {
        this.schoolHdurls = schoolHdurls;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public double getSchoolLatitude() {
        return schoolLatitude;
    }

    public double getSchoolLongtitude() {
        return schoolLongtitude;
    }

    public String getSchoolDetail() {
        return schoolDetail;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getSchoolAvator() {
        return schoolAvator;
    }

    public String getSchoolImgUrl() {
        return schoolImgUrl;
    }

    public String getCanSelect() {
        return canSelect;
    }

    public int getPrice() {
        return price;
    }

    public String getSchoolHd() {
        return schoolHd;
    }

    public String getSchoolIndex() {
        return schoolIndex;
    }

    public String getSchoolLevel() {
        return schoolLevel;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public int getRegisterNumber() {
        return registerNumber;
    }

    public String getBusLine() {
        return busLine;
    }

    public String getPracticeArrangement() {
        return practiceArrangement;
    }

    public int getCarNumber() {
        return carNumber;
    }

    public String getArea() {
        return area;
    }

    public int getLocationNumber() {
        return locationNumber;
    }

    public String getScore() {
        return score;
    }

    public String getPhone() {
        return phone;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public List<String> getSchoolImgUrls() {
        return schoolImgUrls;
    }

    /**
     * Returns null when nothing was set, so callers iterating the result need a null check.
     */
    public List<String> getSchoolHdurls() {
        return schoolHdurls;
    }
}
