/*
 * Shows the about screen with the customer-service number from CommonConstants.PHONE_NUMBER. It
 * also sets up the shared toolbar with a title, a hidden sort label and divider, and a back area
 * that finishes the activity.
 */
package com.zenvetia.ferrari.presentation.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonConstants;

/**
 * 关于我们：应用名称和客服电话
 */
public class AboutOursActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutours);
        // Must run after setContentView, since findViewById only finds views of the inflated
        // layout.
        toolbarInit();

        TextView phone = (TextView) findViewById(R.id.about_phone);
        phone.setText("客服电话：" + CommonConstants.PHONE_NUMBER);
    }

    private void toolbarInit() {
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        View divider = findViewById(R.id.divider);
        toolbarTitle.setText("关于我们");
        back.setOnClickListener(this);
        // The sort label and divider belong to the shared toolbar ids used on other screens too,
        // and this screen hides both.
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so no other id arrives here.
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }
}
