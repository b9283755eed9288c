/*
 * Mutable holder pairing a user id with a list of raw byte-array messages. The no-argument
 * constructor leaves userId at -1 and the list empty.
 */
package com.dalnetix.cinclient.dialog;

import java.util.ArrayList;

public class ICBCNotify
{
	private long userId=-1;
	private ArrayList<byte[]> icbcMessage=new ArrayList<byte[]>();
	public ICBCNotify()
	{
		
	}
	public ICBCNotify(long userId,ArrayList<byte[]> icbcMessage)
	{
		this.userId=userId;
		// Stores the caller's list reference as is, so later changes the caller makes to it show
		// up here.
		this.icbcMessage=icbcMessage;
	}
	public long getUserId()
	{
		return this.userId;
	}
	public void setUserId(long userId)
	{
		this.userId=userId;
	}
	public ArrayList<byte[]> getICBCMessage()
	{
		return this.icbcMessage;
	}
	public void setICBCMessage(ArrayList<byte[]> icbcMessage)
	{
		this.icbcMessage=icbcMessage;
	}
	@Override
	public String toString()
	{
		// ArrayList's toString prints each byte[] by type and identity hash, not by its contents.
		return "ICBCNotify [userId=" + userId + ", ICBCMessage=" + icbcMessage + "]";
	}
	
}
