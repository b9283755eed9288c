/*
 * Holds the state of a gift-giving form: observable fields for data binding (sender alias,
 * receiver name and contact, confirmation of the contact, wish text) plus plain strings for the
 * send deadline, template id and a prefix number with its re-entered copy. createDefaultInstance
 * fills a new bean from a canned-message reply and the current member. Parcelable support rebuilds
 * the bean from a parcel, so writeToParcel and the Parcel constructor must keep the same field
 * order. checkDoublePreInput compares the two prefix entries, and getPreNumberContact joins the
 * prefix to the contact.
 */
package com.talmetec.model.gift;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import android.app.Application;

import com.blankj.utilcode.util.TimeUtils;
import com.talmetec.model.json.response.GetCannedMessageResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.StringUtils;

public class GiftGivePageBean implements Parcelable {

    public final ObservableField<String> memberAlias = new ObservableField<>();
    public final ObservableField<String> receiverName = new ObservableField<>();
    public final ObservableField<String> receiverContact = new ObservableField<>();
    public final ObservableField<String> confirmReceiverContact = new ObservableField<>();
    public final ObservableField<String> wishText = new ObservableField<>();
    private String sendEndDate;
    private String messageTemplateId;
    private String preNumber;
    private String rePreNumber;

    /**
     * Reads the seven strings in the order writeToParcel writes them; reordering one side only
     * puts values into the wrong fields. confirmReceiverContact and rePreNumber are not part of
     * the parcel, so they are null in a restored bean.
     */
    protected GiftGivePageBean(Parcel in) {
        memberAlias.set(in.readString());
        receiverName.set(in.readString());
        receiverContact.set(in.readString());
        wishText.set(in.readString());
        sendEndDate = in.readString();
        messageTemplateId = in.readString();
        preNumber = in.readString();
    }

    public GiftGivePageBean() {
    }

    /**
     * A new give form from the canned-message reply: the invitation's last day, the first canned
     * message as the wish text (with its template id), and the sender's member name as the alias.
     */
    public static GiftGivePageBean createDefaultInstance(Application application, GetCannedMessageResponse response) {
        GiftGivePageBean bean = new GiftGivePageBean();
        // The raw date string is stored as received; getSendEndDate reformats it on each read.
        bean.setSendEndDate(response.getTransferExpDate());
        // With a null or empty message list, wishText and messageTemplateId stay unset; otherwise
        // only the first message is used.
        if (response.getMessageList() != null && !response.getMessageList().isEmpty()) {
            bean.wishText.set(response.getMessageList().get(0).getMessageTemplate());
            bean.setMessageTemplateId(response.getMessageList().get(0).getMessageTemplateId());
        }
        // memberAlias is filled only when the Application is a CTMApplication holding a
        // member-points reply; otherwise it stays null.
        if (application instanceof CTMApplication) {
            GetMemberPointsResponse member = ((CTMApplication) application).getUsingMemberPointResponse();
            if (member != null) {
                bean.memberAlias.set(member.getCustomerName());
            }
        }
        return bean;
    }

    public static final Creator<GiftGivePageBean> CREATOR = new Creator<GiftGivePageBean>() {
        @Override
        public GiftGivePageBean createFromParcel(Parcel in) {
            return new GiftGivePageBean(in);
        }

        @Override
        public GiftGivePageBean[] newArray(int size) {
            return new GiftGivePageBean[size];
        }
    };

    public String getMessageTemplateId() {
        return messageTemplateId;
    }

    public void setMessageTemplateId(String messageTemplateId) {
        this.messageTemplateId = messageTemplateId;
    }

    public String getSendEndDate() {
        // Parses the stored value with the pattern yyyy-MM-dd and prints it with yyyy/MM/dd, so
        // dashes become slashes while the order of year, month and day stays the same.
        return TimeUtils.millis2String(TimeUtils.string2Millis(sendEndDate, "yyyy-MM-dd"), "yyyy/MM/dd");
    }

    public void setSendEndDate(String sendEndDate) {
        this.sendEndDate = sendEndDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberAlias.get());
        dest.writeString(receiverName.get());
        dest.writeString(receiverContact.get());
        dest.writeString(wishText.get());
        dest.writeString(sendEndDate);
        dest.writeString(messageTemplateId);
        dest.writeString(preNumber);
    }

    public String getPreNumber() {
        return preNumber;
    }

    public void setPreNumber(String preNumber) {
        this.preNumber = preNumber;
    }

    public String getRePreNumber() {
        return rePreNumber;
    }

    public void setRePreNumber(String rePreNumber) {
        this.rePreNumber = rePreNumber;
    }

    public boolean checkDoublePreInput() {
        // True only when both entries are non-null and equal; if either one is null, the check
        // reports a mismatch.
        if (preNumber != null && rePreNumber != null) {
            return preNumber.equals(rePreNumber);
        }

        return false;
    }

    public String getPreNumberContact() {
        // When StringUtils.isEmpty reports the prefix empty this throws, so callers must set
        // preNumber before asking for the combined value.
        if (StringUtils.isEmpty(preNumber))
            throw new RuntimeException();

        // The prefix is followed directly by the contact with no separator; if receiverContact is
        // unset, string concatenation appends the text "null".
        return preNumber + receiverContact.get();
    }
}
