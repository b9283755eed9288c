/*
 * Carries a member's point-account details and can pass them between Android components through
 * Parcelable. writeToParcel and the Parcel constructor move sixteen String fields in one fixed
 * order. The two PointListBean lists and both first-login fields are not written, so they come
 * back null after a round trip. PointListBean is a static nested holder for one point entry plus a
 * free-form list of numbers.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetMemberPointsResponse implements Parcelable {
	
	private String prevPointExpiryDate;
	/**
	 * Both lists hold PointListBean entries, and neither is written to or read from the Parcel.
	 */
	private List<PointListBean> pointObjectList;
	private List<PointListBean> pointList;
	private String eCardURL;
	private String message;
	private String status;
	private String membershipReviewDate;
	private String customerName;
	private String contactNumber;
	private String memberId;
	private String tierSeqNum;
	private String tier;
	private String pointExpiryDate;
	private String pointExpiryFlag;
	private String contactNum;
	private String contactNumFlag;
	private String schemaColor;
	private String dialPrefixNo;

	public String getDialPrefixNo() {
		return dialPrefixNo;
	}

	public void setDialPrefixNo(String dialPrefixNo) {
		this.dialPrefixNo = dialPrefixNo;
	}

	public String getFirstLoginFlag() {
		return firstLoginFlag;
	}

	public void setFirstLoginFlag(String firstLoginFlag) {
		this.firstLoginFlag = firstLoginFlag;
	}

	public String getFirstLoginMessage() {
		return firstLoginMessage;
	}

	public void setFirstLoginMessage(String firstLoginMessage) {
		this.firstLoginMessage = firstLoginMessage;
	}

	/**
	 * These fields are declared below their accessors but are ordinary instance state.
	 * writeToParcel skips them, and toString leaves them out.
	 */
	private String firstLoginFlag;
	private String firstLoginMessage;

	public GetMemberPointsResponse() {

	}

	/**
	 * The reads must follow the exact order of the writes in writeToParcel, because a Parcel has
	 * no field names. If the order changes on only one side, for example swapping contactNumber
	 * and customerName, the values land in the wrong fields without any error. Parcel.readString
	 * can return null, so a field written as null reads back as null.
	 */
	protected GetMemberPointsResponse(Parcel in) {
		eCardURL = in.readString();
		prevPointExpiryDate = in.readString();
		contactNumber = in.readString();
		customerName = in.readString();
		memberId = in.readString();
		membershipReviewDate = in.readString();
		message = in.readString();
		pointExpiryDate = in.readString();
		status = in.readString();
		tier = in.readString();
		tierSeqNum = in.readString();
		pointExpiryFlag = in.readString();
		contactNum = in.readString();
		contactNumFlag = in.readString();
		schemaColor = in.readString();
		dialPrefixNo = in.readString();
	}

	/**
	 * The accessor names keep the lower-case e from the field name eCardURL.
	 */
	public String geteCardURL() {
		return eCardURL;
	}

	public void seteCardURL(String eCardURL) {
		this.eCardURL = eCardURL;
	}

	public String getPrevPointExpiryDate() {
		return prevPointExpiryDate;
	}

	public void setPrevPointExpiryDate(String prevPointExpiryDate) {
		this.prevPointExpiryDate = prevPointExpiryDate;
	}

	public List<PointListBean> getPointObjectList() {
		return pointObjectList;
	}

	public void setPointObjectList(List<PointListBean> pointObjectList) {
		this.pointObjectList = pointObjectList;
	}

	public String getPointExpiryFlag() {
		return pointExpiryFlag;
	}

	public void setPointExpiryFlag(String pointExpiryFlag) {
		this.pointExpiryFlag = pointExpiryFlag;
	}

	public String getContactNum() {
		return contactNum;
	}

	public void setContactNum(String contactNum) {
		this.contactNum = contactNum;
	}

	public String getContactNumFlag() {
		return contactNumFlag;
	}

	public void setContactNumFlag(String contactNumFlag) {
		this.contactNumFlag = contactNumFlag;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMembershipReviewDate() {
		return membershipReviewDate;
	}

	public void setMembershipReviewDate(String membershipReviewDate) {
		this.membershipReviewDate = membershipReviewDate;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPointExpiryDate() {
		return pointExpiryDate;
	}

	public void setPointExpiryDate(String pointExpiryDate) {
		this.pointExpiryDate = pointExpiryDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTier() {
		return tier;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}

	public String getTierSeqNum() {
		return tierSeqNum;
	}

	public void setTierSeqNum(String tierSeqNum) {
		this.tierSeqNum = tierSeqNum;
	}

	public List<PointListBean> getPointList() {
		return pointList;
	}

	public void setPointList(List<PointListBean> pointList) {
		this.pointList = pointList;
	}

	public String getSchemaColor() {
		return schemaColor;
	}

	public void setSchemaColor(String schemaColor) {
		this.schemaColor = schemaColor;
	}

	@Override
	public int describeContents() {
		// Zero signals that the parcel carries no file descriptors, which holds because only
		// Strings are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format that the Parcel constructor mirrors. A new field must be
		// appended at the same position on both sides.
		dest.writeString(eCardURL);
		dest.writeString(prevPointExpiryDate);
		dest.writeString(contactNumber);
		dest.writeString(customerName);
		dest.writeString(memberId);
		dest.writeString(membershipReviewDate);
		dest.writeString(message);
		dest.writeString(pointExpiryDate);
		dest.writeString(status);
		dest.writeString(tier);
		dest.writeString(tierSeqNum);
		dest.writeString(pointExpiryFlag);
		dest.writeString(contactNum);
		dest.writeString(contactNumFlag);
		dest.writeString(schemaColor);
		dest.writeString(dialPrefixNo);
	}

	/**
	 * Android requires a public static CREATOR on every Parcelable and uses it to rebuild
	 * instances, delegating here to the protected Parcel constructor.
	 */
	public static final Creator<GetMemberPointsResponse> CREATOR =
			new Creator<GetMemberPointsResponse>() {
				@Override
				public GetMemberPointsResponse createFromParcel(Parcel in) {
					return new GetMemberPointsResponse(in);
				}

				@Override
				public GetMemberPointsResponse[] newArray(int size) {
					// Returns an array of nulls that the caller fills with instances.
					return new GetMemberPointsResponse[size];
				}
			};

	@Override
	public String toString() {
		// String fields appear in single quotes and the lists use their own toString. dialPrefixNo
		// is printed without quotes, and firstLoginFlag and firstLoginMessage are not printed.
		return "{" +
				"eCardURL='" + eCardURL + '\'' +
				", prevPointExpiryDate='" + prevPointExpiryDate + '\'' +
				", pointObjectList=" + pointObjectList +
				", contactNumber='" + contactNumber + '\'' +
				", customerName='" + customerName + '\'' +
				", memberId='" + memberId + '\'' +
				", membershipReviewDate='" + membershipReviewDate + '\'' +
				", message='" + message + '\'' +
				", pointExpiryDate='" + pointExpiryDate + '\'' +
				", status='" + status + '\'' +
				", tier='" + tier + '\'' +
				", tierSeqNum='" + tierSeqNum + '\'' +
				", pointExpiryFlag='" + pointExpiryFlag + '\'' +
				", contactNum='" + contactNum + '\'' +
				", contactNumFlag='" + contactNumFlag + '\'' +
				", schemaColor='" + schemaColor + '\'' +
				", pointList=" + pointList + ", dialPrefixNo=" + dialPrefixNo +
				'}';
	}

	/**
	 * Being static, this bean can be created without any GetMemberPointsResponse instance.
	 */
	public static class PointListBean {
		private String pointBalance;

		private String serviceNumber;

		private String pointDesc;
		private String pointType;

		public String getServiceNumber() {
			return serviceNumber;
		}

		public void setServiceNumber(String serviceNumber) {
			this.serviceNumber = serviceNumber;
		}
		/**
		 * These two fields have package-private access, unlike the private fields above. numbers
		 * starts as an empty ArrayList, so getNumberList is non-null until setNumberList is given
		 * null.
		 */
		String number;
		List<String> numbers = new ArrayList<>();
		public String getPointBalance() {
			return pointBalance;
		}

		public void setPointBalance(String pointBalance) {
			this.pointBalance = pointBalance;
		}

		public String getPointDesc() {
			return pointDesc;
		}

		public void setPointDesc(String pointDesc) {
			this.pointDesc = pointDesc;
		}

		public String getPointType() {
			return pointType;
		}

		public void setPointType(String pointType) {
			this.pointType = pointType;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		/**
		 * Returns the stored list itself, so changes made by the caller show up in this bean.
		 */
		public List<String> getNumberList() {
			return numbers;
		}

		/**
		 * The stored reference is replaced outright, with no copy.
		 */
		public void setNumberList(List<String> numbers) {
			this.numbers = numbers;
		}

		@Override
		public String toString() {
			// Output looks like JSON but values are inserted unescaped, and null prints as "null"
			// inside quotes. The numbers list goes through List.toString, so a list holding a and
			// b renders as "numbers":"[a, b]", which is a string, not a JSON array.
			return "{" +
					"\"pointBalance\":\"" + pointBalance + "\"" +
					", \"pointDesc\":\"" + pointDesc + "\"" +
					", \"pointType\":\"" + pointType + "\"" +
					", \"serviceNumber\":\"" + serviceNumber + "\"" +
					", \"number\":\"" + number + "\"" +
					",\"numbers\":\""+numbers+"\""+
					'}';
		}
	}
}
