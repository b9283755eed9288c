/*
 * Lets the user pick a service type at one shop and request a queue ticket for it. onCreate shows
 * the shop's hours from the intent and asks the presenter for ticket types. showQSTicketType turns
 * each type into a tappable tag, and a tap stores the chosen type and its push-unit limits in
 * fields. onGetTicket sends the shop and chosen type to the presenter. showTicketResult then
 * either opens the success screen or, on status 992, offers to cancel the ticket already held,
 * after which showCancelMyTicket repeats the same request. Any TicketEvent on the default EventBus
 * closes the screen.
 */
package com.talmetec.ui.ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.ticket.GetTicketContract;
import com.talmetec.event.AppointmentSuccessEvent;
import com.talmetec.event.TicketEvent;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetQSNewTicketResponse;
import com.talmetec.model.json.response.QSTicketTypeResponse;
import com.talmetec.presenter.ticket.GetTicketPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.utils.SizeUtils;
import com.talmetec.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GetTicketActivity extends CommonTitleActivity implements GetTicketContract.View {

	@BindView(R.id.tv_shop_name)
	TextView shopName;

	@BindView(R.id.fl_service_type)
	FlexboxLayout flexServiceType;

	@BindView(R.id.tv_open_hour)
	TextView openHour;

	@BindView(R.id.tv_pay_hour)
	TextView payHour;

	/**
	 * Created in onCreate with the application's shared elements; every request below goes through
	 * it, and its results come back through the View callbacks of this class.
	 */
	private GetTicketPresenter presenter;

	public static final String PAY_HOUR = "PAY_HOUR";
	public static final String OPEN_HOUR = "OPEN_HOUR";
	public static final String SHOP_ID = "SHOP_ID";

	/**
	 * Shop id from the SHOP_ID extra, set once in onCreate; together with selectServiceType it is
	 * the key of both ticket requests.
	 */
	private String selectShop;
	/**
	 * Ticket type of the last tapped tag; it stays null until a tag is tapped, which onGetTicket
	 * checks.
	 */
	private String selectServiceType;
	/**
	 * Set only in the same click handler as selectServiceType, so they always belong to the chosen
	 * type; forwarded as extras when the success dialog is confirmed.
	 */
	private String mMaxPushUnit,mMinPushUnit; //最大推播數，最小推播數

	@OnClick(R.id.btn_get_ticket)
	void onGetTicket() {
		// The shop comes from the intent and the type only from tapping a tag, so the request is
		// blocked until a tag has been tapped.
		if(StringUtils.isEmpty(selectShop) || StringUtils.isEmpty(selectServiceType)) {
			showMessage(getString(R.string.msg_select_service_type));
			return;
		}
		// This dialog is dismissed by showTicketResult or by errorTicketStatus.
		showLoadingDialog(getString(R.string.msg_loading));
		presenter.getQSNewTicket(selectShop, selectServiceType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_get_ticket);

		String payHourTmp = getIntent().getStringExtra(PAY_HOUR);
		String openHourTmp = getIntent().getStringExtra(OPEN_HOUR);

		// 將字面上的 "\n" 轉為換行
		if (openHourTmp.contains("\\n")) {
			// For example, a value with a backslash and an n between a morning and an afternoon
			// range is shown on two lines.
			openHourTmp = openHourTmp.replace("\\n", "\n");
		}
		if (payHourTmp.contains("\\n")) {
			payHourTmp = payHourTmp.replace("\\n", "\n");
		}

		openHour.setText(openHourTmp);
		payHour.setText(payHourTmp);

		// Registered here and unregistered in onDestroy, so onTicketSuccess can run only while the
		// activity exists.
		EventBus.getDefault().register(this);

		presenter = new GetTicketPresenter(this, ((CTMApplication)getApplication()).getCommonElements());

		// Dismissed by showQSTicketType or getTicketTypeError.
		showLoadingDialog(getString(R.string.msg_searching));

		selectShop = getIntent().getStringExtra(SHOP_ID);

		// Reads the same extra as selectShop, so the listed types and the later ticket request
		// refer to one shop.
		presenter.getQSTicketType(getIntent().getStringExtra(SHOP_ID));

	}

	@Override
	public void setTitle() {
		titleBar.setText(getString(R.string.msg_ticket_select_service_type));
	}

	/**
	 * Builds one tag for a ticket type: ticketType is kept as the view tag, and the click handler
	 * captures it with both push limits. A tap repaints every child of the flex layout gray and
	 * then the tapped one blue, so after the first tap one tag looks selected.
	 */
	private TextView createServiceTag(String serviceType, final String ticketType, final String maxPushUnit, final String minPushUnit) {
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setText(serviceType);
		// setTextSize with a plain float uses sp, so this is 12sp.
		tv.setTextSize(12);
		tv.setTextColor(getResources().getColor(R.color.common_blue));
		tv.setBackgroundResource(R.drawable.bg_gray_btn);
		tv.setTag(ticketType);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for(int i=0; i<flexServiceType.getChildCount(); i++) {
					flexServiceType.getChildAt(i).setBackgroundResource(R.drawable.bg_gray_btn);
				}
				v.setBackgroundResource(R.drawable.bg_bule_frame_btn);
				selectServiceType = ticketType;
				mMaxPushUnit = maxPushUnit;
				mMinPushUnit = minPushUnit;
			}
		});
		// Padding is 8dp start and end and 4dp top and bottom, converted to pixels for the screen
		// density; the relative setter swaps start and end in right-to-left layouts.
		int ver = SizeUtils.dpToPx(this, 4);
		int hor = SizeUtils.dpToPx(this, 8);
		ViewCompat.setPaddingRelative(tv, hor, ver, hor, ver);
		FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
				FlexboxLayout.LayoutParams.WRAP_CONTENT,
				FlexboxLayout.LayoutParams.WRAP_CONTENT
		);
		int margin = SizeUtils.dpToPx(this, 6);
		// 6dp on each side and 16dp above space the tags within a row and between wrapped rows.
		layoutParams.setMargins(margin, SizeUtils.dpToPx(this, 16), margin, 0);
		tv.setLayoutParams(layoutParams);
		return tv;
	}

	@Override
	public String getResString(int resourceId) {
		return getString(resourceId);
	}

	@Override
	public void setPresenter(Object presenter) {

	}

	@Override
	public void onSearchError(String msg) {
		dismissLoadingDialog();
		showMessage(msg);
	}

	@Override
	public void errorTicketStatus(String msg) {
		dismissLoadingDialog();
		// No click handler is passed, so the screen stays open after the dialog.
		showMessageDialog(msg, null, false);
	}

	@Override
	public void showTicketResult(final GetQSNewTicketResponse getQSNewTicketResponse) {
		dismissLoadingDialog();
		//status  992已取過號
		if("992".equals(getQSNewTicketResponse.getStatus())){
			showMessageDialog(getString(R.string.msg_hint),
					getString(R.string.msg_already_ticket),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Connectivity is checked before the cancel request; without a network
							// only a message is shown and the held ticket is kept.
							if(!NetWorkUtil.isNetworkAvailable(GetTicketActivity.this)) {
								showMessageDialog(getString(R.string.msg_no_net), null, false);
								return;
							}
							showLoadingDialog(getString(R.string.msg_submiting));
							// Cancels the ticket the server reported as held, using the ids from
							// this response; on success showCancelMyTicket asks again for a ticket
							// for the current selection.
							presenter.cancelMyTicket(getQSNewTicketResponse.getShopId(),getQSNewTicketResponse.getTicketId(),getQSNewTicketResponse.getTicketType());
						}
					}, true);

		}else{
			// Posted before the dialog, so subscribers learn of the new ticket even if the user
			// never confirms it.
			EventBus.getDefault().post(new AppointmentSuccessEvent(true));
			showMessageDialog(getString(R.string.msg_get_ticket_success), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//取號成功後開啟取號成功頁面
					Intent intent = new Intent(GetTicketActivity.this, SuccessTicketActivity.class);
					// The push limits come from the tag tapped before the request, and the whole
					// response travels as the ticketStatus extra.
					intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
					intent.putExtra("maxPushUnit",mMaxPushUnit); //最大推播數，最小推播數
					intent.putExtra("minPushUnit",mMinPushUnit);
					//預約資訊
					intent.putExtra("ticketStatus", getQSNewTicketResponse);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void showQSTicketType(List<QSTicketTypeResponse.TicketListBean> ticketTypeList) {
		dismissLoadingDialog();

		// Clearing first keeps repeated results from adding duplicate tags.
		flexServiceType.removeAllViews();

		for(QSTicketTypeResponse.TicketListBean response:ticketTypeList){
			flexServiceType.addView(createServiceTag(response.getDesc(), response.getTicketType(), response.getMaxPushUnit(), response.getMinPushUnit()));
		}

	}

	@Override
	public void getTicketTypeError(String errorMessage) {
		dismissLoadingDialog();
		// With no ticket types nothing can be chosen, so confirming the error closes the screen.
		showMessageDialog(errorMessage, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}, false);
	}

	@Override
	public void showCancelMyTicket(BaseResponse qsCancelNewTicketResponse) {
		// There is no dismiss here: the loading dialog opened for the cancel stays up and is
		// closed by the result of the repeated ticket request.
		EventBus.getDefault().post(new AppointmentSuccessEvent(true));

		presenter.getQSNewTicket(selectShop, selectServiceType);

	}

	@Override
	public void errorCancelTicket(String errorMessage) {
		dismissLoadingDialog();
		// The server's message is not shown; a fixed failure text is used instead.
		showMessageDialog(getString(R.string.msg_cancel_already_ticket_fail), null, false);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onTicketSuccess(TicketEvent event) {
		finish();
	}
}
