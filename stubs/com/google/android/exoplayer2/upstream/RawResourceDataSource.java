// Stand-in for com.google.android.exoplayer2.upstream.RawResourceDataSource (ExoPlayer 2; the served versions lack
// ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(meter)): only the members
// ThemeActivity calls; playback is handed to android.media.MediaPlayer (see SimpleExoPlayer).
// open() reads no bytes here: it only keeps the uri of the DataSpec, as MediaPlayer does the reading.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

public final class RawResourceDataSource implements DataSource {
    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    private Uri uri;

    public RawResourceDataSource(Context context) {
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }

    // Returns C.LENGTH_UNSET (-1): the length is not known here.
    @Override
    public long open(DataSpec dataSpec) {
        // Unlike ExoPlayer, this checks neither the scheme nor the resource id.
        uri = dataSpec.uri;
        return -1;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
