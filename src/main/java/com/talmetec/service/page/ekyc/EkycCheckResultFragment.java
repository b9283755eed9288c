/*
 * Shows the face check outcome read from shareData.liveFaceResult. On success it counts down three
 * seconds and finishes the activity. Its buttons finish the activity, restart the face check, or
 * request contact-us data through a presenter that the host must supply with setPresenter before
 * any button is tapped.
 */
package com.talmetec.service.page.ekyc;

import com.talmetec.common.base.BuddyFragment;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentEkycCheckResultBinding;
import com.talmetec.service.presenter.EkycCardManagerPresenter;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.brimevio.main.hyperlandmark.ClickUtils;

public class EkycCheckResultFragment extends BuddyFragment<ServiceFragmentEkycCheckResultBinding> {

    public static final int CHECK_SUCCESS = 1;
    public static final int CHECK_FAIL = 2;
    /**
     * Evaluates to 3, one past CHECK_FAIL.
     */
    public static final int ERROR_MSG_SUCCESS = CHECK_FAIL + 1;
    /**
     * Set only through setPresenter. When it is non-empty, doAction sends it as a failure report.
     */
    private String error;

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_ekyc_check_result;
    }

    private EkycCardManagerPresenter presenter;
    EkycCardManagerShareData shareData;

    public void setPresenter(EkycCardManagerPresenter presenter, String errorMsg) {
        this.presenter = presenter;
        this.error = errorMsg;
    }


    @Override
    protected void initView() {
        shareData = ActivityDataBus.getData(mContext, EkycCardManagerShareData.class);
        mViewBinding.btnFinish.setOnClickListener(view -> {
            // Fast repeat taps are ignored, so the activity is not finished twice.
            if (ClickUtils.isFastClick()) return;
            requireActivity().finish();
        });
        mViewBinding.btnGoFirst.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) return;
            presenter.startGoFaceCheck(mContext);
        });
        mViewBinding.btnContact.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) return;
            presenter.getDefaultContactUs();
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initObserve() {
        shareData.liveFaceResult.observe(this, integer -> {
            // The host posts null for error or unknown result codes, and in that case the previous
            // view type stays.
            if (integer == null) return;
            mViewBinding.setType(integer);
            if (integer == CHECK_SUCCESS) {
                // Posts at 1, 2 and 3 seconds show 2, 1 and 0. The last post finishes the
                // activity.
                mViewBinding.tvCountDown.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCountDownText(2);
                    }
                }, 1000);
                mViewBinding.tvCountDown.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCountDownText(1);
                    }
                }, 2000);
                mViewBinding.tvCountDown.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCountDownText(0);
                    }
                }, 3000);
            }
        });
    }

    void setCountDownText(int time) {
        //判断是否销毁
        if (isRemoving() || isDetached() || mContext == null || mContext.isFinishing() || mContext.isDestroyed())
            return;
        // Swaps every "3" character in the resource text for the remaining seconds.
        mViewBinding.tvCountDown.setText(getString(R.string.service_face_result_auto_finish)
                .replace("3", time + ""));
        if (time == 0) {
            mContext.finish();
        }
    }


    @Override
    protected void doAction() {
        super.doAction();
        // Sends one report each time doAction runs with a non-empty error.
        if (CodeUtils.isNotEmpty(error))
            presenter.submitFailReport(error);
    }
}
