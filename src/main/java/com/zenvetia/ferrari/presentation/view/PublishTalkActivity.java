/*
 * Composes a forum topic from text, exactly one of five tags and up to nine images. The draft text
 * is kept in the config: it is stored in onPause and restored in onResume. Publishing first checks
 * for a login id, content and a tag, then shows a loading dialog. With no images it posts at once.
 * Otherwise it uploads each image through UploadImage, whose shared uploadedUrls list gathers the
 * URLs, and posts once the list is as long as the selection. publishTalk builds the request
 * parameters, and every reply path dismisses the dialog.
 */
package com.zenvetia.ferrari.presentation.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.adapter.ImagePublishAdapter;
import com.zenvetia.ferrari.presentation.bean.DiscuzResultEntity;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.DiscuzCommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.utils.UploadImage;
import com.zenvetia.ferrari.presentation.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 发布话题页面
 */
public class PublishTalkActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView mContentText;
	private String mContent;
	/**
	 * 话题标签
	 */
	private TextView tc, ns, sjz, xy, qs;
	/**
	 * 是否点击此标签
	 */
	private boolean isTc = false, isNs = false, isSjz = false, isXy = false,
			isQs = false;
	/**
	 * Reused for every publish attempt. "oId" is put once in onCreate, and the other keys are
	 * overwritten on each call.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	/**
	 * Code of the selected tag. It is null before any tap and "" after a tag is deselected; both
	 * count as no tag.
	 */
	private String mTags;
	private String oId;
	private MyGridView mGridView;
	private static final int REQUEST_IMAGE = 1;

	/**
	 * The adapter gets this same list instance. It is therefore changed in place (clear/addAll)
	 * and never reassigned, so the grid keeps showing it.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<String>();
	private ImagePublishAdapter adapter;
	// 正在发布状态的标识
	private boolean isPublishing = false;
	/**
	 * Created anew by getDialog on each publish; the reply callbacks dismiss it.
	 */
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publishtalk);
		toolbarInit();
		initView();
		// Read once at creation; the publish check uses this copy.
		oId = ZenvetiaCommonConfig.getInstance().getOId();
		params.put("oId", oId);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		mContentText = (TextView) this.findViewById(R.id.mytopic_content);
		tc = (TextView) this.findViewById(R.id.mytopic_tc);
		ns = (TextView) this.findViewById(R.id.mytopic_ns);
		sjz = (TextView) this.findViewById(R.id.mytopic_sjz);
		xy = (TextView) this.findViewById(R.id.mytopic_xy);
		qs = (TextView) this.findViewById(R.id.mytopic_qs);
		mGridView = (MyGridView) this.findViewById(R.id.grv_content);
		tc.setOnClickListener(this);
		ns.setOnClickListener(this);
		sjz.setOnClickListener(this);
		xy.setOnClickListener(this);
		qs.setOnClickListener(this);
		adapter = new ImagePublishAdapter(this, mSelectPath);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only position getMaxPosition() - 1 opens the picker. Taps on other cells do
				// nothing here.
				if (position == adapter.getMaxPosition() - 1) {
					// 去选择图片
					Intent intent = new Intent(PublishTalkActivity.this,
							MultiImageSelectorActivity.class);
					// 是否显示相机
					intent.putExtra(
							"show_camera", true);
					// 可以选择的最大数量
					intent.putExtra(
							"max_select_count", 9);
					// 选择模式（多选）
					intent.putExtra(
							"select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
					// The list is created with the field, so it is always passed, and the picker
					// shows the current selection as chosen.
					if (mSelectPath != null) {
						intent.putExtra(
								"default_list",
								mSelectPath);
					}
					startActivityForResult(intent, REQUEST_IMAGE);
				}
			}
		});
	}

	/**
	 * ToolBar的初始化
	 */
	private void toolbarInit() {
		TextView sortTv = (TextView) this
				.findViewById(R.id.index_coachactivity_sort);
		LinearLayout mToolbarImage = (LinearLayout) this
				.findViewById(R.id.toolbar_image);
		TextView title = (TextView) this.findViewById(R.id.toolbar_title);
		TextView publish = (TextView) this.findViewById(R.id.publish);
		title.setText("发布话题");
		mToolbarImage.setOnClickListener(this);
		sortTv.setVisibility(View.GONE);
		publish.setVisibility(View.VISIBLE);
		publish.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE) {
			if (resultCode == RESULT_OK) {
				// Replaces the contents of the adapter's list and then notifies it, so the grid
				// shows exactly the new selection.
				mSelectPath.clear();
				mSelectPath.addAll(data
						.getStringArrayListExtra("select_result"));

				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从本地获取草稿内容
		mContent = ZenvetiaCommonConfig.getInstance().getmTopicContent();
		if (!TextUtils.isEmpty(mContent)) {
			mContentText.setText(mContent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 将mContentText存储到本地，存储为草稿
		String content = mContentText.getText().toString();
		// An empty field does not overwrite the stored draft.
		if (!TextUtils.isEmpty(content))
			ZenvetiaCommonConfig.getInstance().setmTopicContent(content);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_image:
			finish();
			break;
		case R.id.mytopic_tc:
			// Selecting a tag first calls removeOther, which uses the old mTags to reset the
			// previous button. If tc is selected and ns is tapped, tc is reset, mTags becomes "ns"
			// and ns turns blue, so at most one tag is active. Tapping the selected tag again sets
			// mTags to "" and clears it.
			if (!isTc) {
				removeOther();
				mTags = "tc";
				tc.setBackgroundResource(R.drawable.button_shape_blue);
				isTc = true;
			} else {
				mTags = "";
				tc.setBackgroundResource(R.drawable.button_shape);
				isTc = false;
			}
			break;
		case R.id.mytopic_ns:
			if (!isNs) {
				removeOther();
				mTags = "ns";
				ns.setBackgroundResource(R.drawable.button_shape_blue);
				isNs = true;
			} else {
				mTags = "";
				ns.setBackgroundResource(R.drawable.button_shape);
				isNs = false;
			}
			break;
		case R.id.mytopic_sjz:
			if (!isSjz) {
				removeOther();
				mTags = "sjz";
				sjz.setBackgroundResource(R.drawable.button_shape_blue);
				isSjz = true;
			} else {
				mTags = "";
				sjz.setBackgroundResource(R.drawable.button_shape);
				isSjz = false;
			}
			break;
		case R.id.mytopic_xy:
			if (!isXy) {
				removeOther();
				mTags = "xy";
				xy.setBackgroundResource(R.drawable.button_shape_blue);
				isXy = true;
			} else {
				mTags = "";
				xy.setBackgroundResource(R.drawable.button_shape);
				isXy = false;
			}
			break;
		case R.id.mytopic_qs:
			if (!isQs) {
				removeOther();
				mTags = "qs";
				qs.setBackgroundResource(R.drawable.button_shape_blue);
				isQs = true;
			} else {
				mTags = "";
				qs.setBackgroundResource(R.drawable.button_shape);
				isQs = false;
			}
			break;
		case R.id.publish:
			// Validated trimmed, so text made only of whitespace counts as empty.
			mContent = mContentText.getText().toString().trim();
			if (TextUtils.isEmpty(oId)) {
				Toast.makeText(this, "请登录后再发布圈子", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(mContent)) {
				Toast.makeText(this, "请输入发布的内容", Toast.LENGTH_SHORT).show();
				return;
			}

			if (TextUtils.isEmpty(mTags)) {
				Toast.makeText(this, "请选择发布的话题", Toast.LENGTH_SHORT).show();
				return;
			}
			// Shown before any upload starts; each branch of publishTalk and of its listener
			// dismisses it.
			getDialog();
			// 如果没有图片就可以直接发布了
			if (mSelectPath.size() == 0) {
				publishTalk(null);
			} else {
				// 1.上传图片
				UploadImage.uploadedUrls.clear();
				for (int i = 0; i < mSelectPath.size(); i++) {
					UploadImage.uploadImageUsePath(mSelectPath.get(i), this,
							new UploadImage.UploadImageFinishCallBack() {
								@Override
								public void FinishCallBack(
										List<String> imageUrls) {
									// 如果图片全部上传
									if (imageUrls.size() == mSelectPath.size()) {
										String pictures = imageUrls.toString();
										UploadImage.uploadedUrls.clear();
										publishTalk(pictures);
									}
								}
							});
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 发布
	 * 
	 * @param pictures
	 */
	private void publishTalk(String pictures) {
		LogUtils.e("内容长度为" + mContent.length());
		// The 140-character limit is checked here, after any images were uploaded. Over the limit,
		// only a toast is shown and the dialog is dismissed.
		if (mContent.length() > 140) {
			Toast.makeText(this, "话题最大字数为140", Toast.LENGTH_SHORT).show();
			loadingDialog.dismiss();
		} else {
			// Builds the title from the first three characters. "abcdef" becomes "abc...", while
			// "abc" is sent as is.
			if (mContent.length() > 3)
				params.put("articleTitle", mContent.substring(0, 3) + "...");
			else
				params.put("articleTitle", mContent);
			params.put("articleTags", mTags);
			params.put("articleContent", mContent);
			// "pictures" is only sent when images were uploaded, not left from an earlier publish.
			if (pictures != null)
				params.put("pictures", pictures);
			else
				params.remove("pictures");
			String baseUrl = "/addArticleFromApp";
			DiscuzCommonResponseListener<DiscuzResultEntity> listener = new DiscuzCommonResponseListener<DiscuzResultEntity>() {
				@Override
				protected void processReturnObject(DiscuzResultEntity result) {
					// The result's isSc() flag decides between the success and failure branches.
					boolean isSuccess = result.isSc();
					if (isSuccess) {
						UIUtils.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(UIUtils.getContext(), "发布成功",
										Toast.LENGTH_SHORT).show();
								// Clears the stored draft along with the field, so reopening the
								// screen starts empty.
								ZenvetiaCommonConfig.getInstance().setmTopicContent("");
								// the published text is no draft: onPause keeps a non-empty field
								mContentText.setText("");
								if (loadingDialog != null)
									loadingDialog.dismiss();
								finish();
							}
						});
					} else {
						// 发布失败
						UIUtils.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(UIUtils.getContext(), "发布失败",
										Toast.LENGTH_SHORT).show();
								if (loadingDialog != null)
									loadingDialog.dismiss();
							}
						});
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					UIUtils.post(new Runnable() {
						@Override
						public void run() {
							if (loadingDialog != null)
								loadingDialog.dismiss();
							Toast.makeText(UIUtils.getContext(), "联网失败",
									Toast.LENGTH_SHORT).show();
						}
					});

				}
			};
			HttpUtil.executeDiscuzPost(baseUrl, params, false,
					DiscuzResultEntity.class, listener);
		}
	}

	/**
	 * Builds a cancelable dialog from publish_load_view that fills the screen at 0.5 alpha, stores
	 * it in loadingDialog and shows it.
	 */
	private void getDialog() {
		View v = UIUtils.inflate(R.layout.publish_load_view);

		RelativeLayout layout = (RelativeLayout) v
				.findViewById(R.id.publish_view);
		// 对话框
		loadingDialog = new Dialog(PublishTalkActivity.this,
				R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		Window dialogWindow = loadingDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
		// 宽高适应屏幕
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.alpha = 0.5f; // 透明度
		dialogWindow.setAttributes(lp);
		loadingDialog.show();
	}

	/**
	 * Resets the button and flag named by the current mTags. A null or "" value matches no case
	 * and leaves every tag as it is.
	 */
	private void removeOther() {
		if (mTags != null) {
			switch (mTags) {
			case "tc":
				tc.setBackgroundResource(R.drawable.button_shape);
				isTc = false;
				break;
			case "ns":
				ns.setBackgroundResource(R.drawable.button_shape);
				isNs = false;
				break;
			case "sjz":
				sjz.setBackgroundResource(R.drawable.button_shape);
				isSjz = false;
				break;
			case "xy":
				xy.setBackgroundResource(R.drawable.button_shape);
				isXy = false;
				break;
			case "qs":
				qs.setBackgroundResource(R.drawable.button_shape);
				isQs = false;
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
