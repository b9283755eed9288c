/*
 * Integer return codes for server responses, plus two parsers for a code string. getCode turns the
 * string into an int for comparison with these constants, and isSuccess checks it against SUCCESS
 * alone. Both treat null, empty and unparsable input as failure instead of throwing.
 */
package com.talmetec.common.net;

public class WsdlReturnCode {

    /**
     * The only value isSuccess accepts; WSDL_RETURN_CODE_200 is a separate constant and does not
     * count as success there.
     */
    public static final int SUCCESS = 1;
    /**
     * Each WSDL_RETURN_CODE_ name ends with its own value, with leading zeros dropped, so 002 is
     * 2.
     */
    public static final int WSDL_RETURN_CODE_108 = 108;
    public static final int WSDL_RETURN_CODE_888 = 888;
    public static final int WSDL_RETURN_CODE_200 = 200;
    public static final int WSDL_RETURN_CODE_107 = 107;
    public static final int WSDL_RETURN_CODE_002 = 2;
    public static final int WSDL_RETURN_CODE_910 = 910;
    public static final int WSDL_RETURN_CODE_918 = 918;
    public static final int WSDL_RETURN_CODE_919 = 919;
    public static final int WSDL_RETURN_CODE_920 = 920;
    public static final int WSDL_RETURN_CODE_921 = 921;
    public static final int WSDL_RETURN_CODE_922 = 922;
    public static final int WSDL_RETURN_CODE_923 = 923;
    public static final int WSDL_RETURN_CODE_924 = 924;
    public static final int WSDL_RETURN_CODE_925 = 925;
    public static final int WSDL_RETURN_CODE_926 = 926;
    public static final int WSDL_RETURN_CODE_927 = 927;
    public static final int WSDL_RETURN_CODE_928 = 928;
    public static final int WSDL_RETURN_CODE_929 = 929;
    public static final int WSDL_RETURN_CODE_930 = 930;
    public static final int WSDL_RETURN_CODE_931 = 931;
    public static final int WSDL_RETURN_CODE_932 = 932;
    public static final int WSDL_RETURN_CODE_933 = 933;
    public static final int WSDL_RETURN_CODE_934 = 934;
    public static final int WSDL_RETURN_CODE_935 = 935;
    public static final int WSDL_RETURN_CODE_936 = 936;
    public static final int WSDL_RETURN_CODE_937 = 937;
    public static final int WSDL_RETURN_CODE_938 = 938;
    public static final int WSDL_RETURN_CODE_940 = 940;
    public static final int WSDL_RETURN_CODE_941 = 941;
    public static final int WSDL_RETURN_CODE_942 = 942;
    public static final int WSDL_RETURN_CODE_943 = 943;
    public static final int WSDL_RETURN_CODE_944 = 944;
    public static final int WSDL_RETURN_CODE_945 = 945;
    public static final int WSDL_RETURN_CODE_946 = 946;
    public static final int WSDL_RETURN_CODE_947 = 947;
    public static final int WSDL_RETURN_CODE_999 = 999;
    public static final int WSDL_RETURN_CODE_998 = 998;
    public static final int WSDL_RETURN_CODE_997 = 997;
    public static final int WSDL_RETURN_CODE_996 = 996;
    public static final int WSDL_RETURN_CODE_995 = 995;
    public static final int WSDL_RETURN_CODE_994 = 994;
    public static final int WSDL_RETURN_CODE_993 = 993;
    public static final int WSDL_RETURN_CODE_992 = 992;
    public static final int WSDL_RETURN_CODE_991 = 991;
    public static final int WSDL_RETURN_CODE_1001 = 1001;
    public static final int WSDL_RETURN_CODE_1002 = 1002;


    /**
     * These follow 1001 and 1002 in declaration order, which has no effect, since each is an
     * independent constant.
     */
    public static final int WSDL_RETURN_CODE_948 = 948;
    public static final int WSDL_RETURN_CODE_949 = 949;
    public static final int WSDL_RETURN_CODE_950 = 950;
    public static final int WSDL_RETURN_CODE_951 = 951;
    public static final int WSDL_RETURN_CODE_952 = 952;
    public static final int WSDL_RETURN_CODE_953 = 953;
    public static final int WSDL_RETURN_CODE_954 = 954;
    public static final int WSDL_RETURN_CODE_955 = 955;
    public static final int WSDL_RETURN_CODE_956 = 956;
    public static final int WSDL_RETURN_CODE_957 = 957;
    public static final int WSDL_RETURN_CODE_958 = 958;
    public static final int WSDL_RETURN_CODE_959 = 959;
    public static final int WSDL_RETURN_CODE_960 = 960;
    public static final int WSDL_RETURN_CODE_961 = 961;
    public static final int WSDL_RETURN_CODE_962 = 962;
    public static final int WSDL_RETURN_CODE_963 = 963;
    public static final int WSDL_RETURN_CODE_964 = 964;
    public static final int WSDL_RETURN_CODE_965 = 965;
    public static final int WSDL_RETURN_CODE_966 = 966;
    public static final int WSDL_RETURN_CODE_967 = 967;
    public static final int WSDL_RETURN_CODE_968 = 968;
    public static final int WSDL_RETURN_CODE_969 = 969;
    public static final int WSDL_RETURN_CODE_970 = 970;
    public static final int WSDL_RETURN_CODE_971 = 971;
    public static final int WSDL_RETURN_CODE_972 = 972;
    public static final int WSDL_RETURN_CODE_973 = 973;
    public static final int RC_MOB_USG_NOT_READY = 974;
    public static final int RC_SELECTIVE_PAYMENT_INVALID_ID = 976;
    public static final int RC_SELECTIVE_PAYMENT_INVALID_SERVICE_NUM = 976;
    public static final int WSDL_RETURN_CODE_977 = 977;
    public static final int WSDL_RETURN_CODE_978 = 978;
    public static final int WSDL_RETURN_CODE_979 = 979;
    public static final int WSDL_RETURN_CODE_980 = 980;
    public static final int WSDL_RETURN_CODE_981 = 981;
    public static final int WSDL_RETURN_CODE_982 = 982;
    public static final int WSDL_RETURN_CODE_983 = 983;
    public static final int WSDL_RETURN_CODE_984 = 984;
    public static final int WSDL_RETURN_CODE_985 = 985;
    public static final int WSDL_RETURN_CODE_986 = 986;
    public static final int WSDL_RETURN_CODE_987 = 987;
    public static final int WSDL_RETURN_CODE_988 = 988;

    /**
     * Parses a decimal code string into an int. It returns -1 for null, empty or unparsable input,
     * e.g. "abc", " 1" with a space, or "9999999999", which exceeds int range.
     */
    public static int getCode(String code) {
        if (code != null && !code.isEmpty()) {
            try {
                // Integer.valueOf accepts a sign and leading zeros, so "+108" and "0108" both give
                // 108; the boxed result is unboxed on return.
                return Integer.valueOf(code);
            } catch (Exception ignored) {

            }
        }
        // A real code string "-1" also yields -1, so callers cannot tell it apart from a parse
        // failure.
        return -1;
    }

    /**
     * Compares the parsed value with SUCCESS (1): "1" and "01" are true, while "200" and "abc" are
     * false.
     */
    public static boolean isSuccess(String code) {
        if (code != null && !code.isEmpty()) {
            try {
                // The Integer is unboxed before ==, so this compares numbers, not references.
                return Integer.valueOf(code) ==  SUCCESS;
            } catch (Exception ignored) {
                // A parse failure, such as overflow or letters, gives a plain false instead of an
                // exception.
                return false;
            }
        }
        // null or empty input is never success.
        return false;
    }
}
