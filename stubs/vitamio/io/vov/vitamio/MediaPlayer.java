// Stand-in for Vitamio's MediaPlayer (a native decoder that no registry here serves): it decodes
// nothing and only keeps the playback speed it is given.
package io.vov.vitamio;

import android.content.Context;

public class MediaPlayer {
    private float playbackSpeed = 1.0f;

    public MediaPlayer(Context context) {
    }

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }
}
