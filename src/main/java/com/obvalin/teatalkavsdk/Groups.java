/*
 * Provides group operations as a singleton over the application context: loading groups and
 * members from the local group manager, sending group requests (create, rename, invite, kick,
 * quit, join, settings, info) as Cin messages through the AIDL manager, and building a QR code
 * URL. The request-reply helpers share one pattern: a short-lived object stores the request state,
 * registers an SDKReceiver for one broadcast action, sends the request, and on the matching
 * broadcast unregisters and calls the caller's callback. Member loading first reports what the
 * local store holds, then asks the server for cards of members lacking details and reports again
 * when replies arrive. A static list of in-flight user ids is shared by all member loaders, so an
 * id is not requested twice while a request for it is outstanding. initialize() must run before
 * inst() returns a non-null instance.
 */
package com.obvalin.teatalkavsdk;

import android.content.IntentFilter;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.GroupBroker;
import com.dalnetix.cinclientsocial.brokers.OrganizeBroker;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.util.CinBase64;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.core.worker.CardWorker;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.settings.CommonSetting;

import java.util.ArrayList;
import java.util.List;

public class Groups {

	/**
	 * Set only by initialize(); inst() returns null until then.
	 */
	private static Groups instance;
	private Groups(){};
	/**
	 * Each call creates a fresh instance; being protected, it is reachable only from this package
	 * or subclasses.
	 */
	protected static void initialize(){
		instance = new Groups();
	}
	public static Groups inst(){
		return instance;
	}
	
	/**
	 * 加载当前用户的所有群组信息
	 * @param result 回调接口处理方法
	 */
	 public void load_groups(LoadGroupResult result){
	    // A null callback ends the call before anything is loaded, since there would be nowhere to
	    // deliver the list.
	    if (result == null){
	    	return;
	    }
	    Trace.F();
		// Delivering the group list to result.onGroupList is left to the group manager's
		// safeLoadGroup.
		RCSAppContext.getInstance().getGroupManager().safeLoadGroup(result);
	}
	
	 /**
	  * Receives the list of groups loaded for the current user.
	  */
	 public interface LoadGroupResult{
		 public void onGroupList(List<RCSGroup> groupList);
	 }
	 
	 /**
	  * Synchronous form: returns the locally known members at once and, if some members could not
	  * be resolved locally, starts a server card request without waiting for it, so the returned
	  * list is not updated by that request. A null group or an id of 0 or less yields an empty
	  * list.
	  */
	 public List<TContact> get_group_members(RCSGroup group){
		 if (group == null || group.groupId <= 0){
			 Trace.F("参数错误");
			 return new ArrayList<TContact>();
		 }
		 // Filled by getGroupMembers with the ids of members it could not resolve from local data.
		 ArrayList<Long> waitingIds = new ArrayList<Long>();
		 List<TContact> members = RCSAppContext.getInstance().getGroupManager().getGroupMembers(group.groupId,waitingIds);
		 if (waitingIds.isEmpty()){
			 return members;
		 }
		 //存在本地获取不到的成员信息, 需要向服务器发包获取
		 new get_group_members_get_no_details().fetchDetails(waitingIds);
		 return members;
	 }
	 
	 /**
	  * Fire-and-forget card fetcher: it marks ids as in flight, sends one many-card request and
	  * listens for card broadcasts until every id it was given has been reported back, then stops
	  * listening. It reports nothing to a caller.
	  */
	 class get_group_members_get_no_details{
		 public void fetchDetails(ArrayList<Long> waitingIds){
			 Trace.T("get_group_members_get_no_details "+waitingIds.size());
			// Keeps a reference to the caller's list, not a copy; the receiver removes reported
			// ids from it to decide when to stop listening.
			pendingIds = waitingIds;
			// Drops ids already requested by any loader; if all of them are in flight, no request
			// is sent and no receiver is registered.
			ArrayList<Long> needFetch = filterNeedFetch(waitingIds);
			if (needFetch.isEmpty()){
				// 全部已经在请求中, 稍后增量通知就即可
				return;
			}
			// Marks the ids in the shared static list before sending, so concurrent loaders skip
			// them until onFetched removes them.
			addFetching(needFetch);
			// The log lists every waiting id, including ones already in flight, followed by the
			// count actually requested.
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<waitingIds.size();i++){
				sb.append(waitingIds.get(i) + " ");
			}
			Trace.T("get_group_members fetch: "+sb.toString() + " | "+needFetch.size());
 		    // Registered before sending so that a quick reply broadcast is not missed.
 		    mRecver.regReceiver();
			// Requests cards for needFetch only, on behalf of the current user's id, with a final
			// argument of 0.
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(
					CardWorker.takeManyCard(needFetch, RCSAppContext.getInstance().getSelfContact().getUserId(), 0));
		 }
		 /**
		  * Ids still awaited by this fetcher; it is the same list object that was passed to
		  * fetchDetails.
		  */
		 private ArrayList<Long> pendingIds;
		private SDKReceiver mRecver = new SDKReceiver (){
				@Override
				public void onAddAction(IntentFilter filter) {
					// 注册拉取名片结果广播
					filter.addAction("NOTIFY_GET_MANY_CARD");
				}
				@Override
				public void onReceive(String action, int result, Bundle data) {
					// user_id_list holds the ids in the reply; original holds the ids of that
					// request, and it is original that is cleared from the fetching and pending
					// lists.
					@SuppressWarnings("unchecked")
					ArrayList<Long> userIds = (ArrayList<Long>) data.getSerializable("user_id_list");
					@SuppressWarnings("unchecked")
					ArrayList<Long> original = (ArrayList<Long>) data.getSerializable("original");
					StringBuffer sb = new StringBuffer();
					for(int i = 0; userIds != null && i < userIds.size(); i++) {
						sb.append(userIds.get(i) + " ");
					}
					// Clears the requested ids from the shared fetching list whatever the result
					// code, so later loaders may ask for them again.
					onFetched(original);
					Trace.T("get_group_members_get_no_details NOTIFY_GET_MANY_CARD " + result+ " " + sb.toString());
					// The receiver does not filter replies, so any card reply, including one
					// answering another loader's request, removes its original ids here; listening
					// stops once none remain.
					pendingIds.removeAll(original);
					if (pendingIds.isEmpty()){
						mRecver.unregReceiver();
					}
				}	
		 };

	 }
	 
	 
	 /**
	  * onMembers receives the first, locally loaded list; onMembersUpdate receives that same list
	  * object after some entries were replaced with freshly stored contacts.
	  */
	 public interface on_group_members{
		 public void onMembers(RCSGroup group, List<TContact> members);
		 public void onMembersUpdate(RCSGroup group, List<TContact> members);
	 }
	 /**
	  * Asynchronous form: the listener gets the local list through the main handler, then possibly
	  * updates as missing cards arrive. For an invalid group the empty list is delivered directly
	  * on the calling thread, so listener is required to be non-null.
	  */
	 public void get_group_members(RCSGroup group,boolean reflushExists/*是否对已存在的联系人重新更新*/,on_group_members listener){
		 if (group == null || group.groupId <= 0){
			 Trace.F("参数错误");
			 listener.onMembers(group, new ArrayList<TContact>());
			 return;
		 }
		 Trace.T("group: "+group.groupId + " "+ group.groupName+" "+reflushExists);
		 // Each call uses its own loader object, so concurrent calls keep separate waiting lists
		 // and share only the static fetching list.
		 new get_group_members_impl().start(group, reflushExists, listener);
		
	 }
	 /**
	  * Same flow as the listener form, but the local read is capped through
	  * getGroupMembersLimintCount, there is no connection check before the first request, and
	  * retries stop after ten requests instead of 500.
	  */
	 public void get_group_members_limitCont(RCSGroup group,boolean reflushExists/*是否对已存在的联系人重新更新*/,on_group_members listener,int limitCount){
		 if (group == null || group.groupId <= 0){
			 Trace.F("参数错误");
			 listener.onMembers(group, new ArrayList<TContact>());
			 return;
		 }
		 new get_group_members_impl_limitCount().start(group, reflushExists, listener,limitCount);
		
	 }
	 /**
	  * User ids with a card request outstanding, shared across all loaders and instances; every
	  * access below synchronizes on this list itself.
	  */
	 private static ArrayList<Long> fetchingIds = new ArrayList<Long>();
	 /**
	  * 给出一个id集合, 筛选掉当前列表已存在的. 返回的是一个新的列表
	  */
	 public static ArrayList<Long> filterNeedFetch(List<Long> ids){
		 // Example: ids [5, 7, 9] with 7 in flight gives [5, 9]; the input list is left unchanged.
		 ArrayList<Long> result = new ArrayList<Long>();
		 synchronized (fetchingIds) {
			 for(Long id : ids){
				 if (!fetchingIds.contains(id)){
					 result.add(id);
				 }
			 }
		}
		 return result;
	 }
	 /**
	  * No duplicate check here; callers pass the output of filterNeedFetch, which already excludes
	  * ids in the list.
	  */
	 public void addFetching(ArrayList<Long> ids){
		 synchronized (fetchingIds) {
			 fetchingIds.addAll(ids);
		}
	 }
	 /**
	  * ArrayList.removeAll drops every occurrence of each id, so any duplicate entries are cleared
	  * together.
	  */
	 public void onFetched(ArrayList<Long> ids){
		 synchronized (fetchingIds) {
			 fetchingIds.removeAll(ids);
		}
	 }
	 /**
	  * Empties the list for all loaders at once; the unlimited loader calls it on disconnect so
	  * later loads can request those ids again.
	  */
	 public void clearFetching(){
		 synchronized (fetchingIds) {
			 fetchingIds.clear();
		}
	 }
	 
	 /**
	  * Member loader with a capped local read: it reads on the work handler, posts the list to the
	  * main handler, requests missing cards and retries while connected, up to ten retry requests.
	  */
	 class get_group_members_impl_limitCount{
         public void start(RCSGroup group, boolean reflushExists, on_group_members listener,int limit) {
		 this.listener = listener;
		 waitingIds = new ArrayList<Long>();
		 this.refreshExisting = reflushExists;
		 this.mGroup = group;
		 // Counts retry requests; retryFetch stops once the value exceeds 10, and it rises only
		 // when a retry request is actually sent.
		 retryCount = 1;
		 this.limit = limit;
		 // Loading runs on the work handler thread, so start returns before any member is read.
		 RCSAppContext.getInstance().workHandler.post(new Runnable() {
			 public void run() {
				 loadMembers(mGroup);
			 	}
		 	});
		 }
		 	private on_group_members listener;
		 	private List<TContact> members;
			private List<Long> waitingIds;
			private boolean refreshExisting;
			private int retryCount;
			private RCSGroup mGroup; 
			private int limit;
			/**
			 * Posts to the main handler; the list delivered is the same object that refreshContact
			 * later modifies and onMembersUpdate receives.
			 */
			private void notifyMembers(){
				RCSAppContext.getInstance().mHandler.post(new Runnable() {
				    public void run() {
				    	listener.onMembers(mGroup, members);
				    }
				  });
			 }
			
			
		 	private void loadMembers(RCSGroup group) {
		 		// The group manager returns members capped by limit and fills waitingIds with ids
		 		// it could not resolve locally.
		 		members = RCSAppContext.getInstance().getGroupManager().getGroupMembersLimintCount(group.groupId, waitingIds, limit);
		 		Trace.T("get_group_members_impl " + members.size() + " " + waitingIds.size());
		 		// The local list is delivered before any network request, even when some members
		 		// are still missing.
		 		notifyMembers();
		 		if(!waitingIds.isEmpty()) {
		 			ArrayList<Long> needFetch = filterNeedFetch(waitingIds);
		 			// When every missing id is already in flight, nothing is sent and no receiver
		 			// is registered, so this loader reports no update for those ids.
		 			if (!needFetch.isEmpty()){
		 				addFetching(needFetch);
		 				StringBuffer sb = new StringBuffer();
		 				for(int i = 0; i < waitingIds.size(); i++) { 
		 					sb.append(waitingIds.get(i) + " "); 
		 				}
		 				Trace.T("get_group_members_impl fetch: " + sb.toString() + " | "+needFetch.size());
		 				mRecver.regReceiver();
		 				// The request is sent only when a self contact exists, since its user id
		 				// is part of the request.
		 				if(RCSAppContext.getInstance().getSelfContact() != null) { 
		 					RCSAppContext.getInstance().getAidlManager().sendCinMessage(
		 							CardWorker.takeManyCard(needFetch, RCSAppContext.getInstance().getSelfContact().getUserId(), 0)); 
		 				} 
		 			}
			 	}
			 }
		 
		 	/**
		 	 * Connection state 2 counts as connected; a missing AIDL manager counts as
		 	 * disconnected.
		 	 */
		 	protected boolean isConnected(){
		 		if (RCSAppContext.getInstance().getAidlManager() == null){
		 			return false;
		 		}
		 		boolean yes = RCSAppContext.getInstance().getAidlManager().getConnectState() == 2;
		 		Trace.T(""+yes);
		 		
		 		return yes;
		 	}
		  protected  void retryFetch(){
		        // Stops listening after ten retry requests or when disconnected; this loader
		        // leaves the shared fetching list as it is in both cases.
		        if (retryCount > 10 || !isConnected()){
		        	mRecver.unregReceiver();
		        	Trace.T("cancel "+retryCount);
		        	return;
		        }
		        Trace.T("times:"+retryCount+" waiting:"+waitingIds.size());
		        // If every waiting id is being fetched by another request, no request is sent and
		        // the receiver stays registered to catch that reply.
		        ArrayList<Long> needFetch = filterNeedFetch(waitingIds);
		        if (needFetch.isEmpty()){
		        	Trace.T("waiting "+waitingIds.toString());
		        	return;
		        }
		        addFetching(needFetch);
		        retryCount++;
			    StringBuffer sb = new StringBuffer();
				for(int i = 0; i < waitingIds.size(); i++) { 
					sb.append(waitingIds.get(i) + " "); 
				}
				Trace.T("get_group_members_impl fetch: " + sb.toString() + " | "+needFetch.size());
				RCSAppContext.getInstance().getAidlManager().sendCinMessage(
						CardWorker.takeManyCard(needFetch, RCSAppContext.getInstance().getSelfContact().getUserId(), 0));
		  }
			 /**
			  * Removes the first matching id and returns whether it was waiting; the Long element
			  * is unboxed for the comparison with long, so values compare by number.
			  */
			 protected boolean removeWaiting(long userId){
				for (int i=0;i<waitingIds.size();i++){
					if (waitingIds.get(i) == userId){
						waitingIds.remove(i);
						return true;
					}
				}
				return false;
			 }
			 /**
			  * Replaces the member at the same index with the contact now stored locally, keeping
			  * list order; returns false when the id is not a member or no stored contact is
			  * found.
			  */
			 protected boolean refreshContact(long userId){
				 for (int i=0;i<members.size();i++){
					 if (members.get(i).getUserId() == userId){
						 TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(userId);
						 if (contact == null){
							 Trace.T("error");
							 return false;
						 }
						 members.remove(i);
						 members.add(i,contact);
						 return true;
					 }
				 }
				 return false;
			 }
			 
			 private SDKReceiver mRecver = new SDKReceiver (){
					@Override
					public void onAddAction(IntentFilter filter) {
						// 注册拉取名片结果广播
						filter.addAction("NOTIFY_GET_MANY_CARD");
					}
					@Override
					public void onReceive(String action, int result, Bundle data) {
						@SuppressWarnings("unchecked")
						ArrayList<Long> userIds = (ArrayList<Long>) data.getSerializable("user_id_list");
						@SuppressWarnings("unchecked")
						ArrayList<Long> original = (ArrayList<Long>) data.getSerializable("original");
						boolean bUpdate = false;
						// Only result code 1048579 is treated as success; on any other code no id
						// leaves the waiting list and the retry path runs.
						boolean bOK = result == 1048579;
						StringBuffer log = new StringBuffer();
						if (bOK){
							for(int i = 0; i < userIds.size(); i++) {
								log.append(userIds.get(i) + " "); 
							}
						}
						Trace.T("get_group_members_impl NOTIFY_GET_MANY_CARD "+bOK+" " + log.toString());	
						onFetched(original);// 将本次请求的id移出拉取中列表
						
						// Example: waiting [5, 9], reply lists [9, 12]: 9 leaves the waiting list
						// and, if refreshExisting is set, its entry in members is replaced; 12 is
						// ignored; 5 remains, so retryFetch runs.
						for (int i=0; bOK && i< userIds.size(); i++){
							boolean bContains = removeWaiting(userIds.get(i)); // 将从库获取的id退出wait列表
							if (bOK && bContains && refreshExisting){
								if(refreshContact(userIds.get(i))){
									bUpdate = true;
								}
							}
						}
						
						Trace.T("get_group_members_impl " + bUpdate +" " + waitingIds.size());
						if(bUpdate) {
							// Called directly from onReceive, not posted through mHandler as
							// onMembers is.
							listener.onMembersUpdate(mGroup, members);
						}

						// Listening ends only when nothing is left waiting; otherwise retryFetch
						// decides whether to ask again or give up.
						if(waitingIds.isEmpty()) {
							mRecver.unregReceiver();
							Trace.T("get_group_members_impl finished");
						}else{
							retryFetch();
						}
					}			
			 };
	 }
	 /**
	  * Unlimited member loader: same flow as the capped one, but it requests nothing while
	  * disconnected, stays registered when every missing id is already in flight, allows up to 500
	  * retry requests, and clears the shared fetching list when the connection drops.
	  */
	 class get_group_members_impl{
		public void start(RCSGroup group,boolean reflushExists,on_group_members listener){
			 this.listener = listener;
			 waitingIds = new ArrayList<Long>();
			 this.refreshExisting = reflushExists;
			 this.mGroup = group;
			 retryCount = 1;
			 RCSAppContext.getInstance().workHandler.post(new Runnable() {
			      public void run() {
			    	  loadMembers(mGroup);
			      }
			    });
		 }
	 	private on_group_members listener;
	 	private List<TContact> members;
		private List<Long> waitingIds;
		private boolean refreshExisting;
		private int retryCount;
		private RCSGroup mGroup;
		private void notifyMembers(){
			RCSAppContext.getInstance().mHandler.post(new Runnable() {
			    public void run() {
			    	listener.onMembers(mGroup, members);
			    }
			  });
		 }
		
	 	private void loadMembers(RCSGroup group) {
	 		Trace.T("get_group_members_impl group: " +group.groupId+" " + group.groupName+" "+refreshExisting);
	 		members = RCSAppContext.getInstance().getGroupManager().getGroupMembers(group.groupId,waitingIds);
	 		Trace.T("get_group_members_impl " + members.size() + " " + waitingIds.size());
	 		notifyMembers();
	 		if(!waitingIds.isEmpty()) {
	 			// When not connected, nothing is requested or registered; the listener keeps only
	 			// the local list already posted.
	 			if (SDKApp.app().get_connect_state() != 2){
	 				Trace.T("get_group_members_impl error network");
	 				return;
	 			}
	 			ArrayList<Long> needFetch = filterNeedFetch(waitingIds);
	 			// Every missing id is already requested by another loader: register anyway so this
	 			// loader sees that reply and updates its own members.
	 			if (needFetch.isEmpty()){
	 				mRecver.regReceiver();
	 				Trace.T("get_group_members_impl listen");
	 				return;
	 			}
	 			addFetching(needFetch);
	 			StringBuffer sb = new StringBuffer();
	 			for(int i = 0; i < waitingIds.size(); i++) {
	 				sb.append(waitingIds.get(i) + " "); 
	 			}
	 			Trace.T("get_group_members_impl fetch: " + sb.toString() + " | "+needFetch.size());
	 			mRecver.regReceiver();
	 			if(RCSAppContext.getInstance().getSelfContact() != null) { 
	 				RCSAppContext.getInstance().getAidlManager().sendCinMessage(
	 						CardWorker.takeManyCard(needFetch, RCSAppContext.getInstance().getSelfContact().getUserId(), 0)); 
	 			} 
		 }
	 }
	 
	 	 protected boolean isConnected(){
		 		if (RCSAppContext.getInstance().getAidlManager() == null){
		 			return false;
		 		}
		 		boolean yes = RCSAppContext.getInstance().getAidlManager().getConnectState() == 2;
		 		Trace.T(""+yes);
		 		return yes;
		 	}
		 	
		  protected  void retryFetch(){
		        // Gives up after 500 retry requests, leaving the in-flight list untouched.
		        if (retryCount > 500){
		        	mRecver.unregReceiver();
		        	Trace.T("cancel "+retryCount);
		        	return;
		        }
		        // On disconnect, clears every in-flight id for all loaders so later loads may
		        // request them again.
		        if (!isConnected()){
		        	mRecver.unregReceiver();
		        	Trace.T("error ");
		        	clearFetching();
		        	return;
		        }
		        Trace.T("times:"+retryCount+" waiting:"+waitingIds.size());
		        ArrayList<Long> needFetch = filterNeedFetch(waitingIds);
		        if (needFetch.isEmpty()){
		        	Trace.T("waiting "+waitingIds.toString());
		        	return;
		        }
		        addFetching(needFetch);
		        retryCount++;
			    StringBuffer sb = new StringBuffer();
				for(int i = 0; i < waitingIds.size(); i++) { 
					sb.append(waitingIds.get(i) + " "); 
				}
				Trace.T("get_group_members_impl fetch: " + sb.toString() + " | "+needFetch.size());
				RCSAppContext.getInstance().getAidlManager().sendCinMessage(CardWorker.takeManyCard(needFetch, RCSAppContext.getInstance().getSelfContact().getUserId(), 0));
		  }
			 protected boolean removeWaiting(long userId){
				for (int i=0;i<waitingIds.size();i++){
					if (waitingIds.get(i) == userId){
						waitingIds.remove(i);
						return true;
					}
				}
				return false;
			 }
			 protected boolean refreshContact(long userId){
				 for (int i=0;i<members.size();i++){
					 if (members.get(i).getUserId() == userId){
						 TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(userId);
						 if (contact == null){
							 Trace.T("error");
							 return false;
						 }
						 members.remove(i);
						 members.add(i,contact);
						 return true;
					 }
				 }
				 return false;
			 }
			 
			 private SDKReceiver mRecver = new SDKReceiver (){
					@Override
					public void onAddAction(IntentFilter filter) {
						// 注册拉取名片结果广播
						filter.addAction("NOTIFY_GET_MANY_CARD");
					}
					@Override
					public void onReceive(String action, int result, Bundle data) {
						@SuppressWarnings("unchecked")
						ArrayList<Long> userIds = (ArrayList<Long>) data.getSerializable("user_id_list");
						@SuppressWarnings("unchecked")
						ArrayList<Long> original = (ArrayList<Long>) data.getSerializable("original");

						boolean bUpdate = false;
						boolean bOK = result == 1048579;
						StringBuffer log = new StringBuffer();
						if (bOK){
							for(int i = 0; i < userIds.size(); i++) {
								log.append(userIds.get(i) + " "); 
							}
						}
						Trace.T("get_group_members_impl NOTIFY_GET_MANY_CARD "+bOK+" " + log.toString());	
						onFetched(original);// 将本次请求的id移出拉取中列表
						
						// A reply id that is not in this loader's waiting list leaves members
						// untouched, even with refreshExisting set.
						for (int i=0; bOK && i< userIds.size(); i++){
							boolean bContains = removeWaiting(userIds.get(i)); // 将从库获取的id退出wait列表
							if (bOK && bContains && refreshExisting){
								if(refreshContact(userIds.get(i))){
									bUpdate = true;
								}
							}
						}
						
						
						Trace.T("get_group_members_impl " + bUpdate +" " + waitingIds.size());
						if(bUpdate) {
							// The update reuses the same members list object, with only the
							// refreshed entries changed.
							listener.onMembersUpdate(mGroup, members);
						}

						if(waitingIds.isEmpty()) {
							mRecver.unregReceiver();
							Trace.T("get_group_members_impl finished");
						}else{
							retryFetch();
						}
					}			 
			 };
	 }
	 
	 /**
	  * Returns 0 for a null group or a non-positive id; otherwise the count held by the local
	  * group manager.
	  */
	 public int get_group_memeber_count(RCSGroup group){
		 if (group == null || group.groupId <= 0){
			 Trace.F("参数错误");
			 return 0;
		 }
		 return RCSAppContext.getInstance().getGroupManager().getGroupMemberCount(group.groupId);
		 
	 }
	 
	 /**
	  * Members without a positive user id are left out of the request, and the self contact
	  * supplies the creator's id and RCS name; no result is returned or awaited.
	  */
	 public void create_group(String groupName,List<TContact> members){
		 ArrayList<Long> userIds = new ArrayList<Long>();
		 for (TContact m:members){
			 if (m.getUserId() > 0){
				 userIds.add(m.getUserId());
			 }
		 }
		 Trace.F(groupName+" "+userIds.toString());
		 TContact myContact = RCSAppContext.getInstance().getSelfContact();
		 RCSAppContext.getInstance().getAidlManager().
		 	sendCinMessage(GroupBroker.createGroup(myContact.getUserId(), myContact.getRcsName(), groupName, userIds));
		 
	 }
	 
	 /**
	  * Reads the local group store only; no server request is made.
	  */
	 public RCSGroup get_detail_by_group_id(long groupId){
		return RCSAppContext.getInstance().getGroupManager().findGroup(groupId);
	 }
	 
	 /**
	  * onResult carries the group name, the value read by groupInfoGetCount as status, and the
	  * resolved members; onDeleted and onFailed cover the other reply codes.
	  */
	 public interface on_get_group_detail_result{
		 public void onResult(String groupName,int status,List<TContact> members);
		 public void onFailed();
		 public void onDeleted();
	 }
	 /**
	  * 向服务器拉取群组的基本信息和群组成员列表
	  */
	 public void get_group_detail_from_server(long groupId,on_get_group_detail_result callback){
		 Trace.T(groupId);
		 // A fresh helper per call, so parallel requests for different groups each match only
		 // their own group_id.
		 new get_group_detail_from_server_impl().request(groupId, callback);
	 }
	 
	 public interface on_join_group{
		 public void onOK();
		 public void onFailed(int reason);
	 }
	 /**
	  * Sends an enter-group request with the given user id and secret and the self contact's RCS
	  * name; the callback gets onOK or onFailed(0).
	  */
	 public void join_group(long groupId,long userId,String secret,on_join_group callback){
		 Trace.T(groupId+" "+userId+" "+secret);
		 new join_group_impl().join(groupId, userId, secret,callback);
	 }
	 
	 /**
	  * 修改群组的群名，选择操作人昵称
	  */
	 public boolean change_group_name(RCSGroup group,String newName,String oprName){
		// A null or empty name is rejected before the group is checked; both cases return false
		// without sending.
		if (newName == null || newName.length() == 0){
			Trace.F("组名错误");
			return false;
		}
		if (group == null){
			Trace.F("组错误");
			return false;
		}
		
		// Sends the self contact's display name together with oprName; true means only that the
		// request was sent, not that the rename succeeded.
		RCSAppContext.getInstance().getAidlManager().
			sendCinMessage(GroupBroker.updateGroupInfo(group.groupId, newName,RCSAppContext.getInstance().getSelfContact().getDisplayName(),oprName));
		return true;
	 }
	 
	 /**
	  * 修改群组的群名,操作人为自己
	  * @param group 组实体
	  * @param newName 新的组名
	  */
	 public boolean change_group_name(RCSGroup group,String newName){
		if (newName == null|| newName.length() == 0){
			Trace.F("组名错误");
			return false;
		}
		if (group == null){
			Trace.F("组错误");
			return false;
		}
		// Uses the self contact's RCS name and an empty operator name, unlike the overload that
		// sends the display name and oprName.
		RCSAppContext.getInstance().getAidlManager().
			sendCinMessage(GroupBroker.updateGroupInfo(group.groupId, newName,RCSAppContext.getInstance().getSelfContact().getRcsName(),""));
		return true;
		
	 }
	 
	 /**
	  * 删除一个群组中的成员
	  */
	 public boolean remove_group_member(RCSGroup group,TContact contact){
		 // Rejects null or non-positive ids and a missing self contact or AIDL manager before
		 // anything is sent.
		 if (group == null || contact == null || group.groupId <= 0 || contact.getUserId() <= 0
	      || RCSAppContext.getInstance().getSelfContact() == null || RCSAppContext.getInstance().getAidlManager() == null){
			 Trace.F("parameter error");
			 return false;
		 }
		 // The creator can never be removed, and only the creator may remove others; both checks
		 // use the local group fields.
		 if (contact.getUserId() == group.creatorId){
			 Trace.F("group creator cannot be removed");
			 return false;
		 }
		 if (!group.isSelfCreator()){
			 // 非群组创建者没有权限删除成员
			 Trace.F("onley group creator can kick member out");
			 return false;
		 }
		 Trace.F("remove member "+contact.getDisplayName() + " from group "+group.groupName);
		 // Sends the kicker's and the removed contact's RCS names along with the ids; true means
		 // the request was sent.
		 RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				 GroupBroker.kickUser(group.groupId,contact.getUserId(),RCSAppContext.getInstance().getSelfContact().getRcsName(),contact.getRcsName()));
		 
		 return true;
	 }
	 /**
	  * 群组中邀请联系人
	  * @param group 群组实体
	  * @param contacts 联系人列表
	  */
	 public boolean invite_contacts(RCSGroup group,List<TContact> contacts){
		 // A null or empty contact list or a null group returns false; a non-positive group id is
		 // logged separately.
		 if (contacts == null || contacts.isEmpty() || group == null){
			 Trace.F("参数错误");
			 return false;
		 }
		 if (group.groupId <= 0){
			 Trace.F("群组id错误");
			 return false;
		 }
		 Trace.F(group.groupName);
		 ArrayList<CinBody> users = new ArrayList<CinBody>();
		 for(TContact c : contacts){
			 // A null RCS name becomes an empty string so every invite body carries a value.
			 String verify = c.getRcsName();
			 if (verify == null){
				 verify = "";
			 }
			 CinBody body = GroupBroker.buildInviteBody(c.getUserId(),verify);
			 users.add(body);
		 }
		 // The inviter's own RCS name goes in the request alongside the per-contact bodies.
		 String verify = RCSAppContext.getInstance().getSelfContact().getRcsName();
		 RCSAppContext.getInstance().getAidlManager().sendCinMessage(
				 GroupBroker.inviteBuddy(group.groupId,verify,users));
		return true;
	 }
	
	 /**
	  * 退出群
	  */
	 public boolean quit_group(RCSGroup group) {
		 if (group == null ){
			 Trace.F("parameter error");
			 return false;
		 }
		 // The self contact is required because its RCS name is sent with the quit request; true
		 // means only that the request was sent.
		 if (RCSAppContext.getInstance().getSelfContact() == null){
			 Trace.F("app state error");
			 return false;
		 }
		 Trace.F(group.groupName);
		 RCSAppContext.getInstance().getAidlManager().
		 	sendCinMessage(GroupBroker.quit(group.groupId,RCSAppContext.getInstance().getSelfContact().getRcsName()));
		 
		 
		 return true;
	 }
	 
	 /**
	  * onOK gets the group id and the status from the server reply, which is also written to the
	  * local group.
	  */
	 public interface onUpdateGroupSet{
		 public void onOK(long groupId,int status);
		 public void onFailed(int code);
	 }
	 
	 public void updateGroupSet(long groupId, int status, onUpdateGroupSet callback){
		 // A status outside 1 to 3 is dropped silently and the callback is never called.
		 if(status < GROUP_MSG_RECEIVE_AND_ALARM || status > GROUP_MSG_NOT_RECEIVE) {
			 return;
		 }
		 
		 Trace.T(groupId+" "+status);
		 new UpdateGroupSetImpl().request(groupId, status, callback);
	 }
	 
	 /**
	  * Valid message settings for updateGroupSet; they are checked as the range 1 to 3 by value,
	  * so they must stay consecutive.
	  */
	 public final static int GROUP_MSG_RECEIVE_AND_ALARM = 1; // 接收消息并提醒
	 public final static int GROUP_MSG_RECEIVE_SCLIENCE = 2; //收消息不提醒
	 public final static int GROUP_MSG_NOT_RECEIVE = 3;// 不接收消息
	 
	 /**
	  * Holds one settings request: registers for NOTIFY_GROUP_UPDATE_SET, sends the update, and
	  * answers on the first broadcast whose group_id matches.
	  */
	 class UpdateGroupSetImpl{
		 private onUpdateGroupSet callback;
		 private long groupId;
		 private int status;
		 public void request(long groupId ,int status ,onUpdateGroupSet callback){
			 this.callback = callback;
			 this.groupId = groupId;
			 this.status = status;
			 setReceiver.regReceiver();
			 RCSAppContext.getInstance().getAidlManager().sendCinMessage(
					 GroupBroker.updateGroupSet(groupId,status));
		 }
		 private SDKReceiver setReceiver = new SDKReceiver(){
			@Override
			public void onReceive(String action, int result, Bundle data) {
				if("NOTIFY_GROUP_UPDATE_SET".equals(action)) {
					long groupId = data.getLong("group_id");
					// Replies for other groups are ignored and the receiver stays registered.
					if(groupId != UpdateGroupSetImpl.this.groupId) {
					return;
					}
					Trace.T(action+" "+result+""+" "+groupId);
					setReceiver.unregReceiver();
					// Any result other than 1048580 counts as success when a group manager exists;
					// the status from the reply, not the requested one, is stored and reported.
					if(result != 1048580 && RCSAppContext.getInstance().getGroupManager()!=null) {
						int status = data.getInt("status");
						UpdateGroupSetImpl.this.status = status;
						// 更新Group
						RCSGroup group = RCSAppContext.getInstance().getGroupManager().findGroup(groupId);
						group.msgType = UpdateGroupSetImpl.this.status;
						RCSAppContext.getInstance().getGroupManager().updateGroup(group);
						callback.onOK(UpdateGroupSetImpl.this.groupId, UpdateGroupSetImpl.this.status);
					} else {
						// Failure always reports code 0.
						callback.onFailed(0);
					}
				}
				
			}

			@Override
			public void onAddAction(IntentFilter filter) {
				filter.addAction("NOTIFY_GROUP_UPDATE_SET");
				
			}
		 };
	 }
	 
	 /**
	  * Returns null when no account is set. Otherwise builds a Cin message of type 17 whose
	  * headers 1, 2 and 3 carry the group id, the account's user id and the user's RCS name,
	  * serializes it, Base64-encodes the bytes with CinBase64 and appends that to the configured
	  * base QR URL.
	  */
	 public String getGroupQRCode(long groupId){
		 if (RCSAppContext.getInstance().mAccount == null){
			 return null;
		 }
		 CommonSetting settings =  RCSAppContext.getInstance().getSettingManager().getCommonSetting();
		 long userId = RCSAppContext.getInstance().mAccount.userId;
		 String nickName = RCSAppContext.getInstance().getSelfContact().getRcsName();
		 String url = settings.getBaseQRUrl();
		 StringBuilder sb = new StringBuilder();
		 CinMessage msg = new CinMessage((byte) 17);
		 msg.addHeader(new CinHeader((byte) 1, groupId));
		 msg.addHeader(new CinHeader((byte) 2, userId));
		 msg.addHeader(new CinHeader((byte) 3, nickName));
		 sb.append(url);
		 sb.append(CinBase64.encode(msg.toBytes()));
		 return sb.toString();
	 }
	 
	 /**
	  * Sends the contact's user id, RCS name and portrait CRC on behalf of the current account; no
	  * reply is awaited.
	  */
	 public void updateGroupMemberDetail(TContact contact){
		 Trace.T(contact.getUserId()+" "+contact.getRcsName()+" "+contact.getPortraitCrc());
		 CinRequest request =  OrganizeBroker.updateMemberDetail(RCSAppContext.getInstance().mAccount.userId, contact.getUserId(), contact.getRcsName(), contact.getPortraitCrc());
		 RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
	 }
	 
	 
	 /**
	  * One-shot info request: registers for NOTIFY_GROUP_INFO_GET, sends getGroupInfo and, on the
	  * reply for its own group id, maps the result code to onResult, onDeleted or onFailed.
	  */
	 class get_group_detail_from_server_impl{
		 private on_get_group_detail_result callback;
		 private long groupId;
		 public void request(long groupId,on_get_group_detail_result callback){
			 this.groupId = groupId;
			 this.callback = callback;
			 infoReceiver.regReceiver();
			 RCSAppContext.getInstance().getAidlManager().sendCinMessage(
					 GroupBroker.getGroupInfo(groupId));
			 
		 }
		 private SDKReceiver infoReceiver = new SDKReceiver(){
			@Override
			public void onReceive(String action, int result, Bundle data) {
				
				if("NOTIFY_GROUP_INFO_GET".equals(action)) {
					long groupId = data.getLong("group_id");
					if (get_group_detail_from_server_impl.this.groupId != groupId){
						//ignore other result
						return;
					}
					infoReceiver.unregReceiver();
					// 1048579 leads to parsing, 1048578 to onDeleted, and any other code to
					// onFailed.
					if(result == 1048579) {
						parseResult(data);
					} else if(result == 1048578) {
						callback.onDeleted();
					} else {
						callback.onFailed();
					}
				}
				
			}

			@Override
			public void onAddAction(IntentFilter filter) {
				filter.addAction("NOTIFY_GROUP_INFO_GET");
				
			}
		 };
		 
		 /**
		  * Parses the raw reply bytes under content back into a CinMessage and reads the name,
		  * count and member ids from it.
		  */
		 private void parseResult(Bundle data){
			 byte[] bytes = data.getByteArray("content");
			 CinMessage message = CinMessageReader.parse(bytes);
			 String groupName = GroupBroker.groupInfoGetName(message);
			 int status =  GroupBroker.groupInfoGetCount(message);
			 List<Long> members = GroupBroker.groupInfoGetMembers(message);
			 List<TContact> finalMembers = new ArrayList<TContact>();
			 for (Long m : members){
				 TContact c = RCSAppContext.getInstance().getContactManager().getContactByUserId(m);
				 // An id with no local contact still gets a bare TContact holding only the user
				 // id, so every id in the reply has an entry, in reply order.
				 if (c == null){
					 c = new TContact();
					 c.setUserId(m);
				}
				 finalMembers.add(c);
			 }
			 callback.onResult(groupName, status, finalMembers);
		 	}
	 }
	 
	 
	 /**
	  * Unlike the other helpers, its receiver does not compare group ids, so the first
	  * NOTIFY_GROUP_ENTER broadcast after registering ends the request.
	  */
	 class join_group_impl{
		
		 long groupId ;
		 public void join(long groupId,long userId,String secret,on_join_group callback){
			 this.callback = callback;
			 this.groupId = groupId;
			 enterReceiver.regReceiver();
			 RCSAppContext.getInstance().getAidlManager().
			 	sendCinMessage(GroupBroker.enterGroup(this.groupId, RCSAppContext.getInstance().getSelfContact().getRcsName(), userId, secret));
		 }
		 private on_join_group callback;
		 private SDKReceiver enterReceiver = new SDKReceiver(){
				@Override
				public void onReceive(String action, int result, Bundle data) {
					if("NOTIFY_GROUP_ENTER".equals(action)) {
						enterReceiver.unregReceiver();
						
						if(result == 1048579) {
							callback.onOK();
						} else {
							callback.onFailed(0);
						}
					}	
				}
				@Override
				public void onAddAction(IntentFilter filter) {
					filter.addAction("NOTIFY_GROUP_ENTER");
					
				}
			 };
	 }
	 
	 
	/**
	 * Returns the configured group history message URL from common settings; nothing is sent.
	 */
	public String getHistoryMsgUrl(){
		CommonSetting settings =  RCSAppContext.getInstance().getSettingManager().getCommonSetting();
		 return settings.getGroupHistoryMsgUrl();
	}
	
}
