/*
 * Prepares request parameters for sending and parses or rebuilds key=value strings. encrypt either
 * joins the map into one ampersand-separated string, appends client fields and sends it as values
 * encrypted through MimsDes, with key material chosen by fCode and a stored random value, or
 * passes the map through as plain pairs. Three RC4-style stream ciphers share getKeyTmpByJNI to
 * resolve their key, preferring a static cached key when it is set. The remaining helpers parse a
 * query-style string into a HashMap or a MapValueList, and serialise a MapValueList back into that
 * form.
 */
package com.icbc.oisc.network.utils;

import android.text.TextUtils;

import com.icbc.mims.thirdparty.filter.util.MimsDes;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.imlite.dao.SystemParamDAO;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.MapValueList;
import com.icbc.oisc.utils.SystemUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ICBCEncryptUtil {
	public static final String IMEString = "IMEString";
	public static final String IMUserid = "IMUserid";
	public static final String DeviceToken = "DeviceToken";
	public static final String IMTString = "IMTString";

	/**
	 * When non-empty, getKeyTmpByJNI returns this instead of the caller's key.
	 */
	private static String rc4_whole_key = "";

	/**
	 * Changes the caller's map: it removes RETUAN_PACKAGE_TYPE, and on the encrypted path it adds
	 * deviceToken, random and gesturePwd, so the caller sees these changes after the call.
	 */
	public static List<NameValuePair> encrypt(Map<String, String> paramsMap) {
		return getParamsList(paramsMap);
	}

	private static List<NameValuePair> getParamsList(Map<String, String> paramsMap) {
		String packageType = paramsMap.get("RETUAN_PACKAGE_TYPE");
		paramsMap.remove("RETUAN_PACKAGE_TYPE");
		List params = new ArrayList();
		String fCode = paramsMap.get("fCode");
		// A missing type or "1" selects the encrypted path; any other value sends the remaining
		// entries as plain pairs.
		if (packageType == null || packageType.equals("1"))
		{
			//加密
			String tempParams = "";
			for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
				try {
					String key = entry.getKey();
					String value = entry.getValue();
					// Empty or literal "null" values are sent as "key=" so the key still appears.
					// For example, a=null-text and b=2 give "a=&b=2&" in map order.
					if (TextUtils.isEmpty(value) || "null".equals(value))
					{
						tempParams = tempParams + key + "=" + "&";
					}
					else
					{
						tempParams = tempParams + key + "=" + value + "&";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The signed-in card's mobile number takes priority over the one in system settings.
			// Concatenating with "" turns a null number into the text "null".
			UserCard selfCard = IMCore.getSelfCard();
			String currentMobile = IMCore.getSystemSetting().mMobileNum+"";
			if (selfCard != null) {
				currentMobile = selfCard.getMobile_no() + "";
			}
			// These client fields always follow the caller's entries, so every encrypted payload
			// carries them.
			tempParams = tempParams + "EncIMVersionNo=OISC_Android_1.3" + "&";
			tempParams = tempParams + "";
			tempParams = tempParams + "EncProcVersionNo=1.1" + "&";
			tempParams = tempParams + "CurrIMMobileNo=" + currentMobile + "&";

			// 去掉末尾的"&"
			String nString = tempParams;
			// Removes the trailing ampersand. The string always ends with one here because the
			// last appended field ends with it.
			if(tempParams.lastIndexOf("&") != -1) {
				nString = tempParams.substring(0,tempParams.length()-1);
			}
			// Only the length is logged, not the content.
			IMLog.i("sIMEString===" + nString.length());
			params.add(new BasicNameValuePair("",
					"1"));
			// When fCode matches one of the listed codes, fixed key values are used and fixed
			// values are written back into the map.
			if("".equals(fCode) || "".equals(fCode) || "".equals(fCode))
			{
				String[] bKeys = new String[]{"",
						"",
						"",
				};

				params.add(new BasicNameValuePair("IMEString",
						MimsDes.encrypt(nString,bKeys)));

				String tempUserId = "";

				params.add(new BasicNameValuePair("IMUserid",
						MimsDes.encryptFixed(tempUserId)));

				params.add(new BasicNameValuePair("DeviceToken",
						MimsDes.encryptFixed("")));

				params.add(new BasicNameValuePair("IMTString",
						MimsDes.encrypt("abc123", bKeys)));

				paramsMap.put("deviceToken", "");
				paramsMap.put("random", "");
				paramsMap.put("gesturePwd", "");

			}
			else
			{
				// Each branch below adds the same four pairs after the marker pair; they differ
				// only in key material and device token. A stored random, read from the common DB,
				// leads to the last branch, and a null or empty one leads to the fixed-key branch.
				String imDeviceId = SystemUtils.getIMDeviceId();
				SystemParamDAO systemParamDAO = SystemParamDAO.getInstance();
				String random = systemParamDAO.queryOneSysParamFromCommonDB("BIG_TYPE_SECRET_KEY","SMALL_TYPE_ENC_RANDOM");
				if(random == null || "".equals(random))
				{
					String[] bKeys = new String[]{"",
							"",
							"",
					};

					params.add(new BasicNameValuePair("IMEString",
							MimsDes.encrypt(nString,bKeys)));

					String tempUserId = "";

					params.add(new BasicNameValuePair("IMUserid",
							MimsDes.encryptFixed(tempUserId)));

					params.add(new BasicNameValuePair("DeviceToken",
							MimsDes.encryptFixed("")));

					params.add(new BasicNameValuePair("IMTString",
							MimsDes.encrypt("abc123", bKeys)));

					paramsMap.put("deviceToken", "");
					paramsMap.put("random", "");
					paramsMap.put("gesturePwd", "");
				}
				else
				{
					// The device id and the stored random form the first two key entries, and the
					// device id is also sent, encrypted, as DeviceToken.
					String[] bKeys = new String[]{
							imDeviceId,
							random,
							"",
					};

					params.add(new BasicNameValuePair("IMEString",
							MimsDes.encrypt(nString,bKeys)));

					String tempUserId = "";

					params.add(new BasicNameValuePair("IMUserid",
							MimsDes.encryptFixed(tempUserId)));

					params.add(new BasicNameValuePair("DeviceToken",
							MimsDes.encryptFixed(imDeviceId)));

					params.add(new BasicNameValuePair("IMTString",
							MimsDes.encrypt("abc123", bKeys)));

					paramsMap.put("deviceToken", imDeviceId);
					paramsMap.put("random", random);
					paramsMap.put("gesturePwd", "");
				}

			}
		}
		else
		{
			//明文
			for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
				try {
					params.add(new BasicNameValuePair(entry.getKey(), entry
							.getValue()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return params;
	}


	/**
	 * Hashes the bytes with MessageDigest and renders each digest byte as two characters from
	 * mHexDigits, indexed by its high and low nibble. For example, byte 0xAB widens to 0xFFFFFFAB;
	 * >>> 4 and & 0xf give 0xA, and & 0xf alone gives 0xB. Any exception, such as an unknown
	 * algorithm name or an index outside the table, returns null.
	 */
	public static final String Md5(byte[] bytes) {
		char mHexDigits[] = {};
		try {
			MessageDigest alga = MessageDigest
					.getInstance("");
			alga.update(bytes);
			byte[] digesta = alga.digest();
			char str[] = new char[digesta.length * 2];
			int k = 0;
			for (int i = 0; i < digesta.length; i++) {
				byte byte0 = digesta[i];
				str[k++] = mHexDigits[byte0 >>> 4 & 0xf];
				str[k++] = mHexDigits[byte0 & 0xf];
			}
			return new String(str);// 换后的结果转换为字符串
		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * Builds an S-box from the resolved key, whose characters repeat cyclically (a 16-character
	 * key fills slot i with character i % 16, cut to a byte), then XORs each input character with
	 * the keystream. Only the low 8 bits of each character change, and applying rc4 twice with the
	 * same key gives back the input.
	 */
	public static String rc4(String aInput, String aKey) {
		aKey=getKeyTmpByJNI(aKey);
		if (aInput == null || aInput.isEmpty()) {
			return "";
		}
		int[] sbox = new int[256];
		byte[] key = new byte[256];
		for (int i = 0; i < 256; i++) {
			sbox[i] = i;
		}
		for (int i = 0; i < 256; i++) {
			key[i] = (byte) aKey.charAt(i % aKey.length());
		}
		int j = 0;
		// Here i runs from 0 to 254 while j accumulates the S-box and key values modulo 256.
		for (int i = 0; i < 255; i++) {
			int temp = 0;
			temp = sbox[i];
			j = (j + sbox[i] + key[i]) % 256;
			sbox[i] = sbox[j];
			sbox[j] = temp;
		}
		int i = 0;
		j = 0;
		int t = 0;
		char[] dics = aInput.toCharArray();
		char[] dis = new char[dics.length];
		// For each character: advance i, add sbox[i] to j, swap the two slots, then XOR with
		// sbox[(sbox[i] + sbox[j]) % 256].
		for (int k = 0; k < dics.length; k++) {
			i++;
			i = i % 256;
			t = sbox[i];
			j = (j + sbox[i]) % 256;
			sbox[i] = sbox[j];
			sbox[j] = t;
			int mid = (sbox[i] + sbox[j]) % 256;// 关键算法所在地
			char cipherChar = (char) sbox[mid];// 算得半个Key
			dis[k] = (char) (cipherChar ^ dics[k]);// 另半个key
		}
		return new String(dis);
	}


	/**
	 * Produces the same keystream and XOR result as rc4, then concatenates the output after a
	 * fixed literal prefix.
	 */
	public static String rc4in(String aInput, String aKey) {
		aKey=getKeyTmpByJNI(aKey);
		if (aInput == null || aInput.isEmpty()) {
			return "";
		}
		int[] sbox = new int[256];
		byte[] key = new byte[256];
		for (int i = 0; i < 256; i++) {
			sbox[i] = i;
		}
		for (int i = 0; i < 256; i++) {
			key[i] = (byte) aKey.charAt(i % aKey.length());
		}
		int j = 0;
		for (int i = 0; i < 255; i++) {
			int temp = 0;
			temp = sbox[i];
			j = (j + sbox[i] + key[i]) % 256;
			sbox[i] = sbox[j];
			sbox[j] = temp;
		}
		int i = 0;
		j = 0;
		int t = 0;
		char[] dics = aInput.toCharArray();
		char[] dis = new char[dics.length];
		for (int k = 0; k < dics.length; k++) {
			i++;
			i = i % 256;
			t = sbox[i];
			j = (j + sbox[i]) % 256;
			sbox[i] = sbox[j];
			sbox[j] = t;
			int mid = (sbox[i] + sbox[j]) % 256;// 关键算法所在地
			char cipherChar = (char) sbox[mid];// 算得半个Key
			dis[k] = (char) (cipherChar ^ dics[k]);// 另半个key
		}
		return ("".concat(new String(dis)));
	}


	/**
	 * Resolves the key: the cached field if it is set, otherwise the argument if it has at least
	 * 15 characters, otherwise the cache is reset and a fixed literal is returned. For example,
	 * with no cache a 16-character argument is used as is, and a 10-character one is replaced.
	 */
	private static String getKeyTmpByJNI(String aKey) {
		if (!TextUtils.isEmpty(rc4_whole_key)) {
			return rc4_whole_key;
		}
		if (!TextUtils.isEmpty(aKey) && aKey.length() >= 15) {
			return aKey;
		}
		rc4_whole_key = "";
		return "";
	}

	public static String rc4out(String aInput, String aKey) {
		aKey = getKeyTmpByJNI(aKey);
		if (aInput == null || aInput.isEmpty()) {
			return "";
		}

		// Math.min keeps substring in range for short input; a 5-character input compares all 5
		// characters.
		String sv = aInput.substring(0, Math.min(8, aInput.length()));
		// Input whose prefix does not match the fixed literal is returned unchanged, with no
		// decryption. Matching input has a literal replaced and is then run through the same
		// keystream as rc4.
		if (!"".equals(sv)) {
			return aInput;
		} else {
			aInput = aInput.replace("", "");
		}

		int[] sbox = new int[256];
		byte[] key = new byte[256];
		for (int i = 0; i < 256; i++) {
			sbox[i] = i;
		}
		for (int i = 0; i < 256; i++) {
			key[i] = (byte) aKey.charAt(i % aKey.length());
		}
		int j = 0;
		for (int i = 0; i < 255; i++) {
			int temp = 0;
			temp = sbox[i];
			j = (j + sbox[i] + key[i]) % 256;
			sbox[i] = sbox[j];
			sbox[j] = temp;
		}
		int i = 0;
		j = 0;
		int t = 0;
		char[] dics = aInput.toCharArray();
		char[] dis = new char[dics.length];
		for (int k = 0; k < dics.length; k++) {
			i++;
			i = i % 256;
			t = sbox[i];
			j = (j + sbox[i]) % 256;
			sbox[i] = sbox[j];
			sbox[j] = t;
			int mid = (sbox[i] + sbox[j]) % 256;// 关键算法所在地
			char cipherChar = (char) sbox[mid];// 算得半个Key
			dis[k] = (char) (cipherChar ^ dics[k]);// 另半个key
		}
		return new String(dis);
	}

	// 统计key在str中出现的次数
	private static int stringNum(String str, String key) {
		int counter = 0;
		while (str.indexOf(key) != -1) {
			counter++;
			str = str.substring(str.indexOf(key) + key.length());
		}
		return counter;
	}

	/**
	 * Splits on & and keeps each key with its value. When a pair contains more than one =, it
	 * splits at the first one, so "sig=ab==" gives key sig and value ab==. Pairs with no =, or
	 * with nothing after it such as "k=", throw inside and are skipped. A later duplicate key
	 * overwrites an earlier one, and a null aValue returns an empty map.
	 */
	public static HashMap<String, String> StringParamsToHashMap(String aValue) {
		HashMap hm = new HashMap();

		try {
			String[] values = aValue.split("&");

			for (String value : values) {
				if (!"".equals(value)) {
					try {
						if (stringNum(value, "=") > 1) {
							hm.put(value.substring(0, value.indexOf("=")), value.substring(value.indexOf("=") + 1, value.length()));
						} else {
							String[] v = null;
							try {
								v = value.split("=");
								hm.put(v[0], v[1]);
							} catch (Exception e) {
								continue;
							}
						}
					} catch (Exception e) {
						continue;
					}

				}
			}
		} catch (Exception e) {

		}
		return hm;
	}

	/**
	 * Splits each pair on every =, so "a=b=c" keeps only b. A pair such as "k=" has no v[1], so it
	 * is stored with a fixed fallback value. IMEI is then forced to a fixed value, with any parsed
	 * one removed first. A null aValue fails at the first split and returns an empty list with no
	 * IMEI entry.
	 */
	public static MapValueList<String, String> StringParamsToMapValueList(String aValue) {
		MapValueList<String, String> mList = new MapValueList<String, String>();

		try {
			String[] values = aValue.split("&");

			for (String value : values) {
				if (!"".equals(value)) {
					String[] v = null;
					try {
						v = value.split("=");
					} catch (Exception e) {
						v = null;

					}

					try {
						mList.put(v[0], v[1]);
					} catch (Exception e) {
						mList.put(v[0], "");
					}
				}

			}
			if (mList.containsKey("IMEI")) {
				mList.remove("IMEI");
				mList.put("IMEI", "");
			} else {
				mList.put("IMEI", "");
			}
		} catch (Exception e) {

		}
		return mList;
	}

	/**
	 * Joins the entries with & and writes a key that holds several values once per value; for
	 * example, a→[1,2] and b→3 give "a=1&a=2&b=3". A trailing & is avoided by comparing the
	 * running count k with getSize().
	 */
	public static String makeParamsString(MapValueList<String, String> mList) {
		String retv = "";
		int k = 0 ;
		for (String key : mList.getKeySet()) {
			if (mList.isValueList(key)) {
				List<String> tempValue = mList.getAll(key);
				int j = 0 ;
				for (Object value : tempValue) {
					retv += key + "=" + (String) value;
					j++;
					if (j != tempValue.size()) {
						retv += "&";
					}
				}
			}
			else {
				retv += key + "=" + mList.get(key);
			}

			k++;
			if (k != mList.getSize()) {
				retv += "&";
			}
		}
		return retv;
	}
}
