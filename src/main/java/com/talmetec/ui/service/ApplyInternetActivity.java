/*
 * Searches fibre broadband coverage addresses by keyword with paged results, and when a result is
 * tapped offers to copy it to the clipboard before opening InternetPlanActivity. A search starts
 * from the search button or the Enter key and restarts at page 1; scrolling to the end asks for
 * the next page while fewer than totalRecord rows are shown. The presenter replies through
 * showAddressResult or onSearchError, which share currentPage, totalRecord and keyword with the
 * search paths. The presenter is created in setItems, so searches depend on setItems having run.
 */
package com.talmetec.ui.service;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.service.ApplyInternetContract;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.json.response.GetFBBNetworkCoverageInfoByNameResponse;
import com.talmetec.presenter.service.ApplyInternetPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonSearchListActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;

public class ApplyInternetActivity extends CommonSearchListActivity implements ApplyInternetContract.View {
    ApplyInternetPresenter presenter;

    /**
     * One-based page number sent to the presenter; incremented before a next-page request and
     * rolled back if that request fails.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until a first page arrives, so the scroll listener requests no further pages before
     * then.
     */
    private int totalRecord = 0;
    /**
     * The last submitted text, so later pages repeat the same query even if the field has been
     * edited since.
     */
    private String keyword;

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        search();
    }

    private void search() {
        String text = searchContent.getText().toString();
        // Empty input only shows a hint, leaving keyword, page and results unchanged.
        if (StringUtils.isEmpty(text)) {
            showMessage(getString(R.string.msg_enter_apply_address));
            return;
        }
        keyword = text;
        // A new search starts again from the first page
        currentPage = 1;
        showLoadingDialog(getString(R.string.msg_searching));
        presenter.searchAddress(keyword, currentPage);
    }

    @Override
    public void setItems() {
        sendGAEvent("Fiber Broadband Application", "Load");
        searchContent.setHint(R.string.msg_enter_apply_address);
        searchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
                        (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Perform action on key press
                    search();
                    // Returning true consumes the Enter press so it is not handled again; other
                    // keys return false and keep their normal behaviour.
                    return true;
                }
                return false;
            }
        });

        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // For example, with totalRecord 45 and 20 rows loaded, stopping with index 19
                // visible requests page 2. An empty list reports last position -1, which equals
                // itemCount - 1, so the child count check is what blocks a request there.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem == (itemCount-1) &&
                        visibleItemCount > 0 &&
                        itemCount < totalRecord){
                    showLoadingDialog(getResString(R.string.msg_searching));
                    currentPage++;
                    presenter.searchAddress(keyword, currentPage);
                }
            }
        });

        presenter = new ApplyInternetPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
    }

    @Override
    public void setClickListener() {
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ApplyInternetActivity.this);
                builder.setTitle(R.string.msg_hint);
                builder.setMessage(getString(R.string.msg_copy_address_to_clipboard));
                builder.setPositiveButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Copies the tapped row's name, the coverage text. Both buttons open
                        // InternetPlanActivity, but only confirm copies anything.
                        ClipData clip = ClipData.newPlainText("text", adapter.getItems().get(position).getName());
                        clipboard.setPrimaryClip(clip);
                        showMessage(getString(R.string.msg_copy_address_to_clipboard_success));
                        startActivityWithBack(InternetPlanActivity.class);
                    }
                });

                builder.setNegativeButton(R.string.msg_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityWithBack(InternetPlanActivity.class);
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.install_address));
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String msg) {
        // Rolling back lets the next scroll retry the same page; a failed first page stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        dismissLoadingDialog();
        showMessage(msg);
    }

    @Override
    public void showAddressResult(GetFBBNetworkCoverageInfoByNameResponse response) {
        // Only page 1 sets the total and swaps in a fresh empty list, so a new search drops the
        // old rows while later pages append. parseInt throws NumberFormatException if numOfRows is
        // null or not numeric.
        if (currentPage == 1) {
            totalRecord = Integer.parseInt(response.getNumOfRows());
            adapter.setItems(new ArrayList<CommonListItem>());
        }

        for (GetFBBNetworkCoverageInfoByNameResponse.FiberListBean fiber : response.getFiberList()) {
            CommonListItem item = new CommonListItem();
            // The visible name is the coverage text, and the id goes into info.
            item.setName(fiber.getNetworkCoverage());
            item.setInfo(fiber.getNetworkCoverage_id());

            adapter.getItems().add(item);
        }

        adapter.notifyDataSetChanged();

        dismissLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單","光纖寬頻");
    }

    @Override
    public void setPresenter(ApplyInternetContract.Presenter presenter) {
    }
}
