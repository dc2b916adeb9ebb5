/*
 * Lists all 1096 questions of this set as numbered grid cells and lets the user jump to one or
 * wipe the progress. onCreate loads verdicts from the resultfour table into result, keyed by
 * question number after removing the 2000 offset. It counts right, wrong and not-done answers and
 * hands the grid to MyListViewAdapter, which colours each cell by verdict and marks the cell at
 * the saved page. A cell tap returns its question number to the caller in the countfour extra with
 * result code 0. Confirming the clear dialog resets the pagefour preferences, deletes every
 * resultfour row and returns result code 1.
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
import android.view.View.OnClickListener;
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
import java.util.Map.Entry;

public class QuestionStaticsActivityFour extends BaseActivity implements OnClickListener {
	/**
	 * Cell labels 1 to 1096, filled in onCreate; index equals grid position.
	 */
	private int[] questionNumbers=new int[1096];
	private GridView mGridView;
	private Map<Integer, String> result=new HashMap<Integer, String>(1200);
	private SQLiteDatabase db;
	private String[] labels=new String[1096];
	private int mCount;
	private int currentpage;
	private int i=0;
	private int mRight=0;
	private int mFalse=0;
	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quentionstaticsactivity);
		sp=UIUtils.getContext().getSharedPreferences("pagefour", MODE_PRIVATE);
		// Zero-based index of the question last shown, 0 if unset; it also decides which cell gets
		// the solid highlight.
		currentpage=sp.getInt("currentpagefour", 0);
		LogUtils.e("滑动到的当前界面数为"+currentpage);
		findViewById(R.id.toolbar_title);
		TextView sortTv=(TextView) findViewById(R.id.index_coachactivity_sort);
		LinearLayout back=(LinearLayout) findViewById(R.id.toolbar_image);
		TextView toolbarTitle=(TextView) findViewById(R.id.toolbar_title);
		toolbarTitle.setText("题目序号");
		back.setOnClickListener(this);
		View divider=findViewById(R.id.divider);  
		sortTv.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		for(int i=0;i<1096;i++){
			questionNumbers[i]=i+1;
		} 
		
		db = SQLiteDatabase.openOrCreateDatabase(  "/data/data/com.zenvetia.ferrari/databases/question.db", null);
		Cursor cursor=db.query(false, "resultfour", new String[]{"id","isRight"}, null, null, null, null, null, null);
		LogUtils.e("查询的记录数为："+cursor.getCount());
		
		// The subtraction makes keys match grid numbers, e.g. id 2005 is stored under 5 and drives
		// the fifth cell; a repeated id keeps only its last row.
		while(cursor.moveToNext()){
			//结果表中的id从2000开始编号
			result.put(cursor.getInt(0)-2000, cursor.getString(1));	 
		}
		cursor.close();
		for(Entry<Integer, String> entry:result.entrySet()){
			String temp=entry.getValue();
			if("1".equals(temp)){
				mRight++;
			}else if ("2".equals(temp)) {
				mFalse++; 
			}
		}
		TextView answerRight=(TextView) findViewById(R.id.answer_right);
		TextView answerFalse=(TextView) findViewById(R.id.answer_false);
		TextView answerNotdone=(TextView) findViewById(R.id.answer_notdone);
		Button answerclear=(Button) findViewById(R.id.answer_clear);
		answerclear.setOnClickListener(this);
		answerRight.setText(String.valueOf(mRight));
		answerFalse.setText(String.valueOf(mFalse));
		// Not done is what remains of 1096 after the two tallies, e.g. 1096-300-50 gives 746;
		// values other than "1" or "2" fall into this count.
		answerNotdone.setText(String.valueOf(1096-mRight-mFalse));
		mGridView=(GridView) findViewById(R.id.question_list);
		mGridView.setAdapter(new MyListViewAdapter());
		mGridView.setSelection(currentpage);
	}
	 
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.toolbar_image:
				finish();
			break;
			case R.id.answer_clear://点击清除数据按钮
				// Nothing is cleared until the user confirms; the negative button only closes the
				// dialog.
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setMessage("确认清除吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) { 
						//记录到的页面数写为0
						sp.edit().putInt("currentpagefour", 0).commit();
						//记录的第几个题目序号写为0
						sp.edit().putInt("pfour", 0).commit();
						//记录的答题序号为0
						sp.edit().putInt("questionnumsfour", 0).commit();
						//删除数据库中的结果记录
						db.delete("resultfour", null, null);
						// Result code 1 tells the caller the progress was wiped, which differs
						// from the 0 sent by a cell tap.
						QuestionStaticsActivityFour.this.setResult(1);
						QuestionStaticsActivityFour.this.finish();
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
	static class ViewHolder{
		private Button btn1;
	} 

	class MyListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() { 
			return 1096;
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
			ViewHolder viewHolder=null;
		    // A recycled cell already holds its ViewHolder in the tag, so only new cells are
		    // inflated.
		    if (convertView == null) {
		    	viewHolder=new ViewHolder(); 
				 convertView = UIUtils.inflate(R.layout.question_btn1); 
				 viewHolder.btn1=(Button) convertView.findViewById(R.id.question_btn1); 
		        convertView.setTag(viewHolder); 
			}else{
				if(convertView.getTag() instanceof ViewHolder){
			         viewHolder = (ViewHolder) convertView.getTag(); 
				}
			}
			//给按钮添加点击事件
			viewHolder.btn1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tapped question number goes back to the caller, e.g. position 9 returns
					// 10, and this screen closes at once.
					Intent mIntent=new Intent();
					mIntent.putExtra("countfour", questionNumbers[position]);
				 
					QuestionStaticsActivityFour.this.setResult(0, mIntent);
					QuestionStaticsActivityFour.this.finish();
				}
			});
			
			//将gridView中的序号设为1，2。。。等数字
			viewHolder.btn1.setText(String.valueOf(questionNumbers[position]));
			// Backgrounds are applied in order and later calls win: plain blue first, then solid
			// blue for the saved page, then green or red by verdict, each in its solid form when
			// the cell is the saved page.
			viewHolder.btn1.setBackgroundResource(R.drawable.question_blue_q);
 
			
			// currentpage+1==position+1 is the same as currentpage==position; e.g. a saved page of
			// 4 highlights the cell labelled 5.
			if(currentpage+1==position+1){
				//当前所在的题目显示为选中状态
				viewHolder.btn1.setBackgroundResource(R.drawable.question_blue);			
					
			}
			//对于不同的状态，需要做不同的处理
			if((result.get(position+1))!=null){
				// Keys here are plain grid numbers because onCreate already removed the offset.
				if((result.get(position+1)).equals("1")){
					
					viewHolder.btn1.setBackgroundResource(R.drawable.question_green_q);
					if(currentpage+1==(position+1)){
						viewHolder.btn1.setBackgroundResource(R.drawable.question_green);
					}
				}else if((result.get(position+1)).equals("2")){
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
	protected void onDestroy() {
		super.onDestroy();
		// The same handle serves the clear dialog's delete, so it is closed only when the activity
		// is destroyed.
		if (db != null){
			db.close();
		}
	}
}
