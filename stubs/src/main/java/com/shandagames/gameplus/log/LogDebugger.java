package com.shandagames.gameplus.log;

import android.util.Log;

/**
 * Stand-in for the outside GamePlus service, which can't be had here: its log, written to
 * android.util.Log while it is on.
 */
public class LogDebugger {
	public static final String TAG = "GamePlus";

	private static boolean enabled = true;

	public static void setEnabled(boolean enabled) {
		LogDebugger.enabled = enabled;
	}

	public static void println(String msg) {
		if (enabled) {
			Log.d(TAG, msg);
		}
	}
}
