/*
 * Turns discovery-platform notify requests into CinClientEvent callbacks, choosing the callback by
 * the first Event byte. Types 1, 4 and 6 parse each body as a nested CinMessage into a
 * CinRobotInfo, keeping body order. Type 2 reports a list version, type 3 collects every header 22
 * value, and type 7 reports a single id removal. Any other type, including 5, is ignored. The
 * event sink is static and set only by initialize, so that must run before receive.
 */
package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.CinClientEvent;
import com.dalnetix.cinclient.service.discoveryplatform.CinRobotInfo;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CinDPNotify {

	/**
	 * Shared by all requests, and null until initialize is called.
	 */
	private static CinClientEvent event;

	public static void initialize(CinClient client) {
		event = client.getEvent();
	}

	public static void receive(CinRequest request) {
		byte type = request.Event.getValue()[0];

		switch (type) {
		case 0x01:
			
			LinkedList<CinRobotInfo> robotInfoList = new LinkedList<CinRobotInfo>();
			List<CinBody> bodyList1 = request.getBodys();
			for (CinBody body : bodyList1) {
							
				CinMessage cinMessage = CinMessageReader.parse(body.getValue());
				CinRobotInfo robotInfo = new CinRobotInfo(cinMessage);
				robotInfoList.add(robotInfo);
			}

			event.dpNotifyRobotInfos(robotInfoList);
			break;

		case 0x02:	
			// Header 21 is read without a presence check, so the request must carry it.
			long version = request.getHeader((byte) 21).getInt64();
		    event.dpNotifyRobotListVersion(version);
			break;

		case 0x03:
			ArrayList<Long> versionList = new ArrayList<Long>();

			// Collects every header 22 occurrence in order, so repeated ids stay repeated in the
			// list.
			List<CinHeader> headerVersionList = request.getHeaders((byte) 22);
			for (CinHeader header : headerVersionList) {
				long idVersion = header.getInt64();
				versionList.add(idVersion);
			}

			event.dpNotifyUnSubscribe(versionList);
			break;
		case 0x04:
			// The result defaults to 1 when header 19 is absent. The same default applies in cases
			// 6 and 7.
			long dp_result = 1;
			if (request.containsHeader((byte) 19))
				dp_result = request.getHeader((byte) 19)
						.getInt64();

			LinkedList<CinRobotInfo> robotInfosList = new LinkedList<CinRobotInfo>();

			List<CinBody> bodyLists = request.getBodys();
			for (CinBody body : bodyLists) {
				CinMessage cinMessage = CinMessageReader.parse(body.getValue());
				CinRobotInfo robotInfo = new CinRobotInfo(cinMessage);
				robotInfosList.add(robotInfo);
			}
			// The hint defaults to an empty string when header 23 is missing, so the callback
			// never receives null here.
			String hint = "";
			if (request.containsHeader((byte) 23))
				hint = request.getHeader((byte) 23).getString();
			event.dpNotifyRobotInfoForSub(dp_result, robotInfosList, hint);
			break;
		case 0x06:
			long dp_Unsub_result = 1;
			if (request.containsHeader((byte) 19))
				dp_Unsub_result = request.getHeader((byte) 19)
						.getInt64();

			LinkedList<CinRobotInfo> robotInfoLists = new LinkedList<CinRobotInfo>();

			List<CinBody> bodyListUnsubs = request.getBodys();
			for (CinBody body : bodyListUnsubs) {
				CinMessage cinMessage = CinMessageReader.parse(body.getValue());
				CinRobotInfo robotInfo = new CinRobotInfo(cinMessage);
				robotInfoLists.add(robotInfo);
			}
			 // hint is declared in case 4 but is in scope here because the whole switch is one
			 // block. It must be assigned before use, since case 4's assignment does not run on
			 // this path.
			 hint = "";
			if (request.containsHeader((byte) 23)){
				hint = request.getHeader((byte) 23).getString();
			}
			event.dpNotifyRobotInfoForUnSub(dp_Unsub_result, robotInfoLists, hint);
			break;
			
		case 0x07:
					long unsub_result = 1;
					if (request.containsHeader((byte) 19))
						unsub_result = request.getHeader(
								(byte) 19).getInt64();

					hint = "";
					if (request.containsHeader((byte) 23))
						hint = request.getHeader((byte) 23)
								.getString();

					// The ids are only read when the result is 1
					if (unsub_result == 1) {
						long RobotListVersion = request
								.getHeader((byte) 21)
								.getInt64();
						long Robotid = request.getHeader((byte) 22)
								.getInt64();
						event.dpNotifyIdRemoveForUnSub(unsub_result, RobotListVersion,
								Robotid, hint);
					} else {
						// Any result other than 1 reports -1 for both the version and the robot
						// id. For example, a result of 0 with hint "x" gives (0, -1, -1, "x").
						event.dpNotifyIdRemoveForUnSub(unsub_result, -1L,
								-1L, hint);
					}
			break;

		default:
			break;
		}

	}
	
}
