package com.zenvetia.ferrari.presentation.bean;

/**
 * sc starts false, so an unset result reads the same as false.
 */
public class CommentResultEntity {
    public void setSc(boolean sc) {
        this.sc = sc;
    }
    public boolean isSc() {
        return sc;
    }
    private boolean sc;
}
