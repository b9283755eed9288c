/*
 * Routes incoming conference and VOIP notification requests, chosen by their numeric Event value,
 * to the matching callback on the CinClientEvent given at construction. For events 18, 20 and 21,
 * header 10 decides the path. The value 1 means a VOIP call whose From is read as a string; any
 * other value, or a missing header, means a conference whose From and To are read as 64-bit ids.
 * Each case takes the call id from header 18. Event 32 carries attendee changes as nested messages
 * in the bodies, and unknown events are ignored.
 */
package com.dalnetix.cinclientsocial.reqreceived;

import com.dalnetix.cinclientsocial.CinClientEvent;
import com.dalnetix.cinclientsocial.entity.ConfUserInfoEntity;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;

public class ConfReceived {

	private CinClientEvent event;

	public ConfReceived(CinClientEvent event) {
		this.event = event;
	}

	/**
	 * 接收会议通知
	 * 
	 * @param request
	 */
	public void receive(CinRequest request) {
		// The 64-bit event value is narrowed to int, so only its low 32 bits select the case.
		int notifyType = (int) request.Event.getInt64();
		switch (notifyType) {
		case 18: {

			CinHeader desc = request
					.getHeader((byte) 10);
			// Header 7 holds the notification body text on both branches.
			if (desc != null && desc.getInt64() == 1) {
				String from = request.From.getString();
				String callid = request.getHeader(
						(byte) 18).getString();
				String body = request.getHeader(
						(byte) 7).getString();

				event.onVOIP200Notify(from, callid, body);
			} else {
				long from = request.From.getInt64();
				long to = request.To.getInt64();
				String callid = request.getHeader(
						(byte) 18).getString();
				String body = request.getHeader(
						(byte) 7).getString();

				event.onConf200Notify(from, to, callid, body);
			}
			break;
		}
		case 20: {
			CinHeader desc = request
					.getHeader((byte) 10);
			if (desc != null && desc.getInt64() == 1) {
				String from = request.From.getString();
				String callid = request.getHeader(
						(byte) 18).getString();

				event.onVoipBye(from, callid);
			} else {
				long from = request.From.getInt64();
				long to = request.To.getInt64();
				String callid = request.getHeader(
						(byte) 18).getString();

				event.onConfBye(from, to, callid);
			}
			break;
		}
		case 32: {
			long from = request.From.getInt64();
			long to = request.To.getInt64();
			String callid = request.getHeader((byte) 18)
					.getString();
			// Header 22 gives the cseq passed to the callback. One ConfUserInfoEntity is parsed
			// per body, in body order, so a request with no bodies gives an empty list.
			long cseq = request.getHeader((byte) 22)
					.getInt64();
			ArrayList<ConfUserInfoEntity> userOperationArr = new ArrayList<ConfUserInfoEntity>();
			for (CinBody body : request.getBodys()) {
				CinMessage msg = CinHelper.parseMsgFromBody(body);
				ConfUserInfoEntity entity = new ConfUserInfoEntity();
				entity.parseUserOperationFromMsg(msg);
				userOperationArr.add(entity);
			}
			event.onConfAttendeeAddOrDeleteNotify(from, to, cseq,
					userOperationArr);

			break;
		}
		case 21: {
			CinHeader desc = request
					.getHeader((byte) 10);
			// The VOIP branch fires the same onVoipBye as event 20, while the conference branch
			// reports a deletion instead of a bye.
			if (desc != null && desc.getInt64() == 1) {
				String from = request.From.getString();
				String callid = request.getHeader(
						(byte) 18).getString();

				event.onVoipBye(from, callid);
			} else {
				long from1 = request.From.getInt64();
				long to1 = request.To.getInt64();
				String callid1 = request.getHeader(
						(byte) 18).getString();

				event.onConfDeleteNotify(from1, to1, callid1);
			}
			break;
		}
		default:
			break;
		}
	}

}
