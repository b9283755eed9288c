/*
 * Request model for ws:getPreRegHistForRoamData that copies shared CommonElements values and sets
 * its module label. It declares lang and osTypeId at orders 8 and 9 but exposes no accessors for
 * them.
 */
package com.talmetec.model.wsdl;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getPreRegHistForRoamData")
public class GetPreRegHistForRoamData extends CommonElements {

	@WsdlNode(name = "ws:lang", order = 8)
	private String lang;
	@WsdlNode(name = "ws:osTypeId", order = 9)
	private String osTypeId;

	public GetPreRegHistForRoamData(CommonElements ce){
		copyCommonValues(ce);
		setModuleName("Get Roam Data Pre-registration History");
	}
}
