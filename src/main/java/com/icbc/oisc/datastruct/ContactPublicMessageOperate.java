/*
 * Holds one operation record on a public-account message: the account id, message and item ids,
 * the operation's source, type and target codes, counters and the operator. The accessors use
 * short upper-case names such as MPID, MSGID and ITEMID, the same names as the APP_ tags in
 * IcbcXMLHandler, while the fields keep long names.
 */
package com.icbc.oisc.datastruct;

public class ContactPublicMessageOperate {

	// op_id BIGINT NOT NULL auto_increment PRIMARY KEY COMMENT '主键',
	private long operate_id;
	private long public_user_id;
	private String message_id;
	private String item_id;
	private long operate_source;
	private long operate_type;
	private long operate_target;
	private long operate_times;
	private long operate_users;
	private long operate_user_id;
	private String operate_time;
	private long user_id;

	/**
	 * Leaves numeric fields at 0 and string fields null until the setters fill them.
	 */
	public ContactPublicMessageOperate() {

	}

	public long getMPID() {
		return public_user_id;
	}

	public void setMPID(long public_user_id) {
		this.public_user_id = public_user_id;
	}

	public String getMSGID() {
		return message_id;
	}

	public void setMSGID(String message_id) {
		this.message_id = message_id;
	}

	public String getITEMID() {
		return item_id;
	}

	public void setITEMID(String item_id) {
		this.item_id = item_id;
	}

	public long getOPsource() {
		return operate_source;
	}

	public void setOPsource(long operate_source) {
		this.operate_source = operate_source;
	}

	public long getOPtype() {
		return operate_type;
	}

	public void setOPtype(long operate_type) {
		this.operate_type = operate_type;
	}

	public long getOPtarget() {
		return operate_target;
	}

	public void setOPtarget(long operate_target) {
		this.operate_target = operate_target;
	}

	public long getOPtimes() {
		return operate_times;
	}

	public void setOPtimes(long operate_times) {
		this.operate_times = operate_times;
	}

	public long getOPusers() {
		return operate_users;
	}

	public void setOPusers(long operate_users) {
		this.operate_users = operate_users;
	}

	public long getOPuserid() {
		return operate_user_id;
	}

	public void setOPuserid(long operate_user_id) {
		this.operate_user_id = operate_user_id;
	}

	public String getOPtime() {
		return operate_time;
	}

	public void setUSERID(long user_id) {
		this.user_id = user_id;
	}
}
