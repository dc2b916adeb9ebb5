/*
 * Shows a city picker. The address passed in the "city" extra is shown at the top, and one GET
 * request fetches two city lists, which CityAdapter lays out under two headers as rows of three
 * buttons. Tapping a button in the first list stores that City in ZenvetiaCommonConfig, returns
 * its name as the "city" extra of the result, and closes the screen. Names in the second list are
 * only shown. The adapter is built in the response callback and attached to the ListView through
 * UIUtils.post.
 */
package com.zenvetia.ferrari.presentation.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.City;
import com.zenvetia.ferrari.presentation.bean.CityOpenOrNot;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.List;

public class CityActivity extends Activity {
    private ListView mCityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cityactivity);
        Intent intent = getIntent();
        String address = intent.getStringExtra("city");
        TextView cityAddress = (TextView) findViewById(R.id.city_address);
        mCityList = (ListView) findViewById(R.id.city_list);
        cityAddress.setText(address);//设置当前定位的地址
        sendGsonRequest();//发送请求
    }

    private void sendGsonRequest() {
        String url = "/serviceCity/getHideAndNotHide";
        CommonResponseListener<CityOpenOrNot> commonResponseListener = new CommonResponseListener<CityOpenOrNot>() {
            @Override
            protected void processReturnObject(CityOpenOrNot result) {
                // getIsNotHide feeds the first, selectable section and getIsHide the second,
                // display-only one.
                final CityAdapter adapter = new CityAdapter(result.getReturnObject().getIsNotHide(), result.getReturnObject().getIsHide(), CityActivity.this);
                // The adapter is built here, but it is handed to the ListView inside a posted
                // runnable.
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        mCityList.setAdapter(adapter);
                    }
                });

            }
        };
        HttpUtil.executeGet(url, false, CityOpenOrNot.class, commonResponseListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lays out two sections, each a header row followed by rows of three city buttons. city holds
     * the names of the selectable cities and citydown those of the display-only ones.
     * notHideEntities stays aligned with city, so a button's index maps back to its City object.
     */
    public static class CityAdapter extends BaseAdapter {
        String[] city;
        String[] citydown;
        List<City> notHideEntities;
        private CityActivity context;

        /**
         * Header text ids: index 0 titles the first section and index 1 the second.
         */
        private int[] cityTitleInfo = {R.string.notHide_city, R.string.hide_city};

        /**
         * Copies only the names out of both lists; the City objects are kept for the first list
         * alone.
         */
        public CityAdapter(List<City> notHideEntities, List<City> hideEntities, CityActivity context) {
            int length = notHideEntities.size();
            int lengthhide = hideEntities.size();
            this.notHideEntities = notHideEntities;
            city = new String[length];
            citydown = new String[lengthhide];
            for (int i = 0; i < length; i++) {

                city[i] = notHideEntities.get(i).getName();
            }
            for (int i = 0; i < hideEntities.size(); i++) {

                citydown[i] = hideEntities.get(i).getName();

            }

            this.context = context;
        }

        // 区 条目个数
        @Override
        public int getCount() {

            // (n - 1) / 3 + 1 is the row count of a section of n names, and the total adds two
            // header rows. With 7 and 4 names this gives 2 + 1 + 4 = 7 rows, with headers at 0 and
            // 4. Java division truncates toward zero, so (0 - 1) / 3 is 0 and an empty list still
            // counts as one row.
            return (city.length - 1) / 3 + (citydown.length - 1) / 3 + 4;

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so no text or
            // listener carries over from another position.
            View view = null;
            // Position 0 heads the first section and (city.length - 1) / 3 + 2 heads the second;
            // with 7 first-section names the second header is at 4.
            if (position == 0 || position == (city.length - 1) / 3 + 2) {
                view = UIUtils.inflate(R.layout.cityinfo);
                TextView textView = (TextView) view.findViewById(R.id.cityinfo);
                if (position == 0) {
                    textView.setText(cityTitleInfo[0]);
                } else {
                    textView.setText(cityTitleInfo[1]);
                }
            } else {
                view = UIUtils.inflate(R.layout.cityname);
                Button bt1 = (Button) view.findViewById(R.id.city_btn1);
                Button bt2 = (Button) view.findViewById(R.id.city_btn2);
                Button bt3 = (Button) view.findViewById(R.id.city_btn3);
                // Rows before the second header belong to the first section. Row p shows names
                // p*3-3 to p*3-1, so row 1 holds 0 to 2 and row 3 holds 6 to 8.
                if (position < (city.length - 1) / 3 + 2) {
                    // Each slot is filled only when its index is in range, so the last row may
                    // show fewer than three names. Unfilled buttons get neither text, a visibility
                    // change nor a listener.
                    if (position * 3 - 3 < city.length) {
                        // 设置文字显示
                        bt1.setText(city[position * 3 - 3]);
                        bt1.setVisibility(View.VISIBLE);
                        // 设置点击响应
                        bt1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // position is final and captured, so the click stores the same
                                // City whose name the button shows.
                                ZenvetiaCommonConfig.getInstance().setCity(notHideEntities.get(position * 3 - 3));
                                Intent mIntent = new Intent();
                                mIntent.putExtra("city", city[position * 3 - 3]);
                                // 设置结果，并进行传送
                                context.setResult(0, mIntent);
                                context.finish();
                            }
                        });
                    }
                    if (position * 3 - 2 < city.length) {
                        // 设置文字显示
                        bt2.setText(city[position * 3 - 2]);
                        bt2.setVisibility(View.VISIBLE);
                        // 设置点击响应
                        bt2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent();
                                ZenvetiaCommonConfig.getInstance().setCity(notHideEntities.get(position * 3 - 2));
                                mIntent.putExtra("city", city[position * 3 - 2]);
                                // 设置结果，并进行传送
                                context.setResult(0, mIntent);
                                context.finish();
                            }
                        });
                    }

                    if (position * 3 - 1 < city.length) {
                        // 设置文字显示
                        bt3.setText(city[position * 3 - 1]);
                        bt3.setVisibility(View.VISIBLE);


                        // 设置点击响应
                        bt3.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ZenvetiaCommonConfig.getInstance().setCity(notHideEntities.get(position * 3 - 1));
                                Intent mIntent = new Intent();
                                mIntent.putExtra("city", city[position * 3 - 1]);

                                // 设置结果，并进行传送
                                context.setResult(0, mIntent);
                                context.finish();
                            }
                        });
                    }

                } else {

                    // The second section's rows start at position (city.length - 1) / 3 + 3, so
                    // subtracting that value times 3 gives index 0 for its first row. With 7
                    // first-section names it starts at 5, and row 6 shows citydown 3 to 5. These
                    // buttons get no click listener.
                    if (position * 3 - ((city.length - 1) / 3 + 3) * 3 < citydown.length) {
                        // 设置文字显示
                        bt1.setText(citydown[position * 3 - ((city.length - 1) / 3 + 3) * 3]);
                        bt1.setVisibility(View.VISIBLE);


                    }
                    if (position * 3 - ((city.length - 1) / 3 + 3) * 3 + 1 < citydown.length) {
                        // 设置文字显示
                        bt2.setText(citydown[position * 3 - ((city.length - 1) / 3 + 3) * 3 + 1]);
                        bt2.setVisibility(View.VISIBLE);
                    }
                    if (position * 3 - ((city.length - 1) / 3 + 3) * 3 + 2 < citydown.length) {
                        // 设置文字显示
                        bt3.setText(citydown[position * 3 - ((city.length - 1) / 3 + 3) * 3 + 2]);
                        bt3.setVisibility(View.VISIBLE);

                    }
                }

            }

            return view;

        }

    }
}
