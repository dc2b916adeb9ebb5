/*
 * Carries a login response in the same outer shape as the other return objects: a result flag,
 * redirect URL, message and id. The nested ReturnObjectEntity pairs a boolean complete flag with a
 * UserEntity of user details. Every accessor is a plain assignment or read with no checks. Callers
 * build the UserEntity, place it in the entity, then attach the entity to the outer object; any
 * level left unset reads as null, false or 0.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

/**
 * Silences unused-member warnings for the class and both nested types.
 */
@SuppressWarnings("unused")
public class LoginReturnObject implements ICommonModel {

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
     * Satisfies ICommonModel by returning the stored flag; false until setResult runs.
     */
    @Override
    public boolean isResult() {
        return this.result;
    }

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
     * Defaults apply until set: false, 0 and null.
     */
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    private ReturnObjectEntity returnObject;

    /**
     * Static, so it can be created without an outer instance; complete starts false and user
     * starts null.
     */
    public static class ReturnObjectEntity {
        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        /**
         * Uses a get prefix for a boolean, unlike isResult on the outer class; anything that finds
         * accessors by name sees a different pattern for each.
         */
        public boolean getComplete() {
            return this.complete;
        }

        public UserEntity getUser() {
            return this.user;
        }

        private boolean complete;
        private UserEntity user;

        /**
         * Every field is a String, ids and avatar type included, so no numeric parsing or
         * validation takes place, and all fields read null until set.
         */
        public static class UserEntity {
            /**
             * Under JavaBeans naming, a name whose first two letters are capitals keeps its case,
             * so this pair maps to a property OId rather than the field name oId.
             */
            public void setOId(String oId) {
                this.oId = oId;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserQQ(String userQQ) {
                this.userQQ = userQQ;
            }

            public void setUserIntro(String userIntro) {
                this.userIntro = userIntro;
            }

            /**
             * userAvatarType is text here, while EditInfoReturnObject stores its avatar type as an
             * int.
             */
            public void setUserAvatarType(String userAvatarType) {
                this.userAvatarType = userAvatarType;
            }

            public void setUserAvatarURL(String userAvatarURL) {
                this.userAvatarURL = userAvatarURL;
            }

            public void setUserCity(String userCity) {
                this.userCity = userCity;
            }

            public void setUserEmail(String userEmail) {
                this.userEmail = userEmail;
            }

            public void setSignupStudentId(String signupStudentId) {
                this.signupStudentId = signupStudentId;
            }

            /**
             * The underscore names car_TYPE and study_PROGRESS are used as they stand in both the
             * fields and the accessors; renaming one side breaks the pairing.
             */
            public void setCar_TYPE(String car_TYPE) {
                this.car_TYPE = car_TYPE;
            }

            public void setStudy_PROGRESS(String study_PROGRESS) {
                this.study_PROGRESS = study_PROGRESS;
            }

            public String getOId() {
                return this.oId;
            }

            public String getUserPhone() {
                return this.userPhone;
            }

            public String getSex() {
                return this.sex;
            }

            public String getUserType() {
                return this.userType;
            }

            public String getNickName() {
                return this.nickName;
            }

            public String getUserName() {
                return this.userName;
            }

            public String getUserQQ() {
                return this.userQQ;
            }

            public String getUserIntro() {
                return this.userIntro;
            }

            public String getUserAvatarType() {
                return this.userAvatarType;
            }

            public String getUserAvatarURL() {
                return this.userAvatarURL;
            }

            public String getUserCity() {
                return this.userCity;
            }

            public String getUserEmail() {
                return this.userEmail;
            }

            public String getSignupStudentId() {
                return this.signupStudentId;
            }

            public String getCar_TYPE() {
                return this.car_TYPE;
            }

            public String getStudy_PROGRESS() {
                return this.study_PROGRESS;
            }

            /**
             * Fields start null, and none is tied to another.
             */
            private String oId;
            private String userPhone;
            private String sex;
            private String userType;
            private String nickName;
            private String userName;
            private String userQQ;
            private String userIntro;
            private String userAvatarType;
            private String userAvatarURL;
            private String userCity;
            private String userEmail;
            private String signupStudentId;
            private String car_TYPE;
            private String study_PROGRESS;
        }
    }
}
