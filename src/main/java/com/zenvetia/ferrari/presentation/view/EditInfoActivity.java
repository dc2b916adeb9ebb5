/*
 * Collects profile edits and an avatar, then hands both to the server. Tapping the avatar opens a
 * single-image picker whose result comes back to onActivityResult, which launches a square crop.
 * The cropped bitmap is saved, shown and uploaded at once, apart from the form. The form is sent
 * only from the post button through editInfoPost. Only that method's success path stores the
 * server's values and opens the main screen.
 */
package com.zenvetia.ferrari.presentation.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.EditInfoReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.utils.UploadImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Profile completion screen. Fields are prefilled from ZenvetiaCommonConfig. The toolbar's "跳过"
 * item skips straight to MainActivity, and saving posts the fields before moving on.
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView mInfoPic;
    private EditText mInfoNickName;
    private EditText mInfoName;
    private TextView mInfoSex;
    private Button mInfoPost;
    /**
     * The two request codes let onActivityResult tell a picker result from a crop result.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int CROP_REQIEST_CODE = 5;
    /**
     * Kept between picks so that reopening the picker preselects the last chosen image.
     */
    private ArrayList<String> mSelectPath;
    private File file;
    /**
     * The items of the sex dialog; the index the dialog reports selects the text shown in
     * mInfoSex.
     */
    private String[] sexOptions={"男","女"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editinfo);
        toolbarInit();
        initView();
    }

    private void initView() {
        mInfoPic = (CircleImageView) findViewById(R.id.info_pic);
         mInfoNickName = (EditText) findViewById(R.id.info_nickname);
         mInfoName = (EditText) findViewById(R.id.info_name);
        mInfoSex = (TextView) findViewById(R.id.info_sex);
        mInfoPost = (Button) findViewById(R.id.info_post);

        mInfoPic.setOnClickListener(this);
        mInfoSex.setOnClickListener(this);
        mInfoPost.setOnClickListener(this);

        mInfoNickName.setText(ZenvetiaCommonConfig.getInstance().getNickName());
        mInfoName.setText(ZenvetiaCommonConfig.getInstance().getUserName());
        mInfoSex.setText(ZenvetiaCommonConfig.getInstance().getSex());

        UploadImage.readBitmap(mInfoPic);
    }

    private void toolbarInit() {
        // These ids belong to a shared toolbar layout: the sort view is hidden and the publish
        // view is reused as the skip action.
        TextView sortTv = (TextView) this.findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        TextView publishTv = (TextView) findViewById(R.id.publish);

        toolbarTitle.setText("完善资料");
        back.setOnClickListener(this);
        sortTv.setVisibility(View.GONE);
        publishTv.setVisibility(View.VISIBLE);
        publishTv.setOnClickListener(this);
        publishTv.setText("跳过");
    }

    @Override
    public void onClick(View v) {
        // Toolbar views and form views all report here, so one switch handles every click.
        switch (v.getId()){
            case R.id.info_pic:
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 1);
                // 设置模式（单选）
                intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
                // 默认选择
                if(mSelectPath != null){
                    intent.putExtra("default_list", mSelectPath);
                }
                // The chosen path comes back in onActivityResult under REQUEST_IMAGE.
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.info_sex:
                createDialog();
                break;
            case R.id.info_post:
                // Nothing checks the trimmed values, so blank fields are sent as empty strings.
                String nickName=mInfoNickName.getText().toString().trim();
                String name=mInfoName.getText().toString().trim();
                String sex=mInfoSex.getText().toString().trim();
                // The main screen opens once the listener has stored the server's values.
                editInfoPost(nickName,name,sex);
                break;
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.publish:
                // Skipping sends nothing; finish() takes this screen off the back stack, so Back
                // from MainActivity does not return here.
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
        }

    }

    /**
     * Sends the trimmed fields plus the stored user id. On success it stores the values the server
     * returns, not the typed ones, both in the "config" preferences and in ZenvetiaCommonConfig, so
     * the two stay in agreement.
     */
    private void editInfoPost(String nickName, String name, String sex) {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the shared config rather than from the form, so it must already
        // be set when this screen is used.
        params.put("userId", ZenvetiaCommonConfig.getInstance().getOId());
        params.put("userName", name);
        params.put("nickName", nickName);
        params.put("sex", sex);

        String url = "/appManagement/updateBaseMessage";
        CommonResponseListener<EditInfoReturnObject> commonResponseListener = new CommonResponseListener<EditInfoReturnObject>() {
            @Override
            protected void processReturnObject(final EditInfoReturnObject result) {
                // The toast, the preference writes and the navigation are wrapped in a Runnable
                // posted through UIUtils, not run inline in the listener.
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UIUtils.getContext(), "保存信息发送成功", Toast.LENGTH_SHORT).show();
                        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("nickName", result.getReturnObject().getNickname());
                        editor.putString("userName", result.getReturnObject().getUsername());
                        editor.putString("sex",result.getReturnObject().getSex());
                        // commit() writes synchronously, so the new values are on disk before
                        // MainActivity starts.
                        editor.commit();
                        ZenvetiaCommonConfig.getInstance().setNickName(result.getReturnObject().getNickname());
                        ZenvetiaCommonConfig.getInstance().setUserName(result.getReturnObject().getUsername());
                        ZenvetiaCommonConfig.getInstance().setSex(result.getReturnObject().getSex());
                        // Navigation happens only here, so the screen stays open until a
                        // successful reply arrives.
                        startActivity(new Intent(EditInfoActivity.this,MainActivity.class));
                        finish();
                    }
                });
            }
        };

        HttpUtil.executePost(url, params, false, EditInfoReturnObject.class, commonResponseListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照还是选择相片
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Single-select mode caps the list at one entry, so index 0 is the chosen image.
                mSelectPath = data.getStringArrayListExtra("select_result");
                //拿到的只有原图，无法带参数直接截图
                file = new File(mSelectPath.get(0));
                if (file.exists()) {
                    //先进行压缩，减少内存的损耗
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // Size in KB: a 150 KB file gives about 146.5 and a sample size of 2, which
                    // halves each side; a 500 KB file gives 3.
                    double size = file.length() / 1024.00;
                    if (size < 200) {
                        options.inSampleSize = 2;
                    } else {
                        options.inSampleSize = 3;
                    }
                    // This sampled bitmap is only logged; the crop below works on the full file
                    // URI.
                    Bitmap bitmap = BitmapFactory.decodeFile(mSelectPath.get(0), options);
                    Log.e("TAG", bitmap.getWidth() + "*" + bitmap.getHeight());
                    startImageZoom(Uri.fromFile(file));
                }
            }
        } else if (requestCode == CROP_REQIEST_CODE) {
            // A cancelled crop, or one that returns no inline bitmap, leaves the avatar as it was.
            if (resultCode == RESULT_OK && data != null && data.getParcelableExtra("data") != null) {
                // With return-data set, the crop activity puts the cropped bitmap inline under the
                // "data" extra.
                Bitmap bitmap = data.getExtras().getParcelable("data");
                //保存截图后的原图
                UploadImage.saveBitmap(bitmap);
                Log.e("TAG裁剪后图片大小", bitmap.getWidth() + "" + bitmap.getHeight());
                mInfoPic.setImageBitmap(bitmap);
                // The finish callback is empty, so nothing follows a completed upload.
                UploadImage.uploadImageUseBitmap(bitmap, this, new UploadImage.UploadAvatarFinishCallBack() {
                    @Override
                    public void FinishCallBack() {

                    }
                });
            }
        }
    }

    private void startImageZoom(Uri uri) {
        // This uses the platform crop action, so an installed app must handle
        // "com.android.camera.action.CROP".
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //宽高比，必须是正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Output is fixed at 200×200 because the result travels back inside the Intent rather than
        // as a file.
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_REQIEST_CODE);
    }

    private void createDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setItems(sexOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cases 0 and 1 both copy the matching array entry; any other index leaves the
                // text as it is.
                switch (which){
                    case 0:
                        mInfoSex.setText(sexOptions[which]);
                        break;
                    case 1:
                        mInfoSex.setText(sexOptions[which]);
                        break;
                }
            }
        });
        builder.setTitle("请选择性别");
        builder.create().show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
