/*
 * Handles a Volley response of an ICommonModel. A successful result goes to the subclass's
 * processReturnObject, a failed one is shown as a toast through a Handler, and a network error is
 * logged and toasted. Subclasses supply processReturnObject and may override getErrorMessage,
 * since onResponse is final.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

public abstract class CommonResponseListener<T extends ICommonModel> implements
		Response.Listener<T>, Response.ErrorListener {

	/**
	 * new Handler() binds to the looper of the thread that constructs this listener, so it must be
	 * built on a thread that has one; error toasts then run on that thread.
	 */
	private Handler handler = new InnerHandler();
	private final static int ERROR_INFO = 0;

	@Override
	public final void onResponse(T response) {
		if (response.isResult()) {
			processReturnObject(response);
		} else {
			Message msg = new Message();
			msg.what = ERROR_INFO;
			Bundle bundle = new Bundle();
			bundle.putString("errorinfo", getErrorMessage(response));
			msg.setData(bundle);
			handler.sendMessage(msg);
			
			System.out.println(getErrorMessage(response));
		}
	}

	protected abstract void processReturnObject(T response);

	protected String getErrorMessage(T response) {
		return "请求数据失败，请重试";
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtils.e("请求数据失败"+error.getMessage());
		Toast.makeText(UIUtils.getContext(), "当前网络不稳定，请稍后重试",
				Toast.LENGTH_SHORT).show();
	}

	public static class InnerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ERROR_INFO:
				Toast.makeText(UIUtils.getContext(),
						msg.getData().getString("errorinfo"),
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}

	}
}
