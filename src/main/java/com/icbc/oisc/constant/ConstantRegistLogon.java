/*
 * Holds fixed values needed for registration and logon: a server address, the environment key, the
 * message-format version and the client version built from it, toggles, a default domain and an
 * SNS link template. env_key and channel are mutable statics shared by all code.
 */
package com.icbc.oisc.constant;

/**
 * 注册和登录时必须的参数
 */
public class ConstantRegistLogon {

	public static final String CMP_ADDR = "203.0.113.39";// cmp IP

	// 注册服务器接入环境：正式环境
	public static final int ENV_OFFICIAL = 1;
	/**
	 * This is class-wide: every new ConstantRegistLogon(x) overwrites it for all readers. The
	 * default of 1 equals ENV_OFFICIAL.
	 */
	public static int env_key = 1;

	// 消息格式版本
	public static final String VERSION_DATE_CODE = "OISC_Android_1.3";

	// client version
	public static final String clientVersion = "android_" + VERSION_DATE_CODE;

	public static final boolean TOGGLE_SEND_CRASH_LOG = true;

	// cincleint 打印log开关
	public static final boolean TOGGLE_CINCLIENT_TRACER = false;

    /**
     * It starts empty and is a plain static, so whichever code sets it last determines the value
     * everywhere.
     */
    public static String channel="";

	public final static long oemTag = 0;

	public final static long newability = 0;

	public static final String DEFAULT_DOMAIN = "fetion.com.cn";

	/**
	 * 注册时SNS链接对应的资源
	 */
	public final static String DEFAULT_SNS_LINK = "http://f.10086.cn/tongchuang/ssic_login.action?c={@c}&userId={@f}";

	// 版本更新标识
	public final static int TZ_UPDATE_VERSION_NO = 0;

	public ConstantRegistLogon(int env_key) {
		ConstantRegistLogon.env_key = env_key;
	}

}
