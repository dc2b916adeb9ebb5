/*
 * Writes error-level log lines under one app tag; String.valueOf turns a null message into "null".
 */
package com.zenvetia.ferrari.presentation.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

	private static final String TAG = "zenvetia";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
