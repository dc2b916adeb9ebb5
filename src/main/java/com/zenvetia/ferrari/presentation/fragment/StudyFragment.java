/*
 * Shows the study-guide tab: a list with a header image, a footer button and five section rows
 * filled from the server. onCreateView sets the host MainActivity's title, inflates the list,
 * header and footer, and builds the handler over the list. onActivityCreated attaches the header
 * and footer and then starts the GET request. The response is wrapped in a StudyAdapter and passed
 * to that handler. The header image and the footer button each open a fixed article page in a web
 * view, and StudyAdapter maps row positions 0–4 to the diary and the four course lists.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.ArticleReturnObject;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.HandlerForLv;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.MyBaseAdapter;
import com.zenvetia.ferrari.presentation.utils.SendMessageToHandler;
import com.zenvetia.ferrari.presentation.utils.StartActivityToLoadWebview;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.view.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyFragment extends Fragment implements View.OnClickListener {
    private ListView mStudyLv;

    private View mHeaderView; //listview的头布局
    private ImageView mStudyBook;

    private View mFooterView;//listview的尾布局
    private Button mStudyFaGui;

    private Handler handler;  //listview刷新数据用


    //创建该FragmentView
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be a MainActivity. Each time its view is built,
        // this tab sets the title text, drops its icon and disables it.
        TextView mTitle = ((MainActivity) getActivity()).getmTitle();
        mTitle.setText("学车攻略");
        mTitle.setCompoundDrawables(null, null, null, null);//文字不显示图片
        mTitle.setEnabled(false); //标题不可点击

        ((MainActivity) getActivity()).publishTalk(false);

        //加载布局
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_study, null);
        mStudyLv = (ListView) view.findViewById(R.id.study_list);

        //加载ListView的头布局
        mHeaderView = View.inflate(UIUtils.getContext(), R.layout.study_header, null);
        mStudyBook = (ImageView) mHeaderView.findViewById(R.id.study_book); //指南书籍

        mStudyBook.setOnClickListener(this);

        //加载ListView的脚布局
        mFooterView = View.inflate(UIUtils.getContext(), R.layout.study_footer, null);
        mStudyFaGui = (Button) mFooterView.findViewById(R.id.study_fagui); //政策法规按钮

        mStudyFaGui.setOnClickListener(this);

        // Built over mStudyLv right after the list is found, so the list exists before any
        // response can reach the handler.
        handler = new HandlerForLv(mStudyLv);

        return view;
    }


    //Fragment与activity绑定完成后调用
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //给listview加头布局
        mStudyLv.addHeaderView(mHeaderView);
        //给listview加脚布局
        mStudyLv.addFooterView(mFooterView);

        //加载完Header和Footer后,获取文章列表
        getArticleTitle();
    }


    /**
     * 获取文章标题的封装方法
     */
    private void getArticleTitle() {
        String url = "/article/getArticleAboutCourse";
        CommonResponseListener<ArticleReturnObject> commonResponseListener = new CommonResponseListener<ArticleReturnObject>() {
            @Override
            protected void processReturnObject(ArticleReturnObject result) {//封装数据成功后,将Adpater交给它的Handler发送消息
                // A new StudyAdapter is built from each response, so a repeated request replaces
                // the rows rather than adding to them.
                SendMessageToHandler.sendMessage(new StudyAdapter(result), handler);
            }
        };
        HttpUtil.executeGet(url, false, ArticleReturnObject.class, commonResponseListener);
    }


    @Override
    public void onClick(View v) {
        // Both targets are pages with fixed article ids; the second argument is the URL and the
        // third is the page title.
        switch (v.getId()) {
            case R.id.study_fagui:
                new StartActivityToLoadWebview().toLoadWebview(getActivity(), "http://www.driving-school.example/home.html/#/artitle/54", "政策法规"); //文章id为法规的页面
                break;
            case R.id.study_book:
                new StartActivityToLoadWebview().toLoadWebview(getActivity(), "http://www.driving-school.example/home.html/#/artitle/53", "学员手册"); //文章id为手册的页面
                break;
        }
    }


    /**
     * 学车攻略的ListView的Adpater
     */
    public static class StudyAdapter extends MyBaseAdapter implements Serializable {
        /**
         * Each index matches a row position and a key in positionMapTitle, so position 0 is the
         * diary and positions 1–4 are the four courses.
         */
        private String[] titles = new String[]{"学车日记", "科目一", "科目二", "科目三", "科目四"};

        public static class ViewHolder {
            TextView titleTv;//标题textView
            List<ImageView> articleIv = new ArrayList<>(); //ImageView的集合
            List<TextView> articleTv = new ArrayList<>(); //TextView的集合
        }

        //键为position，值为posioton对应的list
        Map<Integer, List<ArticleReturnObject.CourseEntity>> positionMapTitle = new HashMap<>();

        //在构造器里接收数据，再用map集合装起来
        public StudyAdapter(ArticleReturnObject articleReturnObject) {
            // getReturnObject() is read five times here, so the response must carry a non-null
            // returnObject before any row can be drawn.
            positionMapTitle.put(0, articleReturnObject.getReturnObject().getDiary());
            positionMapTitle.put(1, articleReturnObject.getReturnObject().getCourse1());
            positionMapTitle.put(2, articleReturnObject.getReturnObject().getCourse2());
            positionMapTitle.put(3, articleReturnObject.getReturnObject().getCourse3());
            positionMapTitle.put(4, articleReturnObject.getReturnObject().getCourse4());
        }

        @Override
        public int getCount() {
            // Fixed at five to match titles and the five map keys, whatever the response holds.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are looked up only when a row is inflated; recycled rows reuse the ViewHolder
            // cached in the tag.
            if (convertView == null) {

                convertView = UIUtils.inflate(R.layout.study_body);
                viewHolder = new ViewHolder();
                viewHolder.titleTv = (TextView) convertView.findViewById(R.id.study_title); //标题
                viewHolder.articleIv.add((ImageView) convertView.findViewById(R.id.article_img1)); //从左到右，从上到下第一个
                viewHolder.articleIv.add((ImageView) convertView.findViewById(R.id.article_img2)); //从左到右，从上到下第二个
                viewHolder.articleTv.add((TextView) convertView.findViewById(R.id.article_title1)); //左边文字标题
                viewHolder.articleTv.add((TextView) convertView.findViewById(R.id.article_title2)); //右边文字标题
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //根据position填充对应的标题数据
            viewHolder.titleTv.setText(titles[position]);
            //根据position和ListView的itemView的文章数获取TextView和ImageView的数据
            for (int i = 0; i < positionMapTitle.get(position).size(); i++) {
                final ArticleReturnObject.CourseEntity courseEntity = positionMapTitle.get(position).get(i);

                //填充图片数据
                HttpUtil.executeFillPic(courseEntity.getPicture(), viewHolder.articleIv.get(i), (UIUtils.screenWidth * 24 / 50), UIUtils.screenHeight / 5);
                //填充文章标题数据
                viewHolder.articleTv.get(i).setText(courseEntity.getTitle());
                // Set visible again because the cleanup loop below may have hidden this slot when
                // the row last showed a shorter section.
                viewHolder.articleTv.get(i).setVisibility(View.VISIBLE);

                // courseEntity is final so the listener can capture it. Each bind replaces the
                // slot's previous listener, so a recycled slot opens the current article.
                viewHolder.articleIv.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new StartActivityToLoadWebview().toLoadWebview(UIUtils.getContext(), courseEntity.getArticleUrl(), "学车攻略");

                    }
                });
            }
            // A recycled row's slots past this section's articles show and open nothing.
            for (int i = positionMapTitle.get(position).size(); i < viewHolder.articleIv.size(); i++) {
                // For a section with one article this runs once, for i = 1, the right slot; for an
                // empty section it clears both slots.
                viewHolder.articleIv.get(i).setTag(null);
                viewHolder.articleIv.get(i).setImageDrawable(null);
                viewHolder.articleIv.get(i).setOnClickListener(null);
                viewHolder.articleTv.get(i).setVisibility(View.GONE);
            }

            return convertView;
        }
    }


}
