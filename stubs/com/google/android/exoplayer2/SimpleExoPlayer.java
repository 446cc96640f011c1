// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2; the served versions lack
// ExoPlayerFactory, ExtractorMediaSource and AdaptiveTrackSelection.Factory(meter)): only the members
// ThemeActivity calls. Playback is handed to android.media.MediaPlayer: prepare(source) creates it for
// the raw resource in the source's rawresource:///<id> uri; playWhenReady = start/pause,
// REPEAT_MODE_ONE = looping, setVolume, seekTo, getCurrentPosition, stop and release delegate.
// Settings made before prepare are applied when the MediaPlayer is created. If MediaPlayer.create
// returns null (resource not playable), the player stays empty and the calls do nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean stopped;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        // Only an ExtractorMediaSource whose last uri segment is a number works here. Anything
        // else throws at once, where ExoPlayer accepts any MediaSource.
        int rawResId = Integer.parseInt(((ExtractorMediaSource) mediaSource).getUri().getLastPathSegment());
        mediaPlayer = MediaPlayer.create(context, rawResId);
        stopped = false;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(repeatMode == REPEAT_MODE_ONE);
            applyVolume();
            if (playWhenReady) {
                mediaPlayer.start();
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!canPlay()) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (canPlay()) {
            mediaPlayer.setLooping(repeatMode == REPEAT_MODE_ONE);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (canPlay()) {
            applyVolume();
        }
    }

    public float getVolume() {
        return volume;
    }

    public void seekTo(long positionMs) {
        if (canPlay()) {
            // The int cast wraps positions past Integer.MAX_VALUE ms, unlike ExoPlayer's long.
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    public long getCurrentPosition() {
        return canPlay() ? mediaPlayer.getCurrentPosition() : 0;
    }

    // As in ExoPlayer, a stopped player plays again only after a new prepare.
    public void stop() {
        if (canPlay()) {
            mediaPlayer.stop();
            stopped = true;
        }
    }

    public void release() {
        releaseMediaPlayer();
    }

    // MediaPlayer ignores gains above 1 (the app sets 100f), where ExoPlayer's AudioTrack clamps them:
    // clamp to 0..1 here so the sound is the same.
    private void applyVolume() {
        float gain = Math.max(0f, Math.min(1f, volume));
        mediaPlayer.setVolume(gain, gain);
    }

    private boolean canPlay() {
        return mediaPlayer != null && !stopped;
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
