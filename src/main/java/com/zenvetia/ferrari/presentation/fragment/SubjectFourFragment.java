/*
 * Supplies a BaseFragment page whose view is the exam_subjectone layout, inflated with the
 * activity as context and no parent.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.utils.LogUtils;

public class SubjectFourFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = View.inflate(getActivity(), R.layout.exam_subjectone, null);
        // Logs at error level on every view creation, so it shows how often the host rebuilds this
        // page, not only the first time.
        LogUtils.e("科目四初始化了");
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
