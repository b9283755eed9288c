/*
 * Shows order records in a RecyclerView with four row kinds: plain orders, roaming-style
 * applications, credit-card auto-pay applications, and one trailing footer text. setRecords stores
 * the list and refreshes it. getItemCount adds one slot past the data, and getItemViewType picks a
 * kind for each position. onCreateViewHolder uses that kind to build a row, and onBindViewHolder
 * uses it again to fill the row. Binding turns dates, prices and status codes into text, and
 * tapping a plain order row opens OrderDetailActivity with that record.
 */
package com.talmetec.ui.bill.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.model.json.response.MyOrdersResponse;
import com.talmetec.ui.bill.OrderDetailActivity;
import com.talmetec.utils.StringUtils;

import java.util.List;

public class OrderRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; ALL_ORDER is used only for the footer slot at
     * position records.size().
     */
    private static final int ALL_ORDER = 0;
    private static final int MY_ORDER = 1;
    private static final int ROAM_ORDER = 2;
    private static final int CREDIT_CAR_AUTO = 3;
    /**
     * The caller's list object itself, as assigned in setRecords; null until then, which
     * getItemCount treats as zero rows.
     */
    private List<MyOrdersResponse.OrderListBean> records;
    /**
     * Source of string resources during binding, and the context that starts the detail screen on
     * a tap.
     */
    private Context mContext;

    public OrderRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the same list object setRecords received, or null if none was set.
     */
    public List<MyOrdersResponse.OrderListBean> getRecords() {
        return records;
    }

    /**
     * notifyDataSetChanged rebinds every row because no finer change is reported; passing null
     * shows nothing, not even the footer.
     */
    public void setRecords(List<MyOrdersResponse.OrderListBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Position records.size() is the extra slot added by getItemCount and becomes the footer.
     * Category "5" is tested before isRoamData, so a category-5 record uses the credit-card row
     * even when isRoamData is true. Example: with 3 records, positions 0 to 2 go through the
     * record checks and position 3 returns ALL_ORDER.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == records.size()) {
            return ALL_ORDER;
        } else if ("5".equals(records.get(position).getCategory())) {
            return CREDIT_CAR_AUTO;
        } else if (records.get(position).isRoamData()) {
            return ROAM_ORDER;
        } else {
            return MY_ORDER;
        }
    }

    /**
     * getItemViewType returns only the four codes, so the final else serves ALL_ORDER and builds
     * the footer TextView in code instead of inflating a layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MY_ORDER) {
            // attachToRoot is false because RecyclerView adds the row itself; parent is passed so
            // the layout's params resolve against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
            return new OrderRecordViewHolder(view);
        } else if (viewType == ROAM_ORDER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_application_record, parent, false);
            return new RoamOrderViewHolder(view);
        } else if (viewType == CREDIT_CAR_AUTO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_application_record_credit_auto_pay, parent, false);
            return new CreditCardAutoViewHolder(view);
        } else {
            // Footer text is fixed here; onBindViewHolder has no footer branch, so nothing rebinds
            // it.
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            // LinearLayout params with weight 1 and wrap-content height; the row takes full width
            // through MATCH_PARENT.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tv.setLayoutParams(params);
            // setPadding takes raw pixels, 10 on each side, so the visible spacing changes with
            // screen density.
            tv.setPadding(10, 10, 10, 10);
            tv.setText(parent.getContext().getString(R.string.three_month_apply_record));
            return new FooterViewHolder(tv);
        }
    }

    /**
     * Asks getItemViewType again for each position; the footer type matches no branch and stays as
     * created. Each branch casts holder to the class onCreateViewHolder built for the same type,
     * so both methods must keep their type checks aligned.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == MY_ORDER) {
            // final so the click listener below can read the record from this bind.
            final MyOrdersResponse.OrderListBean orderListBean = records.get(position);
            OrderRecordViewHolder orderRecordViewHolder = (OrderRecordViewHolder) holder;

            // msg_orders_num and msg_sale_price are format strings that take the order id and the
            // total amount as their single argument.
            orderRecordViewHolder.orderNum.setText(String.format(mContext.getString(R.string.msg_orders_num), orderListBean.getOrderId()));
            orderRecordViewHolder.goodsName.setText(orderListBean.getProductName());
            orderRecordViewHolder.totalPrice.setText(String.format(mContext.getString(R.string.msg_sale_price), orderListBean.getTotalAmt()));
            // Reads order_date with the pattern yyyy-MM-dd HH:mm:ss and shows it as yyyy/MM/dd
            // HH:mm, dropping the seconds; any exception from the conversion shows "-". An empty
            // or null date skips the conversion and leaves buyDate unchanged.
            try {
                if (!TextUtils.isEmpty(orderListBean.getOrder_date())) {
                    ((OrderRecordViewHolder) holder).buyDate.setText(StringUtils.getTime(StringUtils.getStringToDate(orderListBean.getOrder_date(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm"));
                }
            } catch (Exception e) {
                orderRecordViewHolder.buyDate.setText("-");
                e.printStackTrace();
            }
            String status;

            // Exact, case-sensitive match on six status strings; null or any other value, such as
            // "paid", falls through to the literal N/A.
            if ("Created".equals(orderListBean.getOrderStatus())) {
                status = mContext.getString(R.string.msg_orders_created);
            } else if ("Paid".equals(orderListBean.getOrderStatus())) {
                status = mContext.getString(R.string.msg_orders_paid);
            } else if ("PickedUp".equals(orderListBean.getOrderStatus())) {
                status = mContext.getString(R.string.msg_orders_picked_up);
            } else if ("Cancelled".equals(orderListBean.getOrderStatus())) {
                status = mContext.getString(R.string.msg_orders_cancelled);
            } else if ("Expired".equals(orderListBean.getOrderStatus())) {
                status = mContext.getString(R.string.msg_orders_expired);
            } else if ("PaidFailure".equals(orderListBean.getOrderStatus())) {
                status = mContext.getString(R.string.msg_orders_paid_failure);
            } else {
                status = "N/A";
            }

            orderRecordViewHolder.orderStatus.setText(status);
            // Each bind sets a new listener that replaces the old one, so a recycled row always
            // opens the record bound to it now.
            orderRecordViewHolder.orderDetailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    // The bean goes into the Intent as a Serializable or Parcelable extra under
                    // the key orderBean.
                    intent.putExtra("orderBean", orderListBean);
                    intent.putExtra("BACK_TITLE_NAME", mContext.getString(R.string.msg_back));
                    mContext.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == ROAM_ORDER) {
            RoamOrderViewHolder roamOrderViewHolder = (RoamOrderViewHolder) holder;
            // Rows are recycled, so the pending hint is hidden and the until row shown first;
            // later steps show or hide them for this record.
            roamOrderViewHolder.tvPending.setVisibility(View.GONE);
            roamOrderViewHolder.layout_until.setVisibility(View.VISIBLE);
            final MyOrdersResponse.OrderListBean orderListBean = records.get(position);
            roamOrderViewHolder.roamServiceName.setText(orderListBean.getProductName());
            roamOrderViewHolder.roamPrice.setText(String.format(mContext.getString(R.string.msg_sale_price), orderListBean.getTotalAmt()));
            // Categories "4" and "3" reuse the date rows for numbers: the start pair shows the
            // reload number and the until pair the post-paid number, and a second price line shows
            // transaction_amount. Only "4" keeps the until row visible; "3" hides it.
            if ("4".equals(orderListBean.getCategory()) || "3".equals(orderListBean.getCategory())) {
                if ("4".equals(orderListBean.getCategory())) {
                    roamOrderViewHolder.layout_until.setVisibility(View.VISIBLE);
                } else {
                    roamOrderViewHolder.layout_until.setVisibility(View.GONE);
                }
                roamOrderViewHolder.tv_data_price_label.setText(R.string.msg_reload_amount);
                roamOrderViewHolder.layout_price.setVisibility(View.VISIBLE);
                roamOrderViewHolder.tv_data_real_price.setText(String.format(mContext.getString(R.string.msg_sale_price), orderListBean.getTransaction_amount()));
                roamOrderViewHolder.tv_start_date_label.setText(R.string.msg_record_reload_number);
                roamOrderViewHolder.roamStartDate.setText(orderListBean.getReloadNumber());
                roamOrderViewHolder.tv_until_label.setText(R.string.msg_record_post_paid_number);
                roamOrderViewHolder.roamEndDate.setText(orderListBean.getPostPayNumber());
            } else {
                // All other categories hide the second price line and use the date labels;
                // roamPrice keeps the total amount set above.
                roamOrderViewHolder.layout_price.setVisibility(View.GONE);
                roamOrderViewHolder.tv_data_price_label.setText(R.string.msg_charge);
                roamOrderViewHolder.tv_start_date_label.setText(R.string.msg_record_start_date);
                // Category "00308", or a start date without ':', is read as yyyy-MM-dd and shown
                // as yyyy/MM/dd; a value containing ':' is read as yyyy-MM-dd HH:mm:ss and shown
                // with hours and minutes. A conversion error shows "-"; an empty value leaves the
                // text as it was.
                try {
                    if (!TextUtils.isEmpty(orderListBean.getStartDate())) {
                        if ("00308".equals(orderListBean.getCategory())) {
                            ((RoamOrderViewHolder) holder).roamStartDate.setText(StringUtils.getTime(StringUtils.getStringToDate(orderListBean.getStartDate(), "yyyy-MM-dd"), "yyyy/MM/dd"));

                        } else if (!orderListBean.getStartDate().contains(":")) {
                            ((RoamOrderViewHolder) holder).roamStartDate.setText(StringUtils.getTime(StringUtils.getStringToDate(orderListBean.getStartDate(), "yyyy-MM-dd"), "yyyy/MM/dd"));
                        } else {
                            ((RoamOrderViewHolder) holder).roamStartDate.setText(StringUtils.getTime(StringUtils.getStringToDate(orderListBean.getStartDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm"));
                        }
                    }
                } catch (Exception e) {
                    roamOrderViewHolder.roamStartDate.setText("-");
                    e.printStackTrace();
                }
                roamOrderViewHolder.tv_until_label.setText(R.string.msg_record_end_date);
                // The end date is always read as a date only; "-" is shown when
                // StringUtils.isEmpty reports it empty and also when the conversion throws.
                try {
                    if (!StringUtils.isEmpty(orderListBean.getEndDate())) {
                        ((RoamOrderViewHolder) holder).roamEndDate.setText(StringUtils.getTime(StringUtils.getStringToDate(orderListBean.getEndDate(), "yyyy-MM-dd"), "yyyy/MM/dd"));
                    } else {
                        ((RoamOrderViewHolder) holder).roamEndDate.setText("-");
                    }
                } catch (Exception e) {
                    roamOrderViewHolder.roamEndDate.setText("-");
                    e.printStackTrace();
                }

            }
            // The submit date applies to every roam row, categories "3" and "4" included, with the
            // same conversion and "-" fallback as the plain order date.
            try {
                if (!TextUtils.isEmpty(orderListBean.getOrder_date())) {
                    ((RoamOrderViewHolder) holder).roamSubmitDate.setText(StringUtils.getTime(StringUtils.getStringToDate(orderListBean.getOrder_date(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm"));
                }
            } catch (Exception e) {
                roamOrderViewHolder.roamSubmitDate.setText("-");
                e.printStackTrace();
            }

            // Category "00311" has its own codes: SUCCESS1 and SUCCESS2 pick the open and close
            // success texts, FAILURE1 and FAILURE2 the open and close failure texts, and PEDNING
            // the pending text plus the hint. Any other value shows pending without the hint.
            if ("00311".equals(orderListBean.getCategory())) {
                if ("SUCCESS1".equals(orderListBean.getOrderStatus())) {
                    roamOrderViewHolder.roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_open_success));
                } else if ("SUCCESS2".equals(orderListBean.getOrderStatus())) {
                    roamOrderViewHolder.roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_close_success));
                } else if ("FAILURE1".equals(orderListBean.getOrderStatus())) {
                    roamOrderViewHolder.roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_open_failed));
                } else if ("FAILURE2".equals(orderListBean.getOrderStatus())) {
                    roamOrderViewHolder.roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_close_failed));
                } else if ("PEDNING".equals(orderListBean.getOrderStatus())) {
                    roamOrderViewHolder.roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_pending));
                    roamOrderViewHolder.tvPending.setVisibility(View.VISIBLE);
                } else {
                    roamOrderViewHolder.roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_pending));
                }
            } else {
                // Other roam categories: SUCCESS shows the created text, PENDING and PEDNING show
                // pending and reveal the hint, and anything else, null included, shows the failed
                // text.
                if ("SUCCESS".equals(orderListBean.getOrderStatus())) {
                    roamOrderViewHolder.roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_created));
                } else if ("PENDING".equals(orderListBean.getOrderStatus())) {
                    roamOrderViewHolder.roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_pending));
                    roamOrderViewHolder.tvPending.setVisibility(View.VISIBLE);
                } else if ("PEDNING".equals(orderListBean.getOrderStatus())) {
                    roamOrderViewHolder.roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_pending));
                    roamOrderViewHolder.tvPending.setVisibility(View.VISIBLE);
                } else {
                    roamOrderViewHolder.roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_failed));
                }
            }
        } else if (getItemViewType(position) == CREDIT_CAR_AUTO) {
            // Credit-card rows carry their numbers as JSON text in deliveryAddress; appNo and
            // acctNo are read from it.
            final MyOrdersResponse.OrderListBean orderListBean = records.get(position);
            String params = orderListBean.getDeliveryAddress();
            JSONObject object = null;
            // A parse exception is logged with the raw text and leaves object null, so the row
            // still gets its title, date and status below.
            try {
                object = JSON.parseObject(params);
            } catch (Exception e) {
                LogUtils.e(params);
            }
            // Each number is written only when its key exists; a missing key leaves that TextView
            // with its previous text.
            if (object != null) {
                if (object.containsKey("appNo")) {
                    ((CreditCardAutoViewHolder) holder).tv_application_no.setText(object.getString("appNo"));
                }
                if (object.containsKey("acctNo")) {
                    ((CreditCardAutoViewHolder) holder).tv_account_no.setText(object.getString("acctNo"));
                }
            }
            ((CreditCardAutoViewHolder) holder).tv_title.setText(orderListBean.getProductName() != null ? orderListBean.getProductName() : "");
            ((CreditCardAutoViewHolder) holder).roamSubmitDate.setText(StringUtils.getTime(StringUtils.getStringToDate(orderListBean.getOrder_date(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm"));
            // Same status mapping as the roam rows outside category "00311", but this layout has
            // no pending hint to reveal.
            if ("SUCCESS".equals(orderListBean.getOrderStatus())) {
                ((CreditCardAutoViewHolder) holder).roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_created));
            } else if ("PENDING".equals(orderListBean.getOrderStatus())) {
                ((CreditCardAutoViewHolder) holder).roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_pending));
            } else if ("PEDNING".equals(orderListBean.getOrderStatus())) {
                ((CreditCardAutoViewHolder) holder).roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_pending));
            } else {
                ((CreditCardAutoViewHolder) holder).roamApplyStatus.setText(mContext.getString(R.string.msg_roam_data_failed));
            }
        }
    }

    /**
     * One item past the records for the footer: null records give 0, and an empty list gives 1,
     * the footer alone. With a count of 0, getItemViewType is never asked about any position.
     */
    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size() + 1;

    }

    /**
     * Row holder for plain orders; ButterKnife.bind fills these package-visible fields through the
     * matching _ViewBinding class, which assigns them directly.
     */
    public class OrderRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_num)
        TextView orderNum;
        @BindView(R.id.tv_order_status)
        TextView orderStatus;
        @BindView(R.id.tv_goods)
        TextView goodsName;
        @BindView(R.id.tv_total_price)
        TextView totalPrice;
        @BindView(R.id.tv_buy_date)
        TextView buyDate;
        @BindView(R.id.tv_order_detail_btn)
        TextView orderDetailBtn;

        public OrderRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for category "5" rows; its status and submit-date fields use the same ids as the roam
     * layout's fields.
     */
    public class CreditCardAutoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_account_no)
        TextView tv_account_no;
        @BindView(R.id.tv_application_no)
        TextView tv_application_no;
        @BindView(R.id.tv_apply_status)
        TextView roamApplyStatus;
        @BindView(R.id.tv_submit_date)
        TextView roamSubmitDate;
        @BindView(R.id.tv_apply_status_label)
        TextView tv_apply_status_label;

        public CreditCardAutoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for roam rows; its labels and containers are set again on every bind because one
     * layout serves several categories.
     */
    public class RoamOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mobile_data_service)
        TextView roamServiceName;
        @BindView(R.id.tv_data_price)
        TextView roamPrice;
        @BindView(R.id.tv_start_date_label)
        TextView tv_start_date_label;
        @BindView(R.id.tv_until_label)
        TextView tv_until_label;
        @BindView(R.id.tv_pending_hint)
        TextView tvPending;
        @BindView(R.id.tv_apply_status_label)
        TextView tv_apply_status_label;
        @BindView(R.id.tv_start_date)
        TextView roamStartDate;
        @BindView(R.id.tv_until_date)
        TextView roamEndDate;
        @BindView(R.id.tv_submit_date)
        TextView roamSubmitDate;
        @BindView(R.id.tv_apply_status)
        TextView roamApplyStatus;
        @BindView(R.id.layout_price)
        LinearLayout layout_price;
        @BindView(R.id.tv_data_real_price)
        TextView tv_data_real_price;
        @BindView(R.id.tv_data_price_label)
        TextView tv_data_price_label;
        @BindView(R.id.layout_until)
        LinearLayout layout_until;

        public RoamOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Wraps the footer TextView as its itemView; it has no bound fields.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {


        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


}
