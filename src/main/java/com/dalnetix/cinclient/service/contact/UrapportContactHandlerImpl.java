package com.dalnetix.cinclient.service.contact;

import java.util.LinkedList;
import java.util.List;

/**
 * Callback set for a friends' state query: getUsersState takes the user ids, and getUsersStateOK
 * or getUsersStateFailed carry the outcome.
 */
public interface UrapportContactHandlerImpl
{
	/**
	 * get users(friends) state
	 * @param userid_list
	 */
	public void getUsersState(List<Long> userid_list);
	
	/**
	 * get users state failed
	 */
	public void getUsersStateFailed();
	
	/**
	 * get users state ok
	 */
	public void getUsersStateOK(LinkedList<Long[]> userstatus_list);
	   
}
