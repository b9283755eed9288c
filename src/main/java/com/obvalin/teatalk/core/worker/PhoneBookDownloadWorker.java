/*
 * Brings the local cloud-contact copy table up to the server's contact version, then hands over to
 * the upload path. run waits five seconds and picks a start version from the user settings. It
 * then either starts the upload at once or requests page 0. The broker callbacks fill
 * CloudContactCopyDAO page by page and request the next page while more is set. Only a finished
 * last page stores the new local version, sets the sync status to 1 and starts the upload.
 * init(long) must be called before run, because run reads serverVersion.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.dalnetix.cinclientsocial.brokers.PhoneBookBroker;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.common.CrashReporter;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.contact.CloudContactCopyDAO;
import com.obvalin.teatalk.model.sync.SyncContactLog;
import com.obvalin.teatalk.model.sync.SysContact;
import com.obvalin.teatalk.settings.UserSetting;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PhoneBookDownloadWorker extends PhoneBookBroker implements PhoneBookBroker.PhoneBookDownloadListener, Runnable
{

	public static final byte PHONE_BOOK_MANUAL_UPLOAD = (byte) 1;
	public static final byte PHONE_BOOK_MANUAL_DOWNLOAD = (byte) 2;
	public static final byte PHONE_BOOK_OPEN_SYNC = (byte) 3;
	public static final byte PHONE_BOOK_HANDLE_FAVORITE = (byte) 4;

	/**
	 * Server-side version set by init(long); zero or less means the cloud holds no phone book, and
	 * run then rebuilds the copy and uploads.
	 */
	private long serverVersion;

	/**
	 * Version the download starts from; the full-data path sends it with every page request, and
	 * each log page moves it to the server version.
	 */
	private long contactVersion = 0;

	private ContentResolver mCr;

	private UserSetting userSetting;

	public PhoneBookDownloadWorker()
	{
		super();
		// Registers this object as the listener, so the download and failure callbacks below
		// arrive on this instance.
		init(CoreContext.getInstance().mCinClient, this);
		userSetting = CoreContext.getInstance().getSettingManager().getUserSetting();
		mCr = CoreContext.getInstance().getContext().getContentResolver();
	}

	public void init(long serverVersion)
	{
		this.serverVersion = serverVersion;
	}

	@Override
	public void run()
	{
		CrashReporter.attachCurrentThreadUncatchExceptionHandler(DirectoryBuilder.RCS_ROOT + ".crash", "1.0.0");
		try
		{
			// An interrupt only cuts the wait short; the sync still goes on afterwards.
			Thread.sleep(5000l);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		FinLog.i("MELMAN", "开始下载通讯录");
		if (serverVersion <= 0)
		{
			// 云端没有通讯录
			startLocalUpload(true);
			return;
		}
		else
		{
			// A status of 0 means no download has finished yet, so the stored local version is
			// reset and the download starts from version 0.
			if (userSetting.getContactSyncStatus() == 0)
			{
				userSetting.setLocalContactVersion(0);
				contactVersion = 0;
			}
			else
			{
				contactVersion = userSetting.getLocalContactVersion();
			}

			if (contactVersion == serverVersion)
			{
				// 云端版本等于本地版本
				FinLog.i("MELMAN", "通讯录版本号一致，直接开始上传逻辑");
				startLocalUpload(false);
			}
			else
			{
				// Requests page 0 from the chosen version; each successful response requests the
				// following page until more is false.
				CinRequest loginRequest = downloadContact(0, contactVersion);
				sendRequest(loginRequest);
			}
		}

	}

	@Override
	public void onDownloadContactDataOk(boolean more, int pageNo, long serverVersion, ArrayList<CinBody> bodies)
	{
		try
		{
			// Only the first page empties the copy table, so later pages add to the rows page 0
			// wrote.
			if (pageNo == 0)
			{
				CloudContactCopyDAO.clear(mCr);
			}
			for (CinBody body : bodies)
			{
				CinMessage message = CinHelper.parseMsgFromBody(body);
				SysContact contact = new SysContact();
				CinMessage bodyMessage = CinHelper.parseMsgFromBody(message.getBody());
				contact.parseFromMsg(bodyMessage);
				// Each row is keyed by the hex of header 3 and stores the inner body bytes with
				// status 1, the value the log path treats as not deleted.
				ContentValues values = CloudContactCopyDAO.packageContentValues(
						CinHelper.bytes2Hex(getValue(message, (byte) 3)), message.getBody().getValue(),
						1);
				CloudContactCopyDAO.insert(mCr, values);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A failure here leaves the sync status and version unchanged, and stops the paging.
			syncComplete(false);
			return;
		}

		if (more)
		{
			CinRequest loginRequest = downloadContact(pageNo + 1, contactVersion);
			sendRequest(loginRequest);
		}
		else
		{
			userSetting.setLocalContactVersion(serverVersion);
			syncComplete(true);
		}

	}

	@Override
	public void onDownloadFailed()
	{
		syncComplete(false);
	}

	private void startLocalUpload(boolean rebuildCopy)
	{
		CoreContext.getInstance().mSysContactObserver.startUpload(rebuildCopy);
	}

	private void syncComplete(boolean result)
	{
		// A false result only ends the chain: no setting changes and no upload starts.
		if (result)
		{
			userSetting.setContactSyncStatus(1);
			// 下载成功可以启动上传
			startLocalUpload(false);
		}
	}

	@Override
	public void onDownloadContactLogOk(boolean more, int pageNo, long serverVersion, ArrayList<CinBody> bodies)
	{
		try
		{
			for (int i = 0; i < bodies.size(); i++)
			{
				CinBody body = bodies.get(i);
				CinMessage message = CinHelper.parseMsgFromBody(body);
				// Header 1 gives the action: 1 adds a row, and 0 marks one existing row with the
				// same md5 as status 2; any other value changes nothing.
				byte action = getValue(message, (byte) 1)[0];
				String md5 = CinHelper.bytes2Hex(getValue(message, (byte) 3));
				if (action == 1)
				{
					ContentValues values = CloudContactCopyDAO.packageContentValues(
							md5,
							message.getBody().getValue(), 1);
					CloudContactCopyDAO.insert(mCr, values);
				}
				else if (action == 0)
				{
					ContentValues values = CloudContactCopyDAO.packageContentValues(
							md5,
							null, 2);
					List<SyncContactLog> list = CloudContactCopyDAO.selectMd5(mCr, md5);
					// 只标记第一条未删除的记录
					for (SyncContactLog sysContact : list)
					{
						if (sysContact.status == 1)
						{
							CloudContactCopyDAO.update(mCr, values, sysContact.id);
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			syncComplete(false);
			return;
		}

		// Kept in step with each applied page, so later requests from this worker start from the
		// version just written.
		contactVersion = serverVersion;

		if (more)
		{
			CinRequest loginRequest = downloadContact(pageNo + 1, serverVersion);
			sendRequest(loginRequest);
		}
		else
		{
			userSetting.setLocalContactVersion(serverVersion);
			syncComplete(true);
		}

	}
}
