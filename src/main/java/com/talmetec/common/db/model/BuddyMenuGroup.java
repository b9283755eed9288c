/*
 * Groups BuddyMenu entries under one menu group with localized names, a use flag and a sequence
 * number. The constructor fills only the group fields. menuList stays null until setMenuList is
 * called, and getGroupName picks between the English and Tw names.
 */
package com.talmetec.common.db.model;

import androidx.annotation.NonNull;

import com.talmetec.common.utils.LangUtils;

import java.util.List;

public class BuddyMenuGroup {
    /**
     * Not part of either constructor. It holds exactly the list reference given to setMenuList,
     * unsorted and uncopied here, and is null before that call.
     */
    private List<BuddyMenu> menuList;

    @NonNull
    private Long sysMenuGroupId;
    private String groupNameTw;
    private String groupNameEn;
    private String groupNameCn;
    private String groupNamePt;
    private boolean useStatus;
    private Long seqNo;

    public BuddyMenuGroup(Long sysMenuGroupId, String groupNameTw, String groupNameEn, String groupNameCn, String groupNamePt, boolean useStatus, Long seqNo) {
        this.sysMenuGroupId = sysMenuGroupId;
        this.groupNameTw = groupNameTw;
        this.groupNameEn = groupNameEn;
        this.groupNameCn = groupNameCn;
        this.groupNamePt = groupNamePt;
        this.useStatus = useStatus;
        this.seqNo = seqNo;
    }

    public BuddyMenuGroup() {
    }

    /**
     * Returns the English name when LangUtils.isEn() is true, otherwise the Tw name. The Cn and Pt
     * names are reachable only through their own getters.
     */
    public String getGroupName() {
        if (LangUtils.isEn()) {
            return groupNameEn;
        } else {
            return groupNameTw;
        }
    }

    public List<BuddyMenu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<BuddyMenu> menuList) {
        this.menuList = menuList;
    }

    public Long getSysMenuGroupId() {
        return sysMenuGroupId;
    }

    public void setSysMenuGroupId(Long sysMenuGroupId) {
        this.sysMenuGroupId = sysMenuGroupId;
    }

    public String getGroupNameTw() {
        return groupNameTw;
    }

    public void setGroupNameTw(String groupNameTw) {
        this.groupNameTw = groupNameTw;
    }

    public String getGroupNameEn() {
        return groupNameEn;
    }

    public void setGroupNameEn(String groupNameEn) {
        this.groupNameEn = groupNameEn;
    }

    public String getGroupNameCn() {
        return groupNameCn;
    }

    public void setGroupNameCn(String groupNameCn) {
        this.groupNameCn = groupNameCn;
    }

    public String getGroupNamePt() {
        return groupNamePt;
    }

    public void setGroupNamePt(String groupNamePt) {
        this.groupNamePt = groupNamePt;
    }

    public boolean isUseStatus() {
        return useStatus;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    public Long getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(Long seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * Returns the same field as isUseStatus under the get-style name, so both always agree.
     */
    public boolean getUseStatus() {
        return useStatus;
    }
}
