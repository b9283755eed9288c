/*
 * A hotline screen that switches to the online-dial state, opens market, vending and search
 * screens, and places calls through ClickToCallActivity. Tapping the online dial icon first makes
 * sure RECORD_AUDIO is granted, then starts the call screen for a result; coming back with
 * RESULT_CANCELED asks SurveyPresenter for the "Hotline" survey status. The presenter answers
 * through the SurveyContract.View callbacks, each of which closes the shared loading dialog, and a
 * found survey is offered in a two-button dialog that either opens SurveyActivity or calls
 * updateSurveyStatus.
 */
package com.talmetec.ui.hotline;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.SurveyContract;
import com.talmetec.linphone.ClickToCallActivity;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.presenter.home.SurveyPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.MacaoMarketActivity;
import com.talmetec.ui.service.NearbyVendingActivity;
import com.talmetec.ui.home.SurveyActivity;
import com.talmetec.ui.service.LocalMobileActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class HotLineFragment extends Fragment implements
        SurveyContract.View, BaseView {

    Unbinder unbinder;

    /**
     * Request code for starting ClickToCallActivity for a result; onActivityResult matches it to
     * decide whether to look up the survey.
     */
    public final static int CALL_PHONE_REQUEST = 102;
    /**
     * Permission request code sent with RECORD_AUDIO; onRequestPermissionsResult checks it before
     * opening the call screen.
     */
    public final static int RECORD_AUDIO_REQUEST = 103;

    @BindView(R.id.btn_internet_dia)
    Button internetDiaBtn;
    @BindView(R.id.tv_mobile_call)
    TextView mobileCall;
    @BindView(R.id.iv_dia)
    ImageView diaImg;
    @BindView(R.id.iv_internet_dial)
    ImageView internetDial;

    private SurveyPresenter surveyPresenter;
    private ProgressDialog loadingDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_line, container, false);

        unbinder = ButterKnife.bind(this, view);

        // This listener lasts only until onActivityCreated, because onInternetClicked removes it;
        // after that, diaImg taps do nothing.
        diaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Puts the screen into the online-dial state on start. It runs before surveyPresenter
        // exists, which works because onInternetClicked never touches the presenter.
        onInternetClicked();
        // The cast requires the app's Application to be CTMApplication; the presenter reports back
        // through this fragment's view callbacks.
        surveyPresenter = new SurveyPresenter(this,
                ((CTMApplication) getActivity().getApplication()).getCommonElements());
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Bound fields become null here. The survey requests are cancelled and their loading
        // dialog closed with the view, so no callback reaches the fragment after this.
        surveyPresenter.cancelAll();
        dismissLoadingDialog();
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.tv_mobile_call})
    void onImgClicked() {
        callPhone();
    }

    @OnClick(R.id.tv_market)
    void onOpenMarket() {
        // Passes the back-button and page titles as localized strings under these two keys.
        Intent intent = new Intent(getActivity(), MacaoMarketActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("MACAO_MARKET_TITLE_NAME", getString(R.string.macao_tc_market));
        startActivity(intent);
    }

    @OnClick(R.id.tv_sellDevice)
    void onOpenNearVending() {
        Intent intent = new Intent(getActivity(), NearbyVendingActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @OnClick(R.id.tv_search)
    void onOpenSearch() {
        Intent intent = new Intent(getActivity(), LocalMobileActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @OnClick(R.id.iv_internet_dial)
    void onInternetDialClicked() {
        // Without the permission, the request goes through the hosting activity and this click
        // ends without opening the call screen.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_REQUEST);
            return;
        }

        Intent intent = new Intent(getActivity(), ClickToCallActivity.class);
        // Started for a result so that returning from the call reaches onActivityResult with
        // CALL_PHONE_REQUEST.
        startActivityForResult(intent, CALL_PHONE_REQUEST);
    }

    @OnClick(R.id.btn_internet_dia)
    void onInternetClicked() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.setCurrentScreen(getActivity(), "Hotline online", "Load");

        // Highlights the online button and swaps the mobile call text for the internet dial icon.
        internetDiaBtn.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        internetDiaBtn.setTextColor(getActivity().getResources().getColor(R.color.common_blue));
        mobileCall.setVisibility(View.GONE);
        internetDial.setVisibility(View.VISIBLE);
        diaImg.setOnClickListener(null);
    }


    private void callPhone() {
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Needs at least one result, with the first one granted. The call screen opened here uses
        // startActivity, so returning from it does not trigger the survey lookup in
        // onActivityResult.
        if (requestCode == RECORD_AUDIO_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), ClickToCallActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CALL_PHONE_REQUEST) {
            // Only a cancelled result starts the survey check; any other result code is ignored.
            // The loading dialog shown first is closed by whichever presenter callback arrives.
            if(resultCode == Activity.RESULT_CANCELED){
                showLoadingDialog(getResString(R.string.msg_searching));
                surveyPresenter.getSurveyStatus("Hotline");
            }
        }
    }

    @Override
    public void showGetSurveyResponse(SurveyResponse.GetStatusRes response) {
        dismissLoadingDialog();
        // Neither button can be skipped because the dialog is not cancelable. The positive button
        // opens SurveyActivity with the survey's link and id; the negative one shows a loading
        // dialog and calls updateSurveyStatus with the same id.
        showMessageDialog(response.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(HotLineFragment.this.getActivity(), SurveyActivity.class);
                intent.putExtra("WEB_URL", response.getLink());
                intent.putExtra("SURVEY_ID", response.getId());
                startActivity(intent);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingDialog(getString(R.string.msg_loading));
                surveyPresenter.updateSurveyStatus(response.getId());
            }
        });
    }

    @Override
    public void getSurveyStatusFailed() {
        dismissLoadingDialog();
    }

    @Override
    public void updateSurveyStatusSuccess() {
        dismissLoadingDialog();
    }

    @Override
    public String getResString(int resourcesId) {
        return getString(resourcesId);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
    }

    private void showLoadingDialog(String message) {
        // The dialog is created once and reused. While it is showing, another call returns early,
        // so its message is not replaced.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setProgressStyle(R.style.Material_Drawable_CircularProgress);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(message);

        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // Works before any loading dialog exists and when it is already hidden, so every callback
        // may call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    private void showMessageDialog(String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // A new dialog is built on every call; the caller's listeners run on the positive and
        // negative buttons.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.msg_hint));
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.msg_estimate, positiveListener);
        dialog.setNegativeButton(R.string.msg_cancel, negativeListener);
        dialog.create().show();
    }

}
