// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer 2; the served versions lack
// ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(meter)): only the members
// ThemeActivity calls; playback is handed to android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // trackSelector and loadControl are ignored here, unlike in ExoPlayer.
        return new SimpleExoPlayer(renderersFactory.context);
    }
}
