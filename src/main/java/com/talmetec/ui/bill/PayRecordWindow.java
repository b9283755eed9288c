/*
 * Shows a centred popup with one PayRecord's details and dims the owning activity's window while
 * the popup is open. The constructor inflates the layout and sizes the popup to four fifths of the
 * screen width. It fills the text fields and shows or hides rows according to the record's payment
 * type and result. The overridden show methods set the activity window's alpha to 0.5, while
 * dismiss and the dismiss listener both set it back to 1. The confirm button closes the popup
 * through dismiss.
 */
package com.talmetec.ui.bill;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmetec.R;
import com.talmetec.model.bill.PayRecord;
import com.talmetec.utils.SizeUtils;
import com.talmetec.utils.StringUtils;

public class PayRecordWindow extends PopupWindow {
    /**
     * The owning activity is kept because backgroundAlpha changes the attributes of its window.
     */
    private Activity context;

    /**
     * 创建一个自定义PopupWindow
     *
     * @param context        上下文
     * @param record  缴费记录
     */
    public PayRecordWindow(final Activity context, PayRecord record) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's size comes only from the width and height set
        // next.
        View view = inflater.inflate(R.layout.pay_record_window, null, false);
        setContentView(view);
        // 设置宽度
        setWidth(SizeUtils.getScreenWidth(context) * 4/ 5);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击消失
        setFocusable(true);
        // 设置背景
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        // Restores full alpha through the listener as well as in the dismiss override.
        setOnDismissListener(new PoponDismissListener());
        setAnimationStyle(R.style.AnimationFromCenter);

        TextView tvReqNumber = (TextView) view.findViewById(R.id.tv_req_number);
        TextView tvReqType = (TextView) view.findViewById(R.id.tv_req_type);
        LinearLayout llAcctNo = view.findViewById(R.id.ll_acct_no);
        LinearLayout llServiceNo = view.findViewById(R.id.ll_service_no);
        LinearLayout llServType = view.findViewById(R.id.ll_serv_type);
        LinearLayout llBillIssueDate = view.findViewById(R.id.ll_bill_issue_date);
        LinearLayout llPaymentTime = view.findViewById(R.id.ll_payment_time);
        LinearLayout llPrepdNo = view.findViewById(R.id.ll_prepd_no);
        TextView tvAcctNo = view.findViewById(R.id.tv_acct_no);
        TextView tvServiceNo = view.findViewById(R.id.tv_serivce_no);
        TextView tvServType = (TextView) view.findViewById(R.id.tv_serv_type);
        TextView tvBillIssueDate = (TextView) view.findViewById(R.id.tv_bill_issue_date);
        TextView tvPrepdNo = view.findViewById(R.id.tv_prepd_no);
        TextView tvTransMethod = view.findViewById(R.id.tv_trans_method);
        TextView tvTotalAmt = view.findViewById(R.id.tv_total_amt);
        TextView tvCurrency = view.findViewById(R.id.tv_currency);
        TextView tvTransTime = view.findViewById(R.id.tv_trans_time);
        TextView tvPaymentStatus = view.findViewById(R.id.tv_payment_status);
        TextView tvPaymentTime = view.findViewById(R.id.tv_payment_time);
        TextView tvProcessResultLb = view.findViewById(R.id.tv_process_result_lb);
        TextView tvProcessResult = view.findViewById(R.id.tv_process_result);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        TextView tvPendingHint = view.findViewById(R.id.tv_pending_hint);
        // The request number, type and service number are set for every record; later steps decide
        // which of the rows are visible.
        tvReqNumber.setText(record.getSeqNo());
        tvReqType.setText(record.getReqType());
        tvServiceNo.setText(record.getServiceNo());
        // For "PR" the process-result label is shown and the service-number row is hidden; every
        // other type does the reverse.
        if ("PR".equals(record.getPaymentType())) {
            tvProcessResultLb.setVisibility(View.VISIBLE);
            llServiceNo.setVisibility(View.GONE);
        } else {
            tvProcessResultLb.setVisibility(View.GONE);
            llServiceNo.setVisibility(View.VISIBLE);
        }
        // For "B", payPhone goes into the account row, and the service-type and issue-date rows
        // are shown. Every other type hides those rows and shows payPhone in the ll_prepd_no row
        // instead.
        if ("B".equals(record.getPaymentType())) {
            llAcctNo.setVisibility(View.VISIBLE);
            llServType.setVisibility(View.VISIBLE);
            llBillIssueDate.setVisibility(View.VISIBLE);
            llPrepdNo.setVisibility(View.GONE);
            tvAcctNo.setText(record.getPayPhone());
            tvServType.setText(record.getServiceType());
            tvBillIssueDate.setText(record.getBillIssueDate());
        } else {
            llAcctNo.setVisibility(View.GONE);
            llServType.setVisibility(View.GONE);
            llBillIssueDate.setVisibility(View.GONE);
            llPrepdNo.setVisibility(View.VISIBLE);
            tvPrepdNo.setText(record.getPayPhone());
        }
        // The transaction-method row shows bankCode, and the amount is put through the
        // msg_sale_price format string.
        tvTransMethod.setText(record.getBankCode());
        tvTotalAmt.setText(String.format(context.getString(R.string.msg_sale_price), StringUtils.formatDouble(record.getPayAmount())));
        tvCurrency.setText(record.getCurrency());
        tvTransTime.setText(record.getSubmitDate());
        tvPaymentStatus.setText(record.getProcessResult());
        boolean isSiBankStatus = "SI".equals(record.getBankStatus());
        // payResult "SS" shows the payment time and a success line. Payment "S", or bank status
        // "SI", hides both and shows the pending hint. Anything else hides both, and its failure
        // text is set on a view that stays hidden.
        if ("SS".equals(record.getPayResult())) {
            llPaymentTime.setVisibility(View.VISIBLE);
            tvProcessResult.setVisibility(View.VISIBLE);
            tvPaymentTime.setText(record.getPayTime());
            tvProcessResult.setText(record.getReqType() + " " + context.getString(R.string.msg_settle_hist_trans_result_success));
        } else if ("S".equals(record.getPayResult()) || isSiBankStatus) {
            llPaymentTime.setVisibility(View.GONE);
            tvProcessResult.setVisibility(View.GONE);
            tvProcessResult.setText(record.getReqType() + " " + context.getString(R.string.msg_roam_data_pending));
            tvPendingHint.setVisibility(View.VISIBLE);
        } else {
            llPaymentTime.setVisibility(View.GONE);
            tvProcessResult.setVisibility(View.GONE);
            tvProcessResult.setText(record.getReqType() + " " + context.getString(R.string.msg_settle_hist_trans_result_fail));
        }
        // Calls this class's dismiss, so the window alpha is restored.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayRecordWindow.this.dismiss();
            }
        });
    }
/**
    * 显示popupWindow
    *
    * @param parent
    */
    @Override
    public void showAsDropDown(View parent) {
        super.showAsDropDown(parent);
        // Dims the window after the popup is shown.
        backgroundAlpha(0.5f);

    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    @Override
    public void showAsDropDown(View parent, int xOff, int yOff, int gravity) {
        super.showAsDropDown(parent, xOff, yOff,gravity);
        backgroundAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the window before the popup is shown, unlike the showAsDropDown overrides.
        backgroundAlpha(0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing alpha in the window attributes makes the whole activity window translucent: 0.5
        // dims it and 1 restores it.
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    // 设置popWindow消失监听
    class PoponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 在dismiss中恢复透明度
            backgroundAlpha(1f);
        }
    }
}
