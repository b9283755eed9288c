/*
 * Runs a bottom dialog for choosing a start date and an end date, each held as yyyy-MM-dd text and
 * edited through one of two pickers that share the same space. Tapping a tab moves the indicator
 * line beneath it and shows that tab's picker. Picker observers copy selections into the text
 * fields, and the end picker rolls back when a day before the start is chosen. On confirm the two
 * texts are parsed again, checked for order and the optional maxDays span, and passed to
 * OnConfirmListener.
 */
package com.talmetec.ui.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.talmetec.R;
import com.talmetec.databinding.CommonDialog2SelectDateBinding;
import com.talmetec.utils.click.ClickProxy;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

public class SelectDateDialog extends DialogFragment {

    /**
     * Both renders and parses the date texts, so every comparison works on whole days at midnight
     * in the device time zone.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private long lastShowTime;
    /**
     * Set to true in each onCreateView. While it is true, the end observer treats the shown end
     * text as absent, and the first rollback clears it.
     */
    private boolean isFirst = false;// 首次回调时不使用已显示的结束日期

    private OnConfirmListener onConfirmListener;

    private CommonDialog2SelectDateBinding binding;
    private ConstraintSet applyConstraintSet = new ConstraintSet();

    /**
     * Initial end date in milliseconds; 0 means no end date, shown as the "-" placeholder.
     */
    private long endDate;

    /**
     * Picker limits in milliseconds, with 0 meaning no limit. They are read only in onViewCreated,
     * so the setters must be called before the view is created.
     */
    private long minDate;
    private long maxDate;

    private long selected;
    /**
     * Largest number of days the range may span, counting both ends; null or a value of at most 0
     * disables the limit.
     */
    private Integer maxDays;

    public SelectDateDialog(Context context, long startDate, long endDate, Integer maxDays, OnConfirmListener onConfirmListener) {
        this.endDate = endDate;
        this.selected = startDate;
        this.onConfirmListener = onConfirmListener;
        this.maxDays = maxDays;
    }

    public SelectDateDialog(Context context, long selected, long endDate, OnConfirmListener onConfirmListener) {
        this(context, selected, endDate, null, onConfirmListener);
    }

    /**
     * Passes 0 as the end date, so the end field starts as "-" and confirming before an end is
     * picked only shows a prompt.
     */
    public SelectDateDialog(Context context, long selected, OnConfirmListener onConfirmListener) {
        this(context, selected, 0, onConfirmListener);
    }

    public SelectDateDialog() {
    }

    public SelectDateDialog setMinDate(long minDate) {
        this.minDate = minDate;
        return this;
    }

    public SelectDateDialog setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.Theme_CustomDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Snapshot of the inflated constraints. The tab handlers edit this copy and apply it back
        // to move the indicator.
        applyConstraintSet.clone(binding.clRoot);

        binding.tvConfirm.setOnClickListener(new ClickProxy(v -> {
            // With no listener, the checks are skipped and the dialog just closes.
            if (onConfirmListener != null) {
                String endTime = binding.tvEndDate.getText().toString();
                if (endTime.equals("-")) {
                    Snackbar.make(binding.clRoot, R.string.msg_select_end_time, Snackbar.LENGTH_SHORT).show();
                    return;
                }

                String startTime = binding.tvStartDate.getText().toString();
                // Rejects an end before the start, or one later than start plus maxDays-1 days.
                // With maxDays 7, the end may be at most 6*86400000 = 518400000 ms after the
                // start, so both ends count toward the seven days.
                if (TimeUtils.string2Millis(endTime, format) < TimeUtils.string2Millis(startTime, format)
                        || (maxDays != null && maxDays > 0 && TimeUtils.string2Millis(endTime, format)
                        > TimeUtils.string2Millis(startTime, format) + (maxDays - 1) * 24L * 60 * 60 * 1000)) {
                    Snackbar.make(binding.clRoot, R.string.msg_reselect_end_time, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                onConfirmListener.onUpdateDate(binding.tvStartDate.getText().toString(), endTime);
            }
            dismiss();
        }));

        binding.tvCancel.setOnClickListener(new ClickProxy(v -> {
            dismiss();
        }));

        // 开始日期弹窗
        binding.llStartDate.setOnClickListener(new ClickProxy(v -> {
            TransitionManager.beginDelayedTransition(binding.clRoot);
            applyConstraintSet.connect(binding.lineFlag.getId(), ConstraintSet.START, v.getId(), ConstraintSet.START, 0);
            applyConstraintSet.connect(binding.lineFlag.getId(), ConstraintSet.END, v.getId(), ConstraintSet.END, 0);
            applyConstraintSet.applyTo(binding.clRoot);

            binding.dpStart.setVisibility(View.VISIBLE);
            binding.dpEnd.setVisibility(View.INVISIBLE);
        }));

        // 结束日期弹窗
        binding.llEndDate.setOnClickListener(new ClickProxy(v -> {
            TransitionManager.beginDelayedTransition(binding.clRoot);
            // 修改指示条的位置
            applyConstraintSet.connect(binding.lineFlag.getId(), ConstraintSet.START, v.getId(), ConstraintSet.START, 0);
            applyConstraintSet.connect(binding.lineFlag.getId(), ConstraintSet.END, v.getId(), ConstraintSet.END, 0);
            applyConstraintSet.applyTo(binding.clRoot);

            // 初始化要比较的开始和结束时间
            String startTime = binding.tvStartDate.getText().toString();
            long startMilliByStartTime = TimeUtils.string2Millis(startTime, format);
            String endTime = binding.tvEndDate.getText().toString();
            long startMilliByEndTime = TimeUtils.string2Millis(endTime, format);

            // Recomputed on every switch to this tab, because the start text may have changed
            // since the last one.
            binding.dpEnd.setMinDate(startMilliByStartTime);// 结束日期不能早于开始日期

            // 处理最大日期相关逻辑
            if (maxDays != null && maxDays > 0) {
                // 计算基于maxDays限制的最大日期
                long allowedMaxDate = startMilliByStartTime + (maxDays - 1) * 24L * 60 * 60 * 1000; // maxDays天 - 1天 = 最大允许日期

                // The end picker's upper bound is taken from the current start each time this tab
                // opens.
                binding.dpEnd.setMaxDate(allowedMaxDate);

                // 检查当前选择的结束时间是否超过最大允许日期, 如果结束时间超过限制则自动调整
                if (startMilliByEndTime > allowedMaxDate) {
                    // 更新UI显示
                    binding.tvEndDate.setText(TimeUtils.millis2String(allowedMaxDate, format));
                    // Keeps the local value in step with the clamped text, so the branch below
                    // places the picker on the clamped day.
                    startMilliByEndTime = allowedMaxDate;
                }
            }

            // 如果结束日期小于开始日期, 则拷贝开始日期
            if (startMilliByEndTime <= startMilliByStartTime) {
                binding.tvEndDate.setText(binding.tvStartDate.getText().toString());
                binding.dpEnd.updateDate(startMilliByStartTime);
            } else {
                binding.dpEnd.updateDate(startMilliByEndTime);
            }
            // 切换
            binding.dpStart.setVisibility(View.INVISIBLE);
            binding.dpEnd.setVisibility(View.VISIBLE);
        }));

        // The text fields are filled from the constructor values before the pickers are
        // initialised, because the end observer reads these texts.
        binding.tvStartDate.setText(TimeUtils.millis2String(this.selected, format));

        if (endDate != 0) {
            binding.tvEndDate.setText(TimeUtils.millis2String(endDate, format));
        } else {
            binding.tvEndDate.setText("-");
        }

        // Blocks focus on the pickers' child views so that they do not take keyboard focus.
        binding.dpStart.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        binding.dpEnd.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Both pickers get the same outer bounds; opening the end tab later raises its minimum to
        // the start date.
        if (minDate != 0) {
            binding.dpStart.setMinDate(minDate);
            binding.dpEnd.setMinDate(minDate);
        }

        if (maxDate != 0) {
            binding.dpStart.setMaxDate(maxDate);
            binding.dpEnd.setMaxDate(maxDate);
        }

        Snackbar snackbar = Snackbar.make(binding.clRoot, "", Snackbar.LENGTH_SHORT);

        binding.dpStart.init(selected);

        // Tied to this fragment's lifecycle. Each start selection rewrites the start text, which
        // the end tab and confirm then read again.
        binding.dpStart.getLiveSelectedCalendar().observe(this, c -> {
            binding.tvStartDate.setText(TimeUtils.millis2String(c.getTimeInMillis(), format));
        });

        binding.dpEnd.init(endDate);
        // 结束日期早于开始日期时回退并提示
        binding.dpEnd.getLiveSelectedCalendar().observe(this, calendar -> {
            String startTime = binding.tvStartDate.getText().toString();
            long current = TimeUtils.string2Millis(startTime, format);
            // While isFirst is set, tempCurrent is 0, so a rollback goes to the start date instead
            // of the shown end text.
            long tempCurrent = isFirst ? 0 : TimeUtils.string2Millis(binding.tvEndDate.getText().toString(), format);
            long timeInMillis = calendar.getTimeInMillis();
            if (timeInMillis < current) {
                isFirst = false;
                // Example: the start text is day D, the shown end is D+3 and the user picks D-1;
                // the picker jumps back to D+3, or to D if tempCurrent is 0.
                binding.dpEnd.updateDate(tempCurrent != 0 ? tempCurrent : current);
                // Shows the warning again only when at least 1888 ms have passed since the last
                // one or it is no longer visible, so repeated early picks do not keep restarting
                // it.
                boolean showSnackbar = (System.currentTimeMillis() - lastShowTime >= 1888) || !snackbar.isShown();
                if (showSnackbar) {
                    snackbar.setText(R.string.msg_end_date_earlier_start_date).show();
                    lastShowTime = System.currentTimeMillis();
                }
                return;
            }
            // Only a day on or after the start reaches the end text.
            binding.tvEndDate.setText(TimeUtils.millis2String(timeInMillis, format));
        });

        binding.clRoot.setOnClickListener(new ClickProxy(v -> {
            snackbar.dismiss();
        }));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isFirst = true;
        binding = DataBindingUtil.inflate(inflater, R.layout.common_dialog2_select_date, null, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Uses integer arithmetic: a 2400 px screen gives a dialog 800 px high.
        params.height = ScreenUtils.getScreenHeight() * 1 / 3;
        getDialog().getWindow().setAttributes(params);
        //设置过渡效果
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnim);
        //设置dialog位置
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Keeps the soft keyboard hidden, and pans the window instead of resizing it if the
        // keyboard appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public interface OnConfirmListener {
        /**
         * Receives both dates as yyyy-MM-dd text; it is called only after the confirm checks pass.
         */
        void onUpdateDate(String startDate, String endDate);
    }
}
