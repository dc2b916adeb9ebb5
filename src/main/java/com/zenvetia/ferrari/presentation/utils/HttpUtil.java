/*
 * Builds Volley requests from a base address plus a path and adds each to the application's shared
 * queue under the tag "tag". The JSON helpers create GsonRequests parsed into the given class, and
 * pass one listener object as both the success and the error callback. All three JSON helpers go
 * through add(), so caching and tagging are set the same way; image loads decode straight into an
 * ImageView.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.zenvetia.ferrari.presentation.einterface.ICommonModel;
import com.zenvetia.ferrari.presentation.manager.MyBaseApplication;

import java.util.Map;

/**
 * 网络请求：服务器地址 + path，请求都打上"tag"，放进应用的请求队列
 */
public class HttpUtil {

	public static final String TAG = "tag";

	public static <T extends ICommonModel> void executeGet(String path, boolean useCache, Class<T> cls, CommonResponseListener<T> listener) {
		add(new GsonRequest<T>(Request.Method.GET, CommonConstants.DOMAIN_NAME + path, cls, listener, listener), useCache);
	}

	public static <T extends ICommonModel> void executePost(String path, Map<String, String> params, boolean useCache, Class<T> cls, CommonResponseListener<T> listener) {
		add(new GsonRequest<T>(Request.Method.POST, CommonConstants.DOMAIN_NAME + path, cls, params, listener, listener), useCache);
	}

	/**
	 * Uses DISCUZ_NAME instead of DOMAIN_NAME, and places no ICommonModel bound on the result
	 * type.
	 */
	public static <T> void executeDiscuzPost(String path, Map<String, String> params, boolean useCache, Class<T> cls, DiscuzCommonResponseListener<T> listener) {
		add(new GsonRequest<T>(Request.Method.POST, CommonConstants.DISCUZ_NAME + path, cls, params, listener, listener), useCache);
	}

	private static void add(GsonRequest<?> request, boolean useCache) {
		// useCache is passed both to GsonRequest's own setUseCache and to Volley's setShouldCache,
		// so one flag drives both.
		request.setUseCache(useCache);
		request.setShouldCache(useCache);
		request.setTag(TAG);
		MyBaseApplication.getQueue().add(request);
	}

	/**
	 * Passing 0 for both limits makes Volley decode the image at its full size.
	 */
	public static void executeFillPic(String url, ImageView iv) {
		executeFillPic(url, iv, 0, 0);
	}

	/** 图片加到grid里再加载 */
	public static void executeFillPic(String url, ImageView iv, GridLayout grid) {
		// The view joins the grid before loading starts, so it is placed even when the url is
		// empty or the load fails.
		grid.addView(iv);
		executeFillPic(url, iv);
	}

	public static void executeFillPic(final String url, final ImageView iv, int maxWidth, int maxHeight) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// 列表复用的控件只接收最后一次请求的图片
		iv.setTag(url);
		ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				// Example: a recycled view asked first for A and then for B carries tag B, so A's
				// late bitmap is dropped.
				if (url.equals(iv.getTag())) {
					iv.setImageBitmap(bitmap);
				}
			}
		}, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the view keeps whatever image it already had.
				LogUtils.e("图片加载失败 " + url);
			}
		});
		request.setTag(TAG);
		MyBaseApplication.getQueue().add(request);
	}
}
