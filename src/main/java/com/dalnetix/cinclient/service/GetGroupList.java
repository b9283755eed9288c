/*
 * Requests the current user's group list (method 16, addressed to self) and hands the result to
 * the subclass through abstract callbacks. get_old uses event 5 and yields bare group ids; get
 * uses event 48 and yields full GroupEntity records. onResponseReceived picks the parser by the
 * event code stored in the request. Error replies, send failures and timeouts all end in
 * getGroupListFailed.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

//获取所有群 
public abstract class GetGroupList implements CinTransactionEvent{
	/**
	 * Shared by every instance; initialize must run before get or get_old.
	 */
	private static CinClient _client;
	public static void initialize(CinClient _cinclient){
		_client = _cinclient;
	}
	
	@SuppressWarnings("deprecation")
	@Deprecated
	public void get_old(){
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(new CinHeader((byte) 13, (byte) 5));
		request.addHeader(_client.getToSelfHeader());
		_client.createTransaction(request, this).sendRequest();
		
	}
	
	public void get(){
		CinRequest request = new CinRequest((byte) 16);
		// Event 48 selects the GroupEntity form of the reply.
		request.addHeader(new CinHeader((byte) 13, (byte) 48));
		request.addHeader(_client.getToSelfHeader());
		_client.createTransaction(request, this).sendRequest();
		
	}

	@Override
	public void onResponseReceived(CinTransaction cintransaction) {
		if(cintransaction.response().isResponseCode((byte) -128)){
			byte event = cintransaction.request().Event.getValue()[0];
			// A success reply whose request event is neither 5 nor 48 produces no callback at all.
			switch(event){
			case 5:{
				LinkedList<Long> nodes = new LinkedList<Long>();
				// Each type-22 header in the reply holds one group id, kept in reply order.
				for(CinHeader header : cintransaction.response().getHeaders((byte) 22)){
					nodes.add(header.getInt64());
				}
				getGroupListOK_old(nodes);
				break;
			}
			case 48:{
				ArrayList<GroupEntity> nodes = new ArrayList<GroupEntity>();
				for(CinBody body : cintransaction.response().getBodys()){
					// Bodies that CinHelper.parseMsgFromBody returns null for are skipped; a
					// parsed message must carry headers 1 to 6 or getHeader returns null and the
					// read fails.
					CinMessage imMessage = CinHelper.parseMsgFromBody(body);
					if (imMessage != null) {
						GroupEntity entity = new GroupEntity();
						entity._gorupId  =  imMessage.getHeader((byte) 1).getInt64();
						entity._groupName = imMessage.getHeader((byte) 2).getString();
						entity._groupInfoVersion = imMessage.getHeader((byte) 3).getInt64();
						entity._groupMemVersion = imMessage.getHeader((byte) 4).getInt64();
						entity._groupMemInfoVersion = imMessage.getHeader((byte) 5).getInt64();
						entity._groupMsgMaxIndex = imMessage.getHeader((byte) 6).getInt64();
						nodes.add(entity);
					}
				}
				getGroupListOK(nodes);
				break;
			}

			}
		}else{
			getGroupListFailed();
		}
		
	}

	@Override
	public void onSendFailed(CinTransaction cintransaction) {
		
		getGroupListFailed();
		
	}

	@Override
	public void onTimeout(CinTransaction cintransaction) {
		getGroupListFailed();
		
	}
	
	public abstract void getGroupListOK(List<GroupEntity> entities);
	@Deprecated
	public abstract void getGroupListOK_old(List<Long> nodes);
	public abstract void getGroupListFailed();

}
