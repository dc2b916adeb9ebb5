package com.zenvetia.ferrari.presentation.bean;

/**
 * sc is false until set; unset and false look the same.
 */
public class DiscuzResultEntity {
    public boolean isSc() {
        return sc;
    }

    public void setSc(boolean sc) {
        this.sc = sc;
    }

    private boolean sc;
}
