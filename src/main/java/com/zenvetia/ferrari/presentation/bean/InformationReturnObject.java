/*
 * Models the latest-news response. Both the outer class and ReturnObjectEntity are Serializable,
 * because Java serialization of the list also serializes each article, so every element type must
 * be Serializable too.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

import java.io.Serializable;
import java.util.List;

/**
 * 最新资讯的返回：通用的result、redirectUrl、message、id，returnObject是文章列表。
 * Serializable，因为InformationActivity把它放进Bundle交给Handler
 */
public class InformationReturnObject implements ICommonModel, Serializable {
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    /**
     * 没有返回时为null
     */
    private List<ReturnObjectEntity> returnObject;

    @Override
    public boolean isResult() {
        return result;
    }

    /**
     * Returns the field itself, so callers share the same list. Check it for null before
     * iterating.
     */
    public List<ReturnObjectEntity> getReturnObject() {
        return returnObject;
    }

    /**
     * 一篇文章：标题、图片地址、文章地址（都是完整的url）
     */
    public static class ReturnObjectEntity implements Serializable {
        private String title;
        private String picture;
        private String articleUrl;

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public String getArticleUrl() {
            return articleUrl;
        }
    }
}
