/*
 * Shows the signed-in user's profile, read from the ZenvetiaCommonConfig singleton, and lets the
 * user edit the name, nickname, sex and avatar. For the avatar, a tap opens a single-image picker,
 * and the picked file goes to the system crop screen, which returns a 200x200 bitmap. That bitmap
 * is saved, shown and uploaded, and the upload callback sends the profile. Leaving through the
 * toolbar also sends the profile when any text field differs from the config. A successful reply
 * writes the server's values to both the "config" preferences and the in-memory config. The drop
 * button clears the login state and opens LoginActivity.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.EditInfoReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.manager.MyBaseApplication;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.utils.UploadImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * @description 个人信息页面
 */
public class PersonalInfoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code for the picker. It must differ from CROP_REQIEST_CODE (5) so onActivityResult
	 * can tell the two results apart.
	 */
	private static final int REQUEST_IMAGE = 2;
	/**
	 * Holds the paths from the last pick. They are sent back as "default_list" so the picker
	 * preselects the previous choice.
	 */
	private ArrayList<String> mSelectPath;
	private CircleImageView mPersonIcon;
	private EditText mPersonname, mPersonnick;;
	private TextView mPersonTel, mPersonsex, mPersonCity, mPersonProgress,
			mPersonCarType;
	private Button mPersonDrop;
	/**
	 * Holds the sex-choice dialog built in onClick.
	 */
	private android.app.AlertDialog mDialog = null;
	// 是否改变头像
	private boolean avatarUnchanged = true;
	/**
	 * Assigned only inside the save-success callback of PersonalInfoPost.
	 */
	public SharedPreferences sharedPreferences;
	/**
	 * 裁剪请求标识
	 */
	private static final int CROP_REQIEST_CODE = 5;
	/**
	 * 选择框底部弹出
	 */
	private PopupWindow popupwindow;
	/**
	 * The picked image file; its Uri is what the crop screen receives.
	 */
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalinfoactivity);
		// 初始化ToolBar
		initToolbar();
		// 初始化View
		initView();
	}

	/**
	 * Binds the views and wires the sex row, the avatar row and the drop button to onClick. It
	 * then fills every field from the config, so the screen opens with the stored profile.
	 */
	private void initView() {
		mPersonIcon = (CircleImageView) findViewById(R.id.person_icon);
		mPersonsex = (TextView) findViewById(R.id.person_sex);
		mPersonname = (EditText) findViewById(R.id.person_name);
		mPersonnick = (EditText) findViewById(R.id.person_nick);
		mPersonTel = (TextView) findViewById(R.id.person_tel);
		mPersonCity = (TextView) findViewById(R.id.personal_area);
		mPersonProgress = (TextView) findViewById(R.id.personal_progress);
		mPersonCarType = (TextView) findViewById(R.id.personal_license);
		mPersonDrop = (Button) findViewById(R.id.person_drop);
		RelativeLayout mPersonalSex = (RelativeLayout) findViewById(R.id.personal_sex);
		mPersonalSex.setOnClickListener(this);
		RelativeLayout mPersonalIcon = (RelativeLayout) findViewById(R.id.personal_icon);
		mPersonalIcon.setOnClickListener(this);
		mPersonDrop.setOnClickListener(this);

		mPersonname.setText(ZenvetiaCommonConfig.getInstance().getUserName());
		mPersonnick.setText(ZenvetiaCommonConfig.getInstance().getNickName());
		mPersonsex.setText(ZenvetiaCommonConfig.getInstance().getSex());
		mPersonTel.setText(ZenvetiaCommonConfig.getInstance().getPhoneNum());
		// The city is null-checked before getName() is called on it, so a user without a city
		// leaves the field as laid out.
		if (ZenvetiaCommonConfig.getInstance().getCity() != null) {
			mPersonCity.setText(ZenvetiaCommonConfig.getInstance().getCity()
					.getName());
		}
		// UploadImage.readBitmap fills the avatar view from its own stored image, not from the
		// config.
		UploadImage.readBitmap(mPersonIcon);
		mPersonCarType.setText(ZenvetiaCommonConfig.getInstance().getCarType());
		mPersonProgress.setText(ZenvetiaCommonConfig.getInstance().getProgress());
	}

	// ToolBar的初始化
	private void initToolbar() {
		// The sort label and the divider are hidden. toolbar_image is the back control, and
		// onClick also saves the profile there.
		TextView mIndexToolbarAddress = (TextView) findViewById(R.id.index_coachactivity_sort);
		LinearLayout mToolbarImage = (LinearLayout) findViewById(R.id.toolbar_image);
		TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
		View divider = findViewById(R.id.divider);
		toolbarTitle.setText("编辑资料");
		mToolbarImage.setOnClickListener(this);
		mIndexToolbarAddress.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PersonalInfoActivity.REQUEST_IMAGE) {
			if (resultCode == RESULT_OK) {
				mSelectPath = data
						.getStringArrayListExtra("select_result");
				// Only the first path is used; the picker was started with a limit of one.
				file = new File(mSelectPath.get(0));
				if (file.exists()) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					// 判断是否压缩图片
					if ((file.length() / 1024.0) < 200)
						options.inSampleSize = 2;
					else
						options.inSampleSize = 3;
					Bitmap bitmap = BitmapFactory.decodeFile(mSelectPath.get(0),
							options);
					Log.e("TAG", bitmap.getWidth() + "*" + bitmap.getHeight());
					startImageZoom(Uri.fromFile(file));
				}
			}
		} else if (requestCode == CROP_REQIEST_CODE && resultCode == RESULT_OK && data != null
				&& data.getParcelableExtra("data") != null) {
			// A cancelled crop, or one that returns no inline bitmap, leaves the avatar as it was.
			// Needs "return-data" true from startImageZoom; the cropped bitmap comes back in the
			// "data" extra.
			Bitmap bitmap = data.getExtras().getParcelable("data");
			// Saved locally and shown at once, before the upload finishes.
			UploadImage.saveBitmap(bitmap);
			Log.e("TAG裁剪后图片大小", bitmap.getWidth() + "" + bitmap.getHeight());
			mPersonIcon.setImageBitmap(bitmap);
			UploadImage.uploadImageUseBitmap(bitmap, this,
					new UploadImage.UploadAvatarFinishCallBack() {
						@Override
						public void FinishCallBack() {
							// Setting the flag first makes PersonalInfoPost send even when name,
							// nickname and sex are unchanged.
							avatarUnchanged = false;
							PersonalInfoPost();
						}
					});
		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	private void startImageZoom(Uri uri) {
		// Asks for a square crop (aspect 1:1) scaled to 200x200. The result comes back under
		// CROP_REQIEST_CODE.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_REQIEST_CODE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_image:
			// Sends the profile if anything changed, then returns the trimmed name to the caller
			// under USER_NAME and closes the screen without waiting for the server.
			PersonalInfoPost();
			Intent intent = new Intent();
			intent.putExtra(USER_NAME, mPersonname.getText().toString().trim());

			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.dismiss:
			if (popupwindow != null && popupwindow.isShowing()) {
				popupwindow.dismiss();
				popupwindow = null;
			}
			break;
		case R.id.personal_icon:
			intent = new Intent(this, MultiImageSelectorActivity.class);
			// 是否显示相机
			intent.putExtra("show_camera", true);
			// 可以选择的最大数量
			intent.putExtra("max_select_count", 1);
			// 选择模式（单选）
			intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
			// After a first pick, the picker opens with that image already selected.
			if (mSelectPath != null) {
				intent.putExtra("default_list",
						mSelectPath);
			}
			startActivityForResult(intent, REQUEST_IMAGE);
			break;
		case R.id.personal_sex:
			LogUtils.e("点击了姓别选择");
			// Choosing an item only changes the label. The new sex is sent later by
			// PersonalInfoPost, which compares the label with the config.
			mDialog = new AlertDialog.Builder(this).setTitle("性别选项")
					.setIcon(R.drawable.touxiang)
					.setItems(sexOptions, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 用户点击的是哪一个：which
							mPersonsex.setText(sexOptions[which]);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			mDialog.show();
			break;
		case R.id.person_drop:
			// Clears the login id in both the "config" preferences and the in-memory config, and the
			// in-memory student id and names, before opening the login screen.
			MyBaseApplication.getInstance().exit();
			// commit() writes synchronously, so the id is cleared before LoginActivity starts.
			SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("oId", null);
			editor.commit();
			ZenvetiaCommonConfig.getInstance().setOId(null);
			ZenvetiaCommonConfig.getInstance().setSignupStudentId(null);
			ZenvetiaCommonConfig.getInstance().setUserName(null);
			ZenvetiaCommonConfig.getInstance().setNickName(null);
			startActivity(new Intent(this, LoginActivity.class));
			break;
		}
	}

	String[] sexOptions = new String[] { "男", "女" };

	public static final String USER_NAME = "";

	/**
	 * Trims the three text fields and posts them only if one differs from the config or a new
	 * avatar was uploaded. The avatar is not in the request map; its URL comes back in the reply.
	 * On success the reply values are written to the preferences and the config inside a Runnable
	 * handed to UIUtils.post.
	 */
	private void PersonalInfoPost() {
		String userName = mPersonname.getText().toString().trim();
		String nickName = mPersonnick.getText().toString().trim();
		String sex = mPersonsex.getText().toString().trim();
		// Compares against the values last stored in the config, so leaving without edits sends
		// nothing.
		if (!ZenvetiaCommonConfig.getInstance().getUserName().equals(userName)
				|| !ZenvetiaCommonConfig.getInstance().getNickName().equals(nickName)
				|| !ZenvetiaCommonConfig.getInstance().getSex().equals(sex)
				|| !avatarUnchanged) {
			Map<String, String> map = new HashMap<>();
			// The user is identified by the login id held in the config.
			map.put("userId", ZenvetiaCommonConfig.getInstance().getOId());
			map.put("userName", userName);
			map.put("nickName", nickName);
			map.put("sex", sex);
			String methodUrl = "/appManagement/updateBaseMessage";
			CommonResponseListener<EditInfoReturnObject> listener = new CommonResponseListener<EditInfoReturnObject>() {
				@Override
				protected void processReturnObject(final EditInfoReturnObject result) {
					UIUtils.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(UIUtils.getContext(), "保存信息发送成功",
									Toast.LENGTH_SHORT).show();
							// 本地保存
							sharedPreferences = getSharedPreferences("config",
									Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPreferences.edit();
							// 存储用户昵称
							editor.putString("nickName",
									result.getReturnObject().getNickname());
							// 存储用户名
							editor.putString("userName", result
									.getReturnObject().getUsername());
							// 存储用户性别
							editor.putString("sex", result
									.getReturnObject().getSex());
							// 存储用户头像
							editor.putString("avatar", result
									.getReturnObject().getUseravatarurl());
							// The preferences are committed before the config setters run, so both
							// hold the same reply values.
							editor.commit();
							ZenvetiaCommonConfig.getInstance().setNickName(
									result.getReturnObject().getNickname());
							ZenvetiaCommonConfig.getInstance().setUserName(
									result.getReturnObject().getUsername());
							ZenvetiaCommonConfig.getInstance().setSex(
									result.getReturnObject().getSex());
							ZenvetiaCommonConfig.getInstance().setUserAvatarURL(
									result.getReturnObject().getUseravatarurl());
						}
					});
				}
			};
			HttpUtil.executePost(methodUrl, map, false, EditInfoReturnObject.class, listener);
		}
	}
}
