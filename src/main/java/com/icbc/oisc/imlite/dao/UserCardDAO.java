/*
 * Maps UserCard objects to and from rows of the contact_user_card table through the BaseDAO query,
 * rawQuery, update and replace helpers. Every read goes through initUserCard, which copies each
 * column into a card and runs the rc4 helpers over the same fields that were passed through them
 * on write. Writes come in two forms: updateUserCard and replaceUserCard hit the database at once,
 * while the new… methods only build ContentProviderOperations aimed at IMDBProvider's replace URI,
 * and the caller applies them. Before writing, each single-card method removes the card from the
 * contact manager's card map, clears the self card cache when the card belongs to the signed-in
 * account, and calls UserCardAdapter.removeLiteUserCard. The manager hash query also joins
 * contact_icbc_relationship and passes per-type manager id maps to the contact manager.
 */
package com.icbc.oisc.imlite.dao;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;

import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.network.utils.ICBCEncryptUtil;
import com.icbc.oisc.provider.IMDBProvider;
import com.icbc.oisc.utils.UserCardAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Stateless data access object for user cards; all state it touches lives in the database, in
 * IMCore's contact manager caches and in UserCardAdapter.
 */
public class UserCardDAO extends BaseDAO {
	/**
	 * The single shared instance, created lazily by getInstance on its first call and kept for the
	 * life of the process.
	 */
	private static UserCardDAO userCardDAO = null;

	private UserCardDAO() {
	}

	/**
	 * Returns the one instance and creates it on the first call; the private constructor makes
	 * this the only way to get one.
	 */
	public static UserCardDAO getInstance() {
		if (userCardDAO == null)
			userCardDAO = new UserCardDAO();
		return userCardDAO;
	}

	/**
	 * Loads the card stored for one user id, or returns null when no row matches. If the cursor
	 * yields several rows, each row builds a fresh card and the last row wins. Any exception,
	 * including one thrown while building a card, is logged and replaced by a new UserCard(id)
	 * with no other fields read. For example, id 42 with no row returns null, but a stored mobile
	 * number that does not parse as a long returns new UserCard(42) instead.
	 */
	public UserCard queryUserCard(long id) {
		UserCard userCard = null;
		try {
			// Selects every column of the table, filtered only on user_id and with no ordering, so
			// the row order is whatever the database returns.
			Cursor cursor = super.query("contact_user_card", null, "user_id=?", new String[] { String.valueOf(id) }, null);
			try {
				// The null check lets a failed query fall through to the null result instead of
				// throwing inside the loop.
				while (cursor != null && cursor.moveToNext()) {
					userCard = new UserCard(id);
					initUserCard(cursor, userCard);
				}
			} finally {
				// Closing in finally releases the cursor even when initUserCard throws; the outer
				// catch then still sees the exception.
				if (cursor != null)
					cursor.close();
			}
		} catch (Exception e) {
			// Failures are logged and swallowed here, so callers never see an exception from this
			// method.
			e.printStackTrace();
			// Gives the caller a non-null card holding only the id after any failure, unlike the
			// empty-result case, which returns null.
			userCard = new UserCard(id);
		}

		return userCard;
	}
    /**
     * Builds a map from user id to card for every card that has at least one row in
     * contact_icbc_relationship, and feeds the contact manager the manager ids grouped by manager
     * type. A user with several relationship rows appears several times in the join, and each
     * later row replaces the earlier card in the map. On an exception the scan stops, the error is
     * logged, and the map holds only the rows read so far.
     */
    public HashMap<Long, UserCard> queryUserCardManagerHash(){
        HashMap<Long, UserCard> hashMap = new HashMap<Long, UserCard>();
        // One map per recognised manager_type value, each keyed by user id and holding that
        // relationship's manager id as a decimal string. If a user has two rows of the same type,
        // only the later row is kept.
        HashMap<Long, String> Type1RoleIds1 = new HashMap<Long, String>();
        HashMap<Long, String> Type2RoleIds1 = new HashMap<Long, String>();
        HashMap<Long, String> Type3RoleIds1 = new HashMap<Long, String>();
        try {
            // The join adds manager_type and the relationship's icbc_user_id, aliased as
            // tmpManagerID, to every card column. The alias keeps it apart from the card's own
            // columns in getColumnIndex lookups.
            String sql = " SELECT a.*,b.manager_type,b.icbc_user_id as tmpManagerID FROM contact_user_card a,contact_icbc_relationship b where b.user_id=a.user_id;";
            Cursor cursor = super.rawQuery(sql, null);
            try {
                // Each joined row is decoded with the same initUserCard used by queryUserCard, so
                // column handling stays in one place.
                while (cursor != null && cursor.moveToNext()) {
                    UserCard userCard = new UserCard(cursor.getColumnIndex("user_id"));
                    initUserCard(cursor, userCard);
                    // The map key comes from the row's user_id column. initUserCard also stores
                    // that column in the card, so the key and userCard.getUser_id() agree.
                    hashMap.put(cursor.getLong(cursor.getColumnIndex("user_id")), userCard);
					// manager_type is compared as text against "1", "2" and "3". Any other value,
					// including null, leaves the card in the result map but records no manager id
					// for it.
					String managerType = cursor.getString(cursor.getColumnIndex("manager_type"));
					if ("1".equals(managerType)) {
						// The manager id is read as a long and turned back into text, so a stored
						// 1001 becomes "1001" in the map.
						Type1RoleIds1.put(userCard.getUser_id(), Long.toString(cursor.getLong(cursor.getColumnIndex("tmpManagerID"))));
					} else if ("2".equals(managerType)) {
						Type2RoleIds1.put(userCard.getUser_id(), Long.toString(cursor.getLong(cursor.getColumnIndex("tmpManagerID"))));
					} else if ("3".equals(managerType)) {
						Type3RoleIds1.put(userCard.getUser_id(), Long.toString(cursor.getLong(cursor.getColumnIndex("tmpManagerID"))));
					}
					// Called once per row, inside the loop, with the maps as filled so far. The
					// call after the last row therefore passes the complete maps, and a query that
					// returns no rows never calls it.
					IMCore.getContactManager().initRelationShipList(Type1RoleIds1, Type2RoleIds1, Type3RoleIds1);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is returned even after a failure, so an empty map means either no joined rows or
        // an error before the first one.
        return hashMap;
    }

	/**
	 * Builds, but does not run, an update of an existing contact_user_card row chosen by user_id.
	 * It writes only the basic profile columns and leaves the manager, switch and other bank-side
	 * columns as they are. The cache clearing and lite card removal happen while the operation is
	 * built, not when the caller applies it.
	 */
	public ContentProviderOperation newInsertUserCardOnlyIMInfo(UserCard userCard) {
		// mAccountID is the signed-in account's id; only that user's card has a separate self card
		// cache to clear.
		if (userCard.getUser_id() == IMCore.getSystemSetting().mAccountID) {
			IMCore.getContactManager().clearSelfCardCache();
		}
		// The in-memory card map is keyed by user id, so this drops any cached copy before the new
		// values reach the table.
		IMCore.getContactManager().getUserCardMap().remove(userCard.getUser_id());
		
		ContentValues values = new ContentValues();
		values.put("user_id", userCard.getUser_id());
		values.put("", userCard.getIcbc_user_id());
		values.put("nick_name", String.valueOf(userCard.getNick_name()));
		// The mobile number is stored as text produced by rc4in. initUserCard reads it back with
		// rc4out and Long.parseLong, so the two must stay paired.
		values.put("mobile_no_str", ICBCEncryptUtil.rc4in(Long.toString(userCard.getMobile_no()), ""));
		values.put("age", userCard.getAge());
		values.put("", userCard.getSex());
		values.put("birthday", String.valueOf(userCard.getBirthday()));
		values.put("constellation", String.valueOf(userCard.getConstellation()));
		values.put("province", String.valueOf(userCard.getProvince()));
		values.put("city", String.valueOf(userCard.getCity()));
		values.put("personal_sign", String.valueOf(userCard.getPersonal_sign()));
		values.put("portrait_id", String.valueOf(userCard.getPortraitId()));
		values.put("card_version", userCard.getCard_version());
		values.put("portrait_version", userCard.getPortrait_version());
		values.put("is_icbc_customer", userCard.getIs_icbc_customer());

        /**
         * 删除了轻量版的个人用户信息
         * */
        UserCardAdapter.removeLiteUserCard(userCard.getUser_id());

		// Uses newUpdate with a user_id selection, so applying it changes only a row that already
		// exists for this user; the replace URI is only the target.
		return ContentProviderOperation.newUpdate(IMDBProvider.getDataBaseReplaceUri("contact_user_card"))
				.withSelection("user_id=?", new String[] { String.valueOf(userCard.getUser_id()) }).withValues(values).build();
	}
	
	/**
	 * Writes the card straight to its existing row by user_id. The column set matches
	 * replaceUserCard except that icbc_customer_user_orgName is not written, so an update keeps
	 * that column's stored value. A failed update is logged and swallowed, but the contact manager
	 * caches have already been cleared by then.
	 */
	public void updateUserCard(UserCard userCard){
		if (userCard.getUser_id() == IMCore.getSystemSetting().mAccountID) {
			IMCore.getContactManager().clearSelfCardCache();
		}
		IMCore.getContactManager().getUserCardMap().remove(userCard.getUser_id());
		
		ContentValues values = new ContentValues();
		values.put("user_id", userCard.getUser_id());
		values.put("", userCard.getIcbc_user_id());
		values.put("nick_name", String.valueOf(userCard.getNick_name()));
		values.put("mgr_nick_name", String.valueOf(userCard.getMgr_nick_name()));
		// user_type, customer_type, is_white_list and several bank fields pass through rc4 here,
		// and initUserCard calls rc4 on the same columns when reading. A field moved into or out
		// of this set must change on both sides.
		values.put("user_type", ICBCEncryptUtil.rc4(String.valueOf(userCard.getUser_type()), ""));
		values.put("customer_type", ICBCEncryptUtil.rc4(userCard.getCustomer_type(), ""));
		values.put("is_white_list", ICBCEncryptUtil.rc4(userCard.getIs_white_list(), ""));
		values.put("manager_type", userCard.getManager_type());
		values.put("manager_role", userCard.getManager_role());
		// Same rc4in encoding for the mobile number as in every other writer, so initUserCard can
		// decode rows from any of them.
		values.put("mobile_no_str", ICBCEncryptUtil.rc4in(Long.toString(userCard.getMobile_no()), ""));
		values.put("age", userCard.getAge());
		values.put("", userCard.getSex());
		values.put("birthday", String.valueOf(userCard.getBirthday()));
		values.put("constellation", String.valueOf(userCard.getConstellation()));
		values.put("province", String.valueOf(userCard.getProvince()));
		values.put("city", String.valueOf(userCard.getCity()));
		values.put("personal_sign", String.valueOf(userCard.getPersonal_sign()));
		values.put("portrait_id", String.valueOf(userCard.getPortraitId()));
		values.put("card_version", userCard.getCard_version());
		values.put("portrait_version", userCard.getPortrait_version());
		values.put("is_icbc_customer", userCard.getIs_icbc_customer());
		values.put("icbc_user_name", ICBCEncryptUtil.rc4(String.valueOf(userCard.getIcbc_user_name()), ""));
		values.put("icbc_real_name", ICBCEncryptUtil.rc4(String.valueOf(userCard.getIcbc_real_name()), ""));
		values.put("icbc_mobile_no", userCard.getIcbc_mobile_no());
		values.put("icbc_area_code", userCard.getIcbc_area_code());
		values.put("icbc_birthday", userCard.getIcbc_birthday());
		values.put("icbc_star_level", userCard.getIcbc_star_level());
		values.put("", userCard.getIcbc_cis_no());
		values.put("icbc_cert_type", userCard.getIcbc_cert_type());
		values.put("", userCard.getIcbc_cert_no());
		values.put("icbc_credit_vip", userCard.getIcbc_credit_vip());
		values.put("icbc_address", userCard.getIcbc_address());
		values.put("icbc_customer_manager_orgName", ICBCEncryptUtil.rc4(userCard.getIcbc_customer_manager_orgName(), ""));
		values.put("icbc_customer_manager_OfficePhone", ICBCEncryptUtil.rc4(userCard.getIcbc_customer_manager_OfficePhone(), ""));
		values.put("icbc_private_bank_Id", userCard.getIcbc_private_bank_Id());
		values.put("", userCard.getIcbc_sex());
		values.put("", userCard.getIcbc_IsPrivate());
		values.put("is_personal_finance_cust", userCard.getIs_personal_finance_cust());
		values.put("is_credit_card_cust", userCard.getIs_credit_card_cust());
		values.put("", userCard.getIsPrivateMgr());
		values.put("IsPersonalMgr", userCard.getIsPersonalMgr());
		values.put("IsCreditVipMgr", userCard.getIsCreditVipMgr());
		values.put("AddFriendSwitch", userCard.getAddFriendSwitch());
		values.put("SocialChatSwitch", userCard.getSocialChatSwitch());
		values.put("CreatGroupSwitch", userCard.getCreatGroupSwitch());
		values.put("CmAiServiceSwitch", userCard.getAutoServiceSwitch());
		values.put("autoAnswerSwitch", userCard.getAutoAnswerSwitch());
		values.put("autoAnswerContent", userCard.getAutoAnswerContent());
		values.put("employee_icbc_userid",userCard.getEmployeeICBCUserId());
		values.put("manager_icbc_userid",userCard.getManagerICBCUserId());
		values.put("manager_flag",userCard.getManagerFlag());
		// The update runs before the lite card is removed, so an update that throws leaves the
		// lite copy in place.
		try {
			super.update("contact_user_card", values, "user_id=?", new String[] { String.valueOf(userCard.getUser_id()) });
            // Runs only after update returns without throwing, however many rows it changed.
            UserCardAdapter.removeLiteUserCard(userCard.getUser_id());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the full row, including user_id and icbc_customer_user_orgName, through
	 * BaseDAO.replace, so the stored row is built only from this card. Cache handling and error
	 * swallowing follow updateUserCard: caches are cleared first, and the lite card is removed
	 * only when replace does not throw.
	 */
	public void replaceUserCard(UserCard userCard) {
		if (userCard.getUser_id() == IMCore.getSystemSetting().mAccountID) {
			IMCore.getContactManager().clearSelfCardCache();
		}
		IMCore.getContactManager().getUserCardMap().remove(userCard.getUser_id());

		ContentValues values = new ContentValues();
		values.put("user_id", userCard.getUser_id());
		values.put("", userCard.getIcbc_user_id());
		values.put("nick_name", String.valueOf(userCard.getNick_name()));
		values.put("mgr_nick_name", String.valueOf(userCard.getMgr_nick_name()));
		values.put("user_type", ICBCEncryptUtil.rc4(String.valueOf(userCard.getUser_type()), ""));
		values.put("customer_type", ICBCEncryptUtil.rc4(userCard.getCustomer_type(), ""));
		values.put("is_white_list", ICBCEncryptUtil.rc4(userCard.getIs_white_list(), ""));
		values.put("manager_type", userCard.getManager_type());
		values.put("manager_role", userCard.getManager_role());
		values.put("mobile_no_str", ICBCEncryptUtil.rc4in(Long.toString(userCard.getMobile_no()), ""));
		values.put("age", userCard.getAge());
		values.put("", userCard.getSex());
		values.put("birthday", String.valueOf(userCard.getBirthday()));
		values.put("constellation", String.valueOf(userCard.getConstellation()));
		values.put("province", String.valueOf(userCard.getProvince()));
		values.put("city", String.valueOf(userCard.getCity()));
		values.put("personal_sign", String.valueOf(userCard.getPersonal_sign()));
		values.put("portrait_id", String.valueOf(userCard.getPortraitId()));
		values.put("card_version", userCard.getCard_version());
		values.put("portrait_version", userCard.getPortrait_version());
		values.put("is_icbc_customer", userCard.getIs_icbc_customer());
		values.put("icbc_user_name", ICBCEncryptUtil.rc4(String.valueOf(userCard.getIcbc_user_name()), ""));
		values.put("icbc_real_name", ICBCEncryptUtil.rc4(String.valueOf(userCard.getIcbc_real_name()), ""));
		values.put("icbc_mobile_no", userCard.getIcbc_mobile_no());
		values.put("icbc_area_code", userCard.getIcbc_area_code());
		values.put("icbc_birthday", userCard.getIcbc_birthday());
		values.put("icbc_star_level", userCard.getIcbc_star_level());
		values.put("", userCard.getIcbc_cis_no());
		values.put("icbc_cert_type", userCard.getIcbc_cert_type());
		values.put("", userCard.getIcbc_cert_no());
		values.put("icbc_credit_vip", userCard.getIcbc_credit_vip());
		values.put("icbc_address", userCard.getIcbc_address());
		values.put("icbc_customer_manager_orgName", ICBCEncryptUtil.rc4(userCard.getIcbc_customer_manager_orgName(), ""));
		values.put("icbc_customer_user_orgName", userCard.getIcbc_customer_user_orgName());
		values.put("icbc_customer_manager_OfficePhone", ICBCEncryptUtil.rc4(userCard.getIcbc_customer_manager_OfficePhone(), ""));
		values.put("icbc_private_bank_Id", userCard.getIcbc_private_bank_Id());
		values.put("", userCard.getIcbc_sex());
		values.put("", userCard.getIcbc_IsPrivate());
		values.put("is_personal_finance_cust", userCard.getIs_personal_finance_cust());
		values.put("is_credit_card_cust", userCard.getIs_credit_card_cust());
		values.put("", userCard.getIsPrivateMgr());
		values.put("IsPersonalMgr", userCard.getIsPersonalMgr());
		values.put("IsCreditVipMgr", userCard.getIsCreditVipMgr());
		values.put("AddFriendSwitch", userCard.getAddFriendSwitch());
		values.put("SocialChatSwitch", userCard.getSocialChatSwitch());
		values.put("CreatGroupSwitch", userCard.getCreatGroupSwitch());
		values.put("CmAiServiceSwitch", userCard.getAutoServiceSwitch());
		values.put("autoAnswerSwitch", userCard.getAutoAnswerSwitch());
		values.put("autoAnswerContent", userCard.getAutoAnswerContent());
		values.put("employee_icbc_userid",userCard.getEmployeeICBCUserId());
		values.put("manager_icbc_userid",userCard.getManagerICBCUserId());
		values.put("manager_flag",userCard.getManagerFlag());
		try {
			// The values carry user_id, and replace receives no selection, so the row is
			// identified by the values alone.
			super.replace("contact_user_card", values);
            UserCardAdapter.removeLiteUserCard(userCard.getUser_id());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns an insert operation on the replace URI carrying the same columns as replaceUserCard,
	 * for the caller to add to a batch. The self cache, card map and lite card are cleared while
	 * the operation is built, so they are already gone even if the batch is never applied.
	 */
	public ContentProviderOperation newReplaceUserCard(UserCard userCard) {
		if (userCard.getUser_id() == IMCore.getSystemSetting().mAccountID) {
			IMCore.getContactManager().clearSelfCardCache();
		}
		IMCore.getContactManager().getUserCardMap().remove(userCard.getUser_id());
		
		ContentValues values = new ContentValues();
		values.put("user_id", userCard.getUser_id());
		values.put("", userCard.getIcbc_user_id());
		values.put("nick_name", String.valueOf(userCard.getNick_name()));
		values.put("mgr_nick_name", String.valueOf(userCard.getMgr_nick_name()));
		values.put("user_type", ICBCEncryptUtil.rc4(String.valueOf(userCard.getUser_type()), ""));
		values.put("customer_type", ICBCEncryptUtil.rc4(userCard.getCustomer_type(), ""));
		values.put("is_white_list", ICBCEncryptUtil.rc4(userCard.getIs_white_list(), ""));
		values.put("manager_type", userCard.getManager_type());
		values.put("manager_role", userCard.getManager_role());
		values.put("mobile_no_str", ICBCEncryptUtil.rc4in(Long.toString(userCard.getMobile_no()), ""));
		values.put("age", userCard.getAge());
		values.put("", userCard.getSex());
		values.put("birthday", String.valueOf(userCard.getBirthday()));
		values.put("constellation", String.valueOf(userCard.getConstellation()));
		values.put("province", String.valueOf(userCard.getProvince()));
		values.put("city", String.valueOf(userCard.getCity()));
		values.put("personal_sign", String.valueOf(userCard.getPersonal_sign()));
		values.put("portrait_id", String.valueOf(userCard.getPortraitId()));
		values.put("card_version", userCard.getCard_version());
		values.put("portrait_version", userCard.getPortrait_version());
		values.put("is_icbc_customer", userCard.getIs_icbc_customer());
		values.put("icbc_user_name", ICBCEncryptUtil.rc4(String.valueOf(userCard.getIcbc_user_name()), ""));
		values.put("icbc_real_name", ICBCEncryptUtil.rc4(String.valueOf(userCard.getIcbc_real_name()), ""));
		values.put("icbc_mobile_no", userCard.getIcbc_mobile_no());
		values.put("icbc_area_code", userCard.getIcbc_area_code());
		values.put("icbc_birthday", userCard.getIcbc_birthday());
		values.put("icbc_star_level", userCard.getIcbc_star_level());
		values.put("", userCard.getIcbc_cis_no());
		values.put("icbc_cert_type", userCard.getIcbc_cert_type());
		values.put("", userCard.getIcbc_cert_no());
		values.put("icbc_credit_vip", userCard.getIcbc_credit_vip());
		values.put("icbc_address", userCard.getIcbc_address());
		values.put("icbc_customer_manager_orgName", ICBCEncryptUtil.rc4(userCard.getIcbc_customer_manager_orgName(), ""));
		values.put("icbc_customer_user_orgName", userCard.getIcbc_customer_user_orgName());
		values.put("icbc_customer_manager_OfficePhone", ICBCEncryptUtil.rc4(userCard.getIcbc_customer_manager_OfficePhone(), ""));
		values.put("icbc_private_bank_Id", userCard.getIcbc_private_bank_Id());
		values.put("", userCard.getIcbc_sex());
		values.put("", userCard.getIcbc_IsPrivate());
		values.put("is_personal_finance_cust", userCard.getIs_personal_finance_cust());
		values.put("is_credit_card_cust", userCard.getIs_credit_card_cust());
		values.put("", userCard.getIsPrivateMgr());
		values.put("IsPersonalMgr", userCard.getIsPersonalMgr());
		values.put("IsCreditVipMgr", userCard.getIsCreditVipMgr());
		values.put("AddFriendSwitch", userCard.getAddFriendSwitch());
		values.put("SocialChatSwitch", userCard.getSocialChatSwitch());
		values.put("CreatGroupSwitch", userCard.getCreatGroupSwitch());
		values.put("CmAiServiceSwitch", userCard.getAutoServiceSwitch());
		values.put("autoAnswerSwitch", userCard.getAutoAnswerSwitch());
		values.put("autoAnswerContent", userCard.getAutoAnswerContent());
		values.put("employee_icbc_userid",userCard.getEmployeeICBCUserId());
		values.put("manager_icbc_userid",userCard.getManagerICBCUserId());
		values.put("manager_flag",userCard.getManagerFlag());
        /**
         * 踢出轻量版用户信息
         **/
        UserCardAdapter.removeLiteUserCard(userCard.getUser_id());
        // newInsert on the replace URI, with user_id in the values, is how this full-row write is
        // sent through IMDBProvider; no selection is attached.
        return ContentProviderOperation.newInsert(IMDBProvider.getDataBaseReplaceUri("contact_user_card"))
				.withValues(values).build();
	}

	/**
	 * Builds one full-row insert operation per card on the replace URI, in the collection's
	 * iteration order. A null or empty collection gives an empty list. Unlike the single-card
	 * methods, it does not touch the self card cache, the card map or UserCardAdapter, so callers
	 * using it must handle those themselves. A card that appears twice gives two operations for
	 * the same user_id.
	 */
	public ArrayList<ContentProviderOperation> newReplaceUserCardsOnlyIMInfo(Collection<UserCard> userCards) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// The guard lets callers pass null and still get a usable empty list.
		if (userCards != null && userCards.size() > 0) {
			for (UserCard userCard : userCards) {
				ContentValues values = new ContentValues();
				values.put("user_id", userCard.getUser_id());
				values.put("", userCard.getIcbc_user_id());
				values.put("nick_name", String.valueOf(userCard.getNick_name()));
				values.put("mgr_nick_name", String.valueOf(userCard.getMgr_nick_name()));
				values.put("user_type", ICBCEncryptUtil.rc4(String.valueOf(userCard.getUser_type()), ""));
				values.put("customer_type", ICBCEncryptUtil.rc4(userCard.getCustomer_type(), ""));
				values.put("is_white_list", ICBCEncryptUtil.rc4(userCard.getIs_white_list(), ""));
				values.put("manager_type", userCard.getManager_type());
                values.put("manager_role", userCard.getManager_role());
                values.put("mobile_no_str", ICBCEncryptUtil.rc4in(Long.toString(userCard.getMobile_no()), ""));
				values.put("age", userCard.getAge());
				values.put("", userCard.getSex());
				values.put("birthday", String.valueOf(userCard.getBirthday()));
				values.put("constellation", String.valueOf(userCard.getConstellation()));
				values.put("province", String.valueOf(userCard.getProvince()));
				values.put("city", String.valueOf(userCard.getCity()));
				values.put("personal_sign", String.valueOf(userCard.getPersonal_sign()));
				values.put("portrait_id", String.valueOf(userCard.getPortraitId()));
				values.put("card_version", userCard.getCard_version());
				values.put("portrait_version", userCard.getPortrait_version());
				values.put("is_icbc_customer", userCard.getIs_icbc_customer());
				values.put("icbc_user_name", ICBCEncryptUtil.rc4(String.valueOf(userCard.getIcbc_user_name()), ""));
				values.put("icbc_real_name", ICBCEncryptUtil.rc4(String.valueOf(userCard.getIcbc_real_name()), ""));
				values.put("icbc_mobile_no", userCard.getIcbc_mobile_no());
				values.put("icbc_area_code", userCard.getIcbc_area_code());
				values.put("icbc_birthday", userCard.getIcbc_birthday());
				values.put("icbc_star_level", userCard.getIcbc_star_level());
				values.put("", userCard.getIcbc_cis_no());
				values.put("icbc_cert_type", userCard.getIcbc_cert_type());
				values.put("", userCard.getIcbc_cert_no());
				values.put("icbc_credit_vip", userCard.getIcbc_credit_vip());
				values.put("icbc_address", userCard.getIcbc_address());
				values.put("icbc_customer_manager_orgName", ICBCEncryptUtil.rc4(userCard.getIcbc_customer_manager_orgName(), ""));
				values.put("icbc_customer_user_orgName", userCard.getIcbc_customer_user_orgName());
				values.put("icbc_customer_manager_OfficePhone", ICBCEncryptUtil.rc4(userCard.getIcbc_customer_manager_OfficePhone(), ""));
				values.put("icbc_private_bank_Id", userCard.getIcbc_private_bank_Id());
				values.put("", userCard.getIcbc_sex());
				values.put("", userCard.getIcbc_IsPrivate());
				values.put("is_personal_finance_cust", userCard.getIs_personal_finance_cust());
				values.put("is_credit_card_cust", userCard.getIs_credit_card_cust());
				values.put("", userCard.getIsPrivateMgr());
				values.put("IsPersonalMgr", userCard.getIsPersonalMgr());
				values.put("IsCreditVipMgr", userCard.getIsCreditVipMgr());
				values.put("AddFriendSwitch", userCard.getAddFriendSwitch());
				values.put("SocialChatSwitch", userCard.getSocialChatSwitch());
				values.put("CreatGroupSwitch", userCard.getCreatGroupSwitch());
				values.put("CmAiServiceSwitch", userCard.getAutoServiceSwitch());
				values.put("autoAnswerSwitch", userCard.getAutoAnswerSwitch());
				values.put("autoAnswerContent", userCard.getAutoAnswerContent());
				values.put("employee_icbc_userid",userCard.getEmployeeICBCUserId());
				values.put("manager_icbc_userid",userCard.getManagerICBCUserId());
				values.put("manager_flag",userCard.getManagerFlag());
				// Each operation carries its own ContentValues instance, built inside the loop, so
				// later cards cannot change earlier operations.
				ops.add(ContentProviderOperation.newInsert(IMDBProvider.getDataBaseReplaceUri("contact_user_card"))
                        .withValues(values).build());
			}
		}
		// The operations are only built; nothing is written until the caller applies the list.
		return ops;
	}
	
	/**
	 * Fills the given card from the cursor's current row and returns that same card, so callers
	 * can use either reference. It reads every column by name, so the cursor must carry all of
	 * them; the manager hash join meets this by selecting a.*. An exception from any step, such as
	 * the mobile number parse, passes to the caller unchanged.
	 */
	private UserCard initUserCard(Cursor cursor, UserCard userCard) {
		// user_id is read again from the row even though callers may have built the card with an
		// id, so the row value always wins.
		userCard.setUser_id(cursor.getLong(cursor.getColumnIndex("user_id")));
		userCard.setIcbc_user_id(cursor.getString(cursor.getColumnIndex("")));
		userCard.setNick_name(cursor.getString(cursor.getColumnIndex("nick_name")));
		userCard.setMgr_nick_name(cursor.getString(cursor.getColumnIndex("mgr_nick_name")));
		// rc4 is called on the stored text for the same columns the writers passed through rc4,
		// such as user_type, customer_type and is_white_list here.
		userCard.setUser_type(ICBCEncryptUtil.rc4(cursor.getString(cursor.getColumnIndex("user_type")), ""));
		userCard.setCustomer_type(ICBCEncryptUtil.rc4(cursor.getString(cursor.getColumnIndex("customer_type")), ""));
		userCard.setIs_white_list(ICBCEncryptUtil.rc4(cursor.getString(cursor.getColumnIndex("is_white_list")), ""));
		userCard.setManager_type(cursor.getString(cursor.getColumnIndex("manager_type")));
		userCard.setManager_role(cursor.getString(cursor.getColumnIndex("manager_role")));
		// rc4out undoes the writers' rc4in. If the result is not a decimal long, parseLong throws
		// NumberFormatException, which makes queryUserCard return a bare card and stops the
		// manager hash scan.
		userCard.setMobile_no(Long.parseLong(ICBCEncryptUtil.rc4out(cursor.getString(cursor.getColumnIndex("mobile_no_str")), "")));
		userCard.setAge(cursor.getLong(cursor.getColumnIndex("age")));
		userCard.setSex(cursor.getLong(cursor.getColumnIndex("")));
		// The writers store birthday as String.valueOf of the card's value, and it is read back
		// here with getLong.
		userCard.setBirthday(cursor.getLong(cursor.getColumnIndex("birthday")));
		userCard.setConstellation(cursor.getString(cursor.getColumnIndex("constellation")));
		userCard.setProvince(cursor.getString(cursor.getColumnIndex("province")));
		userCard.setCity(cursor.getString(cursor.getColumnIndex("city")));
		userCard.setPersonal_sign(cursor.getString(cursor.getColumnIndex("personal_sign")));
		userCard.setPortraitId(cursor.getString(cursor.getColumnIndex("portrait_id")));
		userCard.setCard_version(cursor.getLong(cursor.getColumnIndex("card_version")));
		userCard.setPortrait_version(cursor.getLong(cursor.getColumnIndex("portrait_version")));
		userCard.setIs_icbc_customer(cursor.getString(cursor.getColumnIndex("is_icbc_customer")));
		// Bank-side names are read back through rc4, matching the writers, which pass them through
		// rc4 after String.valueOf.
		userCard.setIcbc_user_name(ICBCEncryptUtil.rc4(cursor.getString(cursor.getColumnIndex("icbc_user_name")), ""));
		userCard.setIcbc_real_name(ICBCEncryptUtil.rc4(cursor.getString(cursor.getColumnIndex("icbc_real_name")), ""));
		userCard.setIcbc_mobile_no(cursor.getString(cursor.getColumnIndex("icbc_mobile_no")));
		userCard.setIcbc_area_code(cursor.getString(cursor.getColumnIndex("icbc_area_code")));
		userCard.setIcbc_birthday(cursor.getString(cursor.getColumnIndex("icbc_birthday")));
		userCard.setIcbc_star_level(cursor.getString(cursor.getColumnIndex("icbc_star_level")));
		userCard.setIcbc_cis_no(cursor.getString(cursor.getColumnIndex("")));
		userCard.setIcbc_cert_type(cursor.getString(cursor.getColumnIndex("icbc_cert_type")));
		userCard.setIcbc_cert_no(cursor.getString(cursor.getColumnIndex("")));
		userCard.setIcbc_credit_vip(cursor.getString(cursor.getColumnIndex("icbc_credit_vip")));
		userCard.setIcbc_address(cursor.getString(cursor.getColumnIndex("icbc_address")));
		userCard.setIcbc_customer_manager_orgName(ICBCEncryptUtil.rc4(cursor.getString(cursor.getColumnIndex("icbc_customer_manager_orgName")), ""));
		// icbc_customer_user_orgName is stored as plain text by the replace writers, so it is read
		// without rc4.
		userCard.setIcbc_customer_user_orgName(cursor.getString(cursor.getColumnIndex("icbc_customer_user_orgName")));
		// The manager office phone and organisation name use rc4 in both directions, unlike the
		// customer organisation name just above.
		userCard.setIcbc_customer_manager_OfficePhone(ICBCEncryptUtil.rc4(cursor.getString(cursor.getColumnIndex("icbc_customer_manager_OfficePhone")), ""));
		userCard.setIcbc_private_bank_Id(cursor.getString(cursor.getColumnIndex("icbc_private_bank_Id")));
		userCard.setIcbc_sex(cursor.getString(cursor.getColumnIndex("")));
		userCard.setIcbc_IsPrivate(cursor.getString(cursor.getColumnIndex("")));
		userCard.setIs_personal_finance_cust(cursor.getString(cursor.getColumnIndex("is_personal_finance_cust")));
		userCard.setIs_credit_card_cust(cursor.getString(cursor.getColumnIndex("is_credit_card_cust")));
		userCard.setIsPrivateMgr(cursor.getString(cursor.getColumnIndex("")));
		userCard.setIsPersonalMgr(cursor.getString(cursor.getColumnIndex("IsPersonalMgr")));
		userCard.setIsCreditVipMgr(cursor.getString(cursor.getColumnIndex("IsCreditVipMgr")));
		userCard.setAddFriendSwitch(cursor.getString(cursor.getColumnIndex("AddFriendSwitch")));
		userCard.setSocialChatSwitch(cursor.getString(cursor.getColumnIndex("SocialChatSwitch")));
		userCard.setCreatGroupSwitch(cursor.getString(cursor.getColumnIndex("CreatGroupSwitch")));
		// The card's auto service switch is stored in the CmAiServiceSwitch column, the same name
		// the writers use.
		userCard.setAutoServiceSwitch(cursor.getString(cursor.getColumnIndex("CmAiServiceSwitch")));
		userCard.setAutoAnswerSwitch(cursor.getString(cursor.getColumnIndex("autoAnswerSwitch")));
		userCard.setAutoAnswerContent(cursor.getString(cursor.getColumnIndex("autoAnswerContent")));
		userCard.setEmployeeICBCUserId(cursor.getString(cursor.getColumnIndex("employee_icbc_userid")));
		userCard.setManagerICBCUserId(cursor.getString(cursor.getColumnIndex("manager_icbc_userid")));
		// manager_flag is the last column copied; any column added to the writers must also be
		// read here, or loaded cards will lack it.
		userCard.setManagerFlag(cursor.getString(cursor.getColumnIndex("manager_flag")));
		
		return userCard;
	}

	public static void clearInstance(){
	}
}
