/*
 * Opens LoadWebViewActivity with the page address and title as the "url" and "title" extras.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvetia.ferrari.presentation.view.LoadWebViewActivity;

/**
 * 打开网页界面
 */
public class StartActivityToLoadWebview {

	public void toLoadWebview(Context context, String url, String title) {
		Intent intent = new Intent(context, LoadWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
