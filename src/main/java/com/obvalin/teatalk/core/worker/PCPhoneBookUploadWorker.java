/*
 * Uploads all local system contacts to the server in batches when a PC asks for them. run() loads
 * every non-empty contact into the pendingLogs queue with an MD5 hex of its upload body, then
 * sends the first batch. Each onPCUploadOk sends the next batch, and the batch that empties the
 * queue is flagged as the last one. A failed upload or reply clears the PC-upload setting.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;

import com.dalnetix.cinclientsocial.brokers.PhoneBookBroker;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.contact.SysContactDAO;
import com.obvalin.teatalk.model.sync.SyncContactLog;
import com.obvalin.teatalk.model.sync.SysContact;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * PC获取通讯录
 */
public class PCPhoneBookUploadWorker extends PhoneBookBroker
				implements PhoneBookBroker.PCPhoneBookUploadListener, PhoneBookBroker.ReplyPCPhoneBookUploadListener, Runnable {
	
	/**
	 * Public and mutable, so a change affects every instance from its next batch on.
	 */
	public static int BATCH_COUNT = 200;
	
	/**
	 * Filled by loadLocalContacts and drained by uploadBatch across callbacks, so it holds the
	 * progress of one upload run.
	 */
	private LinkedList<SyncContactLog> pendingLogs;
	private ContentResolver mCr;
	
	public PCPhoneBookUploadWorker()
	{
		super.init(CoreContext.getInstance().mCinClient, this);
		mCr = CoreContext.getInstance().getContext().getContentResolver();
	}
	
	//PC 上传通信录结束的处理 
	//暂时进行打印提示
	public void syncComplete(boolean result)
	{
		FinLog.i("MELMAN","PC 上传完成:result-" +result);
	}

	@Override
	public void run() 
	{
		FinLog.i("MELMAN","PC 开始上传通讯录");
		// Loading must finish before the first batch, because uploadBatch treats an empty or null
		// queue as done.
		loadLocalContacts();
		uploadBatch();
	}
	
	/**
	 * 加载本地通讯录
	 */
	private void loadLocalContacts()
	{
		FinLog.i("MELMAN","PC 将本地通讯录全部load进内存，并计算md5");
		pendingLogs = new LinkedList<SyncContactLog>();
		//获取本地通讯录+计算MD5
		String oldCountryCode = CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();
		LinkedList<SysContact> list = SysContactDAO.readAllContactList(mCr, oldCountryCode);
		try
		{
			// One digest is reused; digest() resets it after each call, so every hash covers only
			// one contact's body.
			MessageDigest md = MessageDigest.getInstance("MD5");
			for(SysContact tc:list)
			{
				if (tc.isEmpty()) continue;
				
				SyncContactLog rs = new SyncContactLog();
				rs.value= tc.getBodyForUpload();
				rs.md5 = CinHelper.bytes2Hex(md.digest(rs.value));
				rs.rowId = tc.getContactId();
				
				pendingLogs.add(rs);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			syncComplete(false);
		}
	}

	/**
	 * 批量上传数据
	 */
	private void uploadBatch()
	{
		if(pendingLogs == null || pendingLogs.isEmpty())
        {
            syncComplete(true);
            return;
        }
        
        int count =0;
        ArrayList<CinBody> itemList = new ArrayList<CinBody>();
        // Takes up to BATCH_COUNT entries per call. 450 contacts with 200 per batch give batches
        // of 200, 200 and 50, and only the third is flagged last.
        while(true)
        {
            SyncContactLog log = pendingLogs.poll();
            if(log == null) break;

            itemList.add(getUploadAddBody(CinHelper.toByteArray(log.md5), log.value));
            count++;
            
            if(count==BATCH_COUNT) {
                break;
            }
        }
        
        // the last batch is flagged once nothing is left to send
        sendRequest(pcUploadContact(itemList, pendingLogs.isEmpty()));
	}

	@Override
	public void onPCUploadOk() 
	{
		// Sends the next batch; once the queue is empty, this reports success instead.
		uploadBatch();
	}

	@Override
	public void onPCUploadFailed() 
	{
		CoreContext.getInstance().getSettingManager().getCommonSetting().setPCUploadContact(false);
		syncComplete(false);
	}

	@Override
	public void onReplyPCUploadOk() 
	{
		// Starts the PC upload through the system contact observer once the reply is accepted.
		CoreContext.getInstance().mSysContactObserver.startPCUpload();//PC 开始同步
	}

	@Override
	public void onReplyPCUploadFailed() 
	{
		 CoreContext.getInstance().getSettingManager().getCommonSetting().setPCUploadContact(false);
	}

}
