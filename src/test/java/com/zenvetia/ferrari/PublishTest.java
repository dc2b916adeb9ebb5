package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.Forum.row;
import static com.zenvetia.ferrari.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.PublishTalkActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Publishing a topic (PublishTalkActivity): text, a tag and pictures; its input checks; the draft. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    private MainActivity main;

    /** The feed's publish button (the toolbar's right image) and the screen it opens. */
    private Activity publishScreen() throws Exception {
        main.findViewById(R.id.toolbar_imgonright).performClick();
        Activity publish = Screens.next(main);
        assertTrue(publish instanceof PublishTalkActivity);
        return publish;
    }

    private static void type(Activity publish, String text) {
        ((EditText) publish.findViewById(R.id.mytopic_content)).setText(text);
    }

    private static void tapPublish(Activity publish) {
        publish.findViewById(R.id.publish).performClick();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the grid's last cell, ticks the picker's first picture, taps its "完成" and hands the result back. */
    private static void pickPicture(Activity publish) throws Exception {
        GridView grid = publish.findViewById(R.id.grv_content);
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        Activity picker = Screens.next(publish);
        assertTrue(picker instanceof MultiImageSelectorActivity);
        View screen = picker.getWindow().getDecorView();
        find(screen, ListView.class).performItemClick(null, 0, 0);
        find(screen, Button.class).performClick();
        assertTrue(picker.isFinishing());
        Forum.close(picker);
        shadowOf(publish).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void publishedTopicWithATagAndAPictureShowsAfterARefresh() throws Exception {
        Forum.freshStart("U1");
        main = Forum.feed();
        // a picture on the device, where the picker finds it
        File pictures = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(Paths.get("stubs/server/pics/topic.png"), new File(pictures, "road.png").toPath());

        Activity publish = publishScreen();
        type(publish, "  新手上路，第一次自己开车上班  ");
        publish.findViewById(R.id.mytopic_sjz).performClick();
        pickPicture(publish);
        assertEquals(2, ((GridView) publish.findViewById(R.id.grv_content)).getAdapter().getCount());
        tapPublish(publish);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.waitForToast("发布成功");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(publish.isFinishing());
        Forum.close(publish);

        ListView list = Forum.list(main);
        Forum.pullDown(Forum.list(main));
        Screens.waitFor("the new topic", () -> "新手上路，第一次自己开车上班".equals(text(row(list, 0), R.id.friend_content)));
        View first = Forum.onScreen(list, 0);
        assertEquals("小明", text(first, R.id.friend_name));
        assertEquals("刚刚", text(first, R.id.friend_time));
        ImageView picture = (ImageView) ((ViewGroup) first.findViewById(R.id.friend_picture)).getChildAt(0);
        Screens.waitFor("the uploaded picture", () -> picture.getDrawable() != null);

        // the published text is not kept as a draft
        assertEquals("", text(publishScreen().getWindow().getDecorView(), R.id.mytopic_content));
    }

    @Test
    public void publishChecksTextAndTagAndLengthAndKeepsTheDraft() throws Exception {
        Forum.freshStart("U1");
        main = Forum.feed();
        Activity publish = publishScreen();
        tapPublish(publish);
        assertEquals("请输入发布的内容", Forum.toast());
        type(publish, "科目三");
        tapPublish(publish);
        assertEquals("请选择发布的话题", Forum.toast());
        assertNull(ShadowDialog.getLatestDialog());

        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 141; i++) {
            tooLong.append('字');
        }
        type(publish, tooLong.toString());
        publish.findViewById(R.id.mytopic_qs).performClick();
        tapPublish(publish);
        assertEquals("话题最大字数为140", Forum.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // back: the text is kept as a draft for the next time
        publish.findViewById(R.id.toolbar_image).performClick();
        Forum.close(publish);
        assertEquals(tooLong.toString(), text(publishScreen().getWindow().getDecorView(), R.id.mytopic_content));
    }

    @Test
    public void loggedOutUserCannotPublish() throws Exception {
        Forum.freshStart(null);
        main = Forum.feed();
        Activity publish = publishScreen();
        type(publish, "科目三");
        publish.findViewById(R.id.mytopic_tc).performClick();
        tapPublish(publish);
        assertEquals("请登录后再发布圈子", Forum.toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
