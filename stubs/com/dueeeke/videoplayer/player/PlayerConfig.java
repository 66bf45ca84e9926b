// Stand-in for the dueeeke video player (com.github.dueeeke:dkplayer)
// com.dueeeke.videoplayer.player.PlayerConfig: playback options of an IjkVideoView.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    /** Restart from the beginning when the end is reached. */
    public final boolean isLooping;

    private PlayerConfig(boolean looping) {
        isLooping = looping;
    }

    public static class Builder {
        private boolean isLooping;

        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        /** The stand-in always renders into a SurfaceView. */
        public Builder usingSurfaceView() {
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(isLooping);
        }
    }
}
