/*
 * Robolectric tests for the navigation drawer and the options menu that every screen shares. Each
 * drawer position must start its own screen. Going offline, with or without mobile network info,
 * must send the user home, both from a drawer choice and from the start of any screen. Every
 * screen's menu must show its fixed toasts and its own contact popup, and must hide its items
 * while the drawer is open. Drawer choices are simulated as item clicks on the drawer ListView,
 * and the screen that opens is read from the next intent the app started.
 */
package com.seltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndMenuTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useBackend();
        // selectedNews is static and shared by all screens, so it is seeded before each test
        // rather than depending on what an earlier test left in it.
        MainActivity.selectedNews =
                new News("Title", "Text", "http://newschannel.example/images/item1.png");
    }

    /**
     * Clicks the drawer row directly as if the user had tapped it. The view is null and the id
     * equals the position.
     */
    private static void choose(Activity activity, int position) {
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, position, position);
    }

    private static String nextScreen() {
        // Gives the class name of the screen the app started most recently.
        return TestSupport.nextStarted().getComponent().getClassName();
    }

    @Test
    public void drawerPositionsOpenTheirScreens() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        List<Class<?>> targets = List.of(MainActivity.class, ProgramsActivity.class,
                ReporterActivity.class, ScheduleActivity.class, TVActivity.class, AboutActivity.class);
        // Positions map to targets in order: position 0 reopens MainActivity and position 5 opens
        // AboutActivity.
        for (int position = 0; position < targets.size(); position++) {
            choose(main, position);
            assertEquals(targets.get(position).getName(), nextScreen());
        }

        // Opened from the About screen, position 4 starts TempTVActivity instead of TVActivity, so
        // the drawer's targets depend on the screen it is on.
        choose(TestSupport.launch(AboutActivity.class), 4);
        assertEquals(TempTVActivity.class.getName(), nextScreen());
    }

    @Test
    public void offlineDrawerChoiceGoesHome() {
        AboutActivity about = TestSupport.launch(AboutActivity.class);
        TestSupport.goOffline();
        // Position 1 would start ProgramsActivity when online. Offline, the user must be sent home
        // instead.
        choose(about, 1);
        TestSupport.assertSentHome();
    }

    /** A Wi-Fi-only device has no mobile network info; offline it goes home like any other. */
    @Test
    public void offlineDrawerChoiceWithoutMobileRadioGoesHome() {
        for (Class<? extends Activity> screen : List.of(NewsActivity.class, MainActivity.class,
                ProgramsActivity.class, ReporterActivity.class, ScheduleActivity.class,
                TVActivity.class, TempTVActivity.class, AboutActivity.class)) {
            // Resets network state for each screen so that the previous iteration's offline
            // setting does not affect this launch.
            ShadowConnectivityManager.reset();
            Activity activity = TestSupport.launch(screen);
            // Drains work posted during the launch while still online, so that only the drawer
            // choice meets the offline state.
            shadowOf(Looper.getMainLooper()).idle();
            // false means there is no mobile network info at all, as on a Wi-Fi-only device.
            TestSupport.goOffline(false);
            choose(activity, 1);
            TestSupport.assertSentHome();
        }
    }

    @Test
    public void offlineStartOfEveryScreenGoesHomeAndFinishes() {
        // The whole sweep runs twice, first with mobile network info and then without it.
        for (boolean mobileRadio : new boolean[] {true, false}) {
            TestSupport.goOffline(mobileRadio);
            for (Class<? extends Activity> screen : List.of(MainActivity.class, ProgramsActivity.class,
                    ReporterActivity.class, ScheduleActivity.class, TVActivity.class,
                    TempTVActivity.class, AboutActivity.class)) {
                Activity activity = TestSupport.launch(screen);
                shadowOf(Looper.getMainLooper()).idle();
                TestSupport.assertSentHome();
                // The screen's name is the assert message, so a failure says which screen did not
                // finish.
                assertTrue(screen.getSimpleName(), activity.isFinishing());
            }
        }
    }

    private static void assertMenuVisible(Menu menu, boolean visible) {
        // All three items are checked as one group, because the drawer shows and hides them
        // together.
        for (int id : new int[] {R.id.action_search, R.id.action_refresh, R.id.action_check_updates}) {
            assertEquals(visible, menu.findItem(id).isVisible());
        }
    }

    /** Steps the drawer's animation, which Robolectric does not draw, until it settles. */
    private static void toggleDrawer(Activity activity, boolean open) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Capped at 100 steps of 16 ms, about 1.6 s of simulated time, so a drawer that never
        // settles ends the loop and the asserts fail instead of hanging. computeScroll advances
        // the drawer's slide one step.
        for (int step = 0; step < 100 && drawer.isDrawerOpen(activity.findViewById(R.id.left_drawer)) != open; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        // Runs whatever is still queued after the drawer settles, before the menu is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuOnEveryScreen() {
        // A linked map launches the screens in a fixed order. Each value is the title that
        // screen's search popup must show.
        Map<Class<? extends Activity>, String> contacts = new LinkedHashMap<>();
        contacts.put(MainActivity.class, "Example Studio Pvt. Ltd. Sample City");
        contacts.put(NewsActivity.class, "Example Media Company");
        contacts.put(ProgramsActivity.class, "Example Media Company");
        contacts.put(ReporterActivity.class, "Sample Media Company");
        contacts.put(ScheduleActivity.class, "Northwind Softworks Pvt. Ltd.");
        contacts.put(TVActivity.class, "Example Media Company, Sample City");
        contacts.put(TempTVActivity.class, "Example Media Company, Sample City");
        contacts.put(AboutActivity.class, "Sample Studio Pvt. Ltd. Example City");
        for (Map.Entry<Class<? extends Activity>, String> entry : contacts.entrySet()) {
            Activity activity = TestSupport.launch(entry.getKey());
            shadowOf(Looper.getMainLooper()).idle();
            Menu menu = shadowOf(activity).getOptionsMenu();
            assertMenuVisible(menu, true);

            // Refresh and check-updates only show a fixed toast, and it is the same on every
            // screen.
            shadowOf(activity).clickMenuItem(R.id.action_refresh);
            assertEquals("Application Already UptoDate.", ShadowToast.getTextOfLatestToast());
            shadowOf(activity).clickMenuItem(R.id.action_check_updates);
            assertEquals("Currently No Updates Available.", ShadowToast.getTextOfLatestToast());
            // The search item opens a contact popup whose title depends on the screen and whose
            // text includes an email line.
            shadowOf(activity).clickMenuItem(R.id.action_search);
            AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(entry.getValue(), ((TextView) popup.findViewById(R.id.popupTitle)).getText().toString());
            assertTrue(((TextView) popup.findViewById(R.id.popupDesc)).getText().toString().contains("Email Us : "));
            popup.dismiss();

            // The same Menu object is checked after each toggle, so the drawer must change item
            // visibility on that menu in place.
            toggleDrawer(activity, true);
            assertMenuVisible(menu, false);
            toggleDrawer(activity, false);
            assertMenuVisible(menu, true);
        }
    }
}
