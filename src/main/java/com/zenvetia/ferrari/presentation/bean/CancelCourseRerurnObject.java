package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

/**
 * Answer of /dsSignupStudent/deleteReservedCourse. Only the envelope is read: message is
 * shown on success and on failure.
 */
public class CancelCourseRerurnObject implements ICommonModel {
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
