/*
 * Shows a pull-to-refresh, paged list of topics inside a loading page that switches between
 * loading, success, empty and error views, with a header that holds an auto-scrolling carousel of
 * five slides and a paged menu. The loading page and its content are built once and reused each
 * time the view is recreated. onActivityCreated first fills the list from a file saved after the
 * last non-empty page-1 response, then asks the server for page 1. loadData posts the page number,
 * replaces or appends topicDatas on success and saves page 1 to the file, and on error falls back
 * to that file; onRefresh and onLoadMore drive it through currentPage and isMoreData.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.VolleyError;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.TopicEntity;
import com.zenvetia.ferrari.presentation.refreshlv.XListView;
import com.zenvetia.ferrari.presentation.utils.DiscuzCommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.FriendAdapter;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.utils.ViewUtils;
import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.TopicDetailsActivity;
import com.zenvetia.ferrari.presentation.widget.LoadingPage;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈
 */
public class FriendFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * The refreshable list; its rows begin with header rows, which is why item clicks shift the
     * position before reading topicDatas.
     */
    private XListView mFriendLv;
    /**
     * Created once per fragment instance and returned from every onCreateView, so the success view
     * it builds, and the widgets stored in the fields below, outlive a destroyed view.
     */
    private LoadingPage loadingPage;
    private AutoScrollViewPager viewPager;
    private CirclePageIndicator circleIndicator;
    private FriendAdapter friendAdapter;

    /**
     * Backs friendAdapter directly: it is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the same list and only needs notifyDataSetChanged.
     */
    private List<TopicEntity.NewarticlesEntity> topicDatas = new ArrayList<>();
    /**
     * Request body reused by every load; only the currentPage key is written, and each call
     * overwrites the previous value.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Page last asked for, starting at 1; onLoadMore adds one to it and a failed later page rolls
     * it back.
     */
    private int currentPage = 1;
    /**
     * Cleared when a page comes back empty or with fewer than 20 items; only onRefresh sets it
     * back to true.
     */
    private Boolean isMoreData = true;
    private CirclePageIndicator mMenuIndicator;
    private ViewPager mMenuPager;
    private LinearLayout mComment;
    private EditText mCommentContent;
    private Button mSend;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e("圈子界面初始化了");
        // The null check makes the whole build run on the first call only; later calls reuse the
        // page and just reset the title and the carousel.
        if (null == loadingPage) {
            loadingPage = new LoadingPage(UIUtils.getContext()) {
                @Override
                public View createSuccessView() {
                    // Inflated whenever the loading page asks for its success view; mFriendLv and
                    // mComment keep the first instances found, while the comment input and send
                    // button are rebound to the new view.
                    View view = UIUtils.inflate(R.layout.fragment_friend);
                    if (null == mFriendLv) {
                        mFriendLv = (XListView) view.findViewById(R.id.friend_list);
                    }
                    if (null == mComment) {
                        mComment = (LinearLayout) view.findViewById(R.id.friend_commnet_me);
                    }
                    mCommentContent = (EditText) view.findViewById(R.id.comment_content_me);
                    mSend = (Button) view.findViewById(R.id.comment_send);
                    mSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(UIUtils.getContext(), "点击了发送", Toast.LENGTH_SHORT).show();
                        }
                    });
                    mFriendLv.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    // Inflated with a null parent so it can be handed to the list as a header view
                    // below.
                    final View headerView = View.inflate(UIUtils.getContext(), R.layout.friend_header, null);
                    viewPager = (AutoScrollViewPager) headerView.findViewById(R.id.view_pager);
                    circleIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);
                    mMenuPager = (ViewPager) headerView.findViewById(R.id.cview_pager);
                    mMenuIndicator = (CirclePageIndicator) headerView.findViewById(R.id.cindicator);
                    mMenuPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

                        @Override
                        public Fragment getItem(int position) {
                            return SlideMenuFragment.newInstance(position);
                        }

                        @Override
                        public int getCount() {
                            // The count is read from a SlideMenuFragment built just for this call
                            // with index 0.
                            return SlideMenuFragment.newInstance(0).getPagesCount();
                        }
                    });
                    mMenuIndicator.setViewPager(mMenuPager);
                    setCircleIndicatorStyle(mMenuIndicator);
                    // Added before setAdapter below, which older platform list views require for
                    // header views.
                    mFriendLv.addHeaderView(headerView);
                    mFriendLv.setPullRefreshEnable(true);
                    mFriendLv.setPullLoadEnable(true);
                    // The fragment itself receives the pull-down and pull-up events, handled in
                    // onRefresh and onLoadMore.
                    mFriendLv.setXListViewListener(FriendFragment.this);
                    if (null == friendAdapter) {
                        friendAdapter = new FriendAdapter(topicDatas, getActivity());
                    }
                    mFriendLv.setAdapter(friendAdapter);
                    mFriendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(UIUtils.getContext(), TopicDetailsActivity.class);
                            // The position counts all list rows, header rows included; subtracting
                            // 2 maps the first topic row, at position 2, to index 0 of topicDatas.
                            intent.putExtra("articleId", topicDatas.get(position - 2).getOId());
                            getActivity().startActivity(intent);
                        }
                    });
                    // Called here because viewPager and circleIndicator are only assigned a few
                    // lines above.
                    startPager();
                    return view;
                }
            };
            // mErrorView belongs to the loading page; its button retries from page 1, so a retry
            // also resets the paging.
            loadingPage.mErrorView.findViewById(R.id.bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the page out of the error state and shows it again before asking for
                    // page 1.
                    loadingPage.mState = LoadingPage.UNLOADING;
                    loadingPage.showView();
                    loadData(1);
                }
            });
        }
        // Redraws the page for its current state, which on reuse keeps whatever the last load
        // left.
        loadingPage.showView();
        if (null != viewPager) {
            // The kept page's carousel was stopped in onDestroyView.
            viewPager.startAutoScroll();
        }
        // Requires the host to be MainActivity; the shared title is set for this tab, its
        // drawables are cleared and it is disabled.
        TextView textView = ((MainActivity) getActivity()).getmTitle();
        textView.setText("圈子");
        textView.setCompoundDrawables(null, null, null, null);
        textView.setEnabled(false);
        // The kept loadingPage may still be attached to the container of an earlier view; it is
        // detached first, since a view can have only one parent.
        ViewUtils.removeSelfFromParent(loadingPage);
        return loadingPage;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取保存的数据
        getEntity();
        // Shows whatever the saved file put into topicDatas right away, before the page-1 request
        // below answers; the list field is set at construction, so this branch is taken each time.
        if (null != topicDatas) {
            loadingPage.mState = LoadingPage.LoadResult.SUCCESS.getValue();
            loadingPage.showView();
            friendAdapter.notifyDataSetChanged();
        }
        // Asks for page 1 again, which also resets currentPage to 1.
        loadData(1);
        ((MainActivity) getActivity()).publishTalk(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the carousel timer while no view is shown; onCreateView restarts it when the kept
        // page is reused.
        if (null != viewPager) {
            viewPager.stopAutoScroll();
        }
    }

    /**
     * 轮播
     */
    private void startPager() {
        // Slides change every 3000 ms.
        viewPager.setInterval(3000);
        viewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_NONE);
        // Stretches each slide animation to three times its normal length.
        viewPager.setScrollDurationFactor(3.0);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            SlidePagerFragment fragment;

            @Override
            public Fragment getItem(int position) {
                // A fresh SlidePagerFragment for each position, given its index and 1 for
                // setWhichFragment; the field only holds the one made last.
                fragment = new SlidePagerFragment();
                fragment.setIndex(position);
                fragment.setWhichFragment(1);
                return fragment;
            }

            @Override
            public int getCount() {
                // Five fixed slides; the indicator draws one dot for each.
                return 5;
            }
        });
        circleIndicator.setViewPager(viewPager);
        setCircleIndicatorStyle(circleIndicator);

        //开始自动轮播
        viewPager.startAutoScroll();
    }

    /**
     * 设置圆形指示器的样式
     */
    private void setCircleIndicatorStyle(CirclePageIndicator circleIndicator) {
        // density converts dp to pixels: at density 2.0 the radius is 6 px and the stroke 2 px,
        // while the padding of 5 stays in raw pixels.
        float density = getResources().getDisplayMetrics().density;
        // indicator 的圆半径
        circleIndicator.setRadius(3 * density);
        // indicator 除了被选中的那一页的页面的填充色
        circleIndicator.setPageColor(0xaaffffff);
        // indicator 被选中的那一页的页面的填充色
        circleIndicator.setFillColor(0xffffffff);
        // indicator 未被选中的页面的描边的颜色
        circleIndicator.setStrokeColor(0xffffff);
        // indicator的 粘边效果
        circleIndicator.setPadding(5, 5, 5, 5);
        // indicator 的描边宽度
        circleIndicator.setStrokeWidth(1 * density);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        LogUtils.e("下拉刷新开始");
        // Paging restarts: isMoreData is reset and loadData(1) sets currentPage back to 1, so the
        // next load-more asks for page 2.
        isMoreData = true;
        loadData(1);
    }

    /**
     * Text shown as the list's last refresh time, to the minute on a 24-hour clock; a new
     * formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
     */
    private String getCurTime() {
        //千万别写成小写的MM和hh
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //获取当前系统时间
        return sdf.format(new Date());
    }

    @Override
    public void onLoadMore() {
        LogUtils.e("加载更多开始");
        // For example, after pages 1 and 2 came back full, currentPage is 2 and this asks for page
        // 3.
        if (isMoreData) {// 如果应该还可以加载更多
            currentPage++;
            loadData(currentPage);
        } else {
            LogUtils.e("没有更多数据了");
            // With nothing left, the footer is removed and the load-more state is stopped, so the
            // list no longer offers more.
            mFriendLv.removeFooterView(mFriendLv.mFooterView);
            mFriendLv.stopLoadMore();
        }
    }

    /**
     * Path of the topic list request, handed to HttpUtil together with params.
     */
    String url = "/newarticles";

    /**
     * The parameter shadows the currentPage field. The callbacks below use the page passed in, not
     * whatever the field holds when the response arrives. The field follows the page asked for, so
     * a load of page 1 (refresh, retry, a new view) starts the paging again.
     */
    private void loadData(int currentPage) {
        this.currentPage = currentPage;
        // Written into the shared params map just before the post, so the request carries this
        // page number.
        params.put("currentPage", String.valueOf(currentPage));
        DiscuzCommonResponseListener<TopicEntity> commonResponseListener =
                new DiscuzCommonResponseListener<TopicEntity>() {
                    @Override
                    protected void processReturnObject(final TopicEntity result) {
                        // All work on the result runs in a runnable handed to UIUtils.post; a null
                        // result only shows a toast.
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result == null) {
                                    Toast.makeText(UIUtils.getContext(), "服务器请求出错", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (result.getNewarticles() != null) {
                                        int size = result.getNewarticles().size();
                                        LogUtils.e("请求的数据集为" + size);
                                        // An empty page ends the paging. An empty page 1 empties the
                                        // list and shows the empty state; after a later page the
                                        // current items stay on screen.
                                        if (size == 0) {
                                            isMoreData = false;
                                            if (currentPage == 1) {
                                                topicDatas.clear();
                                                friendAdapter.notifyDataSetChanged();
                                            }
                                            if (topicDatas.size() == 0) {
                                                loadingPage.mState = LoadingPage.LoadResult.EMPTY.getValue();
                                                loadingPage.showView();
                                            }
                                            Toast.makeText(UIUtils.getContext(), "当前项目无更多数据", Toast.LENGTH_SHORT).show();
                                            mFriendLv.stopRefresh();
                                            mFriendLv.stopLoadMore();
                                        } else {
                                            //size> 0 , 可以展示数据
                                            if (size < 20) {// 当前获取数据的大小已经将数据加载完毕
                                                isMoreData = false;
                                                if (currentPage == 1) {// 加载第一页数据,清空现有数据
                                                    topicDatas.clear();
                                                }
                                                topicDatas.addAll(result.getNewarticles());
                                                loadingPage.mState = LoadingPage.LoadResult.SUCCESS.getValue();
                                                loadingPage.showView();
                                                friendAdapter.notifyDataSetChanged();
                                                mFriendLv.stopRefresh();
                                                mFriendLv.stopLoadMore();
                                                mFriendLv.setRefreshTime(getCurTime());
                                                // Only page 1 reaches the file; see saveEntity.
                                                saveEntity(currentPage, result);
                                            } else {
                                                if (currentPage == 1) {// 加载第一页数据,清空现有数据
                                                    topicDatas.clear();
                                                }
                                                topicDatas.addAll(result.getNewarticles());
                                                loadingPage.mState = LoadingPage.LoadResult.SUCCESS.getValue();
                                                loadingPage.showView();
                                                friendAdapter.notifyDataSetChanged();
                                                mFriendLv.stopRefresh();
                                                mFriendLv.stopLoadMore();
                                                mFriendLv.setRefreshTime(getCurTime());
                                                saveEntity(currentPage, result);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.e("请求网络出错");
                        // 先尝试获取保存的缓存数据: it stands for page 1 only. A later page that failed
                        // leaves the list as it is, and the next load-more asks for it again.
                        if (currentPage == 1) {
                            getEntity();
                        } else {
                            // For example, a failed page 3 sets the field back to 2, so the next
                            // onLoadMore asks for page 3 again.
                            FriendFragment.this.currentPage = currentPage - 1;
                        }
                        // Checked after any cache read, so cached or already loaded topics keep
                        // the success view, and the error view shows only when nothing is listed.
                        if (!topicDatas.isEmpty()) {
                            loadingPage.mState = LoadingPage.LoadResult.SUCCESS.getValue();
                            loadingPage.showView();
                            friendAdapter.notifyDataSetChanged();
                        } else {
                            loadingPage.mState = LoadingPage.LoadResult.ERROR.getValue();
                            loadingPage.showView();
                        }
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UIUtils.getContext(), "请求网络出错", Toast.LENGTH_SHORT).show();
                            }
                        });

                        // mFriendLv stays null until the success view has been built, which may
                        // not have happened yet if the first request fails.
                        if (null != mFriendLv) {
                            mFriendLv.stopRefresh();
                            mFriendLv.stopLoadMore();
                        }
                    }
                };

        // Both paths of the listener above read the currentPage argument captured by this call,
        // not the field.
        HttpUtil.executeDiscuzPost(url, params, false, TopicEntity.class, commonResponseListener);
    }

    /**
     * 1. 加持久化数据
     * 2. 在请求网络结束时, 保存数据
     * 将指定对象保存在文件中，需要依次调用java.io.ObjectOutputStream的：
     * 1. 指定使用的文件的构造器：ObjectOutputStream(OutputStream out)
     * 2. writeObject(Object obj)方法
     * 备注， 须保证obj所属类已经是可序列化的，即导入Serializable接口
     */
    private void saveEntity(int currentPage, TopicEntity result) {
        // Only the first page is stored, so the file holds one page-1 response, replaced by each
        // newer one.
        if (currentPage == 1) {
            // 请求的是第一条数据, 创建文件
            File file = new File("/data/data/com.zenvetia.ferrari/" + "topicEntity" + ".out");
            // A failure here is only logged; the FileOutputStream below creates the file anyway if
            // it is missing.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(new FileOutputStream(file));
                out.writeObject(result);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file even when writeObject fails.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtils.e("对象已保存");
        }
    }

    /**
     * 获取保存的对象
     */
    private void getEntity() {
        // 从保存的文件中获取
        File file = new File("/data/data/com.zenvetia.ferrari/" + "topicEntity" + ".out");
        ObjectInputStream in = null;
        // A missing or unreadable file ends in one of the catch branches, leaving topicDatas as it
        // was.
        try {
            LogUtils.e("开始获取保存的对象" + file.getPath());
            in = new ObjectInputStream(new FileInputStream(file));
            TopicEntity topicEntity = (TopicEntity) in.readObject();
            if (topicEntity != null) {
                // Replaces the list contents rather than appending, since the saved object stands
                // for page 1 only.
                topicDatas.clear();
                topicDatas.addAll(topicEntity.getNewarticles());
                LogUtils.e("对象已获取到");
            } else {
                LogUtils.e("对象已获取到,但是是空的");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the file is released whether reading succeeded or threw.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
