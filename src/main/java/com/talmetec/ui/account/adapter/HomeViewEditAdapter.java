/*
 * Lists home cards, each with a name, a description and a switch that enables the card. Each bind
 * reads from the shared HomeCardModel list and looks up text resources through HomeCardModel's
 * static arrays. Toggling a switch writes the new state back into that model and sets
 * isToggleEnable, so the caller can tell whether anything changed. The card whose code matches
 * cardCodes[3] stays in the list, but its row is hidden.
 */
package com.talmetec.ui.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.home.HomeCardModel;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class HomeViewEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference, so switch changes modify the caller's model objects directly.
     */
    private List<HomeCardModel> homeCardList;


    /**
     * Set to true by any switch change. The adapter never resets it, so the caller must clear it
     * through setToggleEnable.
     */
    private boolean isToggleEnable = false;

    public boolean isToggleEnable() {
        return isToggleEnable;
    }

    public List<HomeCardModel> getHomeCardList() {
        return homeCardList;
    }

    public void setHomeCardList(List<HomeCardModel> homeCardList) {
        this.homeCardList = homeCardList;
    }

    public void setToggleEnable(boolean toggleEnable) {
        isToggleEnable = toggleEnable;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout attributes on the item's root view are not
        // applied as layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_view_set, null);
        return new HomeCardSetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // This card is hidden by collapsing its row rather than by removing it, so positions still
        // line up with the list.
        if (HomeCardModel.cardCodes[3].getValue().equals(homeCardList.get(position).getCardCode())) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored because a recycled holder may last have shown the hidden card.
        holder.itemView.setVisibility(View.VISIBLE);
        HomeCardSetViewHolder cardSetViewHolder = (HomeCardSetViewHolder) holder;

        // getNameResId and getDescriptionResId are indexes into the static arrays, not resource
        // ids themselves.
        cardSetViewHolder.itemName.setText(HomeCardModel.homeItemNameResId[homeCardList.get(position).getNameResId()]);
        cardSetViewHolder.itemDescription.setText(HomeCardModel.homeItemDesResId[homeCardList.get(position).getDescriptionResId()]);
        // The old listener is detached before setChecked, so restoring the saved state on a
        // recycled holder cannot fire the previous row's listener and write into the wrong model.
        cardSetViewHolder.toggleBtn.setOnCheckedChangeListener(null);
        cardSetViewHolder.toggleBtn.setChecked(homeCardList.get(position).isEnable());

        cardSetViewHolder.toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured when this row was bound.
                homeCardList.get(position).setEnable(isChecked);
                isToggleEnable = true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeCardList.size();
    }


    public class HomeCardSetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView itemName;

        @BindView(R.id.tv_item_description)
        TextView itemDescription;

        @BindView(R.id.sb_enable)
        SwitchButton toggleBtn;

        public HomeCardSetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
