/*
 * Pages through 1229 questions, one ExamSubjectFragment per page, resuming at the page saved in
 * the "page" preferences. onCreate takes the start page from "p" and the done count from
 * "questionnums", opens question.db and hands it, the pager and the count label to every fragment
 * the adapter builds. Each page change updates the "n/1229" label, the static position in
 * ExamSubjectFragment and the "currentpage" key. The statistics row opens QuestionStaticsActivity1
 * for a result, and fragments reach nextSubject through IActivityObserver to move one page on.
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
import com.zenvetia.ferrari.presentation.fragment.ExamSubjectFragment;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.DBManager;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.widget.PageRecyclerView;

import java.util.List;

public class RandomExeActivity extends BaseActivity implements View.OnClickListener, IActivityObserver {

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
     * 0-based index of the page shown; each newly built fragment receives it as the shared static
     * position.
     */
    private int mPosition = 0;
    private int mQuestionNums = 0;
    /**
     * Last selected page, the base from which nextSubject steps forward.
     */
    private int mNextPage = 0;
    private SharedPreferences sp;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.randomexeactivity);

        sp = UIUtils.getContext().getSharedPreferences("page", Context.MODE_PRIVATE);
        // The start page comes from "p" while swipes write "currentpage", and this class never
        // writes "p", so swiping here does not move where the next launch starts.
        page = sp.getInt("p", 0);
        mQuestionNums = sp.getInt("questionnums", 0);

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
        // Shows the 1-based page over 1229, e.g. page 0 gives "1/1229".
        mPercent.setText((page + 1) + "/1229");
        mConut = (TextView) findViewById(R.id.question_count);
        mConut.setText("已做" + mQuestionNums + "题");
        LinearLayout staticsLinear = (LinearLayout) findViewById(R.id.quention_statics);
        staticsLinear.setOnClickListener(this);
        // The helper is opened and closed at once, before question.db is opened directly below;
        // this activity keeps only the direct handle.
        dbHelper = new DBManager(this);
        dbHelper.openDatabase();
        dbHelper.closeDatabase();

        // One handle shared by every fragment the adapter builds; onDestroy closes it.
        db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db", null);
        LogUtils.e("当前线程为222222222222：" + Thread.currentThread().getId());
        mViewPager = (ViewPager) findViewById(R.id.exam_viewpager);
        mLoading = (ImageView) findViewById(R.id.loading);
        final MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), db, this);
        mViewPager.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mViewPager.setAdapter(adapter);
        // Registered before the jump to the saved page, so a nonzero saved page also passes
        // through onPageSelected.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mNextPage = position;
                mPosition = position;
                ExamSubjectFragment.setmPosition(position);
                LogUtils.e("randomexeactivity的mposition的值为" + mPosition);
                mPercent.setText((position + 1) + "/1229");
                // commit writes synchronously, once per page change.
                sp.edit().putInt("currentpage", position).commit();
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
                // Request code 0; onActivityResult checks only the result code.
                Intent intent = new Intent(RandomExeActivity.this, QuestionStaticsActivity1.class);
                startActivityForResult(intent, 0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the statistics screen with back also arrives as code 0, the value of
        // RESULT_CANCELED, but with no data, so the null check skips it.
        if (resultCode == 0) {
            LogUtils.e("从题号界面返回了0000000000");
            if (data != null) {
                int mPage = data.getIntExtra("count", 0);
                // The extra is 1-based, so count 41 selects page 40.
                mPosition = mPage - 1;
                mViewPager.setCurrentItem(mPage - 1);
                sp.edit().putInt("currentpage", mPage - 1).commit();
            }
        }
        // Code 1 closes this screen as well.
        if (resultCode == 1) {
            LogUtils.e("从题号界面返回了111111111111111");
            finish();
        }
    }

    /**
     * Builds a fresh fragment per page on demand; every fragment shares db, the pager and the
     * count label.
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

            ExamSubjectFragment examSubjectFragment = new ExamSubjectFragment();
            examSubjectFragment.setObserver(observer);
            // Fragment numbers are 1-based, so page 0 is question 1.
            examSubjectFragment.setPosition(position + 1);
            examSubjectFragment.setmViewPager(mViewPager);
            examSubjectFragment.setDb(db);
            examSubjectFragment.setmCount(mConut);
            // Static and shared by every fragment: it holds the page shown, which is the one answered.
            ExamSubjectFragment.setmPosition(mPosition);
            return examSubjectFragment;
        }

        @Override
        public int getCount() {
            // Must match the "/1229" label text.
            return 1229;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
        }
        // Only "p" is copied, defaulting to 0, so the last page written to "currentpage" by
        // swiping is replaced.
        int page = sp.getInt("p", 0);
        // 退出的时候把保存的页码写回currentpage
        sp.edit().putInt("currentpage", page).commit();
    }

    /**
     * Steps from the last selected page; on the last page the target 1229 is past the end and
     * ViewPager stays on the final page.
     */
    @Override
    public void nextSubject() {
        mViewPager.setCurrentItem(mNextPage + 1);
    }
}
