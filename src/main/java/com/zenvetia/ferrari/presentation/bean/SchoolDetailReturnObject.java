/*
 * Holds the reply to a detail request as plain mutable state. It has a status part (result flag,
 * message, id and redirect URL) and a nested ReturnObjectEntity that carries one CoachEntity and
 * one SchoolEntity. Data moves only through setters and getters. No method checks, converts or
 * copies anything, so a reader gets exactly what a caller stored. Unset references stay null and
 * unset numbers stay 0 or false. The nested classes are static, so each can be built and filled on
 * its own and attached afterwards, in any order.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.util.List;

public class SchoolDetailReturnObject implements ICommonModel {

    /**
     * Read through isResult; it is false until setResult is called, so a freshly built reply reads
     * as not successful.
     */
    private boolean result;
    /**
     * Null until setMessage is called; it is stored and returned as the same String, with no
     * trimming or length check.
     */
    private String message;
    /**
     * A primitive int, so an id that was never set reads as 0 and cannot be told apart from a real
     * 0.
     */
    private int id;
    /**
     * Null unless setRedirectUrl is called; getRedirectUrl hands it back unchanged, with no check
     * of its form.
     */
    private String redirectUrl;

    /**
     * Holds the coach and school payload and stays null until setReturnObject is called. Callers
     * of getReturnObject must check for null before calling getCoach or getSchool on it.
     */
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

    /**
     * Uses the is prefix allowed for boolean getters, which bean introspection maps to a property
     * named result, matching setResult.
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

    /**
     * Returns the very instance that was stored. Changes made through it to the coach or school
     * are seen by every other holder of this reply.
     */
    public ReturnObjectEntity getReturnObject() {
        return returnObject;
    }

    /**
     * Static nested, so it needs no enclosing SchoolDetailReturnObject. Its two slots are
     * independent, and either may be null when only one side was filled.
     */
    public static class ReturnObjectEntity {

        private CoachEntity coach;

        /**
         * Inside this class the simple name SchoolEntity resolves to the nested class declared
         * below, not to the top-level SchoolEntity of the same package. The two types are not
         * interchangeable even though their fields overlap.
         */
        private SchoolEntity school;

        /**
         * Replaces the previous school outright and passing null clears it. Nothing here links
         * this school to the coach's own schoolId or schoolName.
         */
        public void setSchool(SchoolEntity school) {
            this.school = school;
        }

        public void setCoach(CoachEntity coach) {
            this.coach = coach;
        }

        public SchoolEntity getSchool() {
            return school;
        }

        public CoachEntity getCoach() {
            return coach;
        }

        /**
         * A flat coach record with no logic. Its numbers are primitives that default to 0 or
         * false, and its texts and lists default to null.
         */
        public static class CoachEntity {
            /**
             * Like cityId and schoolId, an int, so an unset id reads as 0.
             */
            private int coachId;
            private String coachName;
            private String coachSex;
            private int cityId;
            private String cityName;
            /**
             * Copies of the school identity kept on the coach itself, apart from the school slot
             * of ReturnObjectEntity. The two can disagree if they are filled from different
             * sources.
             */
            private int schoolId;
            private String schoolName;
            private String phoneNumber;
            private int studentCount;
            /**
             * Holds whole numbers only. A rate such as 87.5 must be rounded before setPassingRate,
             * since an int cannot hold the fraction.
             */
            private int passingRate;
            private String shenfenzhengPositiveImgUrl;
            private String shenfenzhengNegativeImgUrl;
            private String jiashizhengImgUrl;
            private String xingshizhengImgUrl;
            private String jiaolianzhengImgUrl;
            private String yunyingzhengImgUrl;
            /**
             * Kept as text, like the three score fields below. No parsing happens here, so any
             * numeric comparison must convert the string first and allow for null.
             */
            private String starLevel;
            private String vehicleModel;
            private String coachStudents;
            private String professionalScore;
            private String communicationScore;
            private String punctualityScore;
            private String briefIntroduction;
            private String launchDate;
            /**
             * totalClass, drivingYears and teachingYears are ints with no bounds check. Unset
             * reads as 0, the same as a real zero.
             */
            private int totalClass;
            private int drivingYears;
            private int teachingYears;
            private String coachHd;
            /**
             * Because its accessors are getIsHide and setIsHide, bean introspection names this
             * property isHide rather than hide.
             */
            private boolean isHide;
            private String coachAvator;
            private String coachUploadPhoto;
            private String address;
            private String comment;
            private String recommend;
            /**
             * Holds whole units only, so a value such as 199.5 cannot be stored; an unset price
             * reads as 0.
             */
            private int price;
            private String brithday;
            private String score;
            /**
             * A String here, while both school classes in this package hold districtId as an int.
             * Copying between them needs an explicit conversion, and a null or non-numeric value
             * has no int form.
             */
            private String districtId;
            private String districtName;
            /**
             * List fields keep whatever reference the setter receives. Null and an empty list stay
             * distinct states, and neither is replaced by the other.
             */
            private List<String> coachImgUrl;
            private List<String> coachHdUrls;

            public int getPrice() {
                return price;
            }

            /**
             * Accepts any int, including negative values, without a range check.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public String getScore() {
                return score;
            }

            /**
             * Stores the text as given, so a value like "4.8" stays a string and getScore returns
             * that same object.
             */
            public void setScore(String score) {
                this.score = score;
            }

            public void setCoachId(int coachId) {
                this.coachId = coachId;
            }

            public void setCoachName(String coachName) {
                this.coachName = coachName;
            }

            public void setCoachSex(String coachSex) {
                this.coachSex = coachSex;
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

            public void setIsHide(boolean isHide) {
                this.isHide = isHide;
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
             * Stores the caller's list itself, not a copy. If the caller later adds one URL to a
             * two-element list, getCoachImgUrl().size() becomes 3.
             */
            public void setCoachImgUrl(List<String> coachImgUrl) {
                this.coachImgUrl = coachImgUrl;
            }

            /**
             * Follows the same sharing rule as the image list. Passing null clears the field, and
             * getCoachHdUrls then returns null rather than an empty list.
             */
            public void setCoachHdUrls(List<String> coachHdUrls) {
                this.coachHdUrls = coachHdUrls;
            }

            public int getCoachId() {
                return coachId;
            }

            public String getCoachName() {
                return coachName;
            }

            public String getCoachSex() {
                return coachSex;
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

            /**
             * Returns the live list, so any change a reader makes to it also changes this coach's
             * stored URLs.
             */
            public List<String> getCoachImgUrl() {
                return coachImgUrl;
            }

            public List<String> getCoachHdUrls() {
                return coachHdUrls;
            }
        }

        /**
         * A nested school record with the same field set as the top-level SchoolEntity, plus
         * installment. As a separate class, a value of one type cannot be assigned to the other
         * and must be copied field by field.
         */
        public static class SchoolEntity {
            private int cityId;
            private String cityName;
            private int schoolId;
            private String schoolAddress;
            /**
             * Latitude and longitude are doubles defaulting to 0.0, so an unset position reads as
             * the point 0,0 rather than as missing.
             */
            private double schoolLatitude;
            private double schoolLongtitude;
            private String schoolDetail;
            private String recommend;
            private String schoolName;
            private String canSelect;
            private String schoolAvator;
            /**
             * A single string alongside the schoolImgUrls list. The two are set separately, and
             * nothing keeps them in step.
             */
            private String schoolImgUrl;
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
            /**
             * Stored as given; nothing in this class computes it from the latitude and longitude
             * fields.
             */
            private double distance;
            private int districtId;
            private String districtName;
            private List<String> schoolImgUrls;
            private List<String> schoolHdurls;
            /**
             * Exists only in this nested school class. The top-level SchoolEntity has no such
             * field, so the value is lost when copying into that type.
             */
            private String installment;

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

            public void setInstallment(String installment) {
                this.installment = installment;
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

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setDistrictId(int districtId) {
                this.districtId = districtId;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }

            /**
             * Keeps the caller's list reference. Note the lower-case u in schoolHdurls, unlike
             * coachHdUrls: accessor names must be matched exactly when mapping by name.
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

            public String getInstallment() {
                return installment;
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

            public double getDistance() {
                return distance;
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
             * Returns the stored list, or null when nothing was set; it never substitutes an empty
             * default.
             */
            public List<String> getSchoolHdurls() {
                return schoolHdurls;
            }
        }
    }
}
