package com.quararex.ghome.sdk.common;

import android.app.Activity;

import java.util.Map;

/**
 * 
 * <p>Classname: IGHomeApi </p>
 * @Description: IGHomeApi GHome接口定义
 *
 */
public interface IGHomeApi {
	
	/**
	 * 
	 * <p>Classname: Callback </p>
	 * @Description: SDK回调类
	 *
	 */
	public interface Callback {
		/**
		 * 
		 * @Description: RETURNTYPE callback
		 * @param @param code 状态码
		 * @param @param msg 附加消息
		 * @param @param data 附加数据
		 * @return void
		 */
		public void callback(int code, String msg, Map<String,String> data);
	}

	
	/**
	 * 
	 * <p>Classname: FloatIconPosition </p>
	 * @Description: 浮窗图标显示位置
	 *
	 */
	public class FloatIconPosition {
		/**
		 * Values run 0 to 7 for the iconPosition argument of showFloatIcon; GHome ignores the
		 * argument and shows nothing.
		 */
		public static final int LeftTop = 0;
		public static final int LeftMiddle = 1;
		public static final int LeftBottom = 2;	
		public static final int RightTop = 3;
		public static final int RightMiddle = 4;
		public static final int RightBottom = 5;
		public static final int MiddleTop = 6;
		public static final int MiddleBottom = 7;
	}
	
	//DUOWAN CMD_OPEN_USER_CENTER
	public static final int EXTEND_COMMAND_DUOWAN_OPEN_USER_CENTER = 1001;
	//DUOWAN CMD_OPEN_BBS
	public static final int EXTEND_COMMAND_DUOWAN_OPEN_BBS = 1002;
	//UC 上报扩展数据
	public static final int EXTEND_COMMAND_UC_SUBMIT_EXTEND_DATA = 1003;
	//91 PAUSE_PAGE
	public static final int EXTEND_COMMAND_91_PAUSE_PAGE = 1004;
	//91 EXIT_PAGE
	public static final int EXTEND_COMMAND_91_EXIT_PAGE = 1005;
	
	/**
	 * 
	 * @Title: setReleaseEnvironment 
	 * @Description: 是否为正式环境
	 * @param @param release true为正式，false为测试
	 * @return void
	 */
	public void setReleaseEnvironment(final boolean release);
	
	/**
	 * 
	 * @Description: RETURNTYPE initialize
	 * @param @param activity 调用上下文
	 * @param @param gameId 游戏id
	 * @param @param callback 回调，状态码见Constants
	 * @return void
	 */
	public void initialize(final Activity activity, final String gameId, final Callback callback);
	
	/**
	 * 
	 * @Description: 销毁，重置初始化状态
	 * @param @param activity 
	 * @return void
	 */
	public void destroy(final Activity activity);
	
	/**
	 * 
	 * @Description: RETURNTYPE login
	 * @param @param activity 调用上下文
	 * @param @param callback 登录结果回调
	 * @return void
	 */
	public void login(final Activity activity, final Callback callback);
		
	/**
	 * 
	 * @Description: RETURNTYPE loginArea
	 * @param @param activity 调用上下文
	 * @param @param areaId 大区ID
	 * @return void
	 */
	public void loginArea(final Activity activity, final String areaId);
	
	/**
	 * 
	 * @Description: RETURNTYPE logout
	 * @param @param activity 调用上下文
	 * @param @param callback 回调，状态码见Constants
	 * @return void
	 */
	public void logout(final Activity activity, final Callback callback);
	
	/**
	 * 
	 * @Description: RETURNTYPE pay
	 * @param @param activity 调用上下文
	 * @param @param orderId 订单号
	 * @param @param areaId 大区Id
	 * @param @param productId 计费点
	 * @param @param extend 游戏扩展数据
	 * @param @param callback 支付结果回调
	 * @return void
	 */
	public void pay(final Activity activity, final String orderId, final String areaId, final String productId, final String extend, final IGHomeApi.Callback callback);
	
	/**
	 * 
	 * @Description: RETURNTYPE pause
	 * @param @param activity 调用上下文
	 * @return void
	 */
	public void pause(final Activity activity);
	
	/**
	 * 
	 * @Description: RETURNTYPE resume
	 * @param @param activity 调用上下文
	 * @return void
	 */
	public void resume(final Activity activity);
	
	/**
	 * 
	 * @Description: RETURNTYPE showFloatIcon
	 * @param @param activity 调用上下文
	 * @param @param isShow 浮窗图标是否可显示
	 * @param @param iconPosition 浮窗图标显示位置
	 * @return void
	 */
	public void showFloatIcon(final Activity activity, final boolean isShow, final int iconPosition);
	
	/**
	 * 
	 * @Description: RETURNTYPE getTicket
	 * @param @param activity 调用上下文
	 * @param @param appId 游戏id
	 * @param @param areaId 游戏区id
	 * @param @param callback 回调，状态码见Constants
	 * @return void
	 */
	public void getTicket(final Activity activity, final String appId, final String areaId, final IGHomeApi.Callback callback);
	
	/**
	 * 
	 * @Description: RETURNTYPE getAreaConfig
	 * @param @param activity 调用上下文
	 * @param @param callback 回调，状态码见Constants
	 * @return void
	 */
	public void getAreaConfig(final Activity activity, final IGHomeApi.Callback callback);
	
	/**
	 * 
	 * @Description: RETURNTYPE getProductConfig
	 * @param @param activity 调用上下文
	 * @param @param callback 回调，状态码见Constants
	 * @return void
	 */
	public void getProductConfig(final Activity activity, final IGHomeApi.Callback callback);
	
	/**
	 * 
	 * @Description: 扩展接口
	 * @param @param activity 调用上下文
	 * @param @param command 扩展命令
	 * @param @param params 扩展参数
	 * @param @param callback 回调，状态码见Constants
	 * @return void
	 */
	public void doExtend(final Activity activity, final int command, final Map<String,String> params, final IGHomeApi.Callback callback);

}
