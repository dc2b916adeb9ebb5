package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

/**
 * Answer of /campaign/spreadStudent/register. Only the envelope is read: message is shown
 * when result is false.
 */
public class ConsultReturnObject implements ICommonModel {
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
