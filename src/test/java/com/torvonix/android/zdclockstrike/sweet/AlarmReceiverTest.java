/*
 * Robolectric tests that send the strike broadcast straight to AlarmReceiver and check the result.
 * setUp makes every sound last 500 ms, records each MediaPlayer that gets created and sets the
 * alarm stream volume to a known level. Each test then checks how many players were created, which
 * raw sound the player holds, and the alarm volume while the sound plays and after it ends.
 * Player.playSound is also called directly to cover the case where there is no sound.
 */
package com.torvonix.android.zdclockstrike.sweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.torvonix.android.zdclockstrike.common.Player;
import com.torvonix.android.zdclockstrike.common.ZDClockStrikeReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Sends the strike broadcast as the clock app does and lets Android deliver it through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /**
     * Differs from the strike volumes 5 and 4, so the assertions can tell an unchanged volume from
     * one that was set or restored.
     */
    private static final int VOLUME_BEFORE = 2;

    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audioManager = context.getSystemService(AudioManager.class);
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // The host's part: every sound lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The listener is registered before any broadcast, so players.size() counts every player
        // the receiver creates during a test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, VOLUME_BEFORE, 0);
    }

    @Test
    public void onTheHourPlaysThatHoursSoundThenRestoresVolumeAndReleases() {
        strike(at(15, 0), context.getPackageName(), 5);

        assertEquals(1, players.size());
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(sound("s_15"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(5, alarmVolume());

        // One second is longer than the 500 ms sound, so completion runs. The player should then
        // be released (END) and the volume back at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(VOLUME_BEFORE, alarmVolume());
    }

    @Test
    public void requestNotForThisAppPlaysNothing() {
        // The first strike has no alarm-time extra and the second names another package; the
        // receiver must ignore both.
        strike(null, context.getPackageName(), 5);
        strike(at(15, 0), "com.example.other", 5);

        assertTrue(players.isEmpty());
        assertEquals(VOLUME_BEFORE, alarmVolume());
    }

    @Test
    public void offTheHourPlaysNothing() {
        // 15:30 is not on the hour, so no sound should start.
        strike(at(15, 30), context.getPackageName(), 5);

        assertTrue(players.isEmpty());
        assertEquals(VOLUME_BEFORE, alarmVolume());
    }

    @Test
    public void missingVolumeStrikesAtFour() {
        // Midnight should map to s_00, zero-padded, and a missing volume extra should default to
        // 4.
        strike(at(0, 0), context.getPackageName(), null);

        assertEquals(sound("s_00"), shadowOf(players.get(0)).getDataSource());
        assertEquals(4, alarmVolume());
    }

    @Test
    public void noSoundLeavesVolumeAlone() {
        // A sound id of 0 returns null without creating a player or touching the volume.
        assertNull(Player.playSound(context, 5, 0));
        assertTrue(players.isEmpty());
        assertEquals(VOLUME_BEFORE, alarmVolume());
    }

    /**
     * A null alarmTime or volume leaves that extra out of the intent entirely, so the receiver
     * sees it as missing rather than as zero.
     */
    private void strike(Long alarmTime, String packageName, Integer volume) {
        Intent intent = new Intent().setClass(context, AlarmReceiver.class)
                .putExtra(ZDClockStrikeReceiver.EXTRA_KEY_STRIKE_PACKAGE, packageName);
        if (alarmTime != null) {
            intent.putExtra("com.torvonix.android.zdclock.NextAlarmTime", alarmTime.longValue());
        }
        if (volume != null) {
            intent.putExtra(ZDClockStrikeReceiver.EXTRA_KEY_STRIKE_VOLUME, volume.intValue());
        }
        context.sendBroadcast(intent);
        // sendBroadcast is queued; idling the main looper delivers it and runs the receiver before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, 16, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    /** The data source of a raw sound, its id looked up by name in the packaged apk. */
    private DataSource sound(String name) {
        // The URI is built in the form that the player's data source must match for the equality
        // to hold.
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        return DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id);
    }

    private int alarmVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
    }
}
