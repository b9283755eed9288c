/*
 * Describes one gift redemption record for display: service number, apply and exchange dates, gift
 * description, points, market price, image, contact and delivery fields, and whether the gift has
 * been exchanged. The three status constants, grouped by the STATUS string annotation, are the
 * codes that getStatus turns into display text, choosing Chinese or English from the app-wide
 * language setting. getApplyDate turns a missing date into an empty string; the other getters
 * return stored values as they are.
 */
package com.talmetec.model.gift;

import androidx.annotation.StringDef;

import com.talmetec.ui.CTMApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GiftInfo {

    public static final String Pending = "Pending";
    public static final String Processed = "Processed";
    public static final String Failure = "Failure";

    /**
     * With SOURCE retention the annotation exists only for source checks such as lint, so no
     * runtime check happens and an unlisted string can still reach getStatus.
     */
    @StringDef({Pending, Processed, Failure})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS {
    }

    private String serviceNum;
    private String applyDate;
    private String exchangeDate;
    private String giftIntro;
    private String points;
    private String marketPrice;
    private String imageView;
    private String changeMobile;
    private boolean isExchanged = false;
    private String changeNumber;
    private String changeAddress;
    private String changeNo;

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getApplyDate() {
        // Null becomes an empty string, so callers that concatenate or set text never receive null
        // from this getter.
        return (null == applyDate) ? "" : applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    //按当前语言返回订单状态的显示文字
    public String getStatus(@STATUS String status) {
        // A status outside the three constants matches no case in either switch and leaves this
        // empty string as the result.
        String result = "";
        // The language is read from the shared application context on every call; only the code
        // "C" selects the Chinese texts, and every other value gives English.
        boolean isChinese = CTMApplication.getAppContext().getCommonElements().getLang().equals("C");
        if (isChinese) {
            // A null status makes a switch on a string throw NullPointerException, in either
            // language branch.
            switch (status) {
                case Pending:
                    result = "等待生效";
                    break;
                case Processed:
                    result = "成功";
                    break;
                case Failure:
                    result = "失敗";
                    break;
            }
        } else {
            switch (status) {
                case Pending:
                    result = "Pending";
                    break;
                case Processed:
                    result = "Successful";
                    break;
                case Failure:
                    result = "Failed";
                    break;
            }
        }

        return result;
    }

    public String getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    public String getGiftIntro() {
        return giftIntro;
    }

    public void setGiftIntro(String giftIntro) {
        this.giftIntro = giftIntro;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getImageView() {
        return imageView;
    }

    public void setImageView(String imageView) {
        this.imageView = imageView;
    }

    public String getChangeMobile() {
        return changeMobile;
    }

    public void setChangeMobile(String changeMobile) {
        this.changeMobile = changeMobile;
    }

    public boolean isExchanged() {
        return isExchanged;
    }

    public void setExchanged(boolean exchanged) {
        isExchanged = exchanged;
    }

    public String getChangeNumber() {
        return changeNumber;
    }

    public void setChangeNumber(String changeNumber) {
        this.changeNumber = changeNumber;
    }

    public String getChangeAddress() {
        return changeAddress;
    }

    public void setChangeAddress(String changeAddress) {
        this.changeAddress = changeAddress;
    }

    public String getChangeNo() {
        return changeNo;
    }

    public void setChangeNo(String changeNo) {
        this.changeNo = changeNo;
    }
}
