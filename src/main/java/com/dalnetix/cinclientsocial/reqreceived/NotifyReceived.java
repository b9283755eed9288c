/*
 * Turns incoming notification requests into calls on the CinClientEvent listener given at
 * construction. receive switches on the request's event number. It either decodes headers inline
 * or delegates to private handlers for blacklist, contact-list and contact-update events, and
 * logoff is a separate entry point. Several events nest a CinMessage in the body, which is
 * unpacked with CinHelper.parseMsgFromBody before its headers are read. Event numbers with no
 * matching case are dropped silently.
 */
package com.dalnetix.cinclientsocial.reqreceived;

import com.dalnetix.cinclientsocial.CinClientEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;
import java.util.List;

public class NotifyReceived {
	
	private CinClientEvent listener;

	public NotifyReceived(CinClientEvent listener) {
		this.listener = listener;
	}

	/**
	 * 按事件号分发通知
	 */
	public void receive(CinRequest request) {
		// The 64-bit event value is narrowed to int, so only its low 32 bits select the case.
		int event = (int) request.Event.getInt64();
		switch (event) {
			case 3 :
				this.handleBlacklist(request);
				break;
			case 2 :
				this.handleContactList(request);
				break;
			case 17 :
				this.handleContactListNotify(request);
				break;
			case 4 :
				
				request.getHeader((byte) 21).getInt64();
				// In the nested message, header 1 equal to 1 means added, and header 2 is the
				// favourite id.
				CinMessage msg = CinHelper.parseMsgFromBody(request.getBody());
				boolean add = msg.getHeader((byte) 1).getInt64()==1;
				long favoriteId = msg.getHeader((byte) 2).getInt64();
				long createTime = 0;
				byte[] value = null;
				// Only additions carry a creation time and body bytes; a removal reports 0 and
				// null.
				if(add){
					value = msg.getBody().getValue();
					createTime = msg.getHeader((byte) 3).getInt64();
				}
				
				listener.onFavoriteMsgChanged(add,favoriteId,createTime,value);
				break;
			case 106:
				long newUndoMsgId=request.getHeader((byte) 1).getInt64();
				long newUndoMsgSeqId=request.getHeader((byte) 2).getInt64();
				long newUndoMsgtime=request.getHeader((byte) 18).getInt64();
				
				listener.onUndoMessage(newUndoMsgId,newUndoMsgSeqId,newUndoMsgtime);
				break;
			case 12 :
				long from = request.From.getInt64();
				boolean off = false;
				long statuss = 0;
				// Header 6 is the online signal: without it the sender is reported offline with
				// status 0.
				if(request.containsHeader((byte) 6))
				{
					off = false;
					statuss = request.getHeader((byte) 6).getInt64();
					
				}else{
					off = true;
				}
				listener.onClientStatusChanged(from,off,statuss);
				break;
			case 8 :
				{
					// Header 10 of the nested message picks the setting, and types other than 1
					// and 2 are ignored. The flag is the first byte of header 18 compared with 1.
					CinMessage settings = CinHelper.parseMsgFromBody(request.getBody());
					int setType = (int) settings.getHeader((byte) 10).getInt64();
					if(setType ==1)
					{
						
						listener.onSetReceiveContentChanged(settings.getHeader((byte) 18).getValue()[0]==1);
					}else if(setType ==2)
					{
						listener.onSetReceiveFriendChanged(settings.getHeader((byte) 18).getValue()[0]==1);
					}
					
					
				}
				break;
			case 7:
			{
				int type = (int) request.getHeader((byte) 10).getInt64();
				long start = -1, end =-1;
				// Only type 1 carries a time window; other types report start and end as -1.
				if(type==1)
				{
					start = request.getHeader((byte) 6).getInt64();
					end = request.getHeader((byte) 12).getInt64();
				}
				listener.onDNDSettingChanged(type==1,start,end);
			}
				break;
			case 9 :
				// As in event 16, any first byte other than 1 counts as off.
				boolean open = request.getHeader((byte) 19).getValue()[0]==1;
				listener.onSetLastSeenChanged(open);
				break;
			case 16:
			{
				boolean on = request.getHeader((byte) 19).getValue()[0]==1;
				listener.onMessagePreviewChanged(on);
				break;
			}
			case 13:
			{
				long totale = request.getHeader((byte) 18).getInt64();
				long left = request.getHeader((byte) 22).getInt64();
				listener.onFreeSmsQuotaChange(totale, left);
			}
			break;
			case 20:
			{
				long userId = request.getHeader((byte) 21).getInt64();
				listener.onFavoriteContactChanged(userId, request.getBodys());
			}
			break;
			case 21:
			{
				long userId = request.getHeader((byte) 21).getInt64();
				listener.onPhoneBookChanged(userId);
			}
			break;
			case 25:
			listener.onPCUploadContactNotify();
			break;
			case 28:
			listener.onPCOfflineUploadContactNotify();
			break;
			case 29:

			listener.onPCCancelUploadContactNotify();
			break;
			case 26:
				String ext = request.getHeader((byte) 21).getString();
				byte[] avatarValue = request.getBody().getValue();
				listener.selfAvatarChanged(ext,avatarValue);
				break;
			case 5:
				long iduser = request.getHeader((byte) 21).getInt64();
				CinMessage notify = CinHelper.parseMsgFromBody(request.getBody());
				long contactid = notify.getHeader((byte) 1).getInt64();
				String nickname = notify.getHeader((byte) 2).getString();
				// The remark is optional and is passed as null, not as an empty string, when
				// header 3 is absent.
				String remark = null;
				if(notify.getHeader((byte) 3)!=null){
					remark = notify.getHeader((byte) 3).getString();
				}
				listener.reverseContactChanged(iduser,contactid,nickname,remark);
				break;
		}
	}
	/**登陆过期通知*/
	public void logoff(CinRequest request) {
		String reason = request.getBody()==null?null:request.getBody().getString();
		listener.logoff(reason);
	}
	
	/**
	 * 处理黑名单变更
	 */
	private void handleBlacklist(CinRequest request) {
		long from = request.getHeader((byte) 21).getInt64();
		// This body is decoded from its raw bytes with CinMessageReader.parse instead of
		// CinHelper.
		CinMessage notify = CinMessageReader.parse(request.getBody().getValue());
		int blacklistOp = (int) notify.getHeader((byte) 10).getInt64();
		// Operation 2 returns before headers 18, 23 and 11 are read and passes time -1 and null
		// strings, so it needs none of those headers.
		if (blacklistOp == 2) {
			listener.blacklistChanged(true, from, true, -1, null, null);
			return;
		} else {

			long createdTime = notify.getHeader((byte) 18).getInt64();
			String remark = notify.getHeader((byte) 23).getString();
			String refers = notify.getHeader((byte) 11).getString();
			// Operations 1 and 0 differ only in the third argument; other operations read the
			// headers but notify nobody.
			if (blacklistOp == 1) {
				listener.blacklistChanged(false, from, true, createdTime, remark, refers);
			} else if (blacklistOp == 0) {
				listener.blacklistChanged(false, from, false, createdTime, remark, refers);
			}
		}
	}

	/**
	 * 处理联系人变更
	 */
	private void handleContactList(CinRequest request) {
		long from = request.getHeader((byte) 21).getInt64();
		List<Long> fromContactIds = new ArrayList<Long>();
		List<CinMessage> fromContacts = new ArrayList<CinMessage>();
		//删除状态的联系人列表
		List<Long> delContacts = new ArrayList<Long>();
		ArrayList<CinBody> bodys = request.getBodys();
		// Status 0 in header 2 marks a deletion and skips the nested body. Other statuses append
		// to fromContactIds and fromContacts together, which keeps the two lists index-aligned.
		for (CinBody fromBody : bodys) {
			CinMessage fromMsg = CinHelper.parseMsgFromBody(fromBody);
			Long id = fromMsg.getHeader((byte) 1).getInt64();
			long sta = fromMsg.getHeader((byte) 2).getInt64();
			if((int)sta ==0)
			{
				delContacts.add(id);
				continue;
			}
			fromContactIds.add(id);
			CinMessage fromUser = CinHelper.parseMsgFromBody(fromMsg.getBody());
			fromContacts.add(fromUser);
		}

		listener.onContactListChanged(from, fromContactIds, fromContacts,delContacts);
	}

	/**
	 * 处理联系人更新
	 */
	private void handleContactListNotify(CinRequest request) 
	{
		// Type 1 only triggers onGetUserIdNotify; requests without header 10, or with a type other
		// than 0 or 1, are dropped.
		if(request == null||!request.containsHeader((byte) 10))
			return;
		long type = request.getHeader((byte) 10).getInt64();
		if(type == 1)
		{
			listener.onGetUserIdNotify();
			return;
		}
		if(type!=0)
			return;
		ArrayList<Long> allContactIds = new ArrayList<Long>();//联系人id
		ArrayList<String> allContactNames = new ArrayList<String>();//联系人昵称
		ArrayList<String> allContactRemarks = new ArrayList<String>();//联系人备注
		ArrayList<CinBody> bodys = request.getBodys();
		for(CinBody fromBody : bodys)
		{
			CinMessage fromMsg = CinHelper.parseMsgFromBody(fromBody);
			String contactName = null;
			String remarkName = null;
			long contactIds = 0;
			if(fromMsg.containsHeader((byte) 1)&&
					fromMsg.containsHeader((byte) 2))
			{
				
				contactIds = fromMsg.getHeader((byte) 1).getInt64();
				 contactName = fromMsg.getHeader((byte) 2).getString();
				if(fromMsg.containsHeader((byte) 3))
				{
					remarkName = fromMsg.getHeader((byte) 3).getString();
				}
				// An entry needs headers 1 and 2, a non-empty name and a positive id. A missing
				// remark becomes an empty string so the three lists stay parallel; for example,
				// bodies (5,"A") and (0,"B") yield ids [5], names ["A"] and remarks [""].
				if(contactName!=null&&contactName.length()>0&&contactIds>0)
				{
				allContactNames.add(contactName);
				allContactIds.add(contactIds);
				if(remarkName!=null)
					allContactRemarks.add(remarkName);
				else
					allContactRemarks.add("");
				}
			}
		}
		// There is no listener call when every entry was filtered out.
		if(allContactIds.size()>0)
		{
			listener.onContactListNotify(allContactIds,allContactNames,allContactRemarks);
		}
		else
			{
			allContactIds.clear();
			allContactNames.clear();
			allContactRemarks.clear();
			}
	}


}
