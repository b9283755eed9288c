/*
 * Builds the ColorCloud requests (method 22), sends them through a client shared by every
 * instance, and turns each reply into a call on an Event4ColorCloud listener. Each constructor
 * fills only the fields one request kind reads. The list constructor serves getColorCloudList, the
 * content constructor serves sendColorCloud, and the file constructor serves the two save methods;
 * getClUserserInfo needs only the id header. Every request carries the type-2 header built in the
 * constructor plus a type-13 event code. onResponseReceived dispatches on that event code, read
 * back from the request. initialize and setEvet must both be called before a reply arrives.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.entity.ColorCloudFileInfo;
import com.dalnetix.cinclient.service.event.Event4ColorCloud;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;
import java.util.List;

public class ColorCloud implements CinTransactionEvent {

	/**
	 * Static, so one client serves every instance; initialize must run before any send method or
	 * createTransaction is called on null.
	 */
	private static CinClient _client;
	
	/**
	 * Type-2 header holding the user or peer id; every send method adds it first and getPeerId
	 * reads it back.
	 */
	private CinHeader header;
	
	private String fileName;
	
	private Long fileSize;
	
	private byte[] data;
	
	// 分片大小
	private Long chunkSize=(long) (50*1024);
	
	/**
	 * Ceiling of fileSize / chunkSize, set only by the file constructor, so the save methods need
	 * that constructor.
	 */
	private Long chunkCount;
	
	private byte sortOrder;
	
	private byte sortType;
	
	private Long offset;
	
	private Long limit;
	
	private String content;
	
	private Event4ColorCloud event;
	
	public static void initialize(CinClient _cinclient){
		_client = _cinclient;
	}
	
	/**
	 * 获取彩云列表
	 * @param userid
	 * @param offset
	 * @param limit
	 * @param sortType
	 * @param sortOrder
	 */
	public ColorCloud(long userid, Long offset,Long limit,byte sortType,byte sortOrder) {
		header = new CinHeader((byte) 2,userid);
		this.sortOrder = sortOrder;
		this.sortType = sortType;
		this.offset = offset;
		this.limit = limit;
	}
	
	/**
	 * 发送彩云
	 * @param cid
	 * @param content
	 */
	public ColorCloud(long cid,String content){
		header = new CinHeader((byte) 2,cid);
		this.content = content;
	}
	
	/**
	 * 获取彩云内容或者获取彩云用户名
	 * @param userid
	 */
	public ColorCloud(long userid){
		// Delegates to the (long, String) constructor with null content, so sendColorCloud must
		// not be called on this instance.
		this(userid, null);
	}
	
	/**
	 * 保存文件,保存图片
	 * @param userid
	 * @param flag
	 * @param data
	 * @param filename
	 * @param fileSize
	 * @param chunkSize
	 */
	public ColorCloud(long userid,byte flag,byte[] data,String filename, Long fileSize,long chunkSize){
		header = new CinHeader((byte) 2,userid);
		this.fileName = filename;
		this.fileSize = fileSize;
		// Each save request sends the chunk size given to its own constructor.
		this.chunkSize = chunkSize;
		this.data = data;
		// Rounds up. For example, fileSize 120000 and chunkSize 51200 give (120000 + 51199) /
		// 51200 = 3 chunks. fileSize must be non-null and chunkSize non-zero.
		this.chunkCount=(this.fileSize+chunkSize-1)/chunkSize;
		
	}
	
	/**
	 * Every callback calls the listener without a null check, so it must be set before the request
	 * is sent.
	 */
	public void setEvet(Event4ColorCloud event){
		
		this.event=event;
	}
	
	public Long getPeerId(){
		return header.getInt64();
	}
	
	/**
	 * 发送彩云内容
	 */
	public void sendColorCloud(){
		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(header);
		// Content is encoded with the platform default charset and sent as header 18 under event
		// 33.
		request.addHeader(new CinHeader((byte) 18 , content.getBytes()));
		request.addHeader(new CinHeader((byte) 13 , (byte) 33));
		_client.createTransaction(request, this).sendRequest();
	}
	
	/**
	 * 获取彩云列表
	 */
	public void getColorCloudList(){
		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(header);
		request.addHeader(new CinHeader((byte) 13 ,(byte) 32));
		CinMessage message = new CinMessage((byte) 1);
		// Body message type 1 carries sortType, sortOrder, offset and limit as headers 1 to 4;
		// offset and limit are unboxed, so both must be non-null.
		message.addHeader(new CinHeader((byte) 1, sortType));
		message.addHeader(new CinHeader((byte) 2, sortOrder));
		message.addHeader(new CinHeader((byte) 3, offset.longValue()));
		message.addHeader(new CinHeader((byte) 4, limit.longValue()));
		request.addBody(message.toBytes());
		_client.createTransaction(request, this).sendRequest();
	}
	
	/**
	 * 转存彩云文件
	 */
	public void saveFileToColorCloud(){
		sendSaveRequest((byte) 35);
	}
	
	/**
	 * 转存彩云图片
	 */
	public void saveImageToColorCloud(){
		sendSaveRequest((byte) 36);
	}
	
	/**
	 * Sends the whole data array as header 5 in one request, with a type-16 body describing name,
	 * size, chunk size and chunk count; the event code alone tells file (35) from image (36).
	 */
	private void sendSaveRequest(byte Event_code){
		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(header);
		request.addHeader(new CinHeader((byte) 13, Event_code));
		request.addHeader(new CinHeader((byte) 5, data));
		CinMessage message = new CinMessage((byte) 16);
		message.addHeader(new CinHeader((byte) 1, fileName));
		message.addHeader(new CinHeader((byte) 2, fileSize.longValue()));
		message.addHeader(new CinHeader((byte) 3, chunkSize.longValue()));
		message.addHeader(new CinHeader((byte) 4,chunkCount.longValue()));
		request.addBody(message.toBytes());
		_client.createTransaction(request, this).sendRequest();
	}
	
	
	/**
	 * 获取彩云用户名
	 */
	public void getClUserserInfo(){
		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(header);
		request.addHeader(new CinHeader((byte) 13 ,(byte) 34));
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction cintransaction) {
		// Only code -128 counts as success; any other reply is reported as a failure.
		if (!cintransaction.response().isResponseCode((byte) -128)) {
			event.failedInvoke(this);
			return;
		}
		// The reply is dispatched on the event code the request was sent with, taken from the
		// request's first Event byte.
		byte Event_Code = cintransaction.request().Event.getValue()[0];
		switch (Event_Code) {
		case 32: //获取彩云列表
			// If the reply has no bodies, the listener still gets an empty list.
			List<ColorCloudFileInfo> colorCloudFileInfos = new ArrayList<ColorCloudFileInfo>();
			List<CinBody>bodys=cintransaction.response().getBodys();
			if (bodys !=null) {
				for (CinBody cinBody : bodys) {
					CinMessage message = new CinMessageReader().load(cinBody.getValue());
					// Missing headers fall back to null, or to 0 for the size; note that header 9
					// is the upload time and header 8 the present URL.
					String contentId=message.getHeader((byte) 1)!=null?message.getHeader((byte) 1).getString():null;
					String contentName=message.getHeader((byte) 2)!=null?message.getHeader((byte) 2).getString():null;
					String conentSuffix=message.getHeader((byte) 3)!=null?message.getHeader((byte) 3).getString():null;
					long contentSize=message.getHeader((byte) 4)!=null?message.getHeader((byte) 4).getInt64():0;
					String updataTime=message.getHeader((byte) 5)!=null?message.getHeader((byte) 5).getString():null;
					String uploadTime=message.getHeader((byte) 9)!=null?message.getHeader((byte) 9).getString():null;
					String presentURL=message.getHeader((byte) 8)!=null?message.getHeader((byte) 8).getString():null;
					// The first body of each entry is read without a size check, so an entry needs
					// at least one body; the second body is optional.
					String thumbnailURL=message.getBodys().get(0)!=null&&message.getBodys().get(0).isNotNullValue()?message.getBodys().get(0).getString():null;
					String bigThumbnailURL=message.getBodys().size()>1&&message.getBodys().get(1)!=null&&message.getBodys().get(1).isNotNullValue()?message.getBodys().get(1).getString():null;
					ColorCloudFileInfo fileInfo = new ColorCloudFileInfo();
					fileInfo.setContenteid(contentId);
					fileInfo.setContentName(contentName);
					fileInfo.setContentSuffix(conentSuffix);
					fileInfo.setContentSize(new Long(contentSize));
					// Both times arrive as decimal text and are parsed to Long, defaulting to 0
					// when absent; non-numeric text throws NumberFormatException.
					fileInfo.setUpdateTime(updataTime!=null?new Long(updataTime):new Long(0));
					fileInfo.setThumbnailURL(thumbnailURL);
					fileInfo.setBigthumbnailURL(bigThumbnailURL);
					fileInfo.setPresentURL(presentURL);
					fileInfo.setUploadTime(uploadTime!=null?new Long(uploadTime):new Long(0));
					colorCloudFileInfos.add(fileInfo);
				}
			}
			event.getFileListInvoke(this, colorCloudFileInfos);
			break;
		case 33: //获取彩云内容
			// Event 33 is the code sendColorCloud uses; success carries nothing to parse.
			event.getFileInvoke(this);
			break;
		case 34: //获取彩云用户名
			CinBody body = cintransaction.response().getBody();
			// A success reply without a body is reported as a failure.
			if(body==null){
				event.failedInvoke(this);
				return;
			}
			CinMessage message = new CinMessageReader().load(body.getValue());
			// Flag is true only when the first byte of header 1 is 1; headers 1 to 3 must all be
			// present.
			byte b =message.getHeader((byte) 1).getValue()[0];
			boolean flag=((b==1)?true:false);
			long userId=message.getHeader((byte) 2).getInt64();
			String name=message.getHeader((byte) 3).getString();
			event.getGetUserInfoInvoke(this, flag, userId, name);
			break;
		case 35: //保存彩云文件
			event.saveFileInvoke(this);
			break;
		case 36: //保存彩云图片
			// Image saves report through the same callback as file saves.
			event.saveFileInvoke(this);
			break;
		default:
			//只处理Event失败的情况 
			event.failedInvoke(this);
			break;
		}
	}

	@Override
	public void onSendFailed(CinTransaction cintransaction) {
		// Send failures and timeouts reach the listener the same way as an error reply.
		event.failedInvoke(this);
	}
	

	@Override
	public void onTimeout(CinTransaction cintransaction) {
		event.failedInvoke(this);
	}
	

	

}
