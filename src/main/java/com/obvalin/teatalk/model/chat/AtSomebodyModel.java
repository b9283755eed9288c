/*
 * A StyleSpan that, besides the text style, stores data about a mentioned user: user id, name,
 * name with the at sign, a length, and the text before and after. It has only getters and setters,
 * so callers must keep these values consistent themselves.
 */
package com.obvalin.teatalk.model.chat;

import android.text.style.StyleSpan;

public class AtSomebodyModel extends StyleSpan{

	/**
	 * 用户Id
	 */
	private long userId;
	
	/**
	 * userName
	 */
	private String userName;
	
	/**
	 * userNameWithAt
	 */
	private String userNameWithAt;
	
	/**
	 * 长度
	 */
	private int length;
	
	/**
	 * Read and written through getStr_before/setStr_before and getStr_after/setStr_after.
	 */
	private String strBefore;
	private String strAfter;
    
    
    /**
     * The style goes straight to StyleSpan, for example Typeface.BOLD. The user fields stay at
     * their defaults until their setters run.
     */
    public AtSomebodyModel(int style) {
        super(style);
    }
    
    public long getUserId() {
    	return userId;
    }
    
    public void setUserId(long user_id) {
    	this.userId = user_id;
    }
    
    public String getUserName() {
    	return userName;
    }
    
    public void setUserName(String userName) {
    	this.userName = userName;
    }
    
    public String getUserNameWithAt() {
    	return userNameWithAt;
    }
    
    public void setUserNameWithAt(String userNameWithAt) {
    	this.userNameWithAt = userNameWithAt;
    }
    
    public int getLength() {
        return length;
    }

    /**
     * Stored as given; nothing here derives it from userNameWithAt or userName.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public String getStr_before() {
        return strBefore;
    }

    public void setStr_before(String strBefore) {
        this.strBefore = strBefore;
    }

    public String getStr_after() {
        return strAfter;
    }

    public void setStr_after(String strAfter) {
        this.strAfter = strAfter;
    }
}
