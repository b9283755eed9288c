/*
 * Request model for ws:getNewTermAndCondition that pairs a module label with an info type code.
 * After the constructor copies shared values, one of the set…Module helpers sets both together.
 * setInfotype alone changes only the code.
 */
package com.talmetec.model.wsdl;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.WsdlNode;

@WsdlNode(name = "ws:getNewTermAndCondition")
public class GetNewTermAndCondition extends CommonElements {
	
	/**
	 * Module labels that the helpers below pass to setModuleName.
	 */
	public static final String POST_PAID_MODULE = "Postpaid Mobile Service";
	public static final String DATA_AUTO_SUSPENSION = "Data Auto-Suspension";
	public static final String DATA_NOTIFY_MODULE = "Usage Threshold Alert Description"; 
	public static final String PRE_PAID_MODULE = "Prepaid Mobile Service";
	public static final String FIBER_BOARDBAND_MODULE = "Fiber Boardband Terms and Conditions";
	/**
	 * Info type codes sent as ws:Infotype. For example, setPostPaidModule sends "7" and
	 * setDataLockModule sends "3".
	 */
	public static final String TYPE_ID_PTU_TC = "3";
	public static final String TYPE_ID_APP_TC = "1";
	public static final String TYPE_ID_FBB_TC = "2";
	public static final String TYPE_ID_BILL_PROMO = "9";
	public static final String TYPE_ID_DATA_ALERT_TC = "4";
	public static final String TYPE_ID_PREPD_SERV_TC = "8";
	public static final String TYPE_ID_POSTPD_SERV_TC = "7";

	/**
	 * lang has order 0, and infotype has order 8.
	 */
	@WsdlNode(name = "ws:lang", order = 0)
	private String lang;

	@WsdlNode(name = "ws:Infotype", order = 8)
	private String infotype;

	/**
	 * No module helper here sets these four codes; setInfotype accepts them directly.
	 */
	public static final String TYPE_ID_PRIVACY_POLICY = "13";
	public static final String TYPE_ID_PRIVACY_LINK = "14";
	public static final String TYPE_ID_COOKIES_POLICY = "15";
	public static final String TYPE_ID_COOKIES_RDP = "16";


	/**
	 * Sets no module label of its own, and infotype stays null until a helper or setInfotype runs.
	 */
	public GetNewTermAndCondition(CommonElements ce){
		copyCommonValues(ce);
	}
	
	public void setPostPaidModule(){
		setModuleName(POST_PAID_MODULE);
		infotype = TYPE_ID_POSTPD_SERV_TC;
	}

	public void setDataLockModule(){
		setModuleName(DATA_AUTO_SUSPENSION);
		infotype = TYPE_ID_PTU_TC;
	}

	/**
	 * Goes through setInfotype; the result is the same as the direct assignment in the other
	 * helpers.
	 */
	public void setDataNotifyModule(){ 
		setModuleName(DATA_NOTIFY_MODULE);
		setInfotype(TYPE_ID_DATA_ALERT_TC);
	}
	
	public void setPrePaidModule(){
		setModuleName(PRE_PAID_MODULE);
		infotype = TYPE_ID_PREPD_SERV_TC;
	}
	
	public void setFiberBoardbandModule(){
		setModuleName(FIBER_BOARDBAND_MODULE);
		infotype = TYPE_ID_FBB_TC;
	}

	/**
	 * Uses the fiber label with info type "9", so it differs from setFiberBoardbandModule only in
	 * the code sent.
	 */
	public void setBillInfoModule(){
		setModuleName(FIBER_BOARDBAND_MODULE);
		infotype = TYPE_ID_BILL_PROMO;
	}

	public void setInfotype(String infotype) {
		this.infotype = infotype;
	}

	public String getInfotype() {
		return infotype;
	}
}
