/*
 * Pages through 1096 questions with ExamSubjectFragmentFour, keeping its position in its own
 * "pagefour" preferences file. onCreate reads the start page from "pfour" and the done count from
 * "questionnumsfour", opens question.db and passes it with the pager and count label to each
 * fragment. Fragments are numbered from 2001, so page 0 is question 2001 and the last page is
 * 3096. Page changes update the "n/1096" label, the static position in ExamSubjectFragmentFour and
 * "currentpagefour"; the statistics row opens QuestionStaticsActivityFour, whose pick comes back
 * under the extra "countfour".
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.ExamBean;
import com.zenvetia.ferrari.presentation.einterface.IActivityObserver;
import com.zenvetia.ferrari.presentation.fragment.ExamSubjectFragmentFour;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.DBManager;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.widget.PageRecyclerView;

import java.util.List;

public class RandomExeActivityFour extends BaseActivity implements View.OnClickListener, IActivityObserver {

    private PageRecyclerView mRecyclerView = null;
    private List<String> dataList = null;
    private ViewPager mViewPager;
    private ImageView mLoading;
    private ExamBean mDatas;
    private PageRecyclerView.PageAdapter myAdapter = null;
    public TextView mPercent;
    private SQLiteDatabase db;
    public DBManager dbHelper;
    public TextView mConut;
    /**
     * 0-based page shown; copied into the fragment's static position whenever a fragment is built.
     */
    private int mPosition = 0;
    private int mQuestionNums = 0;
    /**
     * Last selected page, from which nextSubject moves forward by one.
     */
    private int mNextPage = 0;
    private SharedPreferences sp;
    private int page;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.randomexeactivity);

        // A separate preferences file, so these keys never share storage with the "page" file.
        sp = UIUtils.getContext().getSharedPreferences("pagefour", Context.MODE_PRIVATE);
        // "pfour" sets the start page, while swipes write "currentpagefour"; this class never
        // writes "pfour".
        page = sp.getInt("pfour", 0);
        mQuestionNums = sp.getInt("questionnumsfour", 0);

        findViewById(R.id.toolbar_title);
        TextView sort = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("顺序练习");
        ll_back.setOnClickListener(this);
        View view = findViewById(R.id.divider);
        sort.setVisibility(View.GONE);
        view.setVisibility(View.GONE);


        mPercent = (TextView) findViewById(R.id.question_percent);
        // Page 0 shows "1/1096"; the pager count below must match this total.
        mPercent.setText((page + 1) + "/1096");
        mConut = (TextView) findViewById(R.id.question_count);
        mConut.setText("已做" + mQuestionNums + "题");
        LinearLayout staticsLinear = (LinearLayout) findViewById(R.id.quention_statics);
        staticsLinear.setOnClickListener(this);
        // Opened and closed at once before the direct open below; only the direct handle stays in
        // use.
        dbHelper = new DBManager(this);
        dbHelper.openDatabase();
        dbHelper.closeDatabase();

        // One handle for all fragments, closed in onDestroy.
        db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db", null);
        LogUtils.e("当前线程为222222222222：" + Thread.currentThread().getId());
        mViewPager = (ViewPager) findViewById(R.id.exam_viewpager);
        mLoading = (ImageView) findViewById(R.id.loading);
        final MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), db, this);
        mViewPager.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mViewPager.setAdapter(adapter);
        // Registered before the jump to the saved page, so a nonzero saved page also reaches
        // onPageSelected.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mNextPage = position;
                mPosition = position;
                ExamSubjectFragmentFour.setmPosition(position);
                LogUtils.e("randomexeactivityfour的mposition的值为" + mPosition);
                mPercent.setText((position + 1) + "/1096");
                // Committed synchronously on each page change.
                sp.edit().putInt("currentpagefour", position).commit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 设置viewpager位于上次保存的页面
        mViewPager.setCurrentItem(page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.quention_statics:
                // Request code 0; only the result code is checked on return.
                Intent intent = new Intent(RandomExeActivityFour.this, QuestionStaticsActivityFour.class);
                startActivityForResult(intent, 0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press returns code 0, RESULT_CANCELED, with null data, which the null check
        // skips.
        if (resultCode == 0) {
            LogUtils.e("从题号界面返回了0000000000");
            if (data != null) {
                // The extra is 1-based, so countfour 10 selects page 9.
                int mPage = data.getIntExtra("countfour", 0);
                mPosition = mPage - 1;
                mViewPager.setCurrentItem(mPage - 1);
                sp.edit().putInt("currentpagefour", mPage - 1).commit();
            }
        }
        // Code 1 closes this screen too.
        if (resultCode == 1) {
            LogUtils.e("从题号界面返回了111111111111111");
            finish();
        }
    }

    /**
     * Creates a fresh fragment per page on demand, all sharing db, the pager and the count label.
     */
    class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        SQLiteDatabase db;
        ExamBean.ReturnObjectEntity quentions;
        private IActivityObserver observer;

        public MyViewPagerAdapter(FragmentManager fm, SQLiteDatabase db, IActivityObserver observer) {
            super(fm);
            this.db = db;
            this.observer = observer;
        }

        @Override
        public Fragment getItem(int position) {

            ExamSubjectFragmentFour examSubjectFragmentFour = new ExamSubjectFragmentFour();
            examSubjectFragmentFour.setObserver(observer);
            // Offset 2001: page 0 is question 2001 and page 1095 is question 3096.
            examSubjectFragmentFour.setPosition(position + 2001);
            examSubjectFragmentFour.setmViewPager(mViewPager);
            examSubjectFragmentFour.setDb(db);
            examSubjectFragmentFour.setmCount(mConut);
            // Static and shared by every fragment: it holds the page shown, which is the one answered.
            ExamSubjectFragmentFour.setmPosition(mPosition);
            return examSubjectFragmentFour;
        }

        @Override
        public int getCount() {
            // Must match the "/1096" label text.
            return 1096;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, so the fragments are destroyed before db closes.
        if (db != null) {
            db.close();
        }
        // When "pfour" is absent, 0 is written over the last page viewed.
        int page = sp.getInt("pfour", 0);
        // 退出的时候把保存的页码写回currentpagefour
        sp.edit().putInt("currentpagefour", page).commit();
    }

    /**
     * From the last selected page; on page 1095 the target 1096 is past the end and ViewPager
     * stays on the final page.
     */
    @Override
    public void nextSubject() {
        mViewPager.setCurrentItem(mNextPage + 1);
    }
}
