/*
 * Lets a registered student browse training courses one day at a time and book or cancel them.
 * initView builds a WeekCalendar fragment, which onCreate then attaches. Its listener stores each
 * picked date in selectedDate and calls sendGsonRequest. That request loads the day's schedule
 * into orderReturnObject and the shared OrderAdapter, or shows the empty-state text instead.
 * Tapping a row leads to orderCourse or cancelOrderCourse, each of which confirms in a dialog,
 * posts to the server and on success reloads the same day. The date-picker dialog sends its result
 * back into the calendar through onDateSet.
 */
package com.zenvetia.ferrari.presentation.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.bean.CancelCourseRerurnObject;
import com.zenvetia.ferrari.presentation.bean.OrderReturnObject;
import com.zenvetia.ferrari.presentation.fragment.WeekCalendar;
import com.zenvetia.ferrari.presentation.listener.CalenderListener;
import com.zenvetia.ferrari.presentation.manager.BaseActivity;
import com.zenvetia.ferrari.presentation.utils.CommonConstants;
import com.zenvetia.ferrari.presentation.utils.CommonResponseListener;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.utils.HttpUtil;
import com.zenvetia.ferrari.presentation.utils.UIUtils;
import com.zenvetia.ferrari.presentation.utils.WeekCalendarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

public class OrderActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    ListView mOrderLv;
    private TextView mOrderTv;
    private WeekCalendar calendarFragment;
    private OrderAdapter adapter;
    /**
     * Null until the calendar reports a date; sendGsonRequest reads it, so a request is only sent
     * after onSelectDate has set it.
     */
    private LocalDateTime selectedDate;
    /**
     * The last non-empty day response. The row click handler indexes its schedule list by list
     * position, which lines up with the rows only because the adapter is fed this same response's
     * list.
     */
    private OrderReturnObject orderReturnObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initView();
        // The fragment is created inside initView, so initView must run before this transaction.
        // commitAllowingStateLoss commits even after the activity state was saved, at the cost of
        // the change possibly being lost on restore.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.container, calendarFragment);
        t.commitAllowingStateLoss();
        toolbarinit();
    }

    private void toolbarinit() {
        TextView sortTv = (TextView) findViewById(R.id.index_coachactivity_sort);
        LinearLayout back = (LinearLayout) findViewById(R.id.toolbar_image);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        View divider = findViewById(R.id.divider);
        toolbarTitle.setText("预约教练");
        back.setOnClickListener(this);
        sortTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    private void initView() {
        mOrderLv = (ListView) findViewById(R.id.order_lv);
        mOrderTv = (TextView) findViewById(R.id.order_noCourse);
        calendarFragment = new WeekCalendar();
        Bundle args = new Bundle();
        // The fragment gets the package name along with a drawable passed by its resource name.
        args.putString(WeekCalendar.PACKAGENAME, UIUtils.getContext().getPackageName());
        args.putString(WeekCalendar.DATE_SELECTOR_BACKGROUND, "bg_selectdate");
        args.putInt(WeekCalendar.CURRENT_DATE_BACKGROUND, R.color.maincolor);
        args.putInt(WeekCalendar.WEEKCOUNT, 10);
        // The adapter is created once and reused for every day. The date passed here is still
        // null, and getView never reads it.
        adapter = new OrderAdapter(selectedDate);
        calendarFragment.setArguments(args);
        CalenderListener listener = new CalenderListener() {
            @Override
            public void onSelectPicker() {
                // The picker opens on today's date. The activity itself is the OnDateSetListener,
                // so the chosen date arrives in onDateSet.
                new DatePickerDialog(OrderActivity.this, OrderActivity.this, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show();
            }

            @Override
            public void onSelectDate(LocalDateTime date) {
             // Each date pick replaces the list with that day's courses.
             selectedDate = date;
                sendGsonRequest();
            }
        };
        calendarFragment.setCalenderListener(listener);
        mOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A schedule with isSelected 0 is not booked yet and leads to the booking dialog.
                // Any other value leads to the cancel dialog.
                if ((orderReturnObject.getReturnObject()
                        .getDsTrainingSchedules().get(position).getIsSelected())==0){
                    OrderActivity.this.orderCourse(orderReturnObject,position);
                }else {
                    OrderActivity.this.cancelOrderCourse(OrderActivity.this ,orderReturnObject,position);
                }
            }
        });
    }

    private void sendGsonRequest() {
        // Without a signup student id no request is sent, and a toast says the user is not an
        // enrolled student.
        if (!TextUtils.isEmpty(ZenvetiaCommonConfig.getInstance().getSignupStudentId())) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("studentId", ZenvetiaCommonConfig.getInstance().getSignupStudentId());
            // Joda's LocalDateTime.toString gives ISO form yyyy-MM-ddTHH:mm:ss.SSS, so the first
            // ten characters are just the yyyy-MM-dd date.
            params.put("date", selectedDate.toString().substring(0, 10));
            String address = "/v20/dsSignupStudent/getAvailableCourseByDate";
            CommonResponseListener<OrderReturnObject> commonResponseListener = new CommonResponseListener<OrderReturnObject>() {
                @Override
                protected void processReturnObject(final OrderReturnObject result) {
                    // The list and empty-text changes are handed to UIUtils.post rather than done
                    // directly in the response callback.
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty day hides the list without replacing orderReturnObject, so
                            // no rows from the old day stay tappable.
                            if (result.getReturnObject().getDsTrainingSchedules().size() > 0) {
                                orderReturnObject = result;
                                mOrderLv.setVisibility(View.VISIBLE);
                                // The data must be set before setAdapter, because getCount reads
                                // the list size as soon as the adapter is attached.
                                adapter.setOrderReturnObject(result.getReturnObject().getDsTrainingSchedules());
                                mOrderLv.setAdapter(adapter);
                                mOrderTv.setVisibility(View.GONE);
                            } else {
                                mOrderTv.setVisibility(View.VISIBLE);
                                mOrderLv.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                @Override
                protected String getErrorMessage(OrderReturnObject result) {
                    return super.getErrorMessage(result);
                }
            };
            // The response is parsed into OrderReturnObject and handed to the listener above.
            HttpUtil.executePost(address, params, false, OrderReturnObject.class, commonResponseListener);
        } else {
            Toast.makeText(UIUtils.getContext(),"您不是报名学员",Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * The dialog names the course time and warns that bookings within two days cannot be
     * cancelled.
     */
    public void orderCourse(final OrderReturnObject orderReturnObject, final int position ){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认约" + orderReturnObject.getReturnObject()
                .getDsTrainingSchedules().get(position).getTrainingTime()+"课程吗两天以内的预约课程将无法取消");
        builder.setPositiveButton("约", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            Map<String ,String> params = new HashMap<>();
                // The student id comes from the loaded response's signup record rather than from
                // the global config used for the day request.
                params.put("studentId",orderReturnObject.getReturnObject().getDsSignupStudent().getId());
                params.put("courseId",orderReturnObject.getReturnObject().getDsTrainingSchedules().get(position).getId());
                String address = "/dsSignupStudent/studentReserveCourse";
                CommonResponseListener<OrderReturnObject> commonResponseListener = new CommonResponseListener<OrderReturnObject>() {
                    @Override
                    protected void processReturnObject(final OrderReturnObject result) {
                    UIUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // After a successful booking, the same day is reloaded so the row
                            // switches to its booked look, and then the server's message is shown.
                            sendGsonRequest();
                            Toast.makeText(OrderActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    });

                    }

                    @Override
                    protected String getErrorMessage(OrderReturnObject result) {
                        // A failed booking yields the server's message as the error text.
                        Log.e("TAG",result.getMessage());
                        return result.getMessage();
                    }
                };
                HttpUtil.executePost(address, params, false, OrderReturnObject.class, commonResponseListener);
            }
        });
        builder.setNegativeButton("不约", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
  /**
   * This follows the same flow as orderCourse, but posts to the delete endpoint and parses a
   * CancelCourseRerurnObject. The caller passes the activity as the dialog context.
   */
  public void cancelOrderCourse(Context context ,final OrderReturnObject orderReturnObject,final int position){
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage("要取消"+orderReturnObject.getReturnObject()
              .getDsTrainingSchedules().get(position).getTrainingTime()+"课程？");
      builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              Map<String ,String> params = new HashMap<>();
              params.put("studentId",orderReturnObject.getReturnObject().getDsSignupStudent().getId());
              params.put("courseId",orderReturnObject.getReturnObject().getDsTrainingSchedules().get(position).getId());
              String address = "/dsSignupStudent/deleteReservedCourse";
              CommonResponseListener<CancelCourseRerurnObject> commonResponseListener = new CommonResponseListener<CancelCourseRerurnObject>() {
                  @Override
                  protected void processReturnObject(final CancelCourseRerurnObject result) {
                      // A successful cancel is logged, then the day is reloaded so the row returns
                      // to its open look.
                      Log.e("TAG","取消成功"+result.getMessage());
                      UIUtils.post(new Runnable() {
                          @Override
                          public void run() {
                              sendGsonRequest();
                              Toast.makeText(OrderActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                          }
                      });

                  }

                  @Override
                  protected String getErrorMessage(CancelCourseRerurnObject result) {
                      // As with booking, the server's message is used as the error text.
                      Log.e("TAG",result.getMessage());
                      return result.getMessage();
                  }
              };
              HttpUtil.executePost(address, params, false, CancelCourseRerurnObject.class, commonResponseListener);
          }
      });
      builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
          }
      });
      builder.create().show();
  }

    @Override
    public void onClick(View v) {
        // Only the toolbar back area is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, like DatePicker's monthOfYear, so the values pass straight
        // through. The time-of-day fields keep the current time.
        calendar.set(year, monthOfYear, dayOfMonth);
        // This hands the picked day to the fragment. Only the fragment's onSelectDate callback
        // triggers a reload.
        calendarFragment.setDateWeek(calendar);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so it holds no reference to the activity. It shows one row per training schedule and
     * reads the schedule list set through setOrderReturnObject.
     */
    public static class OrderAdapter extends BaseAdapter {
         List<OrderReturnObject.ReturnObjectEntity.DsTrainingSchedulesEntity> orderReturnObject;
        LocalDateTime selecteddate;

        public OrderAdapter(LocalDateTime selecteddate) {
         this.selecteddate = selecteddate;
        }

        public List<OrderReturnObject.ReturnObjectEntity.DsTrainingSchedulesEntity> getOrderReturnObject() {
            return orderReturnObject;
        }

        public void setOrderReturnObject(List<OrderReturnObject.ReturnObjectEntity.DsTrainingSchedulesEntity> orderReturnObject) {
            this.orderReturnObject = orderReturnObject;
        }

        @Override
        public int getCount() {
            // The list must be set before the adapter is attached to a ListView, or this call has
            // nothing to size.
            return orderReturnObject.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, matching the position-based lookup in the
            // activity's click handler.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            String time = "", orderday, name = "", location = "";
            // New rows are inflated and their views cached in a ViewHolder. Recycled rows reuse
            // the holder stored in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = UIUtils.inflate(R.layout.list_item_order);
                viewHolder.coachIcon = (CircleImageView) convertView.findViewById(R.id.coach_icon);
                viewHolder.orderTime = (TextView) convertView.findViewById(R.id.order_time);
                viewHolder.orderName = (TextView) convertView.findViewById(R.id.order_name);
                viewHolder.orderLocation = (TextView) convertView.findViewById(R.id.order_location);
                viewHolder.line = convertView.findViewById(R.id.line);
                viewHolder.ordered = (TextView) convertView.findViewById(R.id.orderd);
                viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrowimage);
                viewHolder.contactZenvetia = (TextView) convertView.findViewById(R.id.contact_zenvetia);
                // The call button depends on nothing row-specific, so its listener is set only
                // once, when the row is inflated.
                viewHolder.contactZenvetia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + CommonConstants.PHONE_NUMBER));
                        // The call is started from UIUtils.getContext rather than an activity, and
                        // starting an activity from a non-activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                });
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Missing fields fall back to the empty strings declared above, so setText never gets
            // null.
            if (orderReturnObject.get(position).getTrainingTime() != null) {
                time = orderReturnObject.get(position).getTrainingTime();
            }
            if (orderReturnObject.get(position).getCoachId() != null) {
                // The name line shows getCoachId as it stands.
                name = orderReturnObject.get(position).getCoachId();
            }
            if (orderReturnObject.get(position).getTrainingSiteAddress() != null) {
                location = orderReturnObject.get(position).getTrainingSiteAddress();
            }
            // A recycled row first goes back to the look of an open course.
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.ordered.setVisibility(View.GONE);
            viewHolder.contactZenvetia.setVisibility(View.GONE);
            viewHolder.arrow.setVisibility(View.VISIBLE);
            // A booked course shows the divider and hides the arrow. On today's date it offers the
            // call button, and on other days it shows the booked label.
            if (orderReturnObject.get(position).getIsSelected() == 1) {
                // Today is found by comparing the yyyy-MM-dd prefix of WeekCalendarUtil's current
                // date with the course's date string.
                if (WeekCalendarUtil.getInstance().getCurrentDate().toString().substring(0, 10).equals(orderReturnObject.get(position).getStringTrainingDate())) {
                    viewHolder.line.setVisibility(View.VISIBLE);
                    viewHolder.contactZenvetia.setVisibility(View.VISIBLE);
                    viewHolder.arrow.setVisibility(View.GONE);
                } else {
                    viewHolder.line.setVisibility(View.VISIBLE);
                    viewHolder.ordered.setVisibility(View.VISIBLE);
                    viewHolder.arrow.setVisibility(View.GONE);
                }
                // For example, a booked course at time T on today's date ends up showing "今天
                // T(已约)".
                time = time + "(已约)";
            }

            // 今天的课程写“今天”，其他日子写课程的日期
            orderday = WeekCalendarUtil.getInstance().getCurrentDate().toString().substring(0, 10).equals(orderReturnObject.get(position).getStringTrainingDate()) ? "今天 " : orderReturnObject.get(position).getStringTrainingDate() + " ";
            viewHolder.orderTime.setText(orderday + time);
            viewHolder.orderName.setText(name);
            viewHolder.orderLocation.setText(location);
            // The coach picture is requested on every bind, so a recycled row gets the new row's
            // image.
            HttpUtil.executeFillPic(orderReturnObject.get(position).getCoachImgUrl(),viewHolder.coachIcon);
            return convertView;
        }

        /**
         * Caches the row's child views so findViewById runs only when a row is inflated.
         */
        public static class ViewHolder {
            CircleImageView coachIcon;
            TextView orderTime;
            TextView orderName;
            TextView orderLocation;
            View line;
            TextView ordered;
            ImageView arrow;
            TextView contactZenvetia;
        }
    }
}
