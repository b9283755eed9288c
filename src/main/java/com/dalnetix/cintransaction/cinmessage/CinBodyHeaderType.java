/*
 * Byte tag constants naming the fields a message body carries, grouped as login and client data,
 * backup and file transfer, profile fields, and contact-list values. Several names share one
 * value, so a tag alone does not say which meaning applies; the surrounding request must decide.
 */
package com.dalnetix.cintransaction.cinmessage;

public class CinBodyHeaderType {

	public final static byte USER_ID = (byte)0x01;
    public final static byte MOBILENUM = (byte)0x02;
    public final static byte CLIENT_ABILITY = (byte)0x03;
    public final static byte CLIENT_TYPE = (byte)0x04;
    public final static byte CLIENT_VERSION = (byte)0x05;
    public final static byte OEM = (byte)0x06;
    public final static byte GROUP_MAX_COUNT = (byte)0x07;

    public final static byte USER_PWD = (byte)0x09;
    public final static byte PASSWORD = (byte)0x0B;
    
    public final static byte TOKEN = (byte)0x0C;
    public final static byte USER_SWITCH = (byte)0x0F;
    public final static byte SWITCH_VERSION = (byte)0x10;
    
    public final static byte DND_START = (byte)0x11;
    public final static byte DND_INTERVAL = (byte)0x12;
    public final static byte PID = (byte)0x13;
    public final static byte CREDENTIAL = (byte)0x14;
    public final static byte IP = (byte)0x15;
	public final static byte HAS_OFFLINE = (byte)0x16;
	/**
	 * Same value as HAS_OFFLINE (0x16), so a switch over these tags cannot list both as case
	 * labels.
	 */
	public final static byte IsLast = (byte)0x16;
	public final static byte DEVICE_TOKEN = (byte)0x17;
	
	public final static byte EMAIL = (byte)0x1B;
	public final static byte LOGIN_NAME = (byte)0x1A;
	/**
	 * 0x1A and 0x1B are shared: BackupId with LOGIN_NAME, and BackupDate with EMAIL.
	 */
	public final static byte BackupId = (byte)0x1A;
	public final static byte BackupDate = (byte)0x1B;
	public final static byte BackupSize = (byte)0x1C;

	public final static byte BLOCK_LIST_VERSION = (byte)0x1E;
	public final static byte CONTACT_VERSION = (byte)0x1D;
	/**
	 * SYSTEM_BLOCKED equals BackupSize (0x1C), and CONTACT_VERSION and BLOCK_LIST_VERSION equal
	 * FileName and FileMd5 (0x1D and 0x1E).
	 */
	public final static byte SYSTEM_BLOCKED = (byte)0x1C;
	public final static byte FileName = (byte)0x1D;
	public final static byte FileMd5 = (byte)0x1E;
	public final static byte FileSize = (byte)0x1F;
	public final static byte FileID = (byte)0x20;
	public final static byte FileClipSeq = (byte)0x21;
	public final static byte FileSeq = (byte)0x22;
	
	public final static byte IsExist = (byte)0x23;
	public final static byte TotalPackage = (byte)0x2B;
	public final static byte ClientType = (byte)0x25;
	public final static byte IS_FINISHED = (byte)0x24;
	public final static byte FileGroup = (byte)0x2D;
	
	public final static byte IsReachQuota = (byte)0x2E;

	/**
	 * Profile tags run from 0x40 upward, and each trailing note gives a matching identifier for
	 * the tag.
	 */
	public final static byte PROFILE_USERID		= (byte)0x40; //CI_TLV_PROFILE_USERID
	public final static byte PROFILE_MOBILENUM		= (byte)0x41; //CI_TLV_PROFILE_MOBILENUM
	public final static byte NAME					= (byte)0x42; //CI_TLV_PROFILE_NAME
	public final static byte MOOD					= (byte)0x43; //CI_TLV_PROFILE_MOOD
	public final static byte GENDER				= (byte)0x44; //CI_TLV_PROFILE_GENDER
	public final static byte PROVINCE				= (byte)0x45; //CI_TLV_PROFILE_PROVINCE
	public final static byte CITY					= (byte)0x46; //CI_TLV_PROFILE_CITY
	public final static byte PORTRAIT_VERSION		= (byte)0x47; //CI_TLV_PROFILE_PORTRAIT_VERSION
	public final static byte MOOD_UPDATE_TIME		= (byte)0x48; //CI_TLV_PROFILE_MOOD_UPDATE_TIME
	public final static byte HOROSCOPE				= (byte)0x49; //CI_TLV_PROFILE_HOROSCOPE
	public final static byte AGE					= (byte)0x4A; //CI_TLV_PROFILE_AGE
	public final static byte BIRTHDAY				= (byte)0x4B; //CI_TLV_PROFILE_BIRTHDAY
	public final static byte PORTRAIT_SEQUENCE	= (byte)0x4C; //CI_TLV_PROFILE_PORTRAIT_SEQUENCE
	public final static byte VOICE_MOOD_VERSION			= (byte)0x4E;
	public final static byte Background			= (byte)0x50; 
	public final static byte MULTIPORTRAIT			= (byte)0x51; 
	public final static byte VISITINGCARD_VERSION			= (byte)0x52;
	public final static byte USERP_PROFILE			= (byte)0x53;
	
	/**
	 * Tags of 0x80 and above are negative as Java bytes, for example 0x84 is -124, so comparing
	 * them with an unsigned int read from a stream needs masking with 0xFF first.
	 */
	public final static byte CONTACT_IN_LIST_VERSION			= (byte)0x84; //CI_TLV_CONTACT_IN_LIST_VERSION
	public final static byte IS_HIGH_LIGHTED = (byte) 0x82; // Boolean
														// 客户端上报是否将联系人列表中的某一个人高亮显示
	public final static byte GET_CONTACT_TYPE = (byte) (0x80 | 0x03); // NSNumber
																// 0x02代表客户端上报收藏夹的版本号
																// 0x01代表客户端上报联系人列表的版本号
	
	public final static byte LBS_DISTANCE = (byte) (0x80 | 0x03); // NSNumber

	/**
	 * 0xFE is -2 as a Java byte.
	 */
	public final static byte IS_URAPPORT_USER = (byte)0xFE;

    /**
     * 0x80 is -128, the smallest value a Java byte can hold.
     */
    public final static byte CARRIER_TYPE = (byte)0x80;
    public final static byte LOCAL_NAME = (byte)0x81; // 第一次登录的名字
}
