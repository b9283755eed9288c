/*
 * Sends the mini theatre booking-info and create-appointment requests for a MiniTheatreContract
 * view and routes the replies back to it. Each request method fills a request bean from
 * commonElements and the caller's arguments, calls cancel with a fixed key, and starts the call
 * through RequestManager's JSON service on the io scheduler. A map step then checks the reply
 * status, and the result is delivered on the Android main thread through a WsdlCallbackWrapper.
 * That wrapper is stored with addRequest under the same key. A status that is not accepted becomes
 * a RequestErrorException, which ends the stream as an error instead of reaching onSuccess.
 */
package com.talmetec.presenter.minitheatre;

import com.talmetec.R;
import com.talmetec.contract.minitheatre.MiniTheatreContract;
import com.talmetec.model.json.CreateMiniTheatreAppointmentReqBean;
import com.talmetec.model.json.GetMiniTheatreBookingInfoReqBean;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMiniTheatreBookingResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MiniTheatrePresenter extends CommonPresenter implements MiniTheatreContract.Presenter {

    /**
     * Hands itself to the view through setPresenter during construction, so the view holds this
     * presenter as soon as the presenter exists.
     */
    public MiniTheatrePresenter(MiniTheatreContract.View view, CommonElements commonElements) {
        super(view, commonElements);
        view.setPresenter(this);
    }

    /**
     * Does nothing; both requests are started only by explicit calls from the view.
     */
    @Override
    public void start() {

    }

    /**
     * Fetches booking information for targetDate; the date string is sent as given, with no
     * parsing or checking here.
     */
    @Override
    public void getMiniTheatreBookingReqList(String targetDate) {
        GetMiniTheatreBookingInfoReqBean getMiniTheatreBookingInfoReqBean = new GetMiniTheatreBookingInfoReqBean(commonElements);
        getMiniTheatreBookingInfoReqBean.setTargetDate(targetDate);
        // cancel runs before the new wrapper is registered at the end of the method, so it only
        // sees what an earlier call stored under this key.
        cancel("GetMiniTheatreBookingInfoReq");
        WsdlCallbackWrapper wrapper = RequestManager
                .getInstance()
                .getJsonCtmService()
                .getMiniTheatreBookingInfoReq(getMiniTheatreBookingInfoReqBean)
                .subscribeOn(Schedulers.io())
                .map(bean -> {
                    String result = bean.getStatus();
                    // Only status "001" lets the reply through. Any other status is thrown as a
                    // RequestErrorException carrying the code from WsdlReturnCode.getCode and the
                    // generic msg_common_error text, so the dialog is not shown.
                    if (!result.equals("001")) {
                        int code = WsdlReturnCode.getCode(result);
                        String errorMsg = view.getResString(R.string.msg_common_error);
                        throw new RequestErrorException(code, errorMsg);
                    }
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMiniTheatreBookingResponse>(view) {
                    // Runs on the main thread after observeOn and passes the whole response to the
                    // view's booking list dialog.
                    @Override
                    protected void onSuccess(GetMiniTheatreBookingResponse getMiniTheatreBookingResponse) {
                        ((MiniTheatreContract.View) view).showBookingInfoListDialog(getMiniTheatreBookingResponse);
                    }
                });
        addRequest("GetMiniTheatreBookingInfoReq", wrapper);
    }

    /**
     * Sends a new appointment for targetDate and timeSlot with the customer's contact number, name
     * and reminder value, each copied into the bean unchanged.
     */
    @Override
    public void createMiniTheatreAppointmentReq(String targetDate, int timeSlot, String contactNo, String custName, int customerReminder) {
        CreateMiniTheatreAppointmentReqBean createMiniTheatreAppointmentReqBean = new CreateMiniTheatreAppointmentReqBean(commonElements);
        createMiniTheatreAppointmentReqBean.setContactNo(contactNo);
        createMiniTheatreAppointmentReqBean.setCustName(custName);
        createMiniTheatreAppointmentReqBean.setTargetDate(targetDate);
        createMiniTheatreAppointmentReqBean.setCustomerReminder(customerReminder);
        createMiniTheatreAppointmentReqBean.setTimeSlot(timeSlot);

        cancel("CreateMiniTheatreAppointmentReq");
        WsdlCallbackWrapper wrapper = RequestManager
                .getInstance()
                .getJsonCtmService()
                .createMiniTheatreAppointmentReq(createMiniTheatreAppointmentReqBean)
                .subscribeOn(Schedulers.io())
                .map(baseReposne -> {
                    String status = baseReposne.getStatus();
                    // There are three outcomes: "001" passes the reply on; "998" fails with the
                    // server's own text from getMessage; any other status fails with the generic
                    // msg_common_error text. Both failure branches take their code from
                    // WsdlReturnCode.getCode.
                    if (status.equals("001")) {
                        return baseReposne;
                    } else if (status.equals("998")) {
                        int code = WsdlReturnCode.getCode(status);
                        String errorMsg = baseReposne.getMessage();
                        throw new RequestErrorException(code, errorMsg);
                    } else {
                        int code = WsdlReturnCode.getCode(status);
                        String errorMsg = view.getResString(R.string.msg_common_error);
                        throw new RequestErrorException(code, errorMsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    // Reached only for status "001"; the response body is not read, and the view
                    // is only told that the appointment was created.
                    @Override
                    protected void onSuccess(BaseResponse getCallBackResponse) {
                        ((MiniTheatreContract.View) view).createAppointmentSuccess();
                    }
                });
        addRequest("CreateMiniTheatreAppointmentReq", wrapper);
    }
}
