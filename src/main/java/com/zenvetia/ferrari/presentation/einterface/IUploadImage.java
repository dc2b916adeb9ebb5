/*
 * Declares a registry of IEditInfoCallBack observers; notifyObservers is the method that passes a
 * Bitmap to them.
 */
package com.zenvetia.ferrari.presentation.einterface;

import android.graphics.Bitmap;

public interface IUploadImage {
    void addObserver(IEditInfoCallBack observer);

    void notifyObservers(Bitmap bitmap);

    void removeObserver(IEditInfoCallBack observer);
}
