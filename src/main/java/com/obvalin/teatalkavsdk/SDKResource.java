/*
 * Returns fixed Chinese UI strings from one lazily created shared instance.
 */
package com.obvalin.teatalkavsdk;

public class SDKResource {
	
	static SDKResource instance = null;
	
	public static SDKResource getResource() {
		if ( instance == null ) {
			instance = new SDKResource();
		}
		
		return instance;
	}
	

	public String getUnsupportTypeMessage() {
		return "当前版本无法识别该消息，请下载新版本";
	}
	
	public String getCard() {
		return "名片";
	}
}
