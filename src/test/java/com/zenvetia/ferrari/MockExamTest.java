/*
 * Robolectric tests that drive the two mock exams end to end: subject one with 100 questions
 * stored in table resultexamone, and subject four with 50 questions in resultexamfour. Each test
 * enters through ExamScreens.examTab, which deletes question.db, so stored answers and attempts
 * start empty. examAndSubmit carries an exam through its clock, two answers, the question grid and
 * submission, and returns the result screen; review then checks the result grid and a read-only
 * question. Every screen opened through tap or next is kept by ExamScreens, and closeScreens
 * destroys them after each test so that exam timers stop.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.ExamScreens.answer;
import static com.zenvetia.ferrari.ExamScreens.cell;
import static com.zenvetia.ferrari.ExamScreens.cells;
import static com.zenvetia.ferrari.ExamScreens.close;
import static com.zenvetia.ferrari.ExamScreens.isRight;
import static com.zenvetia.ferrari.ExamScreens.multiple;
import static com.zenvetia.ferrari.ExamScreens.next;
import static com.zenvetia.ferrari.ExamScreens.page;
import static com.zenvetia.ferrari.ExamScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.ferrari.presentation.utils.ExamTime;
import com.zenvetia.ferrari.presentation.view.EmulateActivity;
import com.zenvetia.ferrari.presentation.view.EmulateActivityFour;
import com.zenvetia.ferrari.presentation.view.ExamResultActivityExamOne;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class MockExamTest {

    /**
     * Runs after every test, including failed ones; without it a running exam clock could carry
     * into the next test.
     */
    @After
    public void closeScreens() {
        ExamScreens.closeAll();
    }

    private static String shown(Activity activity, int id) {
        return Screens.text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The pager index is 0-based, so question N is page N-1; for example, 9 means question 10.
     */
    private static int current(Activity exam) {
        return ((ViewPager) exam.findViewById(R.id.exam_viewpager)).getCurrentItem();
    }

    /**
     * The resource the result icon was built from: question_result_icon_f on a fail and
     * question_result_icon on a pass.
     */
    private static int icon(Activity result) {
        return shadowOf(((ImageView) result.findViewById(R.id.question_result_icon)).getDrawable()).getCreatedFromResId();
    }

    /** Starts a mock exam, lets its clock run, answers questions 1 (wrong) and 2 (right), checks its grid, submits. */
    private static Activity examAndSubmit(int entry, Map<Integer, Integer> ids, int questions, String table,
            boolean multipleMovesOn) throws Exception {
        // entry is the exam tab button; ids maps each 1-based question number to its drawn
        // question id; table holds the stored answers; multipleMovesOn says whether a
        // multiple-choice answer also turns the page.
        FragmentActivity exam = (FragmentActivity) tap(ExamScreens.examTab(), entry);
        assertEquals("模拟考试", shown(exam, R.id.toolbar_title));
        assertEquals("1/" + questions, shown(exam, R.id.question_percent));
        assertEquals(questions, ids.size());
        TextView clock = exam.findViewById(R.id.question_time);
        // It ticks every second and shows "00:00" until its second tick.
        Screens.waitFor("the clock", () -> clock.getText().toString().startsWith("00:0") && !"00:00".equals(clock.getText().toString()));

        // Each answer is judged; a single-answer tap (科目四: any answer) moves on at once, a wrong one counts in 答错N题.
        int first = ids.get(1);
        answer(page(exam), first, false);
        // Trace: if question 1 is multiple choice in subject one (multipleMovesOn false), the
        // pager stays on page 0. Every other case moves it to page 1.
        assertEquals(multiple(first) && !multipleMovesOn ? 0 : 1, current(exam));
        // In the answer tables, isRight "2" marks a wrong answer and "1" a right one.
        assertEquals("2", isRight(table, first));
        assertEquals("答错1题", shown(exam, R.id.question_count));
        ((ViewPager) exam.findViewById(R.id.exam_viewpager)).setCurrentItem(1);
        Screens.idle();
        int second = ids.get(2);
        answer(page(exam), second, true);
        assertEquals("1", isRight(table, second));
        assertEquals("答错1题", shown(exam, R.id.question_count));
        // The page answered last is kept as the exam's own page ("pexamone" / "pexamfour").
        String subject = table.substring("result".length());
        // For "resultexamone", subject is "examone", so the file is "pageexamone" and the key is
        // "pexamone". It holds 1, the page of question 2.
        assertEquals(1, exam.getSharedPreferences("page" + subject, Context.MODE_PRIVATE).getInt("p" + subject, -1));
        ((ViewPager) exam.findViewById(R.id.exam_viewpager)).setCurrentItem(4);
        Screens.idle();

        // The grid has one cell per question. Question 1 is red (wrong) and question 2 green
        // (right), so 98 (subject one) or 48 (subject four) are still undone.
        Activity grid = tap(exam, R.id.quention_statics);
        assertEquals(questions, cells(grid));
        assertEquals(R.drawable.question_red_q, cell(grid, 1));
        assertEquals(R.drawable.question_green_q, cell(grid, 2));
        assertEquals(String.valueOf(questions - 2), shown(grid, R.id.answer_notdone));
        // Tapping cell 10 finishes the grid and hands its result back to the exam, which then
        // shows page 9, labelled "10/N".
        ExamScreens.cellView(grid, 10).performClick();
        close(grid, exam);
        assertEquals(9, current(exam));
        assertEquals("10/" + questions, shown(exam, R.id.question_percent));

        // The first submit is cancelled with 取消 and must leave the exam open; the second is
        // confirmed.
        exam.findViewById(R.id.question_assignment).performClick();
        assertEquals("确认交卷？", ExamScreens.dialog(false));
        assertFalse(exam.isFinishing());
        exam.findViewById(R.id.question_assignment).performClick();
        ExamScreens.dialog(true);
        Activity result = next(exam);
        // The exam finished when it started the result screen; there is no caller to hand a result
        // to.
        close(exam, null);
        assertEquals("考试成绩", shown(result, R.id.toolbar_title));
        // One right answer scores 1 or 2 points, which is a fail.
        assertEquals(R.drawable.question_result_icon_f, icon(result));
        assertEquals("0", shown(result, R.id.question_result_minute));
        // The clock was seen past "00:00" before answering, so at least one second was recorded.
        assertTrue(Integer.parseInt(shown(result, R.id.question_result_second)) >= 1);
        return result;
    }

    /** 查看 opens the result grid; a chosen question opens read-only (taps change nothing) without the clock. */
    private static void review(Activity result, Map<Integer, Integer> ids, String table, boolean wait) throws Exception {
        Activity look = tap(result, R.id.question_exam_look);
        assertEquals("结果详情", shown(look, R.id.toolbar_title));
        // The result grid counts the one right and the one wrong answer from examAndSubmit.
        assertEquals("1", shown(look, R.id.answer_right));
        assertEquals("1", shown(look, R.id.answer_false));
        assertEquals(R.drawable.question_green_q, cell(look, 2));
        ExamScreens.cellView(look, 2).performClick();
        // Cell 2 opens the review on question 2, which is page 1.
        FragmentActivity review = (FragmentActivity) next(look);
        assertEquals(1, current(review));
        assertEquals(View.GONE, review.findViewById(R.id.quention_clock).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.question_assignment).getVisibility());
        // A wrong tap during review must not overwrite the stored right answer.
        answer(page(review), ids.get(2), false);
        assertEquals("1", isRight(table, ids.get(2)));
        if (wait) {
            // The review is not timed: two seconds on, its clock has not moved and it has handed nothing in.
            Thread.sleep(2100);
            Screens.idle();
            assertEquals("00:00", shown(review, R.id.question_time));
            assertNull(shadowOf(review).getNextStartedActivity());
        }
        // The toolbar back button finishes each screen in turn. Each one's result goes to the
        // screen below: review to look, then look to result.
        review.findViewById(R.id.toolbar_image).performClick();
        close(review, look);
        look.findViewById(R.id.toolbar_image).performClick();
        close(look, result);
    }

    @Test
    public void subjectOneMockExamIsTimedJudgedSubmittedScoredReviewedAndRestarted() throws Exception {
        // Subject one, one right answer out of 100: score 1, and the myexam row is scores 1,
        // subject 1, rightcount 1, falsecount 1.
        Activity result = examAndSubmit(R.id.simulation_exam, EmulateActivity.mNumbers, 100, "resultexamone", false);
        assertEquals("1", shown(result, R.id.question_result_score));
        String[] attempt = ExamScreens.row("SELECT scores, subject, rightcount, falsecount FROM myexam");
        assertEquals("1 1 1 1", String.join(" ", attempt));

        review(result, EmulateActivity.mNumbers, "resultexamone", false);
        // 重新考试 starts a new 科目一 exam from its first question with nothing stored.
        result.findViewById(R.id.question_exam_reset).performClick();
        Activity again = next(result);
        assertTrue(again instanceof EmulateActivity);
        assertEquals(0, current(again));
        assertEquals("答错0题", shown(again, R.id.question_count));
        assertEquals(0, ExamScreens.count("resultexamone"));
    }

    @Test
    public void subjectFourMockExamScoresTwoPointsAQuestionKeepsItsHistoryAndRestartsSubjectFour() throws Exception {
        // Subject four, where multiple choice moves on too: one right answer times two points
        // gives a score of 2 and a myexam row with subject 4.
        Activity result = examAndSubmit(R.id.simulation_exam4, EmulateActivityFour.mNumbers, 50, "resultexamfour", true);
        assertEquals("2", shown(result, R.id.question_result_score));
        assertEquals("2 4 1 1", String.join(" ", ExamScreens.row("SELECT scores, subject, rightcount, falsecount FROM myexam")));
        // Attempt 1 has two history rows, as many as the questions answered.
        assertEquals("2", ExamScreens.row("SELECT count(*) FROM myexamhistory WHERE myexamID = 1")[0]);

        // Only this review waits out the two seconds, checking that the review clock stays still.
        review(result, EmulateActivityFour.mNumbers, "resultexamfour", true);

        result.findViewById(R.id.question_exam_reset).performClick();
        assertTrue(next(result) instanceof EmulateActivityFour);
    }

    @Test
    public void leavingAMockExamAsksThenClearsItsAnswers() throws Exception {
        Activity main = ExamScreens.examTab();
        // The back key only asks too: 取消 keeps either exam open.
        Activity exam = null;
        // Subject four opens first and then subject one, so exam ends as the subject-one screen.
        // The subject-four screen stays open until closeScreens.
        for (int entry : new int[] {R.id.simulation_exam4, R.id.simulation_exam}) {
            exam = tap(main, entry);
            exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals("确认退出考试？", ExamScreens.dialog(false));
            assertFalse(exam.isFinishing());
        }
        // One stored answer must be present before leaving, so that clearing it can be seen.
        answer(page((FragmentActivity) exam), EmulateActivity.mNumbers.get(1), false);
        assertEquals(1, ExamScreens.count("resultexamone"));
        exam.findViewById(R.id.toolbar_image).performClick();
        assertEquals("确认退出考试？", ExamScreens.dialog(false));
        assertFalse(exam.isFinishing());
        exam.findViewById(R.id.toolbar_image).performClick();
        // Confirming leave finishes the exam, empties resultexamone and resets questionnumsexamone
        // to 0.
        ExamScreens.dialog(true);
        assertTrue(exam.isFinishing());
        assertEquals(0, ExamScreens.count("resultexamone"));
        assertEquals(0, exam.getSharedPreferences("pageexamone", Context.MODE_PRIVATE).getInt("questionnumsexamone", -1));
    }

    @Test
    public void aVideoQuestionPlaysAgainEachTimeItsSurfaceComesBack() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the app creates; the newest one belongs to the surface just
        // created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        FragmentActivity exam = (FragmentActivity) tap(ExamScreens.examTab(), R.id.simulation_exam4);
        // The draw is random: question 2003, the one with a video, goes on page 10, built when shown.
        EmulateActivityFour.mNumbers.put(11, 2003);
        ((ViewPager) exam.findViewById(R.id.exam_viewpager)).setCurrentItem(10);
        Screens.idle();
        SurfaceView video = page(exam).findViewById(R.id.item_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The app goes to the background and back twice: each time its surface goes and comes back.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        for (int i = 0; i < 2; i++) {
            // Each round creates then destroys the surface. After each create the newest player
            // must be STARTED.
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
                ShadowMediaPlayer player = shadowOf(players.get(players.size() - 1));
                assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
                // As on a device, a call that the player's state forbids throws.
                player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
                callback.surfaceDestroyed(holder);
            }
        }
    }

    @Test
    public void theExamClockRollsOverEachMinuteAndHandsInAtFortyFive() throws Exception {
        Activity exam = tap(ExamScreens.examTab(), R.id.simulation_exam);
        SharedPreferences sp = exam.getSharedPreferences("pageexamone", Context.MODE_PRIVATE);
        // A detached TextView, so the handlers write here and not to the exam's own clock.
        TextView clock = new TextView(exam);
        Handler one = new EmulateActivity.InnerHandler(new ExamTime(0, 58), clock, sp, (EmulateActivity) exam);
        // The nth message shows the start time plus n-1 seconds: 00:58 rolls to 01:00 after two
        // messages.
        for (String text : new String[] {"00:58", "00:59", "01:00", "01:01"}) {
            one.sendEmptyMessage(1);
            Screens.idle();
            assertEquals(text, clock.getText().toString());
        }
        // The subject-four handler gets no activity here; 09:59 plus one second must read 10:00.
        Handler four = new EmulateActivityFour.InnerHandler(new ExamTime(9, 59), clock, sp, null);
        four.sendEmptyMessage(1);
        four.sendEmptyMessage(1);
        Screens.idle();
        assertEquals("10:00", clock.getText().toString());

        // From 44:59, the second message reaches 45:00. The handler then finishes the exam, opens
        // its result screen and stores minute 45 and second 0 in sp.
        Handler limit = new EmulateActivity.InnerHandler(new ExamTime(44, 59), clock, sp, (EmulateActivity) exam);
        limit.sendEmptyMessage(1);
        limit.sendEmptyMessage(1);
        Screens.idle();
        assertEquals("45:00", clock.getText().toString());
        assertTrue(exam.isFinishing());
        assertTrue(next(exam) instanceof ExamResultActivityExamOne);
        assertEquals(45, sp.getInt("minute", -1));
        assertEquals(0, sp.getInt("second", -1));
    }

    @Test
    public void ninetyPointsPass() throws Exception {
        // Each row holds an entry button, the draw, the answer table and the number of right
        // answers to store. 90 right answers at one point, or 45 at two points, both score 90.
        Object[][] exams = {{R.id.simulation_exam, EmulateActivity.mNumbers, "resultexamone", 90},
            {R.id.simulation_exam4, EmulateActivityFour.mNumbers, "resultexamfour", 45}};
        Activity main = ExamScreens.examTab();
        for (Object[] e : exams) {
            Activity exam = tap(main, (Integer) e[0]);
            @SuppressWarnings("unchecked")
            Map<Integer, Integer> ids = (Map<Integer, Integer>) e[1];
            for (int i = 1; i <= (Integer) e[3]; i++) {
                // Rows are stored directly, marked right, without answering through the screens.
                ExamScreens.sql("INSERT INTO " + e[2] + " (id, A, B, C, D, isRight) VALUES (?, 'true', 'false', 'false', 'false', '1')", ids.get(i));
            }
            exam.findViewById(R.id.question_assignment).performClick();
            ExamScreens.dialog(true);
            Activity result = next(exam);
            assertEquals("90", shown(result, R.id.question_result_score));
            assertEquals(R.drawable.question_result_icon, icon(result));
            // Turned, the result screen is built anew and does not record its attempt again.
            result.recreate();
            Screens.idle();
        }
        // One attempt per exam: the recreated result screens added no row.
        assertEquals("2", ExamScreens.row("SELECT count(*) FROM myexam")[0]);
    }
}
