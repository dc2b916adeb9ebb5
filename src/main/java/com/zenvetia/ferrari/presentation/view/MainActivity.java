/*
 * Hosts four tab fragments under a FragmentTabHost, plus a toolbar whose title shows a city and a
 * left drawer menu. onCreate first restores the saved login from the "config" preferences into the
 * ZenvetiaCommonConfig singleton, then builds the views. Building in that order lets the drawer
 * header show name, phone and avatar when an oId exists. It then records the screen size in
 * UIUtils and starts location. Both the located city and a city picked in CityActivity set the
 * title and fire the registered ILocationForSaleCallBack. Drawer rows open further screens, and
 * onDestroy unregisters the SDK receiver and cancels queued HttpUtil requests.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.MyMessageReturnObject;
import com.zenvetia.ferrari.presentation.einterface.ILocationForSaleCallBack;
import com.zenvetia.ferrari.presentation.fragment.ExamFragment;
import com.zenvetia.ferrari.presentation.fragment.FriendFragment;
import com.zenvetia.ferrari.presentation.fragment.IndexFragment;
import com.zenvetia.ferrari.presentation.fragment.StudyFragment;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.manager.MyBaseApplication;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.MapLocation;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.utils.UploadImage;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    private FragmentTabHost tabHost;     //底部导航
    private TextView mToolbartitle;      //toolbar标题
    private ImageView mImgOnRight;         //toolbar右上角图像，点击进入发布页面


    //常量：请求码
    public static final int REQUEST_CITY = 0;   //启动城市列表activity的requestcode=0
    public static final int REQUEST_EDITINFO = 1; //启动修改资料activity的requestcode = 1

    private CircleImageView circleImageView;    //侧滑菜单的头像
    private TextView mMyName;   //侧滑菜单的姓名
    private TextView mMyNumber; //侧滑菜单的号码
    /**
     * Has the same id as the click target that opens the drawer in onClick (R.id.toolbar_image).
     */
    private CircleImageView mImage;//toolbar的头像


    //声明碎片页面
    private Class fragmentArray[] = {
            IndexFragment.class, FriendFragment.class, ExamFragment.class, StudyFragment.class};

    //底部导航图标
    private int imageviewArray[] = {R.drawable.tab_index_btn, R.drawable.tab_friend_btn, R.drawable.tab_exam_btn,
            R.drawable.tab_study_btn};

    //底部导航文字
    private String textviewArray[] = {"首页", "圈子", "理论考试", "学车攻略"};

    //侧滑item内容
    private int[] mLeftContent = {R.string.left_order, R.string.left_info, R.string.left_coach, R.string.left_tuijian,
            R.string.left_tousu, R.string.left_yijian, R.string.left_aboutus};

    //侧滑item图像
    private Integer[] mLeftimage = {R.drawable.leftitem1, R.drawable.leftitem2, R.drawable.leftitem3, R.drawable.leftitem4, R.drawable.leftitem5, R.drawable.leftitem6, R.drawable.leftitem7};

    //侧面的listview
    private ListView mListView;
    //toolbar的标题
    private TextView mTitle;

    //侧滑菜单DrawLout
    private DrawerLayout mDraweLayout;

    //理论考试发送给个人中心的信息类
    private MyMessageReturnObject examMessage;
    //实际考试发送给个人中心的信息类
    private MyMessageReturnObject practiceMessage;


    //SDK key验证
    private static final String LTAG = MainActivity.class.getSimpleName();
    /**
     * Registered in firstLocation and unregistered in onDestroy. That unregisterReceiver call
     * needs this registration to have happened first, or the framework throws.
     */
    private SDKReceiver mReceiver;

    public static boolean tog = true;

    //定位完成后的回调
    public ILocationForSaleCallBack callBack;

    /**
     * A fragment registers here to be told when the city changes. Only one listener is held, so a
     * later call replaces the earlier one, and passing null stops notifications.
     */
    public void setCallBack(ILocationForSaleCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before initView, which reads the singleton's oId to decide whether to fill the
        // drawer header.
        readUserInfo();
        initView();
        screenSize();
        //首次定位
        firstLocation();
        // Logs the VM's maximum heap in whole megabytes. For example, 268435456 bytes / 1024 /
        // 1024 = 256.
        LogUtils.e(Runtime.getRuntime().maxMemory() / 1024 / 1024 + "运行时内存");
    }


    /**
     * 定位
     */
    private void firstLocation() {
        //首次定位城市 验证
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check ok"); //验证通过
        iFilter.addAction("permission check error");//验证失败
        iFilter.addAction("network error");//网络故障
        mReceiver = new SDKReceiver();
        // Registration comes before startLocation, so broadcasts of these actions are already
        // received once location begins.
        registerReceiver(mReceiver, iFilter);

        MapLocation mapLocation = new MapLocation(this);
        mapLocation.startLocation(new MapLocation.ILocationCallback() {
            @Override
            public void processCity(String cityName) {
                // The city written here is what onClick later passes to CityActivity as the
                // current city.
                mToolbartitle.setText(cityName);
                //如果有碎片注册过这个接口，要接口回调重新加载数据。
                if (callBack != null) {
                    callBack.callBack();
                }
            }
        });
    }

    /**
     * 用来显示和隐藏右上角的发布按钮
     *
     * @param isImgOnRightVisible
     */
    public void publishTalk(boolean isImgOnRightVisible) {
        // Showing the button attaches a fresh click listener on every call. Hiding it returns
        // early and leaves any earlier listener on the now-gone view.
        if (isImgOnRightVisible) {
            mImgOnRight.setVisibility(View.VISIBLE);
        } else {
            mImgOnRight.setVisibility(View.GONE);
            return;
        }

        mImgOnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PublishTalkActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化fragmenttabhost
     */
    private void initView() {

        //初始化Toolbar上的textview
        mToolbartitle = (TextView) findViewById(R.id.toolbar_title);
        mImgOnRight = (ImageView) findViewById(R.id.toolbar_imgonright);
        // Tapping the title opens the city list; see onClick.
        mToolbartitle.setOnClickListener(this);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        // setup must come before any addTab call. Tab fragments are placed into
        // R.id.realtabcontent.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // Looks up the same toolbar_title view as mToolbartitle, so both fields refer to one
        // TextView.
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mImage = (CircleImageView) findViewById(R.id.toolbar_image);
        mListView = (ListView) findViewById(R.id.left_drawer);

        // Tapping the toolbar avatar opens the drawer.
        mImage.setOnClickListener(this);

        //初始化DrawerLayout
        mDraweLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        //初始化header
        View headerView = View.inflate(getApplicationContext(), R.layout.leftitemheader, null);
        //初始化header里面的view
        LinearLayout headerInfo = (LinearLayout) headerView.findViewById(R.id.header_info);   //设置线性布局保证点击头部区域
        circleImageView = (CircleImageView) headerView.findViewById(R.id.profile_image);
        mMyNumber = (TextView) headerView.findViewById(R.id.left_number);
        mMyName = (TextView) headerView.findViewById(R.id.left_name);

        //添加监听事件
        headerInfo.setOnClickListener(this);

        //添加header部分
        mListView.addHeaderView(headerView);

        //初始化ListView
        mListView.setAdapter(new LeftBaseAdapter());

        // Row positions count the header as position 0; see MyItemClickLinser.
        mListView.setOnItemClickListener(new MyItemClickLinser());

        //防止返回SharedPreferences为null
        if (ZenvetiaCommonConfig.getInstance().getOId() != null) {
            // Filled only when an oId is set, either restored by readUserInfo or set by a login
            // earlier in this process. Otherwise the header keeps the layout's own content.
            mMyName.setText(ZenvetiaCommonConfig.getInstance().getUserName());
            mMyNumber.setText(ZenvetiaCommonConfig.getInstance().getPhoneNum());
            UploadImage.readBitmap(circleImageView);
            UploadImage.readBitmap(mImage);
        }

        //删除底部导航分割线
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Applied only above API level 10 (Gingerbread MR1), since LinearLayout's divider
            // setting exists only from API 11.
            tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }

        //给tabhost添加内容
        for (int i = 0; i < fragmentArray.length; i++) {
            // Tab i uses textviewArray[i] as both tag and label, imageviewArray[i] as icon and
            // fragmentArray[i] as content, so the three arrays must keep the same length and
            // order. For example, i = 2 pairs the third label with tab_exam_btn and ExamFragment.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(textviewArray[i]).setIndicator(getTabItemView(i, layoutInflater));

            tabHost.addTab(tabSpec, fragmentArray[i], null);

        }


        mDraweLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * 读取SharedPerences
     */
    private void readUserInfo() {

        // This is the same file that LoginActivity.loginPost writes.
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        String oId = sharedPreferences.getString("oId", null);
        // oId is the logged-in marker. Without it nothing is copied, and the singleton keeps
        // whatever it already holds.
        if (oId != null) {
            // Any missing key comes back as null and is stored in the singleton as null.
            String phone = sharedPreferences.getString("phone", null);
            String nickName = sharedPreferences.getString("nickName", null);
            String userName = sharedPreferences.getString("userName", null);
            String sex = sharedPreferences.getString("sex", null);
            String carType = sharedPreferences.getString("carType", null);
            String progress = sharedPreferences.getString("progress", null);
            String studentId = sharedPreferences.getString("studentId", null);
            String avatar = sharedPreferences.getString("avatar", null);
            ZenvetiaCommonConfig.getInstance().setNickName(nickName);
            ZenvetiaCommonConfig.getInstance().setPhoneNum(phone);
            ZenvetiaCommonConfig.getInstance().setUserName(userName);
            ZenvetiaCommonConfig.getInstance().setSex(sex);
            ZenvetiaCommonConfig.getInstance().setOId(oId);
            ZenvetiaCommonConfig.getInstance().setProgress(progress);
            ZenvetiaCommonConfig.getInstance().setCarType(carType);
            ZenvetiaCommonConfig.getInstance().setSignupStudentId(studentId);
            ZenvetiaCommonConfig.getInstance().setUserAvatarURL(avatar);
        }

    }

    /**
     * 给每个tab按钮设置图标和文字
     *
     * @param index
     * @return
     */
    private View getTabItemView(int index, LayoutInflater layoutInflater) {
        // Inflating with a null parent means the inflater applies no layout params from the root
        // of tab_item_view.
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(imageviewArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(textviewArray[index]);

        return view;
    }

    /**
     * toolbar上控件的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_title:
                Intent intent = new Intent(this, CityActivity.class);
                //把mToolbartitle的城市名传递过去
                String city = mToolbartitle.getText().toString().trim();
                // Passes the title's current city to CityActivity under the "city" key.
                intent.putExtra("city", city);

                // The picked city comes back through onActivityResult with REQUEST_CITY.
                startActivityForResult(intent, REQUEST_CITY);
                break;

            //打开侧滑按钮
            case R.id.toolbar_image:    //toolbar头像
                mDraweLayout.openDrawer(Gravity.LEFT);
                break;

            //点击跳转到编辑个人资料界面
            case R.id.header_info:
                LogUtils.e("编辑信息");
                // A null oId means no login has been restored or performed, so the header leads to
                // LoginActivity instead of the profile. Only the profile path waits for a result.
                if (ZenvetiaCommonConfig.getInstance().getOId() == null) {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, PersonalInfoActivity.class);
                    startActivityForResult(intent1, REQUEST_EDITINFO);
                }
                break;
        }

    }

    /**
     * 处理修改资料和城市列表返回的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理修改资料后返回的信息
        if (requestCode == REQUEST_EDITINFO && resultCode == RESULT_OK) {
            mMyName.setText(data.getStringExtra(""));
            // After a profile edit, both avatar views are reloaded.
            UploadImage.readBitmap(circleImageView);
            UploadImage.readBitmap(mImage);
        }
        //         处理城市列表Activity返回的结果，改变Toolbar的标题显示
        else if (requestCode == REQUEST_CITY && data != null) {
            // Unlike the profile branch, this branch ignores resultCode and runs for any result
            // that carries data.
            String city = data.getStringExtra("city");
            mToolbartitle.setText(city);
            //首页重新加载所选城市的数据
            if (callBack != null) {
                callBack.callBack();
            }
        }

    }

    /**
     * 存储屏幕宽和高
     */
    private void screenSize() {
        //测量辅助类
        DisplayMetrics dm = new DisplayMetrics();

        //取得窗口属性
        dm = getResources().getDisplayMetrics();

        //窗口宽度
        UIUtils.screenWidth = dm.widthPixels;

        //窗口高度
        UIUtils.screenHeight = dm.heightPixels;
    }

    /**
     * 自定义baseAdapter
     */
    private class LeftBaseAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The row count follows mLeftimage, which has 7 entries. mLeftContent needs at least
            // as many, because getView indexes both arrays by position.
            return mLeftimage.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a new row on every call and ignores convertView. position runs from 0 to 6
         * within the seven rows, because ListView adds the header outside this adapter.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //填充一个view对象
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.left_layout, null);
            //根据id查找控件
            ImageView mImage = (ImageView) relativeLayout.findViewById(R.id.item_icon);
            TextView mContent = (TextView) relativeLayout.findViewById(R.id.item_content);
            //设置值
            mImage.setImageResource(mLeftimage[position]);

            mContent.setText(mLeftContent[position]);

            return relativeLayout;
        }
    }

    public  TextView getmMyName() {
        return mMyName;
    }

    public  TextView getmTitle() {
        // Returns the same TextView as mToolbartitle; both are set in initView from toolbar_title.
        return mTitle;
    }

    public class SDKReceiver extends BroadcastReceiver {
        private String action;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than the two error strings, including "permission check ok", is
            // logged as success.
            action = intent.getAction();
            Log.d(LTAG, "action: " + action);
            if (action.equals("network error")) {
                LogUtils.e("当前无网路连接");
            } else if (action.equals("permission check error")) {
                LogUtils.e("key值检验失败");
            } else {
                LogUtils.e("key检验成功");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in firstLocation.
        unregisterReceiver(mReceiver);
        // Cancels every request tagged HttpUtil.TAG on the application's shared queue, so
        // cancelled requests deliver no responses.
        MyBaseApplication.getQueue().cancelAll(HttpUtil.TAG);
    }


    private class MyItemClickLinser implements AdapterView.OnItemClickListener {
        /**
         * Position 0 is the header and matches no case here; taps on the header's info area are
         * handled by headerInfo's listener in onClick.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position 0 是header，item从1开始
            switch (position) {
                case 1:
                    //  我的订单
                    Intent intent1 = new Intent(MainActivity.this, OrderActivity.class);
                    startActivity(intent1);
                    break;
                case 2:
                    //  我的信息
                    Intent intent = new Intent(MainActivity.this, MyInfoActivity.class);
                    // position - 1 converts the list position to the mLeftContent index. For
                    // position 2 this is index 1, the left_info string resource id, sent as an int
                    // extra.
                    int text = mLeftContent[position - 1];
                    intent.putExtra("item", text);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("examMessage", examMessage);
                    bundle.putSerializable("practiceNessage", practiceMessage);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 3:
                    //  我的教练
                    if (!TextUtils.isEmpty(ZenvetiaCommonConfig.getInstance().getSignupStudentId())) {
                        Intent intent3 = new Intent(MainActivity.this, MyCoachInfoActivity.class);
                        startActivity(intent3);
                    } else {
                        Toast.makeText(UIUtils.getContext(), "您不是报名学员", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 4:
                    //  推荐
                    Intent intent4 = new Intent(MainActivity.this, RecommendActivity.class);
                    // Sends the name currently shown in the drawer header rather than the
                    // singleton's value.
                    String name = mMyName.getText().toString().trim();
                    intent4.putExtra("myname", name);
                    startActivity(intent4);
                    break;
                case 5:
                    //  投诉
                    Intent intent5 = new Intent(MainActivity.this, ComplaintActivity.class);
                    startActivity(intent5);
                    break;
                case 6:
                    //  意见反馈
                    Intent intent6 = new Intent(MainActivity.this, OpinionActivity.class);
                    startActivity(intent6);
                    break;
                case 7:
                    //  关于我们
                    Intent intent7 = new Intent(MainActivity.this, AboutOursActivity.class);
                    startActivity(intent7);
                    break;
            }
        }
    }
}
