package com.zenvetia.ferrari.presentation.utils;

import android.content.Context;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.LocalDateTime;

public class CalUtil {
	LocalDateTime mStartDate;
	LocalDateTime selectedDate;

	/**
	 * Days back from today to the week's start, e.g. 星期三 gives 3, which lands on Sunday. Any other
	 * text, Sunday included, gives 0. dayname must not be null.
	 */
	public static int dateGap(String dayname) {
		Log.d("dayname", dayname.toString());
		int gap=0;
		if(dayname.toString().equals("星期一")){
			gap=1;
		}else if(dayname.equals("星期二")){
			gap=2;
		}else if(dayname.equals("星期三")){
			gap=3;
		}else if(dayname.equals("星期四")){
			gap=4;
		}else if(dayname.equals("星期五")){
			gap=5;
		}else if(dayname.equals("星期六")){
			gap=6;
		}
		return gap;
	}

	/**
	 * calculate the LocalDateTime object that start the week calendar and make
	 * both mStartDate and selectedDate be today's date
	 */
	public void calculate(Context mContext) {

		// first time to use JodaTime with Android, we should use JodaTimeAndroid
		// here.
		JodaTimeAndroid.init(mContext);

		LocalDateTime localDateTime = new LocalDateTime();
		this.selectedDate = localDateTime;

		// for drawing mark on the date
		WeekCalendarUtil.getInstance().setCurrentDate(localDateTime);

		setStartDate(localDateTime.getYear(), localDateTime.getMonthOfYear(),
				localDateTime.getDayOfMonth());
		// dateGap compares Chinese day names, so they are asked for whatever the default locale.
		int weekGap = dateGap(localDateTime.dayOfWeek().getAsText(Locale.CHINESE));
		if (weekGap != 0) {

			Calendar calendar = Calendar.getInstance();

			// substract the gap to jump to the start Date
			calendar.add(Calendar.DAY_OF_YEAR, -weekGap);

			Log.i("weekGap", "" + calendar.getTime().toString());

			// get LocalDateTime object using calendar object.
			LocalDateTime ldt = LocalDateTime.fromCalendarFields(calendar);
			setStartDate(ldt.getYear(), ldt.getMonthOfYear(),
					ldt.getDayOfMonth());
			WeekCalendarUtil.getInstance().setIndex(weekGap);
		}

	}

	/**
	 * set DateTime object to mStartDate using specified date, set hour, minute,
	 * second, millis equal 0
	 */
	private void setStartDate(int y, int m, int d) {
		mStartDate = new LocalDateTime(y, m, d, 0, 0, 0);

		// for set number of week on the view
		WeekCalendarUtil.getInstance().setDate(mStartDate);

	}

	public LocalDateTime getSelectedDate() {
		return selectedDate;
	}

	public LocalDateTime getStartDate() {
		return mStartDate;
	}

}
