/*
 * Robolectric tests of the home screen against the backend that TestSupport sets up. They cover
 * the banner and news list after the first load, the category buttons, tapping a row, going
 * offline, and a failed load. Each test starts from a launched MainActivity whose list already has
 * an adapter, because the news arrives asynchronously.
 */
package com.seltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String FEATURED_0 = "City council opens the new river bridge";
    /**
     * The text colour of the selected category button; the other buttons go back to white.
     */
    private static final int AMBER = Color.rgb(255, 185, 1);

    private MainActivity activity;
    private ListView list;

    @Before
    public void openWithFeaturedNews() throws Exception {
        TestSupport.useBackend();
        activity = TestSupport.launch(MainActivity.class);
        list = (ListView) activity.findViewById(R.id.listView1);
        // Waits until the first news load has set the list's adapter.
        TestSupport.idleUntil(() -> list.getAdapter() != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String rowTitle(int position) {
        // Reads the News item from the adapter rather than from the row's views, so it works for
        // rows that are not laid out.
        return ((News) list.getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void bannerShowsFirstItemAndListEveryItem() {
        assertEquals(FEATURED_0, text(R.id.Banner_Title));
        String description = "The new bridge across the river opened to traffic this morning after"
                + " three years of work. The council says it will cut the drive between the two"
                + " halves of the city by twenty minutes.";
        // The banner detail holds only the first 100 characters of the description, which is
        // longer than that.
        assertEquals(description.substring(0, 100), text(R.id.Banner_Detail));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Book fair draws record crowds", rowTitle(2));
        // The banner shows the loading placeholder until item 0's image has been downloaded.
        ImageView banner = (ImageView) activity.findViewById(R.id.Banner);
        // Waits until the placeholder is replaced. The drawable is then the downloaded image,
        // which the backend serves 32 pixels wide.
        TestSupport.idleUntil(() -> shadowOf(banner.getDrawable()).getCreatedFromResId() != R.drawable.loading);
        assertEquals(32, banner.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void categoryButtonLoadsItsNewsAndTurnsAmber() {
        Button entertainment = (Button) activity.findViewById(R.id.button3);
        Button sports = (Button) activity.findViewById(R.id.button4);
        entertainment.performClick();
        // Loads run in the background, so the test idles until the first row belongs to the new
        // category.
        TestSupport.idleUntil(() -> rowTitle(0).startsWith("Drama"));
        assertEquals(AMBER, entertainment.getCurrentTextColor());

        sports.performClick();
        TestSupport.idleUntil(() -> rowTitle(0).equals("Home side wins the series"));
        assertEquals("Home side wins the series", text(R.id.Banner_Title));
        assertEquals(AMBER, sports.getCurrentTextColor());
        // Choosing sports turns the earlier amber button back to white, so only one button is ever
        // highlighted.
        assertEquals(Color.WHITE, entertainment.getCurrentTextColor());
    }

    @Test
    public void tappedRowGoesToBannerAndReadMoreOpensIt() {
        // Position and id are both 1, which is the second row.
        list.performItemClick(null, 1, 1);
        // The tapped item itself, not a copy, becomes the selected news.
        assertSame(MainActivity.newsList.get(1), MainActivity.selectedNews);
        assertEquals("Rain expected over the weekend", text(R.id.Banner_Title));
        assertEquals("Forecasters expect showers from Saturday noon.", text(R.id.Banner_Detail));

        activity.findViewById(R.id.read_more).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        // Launches NewsActivity with the intent that read more started, as the system would.
        NewsActivity news = TestSupport.launch(NewsActivity.class, next);
        assertEquals("Rain expected over the weekend",
                ((TextView) news.findViewById(R.id.textView1)).getText().toString());
        assertEquals("Forecasters expect showers from Saturday noon.",
                ((TextView) news.findViewById(R.id.today)).getText().toString());
    }

    @Test
    public void offlineCategoryButtonWithoutMobileRadioGoesHome() {
        TestSupport.goOffline(false);
        // All six category buttons must send the user home when there is no network and no mobile
        // network info.
        for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6}) {
            activity.findViewById(id).performClick();
            TestSupport.assertSentHome();
        }
    }

    @Test
    public void failedLoadClosesDialogAndKeepsTheNews() throws Exception {
        TestSupport.breakBackend();
        activity.findViewById(R.id.button2).performClick();
        // Taken right after the click, when the newest dialog is the loading one.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> !loading.isShowing());
        // The failed load leaves the news from the first load in the banner, in the list and in
        // the static newsList.
        assertEquals(FEATURED_0, text(R.id.Banner_Title));
        assertEquals(FEATURED_0, rowTitle(0));
        assertEquals(3, list.getAdapter().getCount());
        assertFalse(MainActivity.newsList.isEmpty());
    }
}
