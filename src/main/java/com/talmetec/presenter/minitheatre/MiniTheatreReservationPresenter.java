/*
 * Loads one mini theatre booking's details and cancels a booking for a
 * MiniTheatreReservationContract view. Both methods build a request bean, call cancel with a fixed
 * key, and run the service call on the io scheduler. A map step filters the reply status, and the
 * result is delivered on the Android main thread through a WsdlCallbackWrapper that addRequest
 * then stores under the same key. Unlike the create call in the booking presenter, status "998"
 * here passes through to onSuccess just as "001" does.
 */
package com.talmetec.presenter.minitheatre;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.contract.minitheatre.MiniTheatreReservationContract;
import com.talmetec.model.json.CancelMiniTheatreAppointmentReqBean;
import com.talmetec.model.json.GetMiniTheatreBookingDetailReqBean;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMiniTheatreBookingDetailResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MiniTheatreReservationPresenter extends CommonPresenter implements MiniTheatreReservationContract.Presenter {
    /**
     * Hands itself to the view through setPresenter during construction, so the view holds this
     * presenter from the start.
     */
    public MiniTheatreReservationPresenter(MiniTheatreReservationContract.View view, CommonElements commonElements) {
        super(view, commonElements);
        view.setPresenter(this);
    }

    /**
     * Does nothing; loading and cancelling happen only on explicit calls.
     */
    @Override
    public void start() {

    }

    /**
     * Requests the booking record identified by servNo and hands the full response to
     * showMiniTheatreBookingRecord.
     */
    @Override
    public void getMiniTheatreBookingDetailReq(String servNo) {
        GetMiniTheatreBookingDetailReqBean getMiniTheatreBookingDetailReqBean = new GetMiniTheatreBookingDetailReqBean(commonElements);
        getMiniTheatreBookingDetailReqBean.setServNo(servNo);
        cancel("GetMiniTheatreBookingDetailReq");
        WsdlCallbackWrapper wrapper = RequestManager
                .getInstance()
                .getJsonCtmService()
                .getMiniTheatreBookingDetailReq(getMiniTheatreBookingDetailReqBean)
                .subscribeOn(Schedulers.io())
                .map(baseReposne -> {
                    String status = baseReposne.getStatus();
                    // Statuses "001" and "998" both return the reply unchanged, so onSuccess also
                    // runs for a "998" reply, and the view receives it with that status still set.
                    // Every other status becomes a RequestErrorException with the generic
                    // msg_common_error text.
                    if (status.equals("001") || status.equals("998")) {
                        return baseReposne;
                    } else {
                        int code = WsdlReturnCode.getCode(status);
                        String errorMsg = view.getResString(R.string.msg_common_error);
                        throw new RequestErrorException(code, errorMsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMiniTheatreBookingDetailResponse>(view) {
                    @Override
                    protected void onSuccess(GetMiniTheatreBookingDetailResponse getMiniTheatreBookingDetailResponse) {
                        ((MiniTheatreReservationContract.View) view).showMiniTheatreBookingRecord(getMiniTheatreBookingDetailResponse);
                    }
                });
        addRequest("GetMiniTheatreBookingDetailReq", wrapper);
    }

    /**
     * Cancels the appointment identified by id. The bean constructor takes custName before
     * contactNo, the reverse of this method's parameter order.
     */
    @Override
    public void sendCancelMiniTheatreAppointmentReq(String id, String contactNo, String custName) {
        CancelMiniTheatreAppointmentReqBean cancelMiniTheatreAppointmentReqBean = null;
        // Any exception from the bean constructor is logged and leaves the bean null. The null
        // check below then returns before cancel or any network call, so in that case the view
        // gets no callback at all.
        try {
            cancelMiniTheatreAppointmentReqBean = new CancelMiniTheatreAppointmentReqBean(commonElements, id, custName, contactNo);
        } catch (Exception e) {
            LogUtils.e(e);
        }

        if (cancelMiniTheatreAppointmentReqBean == null)
            return;

        cancel("CancelMiniTheatreAppointmentReq");
        WsdlCallbackWrapper wrapper = RequestManager
                .getInstance()
                .getJsonCtmService()
                .cancelMiniTheatreAppointmentReq(cancelMiniTheatreAppointmentReqBean)
                .subscribeOn(Schedulers.io())
                .map(baseReposne -> {
                    String status = baseReposne.getStatus();
                    // As in the detail request, "998" is accepted alongside "001", so cancelSucc
                    // is called for either status.
                    if (status.equals("001") || status.equals("998")) {
                        return baseReposne;
                    } else {
                        int code = WsdlReturnCode.getCode(status);
                        String errorMsg = view.getResString(R.string.msg_common_error);
                        throw new RequestErrorException(code, errorMsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    // Reached for status "001" or "998"; the response body is not read.
                    @Override
                    protected void onSuccess(BaseResponse getCallBackResponse) {
                        ((MiniTheatreReservationContract.View) view).cancelSucc();
                    }
                });
        addRequest("CancelMiniTheatreAppointmentReq", wrapper);
    }
}
