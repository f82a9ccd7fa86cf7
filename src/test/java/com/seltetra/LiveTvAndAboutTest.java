/*
 * Tests the live TV screen and the two screens that only show text. The TV test reads the
 * buffering dialog, the video path and the playing state right after launch. It then presses the
 * first button beside the video and checks that playback restarts on a new MediaPlayer once the
 * main looper runs.
 */
package com.seltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveTvAndAboutTest {
    /**
     * The stream address TVActivity must open, both at launch and after Play is pressed.
     */
    private static final String STREAM = "rtmp://203.0.113.42/live/livestream";

    @Test
    public void liveTvBuffersThenPlaysTheStream() {
        TVActivity tv = TestSupport.launch(TVActivity.class);
        VideoView video = (VideoView) tv.findViewById(R.id.surface_view);
        // Taken straight after launch, when the newest dialog is the buffering one.
        ProgressDialog buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Buffering...", shadowOf(buffering).getMessage().toString());
        assertEquals(STREAM, video.getVideoPath());
        // Once prepared, the dialog is gone and the view plays at normal speed.
        assertTrue(shadowOf(buffering).hasBeenDismissed());
        assertEquals(1.0f, video.getMediaPlayer().getPlaybackSpeed(), 0f);
        assertTrue(video.isPlaying());

        // The layout binds its Play button to startPlay, which opens the stream again.
        MediaPlayer first = video.getMediaPlayer();
        // Reaches the button row by position: the second child of the video's parent, whose first
        // child is Play. Reordering that layout breaks this lookup.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) video.getParent()).getChildAt(1);
        buttons.getChildAt(0).performClick();
        // Right after the click, the old stream has stopped and the new one is not yet prepared.
        assertFalse(video.isPlaying());
        assertEquals(STREAM, video.getVideoPath());
        shadowOf(Looper.getMainLooper()).idle();
        // A different MediaPlayer shows that the stream was opened anew rather than resumed.
        assertTrue(video.getMediaPlayer() != first && video.isPlaying());
    }

    @Test
    public void liveTvNoticeAndAboutShowTheirText() {
        TempTVActivity notice = TestSupport.launch(TempTVActivity.class);
        assertEquals("Live Stream Will Be Available In Updated Version. Soon.!",
                ((TextView) notice.findViewById(R.id.textView2)).getText().toString());

        AboutActivity about = TestSupport.launch(AboutActivity.class);
        // Only the start of the About text is checked, so the rest of it can change.
        assertTrue(((TextView) about.findViewById(R.id.textView2)).getText().toString()
                .startsWith("Seltetra TV is a news channel."));
    }
}
