/*
 * Static helpers for a card-recharge app: hex and byte conversion, decoding hex transaction
 * records from two card formats into TransRecordEntity objects, reading and writing one private
 * SharedPreferences file, building alert dialogs that report the user's choice through a Handler,
 * and date, padding and random-string utilities. The record parsers rely on the shared
 * SimpleDateFormat fields for their date and time text. getCurDate keeps the last fetched server
 * date in a static field and fetches again only when the local calendar date changes.
 */
package com.alrovel.rechargeEasy.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.alrovel.rechargeEasy.entity.TransRecordEntity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class UtilTools {
	
	/**
	 * Preference key names for callers; no method in this class reads them.
	 */
	public final static String KEY_CERT_MSISDN = "CERT_MSISDN";
	public final static String KEY_CERT_RINFO = "CERT_RINFO";
	public final static String KEY_SAM_NO = "SAM_NO";
	public final static String KEY_CERT_VALID = "CERT_VALID";
	public final static String KEY_MP_PUBKEY = "MP_PUBKEY";
	public final static String KEY_USER_PRIKEY = "USER_PRIKEY";
	public final static String KEY_USER_ID = "USER_ID";
	public final static String KEY_APP_VER = "APP_VER";
	public final static String KEY_IS_FIRST = "IS_FIRST";
	public final static String KEY_ADDMONEY_RESULT = "ADDMONEY_RESULT";
	public final static String KEY_SHORTCUT_ENABLE = "SHORTCUT_ENABLE";
	public final static String KEY_SHOW_ERSSTATEMENT = "SHOW_ERSSTATEMENT";
	
	/**
	 * These formatters are shared by every method here and use the device's default time zone and
	 * locale.
	 */
	private static final SimpleDateFormat SDF_DATETIME1 = new SimpleDateFormat("yyyyMMddHHmmss");
	private static final SimpleDateFormat SDF_DATETIME2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat SDF_DATETIME3 = new SimpleDateFormat("yyyy/MM/dd");
	private static final SimpleDateFormat SDF_DATETIME4 = new SimpleDateFormat("hh:mm a");
	private static final SimpleDateFormat SDF_DATETIME6 = new SimpleDateFormat("yyyyMMdd");
	private static final SimpleDateFormat SDF_DATETIME7 = new SimpleDateFormat("yyyyMMddHHmm");
	
	/**
	 * The 62-character alphabet that generateRandomString picks from.
	 */
	private static final String POSSIBLE_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"; 
	private final static String SHAREDPREFERENCES_NAME = "mp_pref";	
	/**
	 * Cache for getCurDate in yyyy/MM/dd form; null until the first successful fetch.
	 */
	private static String curDate = null;

    /**
     * Null or empty input returns null rather than an empty string. Each byte is masked to 0..255
     * and padded to two digits, so {0x0A, (byte)0xFF} gives "0AFF".
     */
    public static String bytes2HexStr(byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        if (b == null) return null;
        if (b.length <= 0) return null;
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0XFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString().toUpperCase();
    }

    private static byte charToByte(char c) {
        // Maps one uppercase hex digit to its value, for example 'C' to 12.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
    
    /**
     * Null or "" returns null. Two characters make each byte: "1A" gives 1 << 4 | 10 = 26. An odd
     * trailing character is dropped because len is rounded down.
     */
    public static byte[] hexStr2Bytes(String hexStr) {
    	if (hexStr == null || hexStr.equals("")) return null;
    	hexStr = hexStr.toUpperCase();
        int len = hexStr.length() / 2;
        char[] hexChars = hexStr.toCharArray();
        byte[] ba = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            ba[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return ba;
    }
    
    public static String byte2HexStr(byte b) {
        String stmp = "";
        // OR-ing 0x100 always yields three hex digits, and substring(1, 3) keeps the last two, so
        // 0x05 becomes "105" and then "05".
        stmp = Integer.toHexString(b & 0XFF | 0x100);
        return stmp.toUpperCase().substring(1, 3);
    }
    
    /**
     * Returns the index of the first match, or -1 when the byte is absent.
     */
    public static int indexOfbyte(byte[] barray, byte bt) {
        for (int i = 0; i < barray.length; i++) {
            if (barray[i] == bt) return i;
        }
        return -1;
    }

    public static byte[] bytesReverseOrder(byte[] b) {
        int len = b.length;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[len - i - 1] = b[i];
        }
        return result;
    }
    
    /**
     * Decodes one hex record of at least 46 characters. A null record, or one that is all 'f' or
     * all '0', yields null.
     */
    public static TransRecordEntity parseCPUTranStr(String lineBytes) {
    	if (lineBytes == null || 
    			"ffffffffffffffffffffffffffffffffffffffffffffff".equalsIgnoreCase(lineBytes) || 
    			"0000000000000000000000000000000000000000000000".equalsIgnoreCase(lineBytes)) return null;
    	
    		
    		if ("".equalsIgnoreCase(lineBytes)) return null;
    		
    		TransRecordEntity entity = new TransRecordEntity();
    		// Characters 32 to 46 are a yyyyMMddHHmmss timestamp. If it fails to parse, the date
    		// and time stay empty and decoding continues.
    		String tempStr = lineBytes.substring(32, 46);
    		String tranDateStr = "";
    		String tranTimeStr = "";    		
    		try {
    			Date tranDate = SDF_DATETIME1.parse(tempStr);
    			tranDateStr = SDF_DATETIME3.format(tranDate);
    			tranTimeStr = SDF_DATETIME4.format(tranDate);
    		} catch (Exception ex) {
    			ex.printStackTrace();
    		}
    		
    		// Characters 18 to 20 are a type code. Code "02" together with a "0001" prefix drops
    		// the record. Otherwise "02" or "10" is marked "+" and any other code "-".
    		tempStr = lineBytes.substring(18,20);
    		String ecidStr = lineBytes.substring(0, 4);
    		if ("02".equals(tempStr) && "0001".equals(ecidStr)) return null;
    			
    		String symbol = "-";
    		if ("02".equals(tempStr) || "10".equals(tempStr)) {
    			symbol = "+";
    		} else {
    			symbol = "-";
    		}
			
    		// Characters 10 to 18 are the amount in hex tenths, so "000003E8" is 1000, which
    		// becomes "100.0".
    		tempStr = lineBytes.substring(10, 18);
			double tempNum = 1.0 * Integer.valueOf(tempStr,16).intValue();
			tempNum = tempNum / 10; 
			tempStr = "" + tempNum;
						
			entity.setSymbol(symbol);
			entity.setTranDate(tranDateStr);
			entity.setTranTime(tranTimeStr);
			entity.setTranMoney(tempStr);
			
			return entity;

    }
    
    /**
     * Decodes one 32-character record. Null, all-'F' or all-'0' input (case-sensitive here)
     * returns null.
     */
    public static TransRecordEntity parseM1TranStr(String lineBytes) {
    	if (lineBytes == null || 
    			"FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF".equals(lineBytes) || 
    			"00000000000000000000000000000000".equals(lineBytes)) return null;
    	
    	if ("".equals(lineBytes)) return null;
    	
    	TransRecordEntity entity = new TransRecordEntity();
    	String tempStr = lineBytes.substring(0, 8);
    	// The first 8 hex digits are seconds since the Unix epoch, multiplied by 1000 for Date.
    	long uxTime = Long.valueOf(tempStr, 16);
    	Date tranDate = new Date(uxTime * 1000);
    	
    	// If formatting fails, the date falls back to the raw hex seconds.
    	String tranDateStr = tempStr;
        String tranTimeStr = "";
        
    	try {
    		tranDateStr = SDF_DATETIME3.format(tranDate);
    		tranTimeStr = SDF_DATETIME4.format(tranDate);
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    	
    	String symbol = "-";
    	// Character 16 equal to "3" marks a credit "+"; any other value gives "-".
    	tempStr = lineBytes.substring(16, 17);
    	if ("3".equals(tempStr)) {
    		symbol = "+";
    	} else {
    		symbol = "-";
		}

    	// Characters 12 to 16 are the amount in hex tenths: "01F4" is 500, which becomes "50.0".
    	tempStr = lineBytes.substring(12, 16);
    	double tempNum = 1.0 * Integer.valueOf(tempStr,16).intValue();
		tempNum = tempNum / 10; 
		tempStr = "" + tempNum;	
    	
		entity.setSymbol(symbol);
		entity.setTranTime(tranTimeStr);
		entity.setTranDate(tranDateStr);
		entity.setTranMoney(tempStr);
		
		return entity;
    }
    
    public static String getMpPref(Context cxt, String name) {
    	SharedPreferences settings = cxt.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    	// A missing key yields the literal "none", not null.
    	return settings.getString(name, "none");
    }
    
    public static HashSet<String> getMpPrefSet(Context cxt, String name){
    	SharedPreferences settings = cxt.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    	// Returns null when the key is absent.
    	return (HashSet<String>) settings.getStringSet(name, null);
    }
    
    public static void setMpPref(Context cxt, String name, String value) {
    	SharedPreferences settings = cxt.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString(name, value);
    	editor.commit();	
    }
    
    public static void setMpPrefSet(Context cxt, String key, HashSet<String> prefSet) {
    	SharedPreferences settings = cxt.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	// The old entry is removed and committed before the new set is written and committed
    	// again.
    	editor.remove(key);
    	editor.commit();
    	editor.putStringSet(key, prefSet);
    	editor.commit();
    }
    
    public static String getAppVer(Context cxt) {
    	PackageManager pm = cxt.getPackageManager(); 
    	PackageInfo pi = null;
    	try {
			pi = pm.getPackageInfo(cxt.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	// Returns the versionName of this app's own package.
    	return pi.versionName;
    }  

    public static void showAlert(String msg, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		// The listener does nothing, so the button only closes the dialog.
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
    }
  
    /**
     * The user's answer comes back asynchronously as an empty Handler message with okWhat or
     * noWhat. This method returns as soon as the dialog is shown.
     */
    public static void showAffirmAlert(String msg, Context context, final Handler mHandler, final int okWhat, final int noWhat) {
    	AlertDialog.Builder ab = new AlertDialog.Builder(context);  
    	ab.setTitle("提示信息：");   
    	ab.setMessage(msg); 
    	ab.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mHandler.sendEmptyMessage(okWhat);
			}        
    	});

    	ab.setNegativeButton("NO", new DialogInterface.OnClickListener() {             
    		@Override             
    		public void onClick(DialogInterface dialog, int which) {  
    			mHandler.sendEmptyMessage(noWhat);
    		}      
    	});  
    	
    	// Not cancelable, so the user must press a button and exactly one message is sent.
    	ab.setCancelable(false);
    	ab.show();
    }
    
    /**
     * Same as the fixed-label variant, but the caller supplies the button captions.
     */
    public static void showAffirmAlert(String msg, Context context, final Handler mHandler, final int okWhat, final int noWhat, String btYes, String btNo) {
    	AlertDialog.Builder ab = new AlertDialog.Builder(context);  
    	ab.setTitle("提示信息：");   
    	ab.setMessage(msg); 
    	ab.setPositiveButton(btYes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mHandler.sendEmptyMessage(okWhat);
			}        
    	});

    	ab.setNegativeButton(btNo, new DialogInterface.OnClickListener() {             
    		@Override             
    		public void onClick(DialogInterface dialog, int which) {  
    			mHandler.sendEmptyMessage(noWhat);
    		}      
    	});  
    	
    	ab.setCancelable(false);
    	ab.show();
    }

    public static void showAffirmAlert(String title, String msg, Context context, final Handler mHandler, final int okWhat, final int noWhat, String btYes, String btNo) {
    	AlertDialog.Builder ab = new AlertDialog.Builder(context);  
    	// A null or empty title falls back to the fixed default title.
    	if (title == null || "".equals(title)) {
    		title = "提示信息：";
    	}
    	ab.setTitle(title);   
    	ab.setMessage(msg); 
    	ab.setPositiveButton(btYes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mHandler.sendEmptyMessage(okWhat);
			}        
    	});

    	ab.setNegativeButton(btNo, new DialogInterface.OnClickListener() {             
    		@Override             
    		public void onClick(DialogInterface dialog, int which) {  
    			mHandler.sendEmptyMessage(noWhat);
    		}      
    	});  
    	
    	ab.setCancelable(false);
    	ab.show();
    }   
    
    /**
     * Single-button form: only okWhat can be sent.
     */
    public static void showAffirmAlert(String msg, Context context, final Handler mHandler, final int okWhat) {
    	AlertDialog.Builder ab = new AlertDialog.Builder(context);  
    	ab.setTitle("提示信息：");   
    	ab.setMessage(msg); 
    	ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mHandler.sendEmptyMessage(okWhat);
			}        
    	});
    	
    	ab.setCancelable(false);
    	ab.show();
    }
    
    public static void makeToastText(Context context, String toastText) {
    	Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_SHORT);
		toast.show();
    }
    
    /**
     * Prepends c until the length is reached: lpad("7", 3, "0") gives "007". Text already long
     * enough is returned unchanged, and a multi-character c can overshoot the length.
     */
    public static String lpad(String text, int length, String c) {
    	while (text.length() < length) {
    		text = c + text;
    	}
    	return text;
    }
    
    /**
     * Appends c by the same rule as lpad.
     */
    public static String rpad(String text, int length, String c) {
    	while (text.length() < length) {
    		text = text + c;
    	}
    	return text;
    }
    
    /**
     * Finds the first case-insensitive match of key and reads the next lenDigit hex digits as a
     * byte count. It then returns that many bytes (twice as many characters) of uppercased text.
     * For "9F0203000123" with key "9F02" and lenDigit 2, the length "03" gives 6 characters, so
     * the result is "000123". A missing key or a zero length gives "".
     */
    public static String parseHexTLV(String text, String key, int lenDigit) {
    	String result = "";
    	text = text.toUpperCase();
    	int index = text.indexOf(key.toUpperCase());
    	if (index < 0) return result;
    	int lenStart = index + key.length();
    	int lenLen = Integer.parseInt(text.substring(lenStart, lenStart + lenDigit),16);
    	lenLen *= 2;
    	if (lenLen > 0) result = text.substring(lenStart + lenDigit, lenStart + lenDigit + lenLen);
    	
    	return result;
    }
    
    /**
     * Returns the server's date, not the device clock. A fetch happens on the first call and
     * whenever the cached value differs from today's local date, so a wrong device clock can
     * trigger repeated fetches. Network failures propagate as exceptions, and Android rejects this
     * network call on the main thread.
     */
    public static String getCurDate(Context cxt) throws Exception {
    	String todayStr = SDF_DATETIME3.format(new Date());
    	if (curDate == null || !curDate.equals(todayStr)) {
    		URL url = new URL("http://www.cardservice.example/");
            URLConnection uc = url.openConnection();
            uc.connect();
            // The date comes from the HTTP Date response header. URLConnection.getDate returns 0
            // when the header is absent.
            long ld = uc.getDate();
            if (uc instanceof HttpURLConnection) ((HttpURLConnection) uc).disconnect();
            curDate = SDF_DATETIME3.format(new Date(ld));
    	}
    	
    	return curDate;
    }
    
    //计算两个日期之间的天数
    public static int daysBetween(Date date1,Date date2) throws ParseException {
    	SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
    	// The format-then-parse round trip drops the time of day, so both values fall at local
    	// midnight.
    	date1 = myFormatter.parse(myFormatter.format(date1));
    	date2 = myFormatter.parse(myFormatter.format(date2));
    	
		Calendar cal = Calendar.getInstance();    
		cal.setTime(date1);
		long time1 = cal.getTimeInMillis();                 
		cal.setTime(date2);    
		long time2 = cal.getTimeInMillis();         
		// Rounding absorbs daylight-saving days of 23 or 25 hours: 23/24 is about 0.96, which
		// rounds to 1. The result is negative when date2 is before date1.
		long between_days=Math.round((time2-time1)/(1000.0*3600*24));   
		        
		return Integer.parseInt(String.valueOf(between_days));
    }
    
    //reset app font size
    public static void resetFontScale(Context cxt) {
    	Resources res = cxt.getResources();
    	Configuration conf = res.getConfiguration();
    	// Forces a font scale of 1.0 into this app's Resources, ignoring the system font-size
    	// setting for views inflated afterwards.
    	conf.fontScale = (float) 1;
    	DisplayMetrics dm = res.getDisplayMetrics();
    	res.updateConfiguration(conf, dm);
    }
    
    /**
     * A byte and its bitwise complement always sum to -1: 0x0F (15) plus 0xF0 (-16) gives -1.
     * Arrays of unequal length return false, and two empty arrays return true.
     */
    public static boolean checkBytesIsNegate(byte[] b1, byte[] b2) {
    	boolean result = true;
    	
    	if (b1.length != b2.length) return false;
    	for (int i = 0; i < b1.length; i++) {
    		if (b1[i] + b2[i] != -1) {
    			result = false;
    			break;
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Generate random string
     * @param len
     * @return string
     */
    public static String generateRandomString(int len){
    	SecureRandom random = new SecureRandom();
    	StringBuilder sb = new StringBuilder(len);
    	
    	for (int i = 0; i < len; i++) {
    		// Each character is drawn independently and uniformly from the 62-character alphabet.
    		// A len of 0 gives "".
    		sb.append(POSSIBLE_CHARS.charAt(random.nextInt(POSSIBLE_CHARS.length())));
    	}
    	
    	return sb.toString(); 
    }
    
    /**
     * Inspect allF/allZ such as 00000000 or FFFFFFF by in bin[]
     * @param bin
     * @param len
     * @return String
     */
    public static String checkAll0fStr(String bin, int len) {
		// A value of len zeros, or len 'f's in either case, is collapsed to "0":
		// checkAll0fStr("FFFF", 4) gives "0". Any other value is returned as given.
		if (bin.equals(UtilTools.rpad("", len, "0")) || bin.equalsIgnoreCase(UtilTools.rpad("", len, "f"))) bin = "0";   
		
		return bin;
    }
    
    public static String getCurDateyyyymmdd(){
    	Date cur = new Date();
    	
    	// Today's local date as eight digits in yyyyMMdd form.
    	return SDF_DATETIME6.format(cur);
    }
    
    public static Date getDateyyyymmddhhmm(String dt){
        try {
            // Expects 12 digits in yyyyMMddHHmm form, read in local time. Unparseable text returns
            // null instead of throwing.
            return SDF_DATETIME7.parse(dt);
        } catch (ParseException ex) {
            return null;
        }
    }

}
