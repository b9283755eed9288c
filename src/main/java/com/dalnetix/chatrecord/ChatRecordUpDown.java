/*
 * Singleton that builds requests for chat-record backup and file upload and download operations,
 * sends them through a shared CinClient and reports each reply to one registered listener. Each
 * request method puts the user in header 1 and an operation constant in header 13, packs its
 * fields into an inner CinMessage serialized as the request body, and passes both to
 * sendTransaction. initialize must run before any request method, and a listener must be set
 * before replies arrive. The instance registers itself as the event handler of every transaction,
 * so the reply, send-failure and timeout paths all report back through that listener.
 */
package com.dalnetix.chatrecord;

import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordUpDown implements CinTransactionEvent {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and every caller
	 * shares the same listener.
	 */
	private static ChatRecordUpDown instance = new ChatRecordUpDown();

	private ChatRecordUpDown() {
	}
	/**
	 * Single slot, so a later setUpAndDownLoadListener call replaces the earlier listener for
	 * replies still in flight. Every callback path dereferences it without a check.
	 */
	private UpAndDownLoadListener listener;
	public UpAndDownLoadListener getUpAndDownLoadListener(){
		return listener;
	}
	public void setUpAndDownLoadListener(UpAndDownLoadListener listener){
		this.listener=listener;
	}
	/**
	 * Operation codes: each request method places one in header 13, and onResponseReceived picks
	 * its branch by comparing the request's Event value against them.
	 */
	public static final int GETBACKUP = 149;
	public static final int GETBACKUPFILELIST = 150;
	public static final int ADDBACKUP = 151;
	public static final int ADDBACKUPFILE = 152;
	public static final int UPLOADFILEINFO = 157;
	public static final int UPLOADFILECLIP = 158;
	public static final int GETFILEINFO = 159;
	public static final int DOWNLOADFILECLIP = 176;
	/**
	 * Static and shared by all callers. It is null until initialize runs, and both send paths
	 * dereference it.
	 */
	public static CinClient cinClient;
	private boolean started = false;
	public static void initialize(CinClient client) {
		cinClient = client;
	}
	public static ChatRecordUpDown getInstance() {
		return instance;
	}

	// 添加备份
	
	public void addBackup(long userName) {
		List<CinHeader> headers = new ArrayList<CinHeader>();
		headers.add(new CinHeader((byte) 1, userName));
		headers.add(new CinHeader((byte) 13, ADDBACKUP));

		// body中的消息
		CinMessage body = new CinMessage((byte) 1);
		// The body carries a single field, header 37, fixed at 2. The reply's header 26 becomes
		// the backup ID that onResponseReceived reports.
		body.addHeader(new CinHeader((byte) 37, 2L));

		sendTransaction(headers, body);
	}

	// 上传文件信息
	
	public void uploadFileInfo(long userName, int fileGroup, String fileBody,
			String md5Value, long fileSize) {
		List<CinHeader> headers = new ArrayList<CinHeader>();
		headers.add(new CinHeader((byte) 1, userName));
		headers.add(new CinHeader((byte) 13, UPLOADFILEINFO));
		// body中的消息
		CinMessage body = new CinMessage((byte) 1);
		// The reply to this request is read for header 32 (file ID), header 35 (exists flag) and
		// header 46 (quota flag).
		body.addHeader(new CinHeader((byte) 45, fileGroup));
		body.addHeader(new CinHeader((byte) 29, fileBody));
		body.addHeader(new CinHeader((byte) 30, md5Value));
		body.addHeader(new CinHeader((byte) 31, fileSize));

		log("list:" + headers);
		log("body:" + body);

		sendTransaction(headers, body);
	}
	
	// 上传文件数据
	
	public void uploadFileClip(long userName, String md5Value, int fileGroup,
			int position, byte[] nextValue) {
		// Built here instead of through sendTransaction because the request needs two bodies. The
		// serialized field message goes first and the raw clip bytes second, and that order is
		// kept by the two addBody calls.
		CinRequest request = new CinRequest((byte) 1);

		request.addHeader(new CinHeader((byte) 1, userName));
		request.addHeader(new CinHeader((byte) 13, UPLOADFILECLIP));
		CinMessage body = new CinMessage((byte) 1);
		body.addHeader(new CinHeader((byte) 45, fileGroup));
		body.addHeader(new CinHeader((byte) 32, md5Value));
		body.addHeader(new CinHeader((byte) 36, position));
		
		
		// Header 36 carries the clip's start position. A successful reply calls listener.isNext
		// before onSuccess.
		request.addBody(body.toBytes());
		request.addBody(new CinBody(nextValue));
		CinTransaction transaction =
				cinClient.createTransaction(request, this);
			transaction.sendRequest();

	}

	// 添加备份文件(指定备份ID)
	
	public void addBackupFile(long userName, long backupId, String fileName,
			String md5Value, long fileSize, long fileGroup, int filePosition) {
		List<CinHeader> headers = new ArrayList<CinHeader>();
		headers.add(new CinHeader((byte) 1, userName));
		headers.add(new CinHeader((byte) 13, ADDBACKUPFILE));

		CinMessage body = new CinMessage((byte) 1);
		body.addHeader(new CinHeader((byte) 26, backupId));
		body.addHeader(new CinHeader((byte) 29, fileName));
		body.addHeader(new CinHeader((byte) 32, md5Value));
		body.addHeader(new CinHeader((byte) 31, fileSize));
		body.addHeader(new CinHeader((byte) 36, fileGroup));
		body.addHeader(new CinHeader((byte) 45, filePosition));
		

		sendTransaction(headers, body);
	}
	
	// 添加备份文件
	
	
	public void addBackupFile(long userName, String fileName,
			String md5Value, long fileSize, long fileGroup, int filePosition) {
		List<CinHeader> headers = new ArrayList<CinHeader>();
		headers.add(new CinHeader((byte) 1, userName));
		headers.add(new CinHeader((byte) 13, ADDBACKUPFILE));

		CinMessage body = new CinMessage((byte) 1);
		body.addHeader(new CinHeader((byte) 29, fileName));
		body.addHeader(new CinHeader((byte) 32, md5Value));
		body.addHeader(new CinHeader((byte) 31, fileSize));
		body.addHeader(new CinHeader((byte) 36, fileGroup));
		body.addHeader(new CinHeader((byte) 45, filePosition));
		
		sendTransaction(headers, body);
	}

	// 发送请求
	private void sendTransaction(List<CinHeader> headers, CinMessage body) {
		CinRequest request = new CinRequest((byte) 1);
		for (CinHeader c : headers) {
			request.addHeader(c);
		}
		if (body != null) {
			request.addBody(body.toBytes());

		}

		  
		CinTransaction transaction = cinClient.createTransaction(request,
				this);
		transaction.sendRequest();
		
	}
	
	// 获取备份空间

	public void getBackup(long userName) {
		List<CinHeader> headers = new ArrayList<CinHeader>();
		headers.add(new CinHeader((byte) 1, userName));
		headers.add(new CinHeader((byte) 13, GETBACKUP));

		sendTransaction(headers, null);
	}
	
	// 获取备份文件列表
	
	
	public void getBackupFileList(long userName, int backupId, long isFull) {
		List<CinHeader> headers = new ArrayList<CinHeader>();
		headers.add(new CinHeader((byte) 1, userName));
		headers.add(new CinHeader((byte) 13, GETBACKUPFILELIST));

		// body
		CinMessage body = new CinMessage((byte) 1);
		body.addHeader(new CinHeader((byte) 26, backupId));
		body.addHeader(new CinHeader((byte) 34, isFull));

		sendTransaction(headers, body);
	}
	
	// 获取文件信息
	
	public void getFileInfo(long userName, String fileName, int fileGroup,
			String md5Value) {
		List<CinHeader> headers = new ArrayList<CinHeader>();
		headers.add(new CinHeader((byte) 1, userName));
		headers.add(new CinHeader((byte) 13, GETFILEINFO));

		// body
		CinMessage body = new CinMessage((byte) 1);
		body.addHeader(new CinHeader((byte) 29, fileName));
		body.addHeader(new CinHeader((byte) 45, fileGroup));
		body.addHeader(new CinHeader((byte) 32, md5Value));

		sendTransaction(headers, body);
	}
	/**
	 * Header 36 takes postion and header 33 takes fileSize. The reply body is passed to the
	 * listener as raw bytes without parsing.
	 */
	public void downloadFileClip(long userName,int fileGroup,String md5Value,int postion,
			int fileSize){
		List<CinHeader> headers = new ArrayList<CinHeader>();
		headers.add(new CinHeader((byte) 1, userName));
		headers.add(new CinHeader((byte) 13, DOWNLOADFILECLIP));

		CinMessage body = new CinMessage((byte) 1);
		body.addHeader(new CinHeader((byte) 45, fileGroup));
		body.addHeader(new CinHeader((byte) 32, md5Value));
		body.addHeader(new CinHeader((byte) 36, postion));
		body.addHeader(new CinHeader((byte) 33, fileSize));
		sendTransaction(headers, body);
	}

	/**
	 * Replies with code -128, the branch that logs success, produce onSuccess callbacks, and any
	 * other code ends in onFailed with the request's event value. The log method
	 * does nothing, but its arguments, including the Event reads, are still evaluated.
	 */
	@Override
	public void onResponseReceived(CinTransaction ct) {
		CinResponse rs = ct.response();
		if (rs.isResponseCode((byte) -128)) {
			log("成功 - " + ct.request().Event.getInt64());
			// The 64-bit Event value is narrowed to int so it can be compared against the int
			// constants below.
			int event = (int) ct.request().Event.getInt64();
			log("event:"
					+ (event == ct.request().Event
							.getInt64()));
			// Checked before the chain below and returns at once, because this reply body is raw
			// clip data, not a CinMessage to parse.
			if(event==DOWNLOADFILECLIP){
				log("发送的downloadFileClip信令");
				ResponseEnity ue=new ResponseEnity();
				byte[] body = ct.response().getBody().getValue();
				ue.setEvent(DOWNLOADFILECLIP);
				ue.setFileClip(body);
				listener.onSuccess(ue);
				return;
			}
			
			if (event == GETFILEINFO) {
				log("发送的getFileInfo信令");
				ResponseEnity u = new ResponseEnity();
				u.setEvent(GETFILEINFO);
				// A null parse result and a header 35 value other than 1 both end in
				// onFailed(GETFILEINFO).
				CinMessage o = CinMessageReader.parse(ct.response().getBody()
						.getValue());
				if (o != null) {
					log("getFileInfo:body--" + o);
					long fileExist = o.getHeader((byte) 35).getInt64();
					if (fileExist == 1) {
						String fileName=o.getHeader((byte) 29).getString();
						long fileSize=o.getHeader((byte) 31).getInt64();
						// An empty name or a zero size also counts as failure. For example, header
						// 35 = 1 with header 31 = 0 calls onFailed(GETFILEINFO), not onSuccess.
						if(TextUtils.isEmpty(fileName)||fileSize==0){
							listener.onFailed(GETFILEINFO);
							return;
						}
						u.setFileName(fileName);
						u.setFileSize(fileSize);
						u.setIsExsit(fileExist);
						listener.onSuccess(u);
						return;
					} else {
						listener.onFailed(GETFILEINFO);
					}
				} else {
					listener.onFailed(GETFILEINFO);
				}
			} else if (event == UPLOADFILEINFO) {
				log("发送的uploadFileInfo信令");
				ResponseEnity u = new ResponseEnity();
				// The body is parsed once per field read. Headers 32, 35 and 46 fill fileID,
				// isExsit and isReachQuota. isExsit is copied as received, not only when it is 1.
				String fileId = CinMessageReader.parse(ct.response().getBody()
						.getValue()).getHeader((byte) 32)
						.getString();
				
				
				long fileExsit = CinMessageReader.parse(
						ct.response().getBody().getValue()).getHeader(
						(byte) 35).getInt64();
				long isReachQuota = CinMessageReader
						.parse(ct.response().getBody().getValue()).getHeader(
								(byte) 46).getInt64();
				u.setEvent(UPLOADFILEINFO);
				u.setFileID(fileId);
				u.setIsExsit(fileExsit);
				u.setIsReachQuota(isReachQuota);

				listener.onSuccess(u);
			} else if (event == UPLOADFILECLIP) {
				log("发送的uploadFileClip信令");
				// isNext runs before onSuccess, so the listener is told to continue before it gets
				// the result object.
				listener.isNext();
				
				ResponseEnity u = new ResponseEnity();
				u.setEvent(UPLOADFILECLIP);
				listener.onSuccess(u);

			} else if (event == ADDBACKUPFILE) {
				log("发送的addBackupFile信令");
				ResponseEnity u = new ResponseEnity();
				u.setEvent(ADDBACKUPFILE);
				listener.onSuccess(u);

			} else if (event == GETBACKUPFILELIST) {
				log("发送的getBackupFileList信令");
				ResponseEnity u = new ResponseEnity();

				CinMessage c = CinMessageReader.parse(ct.response().getBody()
						.getValue());

				// Header 36 of the outer message becomes isFinished. Each entry from getBodys is
				// parsed as its own message describing one file. With no bodies, onSuccess still
				// runs with an empty list.
				long isFinished = c.getHeader((byte) 36).getInt64();
				ArrayList<CinBody> body = c.getBodys();
				ArrayList<FileInfos> infoLists=new ArrayList<FileInfos>();
				for (CinBody ce : body) {
					FileInfos info=new FileInfos();
				
					
					CinMessage cmDetail= CinMessageReader.parse(ce.getValue());
					String fileId=cmDetail.getHeader((byte) 32).getString();
					String fileName=cmDetail.getHeader((byte) 29).getString();
					long fileSize=cmDetail.getHeader((byte) 31).getInt64();
					
					info.setFileID(fileId);
					info.setFileName(fileName);
					info.setFileSize(fileSize);
					infoLists.add(info);
					log(info.toString());
				}
				log("isFinished:" + isFinished + "size:"
						+ body.size());
				u.setEvent(GETBACKUPFILELIST);
				u.setFileInfo(infoLists);
				u.setIsFinished(isFinished);
				listener.onSuccess(u);

			} else if (event == ADDBACKUP) {
				log("发送的addBackup信令");
				ResponseEnity u = new ResponseEnity();

				CinMessage c = CinMessageReader.parse(ct.response().getBody()
						.getValue());

				long backupId = c.getHeader((byte) 26)
						.getInt64();
				// from comes from the response's own header 1, not from the parsed body.
				long from = ct.response().getHeader((byte) 1)
						.getInt64();

				u.setBackupID(backupId);
				u.setEvent(ADDBACKUP);
				u.setFrom(from);
				listener.onSuccess(u);


			} else if (event == GETBACKUP) {
				log("发送的getBackup信令");
				ResponseEnity u = new ResponseEnity();

				CinMessage c = CinMessageReader.parse(ct.response().getBody()
						.getValue());
				// Headers 26, 27, 28 and 37 of the body map to backup ID, date, size and client
				// type.
				long backupID = c.getHeader((byte) 26)
						.getInt64();
				long backupDate = c.getHeader((byte) 27)
						.getInt64();

				long backupSize = c.getHeader((byte) 28)
						.getInt64();

				long clientType = c.getHeader((byte) 37)
						.getInt64();

				u.setEvent(GETBACKUP);
				u.setBackupID(backupID);
				u.setBackupDate(backupDate);
				u.setBackupSize(backupSize);
				u.setClientType(clientType);
				listener.onSuccess(u);
			}

			// A success reply whose event matches none of the eight constants reaches this return
			// without any listener callback.
			return;
		} else if (ct.response().isResponseCode((byte) -123)) {
			// Codes -123 and -124 log an empty Info line under the tag "testuser" and then fail
			// exactly like the fallback below.
			Log.i("testuser", "");
			listener.onFailed((int) ct.request().Event.getInt64());
			return;
		} else if (ct.response().isResponseCode((byte) -124)) {
			Log.i("testuser", "");
			listener.onFailed((int) ct.request().Event.getInt64());
			return;
		}
		listener.onFailed((int) ct.request().Event.getInt64());

	}

	@Override
	public void onSendFailed(CinTransaction ct) {
		// The event value is narrowed to int the same way as in onResponseReceived, so onFailed
		// gets the operation constant.
		int key = (int) ct.request().Event.getInt64();
		log("服务器回调失败:" + key);
		listener.onFailed(key);
	}

	@Override
	public void onTimeout(CinTransaction ct) {
		// A timeout is reported exactly like a send failure.
		onSendFailed(ct);
	}

	// 调试日志已关闭
	private void log(String log) {

	}
	
	
	/**
	 * onSuccess receives a ResponseEnity whose event names the operation, and onFailed receives
	 * that operation constant. isNext is called only on UPLOADFILECLIP success.
	 */
	public interface UpAndDownLoadListener {
		void onSuccess(ResponseEnity u);
		void onFailed(int event);
		void isNext();
	
	}
}
