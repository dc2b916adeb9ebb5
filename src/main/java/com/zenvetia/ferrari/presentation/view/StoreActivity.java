/*
 * Shows the stores for the city held in ZenvetiaCommonConfig. onCreate sets up the toolbar, looks
 * up the ListView, then sends a GET request for that city's stores. The response listener hands
 * the parsed StoreReturnObject to a Runnable passed to UIUtils.post, which wraps it in
 * StoreListAdapter and attaches it to the list. If no city is configured, no request is sent and
 * the list gets no adapter. Tapping the toolbar's back area finishes the activity.
 */
package com.zenvetia.ferrari.presentation.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.StoreReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

public class StoreActivity extends BaseActivity implements View.OnClickListener{

    private ListView mStoreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storeactivity);
        final TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        final LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        //设定标题栏部分
        toolbarInit(sortTv, back);
        mStoreList = (ListView) findViewById(R.id.store_list);
        // The request is sent only after mStoreList is assigned, because the response callback
        // sets the adapter on that field.
        sendHttpRequest();
    }



    private void sendHttpRequest() {
            // With no city set, the method returns without a request, so the list stays empty.
            if(ZenvetiaCommonConfig.getInstance().getCity() != null){
                // The city id fills the query parameter, so a city with id 5 gives
                // "/serviceStore/detailByCity?cityId=5".
                String url = String.format("/serviceStore/detailByCity?cityId=%s", ZenvetiaCommonConfig.getInstance().getCity().getId());
                CommonResponseListener<StoreReturnObject> commonResponseListener = new CommonResponseListener<StoreReturnObject>() {
                    @Override
                    protected void processReturnObject(final StoreReturnObject result) {
                        // The adapter is set inside a Runnable given to UIUtils.post rather than
                        // directly in the callback.
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                mStoreList.setAdapter(new StoreListAdapter(result));
                            }
                        });
                    }

                    @Override
                    protected String getErrorMessage(StoreReturnObject result) {
                        return super.getErrorMessage(result);
                    }


                };
                // The listener receives the response body parsed as StoreReturnObject.
                HttpUtil.executeGet(url, false, StoreReturnObject.class, commonResponseListener);
            }

    }


    /**
     * Sets the title and makes this activity the click listener for the back area. It also hides
     * the sort label and the divider, which this screen does not use.
     */
    private void toolbarInit(final TextView sortTv, final LinearLayout back) {
        final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("报名门店");
        back.setOnClickListener(this);
        final View divider = findViewById(R.id.divider);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; clicks from any other view id do nothing.
        switch (v.getId()){
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Wraps one response; getCount and getView both read its getReturnObject() list, so that list
     * must be non-null when the adapter is attached.
     */
    public static class StoreListAdapter extends BaseAdapter {
        StoreReturnObject storeReturnObject;
        public StoreListAdapter(StoreReturnObject storeReturnObject) {
            this.storeReturnObject = storeReturnObject;
        }

        @Override
        public int getCount() {
            return  storeReturnObject.getReturnObject().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A new row is inflated and its TextViews are cached in a ViewHolder stored as the
            // view's tag. A recycled row reads the holder back from its tag, skipping the
            // findViewById lookups.
            if (convertView == null){
                viewHolder = new ViewHolder();
                View view = View.inflate(UIUtils.getContext(), R.layout.store_item, null);
                viewHolder.storeName = (TextView)view.findViewById(R.id.store_name);
                viewHolder.storeAddress = (TextView)view.findViewById(R.id.store_address);
                viewHolder.storeTel = (TextView)view.findViewById(R.id.store_tel);
                viewHolder.storeManager = (TextView)view.findViewById(R.id.store_manager);
                viewHolder.storeBus = (TextView)view.findViewById(R.id.store_bus);
                view.setTag(viewHolder);
                convertView = view;
            }else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            // The position indexes the same list whose size getCount reports.
            StoreReturnObject.ReturnObjectEntity returnObjectEntity = storeReturnObject.getReturnObject().get(position);


            viewHolder.storeName.setText(returnObjectEntity.getName());
            // Address, phone and bus route get a fixed label prefix joined with no separator; name
            // and manager are shown as they are.
            viewHolder.storeAddress.setText("门店地址" + returnObjectEntity.getAddress());
            viewHolder.storeTel.setText("门店电话" + returnObjectEntity.getPhone());
            viewHolder.storeManager.setText(returnObjectEntity.getHead());
            viewHolder.storeBus.setText("公交路线"+returnObjectEntity.getBusLine());

            return convertView;
        }

        /**
         * Holds one row's TextViews so recycled rows can be filled without looking them up again.
         */
        public static class ViewHolder {
            TextView storeName;
            TextView storeAddress;
            TextView storeTel;
            TextView storeManager;
            TextView storeBus;
        }
    }

}
