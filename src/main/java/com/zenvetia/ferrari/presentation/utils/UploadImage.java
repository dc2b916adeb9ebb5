/*
 * Keeps the logged-in user's avatar as a per-user PNG in app storage and displays it, and uploads
 * avatars and topic images as raw-byte POSTs through the shared Volley queue. Both uploads go
 * through upload(), which parses the JSON reply and reports to an UploadListener. The avatar path
 * then stores the returned URL in ZenvetiaCommonConfig and in the "config" preferences, while the
 * image path appends it to uploadedUrls. avatarFile, saveBitmap, readBitmap and
 * uploadImageUseBitmap do nothing when there is no oId.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenvetia.ferrari.presentation.manager.MyBaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 头像的本地保存和显示，头像和话题图片的上传。
 * <p>
 * 上传是一次POST，请求体就是图片的字节（Content-Type为image/png或image/jpeg），服务器返回
 * application/json：{"result":true,"message":"","url":"http://..."}
 * <ul>
 * <li>头像：DOMAIN_NAME + "/upload/avatar?userId=" + 登录用户的oId</li>
 * <li>话题图片：DISCUZ_NAME + "/upload/image"</li>
 * </ul>
 * 回调都在主线程执行。
 */
public class UploadImage {

    /**
     * 已上传的话题图片地址，每张上传成功后加入，由调用者在开始上传一组图片前clear
     */
    public static List<String> uploadedUrls = new ArrayList<>();

    /**
     * 头像上传完成的回调
     */
    public interface UploadAvatarFinishCallBack {
        void FinishCallBack();
    }

    /**
     * 话题图片上传完成的回调，每上传成功一张调用一次，参数是到目前为止上传成功的地址
     */
    public interface UploadImageFinishCallBack {
        /**
         * The list passed in is the shared uploadedUrls itself, so later successes keep changing
         * it.
         */
        void FinishCallBack(List<String> imageUrls);
    }

    /**
     * 当前用户的头像文件，在应用的files目录下，按用户区分；未登录时为null
     */
    private static File avatarFile() {
        String oId = ZenvetiaCommonConfig.getInstance().getOId();
        if (TextUtils.isEmpty(oId)) {
            return null;
        }
        // Uri.encode keeps characters such as '/' in the id from acting as path separators, e.g.
        // "a/b" becomes the name avatar_a%2Fb.png.
        return new File(UIUtils.getContext().getFilesDir(), "avatar_" + Uri.encode(oId) + ".png");
    }

    /**
     * 把裁剪后的头像保存为PNG
     */
    public static void saveBitmap(Bitmap bitmap) {
        File file = avatarFile();
        if (file == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e("头像保存失败 " + e.getMessage());
        } finally {
            // Closing in finally releases the file even when compress or flush fails.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 显示当前用户的头像：先用本地保存的，没有时用服务器上的头像地址
     */
    public static void readBitmap(ImageView iv) {
        File file = avatarFile();
        if (file == null) {
            return;
        }
        // A file that exists but fails to decode falls through to the server URL instead of
        // leaving the view unchanged.
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                iv.setImageBitmap(bitmap);
                return;
            }
        }
        String url = ZenvetiaCommonConfig.getInstance().getUserAvatarURL();
        if (!TextUtils.isEmpty(url)) {
            // executeFillPic also sets the view's tag to this URL.
            HttpUtil.executeFillPic(url, iv);
        }
    }

    /**
     * 上传头像，成功后记下服务器返回的头像地址，再回调
     */
    public static void uploadImageUseBitmap(Bitmap bitmap, Context context, final UploadAvatarFinishCallBack callBack) {
        String oId = ZenvetiaCommonConfig.getInstance().getOId();
        // Without a user no request is made and callBack never fires.
        if (TextUtils.isEmpty(oId)) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The user id is encoded so it stays a single query value.
        String url = CommonConstants.DOMAIN_NAME + "/upload/avatar?userId=" + Uri.encode(oId);

        upload(url, out.toByteArray(), "image/png", new UploadListener() {
            @Override
            public void onSuccess(String imageUrl) {
                ZenvetiaCommonConfig.getInstance().setUserAvatarURL(imageUrl);
                // 和登录时一样，头像地址也存进"config"，下次启动时读取
                SharedPreferences sp = UIUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                sp.edit().putString("avatar", imageUrl).apply();
                // Called after both stores, so the callback can already read the new address.
                callBack.FinishCallBack();
            }

            @Override
            public void onFailure(String message) {
                // On failure callBack is not called; only a toast is shown.
                Toast.makeText(UIUtils.getContext(), TextUtils.isEmpty(message) ? "头像上传失败" : message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 上传一张话题图片，成功后把地址加入uploadedUrls，再把uploadedUrls交给回调
     */
    public static void uploadImageUsePath(String path, Context context, final UploadImageFinishCallBack callBack) {
        byte[] data;
        try {
            // The whole file is read into memory before the request is built.
            data = readFile(new File(path));
        } catch (IOException e) {
            LogUtils.e("图片读取失败 " + path);
            Toast.makeText(UIUtils.getContext(), "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The suffix test ignores case: "a.PNG" is sent as image/png, while any other name, e.g.
        // "a.gif", goes as image/jpeg.
        String contentType = path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        String url = CommonConstants.DISCUZ_NAME + "/upload/image";

        upload(url, data, contentType, new UploadListener() {
            @Override
            public void onSuccess(String url) {
                // Addresses accumulate across calls until the caller clears the list.
                uploadedUrls.add(url);
                callBack.FinishCallBack(uploadedUrls);
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(UIUtils.getContext(), TextUtils.isEmpty(message) ? "图片上传失败" : message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads in 8 KB chunks until read returns -1, and closes the stream in finally even when a
     * read throws.
     */
    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * 取字符串字段，缺少或为null时返回null
     */
    private static String getString(JSONObject object, String name) {
        // Without the isNull check, optString would turn {"url":null} into the string "null"; here
        // missing and null fields both give null.
        return object.isNull(name) ? null : object.optString(name);
    }

    /**
     * 上传结果，在主线程回调
     */
    private interface UploadListener {
        void onSuccess(String url);

        void onFailure(String message);
    }

    /**
     * POST图片字节，解析{"result":..,"message":..,"url":..}
     */
    private static void upload(final String url, final byte[] body, final String contentType, final UploadListener listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                // Volley在主线程交付
                LogUtils.e(json);
                try {
                    JSONObject object = new JSONObject(json);
                    String imageUrl = getString(object, "url");
                    // Success needs result true and a non-empty url; {"result":true,"url":""} is
                    // reported as a failure with the server's message.
                    if (object.optBoolean("result") && !TextUtils.isEmpty(imageUrl)) {
                        listener.onSuccess(imageUrl);
                    } else {
                        // message may be null, and the callers then fall back to their own default
                        // text.
                        listener.onFailure(getString(object, "message"));
                    }
                } catch (JSONException e) {
                    LogUtils.e("上传返回解析失败 " + json);
                    // A reply that is not JSON is passed on as a failure with no message.
                    listener.onFailure(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e("上传失败 " + url + " " + error);
                // Every Volley error, such as a timeout, an error status or no connection, gets
                // this same fixed message.
                listener.onFailure("当前网络不稳定，请稍后重试");
            }
        }) {
            // Overriding the content type and the body sends the image bytes as they are instead
            // of form-encoded parameters.
            @Override
            public String getBodyContentType() {
                return contentType;
            }

            @Override
            public byte[] getBody() {
                return body;
            }
        };
        // An upload reply is never stored in or served from the cache.
        request.setShouldCache(false);
        // Shares HttpUtil's tag, so it is grouped with the app's other requests in the queue.
        request.setTag(HttpUtil.TAG);
        MyBaseApplication.getQueue().add(request);
    }
}
