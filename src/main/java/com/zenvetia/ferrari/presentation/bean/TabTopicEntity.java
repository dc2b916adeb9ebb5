/*
 * Holds one tab's list of articles, each with its author, as a tree of mutable beans that can be
 * written with Java serialization. TabTopicEntity owns a flag and a list of NewarticlesEntity.
 * Each article holds counters, text fields, a picture list, a participant list and one nested
 * ArticleAuthorEntity. Every class is Serializable with its own fixed serialVersionUID, so
 * serializing the outer object walks the list into every article and its author. Setters store
 * values and references as given and getters return them unchanged. Nothing validates, copies or
 * defaults beyond Java's false, 0, 0L, 0.0 and null.
 */
package com.zenvetia.ferrari.presentation.bean;

import java.io.Serializable;
import java.util.List;

public class TabTopicEntity implements Serializable {

    /**
     * A fixed value lets a stream written by one build be read by another as long as the fields
     * stay compatible. Changing it makes reading streams written with the old value fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * false until setSc(true) is called. The accessor uses the is prefix, so bean introspection
     * reports the property as "sc".
     */
    private boolean sc;
    /**
     * For serialization to succeed, the list implementation and every element must be
     * serializable. An ArrayList of NewarticlesEntity is; a null list is simply written as null
     * and read back as null.
     */
    private List<NewarticlesEntity> articles;

    public void setSc(boolean sc) {
        this.sc = sc;
    }

    /**
     * Stores the caller's list reference, not a copy, so adding to or removing from that list
     * afterwards changes what getArticles returns.
     */
    public void setArticles(List<NewarticlesEntity> articles) {
        this.articles = articles;
    }

    public boolean isSc() {
        return sc;
    }

    /**
     * Returns the stored reference itself, so callers that modify the returned list modify this
     * object's contents.
     */
    public List<NewarticlesEntity> getArticles() {
        return articles;
    }

    /**
     * Static nested, so it can be created without an outer TabTopicEntity. Its serialVersionUID 2L
     * is separate from the outer class's 1L, and each class's value is checked on its own when a
     * stream is read, so changing one does not affect the others.
     */
    public static class NewarticlesEntity implements Serializable {
        private static final long serialVersionUID = 2L;
        /**
         * Article times are strings, while the author's time fields are longs. Comparing an
         * article time with an author time therefore needs a conversion that nothing in these
         * classes supplies.
         */
        private String articleCreateTime;
        private String articleIP;
        private String redditScore;
        private int articleEditorType;
        private String articleAuthorId;
        /**
         * Counters such as this one are plain ints with no bounds check. A negative value is
         * stored as given, and arithmetic a caller does on them wraps past Integer.MAX_VALUE.
         */
        private int articleBadCnt;
        private int articleRewardPoint;
        private String articleLatestCmtTime;
        private int articleGoodCnt;
        private String articleAuthorThumbnailURL;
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
        /**
         * One nested author object per article. It stays null unless setArticleAuthor is called,
         * so callers of getArticleAuthor must handle null before reading author fields.
         */
        private ArticleAuthorEntity articleAuthor;
        private int articleStatus;
        private String articleTags;
        private String articleUpdateTime;
        private String articleTitle;
        private String articleRewardContent;
        /**
         * With accessors named getOId and setOId, bean introspection names this property "OId",
         * not "oId". When the two letters after the get or set prefix are both capitals, the name
         * keeps its case. Code that finds the property by introspection must therefore use "OId".
         */
        private String oId;
        private int articleHeat;
        private String clientArticleId;
        private boolean syncWithSymphonyClient;
        private String articlePermalink;
        private String articleAuthorEmail;
        private String articleCity;
        /**
         * Defaults to 0.0 when never set; nothing in this class assigns it except the setter.
         */
        private double articleRandomDouble;
        /**
         * contentText and contentPictures are separate from articleContent. No method here keeps
         * them in step, so setting one leaves the others as they were.
         */
        private String contentText;
        /**
         * Holds the caller's list reference as is. Its String elements serialize without extra
         * requirements, but the list implementation itself must be serializable.
         */
        private List<String> contentPictures;

        /**
         * Accessors for contentText and contentPictures sit before the articleParticipants field.
         * Declaration order has no effect on behaviour or on the serialized form.
         */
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
         * Declared as List<?>, so any element type is accepted at compile time. When the object is
         * serialized, each element must be Serializable, or writing fails with
         * NotSerializableException.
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

        /**
         * Stores the double exactly as passed; NaN or infinite values are kept too.
         */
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
         * Paired with getOId, this forms the "OId" property under bean introspection, as described
         * at the field.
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
         * Stores the author reference without copying. The same ArticleAuthorEntity can be shared
         * by several articles, and a change through one article is then seen by all of them.
         */
        public void setArticleAuthor(ArticleAuthorEntity articleAuthor) {
            this.articleAuthor = articleAuthor;
        }

        /**
         * Accepts any List<?> and stores it without checking its element types. A bad element only
         * shows up when the object is serialized.
         */
        public void setArticleParticipants(List<?> articleParticipants) {
            this.articleParticipants = articleParticipants;
        }

        /**
         * Returns the string exactly as set, or null if the setter was never called.
         */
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

        /**
         * Uses the is prefix for a primitive boolean, so bean introspection reports the property
         * as "articleCommentable". It is false until the setter is called.
         */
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

        /**
         * Returns the article's own id string. It is independent of the author's oId returned by
         * ArticleAuthorEntity.getOId.
         */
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

        /**
         * This flag belongs to the article. The author object has its own field of the same name,
         * and the two are never kept in step here.
         */
        public boolean isSyncWithSymphonyClient() {
            return syncWithSymphonyClient;
        }

        public String getArticlePermalink() {
            return articlePermalink;
        }

        public String getArticleCity() {
            return articleCity;
        }

        /**
         * May return null, as noted at the field.
         */
        public ArticleAuthorEntity getArticleAuthor() {
            return articleAuthor;
        }

        /**
         * The wildcard type means callers get elements only as Object and must cast them
         * themselves.
         */
        public List<?> getArticleParticipants() {
            return articleParticipants;
        }

        /**
         * Static nested inside NewarticlesEntity, with serialVersionUID 3L. During serialization
         * it is reached only through an article's articleAuthor field.
         */
        public static class ArticleAuthorEntity implements Serializable {
            private static final long serialVersionUID = 3L;

            private String userQQ;
            /**
             * City, province and country are independent free-form strings; nothing here checks
             * that they agree.
             */
            private String userCity;
            private boolean userOnlineFlag;
            private String userPassword;
            private int userAppRole;
            private int userStatus;
            private int userLongestCheckinStreakEnd;
            private String userB3Key;
            /**
             * The author's time fields are longs that default to 0L when unset. Their unit is not
             * fixed by this class, so a 0L cannot be told apart from a real value of zero.
             */
            private long userLatestCmtTime;
            private String userProvince;
            /**
             * A streak count and its start and end markers are separate ints. Nothing here keeps
             * start no greater than end, or the count consistent with them, so code that sets one
             * must set the others itself.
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
            /**
             * Points and counts are plain ints with no range check, so negative values are stored
             * unchanged.
             */
            private int userPoint;
            private int userCommentCount;
            private String userIntro;
            private long userLatestArticleTime;
            private int userTagCount;
            private String nickName;
            private String sex;
            private String userB3ClientAddArticleURL;
            /**
             * This oId is separate from the article's oId, even though both share a name and the
             * same "OId" naming under bean introspection.
             */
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
            /**
             * Separate from the article's field of the same name; setting one never changes the
             * other.
             */
            private boolean syncWithSymphonyClient;
            private String userType;
            private String userRole;

            /**
             * Setters here store each value as given; for example, setUserQQ(null) leaves the
             * field null and getUserQQ then returns null.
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

            /**
             * Takes a long, unlike the article's string time fields, so callers must convert
             * between the two forms themselves.
             */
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

            public String getUserQQ() {
                return userQQ;
            }

            public String getUserCity() {
                return userCity;
            }

            /**
             * Uses the is prefix for a primitive boolean, so the bean property is
             * "userOnlineFlag". It is false until the setter is called.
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

            /**
             * Returns 0L if the setter was never called.
             */
            public long getUserLatestCmtTime() {
                return userLatestCmtTime;
            }

            public String getUserProvince() {
                return userProvince;
            }

            /**
             * Returns the stored int as is; it is not recalculated from the start and end markers.
             */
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

            /**
             * Paired with setOId, this forms the property "OId" under bean introspection, not
             * "oId".
             */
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

            /**
             * Reads the author's flag only; the article's flag of the same name is read through
             * NewarticlesEntity.isSyncWithSymphonyClient.
             */
            public boolean isSyncWithSymphonyClient() {
                return syncWithSymphonyClient;
            }

            public String getUserType() {
                return userType;
            }

            /**
             * Returns the role string as set. It is independent of the int returned by
             * getUserAppRole, and nothing here keeps the two consistent.
             */
            public String getUserRole() {
                return userRole;
            }
        }
    }
}
