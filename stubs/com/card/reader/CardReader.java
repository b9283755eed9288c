// Stand-in for the Macau Pass card reader library (com.card.reader; no registry serves it). It
// reads the card applet on the SIM through an open logical channel with the PBOC electronic
// purse commands: GET BALANCE, the card's issuer file (SFI 0x15) and the transaction log
// (SFI 0x18). With no channel it throws, as a device without the applet would.
package com.card.reader;

import android.se.omapi.Channel;

import com.wallet.api.model.Transaction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CardReader {
    private static final byte[] GET_BALANCE = {(byte) 0x80, 0x5C, 0x00, 0x02, 0x04};
    private static final byte[] READ_ISSUER = {0x00, (byte) 0xB0, (byte) 0x95, 0x00, 0x00};
    private static final int LOG_RECORDS = 10;

    private static String cardNumber = "";
    private static String cardType = "";
    private static String cardDate = "";
    private static String cardSerial = "";

    private CardReader() {
    }

    /** Reads the card's details and its balance; the first element is the balance in MOP. */
    public static List readBalance(Channel channel) throws IOException {
        byte[] issuer = data(transmit(channel, READ_ISSUER));
        if (issuer.length >= 28) {
            cardType = hex(issuer, 8, 1);
            cardSerial = hex(issuer, 10, 2);
            cardNumber = hex(issuer, 12, 8);
            cardDate = hex(issuer, 24, 4);
        }
        byte[] balance = data(transmit(channel, GET_BALANCE));
        List result = new ArrayList();
        result.add(money(toInt(balance, 0, 4)));
        return result;
    }

    /** Reads the transaction log, newest first, up to the first empty record. */
    public static List readTransactions(Channel channel) throws IOException {
        List result = new ArrayList();
        for (int record = 1; record <= LOG_RECORDS; record++) {
            byte[] response = transmit(channel, new byte[] {0x00, (byte) 0xB2, (byte) record, (byte) 0xC4, 0x00});
            byte[] data = data(response);
            if (data.length < 23 || toInt(data, 5, 4) == 0) {
                break;
            }
            String sign = data[9] == 0x02 ? "+" : "-";
            String date = hex(data, 16, 4);
            String time = hex(data, 20, 3);
            result.add(new Transaction(date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8),
                    time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6),
                    money(toInt(data, 5, 4)), sign));
        }
        return result;
    }

    public static String getCardNumber() {
        return cardNumber;
    }

    public static String getCardType() {
        return cardType;
    }

    /** The card's expiry as yyyyMMdd. */
    public static String getCardDate() {
        return cardDate;
    }

    public static String getCardSerial() {
        return cardSerial;
    }

    private static byte[] transmit(Channel channel, byte[] command) throws IOException {
        if (channel == null) {
            throw new IOException("no channel to the card");
        }
        return channel.transmit(command);
    }

    /** The response without its status word; throws unless the status is 90 00. */
    private static byte[] data(byte[] response) throws IOException {
        int n = response.length;
        if (n < 2 || response[n - 2] != (byte) 0x90 || response[n - 1] != 0x00) {
            throw new IOException("card refused the command");
        }
        byte[] data = new byte[n - 2];
        System.arraycopy(response, 0, data, 0, n - 2);
        return data;
    }

    private static int toInt(byte[] b, int from, int len) {
        int v = 0;
        for (int i = from; i < from + len && i < b.length; i++) {
            v = (v << 8) | (b[i] & 0xff);
        }
        return v;
    }

    private static String hex(byte[] b, int from, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < from + len && i < b.length; i++) {
            sb.append(String.format(Locale.ROOT, "%02X", b[i] & 0xff));
        }
        return sb.toString();
    }

    private static String money(int cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }
}
