/*
 * Carries a paged list of coach records in a flat response shape: a result flag, redirect URL,
 * message and id on the outer object, and the page data in the nested ReturnObjectEntity. That
 * entity in turn holds a page count and a list of ListEntity rows, one per coach. Every accessor
 * is a bare assignment or read with no validation, copying or derived value. Nothing is computed
 * from one field to another. Callers must fill each level themselves, and until they do, numbers
 * read 0, the flag reads false and references read null.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.util.List;

/**
 * Silences unused-member warnings for this class and, through nesting, for both inner types, so
 * accessors with no direct caller raise no warning.
 */
@SuppressWarnings("unused")
public class CoachReturnObject implements ICommonModel {

    /**
     * Plain assignment with no check; until this is called, isResult reports false, because that
     * is the default for the boolean field.
     */
    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The id is a primitive int, so an object whose id was never set and one set to 0 cannot be
     * told apart.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's reference, so later changes to that entity show through getReturnObject;
     * passing null is accepted and clears the page data.
     */
    public void setReturnObject(ReturnObjectEntity returnObject) {
        this.returnObject = returnObject;
    }

    /**
     * Satisfies ICommonModel by returning the stored flag unchanged; a freshly built instance
     * answers false here.
     */
    @Override
    public boolean isResult() {
        return this.result;
    }

    /**
     * Returns null when no redirect URL was set; no default URL is filled in.
     */
    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public String getMessage() {
        return this.message;
    }

    public int getId() {
        return this.id;
    }

    public ReturnObjectEntity getReturnObject() {
        return this.returnObject;
    }

    /**
     * Fields are declared after the accessors and get the language defaults: false for result, 0
     * for id, and null for the strings and returnObject.
     */
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    private ReturnObjectEntity returnObject;

    /**
     * Static, so it can be created without an outer CoachReturnObject and attached later through
     * setReturnObject.
     */
    public static class ReturnObjectEntity {
        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Stores the given list itself, not a copy; a null or empty list is accepted as is.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Not checked against the list size: a page count of 3 alongside a list of 10 rows, or of
         * 0 alongside a non-empty list, is kept unchanged.
         */
        public int getPageCount() {
            return this.pageCount;
        }

        /**
         * Hands out the internal list, so adding or removing rows through the result changes this
         * entity; null if setList was never called.
         */
        public List<ListEntity> getList() {
            return this.list;
        }

        private int pageCount;
        private List<ListEntity> list;

        /**
         * One coach row. It mixes int ids and counts with String text, score and image fields. It
         * has no equals or hashCode of its own, so two rows with identical values still compare as
         * different objects in the list.
         */
        public static class ListEntity {
            public void setCoachId(int coachId) {
                this.coachId = coachId;
            }

            public void setCoachName(String coachName) {
                this.coachName = coachName;
            }

            public void setCoachSex(String coachSex) {
                this.coachSex = coachSex;
            }

            /**
             * cityId and schoolId are ints, while districtId further down is a String; each id
             * keeps its own type, and no conversion happens between them.
             */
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

            /**
             * Any int is kept, including negatives; studentCount is not tied to the size or
             * content of coachStudents.
             */
            public void setStudentCount(int studentCount) {
                this.studentCount = studentCount;
            }

            /**
             * No range check: 150 or -5 is stored exactly as given, since passingRate is a plain
             * int.
             */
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

            /**
             * This setter and the image URL setters after it store the string unchanged, with no
             * format, scheme or emptiness check.
             */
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

            /**
             * starLevel and the three score fields are Strings, so no numeric parsing happens
             * here; "4.5", "" and null are all kept as given.
             */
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

            /**
             * launchDate is held as free text; no date parsing or format check is done.
             */
            public void setLaunchDate(String launchDate) {
                this.launchDate = launchDate;
            }

            /**
             * totalClass, drivingYears and teachingYears are ints that read 0 until set, and no
             * relation between them is enforced.
             */
            public void setTotalClass(int totalClass) {
                this.totalClass = totalClass;
            }

            public void setDrivingYears(int drivingYears) {
                this.drivingYears = drivingYears;
            }

            public void setTeachingYears(int teachingYears) {
                this.teachingYears = teachingYears;
            }

            /**
             * coachHd is a single String and is kept separately from the coachHdUrls list; setting
             * one does not update the other.
             */
            public void setCoachHd(String coachHd) {
                this.coachHd = coachHd;
            }

            /**
             * isHide is a String rather than a boolean, so its getter is getIsHide and any text
             * value is accepted.
             */
            public void setIsHide(String isHide) {
                this.isHide = isHide;
            }

            /**
             * Accessor and field both use the spelling brithday; renaming one without the other
             * breaks the pair, and anything that matches on these names.
             */
            public void setBrithday(String brithday) {
                this.brithday = brithday;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            /**
             * Unlike cityId and schoolId, districtId is stored as text, so non-numeric values are
             * kept as given.
             */
            public void setDistrictId(String districtId) {
                this.districtId = districtId;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }

            /**
             * Keeps the caller's list reference without copying; null is allowed and is what
             * getCoachImgUrl returns until this is called.
             */
            public void setCoachImgUrl(List<String> coachImgUrl) {
                this.coachImgUrl = coachImgUrl;
            }

            /**
             * Stores the list reference as given; later changes by the caller show through
             * getCoachHdUrls.
             */
            public void setCoachHdUrls(List<String> coachHdUrls) {
                this.coachHdUrls = coachHdUrls;
            }

            public int getCoachId() {
                return this.coachId;
            }

            public String getCoachName() {
                return this.coachName;
            }

            public String getCoachSex() {
                return this.coachSex;
            }

            public int getCityId() {
                return this.cityId;
            }

            public String getCityName() {
                return this.cityName;
            }

            public int getSchoolId() {
                return this.schoolId;
            }

            public String getSchoolName() {
                return this.schoolName;
            }

            public String getPhoneNumber() {
                return this.phoneNumber;
            }

            public int getStudentCount() {
                return this.studentCount;
            }

            /**
             * Returns the stored int as is; 0 can mean either unset or a real value of zero.
             */
            public int getPassingRate() {
                return this.passingRate;
            }

            public String getCoachAvator() {
                return this.coachAvator;
            }

            public String getCoachUploadPhoto() {
                return this.coachUploadPhoto;
            }

            public String getAddress() {
                return this.address;
            }

            public String getShenfenzhengPositiveImgUrl() {
                return this.shenfenzhengPositiveImgUrl;
            }

            public String getShenfenzhengNegativeImgUrl() {
                return this.shenfenzhengNegativeImgUrl;
            }

            public String getJiashizhengImgUrl() {
                return this.jiashizhengImgUrl;
            }

            public String getXingshizhengImgUrl() {
                return this.xingshizhengImgUrl;
            }

            public String getJiaolianzhengImgUrl() {
                return this.jiaolianzhengImgUrl;
            }

            public String getYunyingzhengImgUrl() {
                return this.yunyingzhengImgUrl;
            }

            public String getStarLevel() {
                return this.starLevel;
            }

            public String getVehicleModel() {
                return this.vehicleModel;
            }

            public String getCoachStudents() {
                return this.coachStudents;
            }

            public String getProfessionalScore() {
                return this.professionalScore;
            }

            public String getCommunicationScore() {
                return this.communicationScore;
            }

            public String getPunctualityScore() {
                return this.punctualityScore;
            }

            public String getBriefIntroduction() {
                return this.briefIntroduction;
            }

            public String getLaunchDate() {
                return this.launchDate;
            }

            public int getTotalClass() {
                return this.totalClass;
            }

            public int getDrivingYears() {
                return this.drivingYears;
            }

            public int getTeachingYears() {
                return this.teachingYears;
            }

            public String getCoachHd() {
                return this.coachHd;
            }

            public String getIsHide() {
                return this.isHide;
            }

            public String getBrithday() {
                return this.brithday;
            }

            public String getComment() {
                return this.comment;
            }

            public String getRecommend() {
                return this.recommend;
            }

            public String getDistrictId() {
                return this.districtId;
            }

            public String getDistrictName() {
                return this.districtName;
            }

            /**
             * Returns the internal list, so changes through the result alter this row.
             */
            public List<String> getCoachImgUrl() {
                return this.coachImgUrl;
            }

            public List<String> getCoachHdUrls() {
                return this.coachHdUrls;
            }

            /**
             * Int fields default to 0 and String fields to null until their setters run.
             */
            private int coachId;
            private String coachName;
            private String coachSex;
            private int cityId;
            private String cityName;
            private int schoolId;
            private String schoolName;
            private String phoneNumber;
            private int studentCount;
            private int passingRate;
            private String coachAvator;
            private String coachUploadPhoto;
            private String address;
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
            private String isHide;
            private String brithday;
            private String comment;
            private String recommend;
            private String districtId;
            private String districtName;
            /**
             * Both list fields start null, so readers must handle null as well as empty.
             */
            private List<String> coachImgUrl;
            private List<String> coachHdUrls;
        }
    }
}
