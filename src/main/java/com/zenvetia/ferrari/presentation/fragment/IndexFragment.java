/*
 * Builds the home screen: a header holding a four-page auto-scrolling banner, eight shortcut icons
 * and up to three sale-activity slots is placed above a paging list of nearby schools.
 * onCreateView inflates the views and registers the fragment as MainActivity's callback.
 * onActivityCreated attaches the header and adapter, wires paging and item clicks, starts the
 * banner and requests sale activities. School data goes from an HTTP GET into mSchoolReturnObject,
 * then through SchoolAsyncTask into the list. Both requests go out only while ZenvetiaCommonConfig
 * has a city, and callBack() repeats them once one is set.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.adapter.SchoolAdapter;
import com.zenvetia.ferrari.presentation.bean.NearbySchoolReturnObject;
import com.zenvetia.ferrari.presentation.bean.SaleReturnObject;
import com.zenvetia.ferrari.presentation.bean.SchoolEntity;
import com.zenvetia.ferrari.presentation.einterface.ILocationForSaleCallBack;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.SafeAsyncTask;
import com.zenvetia.ferrari.presentation.utils.StartActivityToLoadWebview;
import com.zenvetia.ferrari.presentation.utils.StartActivityToMap;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.view.CoachActivity;
import com.zenvetia.ferrari.presentation.view.InformationActivity;
import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.OrderActivity;
import com.zenvetia.ferrari.presentation.view.RecommendActivity;
import com.zenvetia.ferrari.presentation.view.SchoolActivity;
import com.zenvetia.ferrari.presentation.view.SchoolInfoActivity;
import com.zenvetia.ferrari.presentation.view.StoreActivity;
import com.paging.listview.PagingListView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

/**
 * Home screen: a banner and shortcut icons form the list header, and a paged list of nearby
 * driving schools follows. Implements ILocationForSaleCallBack so the hosting activity can ask it
 * to reload the sale activities and the nearby schools.
 */
public class IndexFragment extends Fragment implements View.OnClickListener, ILocationForSaleCallBack {
    private AutoScrollViewPager viewPager; //自动滚动页
    private CirclePageIndicator circleIndicator; //轮播图指示
    /**
     * onLoadMoreItems sends a request only while page <= pageCount; callBack() resets page to 1
     * before reloading.
     */
    private int page = 1; //记录第几页
    /**
     * Nothing shown assigns pageCount, so it stays 1 and only the first page is ever requested
     * through paging.
     */
    private int pageCount = 1; //共计多少页
    /**
     * Last school list received; SchoolAsyncTask.call() returns it, and the item click maps list
     * positions to its entries.
     */
    private List<SchoolEntity> mSchoolReturnObject;
    /**
     * Created on the first school response and reused for later ones.
     */
    private SchoolAsyncTask mSchAsyncTask;
    private PagingListView mSchoolLv;
    private SchoolAdapter adapter;
    /**
     * Kept in a field so the sale click listeners read the activity URL at click time, from
     * whichever response arrived last.
     */
    private SaleReturnObject saleReturnObject;

    private View headerView;
    /**
     * Three fixed sale slots; fillSale fills at most this many and clears the rest.
     */
    private ImageView[] saleIv = new ImageView[3];
    private TextView[] saleTv = new TextView[3];

    /**
     * The title view belongs to MainActivity; this fragment writes the city name and a right arrow
     * into it.
     */
    private TextView cityNameToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, null);
        // initView casts getActivity() to MainActivity, so this fragment works only inside that
        // activity.
        initView(view);
        //添加回调
        ((MainActivity) getActivity()).setCallBack(IndexFragment.this);
        return view;
    }

    private void initView(View view) {
        // 初始化View
        mSchoolLv = (PagingListView) view.findViewById(R.id.school_list);
        // The header is inflated on its own and added to the list in onActivityCreated, so it
        // scrolls with the schools and takes list position 0.
        headerView = View.inflate(getActivity(), R.layout.index_header, null);
        viewPager = (AutoScrollViewPager) headerView.findViewById(R.id.view_pager);
        circleIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);

        ImageView map = (ImageView) headerView.findViewById(R.id.index_map);
        ImageView school = (ImageView) headerView.findViewById(R.id.index_school);
        ImageView coach = (ImageView) headerView.findViewById(R.id.index_coach);
        ImageView store = (ImageView) headerView.findViewById(R.id.index_store);
        ImageView order = (ImageView) headerView.findViewById(R.id.index_order);
        ImageView consult = (ImageView) headerView.findViewById(R.id.index_consult);
        ImageView book = (ImageView) headerView.findViewById(R.id.index_book);
        ImageView friend = (ImageView) headerView.findViewById(R.id.index_friend);

        saleIv[0] = (ImageView) headerView.findViewById(R.id.index_sale1);
        saleIv[1] = (ImageView) headerView.findViewById(R.id.index_sale2);
        saleIv[2] = (ImageView) headerView.findViewById(R.id.index_sale3);

        saleTv[0] = (TextView) headerView.findViewById(R.id.sale_title1);
        saleTv[1] = (TextView) headerView.findViewById(R.id.sale_title2);
        saleTv[2] = (TextView) headerView.findViewById(R.id.sale_title3);

        map.setOnClickListener(this);
        school.setOnClickListener(this);
        coach.setOnClickListener(this);
        store.setOnClickListener(this);
        order.setOnClickListener(this);
        consult.setOnClickListener(this);
        book.setOnClickListener(this);
        friend.setOnClickListener(this);

        //保持和toolbar一致
        cityNameToolbar = ((MainActivity) getActivity()).getmTitle();
        // Before a city is known, the title shows a placeholder text instead of a city name.
        if (ZenvetiaCommonConfig.getInstance().getCity() != null) {
            cityNameToolbar.setText(ZenvetiaCommonConfig.getInstance().getCity().getName()); //设置city
        } else {
            cityNameToolbar.setText("正在定位...");
        }
        //设置小箭头
        Drawable drawableRight = getResources().getDrawable(R.drawable.jiantoud);
        // setCompoundDrawables draws only drawables whose bounds are set, so the arrow gets its
        // minimum size here first.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        cityNameToolbar.setCompoundDrawables(null, null, drawableRight, null);
        cityNameToolbar.setEnabled(true);  //可以点击
        ((MainActivity) getActivity()).publishTalk(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The header is added before setAdapter, as older ListView versions require.
        mSchoolLv.addHeaderView(headerView); //可以上下滑动

        //加入定位后该界面的处理
        adapter = new SchoolAdapter();
        mSchoolLv.setAdapter(adapter);
        // Setting hasMoreItems to true lets the list fire onLoadMoreItems, which sends the first
        // school request. Without a city that sends nothing; callBack() loads the list once the
        // city is known.
        mSchoolLv.setHasMoreItems(true);
        page = 1;

        //请求服务器，加载更多数据
        mSchoolLv.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                // Example: the first load runs with page 1 and pageCount 1; onSuccess raises page
                // to 2, so the next scroll to the end takes the else branch.
                if (page <= pageCount) {
                    sendHttpRequest();
                } else {
                    // Ends the pending load with no new items.
                    mSchoolLv.onFinishLoading(false, null);
                }
            }
        });

        mSchoolLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header view at position 0 opens no school; position - 1 skips it.
                if (position == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), SchoolInfoActivity.class);
                Bundle bundle = new Bundle();
                // The header shifts every school down by one, so list position 3 reads index 2;
                // this matches because onSuccess empties the adapter before adding exactly this
                // list.
                bundle.putInt("schoolId", mSchoolReturnObject.get(position - 1).getSchoolId());
                intent.putExtras(bundle);
                UIUtils.startActivity(intent);
            }
        });

        startPager(); //轮播图启动

        // Sends nothing while no city is known; callBack() sends it again later.
        sendHttpRequestForSale();
    }


    /**
     * 加载优惠活动
     */
    private void sendHttpRequestForSale() {

        if (ZenvetiaCommonConfig.getInstance().getCity() != null) {

            String url = "/activity/getByCity?cityId=%s";
            // The city id fills the single %s in the path.
            url = String.format(url, ZenvetiaCommonConfig.getInstance().getCity().getId());

            CommonResponseListener<SaleReturnObject> listener = new CommonResponseListener<SaleReturnObject>() {

                @Override
                protected void processReturnObject(SaleReturnObject returnObject) {
                    // The result is stored first, then fillSale runs from the Runnable given to
                    // UIUtils.post, where the header views are written.
                    saleReturnObject = returnObject;
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            fillSale();
                        }
                    });
                }

                @Override
                protected String getErrorMessage(SaleReturnObject returnObject) {
                    return super.getErrorMessage(returnObject);
                }
            };

            HttpUtil.executeGet(url, false, SaleReturnObject.class, listener);
        }
    }

    //填充优惠活动
    private void fillSale() {
        int length = saleReturnObject.getReturnObject().size();

        // Example: five activities show the first three; one activity fills slot 0, and the loop
        // below empties slots 1 and 2.
        if (length > 3) length = 3;

        for (int i = 0; i < length; i++) {
            // A final copy of i is needed for the anonymous listener to read.
            final int index = i;
            // Only the first picture of each activity is shown.
            HttpUtil.executeFillPic(saleReturnObject.getReturnObject().get(i).getPictures().get(0), saleIv[i]);
            saleTv[i].setText(saleReturnObject.getReturnObject().get(i).getTitle());
            saleIv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new StartActivityToLoadWebview().toLoadWebview(getActivity(), saleReturnObject.getReturnObject().get(index).getActivityUrl(), "优惠活动");
                }
            });
        }
        // The title and the click target of each unused slot are cleared as well, so a city with
        // fewer activities leaves nothing clickable behind.
        for (int i = length; i < saleIv.length; i++) {
            // No picture still on its way from another city's promotion shows here.
            saleIv[i].setTag(null);
            saleIv[i].setImageDrawable(null);
            saleIv[i].setOnClickListener(null);
            saleTv[i].setText("");
        }
    }

    /**
     * MainActivity calls this through the callback registered in onCreateView, once a city is
     * known or chosen. The sale activities and the nearby schools of that city are reloaded.
     */
    @Override
    public void callBack() {
        //刷新优惠活动
        sendHttpRequestForSale();
        //刷新附近驾校
        page = 1;
        // Requests page 1 directly, without waiting for the list to ask for more; onSuccess then
        // replaces the list.
        sendHttpRequest();
    }

    //加载数据
    private void sendHttpRequest() {
        // With no city, no request is sent and the list stays as it was.
        if (ZenvetiaCommonConfig.getInstance().getCity() != null) {

            String url = "/drivingSchool/getNearbySchools?cityId=%s&latitude=%s&longitude=%s";
            // The city id and the user's latitude and longitude fill the three %s in order.
            url = String.format(url, ZenvetiaCommonConfig.getInstance().getCity().getId(), ZenvetiaCommonConfig.getInstance().getUserLatitude()
                    , ZenvetiaCommonConfig.getInstance().getUserLongtitue());

            CommonResponseListener<NearbySchoolReturnObject> listener = new CommonResponseListener<NearbySchoolReturnObject>() {

                @Override
                protected void processReturnObject(final NearbySchoolReturnObject returnObject) {
                    LogUtils.e("sizesize" + returnObject.getReturnObject().size());
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // Set on the posted Runnable before the task runs, so call() hands
                            // exactly this list to onSuccess.
                            mSchoolReturnObject = returnObject.getReturnObject();
                            if (mSchAsyncTask == null)
                                mSchAsyncTask = new SchoolAsyncTask();
                            mSchAsyncTask.execute();
                        }
                    });

                }

                @Override
                protected String getErrorMessage(NearbySchoolReturnObject returnObject) {
                    return super.getErrorMessage(returnObject);
                }
            };

            HttpUtil.executeGet(url, true, NearbySchoolReturnObject.class, listener);
        }
    }

    @Override
    public void onClick(View v) {
        // Each header icon opens its own screen; the four activity screens and the consult screen
        // get an "indexinfo" extra naming the icon, while the map, handbook and friend icons pass
        // none.
        switch (v.getId()) {
            case R.id.index_map:
                new StartActivityToMap().startActivity(getActivity());
                break;
            case R.id.index_school:
                Intent intentSchool = new Intent(getActivity(), SchoolActivity.class);
                intentSchool.putExtra("indexinfo", "school");
                startActivity(intentSchool);
                break;
            case R.id.index_coach:
                Intent intentCoach = new Intent(getActivity(), CoachActivity.class);
                intentCoach.putExtra("indexinfo", "coach");
                startActivity(intentCoach);
                break;
            case R.id.index_store:
                Intent intentStore = new Intent(getActivity(), StoreActivity.class);
                intentStore.putExtra("indexinfo", "store");
                startActivity(intentStore);
                break;
            case R.id.index_order:
                Intent intentOrder = new Intent(getActivity(), OrderActivity.class);
                intentOrder.putExtra("indexinfo", "order");
                startActivity(intentOrder);
                break;
            case R.id.index_consult:
                Intent intentConsult = new Intent(getActivity(), InformationActivity.class);
                intentConsult.putExtra("indexinfo", "consult");
                startActivity(intentConsult);
                break;
            case R.id.index_book:
                // Opens a fixed handbook page in the app's webview screen, with a title.
                new StartActivityToLoadWebview().toLoadWebview(getActivity(), "http://www.drivingschool.example/home.html/#/artitle/53", "学员手册");

                break;
            case R.id.index_friend:
                Intent intentFriend = new Intent(getActivity(), RecommendActivity.class);
                startActivity(intentFriend);
                break;
        }
    }

    /**
     * 销毁view被执行
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner's timer along with the view, so it does not keep paging a pager that is
        // gone.
        viewPager.stopAutoScroll();
    }

    /**
     * 轮播图开启
     */
    private void startPager() {
        //设置页面循环切换的时间[时间间隔]
        viewPager.setInterval(5000);
        //设置滚动的模式
        viewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_NONE);
        //设置滚动的速度
        viewPager.setScrollDurationFactor(3);
        // Four banner pages, each a new SlidePagerFragment with its position and which-fragment
        // value 0; getChildFragmentManager makes the pages children of this fragment.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            SlidePagerFragment fragment; //初始化一个Fragment

            @Override
            public Fragment getItem(int position) {
                fragment = new SlidePagerFragment();
                fragment.setIndex(position);
                fragment.setWhichFragment(0);
                return fragment;
            }


            @Override
            public int getCount() {
                return 4;
            }
        });
        // Bound after setAdapter, because the indicator reads its page count from the pager's
        // adapter.
        circleIndicator.setViewPager(viewPager);

        //获取像素密度
        final float density = getResources().getDisplayMetrics().density;

        // Sizes are given in dp and multiplied by density; for example, density 2 makes the radius
        // 6 pixels.
        circleIndicator.setRadius(3 * density);
        circleIndicator.setPageColor(0xAAFFFFFF);
        circleIndicator.setFillColor(0xFFFFFFFF);
        // The alpha byte of 0xFFFFFF is zero, so the stroke is drawn fully transparent.
        circleIndicator.setStrokeColor(0xFFFFFF);
        // Padding is in raw pixels, not scaled by density as the radius is.
        circleIndicator.setPadding(5, 5, 5, 5);
        circleIndicator.setStrokeWidth(1 * density);

        viewPager.startAutoScroll(); //轮播图启动
    }

    /**
     * 异步返回学校列表数据
     */
    private class SchoolAsyncTask extends SafeAsyncTask<List<SchoolEntity>> {

        @Override
        public List<SchoolEntity> call() throws Exception {
            return mSchoolReturnObject;
        }

        @Override
        protected void onSuccess(List<SchoolEntity> newItems) throws Exception {
            super.onSuccess(newItems);
            //更新page
            page = page + 1;
            // The list holds one page: each answer (also one for a new city) replaces it.
            adapter.removeAllItems();
            // Hands the new items to the list and reports that more may follow; onLoadMoreItems
            // then stops further requests because page now exceeds pageCount.
            mSchoolLv.onFinishLoading(true, newItems);
        }
    }

}
