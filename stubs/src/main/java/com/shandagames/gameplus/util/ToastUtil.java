package com.shandagames.gameplus.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the outside GamePlus service, which can't be had here: shows a message as a toast.
 */
public class ToastUtil {
	public static void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
