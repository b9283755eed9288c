/*
 * Shows the user's electronic bills: it asks the presenter for the bill cycles of an account,
 * lists them, and displays the chosen cycle's PDF in a pager. Loading is chained, so the cycle
 * list arrives in showBillImageList, which requests the first cycle's PDF, and the result reaches
 * showBillImageByCycle and then showImageBill. The listEmpty, contentEmpty and showReadMsg flags
 * are shared across these callbacks and onSearchError, and decide which areas to hide on failure.
 * Each PDF is written to one cache file under a fixed name, and the viewer, the share action and
 * onDestroy all use that file.
 */
package com.talmetec.ui.bill;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.contract.bill.MyDigitBillContract;
import com.talmetec.common.model.bill.BillImageItem;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.BillImageByCycleResponse;
import com.talmetec.model.json.response.BillImageListResponse;
import com.talmetec.presenter.bill.MyDigitBillPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.adapter.BillImageAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.Base64;
import com.talmetec.utils.CacheUtils;
import com.talmetec.utils.FileUtils;
import com.talmetec.utils.FirebaseUtils;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.File;
import java.util.List;

public class MyDigitBillActivity extends CommonTitleActivity implements MyDigitBillContract.View {

    /**
     * Intent extra key for the account number. When it is present, the start-my-bill button is
     * hidden; it is passed to getBillImageList as is, even when null.
     */
    public static String ACCOUNT_NUMBER = "ACCOUNT_NUMBER";
    @BindView(R.id.fl_bill_data)
    FrameLayout flBillData;
    @BindView(R.id.image_bill_no_data)
    LinearLayout noDataView;
    @BindView(R.id.tv_no_data_hint)
    TextView tv_no_data_hint;
    @BindView(R.id.iv_bill_view)
    FrameLayout billView;
    @BindView(R.id.rv_date_list)
    RecyclerView rvDateList;

    private final String pathName = "bill_pdf.pdf";
    private MyDigitBillPresenter presenter;
    private PDFViewPager pdfViewPager;
    private BillImageAdapter billImageAdapter;
    private List<BillImageItem> billList;
    private BillImageListResponse billImageListResponse;

    /**
     * The flags start true so that an error before anything loads hides both the list and the
     * content area.
     */
    private boolean listEmpty = true;
    private boolean contentEmpty = true;
    private boolean showReadMsg = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_digit_bill);

        presenter = new MyDigitBillPresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        billImageAdapter = new BillImageAdapter();
        // Positions index billList, which showBillImageList sets together with the adapter data,
        // so a click can only come after a non-empty list has been stored.
        billImageAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showLoadingDialog(getString(R.string.msg_loading));
                // Reset before the request so that a failed cycle load hides the content area,
                // even if an earlier PDF is still on screen.
                contentEmpty = true;
                BillImageItem item = billList.get(position);
                presenter.getBillImageByCycle(billImageListResponse.getAcctNo(), item.getCycleCode(), item.getAccountType());
            }
        });


        // This dialog stays open across the list and first-cycle requests. It is closed only in
        // showImageBill or onSearchError.
        showLoadingDialog(getString(R.string.msg_loading));

        String accountNumber = getIntent().getStringExtra(ACCOUNT_NUMBER);
        if (accountNumber != null) {
            findViewById(R.id.btn_start_mybill).setVisibility(View.GONE);
        }
        presenter.getBillImageList(accountNumber);

    }

    @OnClick(R.id.btn_start_mybill)
    void clickStartButton() {
        PayAfterBean payAfter = new PayAfterBean();
        payAfter.setType(2);
        payAfter.getClses().add(BillCheckListActivity.class);

        Intent intent = new Intent(this, MyBillSingleActivity.class);
        intent.putExtra("payAfter", payAfter);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    //GA
    @Override
    protected void onResume() {
        super.onResume();
        FirebaseUtils.getInstance().sendSearchEvent("查閱賬單", "查閱我的電子賬單");
        sendGAEvent("My e-Bill", "Load");
    }

    @OnClick(R.id.ib_share)
    void onShareClicked() {

        // Any failure, such as no app that can open a PDF, ends in the open-failure message rather
        // than a crash.
        try {
            LogUtils.d("click");
            Intent target = new Intent();
            target.setAction(Intent.ACTION_VIEW);
            target.addCategory(Intent.CATEGORY_DEFAULT);
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(MyDigitBillActivity.this, "com.talmetec.fileprovider", new File(initData()));
            } else {
                uri = Uri.fromFile(new File(initData()));
            }
            target.setDataAndType(uri, "application/pdf");
            Intent intent = Intent.createChooser(target, getString(R.string.title_my_digit_bill));
            startActivity(intent);
        } catch (Exception e) {
            showMessage(getString(R.string.msg_open_pdf_fail));
            e.printStackTrace();
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_my_digit_bill));
        shareBtn.setImageResource(R.drawable.ic_my_digit_share);
        shareBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(MyDigitBillContract.Presenter presenter) {

    }

    @Override
    public String getResString(int resourceId) {
        return getString(resourceId);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        if (listEmpty) {
            rvDateList.setVisibility(View.GONE);
        }
        if (contentEmpty) {
            flBillData.setVisibility(View.GONE);
        }
        noDataView.setVisibility(View.VISIBLE);
        showConfirmMessage(message);
        tv_no_data_hint.setText(R.string.msg_image_list_empty);
    }

    @Override
    public void showBillImageList(BillImageListResponse response) {
        billImageListResponse = response;
        List<BillImageItem> list = response.getCycleInfo();
        // A null or empty cycle list goes to the no-data layout and closes the loading dialog at
        // once, because no cycle request follows.
        if (list != null && list.size() > 0) {
            listEmpty = false;
            billList = list;
            billImageAdapter.setDatas(list);
            rvDateList.setAdapter(billImageAdapter);
            billImageAdapter.notifyDataSetChanged();
            // The first cycle is loaded automatically, so the loading dialog opened in onCreate
            // stays up until its PDF arrives.
            contentEmpty = true;

            BillImageItem item = list.get(0);
            presenter.getBillImageByCycle(response.getAcctNo(), item.getCycleCode(), item.getAccountType());
        } else {
            dismissLoadingDialog();
            noDataView.setVisibility(View.VISIBLE);
            rvDateList.setVisibility(View.GONE);
            flBillData.setVisibility(View.GONE);
        }
    }


    @Override
    public void showBillImageByCycle(BillImageByCycleResponse response) {
        showImageBill(response.getImagePDF());
    }


    private void showImageBill(final String pdfString) {
        // Posting to billView runs the update on its UI thread queue, after any pending layout,
        // whichever thread the presenter calls back on.
        billView.post(() -> {

            if (!TextUtils.isEmpty(pdfString)) {
                contentEmpty = false;
                noDataView.setVisibility(View.GONE);
                flBillData.setVisibility(View.VISIBLE);
                final byte[] pdfBytes = Base64.decode(pdfString);
                // The old adapter is closed before the shared cache file is overwritten and a new
                // pager opens it.
                if (pdfViewPager != null && pdfViewPager.getAdapter() != null)
                    try {
                        ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // The bytes are saved under pathName, and the pager then opens the path initData
                // builds from the same name.
                CacheUtils.getFile(this, pdfBytes, pathName);
                pdfViewPager = new PDFViewPager(this, initData());
                // Only one pager is kept in billView: old ones are removed before the new one is
                // added.
                if (billView.getChildCount() > 0) {
                    billView.removeAllViews();
                }
                billView.addView(pdfViewPager);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                flBillData.setVisibility(View.GONE);
            }
            // Both branches close the loading dialog, so an empty PDF string does not leave it
            // stuck.
            dismissLoadingDialog();
            // 頁面首次載入時顯示提示對話方塊
            if (showReadMsg) {
                showMessageDialog(getString(R.string.msg_hint), getString(R.string.msg_my_digit_hint), null, false);
                showReadMsg = false;
            }
        });
    }

    private String initData() {
        // Builds the one file path shared by the viewer and the share intent, so each new cycle
        // replaces the previous file.
        File path = new File(FileUtils.getCache(this), pathName);
        return path.getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        // Closes the open PDF adapter before the activity goes away. Errors are only printed, so
        // teardown continues.
        if (pdfViewPager != null && pdfViewPager.getAdapter() != null)
            try {
                ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        super.onDestroy();
    }
}
