/*
 * Turns Wi-Fi scan data into display values: band labels, standard names, channel widths, dotted
 * IPv4 strings, channel numbers and an estimated distance. All inputs are plain ints, with
 * frequencies in MHz. The band label and standard name both come from the same range checks.
 */
package com.talmetec.common.utils.sc;

import android.net.wifi.ScanResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * wiFi
 */
public class WifiUtil {
    public static String getGHzByFrequency(int frequency) {
        // The checks run in order 2.4, then 6. Everything else, including 5 GHz and out-of-range
        // values such as 0, falls through to "5". For example, 2437 gives "2.4", 6000 gives "6"
        // and 5180 gives "5".
        if (is24GHz(frequency)) {
            return "2.4";
        } else if (is6GHz(frequency)) {
            return "6";
        }
        return "5";
    }

    public static String getWirelessStandard(int frequency) {
        // Uses the same band checks and order as getGHzByFrequency, so any frequency outside the
        // 2.4 and 6 GHz ranges is labelled 802.11ac.
        if (is24GHz(frequency)) {
            return "802.11bgn";
        } else if (is6GHz(frequency)) {
            return "802.11ax";
        }
        return "802.11ac";
    }

    public static String getChannelWidthStr(int channelWidth) {
        // An 80+80 MHz channel is reported as 160. Any width not matched below, including unknown
        // constants, is reported as "20".
        if (channelWidth == ScanResult.CHANNEL_WIDTH_160MHZ || channelWidth == ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ) {
            return "160";
        } else if (channelWidth == ScanResult.CHANNEL_WIDTH_40MHZ) {
            return "40";
        } else if (channelWidth == ScanResult.CHANNEL_WIDTH_80MHZ) {
            return "80";
        } else {
            return "20";
        }
    }


    public static boolean is24GHz(int freq) {
        // Both bounds are exclusive, so 2484 (channel 14) counts but 2400 and 2500 do not.
        return freq > 2400 && freq < 2500;
    }

    public static boolean is5GHz(int freq) {
        // Not used by the band-label methods above. 5900 itself is excluded.
        return freq > 4900 && freq < 5900;
    }

    public static boolean is6GHz(int freq) {
        // Both bounds are inclusive, so 5945 and 7125 count.
        return freq >= 5945 && freq <= 7125;
    }

    public static String formatToIp(int intIp) {
        return (intIp & 0xFF) + "." +
                ((intIp >> 8) & 0xFF) + "." +
                ((intIp >> 16) & 0xFF) + "." +
                (intIp >> 24 & 0xFF);
    }

    public static String formatToWifiIp(int intIp) {
        return (intIp & 0xFF) + "." +
                ((intIp >> 8) & 0xFF) + "." +
                ((intIp >> 16) & 0xFF) + ".1";
    }

    /**
     * Maps a center frequency to its channel number. Channel numbers repeat across bands, so the
     * result alone does not identify the band. Unlisted frequencies return -1.
     */
    public static int getChannel(int frequency) {
        switch (frequency) {
            // 2.4 GHz band: channels 1 to 13 are spaced 5 MHz apart from 2412, and channel 14 sits
            // apart at 2484.
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;

            // 4.9 GHz entries follow channel = (f - 4000) / 5, so 4915 gives 183.
            case 4915:
                return 183;
            case 4920:
                return 184;
            case 4925:
                return 185;
            case 4935:
                return 187;
            case 4940:
                return 188;
            case 4945:
                return 189;
            case 4960:
                return 192;
            case 4980:
                return 196;

            // From here up to 5825, channel = (f - 5000) / 5, so 5180 gives 36 and 5745 gives 149.
            case 5035:
                return 7;
            case 5040:
                return 8;
            case 5045:
                return 9;
            case 5055:
                return 11;
            case 5060:
                return 12;
            case 5080:
                return 16;
            case 5170:
                return 34;
            case 5180:
                return 36;
            case 5190:
                return 38;
            case 5200:
                return 40;
            case 5210:
                return 42;
            case 5220:
                return 44;
            case 5230:
                return 46;
            case 5240:
                return 48;
            case 5260:
                return 52;
            case 5280:
                return 56;
            case 5300:
                return 60;
            case 5320:
                return 64;
            case 5500:
                return 100;
            case 5520:
                return 104;
            case 5540:
                return 108;
            case 5560:
                return 112;
            case 5580:
                return 116;
            case 5600:
                return 120;
            case 5620:
                return 124;
            case 5640:
                return 128;
            case 5660:
                return 132;
            case 5680:
                return 136;
            case 5700:
                return 140;
            case 5720:
                return 144;
            case 5745:
                return 149;
            case 5765:
                return 153;
            case 5785:
                return 157;
            case 5805:
                return 161;
            case 5825:
                return 165;

            // 6 GHz band: channel = (f - 5950) / 5 in 20 MHz steps, so 5955 gives 1 and 7115 gives
            // 233.
            case 5955:
                return 1;
            case 5975:
                return 5;
            case 5995:
                return 9;
            case 6015:
                return 13;
            case 6035:
                return 17;
            case 6055:
                return 21;
            case 6075:
                return 25;
            case 6095:
                return 29;
            case 6115:
                return 33;
            case 6135:
                return 37;
            case 6155:
                return 41;
            case 6175:
                return 45;
            case 6195:
                return 49;
            case 6215:
                return 53;
            case 6235:
                return 57;
            case 6255:
                return 61;
            case 6275:
                return 65;
            case 6295:
                return 69;
            case 6315:
                return 73;
            case 6335:
                return 77;
            case 6355:
                return 81;
            case 6375:
                return 85;
            case 6395:
                return 89;
            case 6415:
                return 93;
            case 6435:
                return 97;
            case 6455:
                return 101;
            case 6475:
                return 105;
            case 6495:
                return 109;
            case 6515:
                return 113;
            case 6535:
                return 117;
            case 6555:
                return 121;
            case 6575:
                return 125;
            case 6595:
                return 129;
            case 6615:
                return 133;
            case 6635:
                return 137;
            case 6655:
                return 141;
            case 6675:
                return 145;

            case 6695:
                return 149;
            case 6715:
                return 153;
            case 6735:
                return 157;
            case 6755:
                return 161;
            case 6775:
                return 165;
            case 6795:
                return 169;

            case 6815:
                return 173;
            case 6835:
                return 177;
            case 6855:
                return 181;

            case 6875:
                return 185;
            case 6895:
                return 189;

            case 6915:
                return 193;
            case 6935:
                return 197;
            case 6955:
                return 201;
            case 6975:
                return 205;
            case 6995:
                return 209;
            case 7015:
                return 213;
            case 7035:
                return 217;
            case 7055:
                return 221;
            case 7075:
                return 225;
            case 7095:
                return 229;
            case 7115:
                return 233;
            // Any frequency not listed, including values inside a band but off a channel center,
            // returns -1.
            default:
                return -1;
        }
    }

    /**
     * 计算信号距离
     *
     * @param frequency frequency
     * @param rssi      rssi
     * @return m distance
     */
    public static double getDistance(int frequency, int rssi) {
        // free-space path loss solved for distance
        double d = Math.pow(10, (27.55 - (20 * Math.log10(frequency)) - rssi) / 20);
        // Rounds to two decimals using US symbols, so the formatted text always uses '.' and
        // parseDouble can read it. For example, frequency 2437 and rssi -60 give (27.55 - 67.74 +
        // 60) / 20 ≈ 0.991, and 10^0.991 ≈ 9.79 m.
        return Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(d));
    }
}
