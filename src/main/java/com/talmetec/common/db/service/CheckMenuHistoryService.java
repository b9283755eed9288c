/*
 * Records how often and when each menu is clicked for each service number, and turns that history
 * into a most-used menu list. Records are upserted by key, looked up by service number and menu
 * id, and listed by descending click count.
 */
package com.talmetec.common.db.service;

import com.talmetec.common.db.CheckMenuHistoryDao;
import com.talmetec.common.db.DaoSession;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.db.model.CheckMenuHistory;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CheckMenuHistoryService {

    private DaoSession daoSession;

    public CheckMenuHistoryService(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * 添加记录
     *
     * @param h 菜单点击记录
     */
    public long replaceCheckMenuHistory(CheckMenuHistory h) {
        return daoSession.getCheckMenuHistoryDao().insertOrReplace(h);
    }

    /**
     * 查询记录
     *
     * @param centerNo    中心号
     * @param menuInfoId  菜单ID
     */
    public CheckMenuHistory queryCheckMenuHistory(String centerNo, Long menuInfoId) {
        // unique() throws a DaoException if more than one record matches the pair, and returns
        // null when none does.
        CheckMenuHistory menuHistory = daoSession.getCheckMenuHistoryDao()
                .queryBuilder()
                .where(CheckMenuHistoryDao.Properties.ServiceNumber.eq(centerNo),
                        CheckMenuHistoryDao.Properties.SysMenuInfoId.eq(menuInfoId))
                .build().unique();
        return menuHistory;
    }

    /**
     * 获取菜单历史列表
     *
     * @param centerNo 中心号
     */
    public List<BuddyMenu> queryCheckMenuHistoryList(String centerNo) {
        QueryBuilder<CheckMenuHistory> qb = daoSession.getCheckMenuHistoryDao().queryBuilder();
        qb.where(CheckMenuHistoryDao.Properties.ServiceNumber.eq(centerNo),
                        CheckMenuHistoryDao.Properties.ClickCount.ge(1));
        // Ties on click count go to the larger ClickTime first; with counts 5, 3 and 3 at times 10
        // and 20, the order is the count-5 record, then the 3 at 20, then the 3 at 10.
        qb.orderDesc(CheckMenuHistoryDao.Properties.ClickCount, CheckMenuHistoryDao.Properties.ClickTime);
        List<CheckMenuHistory> list = qb.build().list();

        List<BuddyMenu> result = new ArrayList<>();
        if (CodeUtils.isNotEmpty(list)) {
            for (CheckMenuHistory l : list) {
                // Records whose linked menu is empty are skipped, so the result can be shorter
                // than the history.
                if (CodeUtils.isNotEmpty(l.getMenu()))
                    result.add(l.getMenu());
            }
        }
        return result;
    }
}
