package com.zenvetia.ferrari.presentation.widget;

import android.content.Context;
import android.view.View;

/**
 * 分页列表. Only named by the practice screens' unused fields; nothing creates one.
 */
public class PageRecyclerView extends View {

    public PageRecyclerView(Context context) {
        super(context);
    }

    /**
     * 分页列表的适配器.
     */
    public abstract static class PageAdapter {
    }
}
