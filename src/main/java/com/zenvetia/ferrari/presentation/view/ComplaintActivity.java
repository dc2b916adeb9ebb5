/*
 * Handles a complaint form. The commit button reads both fields trimmed and shows a toast if
 * either is empty. It shows another toast if ZenvetiaCommonConfig has no signup student id.
 * Otherwise it posts the student id, the fixed type "COMPLAINT_A" and the content to the
 * add-complaint path, and then finishes the activity. The server's message comes back as a toast
 * from the response listener.
 */
package com.zenvetia.ferrari.presentation.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

/**
 * Complaint form for a signed-up student: a name and a content must both be filled in, and the
 * content is posted as a complaint.
 */
public class ComplaintActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The name is checked for emptiness only and is not among the posted params.
     */
    private TextView name;
    private TextView content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commplainactivity);
        name =(TextView)findViewById(R.id.commplain_name);
        content = (TextView)findViewById(R.id.commplain_content);
        Button button = (Button)findViewById(R.id.commplain_commit);
        button.setOnClickListener(this);
        toolbarinit();

    }

    /**
     * Sets the title, wires back to finish, and hides the sort label and divider from the shared
     * toolbar layout.
     */
    private void toolbarinit(){
        TextView sortTv = (TextView)findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout)findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView)findViewById(R.id.toolbar_title);
        View view = findViewById(R.id.divider);
        toolbarTitle.setText("学车投诉");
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
            case R.id.commplain_commit:
                commplainCommit();
                break;
            default:
                break;
        }
    }

    private void commplainCommit(){
        // Trimming means a field that holds only whitespace counts as empty.
        String cptName = name.getText().toString().trim();
        String cptContent = content.getText().toString().trim();
        if(TextUtils.isEmpty(cptName)||TextUtils.isEmpty(cptContent)){
            Toast.makeText(UIUtils.getContext(),"输入内容不能为空",Toast.LENGTH_SHORT).show();
        }else{
            //调用投诉讯接口
            if(ZenvetiaCommonConfig.getInstance().getSignupStudentId()==null || ZenvetiaCommonConfig.getInstance().getSignupStudentId().isEmpty()){
                // Reached when the signup student id is null or empty; no request is made.
                Toast.makeText(UIUtils.getContext(),"您不是报名学员，不能提交投诉",Toast.LENGTH_SHORT).show();
            }else{
                Map<String, String> params = new HashMap<>();
                params.put("studentId",ZenvetiaCommonConfig.getInstance().getSignupStudentId());
                // The complaint type is always "COMPLAINT_A", and the content is sent under the
                // key "instruction".
                params.put("complaintType","COMPLAINT_A");
                params.put("instruction",cptContent);
                // String.format with no arguments returns the path unchanged.
                final String url = String.format("/v20/serviceManagement/addComplaint");
                final CommonResponseListener<ComplaintReturnObject> commonResponseListener = new CommonResponseListener<ComplaintReturnObject>(){
                    @Override
                    protected void processReturnObject(final ComplaintReturnObject result) {
                        // The message from the response is shown as a toast through runnables
                        // passed to UIUtils.post.
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                UIUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(UIUtils.getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                };
                HttpUtil.executePost(url,params,false,ComplaintReturnObject.class,commonResponseListener);
                // Closes once the complaint is sent; a refused one keeps its text on screen.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
