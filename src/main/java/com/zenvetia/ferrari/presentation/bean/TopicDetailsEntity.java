package com.zenvetia.ferrari.presentation.bean;

import java.util.List;

/**
 * Plain mutable holder for one topic: the sc flag plus one article. There is no explicit
 * constructor, so the implicit no-arg one applies and every field starts at its Java default:
 * false, 0, 0L, 0.0 or null. No setter in this file or its nested classes validates, copies or
 * normalises its argument. Fields are neither volatile nor synchronized, so a value written on one
 * thread is only guaranteed visible on another through some outside happens-before edge.
 */
public class TopicDetailsEntity {

    /**
     * Defaults to false. A reader cannot tell a value that was never set from one explicitly set
     * to false.
     */
    private boolean sc;
    /**
     * Stays null until setArticle is called. Chained calls such as getArticle().getComments() need
     * a null check first.
     */
    private ArticleEntity article;

    public void setSc(boolean sc) {
        this.sc = sc;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
    }

    public boolean isSc() {
        return sc;
    }

    /**
     * Returns the stored reference itself. Changes made through the returned object are visible
     * through this entity as well.
     */
    public ArticleEntity getArticle() {
        return article;
    }

    /**
     * A static nested class, so it can be created without an enclosing TopicDetailsEntity and does
     * not keep one reachable. Like the outer class, it only stores what it is given.
     */
    public static class ArticleEntity {

        /**
         * The author object is held separately from the flat articleAuthorId, articleAuthorName,
         * articleAuthorEmail and articleAuthorThumbnailURL fields below. Nothing here keeps the
         * two in step, so updating one side leaves the other unchanged.
         */
        private ArticleAuthorEntity articleAuthor;
        /**
         * Article times are kept as Strings exactly as set and are never parsed. The author and
         * commenter times are longs instead. Comparing these Strings orders them by time only when
         * every value shares one fixed-width format.
         */
        private String articleCreateTime;
        private String articleIP;
        /**
         * Like every int field here, an unset value reads as 0, the same as an explicit 0. Any int
         * is accepted, including negatives.
         */
        private int articleEditorType;
        /**
         * Reads 0.0 until set. No range is checked.
         */
        private double articleRandomDouble;
        private String articleAuthorId;
        /**
         * Counters are plain ints with no lower bound. Callers that add to them can overflow past
         * 2,147,483,647 into negative values.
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
        /**
         * Independent of comments. A count of 12 with a list of 5 entries, or with a null list, is
         * stored without complaint. Use comments.size() when the loaded entries are what matter.
         */
        private int articleCommentCount;
        private int articleCollectCnt;
        private String articleTitle;
        private String articleAuthorEmail;
        /**
         * One String as given. Nothing in this class splits it or trims it.
         */
        private String articleTags;
        /**
         * The accessors are spelled getOId and setOId. JavaBeans introspection keeps a name
         * unchanged when its first two letters are capitals, so it reports the property as "OId"
         * and not "oId". Field-based and accessor-based binding therefore see different names. The
         * same applies to the oId fields in the nested classes.
         */
        private String oId;
        private String clientArticleId;
        private String articleRewardContent;
        /**
         * Stored as a String and never parsed here, so non-numeric text is accepted. Sorting by it
         * numerically needs a parse at the call site, and that parse has to cope with null and
         * malformed values.
         */
        private String redditScore;
        private String articleUpdateTime;
        private int articleStatus;
        private int articleHeat;
        /**
         * This flag is independent of the field with the same name on ArticleAuthorEntity. Setting
         * one does not touch the other.
         */
        private boolean syncWithSymphonyClient;
        private String articlePermalink;
        private String articleCity;
        /**
         * Null until set, which is different from an empty list. Callers must handle both.
         */
        private List<CommentsEntity> comments;
        /**
         * contentText and contentPictures are separate fields. Nothing in this class derives them
         * from articleContent or refreshes them when it changes, so setting articleContent leaves
         * both as they were.
         */
        private String contentText;
        private List<String> contentPictures;

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        /**
         * Returns the live list. Adding to or removing from it changes this entity.
         */
        public List<String> getContentPictures() {
            return contentPictures;
        }

        /**
         * Keeps the caller's list reference without copying it. Later changes to that list show up
         * here, and passing null clears the field.
         */
        public void setContentPictures(List<String> contentPictures) {
            this.contentPictures = contentPictures;
        }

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

        /**
         * Sets only articleContent. contentText and contentPictures keep their previous values.
         */
        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        /**
         * Does not look at comments. The two values can disagree.
         */
        public void setArticleCommentCount(int articleCommentCount) {
            this.articleCommentCount = articleCommentCount;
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

        public void setArticleAuthor(ArticleAuthorEntity articleAuthor) {
            this.articleAuthor = articleAuthor;
        }

        /**
         * Stores the list reference as given, with no copy and no null check. Callers that keep
         * the list keep sharing it with this entity.
         */
        public void setComments(List<CommentsEntity> comments) {
            this.comments = comments;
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

        public int getArticleCommentCount() {
            return articleCommentCount;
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

        /**
         * Null until setArticleAuthor is called.
         */
        public ArticleAuthorEntity getArticleAuthor() {
            return articleAuthor;
        }

        /**
         * Returns the stored list or null, never a copy. Iterating it without a null check fails
         * on an entity where it was never set.
         */
        public List<CommentsEntity> getComments() {
            return comments;
        }

        /**
         * Has exactly the same field set as CommentsEntity.CommenterEntity, but the two are
         * unrelated types. An instance of one cannot be assigned or passed where the other is
         * expected. A field added to or renamed in one class has to be repeated by hand in the
         * other if the two shapes are meant to match.
         */
        public static class ArticleAuthorEntity {

            private String userQQ;
            private String userCity;
            private boolean userOnlineFlag;
            private String userPassword;
            private int userAppRole;
            private int userStatus;
            /**
             * The streak start and end values are separate ints. No check ties start to end or to
             * the matching streak length, so for example start 20, end 10 and streak 3 are all
             * accepted together.
             */
            private int userLongestCheckinStreakEnd;
            private String userB3Key;
            /**
             * The long time fields hold values beyond the int limit of 2,147,483,647. Narrowing
             * them to int would wrap such values. An unset value reads as 0L.
             */
            private long userLatestCmtTime;
            private String userProvince;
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
            /**
             * A separate field from ArticleEntity.oId and CommentsEntity.oId. Matching names
             * across these nested classes does not mean the values match.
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
             * Independent of the article-level flag with the same name.
             */
            private boolean syncWithSymphonyClient;
            /**
             * userType and userRole are Strings, while userAppRole is an int. The three are set
             * separately, and nothing here keeps them consistent with one another.
             */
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

        /**
         * One entry in ArticleEntity.comments. Like the other beans it only stores what it is
         * given, and the list holding it is not consulted by any of its setters.
         */
        public static class CommentsEntity {

            /**
             * Kept as a plain String. No check is made that it equals the oId of the ArticleEntity
             * whose list holds this comment.
             */
            private String commentOnArticleId;
            private String commentSharpURL;
            private String commentIP;
            private String commentAuthorId;
            /**
             * A String, while the commenter's time fields are longs. The two are not converted
             * into each other here.
             */
            private String commentCreateTime;
            private String commentAuthorURL;
            private String oId;
            private String commentAuthorEmail;
            private String commentContent;
            private int commentStatus;
            /**
             * Null until setCommenter is called. The flat commentAuthorId, commentAuthorName,
             * commentAuthorEmail, commentAuthorURL and commentAuthorThumbnailURL fields are stored
             * separately and are not filled from it.
             */
            private CommenterEntity commenter;
            private String commentAuthorName;
            private String timeAgo;
            /**
             * Kept as given. Nothing here looks it up among the oId values of other comments, so a
             * value that matches no comment in the list is still accepted.
             */
            private String commentOriginalCommentId;
            private String commentAuthorThumbnailURL;

            /**
             * Accepts any value, including one that does not match the enclosing article.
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
             * Stores the reference as given. A shared commenter object changed elsewhere is seen
             * through every comment that holds it.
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

            /**
             * Declared inside the static class CommentsEntity, so outside code refers to it as
             * TopicDetailsEntity.ArticleEntity.CommentsEntity.CommenterEntity. It can be created
             * on its own, with no comment or article instance. Its fields mirror
             * ArticleAuthorEntity field for field but share no code with it.
             */
            public static class CommenterEntity {

                private String userQQ;
                private String userCity;
                private boolean userOnlineFlag;
                private String userPassword;
                private int userAppRole;
                private int userStatus;
                /**
                 * Like the author's streak values, start, end and length are not checked against
                 * each other.
                 */
                private int userLongestCheckinStreakEnd;
                private String userB3Key;
                /**
                 * Kept as a long so values beyond the int limit of 2,147,483,647 fit. An unset
                 * value reads as 0L.
                 */
                private long userLatestCmtTime;
                private String userProvince;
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
                /**
                 * A different field from the enclosing comment's oId and from any article oId.
                 * Equal names do not imply equal values.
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
                 * Independent of both the article-level and the author-level flags with this name.
                 */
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
}
