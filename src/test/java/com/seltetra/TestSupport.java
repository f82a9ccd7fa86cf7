package com.seltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: the backend stand-in, the network state and waiting for the main looper. */
final class TestSupport {
    static final String OFFLINE =
            "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ";

    private TestSupport() {}

    /**
     * Starts stubs/backend once per test JVM, as its README run does, and points the JVM's HTTP
     * proxy at it, so the app's own URLs reach it.
     */
    static synchronized void useBackend() throws IOException {
        String port = System.getProperty("seltetra.backend.port");
        if (port == null) {
            Process server =
                    new ProcessBuilder(
                                    System.getProperty("java.home") + "/bin/java",
                                    "stubs/backend/BackendServer.java",
                                    "0",
                                    "stubs/backend/data")
                            .redirectErrorStream(true)
                            .start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            port = line.substring(line.lastIndexOf(' ') + 1);
            System.setProperty("seltetra.backend.port", port);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    /** Points the proxy at a port where nothing listens, so every download fails. */
    static void breakBackend() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
    }

    static void goOffline() {
        goOffline(true);
    }

    /** Offline; a device without a mobile radio (a Wi-Fi-only tablet) has no mobile network info. */
    static void goOffline(boolean mobileRadio) {
        ConnectivityManager manager =
                (ConnectivityManager)
                        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager)
                    .setNetworkInfo(
                            type,
                            ShadowNetworkInfo.newInstance(
                                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        if (!mobileRadio) {
            shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        }
    }

    /** Runs the main looper until the condition holds; background work goes on meanwhile. */
    static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts an activity the way Android does: one that finishes in onCreate goes no further, so
     * it gets no onStart, onPostCreate or menu.
     */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The offline path: its toast, and the home screen started. */
    static void assertSentHome() {
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertEquals(true, home.hasCategory(Intent.CATEGORY_HOME));
    }
}
