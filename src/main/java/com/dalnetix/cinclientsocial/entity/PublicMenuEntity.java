/*
 * Parcelable menu item with a long type, title, key, URL and a list of child items. parseFromMsg
 * reads the item's own headers, then, when the message has a body, turns each body into a child.
 * Children get headers only, so one call reads a single level of nesting. Parcelling writes the
 * children as a parcelable array, which the creator reads back into a new list.
 */
package com.dalnetix.cinclientsocial.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;

public class PublicMenuEntity implements Parcelable {
	/**
	 * Taken from header 1 as any long; nothing checks it against the PUBLIC_MENU_ENTITY_
	 * constants.
	 */
	private long type;
	private String title;
	private String key;
	private String url;
	private ArrayList<PublicMenuEntity> menuList = new ArrayList<PublicMenuEntity>();

	public static final int PUBLIC_MENU_ENTITY_CLICK = 0;
	public static final int PUBLIC_MENU_ENTITY_VIEW = 1;
	public static final int PUBLIC_MENU_ENTITY_SUBMENU = 2;

	public PublicMenuEntity() {
	}

	public long getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getKey() {
		return key;
	}

	public String getUrl() {
		return url;
	}

	public ArrayList<PublicMenuEntity> getMenuList() {
		return menuList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(type);
		dest.writeString(title);
		dest.writeString(key);
		dest.writeString(url);
		// Replaces a null list with an empty one before writing, so the reader always gets an
		// array. This changes the field as a side effect.
		if (menuList == null) {
			menuList = new ArrayList<PublicMenuEntity>();
		}
		dest.writeParcelableArray(
				menuList.toArray(new PublicMenuEntity[menuList.size()]), flags);
	}

	/**
	 * Reads header types 1 to 4; other types are skipped.
	 */
	private void parseHeaders(CinMessage msg) {
		for (CinHeader head : msg.getHeaders()) {
			switch (head.getType()) {
			case 1:
				this.type = head.getInt64();
				break;
			case 2:
				this.title = head.getString();
				break;
			case 3:
				this.key = head.getString();
				break;
			case 4:
				this.url = head.getString();
				break;

			default:
				break;
			}
		}
	}

	public void parseFromMsg(CinMessage msg) {
		parseHeaders(msg);
		// menuList is replaced only when a body is present; without one, the previous list stays.
		if (msg != null && msg.getBody() != null) {
			menuList = new ArrayList<PublicMenuEntity>();
			for (CinBody temp : msg.getBodys()) {
				CinMessage bodyMsg = CinHelper.parseMsgFromBody(temp);
				PublicMenuEntity entity = new PublicMenuEntity();
				entity.parseHeaders(bodyMsg);
				menuList.add(entity);
			}
		}
	}

	public static final Parcelable.Creator<PublicMenuEntity> CREATOR = new Creator<PublicMenuEntity>() {

		@Override
		public PublicMenuEntity[] newArray(int size) {
			return new PublicMenuEntity[size];
		}

		@Override
		public PublicMenuEntity createFromParcel(Parcel source) {
			PublicMenuEntity entity = new PublicMenuEntity();
			entity.type = source.readLong();
			entity.title = source.readString();
			entity.key = source.readString();
			entity.url = source.readString();

			Parcelable[] buf = source
					.readParcelableArray(PublicMenuEntity.class
							.getClassLoader());

			// The new list is sized to the array read back, and each element is cast to
			// PublicMenuEntity.
			entity.menuList = new ArrayList<PublicMenuEntity>(buf.length);
			for (int i = 0; i < buf.length; ++i) {
				entity.menuList.add((PublicMenuEntity) buf[i]);
			}
			return entity;
		}
	};

}
