/*
 * Binds a list of topic entries to reusable list rows and wires two kinds of taps on each row.
 * Each row shows the author, text, time, praise and comment counts, an avatar and a grid of
 * picture thumbnails. Tapping a thumbnail calls getImageDialog with that row's picture URLs and
 * the tapped index, which builds a full-screen dialog holding a swipeable pager over the same
 * pictures. Tapping the praise count posts a request through HttpUtil using the shared
 * praiseParams map; on success the topic's count is raised and notifyDataSetChanged rebinds the
 * rows. The adapter reads the caller's topicDatas list in place rather than keeping its own copy.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.PraiseresultEntity;
import com.zenvetia.ferrari.presentation.bean.TopicEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * Friend Listview Adapter
 */
public class FriendAdapter extends BaseAdapter {

    private LinearLayout mComment;
    private EditText ed;
    private Toast toast = null;
    /**
     * Holds the most recently created picture dialog; the dismiss listeners read this field at tap
     * time, so they close whichever dialog was created last.
     */
    private Dialog imageDialog;
    /**
     * Used as the context of the picture dialog, so the two-argument constructor is the one that
     * supports tapping thumbnails.
     */
    private Activity activity;
    /**
     * One map reused by every praise request from every row.
     */
    private Map<String, String> praiseParams = new HashMap<String, String>();
    private List<TopicEntity.NewarticlesEntity> topicDatas;
    String praiseUrl = "/vote/up";
    /**
     * Caches the child views of one inflated row so that a reused row skips the findViewById
     * lookups; it is stored as the row's tag.
     */
    static class ViewHolder {
        private TextView name;
        private TextView content;
        private TextView time;
        private TextView point;
        private TextView discuss;
        private ImageView praiseIcon;
        private ImageView commentIcon;
        private GridLayout gridlayout;
        private CircleImageView icon;
    }

    public FriendAdapter(List<TopicEntity.NewarticlesEntity> topicDatas) {
        this.topicDatas = topicDatas;
    }

    public FriendAdapter(List<TopicEntity.NewarticlesEntity> topicDatas, Activity activity) {
        this.activity = activity;
        this.topicDatas = topicDatas;
    }

    /**
     * A null list is treated as empty, giving zero rows.
     */
    @Override
    public int getCount() {
        return topicDatas != null ? topicDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * The row id is just its position, so ids shift when entries are inserted or removed ahead of
     * a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses a row, fills it from topicDatas at position, rebuilds the picture grid and
     * attaches the thumbnail and praise click handlers; the handlers are set again on each bind,
     * replacing those left on a reused row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A fresh row is inflated and its views cached in a new holder, while a recycled row gets
        // its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = UIUtils.inflate(R.layout.friend_body);
            viewHolder.name = (TextView) convertView.findViewById(R.id.friend_name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.friend_content);
            viewHolder.time = (TextView) convertView.findViewById(R.id.friend_time);
            viewHolder.point = (TextView) convertView.findViewById(R.id.friend_point);
            viewHolder.discuss = (TextView) convertView.findViewById(R.id.friend_discuss);
            viewHolder.icon = (CircleImageView) convertView.findViewById(R.id.friend_icon);
            viewHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.friend_dianzan);
            viewHolder.commentIcon = (ImageView) convertView.findViewById(R.id.friend_pinglun);
            viewHolder.gridlayout = (GridLayout) convertView.findViewById(R.id.friend_picture);
            convertView.setTag(viewHolder);

        } else {
            if (convertView.getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        }

        viewHolder.name.setText(topicDatas.get(position).getArticleAuthor().getNickName());
        viewHolder.content.setText(topicDatas.get(position).getContentText());
        viewHolder.time.setText(topicDatas.get(position).getTimeAgo());
        // Counts are wrapped in parentheses, e.g. a good count of 12 shows as (12).
        viewHolder.point.setText("(" + topicDatas.get(position).getArticleGoodCnt() + ")");
        viewHolder.discuss.setText("(" + topicDatas.get(position).getArticleCommentCount() + ")");
        // The placeholder avatar is set first; the author's thumbnail is requested at the end of
        // the bind.
        viewHolder.icon.setImageResource(R.drawable.topic_icon);
        viewHolder.praiseIcon.setImageResource(R.drawable.dianzans);
        viewHolder.commentIcon.setImageResource(R.drawable.pingluns);
        // A reused row still holds the previous topic's thumbnails, so the grid is emptied before
        // this topic's pictures are added.
        viewHolder.gridlayout.removeAllViews();

        // One grid cell is added per picture URL; each cell is a quarter of the screen wide and a
        // sixth high, e.g. 270 by 320 pixels on a 1080 by 1920 screen, and the same size is passed
        // to the image loader.
        int size = topicDatas.get(position).getContentPictures().size();
        // Filled in the same order as the grid children, so child i and urls entry i refer to the
        // same picture.
        final List<String> urls = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(UIUtils.getContext());
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = UIUtils.screenWidth / 4;
            params.height = UIUtils.screenHeight / 6;
            imageView.setPadding(5, 5, 5, 5);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setBackgroundColor(Color.LTGRAY);
            viewHolder.gridlayout.addView(imageView, params);
            String url = topicDatas.get(position).getContentPictures().get(i);

            urls.add(url);
            HttpUtil.executeFillPic(url, imageView, UIUtils.screenWidth / 4, UIUtils.screenHeight / 6);

        }

        // Listeners are added in a second pass over the children just added; each captures its own
        // index so a tap opens the pager on that picture.
        for (int i = 0; i < size; i++) {
            final int index = i;
            viewHolder.gridlayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getImageDialog(urls, index);
                }
            });
        }

        // The topic is looked up again when tapped rather than at bind time, using the position
        // captured for this bind.
        viewHolder.point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TopicEntity.NewarticlesEntity topic = topicDatas.get(position);
                // Both keys are overwritten on every tap, so the shared map never carries an
                // earlier topic's ids into this request.
                praiseParams.put("userId", ZenvetiaCommonConfig.getInstance().getOId());
                praiseParams.put("articleId", topic.getOId());
                DiscuzCommonResponseListener<PraiseresultEntity> commonResponseListener
                        = new DiscuzCommonResponseListener<PraiseresultEntity>() {
                    @Override
                    protected void processReturnObject(final PraiseresultEntity result) {
                        // isSc tells whether the praise was accepted; a refused praise carries a
                        // type that picks which refusal message to show.
                        boolean success = result.isSc();
                        if (success) {
                            UIUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The praised topic keeps its count plus one and the rows are
                                    // bound again, so a row reused meanwhile for another topic
                                    // keeps that topic's count.
                                    topic.setArticleGoodCnt(topic.getArticleGoodCnt() + 1);
                                    notifyDataSetChanged();

                                    Toast.makeText(UIUtils.getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            UIUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Type "0" gets one message, and any other type, including
                                    // null, gets the other.
                                    if ("0".equals(result.getType())) {
                                        Toast.makeText(UIUtils.getContext(), "不能重复点赞", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(UIUtils.getContext(), "不能给自己点赞", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            });
                        }
                    }

                    // A network failure only shows a toast and leaves the count unchanged.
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
                // Sends praiseParams with the request; the listener above receives either the
                // parsed PraiseresultEntity or the Volley error.
                HttpUtil.executeDiscuzPost(praiseUrl, praiseParams, false, PraiseresultEntity.class, commonResponseListener);

            }
        });
        (convertView.findViewById(R.id.click_comment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The author's thumbnail replaces the placeholder set earlier in this bind.
        HttpUtil.executeFillPic(topicDatas.get(position).getArticleAuthorThumbnailURL(), viewHolder.icon);

        return convertView;

    }


    /**
     * Opens a full-screen pager over all of a topic's pictures, starting at index.
     */
    private void getImageDialog(final List<String> urls, int index) {

        // The outer layout is inflated only to reach the pager and the clickable container; one
        // page view per URL is inflated up front and kept in views for as long as the pager lives.
        View allImage = UIUtils.inflate(R.layout.imagelistshow);
        //1.定义完成图片显示对话框的方法，传入的是本condition下,一个对话框所需要的图片Url的List,以及第一次所需要显示的数字
        final int pageSize = urls.size();
        final List<View> views = new ArrayList<View>();
        for (int i = 0; i < pageSize; i++) {
            views.add(UIUtils.inflate(R.layout.imageshow));
        }

        LinearLayout thisImage = (LinearLayout) allImage.findViewById(R.id.imageview_show);
        ViewPager viewPager = (ViewPager) allImage.findViewById(R.id.imageshow_viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageSize;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Each page's picture is loaded when the pager asks for that page, and the page view
            // itself is returned as the key object, which is why isViewFromObject compares by
            // identity.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView v = (PhotoView) views.get(position).findViewById(R.id.imageshow);
                HttpUtil.executeFillPic(urls.get(position), v);
                container.addView(views.get(position));

                // Tapping a page's outer area dismisses the dialog.
                views.get(position).findViewById(R.id.imageview_show).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("点击了图片外部aaaaaaaaaaa");
                        if (imageDialog != null) {
                            imageDialog.dismiss();
                        }
                    }
                });
                return views.get(position);
            }

            // Removes the page from the pager but keeps it in views, so swiping back adds the same
            // view again and loads its picture again.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }
        });
        // Set after the adapter so that index, from 0 to pageSize - 1, selects the tapped picture.
        viewPager.setCurrentItem(index);
        // A new dialog is created on every call and replaces the field, so the dismiss listeners
        // no longer act on any earlier dialog.
        imageDialog = new Dialog(activity, R.style.loading_dialog);
        imageDialog.setCancelable(true);
        // 主要是为了保证全屏模式
        imageDialog.setContentView(thisImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window dialogWindow = imageDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // MATCH_PARENT on both axes with centre gravity makes the window fill the screen, and
        // alpha 1.0 keeps it fully opaque.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 1.0f; // 透明度
        dialogWindow.setAttributes(lp);
        imageDialog.show();

        // Taps on the container outside the pager also close the dialog.
        thisImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageDialog != null) {
                    imageDialog.dismiss();
                }
            }
        });
    }

}
