// Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource (ExoPlayer 2; the served versions lack
// ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(meter)): only the members
// ThemeActivity calls; playback is handed to android.media.MediaPlayer (see SimpleExoPlayer).
// It keeps the uri; getUri() is a stand-in member, read by SimpleExoPlayer.prepare.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    // eventListener is ExtractorMediaSource.EventListener in ExoPlayer; the app passes null.
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        // The factories and handler are ignored; only the uri reaches prepare.
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
