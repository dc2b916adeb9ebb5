/*
 * Shows one course-four exam question on a ViewPager page, takes the user's answer and records it.
 * onCreate reads the question row (id equal to position, course "4") and any saved answer row from
 * resultfour through the db given to setDb, so setDb and setPosition have to be called before the
 * fragment is created. onViewCreated fills the layout, plays a local video or shows an asset
 * image, and redraws the marks of a saved answer. onClick grades a single-choice or true/false
 * question on the first tap; for multiple choice it toggles letters until the submit button grades
 * them. Each graded answer is written to resultfour, bumps the answered count in the "pagefour"
 * preferences and mCount, and on a right answer asks the observer for the next subject.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.ExamBean;
import com.zenvetia.ferrari.presentation.einterface.IActivityObserver;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.utils.VideoData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;

/**
 * The fragment is its own click listener: onViewCreated routes the four option rows and the submit
 * button to onClick.
 */
public class ExamSubjectFragmentFour extends BaseFragment implements View.OnClickListener{
	private Cursor mCursor;
	/**
	 * Every query and write of this page goes through this database, so it must be set before
	 * onCreate runs.
	 */
	SQLiteDatabase db;

	public SQLiteDatabase getDb() {
		return db;
	}

	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}
	/**
	 * Static, so every instance of this class adds to one answered-question total; onCreate
	 * reloads it from preferences and saveAndDisplayNums increments it.
	 */
	private static int mQuestionNums = 0;


	/**
	 * Question id: used both to find the question row and as the id of this page's row in
	 * resultfour.
	 */
	private int position;
	private String mContent;
	private String mType;
	private String mA;
	private String mB;
	private String mC;
	private String mD;
	private String mRightAnswer;
	/**
	 * Passed unchanged to the RatingBar's setProgress.
	 */
	private int mStarLevel;
	private String mDetail;
	private String mImage;
	private String mCourse;
	/**
	 * Answered-count label owned by the host; saveAndDisplayNums writes into it, so it must be set
	 * before the first answer.
	 */
	private TextView mCount;

	public TextView getmCount() {
		return mCount;
	}

	public void setmCount(TextView mCount) {
		this.mCount = mCount;
	}

	public static int getmPosition() {
		return mPosition;
	}

	public static void setmPosition(int mPosition) {
		ExamSubjectFragmentFour.mPosition = mPosition;
	}

	/**
	 * Class-wide value stored under the "pfour" preference key each time any question is answered.
	 */
	public static int mPosition= 0;


	/**
	 * Set once a multiple-choice answer is submitted or restored; from then on onClick ignores
	 * option taps for this page.
	 */
	private  boolean isMultiple = false;
	private boolean judgeChoice = false;
	/**
	 * For single-choice and true/false, a true flag means the option carries a mark (chosen, or
	 * shown as the correct one), and any true flag blocks a new answer. For multiple choice a flag
	 * means the letter is currently selected. All four are restored from resultfour.
	 */
	private boolean judgeA = false;
	private boolean judgeB = false;
	private boolean judgeC = false;
	private boolean judgeD = false;
	/**
	 * Written to the isRight column: 1 for a right answer, 2 for a wrong one; it stays 0 until
	 * graded.
	 */
	private int mIsRight = 0;
	/**
	 * The submitted multiple-choice letters read back from resultfour; empty or null means no
	 * submission yet.
	 */
	private String answerDone;
	/**
	 * The "pagefour" preferences holding the answered count and the last stored position.
	 */
	private SharedPreferences sp;


	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}

	public ViewPager getmViewPager() {
		return mViewPager;
	}

	public void setmViewPager(ViewPager mViewPager) {
		this.mViewPager = mViewPager;
	}

	private ViewPager mViewPager;

    /**
     * Mark icons beside options A to D, made visible and given a right or wrong image once graded.
     */
    private ImageView mRorfa;
	private ImageView mRorfb;
	private ImageView mRorfc;
	private ImageView mRorfd;
    public ExamBean.QuestionsEbtuty questionsEbtuty;
	/**
	 * A TreeSet keeps the chosen letters sorted, so the submitted string is alphabetical whatever
	 * the tap order: tapping C then A gives "AC". It is compared to mRightAnswer with equals, so
	 * the right answer must be stored in that same order.
	 */
	private Set<String> treeSet = new TreeSet<String>();
	/**
	 * Reused buffer for joining the selected letters; cleared before each use.
	 */
	private StringBuilder sb = new StringBuilder();
	public  String questionImageUrlPrefix = "http://resources.example/kaoti/kemu4/";

	private IActivityObserver observer;
	private MediaPlayer player;
	private String[] letter = {"A", "B", "C", "D"};
	/**
	 * Labels returned by itemType: index 0 for "choice", 1 for "multiple-choice", 2 for "judge".
	 */
	private String[] itemTypes = {"单选", "多选", "判断"};
	private TextView zimua;
	private TextView zimub;
	private TextView zimuc;
	private TextView zimud;
	private TextView contenta;
	private TextView contentb;
	private TextView contentc;
	private TextView contentd;
	/**
	 * Explanation block, made visible once the question has been answered.
	 */
	private LinearLayout mExplainAll;
	private ListView mListView;

	public ExamBean.QuestionsEbtuty getQuestionsEbtuty() {
		return questionsEbtuty;
	}

	public void setQuestionsEbtuty(ExamBean.QuestionsEbtuty questionsEbtuty) {
		this.questionsEbtuty = questionsEbtuty;
	}

	public void setObserver(IActivityObserver observer) {
		this.observer = observer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = UIUtils.getContext().getSharedPreferences("pagefour", Context.MODE_PRIVATE);
		// Restoring the count here lets it carry on across app restarts instead of starting from
		// zero.
		mQuestionNums = sp.getInt("questionnumsfour", 0);
		LogUtils.e("内容号为" + position);
		/**根据position从数据库中获取到题目内容*/
		mCursor = db.query(true,"question",null,"id=? and course=?",new String[]{String.valueOf(position),"4"},null,null,null,null);
		LogUtils.e("db为为" + db.toString());
		LogUtils.e("mCorsor的size为" + mCursor.getCount());
		if(mCursor != null&&mCursor.getCount()>0) {
			// Only the first matching row is used.
			mCursor.moveToNext();
			mContent = mCursor.getString(1);
			mType = mCursor.getString(2);
			mA = mCursor.getString(3);
			mB = mCursor.getString(4);
			mC = mCursor.getString(5);
			mD = mCursor.getString(6);
			mRightAnswer = mCursor.getString(7);
			mStarLevel = mCursor.getInt(8);
			mDetail = mCursor.getString(9);
			mImage = mCursor.getString(10);
			mCourse = mCursor.getString(11);
			LogUtils.e(mContent+mType+mA+mB+mC+mD+mRightAnswer+mStarLevel+mDetail+mImage+mCourse);
			// Closed here once read; onDestroy's close only matters when this branch was skipped.
			mCursor.close();
		}
		/**从result表中获取已答选项结果*/
		Cursor cursor = db.query(true,"resultfour",null,"id=?",new String[]{String.valueOf(position)},null,null,null,null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToNext();

			// parseBoolean is true only for "true" in any case; a null or other value gives false,
			// so a missing column counts as unselected.
			judgeA = Boolean.parseBoolean(cursor.getString(1));
			judgeB = Boolean.parseBoolean(cursor.getString(2));
			judgeC = Boolean.parseBoolean(cursor.getString(3));
			judgeD = Boolean.parseBoolean(cursor.getString(4));
			answerDone = cursor.getString(5);
			LogUtils.e("A选项为"+judgeA);
			LogUtils.e("B选项为"+judgeB);
			LogUtils.e("C选项为"+judgeC);
			LogUtils.e("D选项为"+judgeD);
		}
		cursor.close();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = UIUtils.inflate(R.layout.examquentionitem);
		ListView listView = new ListView(UIUtils.getContext());
		listView.addHeaderView(view);
		listView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return 1;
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
			public View getView(int position, View convertView, ViewGroup parent) {
				// A fresh view is inflated on every call; convertView is not reused.
				return UIUtils.inflate(R.layout.listviewtest_textview);
			}
		});
		return listView;
	}




	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Relies on the fields loaded in onCreate; every widget lookup goes through the ListView
		// built in onCreateView.
		final LinearLayout title = (LinearLayout) view.findViewById(R.id.item_title);
		title.setVisibility(View.VISIBLE);
		TextView type = (TextView) view.findViewById(R.id.item_type);
		TextView content = (TextView) view.findViewById(R.id.item_content);
		content.setText(mContent);
		// itemType returns null for an empty or unknown type, which leaves the label blank.
		type.setText(itemType(mType));

		// The letter views are recolored for multiple choice: green when selected or correct, red
		// when wrongly picked, gray when deselected.
		zimua = (TextView) view.findViewById(R.id.zimua);
		zimub = (TextView) view.findViewById(R.id.zimub);
		zimuc = (TextView) view.findViewById(R.id.zimuc);
		zimud = (TextView) view.findViewById(R.id.zimud);
		contenta = (TextView) view.findViewById(R.id.item_content_a);
		contentb = (TextView) view.findViewById(R.id.item_content_b);
		contentc = (TextView) view.findViewById(R.id.item_content_c);
		contentd = (TextView) view.findViewById(R.id.item_content_d);

		final RelativeLayout typea = (RelativeLayout) view.findViewById(R.id.item_type_a);
		final RelativeLayout typeb = (RelativeLayout) view.findViewById(R.id.item_type_b);
		final RelativeLayout typec = (RelativeLayout) view.findViewById(R.id.item_type_c);
		RelativeLayout typed = (RelativeLayout) view.findViewById(R.id.item_type_d);
        Button sure = (Button)view.findViewById(R.id.item_btn_sure);
		/**注册点击事件*/
		typea.setOnClickListener(this);
		typeb.setOnClickListener(this);
		typec.setOnClickListener(this);
		typed.setOnClickListener(this);
		// All five views share onClick, which tells them apart by id.
		sure.setOnClickListener(this);
		/**点击事件注册结束*/
		mRorfa = (ImageView) view.findViewById(R.id.item_rorf_a);
		mRorfb = (ImageView) view.findViewById(R.id.item_rorf_b);
		mRorfc = (ImageView) view.findViewById(R.id.item_rorf_c);
		mRorfd = (ImageView) view.findViewById(R.id.item_rorf_d);
		/**如果本题目选项含多选，多选提交按钮可以显示出来*/
        if ("multiple-choice".equals(mType)){
            sure.setVisibility(View.VISIBLE);
        }
		/*显示选项*/
		if (!TextUtils.isEmpty(mA)) {
			contenta.setText(mA);
			typea.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(mB)) {
			contentb.setText(mB);
			typeb.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(mC)) {
			contentc.setText(mC);
			typec.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(mD)) {
			contentd.setText(mD);
			typed.setVisibility(View.VISIBLE);
		}
		mExplainAll = (LinearLayout) view.findViewById(R.id.item_explain_all);

		TextView explain = (TextView) view.findViewById(R.id.item_explain);
		RatingBar ratingBar = (RatingBar) view.findViewById(R.id.item_ratingbar);
		explain.setText(mDetail);
		ratingBar.setProgress(mStarLevel);

		/**视频和图片加载*/
		final LinearLayout linearLayoutImage = (LinearLayout) view.findViewById(R.id.item_layout_image);
		final ImageView itemIamge = (ImageView) view.findViewById(R.id.item_image);
		/**播放视频*/
		final SurfaceView itemVideo = (SurfaceView) view.findViewById(R.id.item_video);
		/**如果存在这样的题，才显示它，不然就隐藏*/
		if (!TextUtils.isEmpty(mImage)){
			linearLayoutImage.setVisibility(View.VISIBLE);
		if (mImage.endsWith("mp4")) {
			LogUtils.e("视频地址为："+mImage);
			// VideoData.getVieoData maps the file name to a local resource id, which is passed to
			// MediaPlayer.create.
			final Integer videoResId = VideoData.getVieoData(mImage);
			LogUtils.e("本地对应的地址为："+videoResId);
			itemIamge.setVisibility(itemIamge.GONE);
			itemVideo.setVisibility(itemVideo.VISIBLE);
			// MediaPlayer.create returns an already prepared player, so start can be called as
			// soon as a surface exists.
			mp = MediaPlayer.create(UIUtils.getContext(), videoResId);
			SurfaceHolder surfaceHolder = itemVideo.getHolder();
			// Older platforms need SURFACE_TYPE_PUSH_BUFFERS for a surface fed by MediaPlayer;
			// newer ones set it automatically.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

			// Restarting on completion makes the first player loop; a player rebuilt in
			// surfaceCreated loops through setLooping instead.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.start();
				}
			});
			surfaceHolder.addCallback(new SurfaceHolder.Callback() {
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					// The display can only be attached once the surface exists, so playback starts
					// here rather than where the player is created.
					try {
						LogUtils.e("开始播放了");
						if (mp == null) { // released with the last surface: a new player, looping as the first
							mp = MediaPlayer.create(UIUtils.getContext(), videoResId);
							mp.setLooping(true);
						}
						mp.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频流类型为音乐
						mp.setDisplay(holder);
						mp.start();


						LogUtils.e("播放了");
					} catch (Exception e) {

					}

				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

				}

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
					// The player is released together with the surface; surfaceCreated builds a new
					// one when the surface comes back.
					if (mp != null) {
						mp.stop();
						mp.release();
						mp = null;
					}
				}
			});

		} else {
			// Image path: the video view is hidden and the picture is decoded from the assets
			// folder "kemu4".
			linearLayoutImage.setVisibility(View.VISIBLE);
			itemVideo.setVisibility(itemVideo.GONE);
			/**获取本地assets图片*/
			manager = getActivity().getAssets();
			try {
				InputStream in = manager.open("kemu4/"+mImage);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				itemIamge.setImageBitmap(bitmap);
				in.close();
				System.gc();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

		/*区分题目种类（单选，判断，多选）*/
		//单选
		if("choice".equals(mType)){
			// Each restored flag shows its mark, and only the correct letter gets the right icon;
			// marks for other letters keep the layout's own image. A wrong pick was saved together
			// with the revealed correct letter, so both marks reappear.
			if(judgeA){
				/*根据结果设置对错*/
				if (mRightAnswer.equals("A")){
					mRorfa.setImageResource(R.drawable.rightle);
				}
				mRorfa.setVisibility(View.VISIBLE);

				mExplainAll.setVisibility(View.VISIBLE);
			}
			if (judgeB){
				if (mRightAnswer.equals("B")){
					mRorfb.setImageResource(R.drawable.rightle);
				}mRorfb.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
			}
			if (judgeC){
				if (mRightAnswer.equals("C")){
					mRorfc.setImageResource(R.drawable.rightle);
				}mRorfc.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
			}
			if (judgeD){
				if (mRightAnswer.equals("D")){
					mRorfd.setImageResource(R.drawable.rightle);
				}mRorfd.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
			}
		}
		//判断
		if ("judge".equals(mType)){
			if (judgeA){

				if (mRightAnswer.equals("R")){
					mRorfa.setImageResource(R.drawable.rightle);
				}
				mRorfa.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
			}
			if (judgeB){
				if (mRightAnswer.equals("F")){
					mRorfb.setImageResource(R.drawable.rightle);
				}
				mRorfb.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
			}
		}
		//多选
		if("multiple-choice".equals(mType)){
			// An empty answerDone means nothing was submitted, so the letters stay selectable.
			if (!TextUtils.isEmpty(answerDone)) {
				/**全对*/
				if (mRightAnswer.equals(answerDone)){
					if (mRightAnswer.contains("A")){
						LogUtils.e("A应该显示为对号");
						mRorfa.setVisibility(View.VISIBLE);
						mRorfa.setImageResource(R.drawable.rightle);
						zimua.setTextColor(Color.GREEN);
					}
					if (mRightAnswer.contains("B")){
						mRorfb.setVisibility(View.VISIBLE);
						mRorfb.setImageResource(R.drawable.rightle);
						zimub.setTextColor(Color.GREEN);
					}
					if (mRightAnswer.contains("C")){
						mRorfc.setVisibility(View.VISIBLE);
						mRorfc.setImageResource(R.drawable.rightle);
						zimuc.setTextColor(Color.GREEN);
					}
					if (mRightAnswer.contains("D")){
						mRorfd.setVisibility(View.VISIBLE);
						mRorfd.setImageResource(R.drawable.rightle);
						zimud.setTextColor(Color.GREEN);
					}
				}else{
					/**逐个选项对比已答结果与正确答案*/
					if (answerDone.contains("A") && mRightAnswer.contains("A")){
						mRorfa.setVisibility(View.VISIBLE);
						mRorfa.setImageResource(R.drawable.rightle);
						zimua.setTextColor(Color.GREEN);
					}else if (answerDone.contains("A") && !mRightAnswer.contains("A")){
						mRorfa.setVisibility(View.VISIBLE);
						mRorfa.setImageResource(R.drawable.falsele);
						zimua.setTextColor(Color.RED);
					}else if (mRightAnswer.contains("A") && !answerDone.contains("A")){
						zimua.setTextColor(Color.GREEN);
					}

					if (answerDone.contains("B") && mRightAnswer.contains("B")){
						mRorfb.setVisibility(View.VISIBLE);
						mRorfb.setImageResource(R.drawable.rightle);
						zimub.setTextColor(Color.GREEN);
					}else if (answerDone.contains("B") && !mRightAnswer.contains("B")){
						mRorfb.setVisibility(View.VISIBLE);
						mRorfb.setImageResource(R.drawable.falsele);
						zimub.setTextColor(Color.RED);
					}else if (mRightAnswer.contains("B") && !answerDone.contains("B")){
						zimub.setTextColor(Color.GREEN);
					}

					if (answerDone.contains("C") && mRightAnswer.contains("C")){
						mRorfc.setVisibility(View.VISIBLE);
						mRorfc.setImageResource(R.drawable.rightle);
						zimuc.setTextColor(Color.GREEN);
					}else if (answerDone.contains("C") && !mRightAnswer.contains("C")){
						mRorfc.setVisibility(View.VISIBLE);
						mRorfc.setImageResource(R.drawable.falsele);
						zimuc.setTextColor(Color.RED);
					}else if (mRightAnswer.contains("C") && !answerDone.contains("C")){
						zimuc.setTextColor(Color.GREEN);
					}

					if (answerDone.contains("D") && mRightAnswer.contains("D")){
						mRorfd.setVisibility(View.VISIBLE);
						mRorfd.setImageResource(R.drawable.rightle);
						zimud.setTextColor(Color.GREEN);
					}else if (answerDone.contains("D") && !mRightAnswer.contains("D")){
						mRorfd.setVisibility(View.VISIBLE);
						mRorfd.setImageResource(R.drawable.falsele);
						zimud.setTextColor(Color.RED);
					}else if (mRightAnswer.contains("D") && !answerDone.contains("D")){
						zimud.setTextColor(Color.GREEN);
					}
				}

				// Locks the page so later taps cannot change the restored answer.
				isMultiple = true;
			}
		}
		}

	/**
	 * 选项及多选提交按钮的点击监听，对错在此判定
	 * */
	@Override
	public void onClick(View v) {
		// Single choice: only the first tap counts, because any flag set here or restored from
		// resultfour blocks the switch.
		if("choice".equals(mType)){
			if (!judgeA && !judgeB && !judgeC && !judgeD){
				switch (v.getId()){
					case R.id.item_type_a:

						// Counting before grading adds exactly one per answered question, right or
						// wrong.
						saveAndDisplayNums();
						LogUtils.e("已做题目数量为："+mQuestionNums);
						LogUtils.e("mposition的值为"+mPosition);
						// Stores the shared mPosition under "pfour" right away with commit.
						SharedPreferences.Editor edit = sp.edit();
						edit.putInt("pfour",mPosition);
						edit.commit();
						judgeA = true;
						mExplainAll.setVisibility(View.VISIBLE);
						mRorfa.setVisibility(View.VISIBLE);
						String answer = "A";//表明单选结果为A
						if (mRightAnswer.equals(answer)){
							mRorfa.setImageResource(R.drawable.rightle);
							/**答案正确之后，跳转至下一页。*/
							if (observer != null) {
								observer.nextSubject();
							}
							/**存储用户已答结果*/
							mIsRight = 1;

						}else {
							// On a wrong pick the correct option is marked too and its flag set,
							// so the saved row records both letters and onViewCreated can redraw
							// both marks.
							mRorfa.setImageResource(R.drawable.falsele);
							if (mRightAnswer.equals("B")){
								judgeB = true;
								mRorfb.setVisibility(View.VISIBLE);
								mRorfb.setImageResource(R.drawable.rightle);
							}else if (mRightAnswer.equals("C")){
								judgeC = true;
								mRorfc.setVisibility(View.VISIBLE);
								mRorfc.setImageResource(R.drawable.rightle);
							}else if (mRightAnswer.equals("D")){
								judgeD = true;
								mRorfd.setVisibility(View.VISIBLE);
								mRorfd.setImageResource(R.drawable.rightle);
							}
							mIsRight = 2;
						}
						// REPLACE INTO lets SQLite drop a row that clashes on a unique column
						// before inserting, and the flags go in as quoted text. Example: position
						// 12, picked A, right answer B gives values
						// (12,'true','true','false','false','2').
						String INSERT_DATA = "REPLACE INTO resultfour (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" +  String.valueOf(judgeA) + "'," +"'" + String.valueOf(judgeB)+ "'," + "'" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight +"')";
						db.execSQL(INSERT_DATA);

						break;
					// Same steps as option A with B as the pick; a wrong pick checks A, C and D
					// for the correct letter.
					case R.id.item_type_b:
						saveAndDisplayNums();
						LogUtils.e("已做题目数量为："+mQuestionNums);
						SharedPreferences.Editor editb = sp.edit();
						editb.putInt("pfour",mPosition);
						editb.commit();
						judgeB = true;
						mExplainAll.setVisibility(View.VISIBLE);
						mRorfb.setVisibility(View.VISIBLE);
						String answerb = "B";
						if (mRightAnswer.equals(answerb)){
							mRorfb.setImageResource(R.drawable.rightle);

							if (observer != null) {
								observer.nextSubject();
							}
							mIsRight = 1;
						}else {
							mRorfb.setImageResource(R.drawable.falsele);
							if (mRightAnswer.equals("A")){
								judgeA = true;
								mRorfa.setVisibility(View.VISIBLE);
								mRorfa.setImageResource(R.drawable.rightle);
							}else if (mRightAnswer.equals("C")){
								judgeC = true;
								mRorfc.setVisibility(View.VISIBLE);
								mRorfc.setImageResource(R.drawable.rightle);
							}else if (mRightAnswer.equals("D")){
								judgeD = true;
								mRorfd.setVisibility(View.VISIBLE);
								mRorfd.setImageResource(R.drawable.rightle);
							}
							mIsRight = 2;
						}
						String INSERT_DATAB = "REPLACE INTO resultfour (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" +  String.valueOf(judgeA) + "'," +"'" + String.valueOf(judgeB)+ "'," + "'" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD)+ "','" + mIsRight +"')";
						db.execSQL(INSERT_DATAB);
						break;
					// Same steps with C as the pick; a wrong pick checks B, A and D in that order.
					case R.id.item_type_c:
						saveAndDisplayNums();
						LogUtils.e("已做题目数量为："+mQuestionNums);
						SharedPreferences.Editor editc = sp.edit();
						editc.putInt("pfour",mPosition);
						editc.commit();
						judgeC = true;
						mExplainAll.setVisibility(View.VISIBLE);
						mRorfc.setVisibility(View.VISIBLE);

						String answerc = "C";
						if (mRightAnswer.equals(answerc)){
							mRorfc.setImageResource(R.drawable.rightle);
							if (observer != null) {
								observer.nextSubject();
							}
							mIsRight = 1;

						}else {
							mRorfc.setImageResource(R.drawable.falsele);
							if (mRightAnswer.equals("B")){
								judgeB = true;
								mRorfb.setVisibility(View.VISIBLE);
								mRorfb.setImageResource(R.drawable.rightle);
							}else if (mRightAnswer.equals("A")){
								judgeA = true;
								mRorfa.setVisibility(View.VISIBLE);
								mRorfa.setImageResource(R.drawable.rightle);
							}else if (mRightAnswer.equals("D")){
								judgeD = true;
								mRorfd.setVisibility(View.VISIBLE);
								mRorfd.setImageResource(R.drawable.rightle);
							}
							mIsRight = 2;
						}
						String INSERT_DATAC = "REPLACE INTO resultfour (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" +  String.valueOf(judgeA) + "'," +"'" + String.valueOf(judgeB)+ "'," + "'" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD)+ "','" + mIsRight +"')";
						db.execSQL(INSERT_DATAC);
						break;
					// Same steps with D as the pick; a wrong pick checks B, C and A in that order.
					case R.id.item_type_d:
						saveAndDisplayNums();
						LogUtils.e("已做题目数量为："+mQuestionNums);
						SharedPreferences.Editor editd = sp.edit();
						editd.putInt("pfour",mPosition);
						editd.commit();
						judgeD = true;
						mExplainAll.setVisibility(View.VISIBLE);
						mRorfd.setVisibility(View.VISIBLE);
						String answerd = "D";
						if (mRightAnswer.equals(answerd)){
							mRorfd.setImageResource(R.drawable.rightle);
							if (observer != null) {
								observer.nextSubject();
							}
							mIsRight = 1;

						}else {
							mRorfd.setImageResource(R.drawable.falsele);
							if (mRightAnswer.equals("B")){
								judgeB = true;
								mRorfb.setVisibility(View.VISIBLE);
								mRorfb.setImageResource(R.drawable.rightle);
							}else if (mRightAnswer.equals("C")){
								judgeC = true;
								mRorfc.setVisibility(View.VISIBLE);
								mRorfc.setImageResource(R.drawable.rightle);
							}else if (mRightAnswer.equals("A")){
								judgeA = true;
								mRorfa.setVisibility(View.VISIBLE);
								mRorfa.setImageResource(R.drawable.rightle);
							}
							mIsRight = 2;
						}
						String INSERT_DATAD = "REPLACE INTO resultfour (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" +  String.valueOf(judgeA) + "'," +"'" + String.valueOf(judgeB)+ "'," + "'" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD)+ "','" + mIsRight +"')";
						db.execSQL(INSERT_DATAD);
						break;

				}


			}

		}
		else if ("judge".equals(mType)){
			if (!judgeA && !judgeB && !judgeC && !judgeD){
				switch (v.getId()){
					case R.id.item_type_a:

						saveAndDisplayNums();
						LogUtils.e("已做题目数量为："+mQuestionNums);
						SharedPreferences.Editor edite = sp.edit();
						edite.putInt("pfour",mPosition);
						edite.commit();
						judgeA = true;
						mExplainAll.setVisibility(View.VISIBLE);
						mRorfa.setVisibility(View.VISIBLE);
						if (mRightAnswer.equals("R")){
							mRorfa.setImageResource(R.drawable.rightle);
							mIsRight = 1;
							if (observer != null) {
								observer.nextSubject();
							}
						}else{
							mRorfa.setImageResource(R.drawable.falsele);
							judgeB = true;
							mRorfb.setVisibility(View.VISIBLE);
							mRorfb.setImageResource(R.drawable.rightle);
							mIsRight = 2;
						}
						String INSERT_DATA = "REPLACE INTO resultfour (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" +  String.valueOf(judgeA) + "'," +"'" + String.valueOf(judgeB)+ "'," + "'" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD)+ "','" + mIsRight +"')";
						db.execSQL(INSERT_DATA);

						break;
					case R.id.item_type_b:
						saveAndDisplayNums();
						LogUtils.e("已做题目数量为："+mQuestionNums);
						SharedPreferences.Editor editf = sp.edit();
						editf.putInt("pfour",mPosition);
						editf.commit();
						judgeB = true;
						mExplainAll.setVisibility(View.VISIBLE);
						mRorfb.setVisibility(View.VISIBLE);
						if (mRightAnswer.equals("F")){
							mRorfb.setImageResource(R.drawable.rightle);
							if (observer != null) {
								observer.nextSubject();
							}
							mIsRight = 1;
						}else{
							mRorfb.setImageResource(R.drawable.falsele);
							judgeA = true;
							mRorfa.setVisibility(View.VISIBLE);
							mRorfa.setImageResource(R.drawable.rightle);
							mIsRight = 2;
						}
						String INSERT_DATAB = "REPLACE INTO resultfour (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" +  String.valueOf(judgeA) + "'," +"'" + String.valueOf(judgeB)+ "'," + "'" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD)+ "','" + mIsRight +"')";
						db.execSQL(INSERT_DATAB);
						break;
				}
			}


		}
		else if (! isMultiple){
			switch (v.getId()) {
				case R.id.item_type_a:
					// A first tap selects the letter (green, added to treeSet); a second tap
					// deselects it (gray, removed), and the flag tracks the current state.
					if (! judgeA){
						zimua.setTextColor(Color.GREEN);
						treeSet.add("A");
						judgeA = true;
					}else if (judgeA){
						/**再次点选已选中的选项时撤销选择，恢复灰色*/
						zimua.setTextColor(Color.GRAY);
						judgeA = false;
						treeSet.remove("A");

					}

					break;

				case R.id.item_type_b:
					if (! judgeB){
						zimub.setTextColor(Color.GREEN);
						judgeB = true;
						treeSet.add("B");
					}else if (judgeB){
						/**再次点选已选中的选项时撤销选择，恢复灰色*/
						zimub.setTextColor(Color.GRAY);
						judgeB = false;
						treeSet.remove("B");

					}
					break;

				case R.id.item_type_c:
					if (! judgeC){
						zimuc.setTextColor(Color.GREEN);
						judgeC = true;
						treeSet.add("C");
					}else if (judgeC){
						/**再次点选已选中的选项时撤销选择，恢复灰色*/
						zimuc.setTextColor(Color.GRAY);
						judgeC = false;
						treeSet.remove("C");

					}
					break;

				case R.id.item_type_d:
					LogUtils.e("点击了ddddddddddddddddd");
					if (! judgeD){

						zimud.setTextColor(Color.GREEN);
						judgeD = true;
						treeSet.add("D");
					}else if (judgeD){
						/**再次点选已选中的选项时撤销选择，恢复灰色*/
						zimud.setTextColor(Color.GRAY);
						judgeD = false;
						treeSet.remove("D");

					}

					break;
			/**多选提交按钮*/
				case R.id.item_btn_sure:
					// Fewer than two selected letters only shows a toast; nothing is graded or
					// saved and the selection stays editable.
					if (treeSet.size()<=1){
						Toast.makeText(UIUtils.getContext(),"此题为多选题",Toast.LENGTH_SHORT).show();
					}else {
						// The lock is set before grading, so the submit button can grade this
						// question only once.
						isMultiple = true;
						mExplainAll.setVisibility(View.VISIBLE);
						sb.delete(0,sb.length());
						for (String s:treeSet) {
							sb.append(s);
						}
						String answer = sb.toString();
						saveAndDisplayNums();
						LogUtils.e("已做题目数量为："+mQuestionNums);
						SharedPreferences.Editor editf = sp.edit();

						editf.putInt("pfour",mPosition);
						editf.commit();
						// Both strings are sorted letters, so equals means the exact same set was
						// chosen.
						if (mRightAnswer.equals(answer)){
							/**这里可以判断全部正确时出现，也可以判断正确选项，所以下面判断A*/
							LogUtils.e("正确答案为："+answer);
							if (mRightAnswer.contains("A")){
								LogUtils.e("A应该显示为对号");
								mRorfa.setVisibility(View.VISIBLE);
								mRorfa.setImageResource(R.drawable.rightle);
							}
							if (mRightAnswer.contains("B")){
								mRorfb.setVisibility(View.VISIBLE);
								mRorfb.setImageResource(R.drawable.rightle);
							}
							if (mRightAnswer.contains("C")){
								mRorfc.setVisibility(View.VISIBLE);
								mRorfc.setImageResource(R.drawable.rightle);
							}
							if (mRightAnswer.contains("D")){
								mRorfd.setVisibility(View.VISIBLE);
								mRorfd.setImageResource(R.drawable.rightle);
							}
							mIsRight = 1;
							if (observer != null) {
								observer.nextSubject();
							}
						}else {
							// Same per-letter rules as the restore path, except that a picked and
							// correct letter keeps the green it got when selected. Example: right
							// "AB", picked "AC" gives A right, B green, C wrong and red, then a
							// toast.
							if (answer.contains("A") && mRightAnswer.contains("A")){
								mRorfa.setVisibility(View.VISIBLE);
								mRorfa.setImageResource(R.drawable.rightle);
							}else if (answer.contains("A") && !mRightAnswer.contains("A")){
								mRorfa.setVisibility(View.VISIBLE);
								mRorfa.setImageResource(R.drawable.falsele);
								zimua.setTextColor(Color.RED);
							}else if (mRightAnswer.contains("A") && !answer.contains("A")){
								zimua.setTextColor(Color.GREEN);
							}

							if (answer.contains("B") && mRightAnswer.contains("B")){
								mRorfb.setVisibility(View.VISIBLE);
								mRorfb.setImageResource(R.drawable.rightle);
							}else if (answer.contains("B") && !mRightAnswer.contains("B")){
								mRorfb.setVisibility(View.VISIBLE);
								mRorfb.setImageResource(R.drawable.falsele);
								zimub.setTextColor(Color.RED);
							}else if (mRightAnswer.contains("B") && !answer.contains("B")){
								zimub.setTextColor(Color.GREEN);
							}

							if (answer.contains("C") && mRightAnswer.contains("C")){
								mRorfc.setVisibility(View.VISIBLE);
								mRorfc.setImageResource(R.drawable.rightle);
							}else if (answer.contains("C") && !mRightAnswer.contains("C")){
								mRorfc.setVisibility(View.VISIBLE);
								mRorfc.setImageResource(R.drawable.falsele);
								zimuc.setTextColor(Color.RED);
							}else if (mRightAnswer.contains("C") && !answer.contains("C")){
								zimuc.setTextColor(Color.GREEN);
							}

							if (answer.contains("D") && mRightAnswer.contains("D")){
								mRorfd.setVisibility(View.VISIBLE);
								mRorfd.setImageResource(R.drawable.rightle);
							}else if (answer.contains("D") && !mRightAnswer.contains("D")){
								mRorfd.setVisibility(View.VISIBLE);
								mRorfd.setImageResource(R.drawable.falsele);
								zimud.setTextColor(Color.RED);
							}else if (mRightAnswer.contains("D") && !answer.contains("D")){
								zimud.setTextColor(Color.GREEN);
							}
							Toast.makeText(UIUtils.getContext(),"错误",Toast.LENGTH_SHORT).show();
							mIsRight = 2;
						}
						// Unlike the single-choice rows, this one fills the result column, which
						// onCreate reads back as answerDone. Example: position 7, picked A and C,
						// wrong gives (7,'true','false','true','false','AC','2').
						String INSERT_DATAB = "REPLACE INTO resultfour (id,A,B,C,D,result,isRight) values (" + String.valueOf(position) + ",'" +  String.valueOf(judgeA) + "'," +"'" + String.valueOf(judgeB)+ "'," + "'" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD)+ "','" + answer + "','" + mIsRight +"')";
						db.execSQL(INSERT_DATAB);
					}
					break;

			}

		}
	}

	/**
	 * Increments the class-wide count, commits it under "questionnumsfour" and shows it in mCount.
	 * Each answering branch calls it once, guarded by the flags or the isMultiple lock.
	 */
	private void saveAndDisplayNums() {
		mQuestionNums++;
		sp.edit().putInt("questionnumsfour",mQuestionNums).commit();
		mCount.setText("已做"+mQuestionNums+"题");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Nothing goes into the bundle; onCreate rebuilds the page's state from the database and
	 * preferences.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Asset manager taken from the activity when an image question is shown.
	 */
	private AssetManager manager;
	/** The video question's player: released with its surface, made anew when the surface is. */
	private MediaPlayer mp;
	/**
	 * 返回题目类型
	 */
	public String itemType(String i){
		if (!TextUtils.isEmpty(i)){
			if("choice".equals(i)){
				return itemTypes[0];
			}else if ("multiple-choice".equals(i)){
				return itemTypes[1];
			}else if ("judge".equals(i)){
				return itemTypes[2];
			}
		}
		return null;
	}

	/**退出时关闭游标*/
	@Override
	public void onDestroy() {
		super.onDestroy();
		// mCursor is still open here only if onCreate's query found no rows, since otherwise it
		// was closed after reading.
		if (mCursor != null){
			mCursor.close();
			mCursor = null;
		}
	}

	/**
	 * Every callback is empty or returns null, so no custom full-screen view or loading view is
	 * provided.
	 */
	public class myWebChromeClient extends WebChromeClient {
		private View xprogressvideo;



		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

		}
		@Override
		public void onHideCustomView() {
		}
		@Override
		public View getVideoLoadingProgressView() {
			return null;
		}
	}
	public class myWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return false;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	}
