/*
 * Shows one course-4 exam question, loaded by id from the SQLite table question, and records the
 * user's answer in the table resultrandomone so the marks reappear when the page is built again.
 * onCreate reads the question row and any saved answer row into fields. onCreateView and
 * onViewCreated then build the page, show the options and an image or looping video, and redraw
 * any saved right and wrong marks. onClick grades a new answer and writes it back with REPLACE.
 * The database, the position and the answer-count TextView are set from outside and must be in
 * place before onCreate or before the first answer.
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
 * Holds per-question state only: each instance grades one question. For choice and judge
 * questions, the four judge flags act at once as the option selection, the stored A to D columns
 * and the lock that stops a second answer.
 */
public class ExamSubjectFragmentRandomFour extends BaseFragment implements View.OnClickListener {
    public ExamBean.QuestionsEbtuty questionsEbtuty;
    /**
     * mContent through mCourse are filled in onCreate from columns 1 to 11 of the question row.
     * They stay null, or zero, when no row matches the id and course.
     */
    private String mContent;
    private String mType;
    private String mA;
    private String mB;
    private String mC;
    private String mD;
    /**
     * Compared as an exact string: a single letter A to D for choice, R or F for judge (options A
     * and B), and a letter string for multiple-choice, which onClick matches against the selected
     * letters joined in alphabetical order.
     */
    private String mRightAnswer;
    private int mStarLevel;
    private String mDetail;
    private String mImage;
    private String mCourse;
    /**
     * Question id, used as the id key in both question and resultrandomone; setPosition must run
     * before onCreate so both queries use it.
     */
    private int position;
    private ViewPager mViewPager;
    private boolean judgeChoice = false;
    /**
     * Per-option flags. For choice and judge they mark options shown as picked or revealed as
     * right, and any true flag blocks further clicks. For multiple-choice they track the current
     * toggle selection. All four are saved as the text true or false in resultrandomone columns A
     * to D.
     */
    private boolean judgeA = false;
    private boolean judgeB = false;
    private boolean judgeC = false;
    private boolean judgeD = false;
    /**
     * Right or wrong mark beside each option; onViewCreated and onClick set them to rightle or
     * falsele and make them visible.
     */
    private ImageView mRorfa;
    private ImageView mRorfb;
    private ImageView mRorfc;
    private ImageView mRorfd;
    /**
     * Database supplied through setDb; onCreate queries it and onClick writes each graded answer
     * to it.
     */
    SQLiteDatabase db;
    /**
     * Grading outcome written to the isRight column: 0 until graded, 1 for a right answer, 2 for a
     * wrong one.
     */
    private int mIsRight = 0;
    /**
     * Saved multiple-choice answer, read from column 5 (result) of resultrandomone. Rows written
     * by choice and judge clicks leave this column unset.
     */
    private String answerDone;


    /**
     * Option letter labels, recoloured green, gray or red to show multiple-choice selection and
     * grading.
     */
    private TextView zimua;
    private TextView zimub;
    private TextView zimuc;
    private TextView zimud;
    /**
     * Letters picked in a multiple-choice question. TreeSet keeps them sorted and unique, so
     * picking C and then A yields AC on submit.
     */
    private Set<String> treeSet = new TreeSet<>();
    /**
     * Reused buffer for joining treeSet into the answer string; it is cleared before each use.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Question-table cursor. onCreate closes it when it has a row; otherwise onDestroy closes it.
     */
    private Cursor mCursor;
    private ListView mListView;
    //多选作答更改对号错号
    private boolean isMultiple = false;
    /**
     * Receives nextSubject after a right answer. It may be null, and each call site checks for
     * that.
     */
    private IActivityObserver observer;
    /**
     * SharedPreferences file page, holding the answered count and the last mPosition.
     */
    private SharedPreferences sp;
    /**
     * Static, so one count is shared by every instance. Each onCreate reloads it from
     * questionnumsrandomone, and saveAndDisplayNums increments and saves it.
     */
    private static int mQuestionNums = 0;//记录已做习题的数量
    /**
     * Static position set through setmPosition and saved to preferences on each graded answer:
     * under prandomone for choice and judge, and under pfour for multiple-choice.
     */
    public static int mPosition = 0;
    public String questionImageUrlPrefix = "http://resources.example/kaoti/kemu4/";
    /**
     * Asset manager used to open the question image from the kemu4 asset folder.
     */
    private AssetManager manager;
    /** The video question's player: released with its surface, made anew when the surface is. */
    private MediaPlayer mp;
    /**
     * Shows the answered count. It must be set through setmCount before any answer, because
     * saveAndDisplayNums writes to it.
     */
    private TextView mCount;
    /**
     * Option letters indexed 0 to 3, compared against mRightAnswer when a choice option is tapped.
     */
    private String[] letter = {"A", "B", "C", "D"};
    /**
     * Labels returned by itemType for choice, multiple-choice and judge, in that order.
     */
    private String[] itemTypes = {"单选", "多选", "判断"};
    /**
     * Block holding the explanation text and star rating; it is made visible once the question is
     * answered or restored as answered.
     */
    private LinearLayout mExplainAll;

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Must be called before onCreate, which queries this database right away.
     */
    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public TextView getmCount() {
        return mCount;
    }

    /**
     * Needed before the first answer, since every graded answer updates this view's text.
     */
    public void setmCount(TextView mCount) {
        this.mCount = mCount;
    }

    public static int getmPosition() {
        return mPosition;
    }

    /**
     * Sets the static position that onClick saves into preferences; the value is shared by all
     * instances.
     */
    public static void setmPosition(int mPosition) {
        ExamSubjectFragmentRandomFour.mPosition = mPosition;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Sets the question id; call this before onCreate so both queries use it.
     */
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
     * Optional; when it is set, the observer gets nextSubject after each right answer.
     */
    public void setObserver(IActivityObserver observer) {
        this.observer = observer;
    }

    /**
     * Loads the question and any saved answer into fields before the view exists, so onViewCreated
     * can draw from them. db and position must be set first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the shared answered count, so this page continues from the count left by earlier
        // pages.
        sp = UIUtils.getContext().getSharedPreferences("page",
                Context.MODE_PRIVATE);
        mQuestionNums = sp.getInt("questionnumsrandomone", 0);
        LogUtils.e("内容号为" + position);
        // Distinct query on id and course 4; only the first matching row is used.
        mCursor =
                db.query(true, "question", null, "id=? and course=?", new String[]{String.valueOf(position), "4"}, null, null, null, null);

        if (mCursor != null && mCursor.getCount() > 0) {
            // Moves to the first row. Columns are read by index: 1 content, 2 type, 3 to 6
            // options, 7 answer, 8 stars, 9 detail, 10 image, 11 course.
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
        // Looks up a saved answer for this question. With no row, all flags stay false and the
        // question starts unanswered.
        Cursor cursor = db.query(true, "resultrandomone", null, "id=?", new String[]{String.valueOf(position)}, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            // Flags were saved as the text true or false. parseBoolean gives true only for true,
            // ignoring case, and false for anything else, including null.
            judgeA = Boolean.parseBoolean(cursor.getString(1));
            judgeB = Boolean.parseBoolean(cursor.getString(2));
            judgeC = Boolean.parseBoolean(cursor.getString(3));
            judgeD = Boolean.parseBoolean(cursor.getString(4));
            // Result column, filled only by multiple-choice submits; onViewCreated redraws
            // multiple-choice marks only when it is non-empty.
            answerDone = cursor.getString(5);
            LogUtils.e("A选项为" + judgeA);
            LogUtils.e("B选项为" + judgeB);
            LogUtils.e("C选项为" + judgeC);
            LogUtils.e("D选项为" + judgeD);
        }
        cursor.close();


    }

    /**
     * Puts the question layout in the header of a ListView so the whole page scrolls. The adapter
     * supplies one fixed row, inflated from listviewtest_textview, below the header. onViewCreated
     * then looks up the header's views through this ListView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = UIUtils.inflate(R.layout.examquentionitem);
        ListView listView = new ListView(UIUtils.getContext());
        listView.addHeaderView(view);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Exactly one row, so the list shows the header plus this single row.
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


    //试题内容加载
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills the header from the fields set in onCreate, then redraws any saved answer: marks
        // for choice and judge come from the flags, and letter colours and marks for
        // multiple-choice come from answerDone.
        super.onViewCreated(view, savedInstanceState);

        LinearLayout title = (LinearLayout) view.findViewById(R.id.item_title);
        title.setVisibility(View.VISIBLE);
        TextView type = (TextView) view.findViewById(R.id.item_type);
        TextView content = (TextView) view.findViewById(R.id.item_content);
        content.setText(mContent);
        type.setText(itemType(mType));
        TextView contenta = (TextView) view.findViewById(R.id.item_content_a);
        TextView contentb = (TextView) view.findViewById(R.id.item_content_b);
        TextView contentc = (TextView) view.findViewById(R.id.item_content_c);
        TextView contentd = (TextView) view.findViewById(R.id.item_content_d);

        RelativeLayout typea = (RelativeLayout) view.findViewById(R.id.item_type_a);
        RelativeLayout typeb = (RelativeLayout) view.findViewById(R.id.item_type_b);
        RelativeLayout typec = (RelativeLayout) view.findViewById(R.id.item_type_c);
        RelativeLayout typed = (RelativeLayout) view.findViewById(R.id.item_type_d);

        Button sure = (Button) view.findViewById(R.id.item_btn_sure);

        typea.setOnClickListener(this);
        typeb.setOnClickListener(this);
        typec.setOnClickListener(this);
        typed.setOnClickListener(this);
        sure.setOnClickListener(this);

        zimua = (TextView) view.findViewById(R.id.zimua);
        zimub = (TextView) view.findViewById(R.id.zimub);
        zimuc = (TextView) view.findViewById(R.id.zimuc);
        zimud = (TextView) view.findViewById(R.id.zimud);

        mRorfa = (ImageView) view.findViewById(R.id.item_rorf_a);
        mRorfb = (ImageView) view.findViewById(R.id.item_rorf_b);
        mRorfc = (ImageView) view.findViewById(R.id.item_rorf_c);
        mRorfd = (ImageView) view.findViewById(R.id.item_rorf_d);

        // Only multiple-choice needs an explicit submit; choice and judge are graded on the first
        // option tap.
        if ("multiple-choice".equals(mType)) {
            sure.setVisibility(View.VISIBLE);
        }
        // Each option row is made visible only when its text is non-empty; rows for empty options
        // are left as the layout sets them.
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
        // The star level is passed straight to setProgress, so how it displays follows the
        // RatingBar's max and step in the layout.
        ratingBar.setProgress(mStarLevel);
        LinearLayout itemLayoutImage = (LinearLayout) view.findViewById(R.id.item_layout_image);
        ImageView itemIamge = (ImageView) view.findViewById(R.id.item_image);
        final SurfaceView itemVideo = (SurfaceView) view.findViewById(R.id.item_video);
        // mImage names either a video ending in mp4 or an image file in the kemu4 assets folder;
        // an empty value means the question has no media.
        if (!TextUtils.isEmpty(mImage)) {

            itemLayoutImage.setVisibility(View.VISIBLE);
            if (mImage.endsWith("mp4")) {
                LogUtils.e("视频地址为：" + mImage);
                // Maps the video file name to a local resource id. It is final so the surface
                // callback can rebuild the player from the same id.
                final Integer videoResId = VideoData.getVieoData(mImage);
                LogUtils.e("本地对应的地址为：" + videoResId);
                itemIamge.setVisibility(View.GONE);
                itemVideo.setVisibility(View.VISIBLE);

                // First player, created here so that surfaceCreated finds it non-null the first
                // time and only attaches and starts it.
                mp = MediaPlayer.create(UIUtils.getContext(), videoResId);
                SurfaceHolder surfaceHolder = itemVideo.getHolder();
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

                //循环播发
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Restarts the player on completion, which makes this first player loop; a
                        // player rebuilt in surfaceCreated loops through setLooping instead.
                        mp.start();
                    }
                });
                // Playback starts only once the surface exists, because setDisplay needs a live
                // holder. When the surface is destroyed, the player is stopped and released, and
                // a surface created again gets a new player.
                surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        try {
                            LogUtils.e("开始播放了");
                            if (mp == null) { // released with the last surface: a new player, looping as the first
                                mp = MediaPlayer.create(UIUtils.getContext(), videoResId);
                                mp.setLooping(true);
                            }
                            // setDisplay binds the output to the holder passed in, which is the
                            // surface that just appeared.
                            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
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
                        // The null check skips a destroy that follows an earlier release, since mp
                        // is nulled after each release.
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
                manager = getActivity().getAssets();

                try {
                    // Opens kemu4/ plus the image name from assets. A missing file throws
                    // IOException, which is printed and leaves the ImageView as the layout set it.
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


        //单选题目对号错号展示
        if ("choice".equals(mType)) {
            // Restores choice marks: each true flag shows its mark and the explanation, and only
            // the right letter gets rightle. For example, with answer C and saved flags A and C, A
            // keeps the layout's mark image and C shows rightle, because onClick also sets the
            // right option's flag after a wrong pick.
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

        //判断对错展示
        if ("judge".equals(mType)) {
            // Judge options map A to R and B to F. As with choice, each true flag shows its mark,
            // and only the right option gets rightle.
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

        //多选题目对号错号展示
        if ("multiple-choice".equals(mType) && !TextUtils.isEmpty(answerDone)) {
            // The saved letters match the answer exactly, so every right letter gets rightle and a
            // green label.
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


            }

            //不相等
            else {

                // On a mismatch, each letter falls into one of three cases: picked and right shows
                // rightle and green, picked and wrong shows falsele and red, missed but right
                // turns only its label green. For example, answer ABD with saved AC marks A right
                // and C wrong, and colours B and D green.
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
            // Marks the question as submitted so onClick ignores any further multiple-choice taps.
            isMultiple = true;
        }
    }

    /**
     * Choice and judge questions are graded on the first option tap and stay locked while any flag
     * is true. Multiple-choice toggles letters until the submit button, then grades once. Each
     * graded answer bumps the shared count, saves mPosition and writes one REPLACE row for this
     * id.
     */
    @Override
    public void onClick(View v) {
        if ("choice".equals(mType)) {
            // Any true flag means the question is already answered, either in this session or as
            // restored in onCreate, so the tap is ignored.
            if (!judgeA && !judgeB && !judgeC && !judgeD) {
                switch (v.getId()) {
                    case R.id.item_type_a:
                        // Counts the answer before grading it. The four option cases repeat these
                        // steps, each with its own letter.
                        saveAndDisplayNums();
                        LogUtils.e("已做题目数量为：" + mQuestionNums);
                        LogUtils.e("mposition的值为" + mPosition);
                        // commit writes the preference synchronously before the answer row is
                        // stored below.
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putInt("prandomone", mPosition);
                        edit.commit();

                        // Set before the statement is built, so the stored A column records the
                        // pick.
                        judgeA = true;
                        mExplainAll.setVisibility(View.VISIBLE);
                        mRorfa.setVisibility(View.VISIBLE);


                        String answer = letter[0];

                        // A right pick stores isRight 1 and notifies the observer, if one is set,
                        // before the row is written.
                        if (mRightAnswer.equals(answer)) {
                            mRorfa.setImageResource(R.drawable.rightle);
                            if (observer != null) {
                                observer.nextSubject();
                            }
                            mIsRight = 1;


                        } else {
                            mRorfa.setImageResource(R.drawable.falsele);

                            // Reveals the right option and sets its flag so a restore shows it
                            // too. For example, answer C with a tap on A saves A to D as true,
                            // false, true, false with isRight 2.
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
                        // Because REPLACE inserts a whole new row, the result column is left at
                        // its default for single-choice answers. The flags are stored as the text
                        // 'true' or 'false', which onCreate reads back with Boolean.parseBoolean.
                        // isRight is stored as '1' or '2'.
                        String INSERT_DATA = "REPLACE INTO resultrandomone (id,A,B,C,D," +
                                "isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf
                                (judgeB) + "','"
                                + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "'," + "'" + mIsRight + "')";
                        // Writes the row at once, so leaving the page and building it again
                        // restores this answer through onCreate.
                        db.execSQL(INSERT_DATA);
                        break;
                    // Same steps as option A with B as the pick; the else branch checks A, C and D
                    // for the right letter.
                    case R.id.item_type_b:
                        saveAndDisplayNums();
                        LogUtils.e("已做题目数量为：" + mQuestionNums);
                        SharedPreferences.Editor editb = sp.edit();
                        editb.putInt("prandomone", mPosition);
                        editb.commit();
                        judgeB = true;
                        mExplainAll.setVisibility(View.VISIBLE);
                        mRorfb.setVisibility(View.VISIBLE);
                        String answerB = letter[1];

                        if (mRightAnswer.equals(answerB)) {
                            mRorfb.setImageResource(R.drawable.rightle);

                            if (observer != null) {
                                observer.nextSubject();
                            }
                            mIsRight = 1;

                        } else {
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
                        String INSERT_DATAB = "REPLACE INTO resultrandomone (id,A,B,C,D," +
                                "isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf
                                (judgeB) + "','"
                                + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "'," + "'" + mIsRight + "')";
                        db.execSQL(INSERT_DATAB);
                        break;
                    // Same steps with C as the pick; the else branch checks B, A and D.
                    case R.id.item_type_c:
                        saveAndDisplayNums();
                        LogUtils.e("已做题目数量为：" + mQuestionNums);
                        SharedPreferences.Editor editc = sp.edit();
                        editc.putInt("prandomone", mPosition);
                        editc.commit();
                        judgeC = true;
                        mExplainAll.setVisibility(View.VISIBLE);
                        mRorfc.setVisibility(View.VISIBLE);
                        String answerC = letter[2];

                        if (mRightAnswer.equals(answerC)) {
                            mRorfc.setImageResource(R.drawable.rightle);

                            if (observer != null) {
                                observer.nextSubject();
                            }
                            mIsRight = 1;

                        } else {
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
                        String INSERT_DATAC = "REPLACE INTO resultrandomone (id,A,B,C,D," +
                                "isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf
                                (judgeB) + "','"
                                + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "'," + "'" + mIsRight + "')";
                        db.execSQL(INSERT_DATAC);
                        break;


                    // Same steps with D as the pick; the else branch checks B, C and A.
                    case R.id.item_type_d:

                        saveAndDisplayNums();
                        LogUtils.e("已做题目数量为：" + mQuestionNums);
                        SharedPreferences.Editor editd = sp.edit();
                        editd.putInt("prandomone", mPosition);
                        editd.commit();
                        judgeD = true;
                        mExplainAll.setVisibility(View.VISIBLE);
                        mRorfd.setVisibility(View.VISIBLE);
                        String answerD = letter[3];

                        if (mRightAnswer.equals(answerD)) {
                            mRorfd.setImageResource(R.drawable.rightle);


                            if (observer != null) {
                                observer.nextSubject();
                            }
                            mIsRight = 1;

                        } else {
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
                        String INSERT_DATAD = "REPLACE INTO resultrandomone (id,A,B,C,D," +
                                "isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf
                                (judgeB) + "','"
                                + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "'," + "'" + mIsRight + "')";
                        db.execSQL(INSERT_DATAD);
                        break;
                    default:
                        break;
                }
            }
        } else if ("judge".equals(mType)) {
            // For judge questions, the same lock applies.
            if (!judgeA && !judgeB && !(judgeC | judgeD)) {
                // Option A stands for R and option B for F. A wrong pick flags and marks the other
                // option as right, so both show when the page is restored.
                switch (v.getId()) {
                    case R.id.item_type_a:
                        saveAndDisplayNums();
                        LogUtils.e("已做题目数量为：" + mQuestionNums);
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

                        } else {
                            // With only two options, a wrong pick of A always means B is the right
                            // one.
                            mRorfa.setImageResource(R.drawable.falsele);
                            judgeB = true;
                            mRorfb.setVisibility(View.VISIBLE);
                            mRorfb.setImageResource(R.drawable.rightle);
                            mIsRight = 2;

                        }
                        String INSERT_DATA = "REPLACE INTO resultrandomone (id,A,B,C,D," +
                                "isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf
                                (judgeB) + "','"
                                + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "'," + "'" + mIsRight + "')";
                        db.execSQL(INSERT_DATA);
                        break;
                    case R.id.item_type_b:
                        saveAndDisplayNums();
                        LogUtils.e("已做题目数量为：" + mQuestionNums);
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
                        } else {
                            mRorfb.setImageResource(R.drawable.falsele);
                            judgeA = true;
                            mRorfa.setVisibility(View.VISIBLE);
                            mRorfa.setImageResource(R.drawable.rightle);
                            mIsRight = 2;

                        }
                        String INSERT_DATAB = "REPLACE INTO resultrandomone (id,A,B,C,D," +
                                "isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf
                                (judgeB) + "','"
                                + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "'," + "'" + mIsRight + "')";
                        db.execSQL(INSERT_DATAB);

                        break;

                    default:
                        break;
                }
            }
        } else {
            // isMultiple is true after a submit here, or after onViewCreated restored a saved
            // answer; from then on every tap is ignored.
            if (!isMultiple) {
                switch (v.getId()) {
                    case R.id.item_type_a:

                        // Each option tap toggles its flag, its label colour and its letter in
                        // treeSet. Nothing is graded or saved until the submit button.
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
                        // Submitting needs at least two letters. With one or none, the user only
                        // sees a toast and can keep choosing.
                        if (treeSet.size() > 1) {
                            isMultiple = true;
                            mExplainAll.setVisibility(View.VISIBLE);
                            // Clears the buffer, then joins the sorted letters, so the answer
                            // string is in A to D order whatever the tap order.
                            sb.delete(0, sb.length());

                            for (String s : treeSet) {

                                sb.append(s);

                            }


                            String answers = sb.toString();
                            // Counted only on a valid submit, not on toggles.
                            saveAndDisplayNums();
                            LogUtils.e("已做题目数量为：" + mQuestionNums);
                            SharedPreferences.Editor editr = sp.edit();
                            editr.putInt("pfour", mPosition);
                            editr.commit();
                            // An exact match gives every right letter a rightle mark; the labels
                            // keep the green set while toggling.
                            if (mRightAnswer.equals(answers)) {
                                LogUtils.e("正确答案为：" + answers);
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

                                if (observer != null) {
                                    observer.nextSubject();
                                }


                            }
                            //不相等
                            else {
                                // The same three-way rule per letter that onViewCreated uses when
                                // restoring. For example, answer BC with pick AB marks A wrong and
                                // red, marks B right, and turns C green.
                                if (answers.contains("A") && mRightAnswer.contains("A")) {
                                    mRorfa.setVisibility(View.VISIBLE);
                                    mRorfa.setImageResource(R.drawable.rightle);
                                } else if (answers.contains("A") && !mRightAnswer.contains("A")) {
                                    mRorfa.setVisibility(View.VISIBLE);
                                    mRorfa.setImageResource(R.drawable.falsele);
                                    zimua.setTextColor(Color.RED);
                                } else if (mRightAnswer.contains("A") && !answers.contains("A")) {
                                    zimua.setTextColor(Color.GREEN);
                                }

                                if (answers.contains("B") && mRightAnswer.contains("B")) {
                                    mRorfb.setVisibility(View.VISIBLE);
                                    mRorfb.setImageResource(R.drawable.rightle);
                                } else if (answers.contains("B") && !mRightAnswer.contains("B")) {
                                    mRorfb.setVisibility(View.VISIBLE);
                                    mRorfb.setImageResource(R.drawable.falsele);
                                    zimub.setTextColor(Color.RED);
                                } else if (mRightAnswer.contains("B") && !answers.contains("B")) {
                                    zimub.setTextColor(Color.GREEN);
                                }

                                if (answers.contains("C") && mRightAnswer.contains("C")) {
                                    mRorfc.setVisibility(View.VISIBLE);
                                    mRorfc.setImageResource(R.drawable.rightle);
                                } else if (answers.contains("C") && !mRightAnswer.contains("C")) {
                                    mRorfc.setVisibility(View.VISIBLE);
                                    mRorfc.setImageResource(R.drawable.falsele);
                                    zimuc.setTextColor(Color.RED);
                                } else if (mRightAnswer.contains("C") && !answers.contains("C")) {
                                    zimuc.setTextColor(Color.GREEN);
                                }

                                if (answers.contains("D") && mRightAnswer.contains("D")) {
                                    mRorfd.setVisibility(View.VISIBLE);
                                    mRorfd.setImageResource(R.drawable.rightle);
                                } else if (answers.contains("D") && !mRightAnswer.contains("D")) {
                                    mRorfd.setVisibility(View.VISIBLE);
                                    mRorfd.setImageResource(R.drawable.falsele);
                                    zimud.setTextColor(Color.RED);
                                } else if (mRightAnswer.contains("D") && !answers.contains("D")) {
                                    zimud.setTextColor(Color.GREEN);
                                }
                                // Shown only on the wrong path; a right submit instead notifies
                                // the observer.
                                Toast.makeText(UIUtils.getContext(), "错误", Toast.LENGTH_SHORT).show();
                                mIsRight = 2;

                            }
                            // Unlike the single-answer rows, this row also fills result with the
                            // joined letters, which onCreate later reads into answerDone.
                            String INSERT_DATAB = "REPLACE INTO resultrandomone (id,A,B,C,D," +
                                    "result,isRight) values (" + String.valueOf(position) +
                                    ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf
                                    (judgeC) + "','" + String.valueOf(judgeD) + "'," +
                                    "'" + answers + "'," + "'" + mIsRight + "')";
                            db.execSQL(INSERT_DATAB);
                        } else {
                            Toast.makeText(UIUtils.getContext(), "此题为多选题", Toast.LENGTH_SHORT).show();

                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Increments the shared static count, commits it to questionnumsrandomone and shows it in
     * mCount. It is called once per graded answer, before the marks are drawn.
     */
    private void saveAndDisplayNums() {
        mQuestionNums++;
        sp.edit().putInt("questionnumsrandomone", mQuestionNums).commit();
        mCount.setText("已做" + mQuestionNums + "题");
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Writes nothing to outState; the page rebuilds its question and answer from the database in
     * onCreate instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    //返回当条试题模式
    public String itemType(String itemType) {

        // Maps the stored type to its display label: choice to itemTypes[0], multiple-choice to
        // itemTypes[1], judge to itemTypes[2].
        if (!TextUtils.isEmpty(itemType)) {
            if ("choice".equals(itemType)) {
                return itemTypes[0];
            } else if ("multiple-choice".equals(itemType)) {
                return itemTypes[1];
            } else if ("judge".equals(itemType)) {
                return itemTypes[2];
            }
        }

        // An empty, null or unknown type gives null, and setText then shows an empty type label.
        return null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mCursor is still open here only when the question query found no row, since onCreate
        // closes it otherwise. It is nulled so a repeat call skips it.
        if (mCursor != null){
            mCursor.close();
            mCursor = null;
        }
    }
}
