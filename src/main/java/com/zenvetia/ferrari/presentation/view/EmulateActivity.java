/*
 * Runs a timed 100-page mock exam over a local SQLite question bank. onCreate draws up to 100
 * random question ids into the static mNumbers map (keys from 1), and the pager adapter builds one
 * fragment per page from that map. A Timer thread posts a tick each second to InnerHandler, which
 * formats elapsed mm:ss, updates the shared ExamTime and ends the exam at 45 minutes. Progress and
 * time live in the "pageexamone" preferences. The static fields are shared with the adapter and
 * fragments, and submit, exit and the statistics screen all reset or read those preference keys.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Context;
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
import com.zenvetia.ferrari.presentation.fragment.ExamSubjectFragmentExamOne;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.DBManager;
import com.zenvetia.ferrari.presentation.utils.ExamTime;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EmulateActivity extends BaseActivity implements View.OnClickListener,IActivityObserver{

    /**
     * Mirrors the selected page; set from onPageSelected and from the statistics screen's result.
     */
    private int mPosition = 0;
    private SQLiteDatabase db;
    /**
     * Keys in mNumbers start at 1, which is why getItem looks up position+1.
     */
    private int key = 1;
    private ExamBean mDatas;
    /**
     * Restored from "pexamone" so that the pager can reopen on that page.
     */
    private int page;
    private SharedPreferences sp;
    public TextView mPercent;
    private ImageView mLoading;
    public DBManager dbHelper;
    private InnerHandler mHandler;
    private TextView mTimerText;
    private int mQuestionNums = 0;
    /**
     * Timer ticks are skipped while paused, so the exam clock stops in the background.
     */
    private boolean isResumed=true;
    public static int mCurrentSelect = 0;
    /**
     * Static, so it outlives the activity; each onCreate overwrites keys from 1 upward.
     */
    public static Map<Integer, Integer> mNumbers = new HashMap<>(100);
    public static TextView mConut;
    public static ViewPager mViewPager;
    @Override
    protected void onResume() {
        super.onResume();
        isResumed=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed=false;
    }

    @Override
    public void nextSubject() {
        // mNextPage holds the last selected page, so this moves one forward; ViewPager clamps a
        // request past page 99.
        mViewPager.setCurrentItem(mNextPage+1);
    }

    /**
     * Static, with explicit references passed in, rather than an inner class; it acts only on
     * messages with what == 1.
     */
    public static class InnerHandler extends Handler {
        ExamTime examTime;
        TextView mTimerText;

        public InnerHandler(ExamTime examTime, TextView mTimerText, SharedPreferences sp, EmulateActivity emulateActivity) {
            this.examTime = examTime;
            this.mTimerText = mTimerText;
            this.sp = sp;
            this.emulateActivity = emulateActivity;
            // Starts from the ExamTime values, which are 0:0 because examTime is built while the
            // minute and second fields are still 0.
            second = examTime.getSecond();
            minute = examTime.getMinute();
        }

        SharedPreferences sp;
        int minute;
        int second;
        EmulateActivity emulateActivity;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each branch pads to two digits, so minute 3 and second 7 show as "03:07".
                if (second < 10) {
                    if (minute < 10) {
                        mTimerText.setText("0" + String.valueOf(minute) + ":0" + String.valueOf(second));
                        // Postfix increment: ExamTime gets the second just shown, and the local
                        // counter moves on to the next second.
                        examTime.setSecond(second++);
                    } else {
                        mTimerText.setText(String.valueOf(minute) + ":0" + String.valueOf(second));
                        examTime.setSecond(second++);
                    }
                } else if (second >= 10 && second < 60) {
                    if (minute < 10) {
                        mTimerText.setText("0" + String.valueOf(minute) + ":" + String.valueOf(second));
                        examTime.setSecond(second++);
                    } else {
                        mTimerText.setText(String.valueOf(minute) + ":" + String.valueOf(second));
                        examTime.setSecond(second++);
                    }
                } else {
                    // Rollover: the tick after "00:59" bumps the minute and shows "01:00"; the
                    // next tick shows "01:01".
                    second = 0;
                    examTime.setMinute(++minute);
                    if (minute < 10) {
                        mTimerText.setText("0" + String.valueOf(minute) + ":" + "00");
                    } else {
                        mTimerText.setText(String.valueOf(minute) + ":" + "00");
                    }
                    examTime.setSecond(second++);
                }
                // Reached on the tick that shows "45:00": elapsed time is saved, progress keys are
                // reset to 0 and the result screen replaces this one.
                if (minute >= 45) {
                    // Each key gets its own edit and synchronous commit, so all are written before
                    // the result screen starts.
                    sp.edit().putInt("minute", minute).commit();
                    sp.edit().putInt("second",examTime.getSecond()).commit();
                    sp.edit().putInt("currentpageexamone",0).commit();
                    sp.edit().putInt("pexamone", 0).commit();
                    sp.edit().putInt("questionnumsexamone", 0).commit();
                    Intent intent=new Intent(emulateActivity, ExamResultActivityExamOne.class);
                    emulateActivity.startActivity(intent);
                    emulateActivity.finish();
                }
            }
        }
    }

    public int second = 0;
    public int minute = 0;
    /**
     * The TimerTask runs on the Timer's own thread and only sends messages; the Handler, created
     * in onCreate, does the view updates on the main thread's looper.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (isResumed) {
                Message message = Message.obtain();
                message.what = 1;
                // mHandler is assigned right after scheduling, which works because the first run
                // is delayed by one second.
                mHandler.sendMessage(message);
            }
        }
    };
    ExamTime examTime = new ExamTime(minute, second);
    private int mNextPage=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emulateactivity);
        // Holds the saved page, the wrong-answer count, the current page and the elapsed minute
        // and second for this exam.
        sp = UIUtils.getContext().getSharedPreferences("pageexamone", Context.MODE_PRIVATE);
        page = sp.getInt("pexamone", 0);
        mQuestionNums = sp.getInt("questionnumsexamone", 0);

        dbHelper = new DBManager(this);
        dbHelper.openDatabase();
        dbHelper.closeDatabase();
        // Opened by absolute app path; this handle is passed to the adapter and fragments and
        // closed in onDestroy.
        db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db", null);

        // RANDOM() gives each run a fresh order of up to 100 ids below 1229.
        Cursor cursor = db.rawQuery("select id from question where id<? order by RANDOM() limit 100", new String[]{"1229"});
        LogUtils.e("随机查询的id数为" + cursor.getCount());
        while (cursor.moveToNext()) {
            mNumbers.put(key++, cursor.getInt(0));
        }

        cursor.close();
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        TextView sortTv = (TextView) this.findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView titleTv = (TextView) findViewById(R.id.toolbar_title);
        titleTv.setText("模拟考试");
        back.setOnClickListener(this);
        View divider = findViewById(R.id.divider);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        mTimerText = (TextView) findViewById(R.id.question_time);
        // First tick after one second, then one per second until cancel() in onDestroy.
        timer.schedule(task, 1000, 1000);
        mHandler = new InnerHandler(examTime, mTimerText, sp, this);

        LinearLayout mAssigment = (LinearLayout) findViewById(R.id.question_assignment);
        mAssigment.setOnClickListener(this);
        mPercent = (TextView) findViewById(R.id.question_percent);
        // Shown 1-based: a saved page of 0 displays "1/100".
        mPercent.setText(page+1 + "/100");

        mConut = (TextView) findViewById(R.id.question_count);
        mConut.setText("答错" + mQuestionNums + "题");
        LinearLayout statics = (LinearLayout) findViewById(R.id.quention_statics);
        statics.setOnClickListener(this);

        LogUtils.e("当前线程为222222222222：" + Thread.currentThread().getId());
        mViewPager = (ViewPager) findViewById(R.id.exam_viewpager);
        mLoading = (ImageView) findViewById(R.id.loading);
        // The activity is passed as the observer so that fragments can call nextSubject.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(),db,this);
        mViewPager.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates all three position fields and saves the page as "currentpageexamone";
                // "pexamone" is not written here.
                mNextPage=position;
                mCurrentSelect = position;
                mPosition=position;
                LogUtils.e("emulateactivity的mposition的值为" + mPosition);
                mPercent.setText(position+1 + "/100");
                sp.edit().putInt("currentpageexamone", position).commit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(page);

    }

    public static class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        ExamBean.ReturnObjectEntity quentions;
        private IActivityObserver observer;
        SQLiteDatabase db;
        public MyViewPagerAdapter(FragmentManager fm,SQLiteDatabase db,IActivityObserver observer) {
            super(fm);
            this.observer=observer;
            this.db=db;
        }
        @Override
        public Fragment getItem(int position) {
            LogUtils.e("返回的gragment的值为：" + position);
            ExamSubjectFragmentExamOne examSubjectFragmentExamOne = new ExamSubjectFragmentExamOne();
            examSubjectFragmentExamOne.setObserver(observer);
            // Page 0 reads key 1 of the static map filled in onCreate.
            examSubjectFragmentExamOne.setQuestionId(mNumbers.get(position+1));
            examSubjectFragmentExamOne.setDb(db);
            examSubjectFragmentExamOne.setmCount(mConut);
            return examSubjectFragmentExamOne;
        }

        @Override
        public int getCount() {
            // The page count is fixed at 100, whatever number of ids the query returned.
            return 100;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
               exit();
                break;
            case R.id.quention_statics:
                Intent intent = new Intent(EmulateActivity.this, QuestionStaticsActivityExamOne.class);
                // The reply is handled in onActivityResult by result code, not by this request
                // code.
                startActivityForResult(intent, 0);
                break;
            case R.id.question_assignment:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认交卷？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Submitting saves the elapsed time and resets both page keys; unlike
                        // timeout and exit, it leaves "questionnumsexamone" as it is.
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("minute", examTime.getMinute());
                        editor.putInt("second", examTime.getSecond());
                        editor.putInt("currentpageexamone", 0);
                        editor.putInt("pexamone", 0);
                        editor.commit();
                        Intent intent = new Intent(EmulateActivity.this, ExamResultActivityExamOne.class);
                        startActivity(intent);
                        finish();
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
        }
    }

    private void exit() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("确认退出考试？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Exit resets all five keys to 0, and the delete with null arguments removes every
                // row of resultexamone, discarding the answers.
                sp.edit().putInt("minute",0).commit();
                sp.edit().putInt("second", 0).commit();
                sp.edit().putInt("currentpageexamone", 0).commit();
                sp.edit().putInt("pexamone",0).commit();
                sp.edit().putInt("questionnumsexamone",0).commit();
                db.delete("resultexamone",null,null);
                finish();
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so leaving always goes through the exit dialog.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED, so a plain Back from the statistics screen also lands here; with
        // no data nothing changes. A returned "countexamone" of 5 selects page index 4.
        if (resultCode == 0) {
            LogUtils.e("从题号界面返回了0000000000");
            if(data!=null){
                int backPage=data.getIntExtra("countexamone",0);
                mPosition=backPage-1;
                mViewPager.setCurrentItem(backPage-1);
                sp.edit().putInt("currentpageexamone", backPage-1).commit();
            }
        }
        // Result code 1 from the statistics screen ends the exam without a dialog.
        if(resultCode==1){
            LogUtils.e("从题号界面返回了111111111111111");
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset because the field is static and would otherwise carry over to the next exam.
        mCurrentSelect=0;
        if(db!=null){
            db.close();
        }
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        // Copies "pexamone" into "currentpageexamone"; in this file "pexamone" is only ever reset
        // to 0.
        int page=sp.getInt("pexamone",0);
        sp.edit().putInt("currentpageexamone", page).commit();
    }
}
