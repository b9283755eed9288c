/*
 * Fetches and updates a survey's status through the JSON service. Each call builds a flat map of
 * app and device fields from the shared CommonElements plus the remote API names, calls cancel
 * with a tag, and hands the new subscription to addRequest under that same tag. Responses are
 * observed on the main thread, and WsdlCallbackWrapper's onSuccess forwards them to the view, cast
 * to SurveyContract.View. cancel() passes only the update tag.
 */
package com.talmetec.presenter.home;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.SurveyContract;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.SharedPreferencesUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class SurveyPresenter extends CommonPresenter implements SurveyContract.Presenter {

    public SurveyPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {
    }

    @Override
    public void getSurveyStatus(String surveyType) {
        // moduleName, methodName and apiName all carry "getSurveyStatus" to name the remote call;
        // apiVersion is "1.0.0" here but "1.8.0" for the update.
        final HashMap map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.0.0");
        map.put("moduleName", "getSurveyStatus");
        map.put("methodName", "getSurveyStatus");
        map.put("apiName", "getSurveyStatus");
        // The phone number comes from shared preferences rather than CommonElements and identifies
        // whose survey status is asked for.
        map.put("servNumber", SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
        map.put("surveyType", surveyType);

        // The same tag is passed to cancel just before the new request is added under it, so each
        // tag refers to the latest call.
        cancel("getSurveyStatus");
        addRequest("getSurveyStatus", (WsdlCallbackWrapper) RequestManager.getInstance()
                .getJsonCtmService().getSurveyStatus(map)
                .subscribeOn(Schedulers.io())
                .map(res -> res)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<SurveyResponse.GetStatusRes>(view) {
                    @Override
                    protected void onSuccess(SurveyResponse.GetStatusRes response) {
                        // Only the status "001" counts as success; any other status, including
                        // null, goes to getSurveyStatusFailed.
                        if ("001".equals(response.getStatus())) {
                            ((SurveyContract.View) SurveyPresenter.this.view).showGetSurveyResponse(response);
                        } else {
                            ((SurveyContract.View) SurveyPresenter.this.view).getSurveyStatusFailed();
                        }
                    }
                }));
    }

    @Override
    public void updateSurveyStatus(int id) {
        final HashMap map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "updateSurveyPushStatus");
        map.put("methodName", "updateSurveyPushStatus");
        map.put("apiName", "updateSurveyPushStatus");
        // The id is sent as a decimal string, so 42 becomes "42".
        map.put("id",""+id);

        cancel("updateSurveyPushStatus");
        addRequest("updateSurveyPushStatus", (WsdlCallbackWrapper) RequestManager.getInstance()
                .getJsonCtmService().updateSurveyStatus(map)
                .subscribeOn(Schedulers.io())
                .map(res -> res)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<SurveyResponse.UpdateStatusRes>(view) {
                    // Success is reported to the view without checking any status field of the
                    // response.
                    @Override
                    protected void onSuccess(SurveyResponse.UpdateStatusRes response) {
                        ((SurveyContract.View) SurveyPresenter.this.view).updateSurveyStatusSuccess();
                    }
                }));
    }

    /**
     * Only the updateSurveyPushStatus tag is passed to cancel here; the getSurveyStatus tag is
     * not.
     */
    @Override
    public void cancel() {
        cancel("updateSurveyPushStatus");
    }
}
