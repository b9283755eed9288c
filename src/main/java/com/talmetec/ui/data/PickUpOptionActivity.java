/*
 * Lets the user either pick up an order at a listed location on a chosen date or have it delivered
 * to a typed address, then forwards the order to AffirmOrderActivity. onCreate reads a
 * PrepaidApplyEnvelope and a PayAfterBean from the intent, inflates both option layouts into one
 * container with the pickup one showing, and init asks ProductDeliveryLocationPresenter for the
 * product's locations, which arrive in showProductDeliveryLocation. The date dialog writes into
 * the shared dateAndTime calendar and the label. On submit the active option's fields are checked
 * and copied into the envelope before the next screen starts; a PayOrderEvent closes this screen.
 */
package com.talmetec.ui.data;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.data.ProductDeliveryLocationContract;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.ProductDeliveryLocationResponse;
import com.talmetec.model.service.PrepaidApplyEnvelope;
import com.talmetec.presenter.data.ProductDeliveryLocationPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.data.adapter.PickUpOptionAdapter;
import com.talmetec.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PickUpOptionActivity extends CommonTitleActivity implements ProductDeliveryLocationContract.View {
	@BindView(R.id.rb_pick_up)
	RadioButton pickUpBtn;
	@BindView(R.id.rb_delivery)
	RadioButton deliveryBtn;

	/**
	 * Not bound by ButterKnife; this and messageRecycler are taken from pickUpLayout in onCreate,
	 * so they are null until then.
	 */
	TextView dateAndTimeLabel;
	RecyclerView messageRecycler;
	@BindView(R.id.fl_container)
	FrameLayout containerView;

	private View pickUpLayout;
	private View deliveryLayout;

	private PickUpOptionAdapter messageAdapter;
	private final String PICK_UP_OPTION = "pickUpOption";
	private final String DELIVERY_OPTION = "delivery";
	private EditText et_delivery;
	private PrepaidApplyEnvelope prepaidApplyTwo;
	/**
	 * Holds the same items as the adapter, so the adapter's clicked position indexes straight into
	 * it on submit.
	 */
	private List<ProductDeliveryLocationResponse.DeliveryLocationListBean> deliveryLocationListBean = new ArrayList<>();
	private PayAfterBean payAfterBean;
	/**
	 * Number of days, as a string from the envelope, that caps how far ahead the date picker
	 * allows.
	 */
	private String maxExpiryInterval;


	/**
	 * Both buttons are set by hand so exactly one is checked, and only the matching layout is
	 * visible.
	 */
	@OnClick(R.id.rb_pick_up)
	void onPickUpBtnClicked() {

		pickUpBtn.setChecked(true);
		deliveryBtn.setChecked(false);

		pickUpLayout.setVisibility(View.VISIBLE);
		deliveryLayout.setVisibility(View.GONE);

	}

	@OnClick(R.id.rb_delivery)
	void onDeliveryBtnClicked() {

		pickUpBtn.setChecked(false);
		deliveryBtn.setChecked(true);

		pickUpLayout.setVisibility(View.GONE);
		deliveryLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Validates only the option that is checked; if neither is, nothing happens.
	 */
	@OnClick(R.id.btn_submit)
	void onSunmitClicked() {

		if (pickUpBtn.isChecked()) {
			// An empty label means no date has been confirmed yet, since only updateLabel writes
			// to it.
			if (TextUtils.isEmpty(dateAndTimeLabel.getText())) {
				showMessageDialog(getString(R.string.msg_pick_up_data), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				return;
			}
			// A clicked position of -1 is treated as no pickup location chosen.
			if (messageAdapter.getClickedPosition() == -1) {
				showMessageDialog(getString(R.string.msg_pick_up_address), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				return;
			}

			prepaidApplyTwo.setPickUpOption(PICK_UP_OPTION);
			prepaidApplyTwo.setPickupAddress(deliveryLocationListBean.get(messageAdapter.getClickedPosition()).getLocationAddress());
			// whole days between the chosen date and today
			long time = (dateAndTime.getTime().getTime()
					- StringUtils.getStringToDate(StringUtils.getTime(
					System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"),
					"yyyy/MM/dd")) / (1000 * 60 * 60 * 24);
			// a stays 0 when the day difference is zero or negative, else it is the truncated
			// count, so 3.4 days ahead gives 3.
			int a = 0;
			if (time > 0) {
				a = (int) time;
				if (a <= 1) {
					a = 1;
				}
			}
			// The label text is the yyyy/MM/dd form written by updateLabel.
			prepaidApplyTwo.setExpiredDate(String.valueOf(dateAndTimeLabel.getText()));
			prepaidApplyTwo.setExpiryInterval(String.valueOf(a));

			Intent intent = new Intent(this, AffirmOrderActivity.class);
			// The envelope is sent on under "prepaidApplyThree", and the PayAfterBean with this
			// class added in onCreate goes along.
			intent.putExtra("prepaidApplyThree", prepaidApplyTwo);
			intent.putExtra("payAfter", payAfterBean);
			intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
			startActivity(intent);
		} else if (deliveryBtn.isChecked()) {
			String deliveryAddress = et_delivery.getText().toString();
			// Only null or zero length is rejected; an address of spaces passes.
			if (TextUtils.isEmpty(deliveryAddress)) {
				showMessageDialog(getString(R.string.msg_delivery_address), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				return;
			}
			prepaidApplyTwo.setPickUpOption(DELIVERY_OPTION);
			prepaidApplyTwo.setDeliveryAddress(deliveryAddress);
			Intent intent = new Intent(this, AffirmOrderActivity.class);
			intent.putExtra("prepaidApplyThree", prepaidApplyTwo);
			intent.putExtra("payAfter", payAfterBean);
			intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
			startActivity(intent);
		}

	}

	/**
	 * Created with the current time; the dialog overwrites only year, month and day, so the time
	 * of day stays at creation time.
	 */
	Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pickup_address);
		// Registration is paired with the unregister in onDestroy and lets isPaidOrder receive
		// events.
		EventBus.getDefault().register(this);
		payAfterBean = (PayAfterBean) getIntent().getSerializableExtra("payAfter");
		// Appends this activity's class to the list from getClses before the bean is passed on.
		payAfterBean.getClses().add(PickUpOptionActivity.class);
		prepaidApplyTwo = (PrepaidApplyEnvelope) getIntent().getSerializableExtra("prepaidApplyTwo");
		maxExpiryInterval = prepaidApplyTwo.getExpiryInterval();

		// Inflated without attaching so the container's layout params apply, then added explicitly
		// below.
		pickUpLayout = LayoutInflater.from(this).inflate(R.layout.item_pickup_address_layout, containerView, false);
		messageRecycler = pickUpLayout.findViewById(R.id.rv_service_list);
		RelativeLayout date = pickUpLayout.findViewById(R.id.rl_date_set);
		dateAndTimeLabel = pickUpLayout.findViewById(R.id.tv_date_show);

		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long now = System.currentTimeMillis();
				final DatePickerDialog datePickerDialog = new DatePickerDialog(PickUpOptionActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, null, dateAndTime.get(Calendar.YEAR),
						dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
				if (maxExpiryInterval != null && !TextUtils.isEmpty(maxExpiryInterval)) {
					// The cap is days times 86,400,000 ms from now; "30" gives 30*24*3600 =
					// 2,592,000, times 1000L = 2,592,000,000 ms ahead. A non-numeric string throws
					// NumberFormatException.
					datePickerDialog.getDatePicker().setMaxDate(Integer.valueOf(maxExpiryInterval) * 24 * 3600 * 1000L + now);
				}
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 1);
				// Days before the current moment cannot be picked.
				datePickerDialog.getDatePicker().setMinDate(now);
				// The dialog's own listener is null, so only this button copies the picker's
				// values; DatePicker months are zero-based like Calendar.MONTH.
				datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.msg_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface
											dialog, int which) {
						DatePicker datePicker = datePickerDialog.getDatePicker();
						int year = datePicker.getYear();
						int month = datePicker.getMonth();
						int day = datePicker.getDayOfMonth();
						dateAndTime.set(Calendar.YEAR, year);
						dateAndTime.set(Calendar.MONTH, month);
						dateAndTime.set(Calendar.DAY_OF_MONTH, day);
						updateLabel();
					}
				});
				// Cancel leaves dateAndTime and the label untouched.
				datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				datePickerDialog.show();
			}
		});
		containerView.addView(pickUpLayout);

		deliveryLayout = LayoutInflater.from(this).inflate(R.layout.activity_mailing_address, containerView, false);
		et_delivery = deliveryLayout.findViewById(R.id.et_mailing_address);
		containerView.addView(deliveryLayout);

		pickUpBtn.setChecked(true);
		pickUpLayout.setVisibility(View.VISIBLE);
		deliveryLayout.setVisibility(View.GONE);

		// Must run after messageRecycler is found above, since init sets its adapter.
		init();

	}

	@Override
	public void setTitle() {
		titleBar.setText(getString(R.string.title_delivery_option));
	}

	public void init() {

		messageAdapter = new PickUpOptionAdapter();

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		messageRecycler.setLayoutManager(layoutManager);
		messageRecycler.setAdapter(messageAdapter);

		messageAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				messageAdapter.onClick(position);
			}
		});
		// The loading dialog is dismissed by either onSearchError or showProductDeliveryLocation.
		showLoadingDialog(getString(R.string.msg_loading));
		// The presenter is not kept; its result comes back through this activity's View callbacks.
		new ProductDeliveryLocationPresenter(this, ((((CTMApplication) getApplication()).getCommonElements()))).getProductDeliveryLocation(prepaidApplyTwo.getProductId());
	}

	private void updateLabel() {
		String myFormat = "yyyy/MM/dd";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
		// Non-empty text here is what marks a date as chosen on submit.
		dateAndTimeLabel.setText(sdf.format(dateAndTime.getTime()));
	}

	@Override
	public void setPresenter(ProductDeliveryLocationContract.Presenter presenter) {

	}

	@Override
	public void onSearchError(String message) {
		dismissLoadingDialog();
		showMessage(message);
	}

	@Override
	public String getResString(int id) {
		return null;
	}

	@Override
	public void showProductDeliveryLocation(ProductDeliveryLocationResponse response) {
		// Cleared and refilled so positions stay aligned with the adapter's new items.
		deliveryLocationListBean.clear();
		deliveryLocationListBean.addAll(response.getList());
		messageAdapter.setItems(response.getList());
        dismissLoadingDialog();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Any PayOrderEvent posted on the default bus finishes this screen.
	 */
	@Subscribe
	public void isPaidOrder(PayOrderEvent payOrderEvent) {
		finish();
	}
}
