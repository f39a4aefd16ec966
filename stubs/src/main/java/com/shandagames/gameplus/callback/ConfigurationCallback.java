package com.shandagames.gameplus.callback;

/**
 * Stand-in for the outside GamePlus service, which can't be had here: the answer of a
 * configuration call, with the configuration as raw text.
 */
public interface ConfigurationCallback {
	public void callback(int code, String msg, String data);
}
