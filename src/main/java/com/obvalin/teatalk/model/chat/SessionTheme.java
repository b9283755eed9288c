/*
 * Describes a chat-session theme through public fields, with THEME_STATE constants for its states,
 * and can be passed as a Parcelable. writeToParcel and readTheme move the same twelve fields in
 * the same order, so a field added to one must be added to the other at the same position.
 */
package com.obvalin.teatalk.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionTheme implements Parcelable {
	public long theme_id;
	public String token;
	public long userId;
	public long version;
	public long sequence;
	/** 用户自定义 */
	public static final int THEME_STATE_USER_DEFINED = -1;
	/** 内置资源 */
	public static final int THEME_STATE_INNER_RESOURCE = 0;
	/** SHOP列表默认 */
	public static final int THEME_STATE_SHOP_DEFAULT = 1;
	/** SHOP列表中需下载 */
	public static final int THEME_STATE_SHOP_DOWNLOAD = 2;
	/** 已选定 */
	public static final int THEME_STATE_SELECTED = 3;

	public String name; // 资源名称
	public String iconPath; // 图标地址
	public String themePath; // 主题文件路径
	/**
	 * Written as a plain int, with no check against the THEME_STATE constants.
	 */
	public int status;
	public boolean isNew;
	public boolean isDefault;
	public boolean isInnerResource;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order must match readTheme field for field; a mismatch shifts every later value.
		out.writeLong(theme_id);
		out.writeString(token);
		out.writeLong(userId);
		out.writeLong(version);
		out.writeLong(sequence);
		out.writeString(name);
		out.writeString(iconPath);
		out.writeString(themePath);
		out.writeInt(status);
		// Booleans are sent as byte 1 or 0, and readTheme treats only 1 as true.
		out.writeByte(isNew ? (byte)1: (byte)0);
		out.writeByte(isDefault ? (byte)1: (byte)0);
		out.writeByte(isInnerResource ? (byte)1: (byte)0);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static final Parcelable.Creator<SessionTheme> CREATOR = new Parcelable.Creator() {

		@Override
		public Object createFromParcel(Parcel in) {
			return readTheme(in);
		}

		@Override
		public Object[] newArray(int size) {
			return newThemeArray(size);
		}

		public SessionTheme readTheme(Parcel in) {
			// Uses the implicit no-argument constructor; every field is then set from the parcel.
			SessionTheme theme = new SessionTheme();
			theme.theme_id = in.readLong();
			theme.token = in.readString();
			theme.userId = in.readLong();
			theme.version = in.readLong();
			theme.sequence = in.readLong();
			theme.name = in.readString();
			theme.iconPath = in.readString();
			theme.themePath = in.readString();
			theme.status = in.readInt();
			theme.isNew = in.readByte() == 1;
			theme.isDefault = in.readByte() == 1;
			theme.isInnerResource = in.readByte() == 1;
			return theme;
		}

		public SessionTheme[] newThemeArray(int size) {
			return new SessionTheme[size];
		}
	};

}
