/*
 * Implements phone-number login with an SMS code: the user enters a mobile number, requests a
 * code, then submits the number and code to the server. sendMessage writes the trimmed number into
 * the ZenvetiaCommonConfig singleton, starts a 60-second CountTimer on the send button, and stores
 * the server's code in icode. loginPost compares the typed code with icode and then posts it. On
 * success, the user fields (with defaults where missing) go both to the singleton and to the
 * private "config" preferences. The screen is then replaced by EditInfoActivity or MainActivity,
 * depending on the server's completeness flag.
 */
package com.zenvetia.ferrari.presentation.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.LoginReturnObject;
import com.zenvetia.ferrari.presentation.bean.MessageReturnObject;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.CountTimer;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.JudgeNum;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

//   登录界面

public class LoginActivity extends Activity implements View.OnClickListener {

    private EditText mLoginPhone;
    private EditText mLoginIcode;
    private Button mLoginSendIcode;
    /**
     * Holds the code from the last successful smsValidate response. It stays null until a response
     * arrives; while null, loginPost skips the local comparison and sends whatever code was typed.
     */
    private String icode;     //定义一个全局变量接收验证码

    public SharedPreferences sharedPreferences;
    //定义60秒时间倒计时
    private CountTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same file name and mode as MainActivity.readUserInfo, so the keys written in
        // loginPost are found there on the next start.
        sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        // Must run before toolbarinit and initView, because their findViewById calls only find
        // views in the layout set here.
        setContentView(R.layout.activity_login);
        //初始化toolbar
        toolbarinit();
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mLoginPhone = (EditText) findViewById(R.id.login_phonenum);
        mLoginIcode = (EditText) findViewById(R.id.login_icode);
        mLoginSendIcode = (Button) findViewById(R.id.login_sendicode);
        // Only the button's click listener is needed, so the button itself is kept local. Both
        // buttons route to this activity's onClick.
        Button mLoginPost = (Button) findViewById(R.id.Login__post);

        mLoginSendIcode.setOnClickListener(this);
        mLoginPost.setOnClickListener(this);

        //定义60秒时间倒计时 参数1是时间 参数2是多少秒运行一次 参数3是倒计时控制的控件
        timer = new CountTimer(60000, 1000, mLoginSendIcode);

    }

    private Boolean flag = true;

    /**
     * 初始化toolbar
     */
    private void toolbarinit() {
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);  //右上角显示排序
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);  //显示头像
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);     //每个activity的标题
        View view = findViewById(R.id.divider);      //toolbar底部下划线

        //更改toolbar  样式
        toolbarTitle.setText("登录");
        // Hides the avatar area, the sort label and the bottom divider, so this screen's toolbar
        // shows only the title text.
        back.setVisibility(View.GONE);
        sortTv.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }


    //   点击事件
    @Override
    public void onClick(View v) {
        // Dispatches by view id. Any id other than the two buttons does nothing.
        switch (v.getId()) {
            case R.id.login_sendicode:    //发送验证码，手机号有效时按钮变为不可用状态开始倒计时
                sendMessage();

                break;
            case R.id.Login__post:
                loginPost();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendMessage() {
        //获取输入的手机号
        ZenvetiaCommonConfig.getInstance().setPhoneNum(mLoginPhone.getText().toString().trim());

        //判断输入的手机号是否有效
        if (JudgeNum.isMobileNum(ZenvetiaCommonConfig.getInstance().getPhoneNum())) {
            // The countdown starts before the request is sent, so it runs whether or not the SMS
            // request succeeds.
            timer.start();
            //设置请求数据
            Map<String, String> params = new HashMap<>();
            // The singleton's phone number was already overwritten with the trimmed field text
            // before validation. Even a rejected number therefore replaces any earlier value
            // there.
            params.put("phone", ZenvetiaCommonConfig.getInstance().getPhoneNum());
            String url = "/user/smsValidate";
            // Only the success path is overridden. It stores the returned code in icode, where
            // loginPost compares against it.
            CommonResponseListener<MessageReturnObject> commonResponseListener = new CommonResponseListener<MessageReturnObject>() {
                @Override
                protected void processReturnObject(final MessageReturnObject result) {
                    //接收验证码并提示
                    icode = result.getRandomCode();

                    // The toast is shown through UIUtils.post rather than directly from the
                    // callback, the same way the login callback switches screens.
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "验证码发送成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            };
            //发送获取验证码的请求
            HttpUtil.executePost(url, params, false, MessageReturnObject.class, commonResponseListener);

        } else {
            // An invalid number neither starts the timer nor sends a request.
            Toast.makeText(UIUtils.getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 发送手机号和验证码到服务器验证
     */
    private void loginPost() {
        // Trimming ensures that surrounding spaces neither pass the emptiness check nor reach the
        // server.
        final String phone = mLoginPhone.getText().toString().trim();    //手机用来判断
        final String insertIcode = mLoginIcode.getText().toString().trim();

        // Both fields are required. For example, a valid phone with an empty code shows this toast
        // and sends nothing.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(insertIcode)) {
            Toast.makeText(UIUtils.getContext(), "手机号或验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // A stored code that differs blocks the request and clears the code field. For
            // example, stored "1234" and typed "1243" gives the error toast, while typed "1234"
            // sends the request. If no code has arrived yet, the typed code goes to the server
            // unchecked.
            if (icode != null && !icode.equals(insertIcode)) {
                Toast.makeText(UIUtils.getContext(), "验证码错误，请重新输入", Toast.LENGTH_SHORT).show();
                //         将输入的验证码置空
                mLoginIcode.setText("");
            } else {
                //   设置请求数据
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("inputCode", insertIcode);
                String url = "/appManagement/loginForAndriod";

                //        设置处理回调方法
                CommonResponseListener<LoginReturnObject> commonResponseListener = new CommonResponseListener<LoginReturnObject>() {
                    @Override
                    protected void processReturnObject(final LoginReturnObject result) {

                        //如果服务器返回用户未填写的数据为null 设置默认值
                        String nickName = "e驾陪用户";
                        String userName = "e驾陪用户";
                        String sex = "男";
                        String avatar = "";
                        String progress;
                        String carType;
                        // Nickname, user name and avatar fall back to their defaults when the
                        // server value is null or empty.
                        if (result.getReturnObject().getUser().getNickName() != null && !result.getReturnObject().getUser().getNickName().isEmpty()) {   //如果返回的数据不为空
                            nickName = result.getReturnObject().getUser().getNickName();
                        }
                        if (result.getReturnObject().getUser().getUserName() != null && !result.getReturnObject().getUser().getUserName().isEmpty()) {   //如果返回的数据不为空
                            userName = result.getReturnObject().getUser().getUserName();
                        }
                        if (result.getReturnObject().getUser().getUserAvatarURL() != null && !result.getReturnObject().getUser().getUserAvatarURL().isEmpty()) {   //如果返回的数据不为空
                            avatar = result.getReturnObject().getUser().getUserAvatarURL();
                        }
                        // Unlike the three fields above, sex is replaced only when null, so an
                        // empty string from the server overrides the default.
                        if (result.getReturnObject().getUser().getSex() != null) {
                            sex = result.getReturnObject().getUser().getSex();
                        }
                        // Progress and car type default to empty strings instead of null, so the
                        // values stored below for these two keys are never null.
                        if (result.getReturnObject().getUser().getStudy_PROGRESS() != null) {
                            progress = result.getReturnObject().getUser().getStudy_PROGRESS();
                        } else {
                            progress = "";
                        }
                        if (result.getReturnObject().getUser().getCar_TYPE() != null) {
                            carType = result.getReturnObject().getUser().getCar_TYPE();
                        } else {
                            carType = "";
                        }

                        //将全局变量中的数据保存
                        ZenvetiaCommonConfig.getInstance().setNickName(nickName);
                        // Saves the phone typed when login was submitted, not the one captured
                        // when the code was requested.
                        ZenvetiaCommonConfig.getInstance().setPhoneNum(phone);
                        ZenvetiaCommonConfig.getInstance().setUserName(userName);
                        ZenvetiaCommonConfig.getInstance().setSex(sex);
                        // The oId and the signup student id are copied from the response with no
                        // default applied.
                        ZenvetiaCommonConfig.getInstance().setOId(result.getReturnObject().getUser().getOId());
                        ZenvetiaCommonConfig.getInstance().setUserAvatarURL(avatar);
                        ZenvetiaCommonConfig.getInstance().setProgress(progress);
                        ZenvetiaCommonConfig.getInstance().setCarType(carType);
                        ZenvetiaCommonConfig.getInstance().setSignupStudentId(result.getReturnObject().getUser().getSignupStudentId());

                        //将数据保存到sharedPreferences文件中，下次打开是先读取文件内容
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // These key names must match those read in MainActivity.readUserInfo,
                        // which restores the profile only when "oId" is present.
                        editor.putString("oId", result.getReturnObject().getUser().getOId());
                        editor.putString("phone", phone);
                        editor.putString("nickName", nickName);
                        editor.putString("userName", userName);
                        editor.putString("sex", sex);
                        editor.putString("progress", progress);
                        editor.putString("carType", carType);
                        editor.putString("studentId", result.getReturnObject().getUser().getSignupStudentId());
                        editor.putString("avatar", avatar);
                        // commit writes synchronously, so the file is complete before this
                        // callback moves to the next screen.
                        editor.commit();

                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent;
                                // An incomplete profile (getComplete false) goes to
                                // EditInfoActivity; otherwise MainActivity opens. finish removes
                                // the login screen so Back does not return to it.
                                if (!result.getReturnObject().getComplete()) {
                                    intent = new Intent(LoginActivity.this, EditInfoActivity.class);
                                } else {
                                    intent = new Intent(LoginActivity.this, MainActivity.class);
                                }
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    protected String getErrorMessage(LoginReturnObject result) {
                        // On failure, the server's message field is what CommonResponseListener
                        // receives as the error text.
                        return result.getMessage();
                    }
                };

                HttpUtil.executePost(url, params, false, LoginReturnObject.class, commonResponseListener);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
