/*
 * Activity-scoped state that EkycActivity and its fragments share through ActivityDataBus. Its
 * LiveDataProxy fields carry results between screens: the capture fragment posts photos to
 * liveBitmapResult, and EkycActivity posts deep-link data to liveMyEKeysResult. The card-kind
 * checks all read params, and getCardIdRegex picks its pattern from those checks.
 */
package com.talmetec.service.page.ekyc;

import android.graphics.Bitmap;

import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.service.model.C1IdTypeBean;
import com.talmetec.service.model.CardFourBitmapBean;
import com.talmetec.service.model.CardUserInfoParams;
import com.talmetec.service.model.MyEKeyUserInfoBean;
import com.talmetec.service.model.OcrResultBean;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.model.pkg.LiveDataProxy;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class EkycCardManagerShareData extends ActivityDataBus.ActivityShareData {

    public final LiveDataProxy<Bitmap> liveBitmapResult = new LiveDataProxy<>();//相片结果

    /**
     * Final and created eagerly, so screens fill in the same object instead of replacing it.
     */
    public final CardUserInfoParams params = new CardUserInfoParams();
    public final LiveDataProxy<Integer> liveFaceResult = new LiveDataProxy<>();     //活体检测结果
    /**
     * Starts with an empty list rather than null, so observers can read it before any data
     * arrives.
     */
    public final LiveDataProxy<List<C1IdTypeBean>> liveCountries = new LiveDataProxy<>(new ArrayList<>());
    public final LiveDataProxy<List<DictionaryBean>> liveCardTypes = new LiveDataProxy<>(new ArrayList<>());

    public final LiveDataProxy<CardFourBitmapBean> liveCardFourBitmapBean = new LiveDataProxy<>();

    public final LiveDataProxy<OcrResultBean> liveOcrResult = new LiveDataProxy<>();      //OCR识别相片结果
    public final LiveDataProxy<MyEKeyUserInfoBean> liveMyEKeyUserInfo = new LiveDataProxy<>();   //保存用户信息
    public final LiveDataProxy<Event<String>> liveMyEKeysToken = new LiveDataProxy<>();   //保存用户mykey的token信息
    public final LiveDataProxy<Event<String>> liveMyEKeysResult = new LiveDataProxy<>();  //mykey拍照的结果


    public boolean isNewVersionCard;//是否新版证件
    /**
     * Read by the capture fragment, which shows the version choice for Macau and Hong Kong cards
     * only when this is true.
     */
    public boolean isFont;
    public boolean openCvInit;//openCv 是否初始化成功

    /**
     * Each card-kind check needs a non-empty area code and then matches one fixed type code. The
     * codes are "13" here, "100" for Hong Kong, "56" for China, "999" for isNotCard and "998" for
     * isPass. An empty area code makes every one of them false.
     */
    public boolean isMacauCard() {
        return params != null
                && !CodeUtils.isEmpty(params.getIdentityAreaCode())
                && params.getIdentityTypeCode().equals("13");
    }

    public boolean isHongKongCard() {
        return params != null
                && !CodeUtils.isEmpty(params.getIdentityAreaCode())
                && params.getIdentityTypeCode().equals("100");
    }

    public boolean isChinaCard() {
        return params != null
                && !CodeUtils.isEmpty(params.getIdentityAreaCode())
                && params.getIdentityTypeCode().equals("56");
    }

    public boolean isNotCard() {
        return params != null
                && !CodeUtils.isEmpty(params.getIdentityAreaCode())
                && params.getIdentityTypeCode().equals("999");
    }

    public boolean isPass() {
        return params != null
                && !CodeUtils.isEmpty(params.getIdentityAreaCode())
                && params.getIdentityTypeCode().equals("998");
    }


    /**
     * 证件号码正则
     *
     * @return string
     */
    public String getCardIdRegex() {
        // Stays "" when no card kind matches, for example with an empty area code or an unlisted
        // type code.
        String cardIdRegex = "";
        // The branches test distinct type codes, so at most one of them matches.
        if (isNotCard()) {
            //9 位英文或数字
            cardIdRegex = "^([a-zA-Z]|[0-9]){9}$";
        } else if (isMacauCard()) {
            //8 位数字
            cardIdRegex = "^[0-9]{8}$";
        } else if (isChinaCard()) {
            //15 位或 18 位数字，第 18 位可为 X 或 x
            cardIdRegex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
        } else if (isHongKongCard()) {
            //1~2 位大写字母 + 6~10 位数字 + 1 位数字或大写字母校验码
            cardIdRegex = "^[A-Z]{1,2}[0-9]{6,10}[0-9A-Z]$";
        } else if (isPass()) {
            //7~10 位字母、数字或 ~@*()_，不可只有字母或只有数字
            cardIdRegex = "^(?![A-Za-z~@*()_]+$)(?![0-9~@*()_]+$)([A-Za-z0-9~@*()_]{7,10})$";
        }

        // For a "998" type, "ABCD1234" matches, "ABCDEFGH" fails the letters-only lookahead and
        // "12345678" fails the digits-only one. For a "100" type, "A1234567" matches as A + 123456
        // + check character 7.
        return cardIdRegex;
    }

}
