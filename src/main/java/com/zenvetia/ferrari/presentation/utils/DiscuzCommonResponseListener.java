/*
 * Passes a non-null Volley response to processReturnObject and shows a toast through UIUtils.post
 * when it is null; subclasses must handle network errors themselves.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class DiscuzCommonResponseListener<T> implements Response.Listener<T>,
		Response.ErrorListener {

	@Override
	public abstract void onErrorResponse(VolleyError error);

	@Override
	public final void onResponse(T response) {
		if(response!=null){
			processReturnObject(response);
		}else{
			UIUtils.post(new Runnable(){

				@Override
				public void run() {
					Toast.makeText(UIUtils.getContext(), "服务器返回结果为空",
							Toast.LENGTH_SHORT).show();
				}
				
			});
		}
	}

	protected abstract void processReturnObject(T response);


}
