/*
 * Builds requests for publishing topics, comments and praises, deleting them, and sending reports,
 * and dispatches the replies to a SocialContentListener. Several builders stamp the sender with
 * the user id of RCSAppContext's self contact, read at build time. The reply handlers switch on
 * the transaction's event. They take post and item ids from the original request, and
 * server-assigned ids, times, versions and target users from the response. The broker therefore
 * keeps no state between sending and receiving.
 */
package com.dalnetix.cinclientsocial.brokers.social;

import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.cinclientsocial.brokers.BaseBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.obvalin.teatalk.application.RCSAppContext;

import java.util.ArrayList;
import java.util.List;

public class SocialContentBroker extends BaseBroker {

	/**
	 * Each failure callback except onSendReportFailed receives the transaction plus the ids it
	 * concerns; success callbacks get values decoded from headers.
	 */
	public interface SocialContentListener extends BaseBrokerListener {
		void onPublishOk(long postId, long dateTime, long version, Object object);

		void onPublishTopicFailed(CinTransaction transaction);

		void onPublishCommentFailed(long postId, CinTransaction transaction);

		void onPublicPraiseFailed(long postId, CinTransaction transaction);

		void onDeleteTopicFailed(long postId, CinTransaction transaction);

		void onDeleteCommentFailed(long postId, long commentId,
				CinTransaction transaction);

		void onDeletePraiseFailed(long postId, long requestId,
				CinTransaction transaction);

		void onDeleteTopicOk(long postId);

		void onCommentOk(long postId, long commentId, long dateTime, long version,
				long toUserId, CinTransaction transaction);

		void onPraiseOk(long praiseId, long postId, long dateTime, long version,
				long toUserId, CinTransaction transaction);

		void onDeleteCommentOk(long postId, long requestId, long dateTime);

		void onDeletePraiseOk(long postId, long requestId, long dateTime);

		void onSendReportOk ();

		void onSendReportFailed();
	}

	/**
	 * Event codes shared by the builders and both handlers; a duplicate value within this broker
	 * would send replies to the wrong branch.
	 */
	public static final byte EVENT_PUBLISH_TOPIC = 0x01;
	public static final byte EVENT_PUBLISH_COMMENT = 0x02;
	public static final byte EVENT_PUBLISH_PRAISE = 0x03;
	public static final byte EVENT_DELETE_TOPIC = 0x04;
	public static final byte EVENT_DELETE_COMMENT = 0x05;
	public static final byte EVENT_DELETE_PRAISE = 0x06;



	/**
	 * Handled by the same switch as the other events, so it must stay distinct from them within
	 * this broker.
	 */
	public static final byte EVENT_SEND_REPORT = 0x27;


	/**
	 * Always sends iRcsGroupId in header 10, adds one header 22 per group id, and appends the
	 * given bodies in order.
	 */
	public static CinRequest publishTopic(int iRcsGroupId, List<Long> listGroupId,
			ArrayList<CinBody> listBody) {
		CinRequest request = getRequest((byte) 98,
				EVENT_PUBLISH_TOPIC);
		addHeader(request, (byte) 10, iRcsGroupId);
		// A null or empty group list simply adds no header 22.
		if ((listGroupId != null) && (listGroupId.size() > 0)) {
			for (Long iter : listGroupId) {
				addHeader(request, (byte) 22, iter);
			}
		}
		request.addBodys(listBody);
		return request;
	}

	/**
	 * Unlike the other overload, header 10 is sent only for values 0 to 3. For example, 5 sends
	 * neither header 10 nor the extra body below.
	 */
	public static CinRequest publishTopic(List<Long> listGroupId,
			ArrayList<CinBody> listCinBody, int iRcsGroupId, List<Long> listRcsSingleSingnatrue) {
		CinRequest request = getRequest((byte) 98,
				EVENT_PUBLISH_TOPIC);
		if (listGroupId != null && listGroupId.size() > 0) {
			for (Long iter : listGroupId) {
				addHeader(request, (byte) 22, iter);
			}
		}
		// The caller's bodies come first, so any nested id body is always the last one.
		request.addBodys(listCinBody);
		if (iRcsGroupId >= 0 && iRcsGroupId <= 3) {
			addHeader(request, (byte) 10, iRcsGroupId);
		}
		// ranges 2 and 3 also carry the id list as a nested message body
		if (iRcsGroupId == 2 || iRcsGroupId == 3) {
			CinMessage body = new CinMessage((byte) 98);
			// listRcsSingleSingnatrue must be non-null for values 2 and 3, or the loop throws
			// NullPointerException. Ids [7, 9] become two header 18 entries in the nested message.
			for (Long iter : listRcsSingleSingnatrue) {
				addHeader(body, (byte) 18, iter);
			}
			// The nested message is serialized and carried as one more body of the outer request.
			request.addBody(body.toBytes());
		}
		return request;
	}

	public static CinRequest publishComment(long postId, long requestId,
			long toUserId, String srt, long version, long dateTime) {
		CinRequest request = getRequest((byte) 98,
				EVENT_PUBLISH_COMMENT);
		addHeader(request, (byte) 2, postId);
		// Zero or negative values leave header 22 out entirely.
		if (requestId > 0)
			addHeader(request, (byte) 22, requestId);
		addHeader(request, (byte) 18, toUserId);
		// The sender is always the current self contact, not a parameter, so a comment cannot be
		// sent on another user's behalf through this method.
		addHeader(request, (byte) 1, RCSAppContext.getInstance().getSelfContact().getUserId());
		addHeader(request, (byte) 21, version);
		addHeader(request, (byte) 7, dateTime);
		request.addBody(SocialBodyUtil.getTextBody(srt));
		return request;
	}

	public static CinRequest publishPraise(long postId, long version, long dateTime) {

		Log.i("socialcontentbroker", postId + " -- 点赞人id为：" + RCSAppContext.getInstance().getSelfContact().getUserId());
		CinRequest request = getRequest((byte) 98,
				EVENT_PUBLISH_PRAISE);
		// Post id in header 2 is what both handlers read back to report which post the praise
		// concerned.
		addHeader(request, (byte) 2, postId);
		addHeader(request, (byte) 1,
				RCSAppContext.getInstance().getSelfContact().getUserId());
		addHeader(request, (byte) 21, version);
		addHeader(request, (byte) 7, dateTime);
		return request;
	}

	/**
	 * Only the post id and the self user id are sent; the success and failure callbacks report the
	 * post id from header 2.
	 */
	public static CinRequest deleteTopic(long postId) {
		CinRequest request = getRequest((byte) 98, EVENT_DELETE_TOPIC);
		addHeader(request, (byte) 2, postId);

		addHeader(request, (byte) 7, RCSAppContext.getInstance().getSelfContact().getUserId());
		return request;
	}

	/**
	 * Builds headers directly with CinHeader instead of the addHeader helper. userId, postId,
	 * timeStamp and praiseId are always sent, each under its own key.
	 */
	public static CinRequest getSendReportCinRequest(long userId, long timeStamp, long postId, long praiseId, String content) {
		CinRequest cinRequest = getRequest((byte) 98, EVENT_SEND_REPORT);
		cinRequest.addHeader(new CinHeader((byte) 1, userId));
		cinRequest.addHeader(new CinHeader((byte) 2, postId));
		cinRequest.addHeader(new CinHeader((byte) 7, timeStamp));
		cinRequest.addHeader(new CinHeader((byte) 22, praiseId));
		// TextUtils.isEmpty is true for null and "", so both send no body. Other text is encoded
		// with the platform default charset.
		if (!TextUtils.isEmpty(content)){
			cinRequest.addBody(content.getBytes());
		}
		return cinRequest;
	}


	public static CinRequest deleteComment(long postId, long commentId,
			long version, long dateTime) {
		CinRequest request = getRequest((byte) 98, EVENT_DELETE_COMMENT);
		addHeader(request, (byte) 2, postId);
		addHeader(request, (byte) 22, commentId);
		addHeader(request, (byte) 21, version);
		addHeader(request, (byte) 7, dateTime);
		return request;
	}

	/**
	 * msgId is sent as header 2, the key the handlers read as the post id, and requestId as header
	 * 22.
	 */
	public static CinRequest deletePraise(long msgId, long requestId,
			long version, long dateTime) {
		CinRequest request = getRequest((byte) 98, EVENT_DELETE_PRAISE);
		addHeader(request, (byte) 2, msgId);
		addHeader(request, (byte) 22, requestId);

		addHeader(request, (byte) 1,
				RCSAppContext.getInstance().getSelfContact().getUserId());
		addHeader(request, (byte) 21, version);
		addHeader(request, (byte) 7, dateTime);
		return request;
	}

	@Override
	public void onRespNotOk(byte respCode, CinTransaction transaction) {
		// Ids for failure callbacks come from the request headers, since the failed response is
		// not consulted.
		switch (getEvent(transaction)) {
		case SocialContentBroker.EVENT_PUBLISH_TOPIC:
			((SocialContentListener) _listener).onPublishTopicFailed(transaction);
			break;
		case SocialContentBroker.EVENT_PUBLISH_COMMENT:
			long postId = getLong(transaction.request(), (byte) 2);
			((SocialContentListener) _listener).onPublishCommentFailed(postId,
					transaction);
			break;
		case SocialContentBroker.EVENT_DELETE_COMMENT:
			long msgId = getLong(transaction.request(), (byte) 2);
			long requestId = getLong(transaction.request(), (byte) 22);
			((SocialContentListener) _listener).onDeleteCommentFailed(msgId,
					requestId, transaction);
			break;
		case SocialContentBroker.EVENT_PUBLISH_PRAISE:
			long msgId1 = getLong(transaction.request(), (byte) 2);
			((SocialContentListener) _listener).onPublicPraiseFailed(msgId1,
					transaction);
			break;
		case SocialContentBroker.EVENT_DELETE_PRAISE:
			long msgId2 = getLong(transaction.request(), (byte) 2);
			long requestId1 = getLong(transaction.request(), (byte) 22);
			((SocialContentListener) _listener).onDeletePraiseFailed(msgId2,
					requestId1, transaction);
			break;
		case SocialContentBroker.EVENT_DELETE_TOPIC:
			long msgId3 = getLong(transaction.request(), (byte) 2);
			((SocialContentListener) _listener).onDeleteTopicFailed(msgId3,
					transaction);

			break;

			// The report callbacks carry no ids or transaction, so a listener cannot tell reports
			// apart from these calls alone.
			case SocialContentBroker.EVENT_SEND_REPORT:
			((SocialContentListener) _listener).onSendReportFailed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response) {
		switch (getEvent(transaction)) {
		case SocialContentBroker.EVENT_PUBLISH_TOPIC:
			// The new topic's id, time and version come from response headers 18, 6 and 21. The
			// transaction's state object is handed on unchanged, so the caller can match the reply
			// to what it published.
			long id = getLong(response, (byte) 18);
			long dateTime = getLong(response, (byte) 6);
			long version = getLong(response, (byte) 21);
			((SocialContentListener) _listener).onPublishOk(id, dateTime,
					version, transaction.getStateObject());
			break;
		case SocialContentBroker.EVENT_PUBLISH_COMMENT:
			// Post id from the request; comment id, time, version and target user come from the
			// response.
			long postId = getLong(transaction.request(), (byte) 2);
			long commentId = getLong(response, (byte) 18);
			long dateTime1 = getLong(response, (byte) 6);
			long version1 = getLong(response, (byte) 21);

			long touserId = getLong(response, (byte) 1);
			((SocialContentListener) _listener).onCommentOk(postId, commentId,
					dateTime1, version1, touserId, transaction);
			break;
		case SocialContentBroker.EVENT_PUBLISH_PRAISE:
			long praiseId = getLong(response, (byte) 18);
			long dateTime2 = getLong(response, (byte) 6);
			long postId1 = getLong(transaction.request(), (byte) 2);
			long version2 = getLong(response, (byte) 21);
			long touserId1 = getLong(response, (byte) 1);
			((SocialContentListener) _listener).onPraiseOk(praiseId, postId1,
					dateTime2, version2, touserId1, transaction);
			break;
		case SocialContentBroker.EVENT_DELETE_TOPIC:
			long postId3 = getLong(transaction.request(), (byte) 2);
			((SocialContentListener) _listener).onDeleteTopicOk(postId3);
			break;
		case SocialContentBroker.EVENT_DELETE_COMMENT:
			long postId4 = getLong(transaction.request(), (byte) 2);
			long requestId2 = getLong(transaction.request(), (byte) 22);
			// The time passed to onDeleteCommentOk is read from response header 21, the same key
			// as the versions elsewhere.
			long dateTime3 = getLong(response, (byte) 21);
			((SocialContentListener) _listener).onDeleteCommentOk(postId4,
					requestId2, dateTime3);
			break;
		case SocialContentBroker.EVENT_DELETE_PRAISE:
			long postId5 = getLong(transaction.request(), (byte) 2);
			long requestId3 = getLong(transaction.request(), (byte) 22);
			// Same layout as the comment branch: ids from the request, time from response header
			// 21.
			long dateTime4 = getLong(response, (byte) 21);
			((SocialContentListener) _listener).onDeletePraiseOk(postId5,
					requestId3, dateTime4);
			break;

		case SocialContentBroker.EVENT_SEND_REPORT:
			((SocialContentListener) _listener).onSendReportOk();
			break;
		default:
			break;
		}
	}


}
