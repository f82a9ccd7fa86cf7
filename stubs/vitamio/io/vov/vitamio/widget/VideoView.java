// Stand-in for Vitamio's VideoView (a native decoder and renderer that no registry here serves):
// it keeps the path, reports prepared on the main looper once a path is set, and start() plays.
// It opens no connection and renders nothing.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoPath;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private boolean playing;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        playing = false;
        final MediaPlayer player = new MediaPlayer(getContext());
        mediaPlayer = player;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player == mediaPlayer && onPreparedListener != null)
                    onPreparedListener.onPrepared(player);
            }
        });
    }

    public void setMediaController(MediaController controller) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void start() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
