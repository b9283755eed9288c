/*
 * Keeps the social feed in step between the local tables, the core service and the UI: it reads
 * topics with their comments and praises from the DAOs, sends topic, comment and praise operations
 * through the AIDL manager, and reacts to the resulting broadcasts in onReceive. Loading goes
 * through SocialDetailFetcher, which reads what is stored, requests detail for topics that lack
 * it, waits for a NOTIFY_SOCIAL_GET_INFO broadcast per pending topic, re-reads and hands the list
 * to onFetched through RCSAppContext's mHandler. cachedTopics, guarded by the manager's own
 * monitor, holds the topics handed out, so comment, praise and delete broadcasts can patch them in
 * place before a single-topic change is broadcast. Notification queries share one interned string
 * literal as their lock, and mFetchingDetail keeps one detail request in flight per topic id.
 */
package com.obvalin.teatalk.manager.social;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dalnetix.cinclientsocial.brokers.MessageHistoryBroker;
import com.dalnetix.cinclientsocial.brokers.social.SocialContentBroker;
import com.dalnetix.cinclientsocial.brokers.social.SocialListBroker;
import com.android.api.broadcast.DataBroadcast;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.social.SocialCommentDAO;
import com.obvalin.teatalk.database.dao.social.SocialContactDAO;
import com.obvalin.teatalk.database.dao.social.SocialNewTopicNotifyDAO;
import com.obvalin.teatalk.database.dao.social.SocialNotifyCommentDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.manager.BaseContactManager;
import com.obvalin.teatalk.model.PictureInfo;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.social.BaseComment;
import com.obvalin.teatalk.model.social.SocialAt;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialPraise;
import com.obvalin.teatalk.model.social.SocialTopic;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalk.model.social.SocialTopicInfoFactory;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.SDKReceiver;
import com.obvalin.teatalkavsdk.SocialCircles;
import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SocialContentManager implements DataBroadcast.DataBroadcasterListener
{
	public final static int TOPIC_NOTIFY_PAGE_COUNT = 20;
	public final static int TOPIC_PAGE_COUNT = 20;

	private ContentResolver mCr;
	private BroadcastReceiver actionReceiver;

	/**
	 * Shared by every fetcher because it is static: while false, readTopicInfor stops adding
	 * complete topics once it has met one that needs detail; request resets it to false for a
	 * first pass and reloadDetails sets it to true so the reload returns the whole list.
	 */
	public static boolean isNotNext = false;

	/**
	 * Topics handed out to callers, read and written only under synchronized(this); broadcasts
	 * about comments, praises and deletions patch these objects in place, and clearCache empties
	 * them when the feed must be reloaded.
	 */
	private List<SocialTopicInfo> cachedTopics = new ArrayList<SocialTopicInfo>();
	/**
	 * Owner and cursor of the last LoadTopics result; clearCacheOfOwner drops the cache only when
	 * its owner id equals cachedOwnerId, and 0 stands for the general feed.
	 */
	private long cachedCursorId;
	private long cachedOwnerId;

	private SocialContactManager.NotifyHelper contentNotifier = new SocialContactManager.NotifyHelper("NOTIFY_SDK_SOCIAL_CONTENT_CHANGED");
	private SocialContactManager.NotifyHelper messageNotifier = new SocialContactManager.NotifyHelper("NOTIFY_SDK_SOCIAL_MSG_NOTIFY");
	/**
	 * Topics whose detail request is in flight, guarded by its own monitor; fetchTopicDetail skips
	 * ids already listed, and the NOTIFY_SOCIAL_GET_INFO broadcast removes them again.
	 */
	protected ArrayList<SocialTopic> mFetchingDetail = new ArrayList<SocialTopic>();
	/**
	 * At-notification ids already attached to a cached topic, so a repeated
	 * NOTIFY_SOCIAL_AT_RECEIVED broadcast for the same id is applied once.
	 */
	List<Long> handledAtIds = new ArrayList<Long>();
	/**
	 * Searched from its last element backwards by both findTopic overloads before they fall back
	 * to the database.
	 */
	private List<SocialTopicInfo> localTopics;

	public SocialContentManager(ContentResolver cr)
	{
		Trace.F();

		mCr = cr;
		// Registering in the constructor means each instance receives the actions listed in
		// registerActions as soon as it exists.
		registerActions();

		localTopics = new ArrayList<SocialTopicInfo>();
	}

	/**
	 * Loads one page for ownerId on a background thread; the last element of last10 serves as the
	 * cursor, and callback receives last10 merged with the new page, de-duplicated and sorted
	 * newest first.
	 */
	public void LoadTopics(final long ownerId, final ArrayList<SocialTopicInfo> last10, final SocialCircles.LoadTopicsResult callback)
	{
		long cursorId = 0;
		long cursorDate = 0;
		
		// With null or empty last10 both cursor values stay 0 and known stays empty, so the
		// callback gets only the fetched page.
		if (last10 != null && !last10.isEmpty()) {
		    cursorId = last10.get(last10.size() -1).topicId;
		    cursorDate = last10.get(last10.size() -1).dateTime;
		}
		
		final long lastTopicId  = cursorId;
        final long lastDateTime = cursorDate;

		Trace.F(ownerId + " " + (last10 == null ? "null" : Long.toString(last10.size())));
		final ArrayList<SocialTopicInfo> known = new ArrayList<SocialTopicInfo>();

		if (last10 != null && !last10.isEmpty()) {
		    known.clear();
		    known.addAll(last10);
		}
		
		Trace.F("async");
		new Thread()
		{
			@Override
			public void run()
			{
				// The cursor topic id goes into request's listType slot and the cursor dateTime
				// into its dateTime slot; request routes ownerId 0 to readTopicInfor and any other
				// owner to readPersonTopicInfor.
				new SocialDetailFetcher()
				{
					@Override
					protected void onFetched(List<SocialTopicInfo> topics)
					{
						// onFetched runs on RCSAppContext's mHandler while the cache is also
						// changed from broadcast and worker threads, so the append and the owner
						// and cursor update happen under the manager's monitor.
						synchronized (SocialContentManager.this) {
							Log.i("liuxin", "onFetched");
							if (topics != null && topics.size() > 0) {
							    cachedTopics.addAll(topics);
							}
							cachedOwnerId  = ownerId;
				            cachedCursorId = lastTopicId;
						}

						// A page that holds only the single topic the caller already had is
						// emptied: known [id 42] and topics [id 42] pass just [42] on.
						if (topics != null && known.size() == 1 && topics.size() == 1 && known.get(0).topicId == topics.get(0).topicId) {
						    topics.clear();
						}
						
						sendMergedTopics(known, (ArrayList)topics, callback);
					}
				}.request(ownerId, lastTopicId, 0, lastDateTime);
			}
		}.start();
	}
	
	
	/**
	 * Looks up one topic for callback. When checkCache is false and topicId is already in
	 * cachedTopics, the stored row is read and returned synchronously on the calling thread;
	 * otherwise a background SocialDetailFetcher fetches it by id.
	 */
	public void FindTopic(boolean checkCache, final long topicId, final SocialCircles.FindTopicResult callback)
	{
		synchronized (this)
		{
			if (!checkCache && cachedTopics != null)
			{
				for (SocialTopicInfo topic : cachedTopics)
				{
					if (topic.topicId == topicId)
					{
						// The value returned is the database row from getTopicById, not the cached
						// object that matched.
						callback.onTopicResult(SocialTopicInfoDAO.getTopicById(null, topicId, true));
						return;
					}
				}
			}
			
			Trace.F("async");
		}
		
		new Thread()
		{
			@Override
			public void run()
			{
				new SocialDetailFetcher()
				{
					@Override
					protected void onFetched(List<SocialTopicInfo> topics)
					{
						// Only the first fetched topic is used; it replaces the cached entry with
						// the same id at the same index, so positions in cachedTopics keep their
						// order.
						if (topics != null && !topics.isEmpty()) {
							
							synchronized (SocialContentManager.this) {
								if (cachedTopics != null) {
									for (int i = 0; i < cachedTopics.size(); i++) {
										SocialTopicInfo social = cachedTopics.get(i);
										if (social.topicId == topics.get(0).topicId) {
										    Trace.F("FindTopic update cached " + social.topicId);
											cachedTopics.remove(i);
											cachedTopics.add(i, topics.get(0));
											break;
										}
									}
								}	
							}
							
							callback.onTopicResult(topics.get(0));
							
						} else {
						    Trace.F("FindTopic error ");
							// On an empty result the callback still receives a blank topic from
							// createTopic, never null.
							callback.onTopicResult(SocialTopicInfoFactory.createTopic());
						}
					}
				}.request(0, 0, topicId, 0);
			}
		}.start();
	}

	/**
	 * Concatenates known and plus (a null plus leaves known alone), removes duplicates through a
	 * HashSet and sorts newest first; a null callback makes the whole merge a no-op.
	 */
	private void sendMergedTopics(ArrayList<SocialTopicInfo> known, ArrayList<SocialTopicInfo> plus, SocialCircles.LoadTopicsResult callback)
	{
		if (callback == null) {
		    return;
		}
		
		
		final ArrayList<SocialTopicInfo> topics = new ArrayList<SocialTopicInfo>();
		if (plus != null) {
		    if (known != null && !known.isEmpty()) {
		           topics.addAll(known);
		           if (plus != null) {
	                  topics.addAll(plus);
	              }
		    } else if (plus != null) {
		        topics.addAll(plus);
            }
		    known = topics;
		}
		
		// The HashSet drops entries that SocialTopicInfo's equals and hashCode treat as equal and
		// loses their order, which is why the sort follows.
		ArrayList<SocialTopicInfo> sendList = new ArrayList<SocialTopicInfo>(new HashSet<SocialTopicInfo>(known));
		Collections.sort(sendList, new ForMatDate());
		callback.onTopics(sendList);
	}

	/**
	 * Orders SocialTopicInfo by dateTime, newest first: 200 against 100 returns -1, so 200 sorts
	 * before 100; equal times compare as 0, so their relative order is whatever the HashSet
	 * produced.
	 */
	public class ForMatDate implements Comparator{

		@Override
		public int compare(Object arg0, Object arg1) {
            SocialTopicInfo t0=(SocialTopicInfo)arg0;
            SocialTopicInfo t1=(SocialTopicInfo)arg1;
            if(t0.dateTime>t1.dateTime)
            {
            	return -1;
            }
            else if(t0.dateTime==t1.dateTime)
            {
            	return 0;
            }
            else
            {
            	return 1;
            }
           
        }
	}
	
	/**
	 * Empties the cache and resets owner and cursor under the monitor, so the next FindTopic or
	 * broadcast patch finds no stale entries.
	 */
	public void clearCache()
	{
		Trace.F();
		
		synchronized (this)
		{
			cachedTopics.clear();
			cachedOwnerId = 0;
			cachedCursorId = 0;
		}
	}
	
	/**
	 * Clears the cached topics only when ownerId matches the owner of the last load; the cursor id
	 * is left as it was. NOTIFY_SOCIAL_CONTENT_LIST_REFRESH passes 0, so it only hits a cache
	 * filled by a general-feed load.
	 */
	private void clearCacheOfOwner(long ownerId)
	{
		synchronized (this)
		{
			Trace.F(ownerId + " " + cachedOwnerId);
			
			if (ownerId == cachedOwnerId) {
	            cachedTopics.clear();
	            cachedOwnerId = 0;
			}
		}
	}
	
	/**
	 * 初始化本地社交内容列表.
	 */
	public void readTopicInfor(long cursorTopicId, List<SocialTopicInfo> topics, List<SocialTopic> noDetail, long listType)
	{
		// Builds the feed from the local tables: each topic with a positive id lands in topics in
		// DAO order, either as its stored info or as a placeholder, and every topic whose detail
		// is missing or stale goes to noDetail for fetchTopicDetail; nothing happens when
		// InnerProvider.local_query() returns false.
		if (!InnerProvider.local_query())
		{
			Trace.F("error");
			return;
		}

		// Comments and praises are filtered against this id list, with the own user id put in
		// front by addSelfUserId.
		List<Long> coutLisst = SocialContactDAO.getAllIds(null);
		addSelfUserId(coutLisst);

		List<SocialTopic> topicList = SocialTopicDAO.getTopics(null, listType);
		Trace.T("topicList    " + topicList.size() + " " + topicList.toString());

		Map<Long, SocialTopicInfo> infoMap = SocialTopicInfoDAO.getFinishedMap(null, topicList, 0);
		Trace.T("map   " + infoMap.size() + " " + infoMap.toString());
		boolean next = false;
		for (SocialTopic topic : topicList)
		{
			// Non-positive ids are skipped; sendTopic stores locally created topics with ids
			// derived from the stored list, such as -4.
			if (topic.topicId <= 0)
			{
				continue;
			}

			SocialTopicInfo info = infoMap.get(topic.topicId);
			if (info != null && topic.version == info.version)
			{
				info.commentIds = getSocialComment(coutLisst, info.topicId);
				info.praiseMap = getSocialPraiseMap(coutLisst, info.topicId);

				// next turns true at the first topic needing detail. While isNotNext is false,
				// later complete topics are logged and left out: A complete, B missing, C complete
				// gives [A, B placeholder] with noDetail [B], while a pass with isNotNext true
				// keeps C as well.
				if (next && !isNotNext)
				{
				    Trace.F("<<<<<<<<<<<<" + topic.topicId + " canceled");
				}
				else
				{
					topics.add(info);
				}
			}
			else if (info != null && info.version != 0)
			{
				info.commentIds = getSocialComment(coutLisst, info.topicId);
				info.praiseMap = getSocialPraiseMap(coutLisst, info.topicId);
				if (next && !isNotNext)
				{
                    Trace.F("<<<<<<<<<<<<2" + topic.topicId + " canceled");
				}
				else
				{
					topics.add(info);
				}
				next = true;
				Trace.F("服务器和本地版本不一致   " + topic.topicId + " no detail");
				noDetail.add(topic);
			}

			else
			{

				// With no info or version 0, a placeholder carrying only id, version, date and
				// author goes into both the cache and the result, even after next is true, so the
				// list keeps a slot where the detail is pending.
				SocialTopicInfo newTopic = SocialTopicInfoFactory.createTopic();
				newTopic.topicId = topic.topicId;
				newTopic.version = topic.version;
				newTopic.dateTime = topic.dateTime;
				newTopic.userId = topic.userId;

				synchronized (this) {
					cachedTopics.add(newTopic);
				}

				topics.add(newTopic);
				Trace.F(topic.topicId + " no detail");
				noDetail.add(topic);
				next = true;

			}
		}
	}

	/**
	 * 某个人的本地发布数据信息.
	 * 
	 * @param user_id
	 *            指定的用户ID
	 */
	public static void readPersonTopicInfor(long user_id, long cursorTopicId, List<SocialTopicInfo> info, List<SocialTopic> noDetail)
	{

		// Adds one user's topics that have content until the first one with empty content; after
		// that complete topics are skipped, and every empty one goes to noDetail as a SocialTopic
		// holding id, version and user.
		if (!InnerProvider.local_query())
		{
			Trace.F("error");
			return;
		}

		Trace.F(user_id + " " + cursorTopicId);
		List<Long> coutLisst = SocialContactDAO.getAllIds(null);

		addSelfUserId(coutLisst);
		boolean next = false;

		// cursorTopicId is handed to the DAO as its second argument, the slot the five-argument
		// overload fills with listType.
		for (SocialTopicInfo social : SocialTopicInfoDAO.getTopics(null, cursorTopicId, user_id, true))
		{
			if (social != null && !social.isContentEmpty())
			{
				social.commentIds = getSocialComment(coutLisst, social.topicId);
				social.praiseMap = getSocialPraiseMap(coutLisst, social.topicId);

				if (!next)
				{
					info.add(social);
				}
			}

			else
			{
				Trace.F(social.topicId + " no detail");
				SocialTopic topic = new SocialTopic();
				topic.topicId = social.topicId;
				topic.version = social.version;
				topic.userId = social.userId;

				noDetail.add(topic);
				next = true;
			}
		}
	}

	/**
	 * 某个人的本地发布数据信息扩展.
	 * 
	 * @param user_id
	 *            指定的用户ID
	 */
	public static void readPersonTopicInfor(long user_id, long cursorTopicId, List<SocialTopicInfo> info, List<SocialTopic> noDetail, long listType)
	{
        // Differs from the four-argument overload only in passing listType, rather than
        // cursorTopicId, to SocialTopicInfoDAO.getTopics.
        if (!InnerProvider.local_query()) {
		    Trace.F("error");
		    return;
		}

		Trace.F(user_id + " " + cursorTopicId);
		boolean next = false;
		List<Long> coutLisst = SocialContactDAO.getAllIds(null);
		addSelfUserId(coutLisst);
		for (SocialTopicInfo social : SocialTopicInfoDAO.getTopics(null, listType, user_id, true))
		{
			if (social != null && !social.isContentEmpty())
			{
				social.commentIds = getSocialComment(coutLisst, social.topicId);
				social.praiseMap = getSocialPraiseMap(coutLisst, social.topicId);
				if (!next)
				{
					info.add(social);
				}
			}

			else
			{
				Trace.F(social.topicId + " no detail");
				SocialTopic topic = new SocialTopic();
				topic.topicId = social.topicId;
				topic.version = social.version;
				topic.userId=social.userId;
				

				noDetail.add(topic);
				next = true;
			}
		}
	}

	/**
	 * 单个说说信息.
	 */
	public static void findTopicInforByID(long topicIdId, List<SocialTopicInfo> topic, List<SocialTopic> noDetail)
	{
		// Reads a single topic: an unknown id leaves both lists untouched, a topic with content
		// goes to topic with filtered comments and praises, and an empty one goes to noDetail.
		if (!InnerProvider.local_query())
		{
			Trace.F("error");
			return;
		}

		Trace.F(topicIdId);

		List<Long> coutLisst = SocialContactDAO.getAllIds(null);
		addSelfUserId(coutLisst);

		SocialTopicInfo info = SocialTopicInfoDAO.getSocialTopicInfo(null, topicIdId, true);

		if (info == null)
		{
		    Trace.F("error not exist " + topicIdId);
			return;
		}

		if (info != null && !info.isContentEmpty())
		{
			info.commentIds = getSocialComment(coutLisst, info.topicId);
			info.praiseMap = getSocialPraiseMap(coutLisst, info.topicId);
			topic.add(info);
		}

		else
		{
		    Trace.F(info.topicId + " no detail");
			SocialTopic social = new SocialTopic();
			social.topicId = info.topicId;
			social.version = info.version;
			social.userId =info.userId;
			Log.i("userId", social.userId+"-SocialcontentManager");

			noDetail.add(social);
		}
	}

	/**
	 * Sends one detail request per topic not already in flight: with 5 in flight and noDetail [5,
	 * 7], only 7 is requested. Topics are added to mFetchingDetail before each send inside the
	 * same lock, so concurrent calls cannot request the same id twice.
	 */
	protected void fetchTopicDetail(ArrayList<SocialTopic> noDetail)
	{
		Trace.F(noDetail.size());
		synchronized (mFetchingDetail)
		{
			ArrayList<SocialTopic> fetching = new ArrayList<SocialTopic>();
			for (SocialTopic topic : noDetail)
			{
				boolean cancel = false;
				for (SocialTopic fetch : mFetchingDetail)
				{
					if (topic.topicId == fetch.topicId)
					{
					    Trace.F("cancel " + topic.topicId);
						cancel = true;
						break;
					}
				}
				if (!cancel)
				{
					fetching.add(topic);
				}
			}

			for (SocialTopic topic : fetching)
			{
				mFetchingDetail.add(topic);
				RCSAppContext.getInstance().getAidlManager().sendCinMessage(SocialListBroker.getInfo(topic.userId, topic.topicId, topic.version));
				Log.i("topicId传进的", topic.topicId+"-- userId="+topic.userId);
			}
		}
	}

	/**
	 * Removes the first in-flight entry for topicId so a later fetchTopicDetail may request it
	 * again; the break right after remove keeps the index loop from running past the shrunken
	 * list.
	 */
	protected void onFetchedTopicDetail(long topicId)
	{
		synchronized (mFetchingDetail)
		{
			int N = mFetchingDetail.size();
			for (int i = 0; i < N; i++)
			{
				if (mFetchingDetail.get(i).topicId == topicId)
				{
					mFetchingDetail.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * Dispatches the actions registered in registerActions. Most branches act only when result
	 * equals 1048579, and branches that read data require it to be non-null.
	 */
	@Override
	public void onReceive(String action, int result, Bundle data)
	{
		Trace.F(action + " " + (data == null ? "" : data.toString()));
		if ("NOTIFY_SOCIAL_CONTENT_LIST_REFRESH".equals(action))
		{
			// Drops the cache only when its last load was for owner 0; a per-user cache survives.
			clearCacheOfOwner(0);
		}
		else if ("NOTIFY_SOCIAL_CONTENT_SINGLE_LIST_REFRESH".equals(action))
		{
			// A per-user refresh clears the cache only if the last load was for the user_id
			// carried in data.
			clearCacheOfOwner(data.getLong("user_id"));
			return;
		}
		else if ("NOTIFY_SOCIAL_GET_INFO".equals(action)) // 获取消息详情
		{
			long topic_Id = data.getLong("TOPIC_ID");
			// The manager only clears the in-flight mark here; the fetcher that asked for this
			// topic listens for the same action through its own SDKReceiver.
			onFetchedTopicDetail(topic_Id);
		}
		else if ("NOTIFY_SOCIAL_SEND_TOPIC".equals(action))
		{
			FinLog.i(this, "messageId=" + data.getString("message_id") + " / type=" + result);
			// With result 1048579 the whole cache is dropped and content listeners are told to
			// reload; other results are only logged.
			if (result == 1048579)
			{
				clearCache();
				contentNotifier.restrictNotifyContactsChange();
				return;
			}
		}
		else if ("NOTIFY_SOCIAL_SEND_COMMENT".equals(action))
		{
			// Results 1048579 and 1048577 both attach the new comment to its cached topic; 1048580
			// shows a short toast instead.
			if (result == 1048579)
			{
				long topicId = data.getLong("TOPIC_ID");
				long commentId = data.getLong("KEY");
				attachCommentOrPraise(topicId, commentId);
			}
			else if (result == 1048577)
			{
				long topicId = data.getLong("TOPIC_ID");
				long commentId = data.getLong("KEY");
				attachCommentOrPraise(topicId, commentId);
			}
			else if (result == 1048580)
			{
			    Toast.makeText(RCSAppContext.getInstance().getContext(), "操作失败", Toast.LENGTH_SHORT).show();
			}
		}
		else if ("NOTIFY_SOCIAL_SEND_PRAISE".equals(action))
		{
			// Any praise result other than 1048579 shows the same short toast.
			if (result == 1048579)
			{
				long topicId = data.getLong("TOPIC_ID");
				long praiseId = data.getLong("KEY");
				attachCommentOrPraise(topicId, praiseId);
				return;
			}
			else
			{
			    Toast.makeText(RCSAppContext.getInstance().getContext(), "操作失败", Toast.LENGTH_SHORT).show();
			}
		}
		else if ("NOTIFY_SOCIAL_AT_RECEIVED".equals(action)) // @消息
		{
			if (result == 1048579)
			{
				long topicId = data.getLong("TOPIC_ID");
				long atNotifyId = data.getLong("KEY");
				// indexOf compares boxed Long values, so a second broadcast for an at-notify id
				// already handled is ignored.
				if (handledAtIds.indexOf(atNotifyId) == -1)
				{
					handledAtIds.add(atNotifyId);
					attachCommentOrPraise(topicId, atNotifyId);
				}
				return;
			}
		}
		else if ("NOTIFY_SOCIAL_DELETE_COMMENT".equals(action))
		{
			if (result == 1048579)
			{
				long topicId = data.getLong("TOPIC_ID");
				long commentId = data.getLong("KEY");
				// Type 2 removes a comment and type 3 a praise in removeCommentOrPraise.
				removeCommentOrPraise(topicId, commentId, 2);
				return;
			}
		}
		else if ("NOTIFY_SOCIAL_DELETE_PRAISE".equals(action))
		{
			if (result == 1048579)
			{
				long topicId = data.getLong("TOPIC_ID");
				long praiseId = data.getLong("KEY");
				removeCommentOrPraise(topicId, praiseId, 3);
				return;
			}
		}
		else if ("NOTIFY_SOCIAL_DELETE_TOPIC".equals(action))
		{
			if (result == 1048579)
			{
				long topicId = data.getLong("TOPIC_ID");// 删除说说操作

				// Every cached entry with this id is removed under the monitor, then both tables
				// lose the topic and listeners get a single-topic change with operation 3.
				synchronized (this) {
    				if (cachedTopics != null)
    				{
    					// 从缓存中移除该说说
    					Iterator<SocialTopicInfo> it = cachedTopics.iterator();
    					while (it.hasNext()) {
    					    SocialTopicInfo cached = it.next();
    					    if (cached != null && cached.topicId == topicId) {
    					        it.remove();
    					    }
    					}
    				}
    			}
				
				SocialTopicDAO.delete(CoreContext.getInstance().getContext().getContentResolver(), topicId);
				SocialTopicInfoDAO.delete(CoreContext.getInstance().getContext().getContentResolver(), topicId);
				notifyTopicChanged(topicId, 3);
				return;
			}
		}
		else if ("NOTIFY_SYS_CONTACT_CHANGE".equals(action) ) 
		{
		    // A contact change drops the whole cache and tells content listeners to reload.
		    clearCache();
			contentNotifier.restrictNotifyContactsChange();

		}
		else if ("NOTIFY_SOCIAL_FRIEND_LIST_CHANGED".equals(action)) // 好友列表变化
		{
			// Offline social messages are requested first; the cache is cleared and listeners
			// notified only after RefreshTopicsFromServer reports back, whatever value it reports.
			requestOfflineMessages();
			
				SocialCircles.inst().RefreshTopicsFromServer(null,null,new SocialCircles.RefreshTopicsFromServerResult()
				{
					
					@Override
					public void onRefreshTopicsFromServerResult(boolean value)
					{
						SocialContentManager.this.clearCache();
						SocialContentManager.this.contentNotifier.restrictNotifyContactsChange();
					}
				}, SocialCircles.fmap);
			return;
		}
		else if ("NOTIFY_SOCIAL_FRIEND_LIST_NOCHANGE".equals(action)) // 好友列表没有发生变化
		{
			// An unchanged friend list still triggers the offline request but leaves the cache
			// alone.
			requestOfflineMessages();
			return;
		}
		else if("NOTIFY_SOCIAL_NEW_NOTIFY".equals(action) ||
				action.equals("NOTIFY_SOCIAL_NEW_TOPIC")){
			// New notifications or topics touch only the message listeners; the cache is kept.
			messageNotifier.restrictNotifyContactsChange();
		}else if("NOTIFY_SOCIAL_FRIEND_DELETED".equals(action) ||
				("NOTIFY_SOCIAL_DELETE_FRIEND".equals(action) && result == 1048579)){

			Trace.F("deleted " + action);
			SocialCircles.inst().RefreshTopicsFromServer(null,null,new SocialCircles.RefreshTopicsFromServerResult()
			{
				@Override
				public void onRefreshTopicsFromServerResult(boolean value)
				{
					Trace.F("refreshed ...");
					SocialContentManager.this.clearCache();
					SocialContentManager.this.messageNotifier.restrictNotifyContactsChange();
					SocialContentManager.this.contentNotifier.restrictNotifyContactsChange();
				}
			}, SocialCircles.fmap);
		}else if("NOTIFY_SOCIAL_RECEIVED_NOTIFY".equals(action)){
		}
	}

	/**
	 * Broadcasts NOTIFY_SDK_SOCIAL_SINGLE_TOPIC_CHANGED with the topic id and an operation code;
	 * callers here pass 2 for comment or praise changes and 3 for a deleted topic.
	 */
	private void notifyTopicChanged(long topicId, int type)
	{
		Bundle bundle = new Bundle();
		bundle.putLong("TOPIC_ID", topicId);
		bundle.putInt("TOPIC_OPER", type);
		RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SDK_SOCIAL_SINGLE_TOPIC_CHANGED", 1048581, bundle);
	}

	public List<SocialTopicInfo> getFailedTopics()
	{
	    Trace.F();
		return SocialTopicInfoDAO.getFailedTopics(mCr , true);
	}
	
	
	public void clearNewTopicArriveFlag()
	{
	    // Listeners are notified only when a user setting exists to reset; without one nothing
	    // happens.
	    UserSetting setting = RCSAppContext.getInstance().getSettingManager().getUserSetting();
	    if (setting != null) {
	        setting.setNewTopic(false);
	        messageNotifier.restrictNotifyContactsChange();
	    }
	}

	public void deleNotFriendTopics(long[] itemIDs)
	{
		SocialTopicInfoDAO.deleteAll(itemIDs);
	}

	public void clearFailedTopic()
	{
	    Trace.F();
		// The failed list is read before clearFailedTopics runs, so the matching SocialTopic rows
		// can be deleted by id first.
		List<SocialTopicInfo> repetIds = SocialTopicInfoDAO.getFailedTopics(mCr, true);
		if (repetIds != null && repetIds.size() > 0)
		{
			for (int i = 0; i < repetIds.size(); i++)
			{
				SocialTopicDAO.delete(mCr, repetIds.get(i).topicId);
			}
		}
		SocialTopicInfoDAO.clearFailedTopics(mCr);
	}

	public int getFailedTopicCount()
	{
	    int ret = SocialTopicInfoDAO.getFailedTopicCount(mCr);
	    Trace.F(ret);
		return ret;
	}

	public void deleteTopic(SocialTopicInfo topic)
	{
		// Only positive topic ids are sent for deletion; a topic with id 0 or below skips the
		// request, but content listeners are notified in both cases.
		if (topic.topicId > 0)
		{
		    Trace.F("- " + topic.topicId);
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(SocialContentBroker.deleteTopic(topic.topicId));
		}

		contentNotifier.restrictNotifyContactsChange();
	}

	/**
	 * Collects unread comment notifications on a background thread, merges in those held in
	 * SocialNotifyCommentDAO.list, attaches contacts and delivers what could be resolved through
	 * mHandler.
	 */
	public void getUnreadCommentNotifys(final boolean latestNotifyCount, final SocialCircles.GetUnreadSocialResult callback)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				ArrayList<BaseComment> unresolved;
				List<BaseComment> ret;
				// String literals are interned, so every block locking on the literal
				// SocialNotifyCommentDAO shares this one monitor with the count and read methods
				// below.
				synchronized ("SocialNotifyCommentDAO")
				{
					ret = SocialNotifyCommentDAO.getUnreadComments(mCr, latestNotifyCount);
					// Entries from the static list are appended only when no result has the same
					// commentId, and the list is emptied before the lock is released so no entry
					// is merged twice.
					for (BaseComment add : SocialNotifyCommentDAO.list)
					{
						boolean nomatch = true;

						for (int i = 0; i < ret.size(); i++)
						{
							BaseComment comment = ret.get(i);
							if (add.commentId == comment.commentId)
							{
								nomatch = false;
								break;
							}
						}

						if (nomatch)
						{
							ret.add(add);
						}
					}

					SocialNotifyCommentDAO.list.clear();
				}

				Trace.F("getUnreadCommentNotifys" + ret.size());
				unresolved = new ArrayList<BaseComment>();
				// Notifications with an unmatched user are removed before delivery, so the
				// callback does not get entries whose lookups failed.
				matchCommentContacts(unresolved, ret);
				if (!unresolved.isEmpty()) {
					for (BaseComment remove : unresolved) {
						ret.remove(remove);
					}
				} 
				
				deliverUnreadResult(callback, ret);
			}
		}.start();
	}

	/**
	 * Posts the result to RCSAppContext's mHandler; a null list becomes an empty one, so the
	 * callback never receives null.
	 */
	void deliverUnreadResult(final SocialCircles.GetUnreadSocialResult callback, final List<BaseComment> ret)
	{
	    Trace.F(ret == null ? "null" : Long.toString(ret.size()));
		RCSAppContext.getInstance().mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onGetUnreadSocialResult(ret == null ? new ArrayList<BaseComment>() : ret);
			}
		});
	}

	/**
	 * Resolves the own user first, then looks the id up in SocialCircles.fmap; a miss returns
	 * null.
	 */
	private TContact findContactById(long userId)
	{
		if (userId == RCSAppContext.getInstance().getSelfContact().getUserId())
		{
			return RCSAppContext.getInstance().getSelfContact();
		}
		
		return SocialCircles.fmap.get(userId);
	}

	/**
	 * Fills missing contacts by comment.type: 1 is cast to SocialAt (userId), 2 to SocialComment
	 * (from and to), 3 to SocialPraise (userId); other types are left alone. Only positive ids
	 * without a contact are looked up, and a comment with any miss is added to unresolved once.
	 */
	private void matchCommentContacts(ArrayList<BaseComment> unresolved, List<BaseComment> ret)
	{
		for (BaseComment comment : ret)
		{
			switch (comment.type)
			{
			case 1:
			    SocialAt atNotify = (SocialAt) comment;
			    if (atNotify.userId > 0 && atNotify.userContact == null) {
	                atNotify.userContact = findContactById(atNotify.userId);
	                if (atNotify.userContact == null && !unresolved.contains(comment)) {
	                    unresolved.add(comment);
	                }
                }
				break;
			case 2:
			    SocialComment itemComment = (SocialComment) comment;
				if (itemComment.from > 0 && itemComment.fromContact == null) {
					itemComment.fromContact = findContactById(itemComment.from);
					if (itemComment.fromContact == null && !unresolved.contains(comment)) {
	                    unresolved.add(comment);
	                }
				}
				
				if (itemComment.to > 0 && itemComment.toContact == null) {
					itemComment.toContact = findContactById(itemComment.to);
					if (itemComment.toContact == null  && !unresolved.contains(comment)) {
                        unresolved.add(comment);
                    }
				}

				break;
			case 3:
			    SocialPraise praiseNotify = (SocialPraise)comment;
				if (praiseNotify.userId > 0 && praiseNotify.userContact == null) {
				    praiseNotify.userContact = findContactById(praiseNotify.userId);
				    if (praiseNotify.userContact == null  && !unresolved.contains(comment)) {
	                    unresolved.add(comment);
	                }
				}
				
				break;
			default:
				break;
			}
		}
		
		Trace.F(unresolved.size() + " " +   ret.size());
	}

	/**
	 * Reads the unread comment count under the shared SocialNotifyCommentDAO literal lock, so it
	 * cannot run while getUnreadCommentNotifys is merging or clearing the pending list.
	 */
	public int getUnreadCommentNotifyCount()
	{
		synchronized ("SocialNotifyCommentDAO")
		{
			int ret = SocialNotifyCommentDAO.getUnreadCommentCount(mCr);
			Trace.F(ret);
			return ret;
		}
	}

	/**
	 * Same query and lock as getUnreadCommentNotifyCount.
	 */
	public int getNotifyCount()
	{
		synchronized ("SocialNotifyCommentDAO")
		{
			int ret = SocialNotifyCommentDAO.getUnreadCommentCount(mCr);
			Trace.F(ret);

			return ret;
		}
	}
	
	
	
	public int getNotifyCountHasNewTopic()
	{
		synchronized ("SocialNotifyCommentDAO")
		{
			// Adds one for a pending new-topic notification: 3 unread comments plus a non-empty
			// new-topic user id give 4.
			String newNotifyUserId=SocialNewTopicNotifyDAO.getNewNotifyUserId(null, null).userid;
			int ret=SocialNotifyCommentDAO.getUnreadCommentCount(mCr);
			if(!TextUtils.isEmpty(newNotifyUserId))
			{
				ret=ret+1;
			}
			return ret;
		}
	}

	public long getLastUnreadCommentUserId()
	{
		synchronized ("SocialNotifyCommentDAO")
		{
			long ret = SocialNotifyCommentDAO.getLastUnreadCommentUserId(mCr);
			Trace.F(ret);
			return ret;
		}
	}

	public long getLastNotifyUserId()
	{
		synchronized ("SocialNotifyCommentDAO")
		{
			long ret = SocialNotifyCommentDAO.getLastNotifyUserId(mCr);
			Trace.F(ret);
			return ret;
		}
	}

	/**
	 * Marks every notification read under the lock, then notifies message listeners after
	 * releasing it.
	 */
	public void readCommentNotify()
	{
		synchronized ("SocialNotifyCommentDAO")
		{
			Trace.F();
			SocialNotifyCommentDAO.readAll(mCr);
		}
		
		messageNotifier.restrictNotifyContactsChange();
	}

	/**
	 * Deletes the notifications of one user without notifying listeners.
	 */
	public void clearCommentNotify(long userId)
	{
		synchronized ("SocialNotifyCommentDAO")
		{
		    Trace.F(userId);
			SocialNotifyCommentDAO.deleteNotify(mCr, userId);
		}
	}

	// 发送说说接口
	public String sendTopic(String topicContent, Double longitude, Double latitude, String place, String address, List<Long> atList, List<PictureInfo> image_path, int visibleType, List<Long> idList)
	{
		// Stores a new topic locally with an id derived from the stored list, starts the send with
		// its messageId and returns that messageId; the three other sendTopic overloads repeat
		// these steps with another createTopic overload.
		final long selfUserId = RCSAppContext.getInstance().getSelfContact().getUserId();

		long minTopicId = 0;
		List<SocialTopic> topicList = SocialTopicDAO.getTopics(null, 0);
		
		List<SocialTopicInfo> recommendTopic = SocialTopicInfoDAO.getAllSocialList(null, topicList, 0);
		// Last entry -3 gives -3 - 1 = -4; last entry 17 with first entry 500 gives -(500 - 1) =
		// -499; an empty list keeps 0.
		if (recommendTopic != null && recommendTopic.size() >0)
		{
			if(recommendTopic.get(recommendTopic.size()-1).topicId < 0)
			{
				minTopicId = recommendTopic.get(recommendTopic.size()-1).topicId -1;
			}else{
				minTopicId = -(recommendTopic.get(0).topicId -1);
			}
		}

		SocialTopicInfo topicInfo = createTopic(topicContent, longitude, latitude, place, address, atList, image_path, selfUserId);

		topicInfo.userId = selfUserId;
		// Status 1 is set before the insert so the stored row carries it; resendTopic sets the
		// same value for a retry.
		topicInfo.status = 1;
		topicInfo.visibleType = visibleType;
		topicInfo.visibleUserIds = idList;
		topicInfo.topicId = minTopicId;
		
		SocialTopic topic = new SocialTopic();
		topic.userId = selfUserId;
		topic.dateTime = System.currentTimeMillis();
		topic.topicId = minTopicId;
		
		// Both rows are written before socialSendTopic is called with the messageId createTopic
		// produced, and NOTIFY_SDK_SOCIAL_CONTENT_CHANGED is then sent through
		// CoreService.sendToMain.
		SocialTopicDAO.insert(mCr, topic);
		SocialTopicInfoDAO.insert(mCr, topicInfo);
		RCSAppContext.getInstance().getAidlManager().socialSendTopic(topicInfo.messageId);

		CoreService.sendToMain("NOTIFY_SDK_SOCIAL_CONTENT_CHANGED", 1048579);

		return topicInfo.messageId;

	}
	
	
	public void GetAllFailedMsgNum(){
		SocialTopicInfoDAO.getFailedTopicCount(mCr);	
	}

	/**
	 * Single-picture variant; the id derivation, status, inserts and send match the first
	 * overload.
	 */
	public String sendTopic(String strTopicContent, String strPlace, List<Long> listAtFriend, PictureInfo picUrl, int intVisibleType, List<Long> idList)
	{
		final long selfUserId = RCSAppContext.getInstance().getSelfContact().getUserId();

		long minTopicId = 0;
		List<SocialTopic> topicList = SocialTopicDAO.getTopics(null, 0);
		
		List<SocialTopicInfo> recommendTopic = SocialTopicInfoDAO.getAllSocialList(null, topicList, 0);
		if (recommendTopic != null && recommendTopic.size() >0)
		{
			if(recommendTopic.get(recommendTopic.size()-1).topicId < 0)
			{
				minTopicId = recommendTopic.get(recommendTopic.size()-1).topicId -1;
			}else{
				minTopicId = -(recommendTopic.get(0).topicId -1);
			}
		}
		
		SocialTopicInfo topicInfo = createTopic(strTopicContent, strPlace, listAtFriend, picUrl);

		topicInfo.userId = selfUserId;
		topicInfo.status = 1;
		topicInfo.visibleType = intVisibleType;
		topicInfo.visibleUserIds = idList;
		topicInfo.topicId = minTopicId;
		
		SocialTopic topic = new SocialTopic();
		topic.userId = selfUserId;
		topic.dateTime = System.currentTimeMillis();
		topic.topicId = minTopicId;
		
		SocialTopicDAO.insert(mCr, topic);

		SocialTopicInfoDAO.insert(mCr, topicInfo);

		RCSAppContext.getInstance().getAidlManager().socialSendTopic(topicInfo.messageId);

		CoreService.sendToMain("NOTIFY_SDK_SOCIAL_CONTENT_CHANGED", 1048579);
		return topicInfo.messageId;
	}
	
	/**
	 * Forwarded-message variant of the same steps.
	 */
	public String sendTopic(String topicContent, Double longitude, Double latitude, String place, String address, List<Long> atList, MessageForward image_path, int visibleType, List<Long> idList)
	{
		final long selfUserId = RCSAppContext.getInstance().getSelfContact().getUserId();

		long minTopicId = 0;
		List<SocialTopic> topicList = SocialTopicDAO.getTopics(null, 0);
		
		List<SocialTopicInfo> recommendTopic = SocialTopicInfoDAO.getAllSocialList(null, topicList, 0);
		if (recommendTopic != null && recommendTopic.size() >0)
		{
			if(recommendTopic.get(recommendTopic.size()-1).topicId < 0)
			{
				minTopicId = recommendTopic.get(recommendTopic.size()-1).topicId -1;
			}else{
				minTopicId = -(recommendTopic.get(0).topicId -1);
			}
		}

		SocialTopicInfo topicInfo = createTopic(topicContent, longitude, latitude, place, address, atList, image_path);

		topicInfo.userId = selfUserId;
		topicInfo.status = 1;
		topicInfo.visibleType = visibleType;
		topicInfo.visibleUserIds = idList;
		topicInfo.topicId = minTopicId;
		
		SocialTopic topic = new SocialTopic();
		topic.userId = selfUserId;
		topic.dateTime = System.currentTimeMillis();
		topic.topicId = minTopicId;
		
		SocialTopicDAO.insert(mCr, topic);
		SocialTopicInfoDAO.insert(mCr, topicInfo);
		RCSAppContext.getInstance().getAidlManager().socialSendTopic(topicInfo.messageId);

		CoreService.sendToMain("NOTIFY_SDK_SOCIAL_CONTENT_CHANGED", 1048579);

		return topicInfo.messageId;

	}
	
	/**
	 * Media URL and type variant of the same steps.
	 */
	public String sendTopic(String topicContent, String place, List<Long> atList, int visibleType, List<Long> idList, String mediaUrl, int mediaType)
	{
		final long selfUserId = RCSAppContext.getInstance().getSelfContact().getUserId();

		long minTopicId = 0;
		List<SocialTopic> topicList = SocialTopicDAO.getTopics(null, 0);
		
		List<SocialTopicInfo> recommendTopic = SocialTopicInfoDAO.getAllSocialList(null, topicList, 0);
		if (recommendTopic != null && recommendTopic.size() >0)
		{
			if(recommendTopic.get(recommendTopic.size()-1).topicId < 0)
			{
				minTopicId = recommendTopic.get(recommendTopic.size()-1).topicId -1;
			}else{
				minTopicId = -(recommendTopic.get(0).topicId -1);
			}
		}

		SocialTopicInfo topicInfo = createTopic(topicContent, place, atList, mediaUrl, mediaType);

		topicInfo.userId = selfUserId;
		topicInfo.status = 1;
		topicInfo.visibleType = visibleType;
		topicInfo.visibleUserIds = idList;
		topicInfo.topicId = minTopicId;
		
		SocialTopic topic = new SocialTopic();
		topic.userId = selfUserId;
		topic.dateTime = System.currentTimeMillis();
		topic.topicId = minTopicId;
		
		SocialTopicDAO.insert(mCr, topic);
		SocialTopicInfoDAO.insert(mCr, topicInfo);
		RCSAppContext.getInstance().getAidlManager().socialSendTopic(topicInfo.messageId);

		CoreService.sendToMain("NOTIFY_SDK_SOCIAL_CONTENT_CHANGED", 1048579);

		return topicInfo.messageId;

	}
	
	

	// 消息重发
	public void resendTopic(SocialTopicInfo info)
	{
		// A null info is ignored; otherwise the in-memory status goes back to 1, the stored row is
		// marked for retry and the send restarts with the same messageId.
		if(null != info)
		{
		    Trace.F(info.content);
			info.status = 1;
			SocialTopicInfoDAO.updateStatusForSendRetry(mCr, info.messageId);
			RCSAppContext.getInstance().getAidlManager().socialSendTopic(info.messageId);
		}
	}

	/**
	 * Each createTopic overload passes its arguments with the application context to the matching
	 * SocialTopicInfoFactory.createTopic.
	 */
	public SocialTopicInfo createTopic(String topicContent, String place, List<Long> atList, List<PictureInfo> image_path)
	{
		return SocialTopicInfoFactory.createTopic(RCSAppContext.getInstance().getContext(), topicContent, place, atList, image_path);
	}
	
	public SocialTopicInfo createTopic(String topicContent, String place, List<Long> atList, String mediaUrl, int mediaType)
	{
		return SocialTopicInfoFactory.createTopic(RCSAppContext.getInstance().getContext(), topicContent, place, atList, mediaUrl, mediaType);
	}

	public SocialTopicInfo createTopic(String topicContent, Double longitude, Double latitude, String place, String address, List<Long> atList, List<PictureInfo> image_path, long selfUserId)
	{
		return SocialTopicInfoFactory.createTopic(RCSAppContext.getInstance().getContext(), topicContent, longitude, latitude, place, address, atList, image_path, selfUserId);
	}
	
	public SocialTopicInfo createTopic(String topicContent, String place, List<Long> atList, PictureInfo image_path)
	{
		return SocialTopicInfoFactory.createTopic(RCSAppContext.getInstance().getContext(), topicContent, place, atList, image_path);
	}
	
	public SocialTopicInfo createTopic(String topicContent, Double longitude, Double latitude, String place, String address, List<Long> atList, MessageForward image_path)
	{
		return SocialTopicInfoFactory.createTopic(RCSAppContext.getInstance().getContext(), topicContent, longitude, latitude, place, address, atList, image_path);
	}

	// 发送评论
	public void sendComment(long own_id, long topicId, long from, String comment, long to_user_id, long to_comment_id)
	{
	    // Only the request is sent here; the cached topic changes when the
	    // NOTIFY_SOCIAL_SEND_COMMENT broadcast arrives and onReceive attaches the stored comment.
	    Trace.F(own_id + " " + topicId + " " + comment);
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(SocialContentBroker.publishComment(own_id, topicId, from, comment, to_user_id, to_comment_id));
	}

	// 删除评论
	public void deleteComment(SocialComment comment, SocialTopicInfo topic)
	{
	    Trace.F(comment.topicId);
		// The delete request carries the topic's version and owner id along with the comment ids;
		// the cache is updated from NOTIFY_SOCIAL_DELETE_COMMENT.
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(SocialContentBroker.deleteComment(comment.topicId, comment.commentId, topic.version, topic.userId));
	}

	// 发送赞
	public void sendPraise(long topicId, long own_id, long from)
	{
	    Trace.F(topicId);
		// Like sendComment this only sends; the praise is attached from the
		// NOTIFY_SOCIAL_SEND_PRAISE broadcast.
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(SocialContentBroker.publishPraise(topicId, own_id, from));
	}

	// 删除赞
	public void deletePraise(SocialPraise praise, SocialTopicInfo topic)
	{
		// A null praise sends nothing; the praise's commentId serves as its id in the request.
		if (praise != null)
		{
		    Trace.F(praise.topicId + " " + praise.commentId);
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(SocialContentBroker.deletePraise(praise.topicId, praise.commentId, topic.version, topic.userId));
		}
	}

	/**
	 * 将自己的用户ID加到联系人ID列表的开头
	 * 
	 * @param contactIds
	 */
	private static void addSelfUserId(List<Long> contactIds)
	{
		// A null list or a missing own contact leaves the list unchanged, and the filters below
		// then drop the own user's comments and praises.
		if (contactIds != null && RCSAppContext.getInstance().getSelfContact() != null)
		{
			contactIds.add(0, RCSAppContext.getInstance().getSelfContact().getUserId());
		}
	}

	/**
	 * 获取指定消息的评论，coutLisst不为空时只保留其中联系人的评论
	 * 
	 * @param coutLisst
	 * @return SocialComment
	 * */
	public static List<SocialComment> getSocialComment(List<Long> coutLisst, long socialId)
	{
		// Reads under the interned SocialCommentDAO literal shared with the other comment and
		// praise readers. A comment is kept when its author is listed and it has no target (to 0
		// or below) or a listed one: with ids [1, 2], from 2 to 0 stays, from 2 to 9 and from 9 to
		// 1 go.
		List<SocialComment> datas = null;
		synchronized ("SocialCommentDAO")
		{
			datas = SocialCommentDAO.getSocialComments(null, socialId);
		}
		
		if (coutLisst == null) {
		    Trace.F(socialId + " " + datas.size());
		    return datas;
		}
		
		List<SocialComment> socialComments = new ArrayList<SocialComment>();

		for (int i = 0; i < datas.size(); i++)
		{
		    SocialComment social = datas.get(i);
			if (coutLisst.contains(social.from) && (social.to <= 0 || coutLisst.contains(social.to)))
			{
				socialComments.add(social);
			}
		}
        Trace.F(socialId + " - " + datas.size());
		return socialComments;
	}

	/**
	 * 获取所有消息的所有评论内容
	 * 
	 * @param coutLisst
	 * @param infos
	 *            消息
	 * @return HashMap<Long, List<SocialComment>>
	 * */
	public static HashMap<Long, List<SocialComment>> getSocialCommentAll(List<Long> coutLisst, List<SocialTopicInfo> infos)
	{

		// Loads the comments of all given topics in one query, groups them by topicId and, when
		// coutLisst is set, applies the same author and target rule as getSocialComment; null or
		// empty infos give an empty map.
		List<SocialComment> datas = null;
		synchronized ("SocialCommentDAO")
		{
			if(infos!=null&&infos.size()!=0)
			{
				 datas = SocialCommentDAO.getSocialComments(null, infos);
			}
			else
			{
				datas=new ArrayList<SocialComment>();
			}
			
		}

		HashMap<Long, List<SocialComment>> socialComments = new HashMap<Long, List<SocialComment>>();

		for (SocialComment social : datas)
		{
			if (socialComments.get(social.topicId) == null)
			{
				socialComments.put(social.topicId, new ArrayList<SocialComment>());
			}
			socialComments.get(social.topicId).add(social);
		}

		if (coutLisst != null)
		{
			// put only replaces values of existing keys, which is not a structural change to the
			// HashMap, so doing it while iterating keySet does not throw.
			for (Long topicId : socialComments.keySet())
			{
				List<SocialComment> commentList = new ArrayList<SocialComment>();
				for (SocialComment b : socialComments.get(topicId))
				{
					if (coutLisst.contains(b.from) && (b.to <= 0 || coutLisst.contains(b.to)))
					{
						commentList.add(b);
					}
				}
				socialComments.put(topicId, commentList);
			}
		}
		return socialComments;
	}

	/**
	 * 获取指定消息的点赞，coutLisst不为空时只保留其中联系人的点赞
	 * 
	 * @param coutLisst
	 * @return HashMap<Long, SocialPraise>
	 * */
	private static HashMap<Long, SocialPraise> getSocialPraiseMap(List<Long> coutLisst, long socialId)
	{
		// Praise entries are keyed by user id, so with a list the map keeps only the praises of
		// listed users.
		HashMap<Long, SocialPraise> datas = null;
		synchronized ("SocialCommentDAO")
		{
			datas = SocialCommentDAO.getSocialPraiseMap(null, socialId);
		}

		if (coutLisst == null) {
		    Trace.F(socialId + "  " + datas.size());
		    return datas;
		}
		
		HashMap<Long, SocialPraise> topics = new HashMap<Long, SocialPraise>();

		for (Map.Entry<Long, SocialPraise> entry : datas.entrySet())
		{
			if (coutLisst.contains(entry.getKey()))
			{
				topics.put(entry.getKey(), entry.getValue());
			}
		}
		Trace.F(socialId + " - " + datas.size());
		return topics;
	}

	/**
	 * Reads the new comment or praise through findBaseComment before taking the lock, then
	 * attaches it to the cached topic with that id: a comment is appended, otherwise a praise is
	 * put by its user id, replacing an earlier praise from the same user. Operation 2 is broadcast
	 * even when no cached topic matched.
	 */
	private void attachCommentOrPraise(long topicId, long commentId)
	{
	    Trace.F(topicId + " " + commentId);
		ArrayList<SocialComment> dbComments = new ArrayList<SocialComment>();
		ArrayList<SocialPraise> dbPraises = new ArrayList<SocialPraise>();
		
		RCSAppContext.getInstance().getAidlManager().findBaseComment(topicId, commentId, dbComments, dbPraises);

		synchronized (this)
		{
			if (cachedTopics == null)
				return;

			for (SocialTopicInfo social : cachedTopics)
			{
				if (social.topicId == topicId)
				{
					long selfUserID = RCSAppContext.getInstance().getSelfContact().getUserId();
					BaseContactManager manager = RCSAppContext.getInstance().getContactManager();

					// Only the first element is used, and a comment wins over a praise when both
					// lists have one.
					if (!dbComments.isEmpty())
					{
						SocialComment comment = dbComments.get(0);
						if (null != comment && null != social)
						{
							if (social.commentIds == null)
							{
								social.commentIds = new ArrayList<SocialComment>();
							}

							social.commentIds.add(comment);

							// The own user comes from the self contact, others from the contact
							// manager; a miss is logged and leaves the contact null.
							if (comment.from == selfUserID)
							{
								comment.fromContact = RCSAppContext.getInstance().getSelfContact();
							}

							else
							{

								comment.fromContact = manager.getContactByUserId(comment.from);
								if (comment.fromContact == null)
								    Trace.F("error " + comment.from);
							}

							if (comment.to > 0)
							{
								if (comment.to == selfUserID)
								{
									comment.toContact = RCSAppContext.getInstance().getSelfContact();

								}

								else
								{
									comment.toContact = manager.getContactByUserId(comment.to);
									if (comment.toContact == null)
									    Trace.F("error " + comment.to);
								}

							}
						}

					}
					else if (!dbPraises.isEmpty())
					{
						SocialPraise praise = dbPraises.get(0);
						if (null != praise && null != social)
						{
							if (social.praiseMap == null)
							{
								social.praiseMap = new HashMap<Long, SocialPraise>();
							}

							social.praiseMap.put(praise.userId, praise);

							if (praise.userId == selfUserID)
							{
								praise.userContact = RCSAppContext.getInstance().getSelfContact();

							}

							else
							{
								praise.userContact = manager.getContactByUserId(praise.userId);
								if (praise.userContact == null)
								    Trace.F("error " + praise.userId);
							}
						}

					}
					break;

				}

			}

		}
		notifyTopicChanged(topicId, 2);
	}

	/**
	 * Removes, from the cached topic with that id, the first comment with the given commentId
	 * (type 2) or the praise via removePraise (type 3); any other type changes nothing, yet
	 * operation 2 is broadcast whenever the null check is passed.
	 */
	private void removeCommentOrPraise(long topicId, long commentId, int type)
	{
	    Trace.F(topicId + " " + commentId);
		synchronized (this)
		{
			if (cachedTopics == null)
				return;
			for (SocialTopicInfo social : cachedTopics)
			{
				if (social.topicId == topicId)
				{
					if (2 == type)
					{
						if (social.commentIds != null)
						{
							for (int i = 0; i < social.commentIds.size(); i++)
							{
								if (social.commentIds.get(i).commentId == commentId)
								{
									social.commentIds.remove(i);
									break;
								}
							}
						}

					}
					else if (3 == type)
					{
						if (social.praiseMap != null)
						{
							social.removePraise(commentId);
						}

					}
					break;

				}

			}

		}
		
		notifyTopicChanged(topicId, 2);
	}

	/**
	 * 注册所有事件处理广播
	 */
	private void registerActions()
	{
		// The filter must hold every action onReceive branches on; an action dropped from this
		// list never reaches it.
		actionReceiver = RCSAppContext.getInstance().getBroadcast().getReceiver(this);

		IntentFilter flt = new IntentFilter();
		flt.addAction("NOTIFY_SOCIAL_CONTENT_LIST_REFRESH");
		flt.addAction("NOTIFY_SOCIAL_CONTENT_SINGLE_LIST_REFRESH");
		flt.addAction("NOTIFY_SOCIAL_GET_INFO");
		flt.addAction("NOTIFY_SOCIAL_SEND_TOPIC");
		flt.addAction("NOTIFY_SOCIAL_SEND_COMMENT");
		flt.addAction("NOTIFY_SOCIAL_SEND_PRAISE");
		flt.addAction("NOTIFY_SOCIAL_AT_RECEIVED");
		flt.addAction("NOTIFY_SOCIAL_DELETE_COMMENT");
		flt.addAction("NOTIFY_SOCIAL_DELETE_PRAISE");
		flt.addAction("NOTIFY_SOCIAL_DELETE_TOPIC");
		flt.addAction("NOTIFY_SYS_CONTACT_CHANGE");
		flt.addAction("NOTIFY_SOCIAL_FRIEND_LIST_CHANGED");
		flt.addAction("NOTIFY_SOCIAL_FRIEND_LIST_NOCHANGE");
		flt.addAction("NOTIFY_SOCIAL_NEW_NOTIFY");
		flt.addAction("NOTIFY_SOCIAL_NEW_TOPIC");
		flt.addAction("NOTIFY_SOCIAL_FRIEND_DELETED");
		flt.addAction("NOTIFY_SOCIAL_DELETE_FRIEND");
		flt.addAction("NOTIFY_SOCIAL_RECEIVED_NOTIFY");


		RCSAppContext.getInstance().getBroadcast().registerReceiver(actionReceiver, flt);
	}

	/**
	 * 发送离线消息请求
	 */
	private void requestOfflineMessages()
	{
	    Trace.F();
		// Without an account nothing is requested.
		if (RCSAppContext.getInstance().mAccount != null)
		{
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(MessageHistoryBroker.getOfflineSocialMessage(RCSAppContext.getInstance().mAccount.userId));
		}
	}

	/**
	 * Checks localTopics from the end, then the database. A topic read from the database gets all
	 * its comments and praises unfiltered plus an author contact; when none is found a bare
	 * TContact holding only the user id is set, so rcsContact is not null.
	 */
	public SocialTopicInfo findTopic(String messageId)
	{
		if (localTopics != null)
		{
		    for (int i = localTopics.size() -1; i >= 0 ; i--) {
		    	SocialTopicInfo topic = localTopics.get(i);
		    	// Every element of localTopics needs a non-null messageId, since equals is called
		    	// on it.
		    	if (topic.messageId.equals(messageId))
	            {
	                return topic;

	            }
		    }

		}
		SocialTopicInfo topic = SocialTopicInfoDAO.get(mCr, messageId, true);
		if (topic != null)
		{
			topic.commentIds = getSocialComment(null, topic.topicId);
			topic.praiseMap = getSocialPraiseMap(null, topic.topicId);

			if ( topic.userId == RCSAppContext.getInstance().getSelfContact().getUserId())
			{
				topic.rcsContact = RCSAppContext.getInstance().getSelfContact();
			}else{
				topic.rcsContact = RCSAppContext.getInstance().getContactManager().getContactByUserId(topic.userId);
			}

			if (topic.rcsContact == null)
			{
				topic.rcsContact = new TContact();
				topic.rcsContact.setUserId(topic.userId);
			}
		}
		return topic;
	}
	
	public SocialTopicInfo findTopic(long topicId) {
	    return findTopic(topicId, true);
	}
	
	/**
	 * With bQueryPic false the database row is returned without comments, praises or contact; a
	 * hit in localTopics is returned as it is either way.
	 */
	public SocialTopicInfo findTopic(long topicId, boolean bQueryPic)
	{
		if (localTopics != null)
		{
		    for (int i = localTopics.size() -1; i >= 0 ; i--) {
		    	SocialTopicInfo topic = localTopics.get(i);
		    	if (topic.topicId == topicId)
	            {
	                return topic;

	            }
		    }

		}
		SocialTopicInfo topic = SocialTopicInfoDAO.getSocialTopicInfo(mCr, topicId);
		if (bQueryPic && topic != null)
		{
			topic.commentIds = getSocialComment(null, topic.topicId);
			topic.praiseMap = getSocialPraiseMap(null, topic.topicId);

			if ( topic.userId == RCSAppContext.getInstance().getSelfContact().getUserId())
			{
				topic.rcsContact = RCSAppContext.getInstance().getSelfContact();
			}else{
				topic.rcsContact = RCSAppContext.getInstance().getContactManager().getContactByUserId(topic.userId);
			}

			if (topic.rcsContact == null)
			{
				topic.rcsContact = new TContact();
				topic.rcsContact.setUserId(topic.userId);
			}
		}
		return topic;
	}

	/**
	 * request reads what is stored, and if any topic lacks detail it registers mRecver, asks for
	 * the details and returns; each NOTIFY_SOCIAL_GET_INFO removes one pending topic, and when
	 * none remain the receiver is unregistered and reloadDetails reads again on a new thread.
	 * Either path ends in dispatchDetails and callBack.
	 */
	public abstract class SocialDetailFetcher
	{
		private long ownerUserId;
		private long listType;
        private boolean fromLocal;
        private long cursorTime;
        private long targetTopicId;
		private ArrayList<SocialTopic> pendingTopics;
		
		/**
		 * Sees every NOTIFY_SOCIAL_GET_INFO broadcast, not only those for its own topics: each
		 * fetched row is added to cachedTopics, but only a pending id shrinks pendingTopics.
		 */
		protected SDKReceiver mRecver = new SDKReceiver() {
            
            @Override
            public void onReceive(final String action, int result, Bundle data)
            {
                if ("NOTIFY_SOCIAL_GET_INFO".equals(action)) // 获取消息详情
                {
                    long topic_Id = data.getLong("TOPIC_ID");
                    
                    removePendingTopic(topic_Id);
                    
                    SocialTopicInfo topic = SocialTopicInfoDAO.getTopicById(null, topic_Id, true);
                    synchronized (SocialContentManager.this) {
                        cachedTopics.add(topic);
                    }
                    
                    // The emptiness check runs before the result check, so the reload starts even
                    // when the last pending fetch failed.
                    Trace.T("Social Fetched :" + topic_Id + " waiting: " + pendingTopics.toString());
                    
                    if (pendingTopics.isEmpty()) {
                        unregReceiver();
                        reloadDetails();
                    }
                    
                    // On any result other than 1048579 the row just added is taken out again,
                    // together with every cached entry for that id and any null entries.
                    if (result != 1048579) {
                        Trace.F("error get topic detail " + topic_Id);
                        
                        synchronized (SocialContentManager.this) {
                        Iterator<SocialTopicInfo> it = cachedTopics.iterator();
                        while (it.hasNext()) {
                            SocialTopicInfo social = it.next();
                            if (social == null) {
                               it.remove();
                               continue;
                            }
                            
                            if (social.topicId == topic_Id) {
                                it.remove();
                            }
                        }
                        }
                    }
                }
            }
            
            @Override
            public void onAddAction(IntentFilter filter) {
                filter.addAction("NOTIFY_SOCIAL_GET_INFO");
            }
            
        };
		
		/**
		 * Stores the arguments for reloadDetails and picks a source: a non-zero topicId reads one
		 * topic through the AIDL manager, ownerId 0 reads the feed and resets isNotNext for the
		 * first pass, any other owner reads that user's topics. fromLocal, true only for the feed,
		 * later decides whether drafts are merged.
		 */
		public void request(long ownerId, long listType, long topicId, long dateTime)
		{
		    ownerUserId = ownerId;
		    cursorTime  = dateTime;
		    targetTopicId = topicId;
		    this.listType = listType;
		    
			pendingTopics = new ArrayList<SocialTopic>();
			
			List<SocialTopicInfo> topics = new ArrayList<SocialTopicInfo>();
			if (topicId != 0) {
			    fromLocal = false;
			    RCSAppContext.getInstance().getAidlManager().findTopicInforByID(topicId, topics, pendingTopics);
			} else if (ownerId == 0) {
			    isNotNext = false;
			    fromLocal = true;
			    readTopicInfor(listType, topics, pendingTopics, dateTime);
			} else {
			     fromLocal = false;
			     readPersonTopicInfor(ownerId, listType, topics, pendingTopics, dateTime);
			}
			
			// Registering the receiver before the requests go out means no reply can arrive
			// unobserved; the result is then delivered from the receiver instead of here.
			if (!pendingTopics.isEmpty())
			{
			    Trace.F("fetch details " + pendingTopics.size());
		            mRecver.regReceiver();
				 fetchTopicDetail(pendingTopics);
				 Log.i("liuxin", "fetchTopicDetail");
				return;
			}

			Trace.F("result " +  topics.size()); // 本地或者离线数据
			dispatchDetails(topics);
			Log.i("liuxin", "responseAppendDraft");

		}
		
		/**
		 * Re-reads on a new thread once all pending details have arrived. The feed pass sets
		 * isNotNext so topics after a gap are kept; topics still missing land in pendingTopics for
		 * the feed and single-topic paths, or in failed for a person read, and are not fetched
		 * again.
		 */
		private void reloadDetails()
		{
			new Thread() {
				@Override
				public void run() {
					ArrayList<SocialTopicInfo> topics = new ArrayList<SocialTopicInfo>();
					List<SocialTopic> failed = new ArrayList<SocialTopic>();
					
					if (targetTopicId != 0) {
		                fromLocal = false;
		                findTopicInforByID(targetTopicId, topics, pendingTopics);
		            } else if (ownerUserId == 0) {
		                isNotNext = true;
		                fromLocal = true;
		                readTopicInfor(listType, topics, pendingTopics, cursorTime);
		            } else {
		                 fromLocal = false;
		                 readPersonTopicInfor(ownerUserId, listType, topics, failed);
		            }
					
					Trace.F("refreshDetailList"  + topics.size() + " " +  failed.size());
					
					if (!failed.isEmpty()) {
					    Trace.F("error refreshDetailList " + failed.size()); 
					}
					
					dispatchDetails(topics);
				}
			}.start();
		}

		
		/**
		 * Removes the first pending topic with this id; ids not pending are ignored.
		 */
		private void removePendingTopic(long topicId)
		{
			int N = pendingTopics.size();
			for (int i = 0; i < N; i++)
			{
				if (pendingTopics.get(i).topicId == topicId)
				{
					pendingTopics.remove(i);
					break;
				}
			}
		}

		/**
		 * Builds a second list holding only topics with content, images, video or a forwarded
		 * message, merges drafts into it for a feed read, and sends both lists on: onFetched runs
		 * twice, first with every topic, then with the filtered list. unresolvedIds is shared so
		 * an id is recorded once across both contact passes.
		 */
		private void dispatchDetails(List<SocialTopicInfo> topics) {
			ArrayList<SocialTopicInfo> localTopics = new ArrayList<SocialTopicInfo>();
			for (int i = 0; i < topics.size(); i++) {
				SocialTopicInfo topic = topics.get(i);
				if (topic.content != null
						|| topic.imageInfos != null
						|| topic.videoInfo != null
						|| topic.messageForward != null) {
					localTopics.add(topic);
				}
			}

			// append the failed records
			if (fromLocal) {
				mergeDraftTopics(localTopics);
			}

			ArrayList<Long> unresolvedIds = new ArrayList<Long>();
			matchContacts(topics, unresolvedIds);
			callBack(topics);

			matchContacts(localTopics, unresolvedIds);
			callBack(localTopics);
		}

		/**
		 * Asks getDraftTopics for drafts, passing the dateTime of the last topic (0 for an empty
		 * list), and inserts each into the newest-first list. i is not reset between drafts, so
		 * the result stays sorted when drafts also come newest first: topics [300, 200, 100] and
		 * drafts [250, 150] become [300, 250, 200, 150, 100].
		 */
		private void mergeDraftTopics(List<SocialTopicInfo> topics) {
			List<SocialTopicInfo> failed = SocialTopicInfoDAO.getDraftTopics(
					null,
					true,
					topics.isEmpty() ? 0 : topics.get(topics.size() - 1).dateTime);
			int M = failed.size();
			int i = 0;
			for (int j = 0; j < M; j++) {
				SocialTopicInfo failedTopic = failed.get(j);
				for (; i < topics.size(); i++) {
					SocialTopicInfo topic = topics.get(i);
					if (topic.dateTime < failedTopic.dateTime) {
						break; // append it here
					}
				}
				topics.add(i, failedTopic);
			}
		}
		
		/**
		 * Posts onFetched to RCSAppContext's mHandler, so subclasses always see results on that
		 * handler's thread; ReMatchCardRequest calls it directly after rematching contacts.
		 */
		public void callBack(final List<SocialTopicInfo> topics)
		{
		    Log.i("liuxin", "callBack");

		    Trace.F(topics == null ? "null" : Long.toString(topics.size()));
			RCSAppContext.getInstance().mHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					onFetched(topics);
				}
			});
		}

		/**
		 * Fills only contacts still missing: the author through the contact manager, comment and
		 * praise users through findContactById. Misses are only logged; unresolvedIds is passed
		 * only to buildAtList, so the return value reflects just what that call records.
		 */
		public boolean reMatchContacts(List<SocialTopicInfo> topics) {
		    BaseContactManager contactManager = RCSAppContext.getInstance().getContactManager();
		    ArrayList<Long> unresolvedIds = new ArrayList<Long>();
		    for (SocialTopicInfo topic : topics) {
		        if (topic.rcsContact == null) {
		            topic.rcsContact = contactManager.getContactByUserId(topic.userId);
		            if (topic.rcsContact == null)
		                Trace.F("error " + topic.userId);
		        }
		        
		        if (topic.commentIds != null) {
		            for (SocialComment comment : topic.commentIds) {
		                if (comment.from > 0 && comment.fromContact == null) {
	                        comment.fromContact = findContactById(comment.from);
	                        if (comment.fromContact == null) {
	                            Trace.F("error " + comment.from);
	                        }
		                }

		                if (comment.to > 0 && comment.toContact == null) {
		                    comment.toContact = findContactById(comment.to);
                            if (comment.toContact == null) {
                                Trace.F("error " + comment.to);
                            }
		                }
		            }
		        }
		        
		        if (topic.praiseMap != null) {
		            for (SocialPraise praise : topic.praiseMap.values()) {
                        if (praise.userId > 0 && praise.userContact == null) {
                            praise.userContact = findContactById(praise.userId);
                            if (praise.userContact == null) {
                                Trace.F("error " + praise.userId);
                            }
                        }
                    }
		        }
		        
		        topic.buildAtList(unresolvedIds);
		    }
		    
		    if (!unresolvedIds.isEmpty()) {
		        Trace.T("error for unresolved user: ");
		        Trace.T(unresolvedIds);
		    }
		    
		    return unresolvedIds.isEmpty();

		}
		
		
		/**
		 * Unlike reMatchContacts, the author contact is always looked up again and comment authors
		 * are looked up whatever their id. If reading the own id throws, it stays 0. Each
		 * unresolved user id is recorded once, and true is returned when none are left.
		 */
		private boolean matchContacts(List<SocialTopicInfo> topics, ArrayList<Long> unresolvedIds) {
		    long selfUserId = 0;
            try {
                selfUserId = RCSAppContext.getInstance().getSelfContact().getUserId();
            } catch (Exception e)
            {}
            
            BaseContactManager contactManager = RCSAppContext.getInstance().getContactManager();
            for (SocialTopicInfo topic : topics) {
                if (topic.userId == selfUserId) {
                    topic.rcsContact = RCSAppContext.getInstance().getSelfContact();
                } else {
                    topic.rcsContact = contactManager.getContactByUserId(topic.userId);
                    if (topic.rcsContact == null && !unresolvedIds.contains(topic.userId)) {
                        unresolvedIds.add(topic.userId);
                    }
                }

                if (topic.commentIds != null) {
                    for (SocialComment comment : topic.commentIds) {
                        if (comment.fromContact == null) {
    	                    if (comment.from == selfUserId) {
    	                        comment.fromContact = RCSAppContext.getInstance().getSelfContact();
    	                    } else {
    	                        comment.fromContact = contactManager.getContactByUserId(comment.from);
    	                        if (comment.fromContact == null && !unresolvedIds.contains(comment.from)) {
    	                            unresolvedIds.add(comment.from);
    	                        }
    	                    }
                        }
                        
                        if (comment.to > 0 && comment.toContact == null) {
                            if (comment.to == selfUserId) {
                                comment.toContact = RCSAppContext.getInstance().getSelfContact();
                            } else {
                                comment.toContact = contactManager.getContactByUserId(comment.to);
                                if (comment.toContact == null && !unresolvedIds.contains(comment.to)) {
                                    unresolvedIds.add(comment.to);
                                }
                            }
                        }
                    }
                }

                if (topic.praiseMap != null) {
                    for (SocialPraise praise : topic.praiseMap.values()) {
                        if (praise.userContact == null) {
                            if (praise.userId == selfUserId) {
                                praise.userContact = RCSAppContext.getInstance().getSelfContact();
                            } else {
                                praise.userContact = contactManager.getContactByUserId(praise.userId);
                                if (praise.userContact == null && !unresolvedIds.contains(praise.userId)) {
                                    unresolvedIds.add(praise.userId);
                                }
                            }
                        }
                    }
                }
                
                topic.buildAtList(unresolvedIds);
            }
            
            Trace.F(topics.size() + " unmatched id: " + unresolvedIds.size());
            Trace.T(unresolvedIds);
            
            return unresolvedIds.isEmpty();
        }
		
		/**
		 * Called on RCSAppContext's mHandler with each list callBack delivers.
		 */
		protected abstract void onFetched(List<SocialTopicInfo> topics);
		
	}

}
