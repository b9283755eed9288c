/*
 * Turns an incoming deep-link Uri into a screen launch: resoluteMsm takes the Uri's host as a key,
 * and resoluJumpKey switches on it to build an Intent with the shared back-title extra plus
 * page-specific extras, then starts it from the held Activity. Most targets are started for result
 * with REQUEST_CODE through the private start helpers, and an unmatched or null key falls back to
 * the main screen and finishes the current Activity. The gift-product route fetches product info
 * over the network first and opens the detail page only on success. The other public methods let
 * callers open the AR scanner, credit-card value, gift-detail and ticket pages, or show a
 * one-button hint dialog.
 */
package com.talmetec.presenter.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.talmetec.R;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.model.json.GetSingleProductInfoReqBean;
import com.talmetec.model.json.response.GetGiftFeatureListResponse;
import com.talmetec.model.ticket.TicketShop;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestManager;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.MyBillActivity;
import com.talmetec.ui.bill.MyBillSingleActivity;
import com.talmetec.ui.data.AutoRdpServiceActivity;
import com.talmetec.ui.data.DataPassportFifteenActivity;
import com.talmetec.ui.data.MobileDataBarringActivity;
import com.talmetec.ui.gift.GiftDetailActivity;
import com.talmetec.ui.gift.GiftListActivity;
import com.talmetec.ui.gift.MyBuddyActivity;
import com.talmetec.ui.home.BarCodeActivity2;
import com.talmetec.ui.home.LoadAdvertisementActivity;
import com.talmetec.ui.home.MainActivity;
import com.talmetec.ui.member.ContactInfoActivity;
import com.talmetec.ui.member.MyMemberActivity;
import com.talmetec.ui.service.ApplyOnlineActivity;
import com.talmetec.ui.service.CreditCardValueActivity;
import com.talmetec.ui.service.PackageServiceActivity;
import com.talmetec.ui.service.ServiceTypeActivity;
import com.talmetec.ui.ticket.TicketStatusActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SmsResolutePresenter {
	/**
	 * Every Intent is built from and started on this Activity; the fallback, ticket and gift-error
	 * paths also finish it.
	 */
	private Activity activity;
	/**
	 * The request code used by start and by most switch branches; the GiftCategoryList route uses
	 * 999 and the gift product page uses 5555 instead.
	 */
	public static final int REQUEST_CODE = 202;

	/**
	 * These are the host keys that resoluJumpKey matches by exact, case-sensitive equality, so a
	 * link must carry the string value and not the constant's name; for example GIFTCHANGELIST
	 * matches the host "GigeChangeList".
	 */
	public static final String SPPRECIATIONSERVICE = "SppreciationService";
	public static final String LOCALDATASERVICE = "LocalDataService";
	public static final String GIFTCONTACTINFO = "GiftContactInfo";
	public static final String AUTORDPSERVICE = "AutoRdpService";
	public static final String DATAROAMINGSERVICE = "DataRoamingService";
	public static final String DATALOCKSERVICE = "DataLockService";
	public static final String REPEATDATASERVICE = "RepeatDataService";
	public static final String ONCEDATASERVICE = "OnceDataService";
	public static final String CREDITCARD = "CreditCard";
	public static final String CREDITCARDVALUE = "CreditCardValue";
	public static final String MYINTEGRAL = "MyIntegral";
	public static final String GIFTCHANGELIST = "GigeChangeList";
	public static final String GIFTCHANGEDETAIL = "GiftChangeDetail";
	public static final String MYCOUPON = "MyCoupon";
	public static final String YEARBENEFIT = "YearBenefit";
	public static final String BIRTHDAYOFFER = "Birthdayoffer";
	public static final String APPLYONLINE = "ApplyOnline";
	public static final String MYBILL = "MyBill";
	public static final String ARCODE = "ArCode";
	public static final String EASYTICKET = "EasyTicket";
	public static final String CO_MEMBER_SHIP = "MyMembership";
	public static final String POST_PAID = "Postpaid";

	public SmsResolutePresenter(Activity activity) {
        this.activity = activity;
	}

	public void resoluteMsm(Uri uri) {
		resoluJumpKey(uri,uri.getHost());
	}

	public void resoluJumpKey(Uri uri,String key) {
		// A switch on a null String would throw NullPointerException, so null becomes "", which
		// matches no case and falls through to default.
		if(key == null) key = "";
		switch (key) {
			// Several keys open this same member screen and differ only in the TARGET_OPEN_PAGE
			// value in the bundle, which start merges into the Intent.
			case CO_MEMBER_SHIP:
				start(MyMemberActivity.class);
				break;
			case BIRTHDAYOFFER:
				Bundle bundle1 = new Bundle();
				bundle1.putString("TARGET_OPEN_PAGE", "BIRTHDAY");
				start(MyMemberActivity.class, bundle1);
				break;
			case YEARBENEFIT:
				Bundle bundle2 = new Bundle();
				bundle2.putString("TARGET_OPEN_PAGE", "YEAR");
				start(MyMemberActivity.class, bundle2);
				break;
			case MYCOUPON:
				start(MyBuddyActivity.class);
				break;
			case GIFTCHANGELIST:
				Bundle bundle3 = new Bundle();
				bundle3.putString("TARGET_OPEN_PAGE", "GIFT");
				start(MyMemberActivity.class, bundle3);
				break;
			case "GiftCategoryList":{
				Intent intent = new Intent(activity, GiftListActivity.class);
				intent.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
				// Only the first "category=" is stripped, so the value is the rest of the whole
				// query. "category=Food" gives "Food", but any further parameters stay attached.
				// The query is taken still encoded: getQuery would read its escapes as UTF-8.
				String query = uri.getEncodedQuery();
				String category = query == null ? "" : query.replaceFirst("category=","");
				try {
					// The percent escapes are decoded as GBK bytes, and '+' becomes a space. If
					// the charset is unsupported, the catch leaves category still encoded and it
					// is passed on as is; a malformed escape throws IllegalArgumentException out
					// of this method.
					category = URLDecoder.decode(category,"GBK");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				intent.putExtra("category",category);
				activity.startActivityForResult(intent, 999);
				break;
			}
			case MYINTEGRAL:
				Bundle bundle4 = new Bundle();
				bundle4.putString("TARGET_OPEN_PAGE", "MYPOINT");
				start(MyMemberActivity.class, bundle4);
				break;
			case GIFTCONTACTINFO:
				start(ContactInfoActivity.class);
				break;
			case LOCALDATASERVICE:{
				Intent intent2 = new Intent(activity, PackageServiceActivity.class);
				intent2.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
				intent2.putExtra("title", activity.getString(R.string.msg_local_data_package));
				// The product type in the application-wide CommonElements chooses between the
				// postpaid and prepaid local data lists. The cast requires the Activity's
				// Application to be a CTMApplication.
				if (((CTMApplication) activity.getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
					intent2.putExtra("serv", "POSTPAID_LOCAL_DATA");
				} else {
					intent2.putExtra("serv", "PREPAID_LOCAL_DATA");
				}
				activity.startActivityForResult(intent2, REQUEST_CODE);
				break;
			}
			case AUTORDPSERVICE:{
				Intent intent3 = new Intent(activity, AutoRdpServiceActivity.class);
				intent3.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
				intent3.putExtra("ROAMING_DAY", activity.getString(R.string.title_data_roaming_one_day));
				activity.startActivityForResult(intent3, REQUEST_CODE);
				break;
			}
			case DATAROAMINGSERVICE:
				start(DataPassportFifteenActivity.class);
				break;
			case DATALOCKSERVICE: {
				Intent intent4 = new Intent(activity, MobileDataBarringActivity.class);
				intent4.putExtra("title", activity.getString(R.string.title_mobile_data_lock_service));
				intent4.putExtra("isPostpaid", true);
				// The same postpaid test picks which pair of serviceType and category codes the
				// barring screen receives.
				if (((CTMApplication) activity.getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
					intent4.putExtra("serviceType", "00201");
					intent4.putExtra("category", "00309");
				} else {
					intent4.putExtra("serviceType", "00202");
					intent4.putExtra("category", "00310");
				}
				intent4.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
				activity.startActivityForResult(intent4, REQUEST_CODE);
				break;
			}
			case REPEATDATASERVICE: {
				Intent intent5 = new Intent(activity, ServiceTypeActivity.class);
				intent5.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
				activity.startActivityForResult(intent5, REQUEST_CODE);
				break;
			}
			case ONCEDATASERVICE: {
				Intent intent6 = new Intent(activity, PackageServiceActivity.class);
				intent6.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
				intent6.putExtra("title", activity.getString(R.string.title_prepaid_once_off));
				intent6.putExtra("serv", "PREPIAD_ONCE_OFF");
				activity.startActivityForResult(intent6, REQUEST_CODE);
				break;
			}
			case CREDITCARDVALUE:
				start(CreditCardValueActivity.class);
				break;
			case SPPRECIATIONSERVICE:{
				Intent intent7 = new Intent(activity, PackageServiceActivity.class);
				intent7.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
				intent7.putExtra("title", activity.getString(R.string.title_entertrainment));
				intent7.putExtra("serv", "POSTPAID_VAS");
				// Holds the decoded value of the offerId query parameter, or null if the link has
				// none; it is added to the Intent through a Bundle.
				String offerId = uri.getQueryParameter("offerId");
				Bundle bundle = new Bundle();
				bundle.putString("offerId", offerId);
				intent7.putExtras(bundle);
				activity.startActivityForResult(intent7, REQUEST_CODE);
				break;
			}
			case MYBILL:{
				Intent intent8 = new Intent(activity, MyBillSingleActivity.class);
				intent8.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
				activity.startActivityForResult(intent8, REQUEST_CODE);
				break;
			}
			case APPLYONLINE:
				start(ApplyOnlineActivity.class);
				break;
			case EASYTICKET:
				// shopId is null when the link has no shopId parameter; startToTicketPage still
				// opens the ticket screen and finishes this Activity.
				String shopId = uri.getQueryParameter("shopId");
				startToTicketPage(shopId);
				break;
			case "PayBill":
				start(MyBillActivity.class);
				break;
			case "MacauDuck":
				// Either value may be null. The product id drives the network lookup, and the
				// discount code is only forwarded to the detail page.
				String productId = uri.getQueryParameter("productId");
				String discountCode = uri.getQueryParameter("discountCode");
				startToGiftProductPage(productId,discountCode);
				break;
			default:
				// An unmatched key opens the main screen, and finishing this Activity keeps it off
				// the back stack behind it.
				start(MainActivity.class);
				activity.finish();
		}
	}

	/**
	 * Opens the scanner screen with AR_TAG set to true, using the shared request code.
	 */
	public void startToAr() {
		Intent intent = new Intent(activity, BarCodeActivity2.class);
		intent.putExtra(BarCodeActivity2.AR_TAG, true);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Prefills the credit-card value screen with the three given values as string extras; a null
	 * argument is stored as a null extra.
	 */
	public void startCreditCardPage(String prepdNo,String amtId,String connectionPhone) {
		Bundle bundle = new Bundle();
		bundle.putString("prepdNo",prepdNo);
		bundle.putString("amtId",amtId);
		bundle.putString("connectionPhone",connectionPhone);
		start(CreditCardValueActivity.class, bundle);
	}

	/**
	 * Opens the same member page as the GiftChangeList link, adding the point type and product id
	 * to the bundle.
	 */
	public void startGiftDetailPage(String pointType, String productId) {
		Bundle bundle = new Bundle();
		bundle.putString("TARGET_OPEN_PAGE", "GIFT");
		bundle.putString("POINT_TYPE", pointType);
		bundle.putString("PRODUCT_ID", productId);
		start(MyMemberActivity.class, bundle);
	}

	/**
	 * Builds the request from the shared CommonElements and productId. The network call is
	 * subscribed on the io scheduler and results are observed on the main thread. The loading
	 * dialog is shown and dismissed only when the Activity is a LoadAdvertisementActivity;
	 * doFinally dismisses it after both success and error. The Disposable returned by subscribe is
	 * not kept, and the lint suppression covers that.
	 */
	@SuppressLint("CheckResult")
	public void startToGiftProductPage(String productId, String discountCode) {
		CommonElements commonElements =
				((CTMApplication) activity.getApplication()).getCommonElements();
		GetSingleProductInfoReqBean bean = new GetSingleProductInfoReqBean(commonElements,productId);
		RequestManager.getInstance().getJsonCtmService().getSingleProductInfoReq(bean)
				.doOnSubscribe(disposable -> {
					if (activity instanceof LoadAdvertisementActivity){
						((LoadAdvertisementActivity) activity).showLoadingDialog(activity.getString(R.string.msg_loading));
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {
					if (activity instanceof LoadAdvertisementActivity){
						((LoadAdvertisementActivity) activity).dismissLoadingDialog();
					}
				})
				.subscribe(
						exchangeGiftDetail -> {
							// Round-trips the response through fastjson to copy its matching
							// fields into an ExchangeGift, which is the type stored under
							// GIFT_DETAIL.
							String toJSONString = JSON.toJSONString(exchangeGiftDetail);
							Intent intent = new Intent(activity, GiftDetailActivity.class);
							intent.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
							intent.putExtra(
									"SERVICE_TYPE",
									exchangeGiftDetail.getServiceType());
							intent.putExtra("CAN_EXCHANGE", true);
							intent.putExtra("GIFT_DETAIL", JSON.parseObject(toJSONString, ExchangeGift.class));
							// The feature list is wrapped in a GetGiftFeatureListResponse so that
							// it travels as the single FeatureList extra.
							GetGiftFeatureListResponse giftFeatureListResponse = new GetGiftFeatureListResponse();
							giftFeatureListResponse.setGiftFeatureList(exchangeGiftDetail.getGiftFeatureList());
							intent.putExtra("FeatureList", giftFeatureListResponse);
							intent.putExtra("discountCode",discountCode);
							activity.startActivityForResult(intent, 5555);
						}, throwable -> {
							// On failure the user sees a toast and is sent to the main screen, and
							// this Activity is finished, the same as the fallback for an unknown
							// key.
							ToastUtils.showLong(R.string.msg_common_error);
							SmsResolutePresenter.this.start(MainActivity.class);
							activity.finish();
						});
	}

	/**
	 * Wraps the id in a new TicketShop with only shopId set. Unlike the other routes this one uses
	 * startActivity, so no result comes back, and it finishes this Activity.
	 */
	public void startToTicketPage(String shopId){
		Intent ticketIntent = new Intent(activity, TicketStatusActivity.class);
		TicketShop shop = new TicketShop();
		shop.setShopId(shopId);
		ticketIntent.putExtra("shop_info",shop);
		ticketIntent.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
		activity.startActivity(ticketIntent);
		activity.finish();
	}

	/**
	 * Same as start with no extra bundle, so only the back-title extra is added.
	 */
	private void start(Class clazz) {
		start(clazz, null);
	}

	/**
	 * The confirm text sits on the negative button, and the listener gets that button's clicks;
	 * cancelable decides whether the back key can dismiss the dialog.
	 */
	public void showMessageDialog(String msg, DialogInterface.OnClickListener messageDialog, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.msg_hint);
		builder.setMessage(msg);
		builder.setNegativeButton(R.string.msg_confirm, messageDialog);
		builder.setCancelable(cancelable);
		builder.create().show();
	}

	/**
	 * The back-title extra is put first and the bundle is merged after it, so a bundle carrying
	 * BACK_TITLE_NAME would replace it. A null bundle adds nothing.
	 */
	private void start(Class clazz, Bundle bundle) {
		Intent i = new Intent(activity, clazz);
		i.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
		if (bundle != null) {
			i.putExtras(bundle);
		}
		activity.startActivityForResult(i, REQUEST_CODE);
	}
}
