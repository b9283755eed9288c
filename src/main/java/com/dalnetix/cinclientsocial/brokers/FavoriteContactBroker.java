/*
 * Builds the requests that upload and download a list of favourite-contact bodies. Both use
 * command 26 and are told apart by event code, and each reply becomes a call on the registered
 * FavoriteContactListener. The static builders only return requests, so sending them is up to the
 * caller.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.ArrayList;

public class FavoriteContactBroker extends BaseBroker {

	public final static byte EVENT_UPLOAD = 3;
	public final static byte EVENT_DOWNLOAD = 4;
	
	public static CinRequest upload(ArrayList<CinBody> bodys) {
		CinRequest rsqst = getRequest((byte) 26, EVENT_UPLOAD);
		rsqst.addBodys(bodys);
		return rsqst;
	}
	
	public static CinRequest download() {
		return getRequest((byte) 26, EVENT_DOWNLOAD);
	}
	
	@Override
	public void onRespNotOk(byte type, CinTransaction t) {
		switch (getEvent(t))
		{
		case EVENT_UPLOAD:
			((FavoriteContactListener)_listener).onUploadResult(false, 0);
			break;
		case EVENT_DOWNLOAD:
			((FavoriteContactListener)_listener).onDownloadResult(false, null);
			break;
		}
	}

	@Override
	public void onResponseOk(CinTransaction t, CinResponse rsps) {
		switch (getEvent(t))
		{
		case EVENT_UPLOAD:
			// On success the upload count comes from response header 21. On failure the listener
			// gets false with a count of 0, or false with null contacts for a download.
			long count = getLong(rsps, (byte) 21);
			((FavoriteContactListener)_listener).onUploadResult(true, count);
			break;
		case EVENT_DOWNLOAD:
			ArrayList<CinBody> bodys = rsps.getBodys();
			((FavoriteContactListener)_listener).onDownloadResult(true, bodys);
			break;
		}		
	}

	public interface FavoriteContactListener extends BaseBrokerListener {
		public void onUploadResult(boolean ok, long count);
		public void onDownloadResult(boolean ok, ArrayList<CinBody> contacts);
	}
}
