/*
 * Shows one exam question read from SQLite, takes the user's answer and records the result. The
 * caller must hand over the database, question id, counter TextView and observer through the
 * setters before the fragment is created. onCreate loads the question row and any saved result row
 * for that id into fields. onViewCreated fills the question layout from those fields and plays the
 * question's video or shows its asset image. It also redraws a saved choice or judge answer.
 * onClick grades the answer: choice and judge questions lock after one tap, bump a shared answered
 * count in the "page" preferences and write a result row, while multiple-choice questions are
 * toggled and only checked when the confirm button is pressed.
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

import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;

/**
 * 考试试题 fragment
 */

public class ExamSubjectFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Question id, used as the id of both the question row and the result row. It must be set
     * before onCreate runs, because onCreate queries with it at once.
     */
    private int position;
    //true已作答,false未作答
    private boolean judgeChoice;
    /**
     * For choice and judge questions, true marks the option the user picked and also the correct
     * option that gets revealed after a wrong pick. These flags are loaded from the result table
     * and saved back to it. For multiple-choice questions they are on/off selections that flip on
     * each tap.
     */
    private boolean judgeA;
    private boolean judgeB;
    private boolean judgeC;
    private boolean judgeD;
    /**
     * Must be set through setDb before onCreate, which queries it with no null check.
     */
    SQLiteDatabase db;
    /**
     * Static, so every instance shares one answered count. onCreate reloads it from the
     * "questionnums" preference, so the stored value wins over anything held in memory.
     */
    private static int mQuestionNums = 0;
    /**
     * Set from outside through setmPosition; this class only copies it into the "p" preference
     * each time a choice or judge question is answered.
     */
    public static int mPosition = 0;
    /**
     * Filled from columns 1 to 11 of the question row, in that order; they all stay null or 0 when
     * no row matches.
     */
    private String mContent;
    private String mType;
    private String mA;
    private String mB;
    private String mC;
    private String mD;
    /**
     * A single letter "A" to "D" for choice questions, "R" or "F" for judge questions, and the
     * letters joined in sorted order for multiple-choice questions. It is compared with equals, so
     * tapping an option needs a loaded question row.
     */
    private String mRightAnswer;
    private int mStarLevel;
    private String mDetail;
    private String mImage;
    private String mCourse;
    //是否作答正确
    private int mIsRight;

    /**
     * The question cursor, kept as a field so onDestroy can close it if it is still held.
     */
    private Cursor mCursor;
    private ListView mListView;
    private SharedPreferences sp;
    /**
     * Must be set before the first choice or judge answer, because saveAndDisplayNums writes the
     * new count into it.
     */
    private TextView mCount;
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

    public static int getmPosition() {
        return mPosition;
    }

    public static void setmPosition(int mPosition) {
        ExamSubjectFragment.mPosition = mPosition;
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

    public ExamBean.QuestionsEbtuty questionsEbtuty;

    public ExamBean.QuestionsEbtuty getQuestionsEbtuty() {
        return questionsEbtuty;
    }

    public void setQuestionsEbtuty(ExamBean.QuestionsEbtuty questionsEbtuty) {
        this.questionsEbtuty = questionsEbtuty;
    }

    /**
     * Only nextSubject is called, and only after a correct choice or judge answer; a null observer
     * leaves the user on the current question.
     */
    public void setObserver(IActivityObserver observer) {
        this.observer = observer;
    }

    //观察者
    private IActivityObserver observer;

    /**
     * Kept from the hosting activity's assets when an image question is drawn.
     */
    private AssetManager manager;
    /** The video question's player: released with its surface, made anew when the surface is. */
    private MediaPlayer mp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same "page" file holds the answered count and the "p" position.
        sp = UIUtils.getContext().getSharedPreferences("page", Context.MODE_PRIVATE);
        // Reloads the shared count so that instances created later continue the stored total
        // instead of the value they last held in memory.
        mQuestionNums = sp.getInt("questionnums",0);
        LogUtils.e("内容号为" + position);
        // Runs a distinct query for the row with this id and course "1". The fields below rely on
        // the table's column order: 1 is the text, 2 the type, 3 to 6 the options, 7 the answer, 8
        // the star level, 9 the explanation, 10 the media name and 11 the course.
        mCursor = db.query(true, "question", null, "id=? and course=?", new String[]{String.valueOf(position), "1"}, null, null, null, null);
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
            // The cursor is closed here once read; onDestroy closes it again only if it is still
            // held.
            mCursor.close();
        }
        //读取该题已保存的作答结果
        Cursor cursor = db.query(true, "result", null, "id=?", new String[]{String.valueOf(position)}, null, null, null, null);
        // A saved result row marks the question as answered, so onClick ignores taps and
        // onViewCreated redraws the marks; without a row all four flags stay false.
        if (cursor!=null && cursor.getCount()>0){
            cursor.moveToNext();
            // Booleans are saved as the strings "true" and "false"; parseBoolean turns null or any
            // other text into false.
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
        // The question layout goes in as a list header, so the whole question scrolls as one list.
        View view = UIUtils.inflate(R.layout.examquentionitem);
        ListView listView = new ListView(UIUtils.getContext());
        //题目布局作为头部
        listView.addHeaderView(view);
        // A single-row adapter, so the list shows the header followed by one fixed text row.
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
                // A new view is inflated on each call and convertView is ignored; with only one
                // row this costs little.
                return UIUtils.inflate(R.layout.listviewtest_textview);
            }
        });
        return listView;
    }

    /**
     * 对View 进行初始化
     *
     * @param view               界面view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreate, so all question fields are already loaded and can be put into the
        // views.
        super.onViewCreated(view, savedInstanceState);
        //判断题目类型
        LinearLayout title = (LinearLayout) view.findViewById(R.id.item_title);
        title.setVisibility(View.VISIBLE);
        TextView type = (TextView) view.findViewById(R.id.item_type);
        TextView content = (TextView) view.findViewById(R.id.item_content);
        content.setText(mContent);
        // itemType returns null for an unknown or empty type, so the type label is left empty in
        // that case.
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

        mRorfa = (ImageView) view.findViewById(R.id.item_rorf_a);
        mRorfb = (ImageView) view.findViewById(R.id.item_rorf_b);
        mRorfc = (ImageView) view.findViewById(R.id.item_rorf_c);
        mRorfd = (ImageView) view.findViewById(R.id.item_rorf_d);

        // Only multiple-choice questions need a confirm button, because choice and judge questions
        // are graded on the first tap.
        if ("multiple-choice".equals(mType)) {
            sure.setVisibility(View.VISIBLE);
        }

        // An option row is shown only when its text is non-empty, so a question whose C and D are
        // empty shows just two rows.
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
        //作答后结果展示
        mExplainAll = (LinearLayout) view.findViewById(R.id.item_explain_all);
        // The explanation block stays hidden until an answer is given or restored; only its
        // contents are filled here.
        TextView explain = (TextView) view.findViewById(R.id.item_explain);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.item_ratingbar);
        explain.setText(mDetail);
        // The star level is passed to the bar as a raw progress value, not as a rating.
        ratingBar.setProgress(mStarLevel);
        //图片或者视频
        LinearLayout itemLayoutImage = (LinearLayout) view.findViewById(R.id.item_layout_image);
        final ImageView itemIamge = (ImageView) view.findViewById(R.id.item_image);
        final SurfaceView itemVideo = (SurfaceView) view.findViewById(R.id.item_video);

        // With no media name, the media area is left as the layout defines it.
        if (!TextUtils.isEmpty(mImage)) {


        itemLayoutImage.setVisibility(View.VISIBLE);

        //视频或者图片加载 不能同时加载
        if (mImage.endsWith("mp4")){
            // A name ending in "mp4" is played as a video through the SurfaceView; any other name
            // is loaded as an image, and the two are never shown together. VideoData maps the name
            // to a resource id for MediaPlayer.create.
            LogUtils.e("视频地址为："+mImage);
            final Integer videoResId = VideoData.getVieoData(mImage);
            LogUtils.e("本地对应的地址为："+videoResId);
            itemIamge.setVisibility(View.GONE);
            itemVideo.setVisibility(View.VISIBLE);
            //视频数据源
            mp = MediaPlayer.create(UIUtils.getContext(),videoResId);
            //surface 表面体
            SurfaceHolder surfaceHolder = itemVideo.getHolder();
            //表面类型
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            //监听视频,播放完后接着播放
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Starting again on completion makes the first player loop; a player rebuilt in
                // surfaceCreated loops through setLooping instead.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完继续播放
                    mp.start();
                }
            });
            //创建状态响应监听
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                // Playback can only start once the surface exists, because setDisplay needs a live
                // holder. Any exception thrown here is swallowed, so a failure leaves the video
                // blank without stopping the fragment.
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        LogUtils.e("开始播放了");
                        if (mp == null) { // released with the last surface: a new player, looping as the first
                            mp = MediaPlayer.create(UIUtils.getContext(),videoResId);
                            mp.setLooping(true);
                        }
                        //数据源的音频是音乐播放流
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        //在surface上显示视频
                        mp.setDisplay(holder);
                        // The same resource plays from its start after each new surface, because
                        // the old player is released when the surface is destroyed.
                        mp.start();
                        LogUtils.e("播放了");
                    } catch (Exception e1) {
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                // The player is stopped and released together with the surface; surfaceCreated
                // builds a new one when the surface comes back.
                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // The null check makes a second destroy call do nothing once the player has
                    // been released.
                    if (mp != null) {
                        //停止播放
                        mp.stop();
                        //释放资源
                        mp.release();
                        mp = null;
                    }
                }
            });


        }else {
            // The image branch hides the video surface so only the picture shows.
            itemLayoutImage.setVisibility(View.VISIBLE);
            itemVideo.setVisibility(View.GONE);
            //图片加载
            manager = getActivity().getAssets();
            try {
                // Images come from the app assets under "kemu1/", using the media name as the file
                // name. If opening or decoding fails, the stack trace is printed and the image
                // view is left unset.
                InputStream in = manager.open("kemu1/"+mImage);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                itemIamge.setImageBitmap(bitmap);
                //关闭流
                in.close();
                //通知回收设置占用内存
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        }

        // Redraws a saved choice answer using the flags from onCreate. Every true flag shows its
        // mark, and the correct option gets the right icon. Example: answer C with A picked saves
        // A and C as true, so both marks show, C with the right icon and A with the icon the
        // layout gives it.
        if ("choice".equals(mType)){
            if (judgeA){
                if (mRightAnswer.equals("A")) {
                    mRorfa.setImageResource(R.drawable.rightle);
                }
                mRorfa.setVisibility(View.VISIBLE);
                mExplainAll.setVisibility(View.VISIBLE);
            }
            if (judgeB){
                if (mRightAnswer.equals("B")){
                    mRorfb.setImageResource(R.drawable.rightle);
                }
                mRorfb.setVisibility(View.VISIBLE);
                mExplainAll.setVisibility(View.VISIBLE);
            }
            if (judgeC){
                if (mRightAnswer.equals("C")){
                    mRorfc.setImageResource(R.drawable.rightle);
                }
                mRorfc.setVisibility(View.VISIBLE);
                mExplainAll.setVisibility(View.VISIBLE);
            }
            if (judgeD){
                if (mRightAnswer.equals("D")){
                    mRorfd.setImageResource(R.drawable.rightle);
                }
                mRorfd.setVisibility(View.VISIBLE);
                mExplainAll.setVisibility(View.VISIBLE);
            }
        }
        // For judge questions, row A stands for "R" and row B for "F", matching the answers
        // checked in onClick.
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
    }


    private LinearLayout mExplainAll;
    private ImageView mRorfa;
    private ImageView mRorfb;
    private ImageView mRorfc;
    private ImageView mRorfd;

    private Set<String> treeSet = new TreeSet<>();
    //多选题所选答案,TreeSet 是按照字典顺序排列的,所以拼接后可以直接和正确答案比较
    private StringBuilder sb = new StringBuilder();


    /**
     * Routes by question type: choice and judge questions are graded on the first option tap, and
     * any other type counts as multiple-choice.
     */
    @Override
    public void onClick(View v) {

        if ("choice".equals(mType)) {
            // Any true flag means the question was already answered, either in this view or as
            // loaded from the result table, so later taps do nothing.
            if (judgeA || judgeB || judgeC || judgeD){
                return;
            }
            switch (v.getId()) {
                case R.id.item_type_a:
                    // Each answer first raises the shared count and stores the current position,
                    // then sets the flags and marks, and last writes the result row from the final
                    // flags.
                    saveAndDisplayNums();
                    LogUtils.e("已做题目数量为：" + mQuestionNums);
                    LogUtils.e("mposition的值为" + mPosition);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putInt("p", mPosition);
                    edit.commit();
                    judgeA = true;
                    mExplainAll.setVisibility(View.VISIBLE);
                    mRorfa.setVisibility(View.VISIBLE);
                    String answer = "A";
                    // A correct pick calls the observer to move on and stores 1 as the result. A
                    // wrong pick stores 2 and also sets the correct option's flag, so the saved
                    // row and a later redraw both show it. Example: answer "C" with A tapped gives
                    // A true, C true and result 2.
                    if (mRightAnswer.equals(answer)) {
                        mRorfa.setImageResource(R.drawable.rightle);
                        if (observer != null) {
                            observer.nextSubject();
                        }
                        mIsRight = 1;
                    } else {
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
                    //保存四个选项的作答状态和是否正确,布尔值以字符串形式保存,读取时用 Boolean.parseBoolean(String)
                    String INSERT_DATA = "REPLACE INTO result (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight + "')";
                    // The row keeps the four flags as the strings 'true' and 'false' and the
                    // result as '1' or '2', the form that onCreate parses back.
                    db.execSQL(INSERT_DATA);
                    break;
                case R.id.item_type_b:
                    saveAndDisplayNums();
                    LogUtils.e("已做题目数量为：" + mQuestionNums);
                    SharedPreferences.Editor editb = sp.edit();
                    editb.putInt("p", mPosition);
                    editb.commit();
                    judgeB = true;
                    mExplainAll.setVisibility(View.VISIBLE);
                    mRorfb.setVisibility(View.VISIBLE);
                    answer = "B";
                    if (mRightAnswer.equals(answer)) {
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
                    String INSERT_DATAB = "REPLACE INTO result (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight + "')";
                    db.execSQL(INSERT_DATAB);
                    break;
                case R.id.item_type_c:
                    saveAndDisplayNums();
                    LogUtils.e("已做题目数量为：" + mQuestionNums);
                    SharedPreferences.Editor editc = sp.edit();
                    editc.putInt("p", mPosition);
                    editc.commit();
                    judgeC = true;
                    mExplainAll.setVisibility(View.VISIBLE);
                    mRorfc.setVisibility(View.VISIBLE);
                    answer = "C";
                    if (mRightAnswer.equals(answer)) {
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
                    String INSERT_DATAC = "REPLACE INTO result (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight + "')";
                    db.execSQL(INSERT_DATAC);
                    break;
                case R.id.item_type_d:
                    saveAndDisplayNums();
                    LogUtils.e("已做题目数量为：" + mQuestionNums);
                    SharedPreferences.Editor editd = sp.edit();
                    editd.putInt("p", mPosition);
                    editd.commit();
                    judgeD = true;
                    mExplainAll.setVisibility(View.VISIBLE);
                    mRorfd.setVisibility(View.VISIBLE);
                    answer = "D";
                    if (mRightAnswer.equals(answer)) {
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
                    String INSERT_DATAD = "REPLACE INTO result (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight + "')";
                    db.execSQL(INSERT_DATAD);

                    break;
            }
        } else if ("judge".equals(mType)) {
            // The same lock as for choice questions: a judge question accepts one tap.
            if (judgeA || judgeB | judgeC | judgeD){
                return;
            }
            switch (v.getId()) {
                case R.id.item_type_a:
                    saveAndDisplayNums();
                    LogUtils.e("已做题目数量为：" + mQuestionNums);
                    SharedPreferences.Editor edite = sp.edit();
                    edite.putInt("p", mPosition);
                    edite.commit();
                    judgeA = true;
                    mExplainAll.setVisibility(View.VISIBLE);
                    mRorfa.setVisibility(View.VISIBLE);
                    // Tapping A means "R". A wrong tap reveals B as correct, since a judge
                    // question has only these two answers.
                    if (mRightAnswer.equals("R")) {
                        mRorfa.setImageResource(R.drawable.rightle);
                        mIsRight = 1;
                        if (observer != null) {
                            observer.nextSubject();
                        }
                    } else {
                        mRorfa.setImageResource(R.drawable.falsele);
                        judgeB = true;
                        mRorfb.setVisibility(View.VISIBLE);
                        mRorfb.setImageResource(R.drawable.rightle);
                        mIsRight = 2;
                    }
                    String INSERT_DATA = "REPLACE INTO result (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight + "')";
                    db.execSQL(INSERT_DATA);
                    break;
                case R.id.item_type_b:
                    saveAndDisplayNums();
                    LogUtils.e("已做题目数量为：" + mQuestionNums);
                    SharedPreferences.Editor editf = sp.edit();
                    editf.putInt("p", mPosition);
                    editf.commit();
                    judgeB = true;
                    mExplainAll.setVisibility(View.VISIBLE);
                    mRorfb.setVisibility(View.VISIBLE);
                    // Tapping B means "F"; when that is wrong, A is marked as the correct answer
                    // instead.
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
                    String INSERT_DATAB = "REPLACE INTO result (id,A,B,C,D,isRight) values (" + String.valueOf(position) + ",'" + String.valueOf(judgeA) + "','" + String.valueOf(judgeB) + "','" + String.valueOf(judgeC) + "','" + String.valueOf(judgeD) + "','" + mIsRight + "')";
                    db.execSQL(INSERT_DATAB);

                    break;
            }
        } else {
            // Multiple-choice taps are never counted and never written to the result table; they
            // only change the flags and the sorted selection set.
            switch (v.getId()) {
                case R.id.item_type_a:

                    // Each tap flips the option. The mark is made INVISIBLE rather than GONE, so
                    // the row keeps its layout space when deselected.
                    if (!judgeA) {
                        mRorfa.setVisibility(View.VISIBLE);
                        treeSet.add("A");
                        judgeA = true;
                    } else if (judgeA) {
                        mRorfa.setVisibility(View.INVISIBLE);
                        judgeA = false;
                        treeSet.remove("A");
                    }
                    break;
                case R.id.item_type_b:
                    if (!judgeB) {
                        mRorfb.setVisibility(View.VISIBLE);
                        judgeB = true;
                        treeSet.add("B");
                    } else if (judgeB) {
                        mRorfb.setVisibility(View.INVISIBLE);
                        judgeB = false;
                        treeSet.remove("B");
                    }
                    break;
                case R.id.item_type_c:
                    if (!judgeC) {
                        mRorfc.setVisibility(View.VISIBLE);
                        judgeC = true;
                        treeSet.add("C");
                    } else if (judgeC) {
                        mRorfc.setVisibility(View.INVISIBLE);
                        judgeC = false;
                        treeSet.remove("C");
                    }
                    break;
                case R.id.item_type_d:
                    LogUtils.e("点击了ddddddddddddddddd");
                    if (!judgeD) {
                        mRorfd.setVisibility(View.VISIBLE);
                        judgeD = true;
                        treeSet.add("D");
                    } else if (judgeD) {
                        mRorfd.setVisibility(View.INVISIBLE);
                        judgeD = false;
                        treeSet.remove("D");
                    }
                    break;
                // Confirming shows the explanation and compares the selection with the right
                // answer, showing the result in a toast. The question is not locked, so the user
                // can change the selection and confirm again.
                case R.id.item_btn_sure:
                    //点击后答案解析
                    mExplainAll.setVisibility(View.VISIBLE);
                    //清空,答案组成的对比值
                    sb.delete(0, sb.length());
                    // TreeSet iterates in sorted order, so picking D and then A builds "AD", the
                    // same order as the stored answer. Selecting nothing builds an empty string,
                    // which matches no answer.
                    for (String s : treeSet) {
                        sb.append(s);
                    }
                    // The builder is cleared before each confirm, so earlier presses do not add to
                    // the new string.
                    String answer = sb.toString();
                    //正确答案
                    if (mRightAnswer.equals(answer)) {
                        Toast.makeText(UIUtils.getContext(), "正确", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UIUtils.getContext(), "错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * 保存到sp的数量
     */
    private void saveAndDisplayNums() {
        // The count is raised in the static field, stored with commit so the write finishes at
        // once, and then shown; a null mCount fails only after the new count has been stored.
        mQuestionNums++;
        //保存答题数量 ++
        sp.edit().putInt("questionnums", mQuestionNums).commit();
        //把新的题目数量 展示给用户
        mCount.setText("已做" + mQuestionNums + "题");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The order must match itemType: index 0 for "choice", 1 for "multiple-choice" and 2 for
     * "judge".
     */
    private String[] itemTypes = {"单选", "多选", "判断"};

    /**
     * Maps the stored type code to its display label; it returns null for an empty string, a null
     * value or an unknown code.
     */
    public String itemType(String s) {
        String itemType = null;
        if (!TextUtils.isEmpty(s)) {
            if ("choice".equals(s)) {
                itemType = itemTypes[0];
            } else if ("multiple-choice".equals(s)) {
                itemType = itemTypes[1];
            } else if ("judge".equals(s)) {
                itemType = itemTypes[2];
            }
            return itemType;
        }
        return null;
    }

    public String questionImageUrlPrefix = "http://resources.example/kaoti/kemu1/";
    private String[] letter = new String[]{"A", "B", "C", "D"};

    /**
     * Closes and drops the question cursor if it is still held, so it is not left open after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
    }
}
