/*
 * Reads a conference's type, id, topic, start time and end time from header codes 1 and 17 to 20
 * of a CinMessage.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.io.Serializable;

public class ConfInfoEntity implements Serializable {
	public int mConfInfoType = 0; //会议类型
	public long mConfId = 0; //会议id
	public String mConfTopic = ""; //会议主题
	public String mConfStartTime = ""; //会议开始时间
	public String mConfEndTime = ""; //会议结束时间
	
	public ConfInfoEntity() {
	}


	
	public void parseFromMsg(CinMessage msg)
	{
		// Unknown headers are skipped, and absent ones keep the defaults of 0 and empty string.
		for (CinHeader header : msg.getHeaders())
		{
			byte code = header.getType();
			switch (code) {
				case 1:
					// The 64-bit header value is cast to int.
					this.mConfInfoType = (int)header.getInt64();
					break;
				case 17:
					this.mConfId = header.getInt64();
					break;
				case 18:
					this.mConfTopic = header.getString();
					break;
				case 19:
					this.mConfStartTime = header.getString();
					break;
				case 20:
					this.mConfEndTime = header.getString();
					break;
			}
		}
	}
}
