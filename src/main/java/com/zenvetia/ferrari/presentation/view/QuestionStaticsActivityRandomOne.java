/*
 * Shows a grid of 1229 numbered cells that records how each question was answered and lets the
 * user jump to one or wipe all progress. onCreate reads the last page from the "page" preferences,
 * loads every id and isRight pair from table resultrandomone into result, and counts "1" as right
 * and "2" as wrong for the three totals. The adapter maps each cell's number through mNumbers to a
 * question id and colors the cell from result, using the darker drawable for the saved page. A
 * tapped cell returns result code 0 with its number; a confirmed clear resets three preference
 * keys, empties the table and returns code 1.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Context;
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

public class QuestionStaticsActivityRandomOne extends BaseActivity implements View.OnClickListener {

    /**
     * Only the first 1229, one per grid cell, are filled in onCreate. The rest keep the default 0.
     */
    private int[] questionNumbers = new int[1800];
    private GridView mGridView;
    private SQLiteDatabase db;
    /**
     * Question id to isRight text, filled once in onCreate; "1" means right, "2" wrong, and any
     * other value counts as neither, so such a cell stays blue.
     */
    private Map<Integer, String> result = new HashMap<>(1200);
    private String[] labels = new String[1800];
    private int index = 0;
    private int mRight = 0;
    private int mFalse = 0;
    private int mCount;
    /**
     * Replaced in onCreate by the shared map; keys are 1-based cell numbers and values are the ids
     * looked up in result.
     */
    private Map<Integer, Integer> mNumbers = new HashMap<>(1000);
    /**
     * 0-based index of the last page; it picks both the highlighted cell and the cell scrolled
     * into view.
     */
    private int currentpage;
    private SharedPreferences sp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quentionstaticsactivity);
        // 初始化考题
        mNumbers = RandomExeActivityTrue.mNumbersRandomOne;

        // 获取到最后滑动到的界面
        sp = UIUtils.getContext().getSharedPreferences("page", Context.MODE_PRIVATE);
        // With no saved value the default 0 highlights cell 1.
        currentpage = sp.getInt("currentpagerandomone", 0);
        LogUtils.e("滑动到的当前界面数为" + currentpage);
        findViewById(R.id.toolbar_title);
        TextView sort = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("题目序号");
        ll_back.setOnClickListener(this);
        View view = findViewById(R.id.divider);
        sort.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        // Cell i shows number i + 1.
        for (int i = 0; i < 1229; i++) {
            questionNumbers[i] = i + 1;
        }

        // Kept open for the activity's whole life because the clear dialog deletes through it
        // later; onDestroy closes it.
        db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db", null);
        // No selection, so every row is read; since result is keyed by id, a repeated id keeps the
        // value of the last row read.
        Cursor cursor = db.query(false, "resultrandomone", new String[]{"id", "isRight"}, null, null, null, null, null, null);
        LogUtils.e("查询的记录数为：" + cursor.getCount());
        while (cursor.moveToNext()) {
            result.put(cursor.getInt(0), cursor.getString(1));
        }
        cursor.close();

        // The totals cover every row in the table, not only ids that mNumbers reaches, so they can
        // differ from the colored cells.
        for (Map.Entry<Integer, String> entry : result.entrySet()
                ) {
            String value = entry.getValue();
            if ("1".equals(value)) {
                mRight++;
            } else if ("2".equals(value)) {
                mFalse++;
            }
        }

        TextView answerRight = (TextView) findViewById(R.id.answer_right);
        TextView answerFalse = (TextView) findViewById(R.id.answer_false);
        TextView answerNotdone = (TextView) findViewById(R.id.answer_notdone);
        Button answerclear = (Button) findViewById(R.id.answer_clear);
        answerclear.setOnClickListener(this);
        answerRight.setText(String.valueOf(mRight));
        answerFalse.setText(String.valueOf(mFalse));
        // Not done is 1229 minus both totals, e.g. 100 right and 20 wrong give 1109.
        answerNotdone.setText(String.valueOf(1229 - mRight - mFalse));


        mGridView = (GridView) findViewById(R.id.question_list);
        mGridView.setAdapter(new MyListViewAdapter());
        // Scrolls so the saved cell is visible, e.g. currentpage 40 brings cell 41 into view.
        mGridView.setSelection(currentpage);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.answer_clear:
                AlertDialog.Builder builder = new AlertDialog.Builder(QuestionStaticsActivityRandomOne.this);
                builder.setMessage("确认清除吗？");
                builder.setTitle("提示");
                // Each key is committed on its own and the rows are deleted before finish, so the
                // reset is complete by the time code 1 is delivered.
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 清除滑动到的界面的值
                        sp.edit().putInt("currentpagerandomone", 0).commit();
                        sp.edit().putInt("prandomone", 0).commit();
                        sp.edit().putInt("questionnumsrandomone", 0).commit();
                        db.delete("resultrandomone", null, null);
                        // Code 1 marks wiped progress, apart from code 0, which a cell tap sends.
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
                break;
            default:
                break;
        }
    }

    /**
     * Fixed at 1229 cells to match questionNumbers and the not-done total; getItem returns null
     * and getItemId 0 for every cell, so only the position identifies a cell.
     */
    class MyListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 1229;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            // A new view gets a ViewHolder stored in its tag and a recycled one reuses it, so
            // findViewById runs only on first inflation.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = UIUtils.inflate(R.layout.question_btn1);
                viewHolder.btn1 = (Button) convertView.findViewById(R.id.question_btn1);
                convertView.setTag(viewHolder);
            } else {
                if (convertView.getTag() instanceof ViewHolder) {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
            }
            // Set on every bind, not only at inflation, so a recycled button reports the position
            // it now shows.
            viewHolder.btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    // The 1-based cell number, e.g. position 0 sends 1.
                    mIntent.putExtra("count", questionNumbers[position]);
                    // 设置结果，并进行传送
                    QuestionStaticsActivityRandomOne.this.setResult(0, mIntent);
                    finish();
                }
            });

            viewHolder.btn1.setText(String.valueOf(questionNumbers[position]));
            // Reset first because a recycled button keeps the previous cell's background.
            viewHolder.btn1.setBackgroundResource(R.drawable.question_blue_q);
            // True only for the saved page; the current cell uses the drawable without the "_q"
            // suffix.
            if (currentpage + 1 == position + 1) {
                viewHolder.btn1.setBackgroundResource(R.drawable.question_blue);
            }
            // Position 4 looks up key 5 in mNumbers and then that id in result; a key absent from
            // either map yields null and the cell stays blue.
            if (result.get(mNumbers.get(position + 1)) != null) {
                if (result.get(mNumbers.get(position + 1)).equals("1")) {
                    viewHolder.btn1.setBackgroundResource(R.drawable.question_green_q);
                    if (currentpage + 1 == position + 1) {
                        viewHolder.btn1.setBackgroundResource(R.drawable.question_green);
                    }
                } else if (result.get(mNumbers.get(position + 1)).equals("2")) {
                    viewHolder.btn1.setBackgroundResource(R.drawable.question_red_q);
                    if (currentpage + 1 == position + 1) {
                        viewHolder.btn1.setBackgroundResource(R.drawable.question_red);
                    }
                }
            }
            return convertView;
        }
    }

    static class ViewHolder {
        private Button btn1;
    }

    /**
     * Closes the handle opened in onCreate, which the clear dialog also used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
        }
    }
}
