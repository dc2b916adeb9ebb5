package com.zenvetia.ferrari.presentation.bean;

/**
 * 点赞(/vote/up)的返回结果.
 * sc 为 true 表示点赞成功; 为 false 时 type 说明原因: "0" 表示重复点赞, 其他值表示给自己点赞.
 */
public class PraiseresultEntity {

    private boolean sc;
    private String type;

    public boolean isSc() {
        return sc;
    }

    public String getType() {
        return type;
    }
}
