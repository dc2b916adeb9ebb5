/*
 * Shows the exam-four results as a 50-cell grid coloured green or red from resultexamfour, with
 * totals for right and wrong answers, and opens a question from it. onCreate loads the same
 * preferences, result rows and shared EmulateActivityFour.mNumbers map as the question picker, and
 * counts "1" as right and "2" as wrong. The adapter maps position p to number p+1, then through
 * mNumbers to a row id and its result. Tapping a cell stores the question's 0-based index under
 * "pexamfour" and then starts EmulateActivityFourBackResult for a result, so this screen stays
 * open underneath.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class QuestionStaticsActivityExamFourResult extends BaseActivity implements View.OnClickListener {
    /**
     * Sized for 100 entries, but the adapter shows 50 cells, so only indexes 0 to 49 are read.
     */
    private int[] questionNumbers = new int[100];
    /**
     * Row id mapped to isRight text; 50 is only the initial capacity, and every row loaded is
     * kept.
     */
    private Map<Integer,String> result = new HashMap<Integer, String>(50);
    private String[] str = new String[100];
    private int i=0;
    private int mRight=0;
    private int mFalse=0;
    private GridView mGridView;
    private SharedPreferences sp;
    private int currentpage;
    private int mCount;
    private Map<Integer,Integer> mNumbers = new HashMap<Integer, Integer>(100);
    private SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quentionstaticsactivity_exam_one_result);
        // Uses the map object held by EmulateActivityFour to turn 1-based question numbers into
        // row ids.
        mNumbers = EmulateActivityFour.mNumbers;
        sp = UIUtils.getContext().getSharedPreferences("pageexamfour",MODE_PRIVATE);
        // Used here only to scroll the grid; cells are not highlighted by page on this screen.
        currentpage = sp.getInt("currentpageexamfour", 0);

        LogUtils.e("滑动到的当前界面数为"+currentpage);


        View toolbarTitle = findViewById(R.id.toolbar_title);

        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);

        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);

        TextView toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitleTv.setText("结果详情");
        back.setOnClickListener(this);
        View divider = findViewById(R.id.divider);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        // questionNumbers[i] = i + 1, so position 0 shows and stores number 1.
        for (int i = 0; i < questionNumbers.length; i++) {
            questionNumbers[i] = i+1;
        }
        db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db", null);
        // The query needs the resultexamfour table to exist in the file openOrCreateDatabase
        // opened.
        Cursor cursor = db.query(false,"resultexamfour",new String[]{"id","isRight"},null,null,null,null,null,null);
        LogUtils.e("查询的记录数为："+cursor.getCount());
        while (cursor.moveToNext()) {
            //通过字段来获取值
            int id = cursor.getInt(0);

            // A repeated id overwrites the earlier value, so each id is counted once.
            result.put(id,cursor.getString(1));

        }
        cursor.close();

        // Example: values "1", "1", "2", "0" give 2 right and 1 wrong; "0" is counted as neither.
        for (Map.Entry<Integer, String> item : result.entrySet()) {
            String value = item.getValue();
            if("1".equals(value)){
                mRight++;
            }else if("2".equals(value)){
                mFalse++;
            }
        }

        TextView answerRight = (TextView) findViewById(R.id.answer_right);
        TextView answerFalse = (TextView)findViewById(R.id.answer_false);

        answerRight.setText(String.valueOf(mRight));
        answerFalse.setText(String.valueOf(mFalse));



        mGridView = (GridView) findViewById(R.id.question_list);
        mGridView.setAdapter(new MyListViewAdapter());
        // Scrolls the saved page's cell into view.
        mGridView.setSelection(currentpage);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();

                break;


        }

    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate, if it was opened.
        super.onDestroy();
        if(db != null){
            db.close();
        }

    }


    class MyListViewAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // A fixed 50 cells, so positions 0 to 49 index questionNumbers.
            return 50;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a recycled cell through its ViewHolder tag, rebinds the tap handler, then sets
         * the label and a colour taken only from the stored result.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = UIUtils.inflate(R.layout.question_btn1);
                viewHolder.btn1= (Button) convertView.findViewById(R.id.question_btn1);
                convertView.setTag(viewHolder);
            } else if (convertView.getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Rebound on every call so a recycled button acts on its current position.
            viewHolder.btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the 0-based index: position 4 has label 5 and stores 4. commit()
                    // writes synchronously, so the value is saved before the next activity is
                    // started.
                    sp.edit().putInt("pexamfour",questionNumbers[position]-1).commit();
                    Intent mIntent = new Intent(QuestionStaticsActivityExamFourResult.this, EmulateActivityFourBackResult.class);


                    // Uses request code 0 and leaves this screen open.
                    startActivityForResult(mIntent, 0);

                }
            });
            viewHolder.btn1.setText(String.valueOf(questionNumbers[position]));
            // Unlike the question picker, no solid "current" variant is used; cells are blue
            // unless a "1" or "2" result turns them green or red.
            viewHolder.btn1.setBackgroundResource(R.drawable.question_blue_q);
            // A number missing from mNumbers gives a null id, and result.get(null) returns null,
            // so that cell stays blue.
            if(result.get(mNumbers.get(position + 1)) != null){
                if(result.get(mNumbers.get(position + 1)).equals("1")){
                    viewHolder.btn1.setBackgroundResource(R.drawable.question_green_q);

                }else if(result.get(mNumbers.get(position + 1)).equals("2")){
                    viewHolder.btn1.setBackgroundResource(R.drawable.question_red_q);

                }
            }


            return convertView;


        }



    }

    /**
     * Holds the cell's button in the view tag for reuse.
     */
    static class ViewHolder {

        private Button btn1;
    }


}
