/*
 * Holds one public account's card data, fills it from a server RobotCard and saves it through
 * PublicAccountDAO. parsePublicAccuont copies the name, introduction, portrait version, ICBC flag
 * and up to five memo strings, derives cardSetting from the first character of memo1, and then
 * replaces the stored row with this object, so parsing also persists the account.
 * getCardSettingSwitch tests bits of that cardSetting. The portrait helpers resolve cached image
 * paths with the same suffixes Portrait uses, and fall back to UserCard.DEFAULT_PORTRAIT when no
 * thumbnail is cached.
 */
package com.icbc.oisc.datastruct;

import android.graphics.Bitmap;

import com.dalnetix.cinclient.service.publicaccount.RobotCard;
import com.icbc.oisc.imlite.dao.PublicAccountDAO;
import com.icbc.oisc.imlite.data.UserEnvCreator;
import com.icbc.oisc.imlite.engine.UserCardEnginer;
import com.icbc.oisc.utils.FileUtils;

import java.util.List;

public class PublicAccount {

	// 是否不添加联系人 1为是， 0为否
	public static final String PUBLIC_ACCOUNT_IS_INSIDE_YES = "1";
	public static final String PUBLIC_ACCOUNT_IS_INSIDE_NO = "0";

	// 文件后缀
	public static final String THUMB_EXT = "_thumb.ic";
	public static final String HD_EXT = "_hd.ic";
	
	//公共号名片页关注公共号判断
	public static final int PUBLIC_ACCOUNT_CARD_SETTING_CLOSE = 0;
	public static final int PUBLIC_ACCOUNT_CARD_SETTING_OPEN = 1;
	public static final long PUBLIC_ACCOUNT_CARD_SETTING_SWITCH = 1L;
	//默认的isetting值
	public static final int PUBLIC_ACCOUNT_DEFAULT_ISETTING = (1<<0)+(1<<1)+(1<<2)+(1<<4)+(1<<5)+(1<<6);

	// public account's userid
	private long user_id;

	// public account's name
	private String public_account_user_name;

	// public account's introduce
	private String public_account_introduce;

	// icbc or not
	private long is_icbc;

	// public account image key
	private String public_account_portriatId;

	// public account info for option
	private long portraitVersion;
	private long cardVersion;
	private long menuVersion;
	private String top_index;// 置顶位置
	private long cardSetting;// 添用户名片设置（是否考虑加入的通讯录）
	private long setting;
	private String isCancleFriend; // 是否不添加联系人 1为是， 0为否
	// 名片备注
	private String memo1 = "";
	private String memo2 = "";
	private String memo3 = "";
	private String memo4 = "";
	private String memo5 = "";
	
	public PublicAccount(long userId){
		user_id = userId;
	}

	/**
	 * 查看公共号是否存在
	 * 
	 * @param userId
	 * @return
	 */
	public static boolean isExistPublicAccount(long userId) {
		// Existence is decided only by whether the DAO query returns an object.
		PublicAccount acount = PublicAccountDAO.getInstance().queryPublicAccount(userId);
		return acount != null;
	}

	public void parsePublicAccuont(RobotCard pac) {
		setUser_id(pac.getUserId());
		setPublic_account_user_name(pac.getName());
		// The portrait key is the decimal text of the id set just above; for example, id 1001
		// gives "1001".
		setPublic_account_portriatId(String.valueOf(user_id));
		setPortraitVersion(pac.getPortraitVersion());
		setPublic_account_introduce(pac.getIntroduction());
		setIs_icbc(pac.getIsICBCRobot());
		List memos = pac.getMemos();
		// If the memo list is null or empty, all five memo fields keep their current values.
		if(memos != null&&memos.size()>0){
			int size = memos.size();
			// Memo n is kept only when the list has at least n entries, its bytes are non-null and
			// they do not decode, in the platform default charset, to the text "null"; otherwise
			// it becomes "".
			if(size>0&&pac.getMemo1() != null && !"null".equals(new String(pac.getMemo1()))){
				setMemo1(new String(pac.getMemo1()));
			}else{
				setMemo1("");
			}
			
			if(size>1&&pac.getMemo2() != null && !"null".equals(new String(pac.getMemo2()))){
				setMemo2(new String(pac.getMemo2()));
			}else{
				setMemo2("");
			}
			
			if(size>2&&pac.getMemo3() != null && !"null".equals(new String(pac.getMemo3()))){
				setMemo3(new String(pac.getMemo3()));
			}else{
				setMemo3("");
			}
			
			// Memo4 also needs at least one byte, and its first byte must not be -1.
			if(size>3&&pac.getMemo4()!= null && pac.getMemo4().length > 0 && pac.getMemo4()[0] != -1 && !"null".equals(new String(pac.getMemo4()))){
				setMemo4(new String(pac.getMemo4()));
			}else{
				setMemo4( "");
			}
			
			if(size>4&&pac.getMemo5() != null && !"null".equals(new String(pac.getMemo5()))){
				setMemo5(new String(pac.getMemo5()));
			}else{
				setMemo5("");
			}
		}
		// cardSetting falls back to 1 unless memo1 passes the same checks as above.
		if (memos != null && memos.size() > 0&&pac.getMemo1() != null && !"null".equals(new String(pac.getMemo1()))){
			setCardSetting(1);
			byte[] memo1 = pac.getMemo1();
			if (memo1 != null) {
				long index = 1;
				try {
					// Only the first byte of memo1 is parsed as a number. For example, "3abc"
					// gives 3, while a non-digit first character or an empty array throws, the
					// exception is swallowed, and the value stays 1.
					index = Long.valueOf(new String(memo1, 0, 1));
				} catch (Exception e) {
				}
				setCardSetting(index);
			
			}
		}else{
			setCardSetting(1);
		}

		// Saves by replacing, so each call overwrites any stored row for the account.
		PublicAccountDAO.getInstance().replacePublicAccount(this);
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public String getPublic_account_user_name() {
		return public_account_user_name;
	}

	public void setPublic_account_user_name(String public_account_user_name) {
		this.public_account_user_name = public_account_user_name;
	}

	public String getPublic_account_introduce() {
		return public_account_introduce;
	}

	public void setPublic_account_introduce(String public_account_introduce) {
		this.public_account_introduce = public_account_introduce;
	}

	public long getIs_icbc() {
		return is_icbc;
	}

	public void setIs_icbc(long is_icbc) {
		this.is_icbc = is_icbc;
	}

	/**
	 * A null or empty key is replaced by "0" and stored, so this getter never returns null or "".
	 */
	public String getPublic_account_portriatId() {
		if (null == public_account_portriatId
				|| "".equals(public_account_portriatId)) {
			public_account_portriatId = "0";
		}
		return public_account_portriatId;
	}

	public void setPublic_account_portriatId(String public_account_portriatId) {
		this.public_account_portriatId = public_account_portriatId;
	}

	public long getPortraitVersion() {
		return portraitVersion;
	}

	public void setPortraitVersion(long portraitVersion) {
		this.portraitVersion = portraitVersion;
	}

	public long getCardVersion() {
		return cardVersion;
	}

	public void setCardVersion(long cardVersion) {
		this.cardVersion = cardVersion;
	}

	public long getMenuVersion() {
		return menuVersion;
	}

	public void setMenuVersion(long menuVersion) {
		this.menuVersion = menuVersion;
	}


	public long getCardSetting() {
		return cardSetting;
	}

	public void setCardSetting(long cardSetting) {
		this.cardSetting = cardSetting;
	}

	public String getTop_index() {
		return top_index;
	}

	public void setTop_index(String top_index) {
		this.top_index = top_index;
	}

	public long getSetting() {
		return setting;
	}

	public void setSetting(long setting) {
		this.setting = setting;
	}

	public String getIsCancleFriend() {
		return isCancleFriend;
	}

	public void setIsCancleFriend(String isCancleFriend) {
		this.isCancleFriend = isCancleFriend;
	}

	public String getPortraitPath(long portraitId, boolean thumbImage) {
		// Always uses the user-card directory, unlike Portrait.getFilePath, which may choose the
		// employee directory. If the directory cannot be prepared, the bare directory path is
		// returned. Example: id 7 with thumbImage true gives dir + "7_thumb.ic".
		String dir = UserEnvCreator.ABS_USER_CARD_Portrait;
		if (FileUtils.prepareDir(dir)) {
			if (thumbImage) {
				dir += portraitId + THUMB_EXT;
			} else {
				dir += portraitId + HD_EXT;
			}
		}
		return dir;
	}

	public Bitmap getThumbPortraitBitmap() {
		Portrait thumbImage = new Portrait(user_id);
		Bitmap bitmap = thumbImage.getThumbPortrait();
		if (null != bitmap) {
			return bitmap;
		} else {
			// 没有下载到头像，显示默认头像
			UserCardEnginer engine = new UserCardEnginer(0);
			engine.appendUserId(user_id, 1);
			return UserCard.DEFAULT_PORTRAIT;
		}
	}

	/**
	 * 判断名片设置中该开关是否打开，打开返回1，否则返回0
	 * 
	 * @param setting
	 * @return
	 */
	public int getCardSettingSwitch(long setting) {
		int settingSwitch = 0;

		// Returns 1 only if every bit in setting is also set in cardSetting. For example,
		// cardSetting 3 with setting 1 gives 3 & 1 = 1, so the result is 1, while setting 4 gives
		// 0, so the result is 0. A setting of 0 always yields 1.
		if (setting == (getCardSetting() & setting)) {
			settingSwitch = 1;
		}
		return settingSwitch;
	}
	
	public String getMemo1() {
		return memo1;
	}

	public void setMemo1(String memo1) {
		this.memo1 = memo1;
	}

	public String getMemo2() {
		return memo2;
	}

	public void setMemo2(String memo2) {
		this.memo2 = memo2;
	}

	public String getMemo3() {
		return memo3;
	}

	public void setMemo3(String memo3) {
		this.memo3 = memo3;
	}

	public String getMemo4() {
		return memo4;
	}

	public void setMemo4(String memo4) {
		this.memo4 = memo4;
	}

	public String getMemo5() {
		return memo5;
	}

	public void setMemo5(String memo5) {
		this.memo5 = memo5;
	}

}
