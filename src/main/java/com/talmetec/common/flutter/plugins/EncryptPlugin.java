/*
 * Handles encryption requests from Flutter over a BasicMessageChannel with the standard codec.
 * Each message is a string map whose "method" entry picks the operation. "decrypt" and
 * "decryptString" AES-decrypt "data" with the class's fixed key and IV. "encrypt" builds a
 * two-part envelope: a freshly generated AES key encrypts the data, and that key is RSA-encrypted
 * with the caller's public key and Base64-encoded. Unknown methods get no reply.
 */
package com.talmetec.common.flutter.plugins;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.talmetec.common.utils.AESUtil;
import com.android.api.utils.Base64;
import com.talmetec.common.utils.LogUtil;
import com.talmetec.common.utils.RSAUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class EncryptPlugin implements FlutterPlugin, BasicMessageChannel.MessageHandler {

    /**
     * This key and IV serve both decrypt paths, and the IV is also used when encrypting.
     */
    private static final String DECRYPT_AES_KEY = "<AES_KEY>";
    private static final String DECRYPT_AES_IV = "tdrdadq59tbss5Y5";

    private BasicMessageChannel<Object> mMessageChannel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        init(flutterPluginBinding.getBinaryMessenger());
    }


    private void init(BinaryMessenger binaryMessenger) {
        mMessageChannel = new BasicMessageChannel<>(binaryMessenger, "com.talmetec/encrypt", StandardMessageCodec.INSTANCE);
        mMessageChannel.setMessageHandler(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {

        Map<String , String> map = (Map<String , String>) message;
        String method = map.get("method");
        switch (method) {
            case "decrypt":
                String data = map.get("data");
                // Every occurrence of the fixed marker is removed before decrypting. Only the JSON
                // parse below is inside try, so a decryption exception propagates.
                data = data.replace("QnVkZHk=", "");
                String result = AESUtil.decrypt(data, DECRYPT_AES_KEY, DECRYPT_AES_IV);
                try {
                    // A plaintext that parses as a JSON object is sent back as a map; any other
                    // plaintext makes the parse throw, and the raw text is sent instead.
                    Map<String, String> mapResult = GsonUtils.fromJson(result, Map.class);
                    reply.reply(mapResult);
                } catch (Exception e) {
                    reply.reply(result);
                }
                break;
            case "decryptString":
                data = map.get("data");
                try {
                    // Surrounding whitespace is trimmed first. On any exception the untouched
                    // input is echoed back, so the caller always gets a string.
                    result = AESUtil.decrypt(data.trim(), DECRYPT_AES_KEY, DECRYPT_AES_IV);
                    reply.reply(result);
                } catch (Exception e) {
                    reply.reply(map.get("data"));
                }
                break;
            case "encrypt":
                try {
                    // The uniqueId is passed through unchanged so the caller can match the reply
                    // to its request.
                    Object uniqueId = map.get("uniqueId");
                    LogUtil.e("加密前："+GsonUtils.toJson(uniqueId));
                    String plainData =map.get("data");
                    String key = AESUtil.genKeyAES2();
                    // The first eight characters of the generated key are dropped, and the rest
                    // serves as the AES key.
                    String secretKey = key.substring(8);
                    String publicKey = map.get("rsaKey");
                    // getBytes uses the platform default charset.
                    byte[] encodedKey = RSAUtil.encryptByPublicKey(secretKey.getBytes(), publicKey);
                    String encodeData = AESUtil.encryptAES(plainData, secretKey, DECRYPT_AES_IV);
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("encryptData", encodeData);
                    resultMap.put("secretKey", Base64.encode(encodedKey));
                    resultMap.put("uniqueId", uniqueId);
                    LogUtil.e("加密后："+GsonUtils.toJson(resultMap));
                    reply.reply(resultMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while building the envelope replies null.
                    reply.reply(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

}
