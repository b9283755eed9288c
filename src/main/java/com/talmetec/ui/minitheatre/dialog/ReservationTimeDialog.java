/*
 * Presents a dialog anchored at the bottom of the screen with a three-column grid of time slots
 * from the caller's adapter. When the confirm text is tapped, it hands the selected slot to a
 * confirm listener. The caller calls setAdapter and then show(FragmentActivity), which stores the
 * activity that initView uses for the grid layout and spacing. onCreateView binds the views,
 * onViewCreated attaches the grid, onActivityCreated sizes and places the window, and
 * onDestroyView releases the bindings.
 */
package com.talmetec.ui.minitheatre.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.talmetec.R;
import com.talmetec.model.json.response.GetMiniTheatreBookingResponse;
import com.talmetec.ui.minitheatre.adapter.ReservationTimeAdapter;
import com.zenmeno.commonlib.utils.ItemDecorationFactory.GridSpacingItemDecoration;

import java.util.Objects;

public class ReservationTimeDialog extends DialogFragment {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private ReservationTimeAdapter adapter;
    /**
     * Set only in show(FragmentActivity) and read by initView for the layout manager and spacing
     * size.
     */
    private FragmentActivity mContext;
    private OnConfirmListener onConfirmListener;
    Unbinder unbinder;
    private long lastClickTime = 0;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so the dialog is built with the custom theme and
        // no frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_CustomDialog);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_confirm)
    void clickTvConfirm() {
        if (onConfirmListener != null) {
            onConfirmListener.onClick(adapter.getSelectedItem());
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_mini_theatre_reservation_time, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The span count of 3 matches the 3 passed to the spacing decoration, so the spacing lines
        // up with the columns.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, mContext.getResources().getDimensionPixelOffset(R.dimen.all_padding), true));
        recyclerView.setAdapter(adapter);
    }

    public void setAdapter(ReservationTimeAdapter adapter) {
        this.adapter = adapter;
    }

    public void show(FragmentActivity fragmentActivity) {
        // Ignore repeated calls within 100 ms
        if (System.currentTimeMillis() - lastClickTime < 100) {
            return;
        }
        // The timestamp is updated even when the call then returns early because the dialog is
        // already added.
        lastClickTime = System.currentTimeMillis();
        if (isAdded()) {
            return;
        }
        mContext = fragmentActivity;
        FragmentManager fr = fragmentActivity.getSupportFragmentManager();
        super.show(fr, getClass().getName());
        // Running pending transactions right away makes isAdded true before show returns, so a
        // quick second call is caught by the check above.
        fr.executePendingTransactions();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists by this point, so its size, animation, bottom gravity and soft input
        // mode can be applied. getDialog must be non-null here.
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        params.width = getWidth();
        params.height = getHeight();
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnim);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    private int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private int getHeight() {
        // Integer arithmetic multiplies before dividing: a 1920 pixel screen gives 1920 * 3 / 5 =
        // 1152.
        return ScreenUtils.getScreenHeight() * 3 / 5;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the confirm listener. unbinder comes from
        // onCreateView, and calling unbind twice throws.
        unbinder.unbind();
    }

    public interface OnConfirmListener {
        public void onClick(GetMiniTheatreBookingResponse.TimeFrameBean timeFrameBean);
    }
}
