/*
 * Shows two pages in a ViewPager, each a fragment taken from FragmentFactory by position, with a
 * PagerTab above it whose tabs are titled from the titles array. The toolbar title comes from an
 * int extra, and the back area closes the screen. Page count, titles and fragment positions must
 * stay aligned.
 */
package com.zenvetia.ferrari.presentation.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.manager.FragmentFactory;
import com.zenvetia.ferrari.presentation.widget.PagerTab;

/**
 * 我的信息：练车消息和考试消息两页（都是InfoExercies，考试消息一页的类型为考试），由侧滑菜单打开
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 页面标题，顺序和FragmentFactory的位置一致：0练车消息，1考试消息
     */
    private String[] titles = new String[]{"练车消息", "考试消息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        toolbarInit();

        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        PagerTab mPagerTab = (PagerTab) findViewById(R.id.tab);
        mViewPager.setAdapter(new MyInfoPagerAdapter(getSupportFragmentManager()));
        // 先给ViewPager设置adapter，PagerTab再按页面标题画tab
        mPagerTab.setViewPager(mViewPager);
    }

    private void toolbarInit() {
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        View divider = findViewById(R.id.divider);
        // 标题用侧滑菜单传来的字符串id（"item"），没有时用"我的信息"
        toolbarTitle.setText(getIntent().getIntExtra("item", R.string.left_info));
        back.setOnClickListener(this);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    /**
     * 两页碎片都从FragmentFactory取
     */
    class MyInfoPagerAdapter extends FragmentPagerAdapter {

        public MyInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the manager holds no fragment for this
            // position yet, and later visits reuse the attached one.
            return FragmentFactory.getFragment(position);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so adding a page means adding a title and a
            // matching FragmentFactory position.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position always lies within the titles array, because getCount bounds it.
            return titles[position];
        }
    }
}
