// Stand-in for the dueeeke video player (com.github.dueeeke:dkplayer)
// com.dueeeke.videoplayer.player.PlayerConfig: playback options of an IjkVideoView.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    /**
     * Restart from the beginning when the end is reached.
     */
    public final boolean isLooping;
    /**
     * Render into a SurfaceView instead of a TextureView.
     */
    public final boolean usingSurfaceView;

    private PlayerConfig(Builder builder) {
        this.isLooping = builder.isLooping;
        this.usingSurfaceView = builder.usingSurfaceView;
    }

    public static class Builder {
        private boolean isLooping;
        private boolean usingSurfaceView;

        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        public Builder usingSurfaceView() {
            usingSurfaceView = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
