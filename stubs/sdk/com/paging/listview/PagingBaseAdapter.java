// Stand-in for the paging list library's PagingBaseAdapter: an adapter over a growing list of
// items; PagingListView.onFinishLoading appends each loaded page through addMoreItems.
package com.paging.listview;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PagingBaseAdapter<T> extends BaseAdapter {

    protected List<T> items;

    public PagingBaseAdapter() {
        items = new ArrayList<T>();
    }

    /** 追加一页数据并刷新列表 */
    public void addMoreItems(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** 清空数据并刷新列表 */
    public void removeAllItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
