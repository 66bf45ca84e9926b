// Stand-in for the dueeeke video player (com.github.dueeeke:dkplayer)
// com.dueeeke.videoplayer.player.IjkVideoView, built on Android's MediaPlayer instead of ijkplayer:
// plays a URL into a SurfaceView or TextureView (PlayerConfig), loops if asked, scales the picture
// (setScreenScale), start/pause/resume/release, and tells its controller every state change.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class IjkVideoView extends FrameLayout {

    private static final String TAG = "IjkVideoView";

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();
    private BaseVideoController mVideoController;
    private String mUrl;
    private int mScreenScale = SCREEN_SCALE_DEFAULT;

    private MediaPlayer mMediaPlayer;
    private View mRenderView;
    private SurfaceHolder mSurfaceHolder;
    private Surface mSurface;
    private int mVideoWidth;
    private int mVideoHeight;

    private int mCurrentState = STATE_IDLE;
    /**
     * Whether playback should run once the player is prepared (start/resume) or not (pause).
     */
    private boolean mPlayWhenPrepared = false;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerConfig(PlayerConfig config) {
        mPlayerConfig = config == null ? new PlayerConfig.Builder().build() : config;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(mPlayerConfig.isLooping);
        }
    }

    /**
     * Puts the controller above the video (replacing any earlier one) and hands it this player.
     */
    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setPlayState(mCurrentState);
        }
    }

    /**
     * The address to play; takes effect at the next start() from the idle state.
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * One of SCREEN_SCALE_*: 0 fit inside, 1 16:9, 2 4:3, 3 stretch to the view, 4 video size,
     * 5 fill the view and crop the overflow.
     */
    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
        if (mRenderView != null) {
            mRenderView.requestLayout();
        }
    }

    /**
     * From idle: opens the URL and plays when prepared. From prepared, paused or completed: plays.
     */
    public void start() {
        mPlayWhenPrepared = true;
        if (mMediaPlayer == null || mCurrentState == STATE_IDLE || mCurrentState == STATE_ERROR) {
            openVideo();
        } else if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        mPlayWhenPrepared = false;
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /**
     * Plays on after pause(); before the player is prepared it makes playback start when it is.
     */
    public void resume() {
        if (mMediaPlayer == null) {
            return;
        }
        mPlayWhenPrepared = true;
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * Stops playback, frees the MediaPlayer and removes the picture.
     */
    public void release() {
        mPlayWhenPrepared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        removeRenderView();
        mVideoWidth = 0;
        mVideoHeight = 0;
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && (mCurrentState == STATE_PREPARED || mCurrentState == STATE_PLAYING
                || mCurrentState == STATE_PAUSED || mCurrentState == STATE_PLAYBACK_COMPLETED
                || mCurrentState == STATE_BUFFERING || mCurrentState == STATE_BUFFERED);
    }

    private void setPlayState(int state) {
        mCurrentState = state;
        if (mVideoController != null) {
            mVideoController.setPlayState(state);
        }
    }

    private void openVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            Log.w(TAG, "start() without a url");
            setPlayState(STATE_ERROR);
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build());
        } else {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        mMediaPlayer.setLooping(mPlayerConfig.isLooping);
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        addRenderView();
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            attachSurface();
            mMediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + mUrl, e);
            setPlayState(STATE_ERROR);
        }
    }

    private void attachSurface() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mSurfaceHolder != null) {
            mMediaPlayer.setDisplay(mSurfaceHolder);
        } else if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    private void addRenderView() {
        removeRenderView();
        if (mPlayerConfig.usingSurfaceView) {
            RenderSurfaceView surfaceView = new RenderSurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    mSurfaceHolder = holder;
                    attachSurface();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    mSurfaceHolder = holder;
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    mSurfaceHolder = null;
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setDisplay(null);
                    }
                }
            });
            mRenderView = surfaceView;
        } else {
            RenderTextureView textureView = new RenderTextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    mSurface = new Surface(surfaceTexture);
                    attachSurface();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                    requestLayout();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setSurface(null);
                    }
                    if (mSurface != null) {
                        mSurface.release();
                        mSurface = null;
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                    // every frame; nothing to track
                }
            });
            mRenderView = textureView;
        }
        // below the controller, centred so that a picture larger than the view is cropped evenly
        addView(mRenderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void removeRenderView() {
        if (mRenderView != null) {
            removeView(mRenderView);
            mRenderView = null;
        }
        mSurfaceHolder = null;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            setPlayState(STATE_PREPARED);
            if (mPlayWhenPrepared) {
                mp.start();
                setPlayState(STATE_PLAYING);
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            setPlayState(STATE_PLAYBACK_COMPLETED);
        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.w(TAG, "playback error what=" + what + " extra=" + extra + " url=" + mUrl);
            setPlayState(STATE_ERROR);
            return true;
        }
    };

    private final MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlayState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlayState(mp.isPlaying() ? STATE_PLAYING : STATE_BUFFERED);
            }
            return false;
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener =
            new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    mVideoWidth = width;
                    mVideoHeight = height;
                    if (mRenderView != null) {
                        mRenderView.requestLayout();
                    }
                }
            };

    /**
     * Size of the picture inside a view of the measured size, by the screen scale.
     */
    private int[] measureVideo(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mScreenScale == SCREEN_SCALE_MATCH_PARENT) {
            return new int[]{width, height};
        }
        if (mScreenScale == SCREEN_SCALE_16_9 || mScreenScale == SCREEN_SCALE_4_3) {
            int w = mScreenScale == SCREEN_SCALE_16_9 ? 16 : 4;
            int h = mScreenScale == SCREEN_SCALE_16_9 ? 9 : 3;
            if (height > width * h / w) {
                height = width * h / w;
            } else {
                width = height * w / h;
            }
            return new int[]{width, height};
        }
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            return new int[]{width, height};
        }
        switch (mScreenScale) {
            case SCREEN_SCALE_ORIGINAL:
                width = mVideoWidth;
                height = mVideoHeight;
                break;
            case SCREEN_SCALE_CENTER_CROP:
                if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                    width = height * mVideoWidth / mVideoHeight;
                } else {
                    height = width * mVideoHeight / mVideoWidth;
                }
                break;
            default:
                if ((long) mVideoWidth * height < (long) width * mVideoHeight) {
                    width = height * mVideoWidth / mVideoHeight;
                } else if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                    height = width * mVideoHeight / mVideoWidth;
                }
                break;
        }
        return new int[]{width, height};
    }

    private class RenderSurfaceView extends SurfaceView {
        RenderSurfaceView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int[] size = measureVideo(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(size[0], size[1]);
        }
    }

    private class RenderTextureView extends TextureView {
        RenderTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int[] size = measureVideo(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(size[0], size[1]);
        }
    }
}
