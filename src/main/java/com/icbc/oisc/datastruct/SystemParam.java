/*
 * Names system parameters as big-type and small-type string keys and holds one parameter as big
 * type, small type and value. A big type constant names a group and a small type constant an entry
 * within it; callers fill the bean through its setters and read it back through the getters. The
 * value is kept non-null while both types stay null until set.
 */
package com.icbc.oisc.datastruct;

/**
 * 系统参数
 * 
 */
public class SystemParam {
	// 新闻快递及公告
	public static final String BIG_TYPE_NEWS_NOTICE = "News_Notice";
	public static final String SMALL_TYPE_NEWS_NOTICE_SWITCH = "News_Notice_Switch";

	// 客户经理参数
	public static final String BIG_TYPE_CUSTOMER_MANAGER_PARAM = "Customer_Manager_Param";
	public static final String SMALL_TYPE_CUSTOMER_MANAGER_SERVICE_SWITCH = "Customer_Manager_Service_Switch";

	// 客户端图标导航
	public static final String BIG_TYPE_CUSTOMER_PARAM = "Customer_Param";
	/**
	 * Both update-time entries belong to the Customer_Param group declared above them.
	 */
	public static final String SMALL_TYPE_CUSTOMER_PARAM_UPDATE_TIME = "Customer_Param_Update_time";
	public static final String SMALL_TYPE_CUSTOMER_PARAM_ICBC_MENU_UPDATE_TIME = "Customer_Param_Icbc_Menu_Update_time";

	// 下载联系人
	public static final String BIG_TYPE_CONTACT_FRIEND = "contact_friend";
	public static final String SMALL_TYPE_CONTACT_FRIEND_VERSION = "contact_friend_version";
	public static final String SMALL_TYPE_CONTACT_FRIEND_BLOCK_LIST_VERSION = "contact_friend_block_list_version";
	public static final String BIG_TYPE_SECRET_KEY = "BIG_TYPE_SECRET_KEY";

	public static final String SMALL_TYPE_SELF_I0022_DATE = "Small_Type_Self_I0022_Date";

	// 公共账号
	public static final String BIG_TYPE_PUBLIC_ACCOUNT = "big_type_public_account";
	// 最新推送变更合并数量
	public static final String SMALL_TYPE_PUBLIC_ACCOUNT_MESSAGE_VERSION = "small_type_public_account_message_version";
	// 大类合并数量
	public static final String SMALL_TYPE_PUBLIC_ACCOUNT_BIG_LIST="small_type_public_account_big_list";

	/*
	 * 校验传递过来的随机数是否正确 i0022
	 */
	public static final String SMALL_TYPE_ENC_RANDOM = "SMALL_TYPE_ENC_RANDOM";
	/*
	 * 校验传递过来的随机数是否正确的校验时间
	 */
	public static final String SMALL_TYPE_ENC_RANDOM_TIME = "SMALL_TYPE_ENC_RANDOM_TIME";

	/**
	 * 呼叫转接的参数拉取的时间戳
	 * */
	public static final String SMALL_TYPE_FORWARD_CONFIG_UPDATETIME = "Forward_Config_UpdateTime";
	/**
	 * Group for the Forward_Config_UpdateTime entry declared just before it.
	 */
	public static final String BIG_TYPE_FORWARD_CONFIG = "Forward_Config";

	/**
	 * 记录好友列表是否已经下载的标志
	 * */
	public static final String SMALL_TYPE_FRIEND_LIST_DOWNLOADED = "FRIEND_LIST_DOWNLOADED";

	/*
	 * 是否使用旧的初始化逻辑的标志
	 */
	public static final String SMALL_TYPE_IS_OLD_INIT_TYPE = "SMALL_TYPE_IS_OLD_INIT_TYPE";

	/**
	 * I0052拉取结果的标志
	 * */
	public static final String SMALL_TYPE_DO_I0052_SUCCESS_FLAG = "DO_I0052_SUCCESS_FLAG";

	/**
	 * Big type names the group and small type the entry within it; both are null until set.
	 */
	private String PARAM_BIG_TYPE;
	private String PARAM_SMALL_TYPE;
	/**
	 * Starts as "" and setParamValue turns null into "", so getParamValue never returns null.
	 */
	private String PARAM_VALUE = "";

	public SystemParam() {
	}

	public String getParamBigType() {
		return PARAM_BIG_TYPE;
	}

	public void setParamBigType(String paramBigType) {
		this.PARAM_BIG_TYPE = paramBigType;
	}

	public String getParamSmallType() {
		return PARAM_SMALL_TYPE;
	}

	public void setParamSmallType(String paramSmallType) {
		this.PARAM_SMALL_TYPE = paramSmallType;
	}

	public String getParamValue() {
		return PARAM_VALUE;
	}

	public void setParamValue(String paramValue) {
		if (paramValue == null) {
			this.PARAM_VALUE = "";
			return;
		}
		this.PARAM_VALUE = paramValue;
	}

	/**
	 * 起止时间参数
	 */
	public static final String MANAGERTIME_BIGTYPE = "MANAGEPARAM";
	/**
	 * Three start and end times share the MANAGEPARAM group, numbered alike: STARTTIME_01 goes
	 * with ENDTIME_01.
	 */
	public static final String MANAGERTIME_SMALLTYPE_START1 = "STARTTIME_01";
	public static final String MANAGERTIME_SMALLTYPE_START2 = "STARTTIME_02";
	public static final String MANAGERTIME_SMALLTYPE_START3 = "STARTTIME_03";
	public static final String MANAGERTIME_SMALLTYPE_END1 = "ENDTIME_01";
	public static final String MANAGERTIME_SMALLTYPE_END2 = "ENDTIME_02";
	public static final String MANAGERTIME_SMALLTYPE_END3 = "ENDTIME_03";
}
