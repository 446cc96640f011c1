// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory (ExoPlayer 2; the served versions lack
// ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(meter)): only the members
// ThemeActivity calls; playback is handed to android.media.MediaPlayer (see SimpleExoPlayer).
// Here it only carries the Context that SimpleExoPlayer needs for MediaPlayer.create.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
