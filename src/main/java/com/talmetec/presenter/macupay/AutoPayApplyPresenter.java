package com.talmetec.presenter.macupay;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.macupay.AutoPayApplyContract;
import com.talmetec.model.bill.request.CommonSecretBean;
import com.talmetec.model.bill.request.SetOrResetAutoPaymentBean;
import com.talmetec.model.bill.response.GetSecretKeyResponse;
import com.talmetec.model.data.ApplyTypeData;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.common.utils.AESUtil;
import com.talmetec.utils.Base64;
import com.talmetec.common.utils.RSAUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AutoPayApplyPresenter extends CommonPresenter implements AutoPayApplyContract.Presenter {

	public AutoPayApplyPresenter(BaseView view, CommonElements elements) {
		super(view, elements);
	}

	@Override
	public void start() {

	}

	@Override
	public void updateAutoPayInfo(String serviceNumber, String cardType, String cardBrand, String cardNo, String cvv, String tempCardNo, String endDate, String cardCode) {
		cancel("bindCardAutoPayment");
		String endMonth = "";
		String endYear = "";
		long end;
		if (endDate.length() == 4) {
			endMonth = endDate.substring(0, 2);
			endYear = "20" + endDate.substring(2);
		} else {
			view.onSearchError(ActivityUtils.getTopActivity().getString(R.string.msg_auto_pay_remind_input_enddate));
			return;
		}
		if (cardType.contains("-")) {
			cardType = cardType.split("-")[0];
		}
		SimpleDateFormat format = new SimpleDateFormat("MMyyyy", Locale.getDefault());
		end = TimeUtils.string2Millis(endMonth + endYear, format);
		if (cardBrand.equals("CUP")) {
			cardBrand = "BUP";
		} else if (cardBrand.equals("MST")) {
			cardBrand = "MSC";
		}
		SetOrResetAutoPaymentBean paymentBean = new SetOrResetAutoPaymentBean(serviceNumber, cardType, cardBrand, cardNo, cvv, tempCardNo, end, cardCode);

		addRequest("bindCardAutoPayment", RequestManager.getInstance().getPortalNewService().getSecretKey().subscribeOn(Schedulers.io()).flatMap(new Function<BasePortalResponse<GetSecretKeyResponse>, ObservableSource<BasePortalResponse<Boolean>>>() {
			@Override
			public ObservableSource<BasePortalResponse<Boolean>> apply(@NonNull BasePortalResponse<GetSecretKeyResponse> getSecretKeyResponseBasePortalResponse) throws Throwable {
				//校验错误码
				PortalReturnCode.checkPortalCode(getSecretKeyResponseBasePortalResponse);
				String key = AESUtil.genKeyAES2().substring(8);
				CommonSecretBean commonSecretBean = new CommonSecretBean();
				String encryptAES = AESUtil.encryptAES(JSON.toJSONString(paymentBean), key, "tdrdadq59tbss5Y5");
				//加密处理
				commonSecretBean.setEncryptData(encryptAES);
				commonSecretBean.setUniqueId(getSecretKeyResponseBasePortalResponse.getData().getUniqueId());
				commonSecretBean.setSecretKey(Base64.encode(RSAUtil.encryptByPublicKey(key.getBytes(), getSecretKeyResponseBasePortalResponse.getData().getRsaKey())));
				return RequestManager.getInstance().getPortalNewService().
						setOrResetAutoPayment(commonSecretBean);
			}
		}).map(new Function<BasePortalResponse, BasePortalResponse>() {
			@Override
			public BasePortalResponse apply(@NonNull BasePortalResponse basePortalResponse) throws Throwable {
				PortalReturnCode.checkPortalCode(basePortalResponse);
				return basePortalResponse;
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<BasePortalResponse>(view) {
			@Override
			protected void onSuccess(BasePortalResponse response) {
				((AutoPayApplyContract.View) view).updateAutoPaySuccess();
			}
		}));
	}

	@Override
	public void getCreditCardsInfo(int reqCode) {
		List<DictionaryBean> cardList = BuddyApplication.getInstance().getLanguage().getDictionaryList("BankCardType");
		List<DictionaryBean> bankList = BuddyApplication.getInstance().getLanguage().getDictionaryList("CreditCardBank");
		((AutoPayApplyContract.View) view).showDictionaryList(cardList, bankList);
	}

	@Override
	public void getTermAndCondition() {
		cancel("getTermAndCondition");
		addRequest("getTermAndCondition",RequestManager.getInstance().getPortalNewService().getTermAndCondition("auto_pay").subscribeOn(Schedulers.io()).map(new Function<BasePortalResponse<ApplyTypeData>, ApplyTypeData>() {
							@Override
							public ApplyTypeData apply(@NonNull BasePortalResponse<ApplyTypeData> basePortalResponse) throws Throwable {
								PortalReturnCode.checkPortalCode(basePortalResponse);
								return basePortalResponse.getData();
							}
						}).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<ApplyTypeData>(view) {
					@Override
					protected void onSuccess(ApplyTypeData response) {
						((AutoPayApplyContract.View) view).showTermAndCondition(response);
					}
				}));
	}
}
