/*
 * Binds a list of comments to rows built from the comment_body layout, showing author name,
 * comment text, time and author avatar. Child views are found once per new row and kept in a
 * ViewHolder stored as the view's tag, so reused rows only have their fields set again.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.TopicDetailsEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TopicAdapter extends BaseAdapter {

    /**
     * The constructor keeps the caller's list reference; a null list is shown as zero rows by
     * getCount.
     */
    private List<TopicDetailsEntity.ArticleEntity.CommentsEntity> commentDatas;

    public TopicAdapter(List<TopicDetailsEntity.ArticleEntity.CommentsEntity> commentDatas) {
        this.commentDatas = commentDatas;
    }

    @Override
    public int getCount() {
        return commentDatas != null ? commentDatas.size() : 0 ;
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
        ViewHolder viewHolder = null;
        // Only a newly inflated row needs its views looked up; a reused view brings its holder
        // along in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = UIUtils.inflate(R.layout.comment_body);
            viewHolder.name = (TextView) convertView.findViewById(R.id.friend_name);// 动态界面
            viewHolder.content = (TextView) convertView.findViewById(R.id.friend_content);
            viewHolder.time = (TextView) convertView.findViewById(R.id.friend_time);
            viewHolder.icon = (CircleImageView) convertView.findViewById(R.id.friend_icon);
            convertView.setTag(viewHolder);
        } else if (convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The comment icon marks the first comment only, also on a recycled row.
        convertView.findViewById(R.id.friend_comment_icon).setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        // All fields are set on each call, since a reused view still carries the previous
        // comment's values.
        viewHolder.name.setText(commentDatas.get(position).getCommentAuthorName());
        viewHolder.content.setText(commentDatas.get(position)
                .getCommentContent());
        viewHolder.time.setText(commentDatas.get(position).getTimeAgo());
        // The placeholder avatar is set before executeFillPic fills the author thumbnail, so a
        // reused row does not start from the prior author's picture.
        viewHolder.icon.setImageResource(R.drawable.topic_icon);
        HttpUtil.executeFillPic(commentDatas.get(position).getCommentAuthorThumbnailURL(), viewHolder.icon);
        return convertView;
    }

    static class ViewHolder {
        private TextView name;
        private TextView content;
        private TextView time;
        private TextView point;
        private TextView discuss;
        private CircleImageView icon;
    }
}
