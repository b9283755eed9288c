/*
 * Account screen contract: the nested Presenter takes requests for customer info, service numbers,
 * points, member level and clearing a notification, and the nested View declares one callback for
 * each kind of result.
 */
package com.talmetec.contract.account;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.CustomerInfoResponse;
import com.talmetec.model.json.response.OtherServiceNumberData;

public interface AccountContract {

    interface View extends BaseView<Presenter> {
        void showCustomerInfo(CustomerInfoResponse response);

        void show1CardPdf(JSONObject object);

        void showOtherServiceNumber(OtherServiceNumberData.DataBean data);

        void setPoints(String point);

        /**
         * Member level arrives as a raw int while points arrive as a String, and no range is fixed
         * for either.
         */
        void setMemberLevel(int memberLevel);
    }

    interface Presenter extends BasePresenter {
        void getCustomerInfo(String memberNumber, String mobileNo);

        void getAllServiceNumber(String token);

        void getPoints();

        void getMemberLevel();

        void clearNotification(String token);
    }
}
