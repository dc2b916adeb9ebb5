/*
 * Holds one boolean flag, sc, which reads false until setSc is called.
 */
package com.zenvetia.ferrari.presentation.bean;

public class CommentResultEntity {
    public void setSc(boolean sc) {
        this.sc = sc;
    }
    public boolean isSc() {
        return sc;
    }
    private boolean sc;
}
