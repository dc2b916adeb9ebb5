package com.zenvetia.ferrari.presentation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable root of a list of articles. Java serialization writes the whole object graph below
 * it, so every article and its author go into the same stream. Every object reachable from these
 * fields must be serializable at runtime, whatever the declared type says.
 */
public class TabTopicEntity implements Serializable {

    /**
     * Fixed stream identity for this class. Changing this value makes previously serialized
     * instances fail to load with InvalidClassException. Because the value is explicit, adding or
     * removing fields is tolerated, but changing a field's type incompatibly is not.
     */
    private static final long serialVersionUID = 1L;

    private boolean sc;
    /**
     * Declared as List, which is not itself Serializable. Writing this object only succeeds if the
     * concrete list passed in is serializable, as ArrayList is, and if each article in it is.
     */
    private List<NewarticlesEntity> articles;

    public void setSc(boolean sc) {
        this.sc = sc;
    }

    public void setArticles(List<NewarticlesEntity> articles) {
        this.articles = articles;
    }

    /**
     * The is prefix is recognized by bean introspection only for a primitive boolean. Turning sc
     * into a Boolean would hide the property unless a get accessor is added. The same holds for
     * the other is accessors below.
     */
    public boolean isSc() {
        return sc;
    }

    public List<NewarticlesEntity> getArticles() {
        return articles;
    }

    /**
     * One article. Every field is independent: no setter validates, derives or cross-checks
     * another. Counts may therefore be negative, and times may be any string, including null.
     */
    public static class NewarticlesEntity implements Serializable {
        /**
         * Each nested class carries its own serialVersionUID. The values only need to stay fixed
         * for each class; they do not need to differ from one another.
         */
        private static final long serialVersionUID = 2L;
        /**
         * Article times are held as strings, while the author's times are longs, so comparing the
         * two needs an explicit conversion.
         */
        private String articleCreateTime;
        private String articleIP;
        private String redditScore;
        private int articleEditorType;
        private String articleAuthorId;
        private int articleBadCnt;
        private int articleRewardPoint;
        private String articleLatestCmtTime;
        private int articleGoodCnt;
        private String articleAuthorThumbnailURL;
        /**
         * Stored as given; this class does not compute it from articleCreateTime or any other
         * field, so it can disagree with them.
         */
        private String timeAgo;
        private String articleAuthorName;
        private int articleType;
        private int articleViewCount;
        private boolean articleCommentable;
        private String articleTitleEmoj;
        private String articleContent;
        private String articleParticipantName;
        private int articleCommentCount;
        private String articleParticipantThumbnailURL;
        private int articleCollectCnt;
        private ArticleAuthorEntity articleAuthor;
        private int articleStatus;
        private String articleTags;
        private String articleUpdateTime;
        private String articleTitle;
        private String articleRewardContent;
        private String oId;
        private int articleHeat;
        private String clientArticleId;
        private boolean syncWithSymphonyClient;
        private String articlePermalink;
        private String articleAuthorEmail;
        private String articleCity;
        /**
         * Reads 0.0 when never set, the same as a real value of 0.0.
         */
        private double articleRandomDouble;
        /**
         * contentText and contentPictures are set separately from articleContent. Nothing here
         * keeps them in step, so changing one leaves the others as they were.
         */
        private String contentText;
        /**
         * Serializing an article throws NotSerializableException if the implementation of this
         * list is not serializable.
         */
        private List<String> contentPictures;

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public List<String> getContentPictures() {
            return contentPictures;
        }

        public void setContentPictures(List<String> contentPictures) {
            this.contentPictures = contentPictures;
        }

        /**
         * The element type is unchecked, so readers must cast elements themselves. Any element put
         * here must be Serializable, or serializing the whole TabTopicEntity fails.
         */
        private List<?> articleParticipants;

        public void setArticleCreateTime(String articleCreateTime) {
            this.articleCreateTime = articleCreateTime;
        }

        public void setArticleIP(String articleIP) {
            this.articleIP = articleIP;
        }

        public void setArticleEditorType(int articleEditorType) {
            this.articleEditorType = articleEditorType;
        }

        public void setArticleRandomDouble(double articleRandomDouble) {
            this.articleRandomDouble = articleRandomDouble;
        }

        public void setArticleAuthorId(String articleAuthorId) {
            this.articleAuthorId = articleAuthorId;
        }

        public void setArticleBadCnt(int articleBadCnt) {
            this.articleBadCnt = articleBadCnt;
        }

        public void setArticleRewardPoint(int articleRewardPoint) {
            this.articleRewardPoint = articleRewardPoint;
        }

        public void setArticleLatestCmtTime(String articleLatestCmtTime) {
            this.articleLatestCmtTime = articleLatestCmtTime;
        }

        public void setArticleGoodCnt(int articleGoodCnt) {
            this.articleGoodCnt = articleGoodCnt;
        }

        public void setArticleAuthorThumbnailURL(String articleAuthorThumbnailURL) {
            this.articleAuthorThumbnailURL = articleAuthorThumbnailURL;
        }

        public void setTimeAgo(String timeAgo) {
            this.timeAgo = timeAgo;
        }

        public void setArticleAuthorName(String articleAuthorName) {
            this.articleAuthorName = articleAuthorName;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setArticleViewCount(int articleViewCount) {
            this.articleViewCount = articleViewCount;
        }

        public void setArticleCommentable(boolean articleCommentable) {
            this.articleCommentable = articleCommentable;
        }

        public void setArticleTitleEmoj(String articleTitleEmoj) {
            this.articleTitleEmoj = articleTitleEmoj;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        public void setArticleParticipantName(String articleParticipantName) {
            this.articleParticipantName = articleParticipantName;
        }

        public void setArticleCommentCount(int articleCommentCount) {
            this.articleCommentCount = articleCommentCount;
        }

        public void setArticleParticipantThumbnailURL(String articleParticipantThumbnailURL) {
            this.articleParticipantThumbnailURL = articleParticipantThumbnailURL;
        }

        public void setArticleCollectCnt(int articleCollectCnt) {
            this.articleCollectCnt = articleCollectCnt;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public void setArticleAuthorEmail(String articleAuthorEmail) {
            this.articleAuthorEmail = articleAuthorEmail;
        }

        public void setArticleTags(String articleTags) {
            this.articleTags = articleTags;
        }

        /**
         * JavaBeans introspection names this property "OId", not "oId", because the name after the
         * set or get prefix starts with two capitals and is then left as is. Bean-based mappers
         * will therefore look for "OId".
         */
        public void setOId(String oId) {
            this.oId = oId;
        }

        public void setClientArticleId(String clientArticleId) {
            this.clientArticleId = clientArticleId;
        }

        public void setArticleRewardContent(String articleRewardContent) {
            this.articleRewardContent = articleRewardContent;
        }

        public void setRedditScore(String redditScore) {
            this.redditScore = redditScore;
        }

        public void setArticleUpdateTime(String articleUpdateTime) {
            this.articleUpdateTime = articleUpdateTime;
        }

        public void setArticleStatus(int articleStatus) {
            this.articleStatus = articleStatus;
        }

        public void setArticleHeat(int articleHeat) {
            this.articleHeat = articleHeat;
        }

        /**
         * Separate from the author's field of the same name; setting one never changes the other.
         */
        public void setSyncWithSymphonyClient(boolean syncWithSymphonyClient) {
            this.syncWithSymphonyClient = syncWithSymphonyClient;
        }

        public void setArticlePermalink(String articlePermalink) {
            this.articlePermalink = articlePermalink;
        }

        public void setArticleCity(String articleCity) {
            this.articleCity = articleCity;
        }

        /**
         * Stored by reference, so one author object may be shared by several articles. Java
         * serialization writes a shared object once and restores it as one shared instance, so a
         * change through one article shows in the others after loading too.
         */
        public void setArticleAuthor(ArticleAuthorEntity articleAuthor) {
            this.articleAuthor = articleAuthor;
        }

        public void setArticleParticipants(List<?> articleParticipants) {
            this.articleParticipants = articleParticipants;
        }

        public String getArticleCreateTime() {
            return articleCreateTime;
        }

        public String getArticleIP() {
            return articleIP;
        }

        public int getArticleEditorType() {
            return articleEditorType;
        }

        public double getArticleRandomDouble() {
            return articleRandomDouble;
        }

        public String getArticleAuthorId() {
            return articleAuthorId;
        }

        public int getArticleBadCnt() {
            return articleBadCnt;
        }

        public int getArticleRewardPoint() {
            return articleRewardPoint;
        }

        public String getArticleLatestCmtTime() {
            return articleLatestCmtTime;
        }

        public int getArticleGoodCnt() {
            return articleGoodCnt;
        }

        public String getArticleAuthorThumbnailURL() {
            return articleAuthorThumbnailURL;
        }

        public String getTimeAgo() {
            return timeAgo;
        }

        public String getArticleAuthorName() {
            return articleAuthorName;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getArticleViewCount() {
            return articleViewCount;
        }

        public boolean isArticleCommentable() {
            return articleCommentable;
        }

        public String getArticleTitleEmoj() {
            return articleTitleEmoj;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public String getArticleParticipantName() {
            return articleParticipantName;
        }

        public int getArticleCommentCount() {
            return articleCommentCount;
        }

        public String getArticleParticipantThumbnailURL() {
            return articleParticipantThumbnailURL;
        }

        public int getArticleCollectCnt() {
            return articleCollectCnt;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getArticleAuthorEmail() {
            return articleAuthorEmail;
        }

        public String getArticleTags() {
            return articleTags;
        }

        public String getOId() {
            return oId;
        }

        public String getClientArticleId() {
            return clientArticleId;
        }

        public String getArticleRewardContent() {
            return articleRewardContent;
        }

        public String getRedditScore() {
            return redditScore;
        }

        public String getArticleUpdateTime() {
            return articleUpdateTime;
        }

        public int getArticleStatus() {
            return articleStatus;
        }

        public int getArticleHeat() {
            return articleHeat;
        }

        public boolean isSyncWithSymphonyClient() {
            return syncWithSymphonyClient;
        }

        public String getArticlePermalink() {
            return articlePermalink;
        }

        public String getArticleCity() {
            return articleCity;
        }

        public ArticleAuthorEntity getArticleAuthor() {
            return articleAuthor;
        }

        public List<?> getArticleParticipants() {
            return articleParticipants;
        }

        /**
         * Author of an article, serialized inside it, so any incompatible change to this class
         * also breaks loading stored TabTopicEntity objects. No setter validates its input, and an
         * unset long time field reads 0.
         */
        public static class ArticleAuthorEntity implements Serializable {
            /**
             * Same rules as the other serialVersionUID values: keep it fixed. Fields may be added
             * or removed, but a field's type must not change, or stored objects stop loading.
             */
            private static final long serialVersionUID = 3L;

            private String userQQ;
            private String userCity;
            private boolean userOnlineFlag;
            private String userPassword;
            private int userAppRole;
            private int userStatus;
            private int userLongestCheckinStreakEnd;
            private String userB3Key;
            /**
             * The time fields of this class are longs, unlike the article's string times; 0 is
             * also what a field that was never set reads.
             */
            private long userLatestCmtTime;
            private String userProvince;
            /**
             * Streak counts and their start and end values are stored separately. Nothing here
             * checks that the start comes before the end or that a count matches its range.
             */
            private int userCurrentCheckinStreak;
            private int userNo;
            private String userPhone;
            private String userAvatarURL;
            private String userLatestLoginIP;
            private String userB3ClientUpdateArticleURL;
            private int userCurrentCheckinStreakEnd;
            private String userCountry;
            private int userCurrentCheckinStreakStart;
            private String userTags;
            private String userEmail;
            private String userURL;
            private int userPoint;
            private int userCommentCount;
            private String userIntro;
            private long userLatestArticleTime;
            private int userTagCount;
            private String nickName;
            private String sex;
            private String userB3ClientAddArticleURL;
            private String oId;
            private String userName;
            private int userLongestCheckinStreak;
            private int userGeoStatus;
            private int userAvatarType;
            private long userUpdateTime;
            private int userLongestCheckinStreakStart;
            private String userSkin;
            private String userB3ClientAddCommentURL;
            private int userArticleCount;
            private long userLatestLoginTime;
            private boolean syncWithSymphonyClient;
            private String userType;
            private String userRole;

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

            /**
             * Like the article's setOId, introspection exposes this as property "OId" rather than
             * "oId".
             */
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

            /**
             * Separate from the article's field of the same name; the two can hold different
             * values.
             */
            public void setSyncWithSymphonyClient(boolean syncWithSymphonyClient) {
                this.syncWithSymphonyClient = syncWithSymphonyClient;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public void setUserRole(String userRole) {
                this.userRole = userRole;
            }

            public String getUserQQ() {
                return userQQ;
            }

            public String getUserCity() {
                return userCity;
            }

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
