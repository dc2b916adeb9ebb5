/*
 * Checks that tapping a picture in a picture grid opens a dialog with a ViewPager of PhotoView
 * pages, on the tapped picture, and that tapping a page closes it. The test runs this check once
 * from the first feed row and once from the header of the topic that row opens.
 */
package com.zenvetia.ferrari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvetia.ferrari.presentation.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uk.co.senab.photoview.PhotoView;

/** A topic's pictures full screen (the PhotoView pages), from the feed and from the topic. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /** Taps picture i of a picture grid; checks the viewer opens on it with every picture loaded, then taps it closed. */
    private static void view(ViewGroup pictures, int i) throws Exception {
        pictures.getChildAt(i).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewPager pages = viewer.findViewById(R.id.imageshow_viewpager);
        // One page for each picture in the grid that was tapped.
        assertEquals(pictures.getChildCount(), pages.getAdapter().getCount());
        assertEquals(i, pages.getCurrentItem());
        // ViewPager creates its pages lazily, so the wait only ends when there is one child per
        // picture and each child is a PhotoView with its picture set.
        Screens.waitFor("the pictures", () -> {
            for (int p = 0; p < pages.getChildCount(); p++) {
                ImageView photo = pages.getChildAt(p).findViewById(R.id.imageshow);
                if (!(photo instanceof PhotoView) || photo.getDrawable() == null) {
                    return false;
                }
            }
            return pages.getChildCount() == pictures.getChildCount();
        });
        // Tapping a page closes the whole viewer dialog.
        pages.getChildAt(0).performClick();
        assertFalse(viewer.isShowing());
    }

    @Test
    public void picturesOpenFullScreenFromTheFeedAndFromTheTopic() throws Exception {
        Forum.freshStart(null);
        MainActivity main = Forum.feed();
        View first = Forum.onScreen(Forum.list(main), 0);
        // Picture 1 is tapped here, so the viewer must open on its second page, not its first.
        view(first.findViewById(R.id.friend_picture), 1);

        Forum.tap(Forum.list(main), 0);
        Activity topic = Screens.next(main);
        // The topic's header grid must have its two pictures before one of them can be tapped.
        Screens.waitFor("the topic", () -> Forum.list(topic) != null && ((ViewGroup) Forum.list(topic).findViewById(R.id.friend_picture)).getChildCount() == 2);
        view(Forum.list(topic).findViewById(R.id.friend_picture), 0);
    }
}
