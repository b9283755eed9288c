/*
 * Lists order records in a RecyclerView and adds one footer row of fixed text after them. The item
 * count is the record count plus one, and getItemViewType marks the position equal to
 * records.size() as the footer (type 0) and every earlier position as a record (type 1).
 * onCreateViewHolder and onBindViewHolder both branch on that type. Record rows show the order
 * number, a localized status, product, amount and purchase date, and their detail button opens
 * OrderDetailActivity with that order. setRecords swaps the list and refreshes the whole view.
 */
package com.talmetec.ui.bill.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.MyOrdersResponse;
import com.talmetec.ui.bill.OrderDetailActivity;
import com.talmetec.utils.StringUtils;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * May be null; getItemCount then returns zero, so the footer is not shown either.
     */
    private List<MyOrdersResponse.OrderListBean> records;
    public OrderDetailAdapter(Context context,List<MyOrdersResponse.OrderListBean> record) {
        this.records = record;
        this.mContext = context;
    }

    public List<MyOrdersResponse.OrderListBean> getRecords() {
        return records;
    }

    public void setRecords(List<MyOrdersResponse.OrderListBean> records) {
        this.records = records;
        // Refreshes every row, footer included, since the footer's position moves with the list
        // size.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 records, positions 0 to 2 are type 1 and position 3 is the footer, type
        // 0.
        return position == records.size() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 gets the footer, so new types need a branch here.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order,parent,false);
            return new OrderRecordViewHolder(view);
        } else {
            // The footer is built in code rather than inflated, centred, full width, with weight 1
            // and 10 px padding on each side.
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            footer.setLayoutParams(params);
            footer.setPadding(10,10,10,10);
            // The footer text comes from a fixed string resource and is not touched again when
            // bound.
            String text = parent.getContext().getString(R.string.msg_three_month_pay_record);
            footer.setText(text);
            return new FooterViewHolder(footer);
        } 

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer holder needs no binding, so only record rows are filled.
        if (getItemViewType(position) == 1){
            final MyOrdersResponse.OrderListBean orderListBean = records.get(position);
            OrderRecordViewHolder orderRecordViewHolder = (OrderRecordViewHolder) holder;
            orderRecordViewHolder.orderNum.setText(String.format(mContext.getString(R.string.msg_orders_num),orderListBean.getOrderId()));
            orderRecordViewHolder.goodsName.setText(orderListBean.getProductName());
            orderRecordViewHolder.totalPrice.setText(String.format(mContext.getString(R.string.msg_sale_price),orderListBean.getTotalAmt()));
            // The order date string is parsed with the dashed date-time pattern and re-formatted
            // as year/month/day, e.g. 2024-05-01 13:20:00 becomes 2024/05/01.
            orderRecordViewHolder.buyDate.setText(StringUtils.getTime(StringUtils.getStringToDate(orderListBean.getOrder_date(),"yyyy-MM-dd HH:mm:ss"),"yyyy/MM/dd"));
            // Starts empty, so an unrecognised or null status shows no text and still clears a
            // recycled row; equals is called on each literal, so a null status cannot throw.
            String statusText = "";
            if ("Created".equals(orderListBean.getOrderStatus())) {
                statusText = mContext.getString(R.string.msg_orders_created);
            }else if ("Paid".equals(orderListBean.getOrderStatus())) {
                statusText = mContext.getString(R.string.msg_orders_paid);
            }else if ("PickedUp".equals(orderListBean.getOrderStatus())) {
                statusText = mContext.getString(R.string.msg_orders_picked_up);
            }else if ("Cancelled".equals(orderListBean.getOrderStatus())) {
                statusText = mContext.getString(R.string.msg_orders_cancelled);
            }else if ("Expired".equals(orderListBean.getOrderStatus())) {
                statusText = mContext.getString(R.string.msg_orders_expired);
            }else if ("PaidFailure".equals(orderListBean.getOrderStatus())) {
                statusText = mContext.getString(R.string.msg_orders_paid_failure);
            }
            orderRecordViewHolder.orderStatus.setText(statusText);
            // A new listener replaces the one from the holder's earlier row on each bind; it
            // captures the final local bean, so a click opens the order bound at that moment.
            orderRecordViewHolder.orderDetailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,OrderDetailActivity.class);
                    // Passing the bean as an extra requires it to be Serializable or Parcelable.
                    intent.putExtra("orderBean",orderListBean);
                    // Passes the localized back label under BACK_TITLE_NAME along with the order.
                    intent.putExtra("BACK_TITLE_NAME",mContext.getString(R.string.msg_back));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer; a null list gives no rows at all.
        return records == null ? 0 : records.size() + 1;
    }

    /**
     * Inner class with package-private fields that the matching _ViewBinding class assigns.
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
        public OrderRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the six annotated fields; the returned Unbinder is not kept.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holds only the footer TextView built in onCreateViewHolder; nothing is bound to it later.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
