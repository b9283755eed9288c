/*
 * Requests pages of posts and single post details, and hands the raw response bodies to a
 * SocialListListener without decoding them. getOldList reuses getNewerList, so both send the same
 * event and differ only in header 18. Both handlers echo values from the original request's
 * headers back to the listener alongside the result. Static readers pull id, user, version and
 * time headers out of individual post messages.
 */
package com.dalnetix.cinclientsocial.brokers.social;

import com.dalnetix.cinclientsocial.brokers.BaseBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.ArrayList;

public class SocialListBroker extends BaseBroker {

	public interface SocialListListener extends BaseBrokerListener {
		
		
		void onGetListOk(long id, long id2, ArrayList<CinBody> listPost);
		void onGetLastTopicListOk(int postId, long dateTime, long version);

		void onGetListFailed(long id, long id2, CinTransaction transaction);

		void onGetLastTopicListFailed(CinTransaction transaction);

		void onGetInfoFailed(long postId, long ver, CinTransaction transaction);

		void onGetInfoOk(long id, long id1, ArrayList<CinBody> listPost);
	}

	/**
	 * Event codes matched in both handlers; old and new list requests share EVENT_GET_LIST.
	 */
	public static final byte EVENT_GET_LIST = 0x07;
	public static final byte EVENT_GET_INFO = 0x08;

	/**
	 * A timeline of zero or less omits header 22, and count always goes in header 19.
	 * getNewerList(0, 20) sends only header 19 = 20.
	 */
	public static CinRequest getNewerList(long timeline, int count) {
		CinRequest request = getRequest((byte) 98,
				EVENT_GET_LIST);
		if (timeline > 0) {
			addHeader(request, (byte) 22, timeline);
		}
		addHeader(request, (byte) 19, count);
		return request;
	}

	/**
	 * Adds header 18 with the user id to the newer-list request; that header is the only thing
	 * distinguishing the two kinds.
	 */
	public static CinRequest getOldList(long timeline, int count, long userId) {

		CinRequest request = getNewerList(timeline, count);
		addHeader(request, (byte) 18, userId);
		return request;
	}

	/**
	 * Sends fuid in header 18, ver in header 21 and postId in header 22.
	 */
	public static CinRequest getInfo(long postId, long fuid, long ver) {
		CinRequest request = getRequest((byte) 98, EVENT_GET_INFO);
		addHeader(request, (byte) 18, fuid);
		addHeader(request, (byte) 21, ver);
		addHeader(request, (byte) 22, postId);
		return request;
	}

	@Override
	public void onRespNotOk(byte respCode, CinTransaction transaction) {

		// Both cases pass request headers 22 and 18 to the listener, so a caller can tell which
		// page or post failed.
		switch (getEvent(transaction)) {
		case EVENT_GET_LIST:
			long timeLine = getLong(transaction.request(), (byte) 22);
			long timeline = getLong(transaction.request(), (byte) 18);
			((SocialListListener) _listener).onGetListFailed(timeLine, timeline,
					transaction);
			break;
		case EVENT_GET_INFO:
			long postId = getLong(transaction.request(), (byte) 22);
			long ver = getLong(transaction.request(), (byte) 18);
			((SocialListListener) _listener).onGetInfoFailed(postId, ver,
					transaction);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response) {
		switch (getEvent(transaction)) {
		case EVENT_GET_LIST:
			long timeLine = getLong(transaction.request(), (byte) 22);
			long timeline = getLong(transaction.request(), (byte) 18);
			((SocialListListener) _listener).onGetListOk(timeLine, timeline,
					response.getBodys());
			break;
		case EVENT_GET_INFO:
			long postId = getLong(transaction.request(), (byte) 22);
			long ver = getLong(transaction.request(), (byte) 18);
			((SocialListListener) _listener).onGetInfoOk(postId, ver,
					response.getBodys());
			break;
		default:
			break;
		}
	}

	/**
	 * Reads header 22 of a post message as a 64-bit value. The three helpers below do the same
	 * with headers 1, 21 and 6; each expects its header to be present.
	 */
	public static long getTopicId(CinMessage body) {
		CinHeader usrIdHeader = body.getHeader((byte) 22);
		return usrIdHeader.getInt64();
	}

	public static long getUserId(CinMessage body) {
		CinHeader usrIdHeader = body.getHeader((byte) 1);
		return usrIdHeader.getInt64();
	}

	public static long getTopicVersion(CinMessage body) {
		CinHeader usrIdHeader = body.getHeader((byte) 21);
		return usrIdHeader.getInt64();
	}

	public static long getTopicDateTime(CinMessage body) {
		CinHeader usrIdHeader = body.getHeader((byte) 6);
		return usrIdHeader.getInt64();
	}

}
