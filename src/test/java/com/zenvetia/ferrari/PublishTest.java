/*
 * Exercises the publish screen, opened from the feed's toolbar, through text, a tag and the
 * picture picker. type and tapPublish fill in and send the form. pickPictures taps the grid's add
 * cell, ticks rows in the picker and hands the picker's result back by hand through Robolectric's
 * shadow. The tests cover a successful publish shown after a refresh, and the input checks in
 * their order (empty text, no tag, over 140 characters). They also cover the draft, kept on back
 * and cleared after a publish, a refused picture format that stops the publish, and a logged-out
 * user. Each test sets main before publishScreen or pictures is called.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.Forum.row;
import static com.zenvetia.ferrari.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvetia.ferrari.presentation.manager.MyBaseApplication;
import com.zenvetia.ferrari.presentation.utils.CommonConstants;
import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.PublishTalkActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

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
        // Fails here, at the tap, if the toolbar button opened some other screen.
        assertTrue(publish instanceof PublishTalkActivity);
        return publish;
    }

    private static void type(Activity publish, String text) {
        ((EditText) publish.findViewById(R.id.mytopic_content)).setText(text);
    }

    private static void tapPublish(Activity publish) {
        publish.findViewById(R.id.publish).performClick();
    }

    /**
     * Depth-first search in child order, so it returns the first matching view in layout order, or
     * null if none. pickPictures relies on this to take the picker's first ListView and first
     * Button.
     */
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

    /** The folder on the device where the picker finds pictures. */
    private File pictures() {
        // mkdirs makes sure Files.copy and ImageIO.write have a folder to write into; it just
        // returns false when the folder already exists.
        File folder = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        return folder;
    }

    /** Taps the grid's last cell, ticks the picker's pictures in these rows, taps its "完成" and hands the result back. */
    private static void pickPictures(Activity publish, int... rows) throws Exception {
        GridView grid = publish.findViewById(R.id.grv_content);
        // The add cell is the grid's last item. With no picture yet the count is 1, so add is 0;
        // after one picture it is 2, as the first test checks.
        int add = grid.getAdapter().getCount() - 1;
        // performItemClick takes a view, so one is built from the adapter's getView for that
        // position.
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        Activity picker = Screens.next(publish);
        assertTrue(picker instanceof MultiImageSelectorActivity);
        View screen = picker.getWindow().getDecorView();
        for (int row : rows) {
            // Each number ticks that row of the picker's list; rows index the picker's own list,
            // not the file names.
            find(screen, ListView.class).performItemClick(null, row, row);
        }
        // The first Button in the picker's tree is taken as its "完成" button.
        find(screen, Button.class).performClick();
        // Robolectric does not deliver the result by itself, so the picker must have finished and
        // its result code and intent are passed to the publish screen's onActivityResult.
        assertTrue(picker.isFinishing());
        Forum.close(picker);
        shadowOf(publish).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void publishedTopicWithATagAndAPictureShowsAfterARefresh() throws Exception {
        Forum.freshStart("U1");
        main = Forum.feed();
        // Copied before the publish screen opens, so the picker lists it.
        Files.copy(Paths.get("stubs/server/pics/topic.png"), new File(pictures(), "road.png").toPath());

        Activity publish = publishScreen();
        // The padding is intentional: the feed check below expects the text trimmed.
        type(publish, "  新手上路，第一次自己开车上班  ");
        // Choosing a tag is required; without one the publish is refused, as the second test
        // shows.
        publish.findViewById(R.id.mytopic_sjz).performClick();
        pickPictures(publish, 0);
        // Two cells: the picked picture plus the add cell.
        assertEquals(2, ((GridView) publish.findViewById(R.id.grv_content)).getAdapter().getCount());
        tapPublish(publish);
        // A loading dialog shows while the publish is under way and is gone once "发布成功" appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.waitForToast("发布成功");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(publish.isFinishing());
        Forum.close(publish);

        // The list is captured once; the waitFor lambda calls row again on each poll, so it sees
        // the reloaded first row.
        ListView list = Forum.list(main);
        Forum.pullDown(Forum.list(main));
        Screens.waitFor("the new topic", () -> "新手上路，第一次自己开车上班".equals(text(row(list, 0), R.id.friend_content)));
        View first = Forum.onScreen(list, 0);
        assertEquals("小明", text(first, R.id.friend_name));
        assertEquals("刚刚", text(first, R.id.friend_time));
        ImageView picture = (ImageView) ((ViewGroup) first.findViewById(R.id.friend_picture)).getChildAt(0);
        // The picture loads asynchronously, so the test waits for a drawable instead of asserting
        // at once.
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
        // The toast is read straight after the tap, so these checks must answer without a network
        // round trip.
        assertEquals("请输入发布的内容", Forum.toast());
        type(publish, "科目三");
        tapPublish(publish);
        assertEquals("请选择发布的话题", Forum.toast());
        // No dialog at all: the empty-text and no-tag checks stop the publish before any loading
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());

        StringBuilder tooLong = new StringBuilder();
        // 141 characters, one over the 140 named in the refusal.
        for (int i = 0; i < 141; i++) {
            tooLong.append('字');
        }
        type(publish, tooLong.toString());
        // A tag is chosen so the length check is reached; otherwise the tag check would answer
        // first.
        publish.findViewById(R.id.mytopic_qs).performClick();
        tapPublish(publish);
        assertEquals("话题最大字数为140", Forum.toast());
        // getLatestDialog is not null here, so some dialog exists, but after the length refusal it
        // must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // back: the text is kept as a draft for the next time
        publish.findViewById(R.id.toolbar_image).performClick();
        Forum.close(publish);
        // publishScreen opens a new PublishTalkActivity, so the text found there can only come
        // from the saved draft.
        assertEquals(tooLong.toString(), text(publishScreen().getWindow().getDecorView(), R.id.mytopic_content));
    }

    @Test
    public void aRefusedPictureStopsThePublishAndTheNextPublishSendsExactlyItsOwnPictures() throws Exception {
        Forum.freshStart("U1");
        main = Forum.feed();
        File road = new File(pictures(), "a-road.png");
        Files.copy(Paths.get("stubs/server/pics/topic.png"), road.toPath());
        // Two pictures are real PNG files, a GIF and a JPEG are written by picture(), and the a-
        // to d- prefixes keep their names distinct.
        File sign = picture(new File(pictures(), "b-sign.gif"), "gif");
        File school = new File(pictures(), "c-school.png");
        Files.copy(Paths.get("stubs/server/pics/school.png"), school.toPath());
        File car = picture(new File(pictures(), "d-car.jpg"), "jpg");
        // The listener counts finished "/upload/image" requests on the app's queue; the counter is
        // a holder the lambdas can update and read.
        AtomicInteger uploads = new AtomicInteger();
        MyBaseApplication.getQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith("/upload/image")) {
                uploads.incrementAndGet();
            }
        });

        Activity publish = publishScreen();
        type(publish, "科目三");
        publish.findViewById(R.id.mytopic_tc).performClick();
        pickPictures(publish, 0, 1);
        tapPublish(publish);
        // Waiting for both answers makes sure the refusal toast comes after the whole batch, not
        // after the first upload.
        Screens.waitFor("both uploads answered", () -> uploads.get() == 2);
        assertEquals("只能上传PNG或JPEG图片", Forum.toast());
        // The refused publish leaves the screen open.
        assertFalse(publish.isFinishing());
        // back closes the loading dialog, then the screen
        ShadowDialog.getLatestDialog().cancel();
        publish.findViewById(R.id.toolbar_image).performClick();
        Forum.close(publish);

        publish = publishScreen();
        type(publish, "科目三考过了");
        publish.findViewById(R.id.mytopic_tc).performClick();
        // Rows 2 and 3 are ticked on a fresh publish screen, which starts with no pictures.
        pickPictures(publish, 2, 3);
        tapPublish(publish);
        Screens.waitForToast("发布成功");
        // Reads the server's first page of newest topics directly, not through the app.
        JsonArray topics = JsonParser.parseString(new String(fetch(CommonConstants.DISCUZ_NAME + "/newarticles?currentPage=1"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("newarticles");
        assertEquals("科目三考过了", topics.get(0).getAsJsonObject().get("contentText").getAsString());
        // The second topic is not the refused text, so the refused publish created no topic.
        assertNotEquals("科目三", topics.get(1).getAsJsonObject().get("contentText").getAsString());
        // the pictures it holds, named by the file of the same bytes
        Map<String, String> names = new HashMap<>();
        // Keys are the Base64 of each local file's bytes, so a fetched picture is matched by
        // content, not by URL.
        for (File file : new File[] {road, sign, school, car}) {
            names.put(Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())), file.getName());
        }
        List<String> sent = new ArrayList<>();
        for (JsonElement url : topics.get(0).getAsJsonObject().getAsJsonArray("contentPictures")) {
            // A picture whose bytes match no local file keeps its URL, so an unexpected upload
            // shows plainly in the assertion.
            sent.add(names.getOrDefault(Base64.getEncoder().encodeToString(fetch(url.getAsString())), url.getAsString()));
        }
        // Sorting makes the check independent of upload order: for example, d-car.jpg then
        // c-school.png becomes [c-school.png, d-car.jpg].
        Collections.sort(sent);
        assertEquals(Arrays.asList("c-school.png", "d-car.jpg"), sent);
    }

    /** A small black picture in this format (ImageIO's names: "gif", "jpg"). */
    private static File picture(File file, String format) throws Exception {
        // A new TYPE_INT_RGB image is all zero pixels, which is black; ImageIO picks the encoder
        // by the format name.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), format, file);
        return file;
    }

    /** What the stand-in forum serves at this URL, as it is stored there. */
    private static byte[] fetch(String url) throws Exception {
        // try-with-resources closes the stream after readAllBytes reads it to the end.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void loggedOutUserCannotPublish() throws Exception {
        // null starts the app with nobody logged in.
        Forum.freshStart(null);
        main = Forum.feed();
        Activity publish = publishScreen();
        type(publish, "科目三");
        publish.findViewById(R.id.mytopic_tc).performClick();
        tapPublish(publish);
        assertEquals("请登录后再发布圈子", Forum.toast());
        // Refused before any loading dialog is made.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
