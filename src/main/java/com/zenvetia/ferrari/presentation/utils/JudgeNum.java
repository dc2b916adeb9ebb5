/*
 * Checks whether a string is 11 digits starting with 1; null gives false.
 */
package com.zenvetia.ferrari.presentation.utils;

/**
 * 判断输入的号码
 */
public class JudgeNum {

    /**
     * 是否手机号：11位数字，以1开头
     */
    public static boolean isMobileNum(String num) {
        return num != null && num.matches("1\\d{10}");
    }
}
