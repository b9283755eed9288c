/*
 * Builds emoticon-shop requests under method 27 and reports their replies to an
 * EmoticonShopListener. Events 1 to 5 select list paging, detail lookup, ordering, the ordered
 * list and an order check. Both reply handlers switch on the first byte of the request's event to
 * choose the callback. Ids and the list offset passed to callbacks are read back from the original
 * request rather than from the response.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.ArrayList;

public class EmoticonShopBroker extends BaseBroker
{		
	static final public byte EMOTICON_LIST_PAGE_SIZE = 15;
	
	public interface EmoticonShopListener extends BaseBrokerListener
	{
		/**
		 * 获取商店列表成功，返回当前页，以及列表项
		 * @param listOffset
		 * @param bodies
		 */
		void onGetListOk(long listOffset, ArrayList<CinBody> bodies);
		void onGetListFailed(String errMsg);
		
		/**
		 * 获取商店一个页面详细列表成功，返回列表项
		 * @param bodies
		 */
		void onGetInfoOk(ArrayList<CinBody> bodies);
		void onGetInfoFailed(String errMsg);
		
		/**
		 * 订购表情成功，返回表情id
		 * @param emoticonId
		 */
		void onOrderOk(long emoticonId);
		void onOrderFailed(long emoticonId, String errMsg);
		
		/**
		 * 获取已订购列表成功，返回列表项
		 * @param bodies
		 */
		void onGetOrderdListOk(ArrayList<CinBody> bodies);
		void onGetOrderedListFailed(String errMsg);
		
		void onCheckOrderEmoticonOk(long emoticonId);
		void onCheckOrderEmoticonFailed(long emoticonId, String errMsg);
	}
			
	/**
	 * 获取商店列表
	 * @param listOffset
	 */
	public static CinRequest getList(long listOffset)
	{
		CinRequest req = getRequest((byte) 27, 1L);
		// The offset goes in header 21 and, on success, is read back from the request and passed
		// to onGetListOk.
		req.addHeader(new CinHeader((byte) 21, listOffset));
		return req;
	}
	
	/**
	 * 获取某一页的详细列表
	 * @param emoticonIds
	 */
	public static CinRequest getEmoticonInfo(ArrayList<Long> emoticonIds)
	{
		CinRequest req = getRequest((byte) 27, 2L);
		// One header 18 is added per id, in list order. An empty list sends a request with no ids,
		// and a null list or a null element throws during iteration or unboxing.
		for (long emoticonId : emoticonIds)
		{
			req.addHeader(new CinHeader((byte) 18, emoticonId));
		}
		return req;
	}
	
	/**
	 * 订购表情文件
	 * @param emoticonId
	 */
	public static CinRequest order(long emoticonId)
	{
		CinRequest req = getRequest((byte) 27, 3L);
		req.addHeader(new CinHeader((byte) 18, emoticonId));
		return req;
	}
	
	/**
	 * 获取已经从我们这里订购的表情列表
	 */
	public static CinRequest getOrderedList()
	{
		// This request carries no headers of its own beyond what getRequest sets.
		return getRequest((byte) 27, 4L);
	}
	
	/**
	 * 检查并补全某个表情包
	 * @param id
	 */
	public static CinRequest checkOrderEmoticon(long id)
	{
		CinRequest req = getRequest((byte) 27, 5L);
		req.addHeader(new CinHeader((byte) 18, id));
		return req;
	}
	
	@Override
	public void onRespNotOk(byte respCode, CinTransaction tran)
	{
		// The error text is fetched before dispatch, so every failure callback that takes a
		// message gets the same value.
		String errMsg = getErrMsg(tran);
		// Only the first byte of the event value is used, which matches events 1 to 5 as sent; any
		// other event gets no callback.
		byte event = tran.request().Event.getValue()[0];
		switch (event)
		{
			case 1:
				((EmoticonShopListener)_listener).onGetListFailed(errMsg);
				break;
			case 2:
				((EmoticonShopListener)_listener).onGetInfoFailed(errMsg);
				break;
			case 3:
			{
				// The emoticon id is taken from request header 18, so the callback names the
				// emoticon that was asked for even when the response lacks it.
				long id = tran.request().getHeader((byte) 18).getInt64();
				((EmoticonShopListener)_listener).onOrderFailed(id, errMsg);
				break;
			}
			case 4:
				((EmoticonShopListener)_listener).onGetOrderedListFailed(errMsg);
				break;
			case 5:
			{
				long id = tran.request().getHeader((byte) 18).getInt64();
				((EmoticonShopListener)_listener).onCheckOrderEmoticonFailed(id, errMsg);
				break;
			}
		}
	}

	@Override
	public void onResponseOk(CinTransaction tran, CinResponse resp)
	{
		byte event = tran.request().Event.getValue()[0];
		switch (event)
		{
			case 1:
			{
				long listOffset = tran.request().getHeader((byte) 21).getInt64();
				// For list, info and ordered-list replies the response bodies are passed through
				// unparsed; their layout is left to the listener.
				ArrayList<CinBody> bodys = tran.response().getBodys();
				((EmoticonShopListener)_listener).onGetListOk(listOffset, bodys);
				break;
			}
			case 2:
			{
				ArrayList<CinBody> bodys = tran.response().getBodys();
				((EmoticonShopListener)_listener).onGetInfoOk(bodys);
				break;
			}
			case 3:
			{
				long id = tran.request().getHeader((byte) 18).getInt64();
				((EmoticonShopListener)_listener).onOrderOk(id);
				break;
			}
			case 4:
			{
				ArrayList<CinBody> bodys = tran.response().getBodys();
				((EmoticonShopListener)_listener).onGetOrderdListOk(bodys);
				break;
			}
			case 5:
			{
				long id = tran.request().getHeader((byte) 18).getInt64();
				((EmoticonShopListener)_listener).onCheckOrderEmoticonOk(id);
				break;
			}
		}
	}
}
