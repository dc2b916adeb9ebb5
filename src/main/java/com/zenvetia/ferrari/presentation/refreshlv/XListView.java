/*
 * Extends ListView with a pull-down header and a load-more footer. Two flags, mPullRefreshing and
 * mPullLoading, block repeat callbacks until the caller clears them with stopRefresh or
 * stopLoadMore. The header's visible size is the height in its container's LayoutParams. Touch
 * moves change that height directly; after release a Scroller animates it, and computeScroll
 * copies each step into the layout. The view registers itself as its own scroll listener to catch
 * an idle stop on the last row. The footer content stays hidden until setPullLoadEnable(true).
 */
package com.zenvetia.ferrari.presentation.refreshlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.zenvetia.ferrari.R;

/**
 * 带下拉刷新和加载更多的ListView.
 * 头(第0个头, 在调用者的头之前): 在顶部下拉, 拉出的高度超过头的高度后松手 → onRefresh.
 * 底部: 点击底部, 或者滑到列表最后一条停下来 → onLoadMore.
 * 调用者在数据回来后调用 stopRefresh / stopLoadMore 恢复状态.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** 刷新/加载的回调 */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 头回弹的时间 */
    private static final int SCROLL_DURATION = 400;
    /** 下拉的阻尼: 手指移动1.8个像素头露出1个像素 */
    private static final float OFFSET_RADIO = 1.8f;
    /** 头的内容高度, 和 xlistview_header.xml 中的一致 */
    private static final int HEADER_HEIGHT_DP = 60;

    private static final int HEADER_NORMAL = 0;
    private static final int HEADER_READY = 1;
    private static final int HEADER_REFRESHING = 2;

    private static final int FOOTER_NORMAL = 0;
    private static final int FOOTER_LOADING = 1;

    /**
     * -1 means no previous touch Y is recorded; each move is measured from the last raw Y.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private IXListViewListener mListViewListener;

    // 头: mHeaderView 加到ListView上, 里面的 mHeaderContainer 的高度随下拉变化
    private LinearLayout mHeaderView;
    private View mHeaderContainer;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private ProgressBar mHeaderProgress;
    /**
     * The pull height in pixels past which release starts a refresh. It is also the height held
     * while refreshing.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh;
    private boolean mPullRefreshing;

    // 底部: 调用者没有更多数据时会 removeFooterView(mFooterView)
    public View mFooterView;
    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Set once the footer is in the list, so later setAdapter calls do not add it again.
     */
    private boolean mIsFooterReady;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // Registers this view as the list's scroll listener, which is how onScrollStateChanged is
        // reached.
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);

        // 下拉的头, 开始时高度为0
        mHeaderContainer = inflater.inflate(R.layout.xlistview_header, null);
        mHeaderContent = mHeaderContainer.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_time);
        mHeaderProgress = (ProgressBar) mHeaderContainer.findViewById(R.id.xlistview_header_progressbar);
        mHeaderView = new LinearLayout(context);
        // The ListView holds the wrapper. Only the inner container's height, which starts at 0,
        // changes as the user pulls.
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Example: at density 3.0 this is 60 * 3 + 0.5 = 180.5, truncated to 180 pixels; the added
        // 0.5 rounds to the nearest pixel.
        mHeaderViewHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        // 一定是第一个头, 调用者的头在它后面
        addHeaderView(mHeaderView, null, false);
        mEnablePullRefresh = true;
        mPullRefreshing = false;
        setHeaderState(HEADER_NORMAL);

        // 加载更多的底部, 在setAdapter时加到列表上
        mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        // 点击底部加载更多; 底部自己消费点击, 不会当成列表条目被点击
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mIsFooterReady = false;
        // The footer content starts hidden until a caller enables loading.
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次, 加在调用者的头之后、setAdapter之前
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * 是否可以下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // When disabled, pulling is ignored in onTouchEvent, and the header content is hidden but
        // keeps its layout space.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 是否可以加载更多; 不可以时底部不显示
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling clears any leftover loading flag, so the next trigger is accepted.
            mPullLoading = false;
            mFooterContent.setVisibility(View.VISIBLE);
            setFooterState(FOOTER_NORMAL);
        } else {
            // The footer view stays in the list; only its content is hidden.
            mFooterContent.setVisibility(View.GONE);
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /**
     * 刷新结束, 收起头
     */
    public void stopRefresh() {
        // Does nothing unless a refresh is running. With the flag cleared, resetHeaderHeight
        // animates the header down to 0.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(HEADER_NORMAL);
            resetHeaderHeight();
        }
    }

    /**
     * 加载更多结束, 底部恢复成"加载更多"
     */
    public void stopLoadMore() {
        // Does nothing unless a load is running, so an extra call leaves the footer alone.
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(FOOTER_NORMAL);
        }
    }

    /**
     * 头上显示的上次刷新时间
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    private void startLoadMore() {
        // This guard covers both triggers, the footer click and the idle scroll, so onLoadMore
        // fires once per load until stopLoadMore.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        // The flag is set before the callback, so a trigger fired from inside onLoadMore is
        // rejected.
        mPullLoading = true;
        setFooterState(FOOTER_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setHeaderState(int state) {
        switch (state) {
            case HEADER_READY:
                mHeaderHint.setText("松开刷新");
                mHeaderProgress.setVisibility(View.INVISIBLE);
                break;
            case HEADER_REFRESHING:
                mHeaderHint.setText("正在刷新");
                mHeaderProgress.setVisibility(View.VISIBLE);
                break;
            default:
                mHeaderHint.setText("下拉刷新");
                mHeaderProgress.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void setFooterState(int state) {
        if (state == FOOTER_LOADING) {
            mFooterHint.setText("正在加载");
            mFooterProgress.setVisibility(View.VISIBLE);
        } else {
            mFooterHint.setText("加载更多");
            mFooterProgress.setVisibility(View.GONE);
        }
    }

    private int getHeaderVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        // Clamped so that pushing back up past the top leaves the header at 0 rather than a
        // negative height.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        lp.height = height;
        mHeaderContainer.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // Example: a 90-pixel finger move arrives as a delta of 50 (90 / 1.8) and grows the header
        // by 50.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        // 正在刷新时只改变高度, 不改变文字
        if (mEnablePullRefresh && !mPullRefreshing) {
            // Crossing mHeaderViewHeight flips the hint in either direction, so pulling back below
            // it restores the normal hint.
            setHeaderState(getHeaderVisibleHeight() > mHeaderViewHeight ? HEADER_READY : HEADER_NORMAL);
        }
        // 停在顶部
        setSelection(0);
    }

    /**
     * 松手或刷新结束后头回弹: 正在刷新时回到头的高度, 否则收起
     */
    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // There is nothing to animate at height 0.
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below full height is left as it is, so a partly shown
        // refreshing header is not pulled open.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        // Example: refreshing at 250 with a 180 target scrolls by -70 to 180. Not refreshing at
        // 120 scrolls by -120 to 0. Both take 400 ms.
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // invalidate leads to computeScroll, which plays the animation frame by frame.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the last Y when no down event has been seen since the last release.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // 在最顶部往下拉, 或者头已经露出来时, 头跟着手指变高/变矮
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // This needs the header row to be the first visible position. A header that is
                    // already open also follows upward moves, so it can be pushed shut.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手: 拉过了头的高度就开始刷新; 手势被取消时只收起头
                mLastY = -1;
                // A release away from the top leaves the header as it is.
                if (getFirstVisiblePosition() == 0) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mEnablePullRefresh
                            && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        // Only an up gesture past the threshold starts a refresh, and never while
                        // one is already running.
                        mPullRefreshing = true;
                        setHeaderState(HEADER_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    // Runs for every release at the top. After a refresh starts it settles the
                    // header at full height; otherwise it collapses the header.
                    resetHeaderHeight();
                }
                break;
        }
        // super still handles the event, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame applies the Scroller's current value as the header height, and
            // postInvalidate schedules the next frame until the animation ends.
            setHeaderVisibleHeight(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 用户滑到最后一条停下来(列表确实滚动过, 不是短列表的下拉), 自动加载更多
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mEnablePullLoad && !mPullRefreshing
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1
                && canScrollVertically(-1)) {
            // getCount includes the header and footer, so once setAdapter has added the footer,
            // the last position is the footer. canScrollVertically(-1) is false at the very top,
            // so a short list does not trigger a load.
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
