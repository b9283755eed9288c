/*
 * Reconciles the device phone book with the cloud copy and uploads the differences in batches. On
 * a rebuild, run reloads the device copy table from every device contact and queues them all as
 * adds. Otherwise it compares device md5 counts with the last copy table, which queues removes. It
 * then merges the cloud copy table, which queues adds and writes cloud-only contacts into the
 * phone book, and rewrites the copy table. sendNextBatch sends up to BATCH_COUNT entries, removes
 * first, and each onUploadOk stores the result and version, then sends the next batch until both
 * queues are empty. init(boolean) must be called before run because it creates the lists that run
 * fills.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.dalnetix.cinclientsocial.brokers.PhoneBookBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.common.CrashReporter;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.contact.CloudContactCopyDAO;
import com.obvalin.teatalk.database.dao.contact.SysContactCopyDAO;
import com.obvalin.teatalk.database.dao.contact.SysContactDAO;
import com.obvalin.teatalk.model.sync.SyncContactLog;
import com.obvalin.teatalk.model.sync.SysContact;
import com.obvalin.teatalk.settings.UserSetting;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PhoneBookUploadWorker extends PhoneBookBroker implements PhoneBookBroker.PhoneBookUploadListener, Runnable
{

	/**
	 * Largest number of bodies in one upload request; a batch holds only removes or only adds,
	 * never both.
	 */
	public static int BATCH_COUNT = 200;

	/**
	 * Cloud copy rows grouped by md5; one md5 maps to several rows when identical contacts exist.
	 */
	private HashMap<String, ArrayList<SyncContactLog>> cloudHashes;

	/**
	 * Device contacts grouped by md5; applyChanges takes out each md5 it matches, so what stays is
	 * device-only.
	 */
	private HashMap<String, ArrayList<SyncContactLog>> localHashes;

	/**
	 * Device contact logs waiting to be uploaded as adds, in queue order.
	 */
	private LinkedList<SyncContactLog> pendingAdds;

	/**
	 * Md5 strings waiting to be uploaded as removes, with one entry for each copy to remove.
	 */
	private LinkedList<String> pendingRemoves;

	/**
	 * Md5 list written to the device copy table; one entry is added per contact copy, so repeated
	 * md5s carry the count.
	 */
	private ArrayList<String> copyMd5s;

	private ArrayList<SysContact> contactsToInsert;

	private boolean rebuildCopy = false;

	private ContentResolver mCr;

	private UserSetting userSetting;

	/**
	 * Version sent with every upload request; each successful upload replaces it with the version
	 * the server returns.
	 */
	private long contactVersion;

	public PhoneBookUploadWorker()
	{
		super();
		init(CoreContext.getInstance().mCinClient, this);
		userSetting = CoreContext.getInstance().getSettingManager().getUserSetting();
		contactVersion = userSetting.getLocalContactVersion();
		mCr = CoreContext.getInstance().getContext().getContentResolver();
	}

	public void init(boolean rebuildCopy)
	{
		this.rebuildCopy = rebuildCopy;
		pendingRemoves = new LinkedList<String>();
		contactsToInsert = new ArrayList<SysContact>();
		copyMd5s = new ArrayList<String>();
	}

	public void syncComplete(boolean result)
	{
		FinLog.i("MELMAN", "上传完成:result-" + result);
	}

	@Override
	public void run()
	{
		CrashReporter.attachCurrentThreadUncatchExceptionHandler(DirectoryBuilder.RCS_ROOT + ".crash", "1.0.0");

		FinLog.i("MELMAN", "开始上传通讯录");
		if (rebuildCopy)
		{
			loadAllLocalContacts();
			SysContactCopyDAO.clear(mCr);
			SysContactCopyDAO.bulkInsert(mCr, copyMd5s);
			copyMd5s.clear();
			copyMd5s = null;
		}
		else
		{
			// 读取本地的所有通讯录md5
			localHashes = loadLocalContactHash(mCr);
			// Null means the MD5 digest could not be created, and the run then ends without any
			// upload.
			if (localHashes == null)
			{
				return;
			}

			compareLocalChanges();

			// 读取所有云端的通讯录md5
			loadCloudHashes();

			// 应用到本地
			applyChanges();
		}

		// 发送云端
		sendNextBatch();

	}

	private void compareLocalChanges()
	{
		FinLog.i("MELMAN", "比对本地通讯录变化");

		// Maps each md5 to its count in the copy table saved by the previous sync; an empty map
		// means there is no earlier copy, so nothing is queued for removal.
		HashMap<String, Integer> copyHashes = SysContactCopyDAO.getCountHash(mCr);

		if (copyHashes.size() == 0)
		{
			return;
		}

		for (Map.Entry<String, ArrayList<SyncContactLog>> entry : localHashes.entrySet())
		{
			String md5 = entry.getKey();
			ArrayList<SyncContactLog> logs = entry.getValue();
			int localCount = logs.size();
			// Removing the entry leaves in copyHashes only md5s that no longer exist on the
			// device, and the second loop queues those in full.
			Integer copyCount = copyHashes.remove(md5);
			if (copyCount == null || localCount >= copyCount)
			{
				continue;
			}

			// Example: a copy count of 3 and a device count of 1 give two queued removes of that
			// md5.
			int maxRemoveCount = copyCount - localCount;

			for (int i = 0; i < maxRemoveCount; i++)
			{
				pendingRemoves.add(md5);
			}
		}

		for (Map.Entry<String, Integer> entry : copyHashes.entrySet())
		{
			Integer copyCount = entry.getValue();
			for (int i = 0; i < copyCount; i++)
			{
				pendingRemoves.add(entry.getKey());
			}
		}
	}

	private void loadAllLocalContacts()
	{
		FinLog.i("MELMAN", "将本地通讯录全部load进内存，并计算md5");
		pendingAdds = new LinkedList<SyncContactLog>();
		String countryCode = CoreContext.getInstance().getSettingManager()
				.getCommonSetting().getCountryCode();
		LinkedList<SysContact> allContactList = SysContactDAO.readAllContactList(mCr, countryCode);
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			for (SysContact contact : allContactList)
			{
				if (contact.isEmpty())
				{
					continue;
				}
				SyncContactLog lContactLog = new SyncContactLog();
				lContactLog.value = contact.getBodyForUpload();
				// digest() also resets the digest, so one instance serves every contact in turn.
				lContactLog.md5 = CinHelper.bytes2Hex(md5.digest(lContactLog.value));
				lContactLog.rowId = contact.getContactId();
				// Each contact goes into both the copy list and the upload queue, so the rebuilt
				// copy table matches what is sent.
				addMd5Copies(lContactLog.md5, 1);
				pendingAdds.add(lContactLog);
			}
		}
		catch (Exception e)
		{
			// A failure stops the loop; run still writes and uploads whatever was collected before
			// it.
			e.printStackTrace();
			syncComplete(false);
		}
	}

	private void loadCloudHashes()
	{
		cloudHashes = new HashMap<String, ArrayList<SyncContactLog>>();
		LinkedList<SyncContactLog> copyHashes = CloudContactCopyDAO.getAllContactList(mCr);
		while (true)
		{
			SyncContactLog copyLog = copyHashes.poll();
			if (copyLog == null)
			{
				break;
			}
			String md5 = copyLog.md5;

			ArrayList<SyncContactLog> logs = cloudHashes.get(md5);
			if (logs == null)
			{
				logs = new ArrayList<SyncContactLog>();
				cloudHashes.put(md5, logs);
			}

			logs.add(copyLog);
		}
	}

	/**
	 * Reads every device contact for the current country code and groups them by the MD5 of their
	 * upload body. The method is static and synchronized, so callers run one at a time on the
	 * class lock. Empty contacts are left out. A contact that throws is logged and skipped, and a
	 * failure outside the loop, such as a missing MD5 algorithm, returns null.
	 */
	public static synchronized HashMap<String, ArrayList<SyncContactLog>> loadLocalContactHash(ContentResolver mCr)
	{

		HashMap<String, ArrayList<SyncContactLog>> localHashes = new HashMap<String, ArrayList<SyncContactLog>>();

		String countryCode = CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();
		LinkedList<SysContact> localContacts = SysContactDAO.readAllContactList(mCr, countryCode);
		FinLog.i("MELMAN", "读取本地的所有联系人，各数为：" + localContacts.size());
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			while (true)
			{
				// Polling empties localContacts as the loop goes.
				SysContact contact = localContacts.poll();

				if (contact == null)
				{
					break;
				}

				try
				{
					if (contact.isEmpty())
					{
						continue;
					}

					SyncContactLog lContactLog = new SyncContactLog();
					lContactLog.value = contact.getBodyForUpload();
					lContactLog.md5 = CinHelper.bytes2Hex(md5.digest(lContactLog.value));
					lContactLog.rowId = contact.getContactId();

					ArrayList<SyncContactLog> logs = localHashes.get(lContactLog.md5);
					if (logs == null)
					{
						logs = new ArrayList<SyncContactLog>();
						localHashes.put(lContactLog.md5, logs);
					}
					logs.add(lContactLog);
				}
				catch (Exception e)
				{
					FinLog.i("通讯录数据异常", contact.toString());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		return localHashes;
	}

	private void applyChanges()
	{
		pendingAdds = new LinkedList<SyncContactLog>();

		for (Map.Entry<String, ArrayList<SyncContactLog>> entry : cloudHashes.entrySet())
		{
			String md5 = entry.getKey();
			// 全部从云端拿到的联系人log
			ArrayList<SyncContactLog> cloudLogs = entry.getValue();

			// 由md5所得到的本地化的联系人
			ArrayList<SyncContactLog> localLogs = localHashes.remove(md5);
			// md5 在本地已经没有相应的联系人则把此云端联系人进行下拉加入本地联系人
			if (localLogs == null)
			{
				// 每条待删除的相同md5抵消一条云端记录，其余的加入本地
				ArrayList<String> localRemoves = new ArrayList<String>();
				// A scratch copy lets each pending remove cancel at most one cloud row of this
				// md5, while pendingRemoves itself stays unchanged. Example: two live cloud rows
				// of md5 A and one queued remove of A insert one contact into the phone book.
				localRemoves.addAll(pendingRemoves);
				for (SyncContactLog cloudLog : cloudLogs)
				{
					// Status 2 rows are deletions already recorded in the cloud and are never
					// inserted.
					if (cloudLog.status == 2)
					{
						continue;
					}

					boolean canRemove = false;
					for (int i = 0; i < localRemoves.size(); i++)
					{
						String localRemove = localRemoves.get(i);
						if (localRemove.equals(md5))
						{
							canRemove = true;
							localRemoves.remove(i);
							break;
						}
					}

					if (!canRemove)
					{
						queueContactInsert(cloudLog);
					}

				}

				continue;
			}

			// 本地的计数
			int localRemoveCount = localLogs.size();

			// 云端已经删除的计数
			int cloudRemoveCount = 0;

			// 云端已经添加的计数
			int cloudAddCount = 0;

			// 统计云端的添加与删除数量
			for (SyncContactLog cloudLog : cloudLogs)
			{
				if (cloudLog.status == 1)
				{
					cloudAddCount++;
				}
				else if (cloudLog.status == 2)
				{
					cloudRemoveCount++;
				}
			}

			// 应删除的数目
			int removeCount = localRemoveCount - cloudRemoveCount;
			if (removeCount < localRemoveCount)
			{
				removeCount = localRemoveCount;
			}

			// 相等说明在本地已经删除的次数，直接将这些删除次数的联系人给删掉
			if (removeCount == cloudAddCount)
			{
				int count = localRemoveCount - removeCount;
				for (int i = 0; i < count; i++)
				{
					deleteLocalContact(localLogs.get(i).rowId);
				}
			}
			else
			{
				if (removeCount > cloudAddCount)
				{
					// Example: three device rows and one cloud add give two uploads, each of the
					// first device log of this md5.
					int count = removeCount - cloudAddCount;
					// 云端删除一个，本地添加一个,此操作应该不会进行
					for (int i = 0; i < count; i++)
					{
						pendingAdds.add(localLogs.get(0));
					}
				}
				else if (removeCount < cloudAddCount)
				{
					// 本地没有的云端有，直接加到本地
					int count = cloudAddCount - removeCount;

					// 减去没有导入而直接删掉的联系人
					for (String remove : pendingRemoves)
					{
						if (remove.equals(md5))
						{
							count--;
						}
					}
					if (count > 0)
					{
						// The first status-1 row is the one copied; cloudAddCount is above zero
						// here, so such a row always exists.
						SyncContactLog liveLog = cloudLogs.get(0);
						for (SyncContactLog cloudLog : cloudLogs)
						{
							if (cloudLog.status == 1)
							{
								liveLog = cloudLog;
								break;
							}
						}
						for (int i = 0; i < count; i++)
						{
							queueContactInsert(liveLog);
						}
					}
				}
			}

			// Records this md5 in the new copy table removeCount times.
			addMd5Copies(md5, removeCount);
		}

		// Md5s left here have no cloud row, so every device contact under them is queued for
		// upload and recorded in the copy table.
		for (Map.Entry<String, ArrayList<SyncContactLog>> entry : localHashes.entrySet())
		{
			for (SyncContactLog log : entry.getValue())
			{
				pendingAdds.add(log);
			}
			addMd5Copies(entry.getKey(), entry.getValue().size());
		}

		// The copy table is fully rewritten from copyMd5s. Cloud-only contacts are then written to
		// the phone book and get their own copy rows.
		SysContactCopyDAO.clear(mCr);

		if (!copyMd5s.isEmpty())
		{
			SysContactCopyDAO.bulkInsert(mCr, copyMd5s);
			copyMd5s.clear();
		}

		if (!contactsToInsert.isEmpty())
		{
			SysContactDAO.insertCloudContactsDataToPhonebook(mCr, contactsToInsert);
			SysContactCopyDAO.bulkInsertWithSysContact(mCr, contactsToInsert);
			contactsToInsert.clear();
		}

		localHashes.clear();
		cloudHashes.clear();

		// Dropping the references frees memory before the upload chain; these fields cannot be
		// used again by this worker.
		localHashes = null;
		cloudHashes = null;
		copyMd5s = null;
		contactsToInsert = null;
	}

	private void addMd5Copies(String md5, int count)
	{
		for (int i = 0; i < count; i++)
		{
			copyMd5s.add(md5);
		}
	}

	private void deleteLocalContact(long rowId)
	{
		SysContactDAO.deleteContactByContactId(mCr, rowId);
	}

	private void queueContactInsert(SyncContactLog cloudLog)
	{
		SysContact sysContact = new SysContact();
		// The stored cloud body is parsed back into a contact and tagged with its md5 for the copy
		// table insert.
		sysContact.parseFromMsg(CinMessageReader.parse(cloudLog.value));
		sysContact.setMd5Key(cloudLog.md5);
		contactsToInsert.add(sysContact);
	}

	private void sendNextBatch()
	{
		// Both queues being empty ends the chain, either at the first call or after the last
		// onUploadOk.
		if ((pendingRemoves == null || pendingRemoves.isEmpty())
				&& (pendingAdds == null || pendingAdds.isEmpty()))
		{
			syncComplete(true);
			return;
		}

		ArrayList<CinBody> bodies = new ArrayList<CinBody>();
		int count = 0;
		// Removes are drained before any add, since adds are only taken once no remove is left.
		if (!pendingRemoves.isEmpty())
		{
			while (true)
			{
				String md5Str = pendingRemoves.poll();

				if (md5Str == null)
				{
					break;
				}

				bodies.add(getUploadRemoveBody(CinHelper.toByteArray(md5Str)));
				count++;
				if (count == BATCH_COUNT)
				{
					break;
				}
			}
		}
		else
		{
			while (true)
			{
				SyncContactLog uploadLog = pendingAdds.poll();

				if (uploadLog == null)
				{
					break;
				}

				bodies.add(getUploadAddBody(CinHelper.toByteArray(uploadLog.md5), uploadLog.value));
				count++;
				if (count == BATCH_COUNT)
				{
					break;
				}
			}
		}

		// Sent with the current contactVersion; the reply arrives in onUploadOk or in one of the
		// failure callbacks.
		CinRequest uploadContact = uploadContact(contactVersion, bodies);
		sendRequest(uploadContact);

	}

	@Override
	public void onUploadOk(long serverVersion, ArrayList<CinBody> bodies)
	{

		for (CinBody body2 : bodies)
		{
			CinMessage message = CinHelper.parseMsgFromBody(body2);
			byte action = getValue(message, (byte) 1)[0];
			// Header 1 is the action and header 2 the md5. Action 1 stores the returned body with
			// status 1, and action 0 deletes one cloud copy row for that md5 through removeTop.
			String md5 = CinHelper.bytes2Hex(getValue(message, (byte) 2));

			if (action == 1)
			{
				ContentValues values = CloudContactCopyDAO.packageContentValues(
						md5,
						message.getBody().getValue(), 1);
				CloudContactCopyDAO.insert(mCr, values);
			}
			else if (action == 0)
			{
				CloudContactCopyDAO.removeTop(mCr, md5);
			}
		}

		// The server version, local version and request version all move to the returned version
		// before the next batch is sent.
		userSetting.setServerContactVersion(serverVersion);
		userSetting.setLocalContactVersion(serverVersion);
		contactVersion = serverVersion;

		sendNextBatch();

	}

	@Override
	public void onUploadFailed()
	{
		Trace.F2();
		// Ends the chain; any entries still queued stay unsent.
		syncComplete(false);
	}

	@Override
	public void onServerVersionChangedWhenUpload()
	{

	}

	@Override
	public void onOtherDeviceHandling(CinTransaction transaction, String errorCode)
	{
		Trace.F();
		// Another device handling the phone book ends this upload chain, and queued entries stay
		// unsent.
		syncComplete(false);
	}

}
