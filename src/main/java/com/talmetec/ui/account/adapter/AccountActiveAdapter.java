/*
 * Shows a list of Users rows with each account number, and shows a remove icon on every row while
 * edit mode is on. The caller supplies the list through setUserses and a single ItemClickListener.
 * The holder forwards taps on the row content, the enable radio button and the remove icon to that
 * same listener with the row's layout position, so the listener must tell them apart by the view
 * it receives. removeAccount deletes from the shared list and animates the removal.
 */
package com.talmetec.ui.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.db.entity.Users;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class AccountActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference. setUserses does not call notifyDataSetChanged, so the caller must refresh
     * the adapter after replacing the list.
     */
    private List<Users> userses;

    /**
     * When true, each bound row shows its remove icon. It is changed through setEdit.
     */
    private boolean isEdit = false;

    private ItemClickListener itemClickListener;

    public List<Users> getUserses() {
        return userses;
    }

    public void setUserses(List<Users> userses) {
        this.userses = userses;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // A full refresh is needed so that every visible row is bound again and shows or hides its
        // remove icon.
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_user, parent, false);
        return new AccountActiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Expects a non-null list whenever getItemCount has reported rows.
        Users users = userses.get(position);
        AccountActiveViewHolder viewHolder = (AccountActiveViewHolder) holder;
        viewHolder.accountMobile.setText(users.getAccountNum());

        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // last row left.
        if (isEdit) {
            viewHolder.accountRemove.setVisibility(View.VISIBLE);
        } else {
            viewHolder.accountRemove.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before any data arrives.
        return userses == null ? 0 : userses.size();
    }

    public void removeAccount(int position) {
        // Removes from the same list the caller passed in. notifyItemRemoved then shifts the later
        // rows: removing index 1 of 3 makes the old index 2 row become index 1.
        userses.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class AccountActiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_account_mobile)
        TextView accountMobile;

        @BindView(R.id.rb_account_enable)
        RadioButton accountEnable;

        @BindView(R.id.iv_account_remove)
        AppCompatImageView accountRemove;

        @BindView(R.id.iv_account_head)
        AppCompatImageView accountHead;

        public AccountActiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.layout_content)
        void onItemtClick(View view) {
            // With no listener set, the tap is ignored. getLayoutPosition gives the row's position
            // as it is currently laid out.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

        @OnClick(R.id.rb_account_enable)
        void onGetCheckedChanged(View view) {
            // Goes to the same listener as a row tap, so the receiver tells the cases apart by the
            // view's id.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

        @OnClick(R.id.iv_account_remove)
        void onGetRemove(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
