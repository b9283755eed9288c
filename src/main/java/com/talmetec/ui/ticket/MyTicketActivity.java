/*
 * Lists the user's tickets under two tabs, active and expired. onCreate loads them through the
 * presenter unless there is no network. showMyTicket copies the response into MyTicket objects in
 * myTicketLists, and the tab handlers filter that list into the adapter. Tapping a row opens its
 * detail screen. A row's cancel action goes through the presenter to showCancelMyTicket, which
 * posts an AppointmentSuccessEvent and reloads the list after the user confirms. When started with
 * the isNotify extra, the activity sets RESULT_OK for its caller.
 */
package com.talmetec.ui.ticket;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.ticket.MyTicketContract;
import com.talmetec.event.AppointmentSuccessEvent;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.QSMyTicketResponse;
import com.talmetec.model.ticket.MyTicket;
import com.talmetec.presenter.ticket.MyTicketPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.ticket.adapter.MyTicketAdapter;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.NetWorkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTicketActivity extends CommonTitleActivity implements MyTicketContract.View {

	@BindView(R.id.rv_my_tickets)
	RecyclerView myTickets;

	@BindView(R.id.btn_valid_ticket)
	Button validTicketBtn;

	@BindView(R.id.btn_expired_ticket)
	Button expiredTicketBtn;

	@BindView(R.id.ll_none_ticket)
	LinearLayout noneHint;

	@BindView(R.id.tv_no_data_hint)
	TextView noData;

	private MyTicketPresenter presenter;

	private MyTicketAdapter adapter;

	/**
	 * Full list from the last response, expired and active alike; the adapter is only ever given a
	 * filtered copy.
	 */
	private List<MyTicket> myTicketLists = new ArrayList<>();


	/**
	 * Selects the active tab: marks this button, turns the other one white, and shows only tickets
	 * not marked expired.
	 */
	@OnClick(R.id.btn_valid_ticket)
	void onValidTicketClicked() {
		validTicketBtn.setBackground(getDrawable(R.drawable.bg_bottom_blue));
		expiredTicketBtn.setBackgroundColor(getResources().getColor(R.color.white));
		List<MyTicket> tmpList = new ArrayList<>();
		for(MyTicket myTicket: myTicketLists) {
			if(!myTicket.isExpired()) tmpList.add(myTicket);
		}
		// Visibility is first reset to the list and switched to the hint only when nothing
		// matches, which gives the same result as the if/else in the expired tab.
		noneHint.setVisibility(View.GONE);
		myTickets.setVisibility(View.VISIBLE);

		if (tmpList.size() == 0){
			// The hint view is shared, so its text changes with the tab and each empty state names
			// what is missing.
			noData.setText(R.string.msg_ticket_no_ticket);
			noneHint.setVisibility(View.VISIBLE);
			myTickets.setVisibility(View.GONE);
		}

		// Even an empty list is handed to the adapter, so rows from the other tab disappear.
		adapter.setMyTickets(tmpList);
		adapter.notifyDataSetChanged();
	}

	@OnClick(R.id.btn_expired_ticket)
	void onExpiredTicketClicked() {
		expiredTicketBtn.setBackground(getDrawable(R.drawable.bg_bottom_blue));
		validTicketBtn.setBackgroundColor(getResources().getColor(R.color.white));
		List<MyTicket> tmpList = new ArrayList<>();
		for(MyTicket myTicket: myTicketLists) {
			if(myTicket.isExpired()) tmpList.add(myTicket);
		}

		if (tmpList.size() == 0){
			noData.setText(R.string.msg_ticket_no_expired_ticket);
			noneHint.setVisibility(View.VISIBLE);
			myTickets.setVisibility(View.GONE);
		}else {
			noneHint.setVisibility(View.GONE);
			myTickets.setVisibility(View.VISIBLE);
		}

		adapter.setMyTickets(tmpList);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_ticket);
		if (getIntent().getBooleanExtra("isNotify",false)){
			// Set here as well, so the result is already present whenever the screen finishes.
			setResult(Activity.RESULT_OK, new Intent());
		}

		presenter = new MyTicketPresenter(this, ((CTMApplication)getApplication()).getCommonElements());
		// Without a network, confirming the dialog closes the screen, and the return skips the
		// request, the loading dialog and initView.
		if(!NetWorkUtil.isNetworkAvailable(this)) {
			showMessageDialog(getString(R.string.msg_no_net), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}, false);
			return;
		}
		// The loading dialog is dismissed in showMyTicket or onSearchError.
		presenter.getMyTicket();
		showLoadingDialog(getResString(R.string.msg_searching));

		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//firebase event: 查詢我的票號頁面
		FirebaseUtils.getInstance().sendSearchEvent("查詢我的票號", "我的票號");
		//GA event: 查詢我的票號頁面戴載Event
		sendGAEvent("My Tickets", "Load");
	}

	/**
	 * Builds the adapter and list setup once; afterwards only the adapter's data is swapped, by
	 * showMyTicket and the tab handlers.
	 */
	public void initView(){
		noData.setText(R.string.msg_ticket_no_ticket);
		adapter = new MyTicketAdapter();
		myTickets.setAdapter(adapter);
		myTickets.setHasFixedSize(true);
		myTickets.setLayoutManager(new LinearLayoutManager(this));
		myTickets.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
									   RecyclerView.State state) {
				// Adds 20 raw pixels, not dp, below each row.
				outRect.set(0, 0, 0, 20);
			}
		});
		adapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(MyTicketActivity.this, TicketDetailActivity.class);
				intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
				// The position indexes the adapter's current filtered list, not myTicketLists, so
				// the detail matches the row shown in the current tab.
				intent.putExtra("ticketInfo", (Serializable) adapter.getMyTickets().get(position));
				startActivity(intent);
			}
		});

		adapter.setItemCancelClickListener(new MyTicketAdapter.OnItemCancelClickListener() {
			@Override
			public void onCancel(String shopId, String ticketId, String ticketType) {

				// Connectivity is checked before the cancel request; without a network only a
				// message is shown.
				if(!NetWorkUtil.isNetworkAvailable(MyTicketActivity.this)) {
					showMessageDialog(getString(R.string.msg_no_net), null, false);
					return;
				}
				showLoadingDialog(getString(R.string.msg_submiting));
				presenter.cancelMyTicket(shopId, ticketId, ticketType);
			}
		});
	}

	@Override
	public void setTitle() {
		titleBar.setText(getString(R.string.msg_ticket_my_ticket));
	}

	@Override
	protected void onDestroy() {
		//由通知開啟時回傳結果
		if (getIntent().getBooleanExtra("isNotify",false)){
			setResult(Activity.RESULT_OK, new Intent());
		}
		presenter.cancelAll();
		super.onDestroy();
	}

	@Override
	public void setPresenter(MyTicketContract.Presenter presenter) {

	}

	@Override
	public void onSearchError(String msg) {
		// The hint keeps whatever text it last had and is shown in place of the list.
		dismissLoadingDialog();
		noneHint.setVisibility(View.VISIBLE);
		myTickets.setVisibility(View.GONE);
	}

	@Override
	public String getResString(int resourceId) {
		return getString(resourceId);
	}

	@Override
	public void showMyTicket(List<QSMyTicketResponse.TicketListBean> myTicketResponseList) {
		// Clearing first makes each response replace the cached tickets instead of appending to
		// them.
		myTicketLists.clear();
		for(QSMyTicketResponse.TicketListBean myTicketResponse: myTicketResponseList) {
			MyTicket myTicket = new MyTicket();
			myTicket.setTicketId(myTicketResponse.getTicketId());
			myTicket.setNumber(myTicketResponse.getTicketNumber());
			myTicket.setServiceType(myTicketResponse.getServiceType());
			myTicket.setServiceDetail(myTicketResponse.getServiceName());
			myTicket.setShopId(myTicketResponse.getShopId());
			myTicket.setShopAddress(myTicketResponse.getShopName());
			myTicket.setGetTicketTime(myTicketResponse.getTicketCreateTime());
			// Only the string "1" marks a ticket expired; any other value counts as active.
			myTicket.setExpired(myTicketResponse.getIsExpired().equals("1")?true:false);
			myTicketLists.add(myTicket);
		}
		// After each load the active tickets are shown, using the same filter as
		// onValidTicketClicked.
		List<MyTicket> tmpList = new ArrayList<>();
		for(MyTicket myTicket: myTicketLists) {
			if(!myTicket.isExpired()) tmpList.add(myTicket);
		}
		noneHint.setVisibility(View.GONE);
		if(tmpList.size() > 0) {
			myTickets.setVisibility(View.VISIBLE);
			noneHint.setVisibility(View.GONE);
		}else {
			myTickets.setVisibility(View.GONE);
			noneHint.setVisibility(View.VISIBLE);
		}
		adapter.setMyTickets(tmpList);
		adapter.notifyDataSetChanged();

		dismissLoadingDialog();
	}

	@Override
	public void showCancelMyTicket(BaseResponse qsCancelNewTicketResponse) {
		// The submit dialog is closed before the message, and the reload later opens its own
		// loading dialog.
		dismissLoadingDialog();
		EventBus.getDefault().post(new AppointmentSuccessEvent(true));
		// The reload starts only after the user confirms, so the cancelled row stays visible until
		// then; the reload goes through showMyTicket again.
		showMessageDialog(getString(R.string.msg_cancel_already_ticket_success), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showLoadingDialog(getResString(R.string.msg_searching));
				presenter.getMyTicket();
			}
		}, false);
	}

	@Override
	public void errorCancelTicket(String errorMessage) {
		dismissLoadingDialog();
		// As on the get-ticket screen, a fixed failure text replaces the server's message.
		showMessageDialog(getString(R.string.msg_cancel_already_ticket_fail), null, false);
	}
}
