/*
 * Submits two face photos for a server-side check and reports the outcome to the view. The call
 * first fetches an RSA key and unique id, uses them to encrypt a JSON payload holding the
 * collection id, then uploads the encrypted fields and both photos as one multipart request on the
 * io scheduler. The shared loading flag is raised on subscribe and lowered when the chain ends.
 * Results arrive on the main thread as checkFaceSuccess or checkFaceFail.
 */
package com.brimevio.main.hyperlandmark.presenter;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.model.common.CommonSecretBean;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.utils.ImageUtil;
import com.brimevio.main.hyperlandmark.FaceShareData;
import com.brimevio.main.hyperlandmark.api.Api;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FaceCheckPresenter extends BuddyPresenter<BuddyView, FaceShareData> {

    public interface CheckResultView extends BuddyView {
        void checkFaceSuccess();

        void checkFaceFail();
    }

    public FaceCheckPresenter(BuddyView view, FaceShareData shareData) {
        super(view, shareData);
    }

    /**
     * Wraps a plain string as a text/plain multipart part; used for the three encryption fields.
     */
    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public void faceCheckCardPhotoSubmit(List<Bitmap> photos, String uid) {
        // Exactly two photos are required; any other count is reported as a failure at once and no
        // request is made.
        if (photos.size() != 2) {
            ((CheckResultView) view).checkFaceFail();
            return;
        }
        // Uses the same tag that onSubscribe below registers the new subscription under.
        cancel("faceCheckCardPhotoSubmit");
        CommonApi.getService().getSecretKey()
                .subscribeOn(Schedulers.io())
                .flatMap(publicKeyResponse -> {
                    JSONObject object = new JSONObject();
                    object.put("collectionGuid", uid);
                    // The key response's return code is checked here, before getData is used to
                    // build the secret.
                    PortalReturnCode.checkPortalCode(publicKeyResponse);
                    CommonSecretBean secretBean = CommonSecretBean.createSecretBean(publicKeyResponse.getData().getRsaKey(),
                            publicKeyResponse.getData().getUniqueId(), object.toJSONString());
                    Map<String, RequestBody> map = new HashMap<>();
                    map.put("secretKey", toRequestBody(secretBean.getSecretKey()));
                    map.put("uniqueId", toRequestBody(secretBean.getUniqueId()));
                    map.put("encryptData", toRequestBody(secretBean.getEncryptData()));
                    // Photo order matters: the first bitmap goes out as faceOnePhoto and the
                    // second as faceTwoPhoto, each turned into bytes by ImageUtil.
                    MultipartBody.Part one = MultipartBody.Part.createFormData("faceOnePhoto", "faceOnePhoto", RequestBody.create(MediaType.parse("multipart/form-data"), ImageUtil.bitmapToByte(photos.get(0))));
                    MultipartBody.Part two = MultipartBody.Part.createFormData("faceTwoPhoto", "faceTwoPhoto", RequestBody.create(MediaType.parse("multipart/form-data"), ImageUtil.bitmapToByte(photos.get(1))));
                    List<MultipartBody.Part> list = new ArrayList<>();
                    list.add(one);
                    list.add(two);
                    return Api.getService().faceCheckCardPhotoSubmit(map, list);
                }).doOnSubscribe(disposable -> shareData.ifLoading.postValue(true))
                .map(basePortalResponse -> {
                    // The upload response passes its own return-code check before it reaches the
                    // subscriber.
                    PortalReturnCode.checkPortalCode(basePortalResponse);
                    return basePortalResponse;
                }).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> shareData.ifLoading.postValue(false))
                .subscribe(new WsdlCallbackWrapper<BasePortalResponse<String>>("faceCheckCardPhotoSubmit", shareData) {
                    @Override
                    protected void onSuccessResponse(BasePortalResponse<String> response) {
                        if (view instanceof CheckResultView)
                            ((CheckResultView) view).checkFaceSuccess();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest("faceCheckCardPhotoSubmit", d);
                    }

                    // The wrapper's own error handling runs first; then, if the view implements
                    // CheckResultView, it is told the check failed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view instanceof CheckResultView)
                            ((CheckResultView) view).checkFaceFail();
                    }
                });
    }
}
