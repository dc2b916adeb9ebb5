/*
 * Checks praising a topic from three places in the app: the feed's rows, a category's list and a
 * topic's own page. Each test begins logged in as U1 on a new feed screen made in feed(). It taps
 * a praise control, waits for the toast, then reads the count label, written as "(n)", in
 * friend_point. The tests also expect a second praise of the same topic and a praise of one's own
 * topic to be refused. They expect the new count to still show after a pull-down refresh or in a
 * category list opened later.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.Forum.onScreen;
import static com.zenvetia.ferrari.Forum.row;
import static com.zenvetia.ferrari.Screens.text;
import static com.zenvetia.ferrari.Forum.topics;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.zenvetia.ferrari.presentation.refreshlv.XListView;
import com.zenvetia.ferrari.presentation.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Praising (点赞) a topic from the feed, a category and the topic itself, logged in as 小明 (U1). */
@RunWith(RobolectricTestRunner.class)
public class PraiseTest {

    /**
     * Set by feed() before each test; category() taps icons on this screen, so it must hold the
     * feed first.
     */
    private MainActivity main;

    @Before
    public void feed() throws Exception {
        // Runs as @Before, so no test depends on what an earlier test praised.
        Forum.freshStart("U1");
        main = Forum.feed();
    }

    /** Taps the menu icon of a category and waits for its list. */
    private Activity category(int icon) throws Exception {
        main.findViewById(icon).performClick();
        Activity category = Screens.next(main);
        // A non-null list alone is not enough, because its rows arrive later; onScreen or row on
        // an empty list would fail.
        Screens.waitFor("the category", () -> Forum.list(category) != null && topics(Forum.list(category)) > 0);
        return category;
    }

    @Test
    public void praiseFromTheFeedCountsOnceAndARepeatIsRefused() throws Exception {
        XListView list = Forum.list(main);
        View first = onScreen(list, 0);
        // The same row view is read again after the tap, so the count must change in place without
        // a reload.
        assertEquals("(0)", text(first, R.id.friend_point));
        first.findViewById(R.id.friend_point).performClick();
        Screens.waitForToast("点赞成功");
        assertEquals("(1)", text(first, R.id.friend_point));
        first.findViewById(R.id.friend_point).performClick();
        Screens.waitForToast("不能重复点赞");

        Forum.pullDown(list);
        // The hint going back to "下拉刷新" marks the end of the refresh, so row 0 below is the
        // reloaded row; "(1)" there means the server kept the praise.
        Screens.waitFor("the refreshed feed", () -> "下拉刷新".equals(Forum.refreshHint(list)));
        assertEquals("(1)", text(row(list, 0), R.id.friend_point));
    }

    @Test
    public void praiseInACategoryCountsAndOnesOwnTopicIsRefused() throws Exception {
        XListView list = Forum.list(category(R.id.friend_discuss));
        // 吐槽: the first topic is 小明's own, the second 小红's
        onScreen(list, 0).findViewById(R.id.click_good).performClick();
        // Row 0 is the user's own topic, so the first tap must give the refusal rather than a
        // count.
        Screens.waitForToast("不能给自己点赞");
        View second = onScreen(list, 1);
        second.findViewById(R.id.click_good).performClick();
        Screens.waitForToast("点赞成功");
        assertEquals("(1)", text(second, R.id.friend_point));
    }

    @Test
    public void praiseOnATopicCountsOnceAndTheNextListShowsIt() throws Exception {
        Forum.tap(Forum.list(main), 0);
        Activity topic = Screens.next(main);
        // The count label fills in after the topic loads, so the wait is for non-empty text, not
        // just for the list.
        Screens.waitFor("the topic", () -> Forum.list(topic) != null && !text(Forum.list(topic), R.id.friend_point).isEmpty());
        assertEquals("(0)", text(Forum.list(topic), R.id.friend_point));
        topic.findViewById(R.id.comment_dianzan).performClick();
        Screens.waitForToast("点赞成功");
        assertEquals("(1)", text(Forum.list(topic), R.id.friend_point));
        topic.findViewById(R.id.comment_dianzan).performClick();
        Screens.waitForToast("不能重复点赞");

        // the topic in its category, 晒驾照
        XListView list = Forum.list(category(R.id.friend_show));
        // The category is opened after the praise, so its first row, the same topic, must show the
        // server's new count "(1)".
        assertEquals("(1)", text(row(list, 0), R.id.friend_point));
    }
}
