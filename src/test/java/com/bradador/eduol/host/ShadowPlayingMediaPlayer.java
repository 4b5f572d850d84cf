package com.bradador.eduol.host;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host side of the media player for a test whose videos play: Robolectric's, with the playback
 * parameters a player reads to set its speed (the native call gives none on the JVM, and the
 * video player then reports an error).
 */
@Implements(MediaPlayer.class)
public class ShadowPlayingMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return new PlaybackParams();
    }
}
