package com.talmetec.ui;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.db.DaoMaster;
import com.talmetec.db.DaoSession;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;
import com.talmetec.model.member.LoginMemberInfo;

import java.util.List;

/**
 * 应用程序Application，保存全局实例
 */
public class CTMApplication extends BuddyApplication {
	/**
	 * Set only in onCreate, so this stays null until the Application has been created.
	 */
	private static CTMApplication context;

	public void onCreate() {
		super.onCreate();
		context = this;
	}

	/**
	 * Returns null if called before onCreate has run.
	 */
	public static CTMApplication getAppContext() {
		return context;
	}

	private DaoSession daoSession;

	/**
	 * The middle app's local cache (ads, apps, app store, gifts, messages, look-up history), in
	 * its own database CommonElements.DB_NAME, opened on first use.
	 */
	public synchronized DaoSession getDaoSession() {
		if (daoSession == null) {
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, CommonElements.DB_NAME);
			daoSession = new DaoMaster(helper.getWritableDb()).newSession();
		}
		return daoSession;
	}

	public String getMemberId() {
		return getCommonElements().getMemberId();
	}

	/**
	 * The points of the activated user's membership, and of another member logged in on the
	 * member screens; checkOtherMember tells which of them the screens show.
	 */
	private GetMemberPointsResponse myMemberPointsResponse;
	private GetMemberPointsResponse otherMemberPointsResponse;
	private boolean checkOtherMember;
	private LoginMemberInfo loginMemberInfo = new LoginMemberInfo();
	private List<GetNewAppInitDataResponse.CustShortcutBean> custShortcutList;

	public GetMemberPointsResponse getMyMemberPointsResponse() {
		return myMemberPointsResponse;
	}

	public void setMyMemberPointsResponse(GetMemberPointsResponse myMemberPointsResponse) {
		this.myMemberPointsResponse = myMemberPointsResponse;
	}

	public GetMemberPointsResponse getOtherMemberPointsResponse() {
		return otherMemberPointsResponse;
	}

	public void setOtherMemberPointsResponse(GetMemberPointsResponse otherMemberPointsResponse) {
		this.otherMemberPointsResponse = otherMemberPointsResponse;
	}

	public boolean isCheckOtherMember() {
		return checkOtherMember;
	}

	public void setCheckOtherMember(boolean checkOtherMember) {
		this.checkOtherMember = checkOtherMember;
	}

	/**
	 * The points of the member the screens show: the other member's while checkOtherMember is set.
	 */
	public GetMemberPointsResponse getUsingMemberPointResponse() {
		return checkOtherMember ? otherMemberPointsResponse : myMemberPointsResponse;
	}

	public LoginMemberInfo getLoginMemberInfo() {
		return loginMemberInfo;
	}

	public void resetLoginMemberInfo() {
		loginMemberInfo = new LoginMemberInfo();
	}

	/**
	 * Forgets the members' points on logout.
	 */
	public void clearActiveLogin() {
		myMemberPointsResponse = null;
		otherMemberPointsResponse = null;
		checkOtherMember = false;
	}

	public List<GetNewAppInitDataResponse.CustShortcutBean> getCustShortcutList() {
		return custShortcutList;
	}

	public void setCustShortcutList(List<GetNewAppInitDataResponse.CustShortcutBean> custShortcutList) {
		this.custShortcutList = custShortcutList;
	}

}
