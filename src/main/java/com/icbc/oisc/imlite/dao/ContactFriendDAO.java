/*
 * Maps ContactFriend objects to and from rows of the contact_friend table, using the inherited
 * BaseDAO provider calls. Read methods turn each cursor row into an object through
 * initContactFriend; a failure yields an empty list or null instead of an exception. Write methods
 * come in two forms: ones that run at once and print any exception, and new* builders that return
 * ContentProviderOperations for a caller to pass to applyBatch. Most single-contact writes also
 * evict that user's cached card via UserCardAdapter; in the builders this happens when the
 * operation is built, before it is applied. friend_type 1 marks ordinary contacts and 2 the
 * public-account rows in these queries.
 */
package com.icbc.oisc.imlite.dao;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.icbc.oisc.datastruct.ContactFriend;
import com.icbc.oisc.provider.IMDBProvider;
import com.icbc.oisc.utils.UserCardAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ContactFriendDAO extends BaseDAO {
	
	/**
	 * Created on first call to getInstance and reused afterwards; clearInstance leaves it in
	 * place.
	 */
	private static ContactFriendDAO contactFriendDAO = null;

	private ContactFriendDAO() {
	}
	
	/**
	 * 单例模式，供其他地方外部调用
	 */
	public static ContactFriendDAO getInstance() {
		if (contactFriendDAO == null){
			contactFriendDAO = new ContactFriendDAO();
		}
		return contactFriendDAO;
	}
	
	/**
	 * 查询联系人/屏蔽列表数据
	 * @param isBlocked 是否为屏蔽
	 */
	public List<ContactFriend> queryFriendList(boolean isBlocked) {
		List<ContactFriend> list = new ArrayList<ContactFriend>();
		try {
			// isBlocked picks is_black = 1 or 0; both restrict to friend_type 1 and sort by
			// name_pinyin.
			Cursor c =query("contact_friend",
					null, 
					isBlocked ? "is_black = 1 AND friend_type = 1" : "is_black = 0 AND friend_type = 1",
					null, 
					"name_pinyin");
			try {
				while (null != c && c.moveToNext()) {
					list.add(initContactFriend(c));
				}
			} finally {
				if (null != c) {
					c.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// A failure mid-iteration discards rows read so far and returns a fresh empty list.
			return new ArrayList<ContactFriend>();
		}
		return list;
	}
	/**
	 * 按用户 id  查询用户数据
	 * @param user_id
	 */

	public ContactFriend queryContactFriend(long user_id) {
		try {
			// Matches on user_id alone, whatever friend_type or is_black is set; only the first
			// row is used.
			Cursor c =query("contact_friend",
					null, 
					"user_id" + "=?",
					new String[] { String.valueOf(user_id) },
					null);
			try {
				if (null != c && c.moveToNext()) {
					return initContactFriend(c);
				}
			} finally {
				if (null != c) {
					c.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * 按指定 类型_id 或者是否屏蔽查询用户数据
	 * @param user_id userType is_black
	 */
	public ContactFriend queryFriend(long user_id, String userType, boolean is_black) {
		try {
			// Arguments follow the placeholder order: is_black, friend_type, user_id. For example
			// (42, "2", false) binds {"0", "2", "42"}.
			Cursor c =query("contact_friend",
					null, 
					"is_black" + " =?"
					+ " AND "
					+ "friend_type" + " = ?"
					+ " AND "
					+ "user_id" + " = ?",
					new String[] { (is_black? "1":"0"), userType, String.valueOf(user_id) },
					null);
			try {
				if (null != c && c.moveToNext()) {
					return initContactFriend(c);
				}
			} finally {
				if (null != c) {
					c.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	public List<ContactFriend> queryFriendListForPublicAccount() {
		List<ContactFriend> list = new ArrayList<ContactFriend>();
		try {
			// Public accounts here are unblocked rows with friend_type 2, sorted by name_pinyin.
			Cursor c =query("contact_friend",
					null, 
					"is_black = 0 AND friend_type = 2",
					null, 
					"name_pinyin");
			try {
				while (null != c && c.moveToNext()) {
					list.add(initContactFriend(c));
				}
			} finally {
				if (null != c) {
					c.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ArrayList<ContactFriend>();
		}
		return list;
	}

	/**
	 * 插入用户数据
	 * @param contactFriend 联系人
	 */
	public void insertContactFriend(ContactFriend contactFriend){
		Log.i("ContactFriendDAO", "insertContactFriend");
		// Eleven columns are written; the same mapping is repeated in every full write and builder
		// below, so a column change must be made in each.
		ContentValues values = new ContentValues();
		values.put("user_id", 			Long.valueOf(contactFriend.getUser_id()));
		values.put("nick_name", 			contactFriend.getNick_name());
		values.put("remark_name", 		contactFriend.getRemark_name());
		values.put("friend_type", 	    Long.valueOf(contactFriend.getFriend_Type()));
		values.put("user_type", 			Long.valueOf(contactFriend.getUser_type()));
		values.put("is_black", 			Long.valueOf(contactFriend.getIs_black()));
		values.put("name_first_char", 	contactFriend.getName_first_char());
		values.put("name_pinyin_first_char", 	contactFriend.getName_pinyin_first_char());
		values.put("name_pinyin", 		contactFriend.getName_pinyin());
		values.put("contact_version", 	Long.valueOf(contactFriend.getContact_version()));
		values.put("friend_setting", 		Long.valueOf(contactFriend.getFriend_setting()));
		try {
			insert("contact_friend",values);
			// The card cache is cleared only if insert returned without throwing.
			UserCardAdapter.removeLiteUserCard(contactFriend.getUser_id());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public ArrayList<ContentProviderOperation> newInsertContactFriends(Collection<ContactFriend> list){
		ArrayList<ContentProviderOperation> cpos = new ArrayList<ContentProviderOperation>();
		// Null or empty input gives an empty list. Unlike newInsertContactFriend, no card cache
		// entry is removed here.
		if (null != list && 0 < list.size()){
			Iterator<ContactFriend> iter = list.iterator();
			while (true == iter.hasNext()) {
				ContactFriend contactFriend = iter.next();
				ContentValues values = new ContentValues();
				values.put("user_id", 			Long.valueOf(contactFriend.getUser_id()));
				values.put("nick_name", 			contactFriend.getNick_name());
				values.put("remark_name", 		contactFriend.getRemark_name());
				values.put("friend_type", 	    Long.valueOf(contactFriend.getFriend_Type()));
				values.put("user_type", 			Long.valueOf(contactFriend.getUser_type()));
				values.put("is_black", 			Long.valueOf(contactFriend.getIs_black()));
				values.put("name_first_char", 	contactFriend.getName_first_char());
				values.put("name_pinyin_first_char", 	contactFriend.getName_pinyin_first_char());
				values.put("name_pinyin", 		contactFriend.getName_pinyin());
				values.put("contact_version", 	Long.valueOf(contactFriend.getContact_version()));
				values.put("friend_setting", 		Long.valueOf(contactFriend.getFriend_setting()));

				cpos.add(
						ContentProviderOperation.newInsert(
								IMDBProvider.getDataBaseUri(
										"contact_friend"))
								.withValues(values)
								.build());
			}
		}
		return cpos;
	}
	
	public ContentProviderOperation newInsertContactFriend(ContactFriend contactFriend){
		ContentValues values = new ContentValues();
		values.put("user_id", 			Long.valueOf(contactFriend.getUser_id()));
		values.put("nick_name", 			contactFriend.getNick_name());
		values.put("remark_name", 		contactFriend.getRemark_name());
		values.put("friend_type", 	    Long.valueOf(contactFriend.getFriend_Type()));
		values.put("user_type", 			Long.valueOf(contactFriend.getUser_type()));
		values.put("is_black", 			Long.valueOf(contactFriend.getIs_black()));
		values.put("name_first_char", 	contactFriend.getName_first_char());
		values.put("name_pinyin_first_char", 	contactFriend.getName_pinyin_first_char());
		values.put("name_pinyin", 		contactFriend.getName_pinyin());
		values.put("contact_version", 	Long.valueOf(contactFriend.getContact_version()));
		values.put("friend_setting", 		Long.valueOf(contactFriend.getFriend_setting()));
		// Eviction happens now, even if the returned operation is never applied.
		UserCardAdapter.removeLiteUserCard(contactFriend.getUser_id());
		return ContentProviderOperation.newInsert(
				IMDBProvider.getDataBaseUri(
						"contact_friend"))
						.withValues(values)
						.build();
	}
	/**
	 * 更新用户数据
	 * @param contactFriend 联系人
	 */
	public void updateContactFriend(ContactFriend contactFriend){
		Log.i("ContactFriendDAO", "updateContactFriend");
		ContentValues values = new ContentValues();
		values.put("user_id", 			Long.valueOf(contactFriend.getUser_id()));
		values.put("nick_name", 			contactFriend.getNick_name());
		values.put("remark_name", 		contactFriend.getRemark_name());
		values.put("friend_type", 	    Long.valueOf(contactFriend.getFriend_Type()));
		values.put("user_type", 			Long.valueOf(contactFriend.getUser_type()));
		values.put("is_black", 			Long.valueOf(contactFriend.getIs_black()));
		values.put("name_first_char", 	contactFriend.getName_first_char());
		values.put("name_pinyin_first_char", 	contactFriend.getName_pinyin_first_char());
		values.put("name_pinyin", 		contactFriend.getName_pinyin());
		values.put("contact_version", 	Long.valueOf(contactFriend.getContact_version()));
		values.put("friend_setting", 		Long.valueOf(contactFriend.getFriend_setting()));
		try {
			// user_id is bound as a "?" argument; it is also in values, so the key is rewritten
			// with the same id.
			update("contact_friend",
					values,
					"user_id" + "=?", 
					new String[] { String.valueOf(contactFriend.getUser_id()) });
			UserCardAdapter.removeLiteUserCard(contactFriend.getUser_id());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public ContentProviderOperation newUpdateContactFriend(ContactFriend contactFriend){
		ContentValues values = new ContentValues();
		values.put("user_id", 			Long.valueOf(contactFriend.getUser_id()));
		values.put("nick_name", 			contactFriend.getNick_name());
		values.put("remark_name", 		contactFriend.getRemark_name());
		values.put("friend_type", 	    Long.valueOf(contactFriend.getFriend_Type()));
		values.put("user_type", 			Long.valueOf(contactFriend.getUser_type()));
		values.put("is_black", 			Long.valueOf(contactFriend.getIs_black()));
		values.put("name_first_char", 	contactFriend.getName_first_char());
		values.put("name_pinyin_first_char", 	contactFriend.getName_pinyin_first_char());
		values.put("name_pinyin", 		contactFriend.getName_pinyin());
		values.put("contact_version", 	Long.valueOf(contactFriend.getContact_version()));
		values.put("friend_setting", 		Long.valueOf(contactFriend.getFriend_setting()));
		UserCardAdapter.removeLiteUserCard(contactFriend.getUser_id());
		// The selection binds user_id the same way as updateContactFriend, so applying this equals
		// that direct update.
		return ContentProviderOperation.newUpdate(
				IMDBProvider.getDataBaseUri(
						"contact_friend"))
						.withSelection("user_id" + "=?",
								new String[] { String.valueOf(contactFriend.getUser_id()) })
						.withValues(values)
						.build();
	}
		/**
	 * 存在，则更新，不存在，则新增
	 * @param contactFriend 联系人
	 */
	public void replaceContactFriend(ContactFriend contactFriend){
		Log.i("ContactFriendDAO", "replaceContactFriend");
		ContentValues values = new ContentValues();
		values.put("user_id", 			Long.valueOf(contactFriend.getUser_id()));
		values.put("nick_name", 			contactFriend.getNick_name());
		values.put("remark_name", 		contactFriend.getRemark_name());
		values.put("friend_type", 	    Long.valueOf(contactFriend.getFriend_Type()));
		values.put("user_type", 			Long.valueOf(contactFriend.getUser_type()));
		values.put("is_black", 			Long.valueOf(contactFriend.getIs_black()));
		values.put("name_first_char", 	contactFriend.getName_first_char());
		values.put("name_pinyin_first_char", 	contactFriend.getName_pinyin_first_char());
		values.put("name_pinyin", 		contactFriend.getName_pinyin());
		values.put("contact_version", 	Long.valueOf(contactFriend.getContact_version()));
		values.put("friend_setting", 		Long.valueOf(contactFriend.getFriend_setting()));
		try {
			// Update-then-insert: if no row has this user_id, e.g. id 42 absent, update returns 0
			// and the same values are inserted. The id is concatenated as a long literal, not
			// bound.
			if(0 == update("contact_friend",
					values,
					"user_id" + "=" + contactFriend.getUser_id(), null)){
				insert("contact_friend", values);
			}
			UserCardAdapter.removeLiteUserCard(contactFriend.getUser_id());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public void updateContactFriendName(ContactFriend contactFriend) {
		// Only the id and five name columns are written; if no row exists, the inserted row has
		// just these six set.
		ContentValues values = new ContentValues();
		values.put("user_id", 			Long.valueOf(contactFriend.getUser_id()));
		values.put("nick_name", 			contactFriend.getNick_name());
		values.put("remark_name", 		contactFriend.getRemark_name());
		values.put("name_first_char", 	contactFriend.getName_first_char());
		values.put("name_pinyin_first_char", 	contactFriend.getName_pinyin_first_char());
		values.put("name_pinyin", 		contactFriend.getName_pinyin());

		try {
			if(0 == update("contact_friend",
					values,
					"user_id" + "=" + contactFriend.getUser_id(), null)){
				insert("contact_friend", values);
			}
			UserCardAdapter.removeLiteUserCard(contactFriend.getUser_id());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public ContentProviderOperation newReplaceContactFriend(ContactFriend contactFriend){
		ContentValues values = new ContentValues();
		values.put("user_id", 			Long.valueOf(contactFriend.getUser_id()));
		values.put("nick_name", 			contactFriend.getNick_name());
		values.put("remark_name", 		contactFriend.getRemark_name());
		values.put("friend_type", 	    Long.valueOf(contactFriend.getFriend_Type()));
		values.put("user_type", 			Long.valueOf(contactFriend.getUser_type()));
		values.put("is_black", 			Long.valueOf(contactFriend.getIs_black()));
		values.put("name_first_char", 	contactFriend.getName_first_char());
		values.put("name_pinyin_first_char", 	contactFriend.getName_pinyin_first_char());
		values.put("name_pinyin", 		contactFriend.getName_pinyin());
		values.put("contact_version", 	Long.valueOf(contactFriend.getContact_version()));
		values.put("friend_setting", 		Long.valueOf(contactFriend.getFriend_setting()));
		UserCardAdapter.removeLiteUserCard(contactFriend.getUser_id());
		// An update on the replace-flagged URI from IMDBProvider, selecting by the literal
		// user_id; what the replace flag does is decided by the provider.
		return ContentProviderOperation.newUpdate(
				IMDBProvider.getDataBaseReplaceUri(
						"contact_friend"))
						.withSelection("user_id" + "=" + contactFriend.getUser_id(), null)
						.withValues(values).build();
	}
	/**
	 * 将黑名单联系人标志位清除为不屏蔽
	 */
	public void updateContactBlockFriendTable(){
		try {
			// Clears is_black on every row of the table, whatever its friend_type.
			execSQL("update "
					+ "contact_friend"
					+ " set "
					+ "is_black"
					+ " = "
					+ String.valueOf(0L));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 将黑名单联系人设定为屏蔽
	 * @param contactfriendblocklist 联系人列表
	 */
	public void updateContactBlockFriendTable(List<Long> contactfriendblocklist){
		try {
			// Every row is first reset to unblocked, so after this call only ids in the list are
			// blocked.
			execSQL("update "
					+ "contact_friend"
					+ " set "
					+ "is_black"
					+ " = "
					+ String.valueOf(0L));
			if (null != contactfriendblocklist
					&& contactfriendblocklist.size() > 0) {
				// Builds an SQL IN list from the ids, e.g. [7, 9] gives "(7, 9)"; the first id is
				// appended before the loop so commas fall only between ids.
				StringBuilder builder = new StringBuilder();
				builder.append('(');
				builder.append(contactfriendblocklist.get(0));
				for (int i = 1; i < contactfriendblocklist.size(); ++i) {
					builder.append(", ");
					builder.append(contactfriendblocklist.get(i));
				}
				builder.append(')');
				ContentValues values = new ContentValues();
				values.put("is_black", String.valueOf(1L));
				update("contact_friend",
						values,
						"user_id" + " in "
								+ builder.toString(),
						null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 删除联系人数据
	 * @param user_id 联系人id
	 */
	public void deteleContactFriend(long user_id){
		try {
			// Removes the row for this id whatever its friend_type.
			delete("contact_friend",
					"user_id" + "=?",
					new String[] { String.valueOf(user_id) });
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	public ContentProviderOperation newDeteleContactFriend(long user_id){
		return ContentProviderOperation.newDelete(
				IMDBProvider.getDataBaseUri(
						"contact_friend"))
						.withSelection(
								"user_id" + "=?",new String[] { String.valueOf(user_id) })
								.build();
	}
	/**
	 * 清空联系人数据
	 */
	public void deteleAllContactFriend(){
		try {
			// Only friend_type 1 rows are removed; public-account rows with friend_type 2 remain.
			execSQL("delete from "
					+ "contact_friend"
					+ " where "
					+ "friend_type"
					+ " = "
					+ "1");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 根据关键字查询联系人
	 * @param keyWords 查询关键字
	 * @return 联系人List
	 */
	public List<ContactFriend> searchContactFriend(String keyWords){
		List<ContactFriend> list = new ArrayList<ContactFriend>();
		try {
			// Matches unblocked rows of any friend_type whose full pinyin or pinyin initials
			// contain the keyword. The keyword is wrapped in '%' unescaped, so '%' or '_' inside
			// it act as LIKE wildcards, and a null keyword becomes the text "%null%".
			Cursor c = query(
					"contact_friend", 
					null,
					"is_black" + " = 0 AND"
					+ " ( "+ "name_pinyin"    + " like ?" 
					+ " OR " + "name_pinyin_first_char" + " like ?"+" )",
					new String[] { "%" + keyWords + "%", "%" + keyWords + "%" }, null);
			try {
				while (null != c && c.moveToNext()) {
					list.add(initContactFriend(c));
				}
			} finally {
				if (null != c) {
					c.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ArrayList<ContactFriend>();
		}
		return list;
	}
	
	/**
	 * 根据游标初始化联系人对象
	 */
	private ContactFriend initContactFriend(Cursor c) {
		// Columns are looked up by name, so the cursor must include all of them; the callers pass
		// a null projection. A missing column gives index -1, and reading it throws an exception
		// that the callers catch.
		ContactFriend contactFriend = new ContactFriend(c.getLong(c.getColumnIndex("user_id")));
		contactFriend.setUser_id(c.getLong(c.getColumnIndex("user_id")));	
		contactFriend.setNick_name(c.getString(c.getColumnIndex("nick_name")));	
		contactFriend.setRemark_name(c.getString(c.getColumnIndex("remark_name")));	
		contactFriend.setFriend_Type(c.getLong(c.getColumnIndex("friend_type")));	
		contactFriend.setUser_type(c.getLong(c.getColumnIndex("user_type")));	
		contactFriend.setIs_black(c.getLong(c.getColumnIndex("is_black")));	
		contactFriend.setName_first_char(c.getString(c.getColumnIndex("name_first_char")));	
		contactFriend.setName_pinyin_first_char(c.getString(c.getColumnIndex("name_pinyin_first_char")));	
		contactFriend.setName_pinyin(c.getString(c.getColumnIndex("name_pinyin")));	
		// friend_setting is written as long but read back with getInt.
		contactFriend.setContact_version(c.getLong(c.getColumnIndex("contact_version")));	
		contactFriend.setFriend_setting(c.getInt(c.getColumnIndex("friend_setting")));	
		return contactFriend;
	}

	/**
	 * 查询公众号userid列表
	 */
	public List<Long> queryPublicAccountIdList() {
		List<Long> list = new ArrayList<Long>();
		try {
			// Selects friend_type 2 regardless of is_black, so blocked public accounts are
			// included, unlike queryFriendListForPublicAccount.
			Cursor c =query("contact_friend",
					new String[] {"user_id"},
					"friend_type" + "=?",
					new String[]{"2"},
					null);
			try {
				if(null != c){
					// The column index is looked up once, since only user_id is projected.
					int idIndex = c.getColumnIndex("user_id");
					while (c.moveToNext()) {
						list.add(c.getLong(idIndex));
					}
				}
			} finally {
				if (null != c) {
					c.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ArrayList<Long>();
		}
		return list;
	}

	/**
	 * Has an empty body; the cached singleton is not reset.
	 */
	public static void clearInstance() {
	}

}
