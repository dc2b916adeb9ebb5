/*
 * Walks the app's start in one test. A first launch shows a three-page guide whose enter button
 * appears on the last page. That button leads to the main screen with four labelled tabs and a
 * drawer that the toolbar image opens. A second launch within the same test goes straight to the
 * main screen, because what the first launch recorded is kept between launches.
 */
package com.zenvetia.ferrari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.ferrari.presentation.view.GuideActivity;
import com.zenvetia.ferrari.presentation.view.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsTheGuideThenTheMainScreenWhichTheNextStartOpensAtOnce() throws Exception {
        Activity guide = Screens.launch();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        View enter = guide.findViewById(R.id.guide_btn);
        // The enter button stays hidden until the pager reaches its last page, index 2 of 3.
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        Activity main = Screens.next(guide);
        assertTrue(main instanceof MainActivity);
        // Robolectric's TabHost keeps the tabs' specs instead of putting their views into the tab bar.
        ShadowTabHost tabs = Shadow.extract(main.findViewById(R.id.tabhost));
        for (String name : new String[] {"首页", "圈子", "理论考试", "学车攻略"}) {
            TextView label = Shadow.<ShadowTabHost.ShadowTabSpec>extract(tabs.getSpecByTag(name))
                    .getIndicatorAsView().findViewById(R.id.textview);
            assertEquals(name, label.getText());
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.toolbar_image).performClick();
        // The drawer slides in as it is drawn, frame by frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 60 frames of 16 ms, about one second, are run. Each frame draws the window so
        // the drawer's slide advances, and the loop stops early once the drawer is open.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(Gravity.LEFT); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        // The guide screen finishes by itself on this second launch and hands over to the main
        // screen.
        Activity again = Screens.launch();
        assertTrue(again.isFinishing());
        assertTrue(Screens.next(again) instanceof MainActivity);
    }
}
