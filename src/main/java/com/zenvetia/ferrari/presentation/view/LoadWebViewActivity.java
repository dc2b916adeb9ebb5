/*
 * Shows one web page whose address and toolbar title arrive in the "url" and "title" extras.
 * onCreate sets up the toolbar first, then hands the address, the WebView and the progress bar to
 * LoadWebview, which does the loading. The back area finishes the activity.
 */
package com.zenvetia.ferrari.presentation.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.LoadWebview;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

public class LoadWebViewActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadwebview);
        WebView webView = (WebView) findViewById(R.id.webview);
        ProgressBar progressbar = (ProgressBar) findViewById(R.id.myProgressBar);
        // The intent must carry extras with both keys; getExtras returns null when it has none.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        toolbarInit(title);
        LoadWebview.loadWebview(bundle.getString("url"), webView, progressbar);


    }

    private void toolbarInit(String title) {
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        View divider = findViewById(R.id.divider);
        divider.setVisibility(View.GONE);
        toolbarTitle.setText(title);
        back.setOnClickListener(this);
        sortTv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            // This case only shows a toast.
            case R.id.publish:
                Toast.makeText(UIUtils.getContext(), "分享", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
