/*
 * Keeps a number-to-user-id map for the SDK and fills it from broadcasts. Lookups read the map,
 * and fetch_id_by_number asks the service through SDKNumberToID for the numbers it lacks. The
 * receiver registered in the constructor stores each NOTIFY_NUMBER_TO_ID answer, rebroadcasts it
 * as NOTIFY_SDK_ID_FETCHED and pushes the whole map back with updateIDNumberPair. The singleton is
 * built eagerly, so registration happens when the class is first used and RCSAppContext must be
 * ready by then.
 */
package com.obvalin.teatalkavsdk;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ID-号码对管理类
 */
public class IDNumberPair {
	
	/**
	 * Keyed by number, so several numbers can map to one id, and reverse lookups must scan the
	 * values.
	 */
	private HashMap<String,Long> numberToIdMap = new HashMap<String,Long>();
	
	private BroadcastReceiver  receiver;
	
	private IDNumberPair(){
		registerNumberReceiver();
	}
	private static IDNumberPair instance = new IDNumberPair();
	public static IDNumberPair inst(){
		return instance;
	}

	/**
	 * 根据 id查找号码
	 * @param id
	 * @return 未找到时为null
	 */
	public String get_number_by_id(long id){
		// containsValue skips the scan when the id is absent. If several numbers share the id,
		// whichever one the HashMap iterates first is returned.
		if(numberToIdMap.containsValue(id))
			for (Map.Entry<String, Long> entry : numberToIdMap.entrySet()) {
				if(entry.getValue() == id){
					Trace.T(""+id+" "+entry.getKey());
					return entry.getKey();
				}
			}
		Trace.T(""+id+" null");
		return null;
	}
	
	/**
	 * 检查号码是否都已有id
	 * @return 全部找到时为true
	 */
	protected boolean check_id_by_number(List<String> numbers){
		for(int i=0; i< numbers.size(); i++){
			if(findId(numbers.get(i)) == null){
				Trace.T("false"+numbers.get(i));
				return false;
			}
		}	
		Trace.T("true"+numbers.toString());
		return true;
	}
	protected List<Long> get_id_by_number(List<String> numbers){
		List<Long> ids = new ArrayList<Long>();
		for(int i=0; i< numbers.size(); i++){
			Long id = findId(numbers.get(i));
			if(id == null){
				Trace.T("error "+numbers.get(i));
				return null;
			}
			ids.add(id);
		}	
		Trace.T();
		return ids;
	}
	protected Long get_id_by_number(String number){
		return findId(number);
	}
	/**
	 * Returns all ids only when every number is already known. For example, with a and c known and
	 * b unknown, the ids of a and c are collected, only b is requested, and null is returned; the
	 * ids arrive later through the receiver.
	 */
	protected List<Long> fetch_id_by_number(List<String> numbers){
		List<String> numberList = new ArrayList<String>(); 
		numberList.addAll(numbers);
		List<Long> ids = new ArrayList<Long>();
		for(int i=0; i<numberList.size(); i++){
			Long id = findId(numberList.get(i));
			if(id != null){
				ids.add(id);
				// Removing shifts the rest left, so i-- makes the loop look at the same index
				// again.
				numberList.remove(i);
				i--;
			}
		}
		if(numberList.isEmpty()){
			Trace.T("true"+numbers.toString());
			return ids;
		}
		Trace.T("false"+numbers.toString());	
		requestIdsByNumbers(numberList);
		return null;
	}
	
	/**
	 * 根据id列表查找号码
	 * @return 有任一未找到时为null
	 */
	public ArrayList<String> get_number_by_id(List<Long> ids){
		ArrayList<String> numbers = new ArrayList<String>();
		// The first id with no number ends the whole call with null, even if other ids were found.
		for(int i=0; i< ids.size(); i++){
			String number = get_number_by_id(ids.get(i).longValue());
			if(number == null){
				return null;
			}
			numbers.add(number);
		}	
		return numbers;
	}
	
	/**
	 * SDK内部使用
	 * @param id
	 */

	void requestNumberById(long id){
		Trace.T(id);
		List<Long> ids = new ArrayList<Long>();
		ids.add(id);
		requestNumbersByIds(ids);
	}
	/**
	 * SDK内部使用
	 * @param number
	 * @return
	 */
	private Long findId(String number) {
		return numberToIdMap.get(number);
	}
	/**
	 * SDK内部使用
	 */
	private void requestIdsByNumbers(List<String> numbers) {
		Trace.T(numbers.toString());
		RCSAppContext.getInstance().getAidlManager().SDKNumberToID(numbers);

	}
	/**
	 * SDK内部使用
	 * @param ids
	 */
	private void requestNumbersByIds(List<Long> ids) {
		Trace.T(ids);
		RCSAppContext.getInstance().getAidlManager().SDKIDToNumber(ids);
	}
	private void registerNumberReceiver() {
		Trace.T();
		// Keeps a second call from registering another receiver.
		if(receiver != null)
			return;
		receiver = RCSAppContext.getInstance().getBroadcast().getReceiver(new DataBroadcast.DataBroadcasterListener(){

			@Override
			public void onReceive(String action, int errorCode, Bundle b) {
				if (action.equals("NOTIFY_NUMBER_TO_ID")) {
					// Answers with code 1048580 are forwarded unchanged. Any other code is read as
					// parallel number and id arrays and stored.
					if(errorCode == 1048580){
						forwardIdFetched(b);
						return;
					}
					String[] numbers = b.getStringArray("MOBILE_PHONE");
					long[] ids = b.getLongArray("user_id");
					storePairs(numbers, ids,b);
				}
			}});
		IntentFilter filter = new IntentFilter();
		filter.addAction("NOTIFY_NUMBER_TO_ID");
		RCSAppContext.getInstance().getBroadcast().registerReceiver(receiver,filter);
	}

	private void forwardIdFetched(Bundle b){
		Trace.T();
		RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SDK_ID_FETCHED", 
				1048580,b);
	}
	
	/**
	 * SDK内部使用
	 * @param numbers
	 * @param ids
	 */
	private void storePairs(String[] numbers, long[] ids, Bundle b) {
		Trace.T();
		// numbers[i] pairs with ids[i], so ids must hold at least as many entries as numbers.
		for(int i=0; i<numbers.length; i++){
			numberToIdMap.put(numbers[i], ids[i]);
		}
		// Listeners are notified before the full map is pushed to the service.
		notifyIdFetched(b);
		on_update_core();
	}
	public void addPair(String number,long id){
		Trace.T(number+":"+id);
		numberToIdMap.put(number, id);
	}

	/**
	 * SDK内部使用
	 */
	private void notifyIdFetched(Bundle b){
		Trace.T();
		RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SDK_ID_FETCHED", 
				1048579,b);
	
	}
	public void put_id(String number, long id) {
		numberToIdMap.put(number, id);
	}
	/** 把全部ID-号码对同步给服务进程 */
	public void on_update_core(){
		// When InnerProvider.local_query() is true, nothing is pushed.
		if(InnerProvider.local_query()){
			return;
		}
		
		Set<Map.Entry<String, Long>> entry = numberToIdMap.entrySet();
		// Both arrays are filled in one pass over the entry set, so numbers[i] and ids[i] stay
		// paired.
		long[] ids = new long[entry.size()];
		String[] numbers = new String[entry.size()];
		int i = 0;
		for (Map.Entry<String, Long> entry2 : entry) {
			numbers[i] = entry2.getKey();
			ids[i++] = entry2.getValue();
		}
		RCSAppContext.getInstance().getAidlManager().updateIDNumberPair(ids, numbers);
	}
}
