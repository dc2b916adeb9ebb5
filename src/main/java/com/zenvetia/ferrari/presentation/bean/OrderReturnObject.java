/*
 * Holds a result made of a boolean flag, a message, a redirectUrl string, an int id and a nested
 * payload, as a plain mutable data holder. The payload, ReturnObjectEntity, pairs one
 * DsSignupStudentEntity with a list of DsTrainingSchedulesEntity records. None of the classes
 * computes, checks or converts anything: every method reads or writes a single field, so data
 * enters only through setters and leaves only through getters. Objects are built with the implicit
 * no-argument constructor and then filled field by field, in any order, since no setter depends on
 * another.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.util.List;

public class OrderReturnObject implements ICommonModel {
    /**
     * Starts as false until setResult is called, so an instance that was never filled reads as a
     * false result rather than a true one.
     */
    private boolean result;
    /**
     * Null until set; no format is checked, so any string, including an empty one, is stored and
     * returned unchanged.
     */
    private String redirectUrl;
    /**
     * Null until set and independent of result: a true result may carry a message and a false one
     * may carry none.
     */
    private String message;
    /**
     * An int that defaults to 0 when never set, so 0 cannot be told apart from an unset id by this
     * class alone. The student and schedule records below keep their own id as a String, so this
     * value and theirs are separate fields of different types.
     */
    private int id;
    /**
     * Null until set, so callers reading getReturnObject must handle the case where only the flag
     * and message were filled.
     */
    private ReturnObjectEntity returnObject;

    /**
     * Plain assignment with no side effects; the same call may be repeated and the last value
     * wins.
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

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the given reference itself, not a copy, so later changes made through that reference
     * are visible through getReturnObject; null is accepted and clears the payload.
     */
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

    /**
     * Returns the stored payload object itself, so a caller that modifies it changes what every
     * later reader of this instance sees.
     */
    public ReturnObjectEntity getReturnObject() {
        return returnObject;
    }

    /**
     * Static nested class, so it needs no enclosing OrderReturnObject and is created as new
     * OrderReturnObject.ReturnObjectEntity(). Its two fields are set independently, and nothing
     * here requires that the schedules relate to the student record.
     */
    public static class ReturnObjectEntity {
        /**
         * Null until set; only one student record is held per payload.
         */
        private DsSignupStudentEntity dsSignupStudent;
        /**
         * Null until set, which differs from an empty list. Neither getter nor setter substitutes
         * an empty list, so a caller iterating it must check for null first.
         */
        private List<DsTrainingSchedulesEntity> dsTrainingSchedules;

        public void setDsSignupStudent(DsSignupStudentEntity dsSignupStudent) {
            this.dsSignupStudent = dsSignupStudent;
        }

        /**
         * Keeps the caller's list object, so adding to or removing from that list after this call
         * changes the contents returned by getDsTrainingSchedules; any List implementation is
         * accepted.
         */
        public void setDsTrainingSchedules(List<DsTrainingSchedulesEntity> dsTrainingSchedules) {
            this.dsTrainingSchedules = dsTrainingSchedules;
        }

        public DsSignupStudentEntity getDsSignupStudent() {
            return dsSignupStudent;
        }

        /**
         * Hands back the stored list directly, so entries added through the returned list become
         * part of this payload.
         */
        public List<DsTrainingSchedulesEntity> getDsTrainingSchedules() {
            return dsTrainingSchedules;
        }

        /**
         * Flat record of many independent fields with matching bean-style accessors and no logic;
         * every setter overwrites exactly one field. Fields of type int or long start at 0 and
         * String fields start at null. A numeric value never set therefore cannot be told apart
         * from an explicit 0, and only the String fields can express absence.
         */
        public static class DsSignupStudentEntity {
            private String id;
            private String serviceCityId;
            private String signupStore;
            private String name;
            private String idCard;
            private String phone;
            private String carType;
            /**
             * The fee fields here (signupFee, payedFee, commissionFee) are ints, so any fractional
             * amount must be rounded or scaled before it is set. No relation between them, such as
             * payedFee not exceeding signupFee, is checked.
             */
            private int signupFee;
            private String payMethod;
            private String payForm;
            private int payedFee;
            /**
             * Dates and stamps in this class are mostly longs that default to 0; the class
             * attaches no unit or time zone to them and never converts them.
             */
            private long signupDate;
            private String studyProgress;
            private String drivingSchoolId;
            private String localTrain;
            private String trainType;
            private String infoChannel;
            private String trainingSiteId;
            private String consultantId;
            private String referrerId;
            private long nextVisitDate;
            private String studentStatus;
            private String comment;
            /**
             * The three course time counters are independent ints; nothing keeps them ordered,
             * summed or non-negative.
             */
            private int course1Time;
            private int course2Time;
            private int course3Time;
            /**
             * Each is... field is a String, not a boolean, so it holds whatever text a caller
             * sets. Code that tests these fields must compare strings and handle null rather than
             * rely on true and false.
             */
            private String isIdCardTable;
            private String isBodyCheckTable;
            private String isSignupTable;
            private String isPersonalPhoto;
            private String isContractTable;
            private String isReceipt;
            private String isFinger;
            private String isGivenMaterial;
            private String isUrgent;
            private String handleBy;
            /**
             * An int like the other fees, with its paid state kept separately in the String
             * isCommissionPayed; the two are never cross-checked.
             */
            private int commissionFee;
            private String isCommissionPayed;
            /**
             * lastUpdatedStamp, lastUpdatedTxStamp and createdStamp are longs, while
             * createdTxStamp below is a String. The created and updated transaction stamps
             * therefore cannot be compared numerically without first parsing createdTxStamp.
             */
            private long lastUpdatedStamp;
            private long lastUpdatedTxStamp;
            private long createdStamp;
            private String createdTxStamp;
            private String userLoginId;
            private String isExamFeePayed;
            private String record;
            /**
             * course3Hour is a String, whereas course2Hour on the next line is an int, so the two
             * cannot be added directly; any arithmetic across courses needs a parse step for
             * course3Hour.
             */
            private String course3Hour;
            private int course2Hour;
            private String schoolId;
            private String consultantUserLoginId;
            private String course3TrainingSiteId;
            private String crmCoachId;
            private String infoType;
            private String testStatus;
            private String coachId;
            /**
             * A long that defaults to 0, like the other date fields, when it is never set.
             */
            private long touchDate;
            /**
             * ifDeleted is a String marker, not a boolean; this class does not filter or hide
             * records by it.
             */
            private String ifDeleted;
            private String isPass;
            private String isPassDetail;
            private String examPlaces;
            private String executor;

            /**
             * The setters here store the argument as is, with no trimming, length limit or format
             * check, so values such as idCard and phone come back exactly as given, null included.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setServiceCityId(String serviceCityId) {
                this.serviceCityId = serviceCityId;
            }

            public void setSignupStore(String signupStore) {
                this.signupStore = signupStore;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setCarType(String carType) {
                this.carType = carType;
            }

            public void setSignupFee(int signupFee) {
                this.signupFee = signupFee;
            }

            public void setPayMethod(String payMethod) {
                this.payMethod = payMethod;
            }

            public void setPayForm(String payForm) {
                this.payForm = payForm;
            }

            public void setPayedFee(int payedFee) {
                this.payedFee = payedFee;
            }

            /**
             * Accepts any long, including negative values and 0; 0 is also what an unset date
             * reads as.
             */
            public void setSignupDate(long signupDate) {
                this.signupDate = signupDate;
            }

            public void setStudyProgress(String studyProgress) {
                this.studyProgress = studyProgress;
            }

            public void setDrivingSchoolId(String drivingSchoolId) {
                this.drivingSchoolId = drivingSchoolId;
            }

            public void setLocalTrain(String localTrain) {
                this.localTrain = localTrain;
            }

            public void setTrainType(String trainType) {
                this.trainType = trainType;
            }

            public void setInfoChannel(String infoChannel) {
                this.infoChannel = infoChannel;
            }

            public void setTrainingSiteId(String trainingSiteId) {
                this.trainingSiteId = trainingSiteId;
            }

            public void setConsultantId(String consultantId) {
                this.consultantId = consultantId;
            }

            public void setReferrerId(String referrerId) {
                this.referrerId = referrerId;
            }

            public void setNextVisitDate(long nextVisitDate) {
                this.nextVisitDate = nextVisitDate;
            }

            public void setStudentStatus(String studentStatus) {
                this.studentStatus = studentStatus;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCourse1Time(int course1Time) {
                this.course1Time = course1Time;
            }

            public void setCourse2Time(int course2Time) {
                this.course2Time = course2Time;
            }

            public void setCourse3Time(int course3Time) {
                this.course3Time = course3Time;
            }

            public void setIsIdCardTable(String isIdCardTable) {
                this.isIdCardTable = isIdCardTable;
            }

            public void setIsBodyCheckTable(String isBodyCheckTable) {
                this.isBodyCheckTable = isBodyCheckTable;
            }

            public void setIsSignupTable(String isSignupTable) {
                this.isSignupTable = isSignupTable;
            }

            public void setIsPersonalPhoto(String isPersonalPhoto) {
                this.isPersonalPhoto = isPersonalPhoto;
            }

            public void setIsContractTable(String isContractTable) {
                this.isContractTable = isContractTable;
            }

            public void setIsReceipt(String isReceipt) {
                this.isReceipt = isReceipt;
            }

            public void setIsFinger(String isFinger) {
                this.isFinger = isFinger;
            }

            public void setIsGivenMaterial(String isGivenMaterial) {
                this.isGivenMaterial = isGivenMaterial;
            }

            public void setIsUrgent(String isUrgent) {
                this.isUrgent = isUrgent;
            }

            public void setHandleBy(String handleBy) {
                this.handleBy = handleBy;
            }

            public void setCommissionFee(int commissionFee) {
                this.commissionFee = commissionFee;
            }

            public void setIsCommissionPayed(String isCommissionPayed) {
                this.isCommissionPayed = isCommissionPayed;
            }

            public void setLastUpdatedStamp(long lastUpdatedStamp) {
                this.lastUpdatedStamp = lastUpdatedStamp;
            }

            public void setLastUpdatedTxStamp(long lastUpdatedTxStamp) {
                this.lastUpdatedTxStamp = lastUpdatedTxStamp;
            }

            public void setCreatedStamp(long createdStamp) {
                this.createdStamp = createdStamp;
            }

            /**
             * Takes a String, although the matching setLastUpdatedTxStamp takes a long, so callers
             * must supply the two stamps in different forms.
             */
            public void setCreatedTxStamp(String createdTxStamp) {
                this.createdTxStamp = createdTxStamp;
            }

            public void setUserLoginId(String userLoginId) {
                this.userLoginId = userLoginId;
            }

            public void setIsExamFeePayed(String isExamFeePayed) {
                this.isExamFeePayed = isExamFeePayed;
            }

            public void setRecord(String record) {
                this.record = record;
            }

            /**
             * Takes text, so a number such as 12 must be passed as "12" here, while setCourse2Hour
             * below takes the int 12 directly.
             */
            public void setCourse3Hour(String course3Hour) {
                this.course3Hour = course3Hour;
            }

            public void setCourse2Hour(int course2Hour) {
                this.course2Hour = course2Hour;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public void setConsultantUserLoginId(String consultantUserLoginId) {
                this.consultantUserLoginId = consultantUserLoginId;
            }

            public void setCourse3TrainingSiteId(String course3TrainingSiteId) {
                this.course3TrainingSiteId = course3TrainingSiteId;
            }

            public void setCrmCoachId(String crmCoachId) {
                this.crmCoachId = crmCoachId;
            }

            public void setInfoType(String infoType) {
                this.infoType = infoType;
            }

            public void setTestStatus(String testStatus) {
                this.testStatus = testStatus;
            }

            public void setCoachId(String coachId) {
                this.coachId = coachId;
            }

            public void setTouchDate(long touchDate) {
                this.touchDate = touchDate;
            }

            public void setIfDeleted(String ifDeleted) {
                this.ifDeleted = ifDeleted;
            }

            public void setIsPass(String isPass) {
                this.isPass = isPass;
            }

            public void setIsPassDetail(String isPassDetail) {
                this.isPassDetail = isPassDetail;
            }

            public void setExamPlaces(String examPlaces) {
                this.examPlaces = examPlaces;
            }

            public void setExecutor(String executor) {
                this.executor = executor;
            }

            /**
             * The getters below return each field exactly as stored, with no defaulting: String
             * getters may return null and numeric ones 0 for fields that were never set.
             */
            public String getId() {
                return id;
            }

            public String getServiceCityId() {
                return serviceCityId;
            }

            public String getSignupStore() {
                return signupStore;
            }

            public String getName() {
                return name;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getPhone() {
                return phone;
            }

            public String getCarType() {
                return carType;
            }

            /**
             * Returns the int as stored; a value never set reads as 0, the same as an explicit fee
             * of 0.
             */
            public int getSignupFee() {
                return signupFee;
            }

            public String getPayMethod() {
                return payMethod;
            }

            public String getPayForm() {
                return payForm;
            }

            public int getPayedFee() {
                return payedFee;
            }

            public long getSignupDate() {
                return signupDate;
            }

            public String getStudyProgress() {
                return studyProgress;
            }

            public String getDrivingSchoolId() {
                return drivingSchoolId;
            }

            public String getLocalTrain() {
                return localTrain;
            }

            public String getTrainType() {
                return trainType;
            }

            public String getInfoChannel() {
                return infoChannel;
            }

            public String getTrainingSiteId() {
                return trainingSiteId;
            }

            public String getConsultantId() {
                return consultantId;
            }

            public String getReferrerId() {
                return referrerId;
            }

            public long getNextVisitDate() {
                return nextVisitDate;
            }

            public String getStudentStatus() {
                return studentStatus;
            }

            public String getComment() {
                return comment;
            }

            public int getCourse1Time() {
                return course1Time;
            }

            public int getCourse2Time() {
                return course2Time;
            }

            public int getCourse3Time() {
                return course3Time;
            }

            public String getIsIdCardTable() {
                return isIdCardTable;
            }

            public String getIsBodyCheckTable() {
                return isBodyCheckTable;
            }

            public String getIsSignupTable() {
                return isSignupTable;
            }

            public String getIsPersonalPhoto() {
                return isPersonalPhoto;
            }

            public String getIsContractTable() {
                return isContractTable;
            }

            public String getIsReceipt() {
                return isReceipt;
            }

            public String getIsFinger() {
                return isFinger;
            }

            public String getIsGivenMaterial() {
                return isGivenMaterial;
            }

            public String getIsUrgent() {
                return isUrgent;
            }

            public String getHandleBy() {
                return handleBy;
            }

            public int getCommissionFee() {
                return commissionFee;
            }

            public String getIsCommissionPayed() {
                return isCommissionPayed;
            }

            public long getLastUpdatedStamp() {
                return lastUpdatedStamp;
            }

            public long getLastUpdatedTxStamp() {
                return lastUpdatedTxStamp;
            }

            public long getCreatedStamp() {
                return createdStamp;
            }

            /**
             * Returns the String form set through setCreatedTxStamp, unlike getLastUpdatedTxStamp,
             * which returns a long.
             */
            public String getCreatedTxStamp() {
                return createdTxStamp;
            }

            public String getUserLoginId() {
                return userLoginId;
            }

            public String getIsExamFeePayed() {
                return isExamFeePayed;
            }

            public String getRecord() {
                return record;
            }

            public String getCourse3Hour() {
                return course3Hour;
            }

            /**
             * Returns an int, while getCourse3Hour returns a String.
             */
            public int getCourse2Hour() {
                return course2Hour;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public String getConsultantUserLoginId() {
                return consultantUserLoginId;
            }

            public String getCourse3TrainingSiteId() {
                return course3TrainingSiteId;
            }

            public String getCrmCoachId() {
                return crmCoachId;
            }

            public String getInfoType() {
                return infoType;
            }

            public String getTestStatus() {
                return testStatus;
            }

            public String getCoachId() {
                return coachId;
            }

            public long getTouchDate() {
                return touchDate;
            }

            public String getIfDeleted() {
                return ifDeleted;
            }

            public String getIsPass() {
                return isPass;
            }

            public String getIsPassDetail() {
                return isPassDetail;
            }

            public String getExamPlaces() {
                return examPlaces;
            }

            public String getExecutor() {
                return executor;
            }
        }

        /**
         * Static nested record for one schedule entry, independent of DsSignupStudentEntity. Where
         * names match, such as id, coachId, trainingSiteId and carType, the two classes still hold
         * separate fields, so keeping them consistent is up to the code that fills them.
         */
        public static class DsTrainingSchedulesEntity {
            private String id;
            private String cityId;
            private String trainingCity;
            private String coachSchoolId;
            /**
             * Each schedule keeps its date twice, as the long trainingDate and the String
             * stringTrainingDate. Each setter updates only its own field, so the two can disagree
             * unless both are set together.
             */
            private long trainingDate;
            private String stringTrainingDate;
            private String trainingTime;
            /**
             * trainingStartAt, trainingEndAt and trainingTime are Strings, so no check that start
             * comes before end is made here.
             */
            private String trainingStartAt;
            private String trainingEndAt;
            private String trainingCourse;
            /**
             * An int that defaults to 0; no lower or upper bound is enforced.
             */
            private int trainingCount;
            private String coachId;
            private String trainingSiteId;
            private String coachImgUrl;
            /**
             * An int rather than a boolean, so any int value can be stored; it defaults to 0 when
             * never set.
             */
            private int isSelected;
            private String trainingSiteAddress;
            /**
             * The ...List fields below are single Strings, not Java lists, so each holds one piece
             * of text that callers must split or parse themselves.
             */
            private String trainingCityList;
            private String coursePlansList;
            private String trainingSiteList;
            private String serviceCarsList;
            private String carType;

            public void setId(String id) {
                this.id = id;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public void setTrainingCity(String trainingCity) {
                this.trainingCity = trainingCity;
            }

            public void setCoachSchoolId(String coachSchoolId) {
                this.coachSchoolId = coachSchoolId;
            }

            /**
             * Setting this does not touch stringTrainingDate; call setStringTrainingDate as well
             * when both forms must match.
             */
            public void setTrainingDate(long trainingDate) {
                this.trainingDate = trainingDate;
            }

            public void setStringTrainingDate(String stringTrainingDate) {
                this.stringTrainingDate = stringTrainingDate;
            }

            public void setTrainingTime(String trainingTime) {
                this.trainingTime = trainingTime;
            }

            public void setTrainingStartAt(String trainingStartAt) {
                this.trainingStartAt = trainingStartAt;
            }

            public void setTrainingEndAt(String trainingEndAt) {
                this.trainingEndAt = trainingEndAt;
            }

            public void setTrainingCourse(String trainingCourse) {
                this.trainingCourse = trainingCourse;
            }

            public void setTrainingCount(int trainingCount) {
                this.trainingCount = trainingCount;
            }

            public void setCoachId(String coachId) {
                this.coachId = coachId;
            }

            public void setTrainingSiteId(String trainingSiteId) {
                this.trainingSiteId = trainingSiteId;
            }

            public void setCoachImgUrl(String coachImgUrl) {
                this.coachImgUrl = coachImgUrl;
            }

            /**
             * Accepts any int, not only 0 and 1.
             */
            public void setIsSelected(int isSelected) {
                this.isSelected = isSelected;
            }

            public void setTrainingSiteAddress(String trainingSiteAddress) {
                this.trainingSiteAddress = trainingSiteAddress;
            }

            /**
             * Stores one String, not a collection.
             */
            public void setTrainingCityList(String trainingCityList) {
                this.trainingCityList = trainingCityList;
            }

            public void setCoursePlansList(String coursePlansList) {
                this.coursePlansList = coursePlansList;
            }

            public void setTrainingSiteList(String trainingSiteList) {
                this.trainingSiteList = trainingSiteList;
            }

            public void setServiceCarsList(String serviceCarsList) {
                this.serviceCarsList = serviceCarsList;
            }

            public void setCarType(String carType) {
                this.carType = carType;
            }

            /**
             * The getters here return fields as stored with no formatting, so getTrainingDate and
             * getStringTrainingDate each reflect whatever their own setter last received.
             */
            public String getId() {
                return id;
            }

            public String getCityId() {
                return cityId;
            }

            public String getTrainingCity() {
                return trainingCity;
            }

            public String getCoachSchoolId() {
                return coachSchoolId;
            }

            public long getTrainingDate() {
                return trainingDate;
            }

            public String getStringTrainingDate() {
                return stringTrainingDate;
            }

            public String getTrainingTime() {
                return trainingTime;
            }

            public String getTrainingStartAt() {
                return trainingStartAt;
            }

            public String getTrainingEndAt() {
                return trainingEndAt;
            }

            public String getTrainingCourse() {
                return trainingCourse;
            }

            /**
             * Returns 0 both for a schedule explicitly set to 0 and for one never set.
             */
            public int getTrainingCount() {
                return trainingCount;
            }

            public String getCoachId() {
                return coachId;
            }

            public String getTrainingSiteId() {
                return trainingSiteId;
            }

            public String getCoachImgUrl() {
                return coachImgUrl;
            }

            public int getIsSelected() {
                return isSelected;
            }

            public String getTrainingSiteAddress() {
                return trainingSiteAddress;
            }

            public String getTrainingCityList() {
                return trainingCityList;
            }

            public String getCoursePlansList() {
                return coursePlansList;
            }

            public String getTrainingSiteList() {
                return trainingSiteList;
            }

            public String getServiceCarsList() {
                return serviceCarsList;
            }

            /**
             * Has the same name and type as DsSignupStudentEntity.getCarType but reads a separate
             * field, so the two records may carry different values.
             */
            public String getCarType() {
                return carType;
            }
        }
    }
}
