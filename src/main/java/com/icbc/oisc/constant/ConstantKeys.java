/*
 * Collects the string names used as SharedPreferences keys and as action strings passed between
 * screens, plus small integer codes for message copy type, transaction type and push type. The
 * string values, not the constant names, are what gets stored. Changing a value therefore strands
 * any data saved under the old string, and two constants with equal values would read and write
 * the same entry.
 */
package com.icbc.oisc.constant;

/**
 * 关键常量字符串
 * 	SharedPreferences的key值/UI交互过程的key值/等
 */
public class ConstantKeys {
	
	// 发送信息、接收短信模式中，保存起始时间中使用的起始USERID的名称

	public static final String BEGIN_USERID = "beginuserid_name";
	/**
	 * This pairs with BEGIN_USERID; the two values differ only in their first word, so they never
	 * collide.
	 */
	public static final String FINISH_USERID = "finishuserid_name";


	// 拉黑名单的标记
	public static final String USER_BLACK_CONTACT_VERSION = "black_contact_verson";

	// 拉联系人列表的标志
	public static final String USER_CONTACT_VERSION = "contact_version";

	// 语音提示
	public static final String USER_SETTINGS_VOICE_REMIND = "voice_remind";
	// 震动提示
	public static final String USER_SETTINGS_SHAKE_REMIND = "shake_remind";
	// 是否允许免打扰模式
	public static final String USER_SETTINGS_IS_DISTURB_ENABLE = "is_disturb_enable";
	// 请勿打扰起始时间
	public static final String USER_SETTINGS_DISTURB_FROM = "disturb_from";
	// 请勿打扰持续时间
	public static final String USER_SETTINGS_DISTURB_DURATION = "disturb_to";

	// 管家信息缓存
	public static final String MANAGE_INFO = "manager_info";
	/**
	 * This is an action name rather than a stored key, kept next to MANAGE_INFO because both
	 * concern the cached manager information.
	 */
	public static final String SEND_MANAGER_INFO_ACTION = "send_manager_info_action";

	// 字体大小
	// 用户设置
	public static final String SYSTEM_SETTINGS_FONTSIZE = "im_fontsize_setting";
	// 系统设置
	public static final String SYSTEM_SETTING_FONTSIZE = "im_system_fontsize_setting";
	// 用户帐号
	public static final String ACCOUNT_USER_ID = "ACCOUNT_USER_ID";

	/**
	 * 用户引导显示标志
	 */
	public static final String USER_GUIDE_DIPLAY_FLAG = "user_guide_diplay_flag";

	/**
	 * Keys for the previously used channel and address, so a later run can compare them with the
	 * current values.
	 */
	public static final String PERSONAL_INFO_OLDCHANNEL = "old_channel";
	public static final String PERSONAL_INFO_OLDURL = "old_url";

    /**
     * 系统策略缓存
     */
    // 帐号token
    public static final String SYSTEM_SETTINGS_ACCOUNT_TOCKEN = "account_tocken";
    // 系统域名
    public static final String SYSTEM_SETTING_ACCOUNT_DOMAIN = "account_domain";
    // 系统http地址
    public static final String SYSTEM_SETTING_SNS_LINK = "account_snslink";
    // 系统登陆失效时间
    public static final String SYSTEM_SETTINGS_ACCOUNT_LOGON_EXPIRE = "account_logon_expire";
    // 系统凭证失效时间
    public static final String SYSTEM_SETTINGS_ACCOUNT_CREDENTIAL_EXPIRE = "account_credential_expire";
    // 系统工行ID
    public static final String SYSTEM_SETTINGS_ACCOUNT_ICBCUSERID = "account_icbcuserid";
    // 系统帐号id
    public static final String SYSTEM_SETTINGS_ACCOUNT_ID_KEY = "account_id";
    // 系统密码
    public static final String SYSTEM_SETTINGS_ACCOUNT_PASSWORD = "account_password";
    // 系统待定姓名
    public static final String SYSTEM_SETTINGS_ACCOUNT_PENDING_NAME = "account_pending_name";
    //系统更新版本序号
    public static final String SYSTEM_SETTING_UPDATE_VERSION_INDEX = "system_update_index";
    /**
     * The SP_KEY_ group uses values equal to their constant names, unlike the lower-case values
     * above.
     */
    public static final String SP_KEY_CISNO = "SP_KEY_CISNO";
    //登陆密码
    public static final String SP_KEY_CMP_PWD = "SP_KEY_CMP_PWD";

    /**
     * The value equals the constant name; it must stay distinct from the other SP_KEY_ entries
     * sharing that prefix.
     */
    public static final String SP_KEY_OISC = "SP_KEY_OISC";
    // 是否显示密文(isHide:是否隐藏)
    public static final String SP_KEY_IS_MONEY_HIDE = "SP_KEY_IS_MONEY_HIDE";

    // 退出状态
    public static final String SYSTEM_SETTING_EXIT_STATE = "system_exit_state";

    // 登录频率相关
    public static final String IS_LOGON_ON_LAST_TIME_FREQ = "logonOnLastTimeFreq";
    /**
     * The three logon-frequency values share the prefix "logonOn" and differ only in their suffix.
     */
    public static final String IS_LOGON_ON_FREQ = "logonOnFreq";
    public static final String IS_LOGON_ON_TIME_LIST = "logonOnTimeList";

    /**
     * From here to the navigation port keys, each value is a lower-case form of the constant name.
     * The "system_nav_" and "system_new_nav_" host keys are separate entries.
     */
    public static final String SYSTEM_SETTINGS_ACCOUNT_ICBCLOGON_CISNO = "account_icbc_logon_cisno";
    public static final String SYSTEM_SETTINGS_ACCOUNT_ICBCLOGON_USERTYPE = "account_icbc_logon_usertype";
    public static final String SYSTEM_SETTINGS_ACCOUNT_ICBCLOGON_USERNAME = "account_icbc_logon_username";
    public static final String SYSTEM_SETTINGS_ACCOUNT_MOBILE_NUMBER = "account_mobile_number";
    public static final String SYSTEM_SETTINGS_ACCOUNT_EMAIL = "account_email";
    public static final String SYSTEM_SETTINGS_CFS_HOST = "system_cfs_host";
    public static final String SYSTEM_SETTINGS_CFS_PORT = "system_cfs_port";
    public static final String SYSTEM_SETTINGS_NAV_HOST = "system_nav_host";
    public static final String SYSTEM_SETTINGS_NEW_NAV_HOST = "system_new_nav_host";
    public static final String SYSTEM_SETTINGS_NAV_PORT = "system_nav_port";
    public static final String SYSTEM_SETTINGS_NAV_BACKUP_PORT = "system_nav_backup_port";


    //当前用户id
    public static final String SYSTEM_SETTING_CURRENT_ACCOUNT_ID = "system_current_userid";

    //导航获取时间
    public static final String SYSTEM_SETTINGS_NAV_GET_TIME = "system_nav_get_time";

    // 上次发送短信时间
    public static final String SYSTEM_SETTING_LASTSENDSMSRDTIME = "LAST_SEND_RD_TIME";

    // 上一版本的用户信息
    public static final String LAST_VERSIOIN_USER_NAME = "USER_NAME";
    /**
     * Each previous-version key is the upper-case field name; LAST_VERSIOIN_USER_NAME above uses
     * "USER_NAME".
     */
    public static final String LAST_VERSIOIN_USER_NICKNAME = "USER_NICKNAME";
    public static final String LAST_VERSIOIN_USER_PASSWORD = "USER_PASSWORD";
    public static final String LAST_VERSIOIN_USER_EMAIL = "USER_EMAIL";
    public static final String LAST_VERSIOIN_USER_PHONE = "USER_PHONE";
    public static final String LAST_VERSIOIN_PENDING_NAME = "PENDING_NAME";
    public static final String LAST_VERSIOIN_USER_UERID = "USER_UERID";
    public static final String LAST_VERSIOIN_USER_TOKEN = "USER_TOKEN";

    //更新地址
    public static final String SYSTEM_SETTING_UPDATE_URL = "system_update_url";

    /**
     * This is a separate key from the vendor-specific token keys below.
     */
    public static final String ABOUT_PUSH_TOKEN = "about_push_token";

    // 推送token
    //华为
    public static final String HUAWEI_BADGE = "huawei_badge";
    /**
     * Each push vendor has a token key and a token-name key; the two values differ only by the
     * "_name" suffix.
     */
    public static final String HUAWEI_TOKEN = "huawei_token";
    public static final String HUAWEI_TOKEN_NAME = "huawei_token_name";
    //小米
    public static final String MI_TOKEN = "mi_token";
    /**
     * This follows the same token and token-name pairing as the keys above.
     */
    public static final String MI_TOKEN_NAME = "mi_token_name";
    //谷歌
    public static final String GOOGLE_TOKEN = "google_token";
    //OPPO
    public static final String OPPO_TOKEN = "oppo_token";
    /**
     * This follows the same token and token-name pairing.
     */
    public static final String OPPO_TOKEN_NAME = "oppo_token_name";
    //VIVO
    public static final String VIVO_TOKEN = "vivo_token";
    /**
     * This follows the same token and token-name pairing.
     */
    public static final String VIVO_TOKEN_NAME = "vivo_token_name";
    //荣耀
    public static final String HONOR_TOKEN = "honor_token";
    /**
     * This follows the same token and token-name pairing; the Google key above has no name
     * counterpart.
     */
    public static final String HONOR_TOKEN_NAME = "honor_token_name";

    // 逐条查看免打扰模式下消息的免打扰接收设置
    public static final String SP_KEY_SHOW_RECEIVED_ICBC_HEADLINE_NEWS_MESSAGE = "SP_KEY_SHOW_RECEIVED_ICBC_HEADLINE_NEWS_MESSAGE";
    /**
     * Each per-category switch stores its value under a key equal to its constant name.
     */
    public static final String SP_KEY_SHOW_RECEIVED_SPECIAL_OFFER_MESSAGE = "SP_KEY_SHOW_RECEIVED_SPECIAL_OFFER_MESSAGE";
    public static final String SP_KEY_SHOW_RECEIVED_SCHEDULE_MESSAGE = "SP_KEY_SHOW_RECEIVED_SCHEDULE_MESSAGE";

    /**
     * This action string equals its constant name, so receivers must match this exact text.
     */
    public static final String ACTION_MAIN_PAGE_MESSAGE_LIST_CHANGED = "ACTION_MAIN_PAGE_MESSAGE_LIST_CHANGED";

    /**
     * 金额设置为隐藏状态时，金额身份证等信息均以 * 形式显示
     */
    public static final String ACTION_MAIN_PAGE_IS_MONEY_SHOWN_CHANGED = "ACTION_MAIN_PAGE_IS_MONEY_SHOWN_CHANGED";

    /**
     * This action string also equals its constant name.
     */
    public static final String ACTION_ITEM_REMOVED = "ACTION_ITEM_REMOVED";


    /**
     * The copy-type codes run 0 to 3 with no gaps, and 0 is the plain, uncopied case.
     */
    public static final int MESSAGE_COPY_TYPE_NORMAL = 0;
    public static final int MESSAGE_COPY_TYPE_FROM_COPY = 1;
    public static final int MESSAGE_COPY_TYPE_TO_COPY = 2;
    public static final int MESSAGE_COPY_TYPE_SMART_SERVICE = 3;


    /**
     *      交易类型信息
     */
    //收入
    public static final int TRANSACTION_TYPE_INCOME = 1;
    //支出
    public static final int TRANSACTION_TYPE_OUTCOME = 2;
    //行内转账以及其他转账
    public static final int TRANSACTION_TYPE_INTRA_BANK_CARD_TRANSFER = 3;
    //未识别
    public static final int TRANSACTION_TYPE_UNKNOWN = 0;

    /**
     * push消息类型
     */
    public static final int PUSH_TYPE_NOTHING = 0;
    /**
     * Together with PUSH_TYPE_NOTHING = 0, the push codes run 0 to 2.
     */
    public static final int PUSH_TYPE_NORMAL = 1;
    public static final int PUSH_TYPE_MARKETING=2;

}
