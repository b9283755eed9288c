/*
 * Shows the intro screen with guidance images and a next button, and loads the liveness strategy
 * through FaceFirstPresenter. The presenter hands back the resulting action list in
 * getStrategySuccess. Next with no list yet requests the strategy again and marks the click as
 * pending. Next with a list stores it in the shared model and asks the activity, through
 * liveNavigate, to open FaceCheckFragment.
 */
package com.brimevio.main.hyperlandmark.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.ekyc.R;
import com.talmetec.ekyc.databinding.EkycFragmentFaceFirstBinding;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.brimevio.main.hyperlandmark.ClickUtils;
import com.brimevio.main.hyperlandmark.FaceShareData;
import com.brimevio.main.hyperlandmark.bean.FaceActionReadyBean;
import com.brimevio.main.hyperlandmark.presenter.FaceFirstPresenter;

import java.util.List;

public class FaceFirstFragment extends Fragment implements FaceFirstPresenter.FirstView {
    private EkycFragmentFaceFirstBinding mBinding;

    private FaceShareData faceShareData;

    private FaceFirstPresenter presenter;
    /**
     * Null until the presenter first reports success; the list is handed to the check screen
     * unchanged.
     */
    private List<FaceActionReadyBean> strategies;

    /**
     * Set when next was pressed before any strategy was held; getStrategySuccess clears it and
     * replays the click.
     */
    private boolean isClick;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ekyc_fragment_face_first, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        faceShareData = new ViewModelProvider(requireActivity()).get(FaceShareData.class);
        super.onViewCreated(view, savedInstanceState);
        presenter = new FaceFirstPresenter(this, faceShareData);

        mBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no strategies yet, the click only starts a fetch; navigation waits for the
                // replayed click.
                if (CodeUtils.isEmpty(strategies)) {
                    presenter.livenessCheckStrategy();
                    isClick = true;
                } else {
                    // Fast repeated taps are dropped so the check fragment is not added twice.
                    if (!ClickUtils.isFastClick()) {
                        faceShareData.setFaceActionReadyBeanList(strategies);
                        faceShareData.liveNavigate.setValue(new Navigate(FaceCheckFragment.class.getName(), null));
                    }
                }
            }
        });
        // The initial fetch starts as soon as the view exists, so the list is usually ready before
        // the user taps.
        presenter.livenessCheckStrategy();

        setNetImage(mBinding.imgTop, "BuddyFaceCheckTopImage", R.drawable.ic_face_big_face_img);
        setNetImage(mBinding.imgHint1, "BuddyFaceCheckHintImage1", R.drawable.ic_face_hint_without_glasses);
        setNetImage(mBinding.imgHint2, "BuddyFaceCheckHintImage2", R.drawable.ic_face_hint_without_cap);
        setNetImage(mBinding.imgHint3, "BuddyFaceCheckHintImage3", R.drawable.ic_face_hint_light);
    }

    /**
     * Uses the system parameter entry under urlId when there is one, building a portal file URL
     * from its "en-US" value in English or its "zh-TW" value otherwise; without system parameters
     * or that entry, the bundled resource is shown. For example, with no
     * "BuddyFaceCheckHintImage1" entry, imgHint1 shows ic_face_hint_without_glasses.
     */
    void setNetImage(ImageDrawableViewButton imageView, String urlId, int resId) {
        imageView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (SystemParamRepository.systemParamJsonObject != null) {
            JSONObject dataObject = SystemParamRepository.systemParamJsonObject.getJSONObject(urlId);
            if (dataObject != null) {
                imageView.displayImage(RequestManager.base.getPortalFileUrl() + dataObject.getString(LangUtils.isEn() ? "en-US" : "zh-TW"));
                return;
            }
        }
        imageView.displayImage(resId);
    }

    @Override
    public void getStrategySuccess(List<FaceActionReadyBean> strategies) {
        this.strategies = strategies;
        // The flag is cleared before performClick, and the click is replayed only for a non-empty
        // list, which takes the navigate branch; so an empty result cannot loop back into another
        // fetch, and the user has to tap next again.
        if (isClick) {
            isClick = false;
            if (!CodeUtils.isEmpty(strategies)) {
                mBinding.btnNext.performClick();
            }
        }
    }


}
