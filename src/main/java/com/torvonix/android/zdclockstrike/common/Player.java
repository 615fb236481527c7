/*
 * Plays one raw sound resource once on the alarm stream at the given volume index. It raises that
 * stream's volume first and remembers the old level. The completion listener restores that level
 * and releases the player, so both happen only when playback reaches its end.
 */
package com.torvonix.android.zdclockstrike.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class Player {
	
    private static final int VOLUME_TYPE = AudioManager.STREAM_ALARM;

    public static MediaPlayer playSound(Context ctx, int volumeIndex, int resId) {

        // Zero means no sound was chosen, so the caller gets null and the stream volume is left
        // unchanged.
        if (resId == 0) {
        	return null;
        }

        final AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // Saved before the change so that the completion listener can put it back.
        final int oldVol = audioManager.getStreamVolume(VOLUME_TYPE);
        audioManager.setStreamVolume(VOLUME_TYPE, volumeIndex, 0);

        MediaPlayer mp = MediaPlayer.create(ctx, resId);
        mp.setVolume(volumeIndex, volumeIndex);

        try {
            // Played once, so completion fires, the volume is restored and the player released.
            mp.setLooping(false);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // restore original volume and free the player
                    audioManager.setStreamVolume(VOLUME_TYPE, oldVol, 0);
                    mp.release();
                }
            });
            mp.start();
        } catch (Exception e) {
            Log.e("strike", "", e);
        }
        
        return mp;
    }
}
