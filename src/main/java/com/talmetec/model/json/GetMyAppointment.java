/*
 * Request bean for getMyAppointment whose only field is the member ID, which the caller sets after
 * construction.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetMyAppointment extends BaseRequest{
	private String memberId;
	public GetMyAppointment(CommonElements ce){
		super(ce);
		setApiName("getMyAppointment");
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

}
