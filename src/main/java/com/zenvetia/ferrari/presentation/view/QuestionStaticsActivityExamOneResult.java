/*
 * Shows a 100-cell grid that summarizes one exam attempt. onCreate reads each question's stored
 * verdict from the resultexamone table, counts right and wrong answers, and attaches an adapter
 * that colours each numbered cell by its verdict. A grid slot is turned into a question id through
 * mNumbers, a map taken from EmulateActivity's static field, so that map must be filled before
 * this screen opens. Tapping a cell saves its zero-based index under pexamone in the pageexamone
 * preferences and opens EmulateActivityBackResult for review. The database opened in onCreate
 * stays open until onDestroy closes it.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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

public class QuestionStaticsActivityExamOneResult extends BaseActivity implements OnClickListener {
	private int[] questionNumbers=new int[100];
	private GridView mGridView;
	/**
	 * Maps question id to its isRight value; a repeated id in the table overwrites the earlier
	 * row, so each id is counted once.
	 */
	private Map<Integer, String> result=new HashMap<Integer, String>(1200);
	private SQLiteDatabase db;
	private String[] labels=new String[100];
	private int mCount;
	private int currentpage;
	private int i=0;
	private int mRight=0;
	private int mFalse=0;
	/**
	 * Maps grid number (1 to 100) to question id; onCreate replaces this instance with the shared
	 * map from EmulateActivity.
	 */
	private Map<Integer, Integer> mNumbers=new HashMap<Integer, Integer>(100);
	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quentionstaticsactivity_exam_one_result);
		mNumbers=EmulateActivity.mNumbers;
		sp=UIUtils.getContext().getSharedPreferences("pageexamone", MODE_PRIVATE);
		// Saved scroll position, 0 if never stored; passed to setSelection so the grid opens at
		// the last viewed cell.
		currentpage=sp.getInt("currentpageexamone", 0);
		LogUtils.e("滑动到的当前界面数为"+currentpage);
		findViewById(R.id.toolbar_title);
		TextView sortTv=(TextView) findViewById(R.id.index_coachactivity_sort);
		LinearLayout back=(LinearLayout) findViewById(R.id.toolbar_image);
		TextView toolbarTitle=(TextView) findViewById(R.id.toolbar_title);
		toolbarTitle.setText("结果详情");
		back.setOnClickListener(this);
		View divider=findViewById(R.id.divider);  
		sortTv.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		for(int i=0;i<100;i++){
			questionNumbers[i]=i+1;
		}
		db = SQLiteDatabase.openOrCreateDatabase(  "/data/data/com.zenvetia.ferrari/databases/question.db", null);
		Cursor cursor=db.query(false, "resultexamone", new String[]{"id","isRight"}, null, null, null, null, null, null);
		LogUtils.e("查询的记录数为："+cursor.getCount());
		
		while(cursor.moveToNext()){
			result.put(cursor.getInt(0), cursor.getString(1));	
		}
		cursor.close();
		// Only the values "1" and "2" are counted; any other value adds to neither total.
		for(Entry<Integer, String> entry:result.entrySet()){
			String value=entry.getValue();
			if("1".equals(value)){
				mRight++;
			}else if ("2".equals(value)) {
				mFalse++;
			}
		}
		TextView answerRight=(TextView) findViewById(R.id.answer_right);
		TextView answerFalse=(TextView) findViewById(R.id.answer_false);
		answerRight.setText(String.valueOf(mRight));
		answerFalse.setText(String.valueOf(mFalse));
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
		} 
	}
	static class ViewHolder{
		private Button btn1;
	} 

	class MyListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() { 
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

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder=null;
		    // A recycled cell already carries its ViewHolder as a tag, so inflation and the button
		    // lookup happen only for new cells.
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
					// questionNumbers[position]-1 equals position, e.g. the cell labelled 7 stores
					// 6; commit writes it synchronously before the review activity starts.
					sp.edit().putInt("pexamone", questionNumbers[position]-1).commit();
					Intent mIntent=new Intent(QuestionStaticsActivityExamOneResult.this, EmulateActivityBackResult.class);
					QuestionStaticsActivityExamOneResult.this.startActivityForResult(mIntent, 0);
					
				}
			});
			
			//将gridView中的序号设为1，2。。。等数字
			viewHolder.btn1.setText(String.valueOf(questionNumbers[position]));
			// The blue background is reset on every bind because a recycled button may still show
			// a previous cell's colour.
			viewHolder.btn1.setBackgroundResource(R.drawable.question_blue_q);
 
			 
 
			// Two lookups are chained: cell number to question id, then id to verdict. E.g. if
			// mNumbers maps 5 to 317 and row 317 holds "2", the fifth cell turns red; an unmapped
			// slot gives a null key, the HashMap answers null, and the cell stays blue.
			if((result.get(mNumbers.get(position+1)))!=null){
				if((result.get(mNumbers.get(position+1))).equals("1")){
					viewHolder.btn1.setBackgroundResource(R.drawable.question_green_q);
				}else if((result.get(mNumbers.get(position+1))).equals("2")){
					viewHolder.btn1.setBackgroundResource(R.drawable.question_red_q);
				}
			}
			 
			
			return convertView;
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (db != null){
			db.close();
		}
	}
}
