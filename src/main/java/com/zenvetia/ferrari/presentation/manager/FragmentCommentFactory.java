/*
 * Hands out one cached BaseFragment per position and creates it on the first request.
 */
package com.zenvetia.ferrari.presentation.manager;

import com.zenvetia.ferrari.presentation.fragment.BaseFragment;
import com.zenvetia.ferrari.presentation.fragment.InfoExercies;

import java.util.HashMap;
import java.util.Map;

public class FragmentCommentFactory {


    /**
     * Static, so cached fragments live as long as the class does and come back even after the
     * hosting activity is recreated.
     */
    static Map<Integer, BaseFragment> mFragmentCache = new HashMap<>();

    public static BaseFragment getFragment(int postion) {

        BaseFragment fragment = mFragmentCache.get(postion);
        // Positions 0 through 3 each get their own InfoExercies, created once. Any other position
        // caches null, so every later call for it misses and puts null again.
        if (fragment == null) {
            switch (postion) {
                case 0:
                    fragment = new InfoExercies();
                    break;
                case 1:
                    fragment = new InfoExercies();
                    break;
                case 2:
                    fragment = new InfoExercies();
                    break;
                case 3:
                    fragment = new InfoExercies();
                    break;

                default:
                    break;
            }
            mFragmentCache.put(postion, fragment);
        }

        return fragment;

    }

}
