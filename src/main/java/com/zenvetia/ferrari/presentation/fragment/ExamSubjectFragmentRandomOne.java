/*
 * Shows one exam question as a page and records the user's answer. onCreate loads the question row
 * whose id equals position and whose course is "1", plus any earlier answer flags for that id from
 * resultrandomone. onCreateView wraps the question layout as a ListView header. onViewCreated
 * fills in the text, options and image or looping video, and replays the earlier marks. onClick
 * grades taps by question type, writes choice and judge answers back, and bumps a shared
 * done-count kept in the "page" preferences. setDb and setPosition must be called before onCreate,
 * and setmCount before the first graded tap.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class ExamSubjectFragmentRandomOne extends BaseFragment implements View.OnClickListener {
	
	//每一个item的内容
	
	SQLiteDatabase db;
	/**
	 * Cursor over the question row; closed right after reading, and closed again in onDestroy if
	 * it is still open.
	 */
	private Cursor mCursor;
	/**
	 * These fields are filled from columns 1 to 11 of the question row and stay null or zero when
	 * no row matches.
	 */
	private String mContent,mDetail;
	private String mA,mB,mC,mD;
	/**
	 * Compared with "A" to "D" for choice questions, "R" or "F" for judge questions, and a sorted
	 * letter string such as "ABD" for multiple choice.
	 */
	private String mRightAnswer;
	private int mStarLevel;
	//这个type是item的类型，是单选，还是多选，还是判断
	private String mType;
	private String mImage;
	private String mCourse;
	
	private boolean judgeChoice = false;

	/**
	 * Supplied by the host and rewritten by saveAndDisplayNums on every graded answer.
	 */
	private TextView mCount;
	/**
	 * Static, so every instance of this class shares one count; each onCreate reloads it from the
	 * "questionnumsrandomone" preference.
	 */
	private static int mQuestionNums = 0;
	private ViewPager mViewPager;
	
	public SQLiteDatabase getDb() {
		return db;
	}

	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}

	public TextView getmCount() {
		return mCount;
	}

	public void setmCount(TextView mCount) {
		this.mCount = mCount;
	}

	/**
	 * Static value shared by all instances; each graded answer stores it under the "prandomone"
	 * preference.
	 */
	public static int getmPosition() {
		return mPosition;
	}

	public static void setmPosition(int mPosition) {
		ExamSubjectFragmentRandomOne.mPosition = mPosition;
	}
	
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
	

	public ExamBean.QuestionsEbtuty getQuestionsEbtuty() {
		return questionsEbtuty;
	}

	public void setQuestionsEbtuty(ExamBean.QuestionsEbtuty questionsEbtuty) {
		this.questionsEbtuty = questionsEbtuty;
	}

	/**
	 * With no observer, a correct answer is still marked but the page does not advance.
	 */
	public void setObserver(IActivityObserver observer) {
		this.observer = observer;
	}

	public ExamBean.QuestionsEbtuty questionsEbtuty;

	private ListView mListView;

	
	public String questionImageUrlPrefix = "http://media.example/kaoti/kemu1/";
	
	//这个position是item的内容号
	private int position;
	public static int mPosition = 0 ;
	
	/**
	 * Stays hidden until the question is answered or an earlier answer is replayed.
	 */
	private LinearLayout mExplainAll ;
	
	/**
	 * For choice and judge questions, a true flag means that option's mark is shown, whether the
	 * user picked it or it was revealed as the right answer; any true flag locks the question. For
	 * multiple choice, the flags track the toggled selection in step with treeSet.
	 */
	private boolean judgeA = false;
	private boolean judgeB = false;
	private boolean judgeC = false;
	private boolean judgeD = false;
	//用来标记对错的，
	private int mIsRight = 0;//0不做任何操作 1做对了，2做错了
	
	private ImageView mRorfc;
	private ImageView mRorfa;
	private ImageView mRorfb;
	private ImageView mRorfd;
	private String[] letter = {"A","B","C","D"};
	/**
	 * Labels returned by itemType for "choice", "multiple-choice" and "judge", in that order.
	 */
	private String[] itemTypes = {"单选","多选","判断"};
	
	
	private IActivityObserver observer;
	/**
	 * 多选题已选中的选项
	 */	
	private Set<String> treeSet = new TreeSet<String>();
	/**
	 * Reused between presses of the sure button and cleared before each answer string is built.
	 */
	private StringBuilder sb = new StringBuilder();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reading the count back here keeps the done-count across pages and restarts.
		sp = UIUtils.getContext().getSharedPreferences("page", Context.MODE_PRIVATE);
		mQuestionNums = sp.getInt("questionnumsrandomone", 0);
 		
 		//全部条目的内容
		LogUtils.e("内容号为"+position);
		// Columns are read by index, so this relies on the question table's column order: content,
		// type, A to D, answer, star level, detail, image, course.
		mCursor = db.query(true, "question", null, "id=? and course=?", new String[]{String.valueOf(position),"1"}, null, null, null, null);
		if (mCursor!=null && mCursor.getCount()>0) {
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
			LogUtils.e(mContent + mType + mA + mB + mC + mD + mRightAnswer + mStarLevel + mDetail + mImage + mCourse + "");
			// Closed only inside the branch; when no row matches, onDestroy closes the cursor
			// instead.
			mCursor.close();
		}
		
		
		//从数据库resultrandomone中得到用户的A,B,C,D选项结果
		Cursor cursor = db.query(true, "resultrandomone", null, "id=?", new String[]{String.valueOf(position)}, null, null, null, null);
		if (cursor!=null && cursor.getCount()>0) {
			cursor.moveToNext();
			judgeA = Boolean.parseBoolean(cursor.getString(1));
			judgeB = Boolean.parseBoolean(cursor.getString(2));
			judgeC = Boolean.parseBoolean(cursor.getString(3));
			judgeD = Boolean.parseBoolean(cursor.getString(4));
			LogUtils.e("A选项为"+judgeA);
			LogUtils.e("B选项为"+judgeB);
			LogUtils.e("C选项为"+judgeC);
			LogUtils.e("D选项为"+judgeD);
		}
		cursor.close();
		
		
	}

		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 1.加载题目布局，转换成一个view对象
		View view = UIUtils.inflate(R.layout.examquentionitem);
		// 2.将这个view对象作为listview的头部
		ListView listView = new ListView(UIUtils.getContext());
		// The header is added before setAdapter, which older platform versions require.
		listView.addHeaderView(view);
		listView.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return UIUtils.inflate(R.layout.listviewtest_textview);
			}
			
			@Override
			public long getItemId(int position) {
				return 0;
			}
			
			@Override
			public Object getItem(int position) {
				return null;
			}
			
			@Override
			public int getCount() {
				// Exactly one filler row under the header; getItem and getItemId are never needed
				// for it.
				return 1;
			}
		});
		return listView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//题目内容
		LinearLayout title = (LinearLayout) view.findViewById(R.id.item_title);
		title.setVisibility(View.VISIBLE);
		TextView type = (TextView) view.findViewById(R.id.item_type);
		TextView content = (TextView) view.findViewById(R.id.item_content);
		content.setText(mContent);
		// itemType returns null for an unknown type, which leaves the label empty.
		type.setText(itemType(mType));
		//判断或者单选或者多选运行显示不同的选项
		//选项内容A,B,C,D
		TextView contenta = (TextView) view.findViewById(R.id.item_content_a);
		TextView contentb = (TextView) view.findViewById(R.id.item_content_b);
		TextView contentc = (TextView) view.findViewById(R.id.item_content_c);
		TextView contentd = (TextView) view.findViewById(R.id.item_content_d);
		//选项本身
		RelativeLayout typea = (RelativeLayout) view.findViewById(R.id.item_type_a);
		RelativeLayout typeb = (RelativeLayout) view.findViewById(R.id.item_type_b);
		RelativeLayout typec = (RelativeLayout) view.findViewById(R.id.item_type_c);
		RelativeLayout typed = (RelativeLayout) view.findViewById(R.id.item_type_d);
		
		Button sure = (Button) view.findViewById(R.id.item_btn_sure);
		
		
		//选项的监听事件
		typea.setOnClickListener(this);
		typeb.setOnClickListener(this);
		typec.setOnClickListener(this);
		typed.setOnClickListener(this);
		sure.setOnClickListener(this);
		
		
		//选中右打勾钩图标,需要点击的时候显示，
		mRorfa = (ImageView) view.findViewById(R.id.item_rorf_a);
		mRorfb = (ImageView) view.findViewById(R.id.item_rorf_b);
		mRorfc = (ImageView) view.findViewById(R.id.item_rorf_c);
		mRorfd = (ImageView) view.findViewById(R.id.item_rorf_d);
		//只有是多选的时候sure确认按钮才能显示
		if ("multiple-choice".equals(mType)) {
			sure.setVisibility(View.VISIBLE);
		}
		
		//如果该item只有两个选项的话则不显示另外两个选项
		if(!TextUtils.isEmpty(mA)) {
			contenta.setText(mA);
			typea.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(mB)) {
			contentb.setText(mB);
			typeb.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(mC)) {
			contentc.setText(mC);
			typec.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(mD)) {
			contentd.setText(mD);
			typed.setVisibility(View.VISIBLE);
		}
		
		
		//点击之后才显示的解析布局
		mExplainAll = (LinearLayout) view.findViewById(R.id.item_explain_all);
		TextView explain = (TextView) view.findViewById(R.id.item_explain);
		RatingBar ratingBar = (RatingBar) view.findViewById(R.id.item_ratingbar);
		explain.setText(mDetail);
		ratingBar.setProgress(mStarLevel);
		
		
		
		//如果没有图片或者视频，当前布局隐藏
		LinearLayout itemLayoutImage = (LinearLayout) view.findViewById(R.id.item_layout_image);
		ImageView itemIamge = (ImageView) view.findViewById(R.id.item_image);
		SurfaceView itemVideo = (SurfaceView) view.findViewById(R.id.item_video);
		//加载本地图片或视频显示
		if(!TextUtils.isEmpty(mImage)) {
			itemLayoutImage.setVisibility(View.VISIBLE);
			if (mImage.endsWith("mp4")) {
				LogUtils.e("视频地址为："+mImage);
				//使用本地视频播放
				Integer videoResId = VideoData.getVieoData(mImage);
				LogUtils.e("本地对应的地址为："+videoResId);
				itemIamge.setVisibility(View.GONE);
				itemVideo.setVisibility(View.VISIBLE);
				// This first player is not set to loop; its completion listener restarts it, which
				// has the same effect.
				mp = MediaPlayer.create(UIUtils.getContext(), videoResId);
				SurfaceHolder surfaceHolder = itemVideo.getHolder();
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置缓冲类型
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.start();
					}
				});
				
				surfaceHolder.addCallback(new SurfaceHolder.Callback() {
					
					@Override
					public void surfaceDestroyed(SurfaceHolder holder) {
						if (mp!=null) {
							mp.stop();
							mp.release();
							mp = null;
						}
					}
					
					@Override
					public void surfaceCreated(SurfaceHolder holder) {
						try {
							LogUtils.e("开始播放了");
							if (mp == null) { // released with the last surface: a new player, looping as the first
								mp = MediaPlayer.create(UIUtils.getContext(), videoResId);
								mp.setLooping(true);
							}
							mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
							mp.setDisplay(holder);
							mp.start();
							LogUtils.e("播放了");
						}catch (Exception e) {
							
						}
						
					}
					
					@Override
					public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
						
					}
				});
				
			}else {
				itemLayoutImage.setVisibility(View.VISIBLE);
				itemVideo.setVisibility(View.GONE);
				// The assets come from the hosting activity, so this runs only while the fragment
				// is attached.
				manager = getActivity().getAssets();
				try {
					//从assets中读取图片
					InputStream in = manager.open("kemu1/"+mImage);
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					itemIamge.setImageBitmap(bitmap);
					in.close();
					System.gc();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Replays a saved choice answer: each flagged option shows its mark, and only the right
		// letter gets rightle, while others keep the layout's icon. For example, saved flags A and
		// C with right answer "C" show A's default mark, C as right, and the explanation.
		if ("choice".equals(mType)) {
			if (judgeA) {
				if (mRightAnswer.equals("A")) {
					mRorfa.setImageResource(R.drawable.rightle);
				}
				mRorfa.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
			}
			if (judgeB) {
				if (mRightAnswer.equals("B")) {
					mRorfb.setImageResource(R.drawable.rightle);
				}
				mRorfb.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
			}
			if (judgeC) {
				if (mRightAnswer.equals("C")) {
					mRorfc.setImageResource(R.drawable.rightle);
				}
				mRorfc.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
			}
			if (judgeD) {
				if (mRightAnswer.equals("D")) {
					mRorfd.setImageResource(R.drawable.rightle);
				}
				mRorfd.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
			}
		}	
		
		// For judge questions, option A stands for "R" and option B for "F".
		if ("judge".equals(mType)) {
			if (judgeA) {
				if (mRightAnswer.equals("R")) {
					mRorfa.setImageResource(R.drawable.rightle);
				}
				mRorfa.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
				
			}
			if (judgeB) {
				if (mRightAnswer.equals("F")) {
					mRorfb.setImageResource(R.drawable.rightle);
				}
				mRorfb.setVisibility(View.VISIBLE);
				mExplainAll.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Maps the stored type string to its label; empty, null or unrecognized input returns null.
	 */
	public String itemType(String s) {
		if (!TextUtils.isEmpty(s)) {
			if ("choice".equals(s)) {
				return itemTypes[0];
			}
			if ("multiple-choice".equals(s)) {
				return itemTypes[1];
			}
			if ("judge".equals(s)) {
				return itemTypes[2];
			}
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		
		//点击选项之后显示用户选择的答案
		if ("choice".equals(mType)) {
			// Once any flag is set, further taps are ignored. A wrong pick also flags the right
			// option, so every graded answer leaves the question locked.
			if (judgeA || judgeB || judgeC || judgeD) {
				return;
			}
			switch (v.getId()) {
			case R.id.item_type_a:
				
				// The count goes up before grading, so each locked-in answer counts once whether
				// it is right or wrong.
				saveAndDisplayNums();
				LogUtils.e("已做题目数量为："+mQuestionNums);
				LogUtils.e("mposition的值为"+mPosition);
				SharedPreferences.Editor edit = sp.edit();
				edit.putInt("prandomone", mPosition);
				edit.commit();
				judgeA = true;
				//设置解析显示
				mExplainAll.setVisibility(View.VISIBLE);
				mRorfa.setVisibility(View.VISIBLE);
				String answer = "A";
				// A right pick shows rightle and advances through the observer. A wrong pick shows
				// falsele and reveals the right option with rightle, setting its flag so the
				// reveal is saved and replayed.
				if (mRightAnswer.equals(answer)) {
					mRorfa.setImageResource(R.drawable.rightle);
					if (observer != null) {
						observer.nextSubject();
					}
					mIsRight = 1;
				}else {
					mRorfa.setImageResource(R.drawable.falsele);
					if (mRightAnswer.equals("B")) {
						judgeB = true;
						mRorfb.setVisibility(View.VISIBLE);
						mRorfb.setImageResource(R.drawable.rightle);
					}else if (mRightAnswer.equals("C")) {
						judgeC = true;
						mRorfc.setVisibility(View.VISIBLE);
						mRorfc.setImageResource(R.drawable.rightle);
					} else if (mRightAnswer.equals("D")) {
						judgeD = true;
						mRorfd.setVisibility(View.VISIBLE);
						mRorfd.setImageResource(R.drawable.rightle);
					}
					
					mIsRight = 2;
				}
				// Flags are written as the strings 'true' and 'false', which onCreate parses back,
				// and isRight is 1 or 2. For example, with right answer "C" and a tap on A, the
				// row becomes A='true', B='false', C='true', D='false', isRight='2'.
				String INSERT_DATA = "REPLACE INTO resultrandomone (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight +"')";
				db.execSQL(INSERT_DATA);
				break;
				
			case R.id.item_type_b:
				
				// Same flow as option A: count, store mPosition, grade against "B", reveal the
				// right option on a miss, and save.
				saveAndDisplayNums();
				LogUtils.e("已做题目数量为："+mQuestionNums);
				SharedPreferences.Editor editb = sp.edit();
				editb.putInt("prandomone", mPosition);
				editb.commit();
				judgeB = true;
				//设置解析显示
				mExplainAll.setVisibility(View.VISIBLE);
				mRorfb.setVisibility(View.VISIBLE);
				String answerb = "B";
				if (mRightAnswer.equals(answerb)) {
					mRorfb.setImageResource(R.drawable.rightle);
					if (observer != null) {
						observer.nextSubject();
					}
					mIsRight = 1;
				}else {
					mRorfb.setImageResource(R.drawable.falsele);
					if (mRightAnswer.equals("A")) {
						judgeA = true;
						mRorfa.setVisibility(View.VISIBLE);
						mRorfa.setImageResource(R.drawable.rightle);
					}else if (mRightAnswer.equals("C")) {
						judgeC = true;
						mRorfc.setVisibility(View.VISIBLE);
						mRorfc.setImageResource(R.drawable.rightle);
					} else if (mRightAnswer.equals("D")) {
						judgeD = true;
						mRorfd.setVisibility(View.VISIBLE);
						mRorfd.setImageResource(R.drawable.rightle);
					}
					
					mIsRight = 2;
				}
				String INSERT_DATAB = "REPLACE INTO resultrandomone (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight +"')";
				db.execSQL(INSERT_DATAB);
				break;
			case R.id.item_type_c:
				
				// Same flow, graded against "C".
				saveAndDisplayNums();
				LogUtils.e("已做题目数量为："+mQuestionNums);
				SharedPreferences.Editor editc = sp.edit();
				editc.putInt("prandomone", mPosition);
				editc.commit();
				judgeC = true;
				//设置解析显示
				mExplainAll.setVisibility(View.VISIBLE);
				mRorfc.setVisibility(View.VISIBLE);
				String answerc = "C";
				if (mRightAnswer.equals(answerc)) {
					mRorfc.setImageResource(R.drawable.rightle);
					if (observer != null) {
						observer.nextSubject();
					}
					mIsRight = 1;
				}else {
					mRorfc.setImageResource(R.drawable.falsele);
					if (mRightAnswer.equals("B")) {
						judgeB = true;
						mRorfb.setVisibility(View.VISIBLE);
						mRorfb.setImageResource(R.drawable.rightle);
					}else if (mRightAnswer.equals("A")) {
						judgeA = true;
						mRorfa.setVisibility(View.VISIBLE);
						mRorfa.setImageResource(R.drawable.rightle);
					} else if (mRightAnswer.equals("D")) {
						judgeD = true;
						mRorfd.setVisibility(View.VISIBLE);
						mRorfd.setImageResource(R.drawable.rightle);
					}
					mIsRight = 2;
				}
				String INSERT_DATAC = "REPLACE INTO resultrandomone (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight +"')";
				db.execSQL(INSERT_DATAC);
				break;
			case R.id.item_type_d:
				
				// Same flow, graded against "D".
				saveAndDisplayNums();
				LogUtils.e("已做题目数量为："+mQuestionNums);
				SharedPreferences.Editor editd = sp.edit();
				editd.putInt("prandomone", mPosition);
				editd.commit();
				judgeD = true;
				//设置解析显示
				mExplainAll.setVisibility(View.VISIBLE);
				mRorfd.setVisibility(View.VISIBLE);
				String answerd = "D";
				if (mRightAnswer.equals(answerd)) {
					mRorfd.setImageResource(R.drawable.rightle);
					if (observer != null) {
						observer.nextSubject();
					}
					mIsRight = 1;
				}else {
					mRorfd.setImageResource(R.drawable.falsele);
					if (mRightAnswer.equals("B")) {
						judgeB = true;
						mRorfb.setVisibility(View.VISIBLE);
						mRorfb.setImageResource(R.drawable.rightle);
					}else if (mRightAnswer.equals("C")) {
						judgeC = true;
						mRorfc.setVisibility(View.VISIBLE);
						mRorfc.setImageResource(R.drawable.rightle);
					} else if (mRightAnswer.equals("A")) {
						judgeA = true;
						mRorfa.setVisibility(View.VISIBLE);
						mRorfa.setImageResource(R.drawable.rightle);
					}
					
					mIsRight = 2;
				}
				
				String INSERT_DATAD = "REPLACE INTO resultrandomone (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight +"')";
				db.execSQL(INSERT_DATAD);
				break;
			
			default:
				break;
			}
		}else if ("judge".equals(mType)) {
			// The same lock as for choice questions; only A and B are ever set for judge
			// questions.
			if (judgeA || judgeB ||judgeC|judgeD) {
				return;
			}
			switch (v.getId()) {
			// Option A is right when the answer is "R"; otherwise B is revealed as the right one.
			case R.id.item_type_a:
				
				saveAndDisplayNums();
				LogUtils.e("已做题目数量为："+mQuestionNums);
				SharedPreferences.Editor edite = sp.edit();
				edite.putInt("prandomone", mPosition);
				edite.commit();
				judgeA = true;
				mExplainAll.setVisibility(View.VISIBLE);
				mRorfa.setVisibility(View.VISIBLE);
				if (mRightAnswer.equals("R")) {
					mRorfa.setImageResource(R.drawable.rightle);
					mIsRight = 1;
					if (observer != null) {
						observer.nextSubject();
					}
				}else {
					mRorfa.setImageResource(R.drawable.falsele);
					judgeB = true;
					mRorfb.setVisibility(View.VISIBLE);
					mRorfb.setImageResource(R.drawable.rightle);
					mIsRight = 2;
				}
				
				String INSERT_DATA = "REPLACE INTO resultrandomone (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight +"')";
				db.execSQL(INSERT_DATA);
				break;
				
			// Option B is right when the answer is "F"; otherwise A is revealed as the right one.
			case R.id.item_type_b:
				
				saveAndDisplayNums();
				LogUtils.e("已做题目数量为："+mQuestionNums);
				SharedPreferences.Editor editf = sp.edit();
				editf.putInt("prandomone", mPosition);
				editf.commit();
				judgeB = true;
				mExplainAll.setVisibility(View.VISIBLE);
				mRorfb.setVisibility(View.VISIBLE);
				if (mRightAnswer.equals("F")) {
					mRorfb.setImageResource(R.drawable.rightle);
					if (observer != null) {
						observer.nextSubject();
					}
					mIsRight = 1;
				}else {
					mRorfb.setImageResource(R.drawable.falsele);
					judgeA = true;
					mRorfa.setVisibility(View.VISIBLE);
					mRorfa.setImageResource(R.drawable.rightle);
					mIsRight = 2;
				}
				
				String INSERT_DATAB = "REPLACE INTO resultrandomone (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight +"')";
				db.execSQL(INSERT_DATAB);
				
				break;
			default:
				break;
			}
		}else {
			// Multiple-choice taps only toggle a mark and the set. Nothing is counted, saved or
			// locked, and saved flags are not replayed for this type, so the set starts empty on
			// each new fragment.
			switch (v.getId()) {
			case R.id.item_type_a:
				if (judgeA == false) {
					mRorfa.setVisibility(View.VISIBLE);
					treeSet.add("A");
					judgeA = true;
				}else if (judgeA == true){
					mRorfa.setVisibility(View.INVISIBLE);
					judgeA = false;
					treeSet.remove("A");
				}
				break;
			case R.id.item_type_b:
				if (judgeB == false) {
					mRorfb.setVisibility(View.VISIBLE);
					judgeB = true;
					treeSet.add("B");
				}else if (judgeB == true){
					mRorfb.setVisibility(View.INVISIBLE);
					judgeB = false;
					treeSet.remove("B");
				}
				break;
			case R.id.item_type_c:
				if (judgeC == false) {
					mRorfc.setVisibility(View.VISIBLE);
					judgeC = true;
					treeSet.add("C");
				}else if (judgeC == true){
					mRorfc.setVisibility(View.INVISIBLE);
					judgeC = false;
					treeSet.remove("C");
				}
				break;
			case R.id.item_type_d:
				LogUtils.e("点击了ddddddddddddddddd");
				if (judgeD == false) {
					mRorfd.setVisibility(View.VISIBLE);
					judgeD = true;
					treeSet.add("D");
				}else if (judgeD == true){
					mRorfd.setVisibility(View.INVISIBLE);
					judgeD = false;
					treeSet.remove("D");
				}
				break;
			//sure答案确定按钮
			case R.id.item_btn_sure:
			// Builds the answer from the sorted set and compares it with mRightAnswer. For
			// example, taps on D, A and B give "ABD". The result appears only as a toast and is
			// not stored or counted, and the button can be pressed again.
			mExplainAll.setVisibility(View.VISIBLE);
			sb.delete(0, sb.length());//清空之前sb内容
			for (String s:treeSet) {
				sb.append(s);
			}
			String answer = sb.toString();
			if (mRightAnswer.equals(answer)) {
				Toast.makeText(UIUtils.getContext(), "正确", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(UIUtils.getContext(), "错误", Toast.LENGTH_SHORT).show();
			}
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * Opened in onCreate on the "page" preferences file and used by every counter and position
	 * write.
	 */
	private SharedPreferences sp;
	private AssetManager manager;
	/** The video question's player: released with its surface, made anew when the surface is. */
	private MediaPlayer mp;
	/**
	 * 保存并显示已做题目数量
	 * 
	 */
	private void saveAndDisplayNums() {
		// Increments the shared static count, commits it synchronously and updates the host's
		// label; for example, a stored 4 becomes "已做5题".
		mQuestionNums++;
		sp.edit().putInt("questionnumsrandomone", mQuestionNums).commit();
		mCount.setText("已做" + mQuestionNums + "题");
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCursor!=null) {
			mCursor.close();
			mCursor = null;
		}
	}

}
