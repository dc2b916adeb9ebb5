/*
 * Shows the imageshow layout and nothing more; it reads no intent extras and sets up no views or
 * listeners.
 */
package com.zenvetia.ferrari.presentation.view;

import android.os.Bundle;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;

public class ShowImageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshow);
    }
}
