/*
 * Uploads a portrait image through a CinPortrait and manages the locally cached thumbnail and HD
 * copies for one portrait id. The constructor registers the instance as the CinPortrait's event
 * sink, so upload outcomes arrive through the onUpload callbacks, which forward them to the
 * optional UpLoadPortraitListener. Every file path comes from getFilePath, which picks the
 * directory by whether the id is the signed-in account, another id passing the contact manager's
 * isMyManager check, or neither. The existence checks, bitmap loaders and deleteThumbAndHD all
 * build on that path, and a failed upload deletes both cached files for the id.
 */
package com.icbc.oisc.datastruct;

import android.graphics.Bitmap;

import com.dalnetix.cinclient.service.CinPortrait;
import com.dalnetix.cinclient.service.event.Event4PortraitUpload;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.imlite.data.UserEnvCreator;
import com.icbc.oisc.utils.BitmapUtils;
import com.icbc.oisc.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class Portrait implements Event4PortraitUpload {
	/**
	 * Used as the prefix of the cached file names and, when positive, as the original id sent with
	 * an upload.
	 */
	public long mPortraitId = 0;

	/**
	 * upLoading fires after an upload has been started; upLoadComplete carries the outcome, either
	 * from a start that threw or from the CinPortrait callbacks.
	 */
	public static interface UpLoadPortraitListener {
		public void upLoading();

		public void upLoadComplete(boolean isUpLoadOK, CinPortrait Portrait);
	}

	protected UpLoadPortraitListener mUpLoadListener;
	protected CinPortrait mCinPortrait = new CinPortrait();

	public Portrait(long portraitId) {
		// Must run before any upload so that the onUpload callbacks reach this instance.
		mCinPortrait.setSendEvent(this);
		mPortraitId = portraitId;
	}

	public void setUpLoadListener(UpLoadPortraitListener listener) {
		mUpLoadListener = listener;
	}

	public void uploadThumbPortrait(byte[] thumbImage) {
		// A null image returns silently, and neither listener method is called.
		if (null == thumbImage) {
			return;
		}
		// Ids of zero or below leave the original id unset.
		if (mPortraitId > 0)
			mCinPortrait.setOriginalId(mPortraitId);

		try {
			mCinPortrait.uploadPortrait(thumbImage);
		} catch (Exception e) {
			e.printStackTrace();
			if (mUpLoadListener != null) {
				mUpLoadListener.upLoadComplete(false, mCinPortrait);
			}
			return;
		}
		// upLoading is reported only when uploadPortrait did not throw; otherwise the failure is
		// reported above.
		if (mUpLoadListener != null) {
			mUpLoadListener.upLoading();
		}
	}

	public boolean thumbFileIsExisit() {
		File thumbFile = new File(getFilePath(true));
		return thumbFile.exists();
	}

	public String thumbFilePath() {
		return getFilePath(true);
	}

	public boolean hdFileIsExist() {
		File hdFilePic = new File(getFilePath(false));
		return hdFilePic.exists();
	}

	public String getHDFilePath() {
		return getFilePath(false);
	}

	public String getFilePath(boolean thumbFlag) {
		String dir;
		// Ids passing the isMyManager check use the user-card directory only when they equal the
		// signed-in account id, and otherwise use the employee directory; ids failing the check
		// use the user-card directory.
		if (IMApp.getInstance().getContactManager().isMyManager(mPortraitId)) {
			if (IMApp.getInstance().getSystemSetting().mAccountID == mPortraitId)
				dir = UserEnvCreator.ABS_USER_CARD_Portrait;
			else
				dir = UserEnvCreator.ABS_USER_CARD_Portrait_Employee;
		} else
			dir = UserEnvCreator.ABS_USER_CARD_Portrait;
		// The file name is appended only when the directory is ready; otherwise the bare directory
		// path is returned. Example: id 42 with thumbFlag true gives dir + "42_thumb.ic".
		boolean result = FileUtils.prepareDir(dir);
		if (result) {
			if (thumbFlag) {
				dir += mPortraitId + "_thumb.ic";
			} else {
				dir += mPortraitId + "_hd.ic";
			}
		}
		return dir;
	}

	public Bitmap getThumbPortrait() {
		Bitmap bitmap = null;
		if (thumbFileIsExisit()) {
			byte[] bitmapImage = getImage(true);
			bitmap = BitmapUtils.loadBitmap(bitmapImage);
		}
		return bitmap;
	}

	public Bitmap getHDPortrait() {
		Bitmap bitmap = null;
		if (hdFileIsExist()) {
			byte[] bitmapImage = getImage(false);
			bitmap = BitmapUtils.loadBitmap(bitmapImage);
		}
		return bitmap;
	}

	private byte[] getImage(boolean thumbFlag) {
		byte[] portraitImage = null;
		File portraitPath = new File(getFilePath(thumbFlag));
		// The buffer is sized from the file length; if opening or reading throws, the exception is
		// printed and the array is returned as filled so far.
		portraitImage = new byte[(int) portraitPath.length()];
		BufferedInputStream bufferedInputStream = null;
		try {
			bufferedInputStream = new BufferedInputStream(new FileInputStream(
					portraitPath));
			bufferedInputStream.read(portraitImage);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != bufferedInputStream) {
				try {
					bufferedInputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return portraitImage;
	}

	public void deleteThumbAndHD() {
		File file = new File(getFilePath(false));
		if (file.exists()) {
			file.delete();
		}
		File filethumb = new File(getFilePath(true));
		if (filethumb.exists()) {
			filethumb.delete();
		}
	}

	/**
	 * Intermediate stage events are ignored, so only the final outcome reaches the listener.
	 */
	@Override
	public void onSendIndexOK(CinPortrait Portrait) {
	}

	@Override
	public void onSendIndexFailed(CinPortrait Portrait) {
	}

	@Override
	public void onSendThumbOK(CinPortrait Portrait) {
	}

	@Override
	public void onSendThumbFailed(CinPortrait Portrait) {
	}

	@Override
	public void onSendPackageOK(CinPortrait Portrait, int seq) {
	}

	@Override
	public void onSendPackageFailed(CinPortrait Portrait, int seq) {
	}

	@Override
	public void onUploadPortraitOK(CinPortrait Portrait) {
		// Clears the image held by the CinPortrait, then reports success with the portrait from
		// the event.
		mCinPortrait.clearImage();
		if (mUpLoadListener != null) {
			mUpLoadListener.upLoadComplete(true, Portrait);
		}
	}

	@Override
	public void onUploadPortraitFailed(CinPortrait Portrait) {
		// Deletes the HD and thumbnail files for this id, where present, before reporting failure.
		deleteThumbAndHD();
		if (mUpLoadListener != null) {
			mUpLoadListener.upLoadComplete(false, Portrait);
		}
	}

}
