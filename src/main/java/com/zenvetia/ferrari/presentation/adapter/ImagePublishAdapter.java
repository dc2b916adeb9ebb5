/*
 * Shows a grid of thumbnails for the paths list that the Activity also holds, plus one trailing
 * add cell, so the count is paths.size() + 1. Because the list is shared, the grid shows whatever
 * the Activity last wrote once notifyDataSetChanged runs. Each image cell decodes its file in two
 * passes. The first pass reads only the bounds. The second decodes at a power-of-two sample size
 * chosen so that both sides stay at least thumbnailSize.
 */
package com.zenvetia.ferrari.presentation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.ferrari.R;

import java.util.List;

/**
 * 发布话题页面的图片网格: 先是选中的本地图片的缩略图, 最后一格是"添加图片".
 * 图片路径的列表和Activity共用同一个对象, Activity改了列表后调用notifyDataSetChanged即可.
 */
public class ImagePublishAdapter extends BaseAdapter {

    private Context context;
    /** 选中的本地图片路径, 不拷贝 */
    private List<String> paths;
    /** 缩略图的目标边长(屏幕宽度的1/4) */
    private int thumbnailSize;

    public ImagePublishAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        // This is floored at 1, because a target of 0 would keep the halving condition in
        // loadThumbnail true forever. On a screen 1080 pixels wide the target is 270.
        this.thumbnailSize = Math.max(1, context.getResources().getDisplayMetrics().widthPixels / 4);
    }

    /**
     * 格子的总数: 每张图片一格, 再加最后的"添加图片"格子(位置为 getMaxPosition() - 1).
     */
    public int getMaxPosition() {
        return paths.size() + 1;
    }

    @Override
    public int getCount() {
        return getMaxPosition();
    }

    @Override
    public Object getItem(int position) {
        // "添加图片"格子没有路径
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_publish_image, parent, false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.publish_image_item_image);
            viewHolder.add = (TextView) convertView.findViewById(R.id.publish_image_item_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the visibility of both views, because a recycled cell may have been
        // the other kind.
        if (position < paths.size()) {
            viewHolder.add.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.image.setImageBitmap(loadThumbnail(paths.get(position)));
        } else {
            // 最后一格: 添加图片
            viewHolder.image.setImageBitmap(null);
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.add.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 按缩略图大小采样解码本地图片; 文件读不了时返回null(格子显示灰底).
     */
    private Bitmap loadThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight in options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Worked example: a 4000x3000 photo with a 270 target doubles through 1, 2, 4 and 8, then
        // stops because 4000/16 = 250 is under 270. The sample size is 8, so the decode is about
        // 500x375. Both sides must pass, so the smaller side decides.
        int sampleSize = 1;
        // 每次缩小一半, 直到再缩小就比缩略图小了
        while (options.outWidth / (sampleSize * 2) >= thumbnailSize
                && options.outHeight / (sampleSize * 2) >= thumbnailSize) {
            sampleSize *= 2;
        }
        // The second pass reuses the same options with the chosen sample size and decodes the
        // pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    static class ViewHolder {
        private ImageView image;
        private TextView add;
    }
}
