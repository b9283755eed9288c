/*
 * Handles the results of setting and fetching social cover images. It registers itself with the
 * broker over the shared client from CoreContext. After a set succeeds, the cover id and name are
 * saved in the user settings. After a get succeeds, it compares the contact row stored for that
 * user and the cover file on disk, then either notifies at once or queues a download.
 */
package com.obvalin.teatalk.core.worker.social;

import android.content.ContentResolver;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.social.SocialCoverBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.social.SocialContactDAO;
import com.obvalin.teatalk.model.social.SocialContact;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.io.File;

public class SocialCoverWorker extends SocialCoverBroker implements SocialCoverBroker.SocialCoverListener
{

	public SocialCoverWorker()
	{
		init(CoreContext.getInstance().mCinClient, this);
	}

	@Override
	public void onSetCoverOk(String coverId, String coverName, int coverSize)
	{
		// With coverId "abc" and coverName "c.jpg" the saved value is "abc(^*&$@)c.jpg", so both
		// parts fit in one setting.
		String cover = String.format("%s%s%s", coverId, "(^*&$@)", coverName);
		CoreContext.getInstance().getSettingManager().getUserSetting().setSocialSelfCoverID(cover);
		CoreContext.getInstance().getSettingManager().getUserSetting().setSocialSelfCoverSize(coverSize);
		CoreService.sendToMain("NOTIFY_SOCIAL_SET_COVER", true);
	}

	@Override
	public void onSetCoverFailed(CinTransaction transaction)
	{
		CoreService.sendToMain("NOTIFY_SOCIAL_SET_COVER", false);
	}

	@Override
	public void onGetCoverOk(long userId, String coverId, String coverName)
	{
		// An empty cover id means there is nothing to fetch, so the UI is told at once and nothing
		// is downloaded.
		if (TextUtils.isEmpty(coverId))
		{
			CoreService.sendToMain("NOTIFY_SOCIAL_GET_COVER",
					1048581);
			return;
		}

		ContentResolver contentResolver = CoreContext.getInstance().getContext()
				.getContentResolver();
		// 判断本地是否存在 封面
		SocialContact contact = SocialContactDAO.get(contentResolver, userId);
		if (null != contact)
		{
			// A match is a stored id that contains the new one; only then is a local file under
			// DIR_SOCIAL_COVER named by coverName checked, and any other case queues a download.
			// The download path sends no notification from this method.
			if (!TextUtils.isEmpty(contact.coverId) && contact.coverId.contains(coverId))
			{
				// 表明是同一个封面
				File file = new File(String.format("%s%s", DirectoryBuilder.DIR_SOCIAL_COVER,
						coverName));
				// 判断文件是否存在
				if (!file.exists())
				{
					// 进行下载
					// 添加下载任务
					CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
							.appendSocialCoverToDownload2(userId, coverId, coverName);
				}
				else
				{
					CoreService.sendToMain("NOTIFY_SOCIAL_GET_COVER",
							1048581);
					return;
					// 表明封面和本地路径一样
					// 无需下载，直接给出相应
				}

			}
			else
			{
				// 进行下载
				// 添加下载任务
				CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
						.appendSocialCoverToDownload2(userId, coverId, coverName);
			}
		}
		else
		{
			// 添加好友关系
			SocialContact contact2 = new SocialContact();
			// With no stored contact, a bare row with only the user id is inserted and updated,
			// then read back, and the same match and file check as above runs on it.
			contact2.userId = userId;
			SocialContactDAO.insert(contentResolver, contact2);
			SocialContactDAO.update(CoreContext.getInstance().getContext().getContentResolver(),
					contact2);

			SocialContact contact3 = SocialContactDAO.get(contentResolver, userId);
			if (!TextUtils.isEmpty(contact3.coverId) && contact3.coverId.contains(coverId))
			{
				// 表明是同一个封面
				File file = new File(String.format("%s%s", DirectoryBuilder.DIR_SOCIAL_COVER,
						coverName));
				// 判断文件是否存在
				if (!file.exists())
				{
					// 进行下载
					// 添加下载任务
					CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
							.appendSocialCoverToDownload2(userId, coverId, coverName);
				}
				else
				{
					CoreService.sendToMain("NOTIFY_SOCIAL_GET_COVER",
							1048581);
					return;
					// 表明封面和本地路径一样
					// 无需下载，直接给出相应
				}
			}
			else
			{
				// 进行下载
				// 添加下载任务
				CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
						.appendSocialCoverToDownload2(userId, coverId, coverName);
			}
		}
	}

	@Override
	public void onGetCoverFailed(long userId, CinTransaction transaction)
	{
		CoreService.sendToMain("NOTIFY_SOCIAL_GET_COVER", 1048580);
	}

}
