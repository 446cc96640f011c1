// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer 2; the served versions lack
// ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(meter)): only the members
// ThemeActivity calls; playback is handed to android.media.MediaPlayer (see SimpleExoPlayer).
// A Java interface, so ThemeActivity's Kotlin lambda `DataSource.Factory { ... }` stays valid.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/**
 * Unlike ExoPlayer's DataSource, it has no read or close.
 */
public interface DataSource {
    long open(DataSpec dataSpec);

    Uri getUri();

    interface Factory {
        DataSource createDataSource();
    }
}
