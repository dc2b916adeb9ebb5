/*
 * Robolectric tests of the 圈子 tab's feed against the stub server. Each test starts logged out and
 * without a saved feed, and Forum.feed launches the app and waits for the first page. The tests
 * page through topics with the footer and restart from page one with a pull-down refresh. They
 * also check that the carousel keeps turning after a tab switch. When a load fails, the list keeps
 * its rows and the next load retries the same page. When the server is unreachable at start, the
 * copy saved in SAVED_FEED fills the feed.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.Forum.list;
import static com.zenvetia.ferrari.Forum.row;
import static com.zenvetia.ferrari.Screens.text;
import static com.zenvetia.ferrari.Forum.topics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;

import com.zenvetia.ferrari.presentation.refreshlv.XListView;
import com.zenvetia.ferrari.presentation.view.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ferrari.stub.StubServer;

/** The 圈子 tab's feed (FriendFragment): carousel, category menu, pages, refresh, and its saved copy. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Before
    public void fresh() {
        // null means no user is logged in.
        Forum.freshStart(null);
    }

    @Test
    public void feedListsNewestFirstPagesOnAndRefreshStartsAgainFromPageOne() throws Exception {
        MainActivity main = Forum.feed();
        ViewPager carousel = main.findViewById(R.id.view_pager);
        assertEquals(5, carousel.getAdapter().getCount());
        ViewPager menu = main.findViewById(R.id.cview_pager);
        assertEquals(2, menu.getAdapter().getCount());
        XListView list = list(main);
        // Page 1 holds 20 topics; topics counts only rows under the headers.
        assertEquals(20, topics(list));
        assertEquals("终于拿到驾照了！科目三一把过，感谢教练耐心教我", text(row(list, 0), R.id.friend_content));
        assertEquals("小红", text(row(list, 0), R.id.friend_name));
        assertEquals("45分钟前", text(row(list, 0), R.id.friend_time));
        // The comment count shows in parentheses.
        assertEquals("(21)", text(row(list, 0), R.id.friend_discuss));

        // The footer asks for page 2, which adds two topics: the list grows from 20 to 22, and row
        // 21 is the last one.
        Forum.loadMore(list);
        Screens.waitFor("page 2", () -> topics(list) == 22);
        assertEquals("第一篇帖子，希望早日拿证", text(row(list, 21), R.id.friend_content));
        // Once the load ends, the footer is back to its resting hint.
        assertEquals("加载更多", Forum.footerHint(list));

        // Dragging past the refresh header's height starts a refresh at once, so the hint changes
        // before any reply arrives.
        Forum.pullDown(list);
        assertEquals("正在刷新", Forum.refreshHint(list));
        // The refresh replaces the list with page 1 again, so the count drops from 22 to 20.
        Screens.waitFor("page 1 again", () -> topics(list) == 20);
        assertEquals("下拉刷新", Forum.refreshHint(list));
        // the refresh started the pages again: the next one is page 2
        Forum.loadMore(list);
        // Reaching 22 again shows that this load asked for page 2.
        Screens.waitFor("page 2 again", () -> topics(list) == 22);
    }

    @Test
    public void carouselKeepsTurningAfterVisitingAnotherTab() throws Exception {
        MainActivity main = Forum.feed();
        FragmentTabHost tabs = main.findViewById(R.id.tabhost);
        tabs.setCurrentTabByTag("首页");
        Screens.idle();
        tabs.setCurrentTabByTag("圈子");
        Screens.idle();
        ViewPager carousel = main.findViewById(R.id.view_pager);
        // The carousel turns on its own, one step per period, and wraps around after five items;
        // from item 4 it moves to 0.
        int shown = carousel.getCurrentItem();
        // idleFor moves the main looper's clock on 3.5 s and runs the posts that come due,
        // including the carousel's next turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals((shown + 1) % 5, carousel.getCurrentItem());
    }

    @Test
    public void aFailedPageKeepsTheListAndTheNextLoadAsksForItAgain() throws Exception {
        XListView list = list(Forum.feed());
        // Waits for the saved copy to be written, so stopping the server below cannot race the
        // write.
        Screens.waitFor("the saved feed", () -> Forum.SAVED_FEED.length() > 0);
        // With the server down, the request for page 2 fails.
        StubServer.stop();
        Forum.loadMore(list);
        Screens.waitForToast("请求网络出错");
        // A failed page leaves the 20 rows already shown.
        assertEquals(20, topics(list));
        StubServer.start();
        // After the restart the same footer tap asks for page 2 again, and this time it arrives.
        Forum.loadMore(list);
        Screens.waitFor("page 2", () -> topics(list) == 22);
    }

    @Test
    public void feedComesFromItsSavedCopyWhenTheServerCannotBeReached() throws Exception {
        Forum.feed();
        Screens.waitFor("the saved feed", () -> Forum.SAVED_FEED.length() > 0);
        StubServer.stop();

        // the app started again, its servers out of reach
        Context app = RuntimeEnvironment.getApplication();
        // Screens.open starts the launcher's screen, and Screens.next builds the screen that it
        // starts, the main screen.
        MainActivity main = (MainActivity) Screens.next(Screens.open(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("圈子");
        // The request fails, yet the list below holds the 20 saved topics.
        Screens.waitForToast("请求网络出错");
        XListView list = list(main);
        assertEquals(20, topics(list));
        assertTrue(text(row(list, 0), R.id.friend_content).startsWith("终于拿到驾照了"));
    }
}
