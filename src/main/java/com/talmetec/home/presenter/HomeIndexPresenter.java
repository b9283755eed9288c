/*
 * Drives the home page. init merges several independent Single requests: notices, top cards,
 * hot-buy items, service numbers, the member birthday or popup chain, the bill calendar and system
 * parameters. The sources built in this class publish their own results to shared LiveData in
 * doAfterSuccess, so the merged subscriber only handles the end of the run and its errors. Relogin
 * and maintenance errors are passed to a placeholder callback wrapper, and a flag shared with
 * updateNotice keeps a notice refresh from raising the same prompt again. The other methods load
 * themes, report a created calendar event, cancel the birthday greeting and pick a weighted-random
 * popup ad.
 */
package com.talmetec.home.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.db.service.AdvContentService;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.app.down.ThemeZipInfoBean;
import com.talmetec.common.model.common.CommonSecretBean;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.model.home.CreateCalendarResponse;
import com.talmetec.common.model.member.BirthdayAdvContent;
import com.talmetec.common.model.member.BirthdayParam;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.model.pkg.Pager;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.ReLoginException;
import com.talmetec.common.net.SystemMaintenanceException;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.common.repository.SimServiceRepository;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.AESUtil;
import com.android.api.utils.Base64;
import com.talmetec.common.utils.RSAUtil;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.calendar.CalendarEvent;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.LR;
import com.talmetec.home.api.Api;
import com.talmetec.home.model.NoticePool;
import com.talmetec.home.model.home.GoodCategoryBean;
import com.talmetec.home.model.home.MainCardInfoContent;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.repository.NoticeRepository;
import com.zenmeno.commonlib.model.app.HintMessage;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.MathUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeIndexPresenter extends BuddyPresenter<HomeIndexPresenter.View, HomeMainShareData> {
    /**
     * Tag under which init stores and cancels its merged subscription; the placeholder wrapper
     * below is built with it too.
     */
    final String initFlag = "init";
    /**
     * True once a relogin or maintenance error has been forwarded. While it is set, updateNotice
     * does not forward another one. A clean init completion or a successful notice refresh clears
     * it.
     */
    private boolean updateNoticeSystemMaintenanceException = false;
    /**
     * Never subscribed to any source; init only calls its onError so that WsdlCallbackWrapper's
     * handling of relogin and maintenance errors is reused.
     */
    private WsdlCallbackWrapper wsdlCallbackWrapper = new WsdlCallbackWrapper(initFlag, shareData) {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        protected void onSuccessResponse(Object listBasePortalResponse) {

        }
    };

    public HomeIndexPresenter(View view, HomeMainShareData shareData) {
        super(view, shareData);
    }

    public void init(boolean onlyRefresh) {
        // May be null while the app configuration has not been loaded yet.
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();

        //儅appConfig爲null的時候就不做首頁接口刷新
        if (appConfig == null) {
            // The refresh-finished signal is still sent, so observers waiting for the refresh to
            // end are released even though no request is made.
            shareData.finishRefresh.setValue(true);
            return;
        }
        // Cancels a previous init run before the new merged request is stored under the same tag.
        cancel(initFlag);
        Single<NoticePool> noticePoolSingle = NoticeRepository.getInstance().getMessage();

        // With onlyRefresh only notices and top cards run; otherwise all seven sources run.
        // mergeArrayDelayError waits for every source and then reports the failures together,
        // wrapped in a CompositeException when more than one failed. createBillCalendar also calls
        // downSystemParams on its own.
        addRequest(initFlag, (onlyRefresh ? Single.mergeArrayDelayError(noticePoolSingle,
                queryMainCardInfoData())
                : Single.mergeArrayDelayError(getPopularHotBuy(),
                noticePoolSingle,
                queryMainCardInfoData(),
                SimServiceRepository.getInstance().queryServiceNumberList(),
                getMemberInfoAndBirthdayAdvSingle(),
                createBillCalendar(),
                SystemParamRepository.getInstance().downSystemParams()))
                .doFinally(() -> shareData.ifLoading.postValue(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Runs once for each source that succeeds, since the merge emits every
                            // source's value.
                            shareData.liveESimTextUrl.setValue(true);
                        },
                        throwable -> {
                            if (wsdlCallbackWrapper != null) {
                                // Several failures arrive wrapped together. The whole list is
                                // logged, and only the first relogin or maintenance error in it is
                                // forwarded.
                                if (throwable instanceof CompositeException) {
                                    List<Throwable> throwableList = ((CompositeException) throwable).getExceptions();
                                    BuddyLogsUtils.e(new RuntimeException("HomeIndex:::" + JSON.toJSONString(throwableList)));
                                    for (Throwable throwableTmp : throwableList) {
                                        if (throwableTmp instanceof ReLoginException || throwableTmp instanceof SystemMaintenanceException) {
                                            wsdlCallbackWrapper.onError(throwableTmp);
                                            updateNoticeSystemMaintenanceException = true;
                                            break;
                                        }
                                    }
                                } else if (throwable instanceof ReLoginException || throwable instanceof SystemMaintenanceException) {
                                    wsdlCallbackWrapper.onError(throwable);
                                    updateNoticeSystemMaintenanceException = true;
                                }
                            }


                            // Refresh-end signals are sent here as well, because the completion
                            // callback below never runs after an error.
                            view.finishRefresh();
                            shareData.finishRefresh.setValue(true);
                            FlutterManage.getInstance().initLang();
                        }
                        , () -> {
                            // A fully successful run clears the flag, so a later relogin or
                            // maintenance error will be shown again.
                            updateNoticeSystemMaintenanceException = false;
                            view.finishRefresh();
                            shareData.ifLoading.postValue(false);
                            shareData.finishRefresh.setValue(true);
                            FlutterManage.getInstance().initLang();
                        })
        );


    }

    /**
     * 創建帳單推送日曆接口
     */
    public Single<CreateCalendarResponse> createBillCalendar() {
        // When not logged in, an empty response is emitted without any server call, so init's
        // merge can still complete.
        if (!BuddyApplication.getInstance().isLogin()) {
            return Single.just(new CreateCalendarResponse());
        }
        // System parameters are downloaded first and their result is discarded; the calendar
        // request starts only after that download succeeds.
        return SystemParamRepository.getInstance().downSystemParams()
                .flatMap(basePortalResponse -> CommonApi.getService().createCalendarNew2023())
                .subscribeOn(Schedulers.newThread())
                .map(response -> {
                    // Only a success code builds an event list; any other response passes through
                    // unchanged, with no list set and no error raised.
                    if (PortalReturnCode.isSuccess(response)) {
                        //解析出下列日曆事件
                        List<CalendarEvent> tempList = new ArrayList<>();
                        if (response.getData() != null) {
                            if (response.getData().size() > 0) {
                                int miniute = 0;
                                for (CreateCalendarResponse.DueDateBean tmp : response.getData()) {
                                    // Reminder offset in whole minutes from the alert time to the
                                    // due start, both in milliseconds. Example: a due start 2
                                    // hours after the alert gives 7,200,000 / 60,000 = 120. The
                                    // int cast drops partial minutes.
                                    miniute = (int) ((tmp.getPayDueStartDate() - tmp.getAlertDate()) / (1000 * 60));

                                    CalendarEvent calendarEvent = new CalendarEvent(tmp.getCalTitle(),
                                            tmp.getRemark(),
                                            "",
                                            tmp.getPayDueStartDate(),
                                            tmp.getPayDueEndDate(),
                                            miniute,
                                            null,
                                            tmp.getId());
                                    tempList.add(calendarEvent);
                                }
                            }
                        }
                        // Set even when the data is null or empty, so observers get an empty list
                        // rather than none.
                        response.setEventList(tempList);
                    }
                    return (CreateCalendarResponse) response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess(calendarResponse -> shareData.createCalendar.setValue(calendarResponse));
    }

    /**
     * Tells the server that the calendar event with this id was created, sending the id inside an
     * encrypted envelope. The reply and any error are both ignored, and the subscription is not
     * tagged, so repeated calls are not cancelled.
     */
    public void createCalendarSuccess(int id) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        CommonApi.getService().getSecretKey().subscribeOn(Schedulers.newThread())
                .flatMap(getSecretKeyContentBasePortalResponse -> {

                    // A failed key request throws here and ends in the empty error handler at the
                    // end of the chain.
                    PortalReturnCode.checkPortalCode(getSecretKeyContentBasePortalResponse);

                    /**截取aes密钥（去掉前八个字符）*/
                    String secretKey = AESUtil.genKeyAES2();
                    // The shortened key is the one that is RSA-encrypted for the server and also
                    // the one used for the AES step below, so both steps must use this same
                    // string.
                    secretKey = secretKey.substring(8);

                    /**提取公钥，对aes密钥进行rsa非对称加密（此时加密完成数据为byte字符）*/
                    byte[] rsaByte = RSAUtil.encryptByPublicKey(secretKey.getBytes(), getSecretKeyContentBasePortalResponse.getData().getRsaKey());

                    /**创建json参数*/
                    CommonSecretBean commonSecretBean = new CommonSecretBean();
                    // The parameter map is serialised to JSON and AES-encrypted with the shortened
                    // key and the fixed string argument.
                    commonSecretBean.setEncryptData(AESUtil.encryptAES(JSON.toJSONString(param), secretKey, "tdrdadq59tbss5Y5"));
                    /** 对rsa加密数据进行base64转码添加至参数*/
                    commonSecretBean.setSecretKey(Base64.encode(rsaByte));
                    /**写入uniquelId*/
                    commonSecretBean.setUniqueId(getSecretKeyContentBasePortalResponse.getData().getUniqueId());
                    // The envelope in map form carries the encrypted payload, the Base64
                    // RSA-encrypted key and the server's unique id.
                    return CommonApi.getService().createCalendarSuccess(commonSecretBean.toMap());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePortalResponse>() {
                    @Override
                    public void accept(BasePortalResponse basePortalResponse) throws Throwable {

                    }
                }, throwable -> {
                });
    }

    //获取顶部卡片
    public Single<List<MainCardInfoContent>> queryMainCardInfoData() {
        // When not logged in, an empty card list is emitted without a request.
        if (!BuddyApplication.getInstance().isLogin()) {
            return Single.just(new ArrayList<>());
        }
        return Api.getService().getMainCardInfo()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);

                    List<MainCardInfoContent> list = new ArrayList<>();
                    // init only reaches this point after checking that the config is non-null.
                    AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                    // VIP users whose getIsSubsOfCTM is false get the single combined card.
                    // Everyone else gets one clone per section that is present, and each clone's
                    // card type is the simple class name of that section's object.
                    if (appConfig.isVIP() && !appConfig.getIsSubsOfCTM()) {
                        list.add(response.getData());
                    } else {
                        if (response.getData().getUsageVO() != null) {
                            MainCardInfoContent usage = response.getData().clone();
                            usage.setCardType(usage.getUsageVO().getClass().getSimpleName());
                            list.add(usage);
                        }
                        // Corporate users get no bill card, even when bill data is present.
                        if (!response.getData().isCorpUser()) {
                            if (response.getData().getBillVO() != null) {
                                MainCardInfoContent bill = response.getData().clone();
                                bill.setCardType(bill.getBillVO().getClass().getSimpleName());
                                list.add(bill);
                            }
                        }
                        if (response.getData().getPrepaidVO() != null) {
                            MainCardInfoContent prepaid = response.getData().clone();
                            prepaid.setCardType(prepaid.getPrepaidVO().getClass().getSimpleName());
                            list.add(prepaid);


                            // The expiry prompt is posted at most once, because the preference
                            // flag is set right after posting and this class never clears it.
                            if (prepaid.getPrepaidVO().isNeedPrepaidCardExpiredPrompt()) {
                                boolean isShow = SPUtils.getBoolean("BUDDY_PREPAID_REMIND", false);
                                if (!isShow) {
                                    String expirationDate = MainCardInfoContent.getShowExpirationDate(response.getData().getPrepaidVO().getExpirationDate());
                                    HintMessage msg = getHintMessage(expirationDate);
                                    shareData.msgText.setValue(new Event<>(msg));


                                    SPUtils.put("BUDDY_PREPAID_REMIND", true);
                                }
                            }
                        }
                        if (response.getData().getMemberVO() != null) {
                            MainCardInfoContent member = response.getData().clone();
                            member.setCardType(member.getMemberVO().getClass().getSimpleName());
                            list.add(member);
                        }
                    }
                    // Cards come in a fixed order: usage, bill, prepaid, member. Each section is
                    // skipped when absent.
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess(mainCardInfoContents -> shareData.liveMainCardInfo.setValue(mainCardInfoContents));
    }

    /**
     * Builds the two-button prepaid-expiry dialog with the expiry date formatted into its text;
     * the lambda opens the bill page route.
     */
    private static HintMessage getHintMessage(String expirationDate) {
        HintMessage msg = HintMessage.createDoubleDialog(LR.string.buddyHomeIndex_tipsPrepaidRemindTitle, String.format(LR.string.buddyHomeIndex_tipsPrepaidRemindContent, expirationDate), null,
                () -> {
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain").navigation();
                });
        msg.setPositiveButton(LR.string.buddyHomeIndex_tipsPrepaidRemindButtonCancel);
        msg.setNegativeButton(LR.string.buddyHomeIndex_tipsPrepaidRemindButtonReload);
        return msg;
    }

    /**
     * 热卖推荐
     */
    public Single<List<GoodCategoryBean>> getPopularHotBuy() {
        return Api.getService()
                .getPopularListPage(10, 1, "001001")
                .subscribeOn(Schedulers.io())
                .map(stringBasePortalResponse -> {
                    // A failed code throws, so the hot-buy list is not published and init's merge
                    // records the error.
                    PortalReturnCode.checkPortalCode(stringBasePortalResponse);
                    // TypeReference keeps the generic element type, so the JSON string in the
                    // response parses into a Pager of GoodCategoryBean.
                    Type type = new TypeReference<Pager<GoodCategoryBean>>() {
                    }.getType();
                    Pager<GoodCategoryBean> pager = JSON.parseObject(stringBasePortalResponse.getData(), type);
                    List<GoodCategoryBean> result = pager.getList();
                    for (GoodCategoryBean res : result) {
                        // appAddValues runs on every item before the list is returned and
                        // published.
                        res.appAddValues();
                    }
                    return result;
                })
                .doAfterSuccess(goodCategoryBeans -> {
                    shareData.liveHotBuy.setValue(goodCategoryBeans);
                });
    }

    /**
     * 通知：
     * 只作為單純刷新使用，失敗后不做其餘操作
     */
    public void updateNotice() {
        // Cancels a notice refresh still in flight before the new one is registered under the same
        // tag.
        cancel("updateNotice");
        // The dummy value only starts the chain on the IO scheduler, so the repository call inside
        // flatMap runs off the main thread.
        Single.just(new BasePortalResponse())
                .subscribeOn(Schedulers.io())
                .flatMap(basePortalResponse -> NoticeRepository.getInstance().getMessage())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<NoticePool>("updateNotice", shareData) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest("updateNotice", d);
                    }

                    @Override
                    protected boolean ignoreShowError() {
                        // Tells the wrapper not to display errors for this plain refresh.
                        return true;
                    }

                    @Override
                    protected void onSuccessResponse(NoticePool noticePool) {
                        // A successful refresh clears the flag, so a later relogin or maintenance
                        // error can be forwarded again.
                        updateNoticeSystemMaintenanceException = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A relogin or maintenance error is forwarded only if none has been
                        // forwarded since the flag was last cleared; other errors always go to the
                        // base handler.
                        if (e instanceof ReLoginException || e instanceof SystemMaintenanceException) {
                            if (!updateNoticeSystemMaintenanceException) {
                                updateNoticeSystemMaintenanceException = true;
                                super.onError(e);
                            }
                        } else super.onError(e);
                    }
                });
    }

    /**
     * 首页进入的时候发射请求用户信息接口，不展示弹框，直接调用生日祝福接口，然后判断后续展示弹框的优先级;
     */
    private Single getMemberInfoAndBirthdayAdvSingle() {
        // Cached member info is used when present; otherwise it is fetched first.
        MemberInfoContent memberInfoContentTemp = (MemberInfoContent) MemberRepository.getInstance().getLiveMemberInfo().getValue();

        // Either branch ends in the birthday greeting or the popup ad, so this chain leads to at
        // most one of the two.
        return (memberInfoContentTemp != null ? Single.just(memberInfoContentTemp) : MemberRepository.getInstance().initMemberInfo()).flatMap(memberInfoContentBasePortalResponse -> {
            AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
            //等级为No.1时按生日月份判断，否则按本地记录判断
            if ("No.1".equals(memberInfoContentBasePortalResponse.getTier()) ? appConfig.isInBirthdayMonth() : appConfig.checkBirthdayOfLocal()) {
                return requestBirthdayAdv();
            }
            return getPopupAdv();
        });
    }

    /**
     * 请求生日祝福，如果生日祝福无效数据，则展示首页弹窗广告；
     */
    private Single<Object> requestBirthdayAdv() {
        return CommonApi.getService().getSecretKey()
                .subscribeOn(Schedulers.io())
                .flatMap(getSecretKeyContentBasePortalResponse -> {

                    PortalReturnCode.checkPortalCode(getSecretKeyContentBasePortalResponse);

                    BirthdayParam birthdayParam = new BirthdayParam();
                    // If member info is still null, the parameter is sent without member values.
                    MemberInfoContent memberInfoContentTemp = (MemberInfoContent) MemberRepository.getInstance().getLiveMemberInfo().getValue();
                    if (memberInfoContentTemp != null) {
                        birthdayParam.setValue(memberInfoContentTemp);
                    }

                    // Wraps the JSON parameter in an encrypted envelope built from the server's
                    // RSA key and unique id.
                    CommonSecretBean commonSecretBean = CommonSecretBean.createSecretBean(getSecretKeyContentBasePortalResponse.getData().getRsaKey(),
                            getSecretKeyContentBasePortalResponse.getData().getUniqueId(),
                            JSON.toJSONString(birthdayParam));
                    return CommonApi.getService().getBirthdayAdv(commonSecretBean.toMap());
                })
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response.getData();
                })
                .flatMap(birthdayAdvContent -> {
                    // A greeting with no flag or an empty media path falls back to the popup ad
                    // instead.
                    if (!birthdayAdvContent.isFlag() || !CodeUtils.isNotEmpty(birthdayAdvContent.getFirstMediaPath())) {
                        return getPopupAdv();
                    }
                    AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                    //记录已经显示过生日祝福
                    SPUtils.put(appConfig.getBirthdayKey(), true);
                    // The dialog is shown on the main thread only after the greeting has been
                    // emitted.
                    return Single.just(birthdayAdvContent)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doAfterSuccess(birthdayAdvContent1 -> {
                                view.showBirthdayDialog(birthdayAdvContent1);
                            });
                });
    }

    /**
     * 首页弹窗广告：优先取内存中的广告数据，其次取数据库缓存，按权重随机选出一条展示；
     * 已展示过则不再展示
     */
    public Single getPopupAdv() {

        // showPop is set once an ad has been shown; later calls emit an empty response without
        // reading any data.
        if (shareData.showPop) return Single.just(new BasePortalResponse<>());

        return Single.just(shareData.livePopupAdvContent)
                .subscribeOn(Schedulers.io())
                .map(advLiveData -> {

                    // The in-memory ad wins. If it is absent, the database copy for
                    // "BuddyHomePopupAd" is used, and if that is absent too, an empty content
                    // object.
                    if (advLiveData.getValue() != null) {
                        return advLiveData.getValue();
                    } else {
                        AdvContentService service = new AdvContentService(GreenDaoManager.getInstance().getDaoSession());
                        QueryAdvTypeContent dbData = service.getAdvByCode("BuddyHomePopupAd");
                        if (dbData != null){
                            return dbData;
                        }
                    }
                    return new QueryAdvTypeContent();
                })
                .subscribeOn(Schedulers.io())
                .<Object>map(advContentData -> {

                    LogUtils.d("AdvContentService");
                    if (CodeUtils.isNotEmpty(advContentData.getBuddyContentVo())) {
                        List<QueryAdvTypeContent.BuddyContentVoBean> buddyContentVo = advContentData.getBuddyContentVo();

                        // 按权重随机选择一条广告
                        if (CodeUtils.isNotEmpty(buddyContentVo)) {
                            // Each ad's index is added as many times as its weight. Example:
                            // weights "2" and "1" give [0, 0, 1], so if positions are picked
                            // evenly, ad 0 is twice as likely as ad 1. Ads with an empty weight
                            // add nothing, and a non-numeric weight makes parseInt throw, which
                            // fails the Single.
                            List<Integer> randomRatioList = new ArrayList<>();
                            for (int i = 0; i < buddyContentVo.size(); i++) {
                                QueryAdvTypeContent.BuddyContentVoBean buddyContentVoBean = buddyContentVo.get(i);
                                if (CodeUtils.isNotEmpty(buddyContentVoBean.getWeight())) {
                                    int weight = Integer.parseInt(buddyContentVoBean.getWeight());
                                    for (int j = 0; j < weight; j++) {
                                        randomRatioList.add(i);
                                    }
                                }
                            }
                            if (!randomRatioList.isEmpty()) {
                                int randomInt = MathUtils.RandomInt(randomRatioList.size());
                                return buddyContentVo.get(randomRatioList.get(randomInt));
                            }
                        }
                    }
                    // A value that is not an ad, so the step below shows nothing.
                    return new BasePortalResponse<>();
                }).observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess(buddyContentVoBean -> {
                    // Only a real ad marks the popup as shown and is displayed.
                    if (buddyContentVoBean instanceof QueryAdvTypeContent.BuddyContentVoBean) {
                        shareData.showPop = true;
                        view.showHomePopUpAdv((QueryAdvTypeContent.BuddyContentVoBean) buddyContentVoBean);
                    }
                });
    }

    /**
     * Errors are logged and replaced by an empty list, so the theme dialog is always shown,
     * possibly with no entries.
     */
    public void queryThemeList() {
        cancel("queryThemeList");
        Api.getService()
                .queryThemeList()
                .subscribeOn(Schedulers.io())
                .map(listBasePortalResponse -> {
                    PortalReturnCode.checkPortalCode(listBasePortalResponse);
                    // Cast to the theme list type expected by the subscriber.
                    return (List<ThemeZipInfoBean>) listBasePortalResponse.getData();
                })
                .onErrorReturn(throwable -> {
                    BuddyLogsUtils.e(HomeIndexPresenter.class.getName(), throwable);

                    return new ArrayList<ThemeZipInfoBean>();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<List<ThemeZipInfoBean>>("queryThemeList", shareData) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest("queryThemeList", d);
                    }

                    @Override
                    protected void onSuccessResponse(List<ThemeZipInfoBean> themeZipInfoBeans) {
                        view.showThemeListDialog(themeZipInfoBeans);
                    }
                });
    }

    public void cancelBirthdayGet() {
        cancel("cancelBirthdayGet");
        Map<String, Object> params = new HashMap<>();
        // The memberId comes from cached member info, which must already be loaded before this
        // method is called.
        params.put("memberId", ((MemberInfoContent) MemberRepository.getInstance().getLiveMemberInfo().getValue()).getMemberId());
        CommonApi.getService().getSecretKey()
                .subscribeOn(Schedulers.io())
                .flatMap(getSecretKeyContentBasePortalResponse -> {

                    PortalReturnCode.checkPortalCode(getSecretKeyContentBasePortalResponse);
                    CommonSecretBean commonSecretBean = CommonSecretBean.createSecretBean(getSecretKeyContentBasePortalResponse.getData().getRsaKey(),
                            getSecretKeyContentBasePortalResponse.getData().getUniqueId(),
                            JSON.toJSONString(params));
                    // Sends the member id in an encrypted envelope built from the server's RSA key
                    // and unique id.
                    return CommonApi.getService().cancelBirthdayAdv(commonSecretBean.toMap());
                })
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response.getData();
                })
                .onErrorReturn(throwable -> {
                    BuddyLogsUtils.e(HomeIndexPresenter.class.getName(), throwable);
                    return "";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<String>("cancelBirthdayGet", shareData) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest("cancelBirthdayGet", d);
                    }

                    @Override
                    protected void onSuccessResponse(String s) {

                    }
                });

    }

    /**
     * Callbacks the presenter invokes on the main thread to update the home page.
     */
    public interface View extends BuddyView {
        void finishRefresh();

        void showBirthdayDialog(BirthdayAdvContent bean);

        void showHomePopUpAdv(QueryAdvTypeContent.BuddyContentVoBean buddyContentVo);

        void createCalendarAction(CreateCalendarResponse response);

        void showThemeListDialog(List<ThemeZipInfoBean> data);
    }
}
