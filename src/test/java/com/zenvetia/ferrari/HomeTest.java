/*
 * Robolectric tests of the home screen and the screens its shortcuts open. Each test begins from
 * SchoolSide.home with a location fix (LAT, LNG) and the city it resolves to, logged in only when
 * a user id is given. Once the city is known, the screen fills its promotions and its list of
 * schools. The tests also cover the city chooser, whose result is handed back to the main screen,
 * the Baidu map with its markers and info window, the store list, and the recommend screen.
 * SchoolSide.open taps a view and returns the screen it started.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.SchoolSide.LAT;
import static com.zenvetia.ferrari.SchoolSide.LNG;
import static com.zenvetia.ferrari.SchoolSide.home;
import static com.zenvetia.ferrari.SchoolSide.open;
import static com.zenvetia.ferrari.SchoolSide.row;
import static com.zenvetia.ferrari.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.zenvetia.ferrari.presentation.view.CityActivity;
import com.zenvetia.ferrari.presentation.view.MainActivity;
import com.zenvetia.ferrari.presentation.view.MapActivity;
import com.zenvetia.ferrari.presentation.view.SchoolInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen, the city it shows (found from a fix or chosen), and the screens of its shortcuts without a list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void theHomeScreenFillsOnceTheFirstFixHasFoundTheCity() throws Exception {
        // null leaves the user logged out; the recommend test passes a user id instead.
        MainActivity main = home(null, LAT, LNG, "北京");
        ViewPager banner = main.findViewById(R.id.view_pager);
        assertEquals(4, banner.getAdapter().getCount());
        // The first three promotions of the city.
        Screens.waitFor("the promotions", () -> "周末班开课".equals(text(main, R.id.sale_title3)));
        assertEquals("暑期学车立减500", text(main, R.id.sale_title1));
        // The list asked for its page before the city was known: it loads now, nearest school first.
        ListView list = main.findViewById(R.id.school_list);
        // 12 schools must arrive. The header sits at position 0, so the nearest school is row 1.
        SchoolSide.waitForItems(list, 12);
        // A tap on the header opens no school.
        SchoolSide.tap(list, 0);
        // A tap on the header started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        View first = row(list, 1);
        assertEquals("东城平安驾校", text(first, R.id.school_name));
        assertEquals("报名人数260人", text(first, R.id.school_stucount));
        assertEquals("￥5000", text(first, R.id.school_price));
        assertEquals("393", text(first, R.id.school_diatance));

        // A tap on the first school starts its detail screen, carrying its schoolId of 5 as an
        // extra.
        SchoolSide.tap(list, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SchoolInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getExtras().getInt("schoolId"));
    }

    @Test
    public void eachShortcutOpensItsScreen() throws Exception {
        MainActivity main = home(null, LAT, LNG, "北京");
        // The shortcuts and screens arrays run in parallel: the i-th shortcut must start the i-th
        // screen.
        int[] shortcuts = {R.id.index_map, R.id.index_school, R.id.index_coach, R.id.index_store, R.id.index_order,
                R.id.index_consult, R.id.index_book, R.id.index_friend};
        String[] screens = {"MapActivity", "SchoolActivity", "CoachActivity", "StoreActivity", "OrderActivity",
                "InformationActivity", "LoadWebViewActivity", "RecommendActivity"};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            // Each intent is taken from the queue right after its click, so the two arrays stay in
            // step.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The replaceAll cuts everything up to the last dot, so a short name such as
            // .presentation.view.MapActivity becomes MapActivity.
            assertEquals(screens[i], started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            if (shortcuts[i] == R.id.index_book) {
                // The handbook shortcut reuses the web page screen and passes the page title as an
                // extra.
                assertEquals("学员手册", started.getExtras().getString("title"));
            }
        }
    }

    @Test
    public void aChosenCityReachesTheHomeScreen() throws Exception {
        MainActivity main = home(null, LAT, LNG, "北京");
        ImageView sale3 = main.findViewById(R.id.index_sale3);
        // Waiting until the third picture is set lets the null check below show that it was
        // cleared, not that it never loaded.
        Screens.waitFor("北京's promotions", () -> sale3.getDrawable() != null);
        // The toolbar title opens the city chooser, which shows the current city.
        Activity cities = open(main, R.id.toolbar_title);
        assertTrue(cities instanceof CityActivity);
        assertEquals("北京", text(cities, R.id.city_address));
        ListView list = cities.findViewById(R.id.city_list);
        Screens.waitFor("the cities", () -> list.getAdapter() != null);
        // Header, the open cities, header, the cities not open yet (shown, but not to be chosen).
        assertEquals("天津", text(row(list, 1), R.id.city_btn2));
        Button guangzhou = row(list, 3).findViewById(R.id.city_btn1);
        assertEquals("广州", guangzhou.getText().toString());
        // performClick returns false when no click listener is set, so a city that is not open yet
        // cannot be chosen.
        assertFalse(guangzhou.performClick());

        // Choosing 天津 finishes the chooser with a result.
        row(list, 1).findViewById(R.id.city_btn2).performClick();
        assertTrue(cities.isFinishing());
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        // The chooser's result is handed back through the intent the main screen started for it,
        // as Android would deliver it.
        shadowOf(main).receiveResult(started, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("天津", main.getmTitle().getText().toString());
        Screens.waitFor("天津's promotions", () -> "天津新店开业".equals(text(main, R.id.sale_title1)));
        // 天津 has one promotion: the other slots show none of 北京's, and a tap there opens nothing.
        assertEquals("", text(main, R.id.sale_title3));
        assertNull(sale3.getDrawable());
        assertFalse(sale3.performClick());
        ListView schools = main.findViewById(R.id.school_list);
        // 天津's list must hold its one school in place of 北京's twelve.
        Screens.waitFor("天津's schools", () -> SchoolSide.items(schools) == 1
                && "天津海河驾校".equals(text(row(schools, 1), R.id.school_name)));
    }

    @Test
    public void theMapShowsTheNearbySchoolsAndOpensOneFromItsInfoWindow() throws Exception {
        MainActivity main = home(null, LAT, LNG, "北京");
        MapActivity map = (MapActivity) open(main, R.id.index_map);
        MapView mapView = map.findViewById(R.id.map_view);
        BaiduMap baiduMap = mapView.getMap();
        // The map opens centred on these coordinates, checked to within 1e-9 degrees.
        assertEquals(39.903917, baiduMap.getCenter().latitude, 1e-9);
        assertEquals(116.42505, baiduMap.getCenter().longitude, 1e-9);
        // One marker a school of the city, and the user's.
        Screens.waitFor("the markers", () -> baiduMap.getMarkers().size() == 13);
        // The user's marker is added last, after the twelve schools.
        Marker user = baiduMap.getMarkers().get(12);
        assertEquals(LAT, user.getPosition().latitude, 1e-9);

        // 朝阳安驰驾校, the fourth school: its marker's icon stands above its point.
        Marker school = baiduMap.getMarkers().stream()
                .filter(m -> Math.abs(m.getPosition().latitude - 39.921) < 1e-9).findFirst().get();
        Point at = baiduMap.toScreenLocation(school.getPosition());
        long now = SystemClock.uptimeMillis();
        // The tap lands 5 px above the point, on the marker's icon. The down and up events 50 ms
        // apart form a single tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 5, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y - 5, 0));
        // The info window shows as the map view's first child.
        View window = mapView.getChildAt(0);
        assertEquals("朝阳安驰驾校", text(window, R.id.school_name));

        window.performClick();
        Activity detail = Screens.next(map);
        assertTrue(detail instanceof SchoolInfoActivity);
        Screens.waitFor("the school", () -> "朝阳安驰驾校".equals(text(detail, R.id.school_name)));
        // Opening the school also closes the info window.
        assertEquals(null, baiduMap.getShownInfoWindow());
    }

    @Test
    public void theStoresOfTheCity() throws Exception {
        Activity stores = open(home(null, LAT, LNG, "北京"), R.id.index_store);
        ListView list = stores.findViewById(R.id.store_list);
        Screens.waitFor("the stores", () -> list.getAdapter() != null);
        // The city has two stores. Each field's text is a label joined to its value.
        assertEquals(2, list.getCount());
        View first = row(list, 0);
        assertEquals("朝阳门店", text(first, R.id.store_name));
        assertEquals("门店地址朝阳区建国路88号", text(first, R.id.store_address));
        assertEquals("门店电话010-65550001", text(first, R.id.store_tel));
        assertEquals("公交路线1路、52路", text(first, R.id.store_bus));
    }

    @Test
    public void recommendingShowsTheUserAndSharingIsNotThereYet() throws Exception {
        // U1 is a logged-in user, whose name the recommend screen shows.
        Activity recommend = open(home("U1", LAT, LNG, "北京"), R.id.index_friend);
        assertEquals("我是王明", text(recommend, R.id.recommend_name));
        recommend.findViewById(R.id.recommend_share).performClick();
        // Sharing only shows a toast.
        Screens.waitForToast("分享功能请稍后");
    }
}
