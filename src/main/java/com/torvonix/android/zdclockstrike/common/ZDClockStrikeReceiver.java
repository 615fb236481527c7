/*
 * Base receiver for an hourly strike. It reads the alarm time, volume and target package from the
 * intent, and ignores requests that have no time or are meant for another package. At minute zero
 * it asks the subclass for that hour's sound and passes it to Player.
 */
package com.torvonix.android.zdclockstrike.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public abstract class ZDClockStrikeReceiver extends BroadcastReceiver {

    public static final String EXTRA_KEY_STRIKE_PACKAGE = "extra_key_strike_package";
    public static final String EXTRA_KEY_STRIKE_VOLUME = "extra_key_strike_volume";
    private static final String EXTRA_KEY_ALARM_TIME = "com.torvonix.android.zdclock.NextAlarmTime";

    @Override
    public final void onReceive(Context context, Intent intent) {
    	
		Log.i("ZDClockStrikeReceiver", "strike alarm received..." );
    	
        long timeInMillis = intent.getLongExtra(EXTRA_KEY_ALARM_TIME, 0);
        // The volume index defaults to 4 when the extra is missing.
        final int volume = intent.getIntExtra(EXTRA_KEY_STRIKE_VOLUME, 4);
        String strikePackageName = intent.getStringExtra(EXTRA_KEY_STRIKE_PACKAGE);

        if (timeInMillis == 0 || !context.getPackageName().equals(strikePackageName)) {
            return; // such illegal request is not allowed
        }

        // only strike when minute is zero
        final Calendar calendar = Calendar.getInstance();
        // Example: a time of 14:00 in the default time zone gives minute 0 and hour 14, so
        // onGetSoundRes(14) is called; 14:30 plays nothing.
        calendar.setTimeInMillis(timeInMillis);
        final int minute = calendar.get(Calendar.MINUTE);

        if (minute == 0) {
        	int hour = calendar.get(Calendar.HOUR_OF_DAY);
            Player.playSound(context, volume, onGetSoundRes(hour));
        }
    }
    
    /**
     * Gets an hour from 0 to 23 and returns a raw resource id, or 0 for silence.
     */
    protected abstract int onGetSoundRes(int hour);
}
