/*
 * Shows a 100-cell grid of exam-one question numbers, coloured by stored results, and returns the
 * tapped number to the caller. onCreate reads the page index from the "pageexamone" preferences
 * and loads every id/isRight row of the resultexamone table into result. It counts "1" as right
 * and "2" as wrong, then fills the right, wrong and not-done counters before attaching the
 * adapter. The adapter maps position p to number p+1, then through EmulateActivity.mNumbers to a
 * row id and its result, and also highlights the cell for the saved page. A tap finishes with
 * result code 0 and the number under "countexamone"; the clear case resets exam-one progress.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

public class QuestionStaticsActivityExamOne extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in onCreate so index i holds i+1; all 100 entries are read because the adapter shows
     * 100 cells.
     */
    private int[] questionNumbers = new int[100];
    /**
     * Row id mapped to isRight text; 1200 is only the initial capacity, not a limit on rows.
     */
    private Map<Integer,String> result = new HashMap<Integer, String>(1200);
    private String[] str = new String[100];
    private int i=0;
    private int mRight=0;
    private int mFalse=0;
    private GridView mGridView;
    private SharedPreferences sp;
    private int currentpage;
    private int mCount;
    /**
     * Replaced in onCreate by the shared map; keys are 1-based question numbers and values are the
     * row ids looked up in result.
     */
    private Map<Integer,Integer> mNumbers = new HashMap<Integer, Integer>(100);
    private SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quentionstaticsactivity);
        // Uses the map object held by EmulateActivity, so exam one reads its own mapping, not exam
        // four's.
        mNumbers = EmulateActivity.mNumbers;
        sp = UIUtils.getContext().getSharedPreferences("pageexamone",MODE_PRIVATE);
        // A 0-based index that defaults to 0; it scrolls the grid and selects the highlighted
        // cell.
        currentpage = sp.getInt("currentpageexamone", 0);

        LogUtils.e("滑动到的当前界面数为"+currentpage);


        View toolbarTitle = findViewById(R.id.toolbar_title);

        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);

        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);

        TextView toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitleTv.setText("题目序号");
        back.setOnClickListener(this);
        View divider = findViewById(R.id.divider);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        for (int i = 0; i < questionNumbers.length; i++) {
            questionNumbers[i] = i+1;
        }
        db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db", null);
        // The query needs the resultexamone table to exist in the file opened above.
        Cursor cursor = db.query(false,"resultexamone",new String[]{"id","isRight"},null,null,null,null,null,null);
        LogUtils.e("查询的记录数为："+cursor.getCount());
        while (cursor.moveToNext()) {
            //通过字段来获取值
            int id = cursor.getInt(0);

            // A repeated id replaces the earlier value, so each id counts once.
            result.put(id,cursor.getString(1));

        }
        cursor.close();

        // Example: rows {2:"2", 5:"1"} give mRight 1 and mFalse 1.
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
        TextView answerNotDone =(TextView)findViewById(R.id.answer_notdone);
        Button clearButton =(Button)findViewById(R.id.answer_clear);

        clearButton.setVisibility(View.GONE);
        answerRight.setText(String.valueOf(mRight));
        answerFalse.setText(String.valueOf(mFalse));
        // Not-done is 100 minus both counts; with 1 right and 1 wrong it shows 98.
        answerNotDone.setText(String.valueOf(100 - mRight - mFalse));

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
            case R.id.answer_clear:
                final AlertDialog.Builder builder = new AlertDialog.Builder(QuestionStaticsActivityExamOne.this);
                builder.setMessage("确认清除吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each key is committed synchronously on its own editor before the table
                        // rows are deleted.
                        sp.edit().putInt("currentpageexamone", 0).commit();
                        sp.edit().putInt("pexamone", 0).commit();
                        sp.edit().putInt("questionnumsexamone", 0).commit();
                        db.delete("resultexamone",null,null);

                        // Result code 1 signals a reset, unlike code 0, which carries a picked
                        // number.
                        setResult(1);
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
                sp.edit().putInt("currentpageexamone", 0).commit();
                sp.edit().putInt("pexamone", 0).commit();
                db.delete("resultexamone",null,null);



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
            // A fixed 100 cells, matching the 100 labels in questionNumbers.
            return 100;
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
         * Reuses a recycled cell through its ViewHolder tag, rebinds the tap handler, then picks
         * the label and background for this position.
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
            // Replaced on every bind so a recycled button returns the number it now shows.
            viewHolder.btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    // Returns the 1-based number: position 0 returns 1, and position 99 returns
                    // 100.
                    mIntent.putExtra("countexamone", questionNumbers[position]);
                    //设置返回数据
                    setResult(0, mIntent);
                    finish();

                }
            });
            viewHolder.btn1.setText(String.valueOf(questionNumbers[position]));
            // The blue _q drawable is the default; the current cell gets the plain variant of
            // whichever colour applies. Example: with currentpage 0, position 0 with result "1"
            // ends with question_green.
            viewHolder.btn1.setBackgroundResource(R.drawable.question_blue_q);
            if(currentpage + 1 == position + 1){
                viewHolder.btn1.setBackgroundResource(R.drawable.question_blue);
            }
            // A number with no entry in mNumbers gives a null id, and result.get(null) returns
            // null, so the cell keeps its blue background.
            if(result.get(mNumbers.get(position + 1)) != null){
                if(result.get(mNumbers.get(position + 1)).equals("1")){
                    viewHolder.btn1.setBackgroundResource(R.drawable.question_green_q);
                    if(currentpage + 1 == position + 1){
                        viewHolder.btn1.setBackgroundResource(R.drawable.question_green);
                    }
                }else if(result.get(mNumbers.get(position + 1)).equals("2")){
                    viewHolder.btn1.setBackgroundResource(R.drawable.question_red_q);
                    if(currentpage + 1 == position + 1){
                        viewHolder.btn1.setBackgroundResource(R.drawable.question_red);
                    }
                }
            }




            return convertView;


        }



    }

    /**
     * Caches the cell's button in the view tag so reused cells skip the lookup.
     */
    static class ViewHolder {

        private Button btn1;
    }


}
