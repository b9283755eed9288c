/*
 * Builds method-30 requests for public accounts and turns their outcomes into PublicBrokerListener
 * callbacks. Each builder stamps an event that getEvent returns later. The handlers read ids,
 * names and paging values back from the original request's headers rather than from the response,
 * so builders and handlers must agree on header ids, such as 2 for the account id and 19 for the
 * search name. List responses are decoded by parseEntityList. Requests whose method is not 30 get
 * no callback in either handler.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.entity.PublicEntity;
import com.dalnetix.cinclientsocial.entity.PublicMenuEntity;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.teatalk.database.dao.UserAccountDAO;

import java.util.ArrayList;

/**
 * 公众账号
 * 
 */
public class PublicBroker extends BaseBroker
{
	public static final byte	EVENT_PUBLIC_GET_ALL	= (byte) 1;	// 全部公众账号列表
	public static final byte	EVENT_PUBLIC_GET_FOCUS	= (byte) 2;	// 已关注公众账号列表
	public static final byte	EVENT_PUBLIC_GET_MENU	= (byte) 3;	// 公众账号菜单
	public static final byte	EVENT_PUBLIC_SEARCH	= (byte) 4;	// 搜索公众账号
	public static final byte	EVENT_PUBLIC_SET_FOCUS	= (byte) 5;	   // 设置公众账号关注与否
	public static final byte	EVENT_PUBLIC_SET_RECEIVE= (byte) 6;	   // 设置公众账号接收与否
	public static final byte	EVENT_PUBLIC_MENU_MSG	= (byte) 7;	   // 公众账号菜单消息
	public static final byte	EVENT_PUBLIC_CARD_INFO	= (byte) 8;	   // 公众账号名片信息
	/**
	 * These two ids sit outside the 1 to 8 run and are tested before the switch in both handlers.
	 */
	public static final byte	EVENT_PUBLIC_GET_RECOMMENDED_ACCOUNT	= 0x10;// 获取推荐公众账号
	public static final byte	EVENT_PUBLIC_REPORT	= 33;	// 举报公众账号

	/**
	 * Every callback is reached by casting _listener, so the installed listener must implement
	 * this interface for any method-30 event.
	 */
	public interface PublicBrokerListener extends BaseBrokerListener
	{

		public void onPublicGetAllFailed(String errorMsg);

		public void onPublicGetAllOk(long pos, long length, long currentSize, ArrayList<PublicEntity> entities);

		public void onPublicGetFocusFailed(String errorMsg);

		public void onPublicGetFocusOk(ArrayList<PublicEntity> entities);

		public void onPublicGetMenuFailed(long id, String errorMsg);

		public void onPublicGetMenuOk(long id, ArrayList<PublicMenuEntity> menus, byte[] base64PublicImg);

		public void onPublicSearchFailed(String searchName, String errorMsg);

		public void onPublicSearchOk(String searchName, long pos, long length, long currentSize, ArrayList<PublicEntity> entities);

		public void onPublicSetFocusFailed(long id, String errorMsg);

		public void onPublicSetFocusOk(long id, boolean isfocus, int focusCount);

		public void onPublicSetReceiveFailed(long id, String errorMsg);

		public void onPublicSetReceiveOk(long id, boolean isReceive);

		public void onSendPublicMenuMsgFailed(long accountId, String menuMsg, String errorMsg);

		public void onSendPublicMenuMsgOk(long accountId, String menuMsg);

		public void onPublicCardInfoFailed(long accountId, String errorMsg);

		public void onPublicCardInfoOk(PublicEntity pb);

		public void onPublicReportOK(long accountId);
		
		public void onPublicReportFailed(long accountId);
		
		public void onPublicGetRecommendListFailed(String errMsg);
		
		public void onPublicGetRecommendListOK(int size,ArrayList<PublicEntity> entities);
	}

	/**
	 * 获取公众账号列表(全部)
	 * */
	public static CinRequest requestPublicGetAll(long userId, long position, long length, long count)
	{
		// Paging goes in header 2 (position), 18 (count) and 22 (length); header 32 carries the
		// channel id from UserAccountDAO. On success the handler reports header 22 as start and
		// header 18 as size.
		CinRequest req = getRequest((byte) 30, EVENT_PUBLIC_GET_ALL);
		addHeader(req, (byte) 1, userId);
		addHeader(req, (byte) 2, position);
		addHeader(req, (byte) 18, count);
		addHeader(req, (byte) 22, length);
		addHeader(req, (byte) 32, UserAccountDAO.getChannelID());
		return req;
	}

	/**
	 * 获得公众账号信息(已关注)
	 * */
	public static CinRequest requestPublicGetFocus(long userId)
	{
		// Pairs with the ok and failed entries logged under the same tag in the two handlers.
		FinLog.e("login", "login requestPublicGetFocus start:" + System.currentTimeMillis());
		CinRequest req = getRequest((byte) 30, EVENT_PUBLIC_GET_FOCUS);
		addHeader(req, (byte) 1, userId);
		return req;
	}

	/**
	 * 获取公众账号菜单
	 * */
	public static CinRequest requestPublicGetMenu(long userId, long publicId)
	{
		CinRequest req = getRequest((byte) 30, EVENT_PUBLIC_GET_MENU);
		addHeader(req, (byte) 1, userId);
		addHeader(req, (byte) 2, publicId);
		return req;
	}

	/**
	 * 搜索公众账号
	 * */
	public static CinRequest requestPublicSearch(long userId, long position, long length, long count, String searchName)
	{
		CinRequest req = getRequest((byte) 30, EVENT_PUBLIC_SEARCH);
		addHeader(req, (byte) 1, userId);
		addHeader(req, (byte) 2, position);
		addHeader(req, (byte) 18, count);
		addHeader(req, (byte) 22, length);
		// Same paging headers as requestPublicGetAll plus the name in header 19, which both
		// handlers read back to tell the listener which search finished.
		addHeader(req, (byte) 19, searchName);
		addHeader(req, (byte) 32, UserAccountDAO.getChannelID());
		return req;
	}

	/**
	 * 设置公众账号关注与否
	 * */
	public static CinRequest requestPublicSetFocus(long userId, long publicId, boolean isfocus)
	{
		CinRequest req = getRequest((byte) 30, EVENT_PUBLIC_SET_FOCUS);
		addHeader(req, (byte) 1, userId);
		addHeader(req, (byte) 2, publicId);
		// Header 10 is 1 to follow and 0 otherwise; the success handler turns it back into a
		// boolean by comparing with 1.
		addHeader(req, (byte) 10, isfocus ? 1L : 0L);
		addHeader(req, (byte) 32, UserAccountDAO.getChannelID());
		return req;
	}

	/**
	 * 设置公众账号接收与否
	 * */
	public static CinRequest requestPublicSetReceive(long userId, long publicId, boolean isfreecept)
	{
		CinRequest req = getRequest((byte) 30, EVENT_PUBLIC_SET_RECEIVE);
		addHeader(req, (byte) 1, userId);
		addHeader(req, (byte) 2, publicId);
		// The flag is inverted: isfreecept true sends 0, false sends 1. The success handler
		// compares header 19 with 0, so true comes back as true.
		addHeader(req, (byte) 19, isfreecept?0L:1L);
		return req;
	}

	public static CinRequest requestSendPublicMenuMsg(long userId,long accountId,
			String menuMsg){
		CinRequest req = getRequest((byte) 30, EVENT_PUBLIC_MENU_MSG);
		addHeader(req, (byte) 1, userId);
		addHeader(req, (byte) 2, accountId);
		// The menu text travels in header 18 as a string; both handlers read it back together with
		// header 2.
		addHeader(req, (byte) 18, menuMsg);
		return req;
	}
	
	public static CinRequest requestPublicCardInfo(long userId,long publicId){
		CinRequest req = getRequest((byte) 30, EVENT_PUBLIC_CARD_INFO);
		addHeader(req, (byte) 1, userId);
		addHeader(req, (byte) 2, publicId);
		return req;
	}

	public static CinRequest requestPublicReport(long userId,long publicId,int reportKind){
		CinRequest req = getRequest((byte) 30, EVENT_PUBLIC_REPORT);
		addHeader(req, (byte) 1, userId);
		addHeader(req, (byte) 2, publicId);
		// reportKind goes in header 18; the handlers use only the account id from header 2.
		addHeader(req, (byte) 18, reportKind);
		return req;
	}

	public static CinRequest requestPublicRecommendList(long userId){
		CinRequest req = getRequest((byte) 30, EVENT_PUBLIC_GET_RECOMMENDED_ACCOUNT);
		// Only the user id is sent; the total count comes back in response header 22.
		addHeader(req, (byte) 1, userId);
		return req;
	}
	
	/**
	 * Each failure callback gets its ids back from the request; the switch cases take their
	 * message from getErrMsg, the two events before it do not.
	 */
	@Override
	public void onRespNotOk(byte method, CinTransaction transaction)
	{
		int event = getEvent(transaction);
		// Only method-30 requests are handled; anything else is dropped without a callback.
		if (transaction.request().getMethod() == 30)
		{
			if(event == EVENT_PUBLIC_GET_RECOMMENDED_ACCOUNT){
				String errMsg = null;
				// errMsg stays null when there is no response or it lacks header 19, and the
				// listener is called either way.
				if((transaction.response() != null)&&transaction.response().getHeader((byte) 19) != null){
					errMsg = transaction.response().getHeader((byte) 19).getString();
				}
				((PublicBrokerListener)_listener).onPublicGetRecommendListFailed(errMsg);
			}else if(event == EVENT_PUBLIC_REPORT){
				// The report failure passes only the account id, with no error message.
				long accountId = transaction.request().getHeader((byte) 2).getInt64();
				((PublicBrokerListener)_listener).onPublicReportFailed(accountId);
			}else
				switch (event)
				{
					case EVENT_PUBLIC_GET_ALL:
						((PublicBrokerListener) _listener).onPublicGetAllFailed(getErrMsg(transaction));
						break;

					case EVENT_PUBLIC_GET_FOCUS:
						FinLog.e("login", "login requestPublicGetFocus failed:"
								+ System.currentTimeMillis());
						((PublicBrokerListener) _listener).onPublicGetFocusFailed(getErrMsg(transaction));
						break;

					case EVENT_PUBLIC_GET_MENU:
						long accountId = transaction.request().getHeader((byte) 2).getInt64();
						((PublicBrokerListener) _listener).onPublicGetMenuFailed(accountId, getErrMsg(transaction));
						break;

					case EVENT_PUBLIC_SEARCH:
						// Search failures identify the query by the name stored in request header
						// 19.
						String publicName = transaction.request().getHeader((byte) 19).getString();
						((PublicBrokerListener) _listener).onPublicSearchFailed(publicName, getErrMsg(transaction));
						break;

					case EVENT_PUBLIC_SET_FOCUS:
						long publicId = transaction.request().getHeader((byte) 2).getInt64();
						((PublicBrokerListener) _listener).onPublicSetFocusFailed(publicId, getErrMsg(transaction));
						break;

					case EVENT_PUBLIC_SET_RECEIVE:
						long pId = transaction.request().getHeader((byte) 2).getInt64();
						((PublicBrokerListener) _listener).onPublicSetReceiveFailed(pId, getErrMsg(transaction));
						break;
					case EVENT_PUBLIC_MENU_MSG:
						long accountId1 = transaction.request().getHeader((byte) 2).getInt64();
						String menuMsg = transaction.request().getHeader((byte) 18).getString();
						((PublicBrokerListener) _listener).onSendPublicMenuMsgFailed(accountId1, menuMsg,getErrMsg(transaction));
						break;
					case EVENT_PUBLIC_CARD_INFO:
						long accountId2 = transaction.request().getHeader((byte) 2).getInt64();
						((PublicBrokerListener) _listener).onPublicCardInfoFailed(accountId2,getErrMsg(transaction));
						break;
						// Unknown events are dropped without a callback.
						default:
							break;
				}
		}

	}

	/**
	 * The response body holds one nested message whose own bodies are each a serialized entity.
	 * When the response has no body the list is empty, never null, so callers pass it straight on.
	 * E.g. a body wrapping three inner bodies yields three PublicEntity objects in that order.
	 */
	private ArrayList<PublicEntity> parseEntityList(CinMessage resp)
	{
		ArrayList<PublicEntity> entities = new ArrayList<PublicEntity>();
		if (resp.getBody() != null)
		{
			CinMessage bodyMsg = CinHelper.parseMsgFromBody(resp.getBody());
			for (int i = 0; i < bodyMsg.getBodys().size(); i++)
			{
				CinMessage msg = CinHelper.parseMsgFromBody(bodyMsg.getBodys().get(i));
				PublicEntity pb = new PublicEntity();
				pb.parseFromMsg(msg);
				entities.add(pb);
			}
		}
		return entities;
	}

	/**
	 * Mirrors onRespNotOk: same method check, and the same two events are tested ahead of the
	 * switch.
	 */
	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response)
	{
		int event = getEvent(transaction);
		if (transaction.request().getMethod() == 30)
		{
			if(event == EVENT_PUBLIC_GET_RECOMMENDED_ACCOUNT){
				int totalCount = 0;
				// Without header 22 the reported total count is 0.
				if(response.containsHeader((byte) 22)){
					totalCount = (int)response.getHeader((byte) 22).getInt64();
				}
				ArrayList<PublicEntity> lists = parseEntityList(response);
				((PublicBrokerListener)_listener).onPublicGetRecommendListOK(totalCount,lists); 
			}else if(event == EVENT_PUBLIC_REPORT){
				long accountId = transaction.request().getHeader((byte) 2).getInt64();
				((PublicBrokerListener)_listener).onPublicReportOK(accountId);
			}else
				switch (event)
				{
					case EVENT_PUBLIC_GET_ALL:
						// currentSize stays 0 when response header 22 is missing.
						long currentSize = 0;
						if (response.getHeader((byte) 22) != null)
							currentSize = response.getHeader((byte) 22).getInt64();
						ArrayList<PublicEntity> entities = parseEntityList(response);
						// Start and size are taken from the request's headers 22 and 18, not from
						// the response.
						long start = transaction.request().getHeader((byte) 22).getInt64();
						long size = transaction.request().getHeader((byte) 18).getInt64();
						((PublicBrokerListener) _listener).onPublicGetAllOk(start, size, currentSize, entities);
						break;

					case EVENT_PUBLIC_GET_FOCUS:
						FinLog.e("login", "login requestPublicGetFocus ok:" + System.currentTimeMillis());
						ArrayList<PublicEntity> entities1 = parseEntityList(response);
						((PublicBrokerListener) _listener).onPublicGetFocusOk(entities1);
						break;

					case EVENT_PUBLIC_GET_MENU:
						long accountId = transaction.request().getHeader((byte) 2).getInt64();

						ArrayList<PublicMenuEntity> menuEntities = new ArrayList<PublicMenuEntity>();
						// data stays null when there is no body; otherwise it holds the whole
						// body's raw bytes, handed on next to the parsed menus.
						byte data[] = null;
						if (response.getBody() != null)
						{
							data = response.getBody().getValue();
							// Same nesting as parseEntityList, but each inner body becomes a
							// PublicMenuEntity.
							CinMessage resp = CinHelper.parseMsgFromBody(response.getBody());
							for (int i = 0; i < resp.getBodys().size(); i++)
							{
								CinMessage msg = CinHelper.parseMsgFromBody(resp.getBodys().get(i));
								PublicMenuEntity pm = new PublicMenuEntity();
								pm.parseFromMsg(msg);
								menuEntities.add(pm);
							}
						}
						((PublicBrokerListener) _listener).onPublicGetMenuOk(accountId, menuEntities, data);
						break;

					case EVENT_PUBLIC_SEARCH:
						long currentSize1 = 0;
						if (response.getHeader((byte) 22) != null)
							currentSize1 = response.getHeader((byte) 22).getInt64();
						ArrayList<PublicEntity> entities2 = parseEntityList(response);
						long start1 = transaction.request().getHeader((byte) 22).getInt64();
						long size1 = transaction.request().getHeader((byte) 18).getInt64();
						String publicName = transaction.request().getHeader((byte) 19).getString();
						((PublicBrokerListener) _listener).onPublicSearchOk(publicName, start1, size1, currentSize1, entities2);
						break;

					case EVENT_PUBLIC_SET_FOCUS:
						// This case reads the account id from response header 2, while every other
						// case reads it from the request.
						long publicId = response.getHeader((byte) 2).getInt64();
						boolean state = transaction.request().getHeader((byte) 10).getInt64() == 1;
						// focusCount stays 0 without response header 9 and is narrowed to int for
						// the listener.
						long focusCount = 0;
						if (response.getHeader((byte) 9) != null)
							focusCount = response.getHeader((byte) 9).getInt64();
						((PublicBrokerListener) _listener).onPublicSetFocusOk(publicId, state, (int) focusCount);
						break;

					case EVENT_PUBLIC_SET_RECEIVE:
						long publicId1 = transaction.request().getHeader((byte) 2).getInt64();
						// Comparing with 0 undoes the inversion in requestPublicSetReceive: a
						// request that sent 0 reports true.
						boolean state1 = transaction.request().getHeader((byte) 19).getInt64() == 0;
						((PublicBrokerListener) _listener).onPublicSetReceiveOk(publicId1, state1);
						break;
					case EVENT_PUBLIC_MENU_MSG:
						long accountId1 = transaction.request().getHeader((byte) 2).getInt64();
						String menuMsg = transaction.request().getHeader((byte) 18).getString();
						((PublicBrokerListener) _listener).onSendPublicMenuMsgOk(accountId1, menuMsg);
						break;
						
					case EVENT_PUBLIC_CARD_INFO:
						// An empty PublicEntity is still delivered when the response has no body.
						PublicEntity pe = new PublicEntity();
						if(response.getBody() != null){
							pe.parseFromMsg(CinHelper.parseMsgFromBody(response.getBody()));
						}
						((PublicBrokerListener) _listener).onPublicCardInfoOk(pe);
						break;
						default:
							break;
				}

		}
	}
}
