/*
 * Works through a queue of user ids on a background HandlerThread, fetching public account cards
 * and portraits one entry at a time. appendUserId and appendUserIdList fill two parallel lists of
 * ids and update types, and start posts the work runnable. work reads the head entry and requests
 * a card or a portrait. The card callback stores the card, renames the matching contact, and then
 * requests the portrait. The portrait and failure callbacks call next or nextIgnoreError, which
 * notify the listener, drop the head, and repost work 10 ms later. The loop ends when the queue is
 * empty or the network is down; then the thread is closed and updateComplete fires.
 */
package com.icbc.oisc.imlite.engine;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalnetix.cinclient.service.TakePortrait;
import com.dalnetix.cinclient.service.event.Event4TakePortrait;
import com.dalnetix.cinclient.service.publicaccount.PublicAccountManager;
import com.dalnetix.cinclient.service.publicaccount.RobotCard;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.ContactFriend;
import com.icbc.oisc.datastruct.PublicAccount;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.imlite.dao.ContactFriendDAO;
import com.icbc.oisc.imlite.manager.ContactManager;
import com.icbc.oisc.imlite.manager.PublicThirdAccountManager;
import com.icbc.oisc.utils.IMLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PublicAccountEnginer extends PublicAccountManager implements
		Event4TakePortrait {
	private static final int MAXSIZE = 2;
	/**
	 * 只更新联系人名片
	 */
	public static final int CONTACT_ONLY_INFO = 0;

	/**
	 * 只更新联系人照片
	 */
	public static final int CONTACT_ONLY_IMAGE = 1;

	/**
	 * 更新联系人名片和联系人照片
	 */
	public static final int CONTACT_INFO_AND_IMAGE = 2;

	/**
	 * 只更新IM基本信息
	 */
	public static final int CONTACT_ONLY_IM_INFO = 3;

	/**
	 * 更新IM基本信息和联系人照片
	 */
	public static final int CONTACT_IM_INFO_IMAGE_MESSAGE = 4;

	/**
	 * Volatile because isWork reads it without a lock. start sets it to true; it becomes false
	 * when work finds nothing to do, or on stop.
	 */
	private volatile boolean isWorking = false;

	private Handler handler;

	private HandlerThread handlerThread;
	
	private int contactSocialType = CONTACT_ONLY_INFO;
	/**
	 * userIdList and userTypeList are parallel: the type at index i belongs to the id at index i,
	 * and every add or remove touches both at the same index. Index 0 is the entry currently being
	 * processed.
	 */
	private List<Long> userIdList = new ArrayList<Long>();
	private List<Integer> userTypeList = new ArrayList<Integer>();
	private UserCardEnginer.UserCardEnginerListener userCardEnginerListener;
	private TakePortrait takePortrait = new TakePortrait();
	private PublicThirdAccountManager mPublicThirdAccountManager = IMCore.getPublicThirdAcountManager();
	
	/**
	 * 记录是否需要联系人的照片更新
	 */
	boolean needDownLoadPortraitFlag = true;
	/**
	 * A single runnable instance is kept so that removeCallbacks in closeHandlerThread can cancel
	 * any pending posts of it.
	 */
	private Runnable workRunable = new Runnable() {
		public void run() {
			work();
		}
	};
	public void setUserCardEnginerListener(
			UserCardEnginer.UserCardEnginerListener userCardEnginerListener) {
		this.userCardEnginerListener = userCardEnginerListener;
	}
	
	/**
	 * Registers this engine as the portrait event receiver, so takePortrait results arrive in the
	 * onTakePortrait methods below.
	 */
	public PublicAccountEnginer(int socialType) {
		super();
		this.contactSocialType = socialType;
		takePortrait.setEvent(this);
	}
	
	/**
	 * 初始化Handler线程
	 */
	private void startHandlerThread() {
		// The thread is created lazily once and then reused until closeHandlerThread sets it to
		// null. This method is only called from the synchronized start.
		if (null == handlerThread) {
			handlerThread = new HandlerThread("PublicAccountEnginer");
			handlerThread.setPriority(Thread.NORM_PRIORITY);
			handlerThread.start();
			handler = new Handler(handlerThread.getLooper());
		}
	}

	/**
	 * 关闭线程handler
	 */
	private synchronized void closeHandlerThread() {
		if (null != handlerThread) {
			// Pending work posts are removed before the thread quits. The handler is set to null
			// so that next and nextIgnoreError stop reposting.
			handler.removeCallbacks(workRunable);
			handler = null;
			handlerThread.quit();
			handlerThread = null;
		}
	}
	
	/**
	 * 向当前Engine中追加需要更新的联系人信息
	 */
	public void appendUserId(long userId, int type) {
		try {
			synchronized (this) {
				// When idle, the id is appended at the tail. While working, index 0 is in flight,
				// so the id goes to index 1 to run next without displacing the current entry.
				// Example with [5,7,9]: appending 9 moves it to give [5,9,7]; appending 3 gives
				// [5,3,7,9]. An id already at the head is left alone, and its new type is dropped.
				if (!isWorking) {
					userIdList.add(userId);
					userTypeList.add(type);
				} else {
					int index = userIdList.indexOf(userId);
					if (index != -1) {
						if (userIdList.get(0) != userId) {
							userIdList.remove(index);
							userTypeList.remove(index);
							userIdList.add(1, userId);
							userTypeList.add(1, type);
						}
					} else {
						if (userIdList.size() > 0) {
							userIdList.add(1, userId);
							userTypeList.add(1, type);
						} else {
							userIdList.add(0, userId);
							userTypeList.add(0, type);
						}
					}
				}
				if (!isWork()) {
					start();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Replaces both lists by reference without taking the lock. The caller's lists must be the
	 * same length, and they are later shrunk by next and emptied by clear.
	 */
	public void appendUserIdList(List<Long> userIdList, List<Integer> userTypeList) {
		this.userIdList = userIdList;
		this.userTypeList = userTypeList;
		if (!isWork()) {
			start();
		}
	}
	
	/**
	 * 开始更新通讯录
	 */
	public synchronized void start() {
		// An empty queue leaves the engine idle and posts nothing.
		if (userIdList.size() > 0) {
			needDownLoadPortraitFlag = true;
			isWorking = true;
			startHandlerThread();
			handler.post(workRunable);
		}
	}

	/**
	 * 终止更新通信录
	 */
	public void stop() {
		isWorking = false;
		closeHandlerThread();
		// Runs after the thread is closed, so no work run reads the lists as they are emptied.
		clear();
	}
	
	public boolean isWork()
	{
		return isWorking;
	}

	/**
	 * 清空所有数据，免于内存泄漏
	 */
	public void clear() {
		userIdList.clear();
		userTypeList.clear();
	}

	/**
	 * 循环执行的工作
	 */
	public void work() {
		try {
			synchronized (this) {
				// A lost network ends the run like an empty queue does, but the remaining entries
				// stay queued until the next start.
				if (null == userIdList || userIdList.size() <= 0
						|| !IMApp.mNetWorkState.isNetworkConnected()) {
					isWorking = false;
					closeHandlerThread();

					if (null != userCardEnginerListener) {
						userCardEnginerListener.updateComplete();
					}
					return;
				}
			}
			long userId = userIdList.get(0);
			int userType = userTypeList.get(0);

			// Image-only entries fetch the portrait directly. Info entries fetch a card only for
			// robot ids, and the card callback then chains to the portrait request.
			if (userType == CONTACT_ONLY_IMAGE) {
				takePortrait.takePortrait(userId);
			} else if (userType == CONTACT_ONLY_INFO
					|| userType == CONTACT_INFO_AND_IMAGE
					|| userType == CONTACT_IM_INFO_IMAGE_MESSAGE
					|| userType == CONTACT_ONLY_IM_INFO) {
				if(ContactManager.isRobotId(userId))
				{
					PublicAccount publicAccount = IMApp.getInstance().getPublicThirdAcountManager().findPublicAccountById(userId);
					if(publicAccount != null)
					{
						// 下载公众号名片
						mPublicThirdAccountManager.takePublicAccountCard(userId, publicAccount.getCardVersion());
					}
					else
					{
						mPublicThirdAccountManager.takePublicAccountCard(userId, -1L);// 首次不携带版本号
					}
				}
			}
		}  catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Writes the bytes to the path, overwriting any existing file; null bytes return without
	 * creating a file. Closing the buffered stream also closes the underlying file stream.
	 */
	private void saveImageFile(byte[] imageByte, String path) {
		BufferedOutputStream bos = null;
		try {
			if (null == imageByte)
				return;
			File file = new File(path);
			FileOutputStream fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(imageByte);
			bos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != bos) {
					bos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 通知UI更新一个联系人信息
	 */
	public void next() {
		// Reports the head id as updated, or reports completion if the queue is empty. It then
		// removes the head and schedules the next work run 10 ms later on the handler thread. With
		// a null handler (thread closed), nothing is rescheduled.
		synchronized (this) {
			try {
				if (userIdList.size() > 0
						&& null != userCardEnginerListener) {
					needDownLoadPortraitFlag = true;
					userCardEnginerListener.updateOneItem(userIdList.get(0));
				} else {
					if (userIdList.size() == 0
							&& null != userCardEnginerListener) {
						if (null != userCardEnginerListener) {
							userCardEnginerListener.updateComplete();
						}
					}
				}
				synchronized (this) {
					if (userIdList.size() > 0) {
						userIdList.remove(0);
						userTypeList.remove(0);
					}
					if (null != handler) {
						handler.postDelayed(workRunable, 10);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 忽略错误，通知UI页面继续更新操作
	 */
	public void nextIgnoreError() {
		// Same flow as next, but reports the head id through updateOneItemFailed.
		synchronized (this) {
			needDownLoadPortraitFlag = true;
			try {
				if (userIdList.size() > 0
						&& null != userCardEnginerListener) {
					userCardEnginerListener.updateOneItemFailed(userIdList.get(0));
				} else {
					if (userIdList.size() == 0
							&& null != userCardEnginerListener) {
						if(userCardEnginerListener != null) {
							userCardEnginerListener.updateComplete();
						}
					}
				}
				synchronized (this) {
					if (userIdList.size() > 0) {
						userIdList.remove(0);
						userTypeList.remove(0);
					}
					if (null != handler) {
						handler.postDelayed(workRunable, 10);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	@Override
	public void onTakePortraitOK(long userId, long portraitId, byte[] portrait,
			long portraitVersion) {
		// Only a portrait for the head entry is handled, so late results for other ids are ignored
		// and do not advance the queue.
		if (userIdList.size() > 0) {
			try {
				long id = userIdList.get(0);
				if (id == userId) {
					// For robot ids the portrait is saved under the account's path; if the account
					// is not cached, a new PublicAccount is built only to compute that path. For
					// other ids the image is saved only if a user card exists, but the queue
					// advances either way.
					if(ContactManager.isRobotId(id)) {
						PublicAccount mPublicAccount = IMApp.getInstance().getPublicThirdAcountManager().findPublicAccountById(id);
						if (null != mPublicAccount) {
							mPublicAccount.setPublic_account_portriatId(String.valueOf(id));
							String portraitPath = mPublicAccount.getPortraitPath(id, true);
							saveImageFile(portrait, portraitPath);	
						} else {
							PublicAccount publicAccount = new PublicAccount(id);
						
							String portraitPath = publicAccount.getPortraitPath(id,true);
							saveImageFile(portrait, portraitPath);
						}
						
						next();
					}else {
						UserCard userCard = IMApp.getInstance().getContactManager().findUserCardById(id);
						if (null != userCard) {
							userCard.setPortraitId(String.valueOf(userId));
							String portraitPath = userCard.getPortraitPath(id, true);
							saveImageFile(portrait, portraitPath);
						}
						next();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
	}
	
	@Override
	public void onTakePortraitNotExist(long userId) {
	}

	@Override
	public void onTakePortraitFailed(long userId) {
		// Advances with next, so the listener receives updateOneItem rather than a failure notice.
		try {
			if (userIdList.size() > 0) {
				long id = userIdList.get(0);
				if (id == userId) {
					next();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The card is parsed only when there is no cached account or its version differs from
	 * cardVersion. The contact's nickname and pinyin are refreshed every time. The head entry
	 * advances only after the portrait requested at the end reports back.
	 */
	@Override
	public void onTakePublicAccountCardOK(long cardVersion, RobotCard robotCard,Object user) {
		long userId = robotCard.getUserId();
		IMLog.i("=================onTakePublicAccountCardOK========="+ userId);
		PublicAccount publicAccount = IMApp.getInstance().getPublicThirdAcountManager().findPublicAccountById(userId);
		ContactFriend contactFriend = IMApp.getInstance().getContactManager()
				.getContactPublicAccountByUserId(robotCard.getUserId());
		if(publicAccount == null){
			PublicAccount mPublicAccount = new PublicAccount(robotCard.getUserId());
			mPublicAccount.setCardVersion(cardVersion);
			mPublicAccount.parsePublicAccuont(robotCard);
		}else {
			// 判断版本号
			if(publicAccount.getCardVersion() != cardVersion){
				publicAccount.setCardVersion(cardVersion);
				publicAccount.parsePublicAccuont(robotCard);
			}
		}
		if(contactFriend != null){
			String nickName = robotCard.getName();
			contactFriend.setNick_name(nickName);
			contactFriend.updatePinYin(nickName);
			ContactFriendDAO.getInstance().updateContactFriendName(contactFriend);
		}
		takePortrait.takePortrait(userId);
	}
	
	/**
	 * Batch card and search results are not used by this engine; these callbacks do nothing.
	 */
	@Override
	public void onTakePublicAccountCardBatchOK(
			ArrayList<RobotCard> robotCardList, Object user) {
		
	}

	@Override
	public void onTakePublicAccountCardFailed(long userId) {
		IMLog.i("onTakePublicAccountCardFailed===", "userId===" + userId);
		try {

			// A card failure skips the entry and reports updateOneItemFailed before the queue
			// moves on.
			nextIgnoreError();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTakePublicAccountCardBatchFailed() {
		
	}

	@Override
	public void onSearchPublicAccountOK(ArrayList<RobotCard> robotCardList) {
		
	}

	@Override
	public void onSearchPublicAccountFailed() {
		
	}
}
