/*
 * A Volley request that decodes the response body into a given class with Gson. It hands the
 * decoded object to its listener straight from parseNetworkResponse, and deliverResponse does
 * nothing, so the listener is not called a second time. Optional form parameters are returned from
 * getParams, and setUseCache(false) gives each request its own cache key.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.UUID;

/**
 * 自定义请求类
 */
public class GsonRequest<T> extends Request<T> {

	private final Response.Listener<T> mListener;

	// Gson解析类
	private Gson mGson;

	// 解析后所得对象类型
	private Class<T> cls;

	private boolean useCache = true;

	/**
	 * Form fields for the request body; the shorter constructor leaves them null, which Volley
	 * treats as having no body parameters.
	 */
	private Map<String, String> params;

	/**
	 * 构造函数（不带热参数传递）
	 * 
	 * @param method
	 *            请求形式Get、Post、Put、Delete
	 * @param url
	 *            请求Url
	 * @param cls
	 *            解析实体类对象
	 * @param listener
	 *            成功的回调
	 * @param errorListener
	 *            失败的回调
	 */
	public GsonRequest(int method, String url, Class<T> cls, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mListener = listener;
		this.params = null;
		mGson = new Gson();
		this.cls = cls;
	}

	/**
	 * 构造函数(带热参数传递)
	 * 
	 * @param method
	 * @param url
	 * @param cls
	 * @param params
	 * @param listener
	 * @param errorListener
	 */
	public GsonRequest(int method, String url, Class<T> cls, Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mListener = listener;
		this.params = params;
		mGson = new Gson();
		this.cls = cls;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	};

	@Override
	public String getCacheKey() {
		// With caching off, a random UUID is appended to the usual key, e.g. "<key> : <uuid>", so
		// the key never matches a stored entry.
		return useCache ? super.getCacheKey() : String.format("%s : %s", super.getCacheKey(), UUID.randomUUID().toString());
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> result;

		try {
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			T parsedGSON = mGson.fromJson(jsonString, cls);
			LogUtils.e(jsonString);
			if (mListener != null) {
				mListener.onResponse(parsedGSON);
			}
			result = Response.success(parsedGSON, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JsonSyntaxException je) {
			Log.e("tag", "jsonsyntax" + je.getMessage());
			result = Response.error(new ParseError(je));
		}

		return result;
	}

	@Override
	protected void deliverResponse(T t) {
		return;
	}
}
