/*
 * Builds the exam tab inside MainActivity. It resets the host's shared title view and inflates two
 * option pages, the subject one and subject four layouts. Those pages go into a ViewPager that is
 * tied to a PagerTab strip. Each page has four clickable rows, and onClick maps the clicked row's
 * id to exactly one activity to start. The inner adapter serves the same two view instances from
 * pageViews, attaching and detaching them as pages come and go, so pageViews must be filled before
 * setAdapter runs.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.FragmentFactory;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.view.EmulateActivity;
import com.zenvetia.ferrari.presentation.view.EmulateActivityFour;
import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.RandomExeActivity;
import com.zenvetia.ferrari.presentation.view.RandomExeActivityFour;
import com.zenvetia.ferrari.presentation.view.RandomExeActivityFourTrue;
import com.zenvetia.ferrari.presentation.view.RandomExeActivityTrue;
import com.zenvetia.ferrari.presentation.view.RuleFourActivity;
import com.zenvetia.ferrari.presentation.view.RuleOneActivity;
import com.zenvetia.ferrari.presentation.widget.PagerTab;

import java.util.ArrayList;

public class ExamFragment extends Fragment implements View.OnClickListener {
    private ViewPager mViewPager;
    private View mView;
    private ArrayList<View> pageViews = new ArrayList<>();
    private MyViewPagerAdapter adapter;
    private PagerTab mPagerTab;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casting getActivity to MainActivity means this fragment can only live in MainActivity;
        // any other host throws ClassCastException here.
        final TextView textView = ((MainActivity) getActivity()).getmTitle();
        textView.setText("理论考试");
        // Clearing the drawables and disabling the shared title means it shows no icon and takes
        // no clicks while this tab is open.
        textView.setCompoundDrawables(null, null, null, null);
        textView.setEnabled(false);
        ((MainActivity) getActivity()).publishTalk(false); //影藏发表说说
        mView = View.inflate(getActivity(), R.layout.exam_body, null);

        // Both page views are built fresh on each onCreateView, so the listeners set below bind to
        // the new instances.
        View mSubjectOne = View.inflate(getActivity(), R.layout.exam_subjectone, null);
        View mSubjectFour = View.inflate(getActivity(), R.layout.exam_subjectfour, null);

        LinearLayout mRandomExe = (LinearLayout) mSubjectOne.findViewById(R.id.random_exe);
        LinearLayout mOrderExe = (LinearLayout) mSubjectOne.findViewById(R.id.order_exe);
        LinearLayout mSimulationExam = (LinearLayout) mSubjectOne.findViewById(R.id.simulation_exam);
        LinearLayout mRules = (LinearLayout) mSubjectOne.findViewById(R.id.exam_rule);

        // All eight rows share this fragment as their listener, and onClick tells them apart only
        // by view id.
        mRandomExe.setOnClickListener(this); //监听并处理点击事件
        mOrderExe.setOnClickListener(this);
        mSimulationExam.setOnClickListener(this);
        mRules.setOnClickListener(this);
        //科目四
        LinearLayout mRandomExe4 = (LinearLayout) mSubjectFour.findViewById(R.id.random_exe4);
        LinearLayout mOrderExe4 = (LinearLayout) mSubjectFour.findViewById(R.id.order_exe4);
        LinearLayout mSimulationExam4 = (LinearLayout) mSubjectFour.findViewById(R.id.simulation_exam4);
        LinearLayout mRules4 = (LinearLayout) mSubjectFour.findViewById(R.id.exam_rule4);

        mRandomExe4.setOnClickListener(this); //监听并处理点击事件
        mOrderExe4.setOnClickListener(this);
        mSimulationExam4.setOnClickListener(this);
        mRules4.setOnClickListener(this);

        // The order of pageViews is the page order. It must line up with the exam_names titles,
        // because getCount uses the titles' length to index this list. It is refilled, so a view
        // made again (the tab left and opened again) shows its own new pages.
        pageViews.clear();
        pageViews.add(mSubjectOne);
        pageViews.add(mSubjectFour);

        //初始化自定义的核心
        LogUtils.e("模拟考试初始化开始了");
        // These ids must exist in exam_body, or findViewById returns null and the setAdapter or
        // setViewPager calls below throw NullPointerException.
        mPagerTab = (PagerTab) mView.findViewById(R.id.tab);
        mViewPager = (ViewPager) mView.findViewById(R.id.viewpager);
        adapter = new MyViewPagerAdapter();
        LogUtils.e("初始化adapter");
        if (adapter != null) {
            LogUtils.e("模拟考试初始化开始了11111111111");
            mViewPager.setAdapter(adapter);
            LogUtils.e("模拟考试初始化开始了222222222222");
        }
        // This runs after setAdapter, so the pager handed to the tab strip already has its
        // adapter.
        mPagerTab.setViewPager(mViewPager);
        return mView;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids not listed fall through with no action. The mapping does not follow the class names:
        // order_exe4 starts RandomExeActivityFour, while random_exe4 starts
        // RandomExeActivityFourTrue.
        switch (v.getId()) {
            case R.id.random_exe4: //科目四随机练习
                intent = new Intent(getActivity(), RandomExeActivityFourTrue.class);
                startActivity(intent);
                break;
            case R.id.order_exe4: //科目四顺序练习
                intent = new Intent(getActivity(), RandomExeActivityFour.class);
                startActivity(intent);
                break;
            case R.id.simulation_exam4: //科目四模拟考试
                intent = new Intent(getActivity(), EmulateActivityFour.class);
                startActivity(intent);
                break;
            case R.id.exam_rule4: //科目四考试规则
                intent = new Intent(getActivity(), RuleFourActivity.class);
                startActivity(intent);
                break;
            case R.id.random_exe: //科目一随机练习
                intent = new Intent(getActivity(), RandomExeActivityTrue.class);
                startActivity(intent);
                break;
            case R.id.order_exe: //进入练习界面
                intent = new Intent(getActivity(), RandomExeActivity.class);
                startActivity(intent);
                break;
            case R.id.simulation_exam: //点击模拟考试
                intent = new Intent(getActivity(), EmulateActivity.class);
                startActivity(intent);
                break;
            case R.id.exam_rule:
                intent = new Intent(getActivity(), RuleOneActivity.class);
                startActivity(intent);
                break;
        }
    }

    //定义适配器
    class MyViewPagerAdapter extends PagerAdapter {
        /**
         * The titles are read once, when the adapter is built. With two titles the pager asks for
         * positions 0 and 1, which are mSubjectOne and mSubjectFour; a third title would make
         * instantiateItem read past the end of the list.
         */
        String[] titles = UIUtils.getStringArray(R.array.exam_names);

        @Override
        public CharSequence getPageTitle(int position) { //初始化标题
            LogUtils.e("初始化了adapter的title");
            // This relies on position being below titles.length, the count this adapter reports.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough to match a view to its key.
            return view == object;
        }

        //初始化布局对象
        @Override
        public Object instantiateItem(ViewGroup container, int position) { //初始化一个item
            // Adding a view that already has a parent throws IllegalStateException, so destroyItem
            // must have detached this instance before it comes back.
            container.addView(pageViews.get(position));
            LogUtils.e("添加了布局");
            return pageViews.get(position);
        }

        //销毁一个item
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached here. It stays in pageViews so the same instance can be added
            // back later.
            container.removeView(pageViews.get(position));
        }
    }

    //定义一个ViewPager变化的监听
    class ViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { //页面滚动时

        }

        @Override
        public void onPageSelected(int position) { //页面被选择的时
            // Looks up a fragment for the selected position through FragmentFactory and calls its
            // show; for a BaseFragment that does not override show, this does nothing.
            FragmentFactory.getFragment(position).show();
        }

        @Override
        public void onPageScrollStateChanged(int state) { //页面滚动的状态发生变化

        }
    }
}
