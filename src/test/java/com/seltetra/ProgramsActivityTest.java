/*
 * Tests the programs grid: the three programs the backend serves, a cell's title, and the popup
 * that a tap opens. A further test checks what a failed download leaves. loadedGrid launches a new
 * ProgramsActivity on each call and waits for its grid to get an adapter.
 */
package com.seltetra;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgramsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useBackend();
    }

    private static GridView loadedGrid() {
        GridView grid = (GridView) TestSupport.launch(ProgramsActivity.class).findViewById(R.id.gridview);
        TestSupport.idleUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void gridShowsProgramsAndTapShowsPopup() {
        GridView grid = loadedGrid();
        assertEquals(3, grid.getAdapter().getCount());
        // Binds cell 1 with no view to reuse, so the adapter inflates a fresh one.
        assertEquals("Sports Roundup", text(grid.getAdapter().getView(1, null, grid).findViewById(R.id.textView1)));

        // Position 2 is the third program.
        grid.performItemClick(null, 2, 2);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Morning Show", text(popup.findViewById(R.id.popupTitle)));
        assertEquals("Weather, traffic and guests to start the day.",
                text(popup.findViewById(R.id.popupDesc)));
    }

    @Test
    public void failedDownloadLeavesEmptyGrid() throws Exception {
        GridView earlier = loadedGrid();
        // Breaking the backend after one screen has loaded shows that each screen keeps its own
        // programs. The new screen gets an empty adapter rather than none, so loadedGrid's wait
        // still ends.
        TestSupport.breakBackend();
        assertEquals(0, loadedGrid().getAdapter().getCount());
        // The Programs screen opened before still shows its own programs.
        earlier.performItemClick(null, 2, 2);
        assertEquals("Morning Show",
                text(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.popupTitle)));
    }
}
