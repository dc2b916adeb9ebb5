/*
 * Holds a parsed list of comments with a single success flag. The top-level class carries sc and a
 * list of CommentsEntity. Each comment carries its own text, author fields, status, times and star
 * level, plus a nested CommenterEntity holding the author's full profile. All three classes only
 * store and return values: each setter assigns its argument and each getter returns the field. As
 * a result, lists and nested objects are shared by reference, and nothing is validated, derived or
 * kept in step between fields.
 */
package com.zenvetia.ferrari.presentation.bean;

import java.util.List;

/**
 * Unlike the other response classes it implements no ICommonModel and has no message, redirect or
 * id fields. It therefore cannot be passed where an ICommonModel is expected, and its status is
 * read with isSc rather than isResult.
 */
public class CoachCommentReturnObject {
    private boolean sc;
    /**
     * Stays null until setComments runs; callers see null and an empty list as different states.
     */
    private List<CommentsEntity> comments;

    public void setSc(boolean sc) {
        this.sc = sc;
    }

    public void setComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    /**
     * Uses the is prefix for a boolean and returns false if setSc was never called.
     */
    public boolean isSc() {
        return sc;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }

    /**
     * One comment record. Ids, URLs and the creation time are all kept as strings. commentStatus
     * and starLevel are ints that read as 0 when not set.
     */
    public static class CommentsEntity {
        private String commentOnArticleId;
        private String commentSharpURL;
        private String commentIP;
        private String commentAuthorId;
        /**
         * Kept as the received string; nothing here parses it or relates it to the long time
         * fields of the commenter.
         */
        private String commentCreateTime;
        private String commentAuthorURL;
        /**
         * Field and accessors use the name oId as given, through setOId and getOId.
         */
        private String oId;
        private String commentContent;
        private String commentAuthorEmail;
        private int commentStatus;
        /**
         * Author details appear twice: once in flat fields on the comment such as
         * commentAuthorName, commentAuthorId and commentAuthorThumbnailURL, and once in this
         * nested profile. Nothing here keeps the two in agreement, and this field may be null
         * while the flat fields are filled.
         */
        private CommenterEntity commenter;
        private String commentAuthorName;
        /**
         * A ready-made string; this class does not compute it from commentCreateTime, so the two
         * can disagree.
         */
        private String timeAgo;
        /**
         * Held as a string like the other ids; nothing here links it to another CommentsEntity in
         * the list.
         */
        private String commentOriginalCommentId;
        private String commentAuthorThumbnailURL;
        /**
         * Already an int, unlike the school score that SchoolAdapter converts with
         * StarLevelToIntUtils; no range is enforced here.
         */
        private int starLevel;

        /**
         * Each setter below stores its argument as it is, with no null check and no copy.
         */
        public void setCommentOnArticleId(String commentOnArticleId) {
            this.commentOnArticleId = commentOnArticleId;
        }

        public void setCommentSharpURL(String commentSharpURL) {
            this.commentSharpURL = commentSharpURL;
        }

        public void setCommentIP(String commentIP) {
            this.commentIP = commentIP;
        }

        public void setCommentAuthorId(String commentAuthorId) {
            this.commentAuthorId = commentAuthorId;
        }

        public void setCommentCreateTime(String commentCreateTime) {
            this.commentCreateTime = commentCreateTime;
        }

        public void setCommentAuthorURL(String commentAuthorURL) {
            this.commentAuthorURL = commentAuthorURL;
        }

        public void setOId(String oId) {
            this.oId = oId;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setCommentAuthorEmail(String commentAuthorEmail) {
            this.commentAuthorEmail = commentAuthorEmail;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        /**
         * Stores the caller's object itself, so later changes the caller makes to that profile
         * show through getCommenter.
         */
        public void setCommenter(CommenterEntity commenter) {
            this.commenter = commenter;
        }

        public void setCommentAuthorName(String commentAuthorName) {
            this.commentAuthorName = commentAuthorName;
        }

        public void setTimeAgo(String timeAgo) {
            this.timeAgo = timeAgo;
        }

        public void setCommentOriginalCommentId(String commentOriginalCommentId) {
            this.commentOriginalCommentId = commentOriginalCommentId;
        }

        public void setCommentAuthorThumbnailURL(String commentAuthorThumbnailURL) {
            this.commentAuthorThumbnailURL = commentAuthorThumbnailURL;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        /**
         * The getters below return the stored fields directly. A String field that was never set
         * comes back null, and an int field comes back 0.
         */
        public String getCommentOnArticleId() {
            return commentOnArticleId;
        }

        public String getCommentSharpURL() {
            return commentSharpURL;
        }

        public String getCommentIP() {
            return commentIP;
        }

        public String getCommentAuthorId() {
            return commentAuthorId;
        }

        public String getCommentCreateTime() {
            return commentCreateTime;
        }

        public String getCommentAuthorURL() {
            return commentAuthorURL;
        }

        public String getOId() {
            return oId;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentAuthorEmail() {
            return commentAuthorEmail;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        /**
         * Returns null when the data carried no commenter, so callers reaching into the profile
         * must check for that first.
         */
        public CommenterEntity getCommenter() {
            return commenter;
        }

        public String getCommentAuthorName() {
            return commentAuthorName;
        }

        public String getTimeAgo() {
            return timeAgo;
        }

        public String getCommentOriginalCommentId() {
            return commentOriginalCommentId;
        }

        public String getCommentAuthorThumbnailURL() {
            return commentAuthorThumbnailURL;
        }

        public int getStarLevel() {
            return starLevel;
        }

        /**
         * Profile of the comment's author, made of 44 plain fields with exactly one setter and one
         * getter each. The accessors are listed in an order unrelated to the field order, but no
         * accessor does more than assign or return.
         */
        public static class CommenterEntity {
            /**
             * Same name as the comment's own oId but a separate field; nothing ties the profile's
             * value to the comment's.
             */
            private String oId;
            private String userName;
            private boolean userOnlineFlag;
            private String sex;
            private int userPoint;
            private String userAvatarURL;
            /**
             * The profile's time fields, such as this one, userLatestLoginTime,
             * userLatestArticleTime and userLatestCmtTime, are longs, while the comment's own
             * creation time is a string. No unit is fixed in this class.
             */
            private long userUpdateTime;
            /**
             * Code fields such as userGeoStatus, userStatus, userAppRole and userAvatarType are
             * bare ints with no named constants here. An unset field therefore reads as 0, exactly
             * like a received 0.
             */
            private int userGeoStatus;
            private long userLatestLoginTime;
            private int userNo;
            /**
             * userRole and userType are strings while userAppRole is an int; the class keeps them
             * independent and never relates one to another.
             */
            private String userRole;
            private String userEmail;
            private int userArticleCount;
            private int userStatus;
            private String userTags;
            private String userPhone;
            private String userB3ClientAddCommentURL;
            private String nickName;
            private String userCountry;
            private int userTagCount;
            private int userAppRole;
            private String userIntro;
            private int userCommentCount;
            private String userPassword;
            private String userQQ;
            private String userB3ClientAddArticleURL;
            private String userType;
            private String userSkin;
            private String userCity;
            private long userLatestArticleTime;
            private String userLatestLoginIP;
            private String userURL;
            /**
             * The check-in streak fields are all ints, both the lengths and their start and end
             * values. Nothing here checks that a start comes before its end or that a length
             * matches its range.
             */
            private int userCurrentCheckinStreak;
            private int userLongestCheckinStreak;
            private int userCurrentCheckinStreakStart;
            private String userB3ClientUpdateArticleURL;
            private long userLatestCmtTime;
            private String userB3Key;
            private int userCurrentCheckinStreakEnd;
            private boolean syncWithSymphonyClient;
            private int userLongestCheckinStreakEnd;
            /**
             * Location is kept as three separate strings, province, city and country, with no link
             * or check between them.
             */
            private String userProvince;
            private int userLongestCheckinStreakStart;
            private int userAvatarType;

            /**
             * Setters assign without checks and are listed in an order unrelated to the field
             * list.
             */
            public void setUserQQ(String userQQ) {
                this.userQQ = userQQ;
            }

            public void setUserCity(String userCity) {
                this.userCity = userCity;
            }

            public void setUserOnlineFlag(boolean userOnlineFlag) {
                this.userOnlineFlag = userOnlineFlag;
            }

            public void setUserPassword(String userPassword) {
                this.userPassword = userPassword;
            }

            public void setUserAppRole(int userAppRole) {
                this.userAppRole = userAppRole;
            }

            public void setUserStatus(int userStatus) {
                this.userStatus = userStatus;
            }

            public void setUserLongestCheckinStreakEnd(int userLongestCheckinStreakEnd) {
                this.userLongestCheckinStreakEnd = userLongestCheckinStreakEnd;
            }

            public void setUserB3Key(String userB3Key) {
                this.userB3Key = userB3Key;
            }

            public void setUserLatestCmtTime(long userLatestCmtTime) {
                this.userLatestCmtTime = userLatestCmtTime;
            }

            public void setUserProvince(String userProvince) {
                this.userProvince = userProvince;
            }

            public void setUserCurrentCheckinStreak(int userCurrentCheckinStreak) {
                this.userCurrentCheckinStreak = userCurrentCheckinStreak;
            }

            public void setUserNo(int userNo) {
                this.userNo = userNo;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public void setUserAvatarURL(String userAvatarURL) {
                this.userAvatarURL = userAvatarURL;
            }

            public void setUserLatestLoginIP(String userLatestLoginIP) {
                this.userLatestLoginIP = userLatestLoginIP;
            }

            public void setUserB3ClientUpdateArticleURL(String userB3ClientUpdateArticleURL) {
                this.userB3ClientUpdateArticleURL = userB3ClientUpdateArticleURL;
            }

            public void setUserCurrentCheckinStreakEnd(int userCurrentCheckinStreakEnd) {
                this.userCurrentCheckinStreakEnd = userCurrentCheckinStreakEnd;
            }

            public void setUserCountry(String userCountry) {
                this.userCountry = userCountry;
            }

            public void setUserCurrentCheckinStreakStart(int userCurrentCheckinStreakStart) {
                this.userCurrentCheckinStreakStart = userCurrentCheckinStreakStart;
            }

            public void setUserTags(String userTags) {
                this.userTags = userTags;
            }

            public void setUserEmail(String userEmail) {
                this.userEmail = userEmail;
            }

            public void setUserURL(String userURL) {
                this.userURL = userURL;
            }

            public void setUserPoint(int userPoint) {
                this.userPoint = userPoint;
            }

            public void setUserCommentCount(int userCommentCount) {
                this.userCommentCount = userCommentCount;
            }

            public void setUserIntro(String userIntro) {
                this.userIntro = userIntro;
            }

            public void setUserLatestArticleTime(long userLatestArticleTime) {
                this.userLatestArticleTime = userLatestArticleTime;
            }

            public void setUserTagCount(int userTagCount) {
                this.userTagCount = userTagCount;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setUserB3ClientAddArticleURL(String userB3ClientAddArticleURL) {
                this.userB3ClientAddArticleURL = userB3ClientAddArticleURL;
            }

            public void setOId(String oId) {
                this.oId = oId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserLongestCheckinStreak(int userLongestCheckinStreak) {
                this.userLongestCheckinStreak = userLongestCheckinStreak;
            }

            public void setUserGeoStatus(int userGeoStatus) {
                this.userGeoStatus = userGeoStatus;
            }

            public void setUserAvatarType(int userAvatarType) {
                this.userAvatarType = userAvatarType;
            }

            public void setUserUpdateTime(long userUpdateTime) {
                this.userUpdateTime = userUpdateTime;
            }

            public void setUserLongestCheckinStreakStart(int userLongestCheckinStreakStart) {
                this.userLongestCheckinStreakStart = userLongestCheckinStreakStart;
            }

            public void setUserSkin(String userSkin) {
                this.userSkin = userSkin;
            }

            public void setUserB3ClientAddCommentURL(String userB3ClientAddCommentURL) {
                this.userB3ClientAddCommentURL = userB3ClientAddCommentURL;
            }

            public void setUserArticleCount(int userArticleCount) {
                this.userArticleCount = userArticleCount;
            }

            public void setUserLatestLoginTime(long userLatestLoginTime) {
                this.userLatestLoginTime = userLatestLoginTime;
            }

            public void setSyncWithSymphonyClient(boolean syncWithSymphonyClient) {
                this.syncWithSymphonyClient = syncWithSymphonyClient;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public void setUserRole(String userRole) {
                this.userRole = userRole;
            }

            /**
             * Getters return fields directly: never-set String fields come back null, numeric ones
             * 0 and booleans false.
             */
            public String getUserQQ() {
                return userQQ;
            }

            public String getUserCity() {
                return userCity;
            }

            /**
             * Boolean getters use the is prefix, as here and for the sync flag further down.
             */
            public boolean isUserOnlineFlag() {
                return userOnlineFlag;
            }

            public String getUserPassword() {
                return userPassword;
            }

            public int getUserAppRole() {
                return userAppRole;
            }

            public int getUserStatus() {
                return userStatus;
            }

            public int getUserLongestCheckinStreakEnd() {
                return userLongestCheckinStreakEnd;
            }

            public String getUserB3Key() {
                return userB3Key;
            }

            public long getUserLatestCmtTime() {
                return userLatestCmtTime;
            }

            public String getUserProvince() {
                return userProvince;
            }

            public int getUserCurrentCheckinStreak() {
                return userCurrentCheckinStreak;
            }

            public int getUserNo() {
                return userNo;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getUserAvatarURL() {
                return userAvatarURL;
            }

            public String getUserLatestLoginIP() {
                return userLatestLoginIP;
            }

            public String getUserB3ClientUpdateArticleURL() {
                return userB3ClientUpdateArticleURL;
            }

            public int getUserCurrentCheckinStreakEnd() {
                return userCurrentCheckinStreakEnd;
            }

            public String getUserCountry() {
                return userCountry;
            }

            public int getUserCurrentCheckinStreakStart() {
                return userCurrentCheckinStreakStart;
            }

            public String getUserTags() {
                return userTags;
            }

            public String getUserEmail() {
                return userEmail;
            }

            public String getUserURL() {
                return userURL;
            }

            public int getUserPoint() {
                return userPoint;
            }

            public int getUserCommentCount() {
                return userCommentCount;
            }

            public String getUserIntro() {
                return userIntro;
            }

            public long getUserLatestArticleTime() {
                return userLatestArticleTime;
            }

            public int getUserTagCount() {
                return userTagCount;
            }

            public String getNickName() {
                return nickName;
            }

            public String getSex() {
                return sex;
            }

            public String getUserB3ClientAddArticleURL() {
                return userB3ClientAddArticleURL;
            }

            public String getOId() {
                return oId;
            }

            public String getUserName() {
                return userName;
            }

            public int getUserLongestCheckinStreak() {
                return userLongestCheckinStreak;
            }

            public int getUserGeoStatus() {
                return userGeoStatus;
            }

            public int getUserAvatarType() {
                return userAvatarType;
            }

            public long getUserUpdateTime() {
                return userUpdateTime;
            }

            public int getUserLongestCheckinStreakStart() {
                return userLongestCheckinStreakStart;
            }

            public String getUserSkin() {
                return userSkin;
            }

            public String getUserB3ClientAddCommentURL() {
                return userB3ClientAddCommentURL;
            }

            public int getUserArticleCount() {
                return userArticleCount;
            }

            public long getUserLatestLoginTime() {
                return userLatestLoginTime;
            }

            public boolean isSyncWithSymphonyClient() {
                return syncWithSymphonyClient;
            }

            public String getUserType() {
                return userType;
            }

            public String getUserRole() {
                return userRole;
            }
        }
    }
}
