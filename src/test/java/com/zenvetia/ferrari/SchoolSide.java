package com.zenvetia.ferrari;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvetia.ferrari.presentation.utils.ZenvetiaCommonConfig;
import com.zenvetia.ferrari.presentation.view.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ferrari.stub.StubServer;

/** What the tests of the home side share: a start with a user and a location fix, lists, toasts. */
class SchoolSide {

    /** A point in the centre of Beijing: the nearest school is 东城平安驾校. */
    static final double LAT = 39.9087;
    static final double LNG = 116.3975;

    /**
     * Starts the app past its guide, with the user of the stand-in's "users" block logged in (null: nobody), the
     * location permission granted; feeds a fix and waits until the home screen shows the city found.
     */
    static MainActivity home(String oId, double lat, double lng, String city) throws Exception {
        ZenvetiaCommonConfig config = ZenvetiaCommonConfig.getInstance();
        config.setCity(null);
        config.setOId(null);
        config.setUserName(null);
        config.setSignupStudentId(null);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("zenvetia", 0).edit().putBoolean("isFirstUse", false).commit();
        if (oId != null) {
            for (JsonElement e : StubServer.start().seed.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("oId").getAsString().equals(oId)) {
                    app.getSharedPreferences("config", 0).edit()
                            .putString("oId", oId)
                            .putString("userName", user.get("userName").getAsString())
                            .putString("phone", user.get("userPhone").getAsString())
                            .putString("studentId", user.get("signupStudentId").isJsonNull() ? null
                                    : user.get("signupStudentId").getAsString())
                            .commit();
                }
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = (MainActivity) Screens.next(Screens.launch());
        assertEquals("正在定位...", main.getmTitle().getText().toString());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Screens.waitFor("the city " + city, () -> city.equals(main.getmTitle().getText().toString()));
        return main;
    }

    /** Taps a view and opens the screen it started. */
    static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return Screens.next(from);
    }

    /** The row view at a list position, scrolled to if off screen, once laid out (layout comes with the frames). */
    static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
        }
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (row != null && !list.isLayoutRequested()) {
                return row;
            }
        }
        throw new AssertionError("no row " + position + " on screen");
    }

    static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    /** Scrolls to the last item, which shows the "loading" footer and makes a paging list ask for its next page. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getHeaderViewsCount() + items(list) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Scrolls to the end until a paging list holds all its items and asks for no more (so no page is on its way). */
    static void loadAll(ListView list, int count) throws InterruptedException {
        Screens.waitFor("all " + count + " rows", () -> {
            scrollToEnd(list);
            return items(list) == count && list.getFooterViewsCount() == 0;
        });
    }

    /** Waits until a paging list's adapter holds the count of items. */
    static void waitForItems(ListView list, int count) throws InterruptedException {
        Screens.waitFor(count + " rows", () -> list.getAdapter() != null && items(list) == count);
    }

    static int items(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
