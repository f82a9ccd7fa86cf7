// Stand-in for Vitamio's MediaController (playback controls of a native media library that no
// registry here serves): an empty view.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
    public MediaController(Context context) {
        super(context);
    }
}
