/*
 * Shows each entry of the static UnitsBalancesSettingModel.unitsBalancesList as a row with a name,
 * a description and a switch. Toggling a switch keeps at most one selection in SharedPreferences.
 * With nothing stored, the row's id is written; with this row stored, it is cleared; with another
 * row stored, the toggle is refused and reverted. Each accepted change also posts a
 * UnitsBalancesEvent and sends a widget update broadcast, and every row reads its state from the
 * shared list.
 */
package com.talmetec.model.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.event.UnitsBalancesEvent;
import com.talmetec.model.home.UnitsBalancesSettingModel;
import com.talmetec.utils.SharedPreferencesUtils;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class UnitsBalancesSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    public UnitsBalancesSettingAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while toasts, preferences and broadcasts use the
        // context given to the constructor.
        return new UnitsBalancesSettingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_view_set, null));
    }

    /**
     * The old listener is removed before setChecked, so restoring a recycled row's state does not
     * run the previous row's handler and change the stored selection.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UnitsBalancesSettingHolder) holder).toggleBtn.setOnCheckedChangeListener(null);
        ((UnitsBalancesSettingHolder) holder).toggleBtn.setChecked(UnitsBalancesSettingModel.unitsBalancesList.get(position).isEnable());
        ((UnitsBalancesSettingHolder) holder).itemName.setText(UnitsBalancesSettingModel.unitsBalancesList.get(position).getNameResId());
        ((UnitsBalancesSettingHolder) holder).itemDescription.setText(UnitsBalancesSettingModel.unitsBalancesList.get(position).getDescriptionResId());
        ((UnitsBalancesSettingHolder) holder).toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only one balance may be selected; the stored value is its id (position + 1), -1 if none
                int twoId = -1;
                // twoId stays -1 when the key is absent, which leads to the branch that stores
                // this row.
                if (SharedPreferencesUtils.containsTwo(mContext)) {
                    twoId = SharedPreferencesUtils.getTwoBalances(mContext);
                }
                if (twoId != -1) {
                    // Example: a stored id of 3 marks position 2, so a toggle on position 0 is
                    // refused with a toast.
                    if (position != twoId - 1) {
                        Toast.makeText(mContext, mContext.getString(R.string.msg_max_num_one), Toast.LENGTH_SHORT).show();
                        // The listener is detached around setChecked(false) so that the revert
                        // does not call this handler again, then attached once more.
                        buttonView.setOnCheckedChangeListener(null);
                        ((UnitsBalancesSettingHolder) holder).toggleBtn.setChecked(false);
                        buttonView.setOnCheckedChangeListener(this);
                        UnitsBalancesSettingModel.unitsBalancesList.get(position).setEnable(false);
                    } else {
                        // This runs for the stored row whether its switch went on or off; event 1
                        // follows a clear, and event 2 below follows a write.
                        SharedPreferencesUtils.clearTwoBalances(mContext);
                        EventBus.getDefault().post(new UnitsBalancesEvent(1));
                        Intent intent = new Intent("com.widgetdev.update.widget.setting");
                        mContext.sendBroadcast(intent);
                        UnitsBalancesSettingModel.unitsBalancesList.get(position).setEnable(isChecked);
                    }
                } else {
                    // Reached for any toggle while nothing is stored, and the value written is the
                    // item's id, not its position.
                    SharedPreferencesUtils.writeTwoBalances(mContext, UnitsBalancesSettingModel.unitsBalancesList.get(position).getId());
                    EventBus.getDefault().post(new UnitsBalancesEvent(2));
                    Intent intent = new Intent("com.widgetdev.update.widget.setting");
                    mContext.sendBroadcast(intent);
                    UnitsBalancesSettingModel.unitsBalancesList.get(position).setEnable(isChecked);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return UnitsBalancesSettingModel.unitsBalancesList.size();
    }

    /**
     * The fields are package-private so the binding class can assign them. As an inner class, each
     * holder keeps a reference to its adapter.
     */
    public class UnitsBalancesSettingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sb_enable)
        SwitchButton toggleBtn;

        @BindView(R.id.tv_item_name)
        TextView itemName;

        @BindView(R.id.tv_item_description)
        TextView itemDescription;

        public UnitsBalancesSettingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
