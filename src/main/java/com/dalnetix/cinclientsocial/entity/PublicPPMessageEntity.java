/*
 * Fills public string fields, plus the int64 _imageSize, from CinMessage header types 1 to 7.
 * Unknown types are ignored.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class PublicPPMessageEntity {
	public String _type;
	public String _description;
	public String _imageId;
	public String _url;
	public String _title;
	public String _datetime;
	public long _imageSize;

	public PublicPPMessageEntity() {
	}

	public void parseFromMsg(CinMessage msg) {
		for (CinHeader head : msg.getHeaders()) {
			switch (head.getType()) {
			case 1:
				_type = head.getString();
				break;
			case 2:
				_description = head.getString();
				break;
			case 3:
				_imageId = head.getString();
				break;
			case 4:
				_imageSize = head.getInt64();
				break;
			case 5:
				_url = head.getString();
				break;
			case 6:
				_datetime = head.getString();
				break;
			// Writes _type as header 1 does; whichever of the two comes later in the headers wins.
			case 7:
				_type = head.getString();
				break;
			}
		}
	}
}
