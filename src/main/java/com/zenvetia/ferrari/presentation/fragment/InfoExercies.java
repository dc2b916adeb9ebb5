/*
 * Loads the signed-up student's messages of one type and lists them. setPositon selects the type
 * from types, 0 for PRACTICE and 1 for EXAM, and has to be called before the view exists, because
 * onViewCreated sends the request right away. No request is sent when there is no student id. Each
 * response is wrapped in a new MyInfoExam adapter on the posted Runnable, and the adapter recycles
 * row views through ViewHolder.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.MyMessageReturnObject;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

/**
 * 练车/考试消息
 */
public class InfoExercies extends BaseFragment{

    private ListView mListView;
    private String[] types = new String[]{"PRACTICE","EXAM"};
    /**
     * Defaults to 0, which selects PRACTICE; any value above 1 makes types[positon] throw when the
     * URL is built.
     */
    private int positon;

    public void setPositon(int positon) {
        this.positon = positon;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LinearLayout layout = (LinearLayout) View.inflate(UIUtils.getContext(), R.layout.listview, null);
        mListView = (ListView) layout.findViewById(R.id.listview);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            sendHttpRequestForMessage();

    }


    private void sendHttpRequestForMessage() {
        String sId = ZenvetiaCommonConfig.getInstance().getSignupStudentId();
        // TextUtils.isEmpty is true for both null and "", and in either case nothing is loaded.
        if(!TextUtils.isEmpty(sId)) {
            String url = "/appManagement/myMessage?studentId=%s&messageType=%s";
            // Example: student id 12 with positon 1 gives studentId=12&messageType=EXAM.
            url = String.format(url, sId, types[positon]);

            CommonResponseListener<MyMessageReturnObject> listener = new CommonResponseListener<MyMessageReturnObject>() {

                @Override
                protected void processReturnObject(final MyMessageReturnObject returnObject) {
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            mListView.setAdapter(new MyInfoExam(returnObject));
                        }
                    });
                }

                @Override
                protected String getErrorMessage(MyMessageReturnObject returnObject) {
                    // The error text comes from the message field of the server's response.
                    return returnObject.getMessage();
                }
            };

            HttpUtil.executeGet(url, true, MyMessageReturnObject.class, listener);
        }
    }

    /**
     * 消息列表的适配器
     */
     class MyInfoExam extends BaseAdapter {

         MyMessageReturnObject myMessageReturnObject;

         public MyInfoExam(MyMessageReturnObject myMessageReturnObject) {
             this.myMessageReturnObject = myMessageReturnObject;
         }

         @Override
         public int getCount() {
             // One row for each message returned.
             return myMessageReturnObject.getReturnObject().size();
         }

         @Override
         public Object getItem(int position) {
             // These two methods do not identify rows; row data is read directly from
             // myMessageReturnObject by position.
             return null;
         }

         @Override
         public long getItemId(int position) {
             return 0;
         }

         @Override
         public View getView(int position, View convertView, ViewGroup parent) {

             ViewHolder viewHolder;

             // A new row is inflated only when there is no recycled view; its ViewHolder is saved
             // as the tag, so recycled rows skip the findViewById lookups.
             if (convertView == null) {
                 viewHolder = new ViewHolder();
                 convertView = UIUtils.inflate(R.layout.myexecinfo);
                 viewHolder.infoTitle  = (TextView) convertView.findViewById(R.id.myexeinfo_title);
                 viewHolder.infoContent  = (TextView) convertView.findViewById(R.id.myexeinfo_content);
                 viewHolder.infoTime  = (TextView) convertView.findViewById(R.id.myexeinfo_time);
                 convertView.setTag(viewHolder);
             } else {
                 viewHolder = (ViewHolder) convertView.getTag();
             }
             // Title and time are fixed text; only the content comes from the message.
             viewHolder.infoTitle.setText("练车通知");
             viewHolder.infoContent.setText(myMessageReturnObject.getReturnObject().get(position).getContent());
             viewHolder.infoTime.setText("2015-12-12 12:12");
             return convertView;
         }
    }

    /**
     * Static holder of one row's three text views, kept in that row's tag.
     */
    public static class ViewHolder {

        TextView infoTitle;
        TextView infoContent;
        TextView infoTime;

    }
}
