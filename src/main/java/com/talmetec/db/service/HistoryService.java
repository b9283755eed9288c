/*
 * Gives direct access to five greenDAO tables: mobile, internet, fixed and account check
 * histories, plus active users. Each table has insert, list and delete methods, and every list
 * method returns rows by descending id, so the highest id comes first. Only the account history
 * methods catch SQLiteException; they print it and fall back to an empty list or to no change.
 * insertActive removes earlier rows with the same account number before inserting.
 */
package com.talmetec.db.service;

import android.database.sqlite.SQLiteException;

import com.talmetec.db.CheckAccountHistoryDao;
import com.talmetec.db.CheckFixedHistoryDao;
import com.talmetec.db.CheckInternetHistoryDao;
import com.talmetec.db.CheckMobileHistoryDao;
import com.talmetec.db.DaoSession;
import com.talmetec.db.UsersDao;
import com.talmetec.db.entity.CheckAccountHistory;
import com.talmetec.db.entity.CheckFixedHistory;
import com.talmetec.db.entity.CheckInternetHistory;
import com.talmetec.db.entity.CheckMobileHistory;
import com.talmetec.db.entity.Users;

import java.util.ArrayList;
import java.util.List;

public class HistoryService {

    private DaoSession daoSession;

    public HistoryService(DaoSession session) {
        this.daoSession = session;
    }

    //mobile history
    public long insertMobile(CheckMobileHistory checkMobileHistory) {
        // insert returns the new row id and fails when a row with the entity's key already exists.
        // replaceMobile below overwrites that row instead.
        return daoSession.getCheckMobileHistoryDao().insert(checkMobileHistory);
    }

    public long replaceMobile(CheckMobileHistory checkMobileHistory) {
        return daoSession.getCheckMobileHistoryDao().insertOrReplace(checkMobileHistory);
    }

    public List<CheckMobileHistory> queryMobile() {
        return daoSession.getCheckMobileHistoryDao()
                .queryBuilder().orderDesc(CheckMobileHistoryDao.Properties.Id).build().list();
    }

    /**
     * Removes the row with this id; an id with no row deletes nothing.
     */
    public void deleteMobile(Long id) {
        daoSession.getCheckMobileHistoryDao().deleteByKey(id);
    }

    public void deleteMobileAll() {
        daoSession.getCheckMobileHistoryDao().deleteAll();
    }

    //Internet history
    public long insertInternet(CheckInternetHistory checkInternetHistory) {
        return daoSession.getCheckInternetHistoryDao().insert(checkInternetHistory);
    }

    public List<CheckInternetHistory> queryInternet() {
        return daoSession.getCheckInternetHistoryDao()
                .queryBuilder().orderDesc(CheckInternetHistoryDao.Properties.Id).build().list();
    }

    public void deleteInternet(Long id) {
        daoSession.getCheckInternetHistoryDao().deleteByKey(id);
    }

    public void deleteInternetAll() {
        daoSession.getCheckInternetHistoryDao().deleteAll();
    }

    //fixed history
    public long insertFixed(CheckFixedHistory checkFixedHistory) {
        return daoSession.getCheckFixedHistoryDao().insert(checkFixedHistory);
    }

    public List<CheckFixedHistory> queryFixed() {
        return daoSession.getCheckFixedHistoryDao()
                .queryBuilder().orderDesc(CheckFixedHistoryDao.Properties.Id).build().list();
    }

    public void deleteFixed(Long id) {
        daoSession.getCheckFixedHistoryDao().deleteByKey(id);
    }

    public void deleteFixedAll() {
        daoSession.getCheckFixedHistoryDao().deleteAll();
    }

    //account history
    public long insertAccount(CheckAccountHistory checkAccountHistory) {
        return daoSession.getCheckAccountHistoryDao().insert(checkAccountHistory);
    }

    public List<CheckAccountHistory> queryAccount() {
        // A SQLiteException is printed and the method falls through to an empty list, so this
        // method never hands back null.
        try {
            return daoSession.getCheckAccountHistoryDao()
                    .queryBuilder().orderDesc(CheckAccountHistoryDao.Properties.Id).build().list();
        }catch (SQLiteException ex){
            ex.printStackTrace();
        }

        return new ArrayList<CheckAccountHistory>();
    }

    public void deleteAccount(Long id) {
        try {
            daoSession.getCheckAccountHistoryDao().deleteByKey(id);
        }catch (SQLiteException ex){
            ex.printStackTrace();
        }

    }

    public void deleteAccountAll() {
        try {
            daoSession.getCheckAccountHistoryDao().deleteAll();
        }catch (SQLiteException ex){
            ex.printStackTrace();
        }

    }

    /********************
     * Users **
     ***********************/

    public long insertActive(Users users) {
        // Every stored user with the same account number is deleted first, so if ids 3 and 7 share
        // the account, both are removed before the new row goes in. A SQLiteException while
        // reading or deleting is printed and skipped, and the insert still runs.
        try {
            List<Users> usersHistories = queryActive();
            for (Users userHistory : usersHistories) {
                if (users.getAccountNum().equals(userHistory.getAccountNum())) {
                    deleteActive(userHistory.getId());
                }
            }
        }catch (SQLiteException ex){
            ex.printStackTrace();
        }

        return daoSession.getUsersDao().insert(users);
    }

    public List<Users> queryActive() {
        return daoSession.getUsersDao().queryBuilder().orderDesc(UsersDao.Properties.Id).build().list();
    }

    public void deleteActive(Long id) {
        daoSession.getUsersDao().deleteByKey(id);
    }

    /**
     * Deletes only the given users, in one transaction, not the whole table.
     */
    public void deleteActiveAll(List<Users> usersList) {
        daoSession.getUsersDao().deleteInTx(usersList);
    }

}
