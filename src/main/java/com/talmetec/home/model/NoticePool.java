/*
 * Builds the notice lists once, in the constructor. Private and broadcast notices are merged into
 * the home list and sorted newest first, the private and special lists are sorted in place, and
 * the sorted specials are put at the front of the broadcast list. The unread query then filters
 * the home list by each notice's read flag and a stored string of read ids. The constructor
 * changes the lists it is given, so they must be non-null and modifiable.
 */
package com.talmetec.home.model;

import com.talmetec.common.db.model.BuddyNotice;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.StringUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NoticePool {

    private List<BuddyNotice> homeShowNotice = new ArrayList<>();
    private List<BuddyNotice> privateNotices;
    private List<BuddyNotice> broadcastNotices;
    private List<BuddyNotice> specialNotices;

    public NoticePool(List<BuddyNotice> privateNotices, List<BuddyNotice> broadcastNotices, List<BuddyNotice> specialNotices) {
        this.privateNotices = privateNotices;
        this.broadcastNotices = broadcastNotices;
        this.specialNotices = specialNotices;

        // The home list copies only private and broadcast notices. Special notices never enter it,
        // because they are added to broadcastNotices only after these copies are made.
        homeShowNotice.addAll(privateNotices);
        homeShowNotice.addAll(broadcastNotices);
        // 按startDate降序，相同时按noticeLocalId中的数字降序
        Comparator<BuddyNotice> buddyNoticeComparator = (o1, o2) -> {

            // Start dates are compared with longValue() because == on two boxed Long values would
            // compare references. A null start date fails on unboxing. On a tie, the digits taken
            // from each local id decide, larger first, and Long.parseLong throws if those digits
            // do not form a valid long.
            if (o2.getStartDate().longValue() == o1.getStartDate().longValue()) {
                return Long.compare(Long.parseLong(StringUtils.getSingleNums(o2.getNoticeLocalId())),
                        Long.parseLong(StringUtils.getSingleNums(o1.getNoticeLocalId())));
            }
            return Long.compare(o2.getStartDate(), o1.getStartDate());

        };
        Collections.sort(homeShowNotice, buddyNoticeComparator);
        Collections.sort(specialNotices, buddyNoticeComparator);
        Collections.sort(privateNotices, buddyNoticeComparator);
        // The sorted specials go in front of the broadcast entries, which keep the order the
        // caller gave them.
        broadcastNotices.addAll(0, specialNotices);

    }

    public List<BuddyNotice> getHomeShowNotice() {
        return homeShowNotice;
    }

    public void setHomeShowNotice(List<BuddyNotice> homeShowNotice) {
        this.homeShowNotice = homeShowNotice;
    }

    public List<BuddyNotice> getPrivateNotices() {
        return privateNotices;
    }

    public void setPrivateNotices(List<BuddyNotice> privateNotices) {
        this.privateNotices = privateNotices;
    }

    public List<BuddyNotice> getBroadcastNotices() {
        return broadcastNotices;
    }

    public void setBroadcastNotices(List<BuddyNotice> broadcastNotices) {
        this.broadcastNotices = broadcastNotices;
    }

    public List<BuddyNotice> getSpecialNotices() {
        return specialNotices;
    }

    public void setSpecialNotices(List<BuddyNotice> specialNotices) {
        this.specialNotices = specialNotices;
    }

    public boolean hasData() {
        return CodeUtils.isNotEmpty(homeShowNotice);
    }

    /**
     * 获取已在homeShowNotice集合中且未读的消息List，（未读指在已读集合中不存在）
     */
    public List<BuddyNotice> getNoReadBuddyNotices() {
        List<BuddyNotice> noReadNotices = new ArrayList<>();

        if (hasData()) {
            noReadNotices.addAll(homeShowNotice);
            String readIdStr = SPUtils.getString("READ_MSG", "");
            // The loop walks homeShowNotice and removes from the copy, which avoids a
            // ConcurrentModificationException. The id check is a substring test on the stored
            // string, so an id counts as read if it appears anywhere in it.
            for (BuddyNotice buddyNotice : homeShowNotice) {

                if (buddyNotice.isRead() || readIdStr.contains(buddyNotice.getNoticeLocalId())) {

                    noReadNotices.remove(buddyNotice);
                }
            }

        }

        return noReadNotices;
    }
}
