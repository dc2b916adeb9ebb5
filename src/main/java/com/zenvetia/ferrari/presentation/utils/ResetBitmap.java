/*
 * Scales a bitmap to w by h pixels with separate horizontal and vertical factors and filtering,
 * e.g. 200 by 100 to 100 by 100 uses factors 0.5 and 1.0, so the aspect ratio is not kept.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 对图片进行重新修改尺寸
 */
public class ResetBitmap {
    public static Bitmap resizeBitmap(Bitmap preBitmap, int w, int h) {
        // 得到图片的宽，高
        int width = preBitmap.getWidth();
        int height = preBitmap.getHeight();
        float scaleWidth = ((float) w) / width;
        float scaleHeight = ((float) h) / height;
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(preBitmap, 0, 0, width, height, matrix, true);
    }

}
