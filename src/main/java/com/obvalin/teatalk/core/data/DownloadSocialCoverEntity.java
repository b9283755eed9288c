/*
 * Records a downloaded social cover for one user and tells the main process. The path is fixed at
 * construction from DIR_SOCIAL_COVER, so updateRootName must have run by then.
 */
package com.obvalin.teatalk.core.data;

import android.os.Bundle;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.social.SocialContactDAO;
import com.obvalin.teatalk.model.social.SocialContact;
import com.obvalin.teatalkavsdk.service.CoreService;

/** 下载好友圈封面 */
public class DownloadSocialCoverEntity extends DownloadBaseEntity {

	private long mUserId;
	private int mType;

	/**
	 * The cover of targetId, saved as DIR_SOCIAL_COVER + fileId + ".jpg".
	 */
	public DownloadSocialCoverEntity(long targetId, String fileId, int type) {
		mUserId = targetId;
		mFileId = fileId;
		mType = type;
		mFilePath = DirectoryBuilder.DIR_SOCIAL_COVER + fileId + ".jpg";
	}

	@Override
	public void onFileDownloadOk() {
		// The base class's handling runs before the row is written and the notice is sent.
		super.onFileDownloadOk();
		// 更新本地表里的封面字段
		SocialContact contact = new SocialContact();
		contact.userId = mUserId;
		contact.coverId = mFileId;
		// Both calls carry a contact with only userId and coverId set.
		SocialContactDAO.insert(CoreContext.getInstance().getContext().getContentResolver(), contact);
		SocialContactDAO.update(CoreContext.getInstance().getContext().getContentResolver(), contact);

		// 通知UI
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", mUserId);
		bundle.putString("file_Id", mFileId);
		bundle.putString("path", mFilePath);
		bundle.putInt("type", mType);
		// 1048579 is NOTIFY_TYPE.SUCCESS; type goes back to the receiver unchanged.
		CoreService.sendToMain("NOTIFY_SOCIAL_GET_COVER", 1048579, bundle);
	}

	@Override
	public void onServerNotExist(String index) {
		// A file missing on the server only drops this download by its index; no notice reaches
		// the main process.
		CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().removeDownload(index);
	}
}
