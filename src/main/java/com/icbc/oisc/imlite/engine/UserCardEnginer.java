/*
 * Fetches contact data one user id at a time from a queue of ids, each paired with a mode saying
 * which steps to run. work() runs on a private handler thread, looks at the head entry and starts
 * a portrait fetch, a card fetch or a public account card fetch. The service callbacks this class
 * implements check the reply against the head id, store the data, and may chain further steps: a
 * bank card HTTP request, then a portrait fetch. Each chain ends in next() or nextIgnoreError(),
 * which tell the listener, drop the head and post work() again after 10 ms. When work() finds the
 * queue empty it marks the engine idle, shuts the thread down and reports updateComplete.
 */
package com.icbc.oisc.imlite.engine;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.dalnetix.cinclient.service.TakePortrait;
import com.dalnetix.cinclient.service.VisitingCardHandler;
import com.dalnetix.cinclient.service.entity.VisitingCard;
import com.dalnetix.cinclient.service.event.Event4TakePortrait;
import com.dalnetix.cinclient.service.event.Event4VisitingCard;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.ContactFriend;
import com.icbc.oisc.datastruct.PublicAccount;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.imlite.dao.PublicAccountDAO;
import com.icbc.oisc.imlite.dao.UserCardDAO;
import com.icbc.oisc.imlite.manager.ContactManager;
import com.icbc.oisc.network.entity.OISCHttpReqEntity;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.func.ChildThreadNetworkRequest;
import com.icbc.oisc.network.listener.AsyncFailedCallBack;
import com.icbc.oisc.network.listener.AsyncSuccessCallBack;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户卡片下载控制类
 */
public class UserCardEnginer implements Event4TakePortrait, Event4VisitingCard {
    /**
     * Modes 0 to 2 are stored per queued id in userTypeList and read again at each step. Mode 0
     * runs the card fetch and then the bank card request. Mode 1 runs only the portrait fetch.
     * Mode 2 runs the card fetch, then the bank card request, then the portrait fetch if
     * needDownLoadPortraitFlag is still set.
     */
    public static final int CONTACT_ONLY_INFO = 0;// 获取用户名片
    public static final int CONTACT_ONLY_IMAGE = 1;// 获取用户海报
    public static final int CONTACT_INFO_AND_IMAGE = 2;// 获取用户名片和海报

    /**
     * Mode 3 stops after the card fetch. Mode 4 follows the same steps as mode 2. Mode 5 goes from
     * the card fetch straight to the portrait fetch, without the bank card request.
     */
    public static final int CONTACT_ONLY_IM_INFO = 3;// 只获取个人IM信息,不存数据
    public static final int CONTACT_IM_INFO_IMAGE_MESSAGE = 4;// 获取ICBC个人用户IM信息和瞬时消息
    public static final int CONTACT_IM_INFO_AND_IMAGE = 5;// 获取ICBC个人用户和头像

    /**
     * Volatile because the handler thread and the service callbacks read it as well as the calling
     * thread. It is set by start() and cleared by stop() or by work() when the queue runs empty.
     */
    private volatile boolean isWorking = false;
    private int contactSocialType = 0;
    /**
     * The two lists are parallel: index i of each describes the same pending request, and index 0
     * is the request in flight. Every add and remove in this class touches both lists at the same
     * index to keep them aligned.
     */
    private List<Long> userIdList = new ArrayList<Long>();
    private List<Integer> userTypeList = new ArrayList<Integer>();
    private final static int MAXSIZE = 2;

    /**
     * Both service objects report back to this instance, which the constructor registers. Their
     * replies therefore arrive in the onTakePortrait* and takeVisitingCard* methods below.
     */
    private TakePortrait takePortrait = new TakePortrait();
    private VisitingCardHandler mVisitingCardHandler = new VisitingCardHandler();

    /**
     * When false, work() and takeVisitingCardOK skip the local card lookup. The card is then
     * requested with mobile 0 and version -1 and rebuilt from a new UserCard, which also forces
     * needDownLoadPortraitFlag to true.
     */
    private boolean checkUserCardFlag = true;// 是否检查用户名片

    private UserCardEnginerListener userCardEnginerListener;
    private HandlerThread handlerThread;

    private Handler handler;

    /**
     * Registering this object as the event receiver of both services must happen before any
     * request, or their replies would not reach this class.
     */
    public UserCardEnginer(int contactSocialType) {
        this.contactSocialType = contactSocialType;
        takePortrait.setEvent(this);
        mVisitingCardHandler.setEvent(this);
    }

    public void setCheckUserCardFlag(boolean checkUserCardFlag) {
        this.checkUserCardFlag = checkUserCardFlag;
    }

    public void setUserCardEnginerListener(
            UserCardEnginerListener userCardEnginerListener) {
        this.userCardEnginerListener = userCardEnginerListener;
    }

    /**
     * Creates the worker thread lazily and reuses it while it exists. The handler is bound to that
     * thread's looper, so every posted workRunable runs there one after another.
     */
    private void startHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("UserCardEnginer");
            handlerThread.setPriority(Thread.NORM_PRIORITY);
            handlerThread.start();
            // 创建新线程的Handler
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Pending workRunable posts are removed before the looper quits, so no queued run survives.
     * handler becomes null, and next(), nextIgnoreError() and work() check for that before
     * posting.
     */
    private synchronized void closeHandlerThread() {
        if (handlerThread != null) {
            handler.removeCallbacks(workRunable);
            handler = null;
            handlerThread.quit();
            handlerThread = null;
        }
    }

    /**
     * 增加用户id
     */
    public void appendUserId(long userId, int contactType) {
        // When idle, the id is appended at the end with no duplicate check. While working, a
        // queued id is moved to index 1 so it runs next. Example: with queue [7, 8, 9], appending
        // 9 gives [7, 9, 8]; appending 7 leaves it unchanged because 7 is in flight; appending 5
        // gives [7, 5, 8, 9].
        try {
            // 先查看队列中有没有此用户
            synchronized (this) {
                if (!isWorking) {
                    userIdList.add(userId);
                    userTypeList.add(contactType);
                } else {
                    // 开始工作了
                    int onever = userIdList.indexOf(userId);
                    if (onever != -1) {// 说明有,所以，删除原来的，把此用户让他下次执行，但是如果是第一个位置，则不动
                        if (userIdList.get(0) != userId) {// 不是第一个位置
                            userIdList.remove(onever);
                            userTypeList.remove(onever);
                            userIdList.add(1, userId);
                            userTypeList.add(1, contactType);
                        }
                    } else {// 说明没有，加到第二条
                        // The queue can be empty while isWorking is still true, after the last
                        // item was dropped and before work() notices. The id then becomes the
                        // head, and the already posted run picks it up.
                        if (userIdList.size() > 0) {
                            userIdList.add(1, userId);
                            userTypeList.add(1, contactType);
                        } else {// 没有数据
                            userIdList.add(0, userId);
                            userTypeList.add(0, contactType);
                        }
                    }
                }
                // start() runs only when idle. A working engine reaches the new entry through its
                // normal next() and work() cycle.
                if (!isWork()) {
                    start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加多条名片，并启动
     */
    public void appendUserIdList(List<Long> userIdList, List<Integer> userTypeList) {
        // When idle, the engine keeps the caller's lists rather than copies; while working, their
        // entries are appended to the current queue. next() and clear() later remove
        // from them, so they must be mutable and of equal length.
        synchronized (this) {
            if (isWorking) {
                this.userIdList.addAll(userIdList);
                this.userTypeList.addAll(userTypeList);
            } else {
                this.userIdList = userIdList;
                this.userTypeList = userTypeList;
            }
            // Same rule as in appendUserId: a running engine is not started a second time, so only
            // one workRunable chain is active.
            if (!isWork()) {
                start();
            }
        }
    }

    /**
     * 启动下载
     */
    public void start() {
        // An empty queue leaves the engine idle and starts no thread. The portrait flag is reset
        // so the first item's portrait decision starts from true.
        if (userIdList.size() > 0) {
            needDownLoadPortraitFlag = true;
            isWorking = true;
            // 启动一个线程并写好了业务工作
            startHandlerThread();
            handler.post(workRunable);
        }
    }

    /**
     * 停止下载
     */
    public void stop() {
        // isWorking is cleared first, so a card reply that arrives afterwards skips the merge
        // block in takeVisitingCardOK. The thread is then closed and the queue emptied.
        isWorking = false;
        this.closeHandlerThread();
        this.clear();
    }

    /**
     * 是否在工作
     */
    public boolean isWork() {
        return isWorking;
    }

    /**
     * 清空数组
     */
    public void clear() {
        userIdList.clear();
        userTypeList.clear();
    }

    /**
     * A single shared Runnable instance lets removeCallbacks in closeHandlerThread cancel every
     * pending post at once.
     */
    private Runnable workRunable = new Runnable() {
        @Override
        public void run() {
            work();
        }
    };

    /**
     * Only the head is handled and it is not removed here. Removal happens in next() or
     * nextIgnoreError() once a callback reports that the request finished, so at most one request
     * is in flight.
     */
    public void work() {
        try {
            if (userIdList != null && userIdList.size() > 0) {
                final long userId = userIdList.get(0);
                int contactType = userTypeList.get(0);
                // Mode 1 skips the card lookup. Its result arrives through the onTakePortrait*
                // callbacks.
                if (contactType == CONTACT_ONLY_IMAGE) {// 只获取海报
                    takePortrait.takePortrait(userId);

                } else if (contactType == CONTACT_ONLY_INFO
                        || contactType == CONTACT_INFO_AND_IMAGE || contactType == CONTACT_IM_INFO_IMAGE_MESSAGE || contactType == CONTACT_ONLY_IM_INFO || contactType == CONTACT_IM_INFO_AND_IMAGE) {// 获取全部数据
                    // Robot ids go to the public account manager with the local card version, or
                    // -1 when no account is known locally.
                    if (ContactManager.isRobotId(userId)) {// 对于机器人账号
                        PublicAccount publicAccount = IMCore.getPublicThirdAcountManager()
                                .findPublicAccountById(userId);
                        if (publicAccount != null)// 已有机器人时，带上本地名片版本
                            IMCore.getPublicThirdAcountManager().takePublicAccountCard(
                                    userId, publicAccount.getCardVersion());
                        else
                            IMCore.getPublicThirdAcountManager().takePublicAccountCard(userId, -1);
                    } else {// 对普通用户(包括第三个应用用户)
                        UserCard userCard = null;
                        // The local card, when allowed and present, supplies the mobile number and
                        // card version sent with the request. Without one, 0 and -1 are sent.
                        if (checkUserCardFlag)
                            userCard = IMCore.getContactManager().findUserCardById(userId);
                        if (userCard != null) {// 本地有名片数据
                            mVisitingCardHandler.takeVisitingCard(userId, userCard.getMobile_no(), userCard
                                    .getCard_version());
                        } else {// 本地没有名片
                            mVisitingCardHandler.takeVisitingCard(userId, 0, -1);
                        }
                    }
                }

            } else {
                // The queue is checked again under the lock, because an append can add an id after
                // the unlocked check above. If that happened, the run is posted again instead of
                // shutting down.
                synchronized (this) {
                    if (userIdList.size() > 0 && handler != null) {
                        handler.post(workRunable);
                        return;
                    }
                    isWorking = false;
                    closeHandlerThread();
                }
                // This runs on the handler thread. quit() stops the looper after this run, not
                // during it, so the listener call still happens.
                if (userCardEnginerListener != null) {
                    userCardEnginerListener.updateComplete();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存文件到本地
     */
    private void saveImageFile(byte[] imageBytes, String path) {
        // Null bytes write nothing. An existing file at the path is overwritten. Write errors are
        // printed and swallowed, and the stream is still closed in finally.
        if (imageBytes != null) {
            File portraitFile = new File(path);
            BufferedOutputStream bos = null;
            try {
                FileOutputStream fos = new FileOutputStream(portraitFile);
                bos = new BufferedOutputStream(fos);
                bos.write(imageBytes);
                bos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reset to true by start(), next() and nextIgnoreError(). takeVisitingCardOK may clear it, and
     * the bank card success callback reads it for modes 2 and 4 to decide whether to fetch the
     * portrait.
     */
    boolean needDownLoadPortraitFlag = true;// 是否需要去下载用户海报

    /**
     * 下一条
     */
    public void next() {
        // If an id is queued, the listener gets updateOneItem for the head. If the queue is empty,
        // it gets updateComplete instead. Either way the head, if any, is dropped and work() is
        // posted after 10 ms on the handler thread.
        synchronized (this) {
            try {
                needDownLoadPortraitFlag = true;
                if (userIdList.size() > 0 && userCardEnginerListener != null) {
                    userCardEnginerListener.updateOneItem(userIdList.get(0));
                } else if (userIdList.size() == 0) {
                    if (userCardEnginerListener != null) {
                        if (userCardEnginerListener != null) {
                            userCardEnginerListener.updateComplete();
                        }
                    }
                }

                synchronized (this) {
                    if (userIdList.size() > 0) {
                        userIdList.remove(0);
                        userTypeList.remove(0);
                    }
                    // handler is null after stop() or shutdown, so a late callback cannot restart
                    // processing.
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
     * 下一条,忽略本条的错误
     */
    public void nextIgnoreError() {
        // Same sequence as next(), except the listener gets updateOneItemFailed for the head. The
        // failed item is dropped, not retried.
        synchronized (this) {
            needDownLoadPortraitFlag = true;
            try {
                if (userIdList.size() > 0 && userCardEnginerListener != null) {
                    userCardEnginerListener.updateOneItemFailed(userIdList.get(0));
                } else if (userIdList.size() == 0) {
                    if (userCardEnginerListener != null) {
                        if (userCardEnginerListener != null) {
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
     * Only a reply for the head id counts. A reply for any other id is ignored and does not move
     * the queue forward.
     */
    @Override
    public void onTakePortraitOK(long userId, long portraitVersion, byte[] imageBytes, long size) {
        // 首先检查这个userId是不是正在工作的那个followId
        if (userIdList.size() > 0) {
            // Any exception while storing the portrait still advances the queue through next(), so
            // one bad image cannot stall it.
            try {
                long followId = userIdList.get(0);
                if (followId == userId) {
                    // Robot portraits are stored under a public account path, and the account's
                    // portrait id is set to the robot id before the account is saved. Other users'
                    // portraits go to the user card path.
                    if (ContactManager.isRobotId(followId)) {// 机器人
                        PublicAccount publicAccount = IMCore.getPublicThirdAcountManager().findPublicAccountById(followId);
                        if (publicAccount != null) {
                            publicAccount.setPublic_account_portriatId(String
                                    .valueOf(followId));
                            PublicAccountDAO.getInstance().updatePublicAccount(publicAccount);
                            saveImageFile(imageBytes, publicAccount.getPortraitPath(followId, true));
                        } else {
                            // Without a local account, a new PublicAccount is created only to work
                            // out the file path.
                            saveImageFile(imageBytes, new PublicAccount(followId).getPortraitPath(followId, true));
                        }
                        next();
                    } else {// 用户
                        saveImageFile(imageBytes, new UserCard(followId).getPortraitPath(followId, true));
                        next();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                next();
            }
        }
    }

    /**
     * A failed portrait fetch still calls next(), so the listener sees updateOneItem and not
     * updateOneItemFailed.
     */
    @Override
    public void onTakePortraitFailed(long userId) {
        try {
            if (userIdList.size() > 0) {
                long followId = userIdList.get(0);
                if (followId == userId) {// 满足条件
                    next();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing portrait is treated like a finished item and advances the queue with next().
     */
    @Override
    public void onTakePortraitNotExist(long userId) {
        try {
            if (userIdList.size() > 0) {
                long followId = userIdList.get(0);
                if (followId == userId) {// 满足条件
                    next();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The batch card replies are not used by this engine and do not affect the queue.
     */
    @Override
    public void getVisitingCardsFailed(int arg0) {
        // do nothing..
    }

    /**
     * Batch results are ignored here. Only single-card replies from takeVisitingCard drive the
     * queue.
     */
    @Override
    public void getVisitingCardsOk(List<VisitingCard> arg0, long arg1) {
        // do nothing..
    }

    /**
     * The head id and mode are read first. The merge below runs only while working and only when
     * the reply matches the head. The mode dispatch further down runs for the head in either case.
     */
    @Override
    public void takeVisitingCardOK(long userId, VisitingCard visitingCard, Object object) {
        try {
            long needDownDataUserId = userIdList.get(0);
            int contactType = userTypeList.get(0);
            // A null card is treated as unchanged. The stored nickname is copied into the contact
            // friend only if the friend has no remark name, the names differ, and the user type
            // for the id is not 4.
            if (visitingCard != null) {
                visitingCard.setUserid(userId);
                if (isWorking) {
                    if (userIdList.size() > 0 && needDownDataUserId == userId) {// 满足条件
                        // 首先查找原始数据
                        UserCard userCard = null;
                        // With a local card, the manager-set nickname overrides the server name,
                        // and the portrait versions decide the flag. Example: local version 3 with
                        // server version 3 clears it, server version 5 sets it, and server version
                        // 0 clears it.
                        if (checkUserCardFlag)
                            userCard = IMCore.getContactManager().findUserCardById(needDownDataUserId);
                        if (userCard == null) {
                            userCard = new UserCard(needDownDataUserId);
                            userCard.setNick_name(visitingCard.getName());
                            needDownLoadPortraitFlag = true;
                        } else {
                            // 用户修改自己的名字之后呢？所以，要把用户修改的名字放到这里
                            String menName = userCard.getMgr_nick_name();
                            if (!LocalStringUtils.isEmpty(menName)) {
                                visitingCard.setName(menName);
                            }
                            // 比较用户的海报id
                            if (visitingCard.getPortraitVersion() <= 0) {
                                needDownLoadPortraitFlag = false;
                                // 名片的头像版本小于1就说明没有头像，不需要去下载头像
                            } else {
                                // 名片的头像版本大于本地的头像版本/就说明有头像
                                if (visitingCard.getPortraitVersion() > userCard.getPortrait_version()) {
                                    needDownLoadPortraitFlag = true;
                                } else {
                                    // 不需要下载头像/头像没有改变
                                    needDownLoadPortraitFlag = false;
                                }
                            }
                        }
                        userCard.parseCard(visitingCard, userCard);

                    }
                }
            } else {
                UserCard userCard = IMCore.getContactManager().findUserCardById(needDownDataUserId);

                if (userCard != null) {
                    ContactFriend contactFriend = IMCore.getContactManager()
                            .getContactFriendFromWhole(needDownDataUserId);
                    if (contactFriend != null) {
                        if (!TextUtils.isEmpty(userCard.getNick_name())
                                && TextUtils.isEmpty(contactFriend.getRemark_name())
                                && !userCard.getNick_name().equals(contactFriend.getNick_name()) && UserCard.getUsetTypeByUserId(needDownDataUserId) != 4) {
                            // A clone is edited and saved, so the stored contact object is not
                            // changed in place. The pinyin is refreshed because contact indexing
                            // depends on the name.
                            ContactFriend friendNew = contactFriend.clone();
                            friendNew.setNick_name(userCard.getNick_name());
                            // 名字变化了之后，需要影响改变索引
                            friendNew.updatePinYin(userCard.getNick_name());
                            // 本地保存新的昵称信息
                            IMCore.getContactManager().updateWholeFriendList(friendNew);

                        }

                    }

                }
            }
            // Modes 0, 2 and 4 continue with the bank card request. Mode 3 finishes here, and mode
            // 5 goes straight to the portrait fetch. Unknown modes also finish with next().
            if (contactType == CONTACT_ONLY_INFO || contactType == CONTACT_INFO_AND_IMAGE || contactType == CONTACT_IM_INFO_IMAGE_MESSAGE) {// 只获取用户名片/工行  获取用户头像和名片
                takeICBCUesrCardFromServer(needDownDataUserId);
            }else if (contactType == CONTACT_ONLY_IM_INFO) {//获取IM名片信息
                next();
            } else if (contactType == CONTACT_IM_INFO_AND_IMAGE) {// 获取工行用户和海报
                takePortrait.takePortrait(needDownDataUserId);
            } else {
                next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            next();
        }
    }

    @Override
    public void takeVisitingCardFailed(long userId) {
        IMLog.i("takeVisitingCardFailed===", "userId===" + userId);
        // 下载用户卡片文件没有获取到
        try {
            nextIgnoreError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从ICBC服务端下载卡片
     */
    public void takeICBCUesrCardFromServer(final long userId) {
        // The request carries fixed channel and function code values, the caller's own user id as
        // a routing value, and the requested user id. The result is handled only in the two
        // callbacks below.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Channel", "IM");
        params.put("fCode", "I0022");
        params.put("haproxyRouter", String.valueOf(IMCore.getSelfCard().getUser_id()));

        params.put("IMUserid", String.valueOf(userId));//IM 用户ID

        params.put("RETUAN_PACKAGE_TYPE", "1");

        OISCHttpReqEntity entity = new OISCHttpReqEntity();
        entity.setReqParams(params);
        entity.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);

        new ChildThreadNetworkRequest(entity, null, new AsyncSuccessCallBack() {

            @Override
            public void onCallBack(OISCHttpRespEntity result) {
                IMLog.i("onCallBack下载工行名片成功：===");
                // The bank data is merged into the stored card if there is one, or into a new card
                // for this id. The card is then saved with replaceUserCard.
                UserCard findUserCard = IMCore.getContactManager().findUserCardById(userId);
                if (findUserCard == null) {
                    findUserCard = new UserCard(userId);
                }
                // The user id is overwritten with the value from the response, and the portrait
                // fetch later in this callback uses that parsed id.
                findUserCard.setUser_id(Long.valueOf(result.getStringValue("IMUserid")));
                findUserCard.setIcbc_user_id(result.getStringValue("ICBCUserid"));
                findUserCard.setIcbc_real_name(result.getStringValue("CustRealName"));
                findUserCard.setIcbc_user_name(result.getStringValue("ICBCUserName"));
                String customerType = result.getStringValue("CustType");
                findUserCard.setCustomer_type(customerType);
                //1&2 普通客户(user_type=1)
                // 3 工行客户经理(user_type=2)
                if ("1".equals(customerType)) {
                    findUserCard.setUser_type("1");
                } else if ("2".equals(customerType)) {
                    findUserCard.setUser_type("1");
                } else if ("3".equals(customerType)) {
                    findUserCard.setUser_type("2");
                    //客户经理/员工名字跟随工行修改
                    findUserCard.setNick_name(result.getStringValue("MgrNickName"));
                    ContactFriend contactFriend = IMCore.getContactManager().getContactFriendFromWhole(userId);
                    if (contactFriend != null) {
                        ContactFriend friendNew = contactFriend.clone();
                        // The friend is updated only if the name really changed. The pinyin index
                        // is rebuilt from the real name, and only when the friend has no remark
                        // name.
                        if (!result.getStringValue("MgrNickName").equals(friendNew.getNick_name())) {
                            friendNew.setNick_name(result.getStringValue("MgrNickName"));

                            if (TextUtils.isEmpty(friendNew.getRemark_name())) {
                                friendNew.updatePinYin(result.getStringValue("CustRealName"));
                            }
                            // 本地保存新的昵称信息
                            IMCore.getContactManager().updateWholeFriendList(friendNew);
                        }
                    }
                }

                findUserCard.setIcbc_customer_manager_orgName(result.getStringValue("StruName"));
                findUserCard.setIcbc_customer_user_orgName(result.getStringValue("UserStruName"));
                findUserCard.setIcbc_customer_manager_OfficePhone(result.getStringValue("OfficePhone"));
                findUserCard.setIcbc_star_level(result.getStringValue("StarLevel"));
                findUserCard.setManager_type(result.getStringValue("CRMType"));
                findUserCard.setManager_role(result.getStringValue("CRMRoleDesc"));
                findUserCard.setIs_white_list(result.getStringValue("WhiteFlag"));//白名单标识

                findUserCard.setMgr_nick_name(result.getStringValue("MgrNickName"));
                findUserCard.setIcbc_private_bank_Id(result.getStringValue("CrmId"));
                findUserCard.setIcbc_IsPrivate(result.getStringValue("IsPrivate"));
                findUserCard.setIcbc_sex(result.getStringValue("Sex"));
                findUserCard.setIs_personal_finance_cust(result.getStringValue("IsPersonal"));
                findUserCard.setIs_credit_card_cust(result.getStringValue("IsCreditVip"));

                findUserCard.setIsPrivateMgr(result.getStringValue("IsPrivateMgr"));
                findUserCard.setIsPersonalMgr(result.getStringValue("IsPersonalMgr"));
                findUserCard.setIsCreditVipMgr(result.getStringValue("IsCreditVipMgr"));

                findUserCard.setAddFriendSwitch(result.getStringValue("AddFriendSwitch"));//添加好友开关
                findUserCard.setSocialChatSwitch(result.getStringValue("SocialChatSwitch"));//社区语音聊天开关
                findUserCard.setCreatGroupSwitch(result.getStringValue("CreatGroupSwitch"));//社区创建群开关
                findUserCard.setAutoServiceSwitch(result.getStringValue("IntelligentFlag"));//智能客服开关
                findUserCard.setEmployeeICBCUserId(result.getStringValue("EmployeeICBCUserId"));
                findUserCard.setManagerFlag(result.getStringValue("ManageType"));
                findUserCard.setManagerICBCUserId(result.getStringValue("ManageICBCUserId"));//管理该客户的ICBCUserId
                findUserCard.setIcbc_mobile_no(result.getStringValue("Mobile"));//Mobile
                // 保存名片到本地
                UserCardDAO.getInstance().replaceUserCard(findUserCard);

                // The mode is read from the head at reply time. Modes 2 and 4 fetch the portrait
                // only when the card step left needDownLoadPortraitFlag set; every other mode
                // finishes with next().
                int contactType = userTypeList.get(0);
                if (contactType == CONTACT_INFO_AND_IMAGE || contactType == CONTACT_IM_INFO_IMAGE_MESSAGE) {// 获取工行用户和海报
                    if (findUserCard != null) {
                        if (needDownLoadPortraitFlag) {
                            takePortrait.takePortrait(findUserCard.getUser_id());
                        } else {
                            next();
                        }
                    } else {
                        takePortrait.takePortrait(findUserCard.getUser_id());
                    }
                } else {
                    next();
                }

            }
        }, new AsyncFailedCallBack() {

            @Override
            public void onCallBack(OISCHttpRespEntity result) {
                IMLog.i("onCallBack下载工行名片失败：===");
                // A failed bank request reports the head as failed and moves on to the next item.
                nextIgnoreError();
            }
        }).doExecute();
    }

    /**
     * 用户卡片下载引擎接口
     */
    public interface UserCardEnginerListener {
        /**
         * These methods are called from whichever thread runs next(), nextIgnoreError() or work():
         * the handler thread or a service callback thread. updateComplete can come from work()
         * when the queue drains, or from next() when it is called on an empty queue.
         */
        public void updateOneItem(long userId);// 下载卡片成功

        public void updateOneItemFailed(long userId);// 下载卡片失败

        public void updateComplete();// 更新完成
    }

}
