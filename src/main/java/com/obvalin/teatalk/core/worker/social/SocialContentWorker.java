/*
 * Reports the results of social requests back into local storage and the UI. The constructor
 * registers this object as its own listener with the broker over the shared client from
 * CoreContext. Each success callback changes the topic, topic info and comment tables inside a
 * block that locks on one shared string. Each callback then posts a Bundle to the main side
 * through CoreService.sendToMain.
 */
package com.obvalin.teatalk.core.worker.social;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.social.SocialContentBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.WorkerUtil;
import com.obvalin.teatalk.database.dao.social.SocialCommentDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialTopic;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalkavsdk.service.CoreService;

public class SocialContentWorker extends SocialContentBroker implements SocialContentBroker.SocialContentListener
{

	/**
	 * Registers with the broker at construction, so the callbacks below can fire once the object
	 * is built.
	 */
	public SocialContentWorker()
	{
		init(CoreContext.getInstance().mCinClient, this);
	}

	@Override
	public void onPublishOk(long topicId, long index, long version, Object stateObj)
	{
		ContentResolver contentResolver = CoreContext.getInstance().getContext()
				.getContentResolver();

		// 修改状态
		String msgId = (String) stateObj;
		// The state object is the local message id the topic was sent under; it keys both the
		// notification and the lookup of the pending topic info row.
		Bundle resultData = new Bundle();
		resultData.putString("message_id", msgId);
		resultData.putLong("TOPIC_ID", topicId);
		resultData.putLong("index", index);
		SocialTopicInfo topicInfo = SocialTopicInfoDAO.getTopicByMessageId(null, msgId, true);

		SocialTopic topic = new SocialTopic();
		topic.userId = topicInfo.userId;
		topic.dateTime = index;
		// The server's index is stored as the topic's dateTime.
		topic.version = version;
		topic.topicId = topicId;
		// String literals are interned, so every block here locks the same object, as does any
		// other code that synchronizes on this literal; the DAO steps inside each block therefore
		// do not interleave with those of another block.
		synchronized ("SocialCommentDAO")
		{
			// The old row is found by the id still held in the local info row and is removed
			// before the row with the server's topicId is inserted, so the topic does not appear
			// twice.
			SocialTopicDAO.deleteWithTopicId(contentResolver, topicInfo.topicId); // 删除旧的
			SocialTopicDAO.insertOrUpdateTopic(contentResolver, topic);// 添加新的
			SocialTopicInfoDAO.updateStatus(contentResolver, msgId, 2, topicId, index, version);
		}
		// Every success callback in this class passes 1048579 and every failure callback passes
		// 1048580, together with the ids the receiver needs.
		CoreService.sendToMain("NOTIFY_SOCIAL_SEND_TOPIC",
				1048579, resultData);
	}

	@Override
	public void onPublishTopicFailed(CinTransaction transaction)
	{
		WorkerUtil.showToast(getErrMsg(transaction), transaction);
		// Only the message id is known here; the status of the pending row is changed to the
		// failed one and the UI is told which message failed.
		String msgId = (String) transaction.getStateObject();
		synchronized ("SocialCommentDAO")
		{
			SocialTopicInfoDAO.updateStatusForSendFailed(CoreContext.getInstance().getContext()
					.getContentResolver(), msgId);
		}
		Bundle resultData = new Bundle();
		resultData.putString("message_id", msgId);
		CoreService.sendToMain("NOTIFY_SOCIAL_SEND_TOPIC",
				1048580, resultData);
	}

	@Override
	public void onCommentOk(long topicId, long commentId, long time, long version, long from,
			CinTransaction transaction)
	{
		SocialComment comment = new SocialComment();
		comment.commentId = commentId;
		comment.dateTime = time;
		comment.topicId = topicId;
		// The comment text is read back from the request body that was sent, and the recipient id
		// from the request header with key 18, rather than from the callback arguments.
		comment.content = CinHelper.parseMsgFromBody(transaction.request().getBody()).getBody()
				.getString();
		comment.from = from;
		comment.to = transaction.request().getHeader((byte) 18).getInt64();
		comment.isRead = true;
		synchronized ("SocialCommentDAO")
		{
			ContentResolver contentResolver = CoreContext.getInstance().getContext()
					.getContentResolver();
			SocialCommentDAO.insert(contentResolver, comment);
			// The version returned with the result is written to both the topic and its info row,
			// keeping them in step.
			SocialTopicDAO.update(contentResolver, topicId, version);
			SocialTopicInfoDAO.updateStatus(contentResolver, topicId, version);
		}

		Bundle resultData = new Bundle();
		resultData.putLong("TOPIC_ID", comment.topicId);
		resultData.putLong("KEY", comment.commentId);
		CoreService.sendToMain("NOTIFY_SOCIAL_SEND_COMMENT",
				1048579, resultData);
	}

	@Override
	public void onPublishCommentFailed(long key, CinTransaction transaction)
	{
		WorkerUtil.showToast(getErrMsg(transaction), transaction);
		Bundle resultData = new Bundle();
		resultData.putLong("TOPIC_ID", key);
		CoreService.sendToMain("NOTIFY_SOCIAL_SEND_COMMENT",
				1048580, resultData);
	}

	@Override
	public void onPraiseOk(long index, long topicId, long dateTime, long version, long from,
			CinTransaction transaction)
	{
		synchronized ("SocialCommentDAO")
		{
			ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
			SocialCommentDAO.insertPraise(resolver, index, topicId, from, dateTime);
			SocialTopicDAO.update(resolver, topicId, version);
			SocialTopicInfoDAO.updateStatus(resolver, topicId, version);
		}

		Bundle resultData = new Bundle();
		resultData.putLong("TOPIC_ID", topicId);
		resultData.putLong("KEY", index);
		CoreService.sendToMain("NOTIFY_SOCIAL_SEND_PRAISE", 1048579,
				resultData);
	}

	@Override
	public void onPublicPraiseFailed(long key, CinTransaction transaction)
	{
		// Unlike failed topics and comments, a failed praise shows no toast.
		Bundle resultData = new Bundle();
		resultData.putLong("TOPIC_ID", key);
		CoreService.sendToMain("NOTIFY_SOCIAL_SEND_PRAISE", 1048580,
				resultData);
	}

	@Override
	public void onDeleteTopicOk(long topicId)
	{
		synchronized ("SocialCommentDAO")
		{
			ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
			// The topic, its info and all of its comment rows are removed together under the lock.
			SocialTopicDAO.delete(resolver, topicId);
			SocialTopicInfoDAO.delete(resolver, topicId);
			SocialCommentDAO.deleteTopic(resolver, topicId);
		}
		Bundle resultData = new Bundle();
		resultData.putLong("TOPIC_ID", topicId);
		CoreService.sendToMain("NOTIFY_SOCIAL_DELETE_TOPIC", 1048579,
				resultData);
	}

	@Override
	public void onDeleteTopicFailed(long key, CinTransaction transaction)
	{
		Bundle resultData = new Bundle();
		resultData.putLong("TOPIC_ID", key);
		CoreService.sendToMain("NOTIFY_SOCIAL_DELETE_TOPIC", 1048580,
				resultData);
	}

	@Override
	public void onDeleteCommentOk(long topicId, long key, long version)
	{
		synchronized ("SocialCommentDAO")
		{
			ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
			SocialCommentDAO.delete(resolver, topicId, key);
			SocialTopicDAO.update(resolver, topicId, version);
			SocialTopicInfoDAO.updateStatus(resolver, topicId, version);
		}
		Bundle resultData = new Bundle();
		resultData.putLong("TOPIC_ID", topicId);
		resultData.putLong("KEY", key);
		CoreService.sendToMain("NOTIFY_SOCIAL_DELETE_COMMENT",
				1048579, resultData);
	}

	@Override
	public void onDeleteCommentFailed(long topicId, long key, CinTransaction transaction)
	{
		Bundle resultData = new Bundle();
		resultData.putLong("TOPIC_ID", topicId);
		resultData.putLong("KEY", key);
		CoreService.sendToMain("NOTIFY_SOCIAL_DELETE_COMMENT",
				1048580, resultData);
	}

	@Override
	public void onDeletePraiseOk(long topicId, long key, long version)
	{
		synchronized ("SocialCommentDAO")
		{
			ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
			// Praises are removed through the same SocialCommentDAO.delete call used for comments,
			// keyed by topic id and key.
			SocialCommentDAO.delete(resolver, topicId, key);
			SocialTopicDAO.update(resolver, topicId, version);
			SocialTopicInfoDAO.updateStatus(resolver, topicId, version);
		}
		Bundle resultData = new Bundle();
		resultData.putLong("TOPIC_ID", topicId);
		resultData.putLong("KEY", key);
		CoreService.sendToMain("NOTIFY_SOCIAL_DELETE_PRAISE", 1048579,
				resultData);
	}

	@Override
	public void onDeletePraiseFailed(long topicId, long key, CinTransaction transaction)
	{
		Bundle resultData = new Bundle();
		resultData.putLong("TOPIC_ID", topicId);
		resultData.putLong("KEY", key);
		CoreService.sendToMain("NOTIFY_SOCIAL_DELETE_PRAISE", 1048580,
				resultData);
	}

	@Override
	public void onSendReportOk()
	{
		// Report results carry no Bundle, only the status code.
		CoreService.sendToMain("NOTIFY_SOCIAL_SEND_REPORT", 1048579,
				null);
	}

	@Override
	public void onSendReportFailed()
	{
		CoreService.sendToMain("NOTIFY_SOCIAL_SEND_REPORT", 1048580,
				null);
	}

}
