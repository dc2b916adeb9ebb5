/*
 * Scores a finished subject-four exam and shows the result. onCreate reads every id/isRight row of
 * resultexamfour into a map and counts "1" values as right and "2" values as wrong. It scores two
 * points per right answer and takes the time the exam handler saved in "pageexamfour". It then
 * inserts one myexam row with subject 4 and shows score, time, nickname, portrait and pass or fail
 * icons. The toolbar back button, the result button and the back key clear the result rows and
 * reset the page and wrong-count preferences before closing; reset does the same and starts a new
 * exam.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.utils.UploadImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ExamResultActivityExamFour extends BaseActivity implements View.OnClickListener{

    private SQLiteDatabase db;
    /**
     * Wall-clock milliseconds at creation, stored in the time column.
     */
    private long mTime;
    /**
     * Keyed by question id, so duplicate ids count once, with the last row's value kept.
     */
    private Map<Integer,String > result = new HashMap<Integer,String >(100);
    private int mRight = 0;
    private int mFalse = 0;
    private TextView mScore;
    private TextView mMinute;
    private TextView mSecond;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examresultactivityexamone);

        //获取考试时间
        mTime = System.currentTimeMillis();
        sp = UIUtils.getContext().getSharedPreferences("pageexamfour",MODE_PRIVATE);

        //顶部
        findViewById(R.id.toolbar_title);
        TextView mSortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText("考试成绩");
        back.setOnClickListener(this);
        View divider = findViewById(R.id.divider);
        mSortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);


        db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db",null);
        Cursor iscursor = db.query(false,"resultexamfour",new String[]{"id","isRight"},null,null,null,null,null,null);

        LogUtils.e("查询的记录数为：" + iscursor.getCount());

        while (iscursor.moveToNext()) {
            result.put(iscursor.getInt(0),iscursor.getString(1));
        }
        iscursor.close();

        for(Map.Entry<Integer,String> entry : result.entrySet()) {
            String value = entry.getValue();
            // Values other than "1" and "2" fall in neither count, so right plus wrong can be
            // below the row count.
            if("1".equals(value)) {
                mRight++;
            }else if("2".equals(value)) {
                mFalse++;
            }
        }
        // Both default to 0 when the timer never reached its 45-minute save.
        int minute = sp.getInt("minute", 0);
        int second = sp.getInt("second", 0);
        //存储数据
        String INSERT_DATA = "INSERT INTO myexam (scores,time,subject,rightcount,falsecount,mytime) values ('" +
                String.valueOf(mRight * 2) + "','" +
                String.valueOf(mTime) + "','" +
                String.valueOf(4) + "','" +
                String.valueOf(mRight) + "','" +
                String.valueOf(mFalse) + "','" +
                minute + ":" + second + "')";
        // Only on the first create, as the exam screen derives mExamCount from the number of
        // myexam rows: a screen built anew (e.g. turned) has recorded this attempt.
        if (savedInstanceState == null) {
            db.execSQL(INSERT_DATA);
        }

        //在布局中显示得分
        mScore = (TextView) findViewById(R.id.question_result_score);
        mMinute = (TextView) findViewById(R.id.question_result_minute);
        mSecond = (TextView) findViewById(R.id.question_result_second);
        // Two points per right answer, e.g. 46 right shows 92 out of 100.
        mScore.setText(String.valueOf(mRight * 2));
        mMinute.setText(String.valueOf(minute));
        mSecond.setText(String.valueOf(second));

        //设置用户名和头像
        TextView name = (TextView) findViewById(R.id.question_exam_name);
        CircleImageView portrait = (CircleImageView) findViewById(R.id.question_exam_portrait);
        name.setText(ZenvetiaCommonConfig.getInstance().getNickName());
        UploadImage.readBitmap(portrait);

        //设置图标
        ImageView icon = (ImageView) findViewById(R.id.question_result_icon);
        ImageView icon1 = (ImageView) findViewById(R.id.question_result_icon1);
        // A score of 90 needs at least 45 right answers out of 50.
        if(mRight * 2 >= 90) {
            icon.setImageResource(R.drawable.question_result_icon);
            icon1.setImageResource(R.drawable.question_result_icon1);
        }else {
            icon.setImageResource(R.drawable.question_result_icon_f);
            icon1.setImageResource(R.drawable.question_result_icon1_f);
        }

        //底部三个按钮
        LinearLayout look = (LinearLayout) findViewById(R.id.question_exam_look);
        LinearLayout share = (LinearLayout) findViewById(R.id.question_exam_share);
        LinearLayout reset = (LinearLayout) findViewById(R.id.question_exam_reset);
        Button btn = (Button) findViewById(R.id.question_result_btn);
        look.setOnClickListener(this);
        share.setOnClickListener(this);
        reset.setOnClickListener(this);
        btn.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                exit();
                break;
            case R.id.question_exam_look:
                // Opens the per-question result screen with request code 0; result rows are still
                // present, because only exit and reset delete them.
                Intent intent2 = new Intent(this,QuestionStaticsActivityExamFourResult.class);
                startActivityForResult(intent2,0);
                break;
            // Same cleanup as exit, then opens a new 科目四 exam before finishing.
            case R.id.question_exam_reset:
                // Clears the previous answers and counters first, so the new exam starts empty at
                // page 0.
                db.delete("resultexamfour",null,null);
                sp.edit().putInt("questionnumsexamfour",0).commit();
                sp.edit().putInt("pexamfour",0).commit();
                Intent intent3 = new Intent(this,EmulateActivityFour.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.question_result_btn:
                exit();
                break;
        }
    }

    /**
     * Resets the saved page, deletes this attempt's answer rows and zeroes the wrong count; the
     * myexam row inserted in onCreate stays.
     */
    private void exit() {
        sp.edit().putInt("pexamfour",0).commit();
        db.delete("resultexamfour",null,null);
        sp.edit().putInt("questionnumsexamfour",0).commit();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back also clears results before the base class handles the key.
            exit();
        }
        return super.onKeyDown(keyCode,event);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database opened in onCreate stays open until destroy so that exit and reset can
        // delete rows.
        if(db != null) {
            db.close();
        }
    }
}
