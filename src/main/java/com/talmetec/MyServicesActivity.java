/*
 * Drives a services screen in which one paging view holds a home page plus pages for bills, usage,
 * data thresholds, top-ups, card balance and transaction history. Tab clicks and button clicks go
 * to listener objects that call back into this activity's static helpers and instance methods.
 * Those methods validate input, start a ServiceTask with a TaskCallback, and later fill and show a
 * page. Each page is inflated or added to the flipper on first use, and its child index is cached
 * in an int field whose value 0 means "not added yet". Results from the external card payment and
 * recharge screens come back through onActivityResult and are reported to the backend.
 */
package com.talmetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talmetec.b.PaymentOrderRequest;
import com.talmetec.b.BillInfo;
import com.talmetec.b.DailyUsageInfo;
import com.talmetec.b.PrepaidInfo;
import com.talmetec.b.ServiceListener;
import com.talmetec.b.ServiceType;
import com.talmetec.b.ThresholdRequest;
import com.talmetec.b.TopUpAmount;
import com.talmetec.b.UsageInfo;
import com.talmetec.b.a.InfoMessage;
import com.talmetec.b.a.ReloadRequest;
import com.talmetec.b.a.SettleBillRequest;
import com.talmetec.common.Analytics;
import com.talmetec.common.DatabaseHelper;
import com.talmetec.common.EventType;
import com.talmetec.common.QrCodeGenerator;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;
import com.talmetec.common.TrackCategory;
import com.talmetec.view.InlinePopup;
import com.talmetec.view.InlinePopupFactory;
import com.talmetec.view.ViewFlipperPager;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

/**
 * Most helpers are static and take the activity as an argument, so listener classes can call them
 * with their stored activity reference. They read and write this instance's fields directly, with
 * no getters.
 */
public class MyServicesActivity extends Activity {
	
	/**
	 * Static and assigned in onCreate from the system service, so every instance shares the value
	 * last created.
	 */
	static InputMethodManager inputMethodManager;
	static ServiceListener serviceListener;
	/**
	 * Set through setFromAlroVel and read in onCreate, where it decides which usage tab is shown
	 * for non-prepaid services.
	 */
	private static boolean fromAlroVel = false;
	
	private static View.OnClickListener rootClickListener = new RootClickListener();
	final static InputFilter maxLength8Filter = new InputFilter.LengthFilter(8);
	final static InputFilter maxLength13Filter = new InputFilter.LengthFilter(13);
	/**
	 * One shared single-slot array. Each init method writes element 0 with the 8-character filter
	 * before passing the array to setFilters.
	 */
	static InputFilter[] filterArray = new InputFilter[1];
	
	RelativeLayout spareLayout, auxLayout;
	// 本地数据用量UI
	RelativeLayout localDataLayout;
	// 充值UI
	RelativeLayout postpaidTopupLayout, prepaidTopupLayout;
	// 充值表单UI
	RelativeLayout topupFormLayout;
	// PTU资料UI
	RelativeLayout ptuInfoLayout;

	RelativeLayout thresholdInfoLayout, extraLayout;
	LinearLayout thresholdLayout;
	// 結餘UI
	LinearLayout balanceLayout;
	// 交易查詢ui
	LinearLayout transListLayout, transDetailLayout;
	// 交易记录分页ui
	LinearLayout  operatorPaymentTab, mpLatestTab;
	// 账单查询输入ui
	View billInputView;
	// 用量/交易清單 ListView
	ListView usageList, transList;
    /**QR碼圖片*/
    private ImageView qrImageView;
    /**QR碼位圖*/
    private Bitmap qrBitmap;
    ProgressDialog progressDialog;
    // View Pager
    ViewFlipperPager pager;
    
	private Button queryBillButton;
	private Button submitTopupButton;
	private Button clearTopupButton;
	Button postpaidCheckButton;
	private Button clearHistButton;
	private Button prepaidCheckButton;
    private Button requestButton;
    Button prepaidAmountButton;
    Button postpaidAmountButton;
	private Button clearBillButton;

	/**
	 * Parsed from the threshold page's text views in updateThreshold and compared there. They are
	 * not read elsewhere in this class.
	 */
	private double totalUnits, threshold1, threshold2;
		
	// Various Information
	double amount;
	String resultMessage;
	ArrayList topUpList;
	/**
	 * Hold trimmed field values captured during validation, so confirmation messages and later
	 * steps see the values that passed the checks.
	 */
	String billServNum, postpaidServNum, prepaidServNum, custId, lastServNum;
	String lastServType, reloadServNum, contactNo, contactName;
	
	/**
	 * Bill amount in cents, floored to one decimal place first. It is computed in refreshBillView
	 * whenever bill details are shown.
	 */
	long amountCents; 
	
	BillInfo billInfo;
	String pendingValue;
	
	ArrayAdapter prepaidServNumAdapter,
				 postpaidServNumAdapter,
				 contactAdapter;
	
	EditText thresholdInput,
			 secondThresholdInput,
			 custIdInput,
			 billIdInput,
			 topUpTargetSndInput;
	EditText contactNameInput, contactNoInput;
	// 服务号码输入框
	AutoCompleteTextView billServNumInput,
						 postpaidServNumInput, 
						 prepaidServNumInput, 
						 topUpTargetInput;
	private RadioGroup serviceTypeGroup;
	TextView servNoLabel,
			 threshold1Text, 
			 threshold2Text, 
			 noteText, 
			 operatorPaymentTabText,
			 mpLatestTabText;
	
	InlinePopup inlinePopup;
	private Animation pushUpIn, pushUpOut;
	
	ArrayAdapter balanceHelperAdapter;
	PaymentOrderRequest paymentOrder;
	
	/**
	 * Child indexes into pager.flipper. Page 0 is the home page shown in onCreate, so 0 in any of
	 * these fields means that page has not been added yet.
	 */
	int queryPage,resultPage,subPage,historyPage,detailPage;
	private int prepaidUsagePage,usagePage,billPage;
	int postpaidTopupPage, localDataPage,confirmPage,formPage,infoPage,childPage;
	/**
	 * Each lazily created page stores getChildCount()-1 right after addView, which is the index of
	 * the view just appended.
	 */
	int balancePage, transListPage, transDetailPage,statusPage,ptuPage,thresholdPage;
	private RelativeLayout usageMainLayout;
	private RelativeLayout billLayout;
	RelativeLayout holderLayout;
	
	/**
	 * Starting value. refreshBillView replaces it with 60% of the screen width before drawing a QR
	 * code, and keeps this value if reading the display metrics fails.
	 */
	protected int qrSize = 320;	// QR碼宽度
    /**
     * Chosen by the service type radio group. It selects the history-clearing message, the bill
     * page title, and the service number label.
     */
    ServiceType serviceType = ServiceType.MOB_PSTPD;

    /**
     * Listener objects are built when the activity is constructed and each keeps this activity, so
     * they can reach its fields and static helpers.
     */
    private final View.OnClickListener billViewClick = new BillViewClickListener(this);
    private final View.OnClickListener usageTabClick = new UsageTabClickListener(this);
    private final View.OnClickListener billTabClick = new BillTabClickListener(this);

    public static void setServiceListener(ServiceListener l) {
        serviceListener = l;
    }

    public static void setFromAlroVel(boolean flag) {
        fromAlroVel = flag;
    }

    private final View.OnClickListener mpBalanceTabClick = new MpBalanceTabClickListener(this);
	private final View.OnClickListener usageThresholdTabClick = new UsageThresholdTabClickListener(this);
	private final View.OnClickListener postpaidTopupTabClick = new PostpaidTopupTabClickListener(this);
	private final View.OnClickListener prepaidTopupTabClick = new PrepaidTopupTabClickListener(this);
	private final View.OnClickListener imageBillTabClick = new ImageBillTabClickListener(this);
	private final View.OnClickListener transHistTabClick = new TransHistTabClickListener(this);
	private final View.OnClickListener mpTransTabClick = new MpTransTabClickListener(this);
	private final View.OnClickListener localDataTabClick = new LocalDataTabClickListener(this);
	private final View.OnClickListener mpHistTabClick = new MpHistTabClickListener(this);
	private final View.OnClickListener ptuTabClick = new PtuTabClickListener(this);
	private final View.OnClickListener reloadTabClick = new ReloadTabClickListener(this);

	private final View.OnClickListener queryBillClick = new QueryBillClickListener(this);	
	private final View.OnClickListener checkPrepdClick = new CheckPrepdClickListener(this);
	private final View.OnClickListener checkPrepdClick2 = new PostpaidCheckPrepdClickListener(this);
	private final View.OnClickListener submitTopupClick = new SubmitTopupClickListener(this);
	private final View.OnClickListener requestTopupClick = new RequestTopupClickListener(this);
	private final View.OnClickListener clearBillClick = new ClearBillClickListener(this);
	private final View.OnClickListener clearTopupClick = new ClearTopupClickListener(this);
	private final View.OnClickListener clearHistClick = new ClearHistClickListener(this);
	
	private final View.OnClickListener thresholdClick = new ThresholdClickListener(this);

	private final View.OnClickListener queryClick = new QueryClickListener(this);
	private final View.OnClickListener thresholdInfoClick = new ThresholdInfoClickListener(this);
	private final TextWatcher servNumWatcher = new ServNumWatcher(this);
	private final TextWatcher custIdWatcher = new CustIdWatcher(this);
	/**
	 * One callback per kind of ServiceTask request. Each is passed to task.setCallback before
	 * execute and receives that request's result.
	 */
	private TaskCallback usageCallback = new UsageCallback(this);
    TaskCallback recordCallback = new RecordCallback(this);
    TaskCallback localDataCallback = new LocalDataCallback(this);
    private TaskCallback ppShareCallback = new PpShareCallback(this);
    TaskCallback settleOrderCallback = new SettleOrderCallback(this);
    TaskCallback reloadOrderCallback = new ReloadOrderCallback(this);
    TaskCallback topupCallback = new TopupCallback(this);
    private TaskCallback reloadCallback = new ReloadCallback(this);
    TaskCallback prepaidUsageCallback = new PrepaidUsageCallback(this);
    private TaskCallback settleCallback = new SettleCallback(this);
    TaskCallback prepaidCallback = new PrepaidCallback(this);
    TaskCallback ptuCallback = new PtuCallback(this);
    private TaskCallback billCallback = new BillCallback(this);
    private TaskCallback thresholdCallback = new ThresholdCallback(this);
    TaskCallback imageCallback = new ImageCallback(this);
    private TaskCallback thresholdQueryCallback = new ThresholdQueryCallback(this);
    TaskCallback mpCallback = new MpCallback(this);
	// 服务类型单选钮
    private final RadioGroup.OnCheckedChangeListener serviceTypeChanged = new ServiceTypeChangeListener(this);
    final View.OnClickListener billServNumClick = new BillServNumClickListener(this);
    final View.OnClickListener topUpTargetClick = new TopUpTargetClickListener(this);
    private final View.OnFocusChangeListener billServNumFocus = new BillServNumFocusListener(this);
    private final View.OnFocusChangeListener topUpTargetFocus = new TopUpTargetFocusListener(this);
    final View.OnClickListener postpaidServNumClick = new PostpaidServNumClickListener(this);
    private final View.OnClickListener mpSettleClick = new MpSettleClickListener(this);
    View.OnClickListener operatorPaymentTabClick = new OperatorPaymentTabClickListener(this);
    AdapterView.OnItemClickListener transItemClick = new TransItemClickListener(this);
    View.OnClickListener mpLatestTabClick = new MpLatestTabClickListener(this);
    
	private final View.OnFocusChangeListener postpaidServNumFocus = new PostpaidServNumFocusListener(this);
    final View.OnClickListener prepaidServNumClick = new PrepaidServNumClickListener(this);
    private final View.OnFocusChangeListener prepaidServNumFocus = new PrepaidServNumFocusListener(this);

    // 弹出框选中项目
    View.OnClickListener popupSelectListener = new PopupSelectListener(this);
	// 关闭弹出框
    View.OnClickListener popupCloseListener = new PopupCloseListener(this);

	// 确认清除服务号码历史
	static void showClearHistoryDialog(MyServicesActivity activity) {
		// The message depends on the current serviceType. Postpaid and prepaid mobile share one
		// text, and any other type falls to the generic text.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String message;

		switch(activity.serviceType) {
		case INTERNET:
			message = activity.getResources().getString(R.string.myserv_sel_clear_hist_int);
		break;
		case FIXED:
			message = activity.getResources().getString(R.string.myserv_sel_clear_hist_fix);
		break;
		case MOB_PSTPD:
		case MOB_PREPD:
			message = activity.getResources().getString(R.string.myserv_sel_clear_hist_mob);
		break;
		default:
			message = activity.getResources().getString(R.string.myserv_sel_clear_hist);
		break;
		}

		builder.setTitle(activity.getResources().getString(R.string.popup_title));
		builder.setMessage(message);
		// Only the positive button acts. The null negative listener lets the dialog dismiss itself
		// without doing anything else.
		builder.setPositiveButton(activity.getResources().getString(R.string.popup_ok_button), new ClearHistoryConfirmListener(activity));
		builder.setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button), null);
		builder.show();
	}

	// 确认清除历史
	static void showClearListHistoryDialog(MyServicesActivity activity) {
		// Same generic confirmation text as the default case above, but confirming runs
		// ClearListHistoryConfirmListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String message = activity.getResources().getString(R.string.myserv_sel_clear_hist);

		builder.setTitle(activity.getResources().getString(R.string.popup_title));
		builder.setMessage(message);
		builder.setPositiveButton(activity.getResources().getString(R.string.popup_ok_button), new ClearListHistoryConfirmListener(activity));
		builder.setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button), null);
		builder.show();
	}

	// 确认清除历史
	static void showClearInputHistoryDialog(MyServicesActivity activity) {
		// Same dialog again, differing only in its confirm listener,
		// ClearInputHistoryConfirmListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String message = activity.getResources().getString(R.string.myserv_sel_clear_hist);

		builder.setTitle(activity.getResources().getString(R.string.popup_title));
		builder.setMessage(message);
		builder.setPositiveButton(activity.getResources().getString(R.string.popup_ok_button), new ClearInputHistoryConfirmListener(activity));
		builder.setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button), null);
		builder.show();
	}

	// 确认更新流量预警
	static void showThresholdConfirmDialog(MyServicesActivity activity) {
		// Untitled yes/no dialog. Confirming runs ThresholdConfirmListener, and cancelling changes
		// nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setMessage(activity.getResources().getString(R.string.popup_usgthrsd_confirmation));
		builder.setPositiveButton(activity.getResources().getString(R.string.popup_ok_button), new ThresholdConfirmListener(activity));
		builder.setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button), null);
		builder.show();
	}

	// 检查后付费代充值输入并确认
	static void confirmPpShareTopup(MyServicesActivity activity, View view) {
		// Both service numbers are trimmed, but the customer id is stored as typed. An id made
		// only of spaces is therefore not empty and passes the check below.
		activity.postpaidServNum = activity.postpaidServNumInput.getText().toString().trim();
		activity.prepaidServNum = activity.prepaidServNumInput.getText().toString().trim();
		activity.custId = activity.custIdInput.getText().toString();

		// Checks run in a fixed order and stop at the first failure, so only one toast shows. For
		// example, prepaid "6612345" fails on length 7 before the postpaid number is looked at.
		if(activity.prepaidServNum.isEmpty() || !isNumeric(activity.prepaidServNum) || activity.prepaidServNum.length() != 8) {
			MainActivity.showToast(activity.getResources().getString(R.string.msg_myserv_prepd_top_up_prepd_number_invalid));
		}
		else if(activity.postpaidServNum.isEmpty() || !isNumeric(activity.postpaidServNum) || activity.postpaidServNum.length() != 8) {
			MainActivity.showToast(activity.getResources().getString(R.string.myserv_msg_prompt_input_valid_mobile_no));
		}
		else if(activity.custId.isEmpty()) {
			MainActivity.showToast(activity.getResources().getString(R.string.d1_msg_prompt_input_validation_id));
		}
		else if(activity.postpaidAmountButton.getText().toString().equals(activity.getResources().getString(R.string.myserv_prepd_top_up_pp_amount))) {
			MainActivity.showToast(activity.getResources().getString(R.string.d1_msg_prompt_input_validation_topup_amt));
		}
		else {
			// The template's AAA, BBB and CCC markers become the postpaid number, prepaid number
			// and chosen amount label. For example, postpaid 66000001 topping up prepaid 62000002
			// fills those values into the text.
			String message = activity.getResources().getString(R.string.myserv_ppshare_trans_info)
					.replace("AAA", activity.postpaidServNum)
					.replace("BBB", activity.prepaidServNum)
					.replace("CCC", activity.postpaidAmountButton.getText().toString());

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getResources().getString(R.string.popup_top_up_confirmation));
			builder.setMessage(message);
			builder.setPositiveButton(activity.getResources().getString(R.string.popup_ok_button), new PpShareConfirmListener(activity, view));
			builder.setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button), null);
			builder.show();
		}
	}

	// 显示流量预警说明
	static void showThresholdInfo(MyServicesActivity activity, InfoMessage info) {
		// Inflated and added only on the first call. Later calls reuse the same layout and just
		// refresh its text.
		if(activity.thresholdPage == 0) {
			activity.thresholdInfoLayout = (RelativeLayout)LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.myserv_thrsd_info_layout, null);
			activity.pager.flipper.addView(activity.thresholdInfoLayout);
			activity.thresholdPage = activity.pager.flipper.getChildCount()-1;
		}

		TextView infoText = (TextView)activity.thresholdInfoLayout.findViewById(R.id.tvThrsdInfo);

		// AppConfig.language "E" shows the English text. Any other value, including null, shows
		// the Chinese text.
		if("E".equals(AppConfig.language)) {
			infoText.setText(info.getEnglishText());
		}
		else {
			infoText.setText(info.getChineseText());
		}

		// Opens the cached page with a title and an icon. The last argument 8 is passed through to
		// showPage.
		activity.pager.flipper.showPage(activity.thresholdPage, activity.getResources().getString(R.string.myserv_usgthrd_title), R.drawable.myserv_thrsdhold_icon, 8);
	}

	// 显示本地数据日用量
	static void showLocalDataUsage(MyServicesActivity activity, DailyUsageInfo usage) {
		// Any failure while filling the list shows a toast and returns before the page is added or
		// shown, so the user stays on the current page.
		try {
			activity.usageList = (ListView)activity.localDataLayout.findViewById(R.id.lvDailyUsage);
			((TextView)activity.localDataLayout.findViewById(R.id.tvServNumber)).setText(usage.getServNo());
			((TextView)activity.localDataLayout.findViewById(R.id.tvAsOfDate)).setText(usage.getAsOfDate());
			((TextView)activity.localDataLayout.findViewById(R.id.tvTotalUsages)).setText(usage.getTotalUsage());

			// SimpleAdapter maps each row map's "date" and "usage" values to the two text views in
			// the same order.
			String[] from = new String[] {"date", "usage"};
			SimpleAdapter sAdapter = new SimpleAdapter(activity, usage.getDailyList(), R.layout.myserv_usage_daily_detail, from,
					new int[] {R.id.myserv_daily_date, R.id.myserv_daily_usg});

			activity.usageList.setAdapter(sAdapter);
		} catch(Exception e) {
			e.printStackTrace();
			MainActivity.showToast(e.getMessage());
			return;
		}

		// The layout was inflated in onCreate, so this adds it to the flipper only the first time
		// it is shown.
		if(activity.localDataPage == 0) {
			activity.pager.flipper.addView(activity.localDataLayout);
			activity.localDataPage = activity.pager.flipper.getChildCount()-1;
		}

		activity.pager.flipper.showPage(activity.localDataPage, activity.getResources().getString(R.string.myserv_local_data_usg), R.drawable.myserv_total_unbill_daily_nav, 8);
	}

	// 显示交易记录清单
	static void showTransList(MyServicesActivity activity, ArrayList list, boolean hasRecords) {
		// Exceptions here are swallowed, leaving the list as it was.
		try {
			String[] from = new String[] {"reqType", "tradeDate", "isSubmit"};
			int[] to = new int[] {R.id.tv_trans_type, R.id.tv_trade_date, R.id.tv_trans_status};

			// With records, rows are clickable and open the detail page. Without records, a
			// different item layout is used and the click listener is cleared, so placeholder rows
			// do nothing.
			if(hasRecords) {
				SimpleAdapter sAdapter = new SimpleAdapter(activity, list, R.layout.mp_trans_hist_item_layout, from, to);
				activity.transList.setAdapter(sAdapter);
				activity.transList.setOnItemClickListener(activity.transItemClick);
			}
			else {
				SimpleAdapter sAdapter = new SimpleAdapter(activity, list, R.layout.mp_trans_hist_empty_layout, from, to);
				activity.transList.setAdapter(sAdapter);
				activity.transList.setOnItemClickListener(null);
			}
		} catch(Exception e) {
		}
	}

	// 显示交易详情
	static void showTransDetail(MyServicesActivity activity, Map map) {
		// The detail layout is inflated once. Later calls only fill the text views again.
		if(activity.transDetailPage == 0) {
			activity.transDetailLayout = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.mp_trans_hist_detail_layout, null);
			activity.pager.flipper.addView(activity.transDetailLayout);
			activity.transDetailPage = activity.pager.flipper.getChildCount()-1;
		}

		activity.pager.flipper.showPage(activity.transDetailPage, activity.getResources().getString(R.string.mac_pass_trans_records), R.drawable.myserv_mp_balance_nav, 8);

		// Views are found through the activity rather than the layout, which works once the page
		// is part of the content view. The map must hold all five keys with non-null values, or
		// toString throws.
		TextView transNum = (TextView)activity.findViewById(R.id.tv_tran_num);
		TextView reqType = (TextView)activity.findViewById(R.id.tv_req_type);
		TextView transAmount = (TextView)activity.findViewById(R.id.tv_amount);
		TextView transTime = (TextView)activity.findViewById(R.id.tv_tran_time);
		TextView status = (TextView)activity.findViewById(R.id.tv_status);

		transNum.setText(map.get("transNumber").toString());
		reqType.setText(map.get("reqType").toString());
		transAmount.setText(map.get("amount").toString());
		transTime.setText(map.get("tradeDate").toString());
		status.setText(map.get("isSubmit").toString());
	}

	/**
	 * Non-private wrapper so code outside this class can use the private isNumeric check.
	 */
	static boolean checkNumeric(String str) {
		return isNumeric(str);
	}

	/**
	 * Only drops the reference and does not remove the view. onBackPressed treats a null popup as
	 * "no popup open".
	 */
	static void clearInlinePopup(MyServicesActivity activity) {
		activity.inlinePopup = null;
	}

	// 弹出充值金额选择框
	@SuppressWarnings("unchecked")
	static void showAmountPopup(MyServicesActivity activity) {
		LinkedHashMap<String, String> amounts;

		try {
			// An empty top-up list returns silently and no popup appears. A null list throws, and
			// the catch below returns.
			if(activity.topUpList.size() <= 0) {
				return;
			}

			amounts = new LinkedHashMap<String, String>();

			for(TopUpAmount item : (ArrayList<TopUpAmount>)activity.topUpList) {
				// Builds a label such as "$100 (<paid label>$98)" for face value 100 and paid
				// amount 98, mapped to the item's code. LinkedHashMap keeps list order. Two items
				// with the same label keep one entry: the later code in the first item's position.
				amounts.put("$" + item.getFaceValue() + " ("
						+ activity.getResources().getString(R.string.myserv_prepd_top_up_amount_paid)
						+ "$" + String.valueOf(item.getPaidAmount()) + ")", String.valueOf(item.getCode()));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			return;
		}

		try {
			// If creation fails, the next block's calls on a null popup throw and are caught, so
			// nothing is shown.
			activity.inlinePopup = new InlinePopupFactory().create(activity.getBaseContext(), 1, amounts);
			activity.inlinePopup.setCloseListener(activity.popupCloseListener);
			activity.inlinePopup.setSelectListener(activity.popupSelectListener);
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		try {
			// The displayed page decides where the popup goes. On any page other than the postpaid
			// top-up page or the form page, the popup is built but not attached.
			int displayedChild = activity.pager.flipper.getDisplayedChild();

			activity.inlinePopup.build();
			// Preselects the first item before the popup is made visible.
			activity.inlinePopup.setSelection(0, 0);
			activity.inlinePopup.setPopupVisibility(View.VISIBLE);

			if(displayedChild == activity.postpaidTopupPage) {
				activity.postpaidTopupLayout.addView(activity.inlinePopup);
			}
			else if(displayedChild == activity.formPage) {
				activity.topupFormLayout.addView(activity.inlinePopup);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	// 显示澳门通交易记录
	static void showMpTransHistory(MyServicesActivity activity) {
		// The list page is inflated once. Its tabs and list are looked up again on each call.
		if(activity.transListPage == 0) {
			activity.transListLayout = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.mp_trans_hist_list_layout, null);
			activity.pager.flipper.addView(activity.transListLayout);
			activity.transListPage = activity.pager.flipper.getChildCount()-1;
		}

		activity.pager.flipper.showPage(activity.transListPage, activity.getResources().getString(R.string.mac_pass_trans_records), R.drawable.myserv_mp_balance_nav, 8);

		activity.operatorPaymentTab = (LinearLayout)activity.findViewById(R.id.ll_tab_ctmpayment);
		activity.operatorPaymentTab.setOnClickListener(activity.operatorPaymentTabClick);
		activity.mpLatestTab = (LinearLayout)activity.findViewById(R.id.ll_tab_mplatest);
		activity.mpLatestTab.setOnClickListener(activity.mpLatestTabClick);

		// View.setBackground exists from API 16. Older versions use the deprecated
		// setBackgroundDrawable.
		if(Build.VERSION.SDK_INT < 16) {
			activity.operatorPaymentTab.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rect_red_box_selected));
		}
		else {
			activity.operatorPaymentTab.setBackground(activity.getResources().getDrawable(R.drawable.rect_red_box_selected));
		}

		// Marks the first tab as selected with the highlight text color and the other tab with
		// white, matching the red selected box drawn above.
		activity.operatorPaymentTabText = (TextView)activity.findViewById(R.id.tv_tab_ctmpayment);
		activity.operatorPaymentTabText.setTextColor(0xFF47CBFF);
		activity.mpLatestTabText = (TextView)activity.findViewById(R.id.tv_tab_mplatest);
		activity.mpLatestTabText.setTextColor(0xFFFFFFFF);

		// transList is assigned before the click because showTransList and showMpLatestTrans write
		// their adapters into it.
		activity.transList = (ListView)activity.findViewById(R.id.lv_trans);
		// The click runs the first tab's listener, so opening the page also loads that tab's
		// content.
		activity.operatorPaymentTab.performClick();

		// Logs one analytics click event each time the history page opens.
		Analytics.getInstance(activity.getBaseContext()).trackEvent("My Services", EventType.CLICK, "Check Macau Pass Transaction", TrackCategory.DEFAULT);
	}

	// 澳门通缴费确认框
	static void showSettleConfirmDialog(MyServicesActivity activity) {
		// The dialog shows the bill amount floored to one decimal, e.g. 57.38 becomes 57.3,
		// matching the amountCents rounding in refreshBillView. billInfo must already be set by a
		// bill query.
		RelativeLayout layout = (RelativeLayout)LayoutInflater.from(activity).inflate(R.layout.myserv_settle_confirm_inputbox, null);

		((TextView)layout.findViewById(R.id.tv_acct_no)).setText(activity.billInfo.getAccount().getAccountNo());
		((TextView)layout.findViewById(R.id.tv_amount)).setText(String.valueOf(BigDecimal.valueOf(activity.billInfo.getAmount()).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue()));
		((TextView)layout.findViewById(R.id.tv_mp_cardno)).setText(AlroVelActivity.cardNumber);

		EditText contactInput = (EditText)layout.findViewById(R.id.edt_contact_no);
		contactInput.setInputType(InputType.TYPE_CLASS_PHONE);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(layout);
		// The confirm listener receives the contact field so it can read what the user typed when
		// OK is pressed.
		builder.setPositiveButton(activity.getResources().getString(R.string.myserv_settle_confirm_btn), new SettleConfirmListener(activity, contactInput));
		builder.setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button), new SettleCancelListener(activity));
		// The dialog cannot be dismissed by back or an outside tap, so one of the two buttons
		// always runs.
		builder.setCancelable(false);
		builder.show();
	}

	// 检查澳门通充值输入并确认
	static void confirmReloadByMp(MyServicesActivity activity, View view) {
		// The contact name is stored trimmed but is not validated. Only the number is checked
		// below.
		activity.contactNo = activity.contactNoInput.getText().toString().trim();
		activity.contactName = activity.contactNameInput.getText().toString().trim();

		// Same placeholder test as the postpaid flow: no amount picked means no dialog.
		if(activity.prepaidAmountButton.getText().toString().equals(activity.getResources().getString(R.string.myserv_prepd_top_up_pp_amount))) {
			MainActivity.showToast(activity.getResources().getString(R.string.d1_msg_prompt_input_validation_topup_amt));
		}
		else if(!activity.contactNo.isEmpty() && isNumeric(activity.contactNo) && activity.contactNo.length() == 8) {
			// AAA, BBB and CCC become the reload target number, the card number from
			// AlroVelActivity and the chosen amount label. reloadServNum must already be set by an
			// earlier step.
			String message = activity.getResources().getString(R.string.myserv_reloadbymp_trans_info)
					.replace("AAA", activity.reloadServNum)
					.replace("BBB", AlroVelActivity.cardNumber)
					.replace("CCC", activity.prepaidAmountButton.getText().toString());

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getResources().getString(R.string.popup_top_up_confirmation));
			builder.setMessage(message);
			builder.setPositiveButton(activity.getResources().getString(R.string.popup_ok_button), new ReloadConfirmListener(activity, view));
			builder.setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button), null);
			builder.show();
		}
		else {
			MainActivity.showToast(activity.getResources().getString(R.string.msg_myserv_prepd_top_up_contact_no_invalid));
		}
	}

	// 显示PTU说明
	static void showPtuInfo(MyServicesActivity activity, InfoMessage info) {
		// Inflated and added once, then reused the same way as the threshold info page.
		if(activity.ptuPage == 0) {
			activity.ptuInfoLayout = (RelativeLayout)LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.myserv_ptu_info_layout, null);
			activity.pager.flipper.addView(activity.ptuInfoLayout);
			activity.ptuPage = activity.pager.flipper.getChildCount()-1;
		}

		TextView infoText = (TextView)activity.ptuInfoLayout.findViewById(R.id.tvPTUFuncInfo);

		if("E".equals(AppConfig.language)) {
			infoText.setText(info.getEnglishText());
		}
		else {
			infoText.setText(info.getChineseText());
		}

		activity.pager.flipper.showPage(activity.ptuPage, activity.getResources().getString(R.string.myserv_ptu_subs), R.drawable.myserv_ptu_nav, 8);
	}

	// 影像月結單下载完成提示
	static void showImageBillDownloaded(MyServicesActivity activity, String path) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// "#@#" in the message is replaced by the downloaded file path. Confirming passes the same
		// path to ImageBillDownloadListener.
		builder.setMessage(activity.getResources().getString(R.string.msg_myserv_imgbill_download_success).replaceAll("#@#", path));
		builder.setPositiveButton(activity.getResources().getString(R.string.popup_ok_button), new ImageBillDownloadListener(activity, path));
		builder.setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button), null);
		builder.show();
	}

	// 显示澳门通最新交易
	static void showMpLatestTrans(MyServicesActivity activity, ArrayList list) {
		// Always uses the empty-style item layout and clears the click listener, so
		// latest-transaction rows are display-only. Exceptions are swallowed.
		try {
			String[] from = new String[] {"reqType", "amount", "tradeDate"};
			SimpleAdapter sAdapter = new SimpleAdapter(activity, list, R.layout.mp_trans_hist_empty_layout, from,
					new int[] {R.id.tv_trans_type, R.id.tv_trade_date, R.id.tv_trans_status});

			activity.transList.setAdapter(sAdapter);
			activity.transList.setOnItemClickListener(null);
		} catch(Exception e) {
		}
	}

	// 只保留最近的4笔服务号码
    private void clearServNumHistory(ServiceType servType) {    
	    // The history comes back newest first, so deleting entries at index 4 and above keeps the
	    // four most recent numbers.
	    String[] oldServNum = queryServNumHistory(servType);
	    
	    if(oldServNum != null) {
			for(int i=0; i<oldServNum.length; i++) {
	        	// For example, six stored numbers lose the fifth and sixth newest. Each deletion
	        	// matches both number and service type.
	        	if(i >= 4) {
	        		String servNum = oldServNum[i];
					DatabaseHelper.delete(getApplicationContext(), "ServNumHist", "servNum=? and servType=?", new String[] {servNum,servType.toString()});
	        	}
	        }
	    }
    }

	// 检查是否数字
    private static boolean isNumeric(String str) {
 	   // Integer.parseInt rejects null, an empty string and anything outside int range. So an
 	   // 8-digit number always fits, but longer digit strings above 2147483647 count as
 	   // non-numeric. Each parse failure prints a stack trace.
 	   try {
 	      @SuppressWarnings("unused")
		int d = Integer.parseInt(str);
 	   }
 	   catch(NumberFormatException nfe) {
 	      nfe.printStackTrace();
 	      return false;
 	   }

 	   // A leading plus or minus sign is not a digit.
 	   return Character.isDigit(str.charAt(0));
 	}

	// 清除该服务类型的全部号码历史
	static int clearAllServNumHistory(MyServicesActivity activity, ServiceType servType) {
		// Returns the count reported by DatabaseHelper.delete for this type's rows. Other service
		// types keep their history.
		return DatabaseHelper.delete(activity.getApplicationContext(), "ServNumHist", " servType=?", new String[] {servType.toString()});
	}

	// 查询服务号码历史(按刷新时间倒序)
	final String[] queryServNumHistory(ServiceType servType) {
	    // The enum's name is spliced into the SQL. distinct removes repeated numbers, and
	    // refreshTs desc puts the most recently used first.
	    String sql = "select distinct servNum from ServNumHist where servType="+"'"+servType+"' order by refreshTs desc";
	    SQLiteDatabase db = null;
	    String[] servNum = null;

	    try {
	    	db = DatabaseHelper.openDatabase(getApplicationContext(), "UserData.db");
	        Cursor c = db.rawQuery(sql, null);

	        // The array is sized from the cursor count and filled in cursor order, so index 0 is
	        // the newest number.
	        if(c != null) {
	        	servNum = new String[c.getCount()];
	        	int index = 0;

	        	while(c.moveToNext()) {
	        		servNum[index] = c.getString(0);
	        		index++;
	        	}

	        	c.close();
	        }
	        else {
	        	// A null cursor or any exception yields an empty array. The method never returns
	        	// null.
	        	servNum = new String[0];
	        }
	    }
	    catch (Exception e) {
	        e.printStackTrace();
	        servNum = new String[0];
	    }
	    finally {
	        // The database is closed in finally, so the connection is released on success and on
	        // failure alike.
	        if(db != null) {
	        	db.close();
	        }
	    }
	    
	    return servNum;
	}

	// 显示澳门通卡余额
	static void showMpBalance(MyServicesActivity activity) {
		if(activity.balancePage == 0) {
			activity.balanceLayout = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.myserv_mp_balance, null);
			activity.pager.flipper.addView(activity.balanceLayout);
			activity.balancePage = activity.pager.flipper.getChildCount()-1;
		}

		activity.pager.flipper.showPage(activity.balancePage, activity.getResources().getString(R.string.myserv_chk_mp_bal), R.drawable.myserv_mp_balance_nav, 8);

		((TextView)activity.balanceLayout.findViewById(R.id.tvMpCardNum)).setText(AlroVelActivity.cardNumber);
		((TextView)activity.balanceLayout.findViewById(R.id.tvMpBalance)).setText((CharSequence)AlroVelActivity.balanceInfo.get(0));
		((TextView)activity.balanceLayout.findViewById(R.id.tvQueryTime)).setText(AlroVelActivity.queryTime);
		((TextView)activity.balanceLayout.findViewById(R.id.tvMpValidDate)).setText(AlroVelActivity.cardDate);
		((Button)activity.balanceLayout.findViewById(R.id.btn_mp_trans_hist)).setOnClickListener(new MpTransHistClickListener(activity));

		Analytics.getInstance(activity.getBaseContext()).trackEvent("My Services", EventType.CLICK, "Check Macau Pass Card Balance", TrackCategory.DEFAULT);
	}

	// 显示电子帐单
	final void refreshBillView() {
		// Defaults used when no branch below changes them. Internet and fixed-line queries swap in
		// their own title and icon.
		String title = getResources().getString(R.string.d1_menu_chkmybill);
		int icon = R.drawable.nav_myservice_mobile_bill;
		
		// 如果是商业账户
		if(billInfo.getAccount().getAccountType() != 'R') {
			// Accounts whose type is not 'R' get a toast and cleared inputs, and no bill page is
			// shown or added.
			MainActivity.showToast(getResources().getString(R.string.d1_txt_business_account));

			if(billIdInput != null) {
				Editable ed = billIdInput.getText();
				ed.clear();
			}
			
			if(billServNumInput != null) {
				Editable ed = billServNumInput.getText();
				ed.clear();
			}
		}
		else {
			boolean showBillDetails = true;

			// Enquiry type 0 is the logged-in own-account query, type 1 is the lookup by typed
			// number and id, and any other type shows no details.
			if(billInfo.getEnquiryType() == 0) {
				if(billInfo.getServiceType() == ServiceType.MOB_PSTPD) {
					RelativeLayout outerView = billLayout;
					
					// 主帐号栏位信息
					TextView acctNoTitle = (TextView)outerView.findViewById(R.id.d1_tv_bs_txt_acctno);
					TextView acctNo = (TextView)outerView.findViewById(R.id.d1_tv_bs_val_acctno);
					TextView servNoTitle = (TextView)outerView.findViewById(R.id.d1_tv_bs_txt_servno);
					TextView servNo = (TextView)outerView.findViewById(R.id.d1_tv_bs_val_servno);
					
					// 主帐号
					RelativeLayout.LayoutParams paramsACct = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
					
					// Postpaid own-account layout: account label and value on the left, service
					// label and value on the right of one row.
					paramsACct.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			        paramsACct.leftMargin = 10;
			        
			        acctNoTitle.setLayoutParams(paramsACct);
					
					// 主帐号的值
			        paramsACct = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			        
			        paramsACct.addRule(RelativeLayout.RIGHT_OF, R.id.d1_tv_bs_txt_acctno);
			        paramsACct.leftMargin = 10;
			        
			        acctNo.setLayoutParams(paramsACct);
					
					// 业务号码
			        paramsACct = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			        
			        paramsACct.addRule(RelativeLayout.LEFT_OF,R.id.d1_tv_bs_val_servno);
			        paramsACct.rightMargin = 10;
			        
			        servNoTitle.setLayoutParams(paramsACct);
			        
			        // 业务号码的值
			        paramsACct = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			        
			        paramsACct.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.d1_tv_bs_txt_servno);
			        paramsACct.rightMargin = 10;
					
			        servNo.setLayoutParams(paramsACct);
			        
					// 服务号名称
					servNoTitle.setText(getResources().getString(R.string.d1_txtservno));
					icon = R.drawable.nav_myservice_mobile_bill;
				}
				else {
					// 预付费只显示余额与使用期限
					if(billInfo.getServiceType() == ServiceType.MOB_PREPD) {
						// The prepaid branch writes number, balance and expiry into the usage
						// layout, not the bill layout. The bill page is still added and shown
						// after this branch, but its details are not filled.
						usageMainLayout.findViewById(R.id.d1_tv_bs_val_servno);
						usageMainLayout.findViewById(R.id.tv_duedate);
						usageMainLayout.findViewById(R.id.tv_billamt);
						((TextView)usageMainLayout.findViewById(R.id.d1_prepaid_servno)).setText(billInfo.getAccount().getServNo());
						((TextView)usageMainLayout.findViewById(R.id.currentBalance)).setText(billInfo.getAmountText());
						((TextView)usageMainLayout.findViewById(R.id.expireDate)).setText(billInfo.getDueDate());
					}

					showBillDetails = false;
				}
			}
			else if(billInfo.getEnquiryType() == 1) {
				// 服务类别提示
				switch(serviceType) {
				case INTERNET:
					title = getResources().getString(R.string.d1_nav_title_int);
				break;
				case FIXED:
					title = getResources().getString(R.string.d1_nav_title_fix);
				break;
				case MOB_PSTPD:
					title = getResources().getString(R.string.d1_nav_title_mob);
				break;
				default:
					title = getResources().getString(R.string.d1_nav_title_mob);
				break;
				}
				
				// The typed number is read before the inputs are cleared below, and it is saved to
				// history only once the bill result has arrived.
				billServNum = billServNumInput.getText().toString().trim();
				
				saveServNumHistory(billServNum,serviceType);

				// 清除账单查询的输入
				billServNumInput.getText().clear();
				billIdInput.getText().clear();

				// 主帐号栏位信息
				RelativeLayout outerView = billLayout;
				TextView acctNoTitle = (TextView)outerView.findViewById(R.id.d1_tv_bs_txt_acctno);
				TextView acctNo = (TextView)outerView.findViewById(R.id.d1_tv_bs_val_acctno);
				TextView servNoTitle = (TextView)outerView.findViewById(R.id.d1_tv_bs_txt_servno);
				TextView servNo = (TextView)outerView.findViewById(R.id.d1_tv_bs_val_servno);
			
				// 主帐号
				RelativeLayout.LayoutParams paramsACct = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				
				paramsACct.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		        paramsACct.leftMargin = 10;
		        
		        acctNoTitle.setLayoutParams(paramsACct);
				
				// 主帐号的值
		        paramsACct = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		        
		        // Lookup layout: the account value sits right of its label and lines up on the
		        // left with the service number value.
		        paramsACct.addRule(RelativeLayout.RIGHT_OF, R.id.d1_tv_bs_txt_acctno);
		        paramsACct.addRule(RelativeLayout.ALIGN_LEFT, R.id.d1_tv_bs_val_servno);
		        
		        acctNo.setLayoutParams(paramsACct);
		        
				//业务号码
		        paramsACct = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				
		        // The service number row goes below the account row, so the lookup layout uses two
		        // lines, unlike the single row above.
		        paramsACct.addRule(RelativeLayout.BELOW, R.id.d1_tv_bs_txt_acctno);
		        paramsACct.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		        paramsACct.leftMargin = 10;
		        
		        servNoTitle.setLayoutParams(paramsACct);
				
				// 业务号码的值
		        paramsACct = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		        
		        paramsACct.addRule(RelativeLayout.RIGHT_OF, R.id.d1_tv_bs_txt_servno);
		        paramsACct.addRule(RelativeLayout.ALIGN_BASELINE, R.id.d1_tv_bs_txt_servno);		        
		        paramsACct.leftMargin = 40;
		        
		        servNo.setLayoutParams(paramsACct);
				
				// 选择网络和固定时接入服务号码名称
				if(serviceType == ServiceType.INTERNET) {
					// 服务号名称
					servNoTitle.setText(getResources().getString(R.string.d1_lb_selebp_servnum));
					// Both branches use the same icon. They differ only in the label, which reads
					// as an internet account label for INTERNET.
					icon = R.drawable.nav_myservice_other_bill;
				}
				else {
					// 服务号名称
					servNoTitle.setText(getResources().getString(R.string.d1_txtservno));
					icon = R.drawable.nav_myservice_other_bill;
				}
			}
			else {
				showBillDetails = false;
			}
			
			if(showBillDetails) {
				// 澳门通缴费按钮
				Button payBtn = (Button)billLayout.findViewById(R.id.btn_myserv_bp_mp_settle);
				// The pay button is wired every time details are shown. It is hidden below when
				// there is nothing to pay.
				payBtn.setOnClickListener(mpSettleClick);
				
				View outerView = billLayout;
				// 设置账单信息
				TextView acctNo = ((TextView)outerView.findViewById(R.id.d1_tv_bs_val_acctno));
				TextView servNo = ((TextView)outerView.findViewById(R.id.d1_tv_bs_val_servno));
				TextView duedate = ((TextView)outerView.findViewById(R.id.tv_duedate));
				TextView issueDate= ((TextView)outerView.findViewById(R.id.tv_val_issuedate));
				TextView billamt = ((TextView)outerView.findViewById(R.id.tv_billamt));
				TextView prevbillamt= ((TextView)outerView.findViewById(R.id.tv_prevbillamt));
				TextView tv_remark= ((TextView)outerView.findViewById(R.id.tv_d1_bill_remark));
				// The remark keeps its space while hidden.
				tv_remark.setVisibility(View.INVISIBLE);
							
				servNo.setText(billInfo.getAccount().getServNo());
				acctNo.setText(billInfo.getAccount().getAccountNo());
				duedate.setText(billInfo.getDueDate());
				issueDate.setText(billInfo.getIssueDate());
				billamt.setText(billInfo.getAmountText());
				// 金额转为以分为单位的long
				BigDecimal b = BigDecimal.valueOf(billInfo.getAmount());
				// 保留一位小数，向下取整
				double f1 = b.setScale(1,BigDecimal.ROUND_FLOOR).doubleValue();
				// Example: amount 123.456 floors to 123.4, and 123.4*100 rounds to 12340 cents.
				// Math.round absorbs binary error such as 12339.999... from the multiply.
				amountCents = Math.round(f1*100);
				prevbillamt.setText(billInfo.getPrevBillAmount());
				
				
				TextView qrNotes = ((TextView)outerView.findViewById(R.id.d1_tv_qr_notes));
				// A local variable that shadows the amount field and holds the unfloored bill
				// amount, used for the QR and remark checks.
				double amount = billInfo.getAmount();	// 请求付款金额
			
				// 账单金额必须大于零才可以显示QR条码
				if(amount <= 0) {
					// A zero or negative amount shows the zero-amount note and hides the pay
					// button. No QR code is generated.
					qrNotes.setText(getResources().getString(R.string.d1_msg_zeroamt));
					qrNotes.setVisibility(View.VISIBLE);
					
					payBtn.setVisibility(View.GONE);
				}
				else {
					qrImageView = (ImageView)outerView.findViewById(R.id.d1_iv_qrcode);
					
					qrNotes.setText(getResources().getString(R.string.d1_txt_qr_notes));
					qrNotes.setVisibility(View.VISIBLE);
					payBtn.setVisibility(View.VISIBLE);
					
					// 获取屏幕高与宽
					DisplayMetrics dm = new DisplayMetrics();
					try {
						getWindowManager().getDefaultDisplay().getMetrics(dm);
						// Example: a 1080-pixel-wide screen gives a 648-pixel square code.
						qrSize = (int)(dm.widthPixels*0.6F);
					}
					catch(Exception e) {
						e.printStackTrace();
					}

					// Encodes the bill's QR content at medium error correction. A null result
					// leaves the image view's previous content in place.
					qrBitmap = QrCodeGenerator.createQrCode(billInfo.getQrContent(), qrSize, qrSize, ErrorCorrectionLevel.M);

					if(qrBitmap != null) {
						qrImageView.setImageBitmap(qrBitmap);
					}
						
					qrImageView.setVisibility(View.VISIBLE);
				}

				// The remark shows only when the bill is more than 60 days overdue and the amount
				// is at least 10. Exactly 60 days, or an amount of 9.9, keeps it hidden.
				if(billInfo.getOverdueDays() > 60 && amount>=10) {
					// 帐单附注
					tv_remark.setVisibility(View.VISIBLE);
				}
			}
		
			// The bill layout is added to the flipper on the first successful display. Later bills
			// reuse the same page.
			if(billPage == 0) {
				pager.flipper.addView(billLayout);
				billPage = pager.flipper.getChildCount()-1;
			}
			
			// This page passes a string resource for the bill view button where other pages pass
			// 8.
			pager.flipper.showPage(billPage,title,icon,R.string.d1_btn_view_bill);
			// The header's click now goes to billViewClick while this page is shown.
			MainActivity.setHeaderClickListener(billViewClick);
		}
	}

	// 显示用量详情
	final void showUsageDetails(UsageInfo usage) {
		// Any exception while filling the page shows a toast with its message and skips adding and
		// showing the page.
		try {
			usageList = (ListView)usageMainLayout.findViewById(R.id.d1_checkusage_list);
			RelativeLayout table1 = (RelativeLayout)usageMainLayout.findViewById(R.id.lyHeadLayout1);
			LinearLayout table2 = (LinearLayout)usageMainLayout.findViewById(R.id.lyHeadLayout2);
			RelativeLayout table3 = (RelativeLayout)usageMainLayout.findViewById(R.id.lyHeadLayout3);
			TextView date;
			TextView servNo;
			String[] from;
			int[] to;
			
			// Postpaid hides the prepaid header tables and shows the remark. Prepaid hides the
			// first table, the totals and the remark, and shows the balance.
			if(usage.getServiceType() == ServiceType.MOB_PSTPD) {
				date = (TextView)usageMainLayout.findViewById(R.id.tvPOSAsOfDate);
				servNo = (TextView)usageMainLayout.findViewById(R.id.tvPOSServNo);
				TextView prepaidusage = (TextView)usageMainLayout.findViewById(R.id.txtprepaidusage);
				// 备注
				TextView remark = (TextView)usageMainLayout.findViewById(R.id.d1_remark);
				remark.setText(usage.getRemark());
				
				prepaidusage.setVisibility(View.GONE);
				table2.setVisibility(View.GONE);
				table3.setVisibility(View.GONE);
				
				// Postpaid rows show category name, available units and total units from each
				// usage map.
				from = new String[] {"categoryName", "availableFreeUnits", "totalFreeUnits"};
				to   = new int[] {R.id.d1_product_code, R.id.d1_available_usage, R.id.d1_total_usage}; 
				}
			else if(usage.getServiceType() == ServiceType.MOB_PREPD) {
				TextView available = (TextView)usageMainLayout.findViewById(R.id.txtavailableusage);
				TextView total = (TextView)usageMainLayout.findViewById(R.id.txttotalusage);
				date = (TextView)usageMainLayout.findViewById(R.id.tvPPAsOfDate);
				servNo = (TextView)usageMainLayout.findViewById(R.id.tvPPServNo);
				TextView balance = (TextView)usageMainLayout.findViewById(R.id.tvPPBalance);
				// 备注
				RelativeLayout remark = (RelativeLayout)usageMainLayout.findViewById(R.id.rl_remarks);
				remark.setVisibility(View.GONE);

				balance.setText(usage.getBalance());

				total.setVisibility(View.GONE);
				available.setVisibility(View.GONE);
				table1.setVisibility(View.GONE);
				
				// 预付费用量
				from = new String[] {"featureCode", "availableFreeUnits", "displayUnits"};
				// Prepaid rows bind featureCode and displayUnits into the same three views that
				// the postpaid columns use.
				to   = new int[] {R.id.d1_product_code, R.id.d1_available_usage, R.id.d1_total_usage};
			}
			else {
				// Other service types log and return before any page is added.
				System.err.println("Unable to identify product type.");
				return;
			}

			date.setText(usage.getAsOfDate());
			servNo.setText(usage.getServNo());
			
			SimpleAdapter sAdapter = new SimpleAdapter(this, usage.getUsageList(), R.layout.myserv_usage_details, from, to);
			
			usageList.setAdapter(sAdapter);
		} catch(Exception e) {
			e.printStackTrace();
			MainActivity.showToast(e.getMessage());
			return;
		}

		// The usage layout is added once and the page index is cached for later calls.
		if(usagePage == 0) {
			pager.flipper.addView(usageMainLayout);
			usagePage = pager.flipper.getChildCount()-1;
		}

		pager.flipper.showPage(usagePage,getResources().getString(R.string.d1_menu_chkusg),R.drawable.d1_check_usage_icon,8);
	}

	// 请求一般流量信息
	protected final void queryUsage(ServiceType servType) {
		// A new UsageInfo and task are made per call. The shared progress dialog is passed to the
		// task.
		UsageInfo usage = new UsageInfo(servType);
		ServiceTask task = new ServiceTask(usage);

		task.setCallback(usageCallback);
		task.setProgressDialog(progressDialog);

        if(servType == ServiceType.MOB_PSTPD) {
			// Postpaid and prepaid requests take different positional argument lists. Any other
			// service type builds a task but never executes it.
			task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Check Usage", AppConfig.language, AppConfig.deviceModel);
		}
		else if(servType == ServiceType.MOB_PREPD) {
			task.execute(AppConfig.deviceId, "", AppConfig.sessionToken, "0", AppConfig.language);
		}
	}

	// 请求电子帐单
	protected final void queryBill(ServiceType servType, int supportEnqType) {
		// The enquiry type comes from the BillInfo built with supportEnqType, and it decides which
		// argument list is sent.
		BillInfo bill = new BillInfo(servType, supportEnqType);
		ServiceTask task = new ServiceTask(bill);

		task.setProgressDialog(progressDialog);
		task.setCallback(billCallback);

		String[] params = null;
		
		if(bill.getEnquiryType() == 1) {
			// 用户服务号码/帐号
			String servNum = billServNumInput.getText().toString();
			// 用户身份证件/营业执照号码
			String userId  = billIdInput.getText().toString();
			// Initial value that the switch below always overwrites.
			char enquiryType = 'M';
			boolean valid = !servNum.isEmpty();
			
			// Mobile and fixed numbers must be exactly 8 digits. Internet numbers only need to be
			// non-empty.
			if(servType == ServiceType.MOB_PREPD || servType == ServiceType.MOB_PSTPD || servType == ServiceType.FIXED) {
				valid &= isNumeric(servNum);
				valid &= servNum.length() == 8;
			}
			
			// The failing type picks the toast text, and nothing is sent to the backend.
			if(!valid) {
				if(servType == ServiceType.MOB_PREPD || servType == ServiceType.MOB_PSTPD) {
					MainActivity.showToast(getResources().getString(R.string.myserv_msg_prompt_input_valid_mobile_no));
				}
				
				if(servType == ServiceType.FIXED) {
					MainActivity.showToast(getResources().getString(R.string.myserv_msg_prompt_input_valid_fixed_no));
				}
				
				if(servType == ServiceType.INTERNET) {
					MainActivity.showToast(getResources().getString(R.string.myserv_msg_prompt_input_valid_internet));
				}
				
				return;
			}
			else {
				// The id must have at least 4 characters after trimming. For example, "12 " fails,
				// while "A123" passes and is sent untrimmed.
				if(userId.isEmpty() || userId.trim().length() < 4) {
					MainActivity.showToast(getResources().getString(R.string.d1_msg_prompt_input_validation_id));
					
					return;
				}
			}
			
			// getBytes uses the platform default charset before Base64 encoding, and the encoded
			// text replaces userId in the request.
			byte[] base64 = Base64.encodeBase64(userId.getBytes());
			// 證件號碼Base64編碼
			userId = new String(base64);

			// 服务类别代码
			switch(servType) {
			// INTERNET sends 'I', FIXED sends 'F', and both mobile types send 'M' through their
			// case or the default.
			case INTERNET:
				enquiryType = 'I';
			break;
			case FIXED:
				enquiryType = 'F';
			break;
			case MOB_PSTPD:
				enquiryType = 'M';
			break;
			default:
				enquiryType = 'M';
			break;
			}

            // The backend reads these nine values by position: caller name, app id, device id,
            // version, number, type code, encoded id, session token, language.
            params = new String[9];
			
			params[0] = "Sample Helper";
			params[1] = AppConfig.appId;
			params[2] = AppConfig.deviceId;
			params[3] = "1.8.0";
			params[4] = servNum;
			params[5] = Character.toString(enquiryType);
			params[6] = userId;
			params[7] = AppConfig.sessionToken;
			params[8] = AppConfig.language;
		}
		else if(bill.getEnquiryType() == 0){
			if(servType == ServiceType.MOB_PSTPD) {
				// The own-account postpaid query sends six values and omits the number and id,
				// which come from the session.
				params = new String[6];
				
				params[0] = "Sample Helper";
				params[1] = AppConfig.appId;
				params[2] = AppConfig.deviceId;
				params[3] = "1.8.0";
				params[4] = AppConfig.sessionToken;
				params[5] = AppConfig.language;
			}
			else if(servType == ServiceType.MOB_PREPD){
				// The prepaid query sends four values with an empty second field and "0", the same
				// pattern prepaid usage uses.
				params = new String[4];
				
				params[0] = AppConfig.deviceId;
				params[1] = "";
				params[2] = AppConfig.sessionToken;
				params[3] = "0";
			}
		} else {
			// Unknown enquiry types log and stop without calling execute.
			System.err.println("UnSupportedEnquiryTypeException");
			return;
		}

		task.execute(params);
	}

	/**
	 * Show the prepaid usage details.
	 * @param prepaidInfo
	 */
	final void showPrepaidUsage(PrepaidInfo prepaidInfo) {
		// Uses the same number, balance and expiry views as the prepaid branch of refreshBillView,
		// inside usageMainLayout.
		TextView tvServNo = (TextView)usageMainLayout.findViewById(R.id.d1_prepaid_servno);
		TextView tvCurrentBalance  = (TextView)usageMainLayout.findViewById(R.id.currentBalance);
		TextView tvExpireDate  = (TextView)usageMainLayout.findViewById(R.id.expireDate);

		tvServNo.setText(prepaidInfo.getServNo());
		tvCurrentBalance.setText(prepaidInfo.getBalance());
		tvExpireDate.setText(prepaidInfo.getExpireDate());

		// Keeps its own page index, separate from usagePage, for the same usage layout.
		if(prepaidUsagePage == 0) {
			pager.flipper.addView(usageMainLayout);
			prepaidUsagePage = pager.flipper.getChildCount()-1;
		}

		pager.flipper.showPage(prepaidUsagePage,getResources().getString(R.string.d1_menu_chkusg),R.drawable.d1_check_usage_icon,8);
	}

	// 保存服务号码到历史
	final void saveServNumHistory(String servNum, ServiceType servType) {
		// Refreshes the timestamp of a known number, or inserts it as new, keeping about five
		// numbers per service type.
		String[] oldServNum = queryServNumHistory(servType);
	    
		if(oldServNum != null) {
			boolean updateFlag = false;
	        
	        // 已有号码则更新刷新时间
	        for(String num : oldServNum) {
	        	// Matching ignores case. The update filter uses the given number exactly and
	        	// touches only rows of this service type.
	        	if(num.equalsIgnoreCase(servNum)) {
	        		ContentValues values = new ContentValues();
					values.put("servNum", servNum);
					values.put("servType", servType.toString());
					values.put("refreshTs", MainActivity.formatDate(null));
					
					int count = DatabaseHelper.update(getApplicationContext(), "ServNumHist", values, "servNum=? and servType=?", new String[] {servNum, servType.toString()});
					
					// If the update changes no row, the number is inserted as new below.
					updateFlag = count > 0 ? true : false;
					
					break;
	        	}
	        }
	        
	        if(!updateFlag) {
	        	// 已有5笔或以上号码时清除旧的号码
	        	if(oldServNum.length >= 5) {
	        		// Example: five stored numbers are trimmed to the four newest, then the insert
	        		// brings the total back to five.
	        		clearServNumHistory(servType);
				}
				
				String[] columns = new String[] {"servType", "servNum", "refreshTs"};
				// The new timestamp comes from MainActivity.formatDate(null). Ordering by
				// refreshTs puts this number first next time.
				String[]  values = new String[] {servType.toString(), servNum, MainActivity.formatDate(null)};

				DatabaseHelper.insert(getApplicationContext(), "ServNumHist", columns, values);
	        }
	    }
	}

	// 初始化账单查询输入界面
	final void initBillInput() {
		// Builds the bill lookup form and wires its buttons, its field listeners and the service
		// type radio group.
		billInputView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.myserv_sele_billpayment_input, null, false);
		
		queryBillButton = (Button)billInputView.findViewById(R.id.btn_myserv_bp_selebp_query);
		queryBillButton.setOnClickListener(queryBillClick);

		clearBillButton = (Button)billInputView.findViewById(R.id.btn_myserv_bp_selebp_clear);
		clearBillButton.setOnClickListener(clearBillClick);
		
		billServNumInput = (AutoCompleteTextView)billInputView.findViewById(R.id.actv_sele_bp_servNum);
		billServNumInput.setInputType(InputType.TYPE_CLASS_PHONE);
		// 最多输入8位
		filterArray[0] = maxLength8Filter;
		// Limits the service number to 8 characters. The phone input type brings up the dial pad.
		billServNumInput.setFilters(filterArray);
		
		servNoLabel = (TextView)billInputView.findViewById(R.id.tv_sele_bp_servNum);
		billServNumInput.setOnClickListener(billServNumClick);
		billServNumInput.setOnFocusChangeListener(billServNumFocus);
		
		billIdInput = (EditText)billInputView.findViewById(R.id.edt_sele_bp_id);
		serviceTypeGroup = (RadioGroup)billInputView.findViewById(R.id.rdgp_sele_bp_serv_type);
		serviceTypeGroup.setOnCheckedChangeListener(serviceTypeChanged);
	}

	// 初始化预付费充值界面
	final void initPrepaidTopup() {
		// Builds the prepaid top-up page: check button, history clear button, and two 8-character
		// number fields.
		prepaidTopupLayout = (RelativeLayout)LayoutInflater.from(getBaseContext()).inflate(R.layout.myserv_prepd_topup_mp,null);
		
		prepaidCheckButton = (Button)prepaidTopupLayout.findViewById(R.id.btn_check_prepd_num);
		prepaidCheckButton.setOnClickListener(checkPrepdClick);

		clearHistButton = (Button)prepaidTopupLayout.findViewById(R.id.btnTopUpTargetHistClear);
		clearHistButton.setOnClickListener(clearHistClick);

		topUpTargetInput = (AutoCompleteTextView)prepaidTopupLayout.findViewById(R.id.actvTopUpTargetFst);
		topUpTargetInput.setInputType(InputType.TYPE_CLASS_PHONE);
		filterArray[0] = maxLength8Filter;
		topUpTargetInput.setFilters(filterArray);
		topUpTargetInput.setOnClickListener(topUpTargetClick);
		topUpTargetInput.setOnFocusChangeListener(topUpTargetFocus);
		
		topUpTargetSndInput = (EditText)prepaidTopupLayout.findViewById(R.id.edtTopUpTargetSnd);
		topUpTargetSndInput.setInputType(InputType.TYPE_CLASS_PHONE);
		filterArray[0] = maxLength8Filter;
		topUpTargetSndInput.setFilters(filterArray);
	}

	// 初始化充值表单界面
	final void initTopupForm() {
		// Builds the top-up form. The amount button opens the amount popup and the request button
		// starts the confirm flow.
		topupFormLayout = (RelativeLayout)LayoutInflater.from(getBaseContext()).inflate(R.layout.myserv_prepd_topup_mp_form_layout,null);
		
		prepaidAmountButton = (Button)topupFormLayout.findViewById(R.id.btn_select_amount);
		prepaidAmountButton.setOnClickListener(new TopupFormAmountClickListener(this));
		
		contactNoInput = (EditText)topupFormLayout.findViewById(R.id.edt_contact_no);
		contactNoInput.setInputType(InputType.TYPE_CLASS_PHONE);
		filterArray[0] = maxLength8Filter;
		contactNoInput.setFilters(filterArray);
		
		contactNameInput = (EditText)topupFormLayout.findViewById(R.id.edt_contact_name);
		requestButton = (Button)topupFormLayout.findViewById(R.id.btn_myserv_topup_request);
		requestButton.setOnClickListener(requestTopupClick);
	}

	// 初始化后付费代充值界面
	final void initPostpaidTopup() {
		// Builds the postpaid-pays-prepaid page. Its prepaid number field also gets a text watcher
		// to react to edits.
		postpaidTopupLayout = (RelativeLayout)LayoutInflater.from(getBaseContext()).inflate(R.layout.myserv_postpaid_topup_prepaid,null);
		
		submitTopupButton = (Button)postpaidTopupLayout.findViewById(R.id.btn_myserv_topup_submit);
		submitTopupButton.setOnClickListener(submitTopupClick);
		
		postpaidCheckButton = (Button)postpaidTopupLayout.findViewById(R.id.btn_check_prepd_num);
		postpaidCheckButton.setOnClickListener(checkPrepdClick2);
		// The check button is wired but starts hidden.
		postpaidCheckButton.setVisibility(View.GONE);
		
		clearTopupButton = (Button)postpaidTopupLayout.findViewById(R.id.btn_myserv_topup_clear);
		clearTopupButton.setOnClickListener(clearTopupClick);
		
		postpaidAmountButton = (Button)postpaidTopupLayout.findViewById(R.id.btn_select_amount);
		postpaidAmountButton.setOnClickListener(new PostpaidAmountClickListener(this));
		
		postpaidServNumInput = (AutoCompleteTextView)postpaidTopupLayout.findViewById(R.id.actv_ppshare_postp_servNum);
		postpaidServNumInput.setInputType(InputType.TYPE_CLASS_PHONE);
		filterArray[0] = maxLength8Filter;
		postpaidServNumInput.setFilters(filterArray);
		
		prepaidServNumInput = (AutoCompleteTextView)postpaidTopupLayout.findViewById(R.id.actv_ppshare_prep_servNum);
		prepaidServNumInput.setInputType(InputType.TYPE_CLASS_PHONE);
		filterArray[0] = maxLength8Filter;
		prepaidServNumInput.setFilters(filterArray);
		prepaidServNumInput.setOnClickListener(prepaidServNumClick);
		prepaidServNumInput.setOnFocusChangeListener(prepaidServNumFocus);
		prepaidServNumInput.addTextChangedListener(new PrepaidServNumWatcher(this));

		postpaidServNumInput.setOnClickListener(postpaidServNumClick);
		postpaidServNumInput.setOnFocusChangeListener(postpaidServNumFocus);
		custIdInput = (EditText)postpaidTopupLayout.findViewById(R.id.edt_ppshare_postp_custid);
	}

	// 查询流量预警设置
	protected final void queryThreshold() {
		// Request type 1 reads the current threshold settings. Type 0, used in updateThreshold,
		// writes them.
		ThresholdRequest threshold = new ThresholdRequest(1);
		ServiceTask task = new ServiceTask(threshold);

		task.setProgressDialog(progressDialog);
		task.setCallback(thresholdQueryCallback);

		task.execute("Sample Helper",AppConfig.appId,AppConfig.deviceId,"1.8.0",AppConfig.sessionToken,AppConfig.language);
	}

	// 设置流量预警值
	protected final void updateThreshold() {
		try {
			boolean success = true;
			
			totalUnits = Double.valueOf(((TextView)thresholdLayout.findViewById(R.id.tvMyServThrdTotFreeUnts))
									.getText().toString());
			// Threshold texts may end in "MB", which is stripped before parsing. A non-numeric
			// value throws, and the catch below only logs it.
			threshold1 = Double.valueOf(threshold1Text.getText().toString().replaceAll("MB", ""));
			threshold2 = Double.valueOf(threshold2Text.getText().toString().replaceAll("MB", ""));
			// 如果第二个流量没有值自动添加一个0
			if(threshold2 == 0) {
				if(threshold1 > totalUnits) {
					MainActivity.showToast(getResources().getString(R.string.msg_myserv_threshold_greater_than_total));
					success = false;
				}
				else if(threshold1 < 0.5) {
					MainActivity.showToast(getResources().getString(R.string.msg_myserv_threshold_smaller_than_default));
					success = false;
				}
				else {
					secondThresholdInput.setText("0");
					
					success = true;
				}
			}
			else {
				// With two thresholds, each must be at least 0.5 and at most the total, and the
				// first must be below the second. For example, total 1024 with 500 and 800 passes,
				// while 800 and 500 fails.
				if(threshold1 < 0.5) {
					MainActivity.showToast(getResources().getString(R.string.msg_myserv_threshold_smaller_than_default));
					success = false;
				}
				else if(threshold2 < 0.5) {
					MainActivity.showToast(getResources().getString(R.string.msg_myserv_threshold_smaller_than_default));
					success = false;
				}
				else if(threshold1 > totalUnits) {
					MainActivity.showToast(getResources().getString(R.string.msg_myserv_threshold_greater_than_total));
					success = false;
				}
				else if(threshold2 > totalUnits) {
					MainActivity.showToast(getResources().getString(R.string.msg_myserv_threshold_greater_than_total));
					success = false;
				}
				else if(threshold1 >= threshold2) {
					MainActivity.showToast(getResources().getString(R.string.msg_myserv_threshold_greater_than_fstthrsd));
					success = false;
				}
			}
			if(success) {
				usageMainLayout.findViewById(R.id.tvPOSServNo);
				// Sent only when every check passed. The threshold text views are stripped of "MB"
				// again for the request.
				ThresholdRequest threshold = new ThresholdRequest(0);
				ServiceTask task = new ServiceTask(threshold);
				task.setCallback(thresholdCallback);
				task.setProgressDialog(progressDialog);
				// Sends the two input fields and the two threshold labels in a fixed order that
				// the backend reads by position.
				task.execute(
						"Sample Helper",
						AppConfig.appId,
						"Android",
						AppConfig.deviceId,
						AppConfig.sessionToken,
						AppConfig.osVersion,
						"Update Threshold",
						thresholdInput.getText().toString(),
						secondThresholdInput.getText().toString(),
						threshold1Text.getText().toString().replaceAll("MB", ""),
						threshold2Text.getText().toString().replaceAll("MB", ""),
						AppConfig.language);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
    
	// 澳门通支付/充值结果回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		String logDesc ="";
		logDesc +="REQUESTCODE:"+requestCode+",";
		logDesc +="resultCode:"+resultCode;
		// Request code 3 returns from a card payment and 2 from a card recharge. Other request
		// codes are ignored.
		switch(requestCode)
		{
			//支付的result code:
			case 3:
				switch(resultCode)
				{
				// Result code 1000 means success. Only then are the intent extras copied into
				// AlroVelActivity.summaryMap, which is replaced by a fresh map.
				case 1000:
					resultMessage = getResources().getString(R.string.msg_mac_pass_trade_success);
					AlroVelActivity.summaryMap = new HashMap<String, String>();
					AlroVelActivity.summaryMap.put("TRANSID", data.getStringExtra("TRANSID"));
					AlroVelActivity.summaryMap.put("ORDERID", data.getStringExtra("ORDERID"));
					AlroVelActivity.summaryMap.put("MPCARDNO", data.getStringExtra("MPCARDNO"));
					AlroVelActivity.summaryMap.put("ORGINALBALANCE", data.getStringExtra("ORGINALBALANCE"));
					AlroVelActivity.summaryMap.put("CONSUMEVALUE", data.getStringExtra("CONSUMEVALUE"));
					AlroVelActivity.summaryMap.put("CONSUMEBALANCE", data.getStringExtra("CONSUMEBALANCE"));
					break;
				case 1009:
					resultMessage = getResources().getString(R.string.msg_mac_pass_not_bound);
					break;
				case 1001:
					resultMessage = getResources().getString(R.string.msg_mac_pass_trade_fail);
					break;
				case 1002:
					resultMessage = getResources().getString(R.string.msg_mac_pass_trade_fail);
					break;
				case 1003:
					resultMessage = getResources().getString(R.string.msg_mac_pass_balance_not_enough);
					break;
				case 1004:
					resultMessage = getResources().getString(R.string.msg_mac_pass_blacklist);
					break;
				case 1005:
					resultMessage = getResources().getString(R.string.msg_mac_pass_not_support_trade);
					break;
				case 8888:
					resultMessage = getResources().getString(R.string.msg_mac_pass_network_time_out);
					break;
				case 9999:
					resultMessage = getResources().getString(R.string.msg_mac_pass_trade_fail);
					break;
				default:
					resultMessage = getResources().getString(R.string.msg_mac_pass_trade_fail);
					break;
				}
				// 通知后台记录交易
				if(pager.flipper.getDisplayedChild() == billPage) {
					// The payment is reported as a bill settlement only while the bill page is
					// displayed. The type character follows the same mapping as queryBill.
					char payType = 'M';	// Bill Payment

					switch(billInfo.getServiceType()) {
					case INTERNET:
						payType = 'I';
					break;
					case FIXED:
						payType = 'F';
					break;
					case MOB_PSTPD:
						payType = 'M';
					break;
					default:
						payType = 'M';
					break;
					}

					SettleBillRequest settle = new SettleBillRequest();
		    		ServiceTask task = new ServiceTask(settle);
		    			
		    		task.setProgressDialog(progressDialog);
		    		task.setCallback(settleCallback);

		    		// The backend reads these arguments by position, so keep this order. The order
		    		// id comes from paymentOrder, which must hold the order that started this
		    		// payment.
		    		task.execute("Sample Helper",AppConfig.appId,"Android",AppConfig.deviceId,AppConfig.sessionToken,AppConfig.osVersion,"Trigger Settle Bill By Macau Pass",AppConfig.language,AppConfig.deviceModel,Character.toString(payType),paymentOrder.getOrderId(),String.valueOf(resultCode));
				}
				else if(pager.flipper.getDisplayedChild() == formPage) {
					// While the top-up form is displayed, the same result is reported as a reload
					// instead, with the order id and result code.
					ReloadRequest invoice = new ReloadRequest(3);
		    		ServiceTask task = new ServiceTask(invoice);
		    			
		    		task.setProgressDialog(progressDialog);
		    		task.setCallback(reloadCallback);

		    		task.execute("Sample Helper",AppConfig.appId,"Android",AppConfig.deviceId,AppConfig.sessionToken,AppConfig.osVersion,"Trigger Reload By Macau Pass",AppConfig.language,AppConfig.deviceModel,paymentOrder.getOrderId(),String.valueOf(resultCode));
				}
   
				break;
			//充值的requestcode
			case 2:
				// Recharge results set the message and summary only. No backend request is sent
				// here.
				switch(resultCode)
				{
				case 1000:
					resultMessage = getResources().getString(R.string.msg_mac_pass_recharge_success);
					AlroVelActivity.summaryMap = new HashMap<String, String>();
					AlroVelActivity.summaryMap.put("TRANSID", data.getStringExtra("TRANSID"));
					AlroVelActivity.summaryMap.put("ORDERID", data.getStringExtra("ORDERID"));
					AlroVelActivity.summaryMap.put("MPCARDNO", data.getStringExtra("MPCARDNO"));
					AlroVelActivity.summaryMap.put("ORGINALBALANCE", data.getStringExtra("ORGINALBALANCE"));
					AlroVelActivity.summaryMap.put("RECHARGEVALUE", data.getStringExtra("RECHARGEVALUE"));
					AlroVelActivity.summaryMap.put("RECHARGEBALANCE", data.getStringExtra("RECHARGEBALANCE"));
				break;
				case 1009:
					resultMessage = getResources().getString(R.string.msg_mac_pass_not_bound);
					break;
				case 1001:
					resultMessage = getResources().getString(R.string.msg_mac_pass_recharge_fail);
					break;
				case 1002:
					resultMessage = getResources().getString(R.string.msg_mac_pass_recharge_fail);
					break;
				case 1003:
					resultMessage = getResources().getString(R.string.msg_mac_pass_balance_not_enough);
					break;
				case 1004:
					resultMessage = getResources().getString(R.string.msg_mac_pass_blacklist);
					break;
				case 1005:
					resultMessage = getResources().getString(R.string.msg_mac_pass_not_support_trade);
					break;
				case 8888:
					resultMessage = getResources().getString(R.string.msg_mac_pass_network_time_out);
					break;
				case 9999:
					resultMessage = getResources().getString(R.string.msg_mac_pass_recharge_fail);
					break;
				default:
					resultMessage = getResources().getString(R.string.msg_mac_pass_recharge_fail);
					break;
				}

				break;
		}
	}

	/**
	 * Back closes an open amount popup first. Otherwise it steps back from a child or sub page,
	 * and from the first page it finishes the activity and switches to the first main tab.
	 */
	@Override
	public void onBackPressed() {
		// 如果选择框开着
		if(inlinePopup != null) {
			// The popup is hidden and detached from whichever of its two host layouts is displayed
			// before the reference is cleared.
			inlinePopup.setPopupVisibility(View.GONE);
			
			if(pager.flipper.getDisplayedChild() == postpaidTopupPage)
				postpaidTopupLayout.removeView(inlinePopup);
			else if(pager.flipper.getDisplayedChild() == formPage)
				topupFormLayout.removeView(inlinePopup);
			
			inlinePopup = null;
		}
		else if(pager.flipper.getDisplayedChild() == childPage && pager.flipper.getDisplayedChild() != 0) {	
			// The "!= 0" test keeps a page field still at 0 (not added) from matching the home
			// page.
			pager.flipper.back();
		}
		else if(pager.flipper.getDisplayedChild() == subPage && pager.flipper.getDisplayedChild() != 0) {	
			pager.flipper.back();
		}
		else {
			// A previous index of -1 means there is no page to go back to.
			if(pager.flipper.getPreviousIndex() == -1) {
                MainActivity.getTabHost().setCurrentTab(0);

				pager.reset();
        		finish();
        	}

            // When the bill page is not displayed, the QR bitmap is cleared and recycled. The
            // catch ignores the case where no QR was drawn yet.
            if(pager.flipper.getDisplayedChild() != billPage) {
                // 释放QR碼位圖
                try {
                    qrImageView.setImageBitmap(null);
                    qrBitmap.recycle();
                } catch (Exception e) {
                }
            }
		}
	}

	/**
	 * Sets up the pager, progress dialog and tab listeners, inflates the four layouts that other
	 * methods fill, then shows the home page at index 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The pager is the whole content view. Every later page is added to its flipper.
		pager = new ViewFlipperPager(getBaseContext());
		setContentView(pager);

		pager.setOnClickListener(rootClickListener);

        // 初始键盘
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		// One dialog, shared by every ServiceTask started here. Touches outside it do not close
		// it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.msg_data_checking));
		progressDialog.setCanceledOnTouchOutside(false);

        // 初始弹出框动画
		pushUpIn = AnimationUtils.loadAnimation(this,R.anim.push_up_in);
		pushUpOut = AnimationUtils.loadAnimation(this,R.anim.push_up_out);

		// Tab positions are fixed: for example, usage tab 1 opens usage and topup tab 2 opens the
		// image bill. onStart clicks tabs by these same indexes.
		pager.usageTabs.getTab(0).setOnClickListener(billTabClick);
		pager.usageTabs.getTab(1).setOnClickListener(usageTabClick);
		pager.usageTabs.getTab(2).setOnClickListener(usageThresholdTabClick);
		pager.usageTabs.getTab(3).setOnClickListener(localDataTabClick);
		pager.usageTabs.getTab(4).setOnClickListener(mpBalanceTabClick);
		pager.usageTabs.getTab(5).setOnClickListener(reloadTabClick);
        pager.topupTabs.getTab(0).setOnClickListener(postpaidTopupTabClick);
		pager.topupTabs.getTab(1).setOnClickListener(prepaidTopupTabClick);
		pager.topupTabs.getTab(2).setOnClickListener(imageBillTabClick);
		pager.extraTabs.getTab(0).setOnClickListener(ptuTabClick);
        pager.extraTabs.getTab(1).setOnClickListener(mpTransTabClick);
        pager.historyTabs.getTab(0).setOnClickListener(transHistTabClick);
        pager.historyTabs.getTab(1).setOnClickListener(mpHistTabClick);

		// 构建视图
		usageMainLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.myserv_usage_main,null);
		// The threshold, bill and local data layouts are inflated here, so the methods that fill
		// them rely on onCreate having run.
		thresholdLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.myserv_usage_threshold,null);
		billLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.myserv_mybill_pstpd,null);
		localDataLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.myserv_total_loc_data_layout,null);

		// serviceListener is static and only read here, so setServiceListener and setFromAlroVel
		// must be called before this activity is created. Without a listener, all tabs keep their
		// layout defaults.
		if(serviceListener != null) {
			if(serviceListener.getServiceType() == ServiceType.MOB_PREPD) {
				pager.topupTabs.getTab(0).setVisibility(View.GONE);   //if prepaid, hide postpaid topup tab
				pager.topupTabs.getTab(2).setVisibility(View.GONE);  //if prepaid, hide image bill tab
			}
			else {
				pager.extraTabs.getTab(1).setVisibility(View.VISIBLE);

				if(fromAlroVel) {
					pager.usageTabs.getTab(2).setVisibility(View.VISIBLE);
				}
				else {
					pager.usageTabs.getTab(3).setVisibility(View.GONE);
				}
			}
		}

		// Opens the home page, which sits at flipper index 0.
		pager.flipper.showPage(0, getResources().getString(R.string.d1_navigation_title), R.drawable.d1_myservice_icon, 8);
	}

	@Override
    protected void onDestroy() {
        // Nothing beyond the framework's cleanup.
        super.onDestroy();
    }

	@Override
    protected void onPause() {
        // The SIM service is torn down on each pause and set up again in onResume. Errors on
        // teardown are ignored.
        super.onPause();
        
        try {
    		MainActivity.destroySwpSimService();
        }
        catch(Exception e) {
        }
    }
	
	@Override
	protected void onResume() {
		super.onResume();

        MainActivity.initSwpSimService();
	}

	@Override
    protected void onStart() {
        super.onStart();

        // Marks this screen in MainActivity's shared currentTab state each time it becomes
        // visible.
        MainActivity.currentTab = 12;

        Analytics.getInstance(this).activityStart(this);
        Analytics.getInstance(this).trackEvent("My Services", EventType.LOAD, "My Services", TrackCategory.DEFAULT);

        // MainActivity.statusMessage picks a tab to open by simulating its click. "Check
        // Usage(Postpaid)" and "Reload By Postpaid" both open usage tab 1, and other values open
        // nothing.
        if(MainActivity.statusMessage.equals("My Bill Payment")) {
        	pager.topupTabs.getTab(0).performClick();
        }
        else if(MainActivity.statusMessage.equals("My Image Bill")) {
        	pager.topupTabs.getTab(2).performClick();
        }
        else if(MainActivity.statusMessage.equals("Check Usage(Postpaid)")) {
        	pager.usageTabs.getTab(1).performClick();
        }
        else if(MainActivity.statusMessage.equals("Total Local Data Usage")) {
        	pager.usageTabs.getTab(3).performClick();
        }
        else if(MainActivity.statusMessage.equals("Reload By Postpaid")) {
        	pager.usageTabs.getTab(1).performClick();
        }
    }

	@Override
    protected void onStop() {
        // Errors from stopping analytics are ignored, so stopping the activity always completes.
        super.onStop();

        try {
            Analytics.getInstance(this).activityStop();
        } catch (Exception e) {
        }
    }
}
