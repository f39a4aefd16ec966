package com.quararex.ghome.sdk;

/**
 * 
 * <p>Classname: Version </p>
 * @Description: Version 类
 *
 */
public class Version {
	/**
	 * SDK版本号
	 */
	public static final String VERSION = "3.0.0.0";
}
