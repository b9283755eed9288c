/*
 * Plain public-field model holding a message, a status and a list of options, each with an id and
 * two price strings.
 */
package com.talmetec.model.json.response;

import java.util.List;

public class ReloadOptionResponse {

	public String message;
	public String status;
	public List<ReloadOptionBean> reloadOption;

	public static class ReloadOptionBean {

		public String amtId;
		public String deductPrice;
		public String displayPrice;
	}

}
