/*
 * Gives the shared receiver its sounds. Each hour of the day, 0 to 23, maps to one raw resource
 * from this package's own R class, which is the one that same-package name resolution picks.
 */
package com.torvonix.android.zdclockstrike.sweet;

import com.torvonix.android.zdclockstrike.common.ZDClockStrikeReceiver;

public class AlarmReceiver extends ZDClockStrikeReceiver {

	@Override
	protected int onGetSoundRes(int hour) {
		
		// Any hour outside 0 to 23 leaves this at 0, so Player returns without playing.
		int soundRes = 0;
		
		switch(hour) {
		
		case 0:
			// Example: hour 0 maps to s_00 and hour 23 to s_23, so each case number matches the
			// digits of its resource name.
			soundRes = R.raw.s_00;
			break;
		case 1:
			soundRes = R.raw.s_01;
			break;
		case 2:
			soundRes = R.raw.s_02;
			break;
		case 3:
			soundRes = R.raw.s_03;
			break;
		case 4:
			soundRes = R.raw.s_04;
			break;
		case 5:
			soundRes = R.raw.s_05;
			break;
		case 6:
			soundRes = R.raw.s_06;
			break;
		case 7:
			soundRes = R.raw.s_07;
			break;
		case 8:
			soundRes = R.raw.s_08;
			break;
		case 9:
			soundRes = R.raw.s_09;
			break;
		case 10:
			soundRes = R.raw.s_10;
			break;
		case 11:
			soundRes = R.raw.s_11;
			break;
		case 12:
			soundRes = R.raw.s_12;
			break;
		case 13:
			soundRes = R.raw.s_13;
			break;
		case 14:
			soundRes = R.raw.s_14;
			break;
		case 15:
			soundRes = R.raw.s_15;
			break;
		case 16:
			soundRes = R.raw.s_16;
			break;
		case 17:
			soundRes = R.raw.s_17;
			break;
		case 18:
			soundRes = R.raw.s_18;
			break;
		case 19:
			soundRes = R.raw.s_19;
			break;
		case 20:
			soundRes = R.raw.s_20;
			break;
		case 21:
			soundRes = R.raw.s_21;
			break;
		case 22:
			soundRes = R.raw.s_22;
			break;
		case 23:
			soundRes = R.raw.s_23;
			break;
		}
		
		return soundRes;
	}

}
