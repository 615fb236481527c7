/*
 * Stand-in for the clock app, a separate program that is not rebuilt here. Run under Robolectric
 * (standing in for Android) with this app's packaged manifest and resources, it sends AlarmReceiver
 * the strike broadcast that the clock sends at an alarm, plays the device's part for the sound and
 * prints what happened. Started by `mvn test -Pclock -Dtime=... [-Dvolume=...] [-Dpackage=...]`.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.torvonix.android.zdclockstrike.common.ZDClockStrikeReceiver;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ClockApp {

    @Test
    public void strike() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        long alarmTime = LocalDateTime.parse(System.getProperty("time"))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

        Intent intent = new Intent().setClassName(context, "com.torvonix.android.zdclockstrike.sweet.AlarmReceiver")
                .putExtra("com.torvonix.android.zdclock.NextAlarmTime", alarmTime)
                .putExtra(ZDClockStrikeReceiver.EXTRA_KEY_STRIKE_PACKAGE,
                        System.getProperty("package", context.getPackageName()));
        if (System.getProperty("volume") != null) {
            intent.putExtra(ZDClockStrikeReceiver.EXTRA_KEY_STRIKE_VOLUME, Integer.parseInt(System.getProperty("volume")));
        }

        // The device's part: each sound lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AudioManager audioManager = context.getSystemService(AudioManager.class);

        System.out.println("alarm volume before: " + audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        if (players.isEmpty()) {
            System.out.println("no sound started");
            return;
        }
        // Robolectric names the sound by its android.resource URI, which holds the resource id.
        Field uri = DataSource.class.getDeclaredField("dataSource");
        uri.setAccessible(true);
        int id = Integer.parseInt(Uri.parse((String) uri.get(shadowOf(players.get(0)).getDataSource())).getLastPathSegment());
        System.out.println("started: " + context.getResources().getResourceEntryName(id)
                + "; alarm volume while it plays: " + audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("alarm volume after it completes: " + audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
    }
}
