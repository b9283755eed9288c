/*
 * Column names and create statement for contact_user_card, one row per user id holding profile
 * fields, bank customer data, manager flags and chat switches.
 */
package com.icbc.oisc.imlite.database;

public class Contact_UserCard_Constant {
    /** UserCard表 start **/
    public static final String TABLE_CONTACT_USER_CARD = "contact_user_card";
    /**
     * Declared INTEGER PRIMARY KEY in the create statement, so each user id has at most one card
     * row.
     */
    public static final String USER_CARD_USER_ID = "user_id";
    public static final String USER_CARD_ICBC_USER_ID = "ICBC_user_id";
    public static final String USER_CARD_NICK_NAME = "nick_name";
    public static final String USER_CARD_MGR_NICK_NAME = "mgr_nick_name";
    /**
     * user_type through manager_role are declared TEXT, not INTEGER, in the create statement.
     */
    public static final String USER_CARD_USER_TYPE="user_type";
    public static final String USER_CARD_CUSTOMER_TYPE="customer_type";
    public static final String USER_CARD_IS_WITHE_LIST  = "is_white_list";  //客户白名单标志
    public static final String USER_CARD_MANAGER_ROLE="manager_role";   //客户经理类型
    public static final String USER_CARD_MANAGER_TYPE="manager_type";   //客户经理分类

    /**
     * The mobile number is kept twice: mobile_no as an INTEGER and mobile_no_str below as TEXT.
     */
    public static final String USER_CARD_MOBILE_NO = "mobile_no";
    public static final String USER_CARD_MOBILE_NO_STR="mobile_no_str";
    public static final String USER_CARD_AGE = "age";
    public static final String USER_CARD_SEX = "sex";
    /**
     * birthday is declared INT64, while icbc_birthday further down is TEXT.
     */
    public static final String USER_CARD_BIRTHDAY = "birthday";
    public static final String USER_CARD_CONSTELLATION = "constellation";
    public static final String USER_CARD_PROVINCE = "province";
    public static final String USER_CARD_CITY = "city";
    public static final String USER_CARD_PERSONAL_SIGN = "personal_sign";
    public static final String USER_CARD_PORTRAIT_ID = "portrait_id";
    /**
     * Both versions are INTEGER columns.
     */
    public static final String USER_CARD_CARD_VERSION = "card_version";
    public static final String USER_CARD_PORTRAIT_VERSION = "portrait_version";
    public static final String USER_CARD_IS_ICBC_CUSTOMER = "is_icbc_customer";
    //客户名片信息
    public static final String USER_CARD_REAL_NAME = "icbc_real_name";  //实名
    public static final String USER_CARD_USER_NAME = "icbc_user_name";  //用户名
    /**
     * Declared INTEGER, unlike mobile_no_str.
     */
    public static final String USER_CARD_ICBC_MOBILE_NO = "icbc_mobile_no"; //银行预留号码
    public static final String USER_CARD_ICBC_AREA_CODE = "icbc_area_code"; //区域码
    public static final String USER_CARD_ICBC_BIRTHDAY = "icbc_birthday";   //出生日期
    public static final String USER_CARD_ICBC_STAR_LEVEL="icbc_star_level"; //星级
    public static final String USER_CARD_ICBC_CIS_NO="icbc_cis_no"; //CIS
    public static final String USER_CARD_ICBC_CERT_TYPE="icbc_cert_type"; //证件类型
    public static final String USER_CARD_ICBC_CERT_NO="icbc_cert_no";   //证件号码
    public static final String USER_CARD_ICBC_CREDIT_VIP="icbc_credit_vip"; //贵宾白金标志
    public static final String USER_CARD_ICBC_ADDRESS="icbc_address";  //地址
    public static final String USER_CARD_CUSTOMER_MANAGER_ORG_NAME="icbc_customer_manager_orgName";   //客户经理部门名称
    public static final String USER_CARD_CUSTOMER_USER_ORG_NAME="icbc_customer_user_orgName"; //客户部门名称
    public static final String USER_CARD_CUSTOMER_MANAGER_OFFICE_PHONE="icbc_customer_manager_OfficePhone"; //客户经理办公电话
    public static final String USER_CARD_ICBC_PRIVATE_BANK_ID="icbc_private_bank_Id";  //零售分圈键
    public static final String USER_CARD_ICBC_SEX="icbc_sex";    //性别
    /**
     * This flag and the two below are stored as TEXT.
     */
    public static final String USER_CARD_ICBC_IS_PRIVATE="icbc_IsPrivate";   //私行标记
    public static final String USER_CARD_ICBC_IS_FINANCE_CUST="is_personal_finance_cust";  //个金标记
    public static final String USER_CARD_ICBC_IS_CREDIT__CARD_CUST="is_credit_card_cust";  //信用卡标记

    /**
     * Column names from here to autoAnswerContent are CamelCase rather than snake_case, and all
     * are declared TEXT; queries must use them exactly as written here.
     */
    public static final String USER_CARD_ICBC_IS_PRIVATE_MGR="IsPrivateMgr";   //私人银行理财经理标志
    public static final String USER_CARD_ICBC_IS_PERSONAL_MGR="IsPersonalMgr";  //个金理财经理标志
    public static final String USER_CARD_ICBC_IS_CREDIT_VIP_MGR="IsCreditVipMgr";   //信用卡VIP经理标志
    public static final String USER_CARD_ICBC_ADD_FRIEND_SWITCH="AddFriendSwitch";  //加好友开关
    public static final String USER_CARD_ICBC_SOCIAL_CHAT_SWITCH="SocialChatSwitch";    //社交聊天开关
    public static final String USER_CARD_ICBC_CREAT_GROUP_SWITCH="CreatGroupSwitch";    //创建群聊
    public static final String USER_CARD_ICBC_MANAGER_AISERVICE_SWITCH="CmAiServiceSwitch"; //客户经理智能服务开关

    public static final String USER_CARD_ICBC_MANAGER_AUTO_ANSWER_SWITCH="autoAnswerSwitch"; //智能应答开关
    public static final String USER_CARD_ICBC_MANAGER_AUTO_ANSWER_CONTENT="autoAnswerContent"; //智能应答内容

    //客户与员工之间的关系
    public static final String USER_CARD_MANAGER_FLAG  = "manager_flag";  //客户与员工之间的关系

    /**
     * Employee and manager ids are stored as TEXT, followed by manager_flag as the last column.
     */
    public static final String USER_CARD_EMPLOYEEICBCUSERID = "employee_icbc_userid";
    public static final String USER_CARD_MANAGERICBCUSERID = "manager_icbc_userid";

    /**
     * manager_type is declared before manager_role, unlike the constant order; this only matters
     * for positional access. manager_flag is last and has no trailing comma, so a column appended
     * after it needs a comma added to the previous fragment. IF NOT EXISTS leaves an existing
     * table unchanged.
     */
    public static final String TBL_CONTACT_USER_CARD_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACT_USER_CARD
            + " ("
            + USER_CARD_USER_ID + " INTEGER PRIMARY KEY,"
            + USER_CARD_ICBC_USER_ID + " TEXT,"
            + USER_CARD_NICK_NAME + " TEXT,"
            + USER_CARD_MGR_NICK_NAME+ " TEXT,"
            + USER_CARD_USER_TYPE + " TEXT,"
            + USER_CARD_CUSTOMER_TYPE + " TEXT,"
            + USER_CARD_IS_WITHE_LIST + " TEXT,"
            + USER_CARD_MANAGER_TYPE + " TEXT, "
            + USER_CARD_MANAGER_ROLE + " TEXT, "
            + USER_CARD_MOBILE_NO + " INTEGER,"
            + USER_CARD_MOBILE_NO_STR + " TEXT, "
            + USER_CARD_AGE + " INTEGER,"
            + USER_CARD_SEX + " INTEGER,"
            + USER_CARD_BIRTHDAY + " INT64,"
            + USER_CARD_CONSTELLATION + " TEXT,"
            + USER_CARD_PROVINCE+ " TEXT,"
            + USER_CARD_CITY + " TEXT, "
            + USER_CARD_PERSONAL_SIGN + " TEXT,"
            + USER_CARD_PORTRAIT_ID + " TEXT,"
            + USER_CARD_CARD_VERSION + " INTEGER,"
            + USER_CARD_PORTRAIT_VERSION+ " INTEGER,"
            + USER_CARD_IS_ICBC_CUSTOMER + " INTEGER,"
            + USER_CARD_REAL_NAME + " TEXT,"
            + USER_CARD_USER_NAME + " TEXT,"
            + USER_CARD_ICBC_MOBILE_NO + " INTEGER, "
            + USER_CARD_ICBC_AREA_CODE + " TEXT,"
            + USER_CARD_ICBC_BIRTHDAY + " TEXT,"
            + USER_CARD_ICBC_STAR_LEVEL + " INTEGER,"
            + USER_CARD_ICBC_CIS_NO + " TEXT,"
            + USER_CARD_ICBC_CERT_TYPE + " INTEGER, "
            + USER_CARD_ICBC_CERT_NO + " TEXT,"
            + USER_CARD_ICBC_CREDIT_VIP + " INTEGER,"
            + USER_CARD_ICBC_ADDRESS + " TEXT,"
            + USER_CARD_CUSTOMER_MANAGER_ORG_NAME + " TEXT,"
            + USER_CARD_CUSTOMER_USER_ORG_NAME + " TEXT,"
            + USER_CARD_CUSTOMER_MANAGER_OFFICE_PHONE + " TEXT," 
            + USER_CARD_ICBC_PRIVATE_BANK_ID + " TEXT,"
            + USER_CARD_ICBC_SEX + " TEXT," 
            + USER_CARD_ICBC_IS_PRIVATE + " TEXT," 
            + USER_CARD_ICBC_IS_FINANCE_CUST+ " TEXT," 
            + USER_CARD_ICBC_IS_CREDIT__CARD_CUST+ " TEXT," 
            + USER_CARD_ICBC_IS_PRIVATE_MGR+ " TEXT," 
            + USER_CARD_ICBC_IS_PERSONAL_MGR+ " TEXT," 
            + USER_CARD_ICBC_IS_CREDIT_VIP_MGR+ " TEXT," 
            + USER_CARD_ICBC_ADD_FRIEND_SWITCH+ " TEXT," 
            + USER_CARD_ICBC_SOCIAL_CHAT_SWITCH+ " TEXT," 
            + USER_CARD_ICBC_CREAT_GROUP_SWITCH+ " TEXT," 
            + USER_CARD_ICBC_MANAGER_AISERVICE_SWITCH+ " TEXT," 
            + USER_CARD_ICBC_MANAGER_AUTO_ANSWER_SWITCH+ " TEXT," 
            + USER_CARD_ICBC_MANAGER_AUTO_ANSWER_CONTENT + " TEXT,"

            + USER_CARD_EMPLOYEEICBCUSERID + " TEXT,"
            + USER_CARD_MANAGERICBCUSERID + " TEXT,"
            + USER_CARD_MANAGER_FLAG + " TEXT"

            + ");";
    /** UserCard表 end **/
}
