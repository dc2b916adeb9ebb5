/*
 * Runs three inflated guide pages in a ViewPager with a three-dot indicator row. onCreate reads
 * the stored flag before building anything. On the guide path initPager fills viewList before
 * initView hands it to the adapter, and initDots comes after initView because mDots is only found
 * there. Paging rebuilds the dots and, on the last page, swaps them for the enter button. Either
 * button opens MainActivity and stores the flag as false, so later launches pass straight through.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding pager shown only while "isFirstUse" in the "zenvetia" preferences is true. Otherwise
 * it goes straight to MainActivity.
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private LinearLayout mDots;
    private Button mButton;
    private Button mSkip;
    private View dot1;
    private View dot2;
    private List<View> viewList = new ArrayList<>();
    SharedPreferences sp;
    /**
     * Only a default; onCreate replaces it with the stored value, which is true while the key has
     * never been written.
     */
    private boolean isFirstUse =true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("zenvetia",MODE_PRIVATE);
         isFirstUse = sp.getBoolean("isFirstUse", true);
       if(isFirstUse){
           setContentView(R.layout.splashacticity);
           initPager();
           initView();
           initDots();
       }else{
           //进入主页面
           Intent intent = new Intent(this,MainActivity.class);
           startActivity(intent);
           // Finishing here keeps this screen off the back stack, so back from MainActivity does
           // not return to it.
           finish();
       }
    }

    //初始化ViewPager
    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        mDots = (LinearLayout) findViewById(R.id.guide_dots);
        mButton = (Button) findViewById(R.id.guide_btn);
        mSkip = (Button) findViewById(R.id.button);
        mSkip.setOnClickListener(this);
        mButton.setOnClickListener(this);
        mViewPager.setAdapter(new MyViewPagerAdapter(viewList));
        mViewPager.setOnPageChangeListener(this);
    }

    //初始化点
    private void initDots() {
        // Starting state for page 0: a dot_1 view marks the current page and dot_2 views mark the
        // others.
        mDots.addView(UIUtils.inflate(R.layout.dot_1));
        mDots.addView(UIUtils.inflate(R.layout.dot_2));
        mDots.addView(UIUtils.inflate(R.layout.dot_2));
    }

    //初始化指引界面
    private void initPager() {

        viewList.add(UIUtils.inflate(R.layout.guideview_1));
        viewList.add(UIUtils.inflate(R.layout.guideview_2));
        viewList.add(UIUtils.inflate(R.layout.guideview_3));

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.e("界面被选择了" + position);
        // With three views the last index is 2, so page 2 hides the dots and shows the enter
        // button; moving back to page 0 or 1 restores the dots.
        if (position == viewList.size() - 1) {
            mDots.setVisibility(View.GONE);
            mButton.setVisibility(View.VISIBLE);
        } else {
            mDots.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.GONE);

            // The row is rebuilt on each page change: page 0 highlights the first of three dots
            // and page 1 the second. The third is never highlighted because page 2 hides the row.
            if (position == 0) {
                mDots.removeAllViews();
                mDots.addView(UIUtils.inflate(R.layout.dot_1));
                mDots.addView(UIUtils.inflate(R.layout.dot_2));
                mDots.addView(UIUtils.inflate(R.layout.dot_2));
            } else {
                mDots.removeAllViews();
                mDots.addView(UIUtils.inflate(R.layout.dot_2));
                mDots.addView(UIUtils.inflate(R.layout.dot_1));
                mDots.addView(UIUtils.inflate(R.layout.dot_2));
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // The skip and enter buttons share this handler. commit writes the flag synchronously
        // before finish, so the next launch reads false.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        sp.edit().putBoolean("isFirstUse", false).commit();
        finish();//销毁引导页面
    }

    /**
     * Pages are the inflated views themselves: instantiateItem adds the view for a position and
     * returns it as the key, isViewFromObject compares by identity, and destroyItem removes it.
     * The views stay in the list, so returning to a page re-adds the same view.
     */
    class MyViewPagerAdapter extends PagerAdapter {
        private List<View> data;

        public MyViewPagerAdapter(List<View> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(data.get(position));
            return data.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(data.get(position));
        }
    }
}
