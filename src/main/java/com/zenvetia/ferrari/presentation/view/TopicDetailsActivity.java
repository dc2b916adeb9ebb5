/*
 * Shows one article with its paged comments and lets the user like the article or post a comment.
 * onCreate reads the article id from the intent and puts it into three shared parameter maps. It
 * then places a LoadingPage in the container; the page's success view is an XListView with the
 * article header on top. loadDatas posts to the comments endpoint and, on the main thread, fills
 * the header and updates commentDatas, the list the TopicAdapter shows. The XListView callbacks
 * onRefresh and onLoadMore drive paging through currentPage and isMoreData, and a posted comment
 * reloads page 1. One loadingDialog field is shared by the publish-progress dialog and the picture
 * viewer.
 */
package com.zenvetia.ferrari.presentation.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.CommentResultEntity;
import com.zenvetia.ferrari.presentation.bean.PraiseresultEntity;
import com.zenvetia.ferrari.presentation.bean.TopicDetailsEntity;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.refreshlv.XListView;
import com.zenvetia.ferrari.presentation.utils.DiscuzCommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.TopicAdapter;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.widget.LoadingPage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 文章详情的Activity.
 * 根据接口获取数据,包括文章内容和评论.
 */
public class TopicDetailsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Taken from the "articleId" intent extra in onCreate and copied into params, commentParams
     * and praiseParams; it stays null if the extra is absent.
     */
    private String articleId = null;
    /**
     * The page last requested: loadDatas assigns it, and onLoadMore increments it before asking
     * for the next page.
     */
    private int currentPage = 1;
    /**
     * Backing list of topicAdapter; loadDatas clears or appends to it, and the list only redraws
     * after notifyDataSetChanged.
     */
    private List<TopicDetailsEntity.ArticleEntity.CommentsEntity> commentDatas = new ArrayList<>();
    private FrameLayout mFrameLayout;
    private LoadingPage loadingPage;
    private XListView mFriendLv;
    /**
     * Request body for the comment list: articleId set once in onCreate, currentPage rewritten on
     * each load.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Request body for posting a comment; userId and commentContent are overwritten on each send,
     * so it always holds the latest values.
     */
    private Map<String, String> commentParams = new HashMap<>();
    /**
     * Request body for a like; userId is read once in onCreate, whereas sending a comment reads
     * the id again on each click.
     */
    private Map<String, String> praiseParams = new HashMap<>();
    private String praiseUrl = "/vote/up";
    /**
     * Becomes false after a page with fewer than 20 comments, and only onRefresh sets it back to
     * true; onLoadMore checks it before requesting.
     */
    private Boolean isMoreData = true;
    private TopicAdapter topicAdapter;
    /**
     * Like count from the last successful load; a successful like shows this value plus one, and
     * only loadDatas changes the field.
     */
    private int mGoodPointCount = 0;
    private int mCommentCount = 0;

    /**
     * These header views are assigned only when createSuccessView runs, so they are null before
     * the success view has been built.
     */
    private CircleImageView mFriendIcon;
    private TextView mFriendName;
    private TextView mFriendTime;
    private TextView mFriendContent;
    private GridLayout mTalkPic;


    private TextView mFriendPoint;
    private TextView mFriendDiscuss;
    private GridLayout commentCount;

    private LinearLayout mComment;

    /**
     * Comment input; onClick reads it on send and clears it after a successful post.
     */
    private EditText mContentMe;


    private Button mButtonSend;

    /**
     * Relative endpoint paths passed to HttpUtil.executeDiscuzPost: this one lists comments,
     * commentUrl posts one.
     */
    String url = "/article/comments";
    String commentUrl = "/addCommentFromApp";
    /**
     * Fetched from ZenvetiaCommonConfig at each send; a null value blocks the post with a login
     * prompt.
     */
    private String oId;
    /**
     * Shared by getDialog and getImageDialog; each call replaces the reference, so a dismiss acts
     * on whichever dialog was created last.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topicdetailsactivity);
        articleId = getIntent().getStringExtra("articleId");
        params.put("articleId", articleId);
        commentParams.put("articleId", articleId);
        praiseParams.put("userId", ZenvetiaCommonConfig.getInstance().getOId());
        praiseParams.put("articleId",articleId);

        mContentMe = (EditText) findViewById(R.id.comment_content_me);
        mButtonSend = (Button) findViewById(R.id.comment_send);
        mButtonSend.setOnClickListener(this);

        LogUtils.e("带回的文章ID为" + articleId);

        // The sort label and divider from the shared toolbar layout are hidden on this screen.
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);

        LinearLayout toolbarImage = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText("圈子");
        toolbarImage.setOnClickListener(this);

        View divider = findViewById(R.id.divider);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        mFrameLayout = (FrameLayout) findViewById(R.id.topic_container);

        if (loadingPage == null) {
            // The anonymous LoadingPage subclass supplies the success view: the list inflated from
            // fragment_friend with the article header inflated and added on top.
            loadingPage = new LoadingPage(UIUtils.getContext()) {
                @Override
                public View createSuccessView() {
                    View view = UIUtils.inflate(R.layout.fragment_friend);
                    // 只执行1次
                    if (mFriendLv == null) {
                        mFriendLv = (XListView) view.findViewById(R.id.friend_list);
                    }
                    mFriendLv.setOverScrollMode(View.OVER_SCROLL_NEVER);


                    View viewTopic = UIUtils.inflate(R.layout.topicdetailsactivityheader);



                    mFriendIcon = (CircleImageView) viewTopic.findViewById(R.id.friend_icon);
                    mFriendName = (TextView) viewTopic.findViewById(R.id.friend_name);
                    mFriendTime = (TextView) viewTopic.findViewById(R.id.friend_time);
                    mFriendContent = (TextView) viewTopic.findViewById(R.id.friend_content);
                    mTalkPic = (GridLayout) viewTopic.findViewById(R.id.friend_picture);
                    mFriendPoint = (TextView) viewTopic.findViewById(R.id.friend_point);
                    mFriendDiscuss = (TextView) viewTopic.findViewById(R.id.friend_discuss);

                    commentCount = (GridLayout) viewTopic.findViewById(R.id.friend_comment_count);

                    mComment = (LinearLayout) viewTopic.findViewById(R.id.comment_pinglun);
                    // Routes to this activity's onClick, where the comment_pinglun case focuses
                    // the input and opens the soft keyboard.
                    mComment.setOnClickListener(TopicDetailsActivity.this);

                    final LinearLayout praise = (LinearLayout) viewTopic.findViewById(R.id.comment_dianzan);


                    mFriendLv.addHeaderView(viewTopic);


                    // A like posts praiseParams to praiseUrl; each result branch shows its toast
                    // through UIUtils.post.
                    praise.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            DiscuzCommonResponseListener<PraiseresultEntity> commonResponseListener = new DiscuzCommonResponseListener<PraiseresultEntity>() {

                                @Override
                                protected void processReturnObject(final PraiseresultEntity result) {
                                    // On success the label shows the loaded count plus one, e.g.
                                    // loaded 5 gives "(6)".
                                    if (result.isSc()) {
                                        UIUtils.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mFriendPoint.setText("(" + (mGoodPointCount + 1) + ")");
                                                Toast.makeText(UIUtils.getContext(), "点赞成功", Toast.LENGTH_SHORT).show();

                                            }
                                        });
                                    } else {
                                        UIUtils.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A failed like with type "0" is reported as a
                                                // repeated like; any other type is reported as
                                                // liking one's own article.
                                                if ("0".equals(result.getType())) {
                                                    Toast.makeText(UIUtils.getContext(), "不能重复点赞", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(UIUtils.getContext(), "不能给自己点赞", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    UIUtils.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(UIUtils.getContext(), "请求网络出错", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            };
                            HttpUtil.executeDiscuzPost(praiseUrl, praiseParams, false, PraiseresultEntity.class, commonResponseListener);


                        }
                    });


                    // Both pull-to-refresh and load-more are on, and the activity is the listener,
                    // so the gestures call onRefresh and onLoadMore.
                    mFriendLv.setPullRefreshEnable(true);
                    mFriendLv.setPullLoadEnable(true);
                    mFriendLv.setXListViewListener(TopicDetailsActivity.this);
                    // The adapter wraps commentDatas directly. Changes to that list need
                    // notifyDataSetChanged to show.
                    if (topicAdapter == null) {
                        topicAdapter = new TopicAdapter(commentDatas);
                    }
                    mFriendLv.setAdapter(topicAdapter);


                    return view;
                }
            };
            // The retry button sets mState back to UNLOADING and shows the page again before
            // requesting page 1.
            loadingPage.mErrorView.findViewById(R.id.bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingPage.mState = LoadingPage.UNLOADING;
                    loadingPage.showView();
                    loadDatas(1);
                }
            });
        }


        //添加加载页面

        if (loadingPage != null) {
            // The loading page fills the whole container, so it shows the loading, error or
            // success view in the article area.
            FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mFrameLayout.addView(loadingPage, lytp);
        }

        // The first showView happens before any response; the initial state comes from
        // LoadingPage.
        loadingPage.showView();

        // currentPage is still 1 here, so the first request fetches page 1.
        loadDatas(currentPage);
    }

    /**
     * 获取网络数据
     */
    private void loadDatas(final int currentPage) {
        // params is one shared map. Every call overwrites currentPage in it, and articleId stays
        // from onCreate. The field follows the page asked for, so a load of page 1 (refresh, retry,
        // reload after a comment) starts the paging again.
        this.currentPage = currentPage;
        params.put("currentPage", String.valueOf(currentPage));
        // Each call builds a new listener; its callbacks handle this page's response using the
        // currentPage argument captured at call time.
        DiscuzCommonResponseListener<TopicDetailsEntity> commonResponseListener = new DiscuzCommonResponseListener<TopicDetailsEntity>() {

            @Override
            protected void processReturnObject(final TopicDetailsEntity result) {

                // All view changes for the response are posted through UIUtils.post so they run as
                // one Runnable.
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result only shows a toast; the loading state, the refresh header
                        // and the load-more footer are left unchanged.
                        if (result == null) {
                            Toast.makeText(UIUtils.getContext(), "服务器请求出错", Toast.LENGTH_SHORT).show();
                        } else {
                            // The state is set to SUCCESS and shown before the header fields are
                            // used, since those views are assigned in createSuccessView.
                            loadingPage.mState = LoadingPage.LoadResult.SUCCESS.getValue();
                            loadingPage.showView();

                            HttpUtil.executeFillPic(result.getArticle().getArticleAuthorThumbnailURL(), mFriendIcon);
                            // A null nickname leaves whatever text the name view already had.
                            if (result.getArticle().getArticleAuthor().getNickName() != null) {
                                mFriendName.setText(result.getArticle().getArticleAuthor().getNickName());
                            }

                            mFriendTime.setText(result.getArticle().getTimeAgo());
                            mFriendContent.setText(result.getArticle().getContentText());
                            // Both counts are wrapped in brackets, e.g. 5 likes gives "(5)", and
                            // the like count is kept for the like handler.
                            mFriendPoint.setText("(" + String.valueOf(result.getArticle().getArticleGoodCnt()) + ")");
                            mGoodPointCount = result.getArticle().getArticleGoodCnt();
                            mFriendDiscuss.setText("(" + String.valueOf(result.getArticle().getArticleCommentCount()) + ")");

                            // Clearing first stops repeated loads (refresh, retry, reload after a
                            // comment) from stacking duplicate thumbnails.
                            mTalkPic.removeAllViews();

                            // Each thumbnail's click listener holds this same list and its own
                            // index, so the viewer can page through all pictures, starting at the
                            // tapped one.
                            final List<String> urls = new ArrayList<String>();

                            for (int i = 0; i < result.getArticle().getContentPictures().size(); i++) {
                                final int index = i;
                                final String url = result.getArticle().getContentPictures().get(i);
                                urls.add(url);

                                final ImageView imageView = new ImageView(UIUtils.getContext());
                                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                                // Each cell is a quarter of the screen width by a sixth of its
                                // height, e.g. 1080x1920 gives 270x320.
                                params.width = UIUtils.screenWidth / 4;
                                params.height = UIUtils.screenHeight / 6;


                                imageView.setPadding(5, 5, 5, 5);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imageView.setBackgroundColor(Color.LTGRAY);

                                mTalkPic.addView(imageView, params);
                                // The loader gets the same size as the cell layout.
                                HttpUtil.executeFillPic(url, imageView, UIUtils.screenWidth / 4, UIUtils.screenHeight / 6);

                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LogUtils.e("点击了图片");

                                        getImageDialog(urls, index);
                                    }
                                });
                            }


                            List<TopicDetailsEntity.ArticleEntity.CommentsEntity> comments = result.getArticle().getComments();
                            LogUtils.e("评论长度为" + comments.size());
                            // The comment page size is taken to be 20. A page with fewer than 20
                            // comments is treated as the last one, and 20 or more means more may
                            // follow. An empty page removes the footer, ends the refresh or
                            // load-more and the paging; an empty page 1 empties the rows.
                            if (comments.size() == 0) {
                                isMoreData = false;
                                if (currentPage == 1) {
                                    commentDatas.clear();
                                    topicAdapter.notifyDataSetChanged();
                                }
                                mFriendLv.removeFooterView(mFriendLv.mFooterView);
                                mFriendLv.stopRefresh();
                                mFriendLv.stopLoadMore();
                            } else if (comments.size() < 20) {
                                // For example 7 comments: the footer goes, the rows are replaced
                                // on page 1 or appended otherwise, and the next onLoadMore stops
                                // without a request.
                                isMoreData = false;
                                if (currentPage == 1) {
                                    //说明是刷新的 清除数据
                                    commentDatas.clear();
                                }
                                mFriendLv.removeFooterView(mFriendLv.mFooterView);
                                //否则就追加数据
                                commentDatas.addAll(comments);
                                topicAdapter.notifyDataSetChanged();
                                mFriendLv.stopRefresh();
                                mFriendLv.stopLoadMore();
                                // The refresh header shows the time of this load, formatted by
                                // getCurTime.
                                mFriendLv.setRefreshTime(getCurTime());
                            } else {
                                // For example 20 comments on page 2 are appended after the first
                                // 20, giving 40 rows, and isMoreData stays true.
                                if (currentPage == 1) {
                                    //说明是刷新的 清除数据
                                    commentDatas.clear();
                                }
                                //否则就追加数据
                                commentDatas.addAll(comments);
                                topicAdapter.notifyDataSetChanged();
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
                // A network error switches the loading page to its error view, whose retry button
                // requests page 1 again.
                LogUtils.e("请求网络出错");
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UIUtils.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                        //网络异常.展示错误页面
                        loadingPage.mState = LoadingPage.LoadResult.ERROR.getValue();
                        loadingPage.showView();
                    }
                });
                // These calls sit outside the posted Runnable; the null check covers an error
                // before createSuccessView has assigned the list.
                if (mFriendLv != null) {
                    mFriendLv.stopRefresh();
                    mFriendLv.stopLoadMore();
                }
            }
        };
        // Sends the shared params map, so its currentPage entry is the one just written above.
        HttpUtil.executeDiscuzPost(url, params, false, TopicDetailsEntity.class, commonResponseListener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar's back area closes the activity.
            case R.id.toolbar_image:
                this.finish();
                break;
            case R.id.comment_send:
                // Trimmed, so input with only whitespace counts as empty and sends nothing.
                String content = mContentMe.getText().toString().trim();
                if (content.length() == 0) {
                    Toast.makeText(UIUtils.getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                    break;
                }
                oId = ZenvetiaCommonConfig.getInstance().getOId();
                if (oId == null) {
                    Toast.makeText(UIUtils.getContext(), "请登录后再发表", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Written into the shared map just before the request, overwriting values from an
                // earlier send.
                commentParams.put("userId", oId);
                commentParams.put("commentContent", content);
                // Shows the non-cancelable progress dialog; each response path below dismisses it.
                getDialog();
                DiscuzCommonResponseListener<CommentResultEntity> commonResponseListener = new DiscuzCommonResponseListener<CommentResultEntity>() {

                    @Override
                    protected void processReturnObject(CommentResultEntity result) {
                        if (result.isSc()) {
                            UIUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Reloading page 1 replaces the comment rows so the new
                                    // comment appears and paging starts again.
                                    loadDatas(1);
                                    Toast.makeText(UIUtils.getContext(), "发布成功", Toast.LENGTH_SHORT).show();
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    // The input is cleared only on success; after a failure the
                                    // text stays so it can be sent again.
                                    mContentMe.setText("");
                                }
                            });
                        } else {
                            UIUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(UIUtils.getContext(), "发布失败", Toast.LENGTH_SHORT).show();
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });

                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                Toast.makeText(UIUtils.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                };
                HttpUtil.executeDiscuzPost(commentUrl, commentParams, false, CommentResultEntity.class, commonResponseListener);
                break;
            // The header's comment button gives the input focus and asks the input method manager
            // to show the keyboard.
            case R.id.comment_pinglun:
                mContentMe.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContentMe
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mContentMe, 0);
                break;
        }
    }

    /**
     * Opens a full-screen, cancelable dialog with a ViewPager over the article's pictures,
     * starting at the tapped index.
     */
    private void getImageDialog(final List<String> urls, int index) {

        View viewContent = UIUtils.inflate(R.layout.imagelistshow);
        final List<View> views = new ArrayList<>();
        // One page view is inflated per URL up front; the adapter adds and removes these same
        // views, so each position always reuses its own view.
        for (int i = 0; i < urls.size(); i++) {
            views.add(UIUtils.inflate(R.layout.imageshow));
        }
        LinearLayout thisImage = (LinearLayout) viewContent.findViewById(R.id.imageview_show);

        ViewPager viewPager = (ViewPager) viewContent.findViewById(R.id.imageshow_viewpager);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the views themselves, since instantiateItem returns the view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(final ViewGroup container, int position) {
                PhotoView v = (PhotoView) views.get(position).findViewById(R.id.imageshow);

                // The picture is requested again each time its page is instantiated.
                HttpUtil.executeFillPic(urls.get(position), v);

                container.addView(views.get(position));
                // Tapping a page's imageview_show area dismisses loadingDialog, which at that time
                // is this viewer dialog assigned below.
                views.get(position).findViewById(R.id.imageview_show).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("点击了图片外部aaaaaaaaaaa");
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }
        });

        // Set before the dialog shows, so the viewer opens on the picture that was tapped.
        viewPager.setCurrentItem(index);



        // Cancelable, so the back key also closes the viewer.
        loadingDialog = new Dialog(this, R.style.loading_dialog);
        loadingDialog.setCancelable(true);

        loadingDialog.setContentView(thisImage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局

        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置窗口宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Fully opaque window, unlike the half-transparent publish dialog.
        lp.alpha = 1.0f; // 透明度
        dialogWindow.setAttributes(lp);
        loadingDialog.show();
    }

    /**
     * Builds the progress overlay shown while a comment is posted.
     */
    private void getDialog() {
        RelativeLayout publishView = (RelativeLayout) UIUtils.inflate(R.layout.publish_load_view).findViewById(R.id.publish_view);
        loadingDialog = new Dialog(this, R.style.loading_dialog);
        // Not cancelable, so it closes only through the dismiss calls in the comment callbacks.
        loadingDialog.setCancelable(false);

        loadingDialog.setContentView(publishView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局

        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置窗口宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Half-transparent window so the page stays faintly visible behind the overlay.
        lp.alpha = 0.5f; // 透明度
        dialogWindow.setAttributes(lp);
        loadingDialog.show();

    }


    @Override
    public void onRefresh() {
        // Refresh re-enables loading more and asks for page 1.
        isMoreData = true;
        loadDatas(1);
    }

    @Override
    public void onLoadMore() {

        // For example, after page 2 has loaded, currentPage 2 becomes 3 and page 3 is requested.
        if(isMoreData){
            //跳到下1页
            currentPage++;
            //isMoreData默认是true所以第一次加载时候肯定是true,
            loadDatas(currentPage);
        }else{
            // With no more data the footer is removed and load-more ends at once, with no request.
            LogUtils.e("没有更多数据了");
            mFriendLv.removeFooterView(mFriendLv.mFooterView);
            mFriendLv.stopLoadMore();
        }
    }


    /**
     * Formats the current local time to the minute; a new SimpleDateFormat is made on each call.
     */
    private String getCurTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }
}
