/*
 * Shows a grid of 1096 numbered cells for the random practice set and lets the user jump to a
 * question or clear the saved results. onCreate reads the resultrandomone table into result, keyed
 * by the stored id, and counts right and wrong answers. It then sets an adapter whose cells find
 * their verdict through mNumbers, the static map held by RandomExeActivityFourTrue that turns a
 * cell number into a question id. Tapping a cell returns its number in the count extra with result
 * code 0. Confirming the clear dialog resets three keys in the page preferences, deletes all
 * resultrandomone rows and returns result code 1.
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

/*
 * 随机四
 * */
public class QuestionStaticsActivityRandomFour extends BaseActivity implements OnClickListener {
	/**
	 * Only indexes 0 to 1228 are filled in onCreate; the grid shows the first 1096, one per page.
	 */
	private int[] questionNumbers=new int[1800];
	private GridView mGridView;
	private Map<Integer, String> result=new HashMap<Integer, String>(1200);
	private SQLiteDatabase db;
	private String[] labels=new String[1800];
	private int mCount;
	private int currentpage;
	private int i=0;
	private int mRight=0;
	private int mFalse=0;
	/**
	 * Maps cell number to question id; onCreate replaces it with the map RandomExeActivityFourTrue
	 * keeps in a static field, so it reflects whatever that activity last stored.
	 */
	private Map<Integer,Integer> mNumbers=new HashMap<Integer, Integer>(1000);
	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quentionstaticsactivity);
		mNumbers=RandomExeActivityFourTrue.mNumbersRandomFour;
		sp=UIUtils.getContext().getSharedPreferences("page", MODE_PRIVATE);
		// Saved page read from the shared page preferences, 0 if unset; it sets the starting cell
		// and the one drawn in solid colour.
		currentpage=sp.getInt("currentpagerandomone", 0);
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
		for(int i=0;i<1229;i++){
			questionNumbers[i]=i+1;
		} 
		
		db = SQLiteDatabase.openOrCreateDatabase( "/data/data/com.zenvetia.ferrari/databases/question.db", null);
		Cursor cursor=db.query(false, "resultrandomone", new String[]{"id","isRight"}, null, null, null, null, null, null);
		LogUtils.e("查询的记录数为："+cursor.getCount());
		
		while(cursor.moveToNext()){
			// Keys are the raw ids because cells reach them through mNumbers rather than by their
			// own number; a repeated id keeps its last row.
			result.put(cursor.getInt(0), cursor.getString(1));	 
		}
		cursor.close();
		// Only "1" and "2" are counted; any other value is left to the not-done figure.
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
		// The not-done count subtracts from the 1096 cells. For example, 1096-100-20 gives 976.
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
			// Clearing needs confirmation; the negative button only dismisses the dialog.
			case R.id.answer_clear://点击清除数据按钮
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setMessage("确认清除吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//记录到的页面数写为0
						sp.edit().putInt("currentpagerandomone", 0).commit();
						//记录的第几个题目序号写为0
						sp.edit().putInt("prandomone", 0).commit();
						//记录的答题序号为0
						sp.edit().putInt("questionnumsrandomone", 0).commit();
						//删除数据库中的结果记录
						db.delete("resultrandomone", null, null);
						// Result code 1 signals a wipe, while a cell tap sends 0 with the count
						// extra.
						QuestionStaticsActivityRandomFour.this.setResult(1);
						QuestionStaticsActivityRandomFour.this.finish();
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
		    // A recycled cell reuses the ViewHolder stored in its tag, so inflation and the button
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
					Intent mIntent=new Intent();
					// The question number leaves through the count extra, e.g. position 0 sends 1,
					// and the activity closes straight away.
					mIntent.putExtra("count", questionNumbers[position]);
				 
					QuestionStaticsActivityRandomFour.this.setResult(0, mIntent);
					QuestionStaticsActivityRandomFour.this.finish();
				}
			});
			
			//将gridView中的序号设为1，2。。。等数字
			viewHolder.btn1.setText(String.valueOf(questionNumbers[position]));
			// Reset to plain blue on every bind so a recycled button drops the colour of the cell
			// it showed before.
			viewHolder.btn1.setBackgroundResource(R.drawable.question_blue_q);
 
			
			// Solid blue marks the saved page before any verdict colour; the verdict branch below
			// may replace it with solid green or red.
			if(currentpage+1==position+1){
				//当前所在的题目显示为选中状态
				viewHolder.btn1.setBackgroundResource(R.drawable.question_blue);			
					
			}
			//对于不同的状态，需要做不同的处理
			if((result.get(mNumbers.get(position+1)))!=null){
				// The cell number is mapped to a question id, then to its verdict. E.g. if
				// mNumbers maps 12 to 845 and row 845 holds "1", the twelfth cell turns green, or
				// solid green when it is the saved page. A number missing from mNumbers gives a
				// null key and a null result, so the check above leaves that cell blue.
				if((result.get(mNumbers.get(position+1))).equals("1")){
					
					viewHolder.btn1.setBackgroundResource(R.drawable.question_green_q);
					if(currentpage+1==position+1){
						viewHolder.btn1.setBackgroundResource(R.drawable.question_green);
					}
				}else if((result.get(mNumbers.get(position+1))).equals("2")){
					viewHolder.btn1.setBackgroundResource(R.drawable.question_red_q);
					if(currentpage+1==position+1){
						viewHolder.btn1.setBackgroundResource(R.drawable.question_red);
					}
				}
			}
	
			return convertView;		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The handle is also used by the clear dialog's delete, so it is closed only here.
		if (db != null){
			db.close();
		}
	}
}
