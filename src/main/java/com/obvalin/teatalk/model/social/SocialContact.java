/*
 * Describes one entry in the social module's add-contact list and carries it between components as
 * an Android Parcelable. writeToParcel writes the id, cover data, contact type, apply status,
 * cover path and mobile number, and readContact in CREATOR reads them back in that same order. The
 * TContact and view-model references stay on the local object only.
 */
package com.obvalin.teatalk.model.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.teatalk.model.ContactItemViewModel;
import com.obvalin.teatalk.model.sync.TContact;

/**
 * 动态 模块 的添加联系人 Item实体.<br/>
 * 
 */
public class SocialContact implements Parcelable
{
    /**
     * Values for applyStatus: 1 means an add request has been sent, and 0 is the starting state.
     */
    public static final int APPLY_STATUS_SENT = 1;
    
    public static final int APPLY_STATUS_DEFAULT = 0;
    
    /**
     * Values for the type field; a new object starts as CONTACT_TYPE_DEFAULT (0).
     */
    public static final int CONTACT_TYPE_DEFAULT = 0;
    
    public static final int CONTACT_TYPE_SOCIAL = 1;
    
    public static final int CONTACT_TYPE_teatalk = 2;
    
    /**
     * 联系人 ID
     */
    public long userId;
    
    /**
     * 封面 ID
     */
    public String coverId;
    
    /**
     * 封面尺寸
     */
    public int coverSize;
    
    /**
     * 封面状态
     */
    public int coverStatus;
    
    /**
     * 联系人类型
     */
    public int type = CONTACT_TYPE_DEFAULT;
    
    /**
     * 申请添加联系人状态。
     * {@link SocialContact#APPLY_STATUS_DEFAULT},{@link SocialContact#APPLY_STATUS_SENT}
     */
    public int applyStatus = APPLY_STATUS_DEFAULT;
    
    /**
     * 封面路径
     */
    public String coverPath;
    
    /**
     * 联系人手机号
     */
    public String mobile;
    
    /**
     * 对应的 联系人
     */
    public TContact tContact;
    /**
     * 对应的 ViewModel
     */
    public ContactItemViewModel contactItemModel;
    
    /** {@inheritDoc} */
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    public static final Parcelable.Creator<SocialContact> CREATOR = new Parcelable.Creator<SocialContact>()
    {
        /** {@inheritDoc} */
        @Override
        public SocialContact createFromParcel(Parcel in)
        {
            return readContact(in);
        }
        
        /** {@inheritDoc} */
        @Override
        public SocialContact[] newArray(int size)
        {
            return createContactArray(size);
        }
        
        /**
         * 读取 ，返回自定义的对象
         */
        public SocialContact readContact(Parcel in)
        {
            
            SocialContact socialContact = new SocialContact();
            socialContact.userId = in.readLong();
            socialContact.coverId = in.readString();
            socialContact.coverSize = in.readInt();
            socialContact.coverStatus = in.readInt();
            // type and applyStatus come from the parcel, replacing the field defaults of 0.
            socialContact.type = in.readInt();
            socialContact.applyStatus = in.readInt();
            socialContact.coverPath = in.readString();
            socialContact.mobile = in.readString();
            // tContact and contactItemModel are not in the parcel, so they stay null on the
            // rebuilt copy.
            return socialContact;
        }
        
        public SocialContact[] createContactArray(int size)
        {
            return new SocialContact[size];
        }
    };
    
    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This write order is the parcel layout and must stay in step with readContact, which
        // reads back a long, a String, four ints and two Strings.
        dest.writeLong(userId);
        dest.writeString(coverId);
        dest.writeInt(coverSize);
        dest.writeInt(coverStatus);
        dest.writeInt(type);
        dest.writeInt(applyStatus);
        dest.writeString(coverPath);
        dest.writeString(mobile);
    }
    
}
