/*
 * Groups a list of BuddyDiscovery menu entries under one group id, with names in four languages, a
 * use flag and a sequence number. getGroupName chooses the English name when LangUtils.isEn() is
 * true and the Tw name otherwise, so getGroupName never returns the Cn or Pt names.
 */
package com.talmetec.common.db.model;

import com.talmetec.common.utils.LangUtils;

import java.util.List;

public class BuddyDiscoveryGroup {

    private Long sysMenuGroupId;

    private String groupNameTw;

    private String groupNameEn;

    private String groupNameCn;

    private String groupNamePt;

    private boolean useStatus;

    /**
     * Primitive long, unlike the entries' boxed sequence numbers, so it reads 0 when unset and is
     * never null.
     */
    private long seqNo;

    private List<BuddyDiscovery> menuList;

    public BuddyDiscoveryGroup(Long sysMenuGroupId, String groupNameTw, String groupNameEn, String groupNameCn, String groupNamePt, boolean useStatus, long seqNo, List<BuddyDiscovery> menuList) {
        this.sysMenuGroupId = sysMenuGroupId;
        this.groupNameTw = groupNameTw;
        this.groupNameEn = groupNameEn;
        this.groupNameCn = groupNameCn;
        this.groupNamePt = groupNamePt;
        this.useStatus = useStatus;
        this.seqNo = seqNo;
        // Keeps the caller's list reference, so later changes to that list are visible through
        // getMenuList.
        this.menuList = menuList;
    }

    public BuddyDiscoveryGroup() {
    }

    /**
     * Returns null when the chosen language's name is unset; there is no fallback to another
     * language.
     */
    public String getGroupName(){
        if(LangUtils.isEn()){
            return this.groupNameEn;
        }else {
            return this.groupNameTw;
        }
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
        return this.useStatus;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    public long getSeqNo() {
        return this.seqNo;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }

    public List<BuddyDiscovery> getMenuList() {
        return this.menuList;
    }

    public void setMenuList(List<BuddyDiscovery> menuList) {
        this.menuList = menuList;
    }

    /**
     * Second getter for the same useStatus field that isUseStatus reads.
     */
    public boolean getUseStatus() {
        return this.useStatus;
    }

}
