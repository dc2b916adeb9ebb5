/*
 * Runs a random practice session over the course "1" questions. onCreate loads up to 1229 shuffled
 * ids into the static mNumbersRandomOne map, keyed from 1, and the inner adapter gives page p an
 * ExamSubjectFragmentRandomOne for the id under key p+1. Page selection updates the label and the
 * saved page; the statistics screen can return a question number to jump to or close this screen.
 * Back and the toolbar both reset the saved counters and clear resultrandomone before finishing.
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
import com.zenvetia.ferrari.presentation.fragment.ExamSubjectFragmentRandomOne;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.DBManager;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class RandomExeActivityTrue extends BaseActivity implements View.OnClickListener, IActivityObserver {
	private ViewPager mViewPager;
	private ExamBean mDatas;
	public TextView mPercent;
	public TextView mConut;
	/**
	 * Never assigned here, so it stays 0 and both the first label and the first shown page are
	 * page 0.
	 */
	private int page;
	/**
	 * Last selected page, copied into the fragment class's static position whenever the adapter
	 * builds a fragment.
	 */
	private int mPosition = 0;
	private int mQuestionNums = 0;
	private ImageView mLoading;
	private SharedPreferences sp;
	private SQLiteDatabase db;
	public DBManager dbHelper;
	// 用于跳到下一题
	private int mNextPage = 0;
	/**
	 * Static map from 1-based slot to question id, filled once per onCreate and read by getItem;
	 * it has to be filled before setAdapter.
	 */
	public static Map<Integer, Integer> mNumbersRandomOne = new HashMap<Integer, Integer>(1000);
	/**
	 * Next slot to fill, starting at 1 to match the position+1 lookup in getItem.
	 */
	private int key = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.randomexeactivity);
		// 初始化
		sp = UIUtils.getContext().getSharedPreferences("page",
				Context.MODE_PRIVATE);
		/**
		 * 用于设置标题等
		 */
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
		mPercent.setText(page+1+"/1229");
		mConut = (TextView) findViewById(R.id.question_count);
		mConut.setText("已做"+mQuestionNums+"题");
		LinearLayout staticsLayout = (LinearLayout) findViewById(R.id.quention_statics);
		staticsLayout.setOnClickListener(this);

		// The helper is opened and closed once; the session uses its own handle opened by path,
		// passed to the adapter and fragments and closed in onDestroy.
		dbHelper =new DBManager(this);
		dbHelper.openDatabase();
		dbHelper.closeDatabase();
		db = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zenvetia.ferrari/databases/question.db", null);
		String[] args = {"1"};
		// Course "1" ids come back in a new random order on each launch; the limit matches the
		// 1229 pages in getCount.
		Cursor query = db.rawQuery("select id from question where course=? order by RANDOM() limit 1229", args);
		LogUtils.e("随机查询的id数为"+query.getCount());
		while(query.moveToNext()){
			// Rows land under consecutive keys in query order, e.g. the first under 1 and the last
			// of 1229 under 1229.
			mNumbersRandomOne.put(key++,query.getInt(0));
		}
		query.close();
		LogUtils.e("当前线程为222222222222："+Thread.currentThread().getId());

		mViewPager = (ViewPager) findViewById(R.id.exam_viewpager);
		mLoading = (ImageView) findViewById(R.id.loading);

		// Passing the activity as observer lets fragments call nextSubject.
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
				// Position 0 shows 1/1229; the 0-based position is saved under
				// currentpagerandomone.
				mNextPage = position;
				mPosition = position;
				LogUtils.e("randomexeactivity的mposition的值为" + mPosition);
				mPercent.setText(position+1+"/1229");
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
			Intent i = new Intent(this, QuestionStaticsActivityRandomOne.class);
			// Request code 0; the reply is handled by resultCode alone.
			startActivityForResult(i, 0);
			break;
		}

	}

	private void exit(){
		// Resets page, prandomone and question count to 0 and deletes every row of resultrandomone
		// while db is still open, then finishes.
		sp.edit().putInt("currentpagerandomone", 0).commit();
		sp.edit().putInt("prandomone", 0).commit();
		sp.edit().putInt("questionnumsrandomone", 0).commit();
		db.delete("resultrandomone", null, null);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// exit runs before the superclass handles the key.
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
		if (resultCode == 0) {
			LogUtils.e("从题号界面返回了0000000000");
			if (data != null) {
				// count is 1-based: count 12 selects page 11 and saves 11; with no extra the
				// target is -1, which ViewPager clamps to 0.
				int backPage = data.getIntExtra("count", 0);
				mPosition = backPage - 1;
				mViewPager.setCurrentItem(backPage - 1);
				sp.edit().putInt("currentpagerandomone", backPage -1).commit();
			}
		}
		// Closes without exit, leaving resultrandomone and prandomone as they are; onDestroy still
		// resets the page and question count.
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

		// One past the last selected page; on page 1228 the target 1229 is out of range and
		// ViewPager stays on the last page.
		mViewPager.setCurrentItem(mNextPage + 1);
	}

	/**
	 * Fragments are rebuilt on demand when FragmentStatePagerAdapter has released them, each time
	 * reading the same static map, so a page keeps its question id.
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
			return 1229;
		}

		@Override
		public Fragment getItem(int position) {
			ExamSubjectFragmentRandomOne subjectFragment = new ExamSubjectFragmentRandomOne();
			/* 问题的位置 */
			subjectFragment.setObserver(observer);
			// Page p gets the id stored under key p+1.
			subjectFragment.setPosition(mNumbersRandomOne.get(position+1));
			subjectFragment.setmViewPager(mViewPager);
			subjectFragment.setDb(db);
			subjectFragment.setmCount(mConut);
			// This static value is shared by every fragment of the class and holds the last
			// selected page at build time.
			ExamSubjectFragmentRandomOne.setmPosition(mPosition);
			return subjectFragment;
		}
	}

	@Override
    protected void onDestroy() {
		super.onDestroy();
		// Closes the handle opened in onCreate, then resets the page and question count in case
		// exit() was skipped.
		if (db != null)
			db.close();
		int currentPager = sp.getInt("p",0);
		sp.edit().putInt("currentpagerandomone", 0).commit();
		sp.edit().putInt("questionnumsrandomone", 0).commit();
	}
}
