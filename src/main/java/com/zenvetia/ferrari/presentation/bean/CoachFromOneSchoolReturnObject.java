/*
 * Carries the outcome of a request that yields many coach records: a success flag, a redirect URL,
 * a message and an id, next to a list of ReturnObjectEntity rows. Each row is a flat record of one
 * coach's profile, school, city, scores, image URLs, location, distance and price. Data goes in
 * only through setters and comes out only through getters, and no method computes, checks or
 * converts anything. A value read back is the last one stored, or Java's default (0, 0.0, false or
 * null) if it was never set. The outer list and the per-coach image lists are held by reference,
 * so whoever fills them and whoever reads them share the same objects.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.util.List;

/**
 * None of the four envelope fields is derived from the payload list, so result can read true while
 * returnObject is null or empty unless the code filling this object keeps them in step. No equals
 * or hashCode override is shown, so two envelopes with identical contents still compare unequal.
 */
public class CoachFromOneSchoolReturnObject implements ICommonModel{

    /**
     * Its getter is isResult rather than getResult, so under JavaBeans naming the property is
     * called result, and renaming that accessor changes the property name that bean-based tools
     * see.
     */
    private boolean result;
    private String redirectUrl;
    private String message;
    /**
     * This is a primitive, so an envelope whose id was never set reads 0, and a real id of 0
     * cannot be told apart from an unset one.
     */
    private int id;
    /**
     * This stays null until setReturnObject is called, and getReturnObject then returns null
     * rather than an empty list, so callers that iterate must check for null first.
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

    /**
     * The caller's list itself is stored, not a copy: elements added to it after this call are
     * visible through getReturnObject.
     */
    public void setReturnObject(List<ReturnObjectEntity> returnObject) {
        this.returnObject = returnObject;
    }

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

    /**
     * This returns the internally held list, so a reader that adds or removes rows changes what
     * every later reader sees.
     */
    public List<ReturnObjectEntity> getReturnObject() {
        return returnObject;
    }

    /**
     * As a static nested class it can be created without an outer instance. It is a different type
     * from CoachInfoReturnObject.ReturnObjectEntity despite the same simple name, and nothing in
     * either class converts one into the other.
     */
    public static class ReturnObjectEntity {
        private int coachId;
        private String coachName;
        private String coachSex;
        /**
         * The score and the professional, communication and punctuality scores, like starLevel,
         * are kept as String; nothing here parses or range-checks them, so any numeric use happens
         * in callers, which must cope with null or non-numeric text.
         */
        private String score;
        private String practiceArrangement;
        private String installment;
        private int cityId;
        private String cityName;
        private int schoolId;
        private String schoolName;
        private String phoneNumber;
        private int studentCount;
        /**
         * Both passingRate and rateOfPraise are plain ints with no range enforced, so any int,
         * including a negative value or one above 100, is stored as given.
         */
        private int passingRate;
        private String coachAvator;
        private String coachUploadPhoto;
        private String address;
        /**
         * These document and photo URL fields are plain Strings, null when unset, and no format
         * check is applied to them.
         */
        private String shenfenzhengPositiveImgUrl;
        private String shenfenzhengNegativeImgUrl;
        private String jiashizhengImgUrl;
        private String xingshizhengImgUrl;
        private String jiaolianzhengImgUrl;
        private String yunyingzhengImgUrl;
        private String starLevel;
        private String vehicleModel;
        private String coachStudents;
        private String professionalScore;
        private String communicationScore;
        private String punctualityScore;
        private String briefIntroduction;
        private String launchDate;
        private int totalClass;
        private int drivingYears;
        private int teachingYears;
        private String coachHd;
        /**
         * The accessor pair for this field is getIsHide and setIsHide, so under JavaBeans naming
         * the exposed property is isHide rather than hide.
         */
        private boolean isHide;
        private String drivingSchoolDetailInfo;
        private int rateOfPraise;
        private String brithday;
        private String comment;
        private String recommend;
        // 所属商圈ID
        private String districtId;
        // 所属商圈名字
        private String districtName;
        // 纬度
        private double latitude;
        // 经度
        private double longitude;
        // 评论总数
        private int commentCount;
        /**
         * Like latitude, longitude, commentCount, distance and price, rank is a primitive that
         * reads 0 or 0.0 when never set, so an unset value is indistinguishable from a real zero.
         * Nothing here orders rows by rank.
         */
        private int rank;
        // 距离
        private double distance;
        // 价格
        private double price;
        // 教练图片
        private List<String> coachImgUrl;
        // 教练高清图片
        private List<String> coachHdUrls;

        /**
         * Every setter in this entity only assigns: there is no trimming, null check or
         * validation, so whatever the caller passes is what the matching getter later returns.
         */
        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public void setCoachName(String coachName) {
            this.coachName = coachName;
        }

        public void setCoachSex(String coachSex) {
            this.coachSex = coachSex;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setPracticeArrangement(String practiceArrangement) {
            this.practiceArrangement = practiceArrangement;
        }

        public void setInstallment(String installment) {
            this.installment = installment;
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

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public void setPassingRate(int passingRate) {
            this.passingRate = passingRate;
        }

        public void setCoachAvator(String coachAvator) {
            this.coachAvator = coachAvator;
        }

        public void setCoachUploadPhoto(String coachUploadPhoto) {
            this.coachUploadPhoto = coachUploadPhoto;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setShenfenzhengPositiveImgUrl(String shenfenzhengPositiveImgUrl) {
            this.shenfenzhengPositiveImgUrl = shenfenzhengPositiveImgUrl;
        }

        public void setShenfenzhengNegativeImgUrl(String shenfenzhengNegativeImgUrl) {
            this.shenfenzhengNegativeImgUrl = shenfenzhengNegativeImgUrl;
        }

        public void setJiashizhengImgUrl(String jiashizhengImgUrl) {
            this.jiashizhengImgUrl = jiashizhengImgUrl;
        }

        public void setXingshizhengImgUrl(String xingshizhengImgUrl) {
            this.xingshizhengImgUrl = xingshizhengImgUrl;
        }

        public void setJiaolianzhengImgUrl(String jiaolianzhengImgUrl) {
            this.jiaolianzhengImgUrl = jiaolianzhengImgUrl;
        }

        public void setYunyingzhengImgUrl(String yunyingzhengImgUrl) {
            this.yunyingzhengImgUrl = yunyingzhengImgUrl;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public void setCoachStudents(String coachStudents) {
            this.coachStudents = coachStudents;
        }

        public void setProfessionalScore(String professionalScore) {
            this.professionalScore = professionalScore;
        }

        public void setCommunicationScore(String communicationScore) {
            this.communicationScore = communicationScore;
        }

        public void setPunctualityScore(String punctualityScore) {
            this.punctualityScore = punctualityScore;
        }

        public void setBriefIntroduction(String briefIntroduction) {
            this.briefIntroduction = briefIntroduction;
        }

        public void setLaunchDate(String launchDate) {
            this.launchDate = launchDate;
        }

        public void setTotalClass(int totalClass) {
            this.totalClass = totalClass;
        }

        public void setDrivingYears(int drivingYears) {
            this.drivingYears = drivingYears;
        }

        public void setTeachingYears(int teachingYears) {
            this.teachingYears = teachingYears;
        }

        public void setCoachHd(String coachHd) {
            this.coachHd = coachHd;
        }

        /**
         * Taken together with getIsHide, this name makes isHide the bean property; renaming one
         * accessor without the other breaks the pair.
         */
        public void setIsHide(boolean isHide) {
            this.isHide = isHide;
        }

        public void setDrivingSchoolDetailInfo(String drivingSchoolDetailInfo) {
            this.drivingSchoolDetailInfo = drivingSchoolDetailInfo;
        }

        public void setRateOfPraise(int rateOfPraise) {
            this.rateOfPraise = rateOfPraise;
        }

        public void setBrithday(String brithday) {
            this.brithday = brithday;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        /**
         * This accepts any double, including values outside the usual -90 to 90 latitude range. It
         * does not touch distance.
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        /**
         * The distance is stored independently of latitude and longitude; changing the coordinates
         * later leaves this value as it was.
         */
        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * The list reference itself is kept, so changes the caller makes to that list afterwards
         * also show up through getCoachImgUrl.
         */
        public void setCoachImgUrl(List<String> coachImgUrl) {
            this.coachImgUrl = coachImgUrl;
        }

        public void setCoachHdUrls(List<String> coachHdUrls) {
            this.coachHdUrls = coachHdUrls;
        }

        /**
         * Every getter here returns its field directly, without copying or substituting a default,
         * so reference fields come back null if they were never set.
         */
        public int getCoachId() {
            return coachId;
        }

        public String getCoachName() {
            return coachName;
        }

        public String getCoachSex() {
            return coachSex;
        }

        public String getScore() {
            return score;
        }

        public String getPracticeArrangement() {
            return practiceArrangement;
        }

        public String getInstallment() {
            return installment;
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

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getPassingRate() {
            return passingRate;
        }

        public String getCoachAvator() {
            return coachAvator;
        }

        public String getCoachUploadPhoto() {
            return coachUploadPhoto;
        }

        public String getAddress() {
            return address;
        }

        public String getShenfenzhengPositiveImgUrl() {
            return shenfenzhengPositiveImgUrl;
        }

        public String getShenfenzhengNegativeImgUrl() {
            return shenfenzhengNegativeImgUrl;
        }

        public String getJiashizhengImgUrl() {
            return jiashizhengImgUrl;
        }

        public String getXingshizhengImgUrl() {
            return xingshizhengImgUrl;
        }

        public String getJiaolianzhengImgUrl() {
            return jiaolianzhengImgUrl;
        }

        public String getYunyingzhengImgUrl() {
            return yunyingzhengImgUrl;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getCoachStudents() {
            return coachStudents;
        }

        public String getProfessionalScore() {
            return professionalScore;
        }

        public String getCommunicationScore() {
            return communicationScore;
        }

        public String getPunctualityScore() {
            return punctualityScore;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public String getLaunchDate() {
            return launchDate;
        }

        public int getTotalClass() {
            return totalClass;
        }

        public int getDrivingYears() {
            return drivingYears;
        }

        public int getTeachingYears() {
            return teachingYears;
        }

        public String getCoachHd() {
            return coachHd;
        }

        public boolean getIsHide() {
            return isHide;
        }

        public String getDrivingSchoolDetailInfo() {
            return drivingSchoolDetailInfo;
        }

        public int getRateOfPraise() {
            return rateOfPraise;
        }

        /**
         * The value is a free-form String, and no date parsing or format check is done. The
         * property name bean tools see comes from this accessor pair as spelled.
         */
        public String getBrithday() {
            return brithday;
        }

        public String getComment() {
            return comment;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getDistrictName() {
            return districtName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getRank() {
            return rank;
        }

        public double getDistance() {
            return distance;
        }

        public double getPrice() {
            return price;
        }

        /**
         * This returns the held list, or null if it was never set. Nothing ties its length or
         * order to coachHdUrls or to the single coachHd string.
         */
        public List<String> getCoachImgUrl() {
            return coachImgUrl;
        }

        /**
         * Like getCoachImgUrl, this hands out the internal list itself, so edits made by a reader
         * are seen by every later reader.
         */
        public List<String> getCoachHdUrls() {
            return coachHdUrls;
        }
    }
}
