/*
 * Shows one course-1 exam question and records the user's answer. onCreate reads the question row
 * from the "question" table and any saved result from "resultexamone". onViewCreated builds the
 * option rows, the explanation, and either an asset image or a looping video, then redraws any
 * saved result. onClick grades the answer: a choice or judge question is graded on the first
 * option tap, a multiple-choice question on its confirm button. Grading writes the result row,
 * saves the current page to preferences and, on a wrong answer, raises a wrong-answer count shared
 * by all instances.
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
import com.zenvetia.ferrari.presentation.view.EmulateActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;

/**
 * 科目一的题目的Fragment界面
 */

public class ExamSubjectFragmentExamOne extends BaseFragment implements View.OnClickListener {
    private ListView mListView;
    /**
     * Set from the activity's assets in onViewCreated, only when the question has a non-video
     * image.
     */
    private AssetManager manager;
    /**
     * Option text views for A to D. Each option row is shown only when its text in the question
     * row is non-empty.
     */
    private TextView contenta;
    private TextView contentb;
    private TextView contentc;
    private TextView contentd;
    /**
     * Mark icons beside options A to D. A correct option gets the rightle drawable and a wrong
     * pick gets falsele; a mark stays hidden until the option is answered or revealed.
     */
    private ImageView mRorfa;
    private ImageView mRorfb;
    private ImageView mRorfc;
    private ImageView mRorfd;
    /**
     * Container for the explanation and star rating. It is made visible once the question is
     * answered, whether now or from a saved result.
     */
    private LinearLayout mExplainAll;

    /**
     * While false, onClick returns at once, so no option or confirm tap is graded. The host sets
     * it through setAnswerable.
     */
    private boolean isAnswerable = true;
    /**
     * Becomes true once a multiple-choice answer is confirmed, either by the confirm button or
     * when a saved answer is redrawn. After that, option and confirm taps on this question do
     * nothing.
     */
    private boolean isMultiple = false;
    /**
     * Page index copied from EmulateActivity on every tap. It is written to the preferences key
     * pexamone only when an answer is recorded.
     */
    private int mPosition = 0;

    public void setAnswerable(boolean isAnswerable) {
        this.isAnswerable = isAnswerable;
    }

    /**
     * Told through nextSubject when a choice or judge answer is recorded; when it is null the call
     * is skipped. Confirming a multiple-choice answer never calls it.
     */
    private IActivityObserver observer;
    public void setObserver(IActivityObserver observer) {
        this.observer = observer;
    }
    /**
     * Database that holds the question and resultexamone tables. onCreate queries it directly, so
     * it must be set first.
     */
    SQLiteDatabase db;

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }
    /**
     * Host-owned text view that shows the wrong-answer count. saveAndDisplayNums writes to it, so
     * it must be set before any wrong answer is graded.
     */
    private TextView mCount;
    /**
     * Preferences file "pageexamone". It holds the shared wrong count and the page last answered.
     */
    private SharedPreferences sp;
    /**
     * 答错的题目的数量
     */
    private static int mQuestionNums = 0;

    public TextView getmCount() {
        return mCount;
    }

    public void setmCount(TextView mCount) {
        this.mCount = mCount;
    }

    /**
     * Columns of the question row, read once in onCreate in table column order: content, type,
     * four option texts, right answer, star level, explanation, image name and course.
     */
    private String mContent;
    /**
     * Type string that chooses the whole flow: "choice", "multiple-choice" or "judge".
     */
    private String mType;
    private String mA;
    private String mB;
    private String mC;
    private String mD;
    /**
     * For choice, one letter from A to D; for judge, R or F. For multiple-choice it is the letters
     * in alphabetical order, for example "ABD", compared as a whole string with the user's sorted
     * picks.
     */
    private String mRightAnswer;
    private int mStarLevel;
    private String mDetail;
    /**
     * Empty means no media. A name ending in mp4 takes the video path; any other name is opened
     * from the kemu1 asset folder.
     */
    private String mImage;
    private String mCourse;
    /**
     * Kept in a field so onDestroy can close and clear it if it is still held.
     */
    private Cursor mCursor;
    /** The video question's player: released with its surface, made anew when the surface is. */
    private MediaPlayer mp;

    /**
     * Letter labels beside the options. Their colour shows state: green for picked or right, red
     * for a wrong pick, gray for a multiple-choice pick undone.
     */
    private TextView zimua;
    private TextView zimub;
    private TextView zimuc;
    private TextView zimud;
    private boolean judgeChoice = false;
    /**
     * Per-option flags. For choice and judge they mark options picked or revealed as right, and
     * any true flag locks the question. For multiple-choice they track the current toggles. They
     * are stored as the A to D columns of resultexamone.
     */
    private boolean judgeA = false;
    private boolean judgeB = false;
    private boolean judgeC = false;
    private boolean judgeD = false;
    private int mIsRight = 0;//用于存在正确和错误的状态，1为正确，2为错误

    /**
     * Multiple-choice picks. TreeSet keeps the letters sorted and unique, so picking D then A
     * gives "AD" whatever the tap order.
     */
    private Set<String> treeSet = new TreeSet<String>();
    /**
     * Reused builder for the confirmed answer string; it is cleared before each use.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Key for both the question row and this question's resultexamone row.
     */
    private int questionId;
    /**
     * Saved multiple-choice answer, taken from the sixth column of the result row. A non-empty
     * value means the question was already confirmed, and onViewCreated redraws it.
     */
    private String answerDone;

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
    public String questionImageUrlPrefix = "http://resources.exam.example/kaoti/kemu1/";

    /**
     * 根据questionId设置内容
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wrong count is restored from preferences into the static field, so every instance
        // continues one shared tally.
        sp = UIUtils.getContext().getSharedPreferences("pageexamone", Context.MODE_PRIVATE);
        mQuestionNums = sp.getInt("questionnumsexamone", 0);
        {
            LogUtils.e("内容号为" + questionId);
            // db and questionId must both be set through setDb and setQuestionId before this fragment
            // is created, because they are read here right away. The question row is looked up by
            // id equal to questionId and course "1", and the column indexes below assume the
            // question table's column order.
            mCursor = db.query(true, "question", null, "id=? and course=?", new String[]{String.valueOf(questionId), "1"}, null, null, null, null);
            LogUtils.e("db为为" + db.toString());
            LogUtils.e("mCorsor的size为" + mCursor.getCount());
            // Only the first matching row is read. With no row, every question field stays null,
            // and for example itemType then returns null.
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
                LogUtils.e(mContent + mType + mA + mB + mC + mD + mRightAnswer + mStarLevel + mDetail + mImage + mCourse);
                mCursor.close();
            }
            // Loads the saved result for this question, if any. Columns 1 to 4 hold "true" or
            // "false" text for A to D, and column 5 holds the multiple-choice answer. parseBoolean
            // turns anything but "true" (any case), including null, into false.
            Cursor cursor = db.query(true, "resultexamone", null, "id=?", new String[]{String.valueOf(questionId)}, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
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
    }


    /**
     * Wraps the question layout as the header of a new ListView whose adapter has a single row,
     * inflated anew on each getView, so the whole question scrolls as list content. ListView's
     * findViewById also searches its header views, which lets onViewCreated find the question's
     * widgets in the returned list.
     */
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
                return UIUtils.inflate(R.layout.listviewtest_textview);
            }
        });
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout title = (LinearLayout) view.findViewById(R.id.item_title);
        title.setVisibility(View.VISIBLE);
        TextView type = (TextView) view.findViewById(R.id.item_type);
        TextView content = (TextView) view.findViewById(R.id.item_content);
        content.setText(mContent);
        type.setText(itemType(mType));

        zimua = (TextView) view.findViewById(R.id.zimua);
        zimub = (TextView) view.findViewById(R.id.zimub);
        zimuc = (TextView) view.findViewById(R.id.zimuc);
        zimud = (TextView) view.findViewById(R.id.zimud);


        contenta = (TextView) view.findViewById(R.id.item_content_a);
        contentb = (TextView) view.findViewById(R.id.item_content_b);
        contentc = (TextView) view.findViewById(R.id.item_content_c);
        contentd = (TextView) view.findViewById(R.id.item_content_d);
        RelativeLayout typea = (RelativeLayout) view.findViewById(R.id.item_type_a);
        RelativeLayout typeb = (RelativeLayout) view.findViewById(R.id.item_type_b);
        RelativeLayout typec = (RelativeLayout) view.findViewById(R.id.item_type_c);
        RelativeLayout typed = (RelativeLayout) view.findViewById(R.id.item_type_d);

        Button sure = (Button) view.findViewById(R.id.item_btn_sure);
        // All four option rows and the confirm button send their taps to onClick, which tells them
        // apart by view id.
        typea.setOnClickListener(this);
        typeb.setOnClickListener(this);
        typec.setOnClickListener(this);
        typed.setOnClickListener(this);
        sure.setOnClickListener(this);

        mRorfa = (ImageView) view.findViewById(R.id.item_rorf_a);
        mRorfb = (ImageView) view.findViewById(R.id.item_rorf_b);
        mRorfc = (ImageView) view.findViewById(R.id.item_rorf_c);
        mRorfd = (ImageView) view.findViewById(R.id.item_rorf_d);

        // The confirm button shows only for multiple-choice. Choice and judge questions are graded
        // on the first option tap.
        if ("multiple-choice".equals(mType)) {
            sure.setVisibility(View.VISIBLE);
        }

        // Each option row appears only when its text is non-empty; for example, a judge question
        // with texts only for A and B shows two rows.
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
        // The star level is applied as raw progress. How much of the bar it fills depends on the
        // max and step set in the layout.
        ratingBar.setProgress(mStarLevel);

        LinearLayout itemLayoutImage = (LinearLayout) view.findViewById(R.id.item_layout_image);
        final ImageView itemIamge = (ImageView) view.findViewById(R.id.item_image);
        final SurfaceView itemVideo = (SurfaceView) view.findViewById(R.id.item_video);
        if (!TextUtils.isEmpty(mImage)) {
            itemLayoutImage.setVisibility(View.VISIBLE);
            // Video questions hide the image view and play a raw resource in the surface view.
            if (mImage.endsWith("mp4")) {
                LogUtils.e("视频地址为：" + mImage);
                // The video name is turned into the resource id that MediaPlayer.create is given
                // below.
                Integer videoResId = VideoData.getVieoData(mImage);
                LogUtils.e("本地对应的地址为：" + videoResId);
                itemIamge.setVisibility(View.GONE);
                itemVideo.setVisibility(View.VISIBLE);
                // MediaPlayer.create returns a prepared player, but it is started only once the
                // surface exists, because it cannot draw before then.
                mp = MediaPlayer.create(UIUtils.getContext(), videoResId);
                SurfaceHolder surfaceHolder = itemVideo.getHolder();
                // The platform ignores this surface type setting on newer versions and sets it
                // itself when needed.
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                // The mp here is the callback argument, the player that just finished. Restarting
                // it makes the first player loop, while players made later in surfaceCreated loop
                // through setLooping.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // Playback follows the surface's life: it starts on surfaceCreated and stops on
                // surfaceDestroyed.
                surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder surfaceHolder) {
                        // Any exception while starting is caught and dropped, so the video area
                        // stays blank with no message.
                        try {
                            LogUtils.e("开始播放了");
                            if (mp == null) { // released with the last surface: a new player, looping as the first
                                mp = MediaPlayer.create(UIUtils.getContext(), videoResId);
                                mp.setLooping(true);
                            }
                            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mp.setDisplay(surfaceHolder);
                            mp.start();
                            LogUtils.e("播放了");
                        } catch (Exception ignored) {
                        }

                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                        // Stops and releases the player once its surface is gone; surfaceCreated
                        // makes a new one if the surface comes back.
                        if (mp != null) {
                            mp.stop();
                            mp.release();
                            mp = null;
                        }
                    }
                });

            } else {
                // Non-video images are read from assets under kemu1. An IOException only prints
                // its stack trace and leaves the image view empty.
                itemLayoutImage.setVisibility(View.VISIBLE);
                itemVideo.setVisibility(View.GONE);
                manager = getActivity().getAssets();
                try {
                    InputStream in = manager.open("kemu1" + "/" + mImage);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    itemIamge.setImageBitmap(bitmap);
                    in.close();
                    // System.gc only asks the runtime to collect memory; it does not force a
                    // collection.
                    System.gc();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Redraws a saved choice answer: each flagged option shows its mark and opens the
        // explanation. Only the right option is set to rightle; a flagged wrong pick keeps the
        // image from the layout. For example, saved pick B with right answer D has judgeB and
        // judgeD true, and D shows rightle.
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

        // Judge questions use only rows A and B: A stands for R and B for F. The redraw otherwise
        // follows the choice case.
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

        // Runs only when a saved answer exists, and sets isMultiple so the redrawn question takes
        // no more taps. If saved equals right, every right letter gets rightle and green.
        // Otherwise: picked and right gives rightle and green, picked but not right gives falsele
        // and red, right but not picked gives green text only. Example: right "ABC", saved "ABD"
        // makes A and B rightle, D falsele red, C green with no icon.
        if ("multiple-choice".equals(mType) && !TextUtils.isEmpty(answerDone)) {
            mExplainAll.setVisibility(View.VISIBLE);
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
     * Grading follows mType. Choice and judge are graded on the first option tap. Multiple-choice
     * collects toggles and grades when confirm is tapped.
     */
    @Override
    public void onClick(View v) {
        // The exam's selected page, saved below as "pexamone".
        mPosition = EmulateActivity.mCurrentSelect;

        // While isAnswerable is false, every option and the confirm button ignore clicks.
        if (!isAnswerable) {
            return;
        }

        // A choice question locks once any flag is true, and every tap below leaves one set, so
        // only the first tap counts. Each case asks the observer to advance, saves the page, flags
        // and marks the pick, and on a wrong pick also reveals the right option, then writes the
        // result row.
        if ("choice".equals(mType)) {
            if (!(judgeA || judgeB || judgeC || judgeD)) {
                switch (v.getId()) {
                    case R.id.item_type_a:
                        String answer = "A";
                        if (observer != null) {
                            observer.nextSubject();
                        }
                        LogUtils.e("mposition的值为" + mPosition);
                        // commit writes to disk synchronously before the next step.
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putInt("pexamone", mPosition);
                        edit.commit();

                        judgeA = true;
                        mExplainAll.setVisibility(View.VISIBLE);

                        mRorfa.setVisibility(View.VISIBLE);
                        if (mRightAnswer.equals(answer)) {
                            mRorfa.setImageResource(R.drawable.rightle);
                            mIsRight = 1;
                        } else {
                            // Counted before the marks are drawn. It needs mCount to be set, or
                            // the wrong-count display fails.
                            saveAndDisplayNums();
                            mRorfa.setImageResource(R.drawable.falsele);
                            // The right option is revealed and also flagged, so the saved row
                            // shows both the wrong pick and the right answer as 'true'. For
                            // example, picking A when C is right writes A and C as 'true', B and D
                            // as 'false', and isRight '2'.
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
                        // SQLite's REPLACE deletes any row that clashes on a unique or primary key
                        // before inserting, so a keyed id leaves one row per question. The values
                        // are id, the four flags as 'true' or 'false' text, and mIsRight as quoted
                        // text, all written straight into the SQL text.
                        String INSERT_DATA = "REPLACE INTO resultexamone (id,A,B,C,D,isRight) values (" + String.valueOf(questionId) + "," + "'" + String.valueOf(judgeA) + "'" + "," + "'" + String.valueOf(judgeB) + "'" + "," + "'" + String.valueOf(judgeC) + "'" + "," +
                                "'" + String.valueOf(judgeD) + "'" + "," + "'" + mIsRight + "'" + ")";
                        db.execSQL(INSERT_DATA);
                        break;
                    // Same steps as option A with B as the pick. If B is wrong, the right option
                    // is looked for among A, C and D.
                    case R.id.item_type_b:
                        answer = "B";
                        if (observer != null) {
                            observer.nextSubject();
                        }
                        SharedPreferences.Editor editb = sp.edit();
                        editb.putInt("pexamone", mPosition);
                        editb.commit();

                        judgeB = true;
                        mExplainAll.setVisibility(View.VISIBLE);

                        mRorfb.setVisibility(View.VISIBLE);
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
                        String INSERT_DATAB = "REPLACE INTO resultexamone (id,A,B,C,D,isRight) values (" + String.valueOf(questionId) + "," + "'" + String.valueOf(judgeA) + "'" + "," + "'" + String.valueOf(judgeB) + "'" + "," + "'" + String.valueOf(judgeC) + "'" + "," +
                                "'" + String.valueOf(judgeD) + "'" + "," + "'" + mIsRight + "'" + ")";
                        db.execSQL(INSERT_DATAB);
                        break;
                    // Same steps with C as the pick. If C is wrong, the right option is looked for
                    // among B, A and D.
                    case R.id.item_type_c:
                        answer = "C";
                        if (observer != null) {
                            observer.nextSubject();
                        }
                        SharedPreferences.Editor editc = sp.edit();
                        editc.putInt("pexamone", mPosition);
                        editc.commit();

                        judgeC = true;
                        mExplainAll.setVisibility(View.VISIBLE);

                        mRorfc.setVisibility(View.VISIBLE);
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

                        String INSERT_DATAC = "REPLACE INTO resultexamone (id,A,B,C,D,isRight) values (" + String.valueOf(questionId) + "," + "'" + String.valueOf(judgeA) + "'" + "," + "'" + String.valueOf(judgeB) + "'" + "," + "'" + String.valueOf(judgeC) + "'" + "," +
                                "'" + String.valueOf(judgeD) + "'" + "," + "'" + mIsRight + "'" + ")";


                        db.execSQL(INSERT_DATAC);
                        break;
                    // Same steps with D as the pick. If D is wrong, the right option is looked for
                    // among B, C and A.
                    case R.id.item_type_d:
                        answer = "D";
                        if (observer != null) {
                            observer.nextSubject();
                        }
                        SharedPreferences.Editor editd = sp.edit();
                        editd.putInt("pexamone", mPosition);
                        editd.commit();

                        judgeD = true;
                        mExplainAll.setVisibility(View.VISIBLE);

                        mRorfd.setVisibility(View.VISIBLE);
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


                        String INSERT_DATAD = "REPLACE INTO resultexamone (id,A,B,C,D,isRight) values (" + String.valueOf(questionId) + "," + "'" + String.valueOf(judgeA) + "'" + "," + "'" + String.valueOf(judgeB) + "'" + "," + "'" + String.valueOf(judgeC) + "'" + "," +
                                "'" + String.valueOf(judgeD) + "'" + "," + "'" + mIsRight + "'" + ")";


                        db.execSQL(INSERT_DATAD);
                        break;
                }
            }
        } else if ("judge".equals(mType)) {
            // Judge questions lock after the first tap, like choice. A wrong pick flags and marks
            // the other row as right, so after a wrong answer the saved row has both A and B
            // 'true', while C and D stay 'false'.
            if (!(judgeA || judgeB || judgeC || judgeD)) {
                switch (v.getId()) {
                    case R.id.item_type_a:
                        if (observer != null) {
                            observer.nextSubject();
                        }
                        SharedPreferences.Editor edite = sp.edit();
                        edite.putInt("pexamone", mPosition);
                        edite.commit();

                        judgeA = true;
                        mExplainAll.setVisibility(View.VISIBLE);

                        mRorfa.setVisibility(View.VISIBLE);
                        // Row A is right only when the right answer is "R"; any other value grades
                        // it wrong and reveals B.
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
                        String INSERT_DATA = "REPLACE INTO resultexamone (id,A,B,C,D,isRight) values (" + String.valueOf(questionId) + "," + "'" + String.valueOf(judgeA) + "'" + "," + "'" + String.valueOf(judgeB) + "'" + "," + "'" + String.valueOf(judgeC) + "'" + "," +
                                "'" + String.valueOf(judgeD) + "'" + "," + "'" + mIsRight + "'" + ")";
                        db.execSQL(INSERT_DATA);
                        break;
                    case R.id.item_type_b:
                        if (observer != null) {
                            observer.nextSubject();
                        }
                        SharedPreferences.Editor editf = sp.edit();
                        editf.putInt("pexamone", mPosition);
                        editf.commit();

                        judgeB = true;
                        mExplainAll.setVisibility(View.VISIBLE);

                        mRorfb.setVisibility(View.VISIBLE);
                        // Row B is right only when the right answer is "F"; any other value grades
                        // it wrong and reveals A.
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
                        String INSERT_DATAB = "REPLACE INTO resultexamone (id,A,B,C,D,isRight) values (" + String.valueOf(questionId) + "," + "'" + String.valueOf(judgeA) + "'" + "," + "'" + String.valueOf(judgeB) + "'" + "," + "'" + String.valueOf(judgeC) + "'" + "," +
                                "'" + String.valueOf(judgeD) + "'" + "," + "'" + mIsRight + "'" + ")";
                        db.execSQL(INSERT_DATAB);
                        break;

                }
            }
        } else {
            // Until confirmation, option taps toggle a letter in treeSet, its flag and its label
            // colour (green when picked, gray when undone). Nothing is graded or saved until the
            // confirm tap.
            if (!isMultiple) {
                switch (v.getId()) {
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
                    case R.id.item_btn_sure:
                        // At least two letters are needed. With one letter or none, a toast says
                        // the question is multiple-choice, and the question stays open for more
                        // toggles.
                        if (treeSet.size() > 1) {
                            isMultiple = true;
                            mExplainAll.setVisibility(View.VISIBLE);
                            // The builder is emptied first. Iterating the TreeSet then gives
                            // letters in sorted order, so picks C then A become "AC".
                            sb.delete(0, sb.length());
                            for (String s : treeSet) {
                                sb.append(s);
                            }
                            String answer = sb.toString();
                            SharedPreferences.Editor editf = sp.edit();
                            editf.putInt("pexamone", mPosition);
                            editf.commit();

                            // A whole-string match with the sorted right answer. The letters are
                            // already green from toggling, so a correct answer only adds the
                            // rightle icons.
                            if (mRightAnswer.equals(answer)) {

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
                            } else {
                                // On a wrong answer each letter is judged alone, the same way as
                                // the saved-answer redraw. Picked letters that are right keep the
                                // green they got when toggled, picked wrong ones turn red, and
                                // missed right ones turn green. A short toast then shows.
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


                                Toast.makeText(UIUtils.getContext(), "错误", Toast.LENGTH_SHORT).show();
                                mIsRight = 2;
                            }
                            // Also fills the result column with the answer string, which onCreate
                            // reads back as answerDone to redraw and lock this question. The A to
                            // D flags here are the user's toggles, not the right answer.
                            String INSERT_DATAB = "REPLACE INTO resultexamone (id,A,B,C,D,result,isRight) values (" + String.valueOf(questionId) + "," + "'" + String.valueOf(judgeA) + "'" + "," + "'" + String.valueOf(judgeB) + "'" + "," + "'" + String.valueOf(judgeC) + "'" + "," +
                                    "'" + String.valueOf(judgeD) + "'" + "," + "'" + answer + "'" + "," + "'" + mIsRight + "'" + ")";
                            db.execSQL(INSERT_DATAB);
                        } else {
                            Toast.makeText(UIUtils.getContext(), "此题为多选题", Toast.LENGTH_SHORT).show();
                        }


                        break;

                }
            }
        }

    }

    /**
     * 答错后显示问题的数量
     */
    private void saveAndDisplayNums() {
        // Adds one to the static tally, saves it under questionnumsexamone and shows it in mCount.
        // It is called once for each answer graded wrong.
        mQuestionNums++;
        sp.edit().putInt("questionnumsexamone", mQuestionNums).commit();
        this.mCount.setText("答错" + mQuestionNums + "题");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The empty body adds nothing to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Maps a type string to its label in itemTypes. Null, empty or any other type gives null,
     * which TextView shows as empty text.
     */
    public String itemType(String s) {
        if (!TextUtils.isEmpty(s)) {
            if ("choice".equals(s)) {
                return itemTypes[0];
            } else if ("multiple-choice".equals(s)) {
                return itemTypes[1];
            } else if ("judge".equals(s)) {
                return itemTypes[2];
            }
        }
        return null;
    }

    private String[] letter = new String[]{"A", "B", "C", "D"};
    /**
     * The label order must match the indexes itemType uses: choice 0, multiple-choice 1, judge 2.
     */
    private String[] itemTypes = new String[]{"单选", "多选", "判断"};

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the question cursor if the field still holds it, then clears the field so it is
        // not closed twice.
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;

        }
    }
}
