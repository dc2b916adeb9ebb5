package com.zenvetia.ferrari.presentation.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.CoachCommentReturnObject;
import com.zenvetia.ferrari.presentation.bean.CoachInfoReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.DiscuzCommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.StarLevelToIntUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Coach_Page
 */
public class CoachInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views are looked up once in initView. The two request callbacks only write to them after
     * being handed to UIUtils.post.
     */
    private CircleImageView mCoachIcon;
    private TextView mCoachName;
    private TextView mCoachYear;
    private TextView mCoachStuCount;
    private TextView mCoachPercent;
    private TextView mCoachScore;
    private TextView mCoachPrice;
    private TextView mCoachSchool;
    private TextView mCoachCar;
    private TextView mCoachAddress;
    private TextView mCoachInstruction;
    private RatingBar mCoachLevel;
    private RatingBar mCoachStarLevel;
    private RatingBar mCoachStarLevel1;
    private GridLayout mGridLayout;
    private TextView mStuName;
    private TextView mStuName1;
    private TextView mCommentTime;
    private TextView mCommentTime1;
    private TextView mCommentContent;
    private TextView mCommentContent1;
    private String phoneNumber;
    /**
     * Stays null until the coach detail response has been posted and stored. fillView and the
     * btn_more click both read it.
     */
    CoachInfoReturnObject.ReturnObjectEntity returnObjectEntity;
    /**
     * Never changes here, so this screen only ever asks for comment page 1.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_coachinfoactivity);
        // Must run before either request is sent, because both callbacks write into the fields it
        // assigns.
        initView();
        // Both requests take the same "coachId" extra, which is 0 when absent. They are
        // independent, so their responses may arrive in either order.
        sendHttpRequest(getIntent().getIntExtra("coachId",0));
        getCoachComment(getIntent().getIntExtra("coachId",0));
    }

    /**
     * Loads the first comment page to fill the two preview slots on this screen.
     */
    private void getCoachComment(int coachId) {
        Map<String, String> params = new HashMap<>();
        params.put("coachId", Integer.toString(coachId));
        params.put("currentPage",Integer.toString(page));
        final String url = "/coach/comment";
        final DiscuzCommonResponseListener<CoachCommentReturnObject> commonResponseListener = new DiscuzCommonResponseListener<CoachCommentReturnObject>(){
            @Override
            protected void processReturnObject(final CoachCommentReturnObject result) {
                UIUtils.post(new Runnable(){
                    @Override
                    public void run() {
                        fillComment(result.getComments());
                    }
                });
            }

            // Errors are ignored, so the comment slots keep their layout defaults.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
        HttpUtil.executeDiscuzPost(url, params, false, CoachCommentReturnObject.class, commonResponseListener);

    }

    private void sendHttpRequest(int coachId){
        // The coach id goes out as the query parameter userId. For example, id 42 gives
        // "/coach/getCoachDetailByCoachId?userId=42".
        final String url = String.format("/coach/getCoachDetailByCoachId?userId=%s",coachId);
        final CommonResponseListener<CoachInfoReturnObject> commonResponseListener = new CommonResponseListener<CoachInfoReturnObject>(){
            @Override
            protected void processReturnObject(final CoachInfoReturnObject result) {
                UIUtils.post(new Runnable(){
                    @Override
                    public void run() {
                        // Stored before fillView, which reads only this field.
                        returnObjectEntity = result.getReturnObject();
                        fillView();
                    }
                });
            }

            @Override
            protected String getErrorMessage(CoachInfoReturnObject result) {

                return super.getErrorMessage(result);
            }
        };
        HttpUtil.executeGet(url, true, CoachInfoReturnObject.class, commonResponseListener);

    }


    /**
     * Fills at most the two fixed comment slots; anything past index 1 is not shown. An empty list
     * leaves both slots untouched, and a single comment fills only the first.
     */
    private void fillComment(List<CoachCommentReturnObject.CommentsEntity> comments){
        if(comments.size()>0){
            mStuName.setText(comments.get(0).getCommenter().getNickName());
            mCoachStarLevel.setRating(comments.get(0).getStarLevel());
            mCommentTime.setText(comments.get(0).getCommentCreateTime());
            mCommentContent.setText(comments.get(0).getCommentContent());
        }
        if(comments.size()>1) {
            mStuName1.setText(comments.get(1).getCommenter().getNickName());
            mCoachStarLevel1.setRating(comments.get(1).getStarLevel());
            mCommentTime1.setText(comments.get(1).getCommentCreateTime());
            mCommentContent1.setText(comments.get(1).getCommentContent());
        }
    }

    private void fillView(){
        HttpUtil.executeFillPic(returnObjectEntity.getCoachAvator(), mCoachIcon);
        mCoachName.setText(returnObjectEntity.getCoachName());
        mCoachYear.setText(Integer.toString(returnObjectEntity.getTeachingYears()));
        mCoachStuCount.setText(Integer.toString(returnObjectEntity.getStudentCount()));
        // The rate is shown with a literal percent sign appended, so 85 becomes "85%".
        mCoachPercent.setText(returnObjectEntity.getPassingRate()+"%");
        String score;
        // Null score, address and vehicle model are each shown as empty text.
        if(returnObjectEntity.getScore()!=null){
            score = returnObjectEntity.getScore();
        }else{
            score = "";
        }
        mCoachScore.setText(score);
        mCoachSchool.setText(returnObjectEntity.getSchoolName());
        String address;
        if(returnObjectEntity.getAddress()!=null){
           address = returnObjectEntity.getAddress();
        }else{
            address = "";
        }
        mCoachAddress.setText(address);
        String carType;
        if(returnObjectEntity.getVehicleModel()!=null) {
            carType = returnObjectEntity.getVehicleModel();
        }else{
            carType = "";
        }
        mCoachCar.setText(carType);
        mCoachInstruction.setText(returnObjectEntity.getBriefIntroduction());
        // The rating is only set when a star level is present; otherwise the bar keeps its layout
        // value.
        if(returnObjectEntity.getStarLevel()!=null){
            mCoachLevel.setRating(StarLevelToIntUtils.convertStarLevelToInt(returnObjectEntity.getStarLevel()));
        }
        // The coach_contact click builds its tel: URI from this value.
        phoneNumber = returnObjectEntity.getPhoneNumber();
        // Each album URL gets a fresh ImageView with 5 px padding on every side. The view is not
        // added to mGridLayout here; the grid is passed to executeFillPic together with it.
        for(int i=0;i<returnObjectEntity.getCoachImgUrl().size();i++) {
            ImageView imageView = new ImageView(UIUtils.getContext());
            imageView.setPadding(5,5,5,5);
            HttpUtil.executeFillPic(returnObjectEntity.getCoachImgUrl().get(i), imageView, mGridLayout);
        }
    }

    private void initView(){
        ImageView imageView = (ImageView)findViewById(R.id.toolbar_image);
        imageView.setOnClickListener(this);
        TextView btnMore = (TextView)findViewById(R.id.btn_more);
        btnMore.setOnClickListener(this);

        mCoachIcon = (CircleImageView)findViewById(R.id.coach_head);
        mCoachName =(TextView)findViewById(R.id.coach_name);
        mCoachYear = (TextView)findViewById(R.id.coach_year);
        mCoachStuCount= (TextView)findViewById(R.id.coach_stucount);
        mCoachPercent = (TextView)findViewById(R.id.coach_percent);
        mCoachScore = (TextView)findViewById(R.id.coach_score);
        mCoachPrice= (TextView)findViewById(R.id.coach_price);
        mCoachSchool= (TextView)findViewById(R.id.coach_school);
        mCoachCar= (TextView)findViewById(R.id.coach_car);
        mCoachAddress = (TextView)findViewById(R.id.coach_location);
        mCoachInstruction = (TextView)findViewById(R.id.coach_introduces);
        mCoachLevel = (RatingBar)findViewById(R.id.coach_level);
        mGridLayout = (GridLayout)findViewById(R.id.coach_album);
        mStuName = (TextView)findViewById(R.id.stu_name);
        mStuName1 = (TextView)findViewById(R.id.stu_name1);
        mCoachStarLevel = (RatingBar)findViewById(R.id.coach_ratingbar);
        mCoachStarLevel1 = (RatingBar)findViewById(R.id.coach_ratingbar1);
        mCommentTime = (TextView)findViewById(R.id.comment_time);
        mCommentTime1 = (TextView)findViewById(R.id.comment_time1);
        mCommentContent = (TextView)findViewById(R.id.comment_content);
        mCommentContent1 = (TextView)findViewById(R.id.comment_content1);
        Button contactCoach = (Button)findViewById(R.id.coach_contact);
        contactCoach.setOnClickListener(this);
        Button orderImmi = (Button)findViewById(R.id.order_quickly);
        orderImmi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.coach_contact:
                // ACTION_CALL places the call directly instead of opening the dialer. On Android
                // this requires the CALL_PHONE permission. Until the coach has loaded there is no
                // number, and the button does nothing.
                if (phoneNumber == null) break;
                Intent callIntent =new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + phoneNumber));
                startActivity(callIntent);
                break;
            case R.id.order_quickly:
                Intent orderIntent = new Intent(this,OrderQuickActivity.class);
                startActivity(orderIntent);
                break;
            case R.id.btn_more:
                // The coach id comes with the detail response; until then the button does nothing.
                if (returnObjectEntity == null) break;
                Intent intent = new Intent(this, CommentActivity.class);
                // Passes the coach id from the detail response, not the incoming extra.
                // CommentActivity reads it back with getExtras().getInt("coachId").
                intent.putExtra("coachId", returnObjectEntity.getCoachId());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
