/*
 * Builds the exam page for a pager position: 0 gives SubjectOneFragment, 1 gives
 * SubjectFourFragment, and anything else gives null.
 */
package com.zenvetia.ferrari.presentation.manager;

import com.zenvetia.ferrari.presentation.fragment.BaseFragment;
import com.zenvetia.ferrari.presentation.fragment.SubjectFourFragment;
import com.zenvetia.ferrari.presentation.fragment.SubjectOneFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentExamFactory {


    static Map<Integer, BaseFragment> mFragmentCache = new HashMap<>();

    public static BaseFragment getFragment(int postion) {

        // A new instance is made on every call, so asking twice for one position gives two
        // distinct fragments.
        BaseFragment fragment = null;
        switch (postion) {
            case 0:
                fragment = new SubjectOneFragment();
                break;
            case 1:
            fragment = new SubjectFourFragment();
             break;

            default:
                break;
        }
        return fragment;

    }

}
