/*
 * A plain immutable holder: the constructor fixes all three strings, there are no setters, and a
 * null is stored as given.
 */
package com.zenvetia.ferrari.presentation.bean;

/**
 * 一条信息: 标题, 时间, 内容.
 */
public class DataBean {

    private String title;
    private String time;
    private String content;

    public DataBean(String title, String time, String content) {
        this.title = title;
        this.time = time;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
