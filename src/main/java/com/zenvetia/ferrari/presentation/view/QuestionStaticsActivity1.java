/*
 * Shows question numbers 1 to 1229, one per grid item, coloured by the answer state stored in the
 * result table, and returns the tapped number to the calling activity. onCreate loads the saved
 * position from the "page" preferences and every result row into a map before it sets the adapter.
 * The adapter's getView reads both when binding each item. Tapping finishes with result code 0 and
 * a "count" extra, while confirming the clear dialog resets three saved values, empties the table
 * and finishes with result code 1. The database stays open until onDestroy so the dialog can
 * delete through it.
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

public class QuestionStaticsActivity1 extends BaseActivity implements View.OnClickListener{
    /**
     * After onCreate, slot i holds i+1, so adapter position p shows number p+1, and all 1229
     * positions index inside the array.
     */
    private int[] questionNumbers = new int[1229];

    /**
     * Keys are question ids from the result table and values are their isRight text; a missing key
     * leaves the item blue.
     */
    private Map<Integer,String> result = new HashMap<Integer,String>(1200);

    private String[] labels = new String[1229];
    private int index = 0;
    private GridView mGridView;
    private int mCount;
    private int mRight = 0;
    private int mFalse = 0;
    private SQLiteDatabase db;
    private SharedPreferences sp;
    /**
     * Zero-based; the item at position currentpage is drawn with the solid drawable.
     */
    private int currentpage;

    /**
     * Preferences and the result map are loaded before the adapter is attached, because getView
     * reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quentionstaticsactivity);
        sp = UIUtils.getContext().getSharedPreferences("page",MODE_PRIVATE);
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
        for(int i = 0;i<1229;i++){
            questionNumbers[i] = i+1;
        }

        this.db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db",null);
        Cursor cursor = db.query(false, "result", new String[]{"id", "isRight"}, null, null, null, null, null, null);
        LogUtils.e("查询的记录数为：" + cursor.getCount());
        while (cursor.moveToNext()){
            // A repeated id overwrites the earlier value, so each id is counted once; values other
            // than "1" and "2" add to neither count.
            result.put(cursor.getInt(0), cursor.getString(1));
        }
        cursor.close();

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
        // Not done is 1229 minus the right and wrong counts, for example 1229 - 30 - 5 = 1194.
        answer_notdone.setText(String.valueOf(1229 - mRight - mFalse));

        mGridView = (GridView) findViewById(R.id.question_list);
        mGridView.setAdapter(new MyListViewAdapter());
        // Adapter positions equal question indices here, so currentpage scrolls straight to its
        // item without any division.
        mGridView.setSelection(currentpage);

    }

    class MyListViewAdapter extends BaseAdapter {
        public int getCount() {
            return 1229;
        }
        public Object getItem(int position) {
            return null;
        }
        public long getItemId(final int position) {
            return 0;
        }
        /**
         * Reuses a recycled item through its ViewHolder tag and rebinds the click listener,
         * because the listener captures position. It then sets the label and background for
         * question position+1.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = UIUtils.inflate(R.layout.question_btn1);
                viewHolder.btn1 = (Button) convertView.findViewById(R.id.question_btn1);
                convertView.setTag(viewHolder);
            }else{
                if(convertView.getTag() instanceof ViewHolder){
                    viewHolder = (ViewHolder) convertView.getTag();
                }
            }
            viewHolder.btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent();
                    // Sends question number position+1 under "count" with result code 0, the
                    // numeric value of RESULT_CANCELED.
                    mIntent.putExtra("count", questionNumbers[position]);
                    QuestionStaticsActivity1.this.setResult(0,mIntent);
                    QuestionStaticsActivity1.this.finish();
                }
            });
            viewHolder.btn1.setText(String.valueOf(questionNumbers[position]));
            // Resets to the plain drawable first so a recycled item loses its old colour. An
            // answer state of "1" or "2" then overrides it with green or red, using the solid
            // variant for the current question. Example: position 4 with currentpage 4 and result
            // "1" for id 5 ends as question_green.
            viewHolder.btn1.setBackgroundResource(R.drawable.question_blue_q);
            if(currentpage+1==(position+1)){
                viewHolder.btn1.setBackgroundResource(R.drawable.question_blue);
            }
            if(result.get(position+1)!=null){
                if(result.get(position+1).equals("1")){
                    viewHolder.btn1.setBackgroundResource(R.drawable.question_green_q);
                    if(currentpage+1==(position+1)){
                        viewHolder.btn1.setBackgroundResource(R.drawable.question_green);
                    }
                }else if(result.get(position+1).equals("2")){
                    viewHolder.btn1.setBackgroundResource(R.drawable.question_red_q);
                    if(currentpage+1==(position+1)){
                        viewHolder.btn1.setBackgroundResource(R.drawable.question_red);
                    }
                }
            }
            return convertView;
        }
    }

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
                        sp.edit().putInt("currentpage",0).commit();
                        sp.edit().putInt("p",0).commit();
                        // Also resets "questionnums" to 0; each editor is committed synchronously
                        // before the table is emptied and the activity finishes.
                        sp.edit().putInt("questionnums",0).commit();
                        db.delete("result",null,null);
                        // Code 1 with no data marks a clear, unlike a pick, which sends code 0
                        // with "count".
                        QuestionStaticsActivity1.this.setResult(1);
                        QuestionStaticsActivity1.this.finish();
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
     * Closes the database opened in onCreate once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(db!=null)
            db.close();
    }

    /**
     * Holds the single button of a question_btn1 item so that reuse skips findViewById.
     */
    static class ViewHolder{

        private Button btn1;
    }
}
