/*
 * Runs the card verification flow as a stack of child fragments in one content container, with the
 * app bar title following whichever child is on top. onCreate fetches the shared
 * EkycCardManagerShareData and builds the presenter, which initView, initListener and initObserve
 * then use. Children ask to move on by posting a Navigate to shareData.liveNavigate, which this
 * fragment turns into fragment transactions. Submission and check outcomes come back through the
 * presenter's View callbacks, onActivityResult and a Flutter event, and most of them replace the
 * stack with a result page.
 */
package com.talmetec.service.page.ekyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.service.LR;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentEkycCardCheckBinding;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardFirstFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardFourFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardInfoSubmitFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardThreeFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardTwoFragment;
import com.talmetec.service.page.ekyc.cardsubmit.MyEKeyFirstFragment;
import com.talmetec.service.page.ekyc.cardsubmit.MyEKeyUserInfoSubmitFragment;
import com.talmetec.service.presenter.EkycCardManagerPresenter;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.FragmentUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.Map;

import org.opencv.android.OpenCVLoader;

public class EkycCardSubmitManagerFragment extends BuddyFragment<ServiceFragmentEkycCardCheckBinding> implements EkycCardManagerPresenter.View {
    private EkycCardFirstFragment firstFragment;
    private EkycCardFourFragment fourFragment;
    /**
     * The second, third and result fragments are built once and reused on every navigation. The
     * fourth and MyEKey first fragments are rebuilt each time they are opened.
     */
    private EkycCardTwoFragment twoFragment = new EkycCardTwoFragment();
    private EkycCardThreeFragment threeFragment = new EkycCardThreeFragment();
    /**
     * The same result instance is reused by every replace below, so whatever setPresenter last
     * gave it carries over.
     */
    private EkycCheckResultFragment ekycCheckResultFragment = new EkycCheckResultFragment();
    private EkycCardManagerPresenter presenter;
    private MyEKeyFirstFragment myEKeyFirstFragment;
    /**
     * Children fetch the same object from ActivityDataBus with mContext, and that shared object is
     * how they talk to this host.
     */
    EkycCardManagerShareData shareData;


    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_ekyc_card_check;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any LR.string title is read in initView or in the listeners.
        LR.initString();
        shareData = ActivityDataBus.getData(mContext, EkycCardManagerShareData.class);
        presenter = new EkycCardManagerPresenter(this, shareData);
    }

    public EkycCardManagerPresenter getPresenter() {
        return presenter;
    }

    /**
     * OpenCVLoader.initDebug returns false when the native library fails to load, and that flag is
     * kept in shareData.openCvInit for later steps to check.
     */
    private void initOpenCV() {
        boolean initDebug = OpenCVLoader.initDebug();
        shareData.openCvInit = initDebug;
    }

    @Override
    protected void initView() {
        addPresenter(presenter);
        initOpenCV();
        mViewBinding.appbar.setTitle(LR.string.BuddyClientVerifyMain_labTitle);
        // The first step becomes the root child, and the field keeps a handle on it.
        loadFragment(firstFragment = new EkycCardFirstFragment(), mViewBinding.flContent);

    }

    @Override
    protected void initListener() {
        // Resets the title after each back stack change. A top fragment that is not in this list,
        // such as a result page, keeps the previous title.
        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment top = FragmentUtils.getTop(getChildFragmentManager());
            if (top instanceof EkycCardFirstFragment) {
                mViewBinding.appbar.setTitle(LR.string.BuddyClientVerifyMain_labTitle);
            } else if (top instanceof EkycCardTwoFragment) {
                mViewBinding.appbar.setTitle(LR.string.BuddyClientVerifyUpdateMain_labTitle);
            } else if (top instanceof EkycCardThreeFragment) {
                mViewBinding.appbar.setTitle(LR.string.BuddyClientVerifyUpdateComponent_labTitle);
            } else if (top instanceof EkycCardFourFragment) {
                mViewBinding.appbar.setTitle(LR.string.BuddyClientVerifyUpdatePhoto_labTitle);
            } else if (top instanceof EkycCardInfoSubmitFragment) {
                mViewBinding.appbar.setTitle(LR.string.BuddyClientVerifySubmitInfo_labTitle);
            } else if (top instanceof MyEKeyFirstFragment) {
                mViewBinding.appbar.setTitle(LR.string.BuddyEkycFaceStart_title);
            } else if (top instanceof MyEKeyUserInfoSubmitFragment) {
                mViewBinding.appbar.setTitle(LR.string.BuddyClientVerifySubmitInfo_labTitle);
            }
        });

        // Result contact page finishes the activity. Entry-level pages and the check result page
        // ask for confirmation before finishing. Any deeper page pops one step back.
        mViewBinding.appbar.setLeftIconListener(new ClickProxy(view -> {
            Fragment top = FragmentUtils.getTop(getChildFragmentManager());
            if (top instanceof EkycContactSuccessResultFragment) {
                mContext.finish();
            } else if (top instanceof EkycCardFirstFragment ||
                    top instanceof EkycCardTwoFragment ||
                    top instanceof MyEKeyFirstFragment ||
                    top instanceof EkycCheckResultFragment
            ) {
                // The negative handler does nothing, so dismissing the dialog leaves the user on
                // the current page.
                showMessageDialog(LR.string.BuddyClientVerifyCommon_labAlertMsg,
                        (dialogInterface, i) -> mContext.finish(),
                        (dialogInterface, i) -> {

                        });
            } else {
                getChildFragmentManager().popBackStack();
            }
        }));


        // A contact-us success coming from the Flutter side leads to the same page as request code
        // 0x1988 with RESULT_OK in onActivityResult.
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(String eventName, Map arguments) {
                if (eventName.equals("ekycContactUsSubmitSuccess")) {
                    mViewBinding.appbar.setTitle(LR.string.BuddyEkycContactUsResult_title);
                    FragmentUtils.replace(getChildFragmentManager(), new EkycContactSuccessResultFragment(), mViewBinding.flContent);
                }
            }
        };
        // The remover is kept so onDestroy can unregister this listener.
        listenerRemover = FlutterManage.getInstance().initListener("ekycContactUsSubmitSuccess", listener);
    }

    @Override
    protected void initObserve() {
        // Acts only while MyEKeyFirstFragment is on top. An empty token falls back to the card
        // info submit page through liveNavigate, and any other token starts stratMogov on that
        // fragment.
        shareData.liveMyEKeysToken.observe(this, s -> {
            Fragment top = FragmentUtils.getTop(getChildFragmentManager());
            if (top instanceof MyEKeyFirstFragment) {
                if (CodeUtils.isEmpty(s)) {
                    shareData.liveNavigate.setValue(new Navigate(EkycCardInfoSubmitFragment.class.getName(), null));
                } else {
                    ((MyEKeyFirstFragment) top).stratMogov();
                }
            }
        });


        // Routes by fully qualified class name. A path that matches none of these branches is
        // ignored.
        shareData.liveNavigate.observe(this, navigate -> {
            if (navigate.getRouterPath().equals(EkycCardTwoFragment.class.getName())) {
                FragmentUtils.add(getChildFragmentManager(), twoFragment, mViewBinding.flContent);
            } else if (navigate.getRouterPath().equals(EkycCardThreeFragment.class.getName())) {
                FragmentUtils.add(getChildFragmentManager(), threeFragment, mViewBinding.flContent);
            } else if (navigate.getRouterPath().equals(EkycCardFourFragment.class.getName())) {
                // The new instance is kept so that cardPhotoCheckFail can forward to it.
                fourFragment = new EkycCardFourFragment();
                FragmentUtils.add(getChildFragmentManager(), fourFragment, mViewBinding.flContent);
            } else if (navigate.getRouterPath().equals(EkycCardInfoSubmitFragment.class.getName())) {
                EkycCardInfoSubmitFragment fragment = new EkycCardInfoSubmitFragment();
                FragmentUtils.add(getChildFragmentManager(), fragment, mViewBinding.flContent);
            } else if (navigate.getRouterPath().equals(EkycCardCaptureNewFragment.class.getName())) {
                // This page goes through the parent fragment manager, so it is not on this
                // fragment's child stack, and the title and back logic here never see it as top.
                FragmentUtils.add(getParentFragmentManager(), new EkycCardCaptureNewFragment(), mViewBinding.flContent);
            } else if (navigate.getRouterPath().equals(MyEKeyFirstFragment.class.getName())) {
                myEKeyFirstFragment = new MyEKeyFirstFragment();
                FragmentUtils.add(getChildFragmentManager(), myEKeyFirstFragment, mViewBinding.flContent);
            } else if (navigate.getRouterPath().equals(MyEKeyUserInfoSubmitFragment.class.getName())) {
                FragmentUtils.add(getChildFragmentManager(), new MyEKeyUserInfoSubmitFragment(), mViewBinding.flContent);
            }
        });

    }

    ListenerRemover listenerRemover;

    @Override
    public boolean onBack() {

        // With more than one child, back is handled here. A BuddyFragment on top goes through the
        // same left-icon logic as the app bar, so hardware back and the toolbar act alike. A lone
        // child falls through to the base handling.
        if (getChildFragmentManager().getFragments().size() > 1) {
            Fragment top = FragmentUtils.getTop(getChildFragmentManager());
            if (top instanceof BuddyFragment) {
                mViewBinding.appbar.performClickLeft();
            } else {
                getChildFragmentManager().popBackStack();
            }
            return true;
        }

        return super.onBack();
    }


    @Override
    public void myEKeyUserInfoSubmitSuccess() {
        // The value is set before the replace, so the result page's LiveData observer receives it
        // as the latest value when it starts observing.
        shareData.liveFaceResult.setValue(EkycCheckResultFragment.CHECK_SUCCESS);
        FragmentUtils.replace(getChildFragmentManager(), ekycCheckResultFragment, mViewBinding.flContent);

    }

    @Override
    public void cardUserInfoSubmitSuccess(String mogovCardId) {
        // mogovCardId is not used. Only the face check is started.
        presenter.startGoFaceCheck(mContext);
    }


    /// MyEkey start
    @Override
    public void cardMyEKeyCheckFail(String errorMsg) {
        // The failure is applied only while MyEKeyFirstFragment is on top and is dropped
        // otherwise.
        Fragment top = FragmentUtils.getTop(getChildFragmentManager());
        if (top instanceof MyEKeyFirstFragment) {
            mViewBinding.appbar.setTitle(LR.string.BuddyClientVerifyUpdatePhoto_labTitle);
            ((MyEKeyFirstFragment) top).checkFail(errorMsg);
        }
    }


    /// MyEkey end


    @Override
    public void cardUserInfoSubmitFail() {
        shareData.liveFaceResult.setValue(EkycCheckResultFragment.CHECK_FAIL);
        // Passing a null error lets the retry and contact buttons work without sending a failure
        // report.
        ekycCheckResultFragment.setPresenter(presenter, null);
        FragmentUtils.replace(getChildFragmentManager(), ekycCheckResultFragment, mViewBinding.flContent);
    }

    @Override
    public void cardPhotoCheckFail() {
        // fourFragment is null until step four has been opened, and in that case the failure is
        // ignored.
        if (fourFragment != null) fourFragment.cardPhotoCheckFail();
    }


    @Override
    public void onDestroy() {
        // Unregisters the Flutter listener so events stop reaching this fragment after it is gone.
        if (listenerRemover != null) listenerRemover.remove();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is attached first and then reset per case. For example, resultCode 9003
        // with extra error "x" stores null in liveFaceResult, so the result page shows no type,
        // and its error becomes "x", which its doAction reports through submitFailReport.
        if (requestCode == 8522) {
            ekycCheckResultFragment.setPresenter(presenter, null);
            switch (resultCode) {
                case 9001:
                    shareData.liveFaceResult.setValue(EkycCheckResultFragment.CHECK_SUCCESS);
                    break;
                case 9002:
                    shareData.liveFaceResult.setValue(EkycCheckResultFragment.CHECK_FAIL);
                    break;
                case 9003:
                    shareData.liveFaceResult.setValue(null);
                    ekycCheckResultFragment.setPresenter(presenter, data.getStringExtra("error"));
                    break;
                default:
                    shareData.liveFaceResult.setValue(null);
                    break;
            }
            mViewBinding.appbar.setTitle(getString(R.string.service_ekyc_result));
            FragmentUtils.replace(getChildFragmentManager(), ekycCheckResultFragment, mViewBinding.flContent);
        } else if (requestCode == 0x1988 && resultCode == Activity.RESULT_OK) {
            mViewBinding.appbar.setTitle(LR.string.BuddyEkycContactUsResult_title);
            FragmentUtils.replace(getChildFragmentManager(), new EkycContactSuccessResultFragment(), mViewBinding.flContent);
        }
    }
}
