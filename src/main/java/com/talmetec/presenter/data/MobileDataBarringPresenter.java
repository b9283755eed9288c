/*
 * Drives the mobile data barring screen: it reads barring offers with their status, flags offers
 * that also appear in the service's order list, and switches an offer on or off. Each public
 * method builds a request from the shared CommonElements plus fixed module, method and API names,
 * calls the JSON service on an io thread and turns a non-success status into a
 * RequestErrorException in a map step. Results reach the view on the Android main thread through a
 * WsdlCallbackWrapper whose callbacks call a MobileDataBarringContract.View method.
 * getOfferStatusBarringList chains two calls, feeding the status list into an order lookup before
 * the view sees it.
 */
package com.talmetec.presenter.data;

import android.annotation.SuppressLint;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.data.MobileDataBarringContract;
import com.talmetec.model.json.AddSubscriptionPackageAndOffer;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetOfferOrderByServiceResponse;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileDataBarringPresenter extends CommonPresenter implements MobileDataBarringContract.Presenter {

    /**
     * The constructor accepts any BaseView, but every onSuccess and errorNext below casts it to
     * MobileDataBarringContract.View, so the view passed in must implement that interface or the
     * cast throws ClassCastException when a result arrives.
     */
    public MobileDataBarringPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    /**
     * Runs two requests in sequence: getOfferStatusByService returns the offers, then
     * getOfferOrderByService with the same serviceType and category returns ordered offers, and
     * each status offer whose id appears there gets setApplying(true) before showBarringList
     * receives the whole list.
     */
    @Override
    public void getOfferStatusBarringList(final String serviceType, final String category) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("appName", commonElements.getAppName());
        requestData.put("appVersion", commonElements.getAppVersion());
        requestData.put("deviceType", commonElements.getDeviceType());
        requestData.put("osVersion", commonElements.getOsVersion());
        requestData.put("guid", commonElements.getGuid());
        requestData.put("deviceId", commonElements.getDeviceId());
        requestData.put("lang", commonElements.getLang());
        requestData.put("osTypeId", commonElements.getOsTypeId());
        requestData.put("apiVersion", "1.8.0");
        requestData.put("moduleName", "getOfferStatusByService");
        requestData.put("methodName", "getOfferStatusByService");
        requestData.put("apiName", "getOfferStatusByService");
        requestData.put("serviceType", serviceType);
        requestData.put("category", category);

        // The list this wrapper receives is the status list after the applying flags from the
        // order lookup have been set on it.
        WsdlCallbackWrapper<List<GetOfferStatusByServiceResponse.OfferListBean>> wrapper = new WsdlCallbackWrapper<List<GetOfferStatusByServiceResponse.OfferListBean>>(view) {
            @Override
            protected void onSuccess(List<GetOfferStatusByServiceResponse.OfferListBean> data) {
                ((MobileDataBarringContract.View) MobileDataBarringPresenter.this.view).showBarringList(data);
            }
        };

        RequestManager.getInstance().getJsonCtmService()
                .getOfferStatusByService(requestData)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetOfferStatusByServiceResponse, List<GetOfferStatusByServiceResponse.OfferListBean>>() {
                    @Override
                    public List<GetOfferStatusByServiceResponse.OfferListBean> apply(@NonNull GetOfferStatusByServiceResponse getOfferStatusByServiceResponse) throws Exception {
                        // A failing status ends the stream before the second request is built, so
                        // the order lookup only runs after the status call succeeds.
                        if (!WsdlReturnCode.isSuccess(getOfferStatusByServiceResponse.getStatus())) {
                            // Integer.parseInt needs a numeric status; a non-numeric one throws
                            // NumberFormatException here, which also ends the stream as an error,
                            // but not as a RequestErrorException.
                            if (996 == Integer.parseInt(getOfferStatusByServiceResponse.getStatus())) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getOfferStatusByServiceResponse.getStatus()), WsdlReturnCode.getMessage_996(MobileDataBarringPresenter.this.view, getOfferStatusByServiceResponse.getMessage()));
                            }
                            // Apart from 996, every failing status of the status list shows a
                            // message chosen from the status.
                            throw new RequestErrorException(WsdlReturnCode.getCode(getOfferStatusByServiceResponse.getStatus()), MobileDataBarringPresenter.this.view.getResString(WsdlReturnCode.resultMessageResId(getOfferStatusByServiceResponse.getStatus())));
                        }
                        // This list object is the one the zip step below mutates and finally hands
                        // to the view.
                        return getOfferStatusByServiceResponse.getOfferList();
                    }
                })
                .flatMap(new Function<List<GetOfferStatusByServiceResponse.OfferListBean>, ObservableSource<List<GetOfferStatusByServiceResponse.OfferListBean>>>() {
                    @Override
                    public ObservableSource<List<GetOfferStatusByServiceResponse.OfferListBean>> apply(@NonNull final List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeen) throws Exception {
                        // This map shadows the outer requestData; it reuses the captured
                        // serviceType and category, which is why those parameters are final.
                        Map<String, String> requestData = new HashMap<>();
                        requestData.put("appName", commonElements.getAppName());
                        requestData.put("appVersion", commonElements.getAppVersion());
                        requestData.put("deviceType", commonElements.getDeviceType());
                        requestData.put("osVersion", commonElements.getOsVersion());
                        requestData.put("guid", commonElements.getGuid());
                        requestData.put("deviceId", commonElements.getDeviceId());
                        requestData.put("lang", commonElements.getLang());
                        requestData.put("osTypeId", commonElements.getOsTypeId());
                        requestData.put("apiVersion", "1.8.0");
                        requestData.put("moduleName", "getOfferOrderByService");
                        requestData.put("methodName", "getOfferOrderByService");
                        requestData.put("apiName", "getOfferOrderByService");
                        requestData.put("serviceType", serviceType);
                        requestData.put("category", category);

                        // zipWith pairs the order response with Observable.just(offerListBeen),
                        // which emits the status list once, so the BiFunction sees both together
                        // and only one pair is produced.
                        return RequestManager.getInstance().getJsonCtmService()
                                .getOfferOrderByService(requestData)
                                .zipWith(Observable.just(offerListBeen), new BiFunction<GetOfferOrderByServiceResponse, List<GetOfferStatusByServiceResponse.OfferListBean>, List<GetOfferStatusByServiceResponse.OfferListBean>>() {
                                    @Override
                                    public List<GetOfferStatusByServiceResponse.OfferListBean> apply(@NonNull GetOfferOrderByServiceResponse getOfferOrderByServiceResponse,
                                                                                                     @NonNull List<GetOfferStatusByServiceResponse.OfferListBean> offerListBeens) throws Exception {
                                        // An order-lookup failure follows the same 996 and
                                        // resource-string rules as the status call and drops the
                                        // status list, so the view gets no list at all.
                                        if (!WsdlReturnCode.isSuccess(getOfferOrderByServiceResponse.getStatus())) {
                                            if (996 == Integer.parseInt(getOfferOrderByServiceResponse.getStatus())) {
                                                throw new RequestErrorException(WsdlReturnCode.getCode(getOfferOrderByServiceResponse.getStatus()), WsdlReturnCode.getMessage_996(MobileDataBarringPresenter.this.view, getOfferOrderByServiceResponse.getMessage()));
                                            }
                                            throw new RequestErrorException(WsdlReturnCode.getCode(getOfferOrderByServiceResponse.getStatus()), MobileDataBarringPresenter.this.view.getResString(WsdlReturnCode.resultMessageResId(getOfferOrderByServiceResponse.getStatus())));
                                        }

                                        // Every order offer is compared with every status offer by
                                        // offerId, so duplicate ids are all flagged; for example,
                                        // status ids A, B, C and order ids C, D flag only C, and
                                        // an empty order list flags none. Unmatched offers keep
                                        // the applying value they arrived with, and equals is
                                        // called on the order offer's id, so that id must not be
                                        // null.
                                        for (GetOfferOrderByServiceResponse.OfferListBean offerListBean : getOfferOrderByServiceResponse.getOfferList()) {
                                            for (GetOfferStatusByServiceResponse.OfferListBean offerListBeen : offerListBeens) {
                                                if (offerListBean.getOfferId().equals(offerListBeen.getOfferId())) {
                                                    offerListBeen.setApplying(true);
                                                }
                                            }
                                        }
                                        return offerListBeens;
                                    }

                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(wrapper);


    }

    /**
     * Subscribes an offer through a typed AddSubscriptionPackageAndOffer request built from
     * CommonElements rather than a map; offerId is final because both callbacks pass it back so
     * the view knows which offer the outcome belongs to.
     */
    @Override
    public void submitOnApply(final String offerId, String servType, String category) {

        AddSubscriptionPackageAndOffer param = new AddSubscriptionPackageAndOffer(commonElements);
        param.setOfferId(offerId);
        param.setServType(servType);
        param.setCategory(category);

        WsdlCallbackWrapper wrapper = new WsdlCallbackWrapper<AddSubscriptionPackageResponse>(view) {
            @Override
            protected void onSuccess(AddSubscriptionPackageResponse baseResponse) {
                ((MobileDataBarringContract.View) MobileDataBarringPresenter.this.view).showSubmitOnApply(baseResponse, offerId);
            }

            // Reports the failure to the view with an empty message and the offerId, then returns
            // true to the wrapper.
            @Override
            protected boolean errorNext() {
                ((MobileDataBarringContract.View) MobileDataBarringPresenter.this.view).errorSubmitOnApply("", offerId);
                return true;
            }

        };

        RequestManager.getInstance().getJsonCtmService()
                .addSubscriptionPackageAndOffer(param)
                .subscribeOn(Schedulers.io())
                .map(new Function<AddSubscriptionPackageResponse, AddSubscriptionPackageResponse>() {
                    @Override
                    public AddSubscriptionPackageResponse apply(@NonNull AddSubscriptionPackageResponse addSubscriptionPackageResponse) throws Exception {
                        if (!WsdlReturnCode.isSuccess(addSubscriptionPackageResponse.getStatus())) {
                            // Every failing status, 996 included, produces the same fixed
                            // msg_barring_on_error text rather than one chosen from the status.
                            throw new RequestErrorException(WsdlReturnCode.getCode(addSubscriptionPackageResponse.getStatus()), view.getResString(R.string.msg_barring_on_error));
                        }
                        return addSubscriptionPackageResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(wrapper);
    }

    /**
     * Ceases an offer through a plain request map carrying offerId, servType and category; as in
     * submitOnApply, the offerId goes back to the view on both success and failure.
     */
    @Override
    public void submitOffApply(final String offerId, String servType, String category) {

        Map<String, String> requestData = new HashMap<>();
        requestData.put("appName", commonElements.getAppName());
        requestData.put("appVersion", commonElements.getAppVersion());
        requestData.put("deviceType", commonElements.getDeviceType());
        requestData.put("osVersion", commonElements.getOsVersion());
        requestData.put("guid", commonElements.getGuid());
        requestData.put("deviceId", commonElements.getDeviceId());
        requestData.put("lang", commonElements.getLang());
        requestData.put("osTypeId", commonElements.getOsTypeId());
        requestData.put("apiVersion", "1.8.0");
        requestData.put("moduleName", "ceaseSubscriptionPackageAndOffer");
        requestData.put("methodName", "ceaseSubscriptionPackageAndOffer");
        requestData.put("apiName", "ceaseSubscriptionPackageAndOffer");
        requestData.put("offerId", offerId);
        requestData.put("servType", servType);
        requestData.put("category", category);

        // Typed as BaseResponse because the cease result is only checked for its status before
        // being passed on.
        WsdlCallbackWrapper wrapper = new WsdlCallbackWrapper<BaseResponse>(view) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                ((MobileDataBarringContract.View) MobileDataBarringPresenter.this.view).showSubmitOffApply(baseResponse, offerId);
            }

            @Override
            protected boolean errorNext() {
                ((MobileDataBarringContract.View) MobileDataBarringPresenter.this.view).errorSubmitOffApply("", offerId);
                return true;
            }

        };

        RequestManager.getInstance().getJsonCtmService()
                .ceaseSubscriptionPackageAndOffer(requestData)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(@NonNull BaseResponse baseResponse) throws Exception {
                        if (!WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                            // Uses the same fixed msg_barring_on_error text as submitOnApply for
                            // every failing status.
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_barring_on_error));
                        }
                        return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(wrapper);

    }

    /**
     * The CheckResult lint warning is suppressed because the value returned by subscribeWith is
     * not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void checkAutoRDPBarring() {
        // No serviceType is sent and category is fixed at "05001"; the reply is read as the same
        // offer-status type that getOfferStatusByService returns.
        Map<String, String> requestData = new HashMap<>();
        requestData.put("appName", commonElements.getAppName());
        requestData.put("appVersion", commonElements.getAppVersion());
        requestData.put("deviceType", commonElements.getDeviceType());
        requestData.put("osVersion", commonElements.getOsVersion());
        requestData.put("guid", commonElements.getGuid());
        requestData.put("deviceId", commonElements.getDeviceId());
        requestData.put("lang", commonElements.getLang());
        requestData.put("osTypeId", commonElements.getOsTypeId());
        requestData.put("apiVersion", "1.8.0");
        requestData.put("moduleName", "checkAutoRDPBarring");
        requestData.put("methodName", "checkAutoRDPBarring");
        requestData.put("apiName", "checkAutoRDPBarring");
        requestData.put("category", "05001");

        WsdlCallbackWrapper<List<GetOfferStatusByServiceResponse.OfferListBean>> wrapper = new WsdlCallbackWrapper<List<GetOfferStatusByServiceResponse.OfferListBean>>(view) {
            @Override
            protected void onSuccess(List<GetOfferStatusByServiceResponse.OfferListBean> data) {
                ((MobileDataBarringContract.View) MobileDataBarringPresenter.this.view).showAutoRDPBarringList(data);
            }
        };

        RequestManager.getInstance().getJsonCtmService()
                .checkAutoRDPBarring(requestData)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetOfferStatusByServiceResponse, List<GetOfferStatusByServiceResponse.OfferListBean>>() {
                    @Override
                    public List<GetOfferStatusByServiceResponse.OfferListBean> apply(@NonNull GetOfferStatusByServiceResponse getOfferStatusByServiceResponse) throws Exception {
                        if (!WsdlReturnCode.isSuccess(getOfferStatusByServiceResponse.getStatus())) {
                            // Status 923 gets its own msg_data_postpaid_package_other_error text;
                            // unlike the other status calls, 996 has no special case here and
                            // falls to the resource chosen from the status. A non-numeric status
                            // makes parseInt throw NumberFormatException instead.
                            if (Integer.parseInt(getOfferStatusByServiceResponse.getStatus()) == 923) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getOfferStatusByServiceResponse.getStatus()), view.getResString(R.string.msg_data_postpaid_package_other_error));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getOfferStatusByServiceResponse.getStatus()), MobileDataBarringPresenter.this.view.getResString(WsdlReturnCode.resultMessageResId(getOfferStatusByServiceResponse.getStatus())));
                            }
                        }
                        // The offer list goes to showAutoRDPBarringList without any order lookup,
                        // so no applying flags are set on this path.
                        return getOfferStatusByServiceResponse.getOfferList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(wrapper);

    }

    /**
     * Uses the same status request and error rules as the first step of getOfferStatusBarringList
     * but skips the order lookup, so no offer is flagged with setApplying before showBarringList
     * receives the list. serviceType need not be final because no inner class captures it.
     */
    @Override
    public void getOfferStatusBarringStatus(String serviceType, final String category) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("appName", commonElements.getAppName());
        requestData.put("appVersion", commonElements.getAppVersion());
        requestData.put("deviceType", commonElements.getDeviceType());
        requestData.put("osVersion", commonElements.getOsVersion());
        requestData.put("guid", commonElements.getGuid());
        requestData.put("deviceId", commonElements.getDeviceId());
        requestData.put("lang", commonElements.getLang());
        requestData.put("osTypeId", commonElements.getOsTypeId());
        requestData.put("apiVersion", "1.8.0");
        requestData.put("moduleName", "getOfferStatusByService");
        requestData.put("methodName", "getOfferStatusByService");
        requestData.put("apiName", "getOfferStatusByService");
        requestData.put("serviceType", serviceType);
        requestData.put("category", category);

        WsdlCallbackWrapper<List<GetOfferStatusByServiceResponse.OfferListBean>> wrapper = new WsdlCallbackWrapper<List<GetOfferStatusByServiceResponse.OfferListBean>>(view) {
            @Override
            protected void onSuccess(List<GetOfferStatusByServiceResponse.OfferListBean> data) {
                ((MobileDataBarringContract.View) MobileDataBarringPresenter.this.view).showBarringList(data);
            }
        };

        RequestManager.getInstance().getJsonCtmService()
                .getOfferStatusByService(requestData)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetOfferStatusByServiceResponse, List<GetOfferStatusByServiceResponse.OfferListBean>>() {
                    @Override
                    public List<GetOfferStatusByServiceResponse.OfferListBean> apply(@NonNull GetOfferStatusByServiceResponse getOfferStatusByServiceResponse) throws Exception {
                        if (!WsdlReturnCode.isSuccess(getOfferStatusByServiceResponse.getStatus())) {
                            if (996 == Integer.parseInt(getOfferStatusByServiceResponse.getStatus())) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getOfferStatusByServiceResponse.getStatus()), WsdlReturnCode.getMessage_996(MobileDataBarringPresenter.this.view, getOfferStatusByServiceResponse.getMessage()));
                            }
                            // As in getOfferStatusBarringList, statuses other than 996 show a
                            // message chosen from the status.
                            throw new RequestErrorException(WsdlReturnCode.getCode(getOfferStatusByServiceResponse.getStatus()), MobileDataBarringPresenter.this.view.getResString(WsdlReturnCode.resultMessageResId(getOfferStatusByServiceResponse.getStatus())));
                        }
                        return getOfferStatusByServiceResponse.getOfferList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(wrapper);


    }

}
