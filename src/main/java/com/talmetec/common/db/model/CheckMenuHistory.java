/*
 * Entity that records, for one service number and one menu, a click count and a click time. Its
 * fields are persisted by CheckMenuHistoryDao, and the related BuddyMenu is loaded lazily. getMenu
 * works only after the DAO has attached a DaoSession through __setDaoSession, and it caches the
 * menu against the sysMenuInfoId it was loaded for.
 */
package com.talmetec.common.db.model;

import com.talmetec.common.db.BuddyMenuDao;
import com.talmetec.common.db.CheckMenuHistoryDao;
import com.talmetec.common.db.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * How often and when a service number last opened a menu. Stored in table "CHECK_MENU_HISTORY";
 * the menu itself is reached through sysMenuInfoId (to-one BuddyMenu).
 */
public class CheckMenuHistory {
    /**
     * Row key; it stays null until the entity is inserted or loaded.
     */
    private Long id;
    private String serviceNumber;
    /**
     * Foreign key to the menu; getMenu and setMenu keep it and the cached menu in step.
     */
    private Long sysMenuInfoId;
    private int clickCount;
    private long clickTime;

    /**
     * Cached related menu, valid only while menu__resolvedKey equals sysMenuInfoId.
     */
    private BuddyMenu menu;
    /**
     * Key the cached menu was loaded for; a mismatch with sysMenuInfoId makes getMenu reload.
     */
    private transient Long menu__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CheckMenuHistoryDao myDao;

    /**
     * Argument order matches the column order that CheckMenuHistoryDao.readEntity uses.
     */
    public CheckMenuHistory(Long id, String serviceNumber, Long sysMenuInfoId, int clickCount, long clickTime) {
        this.id = id;
        this.serviceNumber = serviceNumber;
        this.sysMenuInfoId = sysMenuInfoId;
        this.clickCount = clickCount;
        this.clickTime = clickTime;
    }

    /**
     * No-arg constructor; id starts null, clickCount 0 and clickTime 0.
     */
    public CheckMenuHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public Long getSysMenuInfoId() {
        return sysMenuInfoId;
    }

    public void setSysMenuInfoId(Long sysMenuInfoId) {
        this.sysMenuInfoId = sysMenuInfoId;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    /** To-one relationship, resolved on first access. */
    public BuddyMenu getMenu() {
        // Example: with sysMenuInfoId 7 and nothing cached, the menu for key 7 is loaded and
        // cached. After setSysMenuInfoId(9), the cached key 7 no longer matches, so the next call
        // loads menu 9. While the key is null the condition stays true, so every call loads again.
        Long __key = this.sysMenuInfoId;
        if (menu__resolvedKey == null || !menu__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // An entity that was never loaded through or inserted by the DAO has no session,
                // so the lookup fails here.
                throw new DaoException("Entity is detached from DAO context");
            }
            BuddyMenuDao targetDao = daoSession.getBuddyMenuDao();
            BuddyMenu menuNew = targetDao.load(__key);
            // The menu and its resolved key are stored together, so a reader never sees one
            // without the other.
            synchronized (this) {
                menu = menuNew;
                menu__resolvedKey = __key;
            }
        }
        return menu;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMenu(BuddyMenu menu) {
        synchronized (this) {
            this.menu = menu;
            // Taking the key from the menu keeps the foreign key in step; a null menu clears both.
            sysMenuInfoId = menu == null ? null : menu.getSysMenuInfoId();
            menu__resolvedKey = sysMenuInfoId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, leaving the entity detached.
        myDao = daoSession != null ? daoSession.getCheckMenuHistoryDao() : null;
    }
}
