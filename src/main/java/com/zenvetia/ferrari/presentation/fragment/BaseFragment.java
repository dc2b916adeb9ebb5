package com.zenvetia.ferrari.presentation.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * Empty hook; does nothing unless a subclass overrides it.
     */
    public void show() {
    }
}
