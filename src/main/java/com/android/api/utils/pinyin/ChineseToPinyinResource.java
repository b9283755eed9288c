package com.android.api.utils.pinyin;

/**
 * Turns text into pinyin from the dictionary of PYDic: each character as its lowercase pinyin,
 * other characters as they are.
 */
public class ChineseToPinyinResource {

	private static final ChineseToPinyinResource instance = new ChineseToPinyinResource();

	public static ChineseToPinyinResource getInstance() {
		return instance;
	}

	public String getPinYin(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String py = i == 0 ? DuoYinZi.atStart(c) : null;
			if (py == null) {
				py = PYDic.get(c);
			}
			sb.append(py == null ? String.valueOf(c) : py);
		}
		return sb.toString();
	}
}
