/*
 * Keeps per-user notification preferences (vibration, sound and a do-not-disturb window) in public
 * fields, backed by a SharedPreferences file named at construction. loadData fills the fields from
 * fixed keys and falls back to defaults; saveData writes them back. Each single-value save method
 * updates one field and its key together. The do-not-disturb on/off flag is written only by
 * saveIsNotDisturbEnable.
 */
package com.icbc.oisc.imlite.setting;

import android.content.Context;

import com.icbc.oisc.utils.DateUtils;
import com.icbc.oisc.utils.SharedPreferenceUtil;

/**
 * 用户个性化设置
 * 
 */
public class UserSetting extends BaseSetting {
	public static final boolean DEFAULT_SHAKE_REMIND = true;// 是否震动提醒，默认true
	public static final boolean DEFAULT_VOICE_REMIND = true;// 是否声音提醒，默认true

	/**
	 * The default window starts at 0 ms into the day and lasts 8 × 3,600,000 = 28,800,000 ms,
	 * which is eight hours.
	 */
	public static final long DEFAULT_DISTURB_FROM = 0 * 60 * 60 * 1000;// 免打扰时间默认设置
	public static final long DEFAULT_DISTURB_DURATION = 8 * 60 * 60 * 1000;

	String mUserSettingFilePath;
	SharedPreferenceUtil mSharePreferenceUtil;

	public boolean mVibrateRemind; // 是否震动提醒 false-否 true-是
	public boolean mVoiceRemind; // 是否声音提醒 false-否 true-是

	public boolean mTopped95588;// 是否固定置顶 false-否 true-是
	public boolean mToppedICBCMessage;// 是否固定工行消息置顶 false-否 true-是

	public boolean mIsNotDisturbEnable;// 是否免打扰 false-否 true-是
	public long mDisturbFrom;// 免打扰起始时间，毫秒 0~86400000
	public long mDuration;// 免打扰时长，毫秒

	public UserSetting(Context context, String userSettingFilePath) {
		super();
		mUserSettingFilePath = userSettingFilePath;
		mSharePreferenceUtil = new SharedPreferenceUtil(context, mUserSettingFilePath);
	}

	// ------------基类的抽象方法---------------
	@Override
	public void loadData() {
		// 读取数据
		mVibrateRemind = mSharePreferenceUtil.getBooleanValue("shake_remind", DEFAULT_SHAKE_REMIND);
		mVoiceRemind = mSharePreferenceUtil.getBooleanValue("voice_remind", DEFAULT_VOICE_REMIND);
		// A missing is_disturb_enable key reads as false, so do-not-disturb stays off until it is
		// saved as true.
		mIsNotDisturbEnable = mSharePreferenceUtil.getBooleanValue("is_disturb_enable", false);

		mDisturbFrom = mSharePreferenceUtil.getLongValue("disturb_from", DEFAULT_DISTURB_FROM);
		// The key disturb_to holds the duration in milliseconds, not an end time.
		mDuration = mSharePreferenceUtil.getLongValue("disturb_to", DEFAULT_DISTURB_DURATION);
	}

	@Override
	public void saveData() {
		// 保存数据
		mSharePreferenceUtil.writeBooleanValue("shake_remind", mVibrateRemind);
		mSharePreferenceUtil.writeBooleanValue("voice_remind", mVoiceRemind);
		mSharePreferenceUtil.writeLongValue("disturb_from", mDisturbFrom);
		mSharePreferenceUtil.writeLongValue("disturb_to", mDuration);
	}

	// -------------------------------------

	public void savemVibrateRemind(boolean isShakeRemind) {
		// 保存数据
		this.mVibrateRemind = isShakeRemind;
		mSharePreferenceUtil.writeBooleanValue("shake_remind", isShakeRemind);
	}

	public void saveVoiceRemind(boolean isVoiceRemind) {
		// 保存数据
		this.mVoiceRemind = isVoiceRemind;
		mSharePreferenceUtil.writeBooleanValue("voice_remind", isVoiceRemind);
	}

	public void saveIsNotDisturbEnable(boolean isDisturbEnable) {
		// 保存数据
		mIsNotDisturbEnable = isDisturbEnable;
		mSharePreferenceUtil.writeBooleanValue("is_disturb_enable", isDisturbEnable);
	}

	/**
	 * 保存免打扰的起始时间和时长
	 * 
	 * @param disturbFrom 起始时间，毫秒
	 * @param disturbDuration 时长，毫秒
	 */
	public void saveNotDisturbDuration(long disturbFrom, long disturbDuration) {
		// 保存数据
		if (disturbFrom < 0) {
			disturbFrom = DEFAULT_DISTURB_FROM;
		}
		if (disturbDuration < 0) {
			disturbDuration = DEFAULT_DISTURB_DURATION;
		}

		// 超过一天的毫秒数时取当天内的毫秒数
		if (disturbFrom > 86400000L) {
			disturbFrom = DateUtils.getMiliSecondOfDay(disturbFrom);
		}
		mDisturbFrom = disturbFrom;
		mDuration = disturbDuration;
		mSharePreferenceUtil.writeLongValue("disturb_from", mDisturbFrom);
		mSharePreferenceUtil.writeLongValue("disturb_to", mDuration);
	}
}
