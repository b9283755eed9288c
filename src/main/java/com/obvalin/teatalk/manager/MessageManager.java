/*
 * Keeps an in-memory list of the open chat session's messages, ordered by local sequence, in step
 * with MessageDAO and with broadcast notices. The constructor registers a receiver, and onReceive
 * sends each action to a handler that patches the cached list and then broadcasts
 * NOTIFY_CHAT_MESSAGE_LIST_REFRESH. These handlers cover new arrivals, status and progress
 * changes, thumbnails, history pages and deletions. The create* methods build a message, give it
 * the next local sequence, insert it into the database and add it to the list through insertCache.
 * The collect* methods copy media to new ids and store favorite records, and the loaders page rows
 * from the database into the shared list, locking this object in most places.
 */
package com.obvalin.teatalk.manager;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cinclientsocial.brokers.MessageHistoryBroker;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.broadcast.DataBroadcast;
import com.android.api.utils.android.ProcessUtil;
import com.android.api.utils.lang.FileUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.Const;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.FavoriteMsgDAO;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.model.FavoriteMsgFactory;
import com.obvalin.teatalk.model.FavoriteMsgInfo;
import com.obvalin.teatalk.model.PictureInfo;
import com.obvalin.teatalk.model.chat.EmoticonBean;
import com.obvalin.teatalk.model.chat.ImageInfo;
import com.obvalin.teatalk.model.chat.MessageDraft;
import com.obvalin.teatalk.model.chat.MessageFactory;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.MessageImageText;
import com.obvalin.teatalk.model.chat.MessageImages;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalk.model.chat.MessageText;
import com.obvalin.teatalk.model.chat.RCSLocation;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalkavsdk.SDKProfile;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 会话消息管理器
 */

public class MessageManager extends TBaseManager implements
		DataBroadcast.DataBroadcasterListener
{

	/**
	 * Rows requested per database page. The history handlers also stop taking rows from a larger
	 * result once this many non-type-1 messages have been counted.
	 */
	public static final int PAGE_MAX_COUNT = 20; // 每一次载入的摘要消息数。

	/**
	 * Positions in fontSizes. getFontSize returns the first size for any index outside 0 to 2.
	 */
	public static final int FONT_SIZE_NORMAL = 0;
	public static final int FONT_SIZE_LARGE = 1;
	public static final int FONT_SIZE_X_LARGE = 2;

	// 按照sequence排序的消息列表
	private List<MessageBase> messageList = null;
	/**
	 * Local sequence last read or handed out. clear resets it to 0, the loaders set 100 when the
	 * database gives 0, and every getNextLocalSequence call overwrites it with the value it
	 * returns.
	 */
	public long maxLocalSequence;
	/**
	 * Set only when a message reaches the open session while the main process is in front, the
	 * screen is on and the keyguard is up. hasUnreadMessage reads it and clearUnreadFlag resets
	 * it.
	 */
	private boolean unreadFlag;
	/**
	 * Receiver taken from the broadcast helper in registerReceiverFilters. The same reference must
	 * be handed back when unregistering.
	 */
	private BroadcastReceiver messageReceiver;
	private boolean loadingHistory = false;

	/**
	 * Sizes picked by fontSizeIndex. Positions 0, 1 and 2 line up with FONT_SIZE_NORMAL,
	 * FONT_SIZE_LARGE and FONT_SIZE_X_LARGE.
	 */
	private int[] fontSizes =
	{ 16, 22, 28 };
	private ContentResolver mCr;
	/**
	 * Loaded from the user setting at construction and written back by setFontSizeIndex. It is not
	 * range-checked when set.
	 */
	private int fontSizeIndex;
	private KeyguardManager keyguardManager;

	/**
	 * Registers the receiver first, then stores the resolver that every DAO call in this class
	 * uses. It also loads the saved font index and keeps the keyguard service that
	 * onMessageReceived reads.
	 */
	public MessageManager(ContentResolver cr)
	{
		Trace.T();
		onRegisterReceiver();
		this.mCr = cr;
		fontSizeIndex = RCSAppContext.getInstance().getSettingManager().getUserSetting().getMsgFontSizeIndex();
		keyguardManager = (KeyguardManager)RCSAppContext.getInstance().getContext().getSystemService(Context.KEYGUARD_SERVICE);
	}

	/**
	 * Drops the list reference rather than emptying it. Handlers that need a non-null list then
	 * ignore events until a loader or setMsgList supplies a new one.
	 */
	public synchronized void clearCache(){
		messageList = null;
	}
	/**
	 * 处理缩略图下载完成的通知，更新当前会话缓存中对应消息的缩略图路径
	 */
	protected synchronized void onThumbReceive(String action, int resultCode, Bundle data){
		// Only the open session's cached list is patched. A thumbnail notice for any other session
		// falls through without a broadcast.
		String sessionId = data.getString("session_id");
		RCSSession curSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
		if (curSession != null && curSession.getSessionId().equals(sessionId) && messageList == null)
		{
			Trace.T("error for mMsgList == null");
		}
		if (curSession != null && curSession.getSessionId().equals(sessionId) && messageList != null)
		{
			String messageId = data.getString("message_id");
			String path = data.getString("path");
			for (MessageBase message : messageList)
			{
				// A null id on either side never matches, so messages without ids are skipped.
				if (messageId == null || message.getMessageId() == null || !message.getMessageId().equals(messageId))
				{
					continue;
				}
				// POSITION picks the image inside type-10 and type-14 messages. Types 2 and 15
				// hold a single thumbnail or image path and ignore it.
				int position = data.getInt("POSITION");
				if (message.getType() == 2)
				{
					((MessageMultiple) message).setThumbPath(path);
				}
				else if (message.getType() == 10)
				{
					((MessageImages) message).getInfo(position).setThumbPath(path);
				}
				else if(message.getType() == 15){
					((MessageForward)message).setImagePath(path);
				}
				else if (message.getType() == 14)
				{
					((MessageImageText) message).getList().get(position).setImagePath(path);
				}
				else
				{
					// A matching message of any other type ends the handler without a refresh
					// broadcast, because nothing in the list changed.
					return;
				}
				RCSAppContext.getInstance().getBroadcast()
				.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048583);
				// Only the first message with this id is updated.
				break;
			}
		}
	}
	/**
	 * Handles a history reply for the peer of the open session. Replies for another peer, or
	 * replies that arrive while the list is null, are dropped. A true status reloads the newest
	 * page and sends a read reply. A false status with a SUCCESS code loads the page below the
	 * index carried in the reply and merges it into the list.
	 */
	protected synchronized void onGetHistoryMsg(String action, int resultCode, Bundle data){
		long peerId = data.getLong("user_id");
		if (messageList == null)
		{
			return;
		}
		RCSSession curSes = null;
		if (RCSAppContext.getInstance().getSessionManager() != null)
		{
			curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
		}
		if (curSes == null || curSes.getPeerId() != peerId)
		{
			return;
		}
		boolean isOk = data.getBoolean("status");
		if (isOk)
		{
			// The reload is skipped for FAILED and for code 1048577, but the read reply further
			// down is still sent whenever the status is true.
			if (resultCode != Const.NOTIFY_TYPE.FAILED && resultCode != 1048577)
			{
				// The database read runs in doInBackground. The list is rebuilt in onPostExecute,
				// which AsyncTask runs on the main thread.
				new AsyncTask()
				{

					@Override
					protected Object doInBackground(Object... params)
					{
						return queryMessages((Integer[]) params);
					}

					@Override
					protected void onPostExecute(Object result)
					{
						showMessages((List<MessageBase>) result);
					}

					protected List<MessageBase> queryMessages(Integer... params)
					{
						Trace.T();
						List<MessageBase> messageArray;
						if (messageList != null)
						{
							// 刷新显示缓存的数据
							RCSSession currentSession = null;
							if (RCSAppContext.getInstance().getSessionManager() != null)
							{
								currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
							}
							if (currentSession != null)
							{
								// Re-reads the highest stored local sequence so the page is taken
								// from the newest stored message. The shared field is updated as a
								// side effect.
								maxLocalSequence = MessageDAO.getMaxLocalSequence(mCr, currentSession.getSessionId());
							}
							else
							{
								return null;
							}
							// Requests at most PAGE_MAX_COUNT rows, passing no message id and
							// using maxLocalSequence as the sequence bound.
							messageArray = MessageDAO.getSessionMessage(mCr, currentSession.getSessionId(), null,
									PAGE_MAX_COUNT, maxLocalSequence);
						}
						else
						{
							return null;
						}
						return messageArray;
					}

					protected void showMessages(List<MessageBase> messageArray)
					{
						super.onPostExecute(messageArray);
						Trace.T();
						// Keeps the last cached message with status 5 so it survives the clear
						// below and is added back. If several qualify, the last one scanned wins.
						MessageBase draft = null;
						for (MessageBase msg : messageList)
						{
							if (msg.getMsgStatus() == 5)
							{
								draft = msg;
							}
						}
						
						if (messageList != null)
						{
							Trace.T("aaa 61 -->" + messageList.size());
							messageList.clear();
						}
						else
						{
							messageList = new ArrayList<MessageBase>();
						}

						// 从末尾开始取，最多取PAGE_MAX_COUNT条非提示消息，依次插入到列表头部
						if (messageArray != null)
						{
							// A result larger than a page is walked from its newest end and stops
							// once PAGE_MAX_COUNT non-type-1 messages have been counted. Type-1
							// messages met along the way are kept without being counted. For
							// example, 25 rows whose newest 3 are type 1 give those 3 plus the
							// next 20, minus any flagged deleted; deleted rows still count toward
							// the limit.
							if (messageArray.size() > PAGE_MAX_COUNT)
							{
								int messageCount = 0;

								int size = messageArray.size() - 1;
								for (int index = size; index >= 0 && messageCount < PAGE_MAX_COUNT; index--)
								{
									MessageBase message = messageArray.get(index);
									if (message.getType() != 1)
									{
										messageCount = messageCount + 1;
									}
									if (!message.isDelete())
									{
										Trace.T("aaaa 1 -->" + messageList.size());
										// Inserting at the head while walking backwards keeps the
										// rows in their original order.
										messageList.add(0, message);
									}
								}
							}
							else
							{
								int size = messageArray.size() - 1;
								for (int index = size; index >= 0; index--)
								{
									MessageBase message = messageArray.get(index);
									if (!message.isDelete())
									{
										Trace.T("aaaa 2 -->" + messageList.size());
										messageList.add(0, message);
									}
								}
							}
						}
						if (draft != null)
						{
							Trace.T("aaaa 3 -->" + messageList.size());
							// The kept draft goes in at the end, and the sort below puts it at its
							// local-sequence position.
							messageList.add(draft);
						}
						messageList = sortMessageBySequence(messageList);
						Trace.T("send NOTIFY_CHAT_MESSAGE_LIST_REFRESH");
						RCSAppContext
								.getInstance()
								.getBroadcast()
								.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048583);

					}

				}.execute(new Integer[] { 0 });
			}
			// The read reply goes to the peer of the open session for every true-status reply,
			// whatever the result code.
			RCSAppContext
			.getInstance()
			.getAidlManager()
			.sendCinMessage(
					MessageBroker.readReply(RCSAppContext.getInstance().mAccount.userId, curSes
							.getPeerId()));
		}
		// 查询往前的历史消息的条件
		else
		{
			if (resultCode == Const.NOTIFY_TYPE.SUCCESS)
			{

				// Index carried by the reply, used below as the upper bound for the older page.
				final long fromSequence = data.getLong("index");

				new AsyncTask<Integer, ArrayList<MessageBase>, List<MessageBase>>()
				{

					@Override
					protected List<MessageBase> doInBackground(Integer... params)
					{
						List<MessageBase> list = null;
						if (messageList != null)
						{
							RCSSession curSes = null;
							if (RCSAppContext.getInstance().getSessionManager() != null)
							{
								curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
							}
							if (curSes != null)
							{
								// The index is multiplied by 100 before it is used as the sequence
								// bound. For example, an index of 7 queries the page with bound
								// 700, and that value also replaces maxLocalSequence.
								maxLocalSequence = fromSequence * 100;
							}
							if (curSes != null)
							{
								list = MessageDAO.getSessionMessage(mCr, curSes.getSessionId(), null,
										PAGE_MAX_COUNT, maxLocalSequence);
							}
						}
						return list;

					}

					@Override
					protected void onPostExecute(List<MessageBase> result)
					{
						super.onPostExecute(result);
						// Maps local sequence to message, so rows already in the list are not
						// added a second time.
						HashMap<Long, MessageBase> messageArrayMap = new HashMap<Long, MessageBase>();
						if (messageList != null)
						{
							for (MessageBase message : messageList)
							{
								messageArrayMap.put(message.getLocalSequence(), message);
							}
							if (result != null)
							{
								// 从末尾开始取，最多取PAGE_MAX_COUNT条非提示消息，跳过已在列表中的消息
								if (result.size() > PAGE_MAX_COUNT)
								{
									int messageCount = 0;

									int size = result.size() - 1;
									for (int index = size; index >= 0 && messageCount < PAGE_MAX_COUNT; index--)
									{
										MessageBase message = result.get(index);

										if (message.getType() != 1)
										{
											messageCount = messageCount + 1;
										}
										// put both tests and records the sequence, so a second row
										// with the same local sequence inside one result is also
										// skipped.
										if (!message.isDelete()
												&& messageArrayMap.put(message.getLocalSequence(), message) == null)
										{
											Trace.T("aaaa 4 -->" + messageList.size());
											messageList.add(0, message);
										}

									}

								}
								else
								{
									int size = result.size() - 1;
									for (int index = size; index >= 0; index--)
									{
										MessageBase message = result.get(index);
										
										if (!message.isDelete()
												&& messageArrayMap.put(message.getLocalSequence(), message) == null)
										{
											Trace.T("aaaa 5 -->" + messageList.size());
											messageList.add(0, message);
										}
									}
								}
							}
							Trace.T("aaa 22 -->" + messageList.size());
							// Rows were prepended in query order, so the list is sorted again to
							// restore ascending local sequence.
							messageList = sortMessageBySequence(messageList);
						}
						// The refresh broadcast is sent even when the list was null and nothing
						// merged.
						RCSAppContext
								.getInstance()
								.getBroadcast()
								.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048583);
					}
				}.execute(0);

			}
		}
	}
	/**
	 * Entry point for every action added in registerReceiverFilters, matched by exact name.
	 * session_id and message_id are read up front, although only some branches use them.
	 */
	@Override
	public void onReceive(String action, int resultCode, Bundle bundle)
	{
		Trace.T(action + " " + resultCode + " " + (bundle == null ? "" : bundle.toString()));
		String sessionId = bundle.getString("session_id");
		String messageId = bundle.getString("message_id");

		// 消息被接收
		if ("message_received".equals(action))
		{
			// The status flag is negated before it is passed on. onMessageReceived hands this
			// value to the inform manager's setTip.
			boolean bTip = !bundle.getBoolean("status");
			onMessageReceived(resultCode, sessionId, messageId, bTip);
		}
		else if ("notify_thumb_receive".equals(action))
		{
			onThumbReceive(action, resultCode, bundle);
		}
		// 消息状态改变
		else if ("message_status_changed".equals(action))
		{
			int status = bundle.getInt("status");
			long datetime = bundle.getLong("datetime");
			// DIRECTION true sends updateStatus down its send-side path, where status is a message
			// status; false makes it a file status.
			boolean direction = bundle.getBoolean("DIRECTION");
			updateStatus(sessionId, messageId, datetime, status, direction);
		}
		// 进行传输的process通知
		else if ("message_trans_process".equals(action))
		{
			// index is the transfer progress value and POSITION is the image slot within a type-10
			// message.
			int index = bundle.getInt("index");
			int pos = bundle.getInt("POSITION");
			boolean direction = bundle.getBoolean("DIRECTION");
			updateProgress(sessionId, messageId, index, pos, direction);
		}
		else if ("NOTIFY_GET_HISTORY_MSG".equals(action))
		{
			onGetHistoryMsg(action, resultCode, bundle);
		}
		else if ("NOTIFY_MESSAGE_STATUS_SYNC".equals(action))
		{
			// A status sync only asks the chat list to redraw, and only when it names the open
			// session.
			RCSSession curSes = null;
			if (RCSAppContext.getInstance().getSessionManager() != null)
			{
				curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
			}
			if (curSes != null && curSes.getSessionId().equals(sessionId))
			{
				Trace.T("send NOTIFY_CHAT_MESSAGE_LIST_REFRESH");
				RCSAppContext.getInstance().getBroadcast()
						.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
			}
		}
		else if ("NOTIFY_SESSION_CLEAR_MSG".equals(action))
		{
			RCSSession curSes = null;
			if (RCSAppContext.getInstance().getSessionManager() != null)
			{
				curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
			}
			// Recomputes the open session's last message from storage. The cached list is cleared
			// only when the notice names that same session.
			if (RCSAppContext.getInstance().getSessionManager() != null && curSes != null)
			{
				RCSAppContext.getInstance().getSessionManager().updateSessionLastMessage(curSes.getSessionId());
			}
			synchronized (this){
				if (curSes != null && curSes.getSessionId().equals(sessionId) && messageList != null)
				{
					Trace.T("aaa 72 -->" + messageList.size());
					messageList.clear();
					Trace.T("send NOTIFY_CHAT_MESSAGE_LIST_REFRESH");
					RCSAppContext
							.getInstance()
							.getBroadcast()
							.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
				}
			}

		}
		else if ("NOTIFY_MESSAGE_GET_UNARRIVED".equals(action))
		{
			RCSSession curSes = null;
			if (RCSAppContext.getInstance().getSessionManager() != null)
			{
				curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
			}
			synchronized (this)
			{
				if (curSes != null && curSes.getSessionId().equals(sessionId) && messageList != null)
				{
					// The sequences in index are loaded into a map for constant-time lookup. Every
					// direction-0 message at status 1 whose sequence is not listed moves to status
					// 2.
					ArrayList<Long> indexList = (ArrayList<Long>) bundle.getSerializable("index");
					HashMap<Long, Integer> map = new HashMap<Long, Integer>();
					for (long index : indexList)
					{
						map.put(index, 0);
					}
					for (int i = 0; i < messageList.size(); i++)
					{
						MessageBase message = messageList.get(i);
						if (message == null)
						{
							continue;
						}
						if (message.getDirection() == 0 && message.getMsgStatus() == 1
								&& !map.containsKey(message.getSequence()))
						{
							message.setMsgStatus(2);
						}
					}
					RCSAppContext
							.getInstance()
							.getBroadcast()
							.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
				}
			}
		}
		else if ("NOTIFY_MESSAGE_DELETE_SINGLE".equals(action))
		{
			if (resultCode == Const.NOTIFY_TYPE.SUCCESS)
			{
				RCSSession curSes = null;
				if (RCSAppContext.getInstance().getSessionManager() != null)
				{
					curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
				}
				synchronized (this)
				{
					if (curSes != null && curSes.getSessionId().equals(sessionId) && messageList != null)
					{
						// KEY holds the message sequence, not the local sequence. The first match
						// is removed from the list only, because the server-side delete has
						// already succeeded.
						long sequence = bundle.getLong("KEY");
						for (int i = 0; i < messageList.size(); i++)
						{
							MessageBase message = messageList.get(i);
							if (message.getSequence() == sequence)
							{
								this.removeMessageAt(message, sessionId, i, false);
								RCSAppContext
										.getInstance()
										.getBroadcast()
										.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048577);
								break;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns the shared cached list for a session. A case-insensitive change of session id clears
	 * the list first. Rows are read from the database only when the list is null or empty, so a
	 * populated list is returned as it is after the deleted-flag pass. The caller receives the
	 * live list, not a copy.
	 */
	public List<MessageBase> getMessages(String sessionId)
	{
		Trace.T();
		List<MessageBase> messageArray = new ArrayList<MessageBase>();
		if(this.sessionId != null && sessionId != null && !this.sessionId.equalsIgnoreCase(sessionId)){
			clearMsgList();
		}
		this.sessionId = sessionId;
		if (messageList == null || messageList.size() == 0)
		{
			maxLocalSequence = MessageDAO.getMaxLocalSequence(mCr, sessionId);

			messageArray = MessageDAO.getSessionMessage(mCr, sessionId,
					null, PAGE_MAX_COUNT, maxLocalSequence);

			messageList = new ArrayList<MessageBase>();
		}
		// 未查询到序列号时使用默认值100
		if (this.maxLocalSequence == 0)
		{
			maxLocalSequence = 100;
		}

		for (MessageBase message : messageArray)
		{
			if (!message.isDelete())
			{
				messageList.add(message);
				if (message != null)
				{
					Trace.T("message:" + message.getContent());
				}
			}
		}
		
		// Second pass removes entries flagged deleted that were already in the list before this
		// call, since the loop above only filters newly read rows.
		List<MessageBase> undolist = new ArrayList<MessageBase>();
		for (MessageBase message : messageList)
		{
			if (message.isDelete())
			{
				Trace.T("message undo is: " + message.getMessageId() + " message status is: "+ message.getMsgStatus());
				undolist.add(message);
				if (message != null)
				{
					Trace.T("message:" + message.getContent());
				}
			}
		}
		messageList.removeAll(undolist);
		return messageList;
	}

	
	public List<MessageBase> getImageMessage(String sessionId)
	{
		Trace.T();
		return MessageDAO.getSessionImageMessage(mCr, sessionId);
	}
	
	/**
	 * Sorts the given list in place by ascending local sequence and returns that same list.
	 * Mapping the long difference to -1, 0 or 1, instead of casting it to int, keeps gaps larger
	 * than the int range from flipping the sign.
	 */
	public List<MessageBase> sortMessageBySequence(List<MessageBase> msgList)
	{
		Trace.T();
		Trace.T("aaa 74   " + msgList.size());
		Collections.sort(msgList, new Comparator()
		{
			@Override
			public int compare(Object msg1, Object msg2)
			{
				return compareSequence((MessageBase)msg1, (MessageBase)msg2);
			}

			public int compareSequence(MessageBase msg1, MessageBase msg2)
			{
				long size = msg1.getLocalSequence() - msg2.getLocalSequence();
				if (size > 0)
				{
					return 1;
				}
				else if (size < 0)
				{
					return -1;
				}
				else
				{
					return 0;
				}
			}
		});
		return msgList;
	}

	public List<MessageBase> getImageMessage(String sessionId, String msgId)
	{
		Trace.T();
		return MessageDAO.getSessionImageMessage(mCr, sessionId, msgId);
	}
	
	/**
	 * Reads straight from the database, not from the cached list.
	 */
	public MessageBase findMessage(String sessionId, String messageId)
	{
		Trace.T();
		return MessageDAO.findMessage(mCr, sessionId, messageId);
	}

	public boolean hasUnreadMessage()
	{
		Trace.T();
		return unreadFlag;
	}

	public void clearUnreadFlag()
	{
		Trace.T();
		unreadFlag = false;
	}

	public boolean isLoadingHistoryMessage()
	{
		Trace.T();
		return loadingHistory;
	}

	
	/**
	 * Loads the page older than the lowest-sequence message of the given list and merges it in.
	 * The given list is sorted in place and then copied, so both the result and the new cache are
	 * a separate list. An empty input runs no query and leaves the cache as an empty list.
	 */
	public List<MessageBase> getEarlyMessage(List<MessageBase> rearMessageList, String sessionId)
	{
		Trace.T();
		rearMessageList = sortMessageBySequence(rearMessageList);
		List<MessageBase> messageArrayNew = new ArrayList<MessageBase>();
		List<MessageBase> messageArray = new ArrayList<MessageBase>();
		messageArray.addAll(rearMessageList);
		
		String curSeq = new String();
		for(MessageBase m:messageArray){
			curSeq += " " + m.getLocalSequence();
		}
		Trace.T("aaa cur sequence " + curSeq);
		RCSSession curSes = null;
		if (RCSAppContext.getInstance().getSessionManager() != null)
		{
			curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
		}
		MessageBase firstMsg = null;
		if (messageArray.size() > 0)
		{
			firstMsg = messageArray.get(0);
		}
		if(firstMsg != null){			
			long lower = firstMsg.getLocalSequence();
			Trace.T("aaa first seq:"+firstMsg.getLocalSequence()+" lower: "+lower);
			// The first message's id and local sequence are handed to the DAO as the starting
			// point of the older page.
			messageArrayNew = MessageDAO.getSessionMessage(mCr,sessionId,firstMsg.getMessageId(),PAGE_MAX_COUNT,lower);
		}
		
		//将历史消息往前面插入
		int index = messageArrayNew.size() - 1;
		for (int idx = index; idx >= 0; idx--)
		{
			MessageBase m = messageArrayNew.get(idx);
			Trace.T("aaa 103 "+m.getLocalSequence());
			messageArray.add(0, m);
		}
		messageArray = sortMessageBySequence(messageArray);
		synchronized (this)
		{
			// Only the swap of the shared reference takes the lock; the query and sort above run
			// without it.
			messageList = messageArray;
		}
		return messageArray;
	}
	
	/**
	 * Loads the _multiple message list when the cache is null or empty; otherwise it returns the
	 * cache unchanged. A zero sequence starts from that session's highest stored local sequence if
	 * the session exists, and otherwise keeps the previous maxLocalSequence. A non-zero sequence
	 * uses a bound 100 lower, so 1250 reads with 1150.
	 */
	public synchronized List<MessageBase> getMultipleMessage(long sequence)
	{
		Trace.T();
		if (messageList == null || messageList.size() == 0)
		{
			RCSSession curSes = null;
			if (sequence == 0)
			{
				if (RCSAppContext.getInstance().getSessionManager() != null)
				{
					curSes = RCSAppContext.getInstance().getSessionManager()
							.findSessionBySessionId("_multiple");
					if (curSes != null)
					{
						maxLocalSequence = MessageDAO.getMaxLocalSequence(mCr, "_multiple");
					}
				}
			}
			else
			{
				maxLocalSequence = sequence - 100;
			}
			messageList = MessageDAO.getMultipleMessage(mCr, maxLocalSequence);
			Trace.T("aaa 40 -->" + messageList.size());
		}
		return messageList;
	}	
	
	/**
	 * Appends the rows read with a bound 100 below sequence to the end of the cache, with no
	 * duplicate check or sort, then reports that loading is complete. The cache must already be
	 * non-null.
	 */
	public synchronized void getMultipleEarlyMessage(long sequence)
	{
		Trace.T();

		List<MessageBase> messagesMerge = MessageDAO.getMultipleMessage(mCr, sequence - 100);
		if(messagesMerge.size()>0){
			for(int index = 0; index < messagesMerge.size(); index++){
				Trace.T("aaaa  15 -->" + messageList.size());
				messageList.add(messagesMerge.get(index));
			}
		}
		RCSAppContext
				.getInstance()
				.getBroadcast()
				.sendBroadcast("NOTIFY_CHAT_MESSAGE_MULTIPLE_LOAD_COMPLETE", 1048581);
	}
	
	/**
	 * Shorthand for a type-0 message with no file or thumbnail path.
	 */
	public MessageBase createMessage(RCSSession session, String content)
	{
		Trace.T();
		return createMessage(session, 0, content, null, null);
	}

	/**
	 * Builds a message of the given type through the factory and addresses it from the account
	 * user to the session peer, or to the account user when the peer id is not positive. It sets
	 * status 5, takes the next local sequence, stores the row and appends the message to the
	 * cache. The insert comes first, so the row exists even when insertCache skips a session that
	 * is not open.
	 */
	public MessageBase createMessage(RCSSession session, int type, String content, String filePath, String thumbPath)
	{
		Trace.T();
		
		MessageBase message = MessageFactory.caeateMessage(type, filePath,thumbPath);
		
		if (RCSAppContext.getInstance().mAccount != null)
		{
			message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		}
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			if (RCSAppContext.getInstance().mAccount != null)
			{
				message.setTo(RCSAppContext.getInstance().mAccount.userId);
			}
		}
		message.setMsgStatus(5);
		message.setContent(content);
		message.setLocalSequence(getNextLocalSequence(session));
		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}

	/**
	 * Same as the general createMessage, with no file paths and with the at-user ids stored on the
	 * message before it is saved.
	 */
	public MessageBase createMessageWithAt(RCSSession session, int type, String content, String atUserIds)
	{
		Trace.T();
		
		MessageBase message = MessageFactory.caeateMessage(type, null,null);
		
		if (RCSAppContext.getInstance().mAccount != null)
		{
			message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		}
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			if (RCSAppContext.getInstance().mAccount != null)
			{
				message.setTo(RCSAppContext.getInstance().mAccount.userId);
			}
		}
		message.setMsgStatus(5);
		message.setContent(content);
		message.setAtUserIds(atUserIds);
		message.setLocalSequence(getNextLocalSequence(session));
		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}
	
	public MessageBase createPublicMessage(RCSSession session, int type, String content, String filePath,String thumbPath)
	{
		Trace.T();
		MessageBase message = MessageFactory.caeateMessage(type, filePath,thumbPath);
		
		if (RCSAppContext.getInstance().mAccount != null)
		{
			message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		}
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			if (RCSAppContext.getInstance().mAccount != null)
			{
				message.setTo(RCSAppContext.getInstance().mAccount.userId);
			}
		}
		message.setMsgStatus(5);
		message.setContent(content);
		message.setLocalSequence(getNextLocalSequence(session));

		// The only difference from createMessage: the sequence is set to the local sequence, so
		// both fields hold the same value when the row is inserted.
		message.setSequence(message.getLocalSequence());
		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}

	/**
	 * Picture message built by the factory from picInfo and both paths. mAccount is read without a
	 * null check here, so an account must be set.
	 */
	public MessageBase createMessage(RCSSession session, PictureInfo picInfo, String originPath, String thumbnailPath)
	{
		Trace.T();
		
		MessageBase message = MessageFactory.createMessage(RCSAppContext.getInstance().getContext(), picInfo, originPath,thumbnailPath);
		
		
		message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			message.setTo(RCSAppContext.getInstance().mAccount.userId);
		}
		message.setMsgStatus(5);

		message.setLocalSequence(getNextLocalSequence(session));
		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}

	/**
	 * Message built from a list of image infos; addressing, status and sequence follow the general
	 * createMessage.
	 */
	public MessageBase createMessage(RCSSession session, List<ClientImageInfo> list)
	{
		Trace.T();
		
		MessageBase message = MessageFactory.createMessage(null, list);

		message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			message.setTo(RCSAppContext.getInstance().mAccount.userId);
		}
		message.setMsgStatus(5);

		message.setLocalSequence(getNextLocalSequence(session));
		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}
	
	/**
	 * Image-list variant that also copies the local sequence into the sequence, as the other
	 * createPublicMessage does.
	 */
	public MessageBase createPublicMessage(RCSSession session, List<ClientImageInfo> list)
	{
		Trace.T();
		MessageBase message = MessageFactory.createMessage(null, list);

		message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			message.setTo(RCSAppContext.getInstance().mAccount.userId);
		}
		message.setMsgStatus(5);
		message.setLocalSequence(getNextLocalSequence(session));

		message.setSequence(message.getLocalSequence());
		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}

	/**
	 * Creates a type-6 message with the file id and size. When the emoticon manager knows fileId,
	 * its icon id plus _THUMB and its icon size become the thumbnail, and its width and height are
	 * stored in the latitude and longitude fields.
	 */
	public MessageBase createMessage(RCSSession session, String aTag, String fileId, int size)
	{
		Trace.T();
		MessageMultiple message = (MessageMultiple) MessageFactory
				.createMessage(6);

		message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			message.setTo(RCSAppContext.getInstance().mAccount.userId);
		}
		message.setMsgStatus(5);

		message.setLocalSequence(getNextLocalSequence(session));

		message.setContent(aTag);
		message.setFileId(fileId);
		message.setFileSize(size);
		//设置插图的显示尺寸
		EmoticonBean emot = RCSAppContext.getInstance().getEmoticonManager().getEmoticonBean(fileId);
		if(emot != null){
			message.setThumbId(emot.getIconId()+"_THUMB");
			message.setThumbFileSize(emot.getIconSize());
			message.setLatitude(emot.getWidth());
			message.setLongitude(emot.getHeight());
		}
		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}

	public MessageBase createMessage(RCSSession session, RCSLocation location,
			String thumbPath, String thumbId)
	{
		Trace.T();
		MessageMultiple message = (MessageMultiple) MessageFactory
				.createMessage(9);

		message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			message.setTo(RCSAppContext.getInstance().mAccount.userId);
		}
		message.setMsgStatus(5);

		message.setLocalSequence(getNextLocalSequence(session));

		message.setContent(location.address);
		// Coordinates are stored as millionths of a degree, truncated toward zero; for example,
		// latitude 31.2304567 becomes 31230456.
		long tLatitude = (long) (location.latitude * 1E6);
		long tLongitude = (long) (location.longitude * 1E6);
		message.setLatitude(tLatitude);
		message.setLongitude(tLongitude);
		String localId;
		// The thumbnail id is the given thumbId, or a fresh hex UUID when it is empty, followed by
		// _LOCATION in both cases.
		if (!TextUtils.isEmpty(thumbId))
		{
			localId = thumbId + "_LOCATION";
		}
		else
		{
			localId = CinHelper.getHexUUID() + "_LOCATION";
		}
		message.setThumbId(localId);
		if (!TextUtils.isEmpty(thumbPath))
		{
			message.setThumbPath(thumbPath);
			// File.length gives 0 for a path that does not exist, so a missing thumbnail is
			// recorded with size 0.
			message.setThumbFileSize((int) (new File(thumbPath).length()));
		}
		else
		{
			// With no thumbnail path, the message points at the default map image in the image
			// directory, and its size is read the same way.
			String imagePath = DirectoryBuilder.DIR_IMAGE + "mapDefault_Thumb.jpg";
			File thumbFile = new File(imagePath);
			thumbFile.exists();
			message.setThumbPath(imagePath);
			message.setThumbFileSize((int) (thumbFile.length()));
		}

		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}

	/**
	 * 消息复制、转发、多格式消息表情、分享
	 */
	public MessageBase forward(RCSSession session, MessageBase message)
	{
		Trace.T();
		MessageBase messageCreate = null;
		if (message == null)
		{
			return null;
		}
		switch (message.getType())
		{
		case 0:
		case 8:
		case 16:
			MessageText messageText = (MessageText) message;
			messageCreate = createMessage(session, message.getType(),
					messageText.getContent(), null, null);
			break;
		case 2:
		case 4:
		case 6:
		case 7:
		case 17:
			MessageMultiple messageMultiple = (MessageMultiple) message;
			messageCreate = createMessage(session, messageMultiple.getType(),
					messageMultiple.getContent(), messageMultiple.getFilePath(),
					messageMultiple.getThumbPath());
			break;
		default:
			return null;
		}
		return messageCreate;
	}




	/**
	 * Adds one type-11 message from the session peer when the cache exists and its last entry is
	 * not already type 11, and returns whether it did. A null cache gives false, and only the last
	 * entry is examined.
	 */
	public boolean createTypingMessage(RCSSession session)
	{
		Trace.T();
		MessageBase tips = null;
		if (messageList != null)
		{
			// 如果messageList中最后一条消息不是正在输入提示，就创建一条
			if (messageList.size() > 0)
			{
				if (messageList.get(messageList.size() - 1).getType() != 11)
				{
					tips = MessageFactory.createMessage(11);
				}
			}
			else
			{
				tips = MessageFactory.createMessage(11);
			}

			if (tips != null)
			{
				tips.setFrom(session.getPeerId());

				insertCache(session, tips);
				return true;
			}
		}
		return false;
	}
	/**
	 * 获取会话中未送达的消息数量
	 * @param sessionId
	 * @return
	 */
	public int getUnArrivedCount(String sessionId){
		Trace.T();
		return MessageDAO.getUnArrivedCount(mCr, sessionId);
	}

	/**
	 * Any index outside the array gets the first size; for example, 5 returns 16.
	 */
	public int getFontSize(int index)
	{
		Trace.T();
		if (index >= 0 && index < fontSizes.length)
		{
			return fontSizes[index];
		}
		else
		{
			return fontSizes[0];
		}
	}

	/**
	 * Same lookup as getFontSize(int), using the stored index, so an out-of-range stored value
	 * still yields 16.
	 */
	public int getFontSize()
	{
		Trace.T();
		if (fontSizeIndex >= 0 && fontSizeIndex < fontSizes.length)
		{
			return fontSizes[fontSizeIndex];
		}
		else
		{
			return fontSizes[0];
		}
	}
	
	/**
	 * Saves the index in memory and in the user setting without checking its range; the getters
	 * apply the fallback.
	 */
	public void setFontSizeIndex(int fontSizeIndex)
	{
		Trace.T();
		this.fontSizeIndex = fontSizeIndex;
		RCSAppContext.getInstance().getSettingManager().getUserSetting().setMsgFontSizeIndex(this.fontSizeIndex);
	}

	/**
	 * Drafts are stored and cached with whatever addressing and sequence the factory gives; no
	 * local sequence is assigned here.
	 */
	public MessageDraft createDraftMessage(RCSSession session, String content)
	{
		Trace.T();
		MessageDraft message = MessageFactory.createMessage(content);

		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}

	/**
	 * Same as the other createDraftMessage, with the byte array passed to the factory alongside
	 * the content.
	 */
	public MessageDraft createDraftMessage(RCSSession session, String content, byte[] listen)
	{
		Trace.T();
		MessageDraft message = MessageFactory.createMessageDraft(content,listen);

		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}

	/**
	 * 将指定会话的所有未读消息置为已读。
	 */
	public void readAll(String sessionId)
	{
		Trace.T();
		if (RCSAppContext.getInstance().getSessionManager() != null)
		{
			RCSAppContext.getInstance().getSessionManager()
					.notifyMainTabChange(false);
		}
		
		// Marks the rows read in the database only. The main tab is told to update before the
		// write.
		MessageDAO.read(mCr, sessionId);
	}

	
	/**
	 * Adds a stored chat message to favorites. It returns 0 on success or restore, 1 when the
	 * record is larger than the remaining capacity, 2 when already stored with status 1 or 2, 3
	 * when a needed file is not ready, and 4 when a copy fails. The message is reloaded from the
	 * database and a type-12 message is saved as type 0. Media files are copied to freshly
	 * generated ids before the record is built.
	 */
	public int collect(int src, String content, String sessionId, String messageId)
	{
		MessageBase message = MessageDAO.findMessage(mCr, sessionId, messageId);
		int type = message.getType();
		if (type == 12)
		{
			message.setType(0);
		}

		long id = RCSAppContext.getInstance().mAccount.userId;
		FavoriteMsgInfo info = FavoriteMsgDAO.get(mCr, message.getMessageId(), id);
		// Favorites are looked up by message id and account id, so each account has its own
		// records.
		if (info == null)
		{
			int err = 0;
			if (message.getType() == 10)
			{
				err = prepareImagesForCollect((MessageImages) message);
				if (err != 0)
				{
					return err;
				}
			}
			else if (message.needHandleFile())
			{
				err = prepareMultipleForCollect((MessageMultiple) message);
				if (err != 0)
				{
					return err;
				}
			}
			info = FavoriteMsgFactory.getInfo(src == 2, content, message, 2);
			long capacity = RCSAppContext.getInstance().getSettingManager().getUserSetting().getFavoriteRemain();
			// A negative remaining capacity skips the check. With a remaining capacity of 0, any
			// record larger than 0 is rejected with 1. The media copies made above stay on disk in
			// that case.
			if (capacity >= 0 && info.getSize() > capacity)
			{
				return 1;
			}
			FavoriteMsgDAO.insert(mCr, info, id);
			RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
			return err;
		}
		else
		{
			// A record with status 3 is set back to status 2 and synced instead of being inserted
			// again.
			if (info.status == 3)
			{
				FavoriteMsgDAO.updateStatus(mCr, message.getMessageId(), 2);
				RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
				return 0;
			}
			else if (info.status == 2 || info.status == 1)
			{
				return 2;
			}
		}
		// A record with any other status is left alone and reported as success.
		return 0;
	}
	
	/**
	 * Hashes the string's default-charset bytes with MD5 and hex-encodes the 16-byte digest
	 * through CinHelper.bytes2Hex. It returns null only when the platform has no MD5. The same
	 * input always gives the same id, which lets the topic collectors find an earlier record.
	 */
	public static String buildMd5ID(String id) {
        String originalString = id;
        String signedString;

        MessageDigest md5 = null;

        try {
            md5 = MessageDigest.getInstance("MD5");

        } catch (NoSuchAlgorithmException e) {

            return null;

        }
        byte[] md5Bytes = md5.digest(originalString.getBytes());
        signedString = CinHelper.bytes2Hex(md5Bytes);
        return signedString;
    }

	/**
	 * 收藏文字内容
	 * @param topicInfo
	 * @param summary
	 * @return
	 */
	public int collectTopicContent(SocialTopicInfo topicInfo, String summary) {
        // Favorites a topic's text as a received type-0 message whose id is the MD5 of the content
        // followed by the author id, so collecting the same topic again finds the first record.
        // The return codes follow collect, but 3 and 4 cannot occur here because no files are
        // copied.
        long uid = RCSAppContext.getInstance().mAccount.userId;
        String oriMessageId = buildMd5ID(topicInfo.content + topicInfo.userId);
        MessageBase message = MessageFactory.createMessage(0);
        message.setMessageId(oriMessageId);
        message.setFrom(topicInfo.userId);
        message.setDirection(1); // 消息接收
        message.setContent(summary);
        message.setDatetime(topicInfo.dateTime);
        FavoriteMsgInfo info = FavoriteMsgDAO.get(mCr, oriMessageId, uid);
        if (info == null) {
            info = FavoriteMsgFactory.getInfo(false, null, message, 2);

            long capacity = RCSAppContext.getInstance().getSettingManager()
                    .getUserSetting().getFavoriteRemain();
            if (capacity >= 0 && info.getSize() > capacity) {
                return 1;
            }

            FavoriteMsgDAO.insert(mCr, info, uid);
            RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
            return 0;
        } else {
            if (info.status == 3) {
                FavoriteMsgDAO.updateStatus(mCr, message.getMessageId(), 2);
                RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
                return 0;
            } else if (info.status == 2
                    || info.status == 1) {
                return 2;
            }
        }
        return 0;
    }
	/**
	 * 收藏朋友圈的批量图片
	 * @param topicInfo
	 * @param list
	 * @return
	 */
	public int collectTopicImages(SocialTopicInfo topicInfo,
			List<ImageInfo> list) {
        // Copies each topic image into a ClientImageInfo on a type-10 message. The id is the MD5
        // of all file paths joined in order, followed by the author id; for example, paths a and b
        // with user 9 hash the string ab9.
        long uid = RCSAppContext.getInstance().mAccount.userId;
        MessageImages message = (MessageImages) MessageFactory
                .createMessage(10);

        StringBuffer fileNames = new StringBuffer();
        for (ImageInfo imgInfo : list) {
            ClientImageInfo msgImgInfo = new ClientImageInfo(imgInfo.fileId,
                    imgInfo.fileSize, imgInfo.filePath, imgInfo.thumbId,
                    imgInfo.thumbSize);
            msgImgInfo.setOriginId(imgInfo.originId);
            msgImgInfo.setOriginPath(imgInfo.originPath);
            msgImgInfo.setOriginSize(imgInfo.originSize);
            // 社交本地路径
            msgImgInfo.setFilePath(imgInfo.filePath);
            msgImgInfo.setThumbPath(imgInfo.thumbPath);
            msgImgInfo.setThumbStatus(imgInfo.thumbStatus);
            msgImgInfo.setFileStatus(imgInfo.fileStatus);
            message.addInfo(msgImgInfo);
            fileNames.append(imgInfo.filePath);
        }
        String oriMessageId = fileNames.append(topicInfo.userId).toString();
        oriMessageId = buildMd5ID(oriMessageId);
        message.setMessageId(oriMessageId);
        message.setFrom(topicInfo.userId);
        message.setDirection(1); // 消息接收
        message.setDatetime(topicInfo.dateTime);
        FavoriteMsgInfo info = FavoriteMsgDAO.get(mCr, oriMessageId, uid);
        if (info == null) {
            int err;
            // Readiness and copying happen only for a new record; an existing one skips straight
            // to the status checks.
            err = prepareImagesForCollect(message);
            if (err != 0) {
                return err;
            }
            info = FavoriteMsgFactory.getInfo(false, null, message, 2);

            long capacity = RCSAppContext.getInstance().getSettingManager()
                    .getUserSetting().getFavoriteRemain();
            if (capacity >= 0 && info.getSize() > capacity) {
                return 1;
            }

            FavoriteMsgDAO.insert(mCr, info, uid);
            RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
            return err;
        } else {
            if (info.status == 3) {
                FavoriteMsgDAO.updateStatus(mCr, message.getMessageId(), 2);
                RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
                return 0;
            } else if (info.status == 2
                    || info.status == 1) {
                return 2;
            }
        }
        return 0;
    }
	/**
	 * Favorites a topic video as a type-5 message whose id is the MD5 of its file path followed by
	 * the author id. The file name is the last part of that path, and storing and return codes are
	 * left to CollectMultipleMsg.
	 */
	public int collectTopicVideo(SocialTopicInfo topicInfo,
			ImageInfo imageInfo) {
        MessageMultiple message = (MessageMultiple) MessageFactory
                .createMessage(5);
        StringBuffer fileName = new StringBuffer();
        fileName.append(imageInfo.filePath);
        fileName.append(topicInfo.userId);
        String oriMessageId = fileName.toString();
        oriMessageId = buildMd5ID(oriMessageId);
        message.setMessageId(oriMessageId);
        message.setThumbPath(imageInfo.thumbPath);
        message.setThumbId(imageInfo.thumbId);
        message.setThumbFileSize(imageInfo.thumbSize);
        message.setThumbStatus(imageInfo.thumbStatus);
        File videoFile = new File(imageInfo.filePath);
        message.setFilePath(imageInfo.filePath);
        message.setFileName(videoFile.getName());
        message.setFileId(imageInfo.fileId);
        message.setFileSize(imageInfo.fileSize);
        message.setFileStatus(imageInfo.fileStatus);
        message.setFrom(topicInfo.userId);
        message.setDirection(1); // 消息接收
        message.setDatetime(topicInfo.dateTime);
        return CollectMultipleMsg(message);
    }
	
	/**
	 * Audio is collected like video but as type 3 and without thumbnail fields.
	 */
	public int collectTopicAudio(SocialTopicInfo topicInfo,
			ImageInfo imageInfo) {
        MessageMultiple message = (MessageMultiple) MessageFactory
                .createMessage(3);
        StringBuffer fileName = new StringBuffer();
        fileName.append(imageInfo.filePath);
        fileName.append(topicInfo.userId);
        String oriMessageId = fileName.toString();
        oriMessageId = buildMd5ID(oriMessageId);
        message.setMessageId(oriMessageId);
        message.setFilePath(imageInfo.filePath);
        message.setFileId(imageInfo.fileId);
        message.setFileSize(imageInfo.fileSize);
        message.setFileStatus(imageInfo.fileStatus);
        message.setFrom(topicInfo.userId);
        message.setDirection(1); // 消息接收
        message.setDatetime(topicInfo.dateTime);
        return CollectMultipleMsg(message);
    }
    /**
     * Shared store step for the topic video and audio collectors. It copies files for new records
     * and follows the same return codes as collect.
     */
    protected int CollectMultipleMsg(MessageMultiple message) {
        int err = 0;
        long uid = RCSAppContext.getInstance().mAccount.userId;
        String oriMessageId = message.getMessageId();
        FavoriteMsgInfo info = FavoriteMsgDAO.get(mCr, oriMessageId, uid);
        if (info == null) {
            err = prepareMultipleForCollect(message);
            if (err != 0) {
                return err;
            }
            info = FavoriteMsgFactory.getInfo(false, null, message, 2);
            long capacity = RCSAppContext.getInstance().getSettingManager()
                    .getUserSetting().getFavoriteRemain();
            if (capacity >= 0 && info.getSize() > capacity) {
                return 1;
            }
            FavoriteMsgDAO.insert(mCr, info, uid);
            RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
            return err;
        } else {
            if (info.status == 3) {
                FavoriteMsgDAO.updateStatus(mCr, message.getMessageId(), 2);
                RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
                return 0;
            } else if (info.status == 2
                    || info.status == 1) {
                return 2;
            }
        }
        return err;
    }

    /**
     * Wraps a forwarded card as a type-14 image-text message with one entry, keeping the original
     * id, addressing and direction, and favorites it. The return codes match collect, except 3 and
     * 4; no files are copied, so the entry keeps the card's own image path.
     */
    public int collectTwo(int src, String content, MessageForward message) {
        //MessageForward转成图文消息再收藏
        MessageImageText tarmessage = new MessageImageText();
        tarmessage.setMessageId(message.getMessageId());
        tarmessage.setType(14);
        tarmessage.setFrom(message.getFrom());
        tarmessage.setTo(message.getTo());
        tarmessage.setDatetime(message.getDateTime());
        tarmessage.setMobiles(message.getMobiles());
        tarmessage.setUserIds(message.getUserIds());
        tarmessage.setDirection(message.getDirection());
        ArrayList<ImageTextEntity> tmplist = new ArrayList<ImageTextEntity>();
        ImageTextEntity imageentity = new ImageTextEntity();
        imageentity.setTitle(message.getTitle());
        imageentity.setImageId(message.getImageId());
        imageentity.setImageSize(message.getImageSize());
        imageentity.setDate(message.getDateTime());
        imageentity.setImagetextType(message.getImagetextType());
        imageentity.setImagePath(message.getImagePath());
        imageentity.setThumbStatus(message.getThumbStatus());
        imageentity.setUrl(message.getUrl());
        imageentity.setDescription(message.getDescription());
        tmplist.add(imageentity);
        tarmessage.setList(tmplist);

        long uid = RCSAppContext.getInstance().mAccount.userId;
        FavoriteMsgInfo info = FavoriteMsgDAO.get(mCr,
                tarmessage.getMessageId(), uid);
        if (info == null) {
            info = FavoriteMsgFactory.getInfo(src == 2, content, tarmessage, 2);

            long capacity = RCSAppContext.getInstance().getSettingManager()
                    .getUserSetting().getFavoriteRemain();
            if (capacity >= 0 && info.getSize() > capacity) {
                Trace.T("no space " + tarmessage.getMessageId());
                return 1;
            }
            Trace.T("inert " + tarmessage.getMessageId());
            FavoriteMsgDAO.insert(mCr, info, uid);
            RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
            return 0;
        } else {
            if (info.status == 3) {
                Trace.T("update deleted" + tarmessage.getMessageId());
                FavoriteMsgDAO.updateStatus(mCr, tarmessage.getMessageId(), 2);
                RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
                return 0;
            } else if (info.status == 2
                    || info.status == 1) {
                Trace.T("existed " + tarmessage.getMessageId());
                return 2;
            }
        }
        return 0;
    }

    /**
     * Like collectTwo, but the id is the MD5 of the image path followed by the topic author id,
     * and the sender and time come from the topic.
     */
    public int collectTopicMessageForward(SocialTopicInfo topicInfo,
            MessageForward message) {
        long uid = RCSAppContext.getInstance().mAccount.userId;
        String oriMessageId = message.getImagePath() + topicInfo.userId;
        oriMessageId = buildMd5ID(oriMessageId);
        //MessageForward转成图文消息再收藏
        MessageImageText tarmessage = new MessageImageText();
        tarmessage.setMessageId(oriMessageId);
        tarmessage.setType(14);
        tarmessage.setFrom(topicInfo.userId);
        tarmessage.setTo(message.getTo());
        tarmessage.setDatetime(topicInfo.dateTime);
        tarmessage.setMobiles(message.getMobiles());
        tarmessage.setUserIds(message.getUserIds());
        tarmessage.setDirection(message.getDirection());
        ArrayList<ImageTextEntity> tmplist = new ArrayList<ImageTextEntity>();
        ImageTextEntity imageentity = new ImageTextEntity();
        imageentity.setTitle(message.getTitle());
        imageentity.setImageId(message.getImageId());
        imageentity.setImageSize(message.getImageSize());
        imageentity.setDate(message.getDateTime());
        imageentity.setImagetextType(message.getImagetextType());
        imageentity.setImagePath(message.getImagePath());
        imageentity.setThumbStatus(message.getThumbStatus());
        imageentity.setUrl(message.getUrl());
        imageentity.setDescription(message.getDescription());
        tmplist.add(imageentity);
        tarmessage.setList(tmplist);

        FavoriteMsgInfo info = FavoriteMsgDAO.get(mCr,
                tarmessage.getMessageId(), uid);
        if (info == null) {
            info = FavoriteMsgFactory.getInfo(false, null, tarmessage, 2);

            long capacity = RCSAppContext.getInstance().getSettingManager()
                    .getUserSetting().getFavoriteRemain();
            if (capacity >= 0 && info.getSize() > capacity) {
                Trace.T("no space " + tarmessage.getMessageId());
                return 1;
            }
            Trace.T("inert " + tarmessage.getMessageId());
            FavoriteMsgDAO.insert(mCr, info, uid);
            RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
            return 0;
        } else {
            if (info.status == 3) {
                FavoriteMsgDAO.updateStatus(mCr, oriMessageId, 2);
                RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
                return 0;
            } else if (info.status == 2
                    || info.status == 1) {
                return 2;
            }
        }
        return 0;
    }

	/**
	 * Returns 3 before touching any file if an image lacks a ready thumbnail or file, or has an
	 * origin image that is not ready. Otherwise it builds new infos with fresh hex-UUID ids and
	 * default paths, and copies each thumbnail and file. Only after every copy succeeds does it
	 * swap the new list into the message. A failed copy returns 4 and leaves the message's list as
	 * it was, though files already copied remain on disk.
	 */
	private int prepareImagesForCollect(MessageImages message)
	{
		List<ClientImageInfo> newList = new ArrayList<ClientImageInfo>();
		List<ClientImageInfo> list = message.getImgInfos();
		for (ClientImageInfo imgInfo : list)
		{
			if (!imgInfo.isThumbReady() || !imgInfo.isFileReady())
			{
				return 3;
			}
			
			if(imgInfo.isOrigin() && !imgInfo.isOriginReady()){
				return 3;
			}
			
			ClientImageInfo newImgInfo = new ClientImageInfo();
			String newId = CinHelper.getHexUUID();
			newImgInfo.setThumbId(newId + "_THUMB");
			newImgInfo.setThumbSize(imgInfo.getThumbSize());
			newImgInfo
			.setThumbPath(MessageMultiple.getDefaultThumbPath(newImgInfo.getThumbId()));
			newId = CinHelper.getHexUUID();
			newImgInfo.setFileId(newId);
			newImgInfo.setFileSize(imgInfo.getFileSize());
			newImgInfo.setFileName(imgInfo.getFileName());
			newImgInfo
					.setFilePath(MessageMultiple.getDefaultFilePath(true, 10,
							newImgInfo.getFileId(),
							imgInfo.getFileName()));
			if(imgInfo.isOrigin()){
				newImgInfo.setOriginId(CinHelper.getHexUUID());
	            newImgInfo.setOriginSize(imgInfo.getOriginSize());
	            newImgInfo.setOriginPath(MessageMultiple.getDefaultOriginPath(newImgInfo.getOriginId()));
			}
			newList.add(newImgInfo);
		}
		try
		{
			// newList was built in the same order as the message's infos, so index i refers to the
			// same image in both.
			for (int i = 0; i < newList.size(); i++)
			{
				ClientImageInfo imgInfo = message.getInfo(i);
				ClientImageInfo newImgInfo = newList.get(i);
				FileUtils.copyFile(imgInfo.getThumbPath(),
						newImgInfo.getThumbPath());
				FileUtils.copyFile(imgInfo.getFilePath(),
						newImgInfo.getFilePath());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 4;
		}
		
		message.setImgInfos(newList);
		return 0;
	}
	
	
	/**
	 * Returns 3 when a thumbnail with an id has no file, when the main file is not ready (type 9,
	 * the type used for locations, is exempt), or when an origin image is not ready. Then, for
	 * each part, it gives the message a new id, resets the path to the default for that id and
	 * copies the old file there. Ids change on the message as it goes, so a failure partway
	 * returns 4 with earlier parts already moved to new ids.
	 */
	private int prepareMultipleForCollect(MessageMultiple message)
	{
		Trace.T("message.hasThumb()" + message.hasThumb()+"message.getThumbId()" + message.getThumbId() + "message.thumbFileExist()" + message.thumbFileExist());
		if (message.hasThumb() && !TextUtils.isEmpty(message.getThumbId())
				&& !message.thumbFileExist())
		{
			return 3;
		}
		Trace.T("message.isFileReady()" + message.isFileReady() +"message.getType()" + message.getType());
		if (!message.isFileReady() && message.getType() != 9)
		{
			return 3;
		}
		Trace.T("message.hasOriginImage()" + message.hasOriginImage() +"message.isOriginReady()" + message.isOriginReady());
		if (message.hasOriginImage() && !message.isOriginReady())
		{
			return 3;
		}
		try
		{
			if (message.hasThumb() && !TextUtils.isEmpty(message.getThumbId()))
			{
				String newId = CinHelper.getHexUUID();
				message.setThumbId(newId + "_THUMB");

				// The old path is saved before setDefaultThumbPath overwrites it, because the copy
				// reads from it.
				String thumbPath = message.getThumbPath();
				message.setDefaultThumbPath();
				FileUtils
						.copyFile(thumbPath, message.getThumbPath());
			}
			// The main file gets a new id only when there is no origin image, a file id exists and
			// the type is not 9.
			if (!message.hasOriginImage()
					&& !TextUtils.isEmpty(message.getFileId())
					&& message.getType() != 9)
			{
				String newId = CinHelper.getHexUUID();
				message.setFileId(newId);
				String filePath = message.getFilePath();
				message.setDefaultFilePath(true);
				FileUtils.copyFile(filePath, message.getFilePath());
			}
			
			if(!TextUtils.isEmpty(message.getOriginId())){
				message.setOriginId(CinHelper.getHexUUID());
				String originPath = message.getOriginPath();
				message.setDefaultOriginPath();
				FileUtils.copyFile(originPath, message.getOriginPath());
			}
		}
		catch (Exception e)
		{
			return 4;
		}
		return 0;
	}
	
	/**
	 * Runs the same readiness checks as the collect helpers without copying anything. A failed
	 * check returns 5 for operateType 1 and 6 for operateType 0; with any other operateType the
	 * failed check falls through to the next one. Messages that are neither MessageMultiple nor
	 * MessageImages always give 0.
	 */
	public int handleForwardOrShareMessage(MessageBase message, int operateType)
	{
		if (message instanceof MessageMultiple){
			MessageMultiple messageMultiple = (MessageMultiple) message;
			// Unlike prepareMultipleForCollect, the thumbnail check here also exempts type 9.
			if (messageMultiple.hasThumb() && !TextUtils.isEmpty(messageMultiple.getThumbId())
					&& !messageMultiple.thumbFileExist() && messageMultiple.getType() != 9)
			{
				if(operateType == 1){
					return 5;
				}else if(operateType == 0){
					return 6;
				}
			}
			if (!messageMultiple.isFileReady() && messageMultiple.getType() != 9)
			{
				if(operateType == 1){
					return 5;
				}else if(operateType == 0){
					return 6;
				}
			}
			if (messageMultiple.hasOriginImage() && !messageMultiple.isOriginReady())
			{
				if(operateType == 1){
					return 5;
				}else if(operateType == 0){
					return 6;
				}
			}
		}else if (message instanceof MessageImages)
		{
			List<ClientImageInfo> list = ((MessageImages)message).getImgInfos();
			for (ClientImageInfo imgInfo : list)
			{
				if (!imgInfo.isThumbReady() || !imgInfo.isFileReady())
				{
					if(operateType == 1){
						return 5;
					}else if(operateType == 0){
						return 6;
					}
				}
				
				if(imgInfo.isOrigin() && !imgInfo.isOriginReady()){
					if(operateType == 1){
						return 5;
					}else if(operateType == 0){
						return 6;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Counts come from the database, so cached changes that were not saved are not reflected.
	 */
	public int getSessionUnreadCount(String sessionId)
	{
		Trace.T();
		return MessageDAO.getUnreadMessageCount(mCr, sessionId);
	}
	
	public MessageBase findSessionLastManager(String sessionId){
		Trace.T();
		return MessageDAO.getLastMessage(mCr, sessionId);
	}
	
	public MessageBase findSessionDraftManager(String sessionId){
		Trace.T();
		return MessageDAO.getDraftMessage(mCr, sessionId);
	}
	
	public int getMessageCount(String sessionId){
		int count = MessageDAO.getMessageCount(mCr, sessionId);
		Trace.T(count);
		return count;
	}
	
	public int getMessageCount(String sessionId,boolean containTips){
		int count = MessageDAO.getMessageCount(mCr, sessionId,containTips);
		Trace.T(count);
		return count;
	}
	
	/**
	 * Writes to the database only; the cached copy is not replaced.
	 */
	public void updateMessage(MessageBase message,String sessionId){
		Trace.T();
		MessageDAO.update(mCr, message, sessionId);
	}
	
	/**
	 * 清空messageList, 不删除数据库记录
	 */
	public void clearMsgList(){
		Trace.T();
		if(messageList != null){
			Trace.T("aaa 41 -->" + messageList.size());
			messageList.clear();
		}
	}
	
	/**
	 * 重置最大序列号并清空messageList, 不删除数据库记录
	 */
	public void clear(){
		Trace.T();
		maxLocalSequence = 0;
		if(messageList != null){
			Trace.T("aaa 42 -->" + messageList.size());
			messageList.clear();
		}
	}
	/**
	 * 删除草稿
	 */
	public void deleteDraftMessage(String sessionId){
		Trace.T();
		MessageDAO.deleteDraft(mCr, sessionId);
	}

	/**
	 * 删除一条消息
	 * @param index messageList列表中对应的索引
	 * @param userId 帐号userId
	 * @param sessionId 聊天界面sessionId
	 * @return true:已在本地删除 false:已发送删除请求
	 */
	public boolean deleteMessage(int index,long userId,String sessionId){
		Trace.T();
		MessageBase message=messageList.get(index);
		if(message.getDirection()==0 && message.getMsgStatus()==3){
			removeMessageAt(message, sessionId, index, true);
			return true;
		}else{
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(MessageHistoryBroker.deleteSingleMessage(userId, message.getSequence(), index,sessionId));
		}
		return false;
	}
	
	/**
	 * Looks up the list index by message id, then applies the same local-or-remote rule as the
	 * index overload. An id not in the cache gives false and sends nothing.
	 */
	public boolean deleteMessage(String messageId,long userId,String sessionId){
		int index = 0;
		for (; index < messageList.size(); index++)
		{
			String id = messageList.get(index).getMessageId();
			if (id == null || !id.equals(messageId))
			{
				continue;
			}
			break;
		}		
		if(index >= messageList.size()){
			Trace.T(messageId+" not found");
			return false;			
		}
		MessageBase message=messageList.get(index);
		if(message.getDirection()==0 && message.getMsgStatus()==3){
			Trace.T(messageId+" local");
			removeMessageAt(message, sessionId, index, true);
			return true;
		}else{
			Trace.T(messageId+" remote");
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(MessageHistoryBroker.deleteSingleMessage(userId, message.getSequence(), index,sessionId));
		}
		return false;
	}
	
	/**
	 * Deletes a database row by key, leaving the cache untouched.
	 */
	public void deleteMessage(String sessionId,String key)
	{
		Trace.T();
		MessageDAO.delete(mCr, sessionId, key);
	}
	
	/**
	 * Removes the entry at position from the cache and its row from the _multiple store.
	 */
	public void deleteMultipleMessage(int position)
	{
		Trace.T();
		if (messageList != null)
		{
			MessageBase message = messageList.get(position);

			Trace.T("aaa 43 -->" + messageList.size());
			messageList.remove(position);

			MessageDAO.delete(mCr, "_multiple",	message.getMessageId());
		}
	}

	/**
	 * After the match is removed, the open session's last message is set to the first cached
	 * entry, as long as any remain.
	 */
	public void deleteMultipleMessage(String messageId) {
		Trace.T();
		if (messageList != null) {
			int position = 0;
			for (; position < messageList.size(); position++) {
				String id = messageList.get(position).getMessageId();
				if (id.equals(messageId)) {
					messageList.remove(position);
					MessageDAO.delete(mCr, "_multiple",
							messageId);
					RCSSession curSes = RCSAppContext.getInstance()
							.getSessionManager().getCurrentSession();
					if (curSes != null && messageList.size()>0) {
						curSes.setLastMessage(messageList.get(0));
					}
					break;
				}
			}
		}
	}

	/**
	 * Removes the trailing type-11 entry only when the given session is the open one, and reports
	 * whether it did.
	 */
	public boolean deleteTypingMessage(RCSSession session)
	{
		Trace.T();
		if (session != null && RCSAppContext.getInstance().getSessionManager() != null) {
			RCSSession curSes=RCSAppContext.getInstance().getSessionManager().getCurrentSession();
			if (curSes != null && curSes.getSessionId().equals(session.getSessionId()))
			{
				if (messageList != null && messageList.size() > 0)
				{
					int index = messageList.size() - 1;
					if (messageList.get(index).getType() == 11)
					{
						Trace.T("aaa 44 -->" + messageList.size());
						messageList.remove(index);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 从messageList中移除一条消息，但是不会从数据库删除一条消息
	 */
	public void removeMessage(String messageId)
	{

		Trace.T();
		if (messageList != null && messageList.size() > 0 && !TextUtils.isEmpty(messageId))
		{
			for (int i = messageList.size() - 1; i >= 0; i--)
			{
				MessageBase message = messageList.get(i);
				if (message != null && message.getMessageId().equals(messageId))
				{
					Trace.T("aaa 45 -->" + messageList.size());
					messageList.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * 替换一条消息，重发消息调用
	 * @param message 替换消息
	 */
	public boolean replaceMessage(MessageBase message){
		// Swaps the cached entry with the same id in place, so it keeps its position. It returns
		// false when the id is null or not found.
		Trace.T();
		if(messageList != null && messageList.size() != 0 && message.getMessageId() != null){
			for (int i = 0; i < messageList.size(); i++)
			{
				MessageBase temp = messageList.get(i);
				if(temp != null && temp.getMessageId().equals(message.getMessageId())){
					messageList.remove(i);
					messageList.add(i, message);
					return true;
				}
			}
			
		}
		return false;
	}

	/**
	 * 清除聊天消息，清空服务器上的聊天消息
	 * @param curSession
	 */
	public void clearMessage(RCSSession curSession)
	{
		// Sends the clear request to the server only. The cached list is emptied when
		// NOTIFY_SESSION_CLEAR_MSG arrives for the open session.
		Trace.T();
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(MessageHistoryBroker.clearSession(curSession.getPeerId()));
	}

	/**
	 * 清除聊天消息，清空本地会话数据库中的聊天消息
	 * @param curSession
	 */
	public void clearLocalMessage(RCSSession curSession)
	{
		// Deletes the session's stored rows. When it is the open session, the cache is also
		// cleared and a refresh is broadcast, so the cache must be non-null in that case.
		Trace.T();
		if (curSession != null)
		{
			MessageDAO.delete(mCr, curSession.getSessionId());
			if (RCSAppContext.getInstance().getSessionManager() != null)
			{
				RCSSession currentSession = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
				if (currentSession != null && currentSession.getSessionId().equals(curSession.getSessionId()))
				{
					Trace.T("aaa 46 -->" + messageList.size());
					messageList.clear();
					RCSAppContext
							.getInstance()
							.getBroadcast()
							.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
				}
			}
		}
	}
	
	/**
	 * 取得对应会话的下一个本地序列号
	 * @param session
	 * @return
	 */
	public long getNextLocalSequence(RCSSession session)
	{
		// Returns one more than the highest stored local sequence, read from the _multiple store
		// for session type 1, and records it in maxLocalSequence. The 100 fallback applies only
		// when the stored maximum is -1: a maximum of 0 gives 1 (and logs a warning), while -1
		// gives 100.
		long nextLocalSequence = 100;
		if (session.getSessionType() == 1)
		{
			nextLocalSequence = MessageDAO.getMaxLocalSequence(mCr,
					"_multiple") + 1;
			if (nextLocalSequence <= 1)
			{
				Trace.T("aaa invalid sequence");
			}
			nextLocalSequence = nextLocalSequence == 0 ? 100 : nextLocalSequence;
			Trace.T(nextLocalSequence + " multi ");
		}
		else
		{
			nextLocalSequence = MessageDAO.getMaxLocalSequence(mCr,
					session.getSessionId()) + 1;
			if (nextLocalSequence <= 1)
			{
				Trace.T("aaa invalid sequence");
			}
			nextLocalSequence = nextLocalSequence == 0 ? 100 : nextLocalSequence;
			Trace.T(nextLocalSequence);
		}
		maxLocalSequence = nextLocalSequence;
		return nextLocalSequence;
	}
	
	/**
	 * 判断本地是否有历史消息，没有则向服务器请求离线消息
	 * @return
	 */
	public boolean historyExist(long peerId,RCSSession curSes)
	{
		Trace.T();
		if(curSes == null || curSes.getSessionId() == null){
			Trace.T("aaa error sessionid");
			return true;
		}
		
		long nextLocalSequence = MessageDAO.getMaxLocalSequence(mCr,curSes.getSessionId());
		if(nextLocalSequence > 0){
			Trace.T("aaa curseq  " + nextLocalSequence);
			return true;
		}else{
			RCSAppContext.getInstance().getAidlManager().sendCinMessageWithFrom(MessageHistoryBroker.getOfflineMsg(true, peerId, -1, 20));
			return false;
		}
	}
	
	/**
	 * messageReceiver接收消息接口
	 */
	private void onMessageReceived(int resultCode, String sessionId, String messageId, boolean bNoTip)
	{
		Trace.T();
		// The message is read back from the database; if no row is found, nothing further happens.
		MessageBase message = MessageDAO.findMessage(mCr, sessionId, messageId);
		SessionManager sessionManager = RCSAppContext.getInstance().getSessionManager();
		if (message != null)
		{
			// Captures the keyguard, foreground and screen state once, so every branch below works
			// from the same snapshot.
			KeyguardManager keyguard = keyguardManager;
			boolean bLock = keyguard.inKeyguardRestrictedInputMode();
			boolean mainForeground = ProcessUtil.isProcessInFront(RCSAppContext.getInstance().getContext(), Const.ProcessName.PROCESS_MAIN);
			boolean isScreenOn = ((PowerManager)RCSAppContext.getInstance().getContext().getSystemService(Context.POWER_SERVICE)).isScreenOn();
					
			RCSSession tmpSession = sessionManager.findSessionBySessionId(sessionId);		
			Trace.T("tmpSession" + tmpSession);
			// A session entry is created for result codes 1048582 and 1048576, or when none exists
			// yet. The main tab is told there is something new only for direction-1 messages that
			// are not type 1.
			if (resultCode == 1048582 
					|| resultCode == 1048576
					|| tmpSession == null)
			{
				sessionManager.newSession(message, sessionId);
				tmpSession = sessionManager.findSessionBySessionId(sessionId);
				if(message.getDirection() == 1 &&  message.getType() != 1){
					sessionManager.notifyMainTabChange(true);
				}else{
					sessionManager.notifyMainTabChange(false);
				}
			}

			RCSSession curSes = sessionManager.getCurrentSession();		
			Trace.T("currentSession" + curSes);
			// Must run before setSessionLastMessage overwrites the last message. A repeat notice
			// for the same id is then kept from raising the unread count a second time.
			boolean bDulplicate = false;
			if(messageId != null && tmpSession != null && tmpSession.getLastMessage() != null 
					&& tmpSession.getLastMessage().getMessageId() != null 
					&& tmpSession.getLastMessage().getMessageId().equals(messageId)){
				bDulplicate = true;
			}
			sessionManager.setSessionLastMessage(message, sessionId);
			RCSAppContext.getInstance().getInformManager().setTip(bNoTip);

			// For the open session, the message joins the cache. A direction-1, non-type-1 message
			// with the main process in front and the screen on either sets unreadFlag under the
			// keyguard or is marked read with the unread count zeroed. A read reply is sent in
			// both cases.
			if (curSes != null && curSes.getSessionId().equals(sessionId))
			{
				insertCache(curSes, message);
				if (message.getDirection() == 1
						&& message.getType() != 1)
				{

					if (mainForeground && isScreenOn)
					{
						if (bLock)// 若锁屏状态
						{
							unreadFlag = true;
							RCSAppContext.getInstance().getAidlManager().inform();
						}
						else// 未锁屏状态
						{
							// 更新消息记录的未读标志
							MessageDAO.readMessage(mCr, sessionId, messageId);
							curSes.setUnreadCount(0);
							if(SDKProfile.isShouJiYinHang()){
								RCSAppContext.getInstance().getAidlManager().inform();
							}
						}
						
						RCSAppContext.getInstance().getAidlManager()
						.sendCinMessage(
								MessageBroker.readReply(RCSAppContext.getInstance().mAccount.userId, curSes
										.getPeerId()));
					}			
				}
				RCSAppContext
						.getInstance()
						.getBroadcast()
						.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
			
			}
			else
			{
				// For any other session, an in-session notice is broadcast when some session is
				// open and the message is not type 1.
				if (curSes !=null && message.getType() != 1){
					Bundle bundle = new Bundle();
					bundle.putString("session_id", sessionId);
					RCSAppContext
							.getInstance()
							.getBroadcast()
							.sendBroadcast("NOTIFY_MSG_NOTIFY_IN_SESSION", 1048581, bundle);
				}
				if (message.getDirection() == 1
						&& message.getType() != 1)
				{

					if (mainForeground && isScreenOn)
					{
						RCSAppContext.getInstance().getAidlManager().inform();
					}
					// The unread count is not raised for code 1048582 or for a repeat notice.
					if (resultCode != 1048582 && !bDulplicate){
						sessionManager.addToSessionUnreadCount(sessionId);
					}
					
				}
			}
		}
	}

	/**
	 * Appends a message to the cache only when the cache is non-null and the session is the open
	 * one, or the open session has no id. A non-type-11 message gets a time label when it is the
	 * first labelled message, comes more than 60 seconds after the last labelled one, or comes
	 * before it. For example, 61000 ms later gets a label, while 30000 ms leaves the flag as it
	 * was. Every cached message is marked read.
	 */
	public synchronized void insertCache(RCSSession session, MessageBase message)
	{
		RCSSession curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
		if (curSes != null && session != null && (curSes.getSessionId() == null || curSes.getSessionId().equals(session.getSessionId())))
		{
			Trace.T();
			if (messageList != null)
			{
				if (message.getType() == 11)
				{
					message.setShowTime(false);
				}
				else
				{
					MessageBase tmpMsg = session.getLastShowTimeMessage();
					if (tmpMsg == null)
					{
						message.setShowTime(true);
						session.setLastShowTimeMessage(message);
					}
					else
					{
						long diff = message.getDateTime() - tmpMsg.getDateTime();
						if (diff > 60 * 1000 || diff < 0)
						{
							message.setShowTime(true);
							session.setLastShowTimeMessage(message);
						}
					}
				}
				message.setRead(true);
				// A direction-1 message drops a trailing type-11 entry and any cached entry with
				// the same id before being appended. Other directions are placed just before a
				// trailing type-11 entry, so that entry stays last.
				if (messageList.size() > 0)
				{
					int last = messageList.size() - 1;
					MessageBase lastMessage = messageList.get(last);
					if (message.getDirection() == 1)
					{
						if (lastMessage.getType() == 11)
						{
							Trace.T("aaa 47 -->" + messageList.size());
							messageList.remove(last);
						}
						// 新消息如果已存在,移除旧消息(解决重复ID问题)
						for (MessageBase msg : messageList)
						{
							if (msg.getMessageId() != null && msg.getMessageId().equals(message.getMessageId()))
							{
								Trace.T("remove dup msg " + msg.getMessageId());
								messageList.remove(msg);
								break;
							}
						}
						Trace.T("aaaa 6 -->" + messageList.size());
						messageList.add(message);
					}
					else
					{
						if (lastMessage.getType() == 11)
						{
							messageList.remove(last);
							messageList.add(message);
							messageList.add(lastMessage);
							Trace.T("aaaa 7 -->" + messageList.size());
						}
						else
						{
							messageList.add(message);
							Trace.T("aaaa 8 -->" + messageList.size());
						}
					}
				}
				else
				{
					messageList.add(message);
					Trace.T("aaaa 9 -->" + messageList.size());
				}
			}
		}
		else{
			Trace.T("cancel for wrong session");
		}
	}

	/**
	 * Removes the entry at index, deletes its row when bDelDb is set, and recomputes the session's
	 * last message. If the removed message carried a time label, the next non-type-1 entry takes
	 * it. The open session's last-labelled pointer also moves to that entry when it named the
	 * removed message.
	 */
	private synchronized void removeMessageAt(MessageBase curMsg, String sessionId, int index, boolean bDelDb)
	{
		Trace.T();
		// 是否需要更新下一条消息的showtime标签
		if (index < messageList.size() - 1 && curMsg.isShowTime())
		{
			MessageBase next = null;
			for (int i = index + 1; i < messageList.size(); i++)
			{
				MessageBase candidate = messageList.get(i);
				if (candidate.getType() == 1)
				{
					continue;
				}
				next = candidate;
				break;
			}
			if (next != null)
			{
				next.setShowTime(true);
				RCSSession curSes = null;
				if (RCSAppContext.getInstance().getSessionManager() != null)
				{
					curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
				}
				// 如果当前会话的最后时间戳指向被删除的消息，需要更新这一个值。
				if (curSes != null && curMsg.getMessageId().equals(curSes.getLastShowTimeMessage().getMessageId()))
				{
					curSes.setLastShowTimeMessage(next);
				}
			}
		}
		Trace.T("aaa 48 -->" + messageList.size());
		// Removal waits until after the label hand-off, because the scan above relies on the
		// indices after index.
		messageList.remove(index);
		if (bDelDb)
		{
			MessageDAO.delete(mCr, sessionId, curMsg.getMessageId());
		}
		RCSAppContext.getInstance().getSessionManager().updateSessionLastMessage(sessionId);
	}

	/**
	 * Applies a status change to the session summaries first, then to the open session's cached
	 * message. On the send side, statuses 3 and 1 update the last message's status, and status 1
	 * also recomputes the last message. Status 6 updates the summaries on either side, since it
	 * never sets changed above.
	 */
	private synchronized void updateStatus(String sessionId, String messageId, long datetime, int status,
			boolean direction)
	{
		Trace.T(messageId + " " + status + " " + direction);
		boolean changed = false;
		// Both slots start at -1, meaning no change. A different value in slot 0 makes the
		// sequence be re-read from the database, and slot 1 is used as the new local sequence.
		long[] newKey =  new long[2];
		newKey[0] = -1;
		newKey[1] = -1;
		if (direction && (status == 3 || status == 1))
		{
			changed = true;
			if(status == 1 && RCSAppContext.getInstance().getSessionManager() != null){
				newKey = RCSAppContext.getInstance().getSessionManager().updateSessionLastMessage(sessionId);
			}
			if (RCSAppContext.getInstance().getSessionManager() != null)
			{
				// 如果消息是发送消息，那么就要更新会话的最后一条消息的状态。
				RCSAppContext.getInstance().getSessionManager()
						.updateLastMessageStatus(sessionId, messageId, status);
			}
		}

		if (!changed && status == 6)
		{
			if (RCSAppContext.getInstance().getSessionManager() != null)
			{
				// 更新最大的消息的发送状态为失败
				RCSAppContext.getInstance().getSessionManager()
						.updateSessionLastMessage(sessionId);
				RCSAppContext.getInstance().getSessionManager()
						.updateLastMessageStatus(sessionId, messageId, status);
			}
		}

		RCSSession curSes = null;
		if (RCSAppContext.getInstance().getSessionManager() != null)
		{
			curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
		}
		if (messageList == null || curSes == null || !curSes.getSessionId().equals(sessionId))
		{
			return;
		}
		MessageBase message = findCachedMessage(messageId);
		if (message == null)
		{
			return;
		}
		// 时间有效时更新消息的时间及显示时间标记
		if (datetime > 0)
		{
			long oldLocalDate = message.getDateTime();
			message.setDatetime(datetime);
			message.setLocalDatetime(datetime);
			MessageBase tmpMsg = curSes.getLastShowTimeMessage();
			if (tmpMsg == null)
			{
				message.setShowTime(true);
				curSes.setLastShowTimeMessage(message);
			}
			else if (!tmpMsg.getMessageId().equals(message.getMessageId()))
			{
				long diff = message.getDateTime() - tmpMsg.getDateTime();
				if (diff > 60 * 1000 || diff < 0)
				{
					message.setShowTime(true);
					curSes.setLastShowTimeMessage(message);
				}
				else
				{
					message.setShowTime(false);
				}
			}
			else
			{
				tmpMsg.setDatetime(datetime);
				tmpMsg.setLocalDatetime(datetime);
			}
		}

		// On the send side, status is the message status. On the receive side it is the file
		// status, and it counts as a change only when it differs.
		if (direction)
		{
			message.setMsgStatus(status);
			changed = true;
			if(newKey[0] != -1){
				message.setSequence(MessageDAO.getMessageSequence(mCr, sessionId, messageId));
			}
			if(newKey[1] != -1){
				message.setLocalSequence(newKey[1]);
			}
		}
		else
		{
			if (message.getFileStatus() != status)
			{
				changed = true;
			}
			message.setFileStatus(status);
		}
		
		// Status 6 is forced onto the message status on either side, and changed then reflects
		// only whether that status differed. A list refresh is broadcast either way.
		if (status == 6)
		{
			changed = message.getMsgStatus() != status;
			message.setMsgStatus(status);
			RCSAppContext
			.getInstance()
			.getBroadcast()
			.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
					0);
		}
		else{
			RCSAppContext
			.getInstance()
			.getBroadcast()
			.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
					0);
		}
		if (changed)
		{
			RCSAppContext
					.getInstance()
					.getBroadcast()
					.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
							0);
			RCSAppContext
			.getInstance()
			.getBroadcast()
			.sendBroadcast("NOTIFY_CHAT_MESSAGE_MULTIPLE_LIST_REFRESH",
					0);
			// Receive-side changes to type-2 messages are also reported to the image preview, with
			// POSITION set to -1.
			if (!direction && message.getType() == 2)
			{
				Bundle messageExtra = new Bundle();
				
				messageExtra.putInt("POSITION", -1);
				messageExtra.putInt("status", status);
				messageExtra.putString("message_id", message.getMessageId());
				RCSAppContext
				.getInstance()
				.getBroadcast()
				.sendBroadcast("NOTIFY_CHAT_MESSAGE_IMAGE_PREVIEW_STATUS",
				0, messageExtra);
			}
		}
	}


	/**
	 * On the send side, the session summary first moves from status 3 to 5 if its last message is
	 * this one. Then, for the open session's cached copy, file-bearing messages record progress
	 * and move from status 3 to 5 (send) or from file status 1 to 2 (receive), saving only on
	 * change. Type-10 messages record the image slot and progress instead.
	 */
	private void updateProgress(String sessionId, String messageId, int index, int pos, boolean direction)
	{
		Trace.T();
		RCSSession curSes = null;
		if (RCSAppContext.getInstance().getSessionManager() != null)
		{
			curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
		}

		if (direction)
		{
			RCSSession session = null;
			if (RCSAppContext.getInstance().getSessionManager() != null)
			{
				session = RCSAppContext.getInstance().getSessionManager().findSessionBySessionId(sessionId);
			}
			if (session != null)
			{
				MessageBase message = session.getLastMessage();
				if (RCSAppContext.getInstance().getSessionManager() != null && message != null
						&& message.getMessageId().equals(messageId))
				{
					if (message.getMsgStatus() == 3)
					{
						// 更新最大的消息的发送状态
						RCSAppContext.getInstance().getSessionManager()
								.updateLastMessageStatus(sessionId, messageId, 5);
					}
				}
			}
		}
		
		if (messageList == null || curSes == null || !curSes.getSessionId().equals(sessionId))
		{
			return;
		}
		
		MessageBase message = findCachedMessage(messageId);
		if (message == null)
		{
			return;
		}
		boolean changed = false;
		Bundle messageExtra = null;
		if (message.needHandleFile())
		{
			MessageMultiple multiMessage = (MessageMultiple) message;
			multiMessage.setProgress(index);
			if (direction)
			{
				if (message.getMsgStatus() == 3)
				{
					changed = true;
					message.setMsgStatus(5);
				}
			}
			else
			{
				if (message.getFileStatus() == 1)
				{
					changed = true;
					message.setFileStatus(2);
				}
			}
			if (changed)
			{
				RCSSession currentSession = curSes;
				MessageDAO.update(mCr, message, currentSession.getSessionId());
			}

			if (message.getType() == 2)
			{
				multiMessage.setUpdate(direction);
				messageExtra = new Bundle();
				messageExtra.putInt("POSITION", -1);
			}
		}
		else if (message.getType() == 10)
		{
			MessageImages multiMessage = (MessageImages) message;
			// The progress value is stored in the size field, next to the image slot in pos.
			multiMessage.pos = pos;
			multiMessage.size = index;
			messageExtra = new Bundle();
			messageExtra.putInt("POSITION", pos);
		}

		RCSAppContext
				.getInstance()
				.getBroadcast()
				.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH",
						0);
		
		// Only receive-side progress for type-2 or type-10 messages reaches the image preview,
		// since only those set messageExtra.
		if (!direction && messageExtra != null)
		{
			messageExtra.putInt("index", index);
			messageExtra.putString("message_id", message.getMessageId());
			
			RCSAppContext
			.getInstance()
			.getBroadcast()
			.sendBroadcast("NOTIFY_CHAT_MESSAGE_IMAGE_PREVIEW_PROCESS",
			0, messageExtra);
		}
		
	}

	/**
	 * Returns the first cached message with a matching id, or null for a null id, a missing match
	 * or a null cache.
	 */
	private synchronized MessageBase findCachedMessage(String messageId)
	{
		Trace.T();
		if (messageList != null)
		{
			for (int i = 0; i < messageList.size(); i++)
			{
				MessageBase message = messageList.get(i);
				if (messageId != null && message.getMessageId() != null && message.getMessageId().equals(messageId))
				{
					return message;
				}
			}
			return null;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Each action added here has a matching branch in onReceive; an action added here without one
	 * is ignored there.
	 */
	private void registerReceiverFilters()
	{
		Trace.T();
		messageReceiver = RCSAppContext.getInstance().getBroadcast().getReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("NOTIFY_SESSION_CLEAR_MSG");
		filter.addAction("message_received");
		filter.addAction("notify_thumb_receive");
		filter.addAction("message_status_changed");
		filter.addAction("message_trans_process");
		filter.addAction("NOTIFY_GET_HISTORY_MSG");
		filter.addAction("NOTIFY_MESSAGE_STATUS_SYNC");
		filter.addAction("NOTIFY_MESSAGE_GET_UNARRIVED");
		filter.addAction("NOTIFY_MESSAGE_DELETE_SINGLE");

		RCSAppContext.getInstance().getBroadcast().registerReceiver(this.messageReceiver, filter);

	}

	@Override
	public void onRegisterReceiver()
	{
		Trace.T();
		// The base-class flag keeps the constructor and later calls from registering twice.
		if (!isRegisterReceiver())
		{
			registerReceiverFilters();
			setRegisterReceiver(true);
		}
	}

	@Override
	public void onUnRegisterReceiver()
	{
		Trace.T();
		setRegisterReceiver(false);
		RCSAppContext.getInstance().getBroadcast().unregisterReceiver(this.messageReceiver);
	}

	/**
	 * Adopts the caller's list as the cache without copying it. The list must be non-null, because
	 * its size is logged.
	 */
	public synchronized void setMsgList(List<MessageBase> msgList)
	{
		Trace.T();
		messageList = msgList;
		Trace.T("aaa 51 -->" + messageList.size());
	}

	/**
	 * 将内存中消息的已听状态同步到数据库中
	 */
	public void setMessageListen(RCSSession session, MessageBase msg)
	{
		Trace.T();
		if(mCr != null){
			if (session != null && msg != null)
			{
				
				MessageDAO.updateMessageListenStatus(mCr, session.getSessionId(), msg.getMessageId());
			}
		}
	}

	/**
	 * Builds a type-15 card. Image fields, including a default thumbnail path for imageId, are set
	 * only when imageId is not empty; the platform name is skipped when empty and the type when
	 * -1. Sessions of type 1 get the database row but no cache entry.
	 */
	public MessageForward createMessage(RCSSession session, String title, String imageId, long imageSize, String description, long platformId,
			String platformName, long imagetextType, String url)
	{
		MessageForward message = (MessageForward) MessageFactory.createMessage(15);
		message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			message.setTo(RCSAppContext.getInstance().mAccount.userId);
		}
		message.setMsgStatus(5);

		message.setLocalSequence(getNextLocalSequence(session));
		//	设置消息属性
		message.setTitle(title);
		if(!TextUtils.isEmpty(imageId)){
			message.setImageId(imageId);
			message.setImageSize(imageSize);
			message.setImagePath(MessageForward.getDefaultThumbPath(imageId));			
		}
		message.setDescription(description);
		message.setPlatformId(platformId);
		if(!TextUtils.isEmpty(platformName)){
			message.setPlatformName(platformName);			
		}
		if(imagetextType != -1){
			message.setImagetextType(imagetextType);
		}
		message.setUrl(url);
		MessageDAO.insert(mCr, message, session.getSessionId());
		if (session.getSessionType() != 1)
		{
			insertCache(session, message);
		}
		return message;
	}

	
	/**
	 * 删除消息时,只改变内存,和数据库记录
	 */
	public synchronized boolean deleteMessageJustChangeIsDelete(List<String> messageIds,long userId,String sessionId){
		List<MessageBase> rmvList = new ArrayList<MessageBase>();
		for (int i = 0;i < messageList.size();i++) {
			String messageId=messageList.get(i).getMessageId();
			for(String temp : messageIds){
				if (messageId != null && messageId.equals(temp))
				{
					MessageBase message=messageList.get(i);
					if(message.getDirection()==0 && message.getMsgStatus()==3){
						Trace.T(temp+" local");
						removeMessageAt(message, sessionId, i, true);
						// removeMessageAt shifts later entries down by one, so i steps back to
						// revisit this slot.
						i--;
					}else{
						adjustBeforeRemove(message, sessionId, i);
					}
					rmvList.add(message);
				}					
				MessageDAO.deleteJustChangeIsDelete(mCr, sessionId, temp);
			}
		
		}
		messageList.removeAll(rmvList);
		return true;
	}
	
	/**
	 * Prepares for removing the entry at index without removing it. When it is the last of two or
	 * more, the session's last message becomes the one before it. Its time label passes to the
	 * next non-type-1 entry, as in removeMessageAt.
	 */
	private synchronized void adjustBeforeRemove(MessageBase curMsg,String sessionId,int index){
		Trace.T();

		if (index == messageList.size()-1 && messageList.size()>1 && RCSAppContext.getInstance().getSessionManager() != null){
			RCSSession session=RCSAppContext.getInstance().getSessionManager().findSessionBySessionId(sessionId);
			session.setLastMessage(messageList.get(messageList.size()-2));
		}
		
        // 是否需要更新下一条消息的showtime标签
        if (index < messageList.size() - 1 && curMsg.isShowTime()) {
            MessageBase next = null;
            for (int i = index + 1; i < messageList.size(); i++) {
                MessageBase candidate = messageList.get(i);
                if (candidate.getType() == 1) {
                    continue;
                }
                next = candidate;
                break;
            }
            if (next != null) {
                next.setShowTime(true);
                RCSSession curSes = null;
                if (RCSAppContext.getInstance().getSessionManager() != null) {
                    curSes = RCSAppContext.getInstance().getSessionManager()
                            .getCurrentSession();
                }
                // 如果当前会话的最后时间戳指向被删除的消息，需要更新这一个值。
                if (curSes != null
                        && curMsg.getMessageId().equals(
                                curSes.getLastShowTimeMessage().getMessageId())) {
                    curSes.setLastShowTimeMessage(next);
                }
            }
        }
       
	}
	
	/**
	 * Id of the session the cache was last loaded for. It starts empty, and the loaders clear the
	 * cache when a different id arrives, compared case-insensitively.
	 */
	private String sessionId = "";

	/**
	 * 取会话的全部消息（不含已删除的消息）
	 */
	public synchronized List<MessageBase> getAllMessages(String sessionId) {
		Trace.T();
		if(this.sessionId != null && sessionId != null && !this.sessionId.equalsIgnoreCase(sessionId)){
			clearMsgList();
		}
		this.sessionId = sessionId;
		List<MessageBase> messageArray = new ArrayList<MessageBase>();
		maxLocalSequence = MessageDAO.getMaxLocalSequence(mCr, sessionId);
		if(maxLocalSequence > 0 ){
			long days = maxLocalSequence /100;
		}
		
		messageArray = MessageDAO.getAllSessionMessage(mCr, sessionId);
		messageList = new ArrayList<MessageBase>();
		if(maxLocalSequence == 0 ){
			maxLocalSequence = 100;
		}

		for (MessageBase message : messageArray)
		{
			if (!message.isDelete())
			{
				Trace.T("aaa 73 -->" + messageList.size());
				messageList.add(message);
				if (message != null)
				{
					Trace.T("message:" + message.getContent());
				}
			}
		}
		return messageList;
	}

	/**
	 * 取会话最近的指定条数消息（不含已删除的消息）
	 */
	public synchronized List<MessageBase> getMessagesLimitcount(String sessionId, int showCount) {
		Trace.T();
		if(this.sessionId != null && sessionId != null && !this.sessionId.equalsIgnoreCase(sessionId)){
			clearMsgList();
		}
		this.sessionId = sessionId;
		messageList=null;
		List<MessageBase> messageArray = new ArrayList<MessageBase>();
		if (messageList == null || messageList.size() == 0)
		{
			maxLocalSequence = MessageDAO.getMaxLocalSequence(mCr, sessionId);
			if(maxLocalSequence > 0 ){
				long days = maxLocalSequence /100;
			}
			messageArray = MessageDAO.getSessionMessageByCount(mCr, sessionId, showCount);
			messageList = new ArrayList<MessageBase>();
		}
		// 未查询到序列号时使用默认值100
		if(maxLocalSequence == 0 ){
			maxLocalSequence = 100;
		}

		for (MessageBase message : messageArray)
		{
			if (!message.isDelete())
			{
				Trace.T("aaa 73 -->" + messageList.size());
				messageList.add(message);
				if (message != null)
				{
					Trace.T("message:" + message.getContent());
				}
			}
		}
		return messageList;
	}

	/**
	 * Marks the first cached message with this id as listened. Entries with an empty id are logged
	 * and skipped, and an empty or null cache does nothing.
	 */
	public synchronized  void setCacheVoiceListen(String messageId){
		if(messageList == null ||(messageList!=null && messageList.isEmpty()))return;
		for(MessageBase m:messageList){
			if(TextUtils.isEmpty(m.getMessageId())) {
				Trace.T("error messageid empty " + m.getFrom() + " " + m.getTo() + " " + m.getType());
				continue;
			}
			if(m.getMessageId().equals(messageId)){
				m.setListen(true);
				break;
			}
		}
		
	}


	/**
	 * Builds a type-56 share message whose id is the given outlinkId. One fresh hex UUID serves as
	 * the file, image and thumbnail id. totalSize is narrowed to int for the thumbnail size, so
	 * 3000000000 becomes -1294967296. Sessions of type 1 get the database row but no cache entry.
	 */
	public MessageMultiple createMessageOutLink(RCSSession session, String outlinkId, byte outlinkType, String distanceTitle,long totalSize,
			String distancePicUrl, String fileType, String content, String thumbId,String distancePicFrom,String imagePath) {
	
		MessageMultiple message = (MessageMultiple) MessageFactory
				.createMessage(56);
		
		message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			message.setTo(RCSAppContext.getInstance().mAccount.userId);
		}
		message.setShareType(outlinkType);
		message.setMessageId(outlinkId);
		message.setMsgStatus(5);

		message.setLocalSequence(getNextLocalSequence(session));

		message.setTitle(distanceTitle);
		
		message.setSize(totalSize);
		message.setShareFrom(distancePicFrom);
		message.setThumbFileSize((int)totalSize);
		message.setUrl(distancePicUrl);
		
		// 文件、图片和缩略图共用同一个新生成的id
		message.setFileId(CinHelper.getHexUUID());
		message.setImageId(message.getFileId());
		message.setThumbId(message.getFileId());
		if(!TextUtils.isEmpty(imagePath))
			message.setThumbPath(imagePath);	

		message.setFileType(fileType);
		
		if(!TextUtils.isEmpty(content))
			message.setShareContent(content);
		
		MessageDAO.insert(mCr, message, session.getSessionId());
		if (session.getSessionType() != 1)
		{
			insertCache(session, message);
		}
		return message;
	}

	/**
	 * Builds a MessageText carrying a user's name, department, head id, head uri and mobile. The
	 * content is the user id as text, so 42 becomes "42". Addressing, status and sequence follow
	 * the general createMessage.
	 */
	public MessageBase createMessage(RCSSession session, int type,  String name, long userId,String dept, String headid, String headUri, String primaryMobile){
		Trace.T();
		
		MessageText message = (MessageText)MessageFactory.caeateMessage(type, null,null);
		if (RCSAppContext.getInstance().mAccount != null)
		{
			message.setFrom(RCSAppContext.getInstance().mAccount.userId);
		}
		if (session.getPeerId() > 0)
		{
			message.setTo(session.getPeerId());
		}
		else
		{
			if (RCSAppContext.getInstance().mAccount != null)
			{
				message.setTo(RCSAppContext.getInstance().mAccount.userId);
			}
		}
		message.setMsgStatus(5);
		message.setContent(String.valueOf(userId));
		message.setName(name);
		message.setUserId(userId);
		message.setHeadId(headid);
		message.setDepartment(dept);
		message.setMobileNum(primaryMobile);
		message.setUri(headUri);
		message.setLocalSequence(getNextLocalSequence(session));
		MessageDAO.insert(mCr, message, session.getSessionId());
		insertCache(session, message);
		return message;
	}
	/**
	 * Deletes the session's stored rows and recomputes its last message. When it is the open
	 * session and the cache exists, the cache is cleared and a refresh is broadcast; a null
	 * session does nothing.
	 */
	public void removeAllMessages(RCSSession session) {
		if (session == null)
		{
			return;
		}

		MessageDAO.delete(null, session.getSessionId());
		if (RCSAppContext.getInstance().getSessionManager() != null)
		{
			RCSAppContext.getInstance().getSessionManager()
					.updateSessionLastMessage(session.getSessionId());
		}
		synchronized (this){
			RCSSession curSes = RCSAppContext.getInstance().getSessionManager().getCurrentSession();
			if (curSes != null && curSes.getSessionId().equals(session.getSessionId()) && messageList != null)
			{
				Trace.T("aaa 72 -->" + messageList.size());
				messageList.clear();
				Trace.T("send NOTIFY_CHAT_MESSAGE_LIST_REFRESH");
				RCSAppContext
						.getInstance()
						.getBroadcast()
						.sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 1048581);
			}
		}
	}
}
