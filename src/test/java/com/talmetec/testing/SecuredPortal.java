package com.talmetec.testing;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.splash.StartHarness;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The portal's side of the secured calls: it hands out its RSA public key (n/buddy/secretKey), and
 * reads a request body that the app encrypted with it (CommonSecretBean) back as JSON.
 */
public class SecuredPortal {
    public static final String SECRET_KEY = "/crm_api/crm-portal-server/n/buddy/secretKey";
    private final KeyPair keys;

    public SecuredPortal() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        StartHarness.set(SECRET_KEY, StartHarness.ok("{\"rsaKey\":\"" + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())
                + "\",\"uniqueId\":\"unique-1\"}"));
    }

    /** The plain JSON of an encrypted body ({secretKey, uniqueId, encryptData}). */
    public JSONObject read(String body) throws Exception {
        return read(body, "YOUR_AES_IV_HERE");
    }

    public JSONObject read(String body, String iv) throws Exception {
        JSONObject secured = JSON.parseObject(body);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        String aesKey = new String(rsa.doFinal(Base64.getDecoder().decode(secured.getString("secretKey"))), StandardCharsets.UTF_8);
        return JSON.parseObject(AESUtil.decrypt(secured.getString("encryptData"), aesKey, iv));
    }
}
