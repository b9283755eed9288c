/*
 * Maps numeric member level codes to Android string resource ids.
 */
package com.talmetec.model.member;

import com.talmetec.R;

public class MemberLevel {
	public static final int NORMAL_MEMBER = 1;
	public static final int NO1_MEMBER = 2;
	public static final int BASIC_MEMBER = 3;
	public static final int PRESTIGE_MEMBER = 4;

	/**
	 * Codes 1 and 2 get their own names, and 3 maps to msg_president_member. Code 4
	 * (PRESTIGE_MEMBER), like any other value, falls to the default msg_normal_member.
	 */
	public static int getMemberNameResId(int mapiTagid) {
		switch (mapiTagid) {
			case MemberLevel.NORMAL_MEMBER:
				return R.string.msg_normal_member;
			case MemberLevel.NO1_MEMBER:
				return R.string.msg_no1_member;
			case MemberLevel.BASIC_MEMBER:
				return R.string.msg_president_member;
			default:
				return R.string.msg_normal_member;

		}
	}
}
