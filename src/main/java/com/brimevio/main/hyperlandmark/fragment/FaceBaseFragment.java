/*
 * Base for face check screens: it keeps the host activity on attach and, when the view is created,
 * fetches the activity-scoped FaceShareData and builds a FaceCheckPresenter that reports to this
 * fragment. It then resets the shared failure info and clears the collected face bitmaps, so each
 * new view starts a fresh attempt. Subclasses need super.onViewCreated to run before they use the
 * presenter or the shared model.
 */
package com.brimevio.main.hyperlandmark.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brimevio.main.hyperlandmark.FaceShareData;
import com.brimevio.main.hyperlandmark.presenter.FaceCheckPresenter;

public abstract class FaceBaseFragment extends Fragment implements FaceCheckPresenter.CheckResultView {

    protected FaceShareData faceShareData;

    protected FaceCheckPresenter presenter;

    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity for this cast to succeed.
        mActivity = (FragmentActivity) context;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        faceShareData = new ViewModelProvider(requireActivity()).get(FaceShareData.class);

        presenter = new FaceCheckPresenter(this, faceShareData);

        // Runs on every view creation, so a recreated view discards the failure text and bitmaps
        // gathered earlier.
        faceShareData.setFailInfo(new StringBuilder());
        faceShareData.getFaceBitmapList().clear();
        super.onViewCreated(view, savedInstanceState);
    }
}
