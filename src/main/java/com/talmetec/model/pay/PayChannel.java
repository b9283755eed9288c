package com.talmetec.model.pay;

/**
 * One pay channel the portal offers (getPayChannel): its code, icon path under the portal's file
 * host, the coupon icon and text, and the title and subtitle from the language dictionaries.
 */
public class PayChannel {
    private String channel;
    private String iconUrl;
    private String couponIcon;
    private String couponDesc;
    private String title;
    private String subtitle;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCouponIcon(String couponIcon) {
        this.couponIcon = couponIcon;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
