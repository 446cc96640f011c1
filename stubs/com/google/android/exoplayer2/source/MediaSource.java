// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2; the served versions lack
// ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(meter)): only the members
// ThemeActivity calls; playback is handed to android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
