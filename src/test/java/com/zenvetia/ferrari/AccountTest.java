/*
 * Robolectric tests that drive the account flows through the app's real screens. The flows are
 * SMS-code login from the drawer header, completing or editing the profile with a cropped avatar,
 * logging out, and the drawer's feedback, complaint, messages and about screens. Every test starts
 * from an app launch through mainScreen and reaches later screens by clicking views and taking
 * what Screens.next answers. The only state carried between tests is reset first: freshProcess
 * swaps the ZenvetiaCommonConfig singleton for a new one. Login codes are read back from the
 * AccountApi stub after the send-code toast, so logIn must send before it types the code.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.ferrari.presentation.utils.CommonConstants;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.view.AboutOursActivity;
import com.zenvetia.ferrari.presentation.view.ComplaintActivity;
import com.zenvetia.ferrari.presentation.view.EditInfoActivity;
import com.zenvetia.ferrari.presentation.view.LoginActivity;
import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.MyInfoActivity;
import com.zenvetia.ferrari.presentation.view.OpinionActivity;
import com.zenvetia.ferrari.presentation.view.PersonalInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ferrari.stub.AccountApi;

/** Login by SMS code, the profile, the avatar, logging out and the drawer's account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static final String U1_PHONE = "13800000001"; // the seed's signed-up student S1
    static final String U2_PHONE = "13800000002"; // not signed up

    /** Each test starts as a new process would: the in-memory session is empty. */
    @Before
    public void freshProcess() throws Exception {
        // Builds a new instance through the private no-argument constructor and stores it in the
        // private static zenvetiaCommonConfig field, so getInstance() afterwards answers the new,
        // empty object. Only that object is replaced; the restart check in the login test expects
        // the logged-in name to come back after this reset.
        Constructor<ZenvetiaCommonConfig> make = ZenvetiaCommonConfig.class.getDeclaredConstructor();
        make.setAccessible(true);
        Field instance = ZenvetiaCommonConfig.class.getDeclaredField("zenvetiaCommonConfig");
        instance.setAccessible(true);
        // The receiver is null because the field is static.
        instance.set(null, make.newInstance());
    }

    /** The main screen, reached from the app's start (past the guide on a first start). */
    static Activity mainScreen() throws Exception {
        Activity guide = Screens.launch();
        // On a first start the guide stays open and needs its button pressed; on later starts it
        // is already finishing, as AppStartTest checks, and the click is skipped.
        if (!guide.isFinishing()) {
            guide.findViewById(R.id.button).performClick();
        }
        return Screens.next(guide);
    }

    /** Logs in from the drawer header with the code the SMS brings; answers the screen the login opens. */
    static Activity logIn(Activity main, String phone) throws Exception {
        // The steps must run in this order: send the code, wait for the success toast, and only
        // then read the code from the stub. For a number that got no code the stub answers null.
        main.findViewById(R.id.header_info).performClick();
        Activity login = Screens.next(main);
        type(login, R.id.login_phonenum, phone);
        login.findViewById(R.id.login_sendicode).performClick();
        Screens.waitForToast("验证码发送成功");
        type(login, R.id.login_icode, AccountApi.smsTo(phone));
        login.findViewById(R.id.Login__post).performClick();
        // Waiting for the login screen to finish makes sure the next started screen is the one the
        // login chose. Known users get MainActivity and a first login gets EditInfoActivity, as
        // the tests below expect.
        Screens.waitFor("the screen after login", () -> login.isFinishing());
        return Screens.next(login);
    }

    /**
     * Sets the text directly, with no key events; the cast to TextView also covers EditText
     * fields.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the drawer's item at a position (0 is the header). */
    static Activity drawerItem(Activity main, int position) throws Exception {
        ListView drawer = main.findViewById(R.id.left_drawer);
        // The item is clicked with no row view and id 0. Positions count the header as 0, so the
        // tests use 2 for messages, 3 for the student's coach, 5 for complaints, 6 for feedback
        // and 7 for about.
        drawer.performItemClick(null, position, 0);
        return Screens.next(main);
    }

    @Test
    public void logInBySmsCodeFromTheDrawerAndStayLoggedInAfterARestart() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.header_info).performClick();
        Activity login = Screens.next(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_phonenum, U1_PHONE);
        TextView send = login.findViewById(R.id.login_sendicode);
        send.performClick();
        Screens.waitForToast("验证码发送成功");
        // While the send button's countdown runs it is disabled, and its label ends with the
        // seconds-until-retry text.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后重新获取"));
        type(login, R.id.login_icode, AccountApi.smsTo(U1_PHONE));
        login.findViewById(R.id.Login__post).performClick();
        Screens.waitFor("the main screen", () -> login.isFinishing());
        Activity loggedIn = Screens.next(login);
        assertTrue(loggedIn instanceof MainActivity);
        assertEquals("王明", text(loggedIn, R.id.left_name));
        assertEquals(U1_PHONE, text(loggedIn, R.id.left_number));

        // Resetting the session mid-test stands for a restart. The name and the seeded student id
        // S1 must still appear once the main screen is reached again.
        freshProcess();
        Activity again = mainScreen();
        assertEquals("王明", text(again, R.id.left_name));
        assertEquals("S1", ZenvetiaCommonConfig.getInstance().getSignupStudentId());
    }

    @Test
    public void aWrongPhoneNumberOrCodeIsRefused() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.header_info).performClick();
        Activity login = Screens.next(main);
        // Only seven digits, so the screen refuses the number itself with a toast. No code is
        // sent, which the null from the stub at the next step confirms.
        type(login, R.id.login_phonenum, "1380000");
        login.findViewById(R.id.login_sendicode).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(AccountApi.smsTo("1380000"));

        type(login, R.id.login_phonenum, U2_PHONE);
        login.findViewById(R.id.login_sendicode).performClick();
        Screens.waitForToast("验证码发送成功");
        String code = AccountApi.smsTo(U2_PHONE);
        // Changes only the first digit so the code surely differs: a code starting with 1 gets a
        // 2, any other gets a 1. For example 123456 becomes 223456 and 987654 becomes 187654.
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        type(login, R.id.login_icode, wrong);
        login.findViewById(R.id.Login__post).performClick();
        // The mismatch is caught on the screen: a toast appears and the code field is emptied for
        // a new try.
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(login, R.id.login_icode));

        // a screen that asked for no code leaves the check to the server
        main.findViewById(R.id.header_info).performClick();
        // This second login screen never sent a code, so it posts the wrong code as typed and the
        // server's refusal toast is awaited. Neither screen finishes.
        Activity other = Screens.next(main);
        type(other, R.id.login_phonenum, U2_PHONE);
        type(other, R.id.login_icode, wrong);
        other.findViewById(R.id.Login__post).performClick();
        Screens.waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(other.isFinishing());
    }

    /** Makes a picture on the device, picks it from the screen's button; answers the crop it starts. */
    static Intent cropOfAPhoto(Activity screen, int button) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writes a 300×300 PNG into the app's external pictures folder, where the picker opened by
        // the screen's button is expected to list it first.
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "face.png");
        Bitmap big = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(button).performClick();
        Activity picker = Screens.next(screen);
        // Picks the first row of the picker's list, then presses the first Button in its tree to
        // confirm.
        ListView photos = first(picker.getWindow().getDecorView(), ListView.class);
        photos.performItemClick(null, 0, 0);
        first(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // Robolectric does not hand a finished screen's result back on its own. This passes the
        // picker's result to the screen against the picker's intent, after which the screen must
        // ask for a crop of that same file.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(photo), crop.getData());
        return crop;
    }

    @Test
    public void aFirstLoginCompletesTheProfile() throws Exception {
        // A phone number not yet known to the stub, so the login opens the profile form instead of
        // the main screen.
        Activity edit = logIn(mainScreen(), "13900000011");
        assertTrue(edit instanceof EditInfoActivity);
        // a crop left with back answers no picture: the form stays as it was
        shadowOf(edit).receiveResult(cropOfAPhoto(edit, R.id.info_pic), Activity.RESULT_CANCELED, new Intent());
        assertFalse(edit.isFinishing());
        type(edit, R.id.info_nickname, "阿强");
        type(edit, R.id.info_name, "张强");
        edit.findViewById(R.id.info_sex).performClick();
        // The second entry of the sex dialog is the one shown as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(edit, R.id.info_sex));
        edit.findViewById(R.id.info_post).performClick();
        Screens.waitFor("the main screen", () -> edit.isFinishing());
        Activity main = Screens.next(edit);
        assertTrue(main instanceof MainActivity);
        assertEquals("张强", text(main, R.id.left_name));
        // The nickname and sex typed on the form are stored in the session, while the drawer shows
        // the real name.
        assertEquals("阿强", ZenvetiaCommonConfig.getInstance().getNickName());
        assertEquals("女", ZenvetiaCommonConfig.getInstance().getSex());
    }

    @Test
    public void personalInfoChangesNamesSexAndAvatarThenLogsOut() throws Exception {
        String phone = "13900000012";
        Activity edit = logIn(mainScreen(), phone);
        // Skipping the form still goes on to the main screen.
        edit.findViewById(R.id.publish).performClick(); // 跳过
        Activity main = Screens.next(edit);
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.header_info).performClick();
        Activity info = Screens.next(main);
        assertTrue(info instanceof PersonalInfoActivity);
        // The personal screen shows the phone number used to log in.
        assertEquals(phone, text(info, R.id.person_tel));
        type(info, R.id.person_name, "赵六");
        type(info, R.id.person_nick, "六子");
        info.findViewById(R.id.personal_sex).performClick();
        AlertDialog sexes = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sexes).clickOnItem(1);
        assertEquals("女", text(info, R.id.person_sex));

        // a picture on the device, picked, then cropped (a cancelled crop first)
        Intent crop = cropOfAPhoto(info, R.id.personal_icon);
        // The cancelled crop is delivered first, so the OK result after it must still be handled.
        shadowOf(info).receiveResult(crop, Activity.RESULT_CANCELED, new Intent());
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The cropped picture comes back as a 200×200 bitmap in the data extra. Saving it is
        // expected to upload it and store an avatar URL under the app's domain.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Screens.waitForToast("保存信息发送成功");
        String avatar = ZenvetiaCommonConfig.getInstance().getUserAvatarURL();
        // The URL itself is the failure message, so a wrong prefix shows what came back.
        assertTrue(avatar, avatar.startsWith(CommonConstants.DOMAIN_NAME + "/pics/"));
        assertEquals("赵六", ZenvetiaCommonConfig.getInstance().getUserName());

        // The toolbar image acts as back. Its result is then handed to the main screen against an
        // intent for PersonalInfoActivity so the drawer refreshes.
        info.findViewById(R.id.toolbar_image).performClick();
        assertTrue(info.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, PersonalInfoActivity.class), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals("赵六", text(main, R.id.left_name));
        // the drawer shows the cropped picture kept on the device
        ImageView face = main.findViewById(R.id.profile_image);
        // A width of 200 shows the drawer uses the cropped bitmap, not the 300-wide photo it came
        // from.
        assertEquals(200, ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth());

        main.findViewById(R.id.header_info).performClick();
        Activity again = Screens.next(main);
        // Logging out finishes the main screen, opens the login screen and clears the session's
        // OId.
        again.findViewById(R.id.person_drop).performClick();
        assertTrue(main.isFinishing());
        Activity login = Screens.next(again);
        assertTrue(login instanceof LoginActivity);
        assertNull(ZenvetiaCommonConfig.getInstance().getOId());
        // the server keeps what was saved: the next login answers it
        ZenvetiaCommonConfig.getInstance().setUserAvatarURL(null);
        // The local URL was cleared just before, so a matching URL after this login proves the
        // login answer carried it again.
        Activity back = logIn(mainScreen(), phone);
        assertTrue(back instanceof MainActivity);
        assertEquals("赵六", text(back, R.id.left_name));
        assertEquals(avatar, ZenvetiaCommonConfig.getInstance().getUserAvatarURL());
    }

    @Test
    public void feedbackIsSentByALoggedInUserOnly() throws Exception {
        Activity main = mainScreen();
        // Position 6 of the drawer is the feedback screen; it works without a login.
        Activity opinion = drawerItem(main, 6);
        assertTrue(opinion instanceof OpinionActivity);
        opinion.findViewById(R.id.opinion_commit).performClick();
        // An empty text is refused on the screen and nothing opens.
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(opinion.isFinishing());
        type(opinion, R.id.opinion_content, "希望增加夜间练车时段");
        opinion.findViewById(R.id.opinion_commit).performClick();
        // With text but no login, submitting opens the login screen. The feedback screen stays
        // open and keeps the text.
        assertTrue(Screens.next(opinion) instanceof LoginActivity);
        assertFalse(opinion.isFinishing());
        assertEquals("希望增加夜间练车时段", text(opinion, R.id.opinion_content));

        Activity loggedIn = logIn(main, U2_PHONE);
        Activity again = drawerItem(loggedIn, 6);
        type(again, R.id.opinion_content, "希望增加夜间练车时段");
        again.findViewById(R.id.opinion_commit).performClick();
        // A logged-in submit finishes the screen at once; the server's thanks arrive later as a
        // toast.
        assertTrue(again.isFinishing());
        Screens.waitForToast("提交成功，感谢您的反馈");
    }

    @Test
    public void aSignedUpStudentFilesAComplaint() throws Exception {
        Activity main = logIn(mainScreen(), U1_PHONE);
        Activity complaint = drawerItem(main, 5);
        assertTrue(complaint instanceof ComplaintActivity);
        type(complaint, R.id.commplain_name, "李教练");
        // A coach name alone is not enough: the content is empty, so the screen refuses and stays
        // open.
        complaint.findViewById(R.id.commplain_commit).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(complaint.isFinishing());
        type(complaint, R.id.commplain_content, "练车时迟到半小时");
        complaint.findViewById(R.id.commplain_commit).performClick();
        assertTrue(complaint.isFinishing());
        // String.valueOf turns a missing toast, whose text is null, into the text "null" so
        // startsWith never throws while waiting. Only the start of the answer is checked.
        Screens.waitFor("the answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("投诉已受理"));
    }

    @Test
    public void nothingOfTheStudentAfterLoggingOutNorAComplaint() throws Exception {
        Activity main = logIn(mainScreen(), U1_PHONE);
        main.findViewById(R.id.header_info).performClick();
        // Logging out from the personal screen.
        Screens.next(main).findViewById(R.id.person_drop).performClick();
        Activity loggedOut = mainScreen();
        // After logout the drawer header shows the login prompt, and the school side's recommend
        // screen has no name filled in.
        assertEquals("点击登录", text(loggedOut, R.id.left_name));
        assertEquals("", text(SchoolSide.open(loggedOut, R.id.index_friend), R.id.recommend_name));
        assertComplaintRefused(loggedOut);
    }

    private static void assertComplaintRefused(Activity main) throws Exception {
        Activity complaint = drawerItem(main, 5);
        // Both fields are filled, so the refusal can only come from the student not being signed
        // up.
        type(complaint, R.id.commplain_name, "李教练");
        type(complaint, R.id.commplain_content, "练车时迟到半小时");
        complaint.findViewById(R.id.commplain_commit).performClick();
        assertEquals("您不是报名学员，不能提交投诉", ShadowToast.getTextOfLatestToast());
        assertFalse(complaint.isFinishing());
    }

    @Test
    public void myMessagesShowTheStudentsPracticeMessagesAndTheExamPage() throws Exception {
        Activity main = logIn(mainScreen(), U1_PHONE);
        // Position 2 of the drawer opens the messages screen.
        Activity messages = drawerItem(main, 2);
        assertTrue(messages instanceof MyInfoActivity);
        assertEquals("我的信息", text(messages, R.id.toolbar_title));
        ViewPager pager = messages.findViewById(R.id.viewpager);
        // The pager's first page holds the practice messages, whose list gets its adapter once
        // they arrive.
        ListView practice = first(pager.getChildAt(0), ListView.class);
        Screens.waitFor("the messages", () -> practice.getAdapter() != null);
        assertEquals(2, practice.getAdapter().getCount());
        // The row view is built from the adapter directly, with no recycled view.
        View row = practice.getAdapter().getView(0, null, practice);
        assertEquals("12月15日上午9点科目二练车，请准时到场", ((TextView) row.findViewById(R.id.myexeinfo_content)).getText().toString());

        ViewGroup tabs = messages.findViewById(R.id.tab);
        assertEquals("考试消息", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // Lets the tab click settle before the pager's current page is checked.
        Screens.idle();
        assertEquals(1, pager.getCurrentItem());
        ListView exam = first(pager.getChildAt(1), ListView.class);
        Screens.waitFor("the exam messages", () -> exam.getAdapter() != null);
        assertEquals(1, exam.getAdapter().getCount());
        View examRow = exam.getAdapter().getView(0, null, exam);
        assertEquals("科目二考试安排在12月28日上午8点", ((TextView) examRow.findViewById(R.id.myexeinfo_content)).getText().toString());

        // turning the screen builds it anew: the pages come back from the saved state
        Activity[] turned = new Activity[1];
        // recreate builds a new Activity object, so a lifecycle callback catches it as it is
        // created. The callback stays registered, and turned[0] holds the last screen created.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new EmptyActivityCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                turned[0] = activity;
            }
        });
        messages.recreate();
        Screens.idle();
        ListView again = first(((ViewPager) turned[0].findViewById(R.id.viewpager)).getChildAt(0), ListView.class);
        // The new screen's first page must show both practice messages again.
        Screens.waitFor("the messages again", () -> again.getAdapter() != null && again.getAdapter().getCount() == 2);
    }

    @Test
    public void aboutUsShowsTheAppAndItsPhoneNumber() throws Exception {
        Activity about = drawerItem(mainScreen(), 7);
        assertTrue(about instanceof AboutOursActivity);
        // Screens.tree renders the view tree as text, and the quoted app label must appear in it.
        assertTrue(Screens.tree(about.getWindow().getDecorView()).contains("\"学车\""));
        assertTrue(text(about, R.id.about_phone).contains(CommonConstants.PHONE_NUMBER));
    }

    /**
     * No-op versions of every callback, so an anonymous subclass overrides only the one it needs.
     */
    abstract static class EmptyActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle state) {}
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle state) {}
        public void onActivityDestroyed(Activity a) {}
    }

    /** The first view of a type in a tree. */
    static <T extends View> T first(View view, Class<T> type) {
        // A depth-first search in pre-order: the view itself is checked before its children, and
        // children are checked in index order. It answers null when no view in the tree has the
        // type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
