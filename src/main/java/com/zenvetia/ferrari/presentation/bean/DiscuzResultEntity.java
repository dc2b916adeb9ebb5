/*
 * Holds one boolean flag, sc, which reads false until setSc is called.
 */
package com.zenvetia.ferrari.presentation.bean;

public class DiscuzResultEntity {
    public boolean isSc() {
        return sc;
    }

    public void setSc(boolean sc) {
        this.sc = sc;
    }

    private boolean sc;
}
