/*
 * Watches the system contacts data table and drives phone book sync work. The constructor starts a
 * dedicated HandlerThread, and mHandler posts the upload, PC upload and manual sync workers to its
 * looper, so they run off the caller's thread in post order. start/register and stop/unregister
 * attach and detach this observer on ContactsContract.Data.CONTENT_URI without descendants;
 * stopAll also quits the looper. Upload, PC upload and favorite workers are created lazily and
 * then reused, while each manual sync that proceeds builds a fresh worker. The download entry
 * points return without work when the user's sync-contacts setting is off.
 */
package com.obvalin.teatalk.core;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.ContactsContract;

import com.dalnetix.cinclientsocial.brokers.FavoriteContactBroker;
import com.dalnetix.cinclientsocial.brokers.ManualPhoneBookBroker;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.FavoriteContactWorker;
import com.obvalin.teatalk.core.worker.ManualPhoneBookWorker;
import com.obvalin.teatalk.core.worker.PCPhoneBookUploadWorker;
import com.obvalin.teatalk.core.worker.PhoneBookUploadWorker;
import com.obvalin.teatalk.runnable.PhoneBookInitRunnable;
import com.obvalin.teatalk.settings.UserSetting;

import java.util.ArrayList;

/**
 * 用于监控联系人
 *
 */
public class SysContactObserver extends ContentObserver {
	/**
	 * Owns the looper behind mHandler; it is started in the constructor and quit only by stopAll.
	 */
	private HandlerThread handlerThread;
	/**
	 * Its callback returns false, so plain messages fall through to the default Handler handling,
	 * while posted runnables run directly on handlerThread.
	 */
	private Handler mHandler;

	private Context mContext;

	private PhoneBookUploadWorker uploadWorker;

	private ManualPhoneBookWorker manualWorker;
	
	private PCPhoneBookUploadWorker pcUploadWorker;
	private FavoriteContactWorker favoriteWorker;

	/**
	 * The handler argument only chooses the thread that onChange is delivered on; the worker
	 * thread created here is separate from it.
	 */
	public SysContactObserver(Handler handler) {
		super(handler);
		mContext = CoreContext.getInstance().getContext();
		handlerThread = new HandlerThread("SysContactContentObserver");//创建HandlerThread 对象时必须调用 start() 方法，此方法运行后，使该线程处于就绪状态且至关重要, 然后在该线程中创建handler 对象
		handlerThread.start();
		mHandler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return false;
			}
		});
	}

	/**
	 * 停止
	 */
	public void stopAll() {
		// Unregistering first stops further change callbacks; quitting the looper then discards
		// pending posted work, and later posts to mHandler no longer run. Exceptions from quit are
		// ignored.
		stop();
		try {
			handlerThread.getLooper().quit();
		} catch (Exception ex) {	
		}	
	}

	/**
	 * 方法说明：注册内容观察者
	 */
	public void register() {
        Trace.F();
		try {
			// Any exception from registration is swallowed, so a failed register leaves only the
			// Trace call behind.
			mContext.getContentResolver().registerContentObserver(ContactsContract.Data.CONTENT_URI, false, this);
		} catch (Exception ex) {
		}
	}

	/**
	 * 取消注册内容观察者
	 */
	public void unregister() {
		mContext.getContentResolver().unregisterContentObserver(this);
	}

	@Override
	public void onChange(boolean selfChange) {
		// Only logs the callback after the base handling; nothing is posted from here.
		super.onChange(selfChange);
		Trace.F();
	}
	/**
	 * 注册通信录监听
	 */
	public void start() {
		// Same registration as register, but without the catch, so exceptions reach the caller.
		mContext.getContentResolver().registerContentObserver(ContactsContract.Data.CONTENT_URI, false, this);
	}

	/**
	 * 取消注册通信录监听
	 */
	public void stop() {
		mContext.getContentResolver().unregisterContentObserver(this);
	}
	
	/**
	 * 发起同步请求
	 * 
	 * @param version
	 */
	public void startDownload(long version) {
		// Proceeds only when contact sync is enabled, then runs startManual with up=true, which
		// posts a manual worker unless one is still uploading.
		boolean signUpdate = CoreContext.getInstance().getSettingManager().getUserSetting().isSyncContactOpen();
		if(!signUpdate){
			Trace.F("未开启同步通讯录，不进行处");
			return;
		}
		Trace.F2("同步通讯录");
		startManual(true, version);
	}

	/**
	 * 方法说明：启动上传联系人线程
	 * 
	 * @param onTime
	 */
	public void startUpload(boolean onTime) {
		Trace.F();
		if (uploadWorker == null) {
			uploadWorker = new PhoneBookUploadWorker();
		}
		// Removing pending callbacks before init collapses a burst of calls into one queued run
		// that uses the latest onTime value.
		mHandler.removeCallbacks(uploadWorker);
		uploadWorker.init(onTime);
		mHandler.postDelayed(uploadWorker, 0);
	}

	/**
	 * 手动同步
	 * @param up
	 * @param newVersion
	 */
	public void startManual(boolean up, long newVersion) {
        Trace.F2("同步通讯录");
		// An upload request is dropped while the current worker reports it is still uploading;
		// download requests always replace the worker.
		if (up) {
			if (manualWorker != null && manualWorker.isUploading()) {
				return;
			}
		}
		// The field is replaced even if the previous worker is still queued, so
		// manualDownloadFinish later posts whichever worker is current.
		manualWorker = new ManualPhoneBookWorker();
		if (up) {
			manualWorker.init(up, newVersion);
			mHandler.post(manualWorker);
		} else {
			manualWorker.init(up, newVersion);
			// The download path sends its request from the calling thread instead of posting;
			// manualDownloadFinish is what later queues this worker.
			manualWorker.sendRequest(ManualPhoneBookBroker.download(0, newVersion));
		}
	}
	
	/**
	 * 回复是否分析通信录
	 * @param requestId
	 */
	public void replyPCUploadContact(long requestId) {
		Trace.F();
		if (pcUploadWorker == null) {
			pcUploadWorker = new PCPhoneBookUploadWorker();
		}
		// The PC worker is used here only to send the reply for requestId; nothing is posted to
		// the looper.
		pcUploadWorker.sendRequest(PCPhoneBookUploadWorker.replyPCUploadContact(requestId, 1));
	}

	/**
	 * 上传PC分析通信录数据
	 */
	public void startPCUpload() {
		Trace.F();
		if (pcUploadWorker == null) {
			pcUploadWorker = new PCPhoneBookUploadWorker();
		}
		// This cancels the pending phone book upload, not the PC worker, before queuing the PC
		// upload.
		mHandler.removeCallbacks(uploadWorker);
		mHandler.postDelayed(pcUploadWorker, 0);
	}
	/**
	 *  手动同步下载完成后继续执行手动同步任务
	 */
	public void manualDownloadFinish() {
		Trace.F();
		// Requires startManual to have run first, since it posts the worker stored by the latest
		// startManual call.
		mHandler.post(manualWorker);
	}

	//这里就是一个内容观察者中的Runnable，用来处理信息
	private Runnable notifyRunnable = new Runnable() {

        @Override
        public void run() {

			Trace.F("mNotifyRunnable");
            runPhoneBookHandler();
        }
    };

	/**
	 * init phone book
	 */
	 public void postNotify() {
		 Trace.F();
		 // Removing and then reposting debounces bursts, so only the last call within 100 ms runs;
		 // calls at 0, 50 and 120 ms give a single run at 220 ms.
		 mHandler.removeCallbacks(notifyRunnable);
		 //延迟100毫秒
		 mHandler.postDelayed(notifyRunnable, 100);
	 }

	/**
	 * 通讯录数据变化
	 */
	public static void runPhoneBookHandler() {
		Trace.F();
		// Static, so it can be called without an observer; the runnable goes to the shared work
		// handler, not to this observer's thread.
		CoreContext.getInstance().workHandler.post(new PhoneBookInitRunnable());
	}
	public void handleFavorite(boolean add,String key, String value) {
		// One favorite worker is built lazily and shared with downloadFavoriteContact.
		if (favoriteWorker == null) {
			favoriteWorker = new FavoriteContactWorker();
		}
		favoriteWorker.handle( add, key, value);
	}
	/***
	 * 下载收藏TEA联系人
	 * @param version
	 */
	public void downloadFavoriteContact(long version){
		CoreContext coreContext = CoreContext.getInstance();
		UserSetting setting = coreContext.getSettingManager().getUserSetting();
		if(!setting.isSyncContactOpen()){
			return;
		}
		if (favoriteWorker == null) {
			favoriteWorker = new FavoriteContactWorker();
		}
		favoriteWorker.setVersion(version);
		// The worker always gets the new version first; an equal stored version triggers only a
		// local comparison, otherwise a full favorites download is requested.
		if(setting.getFavoriteContactVersion() == version ){
			favoriteWorker.startCompareLocal();
		}else {
			favoriteWorker.sendRequest(FavoriteContactBroker.download());
		}
	}
	public void favoriteContactChanged(long version, ArrayList<CinBody> bodies) {
	}
}
