// Stand-in for the dueeeke video player (com.github.dueeeke:dkplayer)
// com.dueeeke.videoplayer.controller.BaseVideoController: the overlay a player shows above the video;
// it knows its player and is told every playback state change.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class BaseVideoController extends FrameLayout {

    protected IjkVideoView mMediaPlayer;
    /** Last state given to setPlayState (IjkVideoView.STATE_*). */
    protected int mCurrentPlayState = IjkVideoView.STATE_IDLE;

    public BaseVideoController(Context context) {
        super(context);
    }

    /** Called by IjkVideoView.setVideoController. */
    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
    }

    /** Called by the player on every state change; subclasses that override it call super. */
    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }
}
