/*
 * Parcelable account model: id, name, portrait id, description, intro, a receive flag, an
 * attentive flag, and menus. The menus are kept both as a raw menuBlob and as a parsed menuList.
 * parseFromMsg fills fields from CinMessage headers. parseMenuBlob decodes the blob into
 * PublicMenuEntity items and stores the result. Parcelling writes the blob with a length prefix
 * and parses it again on read, so the list itself never crosses the parcel.
 */
package com.dalnetix.cinclientsocial.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.enterprise.addin.log.Trace;

import java.util.ArrayList;

public class PublicEntity implements Parcelable {
	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	private long publicId;
	private String name;
	private String portraitId;
	private String description;
	/**
	 * Starts true, so an entity not yet filled from a message counts as receiving.
	 */
	private boolean receiveMessage = true;
	private boolean attentive;
	/**
	 * setMenuBlob does not touch this list. Blob and list can disagree until parseMenuBlob runs.
	 */
	private ArrayList<PublicMenuEntity> menuList = new ArrayList<PublicMenuEntity>();
	private byte[] menuBlob;
	private String intro;

	public long getPublicId() {
		return publicId;
	}

	public void setPortraitId(String portraitId) {
		this.portraitId = portraitId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPortraitId() {
		return portraitId;
	}

	public void setPublicId(long id) {
		this.publicId = id;
	}

	public String getDescrpiton() {
		return description;
	}

	public void setDescrpiton(String description) {
		this.description = description;
	}

	public boolean isReceiveMessage() {
		return receiveMessage;
	}

	public void setIsReceiveMessage(boolean isReceiveMessage) {
		this.receiveMessage = isReceiveMessage;
	}

	public boolean isAttentive() {
		return attentive;
	}

	public void setIsAttentive(boolean isAttentive) {
		this.attentive = isAttentive;
	}

	public ArrayList<PublicMenuEntity> getMenuList() {
		return menuList;
	}

	/**
	 * Returns null, leaving menuList unchanged, for a null or empty blob or when any parse step
	 * throws. Otherwise each body of the outer message is parsed as its own message and becomes
	 * one PublicMenuEntity. menuList is replaced only after every body succeeds.
	 */
	public ArrayList<PublicMenuEntity> parseMenuBlob() {
		if (menuBlob == null || menuBlob.length == 0)
			return null;

		try {
			ArrayList<PublicMenuEntity> list = new ArrayList<PublicMenuEntity>();
			CinMessage msg = CinMessageReader.parse(menuBlob);
			for (CinBody temp : msg.getBodys()) {
				CinMessage bodyMsg = CinHelper.parseMsgFromBody(temp);
				PublicMenuEntity entity = new PublicMenuEntity();
				entity.parseFromMsg(bodyMsg);
				list.add(entity);
			}
			menuList = list;
			return list;
		} catch (Exception e) {
			Trace.T("error parse menu bolb");
		}
		return null;
	}

	public void setMenuList(ArrayList<PublicMenuEntity> menuList) {
		this.menuList = menuList;
	}

	public PublicEntity() {
	}

	/**
	 * Copies name, description, portrait, attentive and receive only. publicId, intro, menuBlob
	 * and menuList keep their current values.
	 */
	public void Copy(PublicEntity entiy) {

		this.name = entiy.getName();
		this.description = entiy.getDescrpiton();
		this.portraitId = entiy.getPortraitId();
		this.attentive = entiy.isAttentive();
		this.receiveMessage = entiy.isReceiveMessage();
	}

	public byte[] getMenuBlob() {
		return menuBlob;
	}

	public void setMenuBlob(byte[] menuBlob) {
		this.menuBlob = menuBlob;
	}

	/**
	 * Reads header types 1 to 6 and 8; any other type, including 7, is skipped. Fields with no
	 * header keep their earlier values.
	 */
	public void parseFromMsg(CinMessage msg) {
		for (CinHeader head : msg.getHeaders()) {
			switch (head.getType()) {
			case 1:
				publicId = head.getInt64();
				break;
			case 2:
				name = head.getString();
				break;
			case 3:
				portraitId = head.getString();
				break;
			case 4:
				description = head.getString();
				break;
			case 5:
				// Inverted flag: 0 means receive (true), and any other value, such as 1, means
				// false.
				receiveMessage = head.getInt64() == 0;
				break;
			case 6:
				// Only the value 1 sets attentive; any other value clears it.
				attentive = head.getInt64() == 1;
				break;
			case 8:
				intro = head.getString();
				break;

			default:
				break;
			}
		}

		// The fallback runs only while description is still null. The body is parsed as a nested
		// message, and that message's body string becomes the description.
		if (description == null && msg.getBody() != null) {
			description = CinHelper.parseMsgFromBody(msg.getBody()).getBody()
					.getString();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * createFromParcel reads in exactly this order, so both methods must change together. Booleans
	 * travel as single bytes.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(publicId);
		dest.writeString(name);
		dest.writeString(portraitId);
		dest.writeString(description);
		dest.writeByte((byte) (receiveMessage ? 1 : 0));
		dest.writeByte((byte) (attentive ? 1 : 0));
		// -1 marks a null blob, so it stays distinct from an empty one (length 0).
		dest.writeInt(menuBlob == null ? -1 : menuBlob.length);
		if (menuBlob != null) {
			dest.writeByteArray(menuBlob);
		}
		dest.writeString(intro);
	}

	public static final Parcelable.Creator<PublicEntity> CREATOR = new Creator<PublicEntity>() {

		@Override
		public PublicEntity[] newArray(int size) {
			return new PublicEntity[size];
		}

		@Override
		public PublicEntity createFromParcel(Parcel source) {
			PublicEntity entity = new PublicEntity();
			entity.publicId = source.readLong();

			entity.name = source.readString();
			entity.portraitId = source.readString();
			entity.description = source.readString();
			entity.receiveMessage = source.readByte() == 1 ? true : false;
			entity.attentive = source.readByte() == 1 ? true : false;

			// A length of -1 leaves menuBlob null. A length of 0 gives an empty array;
			// parseMenuBlob then returns null, so the default empty menuList stays.
			int menuBlobLen = source.readInt();
			if (menuBlobLen >= 0) {
				entity.menuBlob = new byte[menuBlobLen];
				source.readByteArray(entity.menuBlob);

				ArrayList<PublicMenuEntity> list = entity.parseMenuBlob();
				if (list != null) {
					entity.setMenuList(list);
				}
			}
			// Read last because writeToParcel writes it last.
			entity.intro = source.readString();
			return entity;
		}
	};
}
