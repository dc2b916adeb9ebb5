/*
 * Detaches a view from its current ViewGroup parent; a null view or a parent that is not a
 * ViewGroup is left alone.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

	/** 把view从它的父控件中移除 */
	public static void removeSelfFromParent(View view) {
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
