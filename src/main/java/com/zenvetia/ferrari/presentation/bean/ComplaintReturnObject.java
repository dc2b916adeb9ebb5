/*
 * Only isResult and getMessage are exposed; redirectUrl and id are held but have no getters here.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

/**
 * 投诉和意见反馈的返回：只有通用的result、redirectUrl、message、id，成功时显示message
 */
public class ComplaintReturnObject implements ICommonModel {
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;

    @Override
    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
