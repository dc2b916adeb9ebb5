/*
 * Declares a callback that hands a Bitmap to updateInfoCallBack.
 */
package com.zenvetia.ferrari.presentation.einterface;

import android.graphics.Bitmap;

public interface IEditInfoCallBack {
    void updateInfoCallBack(Bitmap bitmap);
}
