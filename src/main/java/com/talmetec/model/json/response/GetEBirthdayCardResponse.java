/*
 * Adds one e-card URL string, through a getter and setter, to whatever BaseResponse carries.
 */
package com.talmetec.model.json.response;

public class GetEBirthdayCardResponse extends BaseResponse{

	private String eCardURL;

	public String geteCardURL() {
		return eCardURL;
	}

	public void seteCardURL(String eCardURL) {
		this.eCardURL = eCardURL;
	}

}
