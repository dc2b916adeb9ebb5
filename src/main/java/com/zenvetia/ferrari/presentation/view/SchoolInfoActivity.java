/*
 * Shows the details of one training ground and its recommended coach, loaded by the schoolId extra
 * that the opening intent must carry. onCreate sets up the toolbar, sends the detail request and
 * binds the views. The answer is stored in schoolDetailReturnObject, and fillView, run through a
 * posted Runnable, writes its school and coach parts into the views. onClick uses the stored
 * answer to open the coach's page or the coach list, and the saved phone number to place a call;
 * until the answer arrives, those actions do nothing or show a notice.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.SchoolDetailReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.StarLevelToIntUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/*
   训练场详情页
 */
public class SchoolInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mSchoolIcon;//训练场icon
    private TextView mSchoolName;//训练场名称
    private RatingBar mSchoolLevel;//训练场评论
    private TextView mSchoolStuCount;//训练场注册人数
    private TextView mSchoolPrice;//训练场价格
    private TextView mSchoolDiatance;//训练场距离
    private TextView mSchoolArea;//训练场面积
    private TextView mSchoolStoreRoomCut;//训练场库房数
    private TextView mSchoolCarCut;//训练场拥有的车的数量
    private TextView mSchoolAddress;//训练场地址
    private TextView mSchoolBusLine;//公交线路
    private CircleImageView mCoachIcon;//训练场推荐教练icon
    private TextView mCoachName;//教练名字
    private TextView mCoachStuCount;//教练学员数量
    private TextView mCoachPercent;//教练通过率
    private TextView mCoachAddress;//教练所在地址
    private TextView mCoachScore;//教练评论人数
    private TextView mCoachPrice;//教练价格
    private RatingBar mCoachLevel;//教练评论等级
    private TextView mSchoolDetail;//训练场详情介绍
    private TextView mSchoolShowMore;//查看更多教练
    private GridLayout mSchoolAlbum;//训练场相册
    private RelativeLayout mSchoolCoach;//训练场推荐教练
    /**
     * Taken from the school part of the answer; it stays null until then, which keeps the call
     * button inactive.
     */
    private String phoneNumber;
    private int schoolId;
    /**
     * Detail answer from the server; null until the request succeeds, so onClick checks it before
     * use.
     */
    private SchoolDetailReturnObject.ReturnObjectEntity schoolDetailReturnObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schoolinfo);
        // getExtras() must not be null, so the starting intent has to carry a bundle; if the
        // schoolId key is missing, it reads as 0.
        schoolId = getIntent().getExtras().getInt("schoolId");
        toolbarinit();
        // fillView writes into the fields that initView looks up below, so the answer must not be
        // applied before initView has run.
        sendHttpRequest();
        initView();
    }

    //派网络请求
    private void sendHttpRequest() {
        // Asks for one school and its coach by id, together with the user's latitude and
        // longitude.
        String address = String.format("/v20/drivingSchool/getDrivingSchoolAndCoachForAppBySchoolId?schoolId=%s&latitude=%s&longitude=%s",schoolId,ZenvetiaCommonConfig.getInstance().getUserLatitude(),ZenvetiaCommonConfig.getInstance().getUserLongtitue());
        CommonResponseListener<SchoolDetailReturnObject> schoolDetailReturnObjectCommonResponseListener = new CommonResponseListener<SchoolDetailReturnObject>() {
            @Override
            protected void processReturnObject(SchoolDetailReturnObject result) {
                // Stored before the post, so onClick can read it even if fillView has not run yet.
                schoolDetailReturnObject= result.getReturnObject();
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        fillView();
                    }
                });
            }

            @Override
            protected String getErrorMessage(SchoolDetailReturnObject result) {
                return super.getErrorMessage(result);
            }
        };
        HttpUtil.executeGet(address, true, SchoolDetailReturnObject.class, schoolDetailReturnObjectCommonResponseListener);
    }

    private void toolbarinit() {
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        //taolbar的分割线
        View divider = findViewById(R.id.divider);
        toolbarTitle.setText("训练场详情");
        back.setOnClickListener(this);
        //初始化时，隐藏分类的textview
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

    }

    /*
        给UI界面填充各种数据
     */
    private void fillView() {
        // Either part of the answer may be missing; each block below runs only when its part is
        // non-null.
        SchoolDetailReturnObject.ReturnObjectEntity.SchoolEntity schoolEntity = schoolDetailReturnObject.getSchool();
        SchoolDetailReturnObject.ReturnObjectEntity.CoachEntity coachEntity = schoolDetailReturnObject.getCoach();
        //训练场信息更新
        if (schoolEntity != null) {
            HttpUtil.executeFillPic(schoolEntity.getSchoolAvator(),mSchoolIcon);
            mSchoolName.setText(schoolEntity.getSchoolName());
            mSchoolStuCount.setText(Integer.toString(schoolEntity.getRegisterNumber()));
            // The price is divided by 100 with integer division, so 150000 shows as ￥1500 and
            // 12345 as ￥123.
            mSchoolPrice.setText("￥" + Integer.toString(schoolEntity.getPrice()/100));
            // The distance is cut to a whole number, so 2.7 shows as 2.
            mSchoolDiatance.setText(Integer.toString((int)schoolEntity.getDistance()));
            mSchoolArea.setText(schoolEntity.getArea());
            mSchoolStoreRoomCut.setText(Integer.toString(schoolEntity.getLocationNumber()));
            mSchoolCarCut.setText(Integer.toString(schoolEntity.getCarNumber()));
            if(schoolEntity.getScore() != null){
                // The score text is turned into a star count by StarLevelToIntUtils; with no
                // score, the rating bar keeps its layout value.
                mSchoolLevel.setRating(StarLevelToIntUtils.convertStarLevelToInt(schoolEntity.getScore()));
            }
            mSchoolAddress.setText(schoolEntity.getSchoolAddress());
            mSchoolBusLine.setText(schoolEntity.getBusLine());
            mSchoolDetail.setText(schoolEntity.getSchoolDetail());
            // Saved for the call button in onClick.
            phoneNumber = schoolEntity.getPhone();

            // getSchoolImgUrls() must not be null here. Each URL gets its own new ImageView with 5
            // pixels of padding on every side, handed to HttpUtil together with the album grid.
            for (int i = 0 ; i < schoolEntity.getSchoolImgUrls().size() ; i++){
                ImageView imageView = new ImageView(UIUtils.getContext());
                imageView.setPadding(5,5,5,5);
                HttpUtil.executeFillPic(schoolEntity.getSchoolImgUrls().get(i),imageView, mSchoolAlbum);
            }
        }
        //教练信息更新
        if (coachEntity != null) {
            HttpUtil.executeFillPic(coachEntity.getCoachAvator(),mCoachIcon);
            // A missing coach name shows as empty text.
            String s = "";
            if (coachEntity.getCoachName() != null){
                s = coachEntity.getCoachName();
            }
            mCoachName.setText(s);
            mCoachStuCount.setText(Integer.toString(coachEntity.getStudentCount()));
            mCoachPercent.setText(Integer.toString(coachEntity.getPassingRate()));
            // A missing address leaves the layout's text in place instead of clearing it.
            s = coachEntity.getAddress();
            if (s != null){
                mCoachAddress.setText(s);
            }
            // Same division by 100 as the school price: 8000 shows as ￥80.
            mCoachPrice.setText("￥"+Integer.toString(coachEntity.getPrice()/100));
            s= "";
            // A missing score shows as empty text, like the name above.
            if (coachEntity.getScore() != null){
                s = coachEntity.getScore();
            }
            mCoachScore.setText(s);
            if (coachEntity.getStarLevel() != null){
                mCoachLevel.setRating(StarLevelToIntUtils.convertStarLevelToInt(coachEntity.getStarLevel()));
            }
        }
    }

    private void initView() {
        mSchoolIcon = (ImageView) findViewById(R.id.school_icon);
        mSchoolName = (TextView) findViewById(R.id.school_name);
        mSchoolLevel = (RatingBar) findViewById(R.id.school_level);
        mSchoolStuCount = (TextView) findViewById(R.id.school_stucount);
        mSchoolPrice = (TextView) findViewById(R.id.school_price);
        mSchoolDiatance = (TextView) findViewById(R.id.school_diatance);
        mSchoolArea = (TextView) findViewById(R.id.school_area);
        mSchoolStoreRoomCut = (TextView) findViewById(R.id.storeroom_count);
        mSchoolCarCut = (TextView) findViewById(R.id.car_count);
        mSchoolAddress = (TextView) findViewById(R.id.school_address);
        mSchoolBusLine = (TextView) findViewById(R.id.school_bus);
        mCoachIcon = (CircleImageView) findViewById(R.id.coach_icon);
        mCoachName = (TextView) findViewById(R.id.coach_name);
        mCoachStuCount = (TextView) findViewById(R.id.coach_stucount);
        mCoachPercent = (TextView) findViewById(R.id.coach_percent);
        mCoachAddress = (TextView) findViewById(R.id.coach_location);
        mCoachScore = (TextView) findViewById(R.id.coach_score);
        mCoachPrice = (TextView) findViewById(R.id.coach_price);
        mCoachLevel = (RatingBar) findViewById(R.id.coach_level);
        mSchoolDetail = (TextView) findViewById(R.id.school_detail);
        mSchoolAlbum = (GridLayout) findViewById(R.id.gridLayout);
        mSchoolCoach = (RelativeLayout) findViewById(R.id.coach_container);
        // The coach card, the more-coaches text and both buttons all go to onClick, which tells
        // them apart by view id.
        mSchoolCoach.setOnClickListener(this);
        //查看更多教练
        mSchoolShowMore = (TextView) findViewById(R.id.school_showmore);
        mSchoolShowMore.setOnClickListener(this);
        //联系教练，拨打电话号码
        Button contactCoach = (Button) findViewById(R.id.coach_contact);
        contactCoach.setOnClickListener(this);
        //立即下单
        Button orderImmi = (Button) findViewById(R.id.order_quickly);
        orderImmi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.coach_container:
                // Needs both the answer and a coach in it; otherwise a notice says there is no
                // recommended coach yet.
                if(schoolDetailReturnObject != null && schoolDetailReturnObject.getCoach() != null){
                    //跳到推荐教练的详情页
                    Intent intent = new Intent(SchoolInfoActivity.this,CoachInfoActivity.class);
                    intent.putExtra("coachId",schoolDetailReturnObject.getCoach().getCoachId());
                    startActivity(intent);
                }else{
                    Toast.makeText(SchoolInfoActivity.this,"暂时没有推荐教练",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.school_showmore:
                //查看更多教练：学校信息返回之前不响应
                if (schoolDetailReturnObject == null || schoolDetailReturnObject.getSchool() == null) break;
                // The school id is read from the answer, not from the schoolId field.
                Intent intent = new Intent(SchoolInfoActivity.this,CoachFromOneSchoolActivity.class);
                intent.putExtra("schoolId",schoolDetailReturnObject.getSchool().getSchoolId());
                startActivity(intent);
                break;
            case R.id.coach_contact:
                //拨打电话：还没有电话号码时不响应
                if (phoneNumber == null) break;
                // ACTION_CALL places the call directly without opening the dialer, which needs the
                // CALL_PHONE permission on Android.
                Intent intentCall = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phoneNumber));
                startActivity(intentCall);
                break;
            case R.id.order_quickly:
                //跳到立即下单页
                Intent intentOrder = new Intent(SchoolInfoActivity.this,OrderQuickActivity.class);
                startActivity(intentOrder);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
