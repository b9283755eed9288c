package com.talmetec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talmetec.common.utils.AESUtil;
import com.talmetec.common.utils.RSAUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

/**
 * The rules the middle app's screens rest on: dates and amounts of bills and offers, the input
 * checks, and the encrypted request body (AES body, RSA-encrypted key) of the payment calls.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Test
    public void datesAndAmountsFollowTheBillAndOfferRules() {
        long orderDate = StringUtils.getStringToDate("2024-05-01 10:20:30", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2024/05/01 10:20", StringUtils.getTime(orderDate, "yyyy/MM/dd HH:mm"));
        assertEquals(0, StringUtils.getStringToDate("not a date", "yyyy-MM-dd"));
        // a roaming pass from the 1st to the 15th is valid for 15 days
        assertEquals(15, StringUtils.getValidDays("2024/05/01", "2024/05/15"));
        assertTrue(StringUtils.isExpired("2000/01/01 00:00:00", "yyyy/MM/dd HH:mm:ss"));
        assertFalse(StringUtils.isExpired("2999/01/01 00:00:00", "yyyy/MM/dd HH:mm:ss"));

        // paying at least the amount due goes straight to payment
        assertTrue(StringUtils.compareToPrice("100", "88.50"));
        assertTrue(StringUtils.compareToPrice("10", "10.00"));
        assertFalse(StringUtils.compareToPrice("9.99", "10"));
        // a bill is unpaid when its amount is above zero
        assertTrue(StringUtils.compareToDouble("0.00", "12.5"));
        assertFalse(StringUtils.compareToDouble("0.00", "0"));
        assertEquals("37.5", StringUtils.getTotalAmt("12.5", 3));
        assertEquals("0.30", StringUtils.formatDouble(0.1 + 0.2));
        assertEquals("1,234,568", StringUtils.formatNum(1234567.6));
        assertEquals(0.3, ArithmeticUtils.add(0.1, 0.2), 0);

        assertTrue(StringUtils.isNumberAndDecimal("10.5"));
        assertFalse(StringUtils.isNumberAndDecimal("1e5"));
        assertTrue(StringUtils.isEmail("someone@example.com"));
        assertFalse(StringUtils.isEmail("someone@"));
        assertTrue(StringUtils.isLetterDigit("abcd1234"));
        assertFalse(StringUtils.isLetterDigit("abcdefgh"));
        assertTrue(StringUtils.isCN("a中"));
        assertEquals(16, StringUtils.getRandomString().length());
    }

    @Test
    public void anAmountWithAHalfCentIsRoundedUp() {
        assertEquals("1.01", StringUtils.formatDouble(1.005));
    }

    @Test
    public void typingOverASelectedCharacterAtTheLengthLimitIsKept() {
        AtomicInteger refused = new AtomicInteger();
        android.text.InputFilter filter = InputFilterCreateUtil.createMaxLengthFilter(10, refused::incrementAndGet);
        // "abcdefghij" is at the limit; its last character is selected and "k" typed over it
        CharSequence kept = filter.filter("k", 0, 1, new android.text.SpannedString("abcdefghij"), 9, 10);
        assertEquals("k", kept.toString());
        assertEquals(0, refused.get());
    }

    @Test
    public void languageChosenOnTheMiddleAppsSettingsIsTheAppsLanguage() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.writeLanguage(context, "E");
        assertEquals("E", com.talmetec.common.utils.SharedPreferencesUtils.getLanguage(context));
        com.talmetec.common.utils.SharedPreferencesUtils.writeLanguage(context, "C");
        assertEquals("C", SharedPreferencesUtils.getLanguage(context));
    }

    @Test
    public void paymentSecretRoundTripsThroughAesAndRsa() throws Exception {
        // the portal hands out an RSA public key; it keeps the private one
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair portal = generator.generateKeyPair();
        String rsaKey = Base64.encode(portal.getPublic().getEncoded());
        String body = "{\"acctNo\":\"1234567\",\"amount\":\"88.50\"}";

        // as the pay presenters build a CommonSecretBean
        String key = AESUtil.genKeyAES2();
        String encryptData = AESUtil.encryptAES(body, key, "tdrdadq59tbss5Y5");
        String secretKey = Base64.encode(RSAUtil.encryptByPublicKey(key.getBytes(), rsaKey));

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, portal.getPrivate());
        String received = new String(rsa.doFinal(Base64.decode(secretKey)), StandardCharsets.UTF_8);
        assertEquals(key, received);
        assertEquals(body, AESUtil.decrypt(encryptData, received, "tdrdadq59tbss5Y5"));
    }
}
