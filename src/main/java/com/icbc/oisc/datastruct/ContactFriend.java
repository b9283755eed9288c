/*
 * Models one contact in the friend list and derives the sort and display data built on it. A
 * contact is created either from a bare user id or from a server FriendBodyInfo. The
 * FriendBodyInfo path copies the id, remark name, version and setting bits, marks the contact
 * blocked when the contact manager has a block entry, and fills the three pinyin fields through
 * getPinYinName and updatePinYin. getDisplayName and getPortraitThumbBitmap read the shared
 * contact manager from IMCore at call time, so their results follow that manager's current data.
 */
package com.icbc.oisc.datastruct;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalnetix.cinclient.service.contact.FriendBodyInfo;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.imlite.manager.ContactManager;

import java.io.Serializable;

public class ContactFriend implements Serializable {
	// user_id	long	数据	user_id
	private long user_id;
	// nick_name	string	数据	昵称
	private String nick_name = "";
	// remark_name	string	数据	备注名
	private String remark_name = "";
	// user_type	long		用户类型
	private long user_type;
	// is_black	long	数据	是否加入对方黑名单（0表示否，1表示是）
	private long is_black;
	// name_first_char	string		备注+昵称首字母
	private String name_first_char;
	// name_pinyin_first_char	string		对name_first_char进行转换后的首字母
	private String name_pinyin_first_char;
	//	name_pinyin	string		对备注+昵称全拼
	private String name_pinyin;
	// contact_version	long		最后保存修改好友联系人的版本号
	private long contact_version;
	//	friend_setting	long		好友功能开关标志位
	private long friend_setting;
	// tag_name	string		联系人分组，比如：房贷业务部张三、VIP客户、公司同事张三
	private String tag_name = "";
	// FRIEND_TYPE
	private long friend_type;

	private long mobile_no;

	/**
	 * Setting flags are single bits (1, 2, 4, 8, 16, 32), so several can be combined in
	 * friend_setting and tested one at a time with getContectFriendSwitch.
	 */
	public final static long IS_TOP_SWITCH = 1;// 置顶
	public final static long IS_BLOG_AUTH_SWITCH = 2;// 朋友圈允许看我的朋友圈
	public final static long IS_NOTICE_SWITCH = 4;
	public final static long IS_UNBLOG_AUTH_SWITCH = 16;
	public final static long PUBLIC_ACCOUNT_IS_RECEIVER_NOTICE_SWITCH = 8;
	public final static long PUBLIC_ACCOUNT_IS_BLOG_SWITCH = 32;
	public final static long CONTACT_FRIEND_IS_BLOCK = 1;
	public final static long CONTACT_FRIEND_IS_NOT_BLOCK = 0;
	/**
	 * Return values of getContectFriendSwitch, not bits of friend_setting.
	 */
	public final static int CONTACT_SWITCH_OPEN = 1;
	public final static int CONTACT_SWITCH_CLOSE = 0;

	private boolean is_mobile; // 是否通过手机号查找的

	public ContactFriend(long user_id) {
		super();
		this.user_id = user_id;
		// Robot ids get friend type 2 and every other id gets type 1; the FriendBodyInfo
		// constructor applies the same rule.
		if (ContactManager.isRobotId(user_id)) {
			friend_type = 2L;
		} else {
			friend_type = 1L;
		}
	}

	public ContactFriend(FriendBodyInfo friendBodyInfo) {
		super();
		user_id = friendBodyInfo.getUserId();
		remark_name = friendBodyInfo.getLocalname();
		// Only a found block record changes is_black; otherwise it keeps its default 0, which
		// equals CONTACT_FRIEND_IS_NOT_BLOCK.
		if (IMCore.getContactManager().getContactBlockFriendByUserId(user_id) != null) {
			setIs_black(CONTACT_FRIEND_IS_BLOCK);
		}
		contact_version = friendBodyInfo.getVersion();
		IMCore.getContactManager();
		if (ContactManager.isRobotId(user_id)) {
			friend_type = 2L;
		} else {
			friend_type = 1L;
		}
		friend_setting = friendBodyInfo.getFriendTypeInfo();
		// nick_name is not taken from friendBodyInfo, so here it still holds its initial empty
		// string, and the pinyin source can be non-empty only when getPinYinName uses a type 4
		// user's card.
		String pinYinName = getPinYinName(user_id);
		updatePinYin(pinYinName);
	}

	public void updatePinYin(String pingyinName) {
		// The remark name has priority over the given name; when both are empty, all three fields
		// become "#".
		if (remark_name != null && !"".equals(remark_name)) {

			name_first_char = StringUtil.getFristLetterByName(remark_name);
			name_pinyin = StringUtil.getFullLetterByFullName(remark_name);
			name_pinyin_first_char = StringUtil.getFirstLetterByFullName(remark_name);
		} else {
			if (!TextUtils.isEmpty(pingyinName)) {
				name_first_char = StringUtil.getFristLetterByName(pingyinName);
				name_pinyin = StringUtil.getFullLetterByFullName(pingyinName);
				name_pinyin_first_char = StringUtil.getFirstLetterByFullName(pingyinName);
			} else {
				name_first_char = "#";
				name_pinyin = "#";
				name_pinyin_first_char = "#";
			}
		}
	}

	public String getPinYinName(long user_id) {
		// Starts from the current nick name, and only for user type 4 with a card in the contact
		// manager does it replace that name with the card's real name, as is.
		String pinyinName = nick_name;
		// translate to RealName
		int userType = UserCard.getUsetTypeByUserId(user_id);
		if (userType == 4) {
			UserCard userCard = IMCore.getContactManager().findUserCardById(user_id);
			if (null != userCard) {
				pinyinName = userCard.getIcbc_real_name();
			}
		}
		return pinyinName;
	}

	public String getDisplayName() {
		String remark_name = getRemark_name();
		String displayName = "";
		// Picks the remark name, else the nick name, else "". For the user's manager with an empty
		// remark name, the manager nick name from mManagerHash overrides even a non-empty nick
		// name; a non-empty remark name is never overridden.
		if (remark_name != null && !remark_name.equals("")) {
			displayName = remark_name;
		} else if (nick_name != null && !nick_name.equals("")) {
			displayName = nick_name;
		}
		if (IMCore.getContactManager().isMyManager(user_id)) {
			UserCard userCard = IMCore.getContactManager().mManagerHash.get(user_id);
			if (TextUtils.isEmpty(remark_name) && userCard != null) {
				displayName = userCard.getMgr_nick_name();
			}
		}
		return displayName;
	}

	// 根据标识获取是否设置了该功能
	public int getContectFriendSwitch(long switchSig) {
		// Open only when every bit of switchSig is set. With friend_setting 5 (1|4): mask 4 gives
		// 5&4 = 4, open; mask 2 gives 0, closed; mask 3 gives 1 ≠ 3, closed. A mask of 0 always
		// reports open.
		if (switchSig == (friend_setting & switchSig)) {
			return CONTACT_SWITCH_OPEN;
		} else {
			return CONTACT_SWITCH_CLOSE;
		}
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getRemark_name() {
		return remark_name;
	}

	public void setRemark_name(String remark_name) {
		this.remark_name = remark_name;
	}

	public long getUser_type() {
		return user_type;
	}

	public void setUser_type(long user_type) {
		this.user_type = user_type;
	}

	public long getIs_black() {
		return is_black;
	}

	public void setIs_black(long is_black) {
		this.is_black = is_black;
	}

	public String getName_first_char() {
		return name_first_char;
	}

	public void setName_first_char(String name_first_char) {
		this.name_first_char = name_first_char;
	}

	public String getName_pinyin_first_char() {
		return name_pinyin_first_char;
	}

	public void setName_pinyin_first_char(String name_pinyin_first_char) {
		this.name_pinyin_first_char = name_pinyin_first_char;
	}

	public String getName_pinyin() {
		return name_pinyin;
	}

	public void setName_pinyin(String name_pinyin) {
		this.name_pinyin = name_pinyin;
	}

	public long getContact_version() {
		return contact_version;
	}

	public void setContact_version(long contact_version) {
		this.contact_version = contact_version;
	}

	public long getFriend_setting() {
		return friend_setting;
	}

	public void setFriend_setting(long friend_setting) {
		this.friend_setting = friend_setting;
	}

	public String getTag_name() {
		return tag_name;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

	public Bitmap getPortraitThumbBitmap() {
		UserCard userCard = IMCore.getContactManager().findUserCardById(user_id);
		// A contact with no stored card still asks a new card built from its id alone for the
		// bitmap.
		if (userCard == null) {
			userCard = new UserCard(user_id);
		}
		return userCard.getThumbPortraitBitmap();
	}

	public long getFriend_Type() {
		return friend_type;
	}

	public void setFriend_Type(long friend_type) {
		this.friend_type = friend_type;
	}

	public long getMobile_no() {
		return mobile_no;
	}

	public void setMobile_no(long mobile_no) {
		this.mobile_no = mobile_no;
	}

	public boolean isIs_mobile() {
		return is_mobile;
	}

	public void setIs_mobile(boolean is_mobile) {
		this.is_mobile = is_mobile;
	}

	/**
	 * Copies field by field through setters instead of Object.clone, locking this object
	 * meanwhile. The new object's constructor sets friend_type from the robot check, and
	 * setFriend_Type then overwrites it with this object's value. tag_name, mobile_no and
	 * is_mobile are not copied and keep "", 0 and false.
	 */
	@Override
	public synchronized ContactFriend clone() {
		ContactFriend record = new ContactFriend(this.user_id);
		record.setContact_version(this.contact_version);
		record.setFriend_setting(this.friend_setting);
		record.setFriend_Type(this.friend_type);
		record.setIs_black(this.is_black);
		record.setName_first_char(this.name_first_char);
		record.setName_pinyin(this.name_pinyin);
		record.setName_pinyin_first_char(this.name_pinyin_first_char);
		record.setNick_name(this.nick_name);
		record.setRemark_name(this.remark_name);
		record.setUser_type(this.user_type);
		return record;
	}

}
