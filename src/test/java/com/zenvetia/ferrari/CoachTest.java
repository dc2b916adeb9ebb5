/*
 * Tests the school side's coach screens against the stub server. The city's coach list pages by
 * ten, and every sort order is checked for duplicate rows. A coach's page shows its details and
 * first two comments, and all comments page by ten under four tabs. Once the server is stopped,
 * screens that still need data start nothing. The drawer's third item shows a signed-up student's
 * coach. Screens are reached through SchoolSide.home with the fixed coordinates and city, then by
 * tapping views. Holding the StubServer's lock delays its answers.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.SchoolSide.LAT;
import static com.zenvetia.ferrari.SchoolSide.LNG;
import static com.zenvetia.ferrari.SchoolSide.home;
import static com.zenvetia.ferrari.SchoolSide.open;
import static com.zenvetia.ferrari.SchoolSide.row;
import static com.zenvetia.ferrari.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvetia.ferrari.presentation.view.CoachInfoActivity;
import com.zenvetia.ferrari.presentation.view.CommentActivity;
import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.MyCoachInfoActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ferrari.stub.StubServer;

/** The coaches of the city, a coach's page, all its comments, and the coach of a signed-up student. */
@RunWith(RobolectricTestRunner.class)
public class CoachTest {

    @Test
    public void theCoachListPagesByTenAndFollowsEachSort() throws Exception {
        Activity coaches = open(home(null, LAT, LNG, "北京"), R.id.index_coach);
        ListView list = coaches.findViewById(R.id.index_coach_list);
        // The first page holds ten coaches; the list has 12 in all.
        SchoolSide.waitForItems(list, 10);
        assertEquals("张建国", text(row(list, 0), R.id.coach_name));
        assertEquals("92%", text(row(list, 0), R.id.coach_percent));

        String[] firsts = {"赵海涛", "陈志刚", "黄伟", "吴国庆"};
        StubServer server = StubServer.start();
        for (int sort = 0; sort < firsts.length; sort++) {
            // The server answers nothing while held: the first sort comes while page 2 of the first order is on its way.
            synchronized (server) {
                // Only for the first sort is the list scrolled to its end, so a second-page
                // request of the default order is pending when the sort is chosen.
                if (sort == 0) {
                    SchoolSide.scrollToEnd(list);
                }
                coaches.findViewById(R.id.index_coachactivity_sort).performClick();
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                assertTrue(popup.isShowing());
                ((ListView) popup.getContentView().findViewById(R.id.sort_list)).performItemClick(null, sort, sort);
            }
            // After the lock is released, every page of the new order is pulled until all 12 rows
            // are in.
            SchoolSide.loadAll(list, 12);
            assertEquals(firsts[sort], text(row(list, 0), R.id.coach_name));
            // Each row shows once, in the sorted order.
            Set<String> names = new HashSet<>();
            // Twelve distinct names across 12 rows means no row appears twice. A late second page
            // of the old order added to the new list would show up here as a repeat.
            for (int i = 0; i < 12; i++) {
                names.add(text(row(list, i), R.id.coach_name));
            }
            assertEquals(12, names.size());
        }

        // The list is now in the last sort. Its first row opens CoachInfoActivity with coachId 10,
        // and the default of 0 would expose a missing extra.
        SchoolSide.tap(list, 0);
        Intent detail = shadowOf(coaches).getNextStartedActivity();
        assertEquals(CoachInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(10, detail.getIntExtra("coachId", 0));
    }

    /** The page of the first coach of the city's coach list. */
    private static Activity coachPage() throws Exception {
        Activity coaches = open(home(null, LAT, LNG, "北京"), R.id.index_coach);
        ListView list = coaches.findViewById(R.id.index_coach_list);
        SchoolSide.waitForItems(list, 10);
        SchoolSide.tap(list, 0);
        Activity coach = Screens.next(coaches);
        // The page counts as loaded once the coach's name is shown.
        Screens.waitFor("the coach", () -> "张建国".equals(text(coach, R.id.coach_name)));
        return coach;
    }

    /** Waits until a coach page shows the coach and its first two comments. */
    private static void assertCoachOne(Activity coach) throws InterruptedException {
        // The comments and the coach details are waited for one after the other, and only then are
        // the remaining fields read.
        Screens.waitFor("the comments", () -> "阿杰".equals(text(coach, R.id.stu_name1)));
        Screens.waitFor("the coach", () -> "张建国".equals(text(coach, R.id.coach_name)));
        assertEquals("12", text(coach, R.id.coach_year));
        assertEquals("92%", text(coach, R.id.coach_percent));
        assertEquals("顺义阳光驾校", text(coach, R.id.coach_school));
        assertEquals("捷达", text(coach, R.id.coach_car));
        // The album grid holds two pictures for this coach.
        assertEquals(2, ((GridLayout) coach.findViewById(R.id.coach_album)).getChildCount());
        assertEquals("小李", text(coach, R.id.stu_name));
        assertEquals("教练很耐心，讲解清楚。", text(coach, R.id.comment_content));
        assertEquals("2016-05-26 10:03", text(coach, R.id.comment_time1));
    }

    @Test
    public void aCoachPageShowsTheCoachAndItsFirstTwoComments() throws Exception {
        Activity coach = coachPage();
        assertCoachOne(coach);
        Activity comments = open(coach, R.id.btn_more);
        assertTrue(comments instanceof CommentActivity);
        // The more button passes the coach's id, 1, to the comments screen.
        assertEquals(1, comments.getIntent().getIntExtra("coachId", 0));
    }

    @Test
    public void allCommentsOfACoachPageByTenWithoutRepeats() throws Exception {
        Activity comments = open(coachPage(), R.id.btn_more);
        assertEquals("教练评价", text(comments, R.id.toolbar_title));
        ViewGroup tabs = comments.findViewById(R.id.tab);
        String[] titles = {"全部", "好评", "中评", "差评"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        ViewPager pager = comments.findViewById(R.id.viewpager);
        ListView list = null;
        // Among the pager's built pages, the list kept is the last one found whose adapter is
        // already set; the waits that follow expect it to load ten, then 12, comments.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView page = pager.getChildAt(i).findViewById(R.id.comment_goodlist);
            if (page.getAdapter() != null) {
                list = page;
            }
        }
        ListView all = list;
        SchoolSide.waitForItems(all, 10);
        SchoolSide.loadAll(all, 12);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            names.add(text(row(all, i), R.id.stu_name));
        }
        assertEquals(12, names.size());
        // The twelfth row is the last comment of the list.
        assertEquals("小冯", text(row(all, 11), R.id.stu_name));
    }

    @Test
    public void coachPagesAndCommentsOutOfReachOpenNothingAndCallNoOne() throws Exception {
        MainActivity main = home("U1", LAT, LNG, "北京");
        Activity coaches = open(main, R.id.index_coach);
        ListView list = coaches.findViewById(R.id.index_coach_list);
        SchoolSide.waitForItems(list, 10);
        SchoolSide.tap(list, 0);
        Activity loaded = Screens.next(coaches);
        Screens.waitFor("the coach", () -> "张建国".equals(text(loaded, R.id.coach_name)));
        // Stopping the stub server after the first coach has loaded makes every later request
        // fail.
        StubServer.stop();

        // Comments that can't be had end the loading and say so.
        ShadowToast.reset();
        Activity comments = open(loaded, R.id.btn_more);
        Screens.waitForToast("当前网络不稳定，请稍后重试");
        ListView first = comments.findViewById(R.id.comment_goodlist);
        // Even with the request failed, the list gets an adapter and its footer is removed, so the
        // loading ends.
        assertTrue(first.getAdapter() != null && first.getFooterViewsCount() == 0);

        // A coach whose page never came, and the coach of a signed-up student, have no number and no id yet.
        SchoolSide.tap(list, 1);
        Activity coach = Screens.next(coaches);
        coach.findViewById(R.id.coach_contact).performClick();
        coach.findViewById(R.id.btn_more).performClick();
        assertNull(shadowOf(coach).getNextStartedActivity());
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 3, 3);
        Activity mine = Screens.next(main);
        mine.findViewById(R.id.coach_contact).performClick();
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void aSignedUpStudentSeesTheirCoachFromTheMenu() throws Exception {
        MainActivity main = home("U1", LAT, LNG, "北京");
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 3, 3);
        Activity coach = Screens.next(main);
        assertTrue(coach instanceof MyCoachInfoActivity);
        assertCoachOne(coach);
    }
}
