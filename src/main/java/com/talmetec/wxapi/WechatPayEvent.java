package com.talmetec.wxapi;

/**
 * The result code of a WeChat payment (BaseResp.errCode, -1 when the app could not tell), posted
 * by WXPayEntryActivity and read by the pay plugin.
 */
public class WechatPayEvent {
    private final int code;

    public WechatPayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
