/*
 * Shows the recommendation screen with the current user's avatar and a greeting built from the
 * user name. The toolbar image closes the screen, and the share text only shows a toast.
 */
package com.zenvetia.ferrari.presentation.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.utils.UploadImage;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {
	private CircleImageView mAvaterIv;
	private TextView mNameTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommendactivity);
		ImageView toolbarimage = (ImageView) findViewById(R.id.toolbar_image);
		TextView share = (TextView) findViewById(R.id.recommend_share);
		mNameTv = (TextView) findViewById(R.id.recommend_name);
		// CircleImageView is a third-party ImageView that draws its image as a circle; readBitmap
		// fills it below.
		mAvaterIv = (CircleImageView) findViewById(R.id.user_image);
		// The name comes from the shared config singleton, prefixed with "我是"; nobody logged in shows none.
		String name = ZenvetiaCommonConfig.getInstance().getUserName();
		mNameTv.setText(name == null ? "" : "我是" + name);
		// 读取头像
		UploadImage.readBitmap(mAvaterIv);

		toolbarimage.setOnClickListener(this);
		share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the toolbar image and share text get this listener, so these two cases cover every
		// click.
		switch (v.getId()) {
		case R.id.toolbar_image:
			finish();
			break;
		case R.id.recommend_share:
			UIUtils.showToastBug("分享功能请稍后");
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
