/*
 * Shows a grid of question numbers 1 to 1800, six to a row, coloured by the answer state stored in
 * the result table, and returns the chosen number to the calling activity. onCreate reads the
 * saved position from the "page" preferences and loads every result row into a map before it sets
 * the adapter. The adapter reads that map and currentpage each time a row is bound, so both must
 * be filled first. Tapping a number finishes with result code 0 and a "count" extra. Confirming
 * the clear dialog wipes the table and the saved positions, then finishes with result code 1. The
 * database opened in onCreate stays open for the dialog and is closed in onDestroy.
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

/**
 * 题目总览
 */
public class QuestionStaticsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Holds the labels shown on the buttons: after onCreate, slot i holds i+1, so index
     * position*6+k gives the k-th number (k from 0 to 5) of grid row position.
     */
    private int[] questionNumbers = new int[1800];

    /**
     * Maps a question id to its isRight text from the result table; an id with no row is absent,
     * and the adapter then leaves its button blue.
     */
    private Map<Integer,String> result = new HashMap<Integer,String>(1200);

    private String[] labels = new String[1800];
    private int index = 0;
    private GridView mGridView;
    private int mCount;
    private int mRight = 0;
    private int mFalse = 0;
    private SQLiteDatabase db;
    private SharedPreferences sp;
    /**
     * Zero-based index of the current question read from preferences; question number
     * currentpage+1 is drawn with the solid drawable instead of the "_q" one.
     */
    private int currentpage;

    /**
     * Order matters here: the preferences and the result map must be loaded before the adapter is
     * created, because getView reads currentpage and result directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quentionstaticsactivity);
        sp = UIUtils.getContext().getSharedPreferences("page",MODE_PRIVATE);
        // Defaults to 0 when nothing was saved, which highlights question 1.
        currentpage = sp.getInt("currentpage",0);
        LogUtils.e("滑动到的当前界面数为"+currentpage);
        findViewById(R.id.toolbar_title);
        TextView sort = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout toolbar_image = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView tv_title = (TextView) findViewById(R.id.toolbar_title);
        tv_title.setText("题目序号");
        toolbar_image.setOnClickListener(this);
        View divider = findViewById(R.id.divider);
        sort.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        // Fills numbers 1 to 1800, exactly the 300 rows times 6 buttons the adapter reads, so
        // every index it computes (at most 299*6+5 = 1799) stays inside the array.
        for(int i = 0;i<1800;i++){
            questionNumbers[i] = i+1;
        }

        // openOrCreateDatabase creates an empty file if none exists at this path, but the query
        // below still needs a result table in it.
        this.db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db",null);
        // Reads id and isRight from every row, with no filter or ordering.
        Cursor cursor = db.query(false, "result", new String[]{"id", "isRight"}, null, null, null, null, null, null);
        LogUtils.e("查询的记录数为：" + cursor.getCount());
        while (cursor.moveToNext()){
            // A repeated id overwrites the earlier value, so each id is counted at most once
            // below.
            result.put(cursor.getInt(0), cursor.getString(1));
        }
        cursor.close();

        // Only "1" and "2" are counted; any other value, including null from a NULL column, adds
        // to neither total.
        for(Map.Entry<Integer, String> entry: result.entrySet()){
            String value = entry.getValue();
            if("1".equals(value)){
                mRight++;
            }else if("2".equals(value)){
                mFalse++;
            }
        }

        TextView answer_right = (TextView) findViewById(R.id.answer_right);
        TextView answer_false = (TextView) findViewById(R.id.answer_false);
        TextView answer_notdone = (TextView) findViewById(R.id.answer_notdone);
        Button answer_clear = (Button) findViewById(R.id.answer_clear);
        answer_clear.setOnClickListener(this);
        answer_right.setText(String.valueOf(mRight));
        answer_false.setText(String.valueOf(mFalse));
        // The not-done figure is 1226 minus the right and wrong counts, for example 1226 - 40 - 10
        // = 1176.
        answer_notdone.setText(String.valueOf(1226 - mRight - mFalse));

        mGridView = (GridView) findViewById(R.id.question_list);
        mGridView.setAdapter(new MyListViewAdapter());
        // Scrolls to the row that holds the current question: currentpage 13 is question 14, and
        // 13 / 6 = 2 picks row 2, whose buttons show 13 to 18.
        mGridView.setSelection(currentpage/6);

    }

    /**
     * Supplies 300 rows, each a layout with six buttons, so grid position p covers question
     * numbers 6p+1 through 6p+6.
     */
    class MyListViewAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return 300;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        @Override
        public void onClick(View view) {

        }

        /**
         * Builds or reuses a six-button row, then sets each button's label, click target and
         * background from questionNumbers, currentpage and result.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates only when the grid hands over no recycled view; the ViewHolder kept in the
            // tag saves six findViewById calls on reuse.
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = UIUtils.inflate(R.layout.question_btn);
                viewHolder.btn1 = (Button) convertView.findViewById(R.id.question_btn1);
                viewHolder.btn2 = (Button) convertView.findViewById(R.id.question_btn2);
                viewHolder.btn3 = (Button) convertView.findViewById(R.id.question_btn3);
                viewHolder.btn4 = (Button) convertView.findViewById(R.id.question_btn4);
                viewHolder.btn5 = (Button) convertView.findViewById(R.id.question_btn5);
                viewHolder.btn6 = (Button) convertView.findViewById(R.id.question_btn6);
                convertView.setTag(viewHolder);
            }else{
                if(convertView.getTag() instanceof ViewHolder){
                    viewHolder = (ViewHolder) convertView.getTag();
                }
            }

            // Listeners are replaced on every bind because each one captures position; without
            // this, a recycled row would still send the numbers of the row it first showed.
            viewHolder.btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent();
                    // Returns question number 6p+1 under "count"; result code 0 is the numeric
                    // value of RESULT_CANCELED, and setResult runs before finish so the caller
                    // receives it.
                    mIntent.putExtra("count", questionNumbers[position*6]);
                    QuestionStaticsActivity.this.setResult(0,mIntent);
                    QuestionStaticsActivity.this.finish();
                }
            });

            viewHolder.btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("count", questionNumbers[position*6+1]);
                    QuestionStaticsActivity.this.setResult(0,mIntent);
                    QuestionStaticsActivity.this.finish();
                }
            });

            viewHolder.btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("count", questionNumbers[position*6+2]);
                    QuestionStaticsActivity.this.setResult(0,mIntent);
                    QuestionStaticsActivity.this.finish();
                }
            });

            viewHolder.btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("count", questionNumbers[position*6+3]);
                    QuestionStaticsActivity.this.setResult(0,mIntent);
                    QuestionStaticsActivity.this.finish();
                }
            });

            viewHolder.btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("count", questionNumbers[position*6+4]);
                    QuestionStaticsActivity.this.setResult(0,mIntent);
                    QuestionStaticsActivity.this.finish();
                }
            });

            viewHolder.btn6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("count", questionNumbers[position*6+5]);
                    QuestionStaticsActivity.this.setResult(0,mIntent);
                    QuestionStaticsActivity.this.finish();
                }
            });

            viewHolder.btn1.setText(String.valueOf(questionNumbers[position*6]));
            viewHolder.btn2.setText(String.valueOf(questionNumbers[position*6+1]));
            viewHolder.btn3.setText(String.valueOf(questionNumbers[position*6+2]));
            viewHolder.btn4.setText(String.valueOf(questionNumbers[position*6+3]));
            viewHolder.btn5.setText(String.valueOf(questionNumbers[position*6+4]));
            viewHolder.btn6.setText(String.valueOf(questionNumbers[position*6+5]));

            // Each button is first reset to the plain "_q" drawable, so a recycled row drops the
            // colours of its previous position; the solid drawable then marks question
            // currentpage+1.
            viewHolder.btn1.setBackgroundResource(R.drawable.question_blue_q);
            if(currentpage+1==(position*6+1)){
                viewHolder.btn1.setBackgroundResource(R.drawable.question_blue);
            }
            viewHolder.btn2.setBackgroundResource(R.drawable.question_blue_q);
            if(currentpage+1==(position*6+2)){
                viewHolder.btn2.setBackgroundResource(R.drawable.question_blue);
            }
            viewHolder.btn3.setBackgroundResource(R.drawable.question_blue_q);
            if(currentpage+1==(position*6+3)){
                viewHolder.btn3.setBackgroundResource(R.drawable.question_blue);
            }
            viewHolder.btn4.setBackgroundResource(R.drawable.question_blue_q);
            if(currentpage+1==(position*6+4)){
                viewHolder.btn4.setBackgroundResource(R.drawable.question_blue);
            }
            viewHolder.btn5.setBackgroundResource(R.drawable.question_blue_q);
            if(currentpage+1==(position*6+5)){
                viewHolder.btn5.setBackgroundResource(R.drawable.question_blue);
            }
            viewHolder.btn6.setBackgroundResource(R.drawable.question_blue_q);
            if(currentpage+1==(position*6+6)){
                viewHolder.btn6.setBackgroundResource(R.drawable.question_blue);
            }

            // Answer state is applied after the blue pass so that it overrides it: "1" gives
            // green, "2" gives red, and the current question gets the solid variant. Keys are
            // question numbers 6p+1 to 6p+6. Example: for p 2 the code checks id 18, then 13 to
            // 17; if id 14 is "2" and currentpage is 13, button 2 ends as question_red.
            if(result.get(position*6+6)!=null){
                if(result.get(position*6+6).equals("1")){
                    viewHolder.btn6.setBackgroundResource(R.drawable.question_green_q);
                    if(currentpage+1==(position*6+6)){
                        viewHolder.btn6.setBackgroundResource(R.drawable.question_green);
                    }
                }else if(result.get(position*6+6).equals("2")){
                    viewHolder.btn6.setBackgroundResource(R.drawable.question_red_q);
                    if(currentpage+1==(position*6+6)){
                        viewHolder.btn6.setBackgroundResource(R.drawable.question_red);
                    }
                }
            }
            if(result.get(position*6+1)!=null){
                if(result.get(position*6+1).equals("1")){
                    viewHolder.btn1.setBackgroundResource(R.drawable.question_green_q);
                    if(currentpage+1==(position*6+1)){
                        viewHolder.btn1.setBackgroundResource(R.drawable.question_green);
                    }
                }else if(result.get(position*6+1).equals("2")){
                    viewHolder.btn1.setBackgroundResource(R.drawable.question_red_q);
                    if(currentpage+1==(position*6+1)){
                        viewHolder.btn1.setBackgroundResource(R.drawable.question_red);
                    }
                }
            }
            if(result.get(position*6+2)!=null){
                if(result.get(position*6+2).equals("1")){
                    viewHolder.btn2.setBackgroundResource(R.drawable.question_green_q);
                    if(currentpage+1==(position*6+2)){
                        viewHolder.btn2.setBackgroundResource(R.drawable.question_green);
                    }
                }else if(result.get(position*6+2).equals("2")){
                    viewHolder.btn2.setBackgroundResource(R.drawable.question_red_q);
                    if(currentpage+1==(position*6+2)){
                        viewHolder.btn2.setBackgroundResource(R.drawable.question_red);
                    }
                }
            }
            if(result.get(position*6+3)!=null){
                if(result.get(position*6+3).equals("1")){
                    viewHolder.btn3.setBackgroundResource(R.drawable.question_green_q);
                    if(currentpage+1==(position*6+3)){
                        viewHolder.btn3.setBackgroundResource(R.drawable.question_green);
                    }
                }else if(result.get(position*6+3).equals("2")){
                    viewHolder.btn3.setBackgroundResource(R.drawable.question_red_q);
                    if(currentpage+1==(position*6+3)){
                        viewHolder.btn3.setBackgroundResource(R.drawable.question_red);
                    }
                }
            }
            if(result.get(position*6+4)!=null){
                if(result.get(position*6+4).equals("1")){
                    viewHolder.btn4.setBackgroundResource(R.drawable.question_green_q);
                    if(currentpage+1==(position*6+4)){
                        viewHolder.btn4.setBackgroundResource(R.drawable.question_green);
                    }
                }else if(result.get(position*6+4).equals("2")){
                    viewHolder.btn4.setBackgroundResource(R.drawable.question_red_q);
                    if(currentpage+1==(position*6+4)){
                        viewHolder.btn4.setBackgroundResource(R.drawable.question_red);
                    }
                }
            }
            if(result.get(position*6+5)!=null){
                if(result.get(position*6+5).equals("1")){
                    viewHolder.btn5.setBackgroundResource(R.drawable.question_green_q);
                    if(currentpage+1==(position*6+5)){
                        viewHolder.btn5.setBackgroundResource(R.drawable.question_green);
                    }
                }else if(result.get(position*6+5).equals("2")){
                    viewHolder.btn5.setBackgroundResource(R.drawable.question_red_q);
                    if(currentpage+1==(position*6+5)){
                        viewHolder.btn5.setBackgroundResource(R.drawable.question_red);
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Handles two views. The toolbar_image layout finishes without setting a result. The clear
     * button asks for confirmation before anything is erased.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.answer_clear:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认清除吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each change uses its own editor and commit, which writes synchronously,
                        // so the reset positions are stored before the activity finishes.
                        sp.edit().putInt("currentpage",0).commit();
                        sp.edit().putInt("p",0).commit();
                        // Deleting with a null where clause removes every row of result, so
                        // afterwards every question counts as not done.
                        db.delete("result",null,null);
                        // Result code 1 with no data lets the caller tell a clear apart from a
                        // pick, which sends code 0 plus "count".
                        QuestionStaticsActivity.this.setResult(1);
                        QuestionStaticsActivity.this.finish();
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

    /**
     * Closes the database opened in onCreate; it stays open until now because the clear dialog
     * still deletes through it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(db!=null)
        db.close();
    }

    /**
     * Caches the six buttons of one inflated row in the order question_btn1 to question_btn6,
     * matching offsets 0 to 5 of a row.
     */
    static class ViewHolder{
        private Button btn1;
        private Button btn2;
        private Button btn3;
        private Button btn4;
        private Button btn5;
        private Button btn6;
    }
}
