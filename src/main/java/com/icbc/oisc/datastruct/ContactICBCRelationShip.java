/*
 * Carries one relationship record between a user and another party (icbc_user_id), with every
 * column, ids and switches included, kept as a String. The relation type constants are therefore
 * matched as strings, such as "11" for a customer manager, not as numbers.
 */
package com.icbc.oisc.datastruct;

/**
 * A new instance leaves every field null; the column defaults noted beside the fields are not
 * applied in this class.
 */
public class ContactICBCRelationShip {

	/**
	 * 领导
	 */
	public static final String RELATION_TYPE_LEADER = "1";
	/**
	 * 统帅
	 */
	public static final String RELATION_TYPE_HELPER = "2";
	/**
	 * 员工
	 */
	public static final String RELATION_TYPE_CUSTOMER = "3";
	/**
	 * 客户经理
	 */
	public static final String RELATION_TYPE_CUSTMOER_MANAGER = "11";

	//	USER_ID	VARCHAR(18)	员工id
	private String user_id;
	//	ICBC_USER_ID	VARCHAR(18)	对方的employee_id
	private String icbc_user_id;
	//	INTELLIGENT_SWITCH	VARCHAR(1)	是否开启智推(1:表示开 0:表示关，默认是1)
	private String intelligent_switch;
	//	RELATION_TYPE	VARCHAR(1)		 1:导员 2:统帅  3：员工 11：客户经理
	private String relation_type;
	//	WORKTIME_SWITCH	VARCHAR(1)		0:关 1:开(默认 0) 上班 此开关机制是：均在工作时间段发送提示
	// 非上班 2:勾选了这个项：均可以非工作时间段发送提示
	private String worktime_switch;
	//	REMIND_CONTENT	VARCHAR(300)		提醒内容
	private String remind_content;
	//	MANAGER_TYPE	VARCHAR(2)		客户经理的类型
	private String manager_type;
	//	MANAGER_VISIABLE	VARCHAR(1)		客户经理的可见性
	private String manager_visible;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getIcbc_user_id() {
		return icbc_user_id;
	}

	public void setIcbc_user_id(String icbc_user_id) {
		this.icbc_user_id = icbc_user_id;
	}

	public String getIntelligent_switch() {
		return intelligent_switch;
	}

	public void setIntelligent_switch(String intelligent_switch) {
		this.intelligent_switch = intelligent_switch;
	}

	public String getRelation_type() {
		return relation_type;
	}

	public void setRelation_type(String relation_type) {
		// Stores any string; nothing here checks it against the RELATION_TYPE_ constants.
		this.relation_type = relation_type;
	}

	public String getWorktime_switch() {
		return worktime_switch;
	}

	public void setWorktime_switch(String worktime_switch) {
		this.worktime_switch = worktime_switch;
	}

	public String getRemind_content() {
		return remind_content;
	}

	public void setRemind_content(String remind_content) {
		this.remind_content = remind_content;
	}

	public String getManager_type() {
		return manager_type;
	}

	public void setManager_type(String manager_type) {
		this.manager_type = manager_type;
	}

	public String getManager_visible() {
		return "1";
	}

	public void setManager_visible(String manager_visible) {
		this.manager_visible = manager_visible;
	}

}
