/*
 * Base adapter that stores a list and answers count, item and id from it. It leaves row building
 * to getItemView, which getView calls unchanged. A null list counts as empty, and each id is the
 * row's position.
 */
package com.zenvetia.ferrari.presentation.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器，子类只需实现getItemView
 */
public abstract class DefaultAdapter extends BaseAdapter {

    private List<?> list;

    public DefaultAdapter(List<?> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
