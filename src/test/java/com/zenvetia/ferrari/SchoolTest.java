/*
 * Tests the list of training grounds, a school's page, its coaches and the quick sign-up form.
 * Each test starts logged out at the fixed point LAT, LNG and opens screens by tapping, through
 * SchoolSide helpers. schoolPage opens the list in its first order and taps a row. Some tests stop
 * StubServer partway to check that screens keep working when the server cannot be reached; one
 * restarts it. chooseCity drives the city AlertDialog through ShadowAlertDialog and checks the
 * offered cities against CITIES.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.SchoolSide.LAT;
import static com.zenvetia.ferrari.SchoolSide.LNG;
import static com.zenvetia.ferrari.SchoolSide.home;
import static com.zenvetia.ferrari.SchoolSide.open;
import static com.zenvetia.ferrari.SchoolSide.row;
import static com.zenvetia.ferrari.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenvetia.ferrari.presentation.view.CoachFromOneSchoolActivity;
import com.zenvetia.ferrari.presentation.view.CoachInfoActivity;
import com.zenvetia.ferrari.presentation.view.OrderQuickActivity;
import com.zenvetia.ferrari.presentation.view.SchoolInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ferrari.stub.StubServer;

/** The list of training grounds, a school's page, its coaches, and the quick sign-up form. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {

    @Test
    public void theSchoolListPagesByTenAndFollowsEachSort() throws Exception {
        // home waits until the title shows "北京" before the list screen is opened.
        Activity schools = open(home(null, LAT, LNG, "北京"), R.id.index_school);
        assertEquals("训练场列表", text(schools, R.id.toolbar_title));
        ListView list = schools.findViewById(R.id.school_list);
        // 10 rows means only the first page has loaded; 12 rows after loadAll means two pages in
        // all.
        SchoolSide.waitForItems(list, 10);
        // The expected first row in the unsorted list.
        assertEquals("顺义阳光驾校", text(row(list, 0), R.id.school_name));
        // The first sort comes before page 2 is loaded: each row shows once, in the sorted order.

        String[] firsts = {"东城平安驾校", "大兴京南驾校", "房山良乡驾校", "门头沟西山驾校", "丰台长城驾校"};
        // The loop index is the popup row tapped and also indexes firsts, the expected first
        // school under that sort.
        for (int sort = 0; sort < firsts.length; sort++) {
            // One tap opens the popup each time, however the last one was closed.
            schools.findViewById(R.id.index_coachactivity_sort).performClick();
            // The application shadow returns the most recent popup, which is the one this tap
            // opened.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ((ListView) popup.getContentView().findViewById(R.id.sort_list)).performItemClick(null, sort, sort);
            // loadAll stops only with all 12 rows and no footer, so no page still on its way can
            // reorder rows after the check.
            SchoolSide.loadAll(list, 12);
            assertEquals(firsts[sort], text(row(list, 0), R.id.school_name));
        }

        SchoolSide.tap(list, 0);
        // Takes the intent the tap started without running the new screen.
        Intent detail = shadowOf(schools).getNextStartedActivity();
        assertEquals(SchoolInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The extra must carry schoolId 3, the id of the first row under the last sort.
        assertEquals(3, detail.getExtras().getInt("schoolId"));
    }

    /** The page of the school at a row of the list of training grounds, in its first order (by id). */
    private static Activity schoolPage(int position) throws Exception {
        // Each call starts a new home screen, so every test using it begins from the list's first
        // order.
        Activity schools = open(home(null, LAT, LNG, "北京"), R.id.index_school);
        ListView list = schools.findViewById(R.id.school_list);
        SchoolSide.waitForItems(list, 10);
        SchoolSide.tap(list, position);
        Activity school = Screens.next(schools);
        // The name field ends in "驾校" only once the school's data has arrived.
        Screens.waitFor("the school", () -> text(school, R.id.school_name).endsWith("驾校"));
        return school;
    }

    @Test
    public void aSchoolPageShowsTheSchoolItsAlbumAndItsRecommendedCoach() throws Exception {
        Activity school = schoolPage(0);
        assertEquals("顺义阳光驾校", text(school, R.id.school_name));
        assertEquals("￥3800", text(school, R.id.school_price));
        assertEquals("30000", text(school, R.id.school_area));
        assertEquals("3路、103路", text(school, R.id.school_bus));
        // The album grid is expected to hold two pictures.
        assertEquals(2, ((GridLayout) school.findViewById(R.id.gridLayout)).getChildCount());
        assertEquals("张建国", text(school, R.id.coach_name));
        assertEquals("￥4500", text(school, R.id.coach_price));

        Activity coach = open(school, R.id.coach_container);
        assertTrue(coach instanceof CoachInfoActivity);
        // The coach page receives the recommended coach's id as coachId.
        assertEquals(1, coach.getIntent().getIntExtra("coachId", 0));
        // open fails if the button starts nothing, so this also checks that a screen was started.
        assertTrue(open(school, R.id.order_quickly) instanceof OrderQuickActivity);
    }

    @Test
    public void aSchoolWithoutARecommendedCoachSaysSo() throws Exception {
        // The school in row 1 has no recommended coach.
        Activity school = schoolPage(1);
        assertEquals("海淀东方驾校", text(school, R.id.school_name));
        school.findViewById(R.id.coach_container).performClick();
        Screens.waitForToast("暂时没有推荐教练");
        // No screen may start after the refusal toast.
        assertEquals(null, shadowOf(school).getNextStartedActivity());
    }

    @Test
    public void theCoachesOfOneSchool() throws Exception {
        Activity coaches = open(schoolPage(0), R.id.school_showmore);
        assertTrue(coaches instanceof CoachFromOneSchoolActivity);
        assertEquals("教练列表", text(coaches, R.id.toolbar_title));
        ListView list = coaches.findViewById(R.id.coach_list);
        // Waits only for the adapter; the count is then read at once.
        Screens.waitFor("the coaches", () -> list.getAdapter() != null);
        assertEquals(3, list.getCount());
        assertEquals("张建国", text(row(list, 0), R.id.coach_name));
        // Rows show the coach's percentage with a % sign.
        assertEquals("92%", text(row(list, 0), R.id.coach_percent));
        assertEquals("王立军", text(row(list, 2), R.id.coach_name));
    }

    @Test
    public void aSchoolPageOutOfReachOpensNoCoachesAndCallsNoOne() throws Exception {
        Activity schools = open(home(null, LAT, LNG, "北京"), R.id.index_school);
        ListView list = schools.findViewById(R.id.school_list);
        SchoolSide.waitForItems(list, 10);
        // Stopped after the list loaded, so the school page opens but cannot fetch its data.
        StubServer.stop();
        SchoolSide.tap(list, 0);
        Activity school = Screens.next(schools);
        school.findViewById(R.id.school_showmore).performClick();
        school.findViewById(R.id.coach_contact).performClick();
        // Neither tap started a screen.
        assertNull(shadowOf(school).getNextStartedActivity());
    }

    /** Taps the city field and answers the dialog with the city at a position (-1: dismisses it). */
    private static void chooseCity(Activity form, int position, String[] cities) throws InterruptedException {
        // Reset so the wait below cannot be met by a dialog left from an earlier call.
        ShadowAlertDialog.reset();
        form.findViewById(R.id.consult_city).performClick();
        Screens.waitFor("the city dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getItems returns CharSequence values, so each is turned into a String before the array
        // comparison.
        String[] shown = new String[shadowOf(dialog).getItems().length];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = shadowOf(dialog).getItems()[i].toString();
        }
        assertArrayEquals(cities, shown);
        // A negative position closes the dialog without a choice.
        if (position < 0) {
            dialog.dismiss();
        } else {
            shadowOf(dialog).clickOnItem(position);
        }
    }

    /**
     * The order the city dialog must list, and the indices chooseCity takes.
     */
    private static final String[] CITIES = {"北京", "天津", "上海", "广州"};

    @Test
    public void theQuickSignUpTakesANamePhoneAndCityAndRefusesAnEmptyName() throws Exception {
        Activity form = open(schoolPage(0), R.id.order_quickly);
        assertEquals("预约报名", text(form, R.id.toolbar_title));
        ((EditText) form.findViewById(R.id.consult_phone)).setText("13900001111");
        // Refused before any city was chosen, without a crash.
        form.findViewById(R.id.consult_post).performClick();
        // The empty name is caught even though the phone is filled and no city has been chosen
        // yet.
        Screens.waitForToast("姓名或电话不能为空");

        ((EditText) form.findViewById(R.id.consult_name)).setText("赵六");
        form.findViewById(R.id.consult_post).performClick();
        // With name and phone filled, the city is checked next.
        Screens.waitForToast("请选择城市");
        chooseCity(form, 0, CITIES);
        assertEquals("北京", text(form, R.id.consult_city));
        form.findViewById(R.id.consult_post).performClick();
        // Name, phone and city together let the sign-up through.
        Screens.waitForToast("预约成功");
    }

    @Test
    public void theServerRefusesASignUpForACityNotOpen() throws Exception {
        Activity form = open(schoolPage(0), R.id.order_quickly);
        ((EditText) form.findViewById(R.id.consult_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.consult_phone)).setText("13900001111");

        // A dismissed dialog, or a list that could not be had, leaves the field working.
        chooseCity(form, -1, CITIES);
        StubServer.stop();
        form.findViewById(R.id.consult_city).performClick();
        // With the server down, tapping the city field gives the network toast instead of a
        // dialog.
        Screens.waitForToast("当前网络不稳定，请稍后重试");
        StubServer.start();
        // After the restart the same four cities are offered, so neither the dismissal nor the
        // failed fetch left the field broken.
        chooseCity(form, 3, CITIES);
        form.findViewById(R.id.consult_post).performClick();
        // Index 3 is accepted by the form; the refusal comes from the server's answer.
        Screens.waitForToast("广州暂未开通，敬请期待");
    }
}
