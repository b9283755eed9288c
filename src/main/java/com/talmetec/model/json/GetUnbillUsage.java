/*
 * Request bean for getUnbillUsage. Its constructor sets the same name as the method, API and
 * module name, and it carries the service number the caller supplies.
 */
package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetUnbillUsage extends BaseRequest {

	private String methodName;
	private String servNumber;

	public GetUnbillUsage(CommonElements ce) {
		super(ce);

		setMethodName("getUnbillUsage");
		setApiName("getUnbillUsage");
		setModuleName("getUnbillUsage");
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getServNumber() {
		return servNumber;
	}

	public void setServNumber(String servNumber) {
		this.servNumber = servNumber;
	}
}
