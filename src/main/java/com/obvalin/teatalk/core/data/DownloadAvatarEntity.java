/*
 * Downloads one avatar, identified by its index, into the avatar file path for that user.
 * Completion or failure is reported to the main process through CoreService, with the user id and
 * index in a Bundle.
 */
package com.obvalin.teatalk.core.data;

import android.os.Bundle;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadAvatarEntity extends DownloadBaseEntity {

	private Bundle extras;
	
	public DownloadAvatarEntity(long userId,String index) {
		mFileId = index;
		// The expected byte count comes from the settings avatar index map under this index; the
		// base receiveData finishes when exactly this many bytes have arrived.
		mFileSize = CoreContext.getInstance().getSettingManager().getAvatarIndex().get(index);
		int id = mFileSize;
		mFilePath = DirectoryBuilder.getAvatarFullFileName(userId,index,false);
		extras = new Bundle();
		extras.putLong("user_id",userId);
		extras.putString("index",index);
	}
	
	@Override
	public void onConfirmResult(boolean ok,String token) {
		super.onConfirmResult(ok, token);
		if (!ok){
			// Only failure is reported here, with code 1048580; a copy of extras is sent so the
			// stored Bundle is not handed out.
			CoreService.sendToMain("TYPE_DOWNLOAD_AVATAR_HD", 1048580, (Bundle)extras.clone());
		}
	}
	
	@Override
	public void onFileDownloadOk() {
		super.onFileDownloadOk();
		// Completion sends code 1048579 after super has closed the stream and removed the entry.
		CoreService.sendToMain("TYPE_DOWNLOAD_AVATAR_HD", 1048579, (Bundle)extras.clone());
	}
	
	@Override
	public void onServerNotExist(String index){
		// A file missing on the server only removes the entry; unlike a failed confirm, no message
		// is sent.
		CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().removeDownload(index);
	}
}
