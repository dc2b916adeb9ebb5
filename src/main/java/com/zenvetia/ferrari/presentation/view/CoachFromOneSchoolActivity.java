/*
 * Shows every coach of one school in a single list, with no paging or sorting. onCreate sets up a
 * toolbar that uses the coach list's ids, hiding its sort label and divider. It then sends one GET
 * for the school id taken from the intent. The answer's list is wrapped in CoachAdapter and set on
 * the ListView through UIUtils.post, and the back area finishes the screen.
 */
package com.zenvetia.ferrari.presentation.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.CoachFromOneSchoolReturnObject;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.StarLevelToIntUtils;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CoachFromOneSchoolActivity extends Activity implements View.OnClickListener {
    private ListView mCoachList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fromoneschool);
        toolbarInit();
        mCoachList = (ListView) findViewById(R.id.coach_list);
        sendGsonRequest();
    }

    private void sendGsonRequest() {
        // The id comes from the int extra "schoolId"; Bundle.getInt returns 0 when that key is
        // absent.
        String url = String.format("/v20/coach/getCoachDetailBySchoolId?schoolId=%s", getIntent().getExtras().getInt("schoolId"));
        CommonResponseListener<CoachFromOneSchoolReturnObject> commonResponseListener = new CommonResponseListener<CoachFromOneSchoolReturnObject>() {
            @Override
            protected void processReturnObject(final CoachFromOneSchoolReturnObject result) {
                // The adapter is created and set inside the posted runnable.
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The response's list is handed to the adapter directly; the adapter keeps
                        // that same list object.
                        mCoachList.setAdapter(new CoachAdapter(result.getReturnObject()));
                    }
                });

            }
        };
        HttpUtil.executeGet(url, false, CoachFromOneSchoolReturnObject.class, commonResponseListener);

    }

    /**
     * Uses the coach list toolbar's ids. The title is set to the coach list label, the back area
     * gets this click listener, and the sort label and divider are hidden because this screen has
     * no sort.
     */
    private void toolbarInit() {
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        View divider = findViewById(R.id.divider);
        toolbarTitle.setText("教练列表");
        back.setOnClickListener(this);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so no other id reaches here.
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    /**
     * Adapts the list from one response; nothing adds to it or clears it afterwards.
     */
    public static class CoachAdapter extends BaseAdapter {
        List<CoachFromOneSchoolReturnObject.ReturnObjectEntity> returnObjectEntities;

        public CoachAdapter(List<CoachFromOneSchoolReturnObject.ReturnObjectEntity> returnObjectEntities) {
            this.returnObjectEntities = returnObjectEntities;
        }

        @Override
        public int getCount() {
            return returnObjectEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return returnObjectEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are looked up once per new row and kept as the row's tag for reuse.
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
            HttpUtil.executeFillPic(returnObjectEntities.get(position).getCoachAvator(), viewHolder.coachIcon);
            viewHolder.coachName.setText(returnObjectEntities.get(position).getCoachName());
            // TextUtils.isEmpty treats both null and an empty string as no star level, which gives
            // a rating of 0.
            if (!TextUtils.isEmpty(returnObjectEntities.get(position).getStarLevel()))
                viewHolder.coachLevel.setRating(StarLevelToIntUtils.convertStarLevelToInt(returnObjectEntities.get(position).getStarLevel()));
            else
                viewHolder.coachLevel.setRating(0);
            // The count is turned into text first, because setText with an int would be read as a
            // resource id.
            viewHolder.coachStuCount.setText(Integer.toString(returnObjectEntities.get(position).getStudentCount()));
            viewHolder.coachPercent.setText(returnObjectEntities.get(position).getPassingRate() + "%");
            viewHolder.coachLocation.setText(returnObjectEntities.get(position).getAddress());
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
