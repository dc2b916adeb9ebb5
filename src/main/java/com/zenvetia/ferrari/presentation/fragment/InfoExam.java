/*
 * Shows an exam-information list built in the fragment itself: onViewCreated makes one DataBean,
 * adds it five times, and gives the list to MyInfoExam. For each position the adapter inflates a
 * new row and fills title, time and content from the fragment's own list field.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.DataBean;
import com.zenvetia.ferrari.presentation.manager.DefaultAdapter;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试信息
 */
public class InfoExam extends BaseFragment {

    private List<DataBean> list;
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root of R.layout.listview must be a LinearLayout, or this cast throws.
        LinearLayout layout = (LinearLayout) View.inflate(UIUtils.getContext(), R.layout.listview, null);
        mListView = (ListView) layout.findViewById(R.id.listview);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DataBean dataBean = new DataBean("练车提醒","2015—12-12 12:12","您的练车任务快开始了，赶紧去吧，再不去的话就真的来不及了啊");
        list = new ArrayList<>();
        list.add(dataBean);
        // The same DataBean object is added five times, so all five rows show identical text.
        list.add(dataBean);
        list.add(dataBean);
        list.add(dataBean);
        list.add(dataBean);
        mListView.setAdapter(new MyInfoExam(list));

    }

    /**
     * 考试信息的适配器
     */
    class MyInfoExam extends DefaultAdapter {

        /**
         * The list goes to DefaultAdapter, while getItemView reads InfoExam.this.list; both are
         * the same list because onViewCreated passes that field.
         */
        public MyInfoExam(List<?> list) {
            super(list);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {

            //每次都新建条目视图
            View view = View.inflate(UIUtils.getContext(), R.layout.myexecinfo, null);
            TextView titleTv = (TextView) view.findViewById(R.id.myexeinfo_title);
            TextView timeTv = (TextView) view.findViewById(R.id.myexeinfo_time);
            TextView contentTv = (TextView) view.findViewById(R.id.myexeinfo_content);

            titleTv.setText(InfoExam.this.list.get(position).getTitle());
            timeTv.setText(InfoExam.this.list.get(position).getTime());
            contentTv.setText(InfoExam.this.list.get(position).getContent());

            return view;

        }
    }

}
