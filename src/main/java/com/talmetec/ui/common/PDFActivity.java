/*
 * Downloads a PDF from the "url" intent extra and shows it page by page. onCreate shows a loading
 * dialog and creates a RemotePDFViewPager, which reports back through the DownloadFile.Listener
 * methods. onSuccess builds the adapter on the downloaded file and only then adds the pager to the
 * container. onDestroy closes that adapter.
 */
package com.talmetec.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.talmetec.R;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class PDFActivity extends CommonTitleActivity implements DownloadFile.Listener {

    FrameLayout pdfView;
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        pdfView = findViewById(R.id.fl_container);
        // With a missing or empty URL nothing is downloaded, no dialog is shown, and the container
        // stays empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            showLoadingDialog(getString(R.string.msg_loading));
            remotePDFViewPager = new RemotePDFViewPager(this, getIntent().getStringExtra("url"), this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            remotePDFViewPager.setLayoutParams(params);
        }
    }


    /**
     * The title is fixed, whatever document is shown.
     */
    @Override
    public void setTitle() {
        titleBar.setText("PDF");
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        dismissLoadingDialog();
        adapter = new PDFPagerAdapter(this, destinationPath);
        remotePDFViewPager.setAdapter(adapter);
        pdfView.addView(remotePDFViewPager);
    }

    @Override
    public void onFailure(Exception e) {
        dismissLoadingDialog();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    @Override
    protected void onDestroy() {
        // The adapter is null unless onSuccess ran, so close only happens after a successful
        // download.
        if (adapter != null) {
            adapter.close();
        }
        super.onDestroy();
    }
}
