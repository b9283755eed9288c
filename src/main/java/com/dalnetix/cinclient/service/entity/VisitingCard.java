/*
 * Represents a user's profile card, filled either from a CinMessage's headers or through setters,
 * and turned back into an update message by buildUpdateBody. The parsing constructor and the
 * builder use the same header type numbers, so a field read from type N is written under type N.
 * Numeric fields start at -1, and horoscope and userprofile at null, to mean unset.
 * buildUpdateBody skips unset fields.
 */
package com.dalnetix.cinclient.service.entity;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

public class VisitingCard {
	/**
	 * The parsing constructor never sets this, so a card built from a message keeps -1 unless
	 * setUserid is called.
	 */
	long _userid = -1;

	long visitingCardVersion = 0;

	long _mobileNum = -1;

	String _name;

	int gender = -1;

	Byte horoscope;

	long birthday = -1;

	String province;

	String city;

	long portraitVersion = -1;

	String mood;

	long moodUpdateTime = -1;

	int age = -1;

	long voiceMoodVersion = -1;

	long background = -1;

	byte[] userprofile = null;

	public VisitingCard() {
	}

	/**
	 * Headers are applied in order; later duplicates overwrite earlier ones and unknown types are
	 * skipped. The user id and card version are not read here.
	 */
	public VisitingCard(CinMessage in) {
		for (CinHeader h : in.getHeaders()) {
			switch (h.getType()) {
			case 65:
				_mobileNum = h.getInt64();
				break;
			case 66:
				_name = h.getString();
				break;
			case 67:
				mood = h.getString();
				break;
			case 68:
				// The first byte is widened to int with its sign kept. An empty value array throws
				// ArrayIndexOutOfBoundsException.
				gender = h.getValue()[0];
				break;
			case 73:
				// Autoboxed into Byte, so a non-null horoscope shows the header was present.
				horoscope = h.getValue()[0];
				break;
			case 69:
				province = h.getString();
				break;
			case 70:
				city = h.getString();
				break;
			case 71:
				portraitVersion = h.getInt64();
				break;
			case 72:
				moodUpdateTime = h.getInt64();
				break;
			case 74:
				// The 64-bit value is narrowed to int, keeping only its low 32 bits.
				age = (int) h.getInt64();
				break;
			case 78:
				voiceMoodVersion = h.getInt64();
				break;
			case 75:
				birthday = h.getInt64();
				break;
			case 83:
				userprofile = h.getValue();
				break;
			case 80:
				background = h.getInt64();
				break;
			}
		}
	}

	public VisitingCard(long userid) {
		_userid = userid;
	}

	/**
	 * Only name, mood, gender, province, city, age, horoscope, birthday and userprofile are sent.
	 * Mobile number, versions, mood update time and background are never written. Empty strings
	 * are dropped for name, province and city, but an empty mood string still yields a type 67
	 * header.
	 */
	public CinMessage buildUpdateBody() {
		CinMessage m = new CinMessage((byte) 1);
		if (this._name != null && !"".equals(_name))
			m.addHeader(new CinHeader((byte) 66, _name));
		if (this.mood != null)
			m.addHeader(new CinHeader((byte) 67, mood));
		// -1 means unset. A parsed gender byte of 0xFF also becomes -1 and is therefore skipped
		// here.
		if (this.gender != -1)
			m.addHeader(new CinHeader((byte) 68, gender));
		if (this.province != null && !"".equals(this.province))
			m.addHeader(new CinHeader((byte) 69, this.province));
		if (this.city != null && !"".equals(this.city))
			m.addHeader(new CinHeader((byte) 70, this.city));
		if (this.age != -1)
			m.addHeader(new CinHeader((byte) 74, this.age));
		// byteValue unboxes the stored Byte for the header constructor.
		if (this.horoscope != null)
			m.addHeader(new CinHeader((byte) 73,
					this.horoscope.byteValue()));
		if (this.birthday != -1)
			m.addHeader(new CinHeader((byte) 75, this.birthday));
		if (this.userprofile != null)
			m.addHeader(new CinHeader((byte) 83,
					this.userprofile));
		return m;
	}

	public void setUserprofile(byte[] userdata) {
		this.userprofile = userdata;
	}

	public long getUserid() {
		return _userid;
	}

	public void setUserid(long _userid) {
		this._userid = _userid;
	}

	public long getVisitingCardVersion() {
		return visitingCardVersion;
	}

	public void setVisitingCardVersion(long visitingCardVersion) {
		this.visitingCardVersion = visitingCardVersion;
	}

	public long getMobileNum() {
		return _mobileNum;
	}

	public void setMobileNum(long _mobileNum) {
		this._mobileNum = _mobileNum;
	}

	public String getName() {
		return _name;
	}

	public void setName(String _name) {
		this._name = _name;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String mood) {
		this.mood = mood;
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

	public Byte getHoroscope() {
		return horoscope;
	}

	public void setHoroscope(Byte horoscope) {
		this.horoscope = horoscope;
	}

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long _birthday) {
		this.birthday = _birthday;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int _age) {
		this.age = _age;
	}

	public long getPortraitVersion() {
		return portraitVersion;
	}

	public void setPortraitVersion(long portraitVersion) {
		this.portraitVersion = portraitVersion;
	}

	public long getMoodUpdateTime() {
		return moodUpdateTime;
	}

	public void setMoodUpdateTime(long moodUpdateTime) {
		this.moodUpdateTime = moodUpdateTime;
	}

	public long getVoiceMoodVersion() {
		return voiceMoodVersion;
	}

	public void setVoiceMoodVersion(long _voiceMoodVersion) {
		this.voiceMoodVersion = _voiceMoodVersion;
	}

	public long getBackground() {
		return background;
	}

	public void setBackground(long background) {
		this.background = background;
	}

	public byte[] getUserprofile() {
		return userprofile;
	}

}
