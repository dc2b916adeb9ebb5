/*
 * Lists training grounds for the selected city one page at a time, and lets the user change their
 * sort order from a drop-down popup. The paging list asks for more items, and sendHttpRequest
 * fetches that page from the server. Its posted callback appends the result to mSchoolReturnObject
 * and runs SchoolAsyncTask, which hands the new tail of that list to the paging list and advances
 * page. page, pageCount, sorts and mSchAsyncTask are shared by these steps, and a sort choice
 * resets them so that late answers for the old order are dropped. Tapping a row opens
 * SchoolInfoActivity with that row's schoolId.
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.adapter.SchoolAdapter;
import com.zenvetia.ferrari.presentation.adapter.SortAdapter;
import com.zenvetia.ferrari.presentation.bean.SchoolEntity;
import com.zenvetia.ferrari.presentation.bean.SchoolReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.LogUtils;
import com.zenvetia.ferrari.presentation.utils.SafeAsyncTask;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.paging.listview.PagingListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolActivity extends BaseActivity implements View.OnClickListener {
    private PagingListView mSchoolLv;//训练场列表
    /**
     * Maps each sort label shown in the popup to the sortBy value sent to the server; onCreate
     * fills it with one entry per label of mData.
     */
    private Map<String, String> map;
    private SchoolAdapter adapter;
    /**
     * Starts true, so the first tap on the sort button opens the popup.
     */
    private boolean openOnTap = true;
    private PopupWindow popupwindow;//弹框
    /**
     * Popup labels in display order; a clicked position indexes this array, and its label is then
     * looked up in map.
     */
    private String[] mData = new String[]{"距离最近", "注册人数最多", "价格最低", "车辆数最多", "面积最大"};//分类
    /**
     * The task whose result is still wanted; it is set to null on a sort change so that a running
     * older task sees it is stale in onSuccess.
     */
    private SchoolAsyncTask mSchAsyncTask;
    /**
     * page is the next page to request, starting at 1. pageCount is replaced by the server's
     * page count after each response.
     */
    private int page = 1;
    private int pageCount = 1;
    /**
     * Every item received for the current sort order, in request order; row positions in the list
     * index into it, and SchoolAsyncTask reads its tail.
     */
    List<SchoolEntity> mSchoolReturnObject = new ArrayList<>();
    /**
     * Sort key used for requests until the user picks one in the popup; a pick replaces it with a
     * value from map.
     */
    private String sortBy = "auto";
    /**
     * Counts the sort choices. The answer to a request sent before the latest choice is dropped,
     * and so is the batch of a task of an earlier order.
     */
    private int sorts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        toolbarInit();
        mSchoolLv = (PagingListView) findViewById(R.id.school_list);
        map = new HashMap<>();
        map.put("距离最近", "distance");
        map.put("注册人数最多", "registerNumber");
        map.put("价格最低", "price");
        map.put("车辆数最多", "carNumber");
        map.put("面积最大", "area");
        adapter = new SchoolAdapter();
        mSchoolLv.setAdapter(adapter);
        // onCreate sends no request itself; loading starts from the list's onLoadMoreItems
        // callback.
        mSchoolLv.setHasMoreItems(true);
        mSchoolLv.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                //给ListView分页,如果当前页小于最大时，加载下一页
                if (page <= pageCount) {
                    // With pageCount 3, pages 1 to 3 are requested in turn; after the third batch
                    // page becomes 4, and the else branch tells the list there is nothing more.
                    sendHttpRequest(page);
                } else {
                    //停止加载
                    mSchoolLv.onFinishLoading(false, null);
                }
            }
        });
        //培训场详情
       mSchoolLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The clicked position indexes mSchoolReturnObject directly, which holds only while
               // the list shows those items in the same order; a sort change clears both together.
               Intent intent = new Intent(SchoolActivity.this, SchoolInfoActivity.class);
               Bundle bundle = new Bundle();
               bundle.putInt("schoolId",mSchoolReturnObject.get(position).getSchoolId());
               intent.putExtras(bundle);
               UIUtils.startActivity(intent);
           }
       });
    }

    //进行网络请求操作
    private void sendHttpRequest(int page) {
        // Without a selected city no request is sent and no callback runs.
        if (ZenvetiaCommonConfig.getInstance().getCity() != null) {
            // Generation of this request, compared with sorts when the answer arrives.
            final int sort = sorts;
            // The URL carries the requested page, the city id, the sort key and the user's
            // latitude and longitude; for example, page 2 sorted by price sends p=2 and
            // sortBy=price.
            String address = String.format("/v20/drivingSchool/getDrivingSchoolPageAndSort?p=%s&cityId=%s&sortBy=%s&latitude=%s&longitude=%s", page, ZenvetiaCommonConfig.getInstance().getCity().getId(), sortBy, ZenvetiaCommonConfig.getInstance().getUserLatitude(), ZenvetiaCommonConfig.getInstance().getUserLongtitue());
            CommonResponseListener<SchoolReturnObject> SchoolListener = new CommonResponseListener<SchoolReturnObject>() {
                @Override
                protected void processReturnObject(final SchoolReturnObject result) {
                    // The answer is applied inside a posted Runnable, so the shared fields and
                    // views below are changed there and not in the network callback itself.
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (sort != sorts) {
                                return;
                            }
                            // pageCount is refreshed from every accepted answer, so the next
                            // onLoadMoreItems check uses the server's latest total.
                            pageCount = result.getReturnObject().getPageCount();//获取总页数
                            // page here is this method's parameter, the requested page, not the
                            // field; only an empty first page hides the list, while an empty later
                            // page takes the else branch and adds nothing.
                            if (result.getReturnObject().getList().size() == 0 && page == 1) {
                                //没有训练场信息，隐藏ListView并提示
                                mSchoolLv.setVisibility(View.GONE);
                                Toast.makeText(SchoolActivity.this, "没有训练场信息", Toast.LENGTH_SHORT).show();
                            } else {
                                // Items are appended, so after pages 1 and 2 of ten items each the
                                // list holds 20 items in request order.
                                mSchoolReturnObject.addAll(result.getReturnObject().getList());//获取到获取的所有培训场数据
                                //请求成功时，现将数据添加到数据集合，然后进行分页显示
                                if (mSchAsyncTask == null) {
                                    mSchAsyncTask = new SchoolAsyncTask();
                                }
                                // The task is reused for each batch of one sort order; a new one
                                // is made only while the field is null, which is at the start and
                                // after each sort change.
                                mSchAsyncTask.execute();
                            }
                        }
                    });
                }

                @Override
                protected String getErrorMessage(SchoolReturnObject result) {
                    return super.getErrorMessage(result);
                }
            };
            HttpUtil.executeGet(address, false, SchoolReturnObject.class, SchoolListener);
        }
    }

    //分页请求异步请求
    private class SchoolAsyncTask extends SafeAsyncTask<List<SchoolEntity>> {
        @Override
        public List<SchoolEntity> call() throws Exception {
            List<SchoolEntity> schoolEntities = new ArrayList<>();
            // Copies from the first index of the current page to the end, at ten items per page:
            // with page 2 and 20 stored items it returns indices 10 to 19.
            int fromIndex = (page - 1) * 10;//定义起始的下标
            for (int i = fromIndex; i < mSchoolReturnObject.size(); i++) {
                schoolEntities.add(mSchoolReturnObject.get(i));
            }
            return schoolEntities;
        }

        @Override
        protected void onSuccess(List<SchoolEntity> newItems) throws Exception {
            super.onSuccess(newItems);
            // A task replaced by a sort change must not advance page or push items of the old
            // order into the cleared list.
            if (this != mSchAsyncTask) {
                return;
            }
            // page moves on only once the batch is handed to the list, so the next onLoadMoreItems
            // requests the following page.
            page++;//加载下一页
            // true tells the list that more items may follow; the stop is signalled in
            // onLoadMoreItems once page passes pageCount.
            mSchoolLv.onFinishLoading(true, newItems);
        }

    }

    //分类弹框
    private void initmPopupWindowView() {
        // 获取自定义布局文件coachactivity_smartsort.xml的视图
        View customView = getLayoutInflater().inflate(R.layout.coachactivity_smartsort, null, false);
        // A tap on this area of the popup closes it through onClick.
        LinearLayout dismiss = (LinearLayout) customView.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(this);
        // A new full-screen popup is built on every open; the previous one was set to null when it
        // closed.
        popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupwindow.setOutsideTouchable(true);
        // Not focusable, so key events stay with the activity, and onKeyDown can close the popup
        // on Back.
        popupwindow.setFocusable(false);
        popupwindow.update();
        ListView list = (ListView) customView.findViewById(R.id.sort_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData, and all five labels have an entry in map, so sortBy
                // always gets one of the five server keys.
                sortBy = map.get(mData[position]);
                // The data and the adapter are cleared and page is reset to 1 before the new
                // request. This keeps the item click indices and the task's fromIndex in line with
                // the new order. The list expects no more pages until page 1 arrives, so it does
                // not ask for page 1 a second time. Answers and a task still on their way belong to
                // the old order and are dropped.
                sorts++;
                mSchAsyncTask = null;
                mSchoolReturnObject.clear();
                adapter.removeAllItems();
                page = 1;
                mSchoolLv.onFinishLoading(false, null);
                sendHttpRequest(page);
                if (popupwindow != null && popupwindow.isShowing()) {
                    //弹框消失
                    popupwindow.dismiss();
                    // Set to null so the next tap on the sort button builds and opens a fresh
                    // popup.
                    popupwindow = null;
                }
            }
        });
        // SortAdapter receives mData, the same array the click handler above indexes by position.
        list.setAdapter(new SortAdapter(mData));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                // The toolbar back area closes the activity.
                finish();
                break;
            case R.id.dismiss:
                if (popupwindow != null && popupwindow.isShowing()) {
                    //弹框消失
                    popupwindow.dismiss();
                    popupwindow = null;
                }
                break;
            case R.id.index_coachactivity_sort:
                // openOnTap is true when the next click on the sort button should open the popup, and
                // false when it should close it. A popup closed another way (a choice, dismiss,
                // Back) leaves popupwindow null, and the next click opens it again.
                if (openOnTap || popupwindow == null) {
                    //点击按钮弹框加载出来，此时openOnTap = false
                    initmPopupWindowView();
                    // Shown just below the sort button, 5 pixels down.
                    popupwindow.showAsDropDown(v, 0, 5);
                    openOnTap = false;
                    LogUtils.e("popuwindow出现了" + openOnTap);
                } else if (!openOnTap) {
                    //第二次点击按钮弹框消失，此时又开始openOnTap = true
                    if (popupwindow != null && popupwindow.isShowing()) {
                        //弹框消失
                        popupwindow.dismiss();
                        popupwindow = null;
                    }
                    openOnTap = true;
                    LogUtils.e("popuwindow消失了" + openOnTap);
                }
                break;
            default:
                break;
        }
    }


    private void toolbarInit() {
        //bartitle
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        toolbarTitle.setText("训练场列表");
        // Both the back area and the sort button go to onClick, which tells them apart by view id.
        back.setOnClickListener(this);
        sortTv.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with the popup open only closes it; super.onKeyDown is skipped, so that press
            // does not finish the activity.
            if (popupwindow != null && popupwindow.isShowing()) {
                popupwindow.dismiss();
                popupwindow = null;
                flag = false;
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still on screen is closed before the activity goes away, since it was shown
        // anchored to this activity's views.
        if (popupwindow != null && popupwindow.isShowing()) {
            //弹框消失
            popupwindow.dismiss();
            popupwindow = null;
        }
    }
}
