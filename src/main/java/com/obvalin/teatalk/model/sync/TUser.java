/*
 * Holds one contact card and converts it to and from header-tagged CinMessage objects in two tag
 * layouts. The server layout uses tags 0x40 to 0x77. Both parseRcsCardFromServer overloads read
 * it, and seveToFile writes it with the same tags. The archive layout puts the core fields under
 * tags 0x01 to 0x0D, and toMessageForFile and parseFromFile write and read it. Each parser
 * overwrites only the fields whose headers appear, ignores unknown tags and appends labels. The
 * class also implements ContactDisplayable, deriving a display name and lazily cached pinyin keys
 * from the name, phone number and user id.
 */
package com.obvalin.teatalk.model.sync;

import android.text.TextUtils;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.android.api.utils.pinyin.ChineseToPinyinResource;
import com.obvalin.enterprise.addin.log.Trace;

import java.util.ArrayList;
import java.util.List;

//*****************************本地缩略名片 start****************************
public class TUser implements ContactDisplayable {
	// 名片实体信息类

	private long userId; //号码
	private String phoneNumber; // 手机号码
	private int gender; // 性别
	private int expression; // 个人表情
	private String mood; // 个人心情
	private String portraitCrc; // 名片头像的CRC校验码
	private String qrCode; // 名片二维码校验字符串
	/**
	 * Defaults to false, so a new card is shown by isDisplay until it is marked blacklisted.
	 */
	private boolean black = false; // 是否黑名单
	private String name; // 姓名
	/**
	 * Backs both getType and getContactType, and is written by both setType and setContactType, so
	 * the two pairs are interchangeable.
	 */
	private int contactType; // 联系人类型
	private long version; // 版本号

	/**
	 * Lazy cache for getPinyin, where null means not yet computed. parseFromFile can restore it
	 * from the archive and setPinyin can overwrite it. setName does not clear it, so a changed
	 * name only affects the key after setPinyin(null).
	 */
	private String pinyin;
	/**
	 * Lazy cache for getSearchPinyin, built from the upper-cased display name. Like pinyin, it is
	 * not reset when name, phoneNumber or userId change.
	 */
	private String searchPinyin;

	//++++++++ 扩展字段 +++++++++
	private String acount;// 帐号
	private String userType;// 用户类型
	private long userLevel; //用户级别
	private String usernum;//工号
	private String remark;// 备注信息
	private String cardType;// 证件类型
	private String cardnum;// 证件号码
	private String address;// 地址信息
	/**
	 * Starts as an empty list so the parsers can append to it at once. Parsing into the same
	 * instance twice appends the labels a second time rather than replacing them.
	 */
	private List<String> label = new ArrayList<String>(); // 标签
	private String ext_01;
	private String ext_02;
	private String ext_03;
	private String ext_04;
	private String ext_05;
	//++++++++ 扩展字段 +++++++++

	private String email;// 用户邮箱信息
	private String mailAddr;// 用户邮箱地址
	private String mailCode;// 用户邮箱邮编
	private String extSystemId;// 外部系统ID
	private String extSystemEmail;// 外部系统账号的邮箱地址
	private String realname;// 真实姓名
	private String company;// 公司名称
	private String departmentInfo;// 部门
	private String position;// 职位
	private String geogPosInfo;//地理位置信息

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getExpression() {
		return expression;
	}

	public void setExpression(int expression) {
		this.expression = expression;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public String getPortraitCrc() {
		return portraitCrc;
	}

	public void setPortraitCrc(String portraitCrc) {
		this.portraitCrc = portraitCrc;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public boolean isBlack() {
		return black;
	}

	public void setBlack(boolean black) {
		this.black = black;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		contactType = type;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	/**
	 * getEMail/setEMail and getEmail/setEmail read and write the same email field.
	 */
	public String getEMail() {
		return email;
	}

	public String getMailAddr() {

		return mailAddr;
	}

	public String getMailCode() {
		return mailCode;
	}

	public void setEMail(String mailaddr) {
		this.email = mailaddr;
	}

	public void setMailAddr(String mailAddr) {
		this.mailAddr = mailAddr;
	}

	public void setMailCode(String mailCode) {
		this.mailCode = mailCode;
	}

	/**
	 * Returns the portrait CRC string, the same value as getPortraitCrc.
	 */
	@Override
	public String getPortraitId() {
		return portraitCrc;
	}

	@Override
	public String getDisplayName() {

		// Falls back in order: name, then phone number, then the numeric user id. For example,
		// with name null, phoneNumber "" and userId 42 the result is "42", so a non-null string is
		// always returned.
		if (!TextUtils.isEmpty(name)) {
			return name;
		} else if (!TextUtils.isEmpty(phoneNumber)) {
			return phoneNumber;
		}
		return String.valueOf(userId);
	}

	@Override
	public String getPinyin() {
		// The pinyin is computed once from the display name and cached, so later calls skip the
		// conversion until the field is reset.
		if (pinyin == null) {
			pinyin = ChineseToPinyinResource.getInstance().getPinYin(getDisplayName());
		}

		// If conversion yields null or "", the phone number is cached instead. If that is null
		// too, pinyin stays null and the next call runs the conversion again.
		if (TextUtils.isEmpty(pinyin))
			pinyin = getPhoneNumber();

		return pinyin;

	}

	@Override
	public String getSearchPinyin() {
		// The display name is upper-cased before conversion, so any letters already in it come out
		// upper-case in the search key.
		if (searchPinyin == null && getDisplayName() != null) {
			searchPinyin = ChineseToPinyinResource.getInstance().getPinYin(getDisplayName().toUpperCase());
		}
		// Same fallback as getPinyin: an empty result is replaced by the phone number, which may
		// itself be null and trigger a retry on the next call.
		if (TextUtils.isEmpty(searchPinyin))
			searchPinyin = getPhoneNumber();

		return searchPinyin;
	}

	@Override
	public boolean isDisplay() {
		// Blacklisted cards are hidden; every other card is displayed.
		return !black;
	}

	@Override
	public long getContactId() {

		return userId;

	}

	@Override
	public int getType() {

		return contactType;

	}
	
	/**
	 * Reads a card in the server layout from raw bytes. It has no case for 0x40, so userId keeps
	 * its previous value. The 0x41 phone number has the country code stripped. Tags not listed in
	 * the switch are skipped silently, and every recognised tag overwrites its field, except 0x68,
	 * which appends.
	 */
	public void parseRcsCardFromServer(byte[] data, String countryCode) {

        List<CinHeader> headerList = CinMessageReader.parse(data).getHeaders();

        for (CinHeader cinHeader : headerList) {

            switch (cinHeader.getType()) {
                case 0x41: {
                    String value = cinHeader.getString();

                    // 去除国家码前缀
                    if ((null != countryCode) && value.indexOf(countryCode) == 0) {
                        value = value.substring(countryCode.length());
                    }
                    phoneNumber = value;
                    break;
                }
                case 0x42: {
                    name = cinHeader.getString();
                    break;
                }
                case 0x43: {
                    mood = cinHeader.getString();
                    break;
                }
                case 0x44: {
                    // The 64-bit header value is narrowed to int by the cast, so only its low 32
                    // bits survive. The same applies to gender below.
                    expression = (int) cinHeader.getInt64();
                    break;
                }
                case 0x45: {
                    gender = (int) cinHeader.getInt64();
                    break;
                }
                case 0x46: {
                    portraitCrc = cinHeader.getString();
                    break;
                }
                case 0x55: {
                    email = cinHeader.getString();
                    break;
                }
                case 0x56: {
                    mailAddr = cinHeader.getString();
                    break;
                }
                case 0x57: {
                    mailCode = cinHeader.getString();
                    break;
                }
                case 0x58: {
                    realname = cinHeader.getString();
                    break;
                }
                case 0x59: {
                    extSystemEmail=cinHeader.getString();
                    break;
                }
                case 0x50: {
                    extSystemId = cinHeader.getString();
                    break;
                }
                case 0x60: {
                    acount = cinHeader.getString();
                    break;
                }
                case 0x61: {
                    userType = cinHeader.getString();
                    break;
                }
                case 0x62: {
                    // userLevel is a long, so it is stored without narrowing, unlike expression
                    // and gender.
                    userLevel = cinHeader.getInt64();
                    break;
                }
                case 0x63: {
                    usernum = cinHeader.getString();
                    break;
                }
                case 0x64: {
                    remark = cinHeader.getString();
                    break;
                }
                case 0x65: {
                    cardType = cinHeader.getString();
                    break;
                }
                case 0x66: {
                    cardnum = cinHeader.getString();
                    break;
                }
                case 0x67: {
                    address = cinHeader.getString();
                    break;
                }
                case 0x68: {
                    // Each 0x68 header adds one label in the order it arrives, so repeated tags
                    // build up the list instead of overwriting it.
                    label.add(cinHeader.getString());

                    break;
                }
                case 0x69: {
                    ext_01 = cinHeader.getString();
                    break;
                }
                case 0x70: {
                    ext_02 = cinHeader.getString();
                    break;
                }
                case 0x71: {
                    ext_03 = cinHeader.getString();
                    break;
                }
                case 0x72: {
                    ext_04 = cinHeader.getString();
                    break;
                }
                case 0x73: {
                    ext_05 = cinHeader.getString();
                    break;
                }
                case 0x74: {
                    company = cinHeader.getString();
                    break;
                }
                case 0x75: {
                    departmentInfo = cinHeader.getString();
                    break;
                }
                case 0x76: {
                    position = cinHeader.getString();
                    break;
                }
                case 0x77: {
                    geogPosInfo = cinHeader.getString();
                    break;
                }
            }
        }

    }

    /**
     * Builds the archive form read back by parseFromFile. The core fields use tags 0x01 to 0x0D
     * and the extended fields reuse the server tags, which parseFromFile maps to the same fields.
     */
    public CinMessage toMessageForFile() {
        // 存档消息
        CinMessage userMessage = new CinMessage((byte) 0x02);

        userMessage.addHeader(new CinHeader((byte) 0x01, userId));
        userMessage.addHeader(new CinHeader((byte) 0x02, phoneNumber));
        userMessage.addHeader(new CinHeader((byte) 0x03, gender));
        userMessage.addHeader(new CinHeader((byte) 0x04, expression));
        userMessage.addHeader(new CinHeader((byte) 0x05, mood));

        userMessage.addHeader(new CinHeader((byte) 0x06, portraitCrc));
        userMessage.addHeader(new CinHeader((byte) 0x07, qrCode));
        // The blacklist flag is stored inverted: true becomes 0 and false becomes 1. parseFromFile
        // reverses this, so a round trip keeps the flag.
        userMessage.addHeader(new CinHeader((byte) 0x08, black ? 0L : 1L));

        userMessage.addHeader(new CinHeader((byte) 0x09, name));
        userMessage.addHeader(new CinHeader((byte) 0x0A, contactType));
        userMessage.addHeader(new CinHeader((byte) 0x0B, version));

        // The cached pinyin keys are written as they stand and are not computed here. If getPinyin
        // or getSearchPinyin has not run yet, the archived values are whatever the fields hold,
        // which may be null.
        userMessage.addHeader(new CinHeader((byte) 0x0C, pinyin));
        userMessage.addHeader(new CinHeader((byte) 0x0D, searchPinyin));

        userMessage.addHeader(new CinHeader((byte) 0x50, extSystemId));

        userMessage.addHeader(new CinHeader((byte) 0x58, realname));

        userMessage.addHeader(new CinHeader((byte) 0x59, extSystemEmail));

        userMessage.addHeader(new CinHeader((byte) 0x60,acount));
        userMessage.addHeader(new CinHeader((byte) 0x61, userType));
        userMessage.addHeader(new CinHeader((byte) 0x62, userLevel));
        userMessage.addHeader(new CinHeader((byte) 0x63, usernum));
        userMessage.addHeader(new CinHeader((byte) 0x64, remark));
        userMessage.addHeader(new CinHeader((byte) 0x65, cardType));
        userMessage.addHeader(new CinHeader((byte) 0x66, cardnum));
        userMessage.addHeader(new CinHeader((byte) 0x67, address));

        userMessage.addHeader(new CinHeader((byte) 0x69, ext_01));
        userMessage.addHeader(new CinHeader((byte) 0x70, ext_02));
        userMessage.addHeader(new CinHeader((byte) 0x71, ext_03));
        userMessage.addHeader(new CinHeader((byte) 0x72, ext_04));
        userMessage.addHeader(new CinHeader((byte) 0x73, ext_05));
        userMessage.addHeader(new CinHeader((byte) 0x74, company));
        userMessage.addHeader(new CinHeader((byte) 0x75, departmentInfo));
        userMessage.addHeader(new CinHeader((byte) 0x76, position));
        userMessage.addHeader(new CinHeader((byte) 0x77, geogPosInfo));

        return userMessage;
    }
	/**
	 * Reads a card in the server layout without any country-code handling. Unlike the other
	 * overload, it reads the user id from tag 0x40 and stores the 0x41 phone number exactly as
	 * received.
	 */
	public void parseRcsCardFromServer(byte[] data) {

		CinMessage userMessage = CinMessageReader.parse(data);

		// Logs the whole parsed message through Trace before the fields are read.
		Trace.T("get card : " + userMessage.toString());
		List<CinHeader> headerList = userMessage.getHeaders();
		for (CinHeader cinHeader : headerList) {
			switch (cinHeader.getType()) {
			case 0x40: {
				// getInt64 fills the full long userId here, so large ids are not narrowed the way
				// expression and gender are.
				userId = cinHeader.getInt64();
				break;
			}
			case 0x41: {
				phoneNumber = cinHeader.getString();
				break;
			}
			case 0x42: {
				name = cinHeader.getString();
				break;
			}
			case 0x43: {
				mood = cinHeader.getString();
				break;
			}
			case 0x44: {
				expression = (int) cinHeader.getInt64();
				break;
			}
			case 0x45: {
				gender = (int) cinHeader.getInt64();
				break;
			}
			case 0x46: {
				portraitCrc = cinHeader.getString();
				break;
			}
			case 0x55:{
				email=cinHeader.getString();
				break;
			}
			case 0x56:{
				mailAddr=cinHeader.getString();
				break;	
			}
			case 0x57:{
				mailCode=cinHeader.getString();
				break;	
			}
			case 0x58: {
				realname = cinHeader.getString();
				break;
			}
			case 0x60: {
				acount = cinHeader.getString();
				break;
			}
			case 0x50: {
				extSystemId = cinHeader.getString();
				break;
			}
			case 0x59: {
				extSystemEmail = cinHeader.getString();
				break;
			}
			case 0x61: {
				userType = cinHeader.getString();
				break;
			}
			case 0x62: {
				userLevel = cinHeader.getInt64();
				break;
			}
			case 0x63: {
				usernum = cinHeader.getString();
				break;
			}
			case 0x64: {
				remark = cinHeader.getString();
				break;
			}
			case 0x65: {
				cardType = cinHeader.getString();
				break;
			}
			case 0x66: {
				cardnum = cinHeader.getString();
				break;
			}
			case 0x67: {
				address = cinHeader.getString();
				break;
			} 
			case 0x68: {
				// Appends to the existing label list, so labels from an earlier parse into this
				// instance are kept.
				label.add(cinHeader.getString());

				break;
			}
			case 0x69: {
				ext_01 = cinHeader.getString();
				break;
			}
			case 0x70: {
				ext_02 = cinHeader.getString();
				break;
			}
			case 0x71: {
				ext_03 = cinHeader.getString();
				break;
			}
			case 0x72: {
				ext_04 = cinHeader.getString();
				break;
			}
			case 0x73: {
				ext_05 = cinHeader.getString();
				break;
			}
			case 0x74: {
				company = cinHeader.getString();
				break;
			}
			case 0x75: {
				departmentInfo = cinHeader.getString();
				break;
			}
			case 0x76: {
				position= cinHeader.getString();
				break;
			}
			case 0x77: {
				geogPosInfo = cinHeader.getString();
				break;
			}
			}
		}
	}

	/**
	 * Reads the archive layout made by toMessageForFile. The case order does not matter because
	 * each tag maps to exactly one field. When a tag appears more than once, the last one wins,
	 * except 0x68, which appends.
	 */
	public void parseFromFile(CinMessage message) {

		List<CinHeader> headerList = message.getHeaders();
		for (CinHeader cinHeader : headerList) {
			switch (cinHeader.getType()) {
			case 0x01: {
				userId = cinHeader.getInt64();
				break;
			}
			case 0x02: {
				phoneNumber = cinHeader.getString();
				break;
			}
			case 0x09: {
				name = cinHeader.getString();
				break;
			}
			case 0x05: {
				mood = cinHeader.getString();
				break;
			}
			case 0x04: {
				expression = (int) cinHeader.getInt64();
				break;
			}
			case 0x03: {
				gender = (int) cinHeader.getInt64();
				break;
			}
			case 0x06: {
				portraitCrc = cinHeader.getString();
				break;
			}
			case 0x07: {
				qrCode = cinHeader.getString();
				break;
			}
			case 0x08: {
				// toMessageForFile 写入 0 表示黑名单
				black = cinHeader.getInt64() == 0L;
				break;
			}

			case 0x0A: {
				// The archived contact type is read as a 64-bit value and narrowed back to int by
				// the cast.
				contactType = (int) cinHeader.getInt64();
				break;
			}
			case 0x0B: {
				version = cinHeader.getInt64();
				break;
			}
			case 0x0C: {
				// Restoring the cached keys lets getPinyin and getSearchPinyin return them without
				// running the pinyin converter. An empty restored value still triggers the
				// phone-number fallback in those getters.
				pinyin = cinHeader.getString();
				break;
			}
			case 0x0D: {
				searchPinyin = cinHeader.getString();
				break;
			}
			case 0x50: {
				extSystemId = cinHeader.getString();
				break;
			}
			case 0x58: {
				realname = cinHeader.getString();
				break;
			}
			case 0x59: {
				extSystemEmail = cinHeader.getString();
				break;
			}
			case 0x60: {
				acount = cinHeader.getString();
				break;
			}
			case 0x61: {
				userType = cinHeader.getString();
				break;
			}
			case 0x62: {
				userLevel = cinHeader.getInt64();
				break;
			}
			case 0x63: {
				usernum = cinHeader.getString();
				break;
			}
			case 0x64: {
				remark = cinHeader.getString();
				break;
			}
			case 0x65: {
				cardType = cinHeader.getString();
				break;
			}
			case 0x66: {
				cardnum = cinHeader.getString();
				break;
			}
			case 0x67: {
				address = cinHeader.getString();
				break;
			}
			case 0x68: {
				// Labels are appended, so the archived labels are added after any already in the
				// list.
				label.add(cinHeader.getString());
				break;
			}
			case 0x69: {
				ext_01 = cinHeader.getString();
				break;
			}
			case 0x70: {
				ext_02 = cinHeader.getString();
				break;
			}
			case 0x71: {
				ext_03 = cinHeader.getString();
				break;
			}
			case 0x72: {
				ext_04 = cinHeader.getString();
				break;
			}
			case 0x73: {
				ext_05 = cinHeader.getString();
				break;
			}
			case 0x74: {
				company = cinHeader.getString();
				break;
			}
			case 0x75: {
				departmentInfo = cinHeader.getString();
				break;
			}
			case 0x76: {
				position= cinHeader.getString();
				break;
			}
			case 0x77: {
				geogPosInfo = cinHeader.getString();
				break;
			}
			}
		}
	}

    /**
     * Reads the same field as getType, which ContactDisplayable requires.
     */
    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExtSystemId() {
        return extSystemId;
    }

    public void setExtSystemId(String extSystemId) {
        this.extSystemId = extSystemId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAcount() {
        return acount;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public long getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(long userLevel) {
        this.userLevel = userLevel;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect this card and what
     * seveToFile writes next.
     */
    public List<String> getLabel() {
        return label;
    }

    /**
     * Replaces the list reference. Later parses append to the list given here, and callers keep
     * sharing it with this card.
     */
    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getExt_01() {
        return ext_01;
    }

    public void setExt_01(String ext_01) {
        this.ext_01 = ext_01;
    }

    public String getExt_02() {
        return ext_02;
    }

    public void setExt_02(String ext_02) {
        this.ext_02 = ext_02;
    }

    public String getExt_03() {
        return ext_03;
    }

    public void setExt_03(String ext_03) {
        this.ext_03 = ext_03;
    }

    public String getExt_04() {
        return ext_04;
    }

    public void setExt_04(String ext_04) {
        this.ext_04 = ext_04;
    }

    public String getExt_05() {
        return ext_05;
    }

    public void setExt_05(String ext_05) {
        this.ext_05 = ext_05;
    }

    /**
     * Overwrites the cache that getPinyin fills. Passing null makes the next getPinyin call
     * recompute it from the display name.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Overwrites the cache that getSearchPinyin fills. Passing null forces the next call to
     * recompute it from the upper-cased display name.
     */
    public void setSearchPinyin(String searchPinyin) {
        this.searchPinyin = searchPinyin;
    }

    public String getExtSystemEmail() {
        return extSystemEmail;
    }

    public void setExtSystemEmail(String extSystemEmail) {
        this.extSystemEmail = extSystemEmail;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(String departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getGeogPosInfo() {
        return geogPosInfo;
    }

    public void setGeogPosInfo(String geogPosInfo) {
        this.geogPosInfo = geogPosInfo;
    }

    /**
     * Builds a message with the server-layout tags, including the user id under 0x40, which
     * parseRcsCardFromServer(byte[]) reads back into the same fields. The blacklist flag, QR code,
     * contact type, version and pinyin caches are not written in this form.
     */
    public CinMessage seveToFile() {
        CinMessage userFile = new CinMessage((byte) 0x01);
        userFile.addHeader(new CinHeader((byte) 0x40, this.userId));
        userFile.addHeader(new CinHeader((byte) 0x42, this.name));
        userFile.addHeader(new CinHeader((byte) 0x43, this.mood));
        // expression and gender are written from their int fields, and the reader gets them back
        // with getInt64 and a cast to int.
        userFile.addHeader(new CinHeader((byte) 0x44, this.expression));
        userFile.addHeader(new CinHeader((byte) 0x45, this.gender));
        userFile.addHeader(new CinHeader((byte) 0x46, this.portraitCrc));


        userFile.addHeader(new CinHeader((byte) 0x41, this.phoneNumber));
        userFile.addHeader(new CinHeader((byte) 0x55, this.email));
        userFile.addHeader(new CinHeader((byte) 0x56, this.mailAddr));
        userFile.addHeader(new CinHeader((byte) 0x57, this.mailCode));
        userFile.addHeader(new CinHeader((byte) 0x57, this.mailCode));

        userFile.addHeader(new CinHeader((byte) 0x50, this.extSystemId));
        userFile.addHeader(new CinHeader((byte) 0x58, this.realname));
        userFile.addHeader(new CinHeader((byte) 0x59, this.extSystemEmail));
        userFile.addHeader(new CinHeader((byte) 0x60, this.acount));
        userFile.addHeader(new CinHeader((byte) 0x61, this.userType));
        userFile.addHeader(new CinHeader((byte) 0x62, this.userLevel));

        userFile.addHeader(new CinHeader((byte) 0x63, this.usernum));
        userFile.addHeader(new CinHeader((byte) 0x64, this.remark));
        userFile.addHeader(new CinHeader((byte) 0x65, this.cardType));
        userFile.addHeader(new CinHeader((byte) 0x66, this.cardnum));
        userFile.addHeader(new CinHeader((byte) 0x67, this.address));

            // Writes one 0x68 header per label in list order, which the parsers turn back into the
            // same list by appending. An empty list writes no 0x68 header.
            for (String labelItem:label){
                userFile.addHeader(new CinHeader((byte) 0x68,labelItem));
            }
        userFile.addHeader(new CinHeader((byte) 0x69, this.ext_01));
        userFile.addHeader(new CinHeader((byte) 0x70, this.ext_02));
        userFile.addHeader(new CinHeader((byte) 0x71, this.ext_03));
        userFile.addHeader(new CinHeader((byte) 0x72, this.ext_04));
        userFile.addHeader(new CinHeader((byte) 0x73, this.ext_05));
        userFile.addHeader(new CinHeader((byte) 0x74, this.company));
        userFile.addHeader(new CinHeader((byte) 0x75, this.departmentInfo));
        userFile.addHeader(new CinHeader((byte) 0x76, this.position));
        userFile.addHeader(new CinHeader((byte) 0x77, this.geogPosInfo));
        // The message is returned unsent and unsaved, so serializing or storing it is left to the
        // caller.
        return userFile;
    }
}

//*****************************本地缩略名片 end****************************
