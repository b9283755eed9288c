/*
 * Helpers around the secure password widget. initSafeEditText sets keyboard type, keys, keyboard
 * images and a listener bridge. getPwdText reads the entered password in five encoded forms and
 * then resets the widget. The two static checks test whether a year/month date has expired and
 * whether a string contains only digits.
 */
package com.icbc.pay.common.utils;

import android.content.Context;

import com.safeview.safeEditText;

public class SafeEditTextUtils {

    /**
     * 检测日期是否小于当前日期
     *
     * @param date yyyy/MM
     * @return 如果小于当前日期返回false
     */
    public static boolean checkDateExpiration(String date) {
        // Removing the slash gives a fixed-width yyyyMM string, so string comparison with the
        // current yyyyMM orders it the same way as a date. The result is true for the current
        // month or later, and it only holds for zero-padded six-digit input.
        String dateText = date.replace("/", "");
        return dateText.compareTo(getDate()) >= 0;
    }

    private static String getDate() {
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyyMM");
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * The result holds five values in a fixed order: 0 SHA-1, 1 RSA, 2 SM2, 3 AES, 4 DES. The
     * return values of the session calls are discarded. The widget is reset only after all five
     * reads, so a second call sees the cleared input.
     */
    public static String[] getPwdText(safeEditText mSafeEditText) {
        String[] strArr = new String[5];

        //生成会话ID
        mSafeEditText.getSessionId();
        //生成本次会话的AES密钥
        mSafeEditText.getSessionKey();
        //获取密码的SHA-1摘要
        strArr[0] = mSafeEditText.getPassword("SHA-1");
        //通过RSA（公钥）加密后的密码
        strArr[1] = mSafeEditText.getPassword("RSA");
        //通过SM2（公钥）加密后的密码
        strArr[2] = mSafeEditText.getPassword("SM2");
        //通过AES加密后的密码
        strArr[3] = mSafeEditText.getPassword("AES");
        //通过DES加密后的密码
        strArr[4] = mSafeEditText.getPassword("DES");

        //重置输入
        mSafeEditText.reset();
        return strArr;
    }

    /**
     * A null listener is allowed; widget events are then simply dropped.
     */
    public static void initSafeEditText(int mXorKey, int type, safeEditText mSafeEditText, Context mContext, final TextChangeListener listener) {
        mSafeEditText.SetKeyBoardType(type);
        mSafeEditText.setAESkey("YOUR_AES_KEY");
        mSafeEditText.setXORkey(mXorKey);
        mSafeEditText.setRandomSwitch(1);
        mSafeEditText.setWrongTimes(6);
        mSafeEditText.setMaxLength(-1);

        //设置素材文件
        mSafeEditText.setKBBackground("keyboard_bg.png");
        mSafeEditText.setKBDeleteIcon("keyboard_delete.png");
        mSafeEditText.setKBOkIcon("keyboard_confirm.png");

        // Forwards widget events to the listener, adding the widget itself to the keyboard
        // visibility callback so one listener can serve several fields.
        mSafeEditText.setOnTextChangeListener(new safeEditText.IonTextChangeListener() {
            @Override
            public void onKeyBoardShow(boolean isShow, int keyBoardHeight) {
                if (listener != null) {
                    listener.onKeyBoardShow(mSafeEditText, isShow, keyBoardHeight);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
                if (listener != null) {
                    listener.onTextChanged(charSequence, start, lengthBefore, lengthAfter);
                }
            }
        });
        // The widget is configured with key material for each algorithm that getPwdText later
        // requests.
        mSafeEditText.setRSAKey("10001", "YOUR_RSA_MODULUS");
        mSafeEditText.setSM2Key("YOUR_SM2_PUBLIC_KEY");
        mSafeEditText.setDESKey("YOUR_DES_KEY");

        mSafeEditText.assignHardwareInputEnabled(false);

        mSafeEditText.assignKeyBoardContext(mContext, com.icbc.library.R.style.Theme_MyDialog);

    }

    /**
     * 48 to 57 are the character codes of '0' to '9', so other Unicode digits are rejected.
     */
    private static boolean isNumber(Character c) {
        return c >= 48 && c <= 57;
    }

    /**
     *　判断是否全为数字
     *
     * @return 非空且全是数字时返回true
     */
    public static boolean splitNumber(String data) {
        // An empty string returns false because hasDigit stays false. "12a" stops at 'a' and
        // returns false. A null argument throws.
        boolean hasDigit = false;
        for (int i = 0; i < data.length(); i++) {
            if (!isNumber(data.charAt(i))) {
                return false;
            }
            hasDigit = true;
        }
        return hasDigit;
    }

    public interface TextChangeListener {
        void onKeyBoardShow(safeEditText text, boolean isShow, int keyBoardHeight);

        void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter);
    }
}
