/*
 * Lists gift exchange records, one row per GiftInfo. Binding reformats the exchange date and
 * appends a localized unit string to the points. It copies the remaining text fields as they are
 * and loads the same gift drawable into every row through Glide. The constructor's context is used
 * only for that unit string, and setDatas replaces the list without notifying the adapter.
 */
package com.talmetec.ui.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talmetec.R;
import com.talmetec.model.gift.GiftInfo;
import com.talmetec.utils.StringUtils;

import java.util.List;

public class ChangeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The list is null until setDatas is called; getItemCount treats that as empty.
     */
    private List<GiftInfo> datas;

    public ChangeRecordAdapter(Context context) {
        this.context = context;
    }

    public List<GiftInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<GiftInfo> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_change_record, parent, false);
        return new ChangeRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftInfo giftInfo = datas.get(position);
        ChangeRecordViewHolder viewHolder = (ChangeRecordViewHolder) holder;

        // Parses the stored text with pattern yyyy-MM-dd HH:mm:ss and prints it as yyyy/MM/dd
        // HH:mm, which drops the seconds.
        viewHolder.exchangeDate.setText(StringUtils.getTime(StringUtils.getStringToDate(giftInfo.getExchangeDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm"));
        viewHolder.giftIntro.setText(giftInfo.getGiftIntro());
        // The points value is joined directly to the unit text with no space between them.
        viewHolder.points.setText(giftInfo.getPoints() + context.getString(R.string.msg_member_gift_detail_point));
        viewHolder.changeNumber.setText(giftInfo.getChangeNumber());
        viewHolder.changeAddress.setText(giftInfo.getChangeAddress());
        viewHolder.changeNo.setText(giftInfo.getChangeNo());
        viewHolder.changeMobile.setText(giftInfo.getChangeMobile());

        // Glide is tied to the image view's context; the source is a fixed drawable, not per-item
        // data.
        Glide.with(viewHolder.giftView.getContext())
                .load(R.drawable.ic_gift)
                .into(viewHolder.giftView);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ChangeRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_exchange_date)
        TextView exchangeDate;//exchange date
        @BindView(R.id.tv_gift_intro)
        TextView giftIntro;//gift intro
        @BindView(R.id.tv_points)
        TextView points;//points
        @BindView(R.id.tv_change_number)
        TextView changeNumber;//change number
        @BindView(R.id.tv_change_address)
        TextView changeAddress;//change address
        @BindView(R.id.tv_change_no)
        TextView changeNo;//change no
        @BindView(R.id.tv_change_mobile)
        TextView changeMobile;//change mobile
        @BindView(R.id.iv_gift_view)
        ImageView giftView;

        /**
         * These rows get no click handling; the holder only exposes its bound views.
         */
        public ChangeRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
