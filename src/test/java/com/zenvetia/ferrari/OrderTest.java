package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.SchoolSide.LAT;
import static com.zenvetia.ferrari.SchoolSide.LNG;
import static com.zenvetia.ferrari.SchoolSide.home;
import static com.zenvetia.ferrari.SchoolSide.row;
import static com.zenvetia.ferrari.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.OrderActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking and cancelling the courses of a signed-up student's coach, a day at a time (我的订单). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** The course screen of the menu for a user; it opens on today's courses. */
    private static Activity courses(String oId) throws Exception {
        MainActivity main = home(oId, LAT, LNG, "北京");
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        Activity order = Screens.next(main);
        assertTrue(order instanceof OrderActivity);
        return order;
    }

    /** Swipes the week calendar to the day's week and taps the day. */
    private static void pickDay(Activity order, LocalDate day) {
        ViewPager weeks = order.findViewById(R.id.week_pager);
        LocalDate today = LocalDate.now();
        weeks.setCurrentItem((int) ChronoUnit.DAYS.between(today.minusDays(today.getDayOfWeek().getValue() % 7), day) / 7);
        Screens.idle();
        LocalDateTime midnight = new LocalDateTime(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 0, 0);
        for (int w = 0; w < weeks.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                if (midnight.equals(week.getChildAt(d).findViewById(R.id.week_day).getTag())) {
                    week.getChildAt(d).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no day " + day + " in the calendar");
    }

    private static void waitForTime(ListView list, int position, String time) throws InterruptedException {
        Screens.waitFor(time, () -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && time.equals(text(row(list, position), R.id.order_time)));
    }

    /** Taps a course and answers its dialog with the positive button, after checking its message. */
    private static void tapAndConfirm(ListView list, int position, String message) {
        SchoolSide.tap(list, position);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, Screens.text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aStudentBooksACourseOnAChosenDayAndCancelsIt() throws Exception {
        Activity order = courses("U1");
        assertEquals("预约教练", text(order, R.id.toolbar_title));
        ListView list = order.findViewById(R.id.order_lv);
        waitForTime(list, 0, "今天 08:00-09:00");
        assertEquals(8, list.getCount());

        LocalDate day = LocalDate.now().plusDays(3);
        pickDay(order, day);
        waitForTime(list, 0, day + " 08:00-09:00");
        assertEquals("顺义区阳光路11号训练场", text(row(list, 0), R.id.order_location));
        tapAndConfirm(list, 0, "确认约08:00-09:00课程吗两天以内的预约课程将无法取消");
        Screens.waitForToast("预约成功");
        waitForTime(list, 0, day + " 08:00-09:00(已约)");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.orderd).getVisibility());

        tapAndConfirm(list, 0, "要取消08:00-09:00课程？");
        Screens.waitForToast("取消成功");
        waitForTime(list, 0, day + " 08:00-09:00");
    }

    @Test
    public void aRowReusedForAnOpenCourseLosesTheBookedMarks() throws Exception {
        Activity order = courses("U1");
        ListView list = order.findViewById(R.id.order_lv);
        LocalDate day = LocalDate.now().plusDays(4);
        waitForTime(list, 0, "今天 08:00-09:00");
        pickDay(order, day);
        waitForTime(list, 0, day + " 08:00-09:00");
        tapAndConfirm(list, 0, "确认约08:00-09:00课程吗两天以内的预约课程将无法取消");
        waitForTime(list, 0, day + " 08:00-09:00(已约)");
        // The eight courses do not fit: scrolling down hands the row views that leave on to the courses that come.
        assertTrue(list.getLastVisiblePosition() < 7);
        View booked = row(list, 0);
        while (list.getLastVisiblePosition() < 7) {
            list.scrollListBy(booked.getHeight() / 2);
        }
        assertTrue(booked.getParent() == list && list.getPositionForView(booked) > 0);
        for (int i = list.getFirstVisiblePosition(); i <= 7; i++) {
            View open = list.getChildAt(i - list.getFirstVisiblePosition());
            assertTrue(text(open, R.id.order_time).startsWith(day + " ") && !text(open, R.id.order_time).endsWith("(已约)"));
            assertEquals(View.GONE, open.findViewById(R.id.line).getVisibility());
            assertEquals(View.GONE, open.findViewById(R.id.orderd).getVisibility());
            assertEquals(View.VISIBLE, open.findViewById(R.id.arrowimage).getVisibility());
        }

        list.setSelection(0);
        tapAndConfirm(list, 0, "要取消08:00-09:00课程？");
        waitForTime(list, 0, day + " 08:00-09:00");
    }

    @Test
    public void aCourseOfTodayOrTomorrowCannotBeCancelled() throws Exception {
        Activity order = courses("U1");
        ListView list = order.findViewById(R.id.order_lv);
        waitForTime(list, 7, "今天 16:00-17:00");
        tapAndConfirm(list, 7, "确认约16:00-17:00课程吗两天以内的预约课程将无法取消");
        waitForTime(list, 7, "今天 16:00-17:00(已约)");
        // A booked course of today offers the phone number instead of the booked label.
        assertEquals(View.VISIBLE, row(list, 7).findViewById(R.id.contact_zenvetia).getVisibility());
        assertEquals(View.GONE, row(list, 7).findViewById(R.id.orderd).getVisibility());

        tapAndConfirm(list, 7, "要取消16:00-17:00课程？");
        Screens.waitForToast("两天以内的预约课程无法取消");
        assertEquals("今天 16:00-17:00(已约)", text(row(list, 7), R.id.order_time));
    }

    @Test
    public void aDayPickedBeyondTheCoursesShowsThereAreNone() throws Exception {
        Activity order = courses("U1");
        ListView list = order.findViewById(R.id.order_lv);
        waitForTime(list, 0, "今天 08:00-09:00");
        order.findViewById(R.id.week_picker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(40);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor("no course", () -> order.findViewById(R.id.order_noCourse).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(day.getYear() + "年" + day.getMonthValue() + "月", text(order, R.id.week_month));
    }

    @Test
    public void aUserNotSignedUpIsToldSoByMyCoachAndMyCourses() throws Exception {
        MainActivity main = home("U2", LAT, LNG, "北京");
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 3, 3);
        Screens.waitForToast("您不是报名学员");
        assertNull(shadowOf(main).getNextStartedActivity());

        ShadowToast.reset();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        Activity order = Screens.next(main);
        Screens.waitForToast("您不是报名学员");
        assertEquals(View.GONE, order.findViewById(R.id.order_noCourse).getVisibility());
    }
}
