/*
 * Builds a paged week strip whose pages are generated from mFirstDay plus the page index, so
 * moving mFirstDay means rebuilding every page. The selected day and today are kept as midnight
 * LocalDateTime values. bindWeek matches them by equals against the date tagged on each day cell
 * to pick backgrounds. Each selection is written to the WeekCalendarUtil singleton (selected date
 * and weekday index) before the listener is told, so code reading the singleton inside
 * onSelectDate already sees the new values. Arguments must be set before onCreate, and setDateWeek
 * needs the view to exist because it uses mWeekPager.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.listener.CalenderListener;
import com.zenvetia.ferrari.presentation.utils.WeekCalendarUtil;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;

import java.util.Calendar;

/**
 * 周历：一页一周（星期日到星期六），共WEEKCOUNT页，从本周开始。
 * 今天用CURRENT_DATE_BACKGROUND的颜色做背景，选中的日期用名为DATE_SELECTOR_BACKGROUND的drawable做背景。
 * 点一天、或者setDateWeek都会选中那一天并回调CalenderListener.onSelectDate（日期是当天0点）；
 * “选择日期”回调onSelectPicker。打开时先选中今天并回调一次。
 */
public class WeekCalendar extends Fragment {
    /** 参数的键：包名（用来按名字找drawable）、选中背景的drawable名、今天背景的颜色资源id、周数 */
    public static final String PACKAGENAME = "package";
    public static final String DATE_SELECTOR_BACKGROUND = "date_selector_background";
    public static final String CURRENT_DATE_BACKGROUND = "current_date_background";
    public static final String WEEKCOUNT = "week_count";

    private CalenderListener calenderListener;
    private ViewPager mWeekPager;
    private TextView mMonthTv;
    private int mSelectorBackground; //选中日期的drawable id
    private int mCurrentDateColor; //今天的背景颜色
    private int mWeekCount;
    private LocalDateTime mFirstDay; //第一页那一周的星期日
    private LocalDateTime mToday;
    /**
     * This is always at midnight, like every cell tag, so equals in bindWeek compares whole days.
     */
    private LocalDateTime mSelectedDate;

    public void setCalenderListener(CalenderListener calenderListener) {
        this.calenderListener = calenderListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joda在Android上第一次使用前要初始化时区数据
        JodaTimeAndroid.init(getActivity());
        Bundle args = getArguments();
        // The drawable is found by the name and package passed in the arguments, so the caller
        // supplies a resource name rather than an id.
        mSelectorBackground = getResources().getIdentifier(args.getString(DATE_SELECTOR_BACKGROUND), "drawable", args.getString(PACKAGENAME));
        // The today argument is a colour resource id, resolved to a colour value once here.
        mCurrentDateColor = ContextCompat.getColor(getActivity(), args.getInt(CURRENT_DATE_BACKGROUND));
        mWeekCount = args.getInt(WEEKCOUNT);

        // withMillisOfDay(0) truncates to midnight, so today equals the tag of its cell.
        mToday = new LocalDateTime().withMillisOfDay(0);
        mSelectedDate = mToday;
        mFirstDay = weekStart(mToday);
        // 订单列表用currentDate判断“今天”的已约课程
        WeekCalendarUtil.getInstance().setCurrentDate(mToday);
        // Stores the first page's Sunday in the shared utility; setDateWeek stores it again when
        // it moves the first page.
        WeekCalendarUtil.getInstance().setDate(mFirstDay);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weekcalendar, container, false);
        mMonthTv = (TextView) view.findViewById(R.id.week_month);
        TextView picker = (TextView) view.findViewById(R.id.week_picker);
        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calenderListener != null) {
                    calenderListener.onSelectPicker();
                }
            }
        });
        mWeekPager = (ViewPager) view.findViewById(R.id.week_pager);
        mWeekPager.setAdapter(new WeekAdapter());
        // Swiping only retitles the month; it does not change the selection.
        mWeekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMonth(position);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 打开时选中今天，订单页随即加载今天的课程
        selectDate(mSelectedDate);
    }

    /**
     * 跳到calendar所在的周并选中那一天。那一周不在当前的WEEKCOUNT周里时，以那一周为第一页重新排。
     */
    public void setDateWeek(Calendar calendar) {
        // Truncated to midnight for the same equals matching as mToday.
        LocalDateTime date = LocalDateTime.fromCalendarFields(calendar).withMillisOfDay(0);
        int week = weekIndex(date);
        // Example: with mWeekCount 4, a date in week 6 is off the pages, so mFirstDay moves to
        // that date's Sunday and the date lands on page 0.
        if (week < 0 || week >= mWeekCount) {
            mFirstDay = weekStart(date);
            WeekCalendarUtil.getInstance().setDate(mFirstDay);
            // This relies on getItemPosition returning POSITION_NONE, which makes the pager drop
            // every page and rebuild it from the new mFirstDay.
            mWeekPager.getAdapter().notifyDataSetChanged();
            week = 0;
        }
        // false jumps to the page without animation.
        mWeekPager.setCurrentItem(week, false);
        selectDate(date);
    }

    private void selectDate(LocalDateTime date) {
        mSelectedDate = date;
        WeekCalendarUtil.getInstance().setSelectedDate(date);
        // index：选中日期是那一周的第几天，星期日为0
        WeekCalendarUtil.getInstance().setIndex(date.getDayOfWeek() % 7);
        // Only pages the pager currently holds are rebound here. A page created later is bound in
        // instantiateItem, so no page keeps an old highlight.
        for (int i = 0; i < mWeekPager.getChildCount(); i++) {
            bindWeek((LinearLayout) mWeekPager.getChildAt(i));
        }
        // Retitles the header, since a week that starts in one month and ends in the next shows
        // the selected day's month.
        showMonth(mWeekPager.getCurrentItem());
        if (calenderListener != null) {
            calenderListener.onSelectDate(date);
        }
    }

    /**
     * 标题显示月份：选中的日期在这一周就用它的月份，否则用这一周星期日的月份。
     */
    private void showMonth(int position) {
        LocalDateTime day = mFirstDay.plusWeeks(position);
        if (weekIndex(mSelectedDate) == position) {
            day = mSelectedDate;
        }
        mMonthTv.setText(day.getYear() + "年" + day.getMonthOfYear() + "月");
    }

    /** date所在那一周的星期日（Joda的星期一为1、星期日为7） */
    private static LocalDateTime weekStart(LocalDateTime date) {
        // The % 7 maps Sunday's 7 to 0. So a Wednesday (3) steps back three days, and a Sunday
        // stays where it is.
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    /** date在第几页，可能小于0或不小于mWeekCount */
    private int weekIndex(LocalDateTime date) {
        // Both ends are Sundays at midnight, so the day count is an exact multiple of 7. For
        // example, 14 days gives page 2 and -7 days gives -1.
        return Days.daysBetween(mFirstDay, weekStart(date)).getDays() / 7;
    }

    /** 按每个格子tag里的日期设置今天和选中的背景 */
    private void bindWeek(LinearLayout week) {
        for (int i = 0; i < week.getChildCount(); i++) {
            TextView day = (TextView) week.getChildAt(i).findViewById(R.id.week_day);
            LocalDateTime date = (LocalDateTime) day.getTag();
            // The selection wins over today when both are the same day.
            if (date.equals(mSelectedDate)) {
                day.setBackgroundResource(mSelectorBackground);
                day.setTextColor(0xFFFFFFFF);
            } else if (date.equals(mToday)) {
                day.setBackgroundColor(mCurrentDateColor);
                day.setTextColor(0xFFFFFFFF);
            } else {
                // A background of 0 is fully transparent, which clears a highlight left from an
                // earlier selection on the same cell.
                day.setBackgroundColor(0);
                day.setTextColor(0xFF333333);
            }
        }
    }

    private class WeekAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mWeekCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout week = new LinearLayout(getActivity());
            week.setOrientation(LinearLayout.HORIZONTAL);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Page n covers seven days, Sunday first, starting at mFirstDay plus n weeks.
            LocalDateTime sunday = mFirstDay.plusWeeks(position);
            for (int i = 0; i < 7; i++) {
                // final because the click listener captures this cell's date.
                final LocalDateTime date = sunday.plusDays(i);
                View cell = inflater.inflate(R.layout.weekcalendar_day, week, false);
                TextView day = (TextView) cell.findViewById(R.id.week_day);
                day.setText(Integer.toString(date.getDayOfMonth()));
                // bindWeek reads this tag back to decide the cell's background.
                day.setTag(date);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDate(date);
                    }
                });
                week.addView(cell);
            }
            // Binds before attaching, so a new page shows the current selection and today at once.
            bindWeek(week);
            container.addView(week);
            return week;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 重新排周以后所有页都要重建
            return POSITION_NONE;
        }
    }
}
