/*
 * Tests the reporter upload screen end to end against an Apache FtpServer started locally before
 * each test, with its root in a temporary folder so each test can read back what was stored. A
 * file is chosen by answering the chooser intent with a content uri, and MediaStoreRow resolves
 * that uri to a real file path. The tests cover empty fields, a successful upload and the reset
 * form, a failed login, a stopped server, and going offline.
 */
package com.seltetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReporterActivityTest {
    /**
     * A fresh temporary folder for each test serves as the FTP root and is deleted afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** Android's media store, down to the row of the chosen file. */
    public static class MediaStoreRow extends ContentProvider {
        /**
         * Static, and set before the provider is registered. Every query returns one row holding
         * this path, whatever the uri.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column is provided, the column that holds a file's path.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Writes and type lookups are not used here, so they answer null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private FtpServer server;
    private UserManager users;
    private File reporterDir;
    private ReporterActivity activity;

    /** A local FTP server on port 21 with the app's user and the reporter folders. */
    @Before
    public void startFtpServer() throws Exception {
        File root = folder.newFolder("ftp");
        // The folder where uploads must land, relative to the FTP user's home.
        reporterDir = new File(root, "public_html/seltetra_tv/reporter");
        assertTrue(reporterDir.mkdirs());
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Fixed at port 21, so that port must be free on the machine running the tests.
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("FTP_USER");
        user.setPassword("FTP_PASSWORD");
        user.setHomeDirectory(root.getPath());
        // Write permission lets the upload create folders and files.
        user.setAuthorities(List.of(new WritePermission()));
        // Kept so that a test can delete the user and make the login fail.
        users = factory.getUserManager();
        users.save(user);
        server = factory.createServer();
        server.start();
        // Set before the screen is launched, so the screen meets the property already in place.
        System.setProperty("seltetra.ftp.host", "127.0.0.1");
        activity = TestSupport.launch(ReporterActivity.class);
    }

    @After
    public void stopFtpServer() {
        // Stopping the server frees port 21 for the next test's server.
        server.stop();
    }

    /**
     * editText1 holds the reporter name and editText2 the report title.
     */
    private void fill(String owner, String title) {
        ((EditText) activity.findViewById(R.id.editText1)).setText(owner);
        ((EditText) activity.findViewById(R.id.editText2)).setText(title);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyNameOrTitleUploadsNothing() {
        fill("Ali Khan", "");
        activity.findViewById(R.id.uploadButton).performClick();
        // Lets pending work run before the test checks that nothing was uploaded.
        TestSupport.idleUntil(() -> true);
        assertEquals("Reporter Name & Report Title Must Be Filled.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, reporterDir.list().length);
    }

    /** Picks uri in the chooser that the Choose button starts, and returns the chooser's intent. */
    private Intent choose(Uri uri) {
        activity.findViewById(R.id.imageChooserButton).performClick();
        // The chooser must have been started for a result. Its request is answered with an OK
        // result that carries uri.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        return chooser;
    }

    private Intent chooseClip(byte[] bytes) throws Exception {
        File clip = folder.newFile("clip.mp4");
        Files.write(clip.toPath(), bytes);
        MediaStoreRow.path = clip.getPath();
        Robolectric.setupContentProvider(MediaStoreRow.class, "media");
        Intent chooser = choose(Uri.parse("content://media/external/video/media/7"));
        // The label shows only the file name, taken from the path the provider returned.
        assertEquals("Image/Video Selected Is :clip.mp4", text(R.id.imageLabel));
        return chooser;
    }

    /** Clicks Upload and waits until the upload's dialog is gone. */
    private void upload() {
        activity.findViewById(R.id.uploadButton).performClick();
        Dialog uploading = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> !uploading.isShowing());
    }

    @Test
    public void chosenFileIsStoredUnderOwnerTitleAndTime() throws Exception {
        // Eight known bytes, read back afterwards to compare with the stored file.
        byte[] bytes = {0, 1, 2, 3, 4, 5, 6, 7};
        Intent chooser = chooseClip(bytes);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // Pickers of images and of videos both answer the chooser.
        for (String type : new String[] {"image/*", "video/*"}) {
            IntentFilter picker = new IntentFilter(Intent.ACTION_GET_CONTENT);
            picker.addDataType(type);
            // A non-negative match means a picker for that type would be offered.
            assertTrue(type, picker.match(activity.getContentResolver(), chooser, false, "picker") >= 0);
        }

        fill("Ali Khan", "Flood/Update");
        // Stored names carry the upload time to the minute. Reading the clock before and after the
        // upload covers one that crosses a minute boundary.
        SimpleDateFormat minute = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String before = minute.format(new Date());
        upload();
        assertEquals("Uploading Complete.", ShadowToast.getTextOfLatestToast());
        String after = minute.format(new Date());

        // The folder is the name and the title joined by three underscores, with the slash in the
        // title turned into an underscore, so "Flood/Update" becomes "Flood_Update".
        File dir = new File(reporterDir, "Ali Khan___Flood_Update");
        File stored = new File(dir, before + "___clip.mp4");
        if (!stored.exists()) {
            stored = new File(dir, after + "___clip.mp4");
        }
        assertArrayEquals(bytes, Files.readAllBytes(stored.toPath()));
        // A successful upload clears both fields and the chosen file.
        assertEquals("", text(R.id.editText1));
        assertEquals("", text(R.id.editText2));
        assertEquals("No Image / Video Selected.", text(R.id.imageLabel));

        fill("Ali Khan", "Second");
        upload();
        // With the choice cleared, the second upload is refused, and the reporter folder still
        // holds only the first upload's folder.
        assertEquals("Nothing Image / Video Was Selected.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, reporterDir.list().length);
    }

    @Test
    public void failedUploadKeepsTheFormAndSaysSo() throws Exception {
        chooseClip(new byte[] {1});
        // A document without a file path, as a cloud provider gives, leaves the earlier choice.
        choose(Uri.parse("content://cloud.example/document/1"));
        assertEquals("Image/Video Selected Is :clip.mp4", text(R.id.imageLabel));

        fill("Ali Khan", "Flood");
        // Deleting the user makes the login fail while the server keeps running.
        users.delete("FTP_USER");
        upload();
        assertEquals("Some Problem Occured Please Try Later.", ShadowToast.getTextOfLatestToast());
        assertEquals("Ali Khan", text(R.id.editText1));
        // After a failure the fields and the chosen file stay, so the user can retry.
        assertEquals("Image/Video Selected Is :clip.mp4", text(R.id.imageLabel));

        // Second failure: this time there is no server at all.
        server.stop();
        upload();
        assertEquals("Some Problem Occured Please Try Later.", ShadowToast.getTextOfLatestToast());
        assertEquals("Flood", text(R.id.editText2));
        // Neither failed attempt created anything in the reporter folder.
        assertEquals(0, reporterDir.list().length);
    }

    @Test
    public void offlineUploadWithoutMobileRadioGoesHome() {
        fill("Ali Khan", "Flood");
        // Offline with no mobile network info, the upload click must send the user home instead.
        TestSupport.goOffline(false);
        activity.findViewById(R.id.uploadButton).performClick();
        TestSupport.assertSentHome();
    }
}
