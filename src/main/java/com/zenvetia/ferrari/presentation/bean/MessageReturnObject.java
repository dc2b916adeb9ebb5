/*
 * Models the SMS-code response. Besides the envelope, only isResult and getRandomCode are
 * readable, and randomCode is null until set.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

/**
 * 发送短信验证码的返回：通用的result、redirectUrl、message、id，验证码randomCode在最外层
 */
public class MessageReturnObject implements ICommonModel {
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    /**
     * 服务器发出的验证码，登录时和输入的验证码比对
     */
    private String randomCode;

    @Override
    public boolean isResult() {
        return result;
    }

    public String getRandomCode() {
        return randomCode;
    }
}
