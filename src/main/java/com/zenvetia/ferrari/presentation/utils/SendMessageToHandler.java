/*
 * Wraps an adapter in a message with what 0 and the bundle key "adapter", the exact pair
 * HandlerForLv reads, and sends it to the given handler.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class SendMessageToHandler {

    private static final int UPDATE_UI = 0;

     public  static void sendMessage(MyBaseAdapter adapter, Handler handler){
         Message message = new Message();
         message.what = UPDATE_UI;
         Bundle bundle = new Bundle();
         bundle.putSerializable("adapter", adapter);
         message.setData(bundle);
         handler.sendMessage(message);
     }
}
