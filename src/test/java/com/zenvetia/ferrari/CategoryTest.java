/*
 * Opens each category of the feed's header menu and checks the FriendTabActivity it starts: its
 * title, topic count and first topic. A test also opens one topic's details and pages past the end
 * of a full list. Before each test the forum is reset and the main feed opened. open then switches
 * the menu pager to the right page, taps the icon and waits for the list to hold topics. Forum
 * helpers read lists, rows and the footer.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.Forum.row;
import static com.zenvetia.ferrari.Screens.text;
import static com.zenvetia.ferrari.Forum.topics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.zenvetia.ferrari.presentation.refreshlv.XListView;
import com.zenvetia.ferrari.presentation.view.FriendTabActivity;
import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.TopicDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One category of the feed's menu (FriendTabActivity): 同城 and the five tags. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private MainActivity main;

    @Before
    public void feed() throws Exception {
        Forum.freshStart(null);
        main = Forum.feed();
    }

    /** Taps a menu icon of the feed's header (on the menu's second page for 趣事 and 许愿) and waits for its list. */
    private Activity open(int icon, int menuPage) throws Exception {
        ((ViewPager) main.findViewById(R.id.cview_pager)).setCurrentItem(menuPage);
        // Lets the menu page change settle so the icon is on screen before it is tapped.
        Screens.idle();
        main.findViewById(icon).performClick();
        Activity tab = Screens.next(main);
        assertTrue(tab instanceof FriendTabActivity);
        // The list may not exist yet when the screen opens, so both its presence and a nonzero
        // topic count are awaited.
        Screens.waitFor("the category's topics", () -> Forum.list(tab) != null && topics(Forum.list(tab)) > 0);
        return tab;
    }

    @Test
    public void eachCategoryListsItsTopicsAndOpensThem() throws Exception {
        // Columns: menu icon, menu page, expected title, topic count, first topic's text.
        Object[][] categories = {
                {R.id.friend_city, 0, "同城", 20, "终于拿到驾照了！科目三一把过，感谢教练耐心教我"},
                {R.id.friend_discuss, 0, "吐槽", 5, "科目二倒车入库总是压线，有没有什么技巧？"},
                {R.id.friend_goddess, 0, "女神", 4, "今天练车遇到一位超有耐心的女教练，学得特别开心"},
                {R.id.friend_show, 0, "晒驾照", 4, "终于拿到驾照了！科目三一把过，感谢教练耐心教我"},
                {R.id.friend_fun, 1, "趣事", 4, "练车的时候把雨刷当成转向灯，教练笑了半天"},
                {R.id.friend_wish, 1, "许愿", 5, "希望下个月科目一能考满分"},
        };
        for (Object[] c : categories) {
            Activity tab = open((Integer) c[0], (Integer) c[1]);
            assertEquals(c[2], text(tab.getWindow().getDecorView(), R.id.toolbar_title));
            XListView list = Forum.list(tab);
            assertEquals(c[2] + " topics", c[3], topics(list));
            assertEquals(c[4], text(row(list, 0), R.id.friend_content));
            // The toolbar image closes each category before the next one opens from the feed.
            tab.findViewById(R.id.toolbar_image).performClick();
            assertTrue(tab.isFinishing());
        }

        Activity wishes = open(R.id.friend_wish, 1);
        // The second topic of the wish list opens its details screen.
        Forum.tap(Forum.list(wishes), 1);
        Activity topic = Screens.next(wishes);
        assertTrue(topic instanceof TopicDetailsActivity);
        // The details are ready once the comment count shows (0).
        Screens.waitFor("the topic", () -> topic.findViewById(R.id.friend_discuss) != null
                && "(0)".equals(text(topic, R.id.friend_discuss)));
        assertEquals("许愿暑假前拿到驾照", text(topic.getWindow().getDecorView(), R.id.friend_content));
    }

    @Test
    public void loadingMoreAfterAFullLastPageStopsItsSpinnerAndThePaging() throws Exception {
        // 同城 holds exactly 20 topics: the page after them is empty
        XListView list = Forum.list(open(R.id.friend_city, 0));
        Forum.loadMore(list);
        // While the next page is loading, the footer shows the loading hint.
        assertEquals("正在加载", Forum.footerHint(list));
        // The empty page is reported with the no-more-data toast. The count stays at 20 and the
        // footer returns to its load-more hint.
        Screens.waitForToast("当前项目无更多数据");
        assertEquals(20, topics(list));
        assertEquals("加载更多", Forum.footerHint(list));
        // the empty page ended the paging: the next pull asks for no later page
        Forum.loadMore(list);
        // A further pull finds the footer removed.
        assertEquals(0, list.getFooterViewsCount());
    }
}
