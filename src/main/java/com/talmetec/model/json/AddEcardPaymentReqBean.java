/*
 * Request bean for the AddEcardPaymentReq call. The constructor passes the shared CommonElements
 * to BaseRequest, uses one constant as both the API and module name, and stamps a request ID. The
 * caller then sets the service number and transaction status.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class AddEcardPaymentReqBean extends BaseRequest {

	public static final String API_NAME = "AddEcardPaymentReq";

	private String requestId;
	private String serviceNum;

	private String txnStatus;

	public AddEcardPaymentReqBean(CommonElements ce) {
		super(ce);
		setApiName(API_NAME);
		setModuleName(API_NAME);
		// The ID is the clock in milliseconds as text, so two beans built in the same millisecond
		// get the same ID; setRequestId can replace it.
		setRequestId(String.valueOf(System.currentTimeMillis()));
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * @return the serviceNum
	 */
	public String getServiceNum() {
		return serviceNum;
	}

	/**
	 * @param serviceNum the serviceNum to set
	 */
	public void setServiceNum(String serviceNum) {
		this.serviceNum = serviceNum;
	}

	/**
	 * @return the txnStatus
	 */
	public String getTxnStatus() {
		return txnStatus;
	}

	/**
	 * @param txnStatus the txnStatus to set
	 */
	public void setTxnStatus(String txnStatus) {
		this.txnStatus = txnStatus;
	}
}
