package com.zenvetia.ferrari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.ferrari.presentation.refreshlv.XListView;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.view.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

import java.io.File;

import ferrari.stub.StubServer;

/** What the community (圈子) tests share: a fresh start, the 圈子 tab, and the gestures on its lists. */
class Forum {

    /** Where the feed keeps its saved first page. */
    static final File SAVED_FEED = new File("/data/data/com.zenvetia.ferrari/topicEntity.out");

    /**
     * A returning user's fresh start: the servers begin again from their seed, no saved feed, no draft; logged in
     * as the user oId of the seed's "users" (what the login screen leaves in the "config" preferences), or logged
     * out when null.
     */
    static void freshStart(String oId) {
        StubServer.stop();
        SAVED_FEED.delete();
        // the app's data folder, which an installed app has
        SAVED_FEED.getParentFile().mkdirs();
        // the session a new process starts with
        ZenvetiaCommonConfig.getInstance().setOId(null);
        ZenvetiaCommonConfig.getInstance().setmTopicContent(null);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("zenvetia", 0).edit().putBoolean("isFirstUse", false).commit();
        if (oId != null) {
            app.getSharedPreferences("config", 0).edit().putString("oId", oId).commit();
        }
    }

    /** Starts the app and opens its 圈子 tab; returns once the feed lists its first page. */
    static MainActivity feed() throws Exception {
        MainActivity main = (MainActivity) Screens.next(Screens.launch());
        FragmentTabHost tabs = main.findViewById(R.id.tabhost);
        tabs.setCurrentTabByTag("圈子");
        Screens.waitFor("the feed", () -> list(main) != null && topics(list(main)) > 0);
        return main;
    }

    static XListView list(Activity activity) {
        return activity.findViewById(R.id.friend_list);
    }

    /** The number of rows under the list's headers. */
    static int topics(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        return adapter.getWrappedAdapter().getCount();
    }

    /** Row i under the headers, as the list binds it. */
    static View row(ListView list, int i) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        return adapter.getView(adapter.getHeadersCount() + i, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps row i under the headers. */
    static void tap(ListView list, int i) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        int position = adapter.getHeadersCount() + i;
        list.performItemClick(row(list, i), position, adapter.getItemId(position));
        Screens.idle();
    }

    /** Pulls the list down from its top past the refresh header's height and lets go (touches on the screen). */
    static void pullDown(XListView list) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        float x = at[0] + 10;
        float y = at[1] + 10;
        float step = 40 * list.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 8 * step, 0));
    }

    /** Taps the list's "加载更多" footer. */
    static void loadMore(XListView list) {
        list.mFooterView.performClick();
        Screens.idle();
    }

    /** The refresh header's hint ("下拉刷新" when it rests, "正在刷新" while it spins). */
    static String refreshHint(XListView list) {
        return text(list, R.id.xlistview_header_hint_textview);
    }

    /** The footer's hint ("加载更多" when it rests, "正在加载" while it spins). */
    static String footerHint(XListView list) {
        return text(list.mFooterView, R.id.xlistview_footer_hint_textview);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    static void waitForToast(String text) throws InterruptedException {
        Screens.waitFor("the toast " + text, () -> text.equals(toast()));
    }

    /** The screen the given one started last (shadowOf keeps the started intents). */
    static Activity next(Activity from) throws Exception {
        return Screens.next(from);
    }

    static void clearToasts() {
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
