/*
 * Describes one group in the call-log list: its item type, cursor position, child count, call
 * type, the leading CallLogBean, and the entries merged into it. The whole group travels through a
 * Parcel, and the nested CallLogBean and CallLogItemType objects are written with their own
 * Creators.
 */
package com.obvalin.teatalk.model.calllog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 通话记录分组信息
 */
public class GroupMetadata implements Parcelable {
	/**
	 * 类型
	 */
	public int itemType;
	/**
	 * 游标位置
	 */
	public int cursorPosition;
	/**
	 * 子节点数量
	 */
	public int childCount;
	
	/**
	 * 呼叫记录类型
	 * Telephony.Calls.INCOMING_TYPE
	 * Telephony.Calls.OUTGOING_TYPE
	 * Telephony.Calls.MISSED_TYPE
	 */
	public int mCallType;

	/**
	 * callLog item data
	 */
	public CallLogBean callLogBean;
	
	/**
	 * 合并项
	 */
	public ArrayList<CallLogItemType> callLogItemTypes;

	/**
	 * mCallType is written first, before itemType, and readFromParcel keeps that same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mCallType);
		dest.writeInt(itemType);
		dest.writeInt(cursorPosition);
		dest.writeInt(childCount);
		// writeValue embeds the bean with its class name, so it can be read back through
		// CallLogBean.CREATOR, and null is allowed.
		dest.writeValue(callLogBean);
		dest.writeList(callLogItemTypes);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<GroupMetadata> CREATOR = new Parcelable.Creator<GroupMetadata>() {

		@Override
		public GroupMetadata createFromParcel(Parcel source) {
			return readFromParcel(source);
		}

		@Override
		public GroupMetadata[] newArray(int size) {
			return newMetadataArray(size);
		}

		private GroupMetadata readFromParcel(Parcel source) {
			GroupMetadata target = new GroupMetadata();
			target.mCallType = source.readInt();
			target.itemType = source.readInt();
			target.cursorPosition = source.readInt();
			target.childCount = source.readInt();
			target.callLogBean = (CallLogBean) source.readValue(CallLogBean.class.getClassLoader());
			// Always a fresh ArrayList after reading, filled with the entries from the parcel.
			target.callLogItemTypes = new ArrayList<CallLogItemType>();
			source.readList(target.callLogItemTypes, getClass().getClassLoader());
			return target;
		}

		private GroupMetadata[] newMetadataArray(int size) {
			return new GroupMetadata[size];
		}
	};
}
