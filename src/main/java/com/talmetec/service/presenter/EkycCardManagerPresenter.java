package com.talmetec.service.presenter;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimevio.main.hyperlandmark.activity.FaceActivity;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.constant.PathC;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.common.model.common.CommonSecretBean;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.ImageUtil;
import com.talmetec.service.api.Api;
import com.talmetec.service.model.C1IdTypeBean;
import com.talmetec.service.model.CardFourBitmapBean;
import com.talmetec.service.model.MyEkeyUserReturn;
import com.talmetec.service.model.OcrResultBean;
import com.talmetec.service.page.ekyc.EkycCardManagerShareData;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardFourFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardInfoSubmitFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardTwoFragment;
import com.talmetec.service.page.ekyc.cardsubmit.MyEKeyUserInfoSubmitFragment;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.model.pkg.Event;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The steps of the identity check (eKYC) of one collection: the collection that a link hands in
 * (collectionGuid and collectionToken) is validated and started, the document's area and type are
 * submitted, its photos uploaded, the details read from them (OCR) corrected and submitted, then
 * the face check runs (FaceActivity, request 8522). For a Macau card the holder may instead bring
 * the details from the government one-account app (MyEKey). Bodies go encrypted
 * (CommonSecretBean, with the portal's key of the moment); results reach the pages through the
 * share data, and the check's outcome through the view.
 */
public class EkycCardManagerPresenter extends BuddyPresenter<EkycCardManagerPresenter.View, EkycCardManagerShareData> {

    /** The request code of the face check, answered in EkycCardSubmitManagerFragment. */
    public static final int REQUEST_FACE_CHECK = 8522;

    public interface View extends BuddyView {
        void myEKeyUserInfoSubmitSuccess();

        void cardUserInfoSubmitSuccess(String mogovCardId);

        void cardMyEKeyCheckFail(String errorMsg);

        void cardUserInfoSubmitFail();

        void cardPhotoCheckFail();
    }

    public EkycCardManagerPresenter(View view, EkycCardManagerShareData shareData) {
        super(view, shareData);
    }

    /** The body encrypted with the portal's key of the moment. */
    private Single<CommonSecretBean> secured(JSONObject body) {
        return CommonApi.getService().getSecretKey()
                .map(keyResponse -> {
                    PortalReturnCode.checkPortalCode(keyResponse);
                    return CommonSecretBean.createSecretBean(keyResponse.getData().getRsaKey(),
                            keyResponse.getData().getUniqueId(), body.toJSONString());
                });
    }

    private JSONObject collection() {
        JSONObject body = new JSONObject();
        body.put("collectionGuid", shareData.params.getCollectionGuid());
        return body;
    }

    private <T> Single<T> checked(Single<BasePortalResponse<T>> call) {
        return call.map(response -> {
            PortalReturnCode.checkPortalCode(response);
            return response.getData();
        });
    }

    /** Runs a call with the loading state shown, on the main thread's side for its result. */
    private <T> void run(String tag, Single<T> call, WsdlCallbackWrapper<T> callback) {
        cancel(tag);
        call.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> shareData.ifLoading.postValue(true))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> shareData.ifLoading.postValue(false))
                .subscribe(callback);
    }

    private void navigate(Class<?> page) {
        shareData.liveNavigate.setValue(new Navigate(page.getName(), null));
    }

    private abstract class Callback<T> extends WsdlCallbackWrapper<T> {
        private final String tag;

        Callback(String tag) {
            super(tag, EkycCardManagerPresenter.this);
            this.tag = tag;
        }

        @Override
        public void onSubscribe(Disposable d) {
            addRequest(tag, d);
        }
    }

    /** Checks the collection that the link handed in; the check goes on with it. */
    public void cardCheckValidate(String collectionGuid, String collectionToken) {
        shareData.params.setCollectionGuid(collectionGuid);
        JSONObject body = collection();
        body.put("collectionToken", collectionToken);
        run("cardCheckValidate", secured(body).flatMap(bean -> checked(Api.getService().cardCheckValidate(bean))),
                new Callback<String>("cardCheckValidate") {
                    @Override
                    protected void onSuccessResponse(String response) {
                    }
                });
    }

    /** Starts the collection once the terms are accepted, then asks for the document. */
    public void startCheckGuidAndToken(String collectionGuid, String collectionToken) {
        shareData.params.setCollectionGuid(collectionGuid);
        JSONObject body = collection();
        body.put("collectionToken", collectionToken);
        run("startCheckGuidAndToken", secured(body).flatMap(bean -> checked(Api.getService().startCheckCardGuidToken(bean))),
                new Callback<String>("startCheckGuidAndToken") {
                    @Override
                    protected void onSuccessResponse(String response) {
                        navigate(EkycCardTwoFragment.class);
                    }
                });
    }

    /** The areas that issue identity documents. */
    public void getC1IdTypeList() {
        run("getC1IdTypeList", checked(Api.getService().getC1IdTypeList()),
                new Callback<List<C1IdTypeBean>>("getC1IdTypeList") {
                    @Override
                    protected void onSuccessResponse(List<C1IdTypeBean> response) {
                        shareData.liveCountries.setValue(response == null ? new ArrayList<>() : response);
                    }
                });
    }

    /**
     * The document types of an area, from the system parameter eKYCIdentityTypeRules: the types
     * ({code, name}) listed under the area's code; none when the area has no entry.
     */
    public void getSystemParamIdentityTypeRules(String identityAreaCode) {
        run("getSystemParamIdentityTypeRules", SystemParamRepository.getInstance().downSystemParams()
                        .map(params -> {
                            List<DictionaryBean> types = new ArrayList<>();
                            JSONObject rules = params.getJSONObject(SystemParamRepository.EKYC_IDENTITY_TYPE);
                            JSONArray ofArea = rules == null || identityAreaCode == null ? null : rules.getJSONArray(identityAreaCode);
                            if (ofArea != null) {
                                types.addAll(ofArea.toJavaList(DictionaryBean.class));
                            }
                            return types;
                        }),
                new Callback<List<DictionaryBean>>("getSystemParamIdentityTypeRules") {
                    @Override
                    protected void onSuccessResponse(List<DictionaryBean> response) {
                        shareData.liveCardTypes.setValue(response);
                    }
                });
    }

    /** Submits the document's area and type, then asks for its photos. */
    public void cardInfoSubmit(String identityAreaCode, String identityTypeCode, String identityAreaName) {
        JSONObject body = collection();
        body.put("identityAreaCode", identityAreaCode);
        body.put("identityTypeCode", identityTypeCode);
        body.put("identityAreaName", identityAreaName);
        run("cardInfoSubmit", secured(body).flatMap(bean -> checked(Api.getService().faceCheckCardInfoSubmit(bean))),
                new Callback<String>("cardInfoSubmit") {
                    @Override
                    protected void onSuccessResponse(String response) {
                        navigate(EkycCardFourFragment.class);
                    }
                });
    }

    /**
     * Asks for the token that opens the one-account app for this collection; without one the
     * check goes on by hand (an empty token).
     */
    public void createTokenForMyEKeys() {
        run("createTokenForMyEKeys", secured(collection()).flatMap(bean -> checked(Api.getService().createTokenForMyEKey(bean))),
                new Callback<String>("createTokenForMyEKeys") {
                    @Override
                    protected void onSuccessResponse(String response) {
                        shareData.liveMyEKeysToken.setValue(response == null || response.isEmpty() ? null : new Event<>(response));
                    }

                    @Override
                    protected boolean ignoreShowError() {
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        shareData.liveMyEKeysToken.setValue(null);
                    }
                });
    }

    /**
     * Uploads one side of the document (idPhotoType ID_FRONT or ID_BACK); with the one-account app
     * the photo is checked against its record. The page shows the photo once it is taken in.
     */
    public void cardPhotoSubmit(CardFourBitmapBean bitmapBean, boolean isMyEKey) {
        JSONObject body = collection();
        body.put("idPhotoType", bitmapBean.getIdPhotoType());
        body.put("isNewVersion", bitmapBean.isNewVersion());
        Single<String> call = secured(body).flatMap(bean -> {
            Map<String, RequestBody> form = new HashMap<>();
            form.put("secretKey", RequestBody.create(MediaType.parse("text/plain"), bean.getSecretKey()));
            form.put("uniqueId", RequestBody.create(MediaType.parse("text/plain"), bean.getUniqueId()));
            form.put("encryptData", RequestBody.create(MediaType.parse("text/plain"), bean.getEncryptData()));
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", bitmapBean.getIdPhotoType() + ".jpg",
                    RequestBody.create(MediaType.parse("multipart/form-data"), ImageUtil.bitmapToByte(bitmapBean.getBitmap())));
            return checked(isMyEKey
                    ? Api.getService().faceCheckCardPhotoSubmitForMOA(form, file)
                    : Api.getService().faceCheckCardPhotoSubmit(form, file));
        });
        run("cardPhotoSubmit", call, new Callback<String>("cardPhotoSubmit") {
            @Override
            protected void onSuccessResponse(String response) {
                shareData.liveCardFourBitmapBean.setValue(bitmapBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isMyEKey) {
                    view.cardPhotoCheckFail();
                }
            }
        });
    }

    /** The details read from the document's photos. */
    public void queryOcrResult() {
        Map<String, Object> query = new HashMap<>();
        query.put("collectionGuid", shareData.params.getCollectionGuid());
        run("queryOcrResult", checked(Api.getService().queryOcrResult(query)),
                new Callback<OcrResultBean>("queryOcrResult") {
                    @Override
                    protected void onSuccessResponse(OcrResultBean response) {
                        shareData.liveOcrResult.setValue(response);
                    }
                });
    }

    /** Submits the holder's details as corrected; the face check follows. */
    public void cardUserInfoSubmit() {
        JSONObject body = (JSONObject) JSON.toJSON(shareData.params);
        run("cardUserInfoSubmit", secured(body).flatMap(bean -> checked(Api.getService().faceCardUserInfoSubmit(bean))),
                new Callback<String>("cardUserInfoSubmit") {
                    @Override
                    protected void onSuccessResponse(String response) {
                        view.cardUserInfoSubmitSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.cardUserInfoSubmitFail();
                    }
                });
    }

    /** Opens the face check of this collection; its result comes back under REQUEST_FACE_CHECK. */
    public void startGoFaceCheck(Activity activity) {
        Intent intent = new Intent(activity, FaceActivity.class);
        intent.putExtra("collectionGuid", shareData.params.getCollectionGuid());
        activity.startActivityForResult(intent, REQUEST_FACE_CHECK);
    }

    /** Opens the contact form (a Flutter page) with the default contact details of the holder. */
    public void getDefaultContactUs() {
        run("getDefaultContactUs", secured(collection()).flatMap(bean ->
                        checked(com.brimevio.main.hyperlandmark.api.Api.getService().getDefaultContactUs(bean))),
                new Callback<JSONObject>("getDefaultContactUs") {
                    @Override
                    protected void onSuccessResponse(JSONObject response) {
                        android.os.Bundle extras = new android.os.Bundle();
                        extras.putString("collectionGuid", shareData.params.getCollectionGuid());
                        if (response != null) {
                            for (String key : response.keySet()) {
                                Object value = response.get(key);
                                if (value != null) {
                                    extras.putString(key, String.valueOf(value));
                                }
                            }
                        }
                        ARouterUtils.globalStart(extras, PathC.FLUTTER_PAGE + "FlutterContactUs")
                                .navigation(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), new StartCallback());
                    }
                });
    }

    /** Reports why the face check failed. */
    public void submitFailReport(String errorMsg) {
        JSONObject body = collection();
        body.put("errorMsg", errorMsg);
        run("submitFailReport", secured(body).flatMap(bean ->
                        checked(com.brimevio.main.hyperlandmark.api.Api.getService().submitFailReport(bean))),
                new Callback<String>("submitFailReport") {
                    @Override
                    protected void onSuccessResponse(String response) {
                    }
                });
    }

    /**
     * Has the back end decrypt what the one-account app handed back, and shows the holder's
     * details from it to be confirmed; a failure is shown on the one-account page.
     */
    public void decryptMoaData(String moaData) {
        JSONObject body = collection();
        body.put("moaData", moaData);
        run("decryptMoaData", secured(body).flatMap(bean -> checked(Api.getService().decryptMoaData(bean))),
                new Callback<String>("decryptMoaData") {
                    @Override
                    protected void onSuccessResponse(String response) {
                        MyEkeyUserReturn userReturn = JSON.parseObject(response, MyEkeyUserReturn.class);
                        shareData.params.setMoaData(moaData);
                        shareData.liveMyEKeyUserInfo.setValue(userReturn == null ? null : userReturn.getData());
                        navigate(MyEKeyUserInfoSubmitFragment.class);
                    }

                    @Override
                    protected boolean ignoreShowError() {
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.cardMyEKeyCheckFail(WsdlCallbackWrapper.getMessage(e, ""));
                    }
                });
    }

    /** Reports that the one-account app did not work out; the details are then entered by hand. */
    public void failReportForMoa(String reason) {
        JSONObject body = collection();
        body.put("reason", reason);
        run("failReportForMoa", secured(body).flatMap(bean -> checked(Api.getService().failReportForMoa(bean))),
                new Callback<Boolean>("failReportForMoa") {
                    @Override
                    protected void onSuccessResponse(Boolean response) {
                        navigate(EkycCardInfoSubmitFragment.class);
                    }
                });
    }

    /** Submits the holder's details brought from the one-account app. */
    public void moaUserInfoSubmit() {
        JSONObject body = (JSONObject) JSON.toJSON(shareData.params);
        run("moaUserInfoSubmit", secured(body).flatMap(bean -> checked(Api.getService().moaUserInfoSubmit(bean))),
                new Callback<String>("moaUserInfoSubmit") {
                    @Override
                    protected void onSuccessResponse(String response) {
                        view.myEKeyUserInfoSubmitSuccess();
                    }
                });
    }
}
