/*
 * Shows the signed-up student's own coach: the profile, an album, the first two comments, and
 * buttons to call, order or see more comments. onCreate binds every view, then asks for the
 * profile only if the shared config holds a student id; otherwise it shows a toast and loads
 * nothing. A successful profile response is applied through UIUtils.post: it stores the entity,
 * fills the views and then starts the comment request, so comments load only after a profile has
 * arrived. The stored entity and phoneNumber are read later by onClick, which skips the call and
 * more-comments actions while they are still null.
 */
package com.zenvetia.ferrari.presentation.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.CoachCommentReturnObject;
import com.zenvetia.ferrari.presentation.bean.MyCoachInfoReturnObject;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.DiscuzCommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.StarLevelToIntUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCoachInfoActivity extends Activity implements View.OnClickListener {

    private CircleImageView mCoachIcon;
    private TextView mCoachName,mCoachYear,mCoachScore,mCoachAddress,mCoachInstruction,mStuName,mStuName1,
            mCommentTime,mCommentTime1,mCommentContent,mCommentContent1,mCoachSchool,mCoachCar,mCoachPercent,
            mCoachStuCount,mCoachPrice;
    private GridLayout mGridLayout;
    private RatingBar mCoachLevel,mCoachStarLevel,mCoachStarLevel1;
    /**
     * Copied from the profile in fillView; the contact button does nothing until it is set.
     */
    private String phoneNumber;
    /**
     * Stays null until the profile request succeeds; the more-comments button checks it before
     * reading the coach id.
     */
    private MyCoachInfoReturnObject.ReturnObjectEntity returnObjectEntity;
    /**
     * Sent as currentPage with the comment request; nothing in this class changes it from 1.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_coachinfoactivity);
        initView();
        // Runs after initView because the response callbacks write into the view fields found
        // there.
        sendHttpRequest();
    }

    /**
     * POSTs the coach id and page through the Discuz helper and passes the returned list to
     * fillComment inside UIUtils.post. The error callback is empty, so on failure the comment
     * slots keep whatever the layout shows.
     */
    private void getCoachComment(final int coachId) {
        Map<String, String> params = new HashMap<>();
        params.put("coachId", Integer.toString(coachId));
        params.put("currentPage", Integer.toString(page));
        String url = "/coach/comment";
        DiscuzCommonResponseListener commonResponseListener = new DiscuzCommonResponseListener<CoachCommentReturnObject>() {
            @Override
            protected void processReturnObject(final CoachCommentReturnObject result) {
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        fillComment(result.getComments());
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        };
        HttpUtil.executeDiscuzPost(url, params,false, CoachCommentReturnObject.class, commonResponseListener);
    }

    private void sendHttpRequest() {
        // Without a signed-up student id there is no profile to fetch, so only a toast is shown.
        if(!TextUtils.isEmpty(ZenvetiaCommonConfig.getInstance().getSignupStudentId())){
            // The student id goes into the query string unchanged, e.g. id 42 gives
            // /appManagement/myCoachForApp?studentId=42.
            String url =String.format("/appManagement/myCoachForApp?studentId=%s",
                    ZenvetiaCommonConfig.getInstance().getSignupStudentId());
            CommonResponseListener commonResponseListener = new CommonResponseListener<MyCoachInfoReturnObject>() {
                @Override
                protected void processReturnObject(final MyCoachInfoReturnObject result) {
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // Order matters: the entity must be stored before fillView, which
                            // reads it. The coach id for the comment request comes from this same
                            // profile.
                            returnObjectEntity = result.getReturnObject();
                            fillView();
                            getCoachComment(result.getReturnObject().getCoachId());
                        }
                    });
                }
                @Override
                protected String getErrorMessage(MyCoachInfoReturnObject result) {
                    // Only delegates, so the base class decides the error text.
                    return super.getErrorMessage(result);
                }
            };
            HttpUtil.executeGet(url, true, MyCoachInfoReturnObject.class, commonResponseListener);
        }else{
            Toast.makeText(UIUtils.getContext(),"您不是报名学员", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills at most two fixed slots. An empty list leaves both untouched, one comment fills only
     * the first slot, and with three or more the rest are ignored.
     */
    private void fillComment(List<CoachCommentReturnObject.CommentsEntity> comments) {
        if(comments.size() > 0){
            mStuName.setText(comments.get(0).getCommenter().getNickName());
            mCoachStarLevel.setRating(comments.get(0).getStarLevel());
            mCommentTime.setText(comments.get(0).getCommentCreateTime());
            mCommentContent.setText(comments.get(0).getCommentContent());
        }
        // The second slot is also skipped when the list holds a null at index 1.
        if(comments.size() > 1 && comments.get(1) != null){
            mStuName1.setText(comments.get(1).getCommenter().getNickName());
            mCoachStarLevel1.setRating(comments.get(1).getStarLevel());
            mCommentTime1.setText(comments.get(1).getCommentCreateTime());
            mCommentContent1.setText(comments.get(1).getCommentContent());
        }
    }

    /**
     * Copies the stored profile into the views. It reads returnObjectEntity, so it must run only
     * after that field is set.
     */
    private void fillView() {
        // 填充教练头像
        HttpUtil.executeFillPic(returnObjectEntity.getCoachAvator(), mCoachIcon);
        mCoachName.setText(returnObjectEntity.getCoachName());
        mCoachYear.setText(Integer.toString(returnObjectEntity.getTeachingYears()));
        mCoachStuCount.setText(Integer.toString(returnObjectEntity.getStudentCount()));
        // The rate is joined as text, so a rate of 85 is shown as "85%".
        mCoachPercent.setText(returnObjectEntity.getPassingRate()+"%");
        // Missing score, address and vehicle model become "" so those TextViews show blank text
        // rather than a value left from the layout.
        String score = "";
        if (returnObjectEntity.getScore() != null) {
            score = returnObjectEntity.getScore();
        }
        mCoachScore.setText(score);
        mCoachSchool.setText(returnObjectEntity.getSchoolName());
        String address = "";
        if (returnObjectEntity.getAddress() != null) {
            address = returnObjectEntity.getAddress();
        }
        mCoachAddress.setText(address);
        String carType = "";
        if (returnObjectEntity.getVehicleModel() != null) {
            carType = returnObjectEntity.getVehicleModel();
        }
        mCoachCar.setText(carType);
        // The star level is turned into a number with StarLevelToIntUtils; when it is null the
        // rating bar keeps its layout value.
        if(returnObjectEntity.getStarLevel() != null){
            mCoachLevel.setRating(StarLevelToIntUtils.convertStarLevelToInt(returnObjectEntity.getStarLevel()));
        }
        mCoachInstruction.setText(returnObjectEntity.getBriefIntroduction());
        phoneNumber = returnObjectEntity.getPhoneNumber();

        if(returnObjectEntity.getCoachImgUrl() != null){// 图片显示
            //下载图片的url，并且填充到GridLayout中
            for (int i = 0; i < returnObjectEntity.getCoachImgUrl().size(); i++) {
                ImageView imageView = new ImageView(UIUtils.getContext());
                imageView.setPadding(5, 5, 5, 5);
                HttpUtil.executeFillPic(returnObjectEntity.getCoachImgUrl().get(i), imageView, mGridLayout);
            }
        }
    }

    // 初始化View
    private void initView() {
        // The toolbar image and the more button share this activity's onClick.
        ImageView imageView = (ImageView) findViewById(R.id.toolbar_image);
        imageView.setOnClickListener(this);
        TextView btnMore = (TextView) findViewById(R.id.btn_more);
        btnMore.setOnClickListener(this);
        mCoachIcon = (CircleImageView) findViewById(R.id.coach_head);
        mCoachName = (TextView) findViewById(R.id.coach_name);
        mCoachYear = (TextView) findViewById(R.id.coach_year);
        mCoachStuCount = (TextView) findViewById(R.id.coach_stucount);
        mCoachPercent = (TextView) findViewById(R.id.coach_percent);
        mCoachScore = (TextView) findViewById(R.id.coach_score);
        mCoachPrice = (TextView) findViewById(R.id.coach_price);
        mCoachSchool = (TextView) findViewById(R.id.coach_school);
        mCoachCar = (TextView) findViewById(R.id.coach_car);
        mCoachAddress = (TextView) findViewById(R.id.coach_location);
        mCoachInstruction = (TextView) findViewById(R.id.coach_introduces);
        mGridLayout = (GridLayout) findViewById(R.id.coach_album);
        mCoachLevel = (RatingBar) findViewById(R.id.coach_level);

        /**
         * 前两条评论的信息
         */
        mStuName = (TextView) findViewById(R.id.stu_name);
        mStuName1 = (TextView) findViewById(R.id.stu_name1);
        mCoachStarLevel = (RatingBar) findViewById(R.id.coach_ratingbar);
        mCoachStarLevel1 = (RatingBar) findViewById(R.id.coach_ratingbar1);
        mCommentTime = (TextView) findViewById(R.id.comment_time);
        mCommentTime1 = (TextView) findViewById(R.id.comment_time1);
        mCommentContent = (TextView) findViewById(R.id.comment_content);
        mCommentContent1 = (TextView) findViewById(R.id.comment_content1);

        // Contact and order buttons are handled in onClick; the contact button is a no-op until a
        // phone number has loaded.
        Button coachContact = (Button) findViewById(R.id.coach_contact);
        coachContact.setOnClickListener(this);
        Button orderImmi = (Button) findViewById(R.id.order_quickly);
        orderImmi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.coach_contact:
                if (phoneNumber == null) break;
                // ACTION_CALL places the call directly rather than opening the dialer, which
                // Android allows only with the CALL_PHONE permission.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
                break;
            // 快速下单
            case R.id.order_quickly:
                // Opens the order screen without passing any coach data.
                Intent orderIntent = new Intent(MyCoachInfoActivity.this, OrderQuickActivity.class);
                startActivity(orderIntent);
                break;
            case R.id.btn_more:
                // Guards against taps before the profile has loaded; CommentActivity receives the
                // coach id as the "coachId" int extra.
                if(returnObjectEntity == null) break;
                Intent intent = new Intent(MyCoachInfoActivity.this, CommentActivity.class);
                intent.putExtra("coachId",returnObjectEntity.getCoachId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the base behaviour; pending requests are not cancelled here.
        super.onDestroy();
    }
}
