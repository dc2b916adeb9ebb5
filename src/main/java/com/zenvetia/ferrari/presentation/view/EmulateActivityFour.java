/*
 * Runs a timed 50-question mock exam for course 4: onCreate draws random question ids from
 * question.db into the static mNumbers map, and a ViewPager builds one answerable
 * ExamSubjectFragmentExamFour per question from that map. A java.util.Timer posts a message every
 * second while the activity is resumed, and InnerHandler counts the elapsed time on the main
 * thread, shows it as mm:ss and ends the exam once 45 minutes are reached. The selected page is
 * saved under "currentpageexamfour" in the "pageexamfour" preferences, and the statistics screen
 * can send back a question number to jump to. Submitting saves the elapsed time and opens
 * ExamResultActivityExamFour, while a confirmed exit clears the saved progress and the
 * resultexamfour table.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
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

public class EmulateActivityFour extends BaseActivity implements View.OnClickListener,IActivityObserver {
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
     * Static "答错N题" view that the adapter hands to every fragment through setmCount.
     */
    public static TextView mConut;
    private TextView mTimerText;
    /**
     * Static mirror of the selected page, reset to 0 in onDestroy.
     */
    public static int mCurrentSelect = 0;
    //保存ViewPage当前位置
    private int mPosition = 0;
    //存放随机数
    public static Map<Integer, Integer> mNumbers = new HashMap<Integer, Integer>(50);
    /**
     * Next key to fill in mNumbers; after the random query it is one past the number of ids drawn.
     */
    private int key = 1;
    private int mQuestionNums = 0;
    private InnerHandler mHandler;
    /**
     * Gates the timer task, so no tick is posted, and no time counted, while the activity is
     * paused.
     */
    private boolean isResumed = true;
    public int second = 0;
    public int minute = 0;
    private int page;
    /**
     * Attempt number, set in onCreate to the count of myexam rows plus one, and passed to every
     * fragment.
     */
    public static int mExamCount = 1;

    /**
     * The task runs on the Timer's own thread, so it only posts a message and leaves every view
     * update to mHandler on the main thread.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            if(isResumed){
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
            }

        }
    };
    /**
     * Built while minute and second are still 0, so the clock starts at 00:00; InnerHandler
     * updates it and the submit dialog reads the elapsed time from it.
     */
    ExamTime examTime = new ExamTime(minute, second);
    private int mNextPage = 0;
    @Override
    public void nextSubject() {
        // Moves one page past the last selected one; on page 49 ViewPager clamps 50 back to 49.
        mViewPager.setCurrentItem(mNextPage + 1);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emulateactivity);
        sp = UIUtils.getContext().getSharedPreferences("pageexamfour", MODE_PRIVATE);
        page = sp.getInt("pexamfour", 0);
        mQuestionNums = sp.getInt("questionnumsexamfour", 0);
        dbHelper = new DBManager(this);
        dbHelper.openDatabase();
        dbHelper.closeDatabase();
        db = SQLiteDatabase.openOrCreateDatabase("/data/data/" + "com.zenvetia.ferrari"
                + "/databases/" +"question" +".db", null);
        // With 3 rows already in myexam, mExamCount becomes 4.
        Cursor cursor1 = db.rawQuery("select count(id) from myexam", null);
        if (cursor1 != null) {
            cursor1.moveToNext();
            mExamCount = cursor1.getInt(0) + 1;
        }
        LogUtils.e("当前做题总数为" + mExamCount);
        //随机数初始化
        Cursor cursor = db.rawQuery("select id from question where course=? order by RANDOM() limit 50", new String[]{"4"});
        LogUtils.e("随机查询的id数为" + cursor.getCount());
        while (cursor.moveToNext()){
            // Stores the ids under keys 1, 2, 3 and so on, matching the adapter's position + 1
            // lookup.
            mNumbers.put(key++,cursor.getInt(0));
        }
        cursor.close();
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
        // The first run comes 1000 ms after scheduling, and mHandler is assigned on the very next
        // line of onCreate.
        timer.schedule(task, 1000, 1000);
        // Reads examTime's starting values, so it must follow the field initialisation that builds
        // examTime.
        mHandler = new InnerHandler(examTime, mTimerText,sp,this);
        LinearLayout mAssigment = (LinearLayout) findViewById(R.id.question_assignment);
        mAssigment.setOnClickListener(this);
        mPercent = (TextView) findViewById(R.id.question_percent);
        // The saved page is 0-based, so page 9 is shown as "10/50".
        mPercent.setText((page+1)+"/50");
        mConut = (TextView) findViewById(R.id.question_count);
        mConut.setText("答错" + mQuestionNums + "题");
        //查看统计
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
                mPercent.setText(position+1+"/50");
                // Commits synchronously on each selection, so the stored page is current even if
                // the process dies.
                sp.edit().putInt("currentpageexamfour",position).commit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
        switch (v.getId()){
            case R.id.toolbar_image:
                exit();
                break;
            /**跳转到题号统计界面**/
            case R.id.quention_statics:
                // Request code 0; the chosen question number comes back in onActivityResult.
                Intent intent = new Intent(this,QuestionStaticsActivityExamFour.class);
                startActivityForResult(intent, 0);
                break;
/**提交成绩**/
            case R.id.question_assignment:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认交卷？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the elapsed time and resets both page keys so the next exam
                        // starts on the first page, then finishes so Back from the result screen
                        // does not return here.
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putInt("minute", examTime.getMinute());
                        edit.putInt("second",examTime.getSecond());
                        edit.putInt("currentpageexamfour",0);
                        edit.putInt("pexamfour", 0);
                        edit.commit();
                        Intent intent = new Intent(EmulateActivityFour.this, ExamResultActivityExamFour.class);
                        startActivity(intent);
                        EmulateActivityFour.this.finish();
                        dialog.dismiss();

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }
    /**退出确认**/
    private void exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出考试？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resets time, page and wrong-answer keys to 0 and deletes every row of
                // resultexamfour, so no progress is left for the next attempt.
                sp.edit().putInt("minute", 0).commit();
                sp.edit().putInt("second", 0).commit();
                sp.edit().putInt("currentpageexamfour", 0).commit();
                sp.edit().putInt("pexamfour", 0).commit();
                sp.edit().putInt("questionnumsexamfour", 0).commit();
                db.delete("resultexamfour", null, null);
                EmulateActivityFour.this.finish();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**返回键监听确认**/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only opens the confirmation; its 确认 finishes the exam.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning true without calling super stops the default Back handling from closing
            // the activity behind the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "countexamfour" is a 1-based question number, so 12 selects and stores page 11; when
        // data is null the page is left unchanged.
        if (resultCode == 0) {
            LogUtils.e("从题号界面返回了0000000000");
            if (data != null) {
                int backPage = data.getIntExtra("countexamfour", 0);
                mPosition = backPage - 1;
                mViewPager.setCurrentItem(backPage -1);
                sp.edit().putInt("currentpageexamfour", backPage - 1).commit();
            }
        }
        // Result code 1 closes the exam screen as well.
        if (resultCode == 1) {
            LogUtils.e("从题号界面返回了111111111111111");
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCurrentSelect = 0;
        if (db != null) {
            db.close();
        }
        // Cancelling stops all further scheduled ticks; setting timer to null skips this block if
        // onDestroy ever runs again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Overwrites the page saved on selection with "pexamfour", or with 0 when that key is
        // absent; submit and exit both set it to 0.
        int page = sp.getInt("pexamfour", 0);
        sp.edit().putInt("currentpageexamfour", page).commit();
    }

    /**创建ViewPage适配器**/
    public static class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        ExamBean.ReturnObjectEntity quentions;
        SQLiteDatabase db;
        private IActivityObserver observer;

        public MyViewPagerAdapter(FragmentManager fm, SQLiteDatabase db,IActivityObserver observer) {
            super(fm);
            this.observer = observer;

            this.db = db;
        }

        /**
         * Creates a fresh fragment for the question id under key position + 1, wired to the shared
         * database, observer, wrong-count view and attempt number; FragmentStatePagerAdapter calls
         * this again whenever a page is rebuilt.
         */
        @Override
        public Fragment getItem(int position) {
            LogUtils.e("返回的gragment的值为：" + position);
            ExamSubjectFragmentExamFour examSubjectFragmentExamFour = new ExamSubjectFragmentExamFour();
            examSubjectFragmentExamFour.setObserver(observer);
            examSubjectFragmentExamFour.setQuestionId(mNumbers.get(position + 1));
            examSubjectFragmentExamFour.setDb(db);
            examSubjectFragmentExamFour.setmCount(EmulateActivityFour.mConut);
            examSubjectFragmentExamFour.setmExamCount(mExamCount);
            // Answers are allowed here, unlike the review screen, which passes false.
            examSubjectFragmentExamFour.setAnswerable(true);
            return examSubjectFragmentExamFour;
        }

        @Override
        public int getCount() {
            // Always 50 pages, matching the "/50" progress text and the query's limit.
            return 50;
        }
    }
    /**
     * Created in onCreate on the main thread, so handleMessage runs there and may touch the timer
     * view.
     */
    public static class InnerHandler extends Handler {
        ExamTime examTime;
        TextView mTimerText;
        int minute;
        int second;
        SharedPreferences sp;
        EmulateActivityFour emulateActivity;

        public InnerHandler(ExamTime examTime, TextView textView,SharedPreferences sp,EmulateActivityFour emulateActivity) {
            this.examTime = examTime;
            mTimerText = textView;
            this.sp = sp;
            this.emulateActivity = emulateActivity;
            // The local minute and second counters drive the clock, and examTime is kept in step
            // after each tick.
            second = examTime.getSecond();
            minute = examTime.getMinute();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (second < 10) {
                    if(minute < 10){
                        mTimerText.setText("0" + String.valueOf(minute) + ":0" + String.valueOf(second));
                        examTime.setSecond(second++);
                    }else{
                        mTimerText.setText(String.valueOf(minute) + ":0" + String.valueOf(second));
                        examTime.setSecond(second++);
                    }
                } else if (second >= 10 && second < 60) {
                    if(minute < 10){
                        mTimerText.setText("0" + String.valueOf(minute) + ":" + String.valueOf(second));
                        examTime.setSecond(second++);
                    }else{
                        mTimerText.setText(String.valueOf(minute) + ":" + String.valueOf(second));
                        examTime.setSecond(second++);
                    }
                } else {
                    // At 60 the counter wraps to 0 and the minute advances. This tick shows the
                    // new minute with ":00", and examTime follows.
                    second = 0;
                    examTime.setMinute(++minute);
                    if(minute < 10){
                        mTimerText.setText("0" + String.valueOf(minute) + ":00");
                    }else{
                        mTimerText.setText(String.valueOf(minute) + ":00");
                    }
                    examTime.setSecond(second++);
                }
                // Checked every tick: the tick after 44:59 shows 45:00 and ends the exam. It saves
                // the time, resets the page and wrong-answer keys, opens the result screen and
                // finishes the activity.
                if (minute >= 45) {
                    sp.edit().putInt("minute", minute).commit();
                    sp.edit().putInt("second", examTime.getSecond()).commit();
                    sp.edit().putInt("currentpageexamfour", 0).commit();
                    sp.edit().putInt("pexamfour", 0).commit();
                    sp.edit().putInt("questionnumsexamfour", 0).commit();
                    Intent intent1 = new Intent(emulateActivity, ExamResultActivityExamFour.class);
                    emulateActivity.startActivity(intent1);
                    emulateActivity.finish();
                }
            }
        };
    }

}
