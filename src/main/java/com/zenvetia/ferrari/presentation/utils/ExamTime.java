package com.zenvetia.ferrari.presentation.utils;

/**
 * 考试用时: the minutes and seconds elapsed in a mock exam. The exam timer updates it every
 * second, and submitting stores its values.
 */
public class ExamTime {

    private int minute;
    private int second;

    public ExamTime(int minute, int second) {
        this.minute = minute;
        this.second = second;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
