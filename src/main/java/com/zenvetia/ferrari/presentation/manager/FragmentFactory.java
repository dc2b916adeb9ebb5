package com.zenvetia.ferrari.presentation.manager;

import com.zenvetia.ferrari.presentation.fragment.BaseFragment;
import com.zenvetia.ferrari.presentation.fragment.InfoExercies;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {

    public static final int POSITION_PRACTICE = 0;
    public static final int POSITION_EXAM = 1;

    static Map<Integer, BaseFragment> mFragmentCache = new HashMap<>();

    public static BaseFragment getFragment(int postion) {

        // Cached per position for the process lifetime, so the same instance comes back after the
        // activity is recreated. Position 0 gives the practice messages, 1 the exam messages, and
        // other positions cache null.
        BaseFragment fragment = mFragmentCache.get(postion);
        if (fragment == null) {
            switch (postion) {
                case POSITION_PRACTICE:
                    fragment = new InfoExercies();
                    break;
                case POSITION_EXAM:
                    InfoExercies exam = new InfoExercies();
                    exam.setPositon(POSITION_EXAM);
                    fragment = exam;
                    break;
                default:
                    break;
            }
            mFragmentCache.put(postion, fragment);
        }

        return fragment;

    }

}
