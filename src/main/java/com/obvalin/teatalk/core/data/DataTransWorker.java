/*
 * Tracks in-flight file transfers in two maps keyed by file id and starts each upload or download
 * entity at most once per id. Every append method builds a specific entity from its arguments and
 * hands it to addUpload or addDownload. Those methods ignore an id that is already present, attach
 * the shared CinClient, record the entity and start it. receiveData routes incoming chunks by file
 * id. Entries leave the maps through removeUpload/removeDownload when transfers end, through the
 * stop methods, and for downloads through onDisconnected.
 */
package com.obvalin.teatalk.core.data;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.MessageImageText;
import com.obvalin.teatalk.model.chat.MessageImages;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalk.model.social.SocialTopicInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 数据传输
 * 
 *
 */
public class DataTransWorker {

	/**
	 * An entry stays until removeUpload or stopUpload drops it; while it exists, a new entity with
	 * the same file id is ignored.
	 */
	private HashMap<String, UploadBaseEntity> uploadEntities = new HashMap<String, UploadBaseEntity>();
	/**
	 * Same rule for downloads, with removeDownload, stopDownload, appendEmoticonPackageToDownload
	 * and onDisconnected as the ways out.
	 */
	private HashMap<String, DownloadBaseEntity> downloadEntities = new HashMap<String, DownloadBaseEntity>();

	private void addUpload(UploadBaseEntity entity) {
		// A duplicate id returns before any setup, so the running entity keeps going and the new
		// one is never started.
		if (uploadEntities.containsKey(entity.getFileId())) {
			return;
		}
		entity.setClient(CoreContext.getInstance().mCinClient);
		uploadEntities.put(entity.getFileId(), entity);
		entity.start();
	}

	private void addDownload(DownloadBaseEntity entity) {
		// Duplicates are dropped here too, so a repeated request for the same id while a download
		// is active has no effect.
		if (downloadEntities.containsKey(entity.getFileId())){
			return;
		}
		entity.setClient(CoreContext.getInstance().mCinClient);

		// The entity is stored before startDownload runs. startDownload can call onFileDownloadOk
		// synchronously when the file already exists, and that removeDownload must find the entry;
		// in the reverse order, a finished entry would be left in the map.
		downloadEntities.put(entity.getFileId(), entity);
		entity.startDownload();
	}

	

	/**
	 * 每次下载包数
	 */
	public final static int BATCH_COUNT = 5;

	/**
	 * 多媒体消息附件下载
	 * 
	 * @param senderId
	 */
	public void appendMessageMultiImageToDownload(String senderId, MessageImages message,int index,int totalSize) {
		// Index and totalSize go to the entity, which uses them for the part of the message this
		// download covers.
		DownloadMsgMultiImgEntity entity = new DownloadMsgMultiImgEntity(senderId,message,index,totalSize);
		addDownload(entity);
	}
	/**
	 * 消息附件下载 - 单个附件
	 * 
	 * @param senderId
	 */
	public void appendMessageToDownload(String senderId, MessageMultiple message,int index) {
		DownloadMsgEntity entity = new DownloadMsgEntity(senderId,message,index);
		addDownload(entity);
	}

	/**
	 * 下载外链消息
	 * @param senderId   联系人 id
	 * @param message	  消息实体类
	 */
	public void appendMessageOutLinkToDownload(String senderId, MessageMultiple message,int index){
		// Out-link downloads pass 0 as the constructor's fourth argument, unlike the multi-image
		// path, which passes a real total size.
		DownloadOutLinkEntity entity = new DownloadOutLinkEntity(senderId,message,index,0);
		addDownload(entity);
	}

	/**
	 * 发送多媒体消息前的附件上传
	 * 
	 * @param requestId
	 * @param messageId
	 * @param path
	 */
	public void appendMessageMultiImageToSend(int requestId, int messageId,
			int subId, String path, MessageImages messageMultiple,String receiver) {
		UploadMsgMultiImgEntity entity = new UploadMsgMultiImgEntity(subId,messageId,requestId,path,messageMultiple,receiver);
		addUpload(entity);
	}

	/**
	 * 发送消息前的附件上传
	 * 
	 * @param requestId
	 * @param messageId
	 * @param path
	 */
	public void appendMessageToSend(int requestId, int messageId,
			String path, MessageMultiple messageMultiple,String receiver) {
		UploadMsgEntity entity = new UploadMsgEntity(messageId,requestId,path,messageMultiple,receiver);
		addUpload(entity);
	}

	public void appendAvatarToUpload(String userId, String path,String userName) {
		// The avatar upload entity takes the user id, name and local path.
		UploadAvatarEntity entity = new UploadAvatarEntity(userId,userName,path);
		addUpload(entity);
	}

	/**
	 * 包括收藏多媒体和普通消息
	 * 
	 * @param messageId
	 * @param subId
	 * @param info
	 * @param path
	 * @param requestId
	 * @param listener
	 */
	public void appendFavoriteMsgToUpload(int messageId,int subId,MessageMultiple info,String path,int requestId,UploadBaseEntity.UploadDelegate listener) {
		UploadFavoriteMsgEntity entity = new UploadFavoriteMsgEntity(
				messageId, subId, info,path,requestId,listener);
		addUpload(entity);
	}

	public void appendFavoriteMsgToDownload(MessageMultiple info,int requestId) {
		DownloadFavoriteMsgEntity entity = new DownloadFavoriteMsgEntity(
				info,requestId);
		addDownload(entity);
	}
	
	public void appendFavoriteImagesToUpload(int messgaeId,int subId,int totalCount,MessageImages info,String path,
			int token, UploadBaseEntity.UploadDelegate listener) {
		UploadFavoriteImagesEntity entity = new UploadFavoriteImagesEntity(messgaeId,subId,totalCount, info,path,token,listener);
		addUpload(entity);
	}
	public void appendFavoriteImagesToDownload(int contentType,
			MessageImages info,int seq) {
		DownloadFavoriteImagesEntity entity = new DownloadFavoriteImagesEntity(
				contentType,info,seq);
		addDownload(entity);
	}

	
	/**
	 * 联系人下载联系人头像
	 * 
	 * @param userId
	 * @param index
	 */
	public void appendAvatarToDownload(long userId, String index) {
		// DownloadAvatarEntity uses index as its file id, so two requests for the same avatar
		// index while one is active start only one download.
		DownloadAvatarEntity entity = new DownloadAvatarEntity(userId,index);
		addDownload(entity);
	}


	/**
	 * 下载表情商店中的表情或缩略图
	 * 
	 * @param type
	 *            1 缩略图 2表情压缩包 4 详情图片 5 单个表情 6 面板缩略图
	 * @param packId
	 *            packId
	 * @param index
	 */
	public void appendEmoticonToDownload(int type,long packId,String index,int totalSize,String info) {
		// A non-null info string becomes the entity's file path, overriding the path derived from
		// type and packId.
		DownloadEmticonEntity entiy = new DownloadEmticonEntity(type, packId, index, totalSize,info);
		addDownload(entiy);
	}
	
	/**
	 * 暂停下载某个表情包，未在下载时开始下载
	 * @param packId
	 * @param index
	 */
	public void appendEmoticonPackageToDownload(long packId,String index,int totalSize,boolean stop){
		// Works as a toggle keyed by index. A running download is removed and paused whatever stop
		// says; otherwise a package download starts unless stop is true. For example, the first
		// call with stop=false starts it, a second call pauses it, and stop=true with nothing
		// running does nothing.
		DownloadBaseEntity entity = downloadEntities.remove(index);
		if(entity != null){
			entity.pause();
		}else{
			if (!stop){
				// Type 2 with a null path makes the entity write to DIR_EMOTICON + index + ".zip".
				DownloadEmticonEntity entiy = new DownloadEmticonEntity(2, packId, index, totalSize,null);
				addDownload(entiy);
			}
		}
	}
	
	/**
	 * 接收数据
	 * @param fileId
	 * @param datas
	 */
	public void receiveData(String fileId, byte[] datas){
		// Chunks for unknown or already removed ids are dropped without notice.
		DownloadBaseEntity entity = downloadEntities.get(fileId);
		if(entity != null){
			entity.receiveData(datas);
		}
	}

	
	/**
	 * 把已经上传完毕或者终止的实体移除
	 * @param fileId
	 */
	public void removeUpload(String fileId){
		uploadEntities.remove(fileId);
	}
	
	/**
	 * 把已经下载完毕或者终止的实体移除
	 * @param fileId
	 */
	public void removeDownload(String fileId){
		downloadEntities.remove(fileId);
	}
	
	/**
	 * 中止下载
	 * @param fileId
	 */
	public void stopDownload(String fileId){
		// Removal happens before pause, so chunks that still arrive afterwards are dropped by
		// receiveData.
		DownloadBaseEntity entity = downloadEntities.remove(fileId);
		if(entity != null){
			entity.pause();
		}
	}
	
	/**
	 * 中止发送
	 * @param requestId
	 */
	public void stopUpload(String requestId){
		Entry<String, UploadBaseEntity> entry = null;
		String fileId = null;
		// Every entity gets a cancel call, even after a match; the matched key is removed after
		// the loop, so the map is not changed during iteration.
		for(Iterator<Entry<String, UploadBaseEntity>> it=uploadEntities.entrySet().iterator();it.hasNext();){
			entry = it.next();
			if(entry.getValue().cancel(requestId)){
				fileId = entry.getKey();
			}
		}
		if(fileId != null){
			uploadEntities.remove(fileId);
		}
	}
	/**
	 * 下载社交封面
	 */
	public void appendSocialCoverToDownload(long targetId,String fid,int uploadType) {
		// Social cover downloads are keyed by the id the entity derives from fid.
		DownloadSocialCoverEntity entity = new DownloadSocialCoverEntity(targetId,fid,uploadType);
		addDownload(entity);
	}
	/**
	 * 下载社交封面
	 */
	public void appendSocialCoverToDownload2(long time, String fid, String dateTime) {

		DownloadSocialCoverExtEntity entity = new DownloadSocialCoverExtEntity(time,fid,dateTime);
	}
	/**
	 * 上传社交封面
	 */
	public void appendSocialCoverToUpload2(String path, int requestId,String timeline) {
		UploadSocialCoverExtEntity entity = new UploadSocialCoverExtEntity(path,requestId,timeline);
	}
	
	/**
	 * 上传社交封面
	 */
	public void appendSocialCoverToUpload(String path,int requestCookie,String timeline) {
		UploadSocialCoverEntity entity = new UploadSocialCoverEntity(path,requestCookie,timeline);
		addUpload(entity);
	}

	/**
	 * 发布社交图文到服务器
	 */
	public void appendSocialTopicToUpload(SocialTopicInfo topicInfo,int socialGroupId,int clientSortId){
		// The topic, group id and client sort id go to the entity that uploads the topic's images.
		UploadSocialImageEntity entity = new UploadSocialImageEntity(topicInfo,socialGroupId,clientSortId);
		addUpload(entity);
	}
	/**
	 * 下载社交缩略图
	 */
	public void appendSocialThumbToDownload(SocialTopicInfo socialTopicInfo,int clientSortId){
		// The thumbnail entity is built from the topic info plus the client sort id.
		DownloadSocialThumbEntity  entity = new DownloadSocialThumbEntity(socialTopicInfo,clientSortId);
		addDownload(entity);
	}
	/**
	 * 下载大图Img
	 */
	public void appendSocialImageToDownload(String topicId,int topicCreateTime,String index,int imageSize,String dateTime){
		DownloadSocialImageEntity entity = new DownloadSocialImageEntity(topicId,topicCreateTime,index,imageSize,dateTime);
		addDownload(entity);
	}

	/**
	 * 下载图文消息
	 * @param  senderId 发送者id
	 * @param  imagetext 消息实体类
	 * **/
	public void appendMessageImageTextToDownload(String senderId,MessageImageText imagetext ,int index ,int totalSize){
		// Image-text downloads carry the index and total size of the part being fetched.
		DownloadImageTextEntity entity = new DownloadImageTextEntity(senderId,imagetext,index,totalSize);
		addDownload(entity);
	}

	//下载forward消息
	public void  appendMessageForwardToDownLoad(String senderId, MessageForward forward, int index){

		DownloadForwardEntity entity = new DownloadForwardEntity(senderId,forward,index);
		addDownload(entity);

	}
	//上传消息转发
	public void  appendMessageForwardToSend(int requestId, int messageId,String path, MessageForward messageForward,String type){
		// Forward uploads are started through the same duplicate check as other uploads.
		UploadPPMsgForwardEntity entity = new UploadPPMsgForwardEntity(requestId,messageId,path,messageForward,type);
		addUpload(entity);
	}

	/**
	 *  上传外链消息
	 * @param requestId  requestCookie
	 * @param messageId  消息id
	 * @param messageMultiple  消息实体类
	 * @param path          本地path
	 * @param receiver      receive 者 接收者
	 */
	public void appendMessageOutLinkToSend(int requestId, int messageId,int subId,String path, MessageMultiple messageMultiple,String receiver){

		UploadOutLinkEntity entity = new UploadOutLinkEntity(subId,messageId,requestId,path,messageMultiple,receiver);
		addUpload(entity);
	}

	public void onDisconnected(){
		Trace.T(downloadEntities.size());
		// The map is copied and cleared before entities are notified, so any removeDownload or
		// addDownload made from an entity's onDisconnected changes the live map and not the copy
		// being walked. Uploads are left in place.
		Map<String, DownloadBaseEntity> temp = new HashMap<String, DownloadBaseEntity>(downloadEntities);
		downloadEntities.clear();
		for(Iterator<DownloadBaseEntity> it=temp.values().iterator();it.hasNext();){
			DownloadBaseEntity entity = it.next();
			entity.onDisconnected();
		}
	}
	

}
