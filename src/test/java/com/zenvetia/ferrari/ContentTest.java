/*
 * Robolectric tests of the two ways into articles. One is the home screen's news shortcut, which
 * leads to a grid of articles. The other is the 学车攻略 tab, with its section list and its handbook
 * and regulations entries. Each test starts from AccountTest's fresh-process setup and reaches the
 * main screen through AccountTest.mainScreen. Screens.next builds the screen that a tap started,
 * and Screens.waitFor holds the test until content that loads asynchronously has arrived. Every
 * article tap ends in assertPage.
 */
package com.zenvetia.ferrari;

import static com.zenvetia.ferrari.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvetia.ferrari.presentation.view.InformationActivity;
import com.zenvetia.ferrari.presentation.view.LoadWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The articles: the home screen's 最新资讯, the 学车攻略 tab and the web page that shows one. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Reuses AccountTest's setup, so every test here begins from the same state as the account
     * tests.
     */
    @Before
    public void freshProcess() throws Exception {
        new AccountTest().freshProcess();
    }

    /** A web page screen: its title, and the address its WebView loads with JavaScript on. */
    static void assertPage(Activity page, String title, String url) {
        // The tapped entry must start the web page screen, not some other screen.
        assertTrue(page instanceof LoadWebViewActivity);
        assertEquals(title, Screens.text(page, R.id.toolbar_title));
        WebView web = page.findViewById(R.id.webview);
        // Robolectric renders no page, so the address the WebView was last told to load is what
        // shows where the entry leads.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The toolbar image works as the back button: one click must finish the screen.
        page.findViewById(R.id.toolbar_image).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theLatestNewsOpenAnArticle() throws Exception {
        Activity main = AccountTest.mainScreen();
        main.findViewById(R.id.index_consult).performClick();
        Activity news = Screens.next(main);
        assertTrue(news instanceof InformationActivity);
        GridView grid = news.findViewById(R.id.information_container);
        // Both conditions are needed: the adapter arrives once the articles load, and
        // getChildAt(0) below needs a row already laid out.
        Screens.waitFor("the articles", () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(10, grid.getAdapter().getCount());
        View newest = grid.getChildAt(0);
        assertEquals("拿到驾照的那天", ((TextView) newest.findViewById(R.id.article_title)).getText().toString());
        // The article opens from a tap on its picture. The address ends in its id, 103.
        newest.findViewById(R.id.article_img).performClick();
        // The page is titled with the section name, 最新资讯, not with the article's own title.
        assertPage(Screens.next(news), "最新资讯", "http://www.driving-school.example/home.html/#/artitle/103");
    }

    @Test
    public void theStudyTabShowsFiveSectionsAndOpensItsPages() throws Exception {
        Activity main = AccountTest.mainScreen();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("学车攻略");
        Screens.idle();
        TextView title = main.findViewById(R.id.toolbar_title);
        assertEquals("学车攻略", title.getText().toString());
        // On this tab the toolbar title is disabled. On the home tab a tap on the title opens the
        // city chooser.
        assertFalse(title.isEnabled());
        ListView list = main.findViewById(R.id.study_list);
        // More than one child means at least one section row is laid out besides the header.
        Screens.waitFor("the sections", () -> list.getAdapter() != null && list.getChildCount() > 1);
        // header, five sections, footer
        assertEquals(7, list.getAdapter().getCount());
        // The array holds one triple per section: section title, first article, second article, or
        // null when the section has only one article. Section 2, for example, reads indices 6, 7
        // and 8, and its null means that section shows a single article.
        String[] expected = {"学车日记", "拿到驾照的那天", "倒车入库练了一下午", "科目一", "科目一易错题整理", "科目一交通标志速记",
                "科目二", "科目二五项考试要点", null};
        for (int section = 0; section < 3; section++) {
            // The section + 1 offset skips the header at position 0. A null convertView makes the
            // adapter build a new row.
            View row = list.getAdapter().getView(section + 1, null, list);
            assertEquals(expected[section * 3], text(row, R.id.study_title));
            assertEquals(expected[section * 3 + 1], text(row, R.id.article_title1));
            if (expected[section * 3 + 2] != null) {
                assertEquals(expected[section * 3 + 2], text(row, R.id.article_title2));
            } else {
                // A section with one article hides its second slot rather than leaving it blank.
                assertEquals(View.GONE, row.findViewById(R.id.article_title2).getVisibility());
            }
        }

        // Position 1 is the first section, 学车日记. Its second picture belongs to 倒车入库练了一下午, which
        // opens article 102.
        View diary = list.getAdapter().getView(1, null, list);
        diary.findViewById(R.id.article_img2).performClick();
        assertPage(Screens.next(main), "学车攻略", "http://www.driving-school.example/home.html/#/artitle/102");
        // The handbook and regulations entries open fixed articles 53 and 54, each page titled
        // with its entry's name.
        main.findViewById(R.id.study_book).performClick();
        assertPage(Screens.next(main), "学员手册", "http://www.driving-school.example/home.html/#/artitle/53");
        main.findViewById(R.id.study_fagui).performClick();
        assertPage(Screens.next(main), "政策法规", "http://www.driving-school.example/home.html/#/artitle/54");
    }
}
