/*
 * Shows one coach's detail page with a two-comment preview. onCreate reads the "coachId" extra and
 * starts two independent requests: one for the coach detail and one for the first page of
 * comments. Each listener hands its result to a runnable passed to UIUtils.post, which fills views
 * that initView has already bound. The detail response also stores returnObjectEntity and
 * phoneNumber, and onClick later reads both. Nothing in the code orders the two responses, so
 * fillView and fillComment write to separate views and share no state.
 */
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
    /**
     * Copied from the detail response in fillView. It stays null until then, or if the response
     * has no number, and while it is null the contact button does nothing.
     */
    private String phoneNumber;
    /**
     * Set only inside the detail runnable, so it is null until that response arrives. The "more"
     * branch of onClick checks it before it reads the coach id.
     */
    CoachInfoReturnObject.ReturnObjectEntity returnObjectEntity;
    /**
     * Only read when the comment request is built and never advanced here, so this screen always
     * asks for page 1.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_coachinfoactivity);
        // initView must run before either request is sent, because both fill methods write into
        // the fields it assigns.
        initView();
        // A missing extra yields coachId 0, and 0 is still sent in both requests.
        sendHttpRequest(getIntent().getIntExtra("coachId",0));
        getCoachComment(getIntent().getIntExtra("coachId",0));
    }

    /**
     * Sends coachId and currentPage as params to "/coach/comment" and passes the returned comment
     * list to fillComment. onErrorResponse is empty, so after a failure the two preview slots keep
     * whatever the layout gives them.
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

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
        HttpUtil.executeDiscuzPost(url, params, false, CoachCommentReturnObject.class, commonResponseListener);

    }

    private void sendHttpRequest(int coachId){
        // The id is placed in the query under the name userId, so coachId 42 gives
        // "/coach/getCoachDetailByCoachId?userId=42".
        final String url = String.format("/coach/getCoachDetailByCoachId?userId=%s",coachId);
        final CommonResponseListener<CoachInfoReturnObject> commonResponseListener = new CommonResponseListener<CoachInfoReturnObject>(){
            @Override
            protected void processReturnObject(final CoachInfoReturnObject result) {
                UIUtils.post(new Runnable(){
                    @Override
                    public void run() {
                        // The entity is stored in the same runnable that calls fillView, so
                        // fillView reads the value just assigned.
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
     * Fills at most two fixed slots from the first two comments; any later comments are not shown
     * here. An empty list leaves both slots unchanged, and a single comment fills only the first
     * slot.
     */
    private void fillComment(List<CoachCommentReturnObject.CommentsEntity> comments){
        if(comments.size()>0){
            mStuName.setText(comments.get(0).getCommenter().getNickName());
            // The comment's star level is used directly as the rating, with no conversion, unlike
            // the coach level in fillView.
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

    /**
     * Copies the detail entity into the header views and loads the avatar and album images through
     * HttpUtil.executeFillPic. It assumes returnObjectEntity was just set by the detail runnable.
     */
    private void fillView(){
        HttpUtil.executeFillPic(returnObjectEntity.getCoachAvator(), mCoachIcon);
        mCoachName.setText(returnObjectEntity.getCoachName());
        mCoachYear.setText(Integer.toString(returnObjectEntity.getTeachingYears()));
        mCoachStuCount.setText(Integer.toString(returnObjectEntity.getStudentCount()));
        // The passing rate gets a percent sign appended, so 95 is shown as "95%".
        mCoachPercent.setText(returnObjectEntity.getPassingRate()+"%");
        String score;
        // A null score, address or vehicle model falls back to an empty string before setText.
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
        // The star level goes through StarLevelToIntUtils only when it is present; otherwise the
        // rating bar keeps its layout value.
        if(returnObjectEntity.getStarLevel()!=null){
            mCoachLevel.setRating(StarLevelToIntUtils.convertStarLevelToInt(returnObjectEntity.getStarLevel()));
        }
        phoneNumber = returnObjectEntity.getPhoneNumber();
        // Builds one ImageView with 5 px padding for each album URL. The view is not added to
        // mGridLayout here; the grid is passed to executeFillPic along with the view.
        for(int i=0;i<returnObjectEntity.getCoachImgUrl().size();i++) {
            ImageView imageView = new ImageView(UIUtils.getContext());
            imageView.setPadding(5,5,5,5);
            HttpUtil.executeFillPic(returnObjectEntity.getCoachImgUrl().get(i), imageView, mGridLayout);
        }
    }

    /**
     * Binds every view the fill methods write to and registers this activity as the click handler
     * for back, "more", contact and order.
     */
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
        // Dispatches on the view id: back closes the screen, contact dials, order opens
        // OrderQuickActivity, and "more" opens CommentActivity.
        switch (v.getId()){
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.coach_contact:
                if (phoneNumber == null) break;
                // ACTION_CALL starts the call directly instead of opening the dialer, which on
                // Android needs the CALL_PHONE permission.
                Intent callIntent =new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + phoneNumber));
                startActivity(callIntent);
                break;
            case R.id.order_quickly:
                // The order screen is started with no extras, so it receives no coach id.
                Intent orderIntent = new Intent(this,OrderQuickActivity.class);
                startActivity(orderIntent);
                break;
            case R.id.btn_more:
                // The full comment list needs the coach id from the detail response rather than
                // the intent extra, so the tap is ignored until the detail has loaded.
                if (returnObjectEntity == null) break;
                Intent intent = new Intent(this, CommentActivity.class);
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
