/*
 * Holds one bill summary as plain fields, with a few getters that derive display text instead of
 * returning a field. Dates are kept as long values that getCycleDateStr and getPaymentDueDateStr
 * format as day/month/year through TimeUtils, and getAcctNo builds the account text from
 * accountNumber and cd. BillInfoBean repeats most of these fields for a single service number and
 * has its own numeric total. BillType holds amount and description pairs kept in the List field.
 * No setter validates or copies its argument, so a list passed in stays the caller's object.
 */
package com.talmetec.common.model.bill;

import com.talmetec.common.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class MobileBillSummaryContent implements Serializable {

	private boolean check;
	private String billType;
	private boolean isCorpUser;
	private double previousBillAmount;
	private long cycleDate;
	private String acctNo;
	private String acctType;
	private String message;
	private long paymentDueDate;
	private String prevAmount;
	private String qrCode;
	private String status;
	/**
	 * The field is named List, like the type; Java keeps variable and type names apart, so the
	 * List<...> declarations in this class still resolve to java.util.List.
	 */
	private List<BillType> List;
	private String billCycle;
	private List<String> serviceNumberList;
	private int accountNumber;
	private String isAutoPay;
	private String isAutoPayMsg;
	/**
	 * A cd of -1 makes getAcctNo print accountNumber alone; any other value, including the default
	 * 0, is appended after a dash.
	 */
	private int cd;
	private int pendingCount;
	private int overdueCount;
	/***
	 * 账单查询时
	 * 多账单--返回
	 * 账单总金额
	 * */
	private String totalAmountDue;
	private String uuid;
	private List<BillImageItem> billInfoVoList;


	public int getPendingCount() {
		return pendingCount;
	}

	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}

	public int getOverdueCount() {
		return overdueCount;
	}

	public void setOverdueCount(int overdueCount) {
		this.overdueCount = overdueCount;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}



	public List<BillImageItem> getBillInfoVoList() {
		return billInfoVoList;
	}

	public void setBillInfoVoList(List<BillImageItem> billInfoVoList) {
		this.billInfoVoList = billInfoVoList;
	}

	private List<BillInfoBean> billInfo;

	/**
	 * String.valueOf on this String field returns it unchanged, or the four-letter text null when
	 * the field is null, so callers never get a null reference.
	 */
	public String getTotalAmountDueStr() {
		return String.valueOf( totalAmountDue);
	}

	public String getTotalAmountDue() {
		return totalAmountDue;
	}

	public void setTotalAmountDue(String totalAmountDue) {
		this.totalAmountDue = totalAmountDue;
	}


	/**
	 * Non-static inner class: each instance keeps a reference to an enclosing
	 * MobileBillSummaryContent, so outside this class it is built as outer.new BillInfoBean(), and
	 * Java serialization writes that outer object along with it.
	 */
	public class BillInfoBean implements Serializable {
		private int accountNumber;
		private String isAutoPay;
		private String isAutoPayMsg;
		private int cd;
		private String acctNo;
		private String serviceNo;
		private String billType;

		public String getBillType() {
			return billType;
		}

		public void setBillType(String billType) {
			this.billType = billType;
		}

		/***
		 * 账单查询时
		 * 多账单--返回
		 * 其中服务号下的账单总金额
		 * */
		private double totalAmountDue;

		public double getTotalAmountDue() {
			return totalAmountDue;
		}

		public void setTotalAmountDue(double totalAmountDue) {
			this.totalAmountDue = totalAmountDue;
		}

		private String uuid;

		public boolean isCheck() {
			return check;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}

		private boolean check;



		public String getUuid() {
			return uuid;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}


		public int getAccountNumber() {
			return accountNumber;
		}

		public void setAccountNumber(int accountNumber) {
			this.accountNumber = accountNumber;
		}

		public int getCd() {
			return cd;
		}

		public void setCd(int cd) {
			this.cd = cd;
		}

		private boolean isCorpUser;

		public boolean isCorpUser() {
			return isCorpUser;
		}

		public void setCorpUser(boolean corpUser) {
			isCorpUser = corpUser;
		}

		/** 服务号 **/
		private List<String> serviceNumberList;
		private double previousBillAmount;
		private long cycleDate;
		private String acctType;
		private String message;
		private long paymentDueDate;
		private String prevAmount;
		private String billCycle;
		private String qrCode;
		private String status;

		public double getPreviousBillAmount() {
			return previousBillAmount;
		}

		public void setPreviousBillAmount(double previousBillAmount) {
			this.previousBillAmount = previousBillAmount;
		}

		public String getAcctNo() {
			// Builds the text from this bean's accountNumber and cd rather than from its acctNo
			// field: accountNumber 123456 with cd 7 gives "123456-7", cd -1 gives "123456", and an
			// unset cd of 0 gives "123456-0".
			return cd == -1 ? accountNumber + "" : accountNumber + "" + "-" + cd;
		}

		public void setAcctNo(String acctNo) {
			this.acctNo = acctNo;
		}

		public String getAcctType() {
			return acctType;
		}

		public void setAcctType(String acctType) {
			this.acctType = acctType;
		}

		public long getCycleDate() {
			return cycleDate;
		}

		public void setCycleDate(long cycleDate) {
			this.cycleDate = cycleDate;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public long getPaymentDueDate() {
			return paymentDueDate;
		}

		public void setPaymentDueDate(long paymentDueDate) {
			this.paymentDueDate = paymentDueDate;
		}

		public String getPrevAmount() {
			return prevAmount;
		}

		public void setPrevAmount(String prevAmount) {
			this.prevAmount = prevAmount;
		}

		public String getBillCycle() {
			return billCycle;
		}

		public void setBillCycle(String billCycle) {
			this.billCycle = billCycle;
		}

		public String getQrCode() {
			return qrCode;
		}

		public void setQrCode(String qrCode) {
			this.qrCode = qrCode;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getServiceNo() {
			return serviceNo;
		}

		public void setServiceNo(String serviceNo) {
			this.serviceNo = serviceNo;
		}

		public String getIsAutoPay() {
			return isAutoPay;
		}

		public void setIsAutoPay(String isAutoPay) {
			this.isAutoPay = isAutoPay;
		}

		public String getIsAutoPayMsg() {
			return isAutoPayMsg;
		}

		public void setIsAutoPayMsg(String isAutoPayMsg) {
			this.isAutoPayMsg = isAutoPayMsg;
		}

		public List<String> getServiceNumberList() {
			return serviceNumberList;
		}

		/**
		 * Joins serviceNumberList with commas: ["A","B"] builds "A,B," and the last character is
		 * cut to give "A,B". A null or empty list returns "", and a null element appears as the
		 * text null.
		 */
		public String getServiceNumberListStr() {
			String serviceNumber = "";
			if (serviceNumberList == null) {
				return serviceNumber;
			}
			for (String item : serviceNumberList) {
				serviceNumber += item + ",";
			}
			// Guards the cut: with an empty list the string is still "", and substring(0, -1)
			// would throw StringIndexOutOfBoundsException.
			if (serviceNumber.isEmpty()) {
				return serviceNumber;
			}
			// drop the trailing comma
			serviceNumber = serviceNumber.substring(0, serviceNumber.length() - 1);

			return serviceNumber;
		}

		public void setServiceNumberList(List<String> serviceNumberList) {
			this.serviceNumberList = serviceNumberList;
		}
	}

	public String getBillCycle() {
		return billCycle;
	}

	public void setBillCycle(String billCycle) {
		this.billCycle = billCycle;
	}

	public String getIsAutoPay() {
		return isAutoPay;
	}

	public void setIsAutoPay(String isAutoPay) {
		this.isAutoPay = isAutoPay;
	}

	public String getIsAutoPayMsg() {
		return isAutoPayMsg;
	}

	public void setIsAutoPayMsg(String isAutoPayMsg) {
		this.isAutoPayMsg = isAutoPayMsg;
	}

	/**
	 * Static nested, unlike BillInfoBean, so it can be created and deserialized without an outer
	 * instance.
	 */
	public static class BillType implements Serializable {
		private String amount;
		private String description;

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		@Override
		public String toString() {
			// Both values are printed in quotes exactly as stored, with null shown as null.
			return "BillType{" + "amount='" + amount + '\'' + ", description='" + description + '\'' + '}';
		}
	}


	public MobileBillSummaryContent() {
	}



	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isCorpUser() {
		return isCorpUser;
	}

	public void setCorpUser(boolean corpUser) {
		isCorpUser = corpUser;
	}

	public int getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(int accountNumber) {
		this.accountNumber = accountNumber;
	}

	public int getCd() {
		return cd;
	}

	public void setCd(int cd) {
		this.cd = cd;
	}

	public List<String> getServiceNumberList() {
		return serviceNumberList;
	}

	public void setServiceNumberList(List<String> serviceNumberList) {
		this.serviceNumberList = serviceNumberList;
	}

	public long getCycleDate() {
		return cycleDate;
	}

	/**
	 * Passes the stored long and the pattern dd/MM/yyyy to TimeUtils.millis2String; a cycleDate
	 * that was never set stays 0 and is still handed to the formatter.
	 */
	public String getCycleDateStr() {
		return TimeUtils.millis2String(cycleDate, "dd/MM/yyyy");
	}

	public void setCycleDate(long cycleDate) {
		this.cycleDate = cycleDate;
	}

	public double getPreviousBillAmount() {
		return previousBillAmount;
	}

	public String getPreviousBillAmountStr() {
		// Plain Double text, so 12.5 gives "12.5" and 100 gives "100.0", with no rounding or fixed
		// number of decimals.
		return String.valueOf(previousBillAmount);
	}

	public void setPreviousBillAmount(double previousBillAmount) {
		this.previousBillAmount = previousBillAmount;
	}

	public String getAcctNo() {

		// Same rule as BillInfoBean.getAcctNo, applied to the outer fields: accountNumber 88 with
		// cd 3 gives "88-3", and cd -1 gives "88".
		return cd == -1 ? accountNumber + "" : accountNumber + "" + "-" + cd;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}

	public String getAcctType() {
		return acctType;
	}

	public void setAcctType(String acctType) {
		this.acctType = acctType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPaymentDueDateStr() {
		// Uses the same pattern as getCycleDateStr, applied to paymentDueDate.
		String date = TimeUtils.millis2String(paymentDueDate, "dd/MM/yyyy");

		return date;
	}

	public long getPaymentDueDate() {

		return paymentDueDate;
	}

	public void setPaymentDueDate(long paymentDueDate) {
		this.paymentDueDate = paymentDueDate;
	}

	public String getPrevAmount() {

		return prevAmount;
	}

	public void setPrevAmount(String prevAmount) {

		this.prevAmount = prevAmount;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<BillType> getList() {
		return List;
	}

	public void setList(List<BillType> list) {
		List = list;
	}

	@Override
	public String toString() {
		// Prints the raw acctNo field rather than the getAcctNo text, and covers only the bill
		// fields; account number, flags, counts, uuid and the billInfo and billInfoVoList lists
		// are left out.
		return "MobileBillSummaryResponse{" + "previousBillAmount='" + previousBillAmount + '\'' + ", acctNo='" + acctNo + '\'' + ", acctType='" + acctType + '\'' + ", cycleDate='" + cycleDate + '\'' + ", message='" + message + '\'' + ", paymentDueDate='" + paymentDueDate + '\'' + ", prevAmount='" + prevAmount + '\'' + ", qrCode='" + qrCode + '\'' + ", status='" + status + '\'' + ", List=" + List + ", billCycle=" + billCycle +  '}';
	}
}
