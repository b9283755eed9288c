/*
 * Request bean for GetSingleProductInfoReq. The two-argument constructor runs the basic one,
 * Base64-decodes the member ID taken from CommonElements into memberId, and stores the product ID.
 * The one-argument form leaves both fields to the setters.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.utils.StringUtils;
import com.ibm.misc.BASE64Decoder;

import java.io.IOException;

public class GetSingleProductInfoReqBean extends BaseRequest {

	public static final String API_NAME = "GetSingleProductInfoReq";

	private String memberId;
	private String productId;

	public GetSingleProductInfoReqBean(CommonElements ce) {
		super(ce);
		setApiName(API_NAME);
		setModuleName(API_NAME);
	}

	public GetSingleProductInfoReqBean(CommonElements ce, String productId) {
		this(ce);

		// A null or empty encoded ID skips decoding and leaves memberId null.
		if (ce.getMemberId() != null && !StringUtils.isEmpty(ce.getMemberId())) {
			try {
				// decode member ID
				BASE64Decoder decoder = new BASE64Decoder();
				// The decoded bytes become a String in the platform default charset.
				this.memberId = new String(decoder.decodeBuffer(ce.getMemberId()));
			} catch (IOException e) {
				// If decoding fails, memberId stays null but the product ID below is still stored.
				e.printStackTrace();
			}
		}

		this.productId = productId;
	}

	/**
	 * @return the memberID
	 */
	public String getMemberId() {
		return memberId;
	}

	/**
	 * @param memberID the memberID to set
	 */
	public void setMemberId(String memberID) {
		this.memberId = memberID;
	}

	/**
	 * @return the productID
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * @param productID the productID to set
	 */
	public void setProductId(String productID) {
		this.productId = productID;
	}
}
