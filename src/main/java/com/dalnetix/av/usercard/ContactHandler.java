/*
 * Gives a no-op implementation of every UrapportContactHandler callback, covering contact upload,
 * block list, friend list and diff, friend add, delete, remark and accept, user state, recent
 * contacts, search and contact removal. Each override has an empty body, so a result reaches
 * caller code only when a subclass overrides the matching method, as UserCardUtils does with
 * searchContactResult through an anonymous subclass.
 */
package com.dalnetix.av.usercard;

import com.dalnetix.cinclient.service.contact.ContactIMSerciceTypeInfo;
import com.dalnetix.cinclient.service.contact.FriendBodyInfo;
import com.dalnetix.cinclient.service.contact.UrapportBuddy;
import com.dalnetix.cinclient.service.contact.UrapportContactHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ContactHandler extends UrapportContactHandler
{
	@Override
	public void handleOK(byte event, int cinEventCode, long requestId)
	{
	}

	/**
	 * Failure callbacks carry the event byte and failure details; this handler discards them.
	 */
	@Override
	public void handleFailed(byte event, byte cinEventCode, String cinFailedDesc, int cinFailedReason)
	{
	}

	@Override
	public void processing(byte event, int time_out)
	{
	}

	@Override
	public void onUploadContactsOK(long requestId, List<ContactIMSerciceTypeInfo> list)
	{

	}

	@Override
	public void onUploadContactsFailed()
	{
	}

	@Override
	public void getUserBlockListOk(List<UrapportBuddy> users)
	{
	}

	@Override
	public void getUserBlockListFailed()
	{
	}

	@Override
	public void getFriendListOK(LinkedList<FriendBodyInfo> tempFriendData, long curFriendListVersion)
	{

	}

	@Override
	public void getFriendListFailed()
	{
	}

	@Override
	public void getFriendListBatchOK(long curFriendListVersion)
	{
	}

	@Override
	public void getFriendListBatchFailed()
	{
	}


	@Override
	public void getFriendDiffListFailed()
	{
	}

	@Override
	public void addFriendOK(FriendBodyInfo friendBodyInfo)
	{
	}

	@Override
	public void addFriendFailed(long errcode, FriendBodyInfo friendBodyInfo)
	{
	}

	@Override
	public void userBlockOperationOk(long requestId, boolean isInBlack, long userId)
	{
	}

	@Override
	public void userBlockOperationFailed(boolean isInBlack)
	{
	}

	@Override
	public void getFriendDiffListOK(LinkedList<FriendBodyInfo> mCacheFriendList, long curversion)
	{
	}

	@Override
	public void getUsersStateOK(LinkedList<Long[]> userState)
	{
	}

	@Override
	public void getUsersStateFailed()
	{
	}

	@Override
	public void deleteFriendOK(long requestId, FriendBodyInfo friendBodyInfo)
	{
	}

	@Override
	public void deleteFriendFailed()
	{
	}

	@Override
	public void remarkFriendOK(FriendBodyInfo friendBodyInfo)
	{
	}

	@Override
	public void remarkFriendFailed()
	{
	}

	@Override
	public void agreeAddFriendOK(long requestId, FriendBodyInfo mFriendInfo, long userId)
	{
	}

	@Override
	public void agreeAddFriendFailed(long userId)
	{
	}

	@Override
	public void getRecentContactResult(ArrayList<Long> id, long cinErrcode)
	{

	}

	/**
	 * The only callback UserCardUtils overrides; its override calls this super implementation
	 * first, which does nothing.
	 */
	@Override
	public void searchContactResult(boolean searchOk, UrapportBuddy info, long errcode) {

	}

	@Override
	public void removeContactOK(boolean allRemove, long delUid) {

	}

	/**
	 * The removal callbacks report whether all contacts were targeted; the failure form gives the
	 * id as a String together with a type byte.
	 */
	@Override
	public void removeContactFailed(boolean allRemove, byte mType, String strRemoveId) {

	}
}
