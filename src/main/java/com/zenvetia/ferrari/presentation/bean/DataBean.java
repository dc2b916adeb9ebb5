package com.zenvetia.ferrari.presentation.bean;

/**
 * 一条信息: s1 标题, s2 时间, s3 内容.
 */
public class DataBean {

    private String s1;
    private String s2;
    private String s3;

    public DataBean(String s1, String s2, String s3) {
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
    }

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }

    public String getS3() {
        return s3;
    }
}
