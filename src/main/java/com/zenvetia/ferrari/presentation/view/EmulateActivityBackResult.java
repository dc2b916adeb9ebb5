/*
 * Shows a finished 100-question mock exam again for review, one question fragment per ViewPager
 * page, using the question ids that EmulateActivity keeps in its static mNumbers map. onCreate
 * reads the saved page and wrong-answer count from the "pageexamone" preferences, opens
 * question.db directly, builds the adapter and jumps to the saved page. Page selection keeps
 * mNextPage, the static mCurrentSelect and the "currentpageexamone" preference in step, and
 * nextSubject, reached through the IActivityObserver handed to every fragment, moves one page on
 * from there. Results from other screens either move to a chosen question or finish the activity,
 * and onDestroy closes the database and rewrites the saved page.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.ExamBean;
import com.zenvetia.ferrari.presentation.einterface.IActivityObserver;
import com.zenvetia.ferrari.presentation.fragment.ExamSubjectFragmentExamOne;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.DBManager;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class EmulateActivityBackResult extends BaseActivity implements View.OnClickListener,IActivityObserver{
    private ExamBean mDatas;
    private SharedPreferences sp;
    public DBManager dbHelper;
    private SQLiteDatabase db;
    /**
     * Static, so it refers to the pager of the most recently created instance; it is assigned in
     * onCreate.
     */
    public static ViewPager mViewPager;
    private ImageView mLoading;
    public TextView mPercent;
    /**
     * Static view showing "答错N题"; the adapter hands it to every fragment through setmCount.
     */
    public static TextView mConut;
    private TextView mTimerText;
    private LinearLayout mClock;
    private LinearLayout mAssignment;
    /**
     * Static mirror of the selected page, written in onPageSelected and reset to 0 in onDestroy.
     */
    public static int mCurrentSelect = 0;
    //保存ViewPage当前位置
    private int mPosition = 0;
    //存放随机数
    public static Map<Integer, Integer> mNumbers = new HashMap<Integer, Integer>(100);
    private int key = 1;
    private int mQuestionNums = 0;

    private boolean isResumed = true;
    private int page;

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Last selected position, written by onPageSelected; nextSubject steps on from it.
     */
    private int mNextPage = 0;
    @Override
    public void nextSubject() {
        // After page 3 is selected this goes to page 4; on the last page, 99, ViewPager clamps 100
        // back to 99, so nothing moves.
        mViewPager.setCurrentItem(mNextPage + 1);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emulateactivity);
        mClock = (LinearLayout) findViewById(R.id.quention_clock);
        mAssignment = (LinearLayout) findViewById(R.id.question_assignment);
        mClock.setVisibility(View.GONE);
        mAssignment.setVisibility(View.GONE);
        // The saved page is 0-based and both values default to 0 when the keys are absent, as on a
        // first run.
        sp = UIUtils.getContext().getSharedPreferences("pageexamone", MODE_PRIVATE);
        page = sp.getInt("pexamone", 0);
        mQuestionNums = sp.getInt("questionnumsexamone", 0);
        dbHelper = new DBManager(this);
        dbHelper.openDatabase();
        dbHelper.closeDatabase();
        // The handle opened here is the one passed to the adapter and every fragment, and
        // onDestroy closes it.
        db = SQLiteDatabase.openOrCreateDatabase("/data/data/" + "com.zenvetia.ferrari"
                + "/databases/" +"question" +".db", null);
        //沿用EmulateActivity的随机题号
        mNumbers = EmulateActivity.mNumbers;
        //设置标题
        View mToolbar = findViewById(R.id.toolbar_title);
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView titleTv = (TextView) findViewById(R.id.toolbar_title);
        titleTv.setText("模拟考试");
        back.setOnClickListener(this);
        View divider = findViewById(R.id.divider);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        //题目导航栏
        mTimerText = (TextView) findViewById(R.id.question_time);
        mPercent = (TextView) findViewById(R.id.question_percent);
        // The saved page is 0-based, so page 4 is shown as "5/100".
        mPercent.setText((page+1)+"/100");
        mConut = (TextView) findViewById(R.id.question_count);
        mConut.setText("答错" + mQuestionNums + "题");
        LinearLayout statics = (LinearLayout) findViewById(R.id.quention_statics);
        statics.setOnClickListener(this);
        LogUtils.e("当前线程为222222222222："+Thread.currentThread().getId());
        //设置Viewpager适配器
        mViewPager = (ViewPager) findViewById(R.id.exam_viewpager);
        mLoading = (ImageView) findViewById(R.id.loading);
        //创建Adapter
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), db, this);
        //显示ViewPager，隐藏加载图
        mViewPager.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        //为ViewPager设置适配器
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mNextPage = position;
                mCurrentSelect = position;
                //记录ViewPage当前的位置(默认从第0个开始)
                mPosition = position;
                LogUtils.e("emulateactivity的mposition的值为" +position);
                //更新当前页面值
                mPercent.setText(position+1+"/100");
                // Commits synchronously on each selection, so the stored page is current even if
                // the process dies.
                sp.edit().putInt("currentpageexamone",position).commit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // After the listener, so the restored page is reported and nextSubject goes on from it.
        mViewPager.setCurrentItem(page);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image:
                exit();
                break;
            case R.id.quention_statics:
                exit();
                break;
            default:
                break;
        }
    }
/**退出**/
    private void exit() {
        this.finish();
    }
/**返回键监听**/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned "countexamone" is a 1-based question number, so 7 selects position 6; with
        // the extra absent the default 0 gives -1, which ViewPager clamps to the first page while
        // -1 is stored. When data is null the page stays as it is.
        if (resultCode == 0) {
            LogUtils.e("从统计题号界面返回了0000000000");
            if (data != null) {
                int backPage = data.getIntExtra("countexamone", 0);
                mPosition = backPage - 1;
                mViewPager.setCurrentItem(backPage -1);
                sp.edit().putInt("currentpageexamone", backPage - 1).commit();
            }
        }
        // Result codes 1 and 2 both close this screen.
        if (resultCode == 1) {
            LogUtils.e("从结果界面返回了111111111111111");
            this.finish();
        }
        if (resultCode == 2) {
            this.finish();
        }
        // Handled the same way as result code 0: the 1-based number becomes the 0-based page that
        // is selected and stored.
        if (resultCode == 3) {
            LogUtils.e("从考试统计结果题号界面返回了0000000000");
            if (data != null) {
                int backPage = data.getIntExtra("countexamone", 0);
                mPosition = backPage - 1;
                mViewPager.setCurrentItem(backPage -1);
                sp.edit().putInt("currentpageexamone", backPage - 1).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static selection so it does not carry over into the next screen that
        // reads it.
        mCurrentSelect = 0;
        if (db != null) {
            db.close();
        }
        // Overwrites the page saved on selection with the value under "pexamone", or with 0 when
        // that key is absent.
        int page = sp.getInt("pexamone", 0);
        sp.edit().putInt("currentpageexamone", page).commit();
    }
    /**创建ViewPage适配器**/
    public static class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        ExamBean.ReturnObjectEntity quentions;
        SQLiteDatabase db;
        private IActivityObserver observer;
        /**
         * The database and observer are stored only so each new fragment can receive them in
         * getItem.
         */
        public MyViewPagerAdapter(FragmentManager fm, SQLiteDatabase db,IActivityObserver observer) {
            super(fm);
            this.observer = observer;

            this.db = db;
        }

        /**
         * Builds a new fragment for the question id stored under key position + 1, so page 0 shows
         * question 1.
         */
        @Override
        public Fragment getItem(int position) {
            LogUtils.e("返回的gragment的值为：" + position);
            ExamSubjectFragmentExamOne examSubjectFragmentExamOne = new ExamSubjectFragmentExamOne();
            examSubjectFragmentExamOne.setObserver(observer);
            examSubjectFragmentExamOne.setQuestionId(mNumbers.get(position + 1));
            examSubjectFragmentExamOne.setDb(db);
            examSubjectFragmentExamOne.setmCount(EmulateActivityBackResult.mConut);
            // Answering is turned off here, while EmulateActivityFour passes true for the live
            // exam.
            examSubjectFragmentExamOne.setAnswerable(false);
            return examSubjectFragmentExamOne;
        }

        @Override
        public int getCount() {
            // Always 100 pages, matching the "/100" in the progress text.
            return 100;
        }
    }

}
