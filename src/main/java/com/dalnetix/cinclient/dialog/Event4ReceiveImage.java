/*
 * Callbacks for receiving an image in three forms: numbered data packages, default packages and a
 * thumbnail. Each form reports data or failure with an int error code; both package forms also
 * have a not-exist callback, and cancelling a default-image receive is reported separately.
 */
package com.dalnetix.cinclient.dialog;

public abstract interface Event4ReceiveImage
{
	
	/**
	 * The three error-code groups reuse the values 1 to 3, so a code must be read against the
	 * callback it arrives in; for example 2 means SDK error for packages but not-exist for
	 * thumbnails.
	 */
	public static final int ERROR_PACKAGER_RECEIVED_TIMEOUT=1;
	public static final int ERROR_PACKAGER_RECEIVED_SDKERROR=2;
	public static final int ERROR_PACKAGER_RECEIVED_FAILED=3;
	public static final int ERROR_THUMB_RECEIVED_TIMEOUT=1;
	public static final int ERROR_THUMB_RECEIVED_NOTEXIST=2;
	public static final int ERROR_THUMB_RECEIVED_FAILED=3;
	public static final int ERROR_DEFAULT_PACKAGER_RECEIVED_TIMEOUT=1;
	public static final int ERROR_DEFAULT_PACKAGER_RECEIVED_SDKERROR=2;
	public static final int ERROR_DEFAULT_PACKAGER_RECEIVED_FAILED=3;
	
	public abstract void onPackageReceived(ClientImage orignal,int pkgIndex,byte[] data);
	public abstract void onPackageReceiveFailed(ClientImage orignal,int pkgIndex,int errCode);
	public abstract void onPackagerReceiveNotExist();
	
	public abstract void onDefaultPackageReceived(ClientImage original,int pkgIndex, byte[] data);
	public abstract void onDefaultPackageReceiveFailed(ClientImage original,int pkgIndex,int errCode);
	public void onDefaultPackagerReceiveNotExist();
	
	public abstract void onThumbReceived(ClientImage original,byte[] data);
	public abstract void onThumbReceiveFaild(ClientImage original,int errCode);
	
	public void hasCancelReceiveForDefaultImage(ClientImage original);
}
