/*
 * Represents one contact for syncing: name, nickname, birthday, note and the email, address and
 * company lists live in a BaseSyncContact, while phone numbers are held in a separate list.
 * toCinMessage and getBodyForUpload encode the contact into a CinMessage through ContactParseUtil,
 * and parseFromMsg goes the other way by passing this object to ContactParseUtil.parse as its
 * listener, so the header and body callbacks fill the fields. Contacts order by name and then by
 * first phone, and isEmpty tells whether any field holds data.
 */
package com.obvalin.teatalk.model.sync;

import android.text.TextUtils;

import com.dalnetix.cinclientsocial.ContactParseUtil;
import com.dalnetix.cinclientsocial.entity.BaseSyncContact;
import com.dalnetix.cinclientsocial.entity.ContactDataItem;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SysContact implements ContactParseUtil.ContactParseListener ,Comparable<SysContact>{

	/*
	 * 联系人信息包含：联系人Id + 联系人姓名 + 电话列表
	 */

    private BaseSyncContact commonData;
	
	/**
	 * Phones are kept apart from commonData; the constructor starts both non-null, and
	 * setPhoneList or onParseBodyOk replace the list by reference.
	 */
	private List<ContactDataItem> phoneList;
	
	public SysContact() {
		phoneList = new ArrayList<ContactDataItem>();
		commonData = new BaseSyncContact();
	}
	
	public long getContactId() {
		if (commonData != null) {
			return commonData.getContactId();
		}
		return 0;
	}
	/**
	 * 获取备注信息
	 * @return 返回备注
	 */
	public String getNote() {
		if (commonData == null) {
			return null;
		}
		return commonData.getNote();
	}
	public String getName() {
		if (commonData == null) {
			return null;
		}
		return commonData.getName();
	}
	
	public String getNickName() {
        if (commonData == null) {
            return null;
        }
        return commonData.getNickName();
    }
	
	public String getBirthday() {
	    if (commonData == null) {
            return null;
        }
        return commonData.getBirthday();
    }

	public List<ContactDataItem> getPhoneList() {
		return phoneList;
	}

	public void setPhoneList(List<ContactDataItem> phoneList) {
		this.phoneList = phoneList;
	}

    public List<ContactDataItem> getEmailList() {
        if (commonData == null) {
            return null;
        }
        return commonData.getEmailList();
    }

    public List<ContactDataItem> getAddressList() {
        if (commonData == null) {
            return null;
        }
        return commonData.getAddressList();
    }

    public List<ContactDataItem> getCompanyList() {
        if (commonData == null) {
            return null;
        }
        return commonData.getCompanyList();
    }

    public BaseSyncContact getCommonData() {
        return commonData;
    }

    public void setCommonData(BaseSyncContact commonData) {
        this.commonData = commonData;
    }
   
    /**
     * The upload body is the byte form of the message built by toCinMessage.
     */
    public byte[] getBodyForUpload() {
        return toCinMessage().toBytes();
    }

    /**
     * Sorts each list in place before encoding, so the body order is the same however items were
     * added, and the contact's own lists stay reordered afterwards. The phone body is added
     * whenever phoneList is non-null, even if it is empty, while the email, address and company
     * bodies need at least one item.
     */
    public CinMessage toCinMessage() {
        CinMessage cinMessage = ContactParseUtil.getMessage(
                this.commonData.getName(), this.commonData.getNickName(),
                this.commonData.getBirthday(),false);

        // body tags: 1 phone, 2 email, 3 company, 4 address
        if (this.phoneList != null) {
            Collections.sort(this.phoneList);
            cinMessage.addBody(ContactParseUtil.appendBodys(1,
                    this.phoneList));
        }

        if (this.commonData != null) {
            if (this.commonData.getEmailList() != null
                    && this.commonData.getEmailList().size() > 0) {
                Collections.sort(this.commonData.getEmailList());
                cinMessage.addBody(ContactParseUtil.appendBodys(
                        2, this.commonData.getEmailList()));
            }

            if (this.commonData.getAddressList() != null
                    && this.commonData.getAddressList().size() > 0) {
                Collections.sort(this.commonData.getAddressList());
                cinMessage.addBody(ContactParseUtil.appendBodys(
                        4, this.commonData.getAddressList()));
            }

            if (this.commonData.getCompanyList() != null
                    && this.commonData.getCompanyList().size() > 0) {
                Collections.sort(this.commonData.getCompanyList());
                cinMessage.addBody(ContactParseUtil.appendBodys(
                        3, this.commonData.getCompanyList()));
            }
        }

        // The note body is appended last, after the list bodies, and only when the note is
        // non-empty.
        if (!TextUtils.isEmpty(this.commonData.getNote())) {
            cinMessage.addBody(ContactParseUtil.appendNote(this.commonData
                    .getNote()));
        }
        return cinMessage;
    }
	public String getMd5Key() {
		return md5Key;
	}

	public void setMd5Key(String md5Key) {
		this.md5Key = md5Key;
	}

	/**
	 * Not computed in this class; callers store and read it through the accessors above.
	 */
	private String md5Key;

    /**
     * Parsing writes into this object, so header fields and body lists overwrite the current ones.
     */
    public void parseFromMsg(CinMessage msg) {
        ContactParseUtil.parse(msg, this);
    }

    @Override
    public void onParseHeaderOk(String name, String nickName, String birthday, boolean isDel) {
        // Overwrites name, nickname and birthday in commonData; all other fields are left for
        // onParseBodyOk.
        commonData.setName(name);
        commonData.setNickName(nickName);
        commonData.setBirthday(birthday);
    }

    @Override
    public void onParseBodyOk(List<ContactDataItem> phoneList,
            List<ContactDataItem> emailList, List<ContactDataItem> addrList,
            List<ContactDataItem> companyList, String note) {
        // Each parsed list replaces the current one by reference, including the phone list kept
        // outside commonData.
        setPhoneList(phoneList);
        commonData.setEmailList(emailList);
        commonData.setAddressList(addrList);
        commonData.setCompanyList(companyList);

        commonData.setNote(note);
    }

    /**
     * Named contacts come before unnamed ones, names compare with String.compareTo, and ties go to
     * the first phone item, with a contact without phones after one with phones. Example: "Ann"
     * against an empty name gives -1; two "Bob" contacts where only the other has phones gives 1.
     * Both phone lists must be non-null when names tie.
     */
    @Override
    public int compareTo(SysContact another) {
        
        if (TextUtils.isEmpty(this.commonData.getName())) {
            return TextUtils.isEmpty(another.commonData.getName()) ? 0 : 1;
        } else {
            if (TextUtils.isEmpty(another.commonData.getName())) {
                return -1;
            }
            int rValue = this.commonData.getName().compareTo(another.commonData.getName());
            if (rValue == 0) {
                if (phoneList.isEmpty()) {
                    return another.phoneList.isEmpty() ? 0 : 1;
                } else {
                    if (another.phoneList.isEmpty()) {
                        return -1;
                    } else {
                        return this.phoneList.get(0).compareTo(another.phoneList.get(0));
                    }
                }
            } else {
                return rValue;
            }
            
        }
    }

    /**
     * Returns false at the first field with content, so it is true only when name, phones,
     * nickname, birthday, note and all three lists are empty. The address, email and company
     * getters are dereferenced directly, so those lists must be non-null here.
     */
    public boolean isEmpty() {
        if (!TextUtils.isEmpty(getName())) {
            return false;
        }
        
        if (phoneList != null && !phoneList.isEmpty()) {
            return false;
        }
        
        if (!TextUtils.isEmpty(getNickName())) {
            return false;
        }
        
        if (!TextUtils.isEmpty(getBirthday())) {
            return false;
        }
        
        if (!TextUtils.isEmpty(getNote())) {
            return false;
        }
        
        if (!getAddressList().isEmpty()) {
            return false;
        }
        
        if (!getEmailList().isEmpty()) {
            return false;
        }
        
        if (!getCompanyList().isEmpty()) {
            return false;
        }
        
        return true;
    }

    /**
     * Shows the name and only the first phone's data, or an empty string when there are no phones.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("name:").append(commonData != null ? commonData.getName() : "null")
                .append("--mobile:")
                .append(phoneList != null && phoneList.size() > 0 ? phoneList.get(0).getData() : "")
                .toString();
        return sb.toString();
    }
}
