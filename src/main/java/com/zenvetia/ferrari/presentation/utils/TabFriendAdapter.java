/*
 * Binds a list of topic entries to rows built from the friend_body layout, showing author, text,
 * time, praise and comment counts, the author's avatar and a grid of content pictures. Each new
 * row's views are looked up once and kept in a ViewHolder stored as the view's tag, so recycled
 * rows are bound again without lookups. Tapping the praise area posts the current user's id and
 * the topic id to praiseUrl. The response reaches a listener that hands its work to UIUtils.post:
 * on success it raises the topic's count and calls notifyDataSetChanged, and on refusal or a
 * network error it shows a toast.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenvetia.ferrari.presentation.bean.TabTopicEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabFriendAdapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list reference as is; getCount treats null as empty, and
     * getView indexes it by position.
     */
    private List<TabTopicEntity.NewarticlesEntity> topicDatas;
    private Toast toast=null;

    private LinearLayout mComment;
    private EditText ed;
    /**
     * One map serves every praise tap; each tap overwrites userId and articleId before posting, so
     * it always holds the values of the latest tapped topic.
     */
    private Map<String, String> praiseParams = new HashMap<String, String>();
    /**
     * Path passed to HttpUtil.executeDiscuzPost for the praise request.
     */
    String praiseUrl = "/vote/up";

    public TabFriendAdapter(List<TabTopicEntity.NewarticlesEntity> topicDatas) {
        this.topicDatas = topicDatas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not called for it.
        return topicDatas != null ? topicDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change when entries are inserted or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a freshly inflated row needs its child views looked up; the holder is saved as the
        // tag so later reuse of this view skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = UIUtils.inflate(R.layout.friend_body);
            viewHolder.name = (TextView) convertView.findViewById(R.id.friend_name);// 动态界面
            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.friend_content);
            viewHolder.time = (TextView) convertView.findViewById(R.id.friend_time);
            viewHolder.point = (TextView) convertView.findViewById(R.id.friend_point);
            viewHolder.discuss = (TextView) convertView
                    .findViewById(R.id.friend_discuss);
            viewHolder.icon = (CircleImageView) convertView
                    .findViewById(R.id.friend_icon);
            viewHolder.praiseIcon = (ImageView) convertView
                    .findViewById(R.id.friend_dianzan);
            viewHolder.commentIcon = (ImageView) convertView
                    .findViewById(R.id.friend_pinglun);

            viewHolder.gridLayout = (GridLayout) convertView
                    .findViewById(R.id.friend_picture);
            convertView.setTag(viewHolder);
        } else if (convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on every call because a reused view still shows whatever entry it
        // displayed before.
        viewHolder.name.setText(topicDatas.get(position).getArticleAuthor()
                .getNickName());
        viewHolder.content.setText(topicDatas.get(position)
                .getContentText());
        viewHolder.time.setText(topicDatas.get(position).getTimeAgo());
        // Counts are wrapped in parentheses, e.g. a good count of 12 shows "(12)" and a comment
        // count of 0 shows "(0)".
        viewHolder.point.setText("(" + topicDatas.get(position)
                .getArticleGoodCnt() + ")");
        viewHolder.discuss.setText("("
                + topicDatas.get(position).getArticleCommentCount()
                + ")");
        // The avatar is reset to the placeholder before executeFillPic below fills the author
        // thumbnail, so a reused row starts from the default image rather than the previous
        // author's.
        viewHolder.icon.setImageResource(R.drawable.topic_icon);
        viewHolder.praiseIcon.setImageResource(R.drawable.dianzans);
        viewHolder.commentIcon.setImageResource(R.drawable.pingluns);
        // Clearing first keeps pictures from an earlier binding of this view from piling up
        // alongside the new ones.
        viewHolder.gridLayout.removeAllViews();
        // One ImageView is added per picture URL; each cell is a quarter of the screen width and a
        // sixth of its height, e.g. a 1080x1920 screen gives 270x320 cells.
        for (int i = 0; i < topicDatas.get(position).getContentPictures()
                .size(); i++) {
            ImageView iv = new ImageView(UIUtils.getContext());
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = UIUtils.screenWidth / 4;
            lp.height = UIUtils.screenHeight / 6;
            // setPadding takes pixels, so the 5 px gap does not scale with screen density.
            iv.setPadding(5, 5, 5, 5);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.LTGRAY);
            viewHolder.gridLayout.addView(iv, lp);
            // The same cell size is passed to executeFillPic as the target size for that picture.
            HttpUtil.executeFillPic(topicDatas.get(position)
                    .getContentPictures().get(i), iv, UIUtils.screenWidth / 4,
                    UIUtils.screenHeight / 6);
        }
        // A new listener is set on each bind and replaces the previous one, so a tap acts on the
        // position this view currently shows.
        convertView.findViewById(R.id.click_good).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entity is fetched when tapped and captured as final, so the callback
                        // updates that topic even if the view is rebound to another position
                        // before the response.
                        final TabTopicEntity.NewarticlesEntity topic = topicDatas.get(position);
                        praiseParams.put("userId", ZenvetiaCommonConfig.getInstance().getOId());
                        praiseParams.put("articleId", topic.getOId());
                        DiscuzCommonResponseListener<PraiseresultEntity> commonResponseListener = new DiscuzCommonResponseListener<PraiseresultEntity>() {

                            @Override
                            protected void processReturnObject(
                                    final PraiseresultEntity result) {
                                // isSc decides success; any other result is treated as a refusal
                                // and explained by its type below.
                                if (result.isSc()) {
                                    UIUtils.post(new Runnable() {

                                        @Override
                                        public void run() {

                                            // The praised topic keeps its count plus one and the
                                            // rows are bound again, so a row reused meanwhile for
                                            // another topic keeps that topic's count.
                                            topic.setArticleGoodCnt(topic.getArticleGoodCnt() + 1);
                                            notifyDataSetChanged();
                                            Toast.makeText(UIUtils.getContext(), "点赞成功", Toast.LENGTH_SHORT).show();

                                            //点赞完成
                                        }
                                    });
                                } else {
                                    UIUtils.post(new Runnable() {

                                        @Override
                                        public void run() {

                                            // Type "0" means the user already praised this topic;
                                            // every other type is reported as praising one's own
                                            // topic.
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
                        // Each tap sends a separate request; its outcome arrives only through
                        // commonResponseListener.
                        HttpUtil.executeDiscuzPost(praiseUrl, praiseParams, false,
                                PraiseresultEntity.class, commonResponseListener);

                    }
                });
        convertView.findViewById(R.id.click_comment).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        HttpUtil.executeFillPic(topicDatas.get(position).getArticleAuthorThumbnailURL(), viewHolder.icon);
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row.
     */
    static class ViewHolder {
        private TextView name;
        private TextView content;
        private TextView time;
        private TextView point;
        private TextView discuss;
        private CircleImageView icon;
        private ImageView praiseIcon;
        private ImageView commentIcon;
        private GridLayout gridLayout;
    }
}
