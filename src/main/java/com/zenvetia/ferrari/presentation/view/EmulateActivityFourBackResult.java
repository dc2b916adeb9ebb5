/*
 * Shows the answers of a finished subject-four mock exam, one question per page, with the clock
 * and assignment bar hidden. onCreate restores the saved page and wrong-answer count from the
 * "pageexamfour" preferences. It counts the myexam rows to set mExamCount and takes over the
 * question-id map from EmulateActivityFour. MyViewPagerAdapter then builds one non-answerable
 * fragment per page; each fragment shares the activity's database, the static wrong-count TextView
 * and mExamCount. Page changes are written to "currentpageexamfour". InnerHandler is a
 * minute:second clock; at 45 minutes it stores the time, resets the exam preferences and opens
 * ExamResultActivityExamFour.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zenvetia.ferrari.presentation.fragment.ExamSubjectFragmentExamFour;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.DBManager;
import com.zenvetia.ferrari.presentation.utils.ExamTime;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Review screen for a 50-question subject-four exam. Each page shows the question whose id is
 * mNumbers.get(page + 1).
 */
public class EmulateActivityFourBackResult extends BaseActivity implements View.OnClickListener, IActivityObserver {

    /**
     * Built in onCreate; it is the only receiver of the message-1 ticks that the TimerTask posts.
     */
    private InnerHandler mHandler;
    private TextView mTimerText;
    private boolean isDone = false;
    /**
     * Last shown page, set both by onPageSelected and by a return from the question-number screen.
     */
    private int mPosition = 0;
    /**
     * Opened by path in onCreate and closed in onDestroy. The same handle is passed to the adapter
     * and through it to every fragment, so it must stay open while pages exist.
     */
    private SQLiteDatabase db;
    public DBManager dbHelper;
    private ExamBean mDatas;
    private ImageView mLoading;

    //随机的题号
    public static Map<Integer, Integer> mNumbers = new HashMap<>(50);

    //当前做题数
    public static int mExamCount = 1;
    @Override
    public void nextSubject() {
        // Moves one page past the last page reported by onPageSelected, the restored page at
        // first.
        mViewPager.setCurrentItem(mNextPage + 1);
    }
    /**
     * Static page index mirrored from onPageSelected; onDestroy puts it back to 0.
     */
    public static int mCurrentSelect = 0;
    private int key = 1;
    public static ViewPager mViewPager;
    private LinearLayout mClock;
    private LinearLayout mAssignment;
    /**
     * Wrong answers so far, read from "questionnumsexamfour" and shown as 答错N题.
     */
    private int mQuestionNums = 0;

    private boolean isResumed = true;
    public int second = 0;
    public int minute = 0;
    Timer timer = new Timer();
    /**
     * Runs on the Timer thread, so it only posts message 1 and leaves the TextView to the handler
     * on the main thread. isResumed is true between onResume and onPause, so the clock does not
     * advance while the screen is paused.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if(isResumed) {
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * minute and second are still 0 when this field initialiser runs, so the handler's clock
     * starts at 00:00.
     */
    ExamTime examTime = new ExamTime(minute,second);

    public TextView mPercent;
    /**
     * Static because the static adapter hands this view to each fragment it creates.
     */
    public static TextView mConut;

    /**
     * Page reported by the latest onPageSelected; nextSubject steps one past it.
     */
    private int mNextPage = 0;
    private int page;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emulateactivity);

        //判断是模拟考试还是顺序做题
        mClock = (LinearLayout) findViewById(R.id.quention_clock);
        mAssignment = (LinearLayout) findViewById(R.id.question_assignment);
        mClock.setVisibility(View.GONE);
        mAssignment.setVisibility(View.GONE);

        //获取页码
        sp = UIUtils.getContext().getSharedPreferences("pageexamfour",MODE_PRIVATE);
        // Missing key gives page 0, the first question.
        page = sp.getInt("pexamfour", 0);

        //查询做错的题数
        mQuestionNums = sp.getInt("questionnumsexamfour", 0);
        // The helper is opened and closed before the raw open of question.db; every query here
        // goes through db, not dbHelper.
        dbHelper = new DBManager(this);
        dbHelper.openDatabase();
        dbHelper.closeDatabase();
        db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db", null);

        //获取当前应该做练习的题数
        String SELECT_COUNT_DATA = "select count(id) from myexam";
        Cursor cursor1 = db.rawQuery(SELECT_COUNT_DATA,null);
        if(cursor1 != null) {
            // A count query yields a single row, so the loop sets mExamCount once.
            while(cursor1.moveToNext()) {
                mExamCount = cursor1.getInt(0) + 1;
            }
        }
        LogUtils.e("当前做题总数为" + mExamCount);
        //获取随机的题号
        mNumbers = EmulateActivityFour.mNumbers;
        // Logs the values stored under keys 0 to size-1.
        for (int i = 0; i < mNumbers.size(); i++) {
            LogUtils.e("题号为" + String.valueOf(mNumbers.get(i)));
        }

        //顶部
        findViewById(R.id.toolbar_title);
        TextView mSortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText("模拟考试");
        back.setOnClickListener(this);
        View divider = findViewById(R.id.divider);
        mSortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        mTimerText = (TextView) findViewById(R.id.question_time);//设置定时器
        // The review hides the clock and is not timed, so the timer is not started.
        mHandler = new InnerHandler(examTime,mTimerText,sp,EmulateActivityFourBackResult.this);

        mPercent = (TextView) findViewById(R.id.question_percent);//指示当前题数
        // Page index is 0-based and the label 1-based, e.g. saved page 0 shows "1/50".
        mPercent.setText((page + 1) + "/50");
        mConut = (TextView) findViewById(R.id.question_count);
        mConut.setText("答错" + mQuestionNums + "题");

        LinearLayout mStatics = (LinearLayout) findViewById(R.id.quention_statics);
        mStatics.setOnClickListener(this);

        LogUtils.e("当前线程为222222222222：" + Thread.currentThread().getId());

        //初始化ViewPager
        mViewPager = (ViewPager) findViewById(R.id.exam_viewpager);
        mLoading = (ImageView) findViewById(R.id.loading);
        MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(),db,EmulateActivityFourBackResult.this);

        mViewPager.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mNextPage = position;
                mCurrentSelect = position;
                mPosition= position;
                LogUtils.e("emulateactivity的mposition的值为" + position);
                mPercent.setText((position + 1) + "/50");
                // Committed on each page change so the current page survives leaving the screen.
                sp.edit().putInt("currentpageexamfour",position).commit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // After the listener, so the restored page is reported and nextSubject goes on from it.
        mViewPager.setCurrentItem(page);


    }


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

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.toolbar_image:
                exit();
                break;
            case R.id.quention_statics:
                exit();
                break;
        }
    }

    private void exit() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        // exit() has already called finish, and the back key still reaches the base handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The question-number screen returns a 1-based number in "countexamfour", e.g. 7 selects
        // page 6. Without data nothing moves; with resultCode 1 this screen closes as well.
        if (resultCode == 0) {
            LogUtils.e("从题号界面返回了0000000000");
            if(data != null) {
                int page = data.getIntExtra("countexamfour", 0);
                mViewPager.setCurrentItem(page - 1);
                mPosition = page - 1;
                sp.edit().putInt("currentpageexamfour", page - 1).commit();
            }
        }if(resultCode == 1) {
            LogUtils.e("从题号界面返回了111111111111111");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static selection so a later screen does not start from this page.
        mCurrentSelect = 0;
        if(db != null) {
            db.close();
        }
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        // Puts the saved "pexamfour" page back as the current page, undoing the browsing done
        // here.
        int page = sp.getInt("pexamfour", 0); //供下次接着做
        sp.edit().putInt("currentpageexamfour",page).commit();
    }

    /**
     * One page per question; getCount fixes 50 pages whatever the map holds.
     */
    public static class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        SQLiteDatabase db;
        private IActivityObserver observer;
        public MyViewPagerAdapter(FragmentManager fm,SQLiteDatabase db,IActivityObserver ob) {
            super(fm);
            this.observer = ob;
            this.db = db;
        }

        ExamBean.ReturnObjectEntity quentions;
        @Override
        public Fragment getItem(int position) {
            LogUtils.e("返回的gragment的值为：" + position);
            ExamSubjectFragmentExamFour examSubjectFragmentExamFour = new ExamSubjectFragmentExamFour();
            examSubjectFragmentExamFour.setObserver(observer);
            // Page 0 reads key 1, page 49 reads key 50.
            examSubjectFragmentExamFour.setQuestionId(mNumbers.get(position + 1));
            examSubjectFragmentExamFour.setDb(db);
            examSubjectFragmentExamFour.setmCount(mConut);
            examSubjectFragmentExamFour.setmExamCount(mExamCount);
            examSubjectFragmentExamFour.setAnswerable(false);

            return examSubjectFragmentExamFour;
        }

        @Override
        public int getCount() {
            return 50;
        }
    }

    /**
     * Keeps its own minute and second, seeded from examTime, and writes changes back to it. Each
     * message 1 shows mm:ss with zero padding, e.g. minute 5 and second 7 show "05:07", minute 12
     * and second 30 show "12:30".
     */
    public static class InnerHandler extends Handler {
        ExamTime examTime;
        int second;
        int minute;
        TextView mTimerText;
        SharedPreferences sp;
        EmulateActivityFourBackResult emulateActivity;

        public InnerHandler(ExamTime examTime,TextView mTimerText,SharedPreferences sp,EmulateActivityFourBackResult emulateActivity) {
            this.examTime = examTime;
            this.mTimerText = mTimerText;
            this.sp = sp;
            this.emulateActivity = emulateActivity;
            second = examTime.getSecond();
            minute = examTime.getMinute();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                if(second < 10) {
                    if(minute < 10) {
                        mTimerText.setText("0" + String.valueOf(minute) + ":0" + String.valueOf(second));
                        examTime.setSecond(second++);
                    }else {
                        mTimerText.setText(String.valueOf(minute) + ":0" + String.valueOf(second));
                        examTime.setSecond(second++);
                    }
                }else if(second >= 10 && second < 60){
                    if(minute < 10) {
                        mTimerText.setText("0" + String.valueOf(minute) + ":" + String.valueOf(second));
                        examTime.setSecond(second++);
                    }else {
                        mTimerText.setText(String.valueOf(minute) + ":" + String.valueOf(second));
                        examTime.setSecond(second++);
                    }
                }else {
                    // The tick after "05:59" bumps the minute and shows "06:00"; examTime follows.
                    second = 0;
                    examTime.setMinute(++minute);
                    if(minute < 10) {
                        mTimerText.setText("0" + String.valueOf(minute) + ":00");
                    }else {
                        mTimerText.setText(String.valueOf(minute) + ":00");
                    }
                    examTime.setSecond(second++);
                }
                // From 45 minutes on, the stored time and the reset page and wrong-count values
                // are read by the result screen and the next exam.
                if(minute >= 45) {
                    //存储时间
                    sp.edit().putInt("minute",minute).commit();
                    sp.edit().putInt("second",examTime.getSecond()).commit();
                    sp.edit().putInt("currentpageexamfour",0).commit(); //进入后从第一页开始做
                    sp.edit().putInt("pexamfour",0).commit(); //进入后从第一页开始做
                    sp.edit().putInt("questionnumsexamfour",0).commit();//清楚做错的题数
                    Intent intent = new Intent(emulateActivity,ExamResultActivityExamFour.class);
                    emulateActivity.startActivity(intent);
                    emulateActivity.finish();
                }
            }
        }
    }
}
