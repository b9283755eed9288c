/*
 * Exercises reading the card held on the SIM through Robolectric's secure element shadow, where
 * each MockApplet answers successive APDUs from a queue of prepared responses. Constructing
 * SwpSimService opens a channel to the applet. Once the main looper is idled, the service reads
 * the card file and reports success or failure for function 1 to the listener. The static
 * SwpSimOperate methods then read the balance and records over the logical channel that
 * SwpSimService keeps. tearDown resets the shadow, so applets and queued responses do not carry
 * over into the next test.
 */
package com.mp.mp_swp_sim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrovel.rechargeEasy.Util.HexUtils;
import com.alrovel.rechargeEasy.entity.MPException;
import com.alrovel.rechargeEasy.entity.TransRecordEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSecureElementService;
import org.robolectric.shadows.ShadowSecureElementService.MockApplet;

import java.util.ArrayList;
import java.util.List;

/**
 * The Macau Pass card on the SIM, read through the Open Mobile API as the card value screen does:
 * the card file on connecting, then the balance and the transaction records over the same channel.
 */
@RunWith(RobolectricTestRunner.class)
public class SwpSimServiceTest {
    /**
     * The applet identifier each MockApplet below is registered under.
     */
    private static final byte[] CARD_AID = HexUtils.hexStringToByteArray("414D544A41564143415244");
    /** The card file: logical no. 12345678, valid to 2030-12-31, type 01, card no. 1234. */
    private static final String CARD_FILE = "00000000" + "12345678" + "00000000" + "20301231" + "01" + "00"
            + "00000000000000000000" + "1234";
    /** A top-up of 100.0 on 2024-01-15 10:30. */
    private static final String TOP_UP = "0002" + "000000" + "000003E8" + "02" + "000000000000" + "20240115103000";

    private final List<String> callbacks = new ArrayList<>();

    /**
     * Each callback is stored as text, so a test can compare the whole sequence with a single
     * list.
     */
    private final SwpSimCallbackListener listener = new SwpSimCallbackListener() {
        @Override
        public void onSwpSimSuccess(int funId) {
            callbacks.add("success " + funId);
        }

        @Override
        public void onSwpSimFail(int errCode) {
            callbacks.add("fail " + errCode);
        }
    };

    @After
    public void tearDown() {
        ShadowSecureElementService.reset();
    }

    private static byte[] hex(String text) {
        return HexUtils.hexStringToByteArray(text);
    }

    private SwpSimService connect() {
        SwpSimService service = new SwpSimService(RuntimeEnvironment.getApplication(), listener, SwpSimOperate.FUNID_GETBLANCE_RECORD);
        // Idling lets the work the constructor posts to the main looper run, so the callbacks have
        // arrived when connect returns.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void theCardFileThenTheBalanceAndRecordsAreRead() throws Exception {
        MockApplet card = new MockApplet("SIM1", CARD_AID);
        card.setSelectResponse(hex("9000"));
        // The queue is consumed in order: one plain 9000, the card file, the balance, one record,
        // and then 6A83, after which no further record is read.
        card.addApduResponse(hex("9000"));
        card.addApduResponse(hex(CARD_FILE + "9000"));
        card.addApduResponse(hex("000004D8" + "9000"));
        card.addApduResponse(hex(TOP_UP + "9000"));
        card.addApduResponse(hex("6A83"));
        ShadowSecureElementService.addMockApplet(card);

        connect();
        assertEquals(List.of("success 1"), callbacks);
        // The first command sent after select is compared byte for byte.
        assertArrayEquals(hex("00A40000021001"), card.getAdpuRequests().get(0));
        assertEquals("1234", SwpSimOperate.getCardNo());
        assertEquals("12345678", SwpSimOperate.getCurLogicNo());
        assertEquals("20301231", SwpSimOperate.getCardValidDate());
        assertEquals("01", SwpSimOperate.getCardType());

        // 0x4D8 = 1240 tenths, less the 10.0 deposit
        assertEquals(List.of("114.0"), SwpSimOperate.getBlance(SwpSimService.getLogicalChannel()));
        // The record read continues on the same channel and yields one credit, shown with a + sign
        // and the amount 100.0.
        List<TransRecordEntity> records = SwpSimOperate.getRecord(SwpSimService.getLogicalChannel());
        assertEquals(1, records.size());
        assertEquals("+", records.get(0).getSymbol());
        assertEquals("100.0", records.get(0).getTranMoney());
    }

    @Test
    public void aBlankCardOrNoSimFailsAndAFailedBalanceReadIsE1005() throws Exception {
        MockApplet blank = new MockApplet("SIM1", CARD_AID);
        blank.setSelectResponse(hex("9000"));
        blank.addApduResponse(hex("9000"));
        // A 6A82 answer in place of the card file makes the connection report failure for function
        // 1.
        blank.addApduResponse(hex("6A82"));
        ShadowSecureElementService.addMockApplet(blank);
        connect();
        assertEquals(List.of("fail 1"), callbacks);

        // With no applet registered at all, the connection fails in the same way.
        ShadowSecureElementService.reset();
        callbacks.clear();
        connect();
        assertEquals(List.of("fail 1"), callbacks);

        MockApplet card = new MockApplet("SIM1", CARD_AID);
        card.setSelectResponse(hex("9000"));
        card.addApduResponse(hex("9000"));
        card.addApduResponse(hex(CARD_FILE + "9000"));
        // The card file reads fine, but the balance command gets 6985, so getBlance throws an
        // MPException with code E1005 whose message carries E1003.
        card.addApduResponse(hex("6985"));
        ShadowSecureElementService.addMockApplet(card);
        callbacks.clear();
        connect();
        try {
            SwpSimOperate.getBlance(SwpSimService.getLogicalChannel());
            // Reaching this line means getBlance returned without throwing.
            throw new AssertionError("no MPException");
        } catch (MPException e) {
            assertEquals("E1005", e.getErrCode());
            assertTrue(e.getMessage().contains("E1003"));
        }
    }
}
