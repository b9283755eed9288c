/*
 * Holds one public-account card decoded from a CinMessage: the constructor walks the message
 * headers and copies each recognised header type into a field, leaving -1 or null for types that
 * never appear. PublicAccountManager builds these from replies and may then overwrite userId and
 * version with values from the request or envelope.
 */
package com.dalnetix.cinclient.service.publicaccount;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.util.ArrayList;
import java.util.List;

public class RobotCard {

	/**
	 * -1 marks a value the message did not supply; isICBCRobot, portraitVersion and version use
	 * the same default.
	 */
	private long userId = -1;
	private String _name = null;
	private String introduction = null;
	private long isICBCRobot = -1;
	private long portraitVersion = -1;
	/**
	 * Memo values in the order their headers appeared, kept alongside the per-slot fields memo1 to
	 * memo5.
	 */
	private List<byte[]> memos = new ArrayList<byte[]>();
	private long version = -1;
	private byte[] memo1 ;
	private byte[] memo2;
	private byte[] memo3 ;
	private byte[] memo4 ;
	private byte[] memo5 ;
	
	public static final byte RobotCard_Head_UserId = 1;
	public static final byte RobotCard_Head_UserName = 2;
	public static final byte RobotCard_Head_Name = 66;
	public static final byte RobotCard_Head_Introduction = 67;
	public static final byte RobotCard_Head_IsICBCRobot = 68;
	public static final byte RobotCard_Head_PortraitVersion = 71;
	public static final byte RobotCard_Head_Memo1 = 69;
	public static final byte RobotCard_Head_Memo2 = 70;
	public static final byte RobotCard_Head_Memo3 = 73;
	public static final byte RobotCard_Head_Memo4 = 74;
	public static final byte RobotCard_Head_Memo5 = 78;

	public RobotCard() {
	}

	public RobotCard(CinMessage aCardInfo) {
		parseFromMsg(aCardInfo);
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	private void parseFromMsg(CinMessage aCardInfo) {
		// Header types not listed below are ignored; when a scalar type repeats, the later header
		// wins.
		for(CinHeader item : aCardInfo.getHeaders()) {
			byte itemType = item.getType();
			switch(itemType) {
			case RobotCard_Head_UserId:
				userId = item.getInt64();
				break;
			// Header types 2 and 66 both fill the name, so whichever comes later in the message is
			// kept.
			case RobotCard_Head_UserName:
			case RobotCard_Head_Name:
				_name = item.getString();
				break;
			case RobotCard_Head_Introduction:
				introduction = item.getString();
				break;
			case RobotCard_Head_IsICBCRobot:
				isICBCRobot = item.getInt64();
				break;
			case RobotCard_Head_PortraitVersion:
				portraitVersion = item.getInt64();
				break;
			case RobotCard_Head_Memo1:
				// Each memo header both sets its slot and appends to memos, so a repeated memo
				// type leaves the slot with the last value but adds every occurrence to the list.
				memo1 = item.getValue();
				memos.add(memo1);
				break;
			case RobotCard_Head_Memo2:
				memo2 = item.getValue();
				memos.add(memo2);
				break;
			case RobotCard_Head_Memo3:
				memo3 = item.getValue();
				memos.add(memo3);
				break;
			case RobotCard_Head_Memo4:
				memo4 = item.getValue();
				memos.add(memo4);
				break;
			case RobotCard_Head_Memo5:
				memo5 = item.getValue();
				memos.add(memo5);
				break;

			}
		}
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getName() {
		return _name;
	}
	public void setName(String name) {
		this._name = name;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public long getIsICBCRobot() {
		return isICBCRobot;
	}
	public void setIsICBCRobot(long isICBCRobot) {
		this.isICBCRobot = isICBCRobot;
	}
	public long getPortraitVersion() {
		return portraitVersion;
	}
	public void setPortraitVersion(long portraitVersion) {
		this.portraitVersion = portraitVersion;
	}
	/**
	 * Returns the live list, so the caller's changes show up in this card.
	 */
	public List<byte[]> getMemos() {
		return memos;
	}

	/**
	 * Replaces the list only; memo1 to memo5 keep their parsed values.
	 */
	public void setMemos(List<byte[]> memos) {
		this.memos = memos;
	}
	
	public byte[] getMemo1() {
	    return this.memo1;
	}

	public byte[] getMemo2() {
	    return this.memo2;
	}

	public byte[] getMemo3() {
	    return this.memo3;
	}

	public byte[] getMemo4() {
	    return this.memo4;
	}

	public byte[] getMemo5() {
	    return this.memo5;
	}

	@Override
	public String toString() {
		return "RobotCard [userId=" + userId + ", name=" + _name
				+ ", introduction=" + introduction + ", isICBCRobot=" + isICBCRobot
				+ ", _portraitVersion=" + portraitVersion + ", _memos=" + memos + "]";
	}
}
