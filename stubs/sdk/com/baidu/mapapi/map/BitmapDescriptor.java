// Stand-in for the map SDK's BitmapDescriptor: a marker icon taken from a drawable resource,
// decoded the first time the map draws it; recycle() frees the bitmap, after which markers using
// it are drawn as plain dots.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;
    private boolean recycled;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** 取图标位图（第一次用时解码）；回收后返回null */
    Bitmap getBitmap(Resources res) {
        if (recycled) {
            return null;
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(res, resId);
        }
        return bitmap;
    }

    /** 释放图标位图 */
    public void recycle() {
        recycled = true;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
