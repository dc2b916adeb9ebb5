/*
 * Feeds a paging ListView with coach comments held in the parent's items list, which grows as
 * pages are appended. Each row is inflated once from coachcomment_item and its four views are
 * cached in a ViewHolder tag, so a recycled row only gets new text and a new rating.
 */
package com.zenvetia.ferrari.presentation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.paging.listview.PagingBaseAdapter;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.CoachCommentReturnObject;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

/**
 * 教练评价的分页列表，一行一条评价：评价人昵称、星级（0到5的整数）、时间和内容。
 * 行数据来自父类的items，PagingListView.onFinishLoading通过addMoreItems追加。
 */
public class CoachCommentAdapter extends PagingBaseAdapter<CoachCommentReturnObject.CommentsEntity> {

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates and caches its views. A recycled row reuses the cached holder, so
        // every row's tag must be a ViewHolder.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = UIUtils.inflate(R.layout.coachcomment_item);
            viewHolder.stuName = (TextView) convertView.findViewById(R.id.stu_name);
            viewHolder.starLevel = (RatingBar) convertView.findViewById(R.id.coach_ratingbar);
            viewHolder.commentTime = (TextView) convertView.findViewById(R.id.comment_time);
            viewHolder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 与教练详情页的两条评价显示相同的字段
        CoachCommentReturnObject.CommentsEntity comment = items.get(position);
        // Every comment needs a non-null commenter, because getNickName is called on it directly.
        viewHolder.stuName.setText(comment.getCommenter().getNickName());
        // The integer star level becomes the bar's float rating; for example, 4 sets a rating of
        // 4.0.
        viewHolder.starLevel.setRating(comment.getStarLevel());
        viewHolder.commentTime.setText(comment.getCommentCreateTime());
        viewHolder.commentContent.setText(comment.getCommentContent());
        return convertView;
    }

    public static class ViewHolder {
        TextView stuName;
        RatingBar starLevel;
        TextView commentTime;
        TextView commentContent;
    }
}
