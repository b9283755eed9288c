/*
 * Builds a user profile by walking a CinMessage's headers and copying each recognised header type
 * into a matching field. getFromInfoFromLBS is the only parser shown. It fills userId, name, mood,
 * gender, province, city, location, portraitSequence and voiceMoodVersion. Every other field is
 * set only through its setter.
 */
package com.dalnetix.cinclient.service.entity;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class UserInfo4Interaction {

	/**
	 * Headers are applied in order, so if a type repeats, the later header overwrites the earlier
	 * value. Unrecognised types fall through the switch untouched. Fields with no matching header
	 * keep Java defaults of 0, false or null.
	 */
	public static UserInfo4Interaction getFromInfoFromLBS(CinMessage in) {
		UserInfo4Interaction ui = new UserInfo4Interaction();

		for (CinHeader h : in.getHeaders()) {
			switch (h.getType()) {
			case 1:
				ui.setUserId(h.getInt64());
				break;
			case 66:
				ui.setName(h.getString());
				break;
			case 67:
				ui.setMood(h.getString());
				break;
			case 68:
				// Only the first byte of the value is used, widened to int with its sign, so 0x01
				// gives 1 and 0xFF gives -1. An empty value array throws
				// ArrayIndexOutOfBoundsException.
				ui.setGender(h.getValue()[0]);
				break;
			case 69:
				ui.setProvince(h.getString());
				break;
			case 70:
				ui.setCity(h.getString());
				break;
			// The label is negative, so it matches only when getType yields exactly -123.
			case -123:
				ui.setLocation(h.getString());
				break;
			case 76:
				ui.setPortraitSequence(h.getString());
				break;
			case 78:
				ui.setVoiceMoodVersion(h.getInt64());
				break;
			}
		}
		return ui;
	}

	long userId;

	String _name;

	/**
	 * Parsed from a single signed byte, so it ranges from -128 to 127 when set by
	 * getFromInfoFromLBS.
	 */
	int gender;

	String province;

	String city;

	String mood;

	/**
	 * Never filled by getFromInfoFromLBS, so it stays 0 unless setPortraitVersion is called.
	 */
	long portraitVersion;

	String location;

	/**
	 * timeSpan and the boolean flags below are likewise never read from headers and stay null or
	 * false until a setter runs.
	 */
	String timeSpan;

	boolean weiboBinded;

	String portraitSequence;

	boolean hasMultiplePortrait;

	long voiceMoodVersion;

	boolean hasVoiceMood;

	boolean fetionChatUser;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long _userId) {
		this.userId = _userId;
	}

	public String getName() {
		return _name;
	}

	public void setName(String _name) {
		this._name = _name;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int _gender) {
		this.gender = _gender;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String _province) {
		this.province = _province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String _city) {
		this.city = _city;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String _mood) {
		this.mood = _mood;
	}

	public long getPortraitVersion() {
		return portraitVersion;
	}

	public void setPortraitVersion(long _portraitVersion) {
		this.portraitVersion = _portraitVersion;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String _location) {
		this.location = _location;
	}

	public String getTimeSpan() {
		return timeSpan;
	}

	public void setTimeSpan(String _timeSpan) {
		this.timeSpan = _timeSpan;
	}

	public boolean isWeiboBinded() {
		return weiboBinded;
	}

	public void setWeiboBinded(boolean _weiboBinded) {
		this.weiboBinded = _weiboBinded;
	}

	public String getPortraitSequence() {
		return portraitSequence;
	}

	public void setPortraitSequence(String _protraitSequence) {
		this.portraitSequence = _protraitSequence;
	}

	public boolean isHasMultiplePortrait() {
		return hasMultiplePortrait;
	}

	public void setHasMultiplePortrait(boolean _hasMultiplePortrait) {
		this.hasMultiplePortrait = _hasMultiplePortrait;
	}

	public long getVoiceMoodVersion() {
		return voiceMoodVersion;
	}

	public void setVoiceMoodVersion(long _voiceMoodVersion) {
		this.voiceMoodVersion = _voiceMoodVersion;
	}

	public boolean isHasVoiceMood() {
		return hasVoiceMood;
	}

	public void setHasVoiceMood(boolean _hasVoiceMood) {
		this.hasVoiceMood = _hasVoiceMood;
	}

	public boolean isFetionChatUser() {
		return fetionChatUser;
	}

	public void setFetionChatUser(boolean _isFetionChatUser) {
		this.fetionChatUser = _isFetionChatUser;
	}

	@Override
	public String toString() {
		// The labels carry underscore prefixes that most field names lack, so log output shows
		// _userId for userId.
		return "UserInfo4Interaction [_userId=" + userId + ", _name=" + _name
				+ ", _gender=" + gender + ", _province=" + province
				+ ", _city=" + city + ", _mood=" + mood
				+ ", _portraitVersion=" + portraitVersion + ", _location="
				+ location + ", _timeSpan=" + timeSpan + ", _weiboBinded="
				+ weiboBinded + ", _portraitSequence=" + portraitSequence
				+ ", _hasMultiplePortrait=" + hasMultiplePortrait
				+ ", _voiceMoodVersion=" + voiceMoodVersion
				+ ", _hasVoiceMood=" + hasVoiceMood + ", _isFetionChatUser="
				+ fetionChatUser + "]";
	}

}
