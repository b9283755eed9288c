/*
 * Shows a searchable list of directory entries for the catalog id passed in the launching intent,
 * and places a phone call to the entry the user taps. onCreate builds the presenter, reads the
 * CAT_ID and SEARCH_NAME extras and sends the first request; the presenter answers through
 * showSearchResult or onSearchError, and both close the loading dialog. The search button, the
 * Enter key and the end-of-list scroll check all call presenter.getMobileList with the shared
 * catId and searchName, while currentPage decides whether an answer replaces or extends the rows.
 * initView must run before any request, because showSearchResult writes into the adapter it
 * creates.
 */
package com.talmetec.ui.service;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.service.MobileCallContract;
import com.talmetec.model.json.response.GetDirectoryEnquiryByCatalogICCResponse;
import com.talmetec.presenter.service.MobilePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.service.adapter.MobileCallAdapter;
import com.talmetec.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class MobileCallActivity extends CommonTitleActivity implements MobileCallContract.View {

	/**
	 * Intent extra keys: setTitle reads TITLE_INFO for the title bar, and onCreate reads CAT_ID
	 * and SEARCH_NAME.
	 */
	public static final String TITLE_INFO = "TITLE_INFO";
	public static final String CAT_ID = "CAT_ID";
	public static final String SEARCH_NAME = "SEARCH_NAME";

	@BindView(R.id.et_search_content)
	EditText orgName;
	@BindView(R.id.rv_info_list)
	RecyclerView typeList;
	@BindView(R.id.iv_delete)
	ImageView deleteBtn;

	private MobileCallAdapter adapter;
	private MobilePresenter presenter;
	/**
	 * Every new search resets this to 1, and showSearchResult clears the old rows only when it is
	 * 1. The scroll listener raises it, but the request itself does not carry the page number.
	 */
	private int currentPage = 1;
	/**
	 * showSearchResult sets this, and the scroll listener asks for more only while the adapter
	 * holds fewer rows than this value.
	 */
	private int itemTotals = 0;
	private String catId = "";
	/**
	 * Holds the last query so the scroll listener repeats the same request; it becomes null when
	 * the delete icon clears the field.
	 */
	private String searchName;

	/**
	 * Clears the query and the field but sends no new request, so the last results stay on screen.
	 * Hiding the icon here also covers an already empty field, where setText("") fires no text
	 * change.
	 */
	@OnClick(R.id.iv_delete)
	void onDeleteClicked() {
		searchName = null;
		if (!TextUtils.isEmpty(orgName.getText().toString())) {
			orgName.setText("");
		}
		deleteBtn.setVisibility(View.GONE);
	}

	@OnClick(R.id.btn_search)
	void onSearchClicked() {
		search();
	}

	/**
	 * Starts over from page 1 with the field's current text; an empty field is sent as an empty
	 * name.
	 */
	private void search() {
		searchName = orgName.getText().toString();
		showLoadingDialog(getResString(R.string.msg_searching));
		currentPage = 1;
		if (searchName.isEmpty()) presenter.getMobileList(catId, "");
		else presenter.getMobileList(catId, searchName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintain_service);
		ButterKnife.bind(this);

		// The presenter and the views must be ready before the first request, because its answer
		// is written straight into the adapter.
		presenter = new MobilePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
		initView();
		showLoadingDialog(getString(R.string.msg_searching));
		catId = getIntent().getStringExtra(CAT_ID);
		searchName = getIntent().getStringExtra(SEARCH_NAME);
		if (StringUtils.isEmpty(searchName)) presenter.getMobileList(catId, "");
		else {
			// The text watcher is already attached by initView, so prefilling the field also shows
			// the delete icon.
			orgName.setText(searchName);
			presenter.getMobileList(catId, searchName);
		}
	}

	private void initView() {
		orgName.setHint(R.string.hint_enter_org_shop);
		orgName.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN is handled, so a single Enter press runs one search rather than
				// one on key down and one on key up. Returning true consumes the key so the field
				// does not insert a newline.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager) MobileCallActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null && imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					search();
					return true;
				}
				return false;
			}
		});

		adapter = new MobileCallAdapter();
		typeList.setLayoutManager(new LinearLayoutManager(this));
		typeList.setHasFixedSize(true);
		typeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				int lastVisibleItem = 0;
				LinearLayoutManager managerLinear = (LinearLayoutManager) recyclerView.getLayoutManager();
				int totalItemCount = recyclerView.getAdapter().getItemCount();
				lastVisibleItem = managerLinear.findLastVisibleItemPosition();
				int visibleItemCount = recyclerView.getChildCount();
				// Load the next page once the list is scrolled to its end and more rows remain
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Example: with 20 rows, the last visible at position 19 and itemTotals of 30,
					// the next page is requested. On an empty list the last visible position is
					// -1, which equals 0 - 1, so the child-count check stops a request there.
					if (lastVisibleItem == totalItemCount - 1 && visibleItemCount > 0 && totalItemCount < itemTotals) {
						showLoadingDialog(getResString(R.string.msg_searching));
						currentPage++;
						if (StringUtils.isEmpty(searchName)) presenter.getMobileList(catId, "");
						else presenter.getMobileList(catId, searchName);
					}
				}
			}
		});
		adapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// A tap reads the number text from the row at that position in the adapter's list.
				String phoneNos = adapter.getReturns().get(position).getServno();
				// Several numbers are joined with "::"; let the user pick one
				if (phoneNos.contains("::")) {
					// For example, "A::B" offers two choices, and `which` indexes back into this
					// array. The local ArrayAdapter here hides the adapter field only inside this
					// block.
					final String[] temp = phoneNos.split("::");
					AlertDialog.Builder builder = new AlertDialog.Builder(MobileCallActivity.this);
					ArrayAdapter<String> adapter = new ArrayAdapter<>(MobileCallActivity.this, android.R.layout.select_dialog_singlechoice);
					adapter.addAll(temp);
					builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							confirmCall(temp[which]);
							dialog.dismiss();
						}
					});
					builder.show();
				} else {
					confirmCall(phoneNos);
				}
			}
		});
		typeList.setAdapter(adapter);

		// Keeps the delete icon visible exactly while the field has text.
		orgName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 0) {
					deleteBtn.setVisibility(View.VISIBLE);
				} else {
					deleteBtn.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void setTitle() {
		titleBar.setText(getIntent().getStringExtra(TITLE_INFO));
	}

	/**
	 * The presenter is assigned directly in onCreate, so nothing is stored here.
	 */
	@Override
	public void setPresenter(MobileCallContract.Presenter presenter) {

	}

	/**
	 * Lets the presenter side get localized strings through the contract.
	 */
	@Override
	public String getResString(int id) {
		return getString(id);
	}

	@Override
	public void showSearchResult(List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean> merchantList) {
		// The directory answers with the whole list at once, so it is also the total.
		itemTotals = merchantList.size();
		// Page 1 replaces the rows, and any later page appends to them.
		if (currentPage == 1)
			adapter.getReturns().clear();
		adapter.getReturns().addAll(merchantList);
		adapter.notifyDataSetChanged();
		dismissLoadingDialog();
	}

	/**
	 * The loading dialog is closed and the message shown; the current rows are left unchanged.
	 */
	@Override
	public void onSearchError(String message) {
		dismissLoadingDialog();
		showMessage(message);
	}

	/**
	 * Asks the user to confirm first. On confirm it requests CALL_PHONE through RxPermissions and
	 * starts an ACTION_CALL intent with a "tel:" URI only when the permission is granted, so a
	 * refusal places no call.
	 */
	private void confirmCall(String Number) {
		android.app.AlertDialog.Builder a_builder = new android.app.AlertDialog.Builder(this);
		a_builder.setTitle(getString(R.string.msg_hint));
		a_builder.setMessage(getString(R.string.msg_call_number));
		a_builder.setPositiveButton(getString(R.string.msg_confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				RxPermissions rxPermissions = new RxPermissions(MobileCallActivity.this);
				rxPermissions
						.request(Manifest.permission.CALL_PHONE)
						.subscribe(granted -> {
							if (granted) {
								Intent intent = new Intent(Intent.ACTION_CALL);
								intent.setData(Uri.parse("tel:" + Number));
								startActivity(intent);
								dialog.dismiss();
							}
						});
			}
		});
		// The empty listener is enough, because an AlertDialog button press closes the dialog on
		// its own.
		a_builder.setNegativeButton(getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		a_builder.create().show();
	}

}
