/*
 * Defines user-related tables. createTable runs one CREATE TABLE IF NOT EXISTS statement after
 * another on the database it is given, covering settings, a task queue, chat sessions, emoticons,
 * groups and organizations, favorites, themes, call history, several contact tables, a social feed
 * and public accounts. None of the tables declares a foreign key, so the order of the statements
 * does not affect whether each one succeeds. Each execSQL runs on its own, so an error in one
 * statement stops the method before any later table is created. upgradeTable is empty, and the
 * constructor only forwards its arguments to DBHelper.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider.sqlcipher;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * {{用户相关表处理}} 
 * <p>　
 * <strong>功能: 用户相关表处理</strong>
 */
public class UserHelper extends DBHelper {
    
    public UserHelper(Context context, String fileName) {
        super(context, fileName);
    }

    /**
     * Because every statement uses IF NOT EXISTS, calling this again on an existing database only
     * adds tables that are missing. Changes to a column list here do not reach a table that
     * already exists.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        /** 快速建表，用于简单保存key-value型配置数据 */
						String settings = "CREATE TABLE  IF NOT EXISTS settings ("
        				+ "setting_key TEXT PRIMARY KEY,"
        				+ "setting_value TEXT);";
						// setting_key is the primary key, so each key has one row. A second plain
						// insert of the same key fails on the uniqueness constraint.
						db.execSQL(settings);

						/**
						 * 任务队列表
						 */
						String rcsPendingTask = "CREATE TABLE IF NOT EXISTS task_queue ("
								+ "task_id TEXT,"
								+ "task_type INTEGER,"
								+ "task_content BLOB );";
						// No key is declared, so several rows may share a task_id. task_content is
						// a BLOB and holds whatever bytes are written.
						db.execSQL(rcsPendingTask);

						// 会话表
						String session = "CREATE TABLE IF NOT EXISTS session ("
						        + "session_id TEXT PRIMARY KEY,"
						        + "peerid INT64,"
						        + "mobile_number TEXT,"
						        + "session_type INTEGER,"
						        + "name TEXT,"
						        + "user_ids TEXT,"
						        + "is_top INTEGER,"
						        + "is_show INTEGER DEFAULT 1 ,"//是否显示
						        + "max_version INT64 DEFAULT 0);";
						// is_show and max_version receive 1 and 0 when an insert leaves them out.
						// session_id is unique per row.
						db.execSQL(session);// 执行建表动作

						// 表情库
						String emoticon = "CREATE TABLE IF NOT EXISTS emoticon (" +
								"e_id  INTEGER PRIMARY KEY autoincrement," +
								"width  INTEGER," + 		// 宽
								"height INTEGER," + 		// 高
								"local  INTEGER," + 		// 本地序列
								"status  INTEGER," + 		// 状态
								"package_id INT64," + 			// 表情包id
								"package_token TEXT," +   	// 表情包token
								"file_size INTEGER," + 		// 文件大小
								"icon_size INTEGER," +    	// icon文件大小
								"path TEXT," +  			// 文件路径
								"icon_path TEXT," + 		// icon文件路径
								"file_id TEXT," +    	  	// 文件id
								"icon_id TEXT);";       	// icon文件id
						// e_id is INTEGER PRIMARY KEY with autoincrement, so it aliases the rowid.
						// Ids of deleted rows are not handed out again, because SQLite tracks the
						// highest value in sqlite_sequence.
						db.execSQL(emoticon);			  	// 执行建表动作

						// 最近使用的表情
						String emoticon_recent = "CREATE TABLE IF NOT EXISTS emoticon_recent ("
								+ "e_id  INTEGER PRIMARY KEY autoincrement,"
								+ "gif_shop  INTEGER,"
								+ "last_use_time INT64,"
				              	+ "package_token TEXT,"    			// 表情包token
				              	+ "file_size INTEGER,"    			// 文件大小
				              	+ "file_id TEXT,"    				// 文件id
				              	+ "smile_code TEXT);";
						// Same autoincrement key as emoticon. last_use_time is an INT64 value that
						// can be used to order recent entries.
						db.execSQL(emoticon_recent);			// 执行建表动作
						
        //我买的表情库
		String emoticonmy = "CREATE TABLE IF NOT EXISTS emoticon_my ("
							+ "sequence  INT64,"
							+ "version INT64,"
							+ "progress  INTEGER,"
							+ "status INTEGER,"
							+ "payType TEXT,"
							+ "isNew INTEGER,"
							+ "id INT64,"
							+ "size INT64, "
							+ "price TEXT,"
							+ "descProgress INTEGER,"
							+ "hasUpload INTEGER,"
							+ "panelNorthPath TEXT,"
							+ "panelSelectPath TEXT,"
							+ "panelThumbPath TEXT,"
							+ "descImgPath TEXT,"
							+ "localSequence INTEGER,"
							+ "isOrdered INTEGER,"
							+ "path TEXT,"
							+ "downloadIndex INTEGER,"
							+ "blocksize INTEGER,"
							+ "name TEXT,"
							+ "token TEXT,"
							+ "description TEXT,"
							+ "developers TEXT,"
							+ "thumbPath  TEXT,"
							+ "thumbid TEXT,"
							+ "thumbsize INTEGER,"
							+ "descimageid TEXT,"
							+ "descimagesize INTEGER);";
		// Same column list as emoticon_shop in MyDatabaseHelper, with no primary key, so rows are
		// matched by column values.
		db.execSQL(emoticonmy);

		/**群组成员映射**/
		String groupMapping = "CREATE TABLE IF NOT EXISTS group_mapping ("
				+ "group_id INT64,"
				+ "user_id INT64,"
				+ " PRIMARY KEY(group_id, user_id));";
		// The composite primary key lets a given user appear at most once in each group. Adding
		// the same pair twice fails.
		db.execSQL(groupMapping);

		//群组表
		String rcsGroupInfo = "CREATE TABLE IF NOT EXISTS RCSGroup ("
				+ "group_id INT64 PRIMARY KEY,"
				+ "group_name TEXT,"
				+ "group_max_count INTEGER,"
				+ "group_version INT64,"
				+ "group_creator_id INT64,"
				+ "group_message_type INTEGER,"
				+ "group_is_top INTEGER,"
				+ "group_intro TEXT);";
		// group_id is the primary key, so each group has one row here, while its members live in
		// group_mapping.
		db.execSQL(rcsGroupInfo);

		/**群组机构映射关系动态更新**/
		String rcsGroupId = "CREATE TABLE IF NOT EXISTS organize_mapping ("
		        + "group_id INT64,"
		        + "user_id INT64);";
		// Unlike group_mapping, no key is declared, so the same group and user pair can be stored
		// more than once.
		db.execSQL(rcsGroupId);

		//机构表
		String rcsOrganizeInfo = "CREATE TABLE IF NOT EXISTS Organize ("
				+ "group_id INT64 PRIMARY KEY,"
				+ "group_name TEXT,"
				+ "group_max_count INTEGER,"
				+ "group_version INT64,"
				+ "group_creator_id INT64,"
				+ "group_message_type INTEGER,"
				+ "group_is_top INTEGER,"
				+ "group_admin INT64,"
				+ "group_portraitid TEXT,"
				+ "group_proclamation TEXT,"
				+ "group_introduction TEXT);";

		// Repeats RCSGroup's first seven columns and adds admin, portrait, proclamation and
		// introduction. group_id is unique per row.
		db.execSQL(rcsOrganizeInfo);

		/**群公告 审核申请**/
		String organizeNotify = "CREATE TABLE IF NOT EXISTS OrganizeNotify ("
		        + "notify_id INTEGER PRIMARY KEY AUTOINCREMENT," //1
		        + "notify_type INTEGER,"   //2
		        + "notify_is_read INTEGER," //3
		        + "group_id INT64,"//4
		        + "from_user_id INT64," //5
		        + "notify_version INT64," //6
		        + "from_user_name TEXT," //7
		        + "group_name TEXT,"//8
		        + "approve_user_id INT64);";//9
		// The numbered trailing comments count the nine columns in order. notify_id is assigned by
		// AUTOINCREMENT when an insert omits it.
		db.execSQL(organizeNotify);

		/**  消息收藏 **/
		String favoriteMsg = "CREATE TABLE IF NOT EXISTS favorite_msg("
				+ "msg_id TEXT PRIMARY KEY,"
				+ "key INT64,"
				+ "insert_time INT64,"
				+ "message_value BLOB,"
				+ "sync_server INTEGER);";
		// msg_id is unique, so one favorite row exists per message. message_value holds the
		// message as a BLOB.
		db.execSQL(favoriteMsg);

		 /** 会话主题表 */
        String sessionTheme = "CREATE TABLE IF NOT EXISTS session_theme ("
        					+ "id  INTEGER PRIMARY KEY autoincrement,"
                            + "theme_id INT64," 	 
                            + "user_id INT64," 	 	
                            + "token TEXT,"          
                            + "name TEXT,"			// 主题名称
                            + "status INTEGER,"   	// 状态
                            + "is_inner INTEGER,"   // 是否内置资源 
                            + "theme_path TEXT,"    // 主题文件路径
                            + "icon_path TEXT,"    	// 缩略图路径
                            + "md5 TEXT);";
        // id is an autoincrement key separate from theme_id, so the same theme_id can appear in
        // several rows.
        db.execSQL(sessionTheme);

         /** 会话信息表 */
		String sessionInfo = "CREATE TABLE IF NOT EXISTS session_info ("+
						"peer_id INT64," +
						"unread_count INTEGER," +
						"max_sequence INT64," +  //该会话当前最近消息的序列号
						"status INTEGER);";
        // peer_id has no key, so more than one row per peer can exist unless callers update
        // instead of insert.
        db.execSQL(sessionInfo);

		/** 通话记录数据库 */
		String callhis_table = "CREATE TABLE IF NOT EXISTS calllog ("
						+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+"number TEXT,"
						+"date LONG,"
						+"duration INTEGER,"
						+"type INTEGER,"
				
						+"countryiso TEXT,"
						+"voicemail_uri TEXT,"
			
						
						+"geocoded_location TEXT,"
						+"name TEXT,"
						+"numbertype TEXT,"
						+"numberlabel TEXT,"
						+"lookup_uri TEXT,"
						+"matched_number TEXT,"
						+"normalized_number TEXT,"
						+"photo_id LONG,"
						+"formatted_number TEXT,"
						+"is_read INTEGER,"
						
						+"base_call_type INTEGER DEFAULT 0,"
						+"user_id TEXT,"
						+"fetion_id TEXT);";
		// date and photo_id are declared LONG. That name contains none of SQLite's affinity
		// keywords, so it gets NUMERIC affinity. base_call_type defaults to 0 when omitted.
		db.execSQL(callhis_table);
		
		
		
		/** 手机通讯录的id与md5映射关系 */
        String sysContactsBackup = "CREATE TABLE IF NOT EXISTS sys_contacts_backup ("
                                 + "contact_id INT64,"
                                 + "sys_key TEXT);";
        // Has no key, so a contact_id may map to several sys_key rows.
        db.execSQL(sysContactsBackup);

        /** 云通讯录的id与md5建表动作 */
        String cloudContacts = "CREATE TABLE IF NOT EXISTS cloud_contacts ("
                                 + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                                 + "cloud_key TEXT,"
                                 + "contact_data BLOB,"
                                 + "contact_status INTEGER);";
        // _id is autoincremented. contact_data is stored as a BLOB next to its cloud_key.
        db.execSQL(cloudContacts);

				/** RCS通讯录表 */
				String rcsContact = "CREATE TABLE IF NOT EXISTS rcs_contact ("
												+ "contact_id INT64 DEFAULT -1 ,"
												+ "mobile_num TEXT,"
												+ "phone_book_name TEXT,"
												+ "phone_book_pinyin TEXT,"
												+ "user_id INT64,"
												+ "rcs_name TEXT,"
												+ "rcs_pinyin TEXT,"
												+ "rcs_data BLOB,"
					+ "rcs_avatar TEXT,phone_book_data BLOB,active_status INTEGER,is_black INTEGER);";
				// contact_id falls back to -1 when an insert leaves it out. rcs_data and
				// phone_book_data are BLOB columns.
				db.execSQL(rcsContact);

				// _id is autoincremented; contact_key and phone_no carry no uniqueness rule.
				String favorContacts = "CREATE TABLE IF NOT EXISTS favor_contacts ("
						+"_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+"contact_key TEXT,"
						+"phone_no TEXT, "
						+"sync_status INTEGER );";
				db.execSQL(favorContacts);

        /** 关注联系人表 */
        String socialContact = "CREATE TABLE IF NOT EXISTS social_contact ("
        										+ "user_id  INT64 PRIMARY KEY,"
        										+ "user_cover  BLOB);";
        // user_id is the primary key, so each user has at most one cover BLOB.
        db.execSQL(socialContact);

        /** 动态评论表 */
        String socialComment = "CREATE TABLE IF NOT EXISTS social_comment ("
        		+ "comment_id  INT64 PRIMARY KEY,"
        		+ "comment_type  INTEGER,"
        		+ "from_id  INT64,"
        		+ "to_id  INT64,"
        		+ "topic_id  INT64,"
        		+ "comment_time  INT64,"
        		+ "comment_content TEXT,"
        		+ "is_read INTEGER,"
        		+ "is_delete INTEGER);";
        // comment_id is the primary key. is_read and is_delete are stored as integers.
        db.execSQL(socialComment);

        /** 动态赞表 */
       String socialTopic = "CREATE TABLE IF NOT EXISTS social_topic ("
    		   							+ "topic_id  INT64 PRIMARY KEY,"
    		   							+ "topic_version  INT64,"
    		   							+ "topic_user_id  INT64,"
    		   							+ "topic_datetime  INT64 );";
       // topic_id is the primary key, with an INT64 version and timestamp per topic.
       db.execSQL(socialTopic);

						/** 动态详情表 */
						String socialTopicInfo = "CREATE TABLE IF NOT EXISTS social_topic_info ("
								+ "topic_msg_id TEXT,"
								+ "topic_id INT64,"
								+ "user_id  INT64,"
								+ "topic_content  TEXT,"
								+ "topic_time  INT64,"
								+ "topic_version  INT64,"
								+ "topic_location  TEXT,"
								+ "topic_blob  BLOB,"
								+ "topic_stats  INTEGER);";
						// No key is declared, so a topic_id can occur in several rows. topic_blob
						// holds bytes.
						db.execSQL(socialTopicInfo);

						/** 动态通知表 */
						String socialContactNotify = "CREATE TABLE IF NOT EXISTS social_contact_notify ("
								+ "message_id TEXT,"
								+ "from_id INT64,"
								+ "notify_type INTEGER,"
								+ "notify_status INTEGER,"
								+ "notify_datetime INT64,"
								+ "rcs_name TEXT,"
								+ "notify_read INTEGER);";
						// No key on message_id, so repeated notifications for one message can
						// coexist.
						db.execSQL(socialContactNotify);

	 /** 通知推荐表 */
	    String notify_contacts = "CREATE TABLE IF NOT EXISTS notify_contacts ("
	   							+ "item_id INTEGER PRIMARY KEY AUTOINCREMENT,"
	   							+ "phone_number TEXT,"
	   							+ "user_id INT64,"
	   							+ "view_state INTEGER,"
	   							+ "time TEXT);";
	   // item_id is autoincremented. time is declared TEXT, so it is stored as a string, not a
	   // number.
	   db.execSQL(notify_contacts);
        
        /** 手机号码与联系人id关系映射 */
        String phoneNumberMap = "CREATE TABLE IF NOT EXISTS phonenumber_map ("
                            + "phone_number TEXT,"
                            + "user_id INT64,"
                            + "active_status INTEGER);";
        // Neither phone_number nor user_id is a key, so one number can map to several users.
        db.execSQL(phoneNumberMap);
 
        /** 手机号码与联系人版本 */
        String phoneNumberVersion = "CREATE TABLE IF NOT EXISTS phone_version ("
                            + "phone_number TEXT,"
                            + "contact_id INT64 ,"
                            + "contact_version INT64);";
        // No key is declared, so several versions can be stored for the same phone_number and
        // contact_id.
        db.execSQL(phoneNumberVersion);

        /** 手机通讯录的id与md5映射关系 */
        String phonebookMapping = "CREATE TABLE IF NOT EXISTS phonebook_mapping ("
                                 + "contact_id INT64,"
                                 + "md5_key TEXT);";
        // Same shape as sys_contacts_backup but a separate table, with md5_key in place of
        // sys_key.
        db.execSQL(phonebookMapping);

        // VARCHAR columns get TEXT affinity and the length in VARCHAR(11) is not enforced, so
        // longer mobile numbers are stored as given. SMALLINT gets integer affinity.
        String enterprize_addr_book = "CREATE TABLE IF NOT EXISTS enterprize_addrbook ("
        		+ "id INT64,"
        		+ "mobile_num VARCHAR(11),"
        		+ "name VARCHAR,"
        		+ "pinyin VARCHAR,"
        		+ "email VARCHAR,"
        		+ "duty VARCHAR,"
        		+ "portrait VARCHAR,"
        		+ "parent_id INT64,"
        		+ "type SMALLINT,"
        		+ "mood VARCHAR,"
        		+ "expression VARCHAR,"
        		+ "gender VARCHAR,"
        		+ "pinyins VARCHAR,"
        		+ "version INT64);";
        db.execSQL(enterprize_addr_book);
        /** 写公共号码表 */
		String PublicTable = "CREATE TABLE IF NOT EXISTS PublicTable ("
				+ "public_id INT64 PRIMARY KEY,"
				+ "public_name TEXT,"
				+ "public_portrait_id TEXT,"
				+ "public_description TEXT,"
				+ "public_isreveive_message INT64,"
				+ "public_is_attentive INT64,"
				+ "public_menu_content BLOB,"
				+ "public_intro TEXT);";
		// public_id is the primary key. The two flag fields are INT64 and the menu is kept as a
		// BLOB.
		db.execSQL(PublicTable);

    }

    /**
     * The body is empty, so oldVersion and newVersion are ignored and no table is changed when
     * this runs.
     */
    @Override
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
