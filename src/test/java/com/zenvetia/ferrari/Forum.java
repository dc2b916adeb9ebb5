package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.zenvetia.ferrari.presentation.refreshlv.XListView;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.view.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

import java.io.File;
import java.time.Duration;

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

    /** Row i under the headers as it shows on the screen (null when scrolled off). */
    static View onScreen(ListView list, int i) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        return list.getChildAt(adapter.getHeadersCount() + i - list.getFirstVisiblePosition());
    }

    /** The view with this id that shows on the screen (the lists' layout holds a hidden comment bar too). */
    static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        drag(list, 8 * 40 * list.getResources().getDisplayMetrics().density, false);
    }

    /** Drags the list up (its rows move up by the given pixels), holds and lets go, as a finger on the screen. */
    static void scrollUp(ListView list, int pixels) {
        drag(list, -pixels, true);
    }

    /** Scrolls the list until its last row shows. */
    static void scrollToEnd(ListView list) {
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            scrollUp(list, list.getHeight() / 2);
        }
    }

    /** A drag by dy pixels from the list's top (down) or bottom (up); with frames between the moves when framed. */
    private static void drag(ListView list, float dy, boolean framed) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        float x = at[0] + 10;
        float y = dy < 0 ? at[1] + list.getHeight() - 10 : at[1] + 10;
        long t = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            if (framed) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        if (framed) {
            // held still before letting go: no fling
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        if (framed) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Taps the list's "加载更多" footer. */
    static void loadMore(XListView list) {
        list.mFooterView.performClick();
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

    /** Takes a screen that finished through what the system then does with it (pause, stop, destroy). */
    static void close(Activity finished) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(finished);
        system.callActivityOnStop(finished);
        system.callActivityOnDestroy(finished);
        Screens.idle();
    }
}
