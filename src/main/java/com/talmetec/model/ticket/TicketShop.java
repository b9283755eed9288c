/*
 * Holds a shop record of six string fields and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is the hook the platform uses to rebuild single instances
 * and arrays.
 */
package com.talmetec.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketShop implements Parcelable {

	private String shopId;
	private String name;
	private String address;
	private String payHour;
	private String openHour;
	private String id;

	/**
	 * Required by the Parcelable contract. newArray only allocates the array, so every slot starts
	 * as null.
	 */
	public static final Creator<TicketShop> CREATOR = new Creator<TicketShop>() {
		public TicketShop createFromParcel(Parcel source) {
			return new TicketShop(source);
		}

		public TicketShop[] newArray(int size) {
			return new TicketShop[size];
		}
	};

	public TicketShop() {
	}

	/**
	 * The reads must mirror writeToParcel exactly: shopId, name, address, payHour, openHour, id.
	 * Swapping two reads would silently put one string into the other's field.
	 */
	protected TicketShop(Parcel in) {
		this.shopId = in.readString();
		this.name = in.readString();
		this.address = in.readString();
		this.payHour = in.readString();
		this.openHour = in.readString();
		this.id = in.readString();
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPayHour() {
		return payHour;
	}

	public void setPayHour(String payHour) {
		this.payHour = payHour;
	}

	public String getOpenHour() {
		return openHour;
	}

	public void setOpenHour(String openHour) {
		this.openHour = openHour;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel.writeString accepts null, so unset fields come back as null. A new field needs a
		// matching write here and a read in the constructor at the same position.
		dest.writeString(this.shopId);
		dest.writeString(this.name);
		dest.writeString(this.address);
		dest.writeString(this.payHour);
		dest.writeString(this.openHour);
		dest.writeString(this.id);
	}
}
