/*
 * Presenter for the data-roaming screens, built on RxJava and CommonPresenter's tagged requests.
 * Each entry point builds a request from CommonElements and SharedPreferences, runs the network
 * call on the io scheduler, checks the returned status code in a map or flatMap step, and hands
 * results or errors to the view on the main thread. Two pieces of state tie the calls together.
 * planInfo is filled by getInitData and then read when building query and apply beans. The start
 * and end dates are stored only after a successful queryRoamingData and are later formatted into
 * the apply beans. Country and operator lookups are kept apart in their own CompositeDisposable,
 * which only cancelAll clears.
 */
package com.talmetec.presenter.data;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.data.DataPassportContract;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.model.data.request.CloseLockBean;
import com.talmetec.model.json.ApplyRoamingVasBean;
import com.talmetec.model.data.request.QueryRoamingVasPageBean;
import com.talmetec.model.response.GetDrpCountryEnvelope;
import com.talmetec.model.response.GetDrpOperatorByMccEnvelope;
import com.talmetec.model.response.GetRegionsResponse;
import com.talmetec.model.response.GetVasDetailResponse;
import com.talmetec.model.response.QueryRoamingVasDataResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.model.wsdl.GetDrpCountry;
import com.talmetec.model.wsdl.GetDrpOperatorByMcc;
import com.talmetec.net.PortalReturnCode;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.data.fragment.AutoRdpServiceFragment;
import com.talmetec.ui.data.fragment.RvpServiceFragment;
import com.talmetec.ui.data.repository.DataRoamingRepository;
import com.talmetec.utils.SharedPreferencesUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;

/**
 * Most entry points call cancel with a fixed tag and then addRequest with that same tag, so a
 * repeated call goes through one key per action. The country and operator lookups instead
 * subscribe directly and are never cancelled by a new call.
 */
public class DataPassportPresenter extends CommonPresenter implements DataPassportContract.Presenter {
    /**
     * Plan data string stored by getInitData on a successful response. It stays null until then,
     * and that null is passed into the query and apply beans if they are built first.
     */
    private String planInfo;
    /**
     * Day-precision pattern (year, month, day) in the device locale. It turns millisecond
     * timestamps into the date strings sent in request beans.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Holds the country and operator requests so cancelAll can dispose them.
     */
    private final CompositeDisposable drpDisposables = new CompositeDisposable();

    /**
     * Boxed so they can be null before any query. Both are written together, and only in
     * queryRoamingData's success callback, so a failed query keeps the previous range.
     */
    private Long startDate, endDate;

    public DataPassportPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * May return null if no query has succeeded yet.
     */
    public Long getStartDate() {
        return startDate;
    }

    /**
     * startDate is unboxed when passed to TimeUtils, so calling this before a successful
     * queryRoamingData throws a NullPointerException.
     */
    public String getStartDateString() {
        return TimeUtils.millis2String(startDate, format);
    }

    /**
     * Same precondition as getStartDateString, with endDate.
     */
    public String getEndDateString() {
        return TimeUtils.millis2String(endDate, format);
    }

    @Override
    public void start() {

    }

    @Override
    public void getDrpCountry() {
        // Only language and OS type are sent; the country list needs no other input.
        GetDrpCountry request = new GetDrpCountry();
        request.setLang(commonElements.getLang());
        request.setOsTypeId(commonElements.getOsTypeId());

        // The call runs on the io scheduler and the map step validates the payload there. Results
        // and errors are then switched to the main thread before they touch the view.
        RequestManager.getInstance().getCtmService().getDrpCountry(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetDrpCountryEnvelope, List<GetDrpCountryEnvelope.Return>>() {
                    @Override
                    public List<GetDrpCountryEnvelope.Return> apply(GetDrpCountryEnvelope drpCountryEnvelope) throws Exception {
                        // Unwraps the SOAP envelope down to the return list; the status check
                        // below reads only its first element.
                        List<GetDrpCountryEnvelope.Return> data = drpCountryEnvelope.getBody().getGetDrpCountryResponse().getReturn();
                        // A null or empty list is treated as failure code 998, with the message
                        // looked up from the resource id mapped to "998".
                        if (data == null || data.size() == 0) {
                            throw new RequestErrorException(998,view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        } else {
                            // Only element 0 carries the status; if it is not a success, the whole
                            // list is rejected. For example, a list whose first entry has a
                            // failing status throws even if later entries look valid.
                            if (!WsdlReturnCode.isSuccess(data.get(0).getStatus())) {
                                // Code 996 builds its message from the server's message text
                                // through getMessage_996. Every other failure code uses the
                                // locally mapped resource string.
                                if (WsdlReturnCode.getCode(data.get(0).getStatus()) == 996) {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(data.get(0).getStatus()), 
                                            WsdlReturnCode.getMessage_996(view, data.get(0).getMessage()));
                                } else {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(data.get(0).getStatus()),
                                            view.getResString(WsdlReturnCode.resultMessageResId(data.get(0).getStatus())));
                                }
                            }
                        }
                        return data;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GetDrpCountryEnvelope.Return>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to drpDisposables so cancelAll can dispose it. Nothing here
                        // removes it when the stream finishes, so the composite keeps it until
                        // cleared.
                        drpDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<GetDrpCountryEnvelope.Return> value) {
                        ((DataPassportContract.View) view).showCountryList(value);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Status failures raised in map already carry a user-facing message, so
                        // that message is shown as is.
                        if (throwable instanceof RequestErrorException) {
                            view.onSearchError(throwable.getMessage());
                            return;
                        }

                        // Host lookup, timeout and refused connection all show the same network
                        // error string.
                        if (throwable instanceof UnknownHostException) {
                            view.onSearchError(view.getResString(R.string.msg_net_error));
                            return;
                        }

                        if (throwable instanceof SocketTimeoutException) {
                            view.onSearchError(view.getResString(R.string.msg_net_error));
                            return;
                        }

                        if (throwable instanceof ConnectException) {
                            view.onSearchError(view.getResString(R.string.msg_net_error));
                            return;
                        }

                        if (throwable instanceof HttpException) {
                            int code = ((HttpException) throwable).code();
                            // Client errors 400 to 417 and server errors 500 to 505 show
                            // msg_common_999. Any other HTTP code shows the network error; for
                            // example 404 gives msg_common_999 while 418 gives msg_net_error.
                            if (code >= 400 && code <= 417) {
                                view.onSearchError(view.getResString(R.string.msg_common_999));
                            } else if (code >= 500 && code <= 505) {
                                view.onSearchError(view.getResString(R.string.msg_common_999));
                            } else {
                                view.onSearchError(view.getResString(R.string.msg_net_error));
                            }
                            return;
                        }

                        // Any other throwable, including a null-pointer error from unwrapping an
                        // envelope, falls back to the generic error string.
                        view.onSearchError(view.getResString(R.string.msg_common_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getDrpOperatorByCountry(String operatorCode) {
        // Same request shape as the country lookup, plus the operator code that selects which
        // operators are returned.
        GetDrpOperatorByMcc request = new GetDrpOperatorByMcc();
        request.setLang(commonElements.getLang());
        request.setOsTypeId(commonElements.getOsTypeId());
        request.setOperatorCode(operatorCode);

        // Follows the same validate-on-io, deliver-on-main pattern as getDrpCountry, with
        // identical status and error handling; only the envelope type and the view callback
        // differ.
        RequestManager.getInstance().getCtmService().getDrpOperatorByMcc(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetDrpOperatorByMccEnvelope, List<GetDrpOperatorByMccEnvelope.Return>>() {
                    @Override
                    public List<GetDrpOperatorByMccEnvelope.Return> apply(GetDrpOperatorByMccEnvelope getDrpOperatorByMccEnvelope) throws Exception {
                        List<GetDrpOperatorByMccEnvelope.Return> data = getDrpOperatorByMccEnvelope.getBody().getGetDrpOperatorByMccResponse().getReturn();
                        if (data == null || data.size() == 0) {
                            throw new RequestErrorException(998,view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        } else {
                            if (!WsdlReturnCode.isSuccess(data.get(0).getStatus())) {
                                if (WsdlReturnCode.getCode(data.get(0).getStatus()) == 996) {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(data.get(0).getStatus()), 
                                            WsdlReturnCode.getMessage_996(view, data.get(0).getMessage()));
                                } else {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(data.get(0).getStatus()),
                                            view.getResString(WsdlReturnCode.resultMessageResId(data.get(0).getStatus())));
                                }
                            }
                        }
                        return data;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GetDrpOperatorByMccEnvelope.Return>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shares drpDisposables with the country lookup, so cancelAll stops both
                        // kinds of request at once.
                        drpDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<GetDrpOperatorByMccEnvelope.Return> value) {
                        ((DataPassportContract.View) view).showOperatorList(value);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Error mapping mirrors getDrpCountry exactly; a change to one mapping
                        // needs the same change in the other to keep messages consistent.
                        if (throwable instanceof RequestErrorException) {
                            view.onSearchError(throwable.getMessage());
                            return;
                        }

                        if (throwable instanceof UnknownHostException) {
                            view.onSearchError(view.getResString(R.string.msg_net_error));
                            return;
                        }

                        if (throwable instanceof SocketTimeoutException) {
                            view.onSearchError(view.getResString(R.string.msg_net_error));
                            return;
                        }

                        if (throwable instanceof ConnectException) {
                            view.onSearchError(view.getResString(R.string.msg_net_error));
                            return;
                        }

                        if (throwable instanceof HttpException) {
                            int code = ((HttpException) throwable).code();
                            if (code >= 400 && code <= 417) {
                                view.onSearchError(view.getResString(R.string.msg_common_999));
                            } else if (code >= 500 && code <= 505) {
                                view.onSearchError(view.getResString(R.string.msg_common_999));
                            } else {
                                view.onSearchError(view.getResString(R.string.msg_net_error));
                            }
                            return;
                        }

                        view.onSearchError(view.getResString(R.string.msg_common_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getInitData() {
        // Cancels any earlier init request under the "getRegions" tag before starting a new one.
        cancel("getRegions");
        // Runs two calls in sequence: the plan info request first, then the regions request,
        // chained with flatMap. The loading indicator is shown on subscribe and hidden in
        // doFinally, whatever the outcome.
        addRequest("getRegions",
                RequestManager.getInstance().getTestService().getPlanInfo(CTMApplication.getAppContext().getCommonElements().getServiceNoCode(), SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> showLoading(true))
                        .flatMap(responseBody -> {
                            // The plan info response body is parsed with fastjson; its "code",
                            // "data" and "message" keys drive the next steps.
                            JSONObject obj = JSON.parseObject(responseBody);
                            String code = obj.getString("code");
                            // A failing code throws before the regions call starts, so regions are
                            // loaded only after plan info succeeds. Integer.parseInt means a
                            // non-numeric code surfaces as a NumberFormatException instead.
                            if (PortalReturnCode.isSuccess(code)) {
                                String data = obj.getString("data");
                                // A success with no "data" key keeps whatever planInfo held
                                // before.
                                if (data != null)
                                    planInfo = data;
                            } else throw new RequestErrorException(Integer.parseInt(code), obj.getString("message"));
                            // The regions observable comes from the DataRoamingRepository
                            // singleton; its result reaches the empty onSuccess below.
                            return DataRoamingRepository.getInstance().getRegionsResponse();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> showLoading(false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<GetRegionsResponse>(view) {
                            // No view update happens here on success; only errors reach the view
                            // through WsdlCallbackWrapper.
                            @Override
                            protected void onSuccess(GetRegionsResponse targetClass) {

                            }
                        }));

    }

    @Override
    public void queryRoamingData(List<QueryRoamingVasPageBean.RegionListBean> regionList, long startDate, long endDate) {
        // Cancels any earlier query under this tag. applyRoamingRVP uses the same tag, so the two
        // actions cancel each other through it.
        cancel("queryRoamingData");
        // The bean carries account number, current mobile, service code, planInfo and both dates
        // formatted by the shared "yyyy-MM-dd" format.
        QueryRoamingVasPageBean bean =
                QueryRoamingVasPageBean.createBean(regionList,
                        SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()),
                        SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),
                        CTMApplication.getAppContext().getCommonElements().getServiceNoCode(),
                        planInfo, TimeUtils.millis2String(startDate, format), TimeUtils.millis2String(endDate, format));

        // Number of days covered by the range, both ends included
        int days = (int) ((endDate - startDate) / (1000L * 3600 * 24)) + 1;

        // days is passed to the repository with the bean. With start and end on the same day it is
        // 1; with end exactly three days after start it is (3 × 86,400,000) / 86,400,000 + 1 = 4.
        // No subscribeOn is set here, so the work runs on whatever scheduler the repository's
        // observable uses.
        addRequest("queryRoamingData",
                DataRoamingRepository.getInstance().queryRoamingData(bean, days)
                        .doOnSubscribe(disposable -> showLoading(true))
                        .map(result -> {
                            // A failing portal code becomes a RequestErrorException so the
                            // wrapper's error path handles it; on success only the payload moves
                            // on.
                            if (PortalReturnCode.isSuccess(result.getCode())) {
                                return result.getData();
                            } else throw new RequestErrorException(Integer.parseInt(result.getCode()), result.getMessage());
                        }).doFinally(() -> showLoading(false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<QueryRoamingVasDataResponse>(view) {
                            @Override
                            protected void onSuccess(QueryRoamingVasDataResponse targetClass) {
                                // The method's own parameters are captured and stored only after
                                // success. getStartDateString and getEndDateString therefore
                                // reflect the last query that succeeded, not the last one
                                // attempted.
                                DataPassportPresenter.this.startDate = startDate;
                                DataPassportPresenter.this.endDate = endDate;
                            }
                        }));

    }

    @Override
    public void startFragment(String fragmentName) {
        // Navigation is possible only when the view is a RoamingSearchView; any other view ignores
        // the request.
        if (view instanceof DataPassportContract.RoamingSearchView)
            ((DataPassportContract.RoamingSearchView) view).startFragment(fragmentName);
    }

    @Override
    public void getVasDetail(QueryRoamingVasDataResponse.ListBean data) {
        // Cancels any pending detail request under the "getVasDetail" tag before asking again for
        // this product.
        cancel("getVasDetail");
        addRequest("getVasDetail",
                DataRoamingRepository.getInstance().getVasDetailResponse(data.getProductId())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> showLoading(true))
                        .map(result -> {
                            // Same portal-code check as queryRoamingData. The unwrapped detail is
                            // handed to onSuccess, which does not read it.
                            if (PortalReturnCode.isSuccess(result.getCode())) {
                                return result.getData();
                            } else throw new RequestErrorException(Integer.parseInt(result.getCode()), result.getMessage());
                        }).doFinally(() -> showLoading(false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<GetVasDetailResponse>(view) {
                            @Override
                            protected void onSuccess(GetVasDetailResponse response) {
                                // The fragment is chosen from the list item, not the fetched
                                // detail. If isAllowOnedayService is true, AutoRdpServiceFragment
                                // opens; otherwise RvpServiceFragment opens.
                                startFragment(data.isAllowOnedayService() ?
                                        AutoRdpServiceFragment.class.getName() :
                                        RvpServiceFragment.class.getName());
                            }
                        }));
    }


    /**
     * Throws on a non-success portal code, using the code as the numeric error. A code that is not
     * an integer makes Integer.parseInt throw a NumberFormatException instead.
     */
    private void checkPortalCode(BasePortalResponse basePortalResponse) {
        if (!PortalReturnCode.isSuccess(basePortalResponse.getCode()))
            throw new RequestErrorException(Integer.parseInt(basePortalResponse.getCode()), basePortalResponse.getMessage());
    }

    @Override
    public void checkVasSubscribe(Long productId) {
        // Cancels any pending check under "checkVasSubscribe". onAutoRDPStatusClicked also calls
        // this method after a change, to refresh the switch from the server.
        cancel("checkVasSubscribe");
        addRequest("checkVasSubscribe",
                RequestManager.getInstance().getJsonCtmService().checkVasSubscribe(
                        commonElements.getServiceNoCode(),
                        SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),
                        productId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> showLoading(true))
                        .map(response -> {
                            // checkPortalCode throws on failure, so only successful responses pass
                            // their JSONObject payload on.
                            checkPortalCode(response);
                            return response.getData();
                        }).doFinally(() -> showLoading(false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<JSONObject>(view) {
                            @Override
                            protected void onSuccess(JSONObject target) {
                                // The payload's "isSubscribe" and "applyStatus" keys set the
                                // switch and the apply state on a RoamingSearchView.
                                if (view instanceof DataPassportContract.RoamingSearchView)
                                    ((DataPassportContract.RoamingSearchView) view).showIsSubscribe(target.getBoolean("isSubscribe"), target.getInteger("applyStatus"));
                            }
                        }));
    }

    // Portal codes telling that the roaming service is locked
    private boolean isLockCode(BasePortalResponse basePortalResponse) {
        // getCode() is dereferenced, so the response must carry a code. The match is exact string
        // equality against the two codes.
        return basePortalResponse.getCode().equals("97270005") || basePortalResponse.getCode().equals("97270004");
    }

    @Override
    public void onAutoRDPStatusClicked(boolean isChecked, GetVasDetailResponse detailResponse) {
        // Cancels any pending toggle under "onAutoRDPStatusClicked"; both branches below register
        // under this same tag.
        cancel("onAutoRDPStatusClicked");
        // The bean is built before branching and first describes a create. The unsubscribe branch
        // later switches its apply type to "vas_del". The date getters need a prior successful
        // query.
        ApplyRoamingVasBean bean =
                ApplyRoamingVasBean.createRDPBean(
                        SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),
                        SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()),
                        CTMApplication.getAppContext().getCommonElements().getServiceNoCode(),
                        detailResponse.getProductId(),
                        getStartDateString(),
                        getEndDateString(),
                        planInfo
                );

        // isChecked is the switch's new state: true runs the subscribe path and false runs the
        // unsubscribe path.
        if (isChecked) {
            addRequest("onAutoRDPStatusClicked", RequestManager.getInstance().getJsonCtmService().checkVasSubscribe(
                    commonElements.getServiceNoCode(),
                    SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),
                    detailResponse.getProductId())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoading(true))
                    .doFinally(() -> showLoading(false))
                    .flatMap(basePortalResponse -> {
                        // The create call runs only when the subscription check returns a success
                        // code; otherwise the chain fails before creating anything.
                        if (PortalReturnCode.isSuccess(basePortalResponse.getCode()))
                            return RequestManager.getInstance().getJsonCtmService().autoRdpCreateBaring(bean);
                        else {
                            // These operators run off the main thread, so revertSwitch posts its
                            // UI update to the main thread. Here !isChecked is false, which turns
                            // the switch back off.
                            revertSwitch(!isChecked);
                            throw new RequestErrorException(Integer.parseInt(basePortalResponse.getCode()), basePortalResponse.getMessage());
                        }
                    })
                    .map(basePortalResponse -> {
                        // Lock codes pass through as if successful so onSuccess can show the lock
                        // dialog; any other failing code reverts the switch and errors out.
                        if (PortalReturnCode.isSuccess(basePortalResponse.getCode()) || isLockCode(basePortalResponse))
                            return basePortalResponse;
                        else {
                            revertSwitch(!isChecked);
                            throw new RequestErrorException(Integer.parseInt(basePortalResponse.getCode()), basePortalResponse.getMessage());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new WsdlCallbackWrapper<BasePortalResponse>(view) {
                        @Override
                        protected void onSuccess(BasePortalResponse targetClass) {
                            if (view instanceof DataPassportContract.RoamingSearchView) {
                                DataPassportContract.RoamingSearchView mView = (DataPassportContract.RoamingSearchView) view;
                                // On a lock code, the switch is set to !isChecked with status 2
                                // and the server's lock message is shown. Otherwise the
                                // subscription is queried again, so the switch matches the server.
                                if (isLockCode(targetClass)) {
                                    mView.showIsSubscribe(!isChecked, 2);
                                    mView.showLockDialog(targetClass.getMessage());
                                } else {
                                    checkVasSubscribe(detailResponse.getProductId());
                                }

                            }
                        }
                    }));

        } else {
            String accountNumber = SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext());
            // The account id is the part before the first dash, so "12345-01" gives "12345" and
            // "12345" stays "12345". Long.parseLong below throws NumberFormatException right away,
            // before any request, if the result is not numeric.
            String accountId = accountNumber.contains("-") ? accountNumber.split("-")[0] : accountNumber;
            // Before unsubscribing, the server is asked whether the product can be cancelled for
            // this account and mobile.
            addRequest("onAutoRDPStatusClicked", RequestManager.getInstance().getJsonCtmService().checkCanUnSubscribe(
                    commonElements.getServiceNoCode(),
                    Long.parseLong(accountId),
                    SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),
                    detailResponse.getProductId())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoading(true))
                    .doFinally(() -> showLoading(false))
                    .flatMap(basePortalResponse -> {
                        if (PortalReturnCode.isSuccess(basePortalResponse.getCode())) {
                            // true reuses the create bean with apply type "vas_del" and sends it
                            // to the same endpoint used for subscribing.
                            if (basePortalResponse.getData()) {
                                bean.setApplyTypeCode("vas_del");
                                return RequestManager.getInstance().getJsonCtmService().autoRdpCreateBaring(bean);
                            } else {
                                revertSwitch(!isChecked);
                                // A refusal reverts the switch and fails with code 555 and a fixed
                                // message, so no delete request is sent.
                                throw new RequestErrorException(555, "當前服務不可以退訂");
                            }
                        } else {
                            revertSwitch(!isChecked);
                            throw new RequestErrorException(Integer.parseInt(basePortalResponse.getCode()), basePortalResponse.getMessage());
                        }
                    })
                    .map(basePortalResponse -> {
                        // Same success-or-lock filter as the subscribe path; here !isChecked is
                        // true, which turns the switch back on.
                        if (PortalReturnCode.isSuccess(basePortalResponse.getCode()) || isLockCode(basePortalResponse))
                            return basePortalResponse;
                        else {
                            revertSwitch(!isChecked);
                            throw new RequestErrorException(Integer.parseInt(basePortalResponse.getCode()), basePortalResponse.getMessage());
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new WsdlCallbackWrapper<BasePortalResponse>(view) {
                        @Override
                        protected void onSuccess(BasePortalResponse targetClass) {
                            if (view instanceof DataPassportContract.RoamingSearchView) {
                                DataPassportContract.RoamingSearchView mView = (DataPassportContract.RoamingSearchView) view;
                                // Handles the result exactly like the subscribe path: a lock shows
                                // the dialog and resets the switch, and anything else re-checks
                                // the subscription.
                                if (isLockCode(targetClass)) {
                                    mView.showIsSubscribe(!isChecked, 2);
                                    mView.showLockDialog(targetClass.getMessage());
                                } else {
                                    checkVasSubscribe(detailResponse.getProductId());
                                }
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void applyRoamingRVP(GetVasDetailResponse response) {
        // Shares the "queryRoamingData" tag, so applying cancels a query still under that tag and
        // a later query cancels this apply.
        cancel("queryRoamingData");
        // Uses the RVP variant of the bean, with the same inputs and the same date precondition as
        // the auto path.
        ApplyRoamingVasBean bean =
                ApplyRoamingVasBean.createRVPBean(
                        SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),
                        SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()),
                        CTMApplication.getAppContext().getCommonElements().getServiceNoCode(),
                        response.getProductId(),
                        getStartDateString(),
                        getEndDateString(),
                        planInfo
                );

        addRequest("queryRoamingData",
                RequestManager.getInstance().getJsonCtmService().applyRoamingRVP(bean)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> showLoading(true))
                        .map(basePortalResponse -> {
                            // Lock codes pass through to onSuccess; other failures turn the switch
                            // off through revertSwitch(false) and then throw.
                            if (PortalReturnCode.isSuccess(basePortalResponse.getCode()) || isLockCode(basePortalResponse))
                                return basePortalResponse;
                            else {
                                revertSwitch(false);
                                throw new RequestErrorException(Integer.parseInt(basePortalResponse.getCode()), basePortalResponse.getMessage());
                            }
                        }).doFinally(() -> showLoading(false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<BasePortalResponse>(view) {
                            @Override
                            protected void onSuccess(BasePortalResponse targetClass) {
                                if (view instanceof DataPassportContract.RoamingSearchView) {
                                    DataPassportContract.RoamingSearchView mView = (DataPassportContract.RoamingSearchView) view;
                                    if (isLockCode(targetClass)) {
                                        // On a lock code, the lock dialog with the server message
                                        // is shown and no success message appears.
                                        mView.showLockDialog(targetClass.getMessage());
                                    } else {
                                        // On success, the view receives the
                                        // msg_resend_joox_success resource string.
                                        mView.applyRoamingVasSuccess(view.getResString(R.string.msg_resend_joox_success));
                                    }
                                }
                            }
                        }));
    }

    @Override
    public void closeLockRequest() {
        // Cancels any pending unlock request under the "CloseLockBean" tag.
        cancel("CloseLockBean");
        addRequest("CloseLockBean",
                RequestManager.getInstance().getJsonCtmService().closeRoamingLock(CloseLockBean.createBean())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> showLoading(true))
                        .doFinally(() -> showLoading(false))
                        .map(basePortalResponse -> {
                            // checkPortalCode throws on failure; on success the whole response
                            // passes on so its message can be shown.
                            checkPortalCode(basePortalResponse);
                            return basePortalResponse;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<BasePortalResponse>(view) {
                            @Override
                            protected void onSuccess(BasePortalResponse targetClass) {
                                // The server's message from the response is handed to
                                // closeLockSuccess.
                                if (view instanceof DataPassportContract.RoamingSearchView)
                                    ((DataPassportContract.RoamingSearchView) view).closeLockSuccess(targetClass.getMessage());
                            }
                        }));

    }


    /**
     * Pass-through to the repository singleton's package list LiveData.
     */
    public LiveData<List<QueryRoamingVasDataResponse.ListBean>> getLiveRoamingPackageData() {
        return DataRoamingRepository.getInstance().getRoamingPackageData();
    }

    /**
     * Pass-through to the repository singleton's regions LiveData.
     */
    public LiveData<GetRegionsResponse> getLiveRoamingCountryData() {
        return DataRoamingRepository.getInstance().getRoamingCountryData();
    }

    /**
     * Pass-through to the repository singleton's product detail LiveData.
     */
    public LiveData<GetVasDetailResponse> getLiveVasDetailData() {
        return DataRoamingRepository.getInstance().getLiveVasDetailData();
    }

    @Override
    public void cancelAll() {
        // The superclass handles the tagged requests; the two lines below handle what it does not
        // see.
        super.cancelAll();
        // Clears the shared repository singleton's state as well.
        DataRoamingRepository.getInstance().clear();
        // CompositeDisposable.clear disposes the country and operator requests but leaves the
        // composite usable, so later lookups can still be added.
        drpDisposables.clear();
    }

    /**
     * Sets the switch on the main thread. Only a RoamingSearchView is updated.
     */
    private void revertSwitch(boolean isSubscribe) {
        // Callers invoke this from inside io-thread operators, so the update is scheduled on the
        // main thread rather than run in place.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (view instanceof DataPassportContract.RoamingSearchView)
                ((DataPassportContract.RoamingSearchView) view).showIsSubscribe(isSubscribe, 2);
        });
    }

    private void showLoading(boolean isLoading) {
        // Only a RoamingSearchView shows a loading state; for other views, the show and hide calls
        // in each chain do nothing.
        if (view instanceof DataPassportContract.RoamingSearchView)
            ((DataPassportContract.RoamingSearchView) view).isLoading(isLoading);
    }

}
