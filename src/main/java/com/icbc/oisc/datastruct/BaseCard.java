/*
 * Base type for a user's profile card, holding identity, nickname, contact, demographic,
 * bank-customer, manager-role and feature-switch fields behind getters and setters. Most String
 * fields start as "", so their getters return non-null until a setter passes null. A few getters
 * add their own null or "0" handling, and getIcbc_IsPrivate derives its answer from the
 * private-bank ID. getMgrOrNickName is the only method that reaches outside the object: it asks
 * the application's contact manager whether user_id is one of the current user's managers. The
 * class is abstract but declares no abstract methods.
 */
package com.icbc.oisc.datastruct;

import android.text.TextUtils;

import com.icbc.oisc.application.IMApp;

public abstract class BaseCard {


	/**
	 * user_id is a long that reads 0 until set and is the value getMgrOrNickName passes to
	 * isMyManager; icbc_user_id is a separate String identifier.
	 */
	protected long user_id;
	protected String icbc_user_id = "";
	protected String nick_name = "";
	protected String mgr_nick_name = "";
	protected String user_type = "";
	protected String customer_type = "";
	protected String manager_type = "";
	protected String manager_role = "";
	/**
	 * mobile_no is a long, so leading zeros or a plus sign cannot be kept; icbc_mobile_no is a
	 * separate String field.
	 */
	protected long mobile_no;
	/**
	 * age and birthday start at -1 rather than 0, so an unset value can be told apart from a real
	 * zero; sex has no such default and reads 0.
	 */
	protected long age = -1;
	protected long sex;
	protected long birthday = -1;
	protected String constellation = "";
	protected String province = "";
	protected String city = "";
	protected String personal_sign = "";
	/**
	 * portraitId defaults to the string "0" rather than "", unlike the other String fields.
	 */
	protected String portraitId = "0";
	/**
	 * Both version numbers are longs that read 0 until set.
	 */
	protected long card_version;
	protected long portrait_version;
	protected String is_icbc_customer = "";
	protected String icbc_user_name = "";
	protected String icbc_real_name = "";
	protected String icbc_mobile_no = "";
	protected String icbc_area_code = "";
	protected String icbc_birthday = "";
	protected String icbc_star_level = "";
	protected String icbc_cis_no = "";
	protected String icbc_cert_type = "";
	protected String icbc_cert_no = "";
	protected String icbc_credit_vip = "";
	protected String icbc_address = "";
	protected String icbc_customer_manager_orgName = "";
	protected String icbc_customer_user_orgName = "";
	protected String icbc_customer_manager_OfficePhone = "";
	protected String icbc_private_bank_Id = "";
	protected String icbc_sex = "";
	protected String icbc_IsPrivate = "";
	/**
	 * is_white_list has no initialiser, so it starts null; getIs_white_list turns that null into
	 * "0".
	 */
	protected String is_white_list;

	/** 工行储蓄卡或信用卡用户标识 */
	protected String is_personal_finance_cust="";
	/**
	 * Like the field above it, this starts as "", so its getter returns null only if the setter
	 * was given null.
	 */
	protected String is_credit_card_cust="";

    /**
     * These accessors use fields declared further down; Java resolves fields anywhere in the
     * class, so the declaration order is harmless.
     */
    public String getEmployeeICBCUserId() {
        return employeeICBCUserId;
    }

    public void setEmployeeICBCUserId(String employeeICBCUserId) {
        this.employeeICBCUserId = employeeICBCUserId;
    }

    public String getManagerICBCUserId() {
        return managerICBCUserId;
    }

    public void setManagerICBCUserId(String managerICBCUserId) {
        this.managerICBCUserId = managerICBCUserId;
    }

	/**
	 * The manager flags and the feature switches below are plain Strings starting as ""; no method
	 * here interprets their values.
	 */
	protected String isPrivateMgr = "";
	protected String isPersonalMgr = "";
	protected String isCreditVipMgr = "";

    protected String  addFriendSwitch= "";

    protected String socialChatSwitch = "";

    protected String creatGroupSwitch = "";
	protected String autoServiceSwitch = "";
	protected String autoAnswerSwitch = "";
	protected String autoAnswerContent = "";
    /** 员工id和经理id*/
    protected String employeeICBCUserId = "";
    /**
     * Paired with employeeICBCUserId above; both start as "" and are stored as given.
     */
    protected String managerICBCUserId = "";
    protected String nickNameFirstLetter = "";
	/**
	 * managerFlag is stored and returned as-is, with no link to manager_type or the MANAGER_TYPE_*
	 * codes.
	 */
	protected String managerFlag = "";

	public String getManagerFlag() {
		return managerFlag;
	}

	public void setManagerFlag(String managerFlag) {
		this.managerFlag = managerFlag;
	}

    /**
     * Manager-type codes are Strings compared by value; MANAGER_TYPE_CBMS is "41", two characters,
     * unlike the single-digit codes beside it.
     */
    public static final String MANAGER_TYPE_COMMON = "1";
	public static final String MANAGER_TYPE_PRIVATE = "2";
	public static final String MANAGER_TYPE_CREDIT = "3";
	public static final String MANAGER_TYPE_CBMS = "41";
	/**
	 * ICBC_SEX_* are String codes, so they cannot be compared directly with the long sex field,
	 * only with String values such as icbc_sex.
	 */
	public static final String ICBC_SEX_MALE = "1";
	public static final String ICBC_SEX_FEMALE = "2";
	public static final String ICBC_SEX_UNKNOWN = "0";
	/**
	 * USER_TYPE_* and the CUSTOMER_TYPE_* codes below reuse "1" and "2", so a value alone doesn't
	 * tell which set it came from.
	 */
	public static final String USER_TYPE_CUSTOMER = "1";
	public static final String USER_TYPE_CUSTOMER_MANAGER = "2";
	/** 实名认证客户 **/
	public static final String CUSTOMER_TYPE_REAL_NAME_CUSTOMER = "1";
    /** 非实名认证客户 **/
    public static final String CUSTOMER_TYPE_NOT_REAL_NAME_CUSTOMER = "2";

	public String getAutoAnswerContent() {
		return autoAnswerContent;
	}

	public void setAutoAnswerContent(String autoAnswerContent) {
		this.autoAnswerContent = autoAnswerContent;
	}

	public String getAutoAnswerSwitch() {
		return autoAnswerSwitch;
	}

	public void setAutoAnswerSwitch(String autoAnswerSwitch) {
		this.autoAnswerSwitch = autoAnswerSwitch;
	}

	public String getAutoServiceSwitch() {
		return autoServiceSwitch;
	}

	public void setAutoServiceSwitch(String autoServiceSwitch) {
		this.autoServiceSwitch = autoServiceSwitch;
	}

	public String getIs_personal_finance_cust() {
		return is_personal_finance_cust;
	}

	public void setIs_personal_finance_cust(String is_personal_finance_cust) {
		this.is_personal_finance_cust = is_personal_finance_cust;
	}

	public String getIs_credit_card_cust() {
		return is_credit_card_cust;
	}

	public void setIs_credit_card_cust(String is_credit_card_cust) {
		this.is_credit_card_cust = is_credit_card_cust;
	}

	public String getIcbc_sex() {
		return icbc_sex;
	}

	public void setIcbc_sex(String icbc_sex) {
		this.icbc_sex = icbc_sex;
	}

	public String getIcbc_IsPrivate() {
		/** icbc_private_bank_Id 为 0 时隐藏私行标识 */
		if ("0".equals(icbc_private_bank_Id)){
			// "0" is tested first because it is non-empty; without this check it would fall
			// through to the branch returning "1".
			return "0";
		}
		// TextUtils.isEmpty is true for both null and "", so null gives "0" while a value such as
		// "P001" gives "1".
		if(!TextUtils.isEmpty(icbc_private_bank_Id)){
			return "1";
		}else{
			return "0";
		}	
	}

	/**
	 * Stores icbc_IsPrivate, but getIcbc_IsPrivate computes its result from icbc_private_bank_Id
	 * and never reads this field.
	 */
	public void setIcbc_IsPrivate(String icbc_IsPrivate) {
		this.icbc_IsPrivate = icbc_IsPrivate;
	}

	public String getIcbc_private_bank_Id() {
		/** icbc_private_bank_Id 为 0 时按空处理 */
		if ("0".equals(icbc_private_bank_Id)){
			// "0" is reported as "", matching the "0" result of getIcbc_IsPrivate; any other
			// value, including null, is returned unchanged.
			return "";
		}

		return icbc_private_bank_Id;
	}

	public void setIcbc_private_bank_Id(String icbc_private_bank_Id) {
		this.icbc_private_bank_Id = icbc_private_bank_Id;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public String getIcbc_user_id() {
		return icbc_user_id;
	}

	public void setIcbc_user_id(String icbc_user_id) {
		this.icbc_user_id = icbc_user_id;
	}

	/** 我的客户经理返回经理昵称，否则返回原始昵称 */
	public String getMgrOrNickName(){
		// Needs the IMApp singleton and its contact manager to exist; the answer depends on the
		// current contact list, so the same card can show different names at different times.
		if(IMApp.getInstance().getContactManager().isMyManager(user_id)){
			// Not null-guarded like nick_name, so this returns null if setMgr_nick_name was given
			// null.
			return mgr_nick_name;
		}else{
			return nick_name;
		}
	}

	/** 原始昵称 */
	public String getNick_name() {
		// Returns the stored name without the manager substitution that getMgrOrNickName applies.
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		// Null becomes "", which keeps getNick_name non-null; setMgr_nick_name has no such guard.
		if (nick_name == null)
			this.nick_name = "";
		else
			this.nick_name = nick_name;
	}

	public String getMgr_nick_name() {
		return mgr_nick_name;
	}

	public void setMgr_nick_name(String mgr_nick_name) {
		this.mgr_nick_name = mgr_nick_name;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

	public String getIs_white_list() {
		// A null field reads as "0", while "" passes through unchanged.
		return is_white_list == null ? "0" : is_white_list;
	}

	public void setIs_white_list(String is_white_list) {
		this.is_white_list = is_white_list;
	}

	public String getManager_role() {
		return manager_role;
	}

	public void setManager_role(String manager_role) {
		this.manager_role = manager_role;
	}

	public String getManager_type() {
		return manager_type;
	}

	public void setManager_type(String manager_type) {
		this.manager_type = manager_type;
	}

	public long getMobile_no() {
		return mobile_no;
	}

	public void setMobile_no(long mobile_no) {
		this.mobile_no = mobile_no;
	}

	public long getAge() {
		return age;
	}

	public void setAge(long age) {
		this.age = age;
	}

	public long getSex() {
		return sex;
	}

	public void setSex(long sex) {
		this.sex = sex;
	}

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getProvince() {
		// The province, city and personal_sign getters map null to "", so callers can concatenate
		// or measure them without null checks; their setters store null as given.
		return province == null ? "" : province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city == null ? "" : city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPersonal_sign() {
		return personal_sign == null ? "" : personal_sign;
	}

	public void setPersonal_sign(String personal_sign) {
		this.personal_sign = personal_sign;
	}

	public String getPortraitId() {
		return portraitId;
	}

	public void setPortraitId(String portraitId) {
		this.portraitId = portraitId;
	}

	public long getCard_version() {
		return card_version;
	}

	public void setCard_version(long card_version) {
		this.card_version = card_version;
	}

	public long getPortrait_version() {
		return portrait_version;
	}

	public void setPortrait_version(long portrait_version) {
		this.portrait_version = portrait_version;
	}

	public String getIs_icbc_customer() {
		return is_icbc_customer;
	}

	public void setIs_icbc_customer(String is_icbc_customer) {
		this.is_icbc_customer = is_icbc_customer;
	}

	public String getIcbc_user_name() {
		return icbc_user_name;
	}

	public void setIcbc_user_name(String icbc_user_name) {
		this.icbc_user_name = icbc_user_name;
	}

	public String getIcbc_real_name() {
		return icbc_real_name;
	}

	public void setIcbc_real_name(String icbc_real_name) {
		this.icbc_real_name = icbc_real_name;
	}

	public String getIcbc_mobile_no() {
		return icbc_mobile_no;
	}

	public void setIcbc_mobile_no(String icbc_mobile_no) {
		this.icbc_mobile_no = icbc_mobile_no;
	}

	public String getIcbc_area_code() {
		return icbc_area_code;
	}

	public void setIcbc_area_code(String icbc_area_code) {
		this.icbc_area_code = icbc_area_code;
	}

	public String getIcbc_birthday() {
		return icbc_birthday;
	}

	public void setIcbc_birthday(String icbc_birthday) {
		this.icbc_birthday = icbc_birthday;
	}

	public String getIcbc_star_level() {
		return icbc_star_level;
	}

	public void setIcbc_star_level(String icbc_star_level) {
		this.icbc_star_level = icbc_star_level;
	}

	public String getIcbc_cis_no() {
		return icbc_cis_no;
	}

	public void setIcbc_cis_no(String icbc_cis_no) {
		this.icbc_cis_no = icbc_cis_no;
	}

	public String getIcbc_cert_type() {
		return icbc_cert_type;
	}

	public void setIcbc_cert_type(String icbc_cert_type) {
		this.icbc_cert_type = icbc_cert_type;
	}

	public String getIcbc_cert_no() {
		return icbc_cert_no;
	}

	public void setIcbc_cert_no(String icbc_cert_no) {
		this.icbc_cert_no = icbc_cert_no;
	}

	public String getIcbc_credit_vip() {
		return icbc_credit_vip;
	}

	public void setIcbc_credit_vip(String icbc_credit_vip) {
		this.icbc_credit_vip = icbc_credit_vip;
	}

	public String getIcbc_address() {
		return icbc_address;
	}

	public void setIcbc_address(String icbc_address) {
		this.icbc_address = icbc_address;
	}

	public String getIcbc_customer_manager_orgName() {
		return icbc_customer_manager_orgName;
	}

	public void setIcbc_customer_manager_orgName(
			String icbc_customer_manager_orgName) {
		this.icbc_customer_manager_orgName = icbc_customer_manager_orgName;
	}

	public String getIcbc_customer_user_orgName() {
		return icbc_customer_user_orgName;
	}

	public void setIcbc_customer_user_orgName(String icbc_customer_user_orgName) {
		this.icbc_customer_user_orgName = icbc_customer_user_orgName;
	}

	public String getIcbc_customer_manager_OfficePhone() {
		return icbc_customer_manager_OfficePhone;
	}

	public void setIcbc_customer_manager_OfficePhone(
			String icbc_customer_manager_OfficePhone) {
		this.icbc_customer_manager_OfficePhone = icbc_customer_manager_OfficePhone;
	}

	public String getIsPrivateMgr() {
		return isPrivateMgr;
	}

	public void setIsPrivateMgr(String isPrivateMgr) {
		this.isPrivateMgr = isPrivateMgr;
	}

	public String getIsPersonalMgr() {
		return isPersonalMgr;
	}

	public void setIsPersonalMgr(String isPersonalMgr) {
		this.isPersonalMgr = isPersonalMgr;
	}

	public String getIsCreditVipMgr() {
		return isCreditVipMgr;
	}

	public void setIsCreditVipMgr(String isCreditVipMgr) {
		this.isCreditVipMgr = isCreditVipMgr;
	}

	public String getAddFriendSwitch() {
		return addFriendSwitch;
	}

	public void setAddFriendSwitch(String addFriendSwitch) {
		this.addFriendSwitch = addFriendSwitch;
	}

	public String getSocialChatSwitch() {
		return socialChatSwitch;
	}

	public void setSocialChatSwitch(String socialChatSwitch) {
		this.socialChatSwitch = socialChatSwitch;
	}

	public String getCreatGroupSwitch() {
		return creatGroupSwitch;
	}

	public void setCreatGroupSwitch(String creatGroupSwitch) {
		this.creatGroupSwitch = creatGroupSwitch;
	}

    public String getNickNameFirstLetter() {
        return nickNameFirstLetter;
    }

    public void setNickNameFirstLetter(String nickNameFirstLetter) {
        // Stored as given; nothing here derives it from nick_name, so it has to be set separately
        // whenever the name changes.
        this.nickNameFirstLetter = nickNameFirstLetter;
    }
}
