/*
 * Routes real-time session notifications to the CinClientRtmEvent listener given at construction.
 * receive first takes the session id from header 18 as a hex string, then switches on the event
 * number. Every listener call gets that id plus the sender from From, except event 42, which
 * passes the To id instead. Most flags are decoded by comparing header 10 with 1, and unmatched
 * event numbers are ignored.
 */
package com.dalnetix.cinclientsocial.reqreceived;

import com.dalnetix.cinclientsocial.CinClientRtmEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;
import java.util.List;

public class RtmReceived {
	
	private CinClientRtmEvent rtmListener;
	
	public RtmReceived(CinClientRtmEvent listener) {
		this.rtmListener = listener;
	}
	
	public void receive(CinRequest request) {
		// This is read before the switch, so every request, even one no case handles, has header
		// 18 decoded.
		String rtmId = request.getHeader((byte) 18).getHexString();
		int event = (int) request.Event.getInt64();
		switch (event) {
			case 33 : {//接收到邀请
																										
				long fromId = request.From.getInt64();
				// The sponsor defaults to the sender when header 22 is absent; content and name
				// default to null, and time to 0.
				long sponsor = request.containsHeader((byte) 22)
						? request.getHeader((byte) 22).getInt64()
						: fromId;
				long rate = request.getHeader((byte) 10).getInt64();
				// Header 19 is read twice: isWidth is true only when it equals 2, while mode
				// passes the raw value.
				boolean isWidth = request.getHeader((byte) 19).getInt64()==2;
				String ip = request.getHeader((byte) 7).getString();
				String content = request.containsHeader((byte) 23)
						? request.getHeader((byte) 23).getString()
						: null;
				
				String name = request.containsHeader((byte) 11)
						? request.getHeader((byte) 11).getString()
						: null;
				
				long time = request.containsHeader((byte) 21)
						? request.getHeader((byte) 21).getInt64()
						: 0;	

				int mode = (int) request.getHeader((byte) 19).getInt64();
				rtmListener.onInvited(rtmId, fromId, name,content,sponsor, rate, isWidth,time,ip,mode);
			}
				break;
			case 34 : {//邀请到群组
				long fromId = request.From.getInt64();
				// All occurrences of header 22 become the invited user ids, in arrival order.
				ArrayList<CinHeader> idheaders = request.getHeaders((byte) 22);
				List<Long> userIds = new ArrayList<Long>();
				for (CinHeader header : idheaders) {
					userIds.add(header.getInt64());
				}
				rtmListener.onInvitedUsers(rtmId, fromId, userIds);
				break;
				}
			case 35 : {//踢人
				long fromId = request.From.getInt64();
				long udi = request.getHeader((byte) 10).getInt64();
				rtmListener.onKickMenber(rtmId, fromId, udi);
				break;
			}
			case 36 : {//协商请求切换
				
				long fromId = request.From.getInt64();
				// isEntry is true only when header 10 equals 1.
				boolean isEntry = request.getHeader((byte) 10).getInt64()==1;
				rtmListener.onSwitchNegotiation(rtmId, fromId, isEntry);
				break;
				}
			case 37 : {//对协商切换的响应
				long fromId = request.From.getInt64();
				boolean isEntry = false, entryAuto = false;
				isEntry = request.getHeader((byte) 10).getInt64()==1;
				// The second flag, entryAuto, is header 19 compared with 1.
				entryAuto = request.getHeader((byte) 19).getInt64()==1;				
				
				rtmListener.onSwitchNegotiationResp(rtmId, fromId, isEntry, entryAuto);
				break;
				}
			case 38 : {//用户进入
													
				long fromId = request.From.getInt64();
				// The entry time falls back to 0 without header 21.
				long entryTime = request.containsHeader((byte) 21) 
				? request.getHeader((byte) 21).getInt64() : 0;
				rtmListener.onUserEnter(rtmId, fromId, entryTime);
				break;
				}		
			case 39 : {//主子窗口切换
				long fromId = request.From.getInt64();
				boolean flag = false;
				flag = request.getHeader((byte) 10).getInt64() == 1;
		        rtmListener.onUserOnShow(rtmId, fromId, flag);
				break;
				}
			case 40 : {//接到了离会
			
				long fromId = request.From.getInt64();
				boolean flag = false;
				flag = request.getHeader((byte) 10).getInt64() == 1;
				rtmListener.onKeepOrReturnSession(rtmId, fromId, flag);
				break;
				}
			case 41: {//收到切换设备指令
				long fromId = request.From.getInt64();
				boolean isEnable = false;
				isEnable = request.getHeader((byte) 10).getInt64() == 1;
				rtmListener.onSwitchDevice(rtmId, fromId, isEnable);
				break;
			}	
			case 42://销毁
	        {
	        	// Session destruction reports the To id rather than the sender.
	        	long ssid = request.To.getInt64();
	        	rtmListener.onDeleteSession(rtmId, ssid);
	        	break;
	        }
			case 49 : //排队事件
	        {
	            long caller = request.From.getInt64();
	            // The queue event reads six headers plus From and To without presence checks, and
	            // keeps return time, queue status and mode as raw 64-bit values.
	            String sessonId = request.getHeader((byte) 23).getString();
	            String callDid = request.getHeader((byte) 11).getString();
	            long callee = request.To.getInt64();
	            String calleeName = request.getHeader((byte) 7).getString();
	            long renturnTime = request.getHeader((byte) 22).getInt64();
	            long qStatus = request.getHeader((byte) 10).getInt64();
	            long mode = request.getHeader((byte) 19).getInt64();
	            rtmListener.onWaitedSession(rtmId,  caller,sessonId,  callDid, callee, calleeName, renturnTime, qStatus, mode);
	        		break;
	        }
			case 43://发包数量
			{
				long fromid = request.From.getInt64();
				// The packet count is header 22, paired with the sender id.
				long count = request.getHeader((byte) 22).getInt64();
				rtmListener.onSentPackageCount(rtmId,fromid,count);
        		break;
			}
			case 44://对方繁忙
				{
					long peerId = request.From.getInt64();
					// The busy reason is header 10 narrowed to int.
					int reason = (int) request.getHeader((byte) 10).getInt64();
					rtmListener.onPeerBusy(rtmId, peerId, reason);
	        		break;
				}
			}
		
	}
}
