/*
 * A static screen whose content comes entirely from the ruleoneactivity layout. The Java side only
 * wires the shared toolbar ids found there, with the back area finishing the activity.
 */
package com.zenvetia.ferrari.presentation.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;

/**
 * 科目一考试规则: static rules page. It only sets the title, hides the sort label and divider, and
 * handles the back image.
 */
public class RuleOneActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ruleoneactivity);
		// These lookups depend on setContentView above, and each id must exist in ruleoneactivity,
		// or the calls below fail on null.
		TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
		LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
		TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
		toolbar_title.setText("科一考规");

		back.setOnClickListener(this);
		View divider = findViewById(R.id.divider);
		sortTv.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Only the back area uses this listener.
		switch (v.getId()) {
			case R.id.toolbar_image:
				finish();
				break;
		}
	}
}
