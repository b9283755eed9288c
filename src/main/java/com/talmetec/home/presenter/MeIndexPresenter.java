package com.talmetec.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.db.service.AdvContentService;
import com.talmetec.common.model.app.request.QueryAdvParam;
import com.talmetec.common.net.ApiFactory;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.ReLoginException;
import com.talmetec.common.net.SystemMaintenanceException;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.repository.BillRepository;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.common.repository.SimServiceRepository;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.api.Api;
import com.talmetec.home.model.me.OtherSimNumberContent;
import com.talmetec.home.page.HomeMainShareData;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The Me page's data. Each section's fragment watches its own live data (member info, usage,
 * bill, second SIM and number list in the repositories; plan, campaign card, top card and the
 * page adverts in shareData); this presenter only asks for them and reports the end of a load.
 */
public class MeIndexPresenter extends BuddyPresenter<MeIndexPresenter.View, HomeMainShareData> {
    private static final String INIT = "init";

    public MeIndexPresenter(View view, HomeMainShareData shareData) {
        super(view, shareData);
    }

    /**
     * Loads the logged-in page. All requests run side by side and a failing one does not stop
     * the others. isRefresh reloads what the repositories already hold (member info, usage,
     * bill); otherwise only what they lack is asked for. The first load of the page (initObserve)
     * shows the loading dialog; a pull-to-refresh shows its own header instead.
     */
    public void init(boolean queryUsage, boolean queryBill, boolean isRefresh, boolean initObserve) {
        cancel(INIT);
        List<Single<?>> requests = new ArrayList<>();
        if (isRefresh || MemberRepository.getInstance().getLiveMemberInfo().getValue() == null) {
            requests.add(MemberRepository.getInstance().initMemberInfo());
        }
        if (queryUsage && (isRefresh || shareData.getLiveUserUsage().getValue() == null)) {
            requests.add(SimServiceRepository.getInstance().getDataUse());
        }
        if (queryBill && (isRefresh || shareData.getLiveBill().getValue() == null)) {
            requests.add(BillRepository.getInstance().getBill());
        }
        if (queryBill && (isRefresh || shareData.getAllBillStateInfo().getValue() == null)) {
            requests.add(BillRepository.getInstance().getAllBillStateInfo());
        }
        requests.add(SimServiceRepository.getInstance().relatedSecondSim());
        requests.add(queryMindTopCard());
        requests.add(queryMainPlan());
        requests.add(queryCampaignCard());
        requests.add(queryAutoRdp());

        Single.mergeDelayError(requests)
                .ignoreElements()
                .toSingleDefault(true)
                .doOnSubscribe(disposable -> {
                    if (initObserve) {
                        shareData.ifLoading.postValue(true);
                    }
                })
                .doFinally(() -> shareData.ifLoading.postValue(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<Boolean>(INIT, shareData) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest(INIT, d);
                    }

                    @Override
                    protected void onSuccessResponse(Boolean done) {
                        view.finishRefresh();
                    }

                    @Override
                    protected boolean ignoreShowError() {
                        // a section whose request failed stays as it was
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishRefresh();
                        // Only a re-login or maintenance answer is acted on, once for the load.
                        List<Throwable> errors = e instanceof CompositeException
                                ? ((CompositeException) e).getExceptions() : java.util.Collections.singletonList(e);
                        for (Throwable error : errors) {
                            if (error instanceof ReLoginException || error instanceof SystemMaintenanceException) {
                                super.onError(error);
                                return;
                            }
                        }
                        BuddyLogsUtils.e(MeIndexPresenter.class.getName(), e);
                    }
                });
    }

    /**
     * The top card: the number, its JOS numbers and eSIM state.
     */
    private Single<?> queryMindTopCard() {
        return Api.getService().getMindTopCard()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                })
                .doOnSuccess(response -> {
                    if (response.getData() != null) {
                        shareData.liveMindTopCard.setValue(response.getData());
                    }
                });
    }

    private Single<?> queryMainPlan() {
        return Api.getService().getMainPlanInfo()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                })
                .doOnSuccess(response -> shareData.liveMainPlan.postValue(response.getData()));
    }

    private Single<?> queryCampaignCard() {
        return Api.getService().getCampaignCard()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                })
                .doOnSuccess(response -> shareData.liveCampaignCard.setValue(response.getData()));
    }

    /**
     * Whether the auto roaming-data pass (the product of system parameter
     * RoamingDataDailyProCode) is applied for or subscribed; without that parameter there is
     * nothing to ask.
     */
    private Single<?> queryAutoRdp() {
        return SystemParamRepository.getInstance().downSystemParams()
                .flatMap(params -> {
                    String productId = params.getString(SystemParamRepository.ROAMING_DATA_PRO_CODE);
                    if (CodeUtils.isEmpty(productId)) {
                        return Single.just(new JSONObject());
                    }
                    return Api.getService().checkSubscribeVasOrder(productId)
                            .subscribeOn(Schedulers.io())
                            .map(response -> {
                                PortalReturnCode.checkPortalCode(response);
                                return response.getData() == null ? new JSONObject() : response.getData();
                            })
                            .doOnSuccess(status -> view.showAutoRdpView(status));
                });
    }

    /**
     * The numbers the user can switch to; the switch button shows when there are any.
     */
    public void queryServiceNumberList() {
        cancel("queryServiceNumberList");
        SimServiceRepository.getInstance().queryServiceNumberList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<List<?>>("queryServiceNumberList", shareData) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest("queryServiceNumberList", d);
                    }

                    @Override
                    protected boolean ignoreShowError() {
                        return true;
                    }

                    @Override
                    protected void onSuccessResponse(List<?> list) {
                    }
                });
    }

    /**
     * The logged-out page: its bottom banner shows the adverts of code BuddyMeNoLoginAd, or the
     * stored ones when the back end cannot be reached.
     */
    public void noLoginInit() {
        cancel("noLoginInit");
        QueryAdvParam param = new QueryAdvParam().add(QueryAdvParam.ME_NO_LOGIN);
        AdvContentService contentService = new AdvContentService(GreenDaoManager.getInstance().getDaoSession());
        ApiFactory.run(CommonApi.getService().queryAdvList(param))
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    List<QueryAdvTypeContent> list = response.getData() == null ? null : response.getData().getList();
                    if (CodeUtils.isNotEmpty(list)) {
                        contentService.updateAdvList(list);
                    }
                    return list == null ? new ArrayList<QueryAdvTypeContent>() : list;
                })
                .onErrorReturn(throwable -> {
                    if (throwable instanceof ReLoginException) {
                        throw (ReLoginException) throwable;
                    }
                    BuddyLogsUtils.e(MeIndexPresenter.class.getName(), throwable);
                    QueryAdvTypeContent stored = contentService.getAdvByCode(QueryAdvParam.ME_NO_LOGIN);
                    List<QueryAdvTypeContent> list = new ArrayList<>();
                    if (stored != null) {
                        list.add(stored);
                    }
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<List<QueryAdvTypeContent>>("noLoginInit", shareData) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest("noLoginInit", d);
                    }

                    @Override
                    protected boolean ignoreShowError() {
                        return true;
                    }

                    @Override
                    protected void onSuccessResponse(List<QueryAdvTypeContent> list) {
                        for (QueryAdvTypeContent content : list) {
                            if (QueryAdvParam.ME_NO_LOGIN.equals(content.getAdvCode())) {
                                shareData.liveMeAdv.setValue(content.getBuddyContentVo());
                            }
                        }
                    }
                });
    }

    /**
     * Callbacks into the Me page. finishRefresh comes on the main thread, showAutoRdpView on the
     * thread of the answer.
     */
    public interface View extends BuddyView {
        void showOtherSimNumber(OtherSimNumberContent content);

        void showAutoRdpView(JSONObject roamingServiceStatus);

        void finishRefresh();
    }
}
