/*
 * Sets a ListView's adapter on the handler's thread from a message with what 0 that carries the
 * adapter in its bundle under "adapter", the form SendMessageToHandler builds; any other what is
 * ignored.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 不能在子线程更新UI的info列表Handler抽取
 */
public class HandlerForLv extends Handler{

    private static final int UPDATE_UI = 0;

    ListView mListview;
    public HandlerForLv(ListView mListview){
        this.mListview=mListview;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_UI:
                mListview.setAdapter((ListAdapter) msg.getData().get("adapter"));
                break;
            default:
                break;
        }
    }
}
