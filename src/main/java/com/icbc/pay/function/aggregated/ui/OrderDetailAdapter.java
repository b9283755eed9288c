/*
 * Feeds the order-detail list with one row per AggregatedInfo.OrderInfo. Each row shows the info's
 * title and value in two text views of an inflated item layout.
 */
package com.icbc.pay.function.aggregated.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.function.aggregated.bean.AggregatedInfo;

import java.util.ArrayList;

public class OrderDetailAdapter extends BaseAdapter {

    private Context context;
    ArrayList<AggregatedInfo.OrderInfo> orderInfos;

    public OrderDetailAdapter(Context context, ArrayList<AggregatedInfo.OrderInfo> orderInfos) {
        this.context = context;
        this.orderInfos = orderInfos;
    }

    @Override
    public int getCount() {
        // The list must be non-null; setUI only builds this adapter when getOrderInfos is
        // non-null.
        return orderInfos.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are bound from orderInfos by position in getView, not through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new layout is inflated only when there is no recycled view. Both text views are
        // rebound on every call, so a recycled row shows its new position's data.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_aggreted_order_detail, null);
        }

        TextView orderId = (TextView) convertView.findViewById(R.id.order_id);
        TextView orderNum = (TextView) convertView.findViewById(R.id.tv_order_num);

        AggregatedInfo.OrderInfo orderInfo = orderInfos.get(i);
        orderId.setText(orderInfo.getTitle());
        orderNum.setText(orderInfo.getValue());

        return convertView;
    }
}
