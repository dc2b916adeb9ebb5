/*
 * Fragment base class with a public show method; the body is empty here.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public void show() {
    }
}
