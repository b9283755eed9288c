package com.obvalin.teatalk.model;

/**
 * One usage count waiting to be reported: where in the app (module, submodule, function,
 * system), how often, since when, by whom.
 */
public class RCSBuriedPoint {

	private String mobileNumber;
	private long module_id;
	private long submodule_id;
	private long fuction_id;
	private long system_id;
	private long click_count;
	private long create_time;
	private long userId;
	private String other;

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public long getModule_id() {
		return module_id;
	}

	public void setModule_id(long module_id) {
		this.module_id = module_id;
	}

	public long getSubmodule_id() {
		return submodule_id;
	}

	public void setSubmodule_id(long submodule_id) {
		this.submodule_id = submodule_id;
	}

	public long getFuction_id() {
		return fuction_id;
	}

	public void setFuction_id(long fuction_id) {
		this.fuction_id = fuction_id;
	}

	public long getSystem_id() {
		return system_id;
	}

	public void setSystem_id(long system_id) {
		this.system_id = system_id;
	}

	public long getClick_count() {
		return click_count;
	}

	public void setClick_count(long click_count) {
		this.click_count = click_count;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}
}
