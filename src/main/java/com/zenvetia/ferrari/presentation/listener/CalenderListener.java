/*
 * Subclasses receive a chosen Joda LocalDateTime through onSelectDate and a no-argument
 * onSelectPicker event.
 */
package com.zenvetia.ferrari.presentation.listener;

import org.joda.time.LocalDateTime;

/**
 * description :定义一个回调事件
 */
public abstract class CalenderListener {
    public abstract void onSelectDate(LocalDateTime date);

    public abstract void onSelectPicker();
}
