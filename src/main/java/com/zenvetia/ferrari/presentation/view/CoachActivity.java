/*
 * Lists the coaches of the city held in ZenvetiaCommonConfig, page by page and in a chosen order.
 * sendHttpRequest fetches one page, and its answer is appended to mCoachReturnObject.
 * CoachAsyncTask then slices off the newest page and hands it to the PagingListView, which adds it
 * to CoachAdapter, and page advances. The list asks for more through onLoadMoreItems until page
 * passes pageCount. A popup under the sort label picks another order; this resets the stored
 * coaches, the adapter and page, and bumps sorts so that work for the old order is ignored.
 * Tapping a coach opens CoachInfoActivity with its coachId.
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
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.adapter.SortAdapter;
import com.zenvetia.ferrari.presentation.bean.CoachReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.SafeAsyncTask;
import com.zenvetia.ferrari.presentation.utils.StarLevelToIntUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoachActivity extends BaseActivity implements View.OnClickListener {

    private PagingListView listView;
    private CoachAdapter adapter;//教练列表适配器
    private String fromWhich;//上一个页面是什么地方
    private CoachAsyncTask mCoachAsyncTask;//加载更多的异步类
    private List<CoachReturnObject.ReturnObjectEntity.ListEntity> mCoachReturnObject = new ArrayList<>();//集合，存储返回来的所有数据

    private PopupWindow popupwindow;
    /**
     * True when the next tap on the sort label should open the popup. A popup closed another way
     * (a choice, dismiss, Back) leaves popupwindow null, and the next tap opens it again.
     */
    private boolean openOnTap = true;
    /**
     * Popup labels in display order. A tapped position indexes this array, and map turns the label
     * into the sortBy value.
     */
    private String[] mData = {"通过率最高", "学生人数最多", "评分最高", "教龄最长"};

    /**
     * page is the next page to request and pageCount the last page the server reported. Loading
     * stops once page passes pageCount.
     */
    private int page = 1;
    private int pageCount = 1;

    /**
     * Sent as the sortBy query parameter; "auto" is used until a sort is picked.
     */
    private String sortBy = "auto";
    /**
     * Filled in onCreate with each label of mData mapped to its sortBy value.
     */
    private Map<String, String> map;
    /**
     * Counts the sort choices. The answer to a request sent before the latest choice is dropped,
     * and so is the batch of a task of an earlier order.
     */
    private int sorts;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_coachactivity);
        map = new HashMap<>();
        map.put("通过率最高", "passingRate");
        map.put("学生人数最多", "studentCount");
        map.put("评分最高", "score");
        map.put("教龄最长", "teachingYears");
        listView = (PagingListView) findViewById(R.id.index_coach_list);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        back.setOnClickListener(this);
        sortTv.setOnClickListener(this);
        adapter = new CoachAdapter();
        listView.setAdapter(adapter);
        // Loads page 1; the list asks for later pages itself through onLoadMoreItems.
        sendHttpRequest(page);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CoachActivity.this, CoachInfoActivity.class);
                // The position indexes mCoachReturnObject. It holds the same coaches in the same
                // order as the adapter, because each batch the adapter gets is taken from the tail
                // of that list.
                intent.putExtra("coachId", mCoachReturnObject.get(position).getCoachId());
                startActivity(intent);
            }
        });
        listView.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                // With pageCount 3, requests go out for pages 1 to 3; once page reaches 4 the list
                // is told there is nothing more.
                if (page <= pageCount) {
                    sendHttpRequest(page);
                } else {
                    listView.onFinishLoading(false, null);
                }
            }
        });

    }

    /**
     * Sends nothing when no city is set, so no callback runs and the list stays empty.
     */
    private void sendHttpRequest(final int page) {
        if (ZenvetiaCommonConfig.getInstance().getCity() != null) {
            // The sort count at send time; the answer is used only if no sort choice came after
            // it.
            final int sort = sorts;
            // The city id, the page number and the order go in the query.
            String url = String.format("/v20/coach/getCoachPageAndSort?cityId=%s&p=%s&sortBy=%s", ZenvetiaCommonConfig.getInstance().getCity().getId(), page, sortBy);
            CommonResponseListener<CoachReturnObject> commonResponseListener = new CommonResponseListener<CoachReturnObject>() {
                @Override
                protected void processReturnObject(final CoachReturnObject result) {
                    pageCount = result.getReturnObject().getPageCount();
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (sort != sorts) {
                                return;
                            }
                            pageCount = result.getReturnObject().getPageCount();
                            // An empty first page hides the list and shows a toast. An empty later
                            // page still runs the task, which returns no new coaches and advances
                            // page.
                            if (result.getReturnObject().getList().size() == 0 && page == 1) {
                                listView.setVisibility(View.GONE);
                                Toast.makeText(CoachActivity.this, "没有教练信息", Toast.LENGTH_SHORT).show();
                            } else {
                                // Stored first, so that the task's slice from (page - 1) * 10
                                // includes these coaches.
                                mCoachReturnObject.addAll(result.getReturnObject().getList());
                                // One task instance is kept per sort order. A sort change sets it
                                // to null, so onSuccess can tell the tasks of an old order by
                                // identity.
                                if (mCoachAsyncTask == null) {
                                    mCoachAsyncTask = new CoachAsyncTask();
                                }
                                mCoachAsyncTask.execute();
                            }
                        }
                    });
                }

                @Override
                protected String getErrorMessage(CoachReturnObject result) {
                    return super.getErrorMessage(result);
                }
            };

            HttpUtil.executeGet(url, false, CoachReturnObject.class, commonResponseListener);
        }

    }

    @Override
    public void onClick(View v) {
        // Handles the back area, the popup's dismiss layout and the sort label; the dismiss
        // listener is set on the popup's own view in initmPopupWindowView.
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.dismiss:
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow = null;
                }
                break;
            case R.id.index_coachactivity_sort:
                // Opens the popup when openOnTap is set or no popup exists. Otherwise it closes an
                // open popup and sets the next tap to open again.
                if (openOnTap || popupwindow == null)//准备弹出
                {
                    this.initmPopupWindowView();
                    popupwindow.showAsDropDown(v, 0, 5);
                    openOnTap = false;
                } else if (!openOnTap) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                        popupwindow = null;
                    }
                    openOnTap = true;
                }
                break;
        }
    }

    // 初始化弹出式窗口并填充业务逻辑
    private void initmPopupWindowView() {
        // 获取排序弹窗布局的视图
        View customView = getLayoutInflater().inflate(
                R.layout.coachactivity_smartsort, null, false);
        // A tap on this layout goes through onClick, which closes the popup and clears
        // popupwindow.
        LinearLayout dismiss = (LinearLayout) customView.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(this);
        // 创建PopupWindow实例，宽高均为MATCH_PARENT
        popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupwindow.setOutsideTouchable(true);
        // Being non-focusable, the popup leaves key events to the activity, where onKeyDown closes
        // it on Back.
        popupwindow.setFocusable(false);
        popupwindow.update();
        ListView list = (ListView) customView.findViewById(R.id.sort_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching sort drops the loaded coaches and the adapter's items and starts again
                // at page 1, so pages from two orders never mix. As at the start, the list expects
                // no more pages until page 1 arrives, so it does not ask for page 1 a second time.
                // Answers and a task still on their way belong to the old order and are dropped.
                sortBy = map.get(mData[position]);
                sorts++;
                mCoachAsyncTask = null;
                mCoachReturnObject.clear();
                adapter.removeAllItems();
                page = 1;
                listView.onFinishLoading(false, null);
                sendHttpRequest(page);
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow = null;
                }
            }
        });
        // SortAdapter shows the same mData array, so a tapped position matches the label that map
        // translates.
        list.setAdapter(new SortAdapter(mData));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a showing popup so it does not outlive the activity's window.
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            popupwindow = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 弹窗显示时，返回键只关闭弹窗
            if (popupwindow != null && popupwindow.isShowing()) {
                popupwindow.dismiss();
                popupwindow = null;
                // Returning without calling super keeps the activity from handling this Back
                // press.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the coaches from the page just fetched onward and assumes 10 coaches per page. With
     * page 2 and 20 stored, it returns items 10 to 19.
     */
    private class CoachAsyncTask extends SafeAsyncTask<List<CoachReturnObject.ReturnObjectEntity.ListEntity>> {
        @Override
        public List<CoachReturnObject.ReturnObjectEntity.ListEntity> call() throws Exception {
            List<CoachReturnObject.ReturnObjectEntity.ListEntity> listEntities = new ArrayList<>();
            // Takes the tail from the first index of the current page, assuming 10 coaches per
            // page. page is advanced only in onSuccess, so at this point it still names the page
            // just fetched.
            for (int i = (page - 1) * 10; i < mCoachReturnObject.size(); i++) {
                listEntities.add(mCoachReturnObject.get(i));
            }
            return listEntities;
        }

        @Override
        protected void onSuccess(List<CoachReturnObject.ReturnObjectEntity.ListEntity> newItems) throws Exception {
            super.onSuccess(newItems);
            // A task replaced by a sort change returns here without touching page or the list.
            if (this != mCoachAsyncTask) {
                return;
            }
            // Advancing here makes the next onLoadMoreItems ask for the following page. With page
            // 1 and 10 coaches stored, the batch is items 0 to 9 and page becomes 2.
            page++;
            listView.onFinishLoading(true, newItems);
        }
    }


    /**
     * items is kept by PagingBaseAdapter. The list adds each batch to it through onFinishLoading,
     * and a sort change clears it with removeAllItems.
     */
    public static class CoachAdapter extends PagingBaseAdapter<CoachReturnObject.ReturnObjectEntity.ListEntity> {

        public CoachAdapter() {
        }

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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are looked up once per new row and kept in the ViewHolder tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = UIUtils.inflate(R.layout.index_coach_body);
                viewHolder.coachIcon = (CircleImageView) convertView.findViewById(R.id.coach_icon);
                viewHolder.coachName = (TextView) convertView.findViewById(R.id.coach_name);
                viewHolder.coachPrice = (TextView) convertView.findViewById(R.id.coach_price);
                viewHolder.coachLevel = (RatingBar) convertView.findViewById(R.id.coach_level);
                viewHolder.coachPercent = (TextView) convertView.findViewById(R.id.coach_percent);
                viewHolder.coachScore = (TextView) convertView.findViewById(R.id.coach_price);
                viewHolder.coachLocation = (TextView) convertView.findViewById(R.id.coach_location);
                viewHolder.coachStuCount = (TextView) convertView.findViewById(R.id.coach_stucount);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();
            // HttpUtil loads the avatar into the round icon.
            HttpUtil.executeFillPic(((CoachReturnObject.ReturnObjectEntity.ListEntity) getItem(position)).getCoachAvator(), viewHolder.coachIcon);
            CoachReturnObject.ReturnObjectEntity.ListEntity listEntity = (CoachReturnObject.ReturnObjectEntity.ListEntity) getItem(position);
            viewHolder.coachName.setText(listEntity.getCoachName());
            // A null star level shows an empty rating; any other value is converted by
            // StarLevelToIntUtils.
            if (((CoachReturnObject.ReturnObjectEntity.ListEntity) getItem(position)).getStarLevel() != null)
                viewHolder.coachLevel.setRating(StarLevelToIntUtils.convertStarLevelToInt(((CoachReturnObject.ReturnObjectEntity.ListEntity) getItem(position)).getStarLevel()));
            else
                viewHolder.coachLevel.setRating(0);
            // The count is turned into text first, because setText with an int would be read as a
            // resource id.
            viewHolder.coachStuCount.setText(Integer.toString(listEntity.getStudentCount()));
            // The passing rate is shown as it comes, with a percent sign added.
            viewHolder.coachPercent.setText(listEntity.getPassingRate() + "%");
            viewHolder.coachLocation.setText(listEntity.getAddress());
            return convertView;
        }

        public static class ViewHolder {
            CircleImageView coachIcon;
            TextView coachName;
            TextView coachPrice;
            RatingBar coachLevel;
            TextView coachPercent;
            TextView coachLocation;
            TextView coachStuCount;
            TextView coachScore;
        }
    }
}
