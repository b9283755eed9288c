/*
 * Carries a product id, a message, a status and a list of shop entries, each with a quantity, a
 * shop name, an id and a code, and lets the whole tree cross Android component boundaries as a
 * Parcel. writeToParcel and the protected constructor must walk the fields in the same order. The
 * outer list is written with writeTypedList and rebuilt through ShopItemBean.CREATOR, so the
 * nested class's parcel layout is part of the outer one's.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GiftShopAndQuantityResponse implements Parcelable {

	private String productId;
	private String message;
	private String status;
	private List<ShopItemBean> shopItem;

	/**
	 * Reads in write order (productId, message, status, then the list); swapping two reads would
	 * silently put one string into the other's field.
	 */
	protected GiftShopAndQuantityResponse(Parcel in) {
		productId = in.readString();
		message = in.readString();
		status = in.readString();
		// A null list written by writeTypedList comes back as null here, not as an empty list.
		shopItem = in.createTypedArrayList(ShopItemBean.CREATOR);
	}

	public static final Creator<GiftShopAndQuantityResponse> CREATOR = new Creator<GiftShopAndQuantityResponse>() {
		@Override
		public GiftShopAndQuantityResponse createFromParcel(Parcel in) {
			return new GiftShopAndQuantityResponse(in);
		}

		@Override
		public GiftShopAndQuantityResponse[] newArray(int size) {
			return new GiftShopAndQuantityResponse[size];
		}
	};

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<ShopItemBean> getShopItem() {
		return shopItem;
	}

	public void setShopItem(List<ShopItemBean> shopItem) {
		this.shopItem = shopItem;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productId);
		dest.writeString(message);
		dest.writeString(status);
		// Writes no class name per element, which is why the reader needs ShopItemBean.CREATOR to
		// rebuild the entries.
		dest.writeTypedList(shopItem);
	}

	public static class ShopItemBean implements Parcelable {

		/**
		 * Quantity is kept as the raw string; nothing here parses or checks it.
		 */
		private String quantity;
		private String shopName;
		private String shopId;
		private String shopCode;

		/**
		 * Must mirror writeToParcel below field for field: quantity, shopName, shopId, shopCode.
		 */
		protected ShopItemBean(Parcel in) {
			quantity = in.readString();
			shopName = in.readString();
			shopId = in.readString();
			shopCode = in.readString();
		}

		public static final Creator<ShopItemBean> CREATOR = new Creator<ShopItemBean>() {
			@Override
			public ShopItemBean createFromParcel(Parcel in) {
				return new ShopItemBean(in);
			}

			@Override
			public ShopItemBean[] newArray(int size) {
				return new ShopItemBean[size];
			}
		};

		public String getShopCode() {
			return shopCode;
		}

		public void setShopCode(String shopCode) {
			this.shopCode = shopCode;
		}

		public String getQuantity() {
			return quantity;
		}

		public void setQuantity(String quantity) {
			this.quantity = quantity;
		}

		public String getShopName() {
			return shopName;
		}

		public void setShopName(String shopName) {
			this.shopName = shopName;
		}

		public String getShopId() {
			return shopId;
		}

		public void setShopId(String shopId) {
			this.shopId = shopId;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(quantity);
			dest.writeString(shopName);
			dest.writeString(shopId);
			dest.writeString(shopCode);
		}
	}
}
