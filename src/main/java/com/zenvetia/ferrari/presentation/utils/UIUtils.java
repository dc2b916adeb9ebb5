/*
 * Static helpers built on the application context and main-thread handler from MyBaseApplication.
 * They inflate layouts, read string arrays, post work to the main thread, start activities and
 * show toasts from any thread.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.manager.MyBaseApplication;

/**
 * 界面相关的工具方法
 */
public class UIUtils {

	/** 屏幕宽高，由MainActivity写入 */
	public static int screenWidth;
	public static int screenHeight;

	public static Context getContext() {
		return MyBaseApplication.getContext();
	}

	public static View inflate(int layoutId) {
		// With no parent given, the root view's layout_ attributes are not applied until it is
		// added to a parent.
		return View.inflate(getContext(), layoutId, null);
	}

	/** 在主线程执行 */
	public static boolean post(Runnable runnable) {
		// Returns false when the handler could not queue the runnable.
		return MyBaseApplication.getHandler().post(runnable);
	}

	public static String[] getStringArray(int resId) {
		return getContext().getResources().getStringArray(resId);
	}

	/** 从前台Activity启动，没有时用应用上下文新开任务 */
	public static void startActivity(Intent intent) {
		// Starting from the foreground activity keeps the new screen in the current task.
		Activity activity = BaseActivity.getForengroundActivity();
		if (activity != null) {
			activity.startActivity(intent);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		}
	}

	public static void showToastBug(final String text) {
		post(new Runnable() {
			@Override
			public void run() {
				// Posting lets background threads call this, since the toast is then created and
				// shown on the main thread.
				Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
