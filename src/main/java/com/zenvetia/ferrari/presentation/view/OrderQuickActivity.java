/*
 * Gathers a name, phone number and city for a sign-up request, and offers a direct call to a fixed
 * number. Tapping the city field runs getCitys, which fetches the service-city list with the
 * mayRequestCities flag guarding against repeat requests. getCitys fills cityIdNameMap and, on the
 * UI thread, opens createDialog, where picking a name writes it into the city field. postConsult
 * then looks that field's text up in cityIdNameMap to get the city id and posts the name, phone
 * and id together. The toolbar back area finishes the activity.
 */
package com.zenvetia.ferrari.presentation.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.CityReturnObject;
import com.zenvetia.ferrari.presentation.bean.ConsultReturnObject;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonConstants;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderQuickActivity extends BaseActivity implements View.OnClickListener {
    EditText consultName;
    EditText consultPhone;
    TextView consultCity;
    Button consultCall;
    Button consultPost;
    private String[] citys;
    /**
     * Maps each city name to its id. It stays null until the first non-empty city list arrives. If
     * two cities share a name, the later id wins.
     */
    private Map<String, Integer> cityIdNameMap;
    /**
     * Stops repeat taps on the city field from sending duplicate requests. It is cleared when a
     * request goes out and set again when the city dialog shows or no dialog comes.
     */
    private boolean mayRequestCities = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        toolbarInit();
        initView();
    }

    private void toolbarInit() {
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        View divider = findViewById(R.id.divider);
        toolbarTitle.setText("预约报名");
        back.setOnClickListener(this);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    private void initView() {
        consultName = (EditText) findViewById(R.id.consult_name);
        consultPhone = (EditText) findViewById(R.id.consult_phone);
        consultCity = (TextView) findViewById(R.id.consult_city);
        consultCall = (Button) findViewById(R.id.consult_call);
        consultPost = (Button) findViewById(R.id.consult_post);
        consultCity.setOnClickListener(this);
        consultCall.setOnClickListener(this);
        consultPost.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consult_call:
                // ACTION_CALL places the call directly rather than opening the dialer. It is
                // started from the activity, so no new-task flag is needed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + CommonConstants.PHONE_NUMBER));
                startActivity(intent);
                break;

            case R.id.consult_city:
                getCitys();
                break;
            case R.id.consult_post:
                postConsult();
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    private void getCitys() {
        if (mayRequestCities) {
            String address = "/serviceCity/all";
            CommonResponseListener<CityReturnObject> commonResponseListener = new CommonResponseListener<CityReturnObject>() {
                @Override
                protected void processReturnObject(CityReturnObject response) {
                    // An empty list shows no dialog and leaves any earlier city data in place; the
                    // next tap asks again.
                    if (response.getCityInfoList().size() == 0) {
                        mayRequestCities = true;
                    } else {
                        // Both arrays and the map are rebuilt from scratch on each successful
                        // response, so a city dropped by the server no longer maps to an id.
                        citys = new String[response.getCityInfoList().size()];
                        cityIdNameMap = new HashMap<>();
                        for (int i = 0; i < response.getCityInfoList().size(); i++) {
                            citys[i] = response.getCityInfoList().get(i).getName();
                            cityIdNameMap.put(response.getCityInfoList().get(i).getName(), response.getCityInfoList().get(i).getId());
                        }
                        // A separate final copy of the names, so the Runnable and the dialog's
                        // click listener can capture it.
                        final String[] cityName = new String[response.getCityInfoList().size()];
                        for (int i = 0; i < cityName.length; i++) {
                            cityName[i] = response.getCityInfoList().get(i).getName();
                        }
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                createDialog(cityName);
                            }
                        });
                    }
                }

                @Override
                protected String getErrorMessage(CityReturnObject response) {
                    // A server-reported error re-arms the flag so the user can tap again.
                    mayRequestCities = true;
                    return super.getErrorMessage(response);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure re-arms the flag in the same way before the default
                    // handling runs.
                    mayRequestCities = true;
                    super.onErrorResponse(error);
                }
            };
            HttpUtil.executeGet(address, false, CityReturnObject.class, commonResponseListener);
            mayRequestCities = false;
        }
    }
    private void postConsult() {
        // The inputs are trimmed, so a name or phone made only of spaces counts as empty.
        String name = consultName.getText().toString().trim();
        String phone = consultPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
            // The city must have been picked from the loaded list, since its id is found by the
            // displayed name.
            Integer cityId = cityIdNameMap == null ? null : cityIdNameMap.get(consultCity.getText().toString().trim());
            if (cityId == null) {
                Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
                return;
            }
            String address = "/campaign/spreadStudent/register";
            Map<String, String> params = new HashMap<>();
            params.put("name", name);
            params.put("phone", phone);
            // The id is sent as decimal text, like the other form parameters.
            params.put("cityId", Integer.toString(cityId));
            CommonResponseListener<ConsultReturnObject> commonResponseListener = new CommonResponseListener<ConsultReturnObject>() {
                @Override
                protected void processReturnObject(ConsultReturnObject result) {
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // A success toast is shown, and the form fields are left as entered.
                            Toast.makeText(OrderQuickActivity.this, "预约成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                protected String getErrorMessage(ConsultReturnObject result) {
                    // The server's message becomes the error text shown to the user.
                    return result.getMessage();
                }
            };

            HttpUtil.executePost(address, params, false, ConsultReturnObject.class, commonResponseListener);
        } else {
            Toast.makeText(this, "姓名或电话不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists the city names; picking one shows it. mayRequestCities is set again, so the next tap
     * fetches the list anew, also after the dialog was dismissed without a pick.
     */
    private void createDialog(final String[] cityName) {
        mayRequestCities = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(cityName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen name is written exactly as listed, which is the key postConsult later
                // looks up in cityIdNameMap.
                OrderQuickActivity.this.consultCity.setText(cityName[which]);
            }
        });
        builder.setTitle("请选择城市");
        builder.create().show();
    }
}
