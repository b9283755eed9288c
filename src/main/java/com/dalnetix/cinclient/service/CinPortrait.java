/*
 * Moves portrait images between this client and the server through four operations. These are a
 * chunked upload (index, thumbnail, packages), a chunked download (thumbnail, then packages), a
 * single-request small portrait upload, and deletion. Each call builds a request and sends it
 * through a transaction on the shared client. onResponseReceived then dispatches on the request
 * method and event byte and reports to the upload, download or delete listener set beforehand. The
 * fields carry state between steps: an index reply fills in the message id and package layout used
 * by sendThumb and sendPackage, and a thumbnail reply fills in what receivePackage needs.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.service.event.Event4PortraitDelete;
import com.dalnetix.cinclient.service.event.Event4PortraitDownload;
import com.dalnetix.cinclient.service.event.Event4PortraitUpload;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

/**
 * 完成头像的上传、删除以及下载。
 * 
 * @see CinRequest#CinRequest(byte)
 * @see CinRequest#Event
 * @see CinHeader#CinHeader(byte, byte)
 */
public class CinPortrait implements CinTransactionEvent {

	/**
	 * Event_DeletePortrait shares the value 52 with the thumbnail download event. The handlers
	 * check the request method first, so 52 under method 1 means delete and 52 under method 14
	 * means thumbnail.
	 */
	public static final byte Event_Get_Portrait = 2;
	/** 删除portrait ,包括背景图片*/
	public static final byte Event_DeletePortrait = 52;
	
	public static final byte Event_Upload_User_Portrait = (byte)10;
	/**
	 * The package size for outgoing uploads until an index or thumbnail reply replaces it; files
	 * above MAX_FILESIZE, 10,485,760 bytes, are rejected before any request is sent.
	 */
	private static final int DEFAULT_PACKAGESIZE = 8192;
	private static final int MAX_FILESIZE = 10*1024*1024;//10M
	
	private byte[] _messageId;
	private long _peerId;
	/**
	 * Added to the index request as header 18 only when non-zero.
	 */
	private long originalId = 0;
	private long portraitId;
	private int fileSize;
	private int packageSize = DEFAULT_PACKAGESIZE;
	private int packageTotalCount;
	private String fileName;
	private byte[] image;
	protected static CinClient _client;
	/**
	 * Listeners must be set before the matching operation, since the handlers call them without
	 * null checks.
	 */
	protected Event4PortraitUpload SendEvent;
	protected Event4PortraitDownload ReceiveEvent;
	protected Event4PortraitDelete DelEvent;
	
	/**
	 * Text from header 22 of a package-upload or delete reply, when present.
	 */
	String sequence;

	public void setDelEvent(Event4PortraitDelete delEvent) {
		DelEvent = delEvent;
	}

	public String getSequence() {
		return sequence;
	}

	/**
	 * Returns false when the file is over 10 MB or the name is longer than 256 characters. The
	 * package count is computed first either way, rounding up: 20000 bytes with 8192-byte packages
	 * gives (20000 + 8191) / 8192 = 3. fileName must be non-null.
	 */
	private boolean prepareFile(String fileName,int fileSize){
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.packageTotalCount = (fileSize + packageSize - 1) / packageSize;
		if(fileSize>MAX_FILESIZE){
			return false;
		}
		if(fileName.length()>256){
			return false;
		}
		return true;
	}
	
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setOriginalId(long originalId) {
		this.originalId = originalId;
	}

	public void setPortraitId(long portraitId) {
		this.portraitId = portraitId;
	}

	public long getOriginalId() {
		return originalId;
	}

	public long getPortraitId() {
		return portraitId;
	}

	public long getPeerId() {
		return _peerId;
	}

	public void setPeerId(long peerId) {
		this._peerId = peerId;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}
	public void setMessageId(byte[] messageId){
		this._messageId = messageId;
	}

	public byte[] getMessageId() {
		return _messageId;
	}
	public void setReceiveEvent(Event4PortraitDownload event) {
		ReceiveEvent = event;
	}

	public void setSendEvent(Event4PortraitUpload event) {
		SendEvent = event;
	}

	

	public int getPackageTotalCount() {
		return packageTotalCount;
	}

	public String getFileName() {
		return fileName;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getPackageSize() {
		return packageSize;
	}

	public byte[] getImage() {
		return image;
	}

	public static void initialize(CinClient client) {
		_client = client;
	}

	/**
	 * 发送个人头像Portrait信息的索引文件信息至服务器.
	 * @see com.dalnetix.cinclient.service.event.Event4PortraitUpload CinEvent settings 
	 * {@link Event4PortraitUpload#onSendIndexOK(CinPortrait)} 发送成功
	 * {@link Event4PortraitUpload#onSendIndexFailed(CinPortrait)} 发送失败
	 * @param fileName 文件名称
	 * @param fileSize 文件大小(字节)
	 */
	public void sendIndex(String fileName, int fileSize){
		sendIndex(fileName,fileSize,false);
	}
	
	/**
	 * 发送头像背景图片索引文件信息至服务器
	 * @param fileName
	 * @param fileSize
	 * @see #sendIndex(String, int)
	 * @see com.dalnetix.cinclient.service.event.Event4PortraitUpload CinEvent settings 
	 * {@link Event4PortraitUpload#onSendIndexOK(CinPortrait)} 发送成功
	 * {@link Event4PortraitUpload#onSendIndexFailed(CinPortrait)} 发送失败
	 */
	public void sendBackgroundIndex(String fileName, int fileSize){
		sendIndex(fileName,fileSize,true);
	}
	
	/**
	 * A rejected file reports onSendIndexFailed without sending anything. Header 10 is 1 for a
	 * background image and 0 for a portrait.
	 */
	public void sendIndex(String fileName, int fileSize,boolean isBigBackground) {
		if(!this.prepareFile(fileName,fileSize)){
			this.SendEvent.onSendIndexFailed(this);
			return;
		}
		CinRequest req = new CinRequest((byte)14);
		req.addHeader(_client.getToSelfHeader());
		// 上传索引
		req.addHeader(new CinHeader((byte)13, (byte)48));
		
		if(originalId != 0)req.addHeader(new CinHeader((byte)18, originalId));
		req.addHeader(new CinHeader((byte)10,isBigBackground?(byte)1:(byte)0));
		
		// 索引内容:文件大小、包大小、包数量
		CinMessage indexBody = new CinMessage((byte)16);
		indexBody.addHeader(new CinHeader((byte)2, fileSize));
		indexBody.addHeader(new CinHeader((byte)3, packageSize));
		indexBody.addHeader(new CinHeader((byte)4, packageTotalCount));
		
		// The index is serialized as a nested message in the body; the index reply handler parses
		// this same body back to learn the sizes.
		req.addBody(indexBody.toBytes());
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();
	}
	/**
	 * 发送Portrait Thumb包
	 * @param data	portrait Thumbnail图片数据
	 */
	public void sendThumb(byte[] data) {
		CinRequest req = new CinRequest((byte)14);
		req.addHeader(_client.getToSelfHeader());
		req.addHeader(new CinHeader((byte)13, (byte)49));
		// Uses the message id from the index reply, so the index must succeed before thumbnails or
		// packages are sent.
		req.addHeader(new CinHeader((byte)5, _messageId));
		req.addBody(data);
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();
	}

	/**
	 * 发送指定序号的数据包，数据取自已设置的图片。
	 * 
	 * @param packageIndex
	 *            包序列
	 */
	public void sendPackage(int packageIndex) {
		// Slices the package from the image set by setImage, as getPackageBytes describes.
		byte[] data = getPackageBytes(packageIndex);
		this.sendPackage(packageIndex, data);
	}

	/**
	 * 发送一个数据包
	 * @param packageIndex 数据包index
	 * @param data 数据
	 */
	public void sendPackage(int packageIndex, byte[] data) {
		CinRequest req = new CinRequest((byte)14);
		req.addHeader(_client.getToSelfHeader());
		req.addHeader(new CinHeader((byte)13,(byte)50));
		// Header 22 carries the package index, which the reply and failure handlers read back from
		// the request.
		req.addHeader(new CinHeader((byte)22, packageIndex));
		req.addHeader(new CinHeader((byte)5, _messageId));
		req.addBody(data);
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();

	}

	/**
	 * 下载同PortraitID的Portrait thumb包
	 */
	public void receiveThumb() {
		CinRequest req = new CinRequest((byte)14);
		// Downloads address the peer in header 2 and the portrait by portraitId, so setPeerId and
		// setPortraitId must be called first.
		req.addHeader(new CinHeader((byte)2, _peerId));
		req.addHeader(new CinHeader((byte)13,(byte)52));
		req.addHeader(new CinHeader((byte)18, portraitId));
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();
	}

	/**
	 * 下载Portrait 母包
	 * @param packageIndex
	 *            文件包Index
	 */
	public void receivePackage(int packageIndex) {
		CinRequest req = new CinRequest((byte)14);
		req.addHeader(new CinHeader((byte)2, _peerId));
		req.addHeader(new CinHeader((byte)13,(byte)53));
		req.addHeader(new CinHeader((byte)22, packageIndex));
		// The message id and package layout come from the thumbnail reply, so receiveThumb must
		// succeed before packages are requested.
		req.addHeader(new CinHeader((byte)5, _messageId));
		req.addHeader(new CinHeader((byte)18, portraitId));
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();
	}

	/**
	 * 取消Portrait 
	 */
	public void cancelPortrait(){
			// Replies to event 51 match no case in either handler, so no listener is told of the
			// outcome.
			CinRequest req = new CinRequest((byte)14);
			req.addHeader(_client.getToSelfHeader());
			req.addHeader(new CinHeader((byte)5, _messageId));
			req.addHeader(new CinHeader((byte)13,(byte)51));
			CinTransaction trans = _client.createTransaction(req, this);
			trans.sendRequest();
	}
	
	/**
	 * 用于更新上传子头像给服务器
	 * @param portrait 头像内容
	 * @throws Exception 头像内容为空或大于60KB时抛出
	 */
	public void uploadPortrait(byte[] portrait) throws Exception {
		CinTracer tracer = CinClient.getTracer();
		
		// Data must be non-null and at most 61,440 bytes; exactly 60 × 1024 passes. The length is
		// logged only when the tracer is the debug type.
		if(portrait==null){
			throw new Exception("upload Portrait date is null");
		}
		if(portrait.length > 60*1024){
			if(tracer instanceof CinDebugTracer){
				tracer.info("####uploadPortrait length"+portrait.length);
			}
			throw new Exception("upload Portrait date is large than 60kb");
		}
		
		CinRequest req = new CinRequest((byte)1);
		req.addHeader(_client.getToSelfHeader());
		req.addHeader(new CinHeader((byte)13,this.Event_Upload_User_Portrait));
		req.addBody(portrait);
		CinTransaction t = _client.createTransaction(req, this);
		t.sendRequest();
	}
	
	public void deletePortrait(){
		sendDelete(false);
	}
	
	public void deleteBackground(){
		sendDelete(true);
	}
	
	private void sendDelete(boolean isBigBackground){
		// Deletion uses method 1, with portraitId in header 18 and header 10 choosing the
		// background (1) or the portrait (0).
		CinRequest req = new CinRequest((byte)1);
		req.addHeader(new CinHeader((byte)18, this.portraitId));
		req.addHeader(new CinHeader((byte)10, isBigBackground?(byte)1:(byte)0));
		req.addHeader(new CinHeader((byte)13,this.Event_DeletePortrait));
		CinTransaction t = _client.createTransaction(req, this);
		t.sendRequest();
	}
	
	public void clearImage(){
		this.image = null;
	}

	public void onResponseReceived(CinTransaction trans) {
		// -128 为成功响应
		if (!trans.response().isResponseCode((byte)-128)) {
			this.onSendFailed(trans);
			return;
		}

		// Method 14 covers the chunked transfers; method 1 covers delete and the small upload.
		if (trans.request().isMethod((byte)14)) {
			switch (trans.request().Event.getValue()[0]) {
			case 53:
				// 下载数据包
				int incomingIndex = (int) trans.request().getHeader((byte)22).getInt64();
				byte[] data = trans.response().getBody().getValue();
				this.ReceiveEvent.onPackageReceived(this, incomingIndex, data);
				break;
				//send event
			case 48:
				// Without a message id in the reply the upload cannot continue, so the index is
				// reported as failed.
				if (trans.response().containsHeader((byte)5)) {
					this._messageId = trans.response().getHeader((byte)5).getValue();
					this._peerId = trans.request().To.getInt64();
					// to get max support message size.
					this.packageSize = 0;
					this.fileSize = 0;
					// Both sizes were zeroed and are now re-read from the index this request sent;
					// if either header is missing, the index fails and both stay 0.
					CinMessage indexBody = CinMessageReader.parse(trans.request().getBody().getValue());
					CinHeader fileSizeHeader = indexBody.getHeader((byte)2);
					CinHeader packageSizeHeader = indexBody.getHeader((byte)3);
					
					if (fileSizeHeader == null || packageSizeHeader == null) {
						this.SendEvent.onSendIndexFailed(this);
						return;
					}
					this.packageSize = (int) packageSizeHeader.getInt64();
					this.fileSize = (int) fileSizeHeader.getInt64();
					// The same rounding-up count as prepareFile, recomputed from the parsed
					// values.
					this.packageTotalCount = (fileSize + packageSize - 1) / packageSize;
					this.SendEvent.onSendIndexOK(this);
				}
				else{
					this.SendEvent.onSendIndexFailed(this);
				}
				break;
			case 49:
				SendEvent.onSendThumbOK(this);
				break;
			case 50:
				// The package index defaults to 0 if the request lacks header 22; reply headers 18
				// and 22, when present, update portraitId and sequence.
				Long packageIndex = 0L;
				CinHeader indexHeader = trans.request().getHeader((byte)22);
				if(indexHeader != null){
					packageIndex = trans.request().getHeader((byte)22).getInt64();
				}
				if(trans.response().containsHeader((byte)18)){
					this.portraitId = trans.response().getHeader((byte)18).getInt64();
				}
				if(trans.response().containsHeader((byte)22)){
					this.sequence = trans.response().getHeader((byte)22).getString();
				}
				SendEvent.onSendPackageOK(this, packageIndex.intValue());
				break;
			// Headers 21, 19, 10 and 5 are read without null checks, so a thumbnail reply must
			// carry all four. Here the package count comes straight from header 10 instead of
			// being computed.
			case 52:
				// 下载缩略图,同时带回文件大小、包大小和包数量
				this.fileSize = (int) trans.response().getHeader((byte)21).getInt64();
				this.packageSize =  (int) trans.response().getHeader((byte)19).getInt64();
				this.packageTotalCount =  (int) trans.response().getHeader((byte)10).getInt64();
				this._messageId = trans.response().getHeader((byte)5).getValue(); 
				// An empty body list is passed on as a null thumbnail.
				if(trans.response().getBodys().size()>0){
					this.ReceiveEvent.onThumbReceived(this, trans.response().getBody().getValue());
				}
				else{
					this.ReceiveEvent.onThumbReceived(this,null);
				}
			}
		}
		else if (trans.request().isMethod((byte)1)){
			// These are two separate checks; an event matching neither gets no callback.
			if(trans.request().Event.getValue()[0] == Event_DeletePortrait)
			{
				if(trans.response().containsHeader((byte)22)){
					this.sequence = trans.response().getHeader((byte)22).getString();
				}
				this.DelEvent.onDelPortraitOK();
			}
			if(trans.request().Event.getValue()[0] == Event_Upload_User_Portrait){
				SendEvent.onUploadPortraitOK(this);
			}
		}
	}
	
	/**
	 * For a 20000-byte image with 8192-byte packages and a count of 3, index 0 is bytes 0 to 8191.
	 * Index 2 is 20000 % 8192 = 3616 bytes from offset 16384. A length that divides evenly keeps
	 * the last package full. The image must be set and the count must match its length, otherwise
	 * System.arraycopy throws.
	 */
	private byte[] getPackageBytes(int packageIndex){
		int packageSize = this.packageSize;
		int bufferSize = packageSize;
		// 最后一个包可能不足一个包大小
		if(this.image.length%packageSize>0 
				&& packageIndex+1==packageTotalCount){
			bufferSize = this.image.length%packageSize;
		}
		byte[] buffer = new byte[bufferSize];
		System.arraycopy(this.image, packageSize*packageIndex, buffer, 0, bufferSize);
		return buffer;
	}

	public void onSendFailed(CinTransaction trans) {
		// Mirrors the success dispatch: each transfer event maps to its listener's failure method,
		// with the package index read back from request header 22, or 0 when absent. Event 51 and
		// unknown events are ignored.
		if (trans.request().isMethod((byte)14)) {
			byte event = trans.request().Event.getValue()[0];
			long packageIndex;
			CinHeader indexHeader;
			switch (event) {
			case 52:
				this.ReceiveEvent.onThumbReceiveFaild(this);
				break;
			case 53:
				 packageIndex = 0;
				if(trans.request().containsHeader((byte)22)){
                   packageIndex = trans.request().getHeader((byte)22).getInt64();
				}
				this.ReceiveEvent.onPackageReceiveFailed(this, (int)packageIndex);
				break;
			case 48:
				this.SendEvent.onSendIndexFailed(this);
				break;
			case 49:
				this.SendEvent.onSendThumbFailed(this);
				break;
			case 50:
				packageIndex = 0;
				indexHeader = trans.request().getHeader((byte)22);
				if(indexHeader != null){
					packageIndex = trans.request().getHeader((byte)22).getInt64();
				}
				this.SendEvent.onSendPackageFailed(this, (int)packageIndex);
				break;
			}
		}
		else if (trans.request().isMethod((byte)1)){
			if(trans.request().Event.getValue()[0] == Event_DeletePortrait)
			{
				this.DelEvent.onDelPortraitFailed();
			}
			if(trans.request().Event.getValue()[0] == Event_Upload_User_Portrait){
				SendEvent.onUploadPortraitFailed(this);
			}
		}
	}

	/**
	 * A timeout is treated as a send failure.
	 */
	public void onTimeout(CinTransaction trans) {
		this.onSendFailed(trans);
	}

}
