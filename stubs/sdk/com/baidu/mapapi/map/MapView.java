// Stand-in for the map SDK's MapView: a plain map with no tiles. It fills its area with a
// background and a grid every 0.01 degrees, projects positions around the map's centre at a fixed
// scale (DEGREES_PER_PIXEL, north up), draws each marker's icon with its bottom centre on the
// position (a dot when the icon is gone), and lays out the shown info window's view as a child
// above its position. Every touch goes to the map-touch listener; a tap on a marker calls the
// marker-click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws a tile-free map (a plain background and grid) and never pans or zooms on a drag or pinch,
 * unlike the SDK's MapView, which shows map tiles and moves or scales the map under the user's
 * gestures; here only BaiduMap.setMapStatus moves the centre, and the scale never changes.
 */
public class MapView extends FrameLayout {
    /** 比例尺：每个像素代表的经纬度 */
    static final double DEGREES_PER_PIXEL = 0.0004;
    private static final double GRID_STEP = 0.01;

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final int touchSlop;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new BaiduMap(this);
        dotRadius = 6 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Activity销毁时调用：清掉覆盖物、信息窗和监听 */
    public void onDestroy() {
        map.clear();
    }

    Point toScreen(LatLng position) {
        LatLng center = map.getCenter();
        // This is a flat projection at a fixed 0.0004 degrees per pixel on both axes, so in a
        // 1080-pixel-wide view a position 0.1 degrees east of the centre lands at x = 540 + 250 =
        // 790. The SDK instead projects through its map projection at the current zoom level, so
        // these points do not match where the real map would draw a position.
        double x = getWidth() / 2.0 + (position.longitude - center.longitude) / DEGREES_PER_PIXEL;
        double y = getHeight() / 2.0 - (position.latitude - center.latitude) / DEGREES_PER_PIXEL;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    void showInfoView(View view) {
        if (view.getParent() == this) {
            requestLayout();
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void removeInfoView(View view) {
        if (view.getParent() == this) {
            removeView(view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        InfoWindow window = map.getShownInfoWindow();
        if (window != null && window.view.getParent() == this) {
            Point p = toScreen(window.position);
            int w = window.view.getMeasuredWidth();
            int h = window.view.getMeasuredHeight();
            int l = p.x - w / 2;
            int b = p.y + window.yOffset;
            window.view.layout(l, b - h, l + w, b);
        }
    }

    /** 按层级排序后的标注点：后画的在上面 */
    private List<Marker> markersInDrawOrder() {
        List<Marker> sorted = new ArrayList<Marker>(map.getMarkers());
        Collections.sort(sorted, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return sorted;
    }

    private Bitmap iconOf(Marker marker) {
        return marker.icon == null ? null : marker.icon.getBitmap(getResources());
    }

    /** 标注点在屏幕上占的区域 */
    private Rect boundsOf(Marker marker) {
        Point p = toScreen(marker.getPosition());
        Bitmap icon = iconOf(marker);
        if (icon != null) {
            int w = icon.getWidth();
            int h = icon.getHeight();
            return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
        }
        int r = (int) Math.ceil(dotRadius);
        return new Rect(p.x - r, p.y - r, p.x + r, p.y + r);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.rgb(0xEA, 0xE6, 0xDC));

        // 经纬网格
        LatLng center = map.getCenter();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(0xD2, 0xCB, 0xBB));
        double minLng = center.longitude - width / 2.0 * DEGREES_PER_PIXEL;
        double maxLng = center.longitude + width / 2.0 * DEGREES_PER_PIXEL;
        for (double lng = Math.ceil(minLng / GRID_STEP) * GRID_STEP; lng <= maxLng; lng += GRID_STEP) {
            float x = toScreen(new LatLng(center.latitude, lng)).x;
            canvas.drawLine(x, 0, x, height, paint);
        }
        double minLat = center.latitude - height / 2.0 * DEGREES_PER_PIXEL;
        double maxLat = center.latitude + height / 2.0 * DEGREES_PER_PIXEL;
        for (double lat = Math.ceil(minLat / GRID_STEP) * GRID_STEP; lat <= maxLat; lat += GRID_STEP) {
            float y = toScreen(new LatLng(lat, center.longitude)).y;
            canvas.drawLine(0, y, width, y, paint);
        }

        // 标注点
        for (Marker marker : markersInDrawOrder()) {
            Bitmap icon = iconOf(marker);
            Rect bounds = boundsOf(marker);
            if (icon != null) {
                canvas.drawBitmap(icon, null, bounds, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0xD0, 0x44, 0x3E));
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), dotRadius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), dotRadius, paint);
            }
        }
    }

    /** 点击位置上最上层的标注点，没有时返回null */
    private Marker markerAt(float x, float y) {
        List<Marker> sorted = markersInDrawOrder();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Rect bounds = boundsOf(sorted.get(i));
            bounds.inset(-touchSlop, -touchSlop);
            if (bounds.contains((int) x, (int) y)) {
                return sorted.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 手指没有移动才算点击
                if (Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null && map.markerClickListener != null) {
                        map.markerClickListener.onMarkerClick(marker);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
