/*
 * Shows bills as PDF. On open it asks the presenter for the bill list of the "uuid" extra, fills
 * the date list and loads the first bill; tapping a date loads that cycle. The presenter answers
 * through showBillImageList, showBillImageByCycle or onSearchError. Each bill arrives as Base64
 * text, is decoded into the single cache file bill_pdf.pdf and is shown in a PDFViewPager. The
 * download button hands that same file to another app through a FileProvider.
 */
package com.talmetec.ui.bill;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.Theme_C;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.contract.bill.MyDigitBillContract2023;
import com.talmetec.databinding.ActivityBillInfoPdfBinding;
import com.talmetec.common.model.bill.BillImageItem;
import com.talmetec.model.json.response.BillImageListResponse;
import com.talmetec.presenter.bill.MyDigitBillPresenter2023;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.adapter.BillImageAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.Base64;
import com.talmetec.utils.CacheUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.FileUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.File;
import java.util.List;

/**
 * 账单PDF页面
 */
public class BillInfoPDFActivity extends CommonTitleActivity implements MyDigitBillContract2023.View {

    private MyDigitBillPresenter2023 presenter;

    private PDFViewPager pdfViewPager;
    /**
     * A fixed name, so each bill that is shown replaces the previous one in the cache; initData
     * turns it into the full path.
     */
    private final String pathName = "bill_pdf.pdf";
    /**
     * listEmpty stays true until a non-empty list has been shown; onSearchError reads it to decide
     * whether to hide the date list.
     */
    private boolean listEmpty = true;
    /**
     * Set back to true whenever a new bill is requested and false once one is decoded;
     * onSearchError hides the bill view only while it is true.
     */
    private boolean contentEmpty = true;
    /**
     * The Base64 text of the bill on screen. While it is null or empty, clickStartButton does
     * nothing.
     */
    private String imageBill;

    private List<BillImageItem> billList;
    private BillImageAdapter billImageAdapter;
    private BillImageListResponse billImageListResponse;
    /**
     * Comes from the intent extra. If that is empty, it is taken from the list response, and every
     * cycle request reuses it.
     */
    private String uuid;
    ActivityBillInfoPdfBinding mViewBinding;
    /** When the screen opened, for the time spent on it (getBrowseTime). */
    private long openTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openTime = System.currentTimeMillis();
        FirebaseC.BillPDF.instance().sendPageViewEvent("頁面");
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_bill_info_pdf);
        // The page colour is applied only when the theme defines one, because Color.parseColor
        // throws on an empty or unknown colour string.
        if (CodeUtils.isNotEmpty(Theme_C.Color.color_pageBg)) {
            mViewBinding.getRoot().setBackgroundColor(Color.parseColor(Theme_C.Color.color_pageBg));
        }
        presenter = new MyDigitBillPresenter2023(BillInfoPDFActivity.this, ((CTMApplication) getApplication()).getCommonElements());

        mViewBinding.tvTitle.setText(GR.string.buddySingleBill_buttonBillPDF);
        mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
        mViewBinding.setBase(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        mViewBinding.btnDown.setText(GR.string.buddyBillPDF_buttonDown);
        billImageAdapter = new BillImageAdapter();
        // Clearing imageBill before the request means the download button cannot open the old file
        // while the new bill loads.
        billImageAdapter.setItemClickListener((view, position) -> {
            contentEmpty = true;
            BillImageItem billImageItem = billList.get(position);
            imageBill = null;
            getBillImageByCycle(billImageItem);
        });

        // The dialog stays up until a presenter callback dismisses it.
        showLoadingDialog(getString(R.string.msg_loading));
        uuid = getIntent().getStringExtra("uuid");
        presenter.getBillImageList(uuid);
        mViewBinding.ivLeft.setOnClickListener(new ClickProxy(v -> finish()));
        mViewBinding.btnDown.setOnClickListener(new ClickProxy(v -> clickStartButton()));
    }


    /**
     * 下载按钮点击
     */
    void clickStartButton() {
        FirebaseC.BillPDF.instance().sendClickEvent("{下載}", "按鈕");
        // The file that opens is the cache file written by showImageBill; imageBill is only
        // checked for being non-empty.
        if (!StringUtils.isEmpty(imageBill)) {
            try {
                LogUtils.d("click");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile throws if this authority or the cache path is not set up for the
                // provider. That exception lands in the catch and shows the open-failed message.
                // The read-URI flag lets the chosen viewer read the content URI.
                Uri uri = FileProvider.getUriForFile(this, "com.talmetec.fileprovider", new File(initData()));
                intent.setDataAndType(uri, "application/pdf");
                startActivity(Intent.createChooser(intent, GR.string.buddyBillPDF_title));
            } catch (Exception e) {
                showMessage(GR.string.buddyBillPDF_tipsOpenFileFail);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setTitle() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("My e-Bill", "Load");
    }

    @Override
    public void setPresenter(MyDigitBillContract2023.Presenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        // Only parts never filled are hidden. For example, after a list has loaded and a tapped
        // cycle fails, listEmpty is false and contentEmpty is true, so the dates stay visible and
        // the bill view is hidden.
        if (listEmpty) {
            mViewBinding.rvDateList.setVisibility(View.GONE);
        }
        if (contentEmpty) {
            mViewBinding.ivBillView.setVisibility(View.GONE);
        }
        mViewBinding.llEmpty.setVisibility(View.VISIBLE);
        mViewBinding.tvEmptyHint.setText(GR.string.buddyBillPDF_hintNoData);
    }

    @Override
    public void showBillImageList(BillImageListResponse response) {
        // A uuid passed by the caller is kept; only an empty one is taken from the response.
        if (CodeUtils.isEmpty(uuid)) {
            uuid = response.getUuid();
        }
        // Kept because every later cycle request needs its account number.
        billImageListResponse = response;
        List<BillImageItem> imageBillList = response.getBillInfoVoList();
        if (imageBillList != null && imageBillList.size() > 0) {
            listEmpty = false;
            billList = imageBillList;
            billImageAdapter.setDatas(imageBillList);
            mViewBinding.rvDateList.setAdapter(billImageAdapter);
            billImageAdapter.notifyDataSetChanged();
            // The first entry loads automatically. The list's dialog is dismissed first because
            // getBillImageByCycle opens its own dialog for a confirmed bill.
            contentEmpty = true;
            BillImageItem billImageItem = imageBillList.get(0);
            imageBill = null;
            dismissLoadingDialog();
            getBillImageByCycle(billImageItem);
        } else {
            dismissLoadingDialog();
            mViewBinding.llEmpty.setVisibility(View.VISIBLE);
            mViewBinding.rvDateList.setVisibility(View.GONE);
            mViewBinding.ivBillView.setVisibility(View.GONE);
        }
    }

    // 获取pdf账单
    private void getBillImageByCycle(BillImageItem billImageItem) {
        // Unconfirmed bills are never requested. The hint says so and the download button is
        // hidden, and no dialog is opened in this branch.
        if (billImageItem.isConfirmed()) {
            showLoadingDialog(getString(R.string.msg_loading));
            presenter.getBillImageByCycle(billImageListResponse.getAccountNumber(), billImageItem.getCycleCode(), billImageItem.getAccountType(), uuid);
        } else {
            mViewBinding.ivBillView.setVisibility(View.GONE);
            mViewBinding.llEmpty.setVisibility(View.VISIBLE);
            mViewBinding.tvEmptyHint.setText(GR.string.buddyBillPDF_tipsBillNoConfirm);
            mViewBinding.btnDown.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBillImageByCycle(String imageBill) {
        showImageBill(imageBill);
    }

    //将imageBill解码保存为pdf文件并显示
    private void showImageBill(String imageBill) {
        // Stored straight away, even when empty, so the download button sees the latest value. The
        // view work is posted to run on the UI thread.
        this.imageBill = imageBill;
        mViewBinding.ivBillView.post(() -> {
            if (!TextUtils.isEmpty(imageBill)) {
                contentEmpty = false;
                mViewBinding.llEmpty.setVisibility(View.GONE);
                mViewBinding.ivBillView.setVisibility(View.VISIBLE);
                // Close the previous pager's adapter before its file is replaced.
                if (pdfViewPager != null && pdfViewPager.getAdapter() != null) {
                    try {
                        ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Decodes the Base64 text and hands the bytes to CacheUtils.getFile under pathName
                // before a new pager is built on initData()'s path; the two must name the same
                // file.
                CacheUtils.getFile(BillInfoPDFActivity.this, Base64.decode(imageBill), pathName);
                pdfViewPager = new PDFViewPager(BillInfoPDFActivity.this, initData());
                // The container keeps only one pager, so the old one is removed before the new one
                // is added.
                if (mViewBinding.ivBillView.getChildCount() > 0) {
                    mViewBinding.ivBillView.removeAllViews();
                }
                mViewBinding.ivBillView.addView(pdfViewPager);
                mViewBinding.btnDown.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llEmpty.setVisibility(View.VISIBLE);
                mViewBinding.ivBillView.setVisibility(View.GONE);
                mViewBinding.btnDown.setVisibility(View.GONE);
            }
            // Runs in both branches and closes the dialog opened for the cycle request.
            dismissLoadingDialog();
        });

    }

    //PDF缓存文件路径
    private String initData() {
        return new File(FileUtils.getCache(BillInfoPDFActivity.this), pathName).getAbsolutePath();
    }

    /** The time spent on the screen in whole seconds, as the browse events report it. */
    private String getBrowseTime() {
        // Integer division truncates, so 2999 ms gives "2 seconds".
        return (System.currentTimeMillis() - openTime) / 1000 + " seconds";
    }

    @Override
    protected void onDestroy() {
        FirebaseC.BillPDF.instance().sendBrowseEvent("頁面", getBrowseTime());
        // Before the screen goes, the pager's adapter is closed as in showImageBill; a failure to
        // close is only logged.
        if (pdfViewPager != null && pdfViewPager.getAdapter() != null) {
            try {
                ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
