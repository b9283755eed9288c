/*
 * Stand-in for com.safeview.safeEditText, the bank's secure-keyboard input field (a native
 * keyboard and cipher library that no registry serves). It is a plain EditText: the keyboard
 * settings are kept, the typed text is the password, and only SHA-1 is computed; the ciphers of
 * the real keyboard (RSA, SM2, AES, DES) answer null.
 */
package com.safeview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.security.MessageDigest;

public class safeEditText extends EditText {

    public interface IonTextChangeListener {
        void onKeyBoardShow(boolean isShow, int keyBoardHeight);

        void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter);
    }

    private IonTextChangeListener listener;
    private int keyBoardType;
    private int maxLength = -1;
    private boolean keyBoardShown;

    public safeEditText(Context context) {
        super(context);
        watch();
    }

    public safeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watch();
    }

    private void watch() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnTextChangeListener(IonTextChangeListener listener) {
        this.listener = listener;
    }

    public void SetKeyBoardType(int type) {
        keyBoardType = type;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void openKeyBoard() {
        keyBoardShown = true;
        if (listener != null) {
            listener.onKeyBoardShow(true, 0);
        }
    }

    public void closeKeyBoard() {
        if (keyBoardShown && listener != null) {
            listener.onKeyBoardShow(false, 0);
        }
        keyBoardShown = false;
    }

    public String getPassword(String algorithm) {
        if (!"SHA-1".equals(algorithm)) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(getText().toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String getSessionId() {
        return null;
    }

    public String getSessionKey() {
        return null;
    }

    public void reset() {
        setText("");
    }

    public void setAESkey(String key) {
    }

    public void setXORkey(int key) {
    }

    public void setRandomSwitch(int on) {
    }

    public void setWrongTimes(int times) {
    }

    public void setKBBackground(String asset) {
    }

    public void setKBDeleteIcon(String asset) {
    }

    public void setKBOkIcon(String asset) {
    }

    public void setRSAKey(String exponent, String modulus) {
    }

    public void setSM2Key(String key) {
    }

    public void setDESKey(String key) {
    }

    public void assignHardwareInputEnabled(boolean enabled) {
    }

    public void assignKeyBoardContext(Context context, int theme) {
    }
}
