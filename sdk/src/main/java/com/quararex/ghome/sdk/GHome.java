/*
 * Bridges the IGHomeApi calls onto GamePlus: each method logs, usually moves its work onto the
 * activity's UI thread with runOnUiThread, calls the matching GamePlus method, and relays the
 * result through doCallback. State is shared through static fields: the configuration callback in
 * initialize sets initFlag, isFullScreen and isPortrait, login reads the two display flags, and
 * destroy clears only initFlag. The login screen takes its full-screen and orientation settings
 * only after an initialize has parsed configuration; before that both flags are false.
 */
package com.quararex.ghome.sdk;

import android.app.Activity;

import com.shandagames.gameplus.GamePlus;
import com.shandagames.gameplus.callback.ConfigurationCallback;
import com.shandagames.gameplus.callback.GetTicketCallback;
import com.shandagames.gameplus.callback.LoginCallback;
import com.shandagames.gameplus.callback.LogoutCallback;
import com.shandagames.gameplus.callback.PayCallback;
import com.shandagames.gameplus.log.LogDebugger;
import com.shandagames.gameplus.util.ToastUtil;
import com.quararex.ghome.sdk.common.Constants;
import com.quararex.ghome.sdk.common.IGHomeApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>Classname: GHome </p>
 * @Description: GHome  GHome底层sdk实现类，UI线程调用
 *
 */
public final class GHome implements IGHomeApi {
	
	/**渠道商编码*/
	private static final String CHANNEL_MARKET_CODE = "A1";
	/**是否初始化完毕*/	
	private static boolean initFlag = false;
	/**是否全屏*/	
	private static boolean isFullScreen = false;
	/**是否竖向*/
	private static boolean isPortrait = false;
	
	/**
	 * Lazily created shared instance; the flags below are static, so every instance sees the same
	 * state.
	 */
	private static GHome instance;
	
	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static GHome getInstance() {
		if (instance == null) {
			instance = new GHome();
		}
		return instance;
	}
	
	@Override
	public void setReleaseEnvironment(final boolean release) {	
		LogDebugger.println("GHome.setReleaseEnvironment() -> release="+release);			
		// Runs straight on the calling thread with no UI-thread hop, unlike the other GamePlus
		// calls here.
		GamePlus.setReleaseEnvironment(release);
		LogDebugger.println("GHome.setReleaseEnvironment() -> end");	
	}	

	@Override
	public void initialize(final Activity activity, final String gameId, final Callback callback) {
		LogDebugger.println("GHome.initialize() -> gameId="+gameId);
		
		//切换到UI线程执行
		activity.runOnUiThread(new Runnable(){
			public void run() {				
				//只做一次初始化
				if (initFlag) {
					// Once initialized, repeat calls report success at once without refetching
					// configuration, so the display flags keep their earlier values.
					doCallback(activity, callback, Constants.ERROR_CODE_SUCCESS, "", new HashMap<String,String>());
				} else{	
					try {
						/*设置gameplus 3.0中的sdk版本号*/
						GamePlus.setSdkVersion(Version.VERSION);
						/*初始化gameplus游戏配置*/
						GamePlus.my_initGame(activity, gameId);
						// The flags and initFlag change only inside this callback, so
						// initialization counts as done only once configuration arrives and
						// parses.
						GamePlus.my_getAppConfiguration(activity,CHANNEL_MARKET_CODE,new ConfigurationCallback(){
							public void callback(int code, String msg, String data) {
								try {
									LogDebugger.println("GHome.initialize() -> data="+data);
									// A null payload is thrown as a JSONException so it takes the
									// same failure path as malformed JSON.
									if (data == null) {
										throw new JSONException("no configuration data");
									}
									JSONObject mJson = new JSONObject(data);
									/*获取日志是否打开的标志*/
									int intLogEnable = mJson.optInt("log_enable", 0);
									/*获取登陆界面是否全屏的标志*/
									int intFullScreen = mJson.optInt("full_screen",0);
									// A missing orientation defaults to 1, so isPortrait ends up
									// false; for example {"orientation":2,"full_screen":1} gives
									// portrait and full screen, while {} gives neither and turns
									// logging off.
									int intOrient = mJson.optInt("orientation", 1);
									//1 横向 2竖向
									// Each successful configuration sets both display flags anew;
									// destroy leaves them until the next initialize.
									isFullScreen = (intFullScreen == 1);
									isPortrait = (intOrient == 2);
									
									// Logging is on only for exactly 1; any other value, or a
									// missing key, turns it off.
									if (intLogEnable == 1) {
										GamePlus.setLogEnabled(true);
									} else {
										GamePlus.setLogEnabled(false);
									}
									// Set before the success callback; on any failure it stays
									// false, so the next initialize tries again.
									initFlag = true;
									doCallback(activity, callback, Constants.ERROR_CODE_SUCCESS, "初始化完成", new HashMap<String,String>());
								} catch (JSONException e) {
									e.printStackTrace();
									// Shows a toast and reports ERROR_INIT_FAILED (-10) with the
									// message looked up in Constants, which is "初始化失败！".
									doToastAndCallback(activity, callback, Constants.ERROR_INIT_FAILED, Constants.getErrorMsg(Constants.ERROR_INIT_FAILED), new HashMap<String,String>());
								}
							}
						});
					} catch (Exception e) {
						// Handles exceptions thrown while starting the GamePlus calls; parse
						// failures in the callback are handled above.
						e.printStackTrace();
						doToastAndCallback(activity, callback, Constants.ERROR_INIT_FAILED, Constants.getErrorMsg(Constants.ERROR_INIT_FAILED), new HashMap<String,String>());
					}
				}					
			}
		});
	}
	
	@Override
	public void destroy(final Activity activity) {
		LogDebugger.println("GHome.destroy()");		
		//切换到UI线程执行
		activity.runOnUiThread(new Runnable(){
			public void run() {				
				// Only resets initFlag, so the next initialize fetches configuration again;
				// GamePlus itself is not called.
				initFlag = false;
				LogDebugger.println("GHome.destroy() -> end");		
			}
		});
	}

	@Override
	public void login(final Activity activity, final Callback callback) {
		LogDebugger.println("GHome.login()");		
		//切换到UI线程执行
		activity.runOnUiThread(new Runnable(){
			public void run() {				
				//是否全屏
				GamePlus.my_loginView(activity, new LoginCallback() {
					@Override
					public void callback(int code, String msg, Map<String, String> data) {
						doCallback(activity, callback, code, msg, data);
					}	
				}, isFullScreen, isPortrait);	
			}
		});
	}

	@Override
	public void loginArea(final Activity activity, final String areaId) {
		LogDebugger.println("GHome.loginArea()---> areaId="+areaId);	
		//切换到UI线程执行
		activity.runOnUiThread(new Runnable(){
			public void run() {				
				// No callback is taken, so the outcome of setting the area is not reported to the
				// caller.
				GamePlus.my_setGameArea(activity, areaId);	
				LogDebugger.println("GHome.loginArea() -> end");	
			}
		});
	}

	@Override
	public void logout(final Activity activity, final Callback callback) {
		LogDebugger.println("GHome.logout()");	
		//切换到UI线程执行
		activity.runOnUiThread(new Runnable(){
			public void run() {
				GamePlus.my_logout(activity, new LogoutCallback(){
					@Override
					public void callback(int code, String msg, Map<String,String> data) {							
						doCallback(activity, callback, code, msg, data);						
					}
				});
			}
		});
	}
	
	
	@Override
	public void pay(final Activity activity, final String orderId, final String areaId,
			final String productId, final String extend, final Callback callback) {
		LogDebugger.println("GHome.pay() ->orderId="+orderId+" areaId="+areaId+" productId="+productId+" extend="+extend);
		//切换到UI线程执行
		activity.runOnUiThread(new Runnable(){
			public void run() {
				// All arguments go to GamePlus as given; the code, message and data it returns are
				// relayed unchanged.
				GamePlus.my_payInGame(activity, orderId, areaId, productId, extend, new PayCallback(){
					@Override
					public void callback(int code, String msg, Map<String,String> data) {
						doCallback(activity, callback, code, msg, data);
					}
				});	
			}
		});
	}	

	/**
	 * pause, resume and showFloatIcon do nothing here.
	 */
	@Override
	public void pause(final Activity activity) {
	}

	@Override
	public void resume(final Activity activity) {
	}
	
	@Override
	public void showFloatIcon(final Activity activity, final boolean show, final int position) {
	}
		
	@Override
	public void getTicket(final Activity activity, final String appId, final String areaId, final Callback callback) {
		LogDebugger.println("GHome.getTicket() ->appId="+appId+" areaId="+areaId);		
    	//1.定义notify回调
        GetTicketCallback getTicketCallback = new GetTicketCallback(){
			@Override
			public void callback(int code, String msg, Map<String,String> data) {
				doCallback(activity, callback, code, msg, data);
			}
		}; 
		
		// With a null activity, GamePlus is called on the caller's thread, and doCallback will
		// then run the callback inline rather than posting it.
		if (activity != null) {
			//切换到UI线程执行
			activity.runOnUiThread(new Runnable(){
				public void run() {   	
			        GamePlus.my_getTicket(activity, appId, areaId, getTicketCallback);
				}
			});	
		} else {
	        //request ticket
	        GamePlus.my_getTicket(activity, appId, areaId, getTicketCallback);      
		}
	}
	
	@Override
	public void getAreaConfig(final Activity activity, final Callback callback) {
		LogDebugger.println("GHome.getAreaConfig()");
    	final ConfigurationCallback configurationCallback = new ConfigurationCallback(){
			@Override
			public void callback(int code, String msg, String data) {
		    	// Wraps the raw configuration string under the single key "data"; a null string is
		    	// stored as a null value.
		    	Map<String,String> map = new HashMap<String,String>();
		    	map.put("data", data);
				doCallback(activity, callback, code, msg, map);
			}
		};
		if (activity != null) {
			//切换到UI线程执行
			activity.runOnUiThread(new Runnable(){
				public void run() {			

					GamePlus.my_getAreaConfiguration(configurationCallback);
				}
			});	
		} else {
			GamePlus.my_getAreaConfiguration(configurationCallback);
		}
	}
	
	@Override
	public void getProductConfig(final Activity activity, final Callback callback) {
		LogDebugger.println("GHome.getProductConfig()");
    	// Same wrapping as getAreaConfig, for the product configuration string.
    	final ConfigurationCallback configurationCallback = new ConfigurationCallback(){
			@Override
			public void callback(int code, String msg, String data) {
		    	Map<String,String> map = new HashMap<String,String>();
		    	map.put("data", data);
				doCallback(activity, callback, code, msg, map);
			}			
		};
		if (activity != null) {
			//切换到UI线程执行
			activity.runOnUiThread(new Runnable(){
				public void run() {			

					GamePlus.my_getProductConfiguration(configurationCallback);
				}			
			});	
		} else {
			GamePlus.my_getProductConfiguration(configurationCallback);
		}
	}
	
    @Override
	public void doExtend(final Activity activity, final int command, final Map<String, String> params, final Callback callback) {   	
		LogDebugger.println("GHome.doExtend() ->command="+command+" params="+params);		
    	// Ignores command and params and reports success with an empty message and an empty map.
    	doCallback(activity, callback, Constants.ERROR_CODE_SUCCESS, "", new HashMap<String, String>());
	}
	
    
	/**
	 * The toast is shown on the current thread before the callback is posted, and only when an
	 * activity is present.
	 */
	private void doToastAndCallback(final Activity activity, final Callback callback, final int code, final String msg, final Map<String,String> data) {
		LogDebugger.println("GHome.doToastAndCallback() -> code="+code+" msg="+msg+" data="+data);		
		if (activity != null) {	
	    	ToastUtil.showMessage(activity, msg);
			//切换到UI线程执行
			activity.runOnUiThread(new Runnable(){
				public void run() {			
					if (callback != null)
		    			callback.callback(code, msg, data);
				}
			});	
		} else {
			if (callback != null)
    			callback.callback(code, msg, data);
		}
	}
	
	/**
	 * A null callback is dropped silently; with an activity the call is posted to its UI thread,
	 * otherwise it runs inline on the current thread.
	 */
	private void doCallback(final Activity activity, final Callback callback, final int code, final String msg, final Map<String,String> data) {
		LogDebugger.println("GHome.doCallback() -> code="+code+" msg="+msg+" data="+data);
		if (activity != null) {
			//切换到UI线程执行
			activity.runOnUiThread(new Runnable(){
				public void run() {			
					if (callback != null)
		    			callback.callback(code, msg, data);
				}
			});	
		} else {
			if (callback != null)
    			callback.callback(code, msg, data);
		}
	}
}
