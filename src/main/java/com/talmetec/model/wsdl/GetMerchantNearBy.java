/*
 * SOAP request model. WsdlNode on the class names the root element, and on each field it names the
 * child element and its position. All values are strings, so the caller formats latitude,
 * longitude and range itself.
 */
package com.talmetec.model.wsdl;

import com.talmetec.net.WsdlNode;

/**
 * Request for the member merchants within range of a position: latitude, longitude, range and
 * lang, in that order.
 */
@WsdlNode(name = "ws:getMerchantNearBy")
public class GetMerchantNearBy {

	/**
	 * The order values fix the child sequence from 1 to 4; a new field needs its own order value
	 * to land in the right place.
	 */
	@WsdlNode(name = "ws:latitude", order = 1)
	private String latitude;

	@WsdlNode(name = "ws:longitude", order = 2)
	private String longitude;

	@WsdlNode(name = "ws:range", order = 3)
	private String range;

	@WsdlNode(name = "ws:lang", order = 4)
	private String lang;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}
}
