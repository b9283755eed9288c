/*
 * Fetches visiting cards for a queue of user ids in batches on a background HandlerThread, turns
 * each returned card into a UserCard, and reports progress and the collected list to a listener.
 * appendUserIds queues ids and calls start when idle, and start posts workRunable. work removes
 * one batch and sends it through VisitingCardHandler, whose success and failure callbacks call
 * next or nextIgnoreError. Those either report the batch and post work again after 10 ms, or, once
 * the queue is empty, clear isWorking, deliver updateComplete and quit the thread. The id queue
 * and result list are shared between the calling thread and this callback loop.
 */
package com.icbc.oisc.imlite.engine;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalnetix.cinclient.service.VisitingCardHandler;
import com.dalnetix.cinclient.service.entity.VisitingCard;
import com.dalnetix.cinclient.service.event.Event4VisitingCard;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.utils.LocalStringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCardBatchEnginer implements  Event4VisitingCard {

    /**
     * Read by isWork from any thread; set true by start and reset when the queue drains or on
     * stop.
     */
    private volatile boolean isWorking = false;
    private List<Long> userIdList = new ArrayList<Long>();
    private List<UserCard> UserCardList = new ArrayList<UserCard>();
    /**
     * Rebuilt on every work call; each entry pairs a user id with a card version.
     */
    private List<Long []> workingUserIdList = new ArrayList<Long[]>();
    private VisitingCardHandler mVisitingCardHandler = new VisitingCardHandler();

    private boolean checkUserCardFlag = true;

    private UserCardBatchEnginerListener UserCardBatchEnginerListener;

    public interface  UserCardBatchEnginerListener {
        public void updateOneBatch();
        public void updateOneBatchFailed();
        public void updateComplete(List<UserCard> lstGroupMemberEntity);

    }

    public void setCheckUserCardFlag(boolean checkUserCardFlag){
        this.checkUserCardFlag = checkUserCardFlag;
    }

    public void setUserCardBatchEnginerListener(UserCardBatchEnginer.UserCardBatchEnginerListener UserCardBatchEnginerListener) {
        this.UserCardBatchEnginerListener = UserCardBatchEnginerListener;
    }

    public  UserCardBatchEnginer(){
        // Registers this instance so batch results come back through getVisitingCardsOk and
        // getVisitingCardsFailed.
        mVisitingCardHandler.setEvent(this);
    }

    private  HandlerThread handlerThread;
    private  Handler handler;

    /**
     * Creates the thread only once and reuses it across batches until closeHandlerThread; the
     * priority is 10 / 2 = 5.
     */
    private void startHandlerThread(){
        if (handlerThread==null){
            handlerThread = new HandlerThread("UserCardBatchEnginer");
            handlerThread.setPriority(Thread.MAX_PRIORITY / 2);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Pending work posts are removed before quitting so a queued batch does not run. Nulling
     * handler makes next and nextIgnoreError skip their repost.
     */
    synchronized private void closeHandlerThread(){
        if (handlerThread != null){
            handler.removeCallbacks(workRunable);
            handler = null;
            handlerThread.quit();
            handlerThread = null;
        }
    }

    /**
     * Clears earlier results and pending ids only while no run is in progress; new ids join the
     * pending list either way.
     */
    public void appendUserIds(List<Long> userIds){
        try {
            synchronized (UserCardBatchEnginer.this) {
                if (!isWorking){
                    UserCardList.clear();
                    userIdList.clear();
                }
                // Ids added during a run are picked up by later batches of that same run.
                userIdList.addAll(userIds);
                if (!isWork()) {
                    start();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing on an empty queue, so isWorking stays false. Not synchronized itself;
     * appendUserIds calls it while holding the lock.
     */
    public void start(){
        if (userIdList.size() > 0) {
            isWorking = true;
            startHandlerThread();
            handler.post(workRunable);
        }
    }

    public void stop(){
        isWorking = false;
        closeHandlerThread();
        clear();
    }

    public boolean isWork(){
        return isWorking;
    }

    synchronized public void clear(){
        userIdList.clear();
        UserCardList.clear();
    }

    private Runnable workRunable = new Runnable() {
        @Override
        public void run() {
            work();
        }
    };

    /**
     * Either sends one batch and returns, leaving the callback to continue the loop, or finishes
     * the run when the queue is empty.
     */
    synchronized public void work(){
        workingUserIdList.clear();
        try {
            if (userIdList != null && userIdList.size() > 0) {
                // Request at most 50 cards per batch; -1 means no known card version
                int count = 51;
                // The pre-decrement gives 50 iterations from 51. For example, 120 ids go out as
                // batches of 50, 50 and 20.
                while (userIdList.size() > 0 && --count > 0) {
                    Long [] userIdCheckVersion=new Long[2];
                    userIdCheckVersion[0]=userIdList.remove(0);
                    userIdCheckVersion[1]=-1L;
                    workingUserIdList.add(userIdCheckVersion);
                }
                mVisitingCardHandler.getVisitingCards(workingUserIdList);
            } else {
                // Reached when a delayed work call finds the queue already empty.
                isWorking = false;
                closeHandlerThread();
                if(UserCardBatchEnginerListener != null){
                    UserCardBatchEnginerListener.updateComplete(UserCardList);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With a listener, a non-empty queue reports the batch and a drained queue completes the run
     * and returns. With no listener, neither branch runs, and the next work call finishes the run
     * once the queue is empty.
     */
    public void next(){
        synchronized (UserCardBatchEnginer.this) {
            try {
                if (userIdList.size() > 0 && UserCardBatchEnginerListener != null) {
                    UserCardBatchEnginerListener.updateOneBatch();

                } else if (userIdList.size() == 0 && UserCardBatchEnginerListener != null) {
                    if (UserCardBatchEnginerListener != null) {
                        isWorking = false;
                        UserCardBatchEnginerListener.updateComplete(UserCardList);
                        closeHandlerThread();
                        return;
                    }
                }

                synchronized (UserCardBatchEnginer.this) {
                    if (handler != null) {
                        handler.postDelayed(workRunable, 10);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as next, but it reports updateOneBatchFailed. The failed ids were already removed
     * in work and are not requeued, so their cards are missing from the final list.
     */
    public void nextIgnoreError(){
        synchronized (UserCardBatchEnginer.this) {
            try {
                if (userIdList.size() > 0 && UserCardBatchEnginerListener != null) {
                    UserCardBatchEnginerListener.updateOneBatchFailed();

                } else if (userIdList.size() == 0 && UserCardBatchEnginerListener != null) {
                    if (UserCardBatchEnginerListener != null) {
                        isWorking = false;
                        UserCardBatchEnginerListener.updateComplete(UserCardList);
                        closeHandlerThread();
                        return;
                    }
                }

                synchronized (UserCardBatchEnginer.this) {
                    if (handler != null) {
                        handler.postDelayed(workRunable, 10);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single-card results are not used; only batch requests are made here.
     */
    @Override
    public void takeVisitingCardOK(long l, VisitingCard visitingCard, Object o) {

    }

    @Override
    public void getVisitingCardsOk(List<VisitingCard> list, long l) {
        // Cards are appended to the shared result list in the order returned; null entries are
        // skipped.
        for(VisitingCard visitingCard : list){
            if (visitingCard == null)continue;
            long userId = visitingCard.getUserid();
            UserCard userCard = new UserCard(userId);
            userCard.setNick_name(visitingCard.getName());
            userCard.setUser_id(visitingCard.getUserid());
            userCard.setMobile_no(visitingCard.getMobileNum()%900000000000l);
            userCard.setAge(visitingCard.getAge());
            userCard.setSex(visitingCard.getGender());
            userCard.setBirthday(visitingCard.getBirthday());
            if(visitingCard.getHoroscope()!=null){
                // The horoscope bytes are stored as a hex string, and as an empty string when
                // absent.
                userCard.setConstellation(LocalStringUtils.byteToHex(visitingCard.getHoroscope()));
            }else{
                userCard.setConstellation("");
            }
            userCard.setProvince(visitingCard.getProvince());
            userCard.setCity(visitingCard.getCity());
            userCard.setPersonal_sign(visitingCard.getMood());
            // The portrait id is the user id in decimal form.
            userCard.setPortraitId(String.valueOf(userId));
            userCard.setCard_version(visitingCard.getVisitingCardVersion());
            userCard.setPortrait_version(visitingCard.getPortraitVersion());
            UserCardList.add(userCard);
        }
        // Called after the whole batch is added, so updateOneBatch or updateComplete sees these
        // cards.
        next();
    }

    @Override
    public void getVisitingCardsFailed(int i) {
        nextIgnoreError();
    }

    @Override
    public void takeVisitingCardFailed(long reqid) {
    }
}
