/*
 * Adapts a fixed array of sort labels to a list, one row per element in array order, with the
 * position as the id. A row is inflated only when none is recycled. The label TextView is looked
 * up on every call, because no holder is cached.
 */
package com.zenvetia.ferrari.presentation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

/**
 * 排序弹框的列表：第i行显示labels[i]。调用方用点击位置回查同一个数组，所以行的顺序就是数组的顺序。
 */
public class SortAdapter extends BaseAdapter {
    private String[] labels;

    public SortAdapter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 行布局只有一个文字，复用的行直接改文字
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.sort_item);
        }
        TextView sortName = (TextView) convertView.findViewById(R.id.sort_name);
        sortName.setText(labels[position]);
        return convertView;
    }
}
