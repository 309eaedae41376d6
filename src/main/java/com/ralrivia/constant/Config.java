/*
 * Holds app-wide settings as static fields: fixed codes for the HTTP methods and a server URL,
 * plus mutable values such as version, device id, user id and token.
 */
package com.ralrivia.constant;

public class Config {
	public static final String SERVER_URL = "http://203.0.113.10:7778/";
	/** 服务器连接Method参数 **/
	/** HTTP的POST方法 **/
	public static final int Method_POST = 0x0000;
	/** HTTP的PUT方法（一般用在服务器中用作更新操作） **/
	public static final int Method_PUT = 0x0001;
	/** HTTP的GET方法（一般用在服务器中用作查询操作） **/
	public static final int Method_GET = 0x0002;

	//获取应用版本号
	public static String VERSION = "1.0.0";
	public static String sysPathName="syl";
	//获取硬件信息
	public static String IMEI = "";
	/**
	 * These non-final statics are shared across the whole process and start with the defaults
	 * shown here.
	 */
	public static String uId = "01";
	public static String token = "";
	// 当前服务器时间
	public static long serverTime = 0;
	// 当前服务器时间
	public static String dateTime = "";
	//聊天室id
	public static String chatId="";
}
