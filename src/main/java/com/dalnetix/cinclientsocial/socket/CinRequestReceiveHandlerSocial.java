/*
 * Routes each incoming request transaction to one of seven receivers chosen by the request's
 * method code, and answers the session-list query itself. onRequestReceived is the only entry
 * point. After a receiver returns, or after any exception is caught and printed, the transaction
 * is answered with response code -128. The session-list branch sends its own response and returns,
 * so only one reply goes out.
 */
package com.dalnetix.cinclientsocial.socket;

import com.dalnetix.cinclientsocial.CinClientEvent;
import com.dalnetix.cinclientsocial.CinClientMessageEvent;
import com.dalnetix.cinclientsocial.CinClientRtmEvent;
import com.dalnetix.cinclientsocial.CinClientSocialEvent;
import com.dalnetix.cinclientsocial.reqreceived.ConfReceived;
import com.dalnetix.cinclientsocial.reqreceived.GroupReceived;
import com.dalnetix.cinclientsocial.reqreceived.MessageReceived;
import com.dalnetix.cinclientsocial.reqreceived.NotifyReceived;
import com.dalnetix.cinclientsocial.reqreceived.OrganizeReceived;
import com.dalnetix.cinclientsocial.reqreceived.RtmReceived;
import com.dalnetix.cinclientsocial.reqreceived.SocialReceived;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.obvalin.teatalk.database.dao.SessionDAO;
import com.obvalin.teatalk.model.chat.RCSSession;

import java.util.ArrayList;

/**
 * 请求处理器
 */
public class CinRequestReceiveHandlerSocial {
	
	private NotifyReceived notifyHandler;
	private MessageReceived messageHandler;
	private GroupReceived groupHandler;
	private OrganizeReceived organizeHandler;
	private RtmReceived rtmHandler;
	private SocialReceived socialHandler;
	private ConfReceived confHandler;
	
	/**
	 * Each receiver keeps the event it is given; the same CinClientEvent instance is shared by the
	 * notify, group, organize and conference receivers.
	 */
	public CinRequestReceiveHandlerSocial(CinClientEvent event,CinClientMessageEvent messageEvent,CinClientRtmEvent rtmEvent,CinClientSocialEvent socialEvent)
	{
		this.notifyHandler = new NotifyReceived(event);
		this.messageHandler = new MessageReceived(messageEvent);
		this.groupHandler = new GroupReceived(event);
		this.organizeHandler = new OrganizeReceived(event);
		this.rtmHandler = new RtmReceived(rtmEvent);
		this.socialHandler = new SocialReceived(socialEvent);
		this.confHandler = new ConfReceived(event);
	}
	
	/**
	 * 接收到请求
	 * @param tran
	 */
	public void onRequestReceived(CinTransaction tran)
	{
		try {
			// Codes not listed here skip every receiver and still get the -128 reply below.
			switch (tran.request().getMethod()) {
			case 2:
			case 3:
			case 4:
			case 12:
			case 21:
			case 31:
			case 86:
				messageHandler.receive(tran.request());
				break;

			case 7:
			{
				// Method 7 is only acted on when its Event header holds 5, which leads to logoff;
				// any other value is answered without handling.
				long to = tran.request().Event.getInt64();
				if (to == 5)
				{
					notifyHandler.logoff(tran.request());
				}
				break;
			}

			case 17:
				messageHandler.receive(tran.request());
				break;
			case 28:
			{
				rtmHandler.receive(tran.request());
				break;
			}
			case 100:
			{
				socialHandler.receive(tran.request());
				break;
			}
			case 9:
				organizeHandler.receive(tran.request());
				break;
			case 10:
				notifyHandler.receive(tran.request());
				break;
				
			case 16:
				groupHandler.receive(tran.request());
				break;
				
			case 80:
			case 81:
				confHandler.receive(tran.request());
				break;
				
			case 91://查询会话列表
				// The response is built from a new method-91 request that copies the incoming To
				// value into header 1 and From into header 2, then gets one body per listed
				// session.
				CinRequest request = new CinRequest((byte) 91);
				request.addHeader(new CinHeader((byte) 1, tran.request().To.getInt64()));
				request.addHeader(new CinHeader((byte) 2, tran.request().From.getInt64()));
				ArrayList<CinBody> bodys = new ArrayList<CinBody>();
				// Only session types 0 and 2 are reported, as "1" and "2" in header 2 of each
				// entry, with the peer id in header 1 and the name in header 3. Other types are
				// skipped, and an empty list yields a response with no bodies.
				for(RCSSession sssion:SessionDAO.getSessionListOnShow(null)){
					if(sssion.getSessionType()==0)
					{
						CinMessage message = new CinMessage((byte) 91);
						message.addHeader(new CinHeader((byte) 1, sssion.getPeerId()));
						message.addHeader(new CinHeader((byte) 2, "1"));
						message.addHeader(new CinHeader((byte) 3, sssion.getName()));
						bodys.add(new CinBody(message.toBytes()));
					}else if(sssion.getSessionType()==2)
					{
						CinMessage message = new CinMessage((byte) 91);
						message.addHeader(new CinHeader((byte) 1, sssion.getPeerId()));
						message.addHeader(new CinHeader((byte) 2, "2"));
						message.addHeader(new CinHeader((byte) 3, sssion.getName()));
						bodys.add(new CinBody(message.toBytes()));
					}			
				}
				CinResponse response = new CinResponse(request);
				response.addBodys(bodys);
				tran.sendResponse(response);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		tran.sendResponse((byte) -128);
	}
}
