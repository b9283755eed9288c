/*
 * Names the columns of the message table and holds SQL for creating it and for three bulk status
 * updates. Each statement has a %s directly after "message", so it must be formatted with a
 * table-name suffix before use. The create and update text must get the same suffix to touch the
 * same table.
 */
package com.obvalin.teatalk.database.table;

public class MessageTable {

	/**
	 * Formatting TABLE_SQL with "_42" creates message_42; SQL_RESET_FILE_STATUS formatted with
	 * "_42" then updates that same table.
	 */
	public static final String TABLE_NAME = "message";


	/**
	 * msg_id is TEXT and, like every column here, has no primary key or unique constraint, so the
	 * schema allows duplicate ids.
	 */
	public static final String MESSAGE_ID 				= "msg_id";  // 全局唯一标识（为兼容过来的消息）
	
	public static final String MESSAGE_DIRECTION 		= "msg_direction"; // 发送，还是接受消息
	
	public static final String MESSAGE_CONTENT 			= "msg_content"; // 消息内容
	
	public static final String MESSAGE_TYPE 			= "msg_type"; // 消息类型 （语音， 视频，文件，emoji等）
	
	public static final String MESSAGE_FROM 			= "msg_from"; // 消息发送的发起者
	
	public static final String MESSAGE_TO 				= "msg_to"; // 消息发送的接收者
	
	/**
	 * Both names spell "datatime"; queries must use them exactly as written.
	 */
	public static final String MESSAGE_DATETIME 		= "msg_datatime"; // 服务器时间
	
	public static final String MESSAGE_LOCAL_DATETIME 	= "msg_local_datatime"; // 本地时间
	
	public static final String MESSAGE_THUMB_STATUS 	= "msg_thumb_status"; // 缩略图状态
	
	/**
	 * SQL_RESET_MESSAGE_STATUS rewrites every status 5 to 3 in the formatted table.
	 */
	public static final String MESSAGE_STATUS 			= "msg_status"; // 消息状态
	
	/**
	 * SQL_RESET_FILE_STATUS changes 2 to 1 on every row, so by this column's codes a download left
	 * in progress is marked to download again.
	 */
	public static final String MESSAGE_FILE_STATUS 		= "msg_file_status"; // 消息文件状态(1 下载  2，下载中，0下载完成)
	
	/**
	 * SQL_TO_READ sets every 0 here to 1, marking all unread messages in the table as read.
	 */
	public static final String MESSAGE_READ 			= "msg_read"; // 消息是否阅读(播放)
	
	/**
	 * msg_tos and msg_multimedia are BLOB columns holding serialized bytes.
	 */
	public static final String MESSAGE_TOS 				= "msg_tos"; // 消息的TO的序列化
	
	public static final String MESSAGE_MULTIMEDIA 		= "msg_multimedia"; // 多媒体消息的附加属性序列化
	
	/**
	 * msg_sequence and msg_local_sequence are INT64, giving integer affinity for numeric ordering.
	 */
	public static final String MESSAGE_SEQUENCE 		= "msg_sequence"; // 发送者本地的sequence 序列号
	
	public static final String MESSAGE_LOCAL_SEQUENCE 	= "msg_local_sequence"; // 本地排序用的sequence 序列号
	
	public static final String MESSAGE_DELETE 			= "msg_delete"; // 消息是否删除
	
	/**
	 * Unlike the others, these names start with "message_". Both this column and message_at
	 * default to 0, so an insert that omits them stores 0.
	 */
	public static final String MESSAGE_LISTEN 			= "message_listen"; // 语音消息是否已听过
	
	public static final String MESSAGE_AT 				= "message_at"; // 是否有@提醒
	
	public static final String MESSAGE_ATUSERIDS 		= "message_atuserids"; // 被@的用户列表
    /* SQL语句-创建表 */
    public static final String TABLE_SQL                 =
                                                             "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "%s"
                                                                     + " ("
                                                                     + MESSAGE_ID + " TEXT,"
                                                                     + MESSAGE_DIRECTION + " INTEGER,"
                                                                     + MESSAGE_CONTENT + " TEXT,"
                                                                     + MESSAGE_TYPE + " INTEGER,"
                                                                     + MESSAGE_FROM + " INT64,"
                                                                     + MESSAGE_TO + " INT64,"
                                                                     + MESSAGE_DATETIME + " INT64,"
                                                                     + MESSAGE_LOCAL_DATETIME + " INT64,"
                                                                     + MESSAGE_THUMB_STATUS + " INTEGER,"
                                                                     + MESSAGE_STATUS + " INTEGER,"
                                                                     + MESSAGE_FILE_STATUS + " INTEGER,"
                                                                     + MESSAGE_READ + " INTEGER,"
                                                                     + MESSAGE_SEQUENCE + " INT64,"
                                                                     + MESSAGE_LOCAL_SEQUENCE + " INT64,"
                                                                     + MESSAGE_DELETE + " INTEGER,"
                                                                     + MESSAGE_TOS + " BLOB,"
                                                                     + MESSAGE_MULTIMEDIA + " BLOB,"
                                                                     + MESSAGE_LISTEN + " INTEGER DEFAULT 0,"
                                                                     + MESSAGE_AT + " INTEGER DEFAULT 0," 
                                                                     + MESSAGE_ATUSERIDS + " TEXT"
                                                                     + ");";

    /* SQL语句-修改状态为2的文件状态为1 */
    public static final String  SQL_RESET_FILE_STATUS    = "UPDATE message%s SET msg_file_status=1 WHERE msg_file_status=2";

    /* SQL语句-修改状态为5的消息状态为3 */
    public static final String  SQL_RESET_MESSAGE_STATUS = "UPDATE message%s SET msg_status=3 WHERE msg_status=5";

    /* SQL语句-设置已读 */
    public static final String  SQL_TO_READ              = "UPDATE message%s SET msg_read=1 WHERE msg_read=0";

}
