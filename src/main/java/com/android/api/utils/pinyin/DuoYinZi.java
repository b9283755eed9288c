package com.android.api.utils.pinyin;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Characters read another way at the start of a word, as in surnames (单 shan, 曾 zeng, 解 xie).
 */
public class DuoYinZi {

	private static final Map<Character, String> surnames = new HashMap<Character, String>();

	public static void initDuoYinZi(Context context) {
		surnames.put('单', "shan");
		surnames.put('曾', "zeng");
		surnames.put('解', "xie");
		surnames.put('仇', "qiu");
		surnames.put('区', "ou");
		surnames.put('朴', "piao");
		surnames.put('查', "zha");
		surnames.put('盖', "ge");
		surnames.put('缪', "miao");
		surnames.put('长', "chang");
	}

	static String atStart(char c) {
		return surnames.get(c);
	}
}
