/*
 * Holds one shared set of week-calendar values, an index, a date, a selected date and the current
 * date, in a single lazily created instance, so every caller of getInstance reads and writes the
 * same values.
 */
package com.zenvetia.ferrari.presentation.utils;

import org.joda.time.LocalDateTime;

public class WeekCalendarUtil {

    /**
     * The fields are public and start as 0 or null until set, so they can be changed directly as
     * well as through the setters.
     */
    public int index;
    public LocalDateTime Date;

    public LocalDateTime selectedDate;// 选中时间
    public LocalDateTime currentDate;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public LocalDateTime getDate() {
        return Date;
    }

    public void setDate(LocalDateTime date) {
        Date = date;
    }

    public LocalDateTime getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(LocalDateTime selectedDate) {
        this.selectedDate = selectedDate;
    }

    public LocalDateTime getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(LocalDateTime currentDate) {
        this.currentDate = currentDate;
    }

    private static WeekCalendarUtil mInstance;

    /**
     * Being synchronized, two threads calling this first at the same time still get one shared
     * instance.
     */
    public synchronized static WeekCalendarUtil getInstance() {
        if (mInstance == null) {
            mInstance = new WeekCalendarUtil();
        }
        return mInstance;
    }
}
