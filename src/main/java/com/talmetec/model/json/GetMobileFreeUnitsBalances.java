/*
 * Request bean for getMobileFreeUnitsBalances that carries a service number and a second-SIM
 * membership value. Unlike its siblings, the constructor sets only the API name and leaves the
 * module name as BaseRequest has it.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetMobileFreeUnitsBalances extends BaseRequest {

	private String servNumber;
	private String secondSimMembership;

	public GetMobileFreeUnitsBalances(CommonElements ce) {
		super(ce);
		setApiName("getMobileFreeUnitsBalances");
	}

	public String getServNumber() {
		return servNumber;
	}

	public void setServNumber(String servNumber) {
		this.servNumber = servNumber;
	}

	public String getSecondSimMembership() {
		return secondSimMembership;
	}

	public void setSecondSimMembership(String secondSimMembership) {
		this.secondSimMembership = secondSimMembership;
	}
}
