/*
 * Video controller for a player view from the dueeeke library. The whole controller area is one
 * click target that toggles the player between pause and resume. A centred play icon mirrors the
 * paused state, updated in setPlayState() from the states the library reports.
 */
package di.com.myapplication.widget.controller;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

/** Full-screen community video controller: a tap pauses or resumes; a play mark shows while paused. */
public class FullScreenVideoPlayerController extends BaseVideoController implements View.OnClickListener {
    private ImageView mIvPlay;

    public FullScreenVideoPlayerController(Context context) {
        super(context);
        // 64 dp in pixels, e.g. 192 px at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        mIvPlay = new ImageView(context);
        mIvPlay.setImageResource(android.R.drawable.ic_media_play);
        mIvPlay.setVisibility(View.GONE);
        addView(mIvPlay, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the base class holds no player.
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            // Any state other than playing, paused included, goes to resume().
            mMediaPlayer.resume();
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // null while the super constructor runs
        if (mIvPlay != null) {
            // Only the paused state shows the icon; every other state hides it.
            mIvPlay.setVisibility(playState == IjkVideoView.STATE_PAUSED ? View.VISIBLE : View.GONE);
        }
    }
}
