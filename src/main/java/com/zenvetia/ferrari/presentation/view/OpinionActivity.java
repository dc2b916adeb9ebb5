/*
 * Collects free-text feedback and submits it for the logged-in student. On submit the text is
 * trimmed. Empty input gets a toast, a missing OId opens the login screen, and otherwise the
 * student id and text are POSTed and the screen closes at once. When the server replies, its
 * message is shown as a toast. toolbarinit sets the shared header's title and hides its sort label
 * and divider.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.ComplaintReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class OpinionActivity extends BaseActivity implements View.OnClickListener{

    private EditText content;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opinionactivity);
        content = (EditText) findViewById(R.id.opinion_content);
        button = (Button) findViewById(R.id.opinion_commit);
        button.setOnClickListener(this);
        // The header views come from the shared toolbar layout included by opinionactivity.
        toolbarinit();
    }

    /* 初始化头布局 */
    private void toolbarinit(){
        // This screen has no sorting, so the sort label and divider are hidden.
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        View view = findViewById(R.id.divider);
        toolbarTitle.setText("意见反馈");
        back.setOnClickListener(this);
        sortTv.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.opinion_commit:
                opinionCommit();
                break;
        }
    }

    private void opinionCommit() {

        // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and triggers
        // the empty-input toast.
        String cptContent = content.getText().toString().trim();
        if(TextUtils.isEmpty(cptContent)){
            Toast.makeText(UIUtils.getContext(),"输入内容不能为空", Toast.LENGTH_SHORT).show();
        }else if(ZenvetiaCommonConfig.getInstance().getOId() == null){
            // The form stays open under the login screen, keeping its text.
            startActivity(new Intent(OpinionActivity.this,LoginActivity.class));
        }else{
            // The OId from the shared config is sent as studentId alongside the trimmed text.
            Map<String,String> params = new HashMap<>();
            params.put("studentId", ZenvetiaCommonConfig.getInstance().getOId());
            params.put("content",cptContent);
            // String.format with no arguments returns the path unchanged.
            String url = String.format("/v20/dsAdvice/addAdvice");
            CommonResponseListener commonResponseListener = new CommonResponseListener<ComplaintReturnObject>() {
                @Override
                protected void processReturnObject(final ComplaintReturnObject result) {
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // The toast is shown from a second runnable posted inside the first,
                            // so it appears two posts after the response.
                            UIUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses UIUtils.getContext() rather than the activity, which
                                    // has normally finished by the time the reply arrives.
                                    Toast.makeText(UIUtils.getContext(),result.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    });
                }
            };
            HttpUtil.executePost(url,params,false,ComplaintReturnObject.class,commonResponseListener);
            // The request keeps running after the screen closes.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Only calls the base class; the submitted request is not cancelled here.
        super.onDestroy();
    }
}
