package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

/**
 * Same envelope as CoachReturnObject and EditInfoReturnObject; only the nested ReturnObjectEntity
 * differs. The annotation silences unused-member warnings for accessors with no direct caller.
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
     * Implements ICommonModel. It reads false when never set, the same as an explicit failure.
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

    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    private ReturnObjectEntity returnObject;

    /**
     * Static, so it can be built without an enclosing LoginReturnObject. Write
     * LoginReturnObject.ReturnObjectEntity to keep it apart from the same-named types in other
     * beans.
     */
    public static class ReturnObjectEntity {
        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public boolean getComplete() {
            return this.complete;
        }

        public UserEntity getUser() {
            return this.user;
        }

        /**
         * complete is false until set, the same as an explicit false, and user stays null until
         * set.
         */
        private boolean complete;
        private UserEntity user;

        /**
         * Every field is a String, including userAvatarType, which EditInfoReturnObject keeps as
         * int. All of them read null until set.
         */
        public static class UserEntity {
            /**
             * Bean introspection names this property OId, not oId, because the two letters after
             * "set" are both capitals.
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
             * Bean introspection names the underscore properties car_TYPE and study_PROGRESS.
             * Renaming these methods changes those property names.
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
