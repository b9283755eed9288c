/*
 * Synchronises the phone's contacts with a server copy through the broker it extends, in one of
 * two modes chosen by init, which must precede run. In upload mode, run reads all local contacts
 * into a queue and sends them in batches of up to 20, each body carrying the MD5 of the contact
 * bytes; every onUploadOk that is not final sends the next batch. In download mode, onDownloadOk
 * collects server pages into logsByMd5 and requests the next page while more remain. run then
 * merges those logs into the phonebook, inserting only contacts the device lacks. finishSync
 * clears the shared fields and reports the outcome to the main process.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.ManualPhoneBookBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.contact.SysContactDAO;
import com.obvalin.teatalk.model.sync.SyncContactLog;
import com.obvalin.teatalk.model.sync.SysContact;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ManualPhoneBookWorker extends ManualPhoneBookBroker implements
        ManualPhoneBookBroker.ManualPhoneBookListener, Runnable
{
    private ContentResolver mCr;

    /**
     * Downloaded logs keyed by hex MD5; each list holds every entry with that digest, so duplicate
     * contacts are counted. Rebuilt when page 0 arrives and cleared by finishSync.
     */
    private HashMap<String, ArrayList<SyncContactLog>> logsByMd5;

    private boolean uploadMode;

    private long syncVersion;

    /**
     * Queue of contacts still to upload; totalCount keeps its starting size, so progress is
     * totalCount minus what is left.
     */
    private LinkedList<SysContact> pendingContacts;

    private int totalCount = 0;
    private int downloadedCount = 0;

    private boolean uploading = false;

    public ManualPhoneBookWorker()
    {
        // Binds the broker to the core's current client, with this object as the listener for
        // download, upload and version replies.
        init(CoreContext.getInstance().mCinClient, this);
    }

    /**
     * Must run before run(), since it sets mCr and the mode. uploading is true only in upload mode
     * and stays true until the upload ends.
     */
    public void init(boolean uploadMode, long syncVersion)
    {
        this.uploadMode = uploadMode;
        this.uploading = uploadMode;
        this.syncVersion = syncVersion;
        mCr = CoreContext.getInstance().getContext().getContentResolver();
    }

    @Override
    public void run()
    {
        if (uploadMode)
        {
            loadAllLocalContacts();
            uploadNextBatch();
        } else
        {

            if (logsByMd5 == null || logsByMd5.isEmpty())
            {
                finishSync(false, -1);
                return;
            }

            HashMap<String, ArrayList<SyncContactLog>> localContactsOnPhoneBook = PhoneBookUploadWorker
                    .loadLocalContactHash(mCr);

            if (localContactsOnPhoneBook == null)
            {
                // Returns without finishSync, so no download-finished message is sent and the
                // downloaded logs stay in place.
                return;
            }

            mergeCloudContacts(localContactsOnPhoneBook);
        }
    }

    /**
     * Walks each cloud MD5 group and removes the matching local group from the map. A group absent
     * locally is added whole, and when the device has fewer copies the first missing ones are
     * added: cloud 3 and local 1 adds cloud entries 0 and 1. Local groups with no cloud match are
     * left alone, so nothing is deleted.
     */
    private void mergeCloudContacts(
            HashMap<String, ArrayList<SyncContactLog>> localContactsOnPhoneBook)
    {
        List<SyncContactLog> contactsToAdd = new ArrayList<SyncContactLog>();

        Iterator<Map.Entry<String, ArrayList<SyncContactLog>>> iter = logsByMd5
                .entrySet().iterator();

        // 讲云端联系人和本地通讯录一一对比，计算需要添加的联系人
        while (iter.hasNext())
        {
            Map.Entry<String, ArrayList<SyncContactLog>> entry = iter.next();
            String md5 = entry.getKey();
            ArrayList<SyncContactLog> syncLogLists = entry.getValue();
            ArrayList<SyncContactLog> localLogLists = localContactsOnPhoneBook
                    .remove(md5);
            if (localLogLists == null)
            {
                // 将云通讯录中本地通讯录中没有的联系人加入待增加数据中
                contactsToAdd.addAll(syncLogLists);
                continue;
            }
            int cloudCount = syncLogLists.size();
            int localCount = localLogLists.size();
            if (localCount < cloudCount)
            {
                for (int i = 0; i < cloudCount - localCount; i++)
                {
                    SyncContactLog localLog = new SyncContactLog();
                    localLog = syncLogLists.get(i);
                    if (localLog != null)
                    {
                        contactsToAdd.add(localLog);
                    }
                }
            }
        }

        if (!contactsToAdd.isEmpty())
        {
            // length is taken before empty contacts are filtered out, so the reported count can
            // exceed what is inserted: with 5 to add and 1 of them empty, 4 are inserted but 5 are
            // reported.
            int length = contactsToAdd.size();
            // 计算出需要添加的联系人，开始同步
            List<SysContact> syncContacts = new ArrayList<SysContact>();
            for (SyncContactLog log : contactsToAdd)
            {
                SysContact contact = new SysContact();
                CinMessage msg = CinMessageReader.parse(log.value);
                contact.parseFromMsg(msg);
                syncContacts.add(contact);
            }

            Iterator<SysContact> i = syncContacts.iterator();
            while (i.hasNext())
            {
                // 过滤掉没有名字也没有号码的联系人
                SysContact s = i.next();
                // A contact is dropped only if its name is empty and it also has no phone numbers;
                // either one alone keeps it.
                if (s.getName().equals("") && s.getPhoneList().size() == 0)
                {
                    i.remove();
                }
            }

            SysContactDAO.insertCloudContactsDataToPhonebook(mCr, syncContacts);
            finishSync(true, length);
        } else
        {
            finishSync(true, 0);
        }
    }

    /**
     * 将本地通讯录全部加载进内存，并计算md5
     */
    private void loadAllLocalContacts()
    {
    	FinLog.i("MELMAN", "将本地通讯录全部load进内存，并计算md5");
    	String countryCode = CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();
        pendingContacts = SysContactDAO.readAllContactList(mCr, countryCode);
        totalCount = pendingContacts.size();
    }

    private void uploadNextBatch()
    {
        // With no local contacts the empty-upload message is sent and uploading is cleared, but no
        // request goes out and finishSync is not called.
        if (totalCount == 0)
        {
            CoreService.sendToMain("NOTIFY_PHONE_BOOK_UPLOAD_PORCESS",
                    1048578);
            uploading = false;
            return;
        }
        // show process
        Bundle b = new Bundle();
        // Example: with 45 contacts and two batches of 20 sent, 5 are left, so index is 40 of 45.
        b.putInt("index", totalCount - pendingContacts.size());
        b.putInt("total_count", totalCount);
        CoreService.sendToMain("NOTIFY_PHONE_BOOK_UPLOAD_PORCESS",
                1048577, b);

        // 分批发送大小最长为20条
        ArrayList<CinBody> cinBodyArrays = new ArrayList<CinBody>();
        try
        {
            // One digester serves the whole batch because digest() resets it after each call, so
            // each contact gets its own MD5.
            MessageDigest digester = MessageDigest.getInstance("MD5");
            for (int count = 0; count < 20; count++)
            {
                SysContact contact = pendingContacts.poll();
                if (contact == null)
                {
                    break;
                }
                byte[] contactStr = contact.getBodyForUpload();
                cinBodyArrays.add(getUploadAddBody(digester.digest(contactStr),
                        contactStr));
            }

            // The batch that empties the queue is flagged as the last; with 45 contacts the
            // batches are 20, 20 and 5, and only the third carries true.
            CinRequest t = upload(pendingContacts.isEmpty(), cinBodyArrays);
            sendRequest(t);
        } catch (Exception e)
        {
            // Any exception thrown while building or sending the batch ends the sync as failed.
            e.printStackTrace();
            finishSync(false, -1);
        }
    }

    /**
     * The totalCount parameter shadows the field: the field is reset to 0 while the parameter goes
     * into the download-mode message, and upload mode reports only the success flag.
     */
    private void finishSync(boolean success, int totalCount)
    {
        uploading = false;
        logsByMd5 = null;
        pendingContacts = null;
        syncVersion = 0;
        this.totalCount = 0;
        if (uploadMode)
        {
            CoreService.sendToMain("NOTIFY_PHONE_BOOK_UPLOAD_PORCESS",
                    success);
        } else
        {
            Bundle b = new Bundle();
            b.putInt("total_count", totalCount);
            CoreService.sendToMain("NOTIFY_PHONE_BOOK_DOWNLOAD_PORCESS",
                    1048583, b);
        }
    }

    @Override
    public void onDownloadOk(boolean hasMore, int page, long version,
            ArrayList<CinBody> array, int totalCount)
    {
        Bundle b = new Bundle();
        // Page 0 starts a new download, so the counter and the map are reset, and only page 0's
        // bundle carries total_count.
        if (page == 0)
        {
            downloadedCount = 0;
            logsByMd5 = new HashMap<String, ArrayList<SyncContactLog>>();
            b.putInt("total_count", totalCount);
        }

        for (CinBody body : array)
        {
            CinMessage msg = CinHelper.parseMsgFromBody(body);
            SyncContactLog log = new SyncContactLog();
            log.value = msg.getBody().getValue();
            // The key is field 1 of the parsed message turned into hex, so logs with equal digests
            // share one list.
            log.md5 = CinHelper.bytes2Hex(getValue(msg, (byte) 1));
            ArrayList<SyncContactLog> lists = logsByMd5.get(log.md5);
            if (lists == null)
            {
                lists = new ArrayList<SyncContactLog>();
                logsByMd5.put(log.md5, lists);
            }
            lists.add(log);
        }

        downloadedCount += array.size();
        b.putInt("index", downloadedCount);
        // While more pages remain, the next one is requested with the syncVersion from init rather
        // than the version argument, and progress is sent. Otherwise logsByMd5 is complete, so the
        // observer is told before the final download message.
        if (hasMore)
        {
            // 拉取云信息时显示进度
            CinRequest t = download(page + 1, syncVersion);
            sendRequest(t);
            CoreService.sendToMain("NOTIFY_PHONE_BOOK_DOWNLOAD_PORCESS",
                    1048577, b);
        } else
        {
            // 通知同步结束
            //当云通讯录下载下来之后，通知存数据库的模块可以进行联系人的存储和通讯录的同步操作了。
            CoreContext.getInstance().mSysContactObserver.manualDownloadFinish();
            CoreService.sendToMain("NOTIFY_PHONE_BOOK_DOWNLOAD_PORCESS",
                    1048579);
        }
    }

    @Override
    public void onDownloadFailed(CinTransaction t)
    {
        finishSync(false, -1);
    }

    @Override
    public void onUploadOk(boolean finish, CinResponse res)
    {
        if (finish)
        {
            // finishSync runs first and sends the success flag; then the server's response bytes
            // are passed on as the version result.
            finishSync(true, -1);
            // 上传完成之后将返回的版本信息通知主进程
            Bundle b = new Bundle();
            b.putByteArray("content", res.toBytes());
            CoreService.sendToMain("NOTIFY_PHONE_BOOK_GET_VERSION",
                    1048579, b);
        } else
        {
            // A non-final reply sends the next batch, so uploads proceed one request at a time
            // until a reply marks the end or a failure arrives.
            uploadNextBatch();
        }
    }

    @Override
    public void onUploadFailed(CinTransaction t)
    {
        finishSync(false, -1);
    }

    @Override
    public void onGetVersionOk(CinResponse res)
    {
        Bundle b = new Bundle();
        b.putByteArray("content", res.toBytes());
        CoreService.sendToMain("NOTIFY_PHONE_BOOK_GET_VERSION",
                1048579, b);
    }

    @Override
    public void onGetVersionFailed(CinTransaction t)
    {
        CoreService.sendToMain("NOTIFY_PHONE_BOOK_GET_VERSION",
                1048580);
    }

    public boolean isUploading()
    {
        // True from init in upload mode until finishSync or an empty upload clears it.
        return uploading;
    }
}
