/*
 * Text message whose extra data describes a user: id, mobile number, name, role, department,
 * avatar id and uri. getMultimedia packs these as headers of a CinMessage with method 2, except
 * for types 0 and 16, which return null. setMultimedia reads them back and does nothing on null
 * input, so those null results round-trip without change. isPublicCard classifies the message by a
 * fixed range of user ids.
 */
package com.obvalin.teatalk.model.chat;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.obvalin.teatalkavsdk.IDNumberPair;

public class MessageText extends MessageBase {
	protected long mUserId; // 用户ID
	protected String mMobileNum; // 用户number
	protected String mName; // 用户名称
	protected String department;
	protected String headId;
	protected String uri = null;
	protected long mPartId; // 权限

	protected MessageText() {
		super();
	}

	@Override
	public byte[] getMultimedia() {
		// 纯文本类型不携带附加数据
		if (mType == 0
				|| mType == 16) {
			return null;
		}

		CinMessage message = new CinMessage((byte) 2);
		// User id and role are only written when positive; if omitted, the reader leaves its own
		// field as it was.
		if (mUserId > 0) {
			message.addHeader(new CinHeader(
					(byte) 1, mUserId)); // 用户ID
		}
		
		if (mMobileNum != null) {
			message.addHeader(new CinHeader(
					(byte) 2, mMobileNum)); // 手机号码
		}
		
		if (mName != null) {
			message.addHeader(new CinHeader(
					(byte) 3, mName)); // 昵称
		}
		
		if (mPartId > 0) {
			message.addHeader(new CinHeader(
					(byte) 6, mPartId)); // 角色权限
		}
		
		// Department and uri are always written, with null replaced by "", so a null comes back as
		// an empty string after a round trip.
		if (department != null){
			message.addHeader(new CinHeader((byte) 8, department));//部门
		}else {
			message.addHeader(new CinHeader((byte) 8, ""));//部门
		}
		
		// The avatar id is written even when null, unlike the other string fields.
		message.addHeader(new CinHeader((byte) 9, headId));//头像ID
		
		if (uri != null) {
			message.addHeader(new CinHeader((byte) 16, uri)); // uri
		}else {
			message.addHeader(new CinHeader((byte) 16, ""));//uri
		}

		return message.toBytes();
	}

	@Override
	public void setMultimedia(byte[] multimedia) {
		if (multimedia == null)
			return;

		CinMessage message = CinMessageReader.parse(multimedia);

		for (CinHeader header : message.getHeaders()) {
			switch (header.getType()) {
			case 1: // 用户ID
				mUserId = header.getInt64();
				break;
			case 3: // 昵称
				mName = header.getString();
				break;
			case 2: // 手机号码
				mMobileNum = header.getString();
				break;
			case 6: // 角色权限
				mPartId = header.getInt64();
				break;
			case 8: // 部门
				department = header.getString();
				break;
			case 9: // 头像ID
				headId = header.getString();
				break;
			case 16: // uri
				uri = header.getString();
				break;
				
			default:
				break;
			}
		}
	}

	public long getUserId() {
		return mUserId;
	}

	public void setUserId(long userId) {
		this.mUserId = userId;
	}

	public String getMobileNum() {
		return mMobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mMobileNum = mobileNum;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public long getPartId() {
		return mPartId;
	}

	public void setPartId(long partId) {
		this.mPartId = partId;
	}

    @Override
    public String getFromID() {
        // Maps the sender id from MessageBase to a number through IDNumberPair.
        return IDNumberPair.inst().get_number_by_id(getFrom());
    }

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getHeadId() {
		return headId;
	}

	public void setHeadId(String headId) {
		this.headId = headId;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
	
	public boolean isPublicCard() {
		Long id = mUserId;
		// Both ends are inclusive: 650000000000 gives true, while 700000000001 or 0 gives false.
		if(id >= 600000000000l && id <= 700000000000l) {
			return true;
		}else {
			return false;
		}
	}

	@Override
	public String toString() {
		// Only id, name and department are included; the other fields are left out.
		return "MessageText [mUserId=" + mUserId + ", mName=" + mName
				+ ", department=" + department + "]";
	}
	
}
