/*
 * Names the numeric return codes found in SOAP replies and turns a reply's code text into a
 * number, a success flag or a string resource for the error message. getCode and isSuccess both
 * parse with Integer.valueOf and treat null, empty or unparseable text as -1 or false.
 * resultMessageResId goes through getCode and then a switch over some of the constants, so any
 * unlisted or unparseable code gets the generic msg_common_error. getMessage_996 works apart from
 * these: it prefers the server's own description and falls back to msg_common_999.
 */
package com.talmetec.net;

import android.text.TextUtils;

import com.talmetec.R;
import com.talmetec.contract.BaseView;

/**
 * wsdl请求返回码
 */
public class WsdlReturnCode {

    /**
     * The only code isSuccess accepts; it is compared as a number, so "1" and "01" both count.
     */
    public static final int SUCCESS = 1;


    /**
     * 系统错误
     */
    public static final int WSDL_RETURN_CODE_888 = 888;

    /**
     * 需要升级
     */
    public static final int WSDL_RETURN_CODE_999 = 999;

    /**
     * 请稍候，重试
     */
    public static final int WSDL_RETURN_CODE_200 = 200;

    /**
     * 请重新登录
     */
    public static final int WSDL_RETURN_CODE_108 = 108;

    /**
     * 请联系网络供应商
     */
    public static final int WSDL_RETURN_CODE_107 = 107;

    /**
     * 您必须打开您的Wi-Fi网络服务才能使用此功能
     */
    public static final int WSDL_RETURN_CODE_002 = 2;

    /**
     * SSO 违规弹窗
     */
    public static final int WSDL_RETURN_CODE_1001 = 1001;

    /**
     * SSO 验证失败，重定向到登录页面，并且 Y，则 show on popup window.
     */
    public static final int WSDL_RETURN_CODE_1002 = 1002;

    public static final int WSDL_RETURN_CODE_910 = 910;

    /**
     * 该优惠券已被预留老化收集
     */
    public static final int WSDL_RETURN_CODE_918 = 918;

    /**
     * 生日优惠券。 （尚未达到请求时间阈值）
     */
    public static final int WSDL_RETURN_CODE_919 = 919;

    /**
     * 原因代码为没有可用于当前方案的号码库存
     */
    public static final int WSDL_RETURN_CODE_920 = 920;

    /**
     * 原因代码为无效日期
     */
    public static final int WSDL_RETURN_CODE_921 = 921;

    /**
     * 原因代码为重复订购
     */
    public static final int WSDL_RETURN_CODE_922 = 922;

    /**
     * 原因代码为信用（AE）黑名单
     */
    public static final int WSDL_RETURN_CODE_923 = 923;

    /**
     * ACK超时
     */
    public static final int WSDL_RETURN_CODE_924 = 924;

    /**
     * 标记名已被编号占用
     */
    public static final int WSDL_RETURN_CODE_925 = 925;

    /**
     * 未匹配
     */
    public static final int WSDL_RETURN_CODE_926 = 926;

    /**
     * 库存里没有号码
     */
    public static final int WSDL_RETURN_CODE_927 = 927;

    /**
     * 选择的账单日期错误
     */
    public static final int WSDL_RETURN_CODE_928 = 928;

    /**
     * 礼品码错误
     */
    public static final int WSDL_RETURN_CODE_929 = 929;

    /**
     * 礼品码重复
     */
    public static final int WSDL_RETURN_CODE_930 = 930;

    /**
     * 优惠为VAS预留无效数据
     */
    public static final int WSDL_RETURN_CODE_931 = 931;

    /**
     * 点数不足，无号码库存
     */
    public static final int WSDL_RETURN_CODE_932 = 932;

    /**
     * 优惠券过期
     */
    public static final int WSDL_RETURN_CODE_933 = 933;

    /**
     * 可用的点和不足。
     */
    public static final int WSDL_RETURN_CODE_934 = 934;

    /**
     * 点数不足，无号码库存
     */
    public static final int WSDL_RETURN_CODE_935 = 935;

    /**
     * 账户达到最大申请数，
     */
    public static final int WSDL_RETURN_CODE_936 = 936;

    /**
     * VAS服务不可用
     */
    public static final int WSDL_RETURN_CODE_937 = 937;

    /**
     * 等级限制用户
     */
    public static final int WSDL_RETURN_CODE_938 = 938;

    /**
     * RGP ID无效
     */
    public static final int RC_SELECTIVE_PAYMENT_INVALID_ID = 976;

    /**
     * 该服务号无效
     */
    public static final int RC_SELECTIVE_PAYMENT_INVALID_SERVICE_NUM = 976;

    /**
     * 号码和票的所有者不能在队列中超过一次
     */
    public static final int WSDL_RETURN_CODE_940 = 940;

    /**
     * VAS Exception
     */
    public static final int WSDL_RETURN_CODE_941 = 941;

    /**
     * 不正确的手机号码
     */
    public static final int WSDL_RETURN_CODE_942 = 942;

    /**
     * RDM结算优惠券失败
     */
    public static final int WSDL_RETURN_CODE_943 = 943;

    /**
     * 未达到成员等级不可能，交换赎回券
     */
    public static final int WSDL_RETURN_CODE_944 = 944;

    /**
     * 数据包代码(可用于当前方案的号码存货不足
     */
    public static final int WSDL_RETURN_CODE_945 = 945;

    /**
     * 数字固定功能代码（可用于当前方案的号码存货不足
     */
    public static final int WSDL_RETURN_CODE_946 = 946;

    /**
     * Wi-Fi 虚拟接入点配置文件代码 （可用的号码存货不足
     */
    public static final int WSDL_RETURN_CODE_947 = 947;

    /**
     * 社区
     */
    public static final int WSDL_RETURN_CODE_948 = 948;

    /**
     * 社区
     */
    public static final int WSDL_RETURN_CODE_949 = 949;

    /**
     * 没有找到数据
     */
    public static final int WSDL_RETURN_CODE_950 = 950;

    /**
     * Invalid Birthday
     */
    public static final int WSDL_RETURN_CODE_951 = 951;

    /**
     * 账单等级不适用截止日不允许改账单日期
     */
    public static final int WSDL_RETURN_CODE_952 = 952;

    /**
     * 没有运输信息
     */
    public static final int WSDL_RETURN_CODE_953 = 953;

    /**
     * 无效的预存电话号码
     */
    public static final int WSDL_RETURN_CODE_954 = 954;

    /**
     * 请求时间阈值
     */
    public static final int WSDL_RETURN_CODE_955 = 955;

    /**
     * 预存的电话的信用（RA）的卡死了
     */
    public static final int WSDL_RETURN_CODE_956 = 956;

    /**
     * 现有申请
     */
    public static final int WSDL_RETURN_CODE_957 = 957;

    /**
     * 现有的账户
     */
    public static final int WSDL_RETURN_CODE_958 = 958;

    /**
     * 技术上死亡阈值-未成功
     */
    public static final int WSDL_RETURN_CODE_959 = 959;

    /**
     * 姓名号码不匹配
     */
    public static final int WSDL_RETURN_CODE_960 = 960;

    /**
     * 已经有了活动的申请
     */
    public static final int WSDL_RETURN_CODE_961 = 961;

    /**
     * 您还没有在组织中加入
     */
    public static final int WSDL_RETURN_CODE_962 = 962;

    /**
     * 当前用户ID与组资料的管理员不匹配
     */
    public static final int WSDL_RETURN_CODE_963 = 963;

    /**
     * 现有代理者
     */
    public static final int WSDL_RETURN_CODE_964 = 964;

    /**
     * 存在的管理者
     */
    public static final int WSDL_RETURN_CODE_965 = 965;

    /**
     * 没有成员
     */
    public static final int WSDL_RETURN_CODE_966 = 966;

    /**
     * 移除的代理者
     */
    public static final int WSDL_RETURN_CODE_967 = 967;

    /**
     * 移除的代理者
     */
    public static final int WSDL_RETURN_CODE_968 = 968;
    /**
     * 无权限
     */
    public static final int WSDL_RETURN_CODE_969 = 969;

    /**
     * 刷数据阈值的时间
     */
    public static final int WSDL_RETURN_CODE_970 = 970;

    /**
     * 寻呼器过期
     */
    public static final int WSDL_RETURN_CODE_971 = 971;

    /**
     * 库存里无号码
     */
    public static final int WSDL_RETURN_CODE_972 = 972;

    /**
     * 忠诚度卡号无效
     */
    public static final int WSDL_RETURN_CODE_973 = 973;

    /**
     * 移动互联网服务不可用
     */
    public static final int RC_MOB_USG_NOT_READY = 974;

    /**
     * VAS tnc和fee version更新
     */
    public static final int WSDL_RETURN_CODE_977 = 977;

    /**
     * VAS tnc和fee status更新
     */
    public static final int WSDL_RETURN_CODE_978 = 978;

    /**
     * VAS detail you info
     */
    public static final int WSDL_RETURN_CODE_979 = 979;

    /**
     * 价格幅度(3):忠诚度计分超过的持有
     */
    public static final int WSDL_RETURN_CODE_980 = 980;

    /**
     * Has no case in resultMessageResId, so it ends with the generic message.
     */
    public static final int WSDL_RETURN_CODE_981 = 981;

    /**
     * 社区
     */
    public static final int WSDL_RETURN_CODE_982 = 982;

    /**
     * 社区
     */
    public static final int WSDL_RETURN_CODE_983 = 983;

    /**
     * 最多的Wi-Fi位置限制
     */
    public static final int WSDL_RETURN_CODE_984 = 984;

    /**
     * Wi-Fi位置ID不存在
     */
    public static final int WSDL_RETURN_CODE_985 = 985;

    /**
     * Wi-Fi位置ID已锁定
     */
    public static final int WSDL_RETURN_CODE_986 = 986;

    /**
     * 没有wifi login网络
     */
    public static final int WSDL_RETURN_CODE_987 = 987;

    /**
     * 预订成功 提交支付失败
     */
    public static final int WSDL_RETURN_CODE_988 = 988;


    /**
     * 号码已被保留
     */
    public static final int WSDL_RETURN_CODE_991 = 991;

    /**
     * 弹出
     */
    public static final int WSDL_RETURN_CODE_992 = 992;

    /**
     * 不可用的帐单违规
     */
    public static final int WSDL_RETURN_CODE_993 = 993;

    /**
     * 抱歉，Viewer无法提供服务
     */
    public static final int WSDL_RETURN_CODE_994 = 994;

    /**
     * 出错2
     */
    public static final int WSDL_RETURN_CODE_995 = 995;

    /**
     * 更新失败
     */
    public static final int WSDL_RETURN_CODE_996 = 996;

    /**
     * sit环境503
     */
    public static final int WSDL_RETURN_CODE_997 = 997;

    /**
     * 没有网络
     */
    public static final int WSDL_RETURN_CODE_998 = 998;

    /**
     * Converts the reply's code text to a number; -1 stands for null, empty or unparseable input,
     * and none of the constants uses that value.
     */
    public static int getCode(String rc) {
        // Null and empty are answered here without going through parsing.
        if (rc == null || rc.isEmpty()) {
            return -1;
        } else {
            try {
                // Nothing is trimmed, so " 108" and "12a" throw and give -1; Integer.valueOf does
                // accept a sign and leading zeros, so "+108" and "0108" give 108, and values
                // beyond the int range end as -1.
                return Integer.valueOf(rc);
            } catch (Exception e) {

            }
        }
        return -1;
    }

    /**
     * PortalReturnCode.isSuccess trims and compares text, but this parses without trimming: "1"
     * and "+1" succeed, " 1" does not.
     */
    public static boolean isSuccess(String rc) {
        if (rc != null && !rc.isEmpty()) {
            try {
                int code = Integer.valueOf(rc);
                return (code == SUCCESS);
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * Prefers the server's errorDesc; a null or empty one falls back to the msg_common_999 string
     * from the view.
     */
    public static String getMessage_996(BaseView baseView, String errorDesc) {
        return TextUtils.isEmpty(errorDesc) ? baseView.getResString(R.string.msg_common_999) : errorDesc;
    }

    /**
     * 根据返回码获取错误提示文案的资源ID
     */
    public static int resultMessageResId(String returnCode) {

        // Unparseable input becomes -1, which matches no case and so reaches the default return.
        int code = getCode(returnCode);

        // Case labels have to be compile-time constants, which every constant here is; codes
        // without a case, such as 888, 108 or 200, fall through to the end.
        switch (code) {

            case WsdlReturnCode.WSDL_RETURN_CODE_910:
                return R.string.msg_data_package_910;

            case WsdlReturnCode.WSDL_RETURN_CODE_918:
                return R.string.msg_subspn_roam_data_request_time_threshold;

            case WsdlReturnCode.WSDL_RETURN_CODE_941:
                return R.string.msg_image_bill_invalid_tier;

            case WsdlReturnCode.WSDL_RETURN_CODE_947:
                return R.string.msg_image_login_in_wifi;

            case WsdlReturnCode.WSDL_RETURN_CODE_954:
                return R.string.msg_myserv_prepd_top_up_prepd_number_invalid_ctm;

            case WsdlReturnCode.WSDL_RETURN_CODE_961:
                return R.string.msg_data_vas_apply_already_exists;

            // RC_SELECTIVE_PAYMENT_INVALID_SERVICE_NUM also equals 976 and could not be a second
            // label, since duplicate case labels don't compile; code 976 lands here whichever of
            // the two the server means.
            case WsdlReturnCode.RC_SELECTIVE_PAYMENT_INVALID_ID:
                return R.string.msg_wifi_reset_internet_wifi_incorrect_id;

            case WsdlReturnCode.WSDL_RETURN_CODE_992:
                return R.string.msg_queue_active_ticket;

            case WsdlReturnCode.WSDL_RETURN_CODE_994:
                return R.string.msg_queue_viewer_not_available;

            // Gives msg_common_error, the same as an unlisted code, whereas getMessage_996 falls
            // back to msg_common_999.
            case WsdlReturnCode.WSDL_RETURN_CODE_996:
                return R.string.msg_common_error;

            case WsdlReturnCode.WSDL_RETURN_CODE_929:
                return R.string.msg_bonus_not_enough_tier;

            case WsdlReturnCode.WSDL_RETURN_CODE_930:
                return R.string.msg_bonus_rdm_fail_for_vas_chose_prepd;

            case WsdlReturnCode.WSDL_RETURN_CODE_998:
                return R.string.msg_error_no_data;

            case WsdlReturnCode.WSDL_RETURN_CODE_999:
                return R.string.msg_common_999;

            case WsdlReturnCode.WSDL_RETURN_CODE_1001:
                return R.string.msg_login_sms_code_error;

            case WsdlReturnCode.WSDL_RETURN_CODE_1002:
                return R.string.msg_member_gift_fail_for_vas;

            case WsdlReturnCode.WSDL_RETURN_CODE_920:
                return R.string.msg_subspn_roam_data_reject;

            case WsdlReturnCode.WSDL_RETURN_CODE_921:
                return R.string.msg_subspn_roam_data_invalid_date;

            case WSDL_RETURN_CODE_922:
                return R.string.msg_subspn_roam_data_duplicate;

            case WsdlReturnCode.WSDL_RETURN_CODE_923:
                return R.string.msg_subspn_roam_data_blacklist;

            case WSDL_RETURN_CODE_934:
                return R.string.msg_bonus_not_enough_point;

            case WsdlReturnCode.WSDL_RETURN_CODE_935:
                return R.string.msg_bonus_rdm_fail_not_enough_stock;

            case WsdlReturnCode.WSDL_RETURN_CODE_936:
                return R.string.msg_bonus_reach_limit;

            case WSDL_RETURN_CODE_937:
                return R.string.msg_bonus_member_changed;
        }

        // Reached for -1 and for every code without a case, so "108" and "abc" both end here.
        return R.string.msg_common_error;
    }
}
