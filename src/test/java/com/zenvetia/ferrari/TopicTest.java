/*
 * Checks a topic screen opened from the feed: its header, its pages of comments, refreshing, which
 * rows show the comment icon, and sending a comment logged in and logged out. Each test goes
 * through topic(), which starts the app afresh for a given user (null in the logged-out test),
 * taps a feed row and waits for the topic to load. Tests that restart StubServer or post a comment
 * rely on the server's seeded data, so their expected counts hold only from a fresh start.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.Forum.row;
import static com.zenvetia.ferrari.Screens.text;
import static com.zenvetia.ferrari.Forum.topics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;

import com.zenvetia.ferrari.presentation.refreshlv.XListView;
import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.TopicDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ferrari.stub.StubServer;

/** A topic with its comments (TopicDetailsActivity), and commenting on it. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    /**
     * Kept from topic() so that a test can go back to the feed after leaving the topic, as the
     * category check at the end of the comment test does.
     */
    private MainActivity main;

    /** Taps the feed's row i and waits for the topic it opens. */
    private Activity topic(String oId, int row) throws Exception {
        Forum.freshStart(oId);
        main = Forum.feed();
        Forum.tap(Forum.list(main), row);
        Activity topic = Screens.next(main);
        assertTrue(topic instanceof TopicDetailsActivity);
        // The list and the comment count are filled in later than the screen is created, so a
        // non-empty count is taken as the sign that the header has loaded.
        Screens.waitFor("the topic", () -> Forum.list(topic) != null && !header(topic, R.id.friend_discuss).isEmpty());
        return topic;
    }

    private static String header(Activity topic, int id) {
        return text(Forum.list(topic), id);
    }

    /** The comments (counted from 0) whose rows on screen show the comment icon. */
    private static String iconRows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.friend_comment_icon);
            if (icon != null && icon.getVisibility() == View.VISIBLE) {
                // The list has two positions before the first comment, so subtracting 2 turns a
                // list position into a comment index: with first visible position 0, child 2 is
                // comment 0.
                rows.append(list.getFirstVisiblePosition() + i - 2);
            }
        }
        return rows.toString();
    }

    private static void send(Activity topic, String comment) {
        ((EditText) Forum.shown(topic, R.id.comment_content_me)).setText(comment);
        Forum.shown(topic, R.id.comment_send).performClick();
    }

    @Test
    public void topicShowsItsArticleAndPagesOfComments() throws Exception {
        Activity topic = topic(null, 0);
        assertEquals("终于拿到驾照了！科目三一把过，感谢教练耐心教我", header(topic, R.id.friend_content));
        assertEquals("小红", header(topic, R.id.friend_name));
        assertEquals("(0)", header(topic, R.id.friend_point));
        assertEquals("(21)", header(topic, R.id.friend_discuss));
        assertEquals(2, ((GridLayout) Forum.list(topic).findViewById(R.id.friend_picture)).getChildCount());
        XListView list = Forum.list(topic);
        // The header counts 21 comments, but only 20 show at first; loading more brings in the
        // 21st, and a pull-down goes back to 20.
        assertEquals(20, topics(list));
        assertEquals("恭喜恭喜！", text(row(list, 0), R.id.friend_content));
        assertEquals("小明", text(row(list, 0), R.id.friend_name));
        assertEquals("1分钟前", text(row(list, 0), R.id.friend_time));

        Forum.loadMore(list);
        Screens.waitFor("page 2", () -> topics(list) == 21);
        assertEquals("先来个沙发", text(row(list, 20), R.id.friend_content));

        Forum.pullDown(list);
        Screens.waitFor("page 1 again", () -> topics(list) == 20);
        // the refresh started the pages again: reaching the end loads page 2
        Forum.scrollToEnd(list);
        Screens.waitFor("page 2 again", () -> topics(list) == 21);
    }

    @Test
    public void onlyTheFirstCommentShowsTheCommentIconWhileScrolling() throws Exception {
        // On first load only comment 0 has the icon; after each scroll of 300 the icon may show on
        // comment 0 or on none, never on a later row.
        ListView list = Forum.list(topic(null, 0));
        assertEquals("0", iconRows(list));
        for (int i = 0; i < 4; i++) {
            Forum.scrollUp(list, 300);
            String rows = iconRows(list);
            assertTrue(rows, rows.isEmpty() || rows.equals("0"));
        }
    }

    @Test
    public void refreshingATopicWhoseCommentIsGoneEmptiesItsListAndStopsItsSpinner() throws Exception {
        // Feed row 1 is a topic with no comments (the next test checks "(0)"), so after one
        // comment the list holds exactly one row.
        Activity topic = topic("U1", 1);
        XListView list = Forum.list(topic);
        send(topic, "科目二我也总压线");
        Screens.waitFor("the new comment", () -> topics(list) == 1);
        // the server begins again from its seed: the topic has no comments
        StubServer.stop();
        StubServer.start();
        Forum.pullDown(list);
        // The hint changes as soon as the pull-down starts; waiting for the pull-down hint to
        // return shows that the spinner stopped, even though the list is now empty.
        assertEquals("正在刷新", Forum.refreshHint(list));
        Screens.waitFor("the refresh to end", () -> "下拉刷新".equals(Forum.refreshHint(list)));
        assertEquals(0, topics(list));
    }

    @Test
    public void commentComesFirstWithTheNewCountAndAnEmptyOneIsRefused() throws Exception {
        Activity topic = topic("U1", 1);
        assertEquals("(0)", header(topic, R.id.friend_discuss));
        // A comment of only spaces is refused with a toast before any dialog opens.
        send(topic, "   ");
        assertEquals("请输入内容", Forum.toast());
        assertNull(ShadowDialog.getLatestDialog());

        send(topic, "  科目二我也总压线，多练就好  ");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.waitForToast("发布成功");
        XListView list = Forum.list(topic);
        Screens.waitFor("the new comment", () -> topics(list) == 1);
        assertEquals("科目二我也总压线，多练就好", text(row(list, 0), R.id.friend_content));
        assertEquals("小明", text(row(list, 0), R.id.friend_name));
        assertEquals("(1)", header(topic, R.id.friend_discuss));
        assertEquals("", ((EditText) Forum.shown(topic, R.id.comment_content_me)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the next list shows the new count: the topic in its category, 吐槽
        topic.findViewById(R.id.toolbar_image).performClick();
        // The category screen is opened from the feed's first friend_discuss view; its first row
        // must show the same topic with the new count.
        main.findViewById(R.id.friend_discuss).performClick();
        Activity category = Screens.next(main);
        Screens.waitFor("the category", () -> Forum.list(category) != null && topics(Forum.list(category)) > 0);
        assertEquals("(1)", text(row(Forum.list(category), 0), R.id.friend_discuss));
    }

    @Test
    public void loggedOutUserCannotComment() throws Exception {
        Activity topic = topic(null, 1);
        send(topic, "你好");
        assertEquals("请登录后再发表", Forum.toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
