/*
 * Shows a paged, pull-to-refresh list of topic articles for one of six categories, picked by the
 * integer "index" extra. onCreate titles the toolbar from titleTabs, places a LoadingPage in the
 * container, and asks for page 1; the LoadingPage's success view builds the XListView over the
 * shared topicDatas list. loadDatas posts the page number, plus a tag code for indexes 1 to 5. Its
 * listener either replaces topicDatas (page 1) or appends to it, then switches the LoadingPage
 * between its success, empty and error views. onRefresh and onLoadMore drive paging through
 * currentPage and isMoreData, and item clicks open TopicDetailsActivity for the chosen article.
 */
package com.zenvetia.ferrari.presentation.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.TabTopicEntity;
import com.zenvetia.ferrari.presentation.refreshlv.XListView;
import com.zenvetia.ferrari.presentation.utils.DiscuzCommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.TabFriendAdapter;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.widget.LoadingPage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendTabActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private int mIndex;
    private CircleImageView mFriendIcon;
    private TextView mFriendName;
    private TextView mFriendTime;
    private TextView mFriendContent;
    private GridLayout commentCount;
    private ImageView mFlagIv;
    private TextView mFriendDiscuss;
    private TextView mFriendPoint;
    private ListView mTalkLv;
    private LoadingPage loadingPage;
    private FrameLayout mFrameLayout;
    private XListView mFriendLv;
    private int[] imageTabs = new int[]{R.drawable.city_2x, R.drawable.discuss_2x, R.drawable.woman_2x, R.drawable.show_2x, R.drawable.fun_2x, R.drawable.wish_2x};
    private String[] titleTabs = new String[]{"同城", "吐槽", "女神", "晒驾照", "趣事", "许愿"};
    private TabFriendAdapter friendAdapter;
    /**
     * Shared by every request: "currentPage" is rewritten on each call and "tag" is written by the
     * category's case, so a value put once stays in the map for later pages.
     */
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> praiseParams = new HashMap<>();
    /**
     * Backing list handed to TabFriendAdapter; loadDatas clears it for page 1 and appends to it
     * for later pages, then notifies the adapter.
     */
    private List<TabTopicEntity.NewarticlesEntity> topicDatas = new ArrayList<>();
    private String praiseUrl = "/vote/up";
    private String mCityUrl = "/mycity/articles";
    private String mTagUrl = "/articleWithTag";
    /**
     * Page of the latest request: 1 after onCreate, retry or refresh, and raised by one in
     * onLoadMore.
     */
    private int currentPage = 1;
    private int mGoodPointCount = 0;
    private int mCommentCount = 0;
    /**
     * Turns false once a page returns fewer than 20 articles; only onRefresh sets it back to true,
     * and onLoadMore checks it before asking for another page.
     */
    private Boolean isMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendtab);
        // The extra must be 0 to 5: it indexes titleTabs in initToolbar and picks the case in
        // loadDatas, where any other value sends no request.
        mIndex = getIntent().getExtras().getInt("index");
        // Runs after mIndex is read because the title comes from titleTabs[mIndex].
        initToolbar();
        mFrameLayout = (FrameLayout) findViewById(R.id.topic_container);
        if (loadingPage == null) {
            loadingPage = new LoadingPage(UIUtils.getContext()) {
                @Override
                public View createSuccessView() {
                    // LoadingPage calls this when it shows the success view; mFriendLv stays null
                    // until then, which is why the response handlers check it before stopping the
                    // indicators.
                    View view = UIUtils.inflate(R.layout.fragment_friend);
                    if (mFriendLv == null) {
                        mFriendLv = (XListView) view.findViewById(R.id.friend_list);
                    }
                    mFriendLv.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    //添加头布局
                    View headerView = UIUtils.inflate(R.layout.tabtopheader);
                    mFriendLv.addHeaderView(headerView);
                    mFriendLv.setPullRefreshEnable(true);
                    mFriendLv.setPullLoadEnable(true);
                    mFriendLv.setXListViewListener(FriendTabActivity.this);
                    // Built once over topicDatas, so later notifyDataSetChanged calls redraw that
                    // same list.
                    if (friendAdapter == null) {
                        friendAdapter = new TabFriendAdapter(topicDatas);
                    }
                    mFriendLv.setAdapter(friendAdapter);
                    mFriendLv.setOnItemClickListener(FriendTabActivity.this);
                    return view;
                }
            };
            loadingPage.mErrorView.findViewById(R.id.bt).setOnClickListener(new View.OnClickListener() {
                //重新加载
                @Override
                public void onClick(View v) {
                    // Retry reloads page 1, so the paging starts again from it.
                    loadingPage.mState = LoadingPage.UNLOADING;
                    loadingPage.showView();
                    currentPage = 1;
                    loadDatas(1);
                }
            });
        }
        if (loadingPage != null) {
            FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mFrameLayout.addView(loadingPage, lytp);
        }
        // The loading view is shown before the request; the response handler later sets mState and
        // calls showView again.
        loadingPage.showView();
        loadDatas(currentPage);
    }

    private void initToolbar() {
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout toolbarImage = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        ImageView rightImage = (ImageView) findViewById(R.id.toolbar_imgonright);
        View divider = findViewById(R.id.divider);
        toolbarTitle.setText(titleTabs[mIndex]);
        toolbarImage.setOnClickListener(this);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field, so the listener keeps the page this request asked for and
     * decides replace or append by that page, not by the field's later value.
     */
    private void loadDatas(final int currentPage) {

        DiscuzCommonResponseListener<TabTopicEntity> commonResponseListener = new DiscuzCommonResponseListener<TabTopicEntity>() {
            @Override
            protected void processReturnObject(final TabTopicEntity result) {
                // The list, the adapter and the LoadingPage are all updated inside the runnable
                // given to UIUtils.post, not directly in the callback.
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result only shows a toast; the list, the LoadingPage state and
                        // the refresh indicators stay as they were. A result whose article list is
                        // null changes nothing at all.
                        if (result == null) {
                            Toast.makeText(UIUtils.getContext(), "服务器请求出错", Toast.LENGTH_SHORT).show();
                        } else if (result.getArticles() != null) {
                            int size = result.getArticles().size();
                            LogUtils.e("请求的数据集为" + size);
                            // An empty page ends the paging. An empty page 1 empties the list
                            // and shows the empty state; after a later page the current list
                            // stays and only a toast appears.
                            if (size == 0) {
                                isMoreData = false;
                                if (currentPage == 1) {
                                    topicDatas.clear();
                                }
                                // Example: page 1 returns 0 articles, so the list is cleared and
                                // the empty view shows; page 3 returns 0 after 40 loaded articles,
                                // so the 40 stay and only the toast appears.
                                if (topicDatas.size() == 0) {
                                    loadingPage.mState = LoadingPage.LoadResult.EMPTY.getValue();
                                    loadingPage.showView();
                                }
                                Toast.makeText(UIUtils.getContext(), "当前项目无更多数据", Toast.LENGTH_SHORT).show();
                                if (mFriendLv != null) {
                                    friendAdapter.notifyDataSetChanged();
                                    mFriendLv.stopRefresh();
                                    mFriendLv.stopLoadMore();
                                }
                            } else if (size < 20) {
                                isMoreData = false;
                                if (currentPage == 1) {
                                    topicDatas.clear();
                                }
                                topicDatas.addAll(result.getArticles());
                                loadingPage.mState = LoadingPage.LoadResult.SUCCESS.getValue();
                                loadingPage.showView();
                                friendAdapter.notifyDataSetChanged();
                                mFriendLv.stopRefresh();
                                mFriendLv.stopLoadMore();
                                // The label shows when the list last refreshed, to the minute.
                                mFriendLv.setRefreshTime(getCurTime());
                            } else {
                                //满20条，表示有下一页
                                if (currentPage == 1) {
                                    topicDatas.clear();
                                }
                                topicDatas.addAll(result.getArticles());
                                loadingPage.mState = LoadingPage.LoadResult.SUCCESS.getValue();
                                loadingPage.showView();
                                friendAdapter.notifyDataSetChanged();
                                mFriendLv.stopRefresh();
                                mFriendLv.stopLoadMore();
                                mFriendLv.setRefreshTime(getCurTime());
                            }
                        }
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e("请求网络出错");
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UIUtils.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                        loadingPage.mState = LoadingPage.LoadResult.ERROR.getValue();
                        loadingPage.showView();
                    }
                });

                // The indicators are stopped directly in this callback; the null check covers a
                // failure before the success view has been built.
                if (mFriendLv != null) {
                    mFriendLv.stopRefresh();
                    mFriendLv.stopLoadMore();
                }
            }
        };
        // Stored as text; for page 3 the map holds "3".
        params.put("currentPage", String.valueOf(currentPage));
        switch (mIndex) {
            // Index 0 uses the city endpoint and sends no tag; indexes 1 to 5 share the tag
            // endpoint, each with its own tag code.
            case 0:
                HttpUtil.executeDiscuzPost(mCityUrl, params, false, TabTopicEntity.class, commonResponseListener);
                break;
            case 1:
                //吐槽
                params.put("tag", "tc");
                HttpUtil.executeDiscuzPost(mTagUrl, params, false, TabTopicEntity.class, commonResponseListener);

                break;
            case 2:
                //女神
                params.put("tag", "ns");
                HttpUtil.executeDiscuzPost(mTagUrl, params, false, TabTopicEntity.class, commonResponseListener);
                break;
            case 3:
                //晒驾照
                params.put("tag", "sjz");
                HttpUtil.executeDiscuzPost(mTagUrl, params, false, TabTopicEntity.class, commonResponseListener);
                break;
            case 4:
                //趣事
                params.put("tag", "qs");
                HttpUtil.executeDiscuzPost(mTagUrl, params, false, TabTopicEntity.class, commonResponseListener);
                break;
            case 5:
                //许愿
                params.put("tag", "xy");
                HttpUtil.executeDiscuzPost(mTagUrl, params, false, TabTopicEntity.class, commonResponseListener);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                // The toolbar's back area closes this screen.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh() {
        isMoreData = true;
        currentPage = 1;
        loadDatas(1);
    }

    @Override
    public void onLoadMore() {
        // With more data the counter is raised before the request, e.g. from 2 to 3. Otherwise the
        // list's footer is removed and load-more is stopped without any request.
        if (isMoreData) {
            currentPage++;
            loadDatas(currentPage);
        } else {
            LogUtils.e("没有更多数据了");
            mFriendLv.removeFooterView(mFriendLv.mFooterView);
            mFriendLv.stopLoadMore();
        }
    }

    /**
     * A new formatter is made on each call; the text carries minutes but no seconds.
     */
    private String getCurTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two list positions hold no article, so position minus 2 indexes topicDatas:
        // position 2 opens topicDatas.get(0). That article's OId goes to TopicDetailsActivity as
        // "articleId".
        if (position > 1) {
            Intent intent = new Intent(UIUtils.getContext(), TopicDetailsActivity.class);
            intent.putExtra("articleId", topicDatas.get(position - 2).getOId());
            startActivity(intent);
        }

    }
}
