/*
 * Displays and grades one quiz question in a fragment, loading its text, options, answer,
 * explanation and optional picture or looping video from the SQLite question table. The host must
 * supply the database and question id before onCreate runs, because onCreate queries both the
 * question and any earlier answer stored in resultexamfour. onViewCreated then draws the question
 * and shows that earlier answer's marks again. onClick grades taps for single-choice, true/false
 * and multiple-choice questions, notifies the observer, saves the page position, and writes the
 * outcome back with REPLACE, adding a myexamhistory row during a mock exam. Wrong answers raise a
 * counter that all instances share through a static field and the preferences file.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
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
import com.zenvetia.ferrari.presentation.view.EmulateActivityFour;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Shows one course-4 question, chosen by questionId, from the question table. Picked options and the
 * right/wrong outcome go to resultexamfour, and the wrong-answer count goes to the "pageexamfour"
 * preferences.
 */
public class ExamSubjectFragmentExamFour extends BaseFragment implements View.OnClickListener {

	/**
	 * Becomes true once a multiple-choice question has been submitted, either by a tap now or by
	 * an earlier answer shown again in onViewCreated; while it is true, option taps and the
	 * confirm button on that question do nothing.
	 */
	private boolean isMultiple = false;
	private int mPosition = 0;
	private boolean judgeChoice = false;
	/**
	 * Per-option flags for A to D, read from the saved resultexamfour row. For single-choice and
	 * true/false questions a true flag means that option's mark is showing, so after a wrong pick
	 * both the picked option and the right option end up true. For multiple-choice questions they
	 * track the current selection and each tap toggles one of them.
	 */
	private boolean judgeA = false;
	private boolean judgeB = false;
	private boolean judgeC = false;
	private boolean judgeD = false;
	private LinearLayout mExplainAll;
	private ImageView mRorfa;
	private ImageView mRorfb;
	private ImageView mRorfc;
	private ImageView mRorfd;
	private AssetManager manager;
	/**
	 * Letters of the current multiple-choice selection. A TreeSet keeps them sorted, so tapping D
	 * and then A still builds the string AD.
	 */
	private Set<String> treeSet = new TreeSet<String>();
	/**
	 * Reused buffer for joining the selected letters; it is cleared before each submit.
	 */
	private StringBuilder sb = new StringBuilder();
	/**
	 * Outcome written to the isRight column: 0 before any answer, 1 for right, 2 for wrong.
	 */
	private int mIsRight = 0;
	/**
	 * Wrong-answer count. It is static, so every instance shares it; each onCreate reloads it from
	 * preferences and saveAndDisplayNums writes it back after adding one.
	 */
	private static int mQuestionNums = 0;
	private SharedPreferences sp;
	private ListView mListView;
	/**
	 * Counter label supplied by the host through setmCount. saveAndDisplayNums writes to it, so it
	 * must be set before any wrong answer is graded.
	 */
	private TextView mCount;
	/**
	 * Cursor for the question row. onCreate closes it when it holds a row; otherwise it stays open
	 * until onDestroy.
	 */
	private Cursor mCursor;
	/** The video question's player: released with its surface, made anew when the surface is. */
	private MediaPlayer mp;
	/**
	 * Question row values that onCreate fills from fixed column positions 1 to 11 of the question
	 * table; they stay null if no row matches.
	 */
	private String mContent;
	private String mA;
	private String mB;
	private String mC;
	private String mD;
	private String mRightAnswer;
	private int mStarLevel;
	private String mDetail;
	private String mImage;
	private String mType;
	private String mCourse;
	/**
	 * Gate for onClick; while it is false, taps change nothing.
	 */
	private boolean isAnswerable;
	/**
	 * Mock-exam id. Any value above zero makes each graded answer also add a myexamhistory row
	 * under this id.
	 */
	private int mExamCount;
	public void setmExamCount(int mExamCount) {
		this.mExamCount = mExamCount;
	}

	public void setAnswerable(boolean isAnswerable) {
		this.isAnswerable = isAnswerable;
	}

	/**
	 * Open database handed over by the host. onCreate queries it directly, so setDb must be called
	 * before the fragment is created.
	 */
	SQLiteDatabase db;
	private TextView zimua, zimub, zimuc, zimud;
	private TextView contenta, contentb, contentc, contentd;

	/**
	 * Receives nextSubject each time an answer is graded, before the result is stored.
	 */
	private IActivityObserver observer;

	public void setObserver(IActivityObserver observer) {
		this.observer = observer;
	}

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
	 * Key into both the question table and resultexamfour; it must be set before onCreate.
	 */
	private int questionId;

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public ExamBean.QuestionsEbtuty questionsEbtuty;

	public ExamBean.QuestionsEbtuty getQuestionsEbtuty() {
		return questionsEbtuty;
	}

	public void setQuestionsEbtuty(ExamBean.QuestionsEbtuty questionsEbtuty) {
		this.questionsEbtuty = questionsEbtuty;
	}

	/**
	 * Runs both queries on the host's database, so db and questionId must already be set. It
	 * touches no views and only fills the fields that onViewCreated reads.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These preferences hold the wrong-answer count and the page of the last answered
		// question.
		sp = UIUtils.getContext()
				.getSharedPreferences("pageexamfour", Context.MODE_PRIVATE);
		mQuestionNums = sp.getInt("questionnumsexamfour", 0);
		LogUtils.e("内容号为" + questionId);
		// Distinct query for the row whose id matches and whose course column equals 4; the id is
		// passed as a bound argument.
		mCursor = db.query(true, "question", null, "id=? and course=?",
				new String[] {String.valueOf(questionId), "4"}, null, null, null,
				null);
		LogUtils.e("db为为" + db.toString());
		LogUtils.e("mCorsor的size为" + mCursor.getCount());
		// Only the first matching row is read. With no rows, every question field stays null and
		// the cursor stays open until onDestroy.
		if (mCursor != null && mCursor.getCount() > 0) {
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
			LogUtils.e(mContent + mType + mA + mB + mC + mD + mRightAnswer
					+ mStarLevel + mDetail + mImage + mCourse);
			mCursor.close();
		}

		// Looks up an earlier answer to this question so that the view can show it again.
		Cursor cursor = db
				.query(true, "resultexamfour", null, "id=?",
						new String[] {String.valueOf(questionId)}, null, null,
						null, null);
		if (cursor != null && cursor.getCount() > 0) {

			cursor.moveToNext();

			// parseBoolean gives true only for the text true in any letter case, so a null column
			// reads as not selected. answerDone receives column 5, which onViewCreated treats as
			// the letters of a submitted multiple-choice answer.
			judgeA = Boolean.parseBoolean(cursor.getString(1));
			judgeB = Boolean.parseBoolean(cursor.getString(2));
			judgeC = Boolean.parseBoolean(cursor.getString(3));
			judgeD = Boolean.parseBoolean(cursor.getString(4));

			answerDone = cursor.getString(5);

			LogUtils.e("A选项为" + judgeA);
			LogUtils.e("B选项为" + judgeB);
			LogUtils.e("C选项为" + judgeC);
			LogUtils.e("D选项为" + judgeD);
		}
		cursor.close();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
	                         final ViewGroup container, final Bundle savedInstanceState) {
		// 题目布局作为ListView的头部
		View view = UIUtils.inflate(R.layout.examquentionitem);
		// The question layout becomes the ListView's only header and the adapter supplies one
		// filler row below it, so the whole question scrolls as one list.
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

				// Inflates a new row on each call; convertView is not reused.
				return UIUtils.inflate(R.layout.listviewtest_textview);
			}
		});
		// The ListView is the fragment's root view, so onViewCreated receives it and looks up the
		// header's views through it.
		return listView;
	}

	/**
	 * Fills the header from the fields set in onCreate, routes all four option rows and the
	 * confirm button to onClick, and then redraws any saved answer.
	 */
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		LinearLayout title = view.findViewById(R.id.item_title);
		title.setVisibility(View.VISIBLE);

		TextView type = (TextView) view.findViewById(R.id.item_type);
		TextView content = (TextView) view
				.findViewById(R.id.item_content);
		content.setText(mContent);
		// itemType returns null for an unknown type, which leaves the label empty.
		type.setText(itemType(mType));
		zimua = view.findViewById(R.id.zimua);
		zimub = view.findViewById(R.id.zimub);
		zimuc = view.findViewById(R.id.zimuc);
		zimud = view.findViewById(R.id.zimud);

		contenta = view.findViewById(R.id.item_content_a);
		contentb = view.findViewById(R.id.item_content_b);
		contentc = view.findViewById(R.id.item_content_c);
		contentd = view.findViewById(R.id.item_content_d);

		RelativeLayout typea = (RelativeLayout) view
				.findViewById(R.id.item_type_a);
		RelativeLayout typeb = (RelativeLayout) view
				.findViewById(R.id.item_type_b);
		RelativeLayout typec = (RelativeLayout) view
				.findViewById(R.id.item_type_c);
		RelativeLayout typed = (RelativeLayout) view
				.findViewById(R.id.item_type_d);
		Button sure = (Button) view.findViewById(R.id.item_btn_sure);

		typea.setOnClickListener(this);
		typeb.setOnClickListener(this);
		typec.setOnClickListener(this);
		typed.setOnClickListener(this);
		sure.setOnClickListener(this);

		mRorfa = (ImageView) view.findViewById(R.id.item_rorf_a);
		mRorfb = (ImageView) view.findViewById(R.id.item_rorf_b);
		mRorfc = (ImageView) view.findViewById(R.id.item_rorf_c);
		mRorfd = (ImageView) view.findViewById(R.id.item_rorf_d);

		// Only multiple-choice questions need the confirm button; the other types are graded on
		// the first tap.
		if ("multiple-choice".equals(mType)) {
			sure.setVisibility(View.VISIBLE);
		}

		// An option row is shown only when its text is non-empty, so a true/false question that
		// stores two options shows only rows A and B.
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

		LinearLayout itemLayoutImage = view.findViewById(R.id.item_layout_image);
		ImageView itemIamge = view.findViewById(R.id.item_image);
		final SurfaceView itemVideo = view.findViewById(R.id.item_video);
		// A non-empty media column opens the media area. A value ending in mp4 plays a bundled
		// video; any other value is read as an image file under the kemu4 asset folder.
		if (!TextUtils.isEmpty(mImage)) {
			itemLayoutImage.setVisibility(View.VISIBLE);
			if (mImage.endsWith("mp4")) {
				LogUtils.e("视频地址为：" + mImage);
				// 通过视频地址找到本地对应的资源id来播放视频
				Integer videoId = VideoData.getVieoData(mImage);
				LogUtils.e("本地对应的地址为：" + videoId);

				itemIamge.setVisibility(View.GONE);
				itemVideo.setVisibility(View.VISIBLE);

				// MediaPlayer.create prepares the player from the raw resource but does not start
				// it; playback starts only once the surface exists.
				mp = MediaPlayer.create(UIUtils.getContext(), videoId);
				final SurfaceHolder surfaceHolder = itemVideo.getHolder();
				// Older platform versions need the push-buffer type to show video on a
				// SurfaceView; newer versions set it on their own and ignore this call.
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				// Restarting on completion makes the first player loop; a player rebuilt in
				// surfaceCreated uses setLooping instead.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(final MediaPlayer mp) {
						mp.start();
					}
				});
				surfaceHolder.addCallback(new SurfaceHolder.Callback() {
					@Override
					public void surfaceCreated(final SurfaceHolder surfaceHolder) {
						try {
							LogUtils.e("开始播放了");
							if (mp == null) { // released with the last surface: a new player, looping as the first
								mp = MediaPlayer.create(UIUtils.getContext(), videoId);
								mp.setLooping(true);
							}
							// The display must be attached before start so that frames go to this
							// surface. Any exception is swallowed, and the video then simply stays
							// blank.
							mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
							mp.setDisplay(surfaceHolder);
							mp.start();
							LogUtils.e("播放了");
						} catch (Exception e) {

						}
					}

					@Override
					public void surfaceChanged(final SurfaceHolder surfaceHolder,
					                           final int format, final int width, final int height) {

					}

					@Override
					public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
						// After release this player cannot be started again, so a surface created
						// later gets a new one in surfaceCreated.
						if (mp != null) {
							mp.stop();
							mp.release();
							mp = null;
						}
					}
				});

			} else {
				itemLayoutImage.setVisibility(View.VISIBLE);
				itemVideo.setVisibility(View.GONE);
				// Image names are relative to kemu4 in the app assets. A missing file only prints
				// the stack trace and leaves the image view empty.
				manager = getActivity().getAssets();
				try {
					InputStream in = manager.open("kemu4/" + mImage);
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					itemIamge.setImageBitmap(bitmap);
					in.close();
					System.gc();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Shows a saved single-choice answer again. Each flagged option shows its mark, switched
		// to the right icon only when it is the answer; other flagged marks keep the layout's
		// image. Example: with answer C and saved flags A and C, A shows a mark with the layout
		// image and C shows the right icon.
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

		// True/false questions use rows A and B, with row A standing for answer R and row B for
		// answer F.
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

		// 如果是多选题，把已经做了的选项在做题解析时，切换回来
		if ("multiple-choice".equals(mType) && !TextUtils.isEmpty(answerDone)) {
			// A saved multiple-choice answer is coloured the same way as a fresh submit in
			// onClick. isMultiple is set at the end so that the options can't be changed again.
			mExplainAll.setVisibility(View.VISIBLE);
			// An exact match marks every letter of the answer and turns it green. Otherwise each
			// letter falls into one of three cases. Example: with answer ABD and saved ABC, A and
			// B get right marks, C gets a wrong mark and a red letter, and D, which was missed,
			// only gets a green letter.
			if (mRightAnswer.equals(answerDone)) {
				if (mRightAnswer.contains("A")) {
					LogUtils.e("A应该显示为对号");
					mRorfa.setVisibility(View.VISIBLE);
					mRorfa.setImageResource(R.drawable.rightle);
					zimua.setTextColor(Color.GREEN);
				}

				if (mRightAnswer.contains("B")) {
					mRorfb.setVisibility(View.VISIBLE);
					mRorfb.setImageResource(R.drawable.rightle);
					zimub.setTextColor(Color.GREEN);
				}

				if (mRightAnswer.contains("C")) {
					mRorfc.setVisibility(View.VISIBLE);
					mRorfc.setImageResource(R.drawable.rightle);
					zimuc.setTextColor(Color.GREEN);
				}

				if (mRightAnswer.contains("D")) {
					mRorfd.setVisibility(View.VISIBLE);
					mRorfd.setImageResource(R.drawable.rightle);
					zimud.setTextColor(Color.GREEN);
				}

			} else {
				if (answerDone.contains("A") && mRightAnswer.contains("A")) {
					mRorfa.setVisibility(View.VISIBLE);
					mRorfa.setImageResource(R.drawable.rightle);
					zimua.setTextColor(Color.GREEN);
				} else if (answerDone.contains("A") && !mRightAnswer.contains("A")) {
					mRorfa.setVisibility(View.VISIBLE);
					mRorfa.setImageResource(R.drawable.falsele);
					zimua.setTextColor(Color.RED);
				} else if (mRightAnswer.contains("A") && !answerDone.contains("A")) {
					zimua.setTextColor(Color.GREEN);
				}

				if (answerDone.contains("B") && mRightAnswer.contains("B")) {
					mRorfb.setVisibility(View.VISIBLE);
					mRorfb.setImageResource(R.drawable.rightle);
					zimub.setTextColor(Color.GREEN);
				} else if (answerDone.contains("B") && !mRightAnswer.contains("B")) {
					mRorfb.setVisibility(View.VISIBLE);
					mRorfb.setImageResource(R.drawable.falsele);
					zimub.setTextColor(Color.RED);
				} else if (mRightAnswer.contains("B") && !answerDone.contains("B")) {
					zimub.setTextColor(Color.GREEN);
				}

				if (answerDone.contains("C") && mRightAnswer.contains("C")) {
					mRorfc.setVisibility(View.VISIBLE);
					mRorfc.setImageResource(R.drawable.rightle);
					zimuc.setTextColor(Color.GREEN);
				} else if (answerDone.contains("C") && !mRightAnswer.contains("C")) {
					mRorfc.setVisibility(View.VISIBLE);
					mRorfc.setImageResource(R.drawable.falsele);
					zimuc.setTextColor(Color.RED);
				} else if (mRightAnswer.contains("C") && !answerDone.contains("C")) {
					zimuc.setTextColor(Color.GREEN);
				}

				if (answerDone.contains("D") && mRightAnswer.contains("D")) {
					mRorfd.setVisibility(View.VISIBLE);
					mRorfd.setImageResource(R.drawable.rightle);
					zimud.setTextColor(Color.GREEN);
				} else if (answerDone.contains("D") && !mRightAnswer.contains("D")) {
					mRorfd.setVisibility(View.VISIBLE);
					mRorfd.setImageResource(R.drawable.falsele);
					zimud.setTextColor(Color.RED);
				} else if (mRightAnswer.contains("D") && !answerDone.contains("D")) {
					zimud.setTextColor(Color.GREEN);
				}
			}
			isMultiple = true;
		}
	}

	/**
	 * Grades taps on the option rows and the confirm button, taking the branch for the question
	 * type. Each graded answer goes to the observer, then to preferences, then to the database, in
	 * that order.
	 */
	@Override
	public void onClick(View v) {
		// The exam's selected page, saved below as "pexamfour".
		mPosition = EmulateActivityFour.mCurrentSelect;
		// Nothing responds until setAnswerable(true) has been called.
		if (isAnswerable) {
			// A single-choice question takes one tap only: once any flag is set, whether by this
			// tap or by a saved row, further taps are ignored.
			if ("choice".equals(mType)) {
				if (!judgeA && !judgeB && !judgeC && !judgeD) {
					String answer;
					switch (v.getId()) {
						// Each option case runs the same steps: notify the observer, save the
						// current page as pexamfour, flag and mark the pick, and on a wrong pick
						// count it, then flag and mark the right option too, so both marks come
						// back when the answer is loaded again.
						case R.id.item_type_a:
							if (observer != null) {
								observer.nextSubject();
							}
							LogUtils.e("mposition的值为" + mPosition);
							Editor edit = sp.edit();
							edit.putInt("pexamfour", mPosition);
							edit.commit();
							judgeA = true;
							mExplainAll.setVisibility(View.VISIBLE);
							mRorfa.setVisibility(View.VISIBLE);
							answer = "A";
							// Example: the right answer is C and the user taps A.
							// saveAndDisplayNums raises the shared count, A gets the wrong icon, C
							// is flagged with the right icon, mIsRight becomes 2, and the stored
							// row reads id, true, false, true, false, 2.
							if (mRightAnswer.equals(answer)) {
								mRorfa.setImageResource(R.drawable.rightle);
								mIsRight = 1;
							} else {
								saveAndDisplayNums();
								mRorfa.setImageResource(R.drawable.falsele);
								if (mRightAnswer.equals("B")) {
									judgeB = true;
									mRorfb.setVisibility(View.VISIBLE);
									mRorfb.setImageResource(R.drawable.rightle);
								} else if (mRightAnswer.equals("C")) {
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
							if (mExamCount > 0) { // 表示为模拟考试，保存到考试历史中
								// The mock-exam history stores the picked letter, not the outcome.
								String INSERT_DATA1 = "INSERT INTO myexamhistory (myexamID,questionID,myanswer) values ('"
										+ String.valueOf(mExamCount)
										+ "','"
										+ String.valueOf(questionId)
										+ "','"
										+ "A"
										+ "')";
								db.execSQL(INSERT_DATA1);
							}

							// Flags are written as the text true or false, the form that
							// parseBoolean in onCreate reads back.
							String INSERT_DATA = "REPLACE INTO resultexamfour (id,A,B,C,D,isRight) values ("
									+ String.valueOf(questionId)
									+ ",'"
									+ String.valueOf(judgeA)
									+ "','"
									+ String.valueOf(judgeB)
									+ "','"
									+ String.valueOf(judgeC)
									+ "','"
									+ String.valueOf(judgeD)
									+ "','"
									+ mIsRight + "')";

							db.execSQL(INSERT_DATA);
							break;
						case R.id.item_type_b:
							if (observer != null) {
								observer.nextSubject();
							}
							Editor editb = sp.edit();
							editb.putInt("pexamfour", mPosition);
							editb.commit();
							judgeB = true;
							mExplainAll.setVisibility(View.VISIBLE);
							mRorfb.setVisibility(View.VISIBLE);
							answer = "B";
							if (mRightAnswer.equals(answer)) {
								mRorfb.setImageResource(R.drawable.rightle);
								mIsRight = 1;
							} else {
								saveAndDisplayNums();
								mRorfb.setImageResource(R.drawable.falsele);
								if (mRightAnswer.equals("A")) {
									judgeA = true;
									mRorfa.setVisibility(View.VISIBLE);
									mRorfa.setImageResource(R.drawable.rightle);
								} else if (mRightAnswer.equals("C")) {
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
							if (mExamCount > 0) { // 表示为模拟考试，保存到考试历史中
								String INSERT_DATA1 = "INSERT INTO myexamhistory (myexamID,questionID,myanswer) values ('"
										+ String.valueOf(mExamCount)
										+ "','"
										+ String.valueOf(questionId)
										+ "','"
										+ "B"
										+ "')";
								db.execSQL(INSERT_DATA1);
							}
							String INSERT_DATAB = "REPLACE INTO resultexamfour (id,A,B,C,D,isRight) values ("
									+ String.valueOf(questionId)
									+ ",'"
									+ String.valueOf(judgeA)
									+ "','"
									+ String.valueOf(judgeB)
									+ "','"
									+ String.valueOf(judgeC)
									+ "','"
									+ String.valueOf(judgeD)
									+ "','"
									+ mIsRight + "')";
							db.execSQL(INSERT_DATAB);
							break;
						case R.id.item_type_c:
							if (observer != null) {
								observer.nextSubject();
							}
							Editor editc = sp.edit();
							editc.putInt("pexamfour", mPosition);
							editc.commit();
							judgeC = true;
							mExplainAll.setVisibility(View.VISIBLE);
							mRorfc.setVisibility(View.VISIBLE);
							answer = "C";
							if (mRightAnswer.equals(answer)) {
								mRorfc.setImageResource(R.drawable.rightle);
								mIsRight = 1;
							} else {
								saveAndDisplayNums();
								mRorfc.setImageResource(R.drawable.falsele);
								if (mRightAnswer.equals("B")) {
									judgeB = true;
									mRorfb.setVisibility(View.VISIBLE);
									mRorfb.setImageResource(R.drawable.rightle);
								} else if (mRightAnswer.equals("A")) {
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
							if (mExamCount > 0) { // 表示为模拟考试，保存到考试历史中
								String INSERT_DATA1 = "INSERT INTO myexamhistory (myexamID,questionID,myanswer) values ('"
										+ String.valueOf(mExamCount)
										+ "','"
										+ String.valueOf(questionId)
										+ "','"
										+ "C"
										+ "')";
								db.execSQL(INSERT_DATA1);
							}
							String INSERT_DATAC = "REPLACE INTO resultexamfour (id,A,B,C,D,isRight) values ("
									+ String.valueOf(questionId)
									+ ",'"
									+ String.valueOf(judgeA)
									+ "','"
									+ String.valueOf(judgeB)
									+ "','"
									+ String.valueOf(judgeC)
									+ "','"
									+ String.valueOf(judgeD)
									+ "','"
									+ mIsRight + "')";
							db.execSQL(INSERT_DATAC);
							break;
						case R.id.item_type_d:
							if (observer != null) {
								observer.nextSubject();
							}
							Editor editd = sp.edit();
							editd.putInt("pexamfour", mPosition);
							editd.commit();
							judgeD = true;
							mExplainAll.setVisibility(View.VISIBLE);
							mRorfd.setVisibility(View.VISIBLE);
							answer = "D";
							if (mRightAnswer.equals(answer)) {
								mRorfd.setImageResource(R.drawable.rightle);
								mIsRight = 1;
							} else {
								saveAndDisplayNums();
								mRorfd.setImageResource(R.drawable.falsele);
								if (mRightAnswer.equals("B")) {
									judgeB = true;
									mRorfb.setVisibility(View.VISIBLE);
									mRorfb.setImageResource(R.drawable.rightle);
								} else if (mRightAnswer.equals("C")) {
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
							if (mExamCount > 0) { // 表示为模拟考试，保存到考试历史中
								String INSERT_DATA1 = "INSERT INTO myexamhistory (myexamID,questionID,myanswer) values ('"
										+ String.valueOf(mExamCount)
										+ "','"
										+ String.valueOf(questionId)
										+ "','"
										+ "D"
										+ "')";
								db.execSQL(INSERT_DATA1);
							}
							String INSERT_DATAD = "REPLACE INTO resultexamfour (id,A,B,C,D,isRight) values ("
									+ String.valueOf(questionId)
									+ ",'"
									+ String.valueOf(judgeA)
									+ "','"
									+ String.valueOf(judgeB)
									+ "','"
									+ String.valueOf(judgeC)
									+ "','"
									+ String.valueOf(judgeD)
									+ "','"
									+ mIsRight + "')";
							db.execSQL(INSERT_DATAD);
							break;
					}
				}
			} else if ("judge".equals(mType)) {
				// True/false also allows one tap. Row A stands for R and row B for F, so a wrong
				// tap flags the other row and marks it as right; the history row stores A or B.
				if (!judgeA && !judgeB && !judgeC && !judgeD) {
					switch (v.getId()) {
						case R.id.item_type_a:
							if (observer != null) {
								observer.nextSubject();
							}
							Editor edite = sp.edit();
							edite.putInt("pexamfour", mPosition);
							edite.commit();
							judgeA = true;
							mExplainAll.setVisibility(View.VISIBLE);
							mRorfa.setVisibility(View.VISIBLE);
							if (mRightAnswer.equals("R")) {
								mRorfa.setImageResource(R.drawable.rightle);
								mIsRight = 1;
							} else {
								saveAndDisplayNums();
								mRorfa.setImageResource(R.drawable.falsele);
								judgeB = true;
								mRorfb.setVisibility(View.VISIBLE);
								mRorfb.setImageResource(R.drawable.rightle);
								mIsRight = 2;
							}
							if (mExamCount > 0) { // 表示为模拟考试，保存到考试历史中
								String INSERT_DATA1 = "INSERT INTO myexamhistory (myexamID,questionID,myanswer) values ('"
										+ String.valueOf(mExamCount)
										+ "','"
										+ String.valueOf(questionId)
										+ "','"
										+ "A"
										+ "')";
								db.execSQL(INSERT_DATA1);
							}
							String INSERT_DATA = "REPLACE INTO resultexamfour (id,A,B,C,D,isRight) values ("
									+ String.valueOf(questionId)
									+ ",'"
									+ String.valueOf(judgeA)
									+ "','"
									+ String.valueOf(judgeB)
									+ "','"
									+ String.valueOf(judgeC)
									+ "','"
									+ String.valueOf(judgeD)
									+ "','"
									+ mIsRight + "')";
							db.execSQL(INSERT_DATA);
							break;
						case R.id.item_type_b:
							if (observer != null) {
								observer.nextSubject();
							}
							Editor editf = sp.edit();
							editf.putInt("pexamfour", mPosition);
							editf.commit();
							judgeB = true;
							mExplainAll.setVisibility(View.VISIBLE);
							mRorfb.setVisibility(View.VISIBLE);
							if (mRightAnswer.equals("F")) {
								mRorfb.setImageResource(R.drawable.rightle);
								mIsRight = 1;
							} else {
								saveAndDisplayNums();
								mRorfb.setImageResource(R.drawable.falsele);
								judgeA = true;
								mRorfa.setVisibility(View.VISIBLE);
								mRorfa.setImageResource(R.drawable.rightle);
								mIsRight = 2;
							}
							if (mExamCount > 0) { // 表示为模拟考试，保存到考试历史中
								String INSERT_DATA1 = "INSERT INTO myexamhistory (myexamID,questionID,myanswer) values ('"
										+ String.valueOf(mExamCount)
										+ "','"
										+ String.valueOf(questionId)
										+ "','"
										+ "B"
										+ "')";
								db.execSQL(INSERT_DATA1);
							}
							String INSERT_DATAB = "REPLACE INTO resultexamfour (id,A,B,C,D,isRight) values ("
									+ String.valueOf(questionId)
									+ ",'"
									+ String.valueOf(judgeA)
									+ "','"
									+ String.valueOf(judgeB)
									+ "','"
									+ String.valueOf(judgeC)
									+ "','"
									+ String.valueOf(judgeD)
									+ "','"
									+ mIsRight + "')";
							db.execSQL(INSERT_DATAB);
							break;
					}
				}
			} else {
				if (!isMultiple) {  // 只有未完成的多选题才能复选
					switch (v.getId()) {
						// Taps toggle a letter: the first tap adds it to the sorted set, sets its
						// flag and turns it green; the next tap removes it and turns it grey.
						// Nothing is graded until the confirm button is pressed.
						case R.id.item_type_a:
							if (!judgeA) {
								zimua.setTextColor(Color.GREEN);
								treeSet.add("A");
								judgeA = true;
							} else if (judgeA) {
								zimua.setTextColor(Color.GRAY);
								judgeA = false;
								treeSet.remove("A");
							}
							break;
						case R.id.item_type_b:
							if (!judgeB) {
								zimub.setTextColor(Color.GREEN);
								judgeB = true;
								treeSet.add("B");
							} else if (judgeB) {
								zimub.setTextColor(Color.GRAY);
								judgeB = false;
								treeSet.remove("B");
							}
							break;
						case R.id.item_type_c:
							if (!judgeC) {
								zimuc.setTextColor(Color.GREEN);
								judgeC = true;
								treeSet.add("C");
							} else if (judgeC) {
								zimuc.setTextColor(Color.GRAY);
								judgeC = false;
								treeSet.remove("C");
							}
							break;
						case R.id.item_type_d:
							LogUtils.e("点击了ddddddddddddddddd");
							if (!judgeD) {
								zimud.setTextColor(Color.GREEN);
								judgeD = true;
								treeSet.add("D");
							} else if (judgeD) {
								zimud.setTextColor(Color.GRAY);
								judgeD = false;
								treeSet.remove("D");
							}
							break;
						// Submitting needs at least two letters; with fewer, only a toast appears
						// and the question stays open.
						case R.id.item_btn_sure:
							if (treeSet.size() > 1) {
								// Set first so that further taps on this question are ignored
								// while grading continues below.
								isMultiple = true;
								if (observer != null) {
									observer.nextSubject();
								}
								mExplainAll.setVisibility(View.VISIBLE);
								sb.delete(0, sb.length());
								// A TreeSet iterates in sorted order, so the letters join as, for
								// example, ACD whatever the tap order. The right answer is
								// compared by exact string equality.
								Iterator<String> iterator = treeSet.iterator();
								while (iterator.hasNext()) {
									sb.append(iterator.next());
								}
								String answer = sb.toString();

								Editor editf = sp.edit();
								editf.putInt("pexamfour", mPosition);
								editf.commit();

								if (mRightAnswer.equals(answer)) { // 回答正确
									LogUtils.e("正确答案为：" + answer);
									if (mRightAnswer.contains("A")) {
										LogUtils.e("A应该显示为对号");
										mRorfa.setVisibility(View.VISIBLE);
										mRorfa.setImageResource(R.drawable.rightle);
									}

									if (mRightAnswer.contains("B")) {
										mRorfb.setVisibility(View.VISIBLE);
										mRorfb.setImageResource(R.drawable.rightle);
									}

									if (mRightAnswer.contains("C")) {
										mRorfc.setVisibility(View.VISIBLE);
										mRorfc.setImageResource(R.drawable.rightle);
									}

									if (mRightAnswer.contains("D")) {
										mRorfd.setVisibility(View.VISIBLE);
										mRorfd.setImageResource(R.drawable.rightle);
									}
									mIsRight = 1;
								} else { // 回答不正确
									// A wrong submit counts once, however many letters are off.
									// The letter checks follow the same three cases used when a
									// saved answer is shown again in onViewCreated.
									saveAndDisplayNums();

									if (answer.contains("A") && mRightAnswer.contains("A")) {
										mRorfa.setVisibility(View.VISIBLE);
										mRorfa.setImageResource(R.drawable.rightle);
									} else if (answer.contains("A") && !mRightAnswer.contains("A")) {
										mRorfa.setVisibility(View.VISIBLE);
										mRorfa.setImageResource(R.drawable.falsele);
										zimua.setTextColor(Color.RED);
									} else if (mRightAnswer.contains("A") && !answer.contains("A")) {
										zimua.setTextColor(Color.GREEN);
									}

									if (answer.contains("B") && mRightAnswer.contains("B")) {
										mRorfb.setVisibility(View.VISIBLE);
										mRorfb.setImageResource(R.drawable.rightle);
									} else if (answer.contains("B") && !mRightAnswer.contains("B")) {
										mRorfb.setVisibility(View.VISIBLE);
										mRorfb.setImageResource(R.drawable.falsele);
										zimub.setTextColor(Color.RED);
									} else if (mRightAnswer.contains("B") && !answer.contains("B")) {
										zimub.setTextColor(Color.GREEN);
									}

									if (answer.contains("C") && mRightAnswer.contains("C")) {
										mRorfc.setVisibility(View.VISIBLE);
										mRorfc.setImageResource(R.drawable.rightle);
									} else if (answer.contains("C") && !mRightAnswer.contains("C")) {
										mRorfc.setVisibility(View.VISIBLE);
										mRorfc.setImageResource(R.drawable.falsele);
										zimuc.setTextColor(Color.RED);
									} else if (mRightAnswer.contains("C") && !answer.contains("C")) {
										zimuc.setTextColor(Color.GREEN);
									}

									if (answer.contains("D") && mRightAnswer.contains("D")) {
										mRorfd.setVisibility(View.VISIBLE);
										mRorfd.setImageResource(R.drawable.rightle);
									} else if (answer.contains("D") && !mRightAnswer.contains("D")) {
										mRorfd.setVisibility(View.VISIBLE);
										mRorfd.setImageResource(R.drawable.falsele);
										zimud.setTextColor(Color.RED);
									} else if (mRightAnswer.contains("D") && !answer.contains("D")) {
										zimud.setTextColor(Color.GREEN);
									}

									mIsRight = 2;
								}

								if (mExamCount > 0) { // 表示为模拟考试，保存到考试历史中
									String INSERT_DATA1 = "INSERT INTO myexamhistory (myexamID,questionID,myanswer) values ('"
											+ String.valueOf(mExamCount)
											+ "','"
											+ String.valueOf(questionId)
											+ "','"
											+ answer
											+ "')";
									db.execSQL(INSERT_DATA1);
								}

								// Unlike the single-answer paths, this row also stores the joined
								// letters in the result column.
								String INSERT_DATAB = "REPLACE INTO resultexamfour (id,A,B,C,D,result,isRight) values ("
										+ String.valueOf(questionId)
										+ ",'"
										+ String.valueOf(judgeA)
										+ "','"
										+ String.valueOf(judgeB)
										+ "','"
										+ String.valueOf(judgeC)
										+ "','"
										+ String.valueOf(judgeD)
										+ "','"
										+ answer + "','" + mIsRight + "')";
								db.execSQL(INSERT_DATAB);

							} else {
								Toast.makeText(UIUtils.getContext(), "此题为多选题",
										Toast.LENGTH_SHORT).show();
							}
							break;
					}
				}
			}

		}
	}

	/**
	 * Adds one wrong answer to the shared static count, commits it to preferences synchronously so
	 * that the next fragment's onCreate sees it, and shows it in the host's counter label.
	 * Example: a count of 3 read in onCreate becomes 4, and the label shows 4.
	 */
	private void saveAndDisplayNums() {
		mQuestionNums++;
		sp.edit()
				.putInt("questionnumsexamfour", mQuestionNums)
				.commit();
		mCount.setText("答错" + mQuestionNums + "题");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {

	}

	private String[] letter = { "A", "B", "C", "D" };
	private String[] itemTypes = { "单选", "多选", "判断" };

	/**
	 * Maps the stored type key to its display label by position in itemTypes: choice gives index
	 * 0, multiple-choice index 1, and judge index 2. An empty or unknown key gives null.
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

	public String questionImageUrlPrefix = "http://resources.example/kaoti/kemu4/";
	/**
	 * Letters of a multiple-choice answer submitted earlier, read from resultexamfour. Null or
	 * empty means the question wasn't answered, and onViewCreated then skips showing it again.
	 */
	private String answerDone;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the question cursor only if onCreate left it open, which happens when no row
		// matched.
		if (mCursor != null) {
			mCursor.close();
			mCursor = null;
		}
	}
}
