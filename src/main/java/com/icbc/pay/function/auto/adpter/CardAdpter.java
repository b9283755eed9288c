/*
 * Shows a list of CardListBean.ReBean entries, one padded TextView row each. setCard swaps the
 * whole list and redraws it, setType picks what each row says, and setGetcard registers who hears
 * taps. Every bind attaches a fresh click listener holding that row's own card, so a tap reports
 * the card bound there even after rows are recycled. Until a GetCard is set, taps do nothing.
 */
package com.icbc.pay.function.auto.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.icbc.pay.function.auto.entity.bind.CardListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of cards or accounts to choose from, one text row each; a tap hands the row's card to the
 * GetCard callback. Type 1 lists the accounts under a card, shown by their number; other types
 * show the card's name and number.
 */
public class CardAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface GetCard {
        void onCardItemSelect(CardListBean.ReBean reBean);
    }

    private final Context context;
    /**
     * Starts empty so getItemCount works before setCard. setCard replaces it with the caller's
     * list, which must not be null.
     */
    private List<CardListBean.ReBean> cards = new ArrayList<>();
    /**
     * 1 shows only the number. Any other value, including the default 0, shows the name followed
     * by the number.
     */
    private int type;
    private GetCard getcard;

    public CardAdpter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGetcard(GetCard getcard) {
        this.getcard = getcard;
    }

    public void setCard(List<CardListBean.ReBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 16 dp in pixels, for example 32 px at density 2.0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Held in a final local so the click listener below keeps this row's card.
        final CardListBean.ReBean card = cards.get(position);
        ((TextView) holder.itemView).setText(type == 1 ? card.getCARDNO() : card.getCARDSHOW() + " " + card.getCARDNO());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getcard != null) {
                    getcard.onCardItemSelect(card);
                }
            }
        });
    }
}
