/*
 * Holds one call-log row read from a Cursor and carries it between components as a Parcelable. The
 * Cursor constructor picks columns by fixed position on ICS and later, and by name before that. If
 * a base_call_type column exists, it also reads name, base_call_type and, for some types, user_id
 * and fetion_id. The nested ContactInfo is built from the same row and is written inside the
 * bean's parcel. Each writeToParcel must list its fields in exactly the order its Creator reads
 * them back.
 */
package com.obvalin.teatalk.model.calllog;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.api.utils.SDKVersionUtil;

import java.util.ArrayList;
import java.util.LinkedList;

public class CallLogBean implements Parcelable {
	public long _id;
	public String number;
	public long date;
	public int duration;
	public int type;
	public String name;
	public int is_read;
	public String countryiso;
	public String geocoded_location; // 区号所对应地址
	public String numbertype; // 是否是手机号类型
	public String numberlabel;
	public String lookup_uri;
	public String matched_number;
	public String normalized_number;
	public long photo_id; // 联系人头像id
	public String formatted_number;
	public int base_call_type = 0; // fxs单表所标识的呼叫类型
	public String user_id;
	public String fetion_id;
	/**
	 * Starts empty; the Creator swaps in a new ArrayList that it fills from the parcel.
	 */
	public ArrayList<Integer> mCallTypes = new ArrayList<Integer>();
	/**
	 * Null after either constructor; the Creator always gives it a new LinkedList.
	 */
	public LinkedList<Uri> mCallLogUris;
	public ContactInfo mContactInfo;

	/**
	 * The Creator builds on this constructor and then overwrites both defaults with the values
	 * read from the parcel.
	 */
	public CallLogBean() {
		countryiso = "TeaTalk";
		numberlabel = "手机";
	}

	/**
	 * The Cursor must already sit on a row, and column 0 must be the call-log id, which also feeds
	 * mContactInfo. This constructor does not apply the no-arg defaults, so countryiso and
	 * numberlabel can stay null.
	 */
	public CallLogBean(Cursor cursor) {
		_id = cursor.getLong(0);
		mContactInfo = buildContactInfo(cursor);

		// On ICS and later, positions 1, 2, 3, 4, 5, 7 and 16 are read directly, so the query
		// projection must keep that column order.
		if (SDKVersionUtil.hasICS()) {
			number = cursor.getString(1);
			date = cursor.getLong(2);
			duration = cursor.getInt(3);
			type = cursor.getInt(4);
			geocoded_location = cursor.getString(7);
			is_read = cursor.getInt(16);
		} else {
			number = cursor.getString(cursor.getColumnIndex("number"));
			date = cursor.getLong(cursor.getColumnIndex("date"));
			duration = cursor.getInt(cursor.getColumnIndex("duration"));
			type = cursor.getInt(cursor.getColumnIndex("type"));
		}
		// getColumnIndex returns -1 for a missing column, so a greater-than-zero result means the
		// merged table's column is present. In that case name and fetion_id are fetched with
		// getColumnIndexOrThrow and must exist too.
		if (cursor.getColumnIndex("base_call_type") > 0) {
			name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
			base_call_type = cursor.getInt(cursor
					.getColumnIndex("base_call_type"));
			// For example, base_call_type 1 or 2 reads user_id and fetion_id, while 0, 3 or a
			// negative value leaves both null.
			if (base_call_type != 3 && base_call_type > 0) {
				user_id = cursor.getString(cursor
						.getColumnIndex("user_id"));
				fetion_id = cursor.getString(cursor
						.getColumnIndexOrThrow("fetion_id"));

				countryiso = "TeaTalk"; // 短彩合并的飞信记录显示为
			}
		} else {
			// Before ICS, with no base_call_type column, countryiso is never set and stays null.
			if (SDKVersionUtil.hasICS()) {
				countryiso = cursor.getString(5);
			}
		}

	}

	/**
	 * 获取联系人基本信息
	 * 
	 * @param cursor
	 * @return
	 */
	private ContactInfo buildContactInfo(Cursor cursor) {
		// Only callLogId is filled, from column 0; the other contact fields keep their defaults.
		ContactInfo info = new ContactInfo();
		info.callLogId = cursor.getLong(0);
		return info;
	}

	public static class ContactInfo implements Parcelable {

		public static ContactInfo EMPTY = new ContactInfo();

		public long callLogId;

		public Uri lookupUri;

		public String name;

		public int type;

		public String label;

		public String number;

		public String formattedNumber;

		public String normalizedNumber;

		public long photoId;

		public Uri photoUri;

		/**
		 * Only number and name feed the hash. A null field adds 0.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((number == null) ? 0 : number.hashCode());
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			return result;
		}

		/**
		 * Compares name, type, label, number, formattedNumber, normalizedNumber and photoId, and
		 * ignores callLogId and both Uris. hashCode uses only number and name, both of which are
		 * compared here, so equal objects hash alike. TextUtils.equals treats two nulls as equal.
		 */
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
			final ContactInfo other = (ContactInfo) obj;
			if (!TextUtils.equals(name, other.name)) {
				return false;
			}
			if (type != other.type) {
				return false;
			}
			if (!TextUtils.equals(label, other.label)) {
				return false;
			}
			if (!TextUtils.equals(number, other.number)) {
				return false;
			}
			if (!TextUtils.equals(formattedNumber, other.formattedNumber)) {
				return false;
			}
			if (!TextUtils.equals(normalizedNumber, other.normalizedNumber)) {
				return false;
			}
			return photoId == other.photoId;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The Uris go through writeValue, which records their type and allows null. The CREATOR
		 * below reads the fields back in this same order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(callLogId);
			dest.writeValue(lookupUri);
			dest.writeString(name);
			dest.writeInt(type);
			dest.writeString(label);
			dest.writeString(number);
			dest.writeString(formattedNumber);
			dest.writeString(normalizedNumber);
			dest.writeLong(photoId);
			dest.writeValue(photoUri);
		}

		public static final Parcelable.Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
			@Override
			public ContactInfo createFromParcel(Parcel source) {
				ContactInfo target = new ContactInfo();
				target.callLogId = source.readLong();
				target.lookupUri = (Uri) source
						.readValue(Uri.class.getClassLoader());
				target.name = source.readString();
				target.type = source.readInt();
				target.label = source.readString();
				target.number = source.readString();
				target.formattedNumber = source.readString();
				target.normalizedNumber = source.readString();
				target.photoId = source.readLong();
				target.photoUri = (Uri) source.readValue(Uri.class
						.getClassLoader());
				return target;
			}

			@Override
			public ContactInfo[] newArray(int size) {
				return new ContactInfo[size];
			}
		};

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The read order in CREATOR.readFromParcel must match this sequence field for field, or every
	 * later value shifts. mContactInfo goes through writeValue, which lets a null ContactInfo
	 * pass.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(_id);
		dest.writeString(number);
		dest.writeLong(date);
		dest.writeInt(duration);
		dest.writeInt(type);
		dest.writeString(name);
		dest.writeInt(is_read);
		dest.writeString(countryiso);
		dest.writeString(geocoded_location);
		dest.writeString(numbertype);
		dest.writeString(numberlabel);
		dest.writeString(lookup_uri);
		dest.writeString(matched_number);
		dest.writeString(normalized_number);
		dest.writeLong(photo_id);
		dest.writeString(formatted_number);
		dest.writeString(user_id);
		dest.writeString(fetion_id);
		dest.writeInt(base_call_type);
		dest.writeValue(mContactInfo);
		dest.writeList(mCallTypes);
		dest.writeList(mCallLogUris);
	}

	public static final Parcelable.Creator<CallLogBean> CREATOR = new Parcelable.Creator<CallLogBean>() {
		public CallLogBean readFromParcel(Parcel source) {
			CallLogBean target = new CallLogBean();
			target._id = source.readLong();
			target.number = source.readString();
			target.date = source.readLong();
			target.duration = source.readInt();
			target.type = source.readInt();
			target.name = source.readString();
			target.is_read = source.readInt();
			target.countryiso = source.readString();
			target.geocoded_location = source.readString();
			target.numbertype = source.readString();
			target.numberlabel = source.readString();
			target.lookup_uri = source.readString();
			target.matched_number = source.readString();
			target.normalized_number = source.readString();
			target.photo_id = source.readLong();
			target.formatted_number = source.readString();
			target.user_id = source.readString();
			target.fetion_id = source.readString();
			target.base_call_type = source.readInt();
			// The ContactInfo class loader lets readValue find ContactInfo's CREATOR.
			target.mContactInfo = (ContactInfo) source.readValue(ContactInfo.class.getClassLoader());
			target.mCallTypes = new ArrayList<Integer>();
			// getClass() here is the anonymous Creator, and its class loader is used to rebuild
			// the list elements.
			source.readList(target.mCallTypes,getClass().getClassLoader());
			target.mCallLogUris = new LinkedList<Uri>();
			source.readList(target.mCallLogUris,getClass().getClassLoader());
			return target;
		}

		public CallLogBean[] newBeanArray(int size) {
			return new CallLogBean[size];
		}

		@Override
		public CallLogBean createFromParcel(Parcel source) {
			return readFromParcel(source);
		}

		@Override
		public CallLogBean[] newArray(int size) {
			return newBeanArray(size);
		}
	};
}
