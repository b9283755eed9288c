/*
 * Models one contact row for list display and search, holding names, the phone number, pinyin
 * forms, ids and the match data used for highlighting and ranking. Only a subset of fields travels
 * through Parcelable, while toMessage and parserFromCinMessage convert to and from a CinMessage
 * using shared header types 1 to 13. Items are equal when their ids match and their numbers match
 * after a leading +86 is dropped. compareTo ranks search results by how they matched, then by
 * match details.
 */
package com.obvalin.teatalk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.util.ArrayList;
import java.util.Arrays;

public class ContactItemViewModel implements Parcelable, Comparable<ContactItemViewModel> {
	public static final int FOUND_WAY_NUM = 1;
	public static final int FOUND_WAY_NAME = 2;
	public static final int FOUND_WAY_MOBILE = 3;
	public static final int FOUND_WAY_NONE = 4;

	public static final int TYPE_CONTACT = 0;// 单人通讯录
	public static final int TYPE_GROUP = 1;// 群
	public static final int TYPE_START = 2;// 书签
	public static final int TYPE_ENTERPRISE = 3;// 企业
	public static final int TYPE_PUBLICACCOUNT = 4;// 公众账户

	public boolean isFavor;

	/**
	 * Records which kind of match produced this item. compareTo sorts by this value first, so
	 * lower constants come earlier: number, then name, then mobile, then none.
	 */
	public int foundWay = FOUND_WAY_NONE;
	public String fetionName;
	public String telnum;
	public Object tag;
	/**
	 * Rank within a number or mobile match, compared by plain subtraction in compareTo; it starts
	 * at -1.
	 */
	public int sortIndex = -1;
	public ArrayList<Integer> nameIndexs;
	public SpannableStringBuilder nameSpan;
	public SpannableStringBuilder telnumSpan;
	public SpannableStringBuilder pySpan;
	public String headerVersion;
	public String name;
	public String showPYName;
	public String pyname;
	public String group;
	public int[] indexs;
	public long id;// 本次联系人的id
	public long contactId;// 所有分组对应的ID(同一人的所有联系方式的ID值一样)
	public int phoneType;// 手机类型
	public String customTypeName;// 自定义类型名称
	public long modelType;// 模式
	public String info;
	public String intro;
	public boolean isActiveUser;

	/**
	 * Clears group, match indexes, highlight spans and intro but keeps names, number and ids, so
	 * equals and hashCode are unaffected.
	 */
	public void reset() {
		group = null;
		indexs = null;
		telnumSpan = null;
		pySpan = null;
		nameSpan = null;
		intro = null;
	}

	public ContactItemViewModel() {
		super();
	}

	/**
	 * uid is stored in contactId, group starts as an empty string rather than null, and intro
	 * stays null.
	 */
	public ContactItemViewModel(String name, String telnum, String showPYName,
			String pyname, long id, long uid, long modelType,
			String headerVersion, String info, int phoneType,
			String customTypeName, boolean isActiveUser) {
		super();
		this.name = name;
		this.telnum = telnum;
		this.group = "";
		this.showPYName = showPYName;
		this.pyname = pyname;
		this.id = id;
		this.modelType = modelType;
		this.headerVersion = headerVersion;
		this.info = info;
		this.contactId = uid;
		this.phoneType = phoneType;
		this.isActiveUser = isActiveUser;
		this.customTypeName = customTypeName;
	}

	public ContactItemViewModel(String name, String telnum, String showPYName,
			String pyname, long id, long uid, long modelType,
			String headerVersion, String info, int phoneType,
			String customTypeName, boolean isActiveUser, String intro) {
		super();
		this.name = name;
		this.telnum = telnum;
		this.group = "";
		this.showPYName = showPYName;
		this.pyname = pyname;
		this.id = id;
		this.modelType = modelType;
		this.headerVersion = headerVersion;
		this.info = info;
		this.contactId = uid;
		this.phoneType = phoneType;
		this.isActiveUser = isActiveUser;
		this.customTypeName = customTypeName;
		this.intro = intro;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only these fields cross the parcel, in the order createFromParcel reads them. foundWay,
		// sortIndex, nameIndexs, the spans, tag, info, isFavor and isActiveUser come back with
		// their field defaults.
		dest.writeString(name);
		dest.writeString(fetionName);
		dest.writeString(telnum);
		dest.writeString(pyname);
		dest.writeString(showPYName);
		dest.writeString(group);
		dest.writeIntArray(indexs);
		dest.writeLong(id);
		dest.writeLong(modelType);
		dest.writeString(headerVersion);
		dest.writeLong(contactId);
		dest.writeInt(phoneType);
		dest.writeString(customTypeName);
		dest.writeString(intro);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int by xoring its halves, then adds the number's hash with a
		// leading +86 removed. As a result, +8613800000000 and 13800000000 hash alike, which keeps
		// hashCode consistent with equals.
		result = prime * result + (int) (id ^ (id >>> 32));
		result = prime * result + ((telnum == null) ? 0 : (telnum.startsWith("+86") ? telnum.substring(3) : telnum).hashCode());
		return result;
	}

	/**
	 * Two nulls are equal and a single null is not. Otherwise a leading +86 is dropped from each
	 * number before comparing, so +86139 equals 139, while 0086139 does not.
	 */
	boolean phoneNumbersEqual(String phoneNumberA, String phoneNumberB) {
		if (phoneNumberA == null || phoneNumberB == null) {
			return phoneNumberA == phoneNumberB;
		}
		if (phoneNumberA.startsWith("+86")) {
			phoneNumberA = phoneNumberA.substring(3);
		}
		if (phoneNumberB.startsWith("+86")) {
			phoneNumberB = phoneNumberB.substring(3);
		}
		return phoneNumberA.equals(phoneNumberB);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContactItemViewModel other = (ContactItemViewModel) obj;
		if (id != other.id)
			return false;
		// A null number matches only another null. A non-null number goes through
		// phoneNumbersEqual, which returns false when the other number is null.
		if (telnum == null) {
			if (other.telnum != null)
				return false;
		} else if (!phoneNumbersEqual(telnum, other.telnum))
			return false;

		return true;
	}

	public static final Parcelable.Creator<ContactItemViewModel> CREATOR = new Parcelable.Creator<ContactItemViewModel>() {
		@Override
		public ContactItemViewModel[] newArray(int size) {
			return new ContactItemViewModel[size];
		}

		@Override
		public ContactItemViewModel createFromParcel(Parcel parcel) {
			ContactItemViewModel item = new ContactItemViewModel();
			item.name = parcel.readString();
			item.fetionName = parcel.readString();
			item.telnum = parcel.readString();
			item.pyname = parcel.readString();
			item.showPYName = parcel.readString();
			item.group = parcel.readString();
			item.indexs = parcel.createIntArray();
			item.id = parcel.readLong();
			item.modelType = parcel.readLong();
			item.headerVersion = parcel.readString();
			item.contactId = parcel.readLong();
			item.phoneType = parcel.readInt();
			item.customTypeName = parcel.readString();
			item.intro = parcel.readString();
			return item;
		}
	};

	@Override
	public String toString() {
		return "ContactItemViewModel [name=" + name + ", foundWay=" + foundWay
				+ ", telnum=" + telnum + ", pyname=" + pyname
				+ ", showPYName=" + showPYName + ", group=" + group
				+ ", indexs=" + Arrays.toString(indexs) + ", sortIndex="
				+ sortIndex + ", nameIndexs=" + nameIndexs + ", id=" + id
				+ ", uid=" + contactId + "]";
	}

	@Override
	public int compareTo(ContactItemViewModel o) {
		// Items matched the same way are ordered within that kind. Otherwise the result is the
		// difference of their foundWay values, so a NUM match (1) sorts before a NAME match (2).
		if (foundWay == o.foundWay) {
			switch (foundWay) {

			case FOUND_WAY_MOBILE:
				return this.sortIndex - o.sortIndex;
			// Needs non-empty names, nameIndexs and indexs set on both items, the other item's
			// indexs at least as long as this one's, and pyname long enough for every index. An
			// empty name on this side returns 0.
			case FOUND_WAY_NAME: {
				if (TextUtils.isEmpty(name)) {
					return 0;
				}
				boolean lhsIsFirstUpper = Character.isUpperCase(name.charAt(0));
				boolean rhsIsFirstUpper = Character.isUpperCase(o.name.charAt(0));
				// A name with an uppercase initial ranks first, so "Li" sorts before "li".
				if (lhsIsFirstUpper && !rhsIsFirstUpper) {
					return -1;
				} else if (!lhsIsFirstUpper && rhsIsFirstUpper) {
					return 1;
				}
				// Fewer name match positions rank earlier, before any position is examined.
				int diff = nameIndexs.size() - o.nameIndexs.size();
				if (diff != 0)
					return diff;
				// Walks this item's match positions and stops at the first difference in position.
				// Where positions agree, it stops at the first difference in the pyname character
				// at that position.
				for (int i = 0, length = indexs.length; i < length; i++) {
					diff = indexs[i] - o.indexs[i];
					if (diff != 0)
						break;
					diff = pyname.charAt(indexs[i]) - o.pyname.charAt(indexs[i]);
					if (diff != 0)
						break;
				}
				if (diff != 0)
					return diff;
				// Reached only when the loop found no difference.
				return pyname.charAt(indexs[0]) - o.pyname.charAt(indexs[0]);
			}
			case FOUND_WAY_NUM:
				return this.sortIndex - o.sortIndex;
			default:
				return 0;
			}
		}
		return this.foundWay - o.foundWay;
	}

	/**
	 * Each header type comes from a counter starting at 1, so the order of the calls below fixes
	 * the type numbers that parserFromCinMessage switches on. Inserting or moving a header
	 * renumbers every later one.
	 */
	public CinMessage toMessage() {
		int typeCount = 1;
		CinMessage ratp = new CinMessage((byte) 1);
		CinHeader sysheader = new CinHeader((byte) typeCount++, name);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, fetionName);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, telnum);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, pyname);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, showPYName);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, id);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, modelType);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, headerVersion);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, contactId);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, isFavor ? 1L : 0L);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, phoneType);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, customTypeName);
		ratp.addHeader(sysheader);

		sysheader = new CinHeader((byte) typeCount++, intro);
		ratp.addHeader(sysheader);

		return ratp;
	}

	public void parserFromCinMessage(CinMessage ratp) {
		for (CinHeader header : ratp.getHeaders()) {
			// Headers are matched by type, so their order in the message does not matter. Types
			// outside 1 to 13 are skipped, and fields without a header keep their current values.
			switch (header.getType()) {
			case 1:
				name = header.getString();
				break;
			case 2:
				fetionName = header.getString();
				break;
			case 3:
				telnum = header.getString();
				break;
			case 4:
				pyname = header.getString();
				break;
			case 5:
				showPYName = header.getString();
				break;
			case 6:
				id = header.getInt64();
				break;
			case 7:
				modelType = (int) header.getInt64();
				break;
			case 8:
				headerVersion = header.getString();
				break;
			case 9:
				contactId = header.getInt64();
				break;
			case 10:
				// Any value other than 1 reads as not favorite.
				isFavor = header.getInt64() == 1;
				break;
			case 11:
				phoneType = (int) header.getInt64();
				break;
			case 12:
				customTypeName = header.getString();
				break;
			case 13:
				intro = header.getString();
				break;
			}
		}
	}

}
