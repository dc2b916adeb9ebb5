/*
 * Runs a random practice session over the course "4" questions. onCreate draws shuffled question
 * ids from the question table into a static map before the pager adapter is attached, and the
 * adapter builds one ExamSubjectFragmentRandomFour per page from that map. The page label, the
 * saved page in the "page" preferences, the statistics screen's result and nextSubject from a
 * fragment all work through the same ViewPager position. Leaving through back or the toolbar
 * resets the saved counters and empties resultrandomone before finishing.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.ExamBean;
import com.zenvetia.ferrari.presentation.einterface.IActivityObserver;
import com.zenvetia.ferrari.presentation.fragment.ExamSubjectFragmentRandomFour;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.DBManager;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Random practice for course "4". Pages are 0-based, and each page shows the question id stored
 * under page+1 in mNumbersRandomFour.
 */
public class RandomExeActivityFourTrue extends BaseActivity implements View.OnClickListener, IActivityObserver {
	private ViewPager mViewPager;
	public TextView mPercent;
	public TextView mConut;
	private int page;
	private SharedPreferences sp;
	private ExamBean mDatas;
	private ImageView mLoading;
	/**
	 * Last selected page, handed to the fragment class through its static setter whenever a page
	 * fragment is built.
	 */
	private int mPosition = 0;
	private int mQuestionNums = 0;
	private SQLiteDatabase db;
	public DBManager dbHelper;
	/**
	 * Static, so it outlives this activity instance; onCreate fills it and getItem reads it, so it
	 * must be filled before setAdapter runs.
	 */
	public static Map<Integer, Integer> mNumbersRandomFour = new HashMap<Integer, Integer>(1000);
	/**
	 * Next map key to fill; starting at 1 puts the first random id under key 1, which is what
	 * getItem looks up for page 0.
	 */
	private int key = 1;
	/**
	 * Last selected page; nextSubject moves one past it.
	 */
	private int mNextPage=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.randomexeactivity);

		// The "page" preferences file holds the current page and answer counters, which exit and
		// onDestroy reset to 0.
		sp = UIUtils.getContext().getSharedPreferences("page",
				Context.MODE_PRIVATE);
		View toolbar = findViewById(R.id.toolbar_title);
		TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
		LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
		TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
		toolbar_title.setText("随机练习");

		back.setOnClickListener(this);
		View divider = findViewById(R.id.divider);
		sortTv.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		mPercent = (TextView) findViewById(R.id.question_percent);
		// page still holds its default 0 here, so the label starts as 1/1096.
		mPercent.setText(page+1+"/1096");
		mConut = (TextView) findViewById(R.id.question_count);
		mConut.setText("已做"+mQuestionNums+"题");
		LinearLayout staticsLayout = (LinearLayout) findViewById(R.id.quention_statics);
		staticsLayout.setOnClickListener(this);

		// The helper is opened and closed once, and the session then works on its own handle
		// opened by path; that handle goes to the adapter and fragments and is closed in
		// onDestroy.
		dbHelper =new DBManager(this);
		dbHelper.openDatabase();
		dbHelper.closeDatabase();
		db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db", null);
		String[] args = {"4"};
		// RANDOM() gives a new order on each launch; the limit equals the 1096 pages reported by
		// getCount.
		Cursor query = db.rawQuery("select id from question where course=? order by RANDOM() limit 1096", args);
		LogUtils.e("随机查询的id数为"+query.getCount());
		while(query.moveToNext()){
			// Rows are stored in query order under consecutive keys, e.g. the first row under 1
			// and the 1096th under 1096.
			mNumbersRandomFour.put(key++,query.getInt(0));
		}
		query.close();
		LogUtils.e("当前线程为222222222222："+Thread.currentThread().getId());

		mViewPager = (ViewPager) findViewById(R.id.exam_viewpager);
		mLoading = (ImageView) findViewById(R.id.loading);

		// The activity is passed as the observer so a fragment can call nextSubject.
		MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), db, this);
		mViewPager.setVisibility(View.VISIBLE);
		mLoading.setVisibility(View.GONE);
		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(page);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				/**
				 * 滑动viewpager的同时更新进度
				 */
				mNextPage = position;
				mPosition = position;
				LogUtils.e("randomexeactivity的mposition的值为" + mPosition);
				mPercent.setText(position+1+"/1096");
				sp.edit().putInt("currentpagerandomone",position).commit();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});



	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_image:
			exit();
			break;
		case R.id.quention_statics:
			// 跳转到题号界面
			Intent i = new Intent(this, QuestionStaticsActivityRandomFour.class);
			startActivityForResult(i, 0);
			break;
		}

	}

	private void exit(){
		// Resets the three saved counters to 0 and deletes every row of resultrandomone while db
		// is still open, then finishes; onDestroy closes db afterwards.
		sp.edit().putInt("currentpagerandomone", 0).commit();
		sp.edit().putInt("prandomone", 0).commit();
		sp.edit().putInt("questionnumsrandomone", 0).commit();
		db.delete("resultrandomone", null, null);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// exit runs first, then the event still goes to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			exit();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 从题号查询界面返回之后,应更新界面数据,并且跳到指定的位置位置
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A count extra is a 1-based question number: count 5 selects page 4 and saves 4. A
		// missing extra gives -1, which ViewPager clamps to the first page.
		if (resultCode == 0) {
			LogUtils.e("从题号界面返回了0000000000");
			if (data != null) {
				int backPage = data.getIntExtra("count", 0);
				mPosition = backPage - 1;
				mViewPager.setCurrentItem(backPage - 1);
				sp.edit().putInt("currentpagerandomone", backPage -1).commit();
			}
		}
		// Finishes without exit, so resultrandomone and prandomone keep their values; onDestroy
		// still resets the page and question count.
		if (resultCode == 1) {
			LogUtils.e("从题号界面返回了111111111111111");
			this.finish();
		}
	}

	/**
	 * 跳到下一题
	 */
	@Override
	public void nextSubject() {

		// From the last page, 1095, the target 1096 is past the end and ViewPager keeps the last
		// page.
		mViewPager.setCurrentItem(mNextPage + 1);
	}

	/**
	 * FragmentStatePagerAdapter may drop off-screen fragments and call getItem again for a page;
	 * because it reads the static map each time, a page keeps its question while the map is
	 * unchanged.
	 */
	class MyViewPagerAdapter extends FragmentStatePagerAdapter {
		SQLiteDatabase db;
		private IActivityObserver observer;
		ExamBean.ReturnObjectEntity quentions;

		public MyViewPagerAdapter(FragmentManager fm, SQLiteDatabase db, IActivityObserver observer) {
			super(fm);
			this.db = db;
			this.observer = observer;
		}

		@Override
		public int getCount() {
			return 1096;
		}

		@Override
		public Fragment getItem(int position) {
			ExamSubjectFragmentRandomFour subjectFragment = new ExamSubjectFragmentRandomFour();
			/* 问题的位置 */
			subjectFragment.setObserver(observer);
			subjectFragment.setPosition(mNumbersRandomFour.get(position+1));
			subjectFragment.setmViewPager(mViewPager);
			subjectFragment.setDb(db);
			subjectFragment.setmCount(mConut);
			// Static setter, so the value is shared by every fragment of this class and is the
			// page last selected, not necessarily the page being built.
			ExamSubjectFragmentRandomFour.setmPosition(mPosition);
			return subjectFragment;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the handle opened in onCreate; the two resets below also cover exits that skip
		// exit(), such as result code 1.
		if (db != null)
			db.close();
		int currentPager = sp.getInt("p",0);
		sp.edit().putInt("currentpagerandomone", 0).commit();
		sp.edit().putInt("questionnumsrandomone", 0).commit();


	}

}
