/*
 * Fetches the latest articles with a GET request and shows them as a grid of pictures with titles.
 * The response listener wraps the result in a Bundle inside a Message for InnerHandler.
 * InnerHandler then builds a new InformationAdapter for the grid when it handles the message. The
 * handler is created in onCreate before the request starts, so it is bound to that thread's looper
 * and exists when the listener sends to it. Tapping a tile's picture opens the article's URL in a
 * web view titled "最新资讯".
 */
package com.zenvetia.ferrari.presentation.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.InformationReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.StartActivityToLoadWebview;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

public class InformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code for handing a fetched result to InnerHandler.
     */
    private static final int UPDATE_UI = 0;
    GridView mInfomationGv;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        mInfomationGv = (GridView) findViewById(R.id.information_container);
        // Must be set before getInformation, because the response listener sends its message to
        // this handler.
        handler = new InnerHandler(mInfomationGv);
        getInformation();

        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        View view = findViewById(R.id.divider);
        toolbarTitle.setText("最新资讯");
        back.setOnClickListener(this);
        sortTv.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    private void getInformation() {
        String url = "/article/getLatestArticle";
        CommonResponseListener<InformationReturnObject> commonResponseListener = new CommonResponseListener<InformationReturnObject>() {

            @Override
            protected void processReturnObject(InformationReturnObject result) {
                Message message = new Message();
                message.what = UPDATE_UI;
                Bundle bundle = new Bundle();
                // Stored under "returnobject", the key handleMessage reads back.
                bundle.putSerializable("returnobject", result);
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            protected String getErrorMessage(InformationReturnObject result) {
                // Adds nothing of its own; it returns the base listener's message.
                return super.getErrorMessage(result);
            }
        };
        HttpUtil.executeGet(url, false, InformationReturnObject.class, commonResponseListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static and holding only the grid, not the activity; each UPDATE_UI message replaces the
     * grid's adapter with one built from the result in that message.
     */
    public static class InnerHandler extends Handler {
        GridView gridView;

        public InnerHandler(GridView gridView) {
            this.gridView = gridView;

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI:
                    gridView.setAdapter(new InformationAdapter(UIUtils.getContext(), (InformationReturnObject) msg.getData().get("returnobject"), gridView));
                    break;
            }
        }
    }

    //资讯适配器
    public static class InformationAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;
        private InformationReturnObject informationReturnObject;
        private GridView gridView;

        public InformationAdapter(Context context, InformationReturnObject informationReturnObject, GridView gridView) {

            inflater = LayoutInflater.from(context);
            this.informationReturnObject = informationReturnObject;

            this.gridView = gridView;
        }

        @Override
        public int getCount() {
            // Tile count is the size of the returned list, so the result and its list must be
            // non-null.
            return informationReturnObject.getReturnObject().size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Each row is inflated once and keeps its ViewHolder as the view tag, so recycled
            // views skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.imgwithbtmtitle, null);
                viewHolder = new ViewHolder();
                viewHolder.articleTv = (TextView) convertView.findViewById(R.id.article_title);
                viewHolder.articleIv = (ImageView) convertView.findViewById(R.id.article_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.articleTv.setText(informationReturnObject.getReturnObject().get(position).getTitle());
            // Pictures load at 24/50 of screen width and a fifth of screen height: on a 1080 x
            // 1920 screen that is 518 x 384 px after integer division.
            HttpUtil.executeFillPic(informationReturnObject.getReturnObject().get(position).getPicture(), viewHolder.articleIv, UIUtils.screenWidth * 24 / 50, UIUtils.screenHeight / 5);
            // A new listener on each bind captures this position, so a recycled tile opens the
            // article it now shows.
            viewHolder.articleIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new StartActivityToLoadWebview().toLoadWebview(UIUtils.getContext(), informationReturnObject.getReturnObject().get(position).getArticleUrl(), "最新资讯");
                }
            });

            return convertView;
        }


        public static class ViewHolder {
            TextView articleTv;
            ImageView articleIv;
        }
    }
}
