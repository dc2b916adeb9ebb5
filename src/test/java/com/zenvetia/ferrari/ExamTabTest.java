/*
 * Robolectric tests of the 理论考试 tab, reached through ExamScreens.examTab, which starts the app
 * without a stale question.db and skips the guide. They check the two-subject pager and which
 * activity each of the eight entries starts. They also check that each subject's rules page shows
 * its own title and text and closes from its toolbar image. Screens opened through ExamScreens
 * keep their controllers, so closeAll can destroy whatever a test left running.
 */
package com.zenvetia.ferrari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.zenvetia.ferrari.presentation.view.EmulateActivity;
import com.zenvetia.ferrari.presentation.view.EmulateActivityFour;
import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.RandomExeActivity;
import com.zenvetia.ferrari.presentation.view.RandomExeActivityFour;
import com.zenvetia.ferrari.presentation.view.RandomExeActivityFourTrue;
import com.zenvetia.ferrari.presentation.view.RandomExeActivityTrue;
import com.zenvetia.ferrari.presentation.view.RuleFourActivity;
import com.zenvetia.ferrari.presentation.view.RuleOneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamTabTest {

    /**
     * Runs after each test, so a screen left open, such as a mock exam with its timer, is
     * destroyed before the next test starts.
     */
    @After
    public void closeScreens() {
        ExamScreens.closeAll();
    }

    @Test
    public void theTabHasTwoSubjectPagesOfFourEntriesAndComesBackAfterAnotherTab() throws Exception {
        MainActivity main = ExamScreens.examTab();
        // getmTitle is the main screen's toolbar title, which follows the selected tab.
        assertEquals("理论考试", main.getmTitle().getText().toString());
        // Leaving for another tab and coming back builds the pages anew and shows them.
        View before = main.findViewById(R.id.order_exe);
        TabHost tabs = main.findViewById(R.id.tabhost);
        tabs.setCurrentTabByTag("首页");
        Screens.idle();
        tabs.setCurrentTabByTag("理论考试");
        Screens.idle();

        ViewPager pager = main.findViewById(R.id.viewpager);
        assertNotSame(before, main.findViewById(R.id.order_exe));
        // The tab holds exactly two subject pages, titled 科目一 and 科目四.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("科目一", pager.getAdapter().getPageTitle(0));
        assertEquals("科目四", pager.getAdapter().getPageTitle(1));
        // Each pair is an entry's id and the activity its click must start. The first four sit on
        // the 科目一 page; the four ids ending in 4 sit on the 科目四 page.
        Object[][] entries = {
            {R.id.order_exe, RandomExeActivity.class}, {R.id.random_exe, RandomExeActivityTrue.class},
            {R.id.simulation_exam, EmulateActivity.class}, {R.id.exam_rule, RuleOneActivity.class},
            {R.id.order_exe4, RandomExeActivityFour.class}, {R.id.random_exe4, RandomExeActivityFourTrue.class},
            {R.id.simulation_exam4, EmulateActivityFour.class}, {R.id.exam_rule4, RuleFourActivity.class},
        };
        // getNextStartedActivity takes each intent off Robolectric's queue, so every iteration
        // sees only the intent its own click started.
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachSubjectHasItsRulesPage() throws Exception {
        MainActivity main = ExamScreens.examTab();
        // Each row holds an entry id, the title its rules page must show, and a line of its text:
        // 100 questions for 科目一, 50 for 科目四.
        Object[][] pages = {{R.id.exam_rule, "科一考规", "1. 考试共100题。"}, {R.id.exam_rule4, "科四考规", "1. 考试共50题。"}};
        for (Object[] page : pages) {
            // tap clicks, lets the looper run, and builds the started screen through
            // ExamScreens.next, which keeps its controller.
            Activity rules = ExamScreens.tap(main, (Integer) page[0]);
            assertEquals(page[1], Screens.text(rules.getWindow().getDecorView(), R.id.toolbar_title));
            // The rule line may sit in any view of the window, so the whole tree's text is
            // searched.
            assertTrue(Screens.tree(rules.getWindow().getDecorView()).contains((String) page[2]));
            // The page must finish itself; the next iteration taps its entry from the main screen
            // again.
            rules.findViewById(R.id.toolbar_image).performClick();
            assertTrue(rules.isFinishing());
        }
    }
}
