package com.dalnetix.cinclient.dialog;

/**
 * Plain holder for one group member. -1 in a numeric field and null in a string mean the value was
 * never set.
 */
public class CinGroupMember {
	private long userId;           //用户id
	private String userName;        //用户昵称
	private String groupNickName;    //群昵称
	private long groupInfoType;		//群资料
	private long portrait;			//头像
	private long ability;			//群成员能力

	/**
	 * These defaults let callers tell an unset field from a real zero or empty value.
	 */
	public CinGroupMember(){
		userId = -1;
		userName = null;
		groupNickName = null;
		groupInfoType = -1;
		portrait = -1;
		ability = -1;
	}
	
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the portrait
	 */
	public long getPortrait() {
		return portrait;
	}

	/**
	 * @param portrait the portrait to set
	 */
	public void setPortrait(long portrait) {
		this.portrait = portrait;
	}

	/**
	 * @return the ability
	 */
	public long getAbility() {
		return ability;
	}

	/**
	 * @param ability the ability to set
	 */
	public void setAbility(long ability) {
		this.ability = ability;
	}

	/**
	 * @return the userId
	 */
	public long getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}
	/**
	 * @return the groupNickName
	 */
	public String getGroupNickName() {
		return groupNickName;
	}
	/**
	 * @param groupNickName the groupNickName to set
	 */
	public void setGroupNickName(String groupNickName) {
		this.groupNickName = groupNickName;
	}
	/**
	 * @return the groupInfoType
	 */
	public long getGroupInfoType() {
		return groupInfoType;
	}
	/**
	 * @param groupInfoType the groupInfoType to set
	 */
	public void setGroupInfoType(long groupInfoType) {
		this.groupInfoType = groupInfoType;
	}
	
	@Override
	public String toString() {
		// The labels carry underscore prefixes that differ from the field names, so anything
		// parsing this text sees those labels.
		return "CinGroupMember [_userId=" + userId + ", _userName="
				+ userName + ", _groupNickName=" + groupNickName
				+ ", _groupInfoType=" + groupInfoType + ", _portrait="
				+ portrait + ", _ability=" + ability + "]";
	}
	
}
