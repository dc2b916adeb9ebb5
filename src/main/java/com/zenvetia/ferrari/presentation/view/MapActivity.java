/*
 * Centres a Baidu map on the coordinates passed in the intent, then lets AddOverlay add the
 * markers and handle taps on them. The toolbar offers only a back area that finishes the screen.
 * onDestroy releases the overlay before the map view.
 */
package com.zenvetia.ferrari.presentation.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.AddOverlay;

/**
 * 附近驾校地图：以传入的坐标为中心，AddOverlay 加上各驾校和用户位置的标注点。
 * StartActivityToMap 启动它，double extra "x" 是纬度，"y" 是经度。
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {

    private MapView mMapView;
    private AddOverlay mAddOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        toolbarInit();

        mMapView = (MapView) findViewById(R.id.map_view);
        BaiduMap baiduMap = mMapView.getMap();
        // Missing extras default to 0, which centres the map at latitude 0, longitude 0.
        double latitude = getIntent().getDoubleExtra("x", 0);
        double longitude = getIntent().getDoubleExtra("y", 0);
        // 地图中心移到城市（或默认）坐标
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));

        // 请求附近驾校并加标注点；点击标注点弹出驾校信息窗
        mAddOverlay = new AddOverlay(this, baiduMap);
        mAddOverlay.initOverlay();
        mAddOverlay.OverlayOnclick();
    }

    private void toolbarInit() {
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("附近驾校");
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        back.setOnClickListener(this);
        findViewById(R.id.index_coachactivity_sort).setVisibility(View.GONE);
        findViewById(R.id.divider).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 回收标注点图标，清空地图
        mAddOverlay.Destroy();
        // Destroy runs first while the map still exists; forwarding onDestroy then lets the
        // MapView release its own resources.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
