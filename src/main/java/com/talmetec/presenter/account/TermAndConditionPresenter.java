/*
 * Fetches terms-and-conditions text. getTermAndCondition sends the common device and app fields
 * plus the requested infoType as a map tagged getTermAndCondition. An RxJava map step on the io
 * thread rejects non-success statuses with RequestErrorException. The main-thread callback then
 * passes the Chinese or English content to the view, depending on the current language.
 */
package com.talmetec.presenter.account;

import com.talmetec.contract.account.TermAndConditionContract;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TermAndConditionPresenter extends CommonPresenter implements TermAndConditionContract.Presenter {

    public TermAndConditionPresenter(TermAndConditionContract.View view, CommonElements elements) {
        super(view, elements);
    }

    @Override
    public void getTermAndCondition(String infoType) {
        // Same common fields as the other JSON requests; infoType is added last and passed through
        // unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "getTermAndCondition");
        map.put("methodName", "getTermAndCondition");
        map.put("apiName", "getTermAndCondition");
        map.put("infoType",infoType);

        // Uses the same key as the addRequest call below, so both refer to this one request name.
        cancel("getTermAndCondition");

        Observable<GetNewTermAndConditionResponse> observable = RequestManager.getInstance().getJsonCtmService()
                .getNewTermAndCondition(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetNewTermAndConditionResponse, GetNewTermAndConditionResponse>() {
                    @Override
                    public GetNewTermAndConditionResponse apply(@NonNull GetNewTermAndConditionResponse u) throws Exception {
                        if (!WsdlReturnCode.isSuccess(u.getStatus())) {
                            // Compares the parsed code from getCode, where SetLanguagePresenter
                            // uses Integer.parseInt on the raw status. Code 996 shows the server
                            // message through getMessage_996; any other failure shows a resource
                            // string.
                            if (WsdlReturnCode.getCode(u.getStatus()) ==996){
                                throw new RequestErrorException(WsdlReturnCode.getCode(u.getStatus()), WsdlReturnCode.getMessage_996(view, u.getMessage()));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(u.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(u.getStatus())));
                            }
                        }
                        return u;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        addRequest("getTermAndCondition", (WsdlCallbackWrapper<GetNewTermAndConditionResponse>) observable.subscribeWith(new WsdlCallbackWrapper<GetNewTermAndConditionResponse>(view) {
            @Override
            protected void onSuccess(GetNewTermAndConditionResponse u) {
                // The language is read when the response arrives, not when the request is sent.
                // For example, "C" or "c" selects getContentZH, and "E" or any other value selects
                // getContentEN. A null lang throws here on the main thread.
                if (commonElements.getLang().equalsIgnoreCase("C")){
                    ((TermAndConditionContract.View) view).showTermAndCondition(u.getContentZH());
                }else {
                    ((TermAndConditionContract.View) view).showTermAndCondition(u.getContentEN());
                }
            }
        }));
    }

    @Override
    public void start() {

    }
}
