/*
 * Wraps favorite (collected) message operations for the SDK on top of RCSAppContext. The
 * addToFavorite* and collectPublic methods call the message manager synchronously and hand the
 * listener a success flag plus the raw result code. The list, find and remove methods read and
 * write FavoriteMsgDAO for the current account. Server work goes through the AIDL manager:
 * getServerFavorList pages from the key of the last item held, and removeServerFavor marks a row
 * and requests a sync. initialize must run before inst() returns anything but null, and local
 * removal is announced by broadcast.
 */
package com.obvalin.teatalkavsdk;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.FavoriteMsgBroker;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.android.api.utils.lang.FileUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.FavoriteMsgDAO;
import com.obvalin.teatalk.model.FavoriteMsgInfo;
import com.obvalin.teatalk.model.chat.ImageInfo;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.social.SocialTopicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏消息管理
 */
public class FavoriteMsgs {
	/**
	 * Set only by initialize; inst() returns null until then.
	 */
	private static FavoriteMsgs instance;
	
	/** 空间不足 */
	public final static int ERR_SPACE=1;

    /** 服务器返回异常，需要重试 */
	public final static int ERR_RETRY=3;
	
    /** 操作失败 */
	public final static int ERR_OPERATE_FAILED=4;

	/** SDK不需要开放该方法 */	
	protected static void initialize() {

		instance = new FavoriteMsgs();
		
		// The values returned by these two getters are not kept.
		RCSAppContext.getInstance().getPublicAccountsManager();
		RCSAppContext.getInstance().getSettingManager()
				.getCommonSetting();
	}
	
	private FavoriteMsgs(){

	}


	/** 只获得实例 */
	public static FavoriteMsgs  inst() {
		return instance;
	}

	/**
	 * 是否添加到收藏
	 * @param s 会话
	 * @param m 消息
	 * @param listener 成功回调
	 */
	public void addToFavorite(RCSSession s,MessageBase m, onAddToFavorite listener) {
		// A message without an id is rejected like a null argument, and the listener gets false
		// with code 0.
		if(s == null||m== null||m.getMessageId() == null){
			Trace.T("\u53c2\u6570\u9519\u8bef");
			if(listener!=null)
				listener.onResult(false,0);
			return;

		}

		// Without a message manager there is nothing to call collect on, so the same false, 0
		// answer is given.
		if(RCSAppContext.getInstance().getMessageManager()==null){
			if(listener!=null)
				listener.onResult(false,0);
			return ;
		}
		// The result is both flag and detail: 0 and 2 count as success, and any other value counts
		// as failure, with the raw value always passed on. For example, a result of 3 gives
		// onResult(false, 3).
		int result=RCSAppContext.getInstance().getMessageManager().collect(s.getSessionType(),null,s.getSessionId(),m.getMessageId());
		Trace.T(result);
		if(listener!=null)
			listener.onResult(result==2||result==0, result);
	
	}
	/**
	 * 是否添加到收藏<br>
	 * @param s 动态类型
	 * @param content 部分内容
	 * @param listener 成功回调
	 */
	public void addToFavoriteContent(SocialTopicInfo s, String content, onAddToFavorite listener) {

		if(s == null){
			Trace.T("\u53c2\u6570\u9519\u8bef");
			if(listener!=null)
				listener.onResult(false,0);
			return;

		}
		
		// Uses the same mapping as addToFavorite, true for 0 or 2. content is forwarded as given,
		// including null.
		int result=RCSAppContext.getInstance().getMessageManager().collectTopicContent(s,content);
		Trace.T(result);
		if(listener!=null)
			listener.onResult(result==2||result==0, result);
	
	}
	/**
	 * 是否添加到收藏<br>
	 * @param s 动态类型
	 * @param images 多张图片
	 * @param listener 成功回调
	 */
	public void addToFavoriteImage(SocialTopicInfo s, List<ImageInfo> images, onAddToFavorite listener) {

		if(s == null ){
			Trace.T("\u53c2\u6570\u9519\u8bef");
			if(listener!=null)
				listener.onResult(false,0);
			return;

		}
		
		// images is forwarded as given; a null or empty list reaches collectTopicImages unchanged.
		int result=RCSAppContext.getInstance().getMessageManager().collectTopicImages(s,images);
		Trace.T(result);
		if(listener!=null)
			listener.onResult(result==2||result==0, result);
	
	}
	/**
	 * 是否添加到收藏<br>
	 * @param s 动态类型
	 * @param video 视频
	 * @param listener 成功回调
	 */
	public void addToFavoriteVideo(SocialTopicInfo s, ImageInfo video, onAddToFavorite listener) {

		if(s == null){
			Trace.T("\u53c2\u6570\u9519\u8bef");
			if(listener!=null)
				listener.onResult(false,0);
			return;

		}
		
		int result=RCSAppContext.getInstance().getMessageManager().collectTopicVideo(s,video);
		Trace.T(result);
		if(listener!=null)
			listener.onResult(result==2||result==0, result);
	
	}
	/**
	 * 是否添加到收藏<br>
	 * @param s 动态类型
	 * @param audio 语音
	 * @param listener 成功回调
	 */
	public void addToFavoriteAudio(SocialTopicInfo s, ImageInfo audio, onAddToFavorite listener) {

		if(s == null ){
			Trace.T("\u53c2\u6570\u9519\u8bef");
			if(listener!=null)
				listener.onResult(false,0);
			return;

		}
		
		int result=RCSAppContext.getInstance().getMessageManager().collectTopicAudio(s,audio);
		Trace.T(result);
		if(listener!=null)
			listener.onResult(result==2||result==0, result);
	
	}
	/**
	 * 是否添加到收藏<br>
	 * @param s 动态类型
	 * @param m 转发消息
	 * @param listener 成功回调
	 */
	public void addToFavoriteForward(SocialTopicInfo s, MessageForward m, onAddToFavorite listener) {

		if(s == null ){
			Trace.T("\u53c2\u6570\u9519\u8bef");
			if(listener!=null)
				listener.onResult(false,0);
			return;

		}
		
		int result=RCSAppContext.getInstance().getMessageManager().collectTopicMessageForward(s,m);
		Trace.T(result);
		if(listener!=null)
			listener.onResult(result==2||result==0, result);
	
	}
	/**
	 * 是否添加到收藏<br>
	 * 公众号收藏
	 * @param m forward
	 * @param listener 成功回调
	 */
	public void collectPublic(MessageForward m, onAddToFavorite listener) {

		if(m == null||m.getMessageId() == null){
			Trace.T("\u53c2\u6570\u9519\u8bef");
			if(listener!=null)
				listener.onResult(false,0);
			return;

		}

		// Passes session type 6 and a null second argument, so only the forward message identifies
		// what is collected.
		int result=RCSAppContext.getInstance().getMessageManager().collectTwo(6,null,m);
		Trace.T(result);
		if(listener!=null)
			listener.onResult(result==2||result==0, result);
	
	}
	/**
	 * Answers synchronously from the local database through onOK. onFailed is never called here,
	 * and a null listener skips the query entirely.
	 */
	public void getFavoriteList(onGetFavoriteList listener){
		if(listener == null)
			return;
		
		Trace.T();
		listener.onOK(getLocalFavorList());
	}
	/** 删除本地收藏，并广播删除通知 */
	public void removeFavorite(FavoriteMsgInfo info,onRemoveFavorite listener){
		if(info == null){
			Trace.T("param err");
			if(listener != null)
				listener.onResult(false);
			return;
		}
		Trace.T(info.key);
		// Reports true unconditionally once the local delete and broadcast have run.
		removeFavoriteFromLocal(info);
		if(listener != null)
			listener.onResult(true);
	
	}
	/**
	 * 下载收藏消息中的文件<br>
	 * @param aid 文件的ID
	 * @param type 文件的类型
	 * @param reason 下载的原因
	 */
	public void downloadFavorMessageFile(String aid, int type, int reason) {
		RCSAppContext.getInstance().getAidlManager().downloadFavoriteMsgFile(aid,type,reason);

	}
	public void getMessage(List<Long> xids) {
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(FavoriteMsgBroker.getMessage(xids));

	}
	/** 查询剩余空间 */
	public void getRemainSpace() {
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(FavoriteMsgBroker.getRemainSpace());

	}

	/** 获取格式化后的收藏剩余空间大小，无效时为空串 */
	public String getFavoriteRemain() {
		long remain = RCSAppContext.getInstance().getSettingManager().getUserSetting().getFavoriteRemain();
		// A negative stored value is treated as invalid, so an empty string is returned instead of
		// a formatted size.
		if(remain < 0) return "";
		return FileUtils.getFileSize(remain);
	}

	public interface onGetFavoriteList{
		void onOK(List<FavoriteMsgInfo> result);
		void onFailed(int code);
	}
	
	public List<FavoriteMsgInfo> getInfos(int status){
		return RCSAppContext.getInstance().getFavoriteMsgMgr().getInfos(status);
	}
	public List<FavoriteMsgInfo> getLocalFavorList(){
		// Without a logged-in account there is no user id to filter by, so an empty list is
		// returned.
		if(RCSAppContext.getInstance().mAccount == null){
			return new ArrayList<FavoriteMsgInfo>();
		}
		long self = RCSAppContext.getInstance().mAccount.userId;
		
		return FavoriteMsgDAO.getList(null,self);
	}
	public List<FavoriteMsgInfo> getLocalFavorList(List<FavoriteMsgInfo> list,int count){
		if(RCSAppContext.getInstance().mAccount == null){
			return new ArrayList<FavoriteMsgInfo>();
		}
		long self = RCSAppContext.getInstance().mAccount.userId;
		// The rows already held set the offset. For example, with 20 items held and count 10, the
		// DAO is read from offset 20.
		int offset = list == null ? 0 : list.size();
		List<FavoriteMsgInfo> localList = FavoriteMsgDAO.getList(null,self,offset,count);
		
		// Prepending keeps already loaded items first, so in the example above the result holds
		// the 20 old items followed by up to 10 new ones. With no account, an empty list is
		// returned instead of the given list.
		if(list != null)
			localList.addAll(0,list);
		
		return localList;
	}

	public FavoriteMsgInfo findFavorMsg(String favorMsgId){
		if(favorMsgId == null || RCSAppContext.getInstance().mAccount == null){
			Trace.T(favorMsgId + " null");
			return null;
		}
		FavoriteMsgInfo info = FavoriteMsgDAO.get(null, favorMsgId,
				RCSAppContext.getInstance().mAccount.userId);
		// Reads info.message, so a found row is expected to carry a message.
		Trace.T(favorMsgId + (info ==null ? " r null" : info.message.getContent()));
		return info;
	}

	
	public interface onRemoveFavorite{
		void onResult(boolean result);
	}
	
	public void removeFavoriteFromLocal(FavoriteMsgInfo info) {
		// info must be non-null; removeFavorite checks this before calling. The row is deleted by
		// messageId, and the broadcast carries both the key and the messageId so listeners can
		// match either.
		FavoriteMsgDAO.delete(null,info.messageId);
		Bundle bundle = new Bundle();
		bundle.putLong("KEY",info.key);
		bundle.putString("message_id",info.messageId);
		RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_FAVORITE_MSG_DELETE",1048581, bundle);
	}
	/**
	 * Start key used when no favorites are held yet.
	 */
	static private final long ZERO = 0; 
	
	/** 通知网络下载 */
	public void getServerFavorList(List<FavoriteMsgInfo> top,int count){
		// Pages from the key of the last item held, or from 0 when nothing is held; top itself
		// must not be null.
		long fromKey = top.isEmpty() ? ZERO : top.get(top.size() -1).key;
		
		Trace.T(fromKey);
		RCSAppContext.getInstance().getAidlManager().downloadFavoriteMsg(fromKey,count);
	}
	
	public void removeServerFavor(FavoriteMsgInfo del) {
		Trace.T(del.messageId +" "+del.key);
		// The row is only marked locally with status 3, and syncFavoriteMsg is then requested so
		// the marked row can be synced.
		FavoriteMsgDAO.updateStatus(null, del.messageId, 3);
		RCSAppContext.getInstance().getAidlManager().syncFavoriteMsg();
	}

	
}
