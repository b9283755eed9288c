/*
 * Fetches a theme's thumbnail (event 113) or its package (event 114) through method 1 requests
 * addressed to the client itself. The theme id goes in header 18 and, for packages, the version in
 * header 22. Callbacks switch on the request's event byte and pass the response body bytes to the
 * abstract thumb or package hooks. The themeId field is shared state: the one-argument
 * getThemePackage sends whatever it holds, 0 by default.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public abstract class CinTheme implements CinTransactionEvent
{
	protected static CinClient _client;	
	public static void initialize(CinClient client)
	{
		_client = client;
	}

	long themeId = 0;
	private String resolution;
	public String getResolution()
	{
		return resolution;
	}
	
	public void setResolution(String resolution)
	{
		this.resolution = resolution;
	}
	
	public long getThemeId()
	{
		return themeId;
	}

	public void setThemeId(long themeId)
	{
		this.themeId = themeId;
	}

	public void getThemeThumb(long themeId)
	{
		// Stored so a later getThemePackage(verNum) targets the same theme.
		this.themeId = themeId;
		CinRequest request = new CinRequest((byte)1);
		request.addHeader(_client.getToSelfHeader());
		request.addHeader(new CinHeader((byte)13,(byte)113));
		request.addHeader(new CinHeader((byte)18,this.themeId));
		
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
	}
	
	public void getThemePackage(long themeId,long verNum)
	{
		this.themeId = themeId;
		// Delegates after storing the id, so both package overloads build the same request.
		getThemePackage(verNum);
	}
	
	public void getThemePackage(long verNum)
	{
		CinRequest request = new CinRequest((byte)1);
		request.addHeader(_client.getToSelfHeader());
		request.addHeader(new CinHeader((byte)13,(byte)114));
		request.addHeader(new CinHeader((byte)18,this.themeId));
		request.addHeader(new CinHeader((byte)22,verNum));
				
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
	}
	
	public abstract void getPackageOK(long verNum,byte[] zipPkg);
	public abstract void getPackageFailed(long verNum);
	public abstract void getThumbOK(byte[] thumb);
	public abstract void getThumbFailed();
	
	@Override
	public void onResponseReceived(CinTransaction transaction)
	{
		if(transaction.response().isResponseCode((byte)-128))
		{
			byte op = transaction.request().Event.getValue()[0];
			switch (op) {
			case 113:
				byte[] thumb = transaction.response().getBody().getValue();
				getThumbOK(thumb);
				break;
			case 114:
				byte[] pkg = transaction.response().getBody().getValue();
				long themeVersion = 0;
				// The version is read back from the request, so getPackageOK reports the version
				// that was asked for, or 0 if the header is missing.
				if(transaction.request().containsHeader((byte)22)){
					themeVersion = transaction.request().getHeader((byte)22).getInt64();
				}
				getPackageOK(themeVersion , pkg);
				break;
			default:
				break;
			}
		}else{
			onSendFailed(transaction);
		}
	}
	
	@Override
	public void onSendFailed(CinTransaction transaction)
	{
		// Other event bytes fall to default and call no hook.
		byte op = transaction.request().Event.getValue()[0];
		switch (op) {
		case 113:
			getThumbFailed();
			break;
		case 114:
			long themeVersion = 0;
			if(transaction.request().containsHeader((byte)22)){
				themeVersion = transaction.request().getHeader((byte)22).getInt64();
			}
			getPackageFailed(themeVersion);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onTimeout(CinTransaction transaction)
	{
		onSendFailed(transaction);
	}

}
