/*
 * Disables a button during a countdown and shows the whole seconds left on it, then restores its
 * enabled state and text. The text is captured when the timer is constructed, so it must be the
 * idle label at that moment.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可用并显示剩余秒数，结束后恢复可用和原来的文字
 */
public class CountTimer extends CountDownTimer {

    private Button button;
    /**
     * 按钮原来的文字，在创建时记下
     */
    private CharSequence label;

    /**
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 多少毫秒刷新一次
     * @param button            倒计时控制的按钮
     */
    public CountTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // Read once here, so a text set on the button after construction is not what onFinish
        // restores.
        this.label = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // 向上取整，开始时显示60而不是59
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText(label);
        button.setEnabled(true);
    }
}
