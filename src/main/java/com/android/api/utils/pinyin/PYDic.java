package com.android.api.utils.pinyin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The pinyin dictionary read from the asset py.db: UTF-8 lines "CHARACTERS PINYIN", each character
 * of the first field read as the pinyin of the second (without tone); # starts a comment.
 */
public class PYDic {

	private static final Map<Character, String> dic = new HashMap<Character, String>();

	public static void init(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] parts = line.split("\\s+");
				if (parts.length < 2) {
					continue;
				}
				for (int i = 0; i < parts[0].length(); i++) {
					dic.put(parts[0].charAt(i), parts[1].toLowerCase());
				}
			}
		} finally {
			reader.close();
		}
	}

	static String get(char c) {
		return dic.get(c);
	}
}
