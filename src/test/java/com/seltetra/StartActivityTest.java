/*
 * Robolectric tests of StartActivity's splash screen: its title text, the delayed hand-off to
 * MainActivity, and the offline path, which shows a toast and starts the home screen instead.
 */
package com.seltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashOpensMainScreenAfterAboutFiveSeconds() {
        long started = System.currentTimeMillis();
        StartActivity activity = TestSupport.launch(StartActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("Seltetra TV", ((TextView) content.getChildAt(0)).getText().toString());

        // A one-element array lets the lambda keep the intent it found, since a lambda can capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = TestSupport.nextStarted()) != null);
        // Measured in wall-clock time, so this test runs at least five seconds.
        assertTrue(System.currentTimeMillis() - started >= 5000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsToastAndGoesHome() {
        TestSupport.goOffline();
        TestSupport.launch(StartActivity.class);
        TestSupport.assertSentHome();

        // Second case, no mobile network info at all, as on a device without a mobile radio; the
        // same toast and home intent are expected.
        TestSupport.goOffline(false);
        TestSupport.launch(StartActivity.class);
        TestSupport.assertSentHome();
    }
}
