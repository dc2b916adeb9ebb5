/*
 * Feeds a paging list view with one row per SchoolEntity taken from the inherited items list.
 * getView inflates the index_body layout only when no recycled view is passed in. It keeps the
 * looked-up child views in a ViewHolder stored as the view's tag. On every call it refills icon,
 * name, star rating, registration count, address, price and distance from the entity at that
 * position.
 */
package com.zenvetia.ferrari.presentation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.SchoolEntity;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.StarLevelToIntUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.paging.listview.PagingBaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class SchoolAdapter extends PagingBaseAdapter<SchoolEntity> {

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
        // The position doubles as the row id, so an id names a slot rather than a school, and it
        // changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row pays for inflation and findViewById; a recycled row reuses the holder
        // from its tag. Every field below must therefore be set on every call, or values left over
        // from another school stay visible.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = UIUtils.inflate(R.layout.index_body);
            viewHolder.schoolIcon = (CircleImageView) convertView.findViewById(R.id.school_icon);
            viewHolder.schoolName = (TextView) convertView.findViewById(R.id.school_name);
            viewHolder.schoolLevel = (RatingBar) convertView.findViewById(R.id.school_level);
            viewHolder.schoolStuCount = (TextView) convertView.findViewById(R.id.school_stucount);
            viewHolder.schoolLocation = (TextView) convertView.findViewById(R.id.school_location);
            viewHolder.schoolPrice = (TextView) convertView.findViewById(R.id.school_price);
            viewHolder.schoolDistance = (TextView) convertView.findViewById(R.id.school_diatance);
            convertView.setTag(viewHolder);
        }else viewHolder = (ViewHolder) convertView.getTag();
        // 校园图标
        HttpUtil.executeFillPic(((SchoolEntity) getItem(position)).getSchoolAvator(), viewHolder.schoolIcon);
        viewHolder.schoolName.setText(((SchoolEntity)getItem(position)).getSchoolName());
        // A missing score shows zero stars; otherwise the score goes through StarLevelToIntUtils
        // before it becomes the rating.
        if (((SchoolEntity) getItem(position)).getScore() != null){
            viewHolder.schoolLevel.setRating(StarLevelToIntUtils.convertStarLevelToInt(((SchoolEntity) getItem(position)).getScore()));
        } else {
            viewHolder.schoolLevel.setRating(0);
        }
        viewHolder.schoolStuCount.setText("报名人数"+((SchoolEntity) getItem(position)).getRegisterNumber()+"人");
        viewHolder.schoolLocation.setText(((SchoolEntity)getItem(position)).getSchoolAddress());
        int price = ((SchoolEntity) getItem(position)).getPrice();
        // Integer division drops the remainder, so a stored 12999 is shown as ￥129.
        price = price/100;
        viewHolder.schoolPrice.setText("￥" + price);
        // The cast drops any fraction, so 3.7 shows as "3"; the text carries no unit.
        int distance = (int)((SchoolEntity)getItem(position)).getDistance();
        viewHolder.schoolDistance.setText(Integer.toString(distance));
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; one instance lives in the tag of each
     * inflated row.
     */
    public static class ViewHolder{
        CircleImageView schoolIcon;
        TextView schoolName;
        RatingBar schoolLevel;
        TextView schoolStuCount;
        TextView schoolLocation;
        TextView schoolPrice;
        TextView schoolDistance;
    }
}
