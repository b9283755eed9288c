/*
 * Holds a number-to-user-id map that is filled by update or put_id and read by the same lookup
 * helpers as IDNumberPair, but with no broadcast receiver. Numbers missing in fetch_id_by_number
 * are requested through SDKNumberToID, and the answer must be stored by a caller of update.
 * Methods that touch the map directly are synchronized on the instance. The list helpers are not,
 * so each lookup locks separately, and a list can see an update part way through.
 */
package com.obvalin.teatalkavsdk;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ID-号码对管理类
 */
public class IDNumberPairCore {
	
	private HashMap<String,Long> numberToIdMap = new HashMap<String,Long>();
	
	private static IDNumberPairCore instance = new IDNumberPairCore();
	public static IDNumberPairCore inst(){
		return instance;
	}

	public synchronized void put_id(String number, long id) {
		numberToIdMap.put(number, id);
	}

	/**
	 * 根据 id查找号码
	 * @param id
	 * @return 未找到时为null
	 */
	public synchronized String get_number_by_id(long id){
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
	 * Follows the same walk as IDNumberPair: found ids are collected and their numbers removed,
	 * then only the rest are requested and null is returned.
	 */
	protected List<Long> fetch_id_by_number(List<String> numbers){
		List<String> numberList = new ArrayList<String>(); 
		numberList.addAll(numbers);
		List<Long> ids = new ArrayList<Long>();
		for(int i=0; i<numberList.size(); i++){
			Long id = findId(numberList.get(i));
			if(id != null){
				ids.add(id);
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
	 * SDK内部使用
	 * @param number
	 */
	private synchronized Long findId(String number) {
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
	 * @param numbers
	 * @param ids
	 */
	public synchronized void update(String[] numbers, long[] ids) {
		Trace.T();
		// The whole batch is written under one lock, so synchronized readers see none of it or all
		// of it.
		for(int i=0; i<numbers.length; i++){
			numberToIdMap.put(numbers[i], ids[i]);
		}
	}
}
