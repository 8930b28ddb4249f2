// Stand-in for the YouTube Android Player API's YouTubePlayerView (not served): no YouTube app here;
// initialising hands back a player that keeps the video it is given.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String mVideoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the key and succeeds at once; the library initialises asynchronously and can fail.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                mVideoId = videoId;
            }
        }, false);
    }

    public String getVideoId() {
        return mVideoId;
    }
}
