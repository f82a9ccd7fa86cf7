package com.seltetra;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
    private ScheduleActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.useBackend();
    }

    private TableLayout loadedTable() {
        activity = TestSupport.launch(ScheduleActivity.class);
        // The dialog is captured straight after launch, before any idling, so the wait below polls
        // the dialog this launch opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Each poll runs the main looper so the download result can be posted back; the wait fails
        // after ten seconds.
        TestSupport.idleUntil(() -> !loading.isShowing());
        // The expected header is built from the current date when the assertion runs.
        assertEquals("Today Is : " + new SimpleDateFormat("E yyyy.MM.dd").format(new Date()),
                ((TextView) activity.findViewById(R.id.today)).getText().toString());
        return (TableLayout) activity.findViewById(R.id.scheculeTable);
    }

    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void showsDateAndOneRowPerProgrammeInServedOrder() {
        TableLayout table = loadedTable();
        assertEquals(3, table.getChildCount());
        String[][] expected = {
            {"08:00 AM", "Morning Show"}, {"01:00 PM", "Sports Roundup"}, {"09:00 PM", "News at Nine"}
        };
        for (int row = 0; row < expected.length; row++) {
            assertEquals(expected[row][0], cell(table, row, 0));
            assertEquals(expected[row][1], cell(table, row, 1));
        }
        // The second column holds the title, and its typeface is checked on the first row only.
        Typeface font = ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(1)).getTypeface();
        assertEquals("Jameel Noori Nastaleeq.ttf",
                ((ShadowTypeface) Shadow.extract(font)).getFontDescription().getFamilyName());
    }

    @Test
    public void failedDownloadShowsEmptyTable() throws Exception {
        // This runs after setUp, so it overrides the proxy port that useBackend set.
        TestSupport.breakBackend();
        assertEquals(0, loadedTable().getChildCount());
    }
}
