package com.shandagames.gameplus.callback;

import java.util.Map;

/**
 * Stand-in for the outside GamePlus service, which can't be had here: the answer of a Pay call.
 */
public interface PayCallback {
	public void callback(int code, String msg, Map<String,String> data);
}
