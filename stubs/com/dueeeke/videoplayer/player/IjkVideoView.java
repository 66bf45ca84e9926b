// Stand-in for the dueeeke video player (com.github.dueeeke:dkplayer) IjkVideoView, on Android's MediaPlayer
// instead of ijkplayer: plays a URL into a SurfaceView, loops if configured, scales the picture,
// start/pause/resume/release, and tells its controller every state change.
package com.dueeeke.videoplayer.player;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class IjkVideoView extends FrameLayout {

    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_PLAYBACK_COMPLETED = 5;
    /** Fills the view and crops the overflow; any other scale fits the picture inside. */
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();
    private BaseVideoController mVideoController;
    private String mUrl;
    private int mScreenScale;
    private MediaPlayer mMediaPlayer;
    private SurfaceView mRenderView;
    private int mVideoWidth, mVideoHeight;
    private int mCurrentState;
    /** Play once prepared (start/resume) or not (pause). */
    private boolean mPlayWhenPrepared;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes effect at the next start() from the idle state, like the url. */
    public void setPlayerConfig(PlayerConfig config) {
        mPlayerConfig = config;
    }

    /** Puts the controller above the video and hands it this player. */
    public void setVideoController(BaseVideoController controller) {
        removeView(mVideoController);
        mVideoController = controller;
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(MATCH_PARENT, MATCH_PARENT));
        controller.setPlayState(mCurrentState);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
        if (mRenderView != null) mRenderView.requestLayout();
    }

    /** From idle (or error): opens the url and plays when prepared. Otherwise plays. */
    public void start() {
        mPlayWhenPrepared = true;
        if (mCurrentState <= STATE_IDLE) openVideo();
        else play();
    }

    public void pause() {
        mPlayWhenPrepared = false;
        if (isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /** Plays on after pause(); while preparing it makes playback start when prepared. */
    public void resume() {
        if (mMediaPlayer == null) return;
        mPlayWhenPrepared = true;
        play();
    }

    public void release() {
        mPlayWhenPrepared = false;
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mCurrentState >= STATE_PREPARED && mMediaPlayer.isPlaying();
    }

    private void play() {
        if (mCurrentState >= STATE_PREPARED && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    private void setPlayState(int state) {
        mCurrentState = state;
        if (mVideoController != null) mVideoController.setPlayState(state);
    }

    private void display(SurfaceHolder holder) {
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = null;
        removeView(mRenderView);
        mRenderView = null;
        mVideoWidth = mVideoHeight = 0;
    }

    private void openVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        releasePlayer();
        MediaPlayer player = mMediaPlayer = new MediaPlayer();
        player.setLooping(mPlayerConfig.isLooping);
        player.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            if (mPlayWhenPrepared) play();
        });
        player.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            mVideoWidth = width;
            mVideoHeight = height;
            mRenderView.requestLayout();
        });
        mRenderView = new SurfaceView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
                if (mVideoWidth > 0 && mVideoHeight > 0) {
                    boolean wider = (long) mVideoWidth * h > (long) w * mVideoHeight;
                    if (wider == (mScreenScale == SCREEN_SCALE_CENTER_CROP)) w = h * mVideoWidth / mVideoHeight;
                    else h = w * mVideoHeight / mVideoWidth;
                }
                setMeasuredDimension(w, h);
            }
        };
        mRenderView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                display(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // the picture size comes from the player
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                display(null);
            }
        });
        // below the controller, centred so that a cropped picture loses the same on both sides
        addView(mRenderView, 0, new LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER));
        try {
            player.setDataSource(getContext(), Uri.parse(mUrl));
            player.prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (Exception e) {
            setPlayState(STATE_ERROR);
        }
    }
}
