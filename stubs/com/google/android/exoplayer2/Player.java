// Stand-in for com.google.android.exoplayer2.Player (ExoPlayer 2; the served versions lack
// ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(meter)): only the members
// ThemeActivity calls; playback is handed to android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2;

public interface Player {
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
}
