/*
 * Defines the integer status codes passed to SDK callbacks and a table mapping each one to a
 * user-facing message, read through getErrorMsg. Success is 0 and the error codes are negative;
 * login cancel sits apart at -100. LOGOUT_SIG has no entry in the table.
 */
package com.quararex.ghome.sdk.common;

import android.util.SparseArray;

/**
 * 
 * <p>Classname: Constants </p>
 * @Description: Constants 常量集合类
 *
 */
public class Constants {
	public static final int ERROR_CODE_SUCCESS = 0;
	//登陆取消
	public static final int ERROR_CODE_LOGIN_CANCEL = -100;
	//网络超时
	public static final int ERROR_NETWORK_TIMEOUT = -1;
	//服务端错误
	public static final int ERROR_SERVER_RETURN = -2;
	//渠道方错误
	public static final int ERROR_CHANNEL_RETURN = -3;
	//支付失败
	public static final int ERROR_PAY_FAILED = -4;	
	//支付结果未知
	public static final int ERROR_PAY_RESULT_NOT_GET = -5;	
	//已支付，系统未发货
	public static final int ERROR_PAY_SUCCESS_NOT_SEND_GOODS = -6;
	//用户未登陆
	public static final int ERROR_USER_NOT_LOGIN = -7;
	//登陆失败
	public static final int ERROR_LOGIN_FAILED = -8;
	//支付取消
	public static final int ERROR_PAY_CANCEL = -9;
	//初始化失败
	public static final int ERROR_INIT_FAILED = -10;
	//初始化未完成
	public static final int ERROR_INIT_NOT_FINISHED = -11;
	//参数错误
	public static final int ERROR_PARAMS_ERROR = -12;	

	//退出登录标志
	public static final int LOGOUT_SIG = 1;
	
    /**
     * Starts with capacity 0 and grows as the static block adds its fourteen entries, one for each
     * status code above.
     */
    public static final SparseArray<String> MAP_ERROR_CODE = new SparseArray<String>(0);
    static {
    	MAP_ERROR_CODE.put(Constants.ERROR_CODE_SUCCESS, "操作成功。");	
    	MAP_ERROR_CODE.put(Constants.ERROR_CODE_LOGIN_CANCEL, "登录已取消。");
    	MAP_ERROR_CODE.put(Constants.ERROR_NETWORK_TIMEOUT, "网络超时，请稍候再试。");
    	MAP_ERROR_CODE.put(Constants.ERROR_SERVER_RETURN, "服务端错误。");
    	MAP_ERROR_CODE.put(Constants.ERROR_CHANNEL_RETURN, "渠道方错误。");
    	MAP_ERROR_CODE.put(Constants.ERROR_PAY_FAILED, "支付失败，请稍候再试。");
    	MAP_ERROR_CODE.put(Constants.ERROR_PAY_RESULT_NOT_GET, "支付暂未成功。");
    	MAP_ERROR_CODE.put(Constants.ERROR_PAY_SUCCESS_NOT_SEND_GOODS, "系统到账中，请稍后查询！");
    	MAP_ERROR_CODE.put(Constants.ERROR_USER_NOT_LOGIN, "请先登陆！");
    	MAP_ERROR_CODE.put(Constants.ERROR_LOGIN_FAILED, "登陆失败，请稍候再试！");
    	MAP_ERROR_CODE.put(Constants.ERROR_PAY_CANCEL, "用户取消支付！");
    	MAP_ERROR_CODE.put(Constants.ERROR_INIT_FAILED, "初始化失败！");
    	MAP_ERROR_CODE.put(Constants.ERROR_INIT_NOT_FINISHED, "初始化未完成！");
    	MAP_ERROR_CODE.put(Constants.ERROR_PARAMS_ERROR, "参数错误！");    	
    }

    public static String getErrorMsg(int errcode) {
    	// Codes without an entry fall back to "未知错误。"; for example getErrorMsg(-10) gives
    	// "初始化失败！", while getErrorMsg(1), which is LOGOUT_SIG, or -13 gives the fallback.
    	return MAP_ERROR_CODE.get(errcode, "未知错误。");
    }
}
