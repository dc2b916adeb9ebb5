/*
 * Models a response made of status fields and a payload of article lists. result, redirectUrl,
 * message and id sit at the top level, and returnObject groups five lists that all hold
 * CourseEntity: four course lists and a diary list. isResult lets shared ICommonModel code check
 * the status flag without knowing the payload type, and the outer class is also Serializable.
 * Every accessor only assigns or returns its field, so lists and nested objects are shared by
 * reference, not copied.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.io.Serializable;
import java.util.List;

public class ArticleReturnObject implements ICommonModel, Serializable {
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    /**
     * Stays null until setReturnObject runs, so a response without a payload reads back as null
     * here.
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
     * The one ICommonModel method shown here; it returns false when setResult was never called.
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

    public ReturnObjectEntity getReturnObject() {
        return returnObject;
    }

    /**
     * All five lists share one item type, so a caller chooses what to show by which getter it
     * calls, not by the items. Any list left unset reads as null, which is a different state from
     * an empty list.
     */
    public static class ReturnObjectEntity {
        private List<CourseEntity> course1;
        private List<CourseEntity> course2;
        private List<CourseEntity> course3;
        private List<CourseEntity> course4;
        private List<CourseEntity> diary;

        public void setCourse4(List<CourseEntity> course4) {
            this.course4 = course4;
        }

        public void setDiary(List<CourseEntity> diary) {
            this.diary = diary;
        }

        public void setCourse3(List<CourseEntity> course3) {
            this.course3 = course3;
        }

        public void setCourse2(List<CourseEntity> course2) {
            this.course2 = course2;
        }

        public void setCourse1(List<CourseEntity> course1) {
            this.course1 = course1;
        }

        public List<CourseEntity> getCourse4() {
            return course4;
        }

        public List<CourseEntity> getDiary() {
            return diary;
        }

        public List<CourseEntity> getCourse3() {
            return course3;
        }

        public List<CourseEntity> getCourse2() {
            return course2;
        }

        public List<CourseEntity> getCourse1() {
            return course1;
        }

    }

    /**
     * One article entry. It carries two image strings, picture and mobilePicture, and nothing here
     * chooses between them. folderId and articleId are ints and read as 0 when never set.
     */
    public static class CourseEntity {
        private int folderId;
        private String folderName;
        private String title;
        private String picture;
        private String mobilePicture;
        private int articleId;
        /**
         * Kept as the received string; nothing in this class parses or formats it.
         */
        private String createTime;
        private String articleUrl;

        /**
         * articleUrl's accessors come first, but like the others they only read or assign the
         * field, with no check.
         */
        public String getArticleUrl() {
            return articleUrl;
        }

        public void setArticleUrl(String articleUrl) {
            this.articleUrl = articleUrl;
        }

        public void setFolderId(int folderId) {
            this.folderId = folderId;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setMobilePicture(String mobilePicture) {
            this.mobilePicture = mobilePicture;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getFolderId() {
            return folderId;
        }

        public String getFolderName() {
            return folderName;
        }

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public String getMobilePicture() {
            return mobilePicture;
        }

        public int getArticleId() {
            return articleId;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
