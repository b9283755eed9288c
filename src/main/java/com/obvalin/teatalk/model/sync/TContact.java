/*
 * Holds one contact that merges a phonebook entry (SysContact) with a server user card (TUser),
 * and its getters fall back between the two sources and the plain fields. Data arrives through
 * setters, or as raw byte blobs that setRcsData and setSysData parse into those objects. Parceling
 * writes the scalar fields, then a compact TUser snapshot, then the raw blobs and channelId, and
 * CREATOR reads them back in exactly that order. On read, any raw blobs are parsed again and
 * replace the snapshot user. Equality and hashing depend only on rcsUser, and getUserId reads the
 * signed-in client user whenever userId is not positive.
 */
package com.obvalin.teatalk.model.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.entity.ContactDataItem;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.enterprise.addin.log.Trace;

import java.security.MessageDigest;
import java.util.List;

/**
 * The complete data for a contact
 */
public class TContact implements Parcelable {
    /**
     * Portrait CRC value that means "no portrait": getPortraitCrc turns it into null and
     * isPortraitValid rejects it.
     */
    public static final String NULL_PORTRAIT_CRC = "1000";

    /**
     * A value above zero marks an entry from the system phonebook (see isSysContact and
     * isInSystemPhonebook).
     */
    private long contactId;
    /**
     * An exact empty string makes getMobileNum fall back to rcsUser's number, and getPhoneNumber
     * may rewrite this field in place.
     */
    private String mobileNum;

    private String phonebookName;

    /**
     * Positive means a known user, which is what isCorrectUser and isActiveUser test; zero also
     * picks the mobileNum branch of getDisplayName.
     */
    private long userId;
    private String rcsName;
    private String rcsAvatarId;

    /**
     * setRcsData sets this to 1, and isActiveUser requires exactly 1.
     */
    private int activeStatus;

    private boolean black;

    private boolean isFavor;

    private boolean eut;

    /**
     * Built by setRcsData or readUser, or passed in directly; it is the only field that equals and
     * hashCode look at.
     */
    private TUser rcsUser;

    private SysContact sysContact;

    private String pinyin;
    private String rcsPinyin;
    private String searchPinyin;

    /**
     * When a parcel carries raw system data, CREATOR sets this to the hex MD5 of those bytes.
     */
    private String cloudKey;

    // internal use in parcel flatten/unflatten
    private byte[] rawRcsData;
    /**
     * Filled by setInnerData, written raw into the parcel, and cleared by CREATOR once it has been
     * parsed.
     */
    private byte[] rawSysData;

    private String channelId;
    
    /**
     * Replaces rcsUser with a freshly parsed card, and a null array is ignored. The userId is
     * copied in before parsing. A non-empty local mobileNum wins and is pushed into the user;
     * otherwise the field takes the card's number.
     */
    public void setRcsData(byte[] rcsData) {
        if (rcsData != null) {
            rcsUser = new TUser();
            rcsUser.setUserId(userId);
            rcsUser.parseRcsCardFromServer(rcsData);
            if (!TextUtils.isEmpty(mobileNum)) {
                rcsUser.setPhoneNumber(mobileNum);
            } else {
                mobileNum = rcsUser.getPhoneNumber();
            }
            activeStatus = 1;
        }
    }

    public void setRcsUser(TUser rcsUser) {
        this.rcsUser = rcsUser;
    }

    /**
     * Null input is ignored; otherwise any previous sysContact is replaced by the parsed message.
     */
    public void setSysData(byte[] sysData) {
        if (sysData != null) {
            sysContact = new SysContact();
            sysContact.parseFromMsg(CinMessageReader.parse(sysData));
        }
    }

    /**
     * 判断是否同一个人，根据userId判断
     */
    public boolean isSameUser(TContact another) {
        if (another == null)
            return false;

        // When neither side has a positive id, only the same instance counts as a match.
        if (another.userId <= 0 && this.userId <= 0)
            return another == this;

        // Compares through getUserId, so a non-positive id resolves to the signed-in user. For
        // example, this.userId 0 against another.userId 5 returns true when the signed-in id is 5.
        return another.getUserId() == this.getUserId();
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getMobileNum() {
        // Only the empty string triggers the fallback; a null mobileNum is returned as null.
        if ("".equals(mobileNum)) {
            if (rcsUser != null) {
                return rcsUser.getPhoneNumber();
            }
        }
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getPhonebookName() {
        return phonebookName;
    }

    public void setPhonebookName(String phonebookName) {
        this.phonebookName = phonebookName;
    }

    public void setRcsName(String rcsName) {
        this.rcsName = rcsName;
    }

    public String getRcsAvatarId() {
        return rcsAvatarId;
    }

    public void setRcsAvatarId(String rcsAvatarId) {
        this.rcsAvatarId = rcsAvatarId;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setBlack(boolean isBlack) {
        this.black = isBlack;
    }

    public SysContact getSysContact() {
        return sysContact;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getmRcsPinyin() {
        return rcsPinyin;
    }

    public void setRcsPinyin(String eutPinyin) {
        this.rcsPinyin = eutPinyin;
    }

    public String getSearchPinyin() {
        return searchPinyin;
    }

    public void setSearchPinyin(String searchPinyin) {
        this.searchPinyin = searchPinyin;
    }

    /**
     * 
     * @return 是否为可正常显示的人
     */
    public boolean isCorrectUser() {
        return userId > 0;
    }

    /**
     * Tries the phonebook name first, then rcsName, then rcsUser's display name. Without rcsUser,
     * userId 0 yields mobileNum and any other value yields the id as text, so userId -1 gives
     * "-1".
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(phonebookName)) {
            return phonebookName;
        } else if (!TextUtils.isEmpty(rcsName)) {
            return rcsName;
        } else if (rcsUser != null) {
            return rcsUser.getDisplayName();
        } else
            if (userId == 0) {
                return mobileNum;
            } else {
                return String.valueOf(userId);
            }
    }

    /**
     * Same chain as getDisplayName, except the last step always returns mobileNum whatever the
     * userId.
     */
    private String getDisplayNameTwo() {
        if (!TextUtils.isEmpty(phonebookName)) {
            return phonebookName;
        } else if (!TextUtils.isEmpty(rcsName)) {
            return rcsName;
        } else if (rcsUser != null) {
            return rcsUser.getDisplayName();
        } else {
            return mobileNum;
        }
    }

    public boolean isDisplayNameAvailable() {
        // True when the chain above ends in a non-null, non-empty string.
        return getDisplayNameTwo() != null && !getDisplayNameTwo().equals("");
    }

    /**
     * Fills pinyin and searchPinyin. An existing pinyin only gets an upper-cased search copy.
     * Otherwise rcsPinyin is used, so "zhang" gives pinyin "zhang" and searchPinyin "ZHANG". With
     * neither set, both fields take mobileNum unchanged.
     */
    public void initPinyin() {
        if (pinyin == null) {
            if (rcsPinyin == null) {
                pinyin = mobileNum;
                searchPinyin = pinyin;
                return;
            }

            pinyin = rcsPinyin;
            searchPinyin = rcsPinyin.toUpperCase();
            return;
        }
        searchPinyin = pinyin.toUpperCase();
    }

    /**
     * With no positive userId this returns the signed-in user's id.
     */
    public long getUserId() {
        Trace.F("userId=" + userId);
        if (userId > 0) {
            return userId;
        }
        // The fallback goes through CinClient._instance and its current user, so both must exist
        // when userId is not positive.
        Trace.F("CinClient._instance.getUser().getUserId()=" + CinClient._instance.getUser().getUserId());
        return CinClient._instance.getUser().getUserId();
    }

    public String getMood() {
        if (rcsUser != null) {
            return rcsUser.getMood();
        }
        return null;
    }

    /** 加载完整的数据，客户端页面都使用该数据 */
    public TUser getRcsData() {
        return rcsUser;
    }

    public boolean isMale() {
        return getRcsData() != null && getRcsData().getGender() == 1;
    }

    public String getPortraitCrc() {
        String crc = getPortraitCrcInner();
        // Maps the sentinel "1000" to null; an empty or null CRC is returned as is.
        if (!TextUtils.isEmpty(crc) && crc.equals(NULL_PORTRAIT_CRC)) {
            return null;
        }
        return crc;
    }

    public String getRcsName() {
        // Falls back to rcsUser's name only when rcsName is null or empty.
        if (TextUtils.isEmpty(rcsName)) {
            if (rcsUser != null) {
                return rcsUser.getName();
            }
        }
        return rcsName;
    }

    public String getPhoneNumber() {
        // Stores the prefixed value back into mobileNum, so "8613..." becomes "+8613..." once, and
        // later calls see the "+" and leave it alone.
        if ((mobileNum != null) && (mobileNum.startsWith("86"))) {
            mobileNum = "+" + mobileNum;
        }
        return mobileNum;
    }

    public String getBirthday() {
        if (sysContact != null) {
            return sysContact.getBirthday();
        }
        return null;
    }

    public List<ContactDataItem> getAddressList() {
        if (sysContact != null) {
            return sysContact.getAddressList();
        }
        return null;
    }

    public List<ContactDataItem> getPhoneList() {
        if (sysContact != null) {
            return sysContact.getPhoneList();
        }
        return null;
    }

    public List<ContactDataItem> getEmailList() {
        if (sysContact != null) {
            return sysContact.getEmailList();
        }
        return null;
    }

    public List<ContactDataItem> getCompanyList() {
        if (sysContact != null) {
            return sysContact.getCompanyList();
        }
        return null;
    }

    public String getNickName() {
        if (sysContact != null) {
            return sysContact.getNickName();
        }
        return null;
    }

    public String getNote() {
        if (sysContact != null) {
            return sysContact.getNote();
        }
        return null;
    }

    public boolean isSysContact() {
        return contactId > 0;
    }

    public boolean isFavor() {
        return isFavor;
    }

    public void setFavor(boolean isFavor) {
        this.isFavor = isFavor;
    }

    public boolean isActiveUser() {
        return userId > 0 && activeStatus == 1;
    }

    public int getExpression() {
        if (rcsUser != null) {
            return rcsUser.getExpression();
        }
        return 0;
    }

    public String getCloudname() {
        return getDisplayName();
    }

    public long isInSystemPhonebook() {
        if (contactId > 0) {
            return 1;
        }
        return 0;
    }

    public int getGender() {
        if (rcsUser != null) {
            return rcsUser.getGender();
        }
        return 0;
    }

    public int getPhoneType() {
        if (sysContact != null) {
            // Returns the type of the first phone entry whose data equals mobileNum exactly, or 0
            // when there is no sysContact or no match.
            for (ContactDataItem item : sysContact.getPhoneList()) {
                if (item.getData().equals(mobileNum)) {
                    return item.getDataType();
                }
            }
        }
        return 0;
    }

    public String getCustomTypeName() {
        if (sysContact != null) {
            // Same exact-match lookup as getPhoneType, but returns the entry's type name, or null.
            for (ContactDataItem item : sysContact.getPhoneList()) {
                if (item.getData().equals(mobileNum)) {
                    return item.getDataTypeName();
                }
            }
        }
        return null;
    }

    /**
     * Returns defaultName when the display-name chain gives null or an empty string.
     */
    public String getDisplayName(String defaultName) {
        String displayName = getDisplayName();
        if (TextUtils.isEmpty(displayName)) {
            return defaultName;
        }
        return displayName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
        // Keeps rcsUser's id in step with this contact's id.
        if (rcsUser != null) {
            rcsUser.setUserId(userId);
        }
    }

    public void setNickName(String nickName) {
        // Does nothing without rcsUser; rcsName is left untouched.
        if (rcsUser != null) {
            rcsUser.setName(nickName);
        }
    }

    public long getVersion() {
        if (rcsUser != null) {
            return rcsUser.getVersion();
        }
        return 0L;
    }

    public void setPortraitCrc(String crc) {
        // Updates the local avatar id and the user card together, so getPortraitCrcInner sees the
        // new value from either source.
        rcsAvatarId = crc;
        if (rcsUser != null) {
            rcsUser.setPortraitCrc(crc);
        }
    }

    public String getCustomPhoneNoByUserId(long userId) {
        // The argument is not used; the result is always this contact's mobileNum.
        return mobileNum;
    }

    public List<ContactDataItem> getAllRcsPhoneData() {
        if (sysContact != null) {
            return sysContact.getPhoneList();
        }
        return null;
    }

    public String getCloudKey() {
        return cloudKey;
    }

    public TUser getRcsUser() {
        return rcsUser;
    }

    public void setCloudKey(String cloudKey) {
        this.cloudKey = cloudKey;
    }

    public boolean isBlack() {
        return black;
    }

    /**
     * 是否支持短彩用户
     */
    public void setEut(boolean eut) {
        this.eut = eut;
    }

    /**
     * 是否支持短彩用户
     */
    public boolean isEut() {
        return this.eut;
    }

    /**
     * Euser邮件地址
     * */
    public String getEMail() {
        return rcsUser == null ? null : rcsUser.getEMail();
    }

    public String getMailAddr() {
         return rcsUser == null ? null : rcsUser.getMailAddr();
    }

    /**
     * 邮箱语言
     * */
    public String getMailCode() {
        return rcsUser == null ? null : rcsUser.getMailCode();
    }

    @Override
    public String toString() {
        return "TContact [contactId=" + contactId + ", mobileNum=" + mobileNum + ", phonebookName=" + phonebookName
                + ", userId=" + userId + ", rcsName=" + rcsName + ", rcsAvatarId=" + rcsAvatarId + ", activeStatus="
                + activeStatus + ", isBlack=" + black + ", isFavor=" + isFavor + ", isEut=" + eut + ", rcsUser="
                + rcsUser + ", sysContact=" + sysContact + ", pinyin=" + pinyin + ", rcsPinyin=" + rcsPinyin
                + ", searchPinyin=" + searchPinyin + ", mCloudKey=" + cloudKey + "]";
    }

    /**
     * Stores the blobs only for parceling and does not parse them; setRcsData and setSysData do
     * the parsing.
     */
    public void setInnerData(byte[] rcsData, byte[] sysData) {
        this.rawRcsData = rcsData;
        this.rawSysData = sysData;
    }

    private static void writeBytes(Parcel parcel, byte[] data) {
        // A -1 length marks a null array, so readBytes can tell null from empty.
        parcel.writeInt(data == null ? -1 : data.length);
        if (data != null) {
            parcel.writeByteArray(data);
        }
    }

    private static byte[] readBytes(Parcel parcel) {
        int count = parcel.readInt();
        if (count == -1) {
            return null;
        }

        // readByteArray needs an array of the written length, which the leading count provides.
        byte[] data = new byte[count];
        parcel.readByteArray(data);
        return data;
    }

    private static void writeUser(Parcel parcel, TUser rcsUser) {
        // A presence byte comes first, then eight fields in a fixed order. Gender and expression
        // are narrowed to a byte each.
        parcel.writeByte((byte) (rcsUser == null ? 0 : 1));
        if (rcsUser != null) {
            parcel.writeLong(rcsUser.getUserId());
            parcel.writeString(rcsUser.getName());
            parcel.writeString(rcsUser.getPhoneNumber());
            parcel.writeString(rcsUser.getMood());
            parcel.writeString(rcsUser.getPortraitCrc());
            parcel.writeByte((byte) (rcsUser.isBlack() ? 1 : 0));
            parcel.writeByte((byte) rcsUser.getGender());
            parcel.writeByte((byte) rcsUser.getExpression());
        }
    }

    private static TUser readUser(Parcel parcel) {
        byte flag = parcel.readByte();
        if (flag == 0) {
            return null;
        }

        // Reads the fields in the same order writeUser wrote them; a flag of 0 means no user was
        // written.
        TUser user = new TUser();
        user.setUserId(parcel.readLong());
        user.setName(parcel.readString());
        user.setPhoneNumber(parcel.readString());
        user.setMood(parcel.readString());
        user.setPortraitCrc(parcel.readString());
        user.setBlack(parcel.readByte() == 1);
        user.setGender(parcel.readByte());
        user.setExpression(parcel.readByte());
        return user;
    }
    
    private String getPortraitCrcInner() {
        // Prefers the local rcsAvatarId and uses rcsUser's CRC only when it is null or empty.
        if (TextUtils.isEmpty(rcsAvatarId)) {
            if (rcsUser != null) {
                return rcsUser.getPortraitCrc();
            }
        }
        return rcsAvatarId;
    }
    
    public boolean isDetailLoaded() {
        // Any non-empty CRC counts, the "1000" sentinel included. The trace call goes through
        // getUserId, which may fall back to the signed-in user.
        String portraitCrc = getPortraitCrcInner();
        boolean valid = !TextUtils.isEmpty(portraitCrc);
        Trace.T(getUserId() + " crc: " + portraitCrc + " " + valid);
        return valid;
    }
    
    public boolean isPortraitValid() {
        String portraitCrc = getPortraitCrcInner();
        // Requires a CRC that is both present and not the "no portrait" sentinel.
        return !TextUtils.isEmpty(portraitCrc) && !portraitCrc.equals(NULL_PORTRAIT_CRC);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match CREATOR.createFromParcel field by field, or every later
        // read shifts.
        parcel.writeLong(contactId);
        parcel.writeString(mobileNum);
        parcel.writeString(phonebookName);

        parcel.writeLong(userId);
        parcel.writeString(rcsName);
        parcel.writeString(rcsAvatarId);

        parcel.writeInt(activeStatus);
        parcel.writeByte((byte) (black ? 1 : 0));
        parcel.writeByte((byte) (isFavor ? 1 : 0));
        parcel.writeByte((byte) (eut ? 1 : 0));

        parcel.writeString(pinyin);
        parcel.writeString(rcsPinyin);
        parcel.writeString(searchPinyin);

        parcel.writeString(cloudKey);

        // The snapshot goes before the raw blobs, so that on read a parsed blob can overwrite it.
        writeUser(parcel, rcsUser);

        writeBytes(parcel, rawRcsData);
        writeBytes(parcel, rawSysData);
        
        parcel.writeString(channelId);
    }
    
	public String getChannelId()
    {
        return channelId;
    }

    public void setChannelId(String mChannelId)
    {
        this.channelId = mChannelId;
    }

    public static final Parcelable.Creator<TContact> CREATOR = new Parcelable.Creator<TContact>() {

        @Override
        public TContact createFromParcel(Parcel in) {
            // Fields are assigned directly rather than through setters, which keeps setUserId from
            // touching rcsUser before it is read.
            TContact contact = new TContact();
            contact.contactId = in.readLong();
            contact.mobileNum = in.readString();
            contact.phonebookName = in.readString();

            contact.userId = in.readLong();
            contact.rcsName = in.readString();
            contact.rcsAvatarId = in.readString();

            contact.activeStatus = in.readInt();
            contact.black = in.readByte() == 1;
            contact.isFavor = in.readByte() == 1;
            contact.eut = in.readByte() == 1;

            contact.pinyin = in.readString();
            contact.rcsPinyin = in.readString();
            contact.searchPinyin = in.readString();

            contact.cloudKey = in.readString();

            contact.rcsUser = readUser(in);

            contact.rawRcsData = readBytes(in);
            contact.rawSysData = readBytes(in);

            // Parsing replaces the snapshot rcsUser with a full card that carries the already-read
            // userId, and it reconciles mobileNum and sets activeStatus to 1.
            if (contact.rawRcsData != null) {
                contact.setRcsData(contact.rawRcsData);
                contact.rawRcsData = null;
                if (contact.rcsUser != null) {
                    Trace.T("userId :"+contact.rcsUser.getName() + " lable:" + contact.rcsUser.getLabel());
                }

            }

            if (contact.rawSysData != null) {
                contact.setSysData(contact.rawSysData);
                try {
                    // The MD5 of the raw system bytes becomes both the SysContact's key and
                    // cloudKey. Any failure leaves the parsed contact in place without these keys.
                    byte [] resultByte = MessageDigest.getInstance("MD5").digest(contact.rawSysData);
                    String key = CinHelper.bytes2Hex(resultByte);
                    contact.getSysContact().setMd5Key(key);
                    contact.setCloudKey(key);

                } catch (Exception e) {
                }
                contact.rawSysData = null;
            }
            // Read last to match the last write in writeToParcel.
            contact.channelId = in.readString();
            return contact;
        }

        @Override
        public TContact[] newArray(int size) {
            return new TContact[size];
        }
    };

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes rcsUser alone, so it agrees with equals; contacts without a user all hash to 31.
        result = prime * result + (rcsUser == null ? 0 : rcsUser.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        TContact other = (TContact) obj;
        // Two contacts are equal when both lack rcsUser or their users are equal; ids, names and
        // phonebook data are ignored.
        if (rcsUser == null) {
            if (other.rcsUser != null) {
                return false;
            }
        } else if (!rcsUser.equals(other.rcsUser)) {
            return false;
        }
        return true;
    }
}
