/*
 * Backs a list of payment options. setData takes three parallel lists of type key, promotion text
 * and discount amount, keeps only the ten type keys named in soft, and puts them in a fixed order.
 * getView then draws each kept row in a Chinese or an English layout, chosen by Config.LOCALES.
 * The rows live in three parallel ArrayLists whose indices must stay aligned, because getItem
 * reads the same index from each. The selected index is shared state set by setSelected; getView
 * reads it to show a check mark on that row and to dim every other row once a choice exists.
 */
package com.ixmeto.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentBinding;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentEnBinding;
import com.ixmeto.sdk.util.AmountUtils;

import java.util.ArrayList;

/**
 * payment list adapter
 */
public class BocmacauPaymentAdapter extends BaseAdapter {

    /**
     * Type key of each displayed row. Index i here lines up with index i in paymentMarketing and
     * paymentMarketingAmount, and only soft adds to these lists.
     */
    private ArrayList<String> paymentTypes = new ArrayList<>();


    /**
     * Promotion text per row. An empty string hides the marketing label in getView.
     */
    private ArrayList<String> paymentMarketing = new ArrayList<>();


    /**
     * Discount amount per row as a string. When it is non-empty, getView passes it to
     * AmountUtils.defChangeF2Y and shows the result after the "-MOP" label.
     */
    private ArrayList<String> paymentMarketingAmount = new ArrayList<>();


    /**
     * Used only to get a LayoutInflater when a row view has to be inflated.
     */
    private Context context;

    public BocmacauPaymentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Index of the chosen row, or -1 when none is chosen. setData does not reset it, so after new
     * data it still points at the same index.
     */
    private int selectPosition = -1;//Non selected

    /**
     * set the payment list
     */
    public void setData(
            ArrayList<String> discountTypes,
            ArrayList<String> discountMarketing,
            ArrayList<String> paymentMarketingAmount
    ) {
        // The three lists are cleared together so their indices stay aligned before soft refills
        // them. Without this, each setData call would append its rows after the old ones.
        paymentTypes.clear();
        paymentMarketing.clear();
        this.paymentMarketingAmount.clear();
        soft(discountTypes, discountMarketing, paymentMarketingAmount);
    }

    @Override
    public int getCount() {
        // The count comes from paymentTypes alone, so it covers only the types soft accepted, not
        // the size of the lists passed to setData.
        return paymentTypes.size();
    }

    @Override
    public String[] getItem(int position) {
        // Returns a new array of {type key, promotion text, amount}; the row views read data[0],
        // data[1] and data[2] with that meaning.
        return new String[]{
                paymentTypes.get(position),
                paymentMarketing.get(position),
                paymentMarketingAmount.get(position)
        };

    }

    /**
     * Adds the given payments in a fixed display order
     */
    public void soft(
            ArrayList<String> discountTypes,
            ArrayList<String> discountMarketing,
            ArrayList<String> paymentMarketingAmount
    ) {
        // Each call appends at most one row, so this call order decides the display order, not the
        // order of the input lists. For example, input types ["ALIPAY", "BOCPAY", "XPAY"] give
        // rows BOCPAY then ALIPAY, and XPAY is dropped because no call names it. soft is public
        // and does not clear the lists, so calling it directly appends to the rows already held.
        soft("BOCPAY", discountTypes, discountMarketing, paymentMarketingAmount);
        soft("WECHATPAY", discountTypes, discountMarketing, paymentMarketingAmount);
        soft("ALIPAY", discountTypes, discountMarketing, paymentMarketingAmount);
        soft("MPAY", discountTypes, discountMarketing, paymentMarketingAmount);
        soft("ICBCEPAY", discountTypes, discountMarketing, paymentMarketingAmount);
        soft("TAIFUNGPAY", discountTypes, discountMarketing, paymentMarketingAmount);
        soft("UEPAY", discountTypes, discountMarketing, paymentMarketingAmount);
        soft("LUSOPAY", discountTypes, discountMarketing, paymentMarketingAmount);
        soft("BNUAPP", discountTypes, discountMarketing, paymentMarketingAmount);
        soft("EMOP", discountTypes, discountMarketing, paymentMarketingAmount);
    }

    /**
     * If type is present, copies the entry at its index from all three inputs, which are read as
     * parallel lists. The promotion and amount lists must reach at least that index, otherwise get
     * throws IndexOutOfBoundsException.
     */
    public void soft(
            String type,
            ArrayList<String> discountTypes,
            ArrayList<String> discountMarketing,
            ArrayList<String> paymentMarketingAmount
    ) {
        if (discountTypes.contains(type)) {
            // indexOf returns the first match, so a type listed twice in the input gives one row,
            // built from the first entry's promotion and amount.
            int index = discountTypes.indexOf(type);
            paymentTypes.add(discountTypes.get(index));
            paymentMarketing.add(discountMarketing.get(index));
            // The this. prefix is needed because the parameter with the same name shadows the
            // field.
            this.paymentMarketingAmount.add(paymentMarketingAmount.get(index));
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, so it follows the row's place in the list rather than
        // a particular payment type.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View retView = null;
        // The Chinese layout is used only when Config.LOCALES equals "ZH" exactly, since
        // TextUtils.equals is case-sensitive. Any other value, including null, falls to the
        // English layout.
        if (TextUtils.equals(Config.LOCALES, "ZH")) {
            retView = setZh(position, view, viewGroup);
        } else {
            retView = setEn(position, view, viewGroup);
        }
        return retView;
    }

    /**
     * A new view is inflated with a null parent and keeps its binding as the tag. For a recycled
     * view the tag is cast back to BocMacauItemPaymentBinding, so recycled views are expected to
     * come from this same method.
     */
    private View setZh(int position, View view, ViewGroup viewGroup) {
        BocMacauItemPaymentBinding binding = null;
        View v = null;
        if (view == null) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.boc_macau_item_payment,
                    null,
                    false
            );
            v = binding.getRoot();
            v.setTag(binding);
        } else {
            binding = (BocMacauItemPaymentBinding) view.getTag();
            v = view;
        }
        String[] data = getItem(position);


        // Every one of the ten keys soft admits has a case here. Each case overwrites the logo,
        // name and hint, which matters because a recycled view still holds the previous row's
        // values.
        switch (data[0]) {
            case "BOCPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_boc);
                binding.tvPayment.setText("澳門中銀手機銀行");
                binding.tvHint.setText("推薦中銀用戶使用");
                break;

            case "WECHATPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_wechat);
                binding.tvPayment.setText("微信支付");
                binding.tvHint.setText("推薦大陸和香港地區微信用戶使用");
                break;

            case "ALIPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_alipay);
                binding.tvPayment.setText("支付寶");
                binding.tvHint.setText("推薦支付寶大陸實名用戶使用");
                break;


            case "MPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_mpay);
                binding.tvPayment.setText("MPay");
                binding.tvHint.setText("推薦澳門通用戶使用");
                break;

            case "ICBCEPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_icbc);
                binding.tvPayment.setText("工銀e支付");
                binding.tvHint.setText("推薦工銀e支付用戶使用");


                break;
            case "TAIFUNGPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_feng);
                binding.tvPayment.setText("豐付寶");
                binding.tvHint.setText("推薦豐付寶用戶使用");


                break;
            case "UEPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_jiyifu);
                binding.tvPayment.setText("UePay電子錢包");
                binding.tvHint.setText("推薦UePay電子錢包用戶使用");


                break;

            case "LUSOPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_luso);
                binding.tvPayment.setText("國際付");
                binding.tvHint.setText("推薦國際付用戶使用");

                break;
            case "BNUAPP":
                binding.ivLogo.setImageResource(R.drawable.cashier_bun);
                binding.tvPayment.setText("BNU APP");
                binding.tvHint.setText("推薦BNU APP用戶使用");

                break;
            case "EMOP":
                binding.ivLogo.setImageResource(R.drawable.cashier_emop);
                binding.tvPayment.setText("数字澳门元");
                binding.tvHint.setText("数字澳门元支付用戶使用");

                break;


        }
        // The label is reset to empty when there is no promotion because the amount step below
        // reads the current text back. Without the reset, a recycled view would carry the previous
        // row's promotion into this one.
        if (TextUtils.isEmpty(data[1])) {
            binding.tvMarketing.setText("");
            binding.tvMarketing.setVisibility(View.GONE);

        } else {
            binding.tvMarketing.setText("優惠:" + data[1]);
            binding.tvMarketing.setVisibility(View.VISIBLE);
        }
        // An amount is appended to the label's current text and forces the label visible even when
        // there is no promotion. For promotion "P" and amount "500" the label becomes "優惠:P  -MOP
        // " followed by AmountUtils.defChangeF2Y("500"); with an empty promotion it starts with
        // the two spaces.
        if (!TextUtils.isEmpty(data[2])) {
            try {
                binding.tvMarketing.setText(String.format("%s  -MOP %s",binding.tvMarketing.getText().toString(),AmountUtils.defChangeF2Y(data[2])));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Visibility is set after the try block, so the label shows even if the conversion
            // throws; in that case it keeps the text set above.
            binding.tvMarketing.setVisibility(View.VISIBLE);
        }

        // INVISIBLE, unlike GONE, keeps the check mark's space, so the row layout is the same
        // whether the row is chosen or not.
        if (position == selectPosition) {
            binding.ivSelect.setVisibility(View.VISIBLE);
        } else {
            binding.ivSelect.setVisibility(View.INVISIBLE);
        }
        // Dimming applies only once something is chosen. With selectPosition 2, row 2 stays at
        // alpha 1 and every other row is drawn at 0.4; with -1 all rows are at full alpha.
        if (position != selectPosition && selectPosition != -1) {
            binding.llContent.setAlpha(.4f);
        } else {
            binding.llContent.setAlpha(1f);
        }

        return v;
    }

    /**
     * Follows the same steps as setZh but uses the English layout and the "Discount:" prefix.
     * Recycled views are cast to BocMacauItemPaymentEnBinding.
     */
    private View setEn(int position, View view, ViewGroup viewGroup) {
        BocMacauItemPaymentEnBinding binding = null;
        View v = null;
        if (view == null) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.boc_macau_item_payment_en,
                    null,
                    false
            );
            v = binding.getRoot();
            v.setTag(binding);
        } else {
            binding = (BocMacauItemPaymentEnBinding) view.getTag();
            v = view;
        }
        String[] data = getItem(position);


        switch (data[0]) {
            case "BOCPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_boc);
                binding.tvPayment.setText("BOC Pay");
                binding.tvHint.setText("Recommended for BANK OF CHINA users");
                break;

            case "WECHATPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_wechat);
                binding.tvPayment.setText("WeChat Pay");
                binding.tvHint.setText("Recommended for WeChat Pay users");
                break;

            case "ALIPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_alipay);
                binding.tvPayment.setText("Alipay");
                binding.tvHint.setText("Recommended for Alipay users");
                break;


            case "MPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_mpay);
                binding.tvPayment.setText("MPay");
                binding.tvHint.setText("Recommended for MPay users");
                break;

            case "ICBCEPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_icbc);
                binding.tvPayment.setText("ICBC e-Payment");
                binding.tvHint.setText("Recommended for ICBC e-Payment users");


                break;
            case "TAIFUNGPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_feng);
                binding.tvPayment.setText("TAI FUNG Pay");
                binding.tvHint.setText("Recommended for TAI FUNG PAY users");


                break;
            case "UEPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_jiyifu);
                binding.tvPayment.setText("UePay");
                binding.tvHint.setText("Recommended for UePay users");


                break;

            case "LUSOPAY":
                binding.ivLogo.setImageResource(R.drawable.cashier_luso);
                binding.tvPayment.setText("Luso Pay");
                binding.tvHint.setText("Recommended for Luso Pay users");

                break;
            case "BNUAPP":
                binding.ivLogo.setImageResource(R.drawable.cashier_bun);
                binding.tvPayment.setText("BNU APP");
                binding.tvHint.setText("Recommended for BNU APP users");

                break;
            case "EMOP":
                binding.ivLogo.setImageResource(R.drawable.cashier_emop);
                binding.tvPayment.setText("EMOP");
                binding.tvHint.setText("Recommended for EMOP users");

                break;


        }
        if (TextUtils.isEmpty(data[1])) {
            binding.tvMarketing.setText("");
            binding.tvMarketing.setVisibility(View.GONE);

        } else {
            binding.tvMarketing.setText("Discount:" + data[1]);
            binding.tvMarketing.setVisibility(View.VISIBLE);
        }
        // As in setZh, the amount is appended to the current label text, so the empty-promotion
        // reset above must run before this step.
        if (!TextUtils.isEmpty(data[2])) {
            try {
                binding.tvMarketing.setText(String.format("%s  -MOP %s",binding.tvMarketing.getText().toString(),AmountUtils.defChangeF2Y(data[2])));
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.tvMarketing.setVisibility(View.VISIBLE);
        }

        if (position == selectPosition) {
            binding.ivSelect.setVisibility(View.VISIBLE);
        } else {
            binding.ivSelect.setVisibility(View.INVISIBLE);
        }
        if (position != selectPosition && selectPosition != -1) {
            binding.llContent.setAlpha(.4f);
        } else {
            binding.llContent.setAlpha(1f);
        }

        return v;
    }


    /**
     * Stores the index and calls notifyDataSetChanged so every visible row is redrawn, since the
     * chosen row and all the others change how they look. Pass -1 to clear the choice.
     */
    public void setSelected(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
