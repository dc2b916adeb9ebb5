package com.zenvetia.ferrari;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvetia.ferrari.presentation.view.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The exam area's test helpers: the 理论考试 tab from the app's start, question pages, stored answers, grids. */
public class ExamScreens {
    static final String DB = "/data/data/com.zenvetia.ferrari/databases/question.db";
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the app with no stale question.db (DBManager copies it only when missing), skips the guide, opens the tab. */
    static MainActivity examTab() throws Exception {
        new File(DB).delete();
        Activity guide = Screens.launch();
        guide.findViewById(R.id.button).performClick();
        MainActivity main = (MainActivity) next(guide);
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("理论考试");
        Screens.idle();
        return main;
    }

    /** Taps a view and opens the screen it started. */
    static Activity tap(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Screens.idle();
        return next(from);
    }

    /** Like Screens.next, keeping the screen's controller so that a finished screen can be destroyed as Android would. */
    static Activity next(Activity from) throws Exception {
        ActivityController<? extends Activity> controller = Screens.start(Screens.nextIntent(from));
        opened.add(controller);
        return controller.get();
    }

    /** A screen that finished: Android pauses, stops and destroys it; a screen started for a result hands it back. */
    static void close(Activity activity, Activity caller) {
        assertEquals(true, activity.isFinishing());
        if (caller != null) {
            shadowOf(caller).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
        }
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
        Screens.idle();
    }

    /** Destroys what a test left open (the mock exams' timers run until then). */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** The view of the question page the pager shows (the adapter marks it visible to the user). */
    static View page(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no question page shown");
    }

    /** Row of question id: type, a, b, c, d, rightAnswer. */
    static String[] question(int id) {
        return row("SELECT type, a, b, c, d, rightAnswer FROM question WHERE id = ?", String.valueOf(id));
    }

    static String[] row(String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, args)) {
            if (!cursor.moveToNext()) {
                return null;
            }
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getString(i);
            }
            return row;
        } finally {
            db.close();
        }
    }

    static void sql(String sql, Object... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql, args);
        db.close();
    }

    static String isRight(String table, int id) {
        String[] row = row("SELECT isRight FROM " + table + " WHERE id = ?", String.valueOf(id));
        return row == null ? null : row[0];
    }

    static int count(String table) {
        return Integer.parseInt(row("SELECT count(*) FROM " + table)[0]);
    }

    /** Answers the question on a page right or wrong as a user taps: one option, or (multiple choice) two or more and 确定. */
    static void answer(View page, int id, boolean right) {
        String[] q = question(id);
        String letters;
        if ("judge".equals(q[0])) {
            letters = ("R".equals(q[5])) == right ? "A" : "B";
        } else if ("choice".equals(q[0])) {
            letters = right ? q[5] : ("A".equals(q[5]) ? "B" : "A");
        } else {
            letters = right ? q[5] : ("CD".equals(q[5]) ? "AB" : "CD");
        }
        int[] options = {R.id.item_type_a, R.id.item_type_b, R.id.item_type_c, R.id.item_type_d};
        for (char letter : letters.toCharArray()) {
            page.findViewById(options[letter - 'A']).performClick();
        }
        if ("multiple-choice".equals(q[0])) {
            page.findViewById(R.id.item_btn_sure).performClick();
        }
        Screens.idle();
    }

    static boolean multiple(int id) {
        return "multiple-choice".equals(question(id)[0]);
    }

    /** The drawable resource a grid cell (1-based) is drawn with. */
    static int cell(Activity grid, int number) {
        Button cell = cellView(grid, number);
        assertEquals(String.valueOf(number), cell.getText().toString());
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    static Button cellView(Activity grid, int number) {
        GridView list = grid.findViewById(R.id.question_list);
        return list.getAdapter().getView(number - 1, null, list).findViewById(R.id.question_btn1);
    }

    static int cells(Activity grid) {
        return ((GridView) grid.findViewById(R.id.question_list)).getAdapter().getCount();
    }

    /** Answers the dialog the screen showed last with its positive (确认) or negative (取消) button. */
    static String dialog(boolean confirm) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        return message;
    }
}
