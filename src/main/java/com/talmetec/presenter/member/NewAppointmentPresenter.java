/*
 * Runs the requests behind the new-appointment screen and hands each result to one show method of
 * NewAppointmentContract.View. Each public method builds a map of app and device fields from
 * commonElements, adds its own arguments, and sends it through the JSON service from
 * RequestManager. Every request follows the same path: the network call and a status check run on
 * the io scheduler, where a failed status or an empty list becomes a RequestErrorException, and
 * then a WsdlCallbackWrapper on the main thread calls the view. Each method calls cancel before it
 * builds its chain and addRequest after it, both with one fixed key per remote operation. Ids such
 * as segmentId, shopId and availableDate come in as plain arguments, and the class keeps no state
 * between calls, so the caller chooses the order of calls.
 */
package com.talmetec.presenter.member;

import com.talmetec.R;
import com.talmetec.contract.member.NewAppointmentContract;
import com.talmetec.model.json.response.CheckAppointmentInSameDayResponse;
import com.talmetec.model.json.response.CreateAppointmentResponse;
import com.talmetec.model.json.response.GetEAAvailableDateResponse;
import com.talmetec.model.json.response.GetEAAvailableTimeResponse;
import com.talmetec.model.json.response.GetEAServiceNatureResponse;
import com.talmetec.model.json.response.GetEAServiceTypeListResponse;
import com.talmetec.model.json.response.GetEAShopNameResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own; view and commonElements live in CommonPresenter. Every request
 * reads commonElements at the moment it is built, so the next request picks up any change made
 * there between calls.
 */
public class NewAppointmentPresenter extends CommonPresenter implements NewAppointmentContract.Presenter {

    /**
     * Takes the view as NewAppointmentContract.View, which is the type every onSuccess below casts
     * the inherited view field back to.
     */
    public NewAppointmentPresenter(NewAppointmentContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }


    /**
     * Left empty, so starting the presenter sends no request; the view has to call the get methods
     * itself to load anything.
     */
    @Override
    public void start() {

    }

    /**
     * Loads the service type list using only the common fields. A non-empty list reaches
     * showEAServiceType; an empty list or a failed status arrives on the wrapper's error path
     * instead.
     */
    @Override
    public void getEAServiceType() {
        // The first eight entries are copied from commonElements and recur unchanged in all seven
        // request methods, and apiVersion is the same fixed string in each of them.
        Map<String, String> elements = new HashMap<>();
        elements.put("appName", commonElements.getAppName());
        elements.put("appVersion", commonElements.getAppVersion());
        elements.put("deviceType", commonElements.getDeviceType());
        elements.put("osVersion", commonElements.getOsVersion());
        elements.put("guid", commonElements.getGuid());
        elements.put("deviceId", commonElements.getDeviceId());
        elements.put("lang", commonElements.getLang());
        elements.put("osTypeId", commonElements.getOsTypeId());
        elements.put("apiVersion", "1.8.0");
        // moduleName, apiName and methodName all carry the remote operation name, which is also
        // the key passed to cancel and addRequest below.
        elements.put("moduleName", "getEAServiceTypeList");
        elements.put("apiName", "getEAServiceTypeList");
        elements.put("methodName", "getEAServiceTypeList");

        // Uses the same key that addRequest gets at the end, which ties this call to any earlier
        // getEAServiceTypeList request tracked under that name.
        cancel("getEAServiceTypeList");
        // subscribeOn puts the network call and the map step on the io scheduler. observeOn comes
        // after map, so only onSuccess and the error handling run on the main thread, while
        // view.getResString inside map runs on io.
        WsdlCallbackWrapper<List<GetEAServiceTypeListResponse.ServTypeListBean>> wrapper =
                RequestManager.getInstance().getJsonCtmService().getEAServiceTypeList(elements)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<GetEAServiceTypeListResponse, List<GetEAServiceTypeListResponse.ServTypeListBean>>() {
                            // Throwing here ends the stream with an error. onSuccess is then
                            // skipped, and the wrapper receives the RequestErrorException carrying
                            // its code and text.
                            @Override
                            public List<GetEAServiceTypeListResponse.ServTypeListBean> apply(GetEAServiceTypeListResponse getEAServiceTypeListResponse) throws Exception {
                                // On a success status, an empty or null list is reported as 998;
                                // a failed status is handled below with its own text. An empty
                                // result is never passed to showEAServiceType.
                                if (WsdlReturnCode.isSuccess(getEAServiceTypeListResponse.getStatus()) && (getEAServiceTypeListResponse.getServTypeList() == null || getEAServiceTypeListResponse.getServTypeList().size() == 0)) {
                                    // 998 is used for an empty result with its own resource
                                    // message.
                                    throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                                } else if (!WsdlReturnCode.isSuccess(getEAServiceTypeListResponse.getStatus())) {
                                    // getCode turns the status into the integer compared here. For
                                    // code 996 the text is built by getMessage_996 from the
                                    // server's own message; any other failing code is looked up as
                                    // a string resource keyed by the status.
                                    if (WsdlReturnCode.getCode(getEAServiceTypeListResponse.getStatus()) == 996) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getEAServiceTypeListResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getEAServiceTypeListResponse.getMessage()));
                                    } else {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getEAServiceTypeListResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getEAServiceTypeListResponse.getStatus())));
                                    }
                                }
                                // Reached only on a success status with at least one element, so
                                // showEAServiceType never receives null or an empty list.
                                return getEAServiceTypeListResponse.getServTypeList();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<List<GetEAServiceTypeListResponse.ServTypeListBean>>(view) {
                            // Runs on the main thread. NewAppointmentPresenter.this makes it
                            // explicit that the presenter's view field is meant, from inside the
                            // anonymous WsdlCallbackWrapper subclass.
                            @Override
                            protected void onSuccess(List<GetEAServiceTypeListResponse.ServTypeListBean> list) {
                                ((NewAppointmentContract.View) NewAppointmentPresenter.this.view).showEAServiceType(list);
                            }
                        });
        // subscribeWith has already subscribed the chain, so the wrapper is registered after the
        // request has started and under the key used for cancel above.
        addRequest("getEAServiceTypeList", wrapper);
    }

    /**
     * Follows the same path as getEAServiceType, but adds segmentId as an extra request field. The
     * resulting list goes to showEAServiceNature.
     */
    @Override
    public void getEAServiceNature(String segmentId) {
        Map<String, String> elements = new HashMap<>();
        elements.put("appName", commonElements.getAppName());
        elements.put("appVersion", commonElements.getAppVersion());
        elements.put("deviceType", commonElements.getDeviceType());
        elements.put("osVersion", commonElements.getOsVersion());
        elements.put("guid", commonElements.getGuid());
        elements.put("deviceId", commonElements.getDeviceId());
        elements.put("lang", commonElements.getLang());
        elements.put("osTypeId", commonElements.getOsTypeId());
        elements.put("apiVersion", "1.8.0");
        elements.put("moduleName", "getEAServiceNatureList");
        elements.put("apiName", "getEAServiceNatureList");
        elements.put("methodName", "getEAServiceNatureList");
        // segmentId is sent exactly as given; a null argument is stored as a null map value rather
        // than left out.
        elements.put("segmentId", segmentId);

        // The key is the remote operation name getEAServiceNatureList, not the Java method name.
        cancel("getEAServiceNatureList");
        WsdlCallbackWrapper<List<GetEAServiceNatureResponse.ServNatureListBean>> wrapper =
                RequestManager.getInstance().getJsonCtmService().getEAServiceNature(elements)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<GetEAServiceNatureResponse, List<GetEAServiceNatureResponse.ServNatureListBean>>() {
                            @Override
                            public List<GetEAServiceNatureResponse.ServNatureListBean> apply(GetEAServiceNatureResponse getEAServiceNatureResponse) throws Exception {
                                // Example: a success status with a servNatureList of size 0 throws
                                // code 998 with the 998 resource text. A success status with two
                                // natures skips both branches, and the list of two is returned.
                                if (WsdlReturnCode.isSuccess(getEAServiceNatureResponse.getStatus()) && (getEAServiceNatureResponse.getServNatureList() == null || getEAServiceNatureResponse.getServNatureList().size() == 0)) {
                                    throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                                } else if (!WsdlReturnCode.isSuccess(getEAServiceNatureResponse.getStatus())) {
                                    if (WsdlReturnCode.getCode(getEAServiceNatureResponse.getStatus()) == 996) {
                                        // As with the other calls, a 996 failure shows text taken
                                        // from the reply's message field instead of a fixed
                                        // resource.
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getEAServiceNatureResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getEAServiceNatureResponse.getMessage()));
                                    } else {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getEAServiceNatureResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getEAServiceNatureResponse.getStatus())));
                                    }
                                }
                                // A null list cannot get past this point on a success status,
                                // because the first branch catches it.
                                return getEAServiceNatureResponse.getServNatureList();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<List<GetEAServiceNatureResponse.ServNatureListBean>>(view) {
                            @Override
                            protected void onSuccess(List<GetEAServiceNatureResponse.ServNatureListBean> list) {
                                ((NewAppointmentContract.View) NewAppointmentPresenter.this.view).showEAServiceNature(list);
                            }
                        });
        // Registers the wrapper under the same key that cancel used at the start of this method.
        addRequest("getEAServiceNatureList", wrapper);
    }


    /**
     * Fetches the shop list using only the common fields. Unlike getEADate and getEATime, it takes
     * no shop or date argument, and a non-empty list goes to showEAShopName.
     */
    @Override
    public void getEAShopName() {
        Map<String, String> elements = new HashMap<>();
        elements.put("appName", commonElements.getAppName());
        elements.put("appVersion", commonElements.getAppVersion());
        elements.put("deviceType", commonElements.getDeviceType());
        elements.put("osVersion", commonElements.getOsVersion());
        elements.put("guid", commonElements.getGuid());
        elements.put("deviceId", commonElements.getDeviceId());
        elements.put("lang", commonElements.getLang());
        elements.put("osTypeId", commonElements.getOsTypeId());
        elements.put("apiVersion", "1.8.0");
        elements.put("moduleName", "getEAShopName");
        elements.put("apiName", "getEAShopName");
        elements.put("methodName", "getEAShopName");


        // Uses the key getEAShopName, shared with the moduleName, apiName and methodName entries
        // above.
        cancel("getEAShopName");
        WsdlCallbackWrapper<List<GetEAShopNameResponse.ShopListBean>> wrapper =
                RequestManager.getInstance().getJsonCtmService().getEAShopName(elements)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<GetEAShopNameResponse, List<GetEAShopNameResponse.ShopListBean>>() {
                            @Override
                            public List<GetEAShopNameResponse.ShopListBean> apply(GetEAShopNameResponse getEAShopNameResponse) throws Exception {
                                // Example: a success status with a null shopList throws 998, so
                                // the view never has to handle an empty shop list from this path.
                                if (WsdlReturnCode.isSuccess(getEAShopNameResponse.getStatus()) && (getEAShopNameResponse.getShopList() == null || getEAShopNameResponse.getShopList().size() == 0)) {
                                    throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                                } else if (!WsdlReturnCode.isSuccess(getEAShopNameResponse.getStatus())) {
                                    if (WsdlReturnCode.getCode(getEAShopNameResponse.getStatus()) == 996) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getEAShopNameResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getEAShopNameResponse.getMessage()));
                                    } else {
                                        // Any failing code other than 996 gets its text from
                                        // resultMessageResId applied to the raw status, so each
                                        // code maps to the resource chosen there.
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getEAShopNameResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getEAShopNameResponse.getStatus())));
                                    }
                                }
                                // Returns the shop list untouched; nothing here sorts or filters
                                // it.
                                return getEAShopNameResponse.getShopList();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<List<GetEAShopNameResponse.ShopListBean>>(view) {
                            @Override
                            protected void onSuccess(List<GetEAShopNameResponse.ShopListBean> list) {
                                ((NewAppointmentContract.View) NewAppointmentPresenter.this.view).showEAShopName(list);
                            }
                        });

        // Done after subscribeWith, so the tracked wrapper is the one already attached to this
        // request.
        addRequest("getEAShopName", wrapper);

    }

    /**
     * Requests the available dates for one shop, with shopId as the only extra field. An empty
     * date list is reported as 998 rather than shown as an empty choice.
     */
    @Override
    public void getEADate(String shopId) {
        Map<String, String> elements = new HashMap<>();
        elements.put("appName", commonElements.getAppName());
        elements.put("appVersion", commonElements.getAppVersion());
        elements.put("deviceType", commonElements.getDeviceType());
        elements.put("osVersion", commonElements.getOsVersion());
        elements.put("guid", commonElements.getGuid());
        elements.put("deviceId", commonElements.getDeviceId());
        elements.put("lang", commonElements.getLang());
        elements.put("osTypeId", commonElements.getOsTypeId());
        elements.put("apiVersion", "1.8.0");
        elements.put("moduleName", "getEAAvailableDate");
        elements.put("apiName", "getEAAvailableDate");
        elements.put("methodName", "getEAAvailableDate");
        // shopId is passed through unchecked; a null or blank value reaches the service as it is.
        elements.put("shopId", shopId);

        // The key follows the remote name getEAAvailableDate rather than this method's name
        // getEADate.
        cancel("getEAAvailableDate");
        WsdlCallbackWrapper<List<GetEAAvailableDateResponse.AvailableDateListBean>> wrapper =
                RequestManager.getInstance().getJsonCtmService().getEAAvailableDate(elements)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<GetEAAvailableDateResponse, List<GetEAAvailableDateResponse.AvailableDateListBean>>() {
                            @Override
                            public List<GetEAAvailableDateResponse.AvailableDateListBean> apply(GetEAAvailableDateResponse getEAAvailableDateResponse) throws Exception {
                                // Trace: a failing status with code 996 makes isSuccess false, so
                                // this first test fails and the else branch builds the text from
                                // the server message. A success status with an empty list throws
                                // 998 instead.
                                if (WsdlReturnCode.isSuccess(getEAAvailableDateResponse.getStatus()) && (getEAAvailableDateResponse.getAvailableDateList() == null || getEAAvailableDateResponse.getAvailableDateList().size() == 0)) {
                                    throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                                } else if (!WsdlReturnCode.isSuccess(getEAAvailableDateResponse.getStatus())) {
                                    if (WsdlReturnCode.getCode(getEAAvailableDateResponse.getStatus()) == 996) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getEAAvailableDateResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getEAAvailableDateResponse.getMessage()));
                                    } else {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getEAAvailableDateResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getEAAvailableDateResponse.getStatus())));
                                    }
                                }
                                // Only a non-empty availableDateList on a success status gets here
                                // and is passed to showEADate.
                                return getEAAvailableDateResponse.getAvailableDateList();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<List<GetEAAvailableDateResponse.AvailableDateListBean>>(view) {
                            @Override
                            protected void onSuccess(List<GetEAAvailableDateResponse.AvailableDateListBean> list) {
                                ((NewAppointmentContract.View) NewAppointmentPresenter.this.view).showEADate(list);

                            }

                        });
        // Tracked under getEAAvailableDate, the same key cancel used above.
        addRequest("getEAAvailableDate", wrapper);
    }

    /**
     * Needs both shopId and availableDate, sent under those keys. The time-slot list goes to
     * showEATime, and an empty list is reported as 998.
     */
    @Override
    public void getEATime(String shopId, String availableDate) {
        Map<String, String> elements = new HashMap<>();
        elements.put("appName", commonElements.getAppName());
        elements.put("appVersion", commonElements.getAppVersion());
        elements.put("deviceType", commonElements.getDeviceType());
        elements.put("osVersion", commonElements.getOsVersion());
        elements.put("guid", commonElements.getGuid());
        elements.put("deviceId", commonElements.getDeviceId());
        elements.put("lang", commonElements.getLang());
        elements.put("osTypeId", commonElements.getOsTypeId());
        elements.put("apiVersion", "1.8.0");
        elements.put("moduleName", "getEAAvailableTime");
        elements.put("apiName", "getEAAvailableTime");
        elements.put("methodName", "getEAAvailableTime");
        elements.put("shopId", shopId);
        // availableDate is sent in whatever string form the caller gives it; no date parsing or
        // formatting happens here.
        elements.put("availableDate", availableDate);


        // The key depends only on the operation, so a second call for another shop or date uses
        // the same key as the first.
        cancel("getEAAvailableTime");
        WsdlCallbackWrapper<List<GetEAAvailableTimeResponse.AvailableTimeListBean>> wrapper =
                RequestManager.getInstance().getJsonCtmService().getEAAvailableTime(elements)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<GetEAAvailableTimeResponse, List<GetEAAvailableTimeResponse.AvailableTimeListBean>>() {
                            @Override
                            public List<GetEAAvailableTimeResponse.AvailableTimeListBean> apply(GetEAAvailableTimeResponse getEAAvailableTimeResponse) throws Exception {
                                // Uses the same empty-list rule as the other list calls: a success
                                // status with no time slots is turned into error 998.
                                if (WsdlReturnCode.isSuccess(getEAAvailableTimeResponse.getStatus()) && (getEAAvailableTimeResponse.getAvailableTimeList() == null || getEAAvailableTimeResponse.getAvailableTimeList().size() == 0)) {
                                    throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                                } else if (!WsdlReturnCode.isSuccess(getEAAvailableTimeResponse.getStatus())) {
                                    if (WsdlReturnCode.getCode(getEAAvailableTimeResponse.getStatus()) == 996) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getEAAvailableTimeResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getEAAvailableTimeResponse.getMessage()));
                                    } else {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getEAAvailableTimeResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getEAAvailableTimeResponse.getStatus())));
                                    }
                                }
                                // Returns the slot list as received from the service.
                                return getEAAvailableTimeResponse.getAvailableTimeList();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<List<GetEAAvailableTimeResponse.AvailableTimeListBean>>(view) {
                            @Override
                            protected void onSuccess(List<GetEAAvailableTimeResponse.AvailableTimeListBean> list) {
                                ((NewAppointmentContract.View) NewAppointmentPresenter.this.view).showEATime(list);
                            }
                        });
        // Registers the time request under getEAAvailableTime after subscribing.
        addRequest("getEAAvailableTime", wrapper);
    }

    /**
     * Checks same-day appointments for the current member at one shop, with memberId taken from
     * commonElements rather than from the caller. A success reply is passed on whole without any
     * emptiness check, so showAppointmentInSameDayWithEncode decides what the response means.
     */
    @Override
    public void checkAppointmentInSameDayWithEncode(String appointmentDate, String shopId) {
        Map<String, String> elements = new HashMap<>();
        elements.put("appName", commonElements.getAppName());
        elements.put("appVersion", commonElements.getAppVersion());
        elements.put("deviceType", commonElements.getDeviceType());
        elements.put("osVersion", commonElements.getOsVersion());
        elements.put("guid", commonElements.getGuid());
        elements.put("deviceId", commonElements.getDeviceId());
        elements.put("lang", commonElements.getLang());
        elements.put("osTypeId", commonElements.getOsTypeId());
        elements.put("apiVersion", "1.8.0");
        elements.put("moduleName", "checkAppointmentInSameDay");
        elements.put("apiName", "checkAppointmentInSameDay");
        elements.put("methodName", "checkAppointmentInSameDay");
        // This method and createAppointment are the only two here that send memberId.
        elements.put("memberId", commonElements.getMemberId());
        elements.put("appointmentDate", appointmentDate);
        elements.put("shopId", shopId);

        // Both the key and the service method getCheckAppointmentInSameDay drop the WithEncode
        // part of this method's name.
        cancel("checkAppointmentInSameDay");
        WsdlCallbackWrapper<CheckAppointmentInSameDayResponse> wrapper =
                RequestManager.getInstance().getJsonCtmService().getCheckAppointmentInSameDay(elements)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<CheckAppointmentInSameDayResponse, CheckAppointmentInSameDayResponse>() {
                            @Override
                            public CheckAppointmentInSameDayResponse apply(CheckAppointmentInSameDayResponse checkAppointmentInSameDayResponse) throws Exception {
                                // Only the status is inspected. There is no 998 empty-result rule
                                // here, so a success status always reaches onSuccess.
                                if (!WsdlReturnCode.isSuccess(checkAppointmentInSameDayResponse.getStatus())) {
                                    if (WsdlReturnCode.getCode(checkAppointmentInSameDayResponse.getStatus()) == 996) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(checkAppointmentInSameDayResponse.getStatus()), WsdlReturnCode.getMessage_996(view, checkAppointmentInSameDayResponse.getMessage()));
                                    } else {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(checkAppointmentInSameDayResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(checkAppointmentInSameDayResponse.getStatus())));
                                    }
                                }
                                // Returns the same response object unchanged, so the map step only
                                // filters and does not convert.
                                return checkAppointmentInSameDayResponse;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<CheckAppointmentInSameDayResponse>(view) {
                            // Passes the whole response to the view on the main thread.
                            @Override
                            protected void onSuccess(CheckAppointmentInSameDayResponse response) {
                                ((NewAppointmentContract.View) NewAppointmentPresenter.this.view).showAppointmentInSameDayWithEncode(response);
                            }
                        });

        // Registered under checkAppointmentInSameDay, matching the cancel key.
        addRequest("checkAppointmentInSameDay", wrapper);
    }

    /**
     * Sends the full booking: the caller's eight string arguments plus memberId from
     * commonElements, each under a matching key. None of the arguments are checked here, so blank
     * or null values reach the service as they are.
     */
    @Override
    public void createAppointment(String customerName, String contactNumber, String natureSegmentId, String natureId, String shopId, String appointmentDate, String timeslotId, String customerReminder) {
        Map<String, String> elements = new HashMap<>();
        elements.put("appName", commonElements.getAppName());
        elements.put("appVersion", commonElements.getAppVersion());
        elements.put("deviceType", commonElements.getDeviceType());
        elements.put("osVersion", commonElements.getOsVersion());
        elements.put("guid", commonElements.getGuid());
        elements.put("deviceId", commonElements.getDeviceId());
        elements.put("lang", commonElements.getLang());
        elements.put("osTypeId", commonElements.getOsTypeId());
        elements.put("apiVersion", "1.8.0");
        elements.put("moduleName", "createAppointment");
        elements.put("apiName", "createAppointment");
        elements.put("methodName", "createAppointment");
        // Insertion order has no effect because HashMap keeps none; only the key names matter to
        // the request.
        elements.put("customerName", customerName);
        elements.put("memberId", commonElements.getMemberId());
        elements.put("contactNumber", contactNumber);
        elements.put("natureSegmentId", natureSegmentId);
        elements.put("natureId", natureId);
        elements.put("shopId", shopId);
        elements.put("appointmentDate", appointmentDate);
        elements.put("timeslotId", timeslotId);
        elements.put("customerReminder", customerReminder);

        // Tied to any earlier createAppointment request through the shared key, which is used
        // again by addRequest at the end.
        cancel("createAppointment");
        WsdlCallbackWrapper<CreateAppointmentResponse> wrapper =
                RequestManager.getInstance().getJsonCtmService().getCreateAppointment(elements)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<CreateAppointmentResponse, CreateAppointmentResponse>() {
                            @Override
                            public CreateAppointmentResponse apply(CreateAppointmentResponse createAppointmentResponse) throws Exception {
                                // Failure handling has three branches here instead of two: code
                                // 998 gets its own text for creating an appointment, 996 uses the
                                // server message, and any other code uses the resource for its
                                // status.
                                if (!WsdlReturnCode.isSuccess(createAppointmentResponse.getStatus())) {
                                    // Example: a failing status with code 998 yields the text of
                                    // msg_create_appointment_error_998, not the 998 resource text
                                    // that the list calls use for an empty result.
                                    if (WsdlReturnCode.getCode(createAppointmentResponse.getStatus()) == 998) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(createAppointmentResponse.getStatus()), view.getResString(R.string.msg_create_appointment_error_998));
                                    } else if (WsdlReturnCode.getCode(createAppointmentResponse.getStatus()) == 996) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(createAppointmentResponse.getStatus()), WsdlReturnCode.getMessage_996(view, createAppointmentResponse.getMessage()));
                                    } else {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(createAppointmentResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(createAppointmentResponse.getStatus())));
                                    }
                                }
                                // On success the whole response is passed on, so any booking
                                // details it carries reach the view unchanged.
                                return createAppointmentResponse;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<CreateAppointmentResponse>(view) {
                            // Hands the response to showReslutForCreateAppointment on the main
                            // thread; that method name is the one the contract declares.
                            @Override
                            protected void onSuccess(CreateAppointmentResponse response) {
                                ((NewAppointmentContract.View) NewAppointmentPresenter.this.view).showReslutForCreateAppointment(response);
                            }
                        });
        // Tracked under createAppointment after the chain has been subscribed.
        addRequest("createAppointment", wrapper);
    }
}
