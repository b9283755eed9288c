/*
 * Wraps three greenDAO message tables: broadcast, special and CS messages. Bulk writes use the
 * InTx methods, so each list is written in one transaction, and insertOrReplace overwrites rows
 * with the same key. Lists come back newest first by release time, creation time or id. CS
 * messages are filtered by mobile number, and the count methods count rows whose IsClicked is
 * false.
 */
package com.talmetec.db.service;

import com.talmetec.db.BroadcastMessageDao;
import com.talmetec.db.CSMessageDao;
import com.talmetec.db.DaoSession;
import com.talmetec.db.SpeciaMessageDao;
import com.talmetec.db.entity.BroadcastMessage;
import com.talmetec.db.entity.CSMessage;
import com.talmetec.db.entity.SpeciaMessage;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NewNotifitionService {
    private DaoSession mDaoSession;

    public NewNotifitionService(DaoSession daoSession){
        mDaoSession = daoSession;
    }

    //broadcast
    public void updateBroadcastMessage(List<BroadcastMessage> broadcastMessages) {
        // Each entity is written over the row with its key; nothing new is inserted.
        mDaoSession.getBroadcastMessageDao().updateInTx(broadcastMessages);
    }

    public void insertAllBroadcastMessage(List<BroadcastMessage> broadcastMessages) {
        // Rows already stored with the same key are overwritten, so reloading a list does not
        // duplicate messages.
        mDaoSession.getBroadcastMessageDao().insertOrReplaceInTx(broadcastMessages);
    }

    public void deleteBroadcastMessage(List<BroadcastMessage> broadcastMessages){
        mDaoSession.getBroadcastMessageDao().deleteInTx(broadcastMessages);
    }

    public List<BroadcastMessage> queryBroadcastMessage(){
        return mDaoSession.getBroadcastMessageDao()
                .queryBuilder()
                .orderDesc(BroadcastMessageDao.Properties.ReleaseTime)
                .list();
    }

    /**
     * Loads every unclicked broadcast entity and returns the list size, instead of running a COUNT
     * query.
     */
    public int queryBroadcastMessageCount(){
        List<BroadcastMessage> list = mDaoSession.getBroadcastMessageDao()
                .queryBuilder()
                .where(BroadcastMessageDao.Properties.IsClicked.eq(false))
                .list();
        return list.size();
    }


    //special message
    public void insertAllSpeciaMessage(List<SpeciaMessage> speciaMessages){
        mDaoSession.getSpeciaMessageDao().insertOrReplaceInTx(speciaMessages);
    }

    public void deleteSpeciaMessage(List<SpeciaMessage> speciaMessages){
        mDaoSession.getSpeciaMessageDao().deleteInTx(speciaMessages);
    }

    public List<SpeciaMessage> querySpeciaMessage(){
        return mDaoSession.getSpeciaMessageDao()
                .queryBuilder()
                .orderDesc(SpeciaMessageDao.Properties.ReleaseTime)
                .list();
    }

    //CS message
    public void updateCSMessage(CSMessage csMessages){
        mDaoSession.getCSMessageDao().update(csMessages);
    }

    public void insertAllCSMessage(List<CSMessage> csMessages){
        mDaoSession.getCSMessageDao().insertOrReplaceInTx(csMessages);
    }

    public void deleteCSMessage(List<CSMessage> csMessages){
        mDaoSession.getCSMessageDao().deleteInTx(csMessages);
    }

    /**
     * Reads this number's messages first, then deletes those entities in one transaction; messages
     * for other numbers stay.
     */
    public void deleteCurrentNumberCSMessage(String mobileNumber){
        List<CSMessage> csMessages = mDaoSession.getCSMessageDao()
                .queryBuilder()
                .where(CSMessageDao.Properties.MobileNumber.eq(mobileNumber))
                .list();
        mDaoSession.getCSMessageDao().deleteInTx(csMessages);
    }

    public List<CSMessage> queryCSMessage(String mobileNumber){
        return mDaoSession.getCSMessageDao()
                .queryBuilder()
                .where(CSMessageDao.Properties.MobileNumber.eq(mobileNumber))
                .orderDesc(CSMessageDao.Properties.CreateTime)
                .list();
    }

    /**
     * Covers every mobile number, highest id first.
     */
    public List<CSMessage> queryAllCSMessage(){
        return mDaoSession.getCSMessageDao()
                .queryBuilder()
                .orderDesc(CSMessageDao.Properties.Id)
                .list();
    }

    public int queryCSMessageCount(String mobileNumber){
        QueryBuilder<CSMessage> queryBuilder = mDaoSession.getCSMessageDao()
                .queryBuilder();
        // The two conditions in one where are ANDed: the message belongs to this number and has
        // not been clicked.
        queryBuilder.where(CSMessageDao.Properties.MobileNumber.eq(mobileNumber),CSMessageDao.Properties.IsClicked.eq(false));
        List<CSMessage> list = queryBuilder.build().list();
        return list.size();
    }
}
