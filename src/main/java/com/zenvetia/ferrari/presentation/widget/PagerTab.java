package com.zenvetia.ferrari.presentation.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 页签条: one tab per page of a ViewPager, titled with the adapter's page title. The tab of the
 * current page is drawn in the main colour, the others in gray; tapping a tab shows its page.
 * The pager's page events are passed on to the listener set with setOnPageChangeListener.
 */
public class PagerTab extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int COLOR_NORMAL = 0xFF757575;

    private final int mColorSelected;
    private final List<TextView> mTabs = new ArrayList<>();
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mColorSelected = ContextCompat.getColor(context, R.color.maincolor);
    }

    /**
     * Builds the tabs from the pager's adapter (which must be set already) and follows the
     * pager's current page from then on.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        viewPager.addOnPageChangeListener(this);

        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setClickable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
        select(viewPager.getCurrentItem());
    }

    /**
     * Receives the pager's page events after the tabs have followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Highlights the tab at position and resets the others.
     */
    private void select(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? mColorSelected : COLOR_NORMAL);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
