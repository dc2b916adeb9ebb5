// Stand-in for the paging list library's PagingListView: a ListView that asks its Pagingable for
// the next page whenever its last row is on screen (after a layout or a scroll) while more items
// are expected and no page is loading. A non-selectable "loading" footer shows while more items
// are expected. onFinishLoading ends the load, sets whether more are expected, and appends the
// new items to the PagingBaseAdapter (also when the ListView wraps it for headers or footers).
package com.paging.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class PagingListView extends ListView {

    /** 需要加载下一页时调用 */
    public interface Pagingable {
        void onLoadMoreItems();
    }

    private boolean isLoading;
    private boolean hasMoreItems;
    private boolean footerAdded;
    private Pagingable pagingableListener;
    private final LinearLayout loadingView;

    private final Runnable loadMore = new Runnable() {
        @Override
        public void run() {
            if (pagingableListener != null) {
                pagingableListener.onLoadMoreItems();
            } else {
                isLoading = false;
            }
        }
    };

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = buildLoadingView(context);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 最后一行（加载提示）露出来时加载下一页
                if (hasMoreItems && !isLoading && pagingableListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    isLoading = true;
                    // 不在布局过程中回调，回调里可以直接改列表
                    post(loadMore);
                }
            }
        });
    }

    private static LinearLayout buildLoadingView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (24 * density);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setTextColor(0xFF666666);
        text.setPadding(pad / 2, 0, 0, 0);
        layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void setPagingableListener(Pagingable pagingableListener) {
        this.pagingableListener = pagingableListener;
    }

    /** 是否还有下一页；有时显示加载提示 */
    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        if (hasMoreItems && !footerAdded) {
            addFooterView(loadingView, null, false);
            footerAdded = true;
        } else if (!hasMoreItems && footerAdded) {
            removeFooterView(loadingView);
            footerAdded = false;
        }
    }

    /** 一页加载结束：newItems不为null时追加到适配器 */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onFinishLoading(boolean hasMoreItems, List<? extends Object> newItems) {
        isLoading = false;
        setHasMoreItems(hasMoreItems);
        if (newItems != null) {
            ListAdapter adapter = getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter instanceof PagingBaseAdapter) {
                ((PagingBaseAdapter) adapter).addMoreItems(newItems);
            }
        }
    }
}
