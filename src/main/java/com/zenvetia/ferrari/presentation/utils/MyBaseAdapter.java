package com.zenvetia.ferrari.presentation.utils;

import android.widget.BaseAdapter;

import java.io.Serializable;

/**
 * 可放进Bundle交给HandlerForLv的列表适配器
 */
public abstract class MyBaseAdapter extends BaseAdapter implements Serializable {
}
