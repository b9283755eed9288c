/*
 * Callbacks tracking an image send by stage: index, thumbnail and data packages each report OK or
 * failure, and the overall result comes through sendImageOK or sendImageFailed with an int error.
 * Picture verification, quota, blacklisted recipients and an existing GIF have their own methods.
 */
package com.dalnetix.cinclient.dialog;

public abstract interface Event4SendImage
{
	
	public abstract void sendImageOK(ClientImage original,long timeStamp);

	public abstract void sendImageFailed(ClientImage clientImage, int iError);
	
	public abstract void onSendIndexOK(ClientImage original,long timeStamp);
	public abstract void onSendIndexFailed(ClientImage original);
	
	public abstract void onSendThumbOK(ClientImage original);
	public abstract void onSendThumbFailed(ClientImage original);
	
	public abstract void onSendPackageOK(ClientImage original,int totalIndex);
	public abstract void onSendPackageFailed(ClientImage original,int totalIndex);
	
	public abstract void onSendImageFailedNeedPicVerify(ClientImage original);
	public abstract void onSendImageFailedOverQuota(ClientImage original);
	
	public abstract void onGIFEXIST(long lMessageTime);
	public abstract void onSendMessageToBlackFriend(ClientImage original,long toId);
}
