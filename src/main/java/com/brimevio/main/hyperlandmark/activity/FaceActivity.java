/*
 * Runs the face liveness flow by sharing one FaceShareData view model with its fragments and
 * reacting to that model's loading flag, hint messages and navigation requests. initView puts
 * FaceFirstFragment into the content container. A navigation to FaceCheckFragment adds that
 * fragment on top with a back-stack entry. Camera permission is requested through the shared
 * model, and the activity finishes when the denied list is non-empty. The back key and the back
 * button both open a confirm dialog before finishing, and orientation is held at portrait.
 */
package com.brimevio.main.hyperlandmark.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talmetec.common.GR;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.utils.PermissionUtils;
import com.talmetec.ekyc.R;
import com.talmetec.ekyc.databinding.ActivityFaceBinding;
import com.zenmeno.commonlib.model.app.HintMessage;
import com.zenmeno.commonlib.model.app.Navigate;
import com.talmetec.utils.click.ClickProxy;
import com.brimevio.main.hyperlandmark.CameraUtils;
import com.brimevio.main.hyperlandmark.FaceShareData;
import com.brimevio.main.hyperlandmark.LR;
import com.brimevio.main.hyperlandmark.fragment.FaceCheckFragment;
import com.brimevio.main.hyperlandmark.fragment.FaceFirstFragment;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FaceActivity extends BuddyActivity<ActivityFaceBinding> {

    /**
     * Scoped to this activity, so fragments that ask ViewModelProvider(requireActivity()) get this
     * same instance and drive the loading dialog, messages and navigation here.
     */
    private FaceShareData faceShareData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载LR的string资源，让它支持待多语言模式，只用一次性调用
        LR.initString();

        faceShareData = new ViewModelProvider(this).get(FaceShareData.class);

        // Lets the layout draw behind the system bars; with the transparent status bar below, the
        // content shows through at the top.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));


        // Null when the launching intent carries no "collectionGuid" extra.
        faceShareData.setCollectionGuid(getIntent().getStringExtra("collectionGuid"));

        faceShareData.ifLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        });
        // Dispatches on the hint state: 0 shows a plain message, 1 a confirm dialog that runs the
        // positive runnable, and 2 a two-button dialog that runs the positive or negative
        // runnable. Any other state is ignored, and a null runnable is skipped.
        faceShareData.msgText.observe(this, hintMessageEvent -> {
            if (hintMessageEvent != null) {
                HintMessage hintMessage = hintMessageEvent.getValue();
                if (hintMessage != null) {
                    switch (hintMessage.getState()) {
                        case 0:
                            showMessage(hintMessage.getMessage());
                            break;
                        case 1:
                            showConfirmMessage(hintMessage.getMessage(), dialogInterface -> {
                                if (hintMessage.getPositiveRunnable() != null) {
                                    hintMessage.getPositiveRunnable().run();
                                }
                            });
                            break;
                        case 2:
                            showMessageDialog(hintMessage.getMessage(), (dialog, which) -> {
                                if (hintMessage.getPositiveRunnable() != null) {
                                    hintMessage.getPositiveRunnable().run();
                                }
                            }, (dialog, which) -> {
                                if (hintMessage.getNegativeRunnable() != null) {
                                    hintMessage.getNegativeRunnable().run();
                                }
                            });
                            break;
                    }
                }
            }
        });

        // 跳转页面
        faceShareData.liveNavigate.observe(this, new Observer<Navigate>() {
            @Override
            public void onChanged(Navigate navigate) {
                String routerPath = navigate.getRouterPath();

                // A navigation without a router path does nothing.
                if (routerPath == null || routerPath.isEmpty()) {
                    return;
                }

                // Routes by fragment class name; the first screen replaces the container contents,
                // while the check screen is added over it with a back-stack entry.
                if (routerPath.equals(FaceFirstFragment.class.getName())) {
                    // 首页
                    FaceFirstFragment fragment = new FaceFirstFragment();
                    replaceFragment(fragment);
                } else if (routerPath.equals(FaceCheckFragment.class.getName())) {
                    // The check fragment gets a CameraUtils bound to this activity.
                    FaceCheckFragment fragment = FaceCheckFragment.create(
                            new CameraUtils(FaceActivity.this)
                    );
                    addFragment(fragment);
                }
            }
        });

        //添加摄像机权限拒绝的操作
        PermissionUtils.permissionCamera(faceShareData, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(@NotNull List<String> permissions) {
            }

            @Override
            public void onDenied(@NotNull List<String> deniedPermissions, @NotNull List<String> permanentlyDeniedPermissions) {
                // Only the plain denied list is checked, so a callback with just permanently
                // denied entries does not close the activity.
                if (deniedPermissions.size() != 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        replaceFragment(new FaceFirstFragment());
    }

    @Override
    protected void initListener() {
        mViewBinding.btnBack.setOnClickListener(new ClickProxy(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(FaceActivity.this);
            builder.setTitle(GR.string.buddyCommon_titleReminder);
            builder.setMessage(R.string.face_face_tips_exit);
            // Not cancelable, so the user has to pick confirm (finish) or cancel (stay).
            builder.setCancelable(false);
            builder.setPositiveButton(GR.string.buddyCommon_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton(GR.string.buddyCommon_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }));
    }

    @Override
    protected void initObserve() {

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 始终保持竖屏，忽略传入的方向
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    protected int delayedFinishBefore() {
        return 0;
    }

    /**
     * Removes the container's current fragments and inserts the new one without a back-stack
     * entry, so there is nothing to pop back to.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(mViewBinding.flContent.getId(), fragment);
        transaction.commit();
    }

    /**
     * Keeps the fragments already in the container and records the add on the back stack, so
     * popping removes only this fragment.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(mViewBinding.flContent.getId(), fragment).addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Sends the back key to the exit confirmation instead of the default handling, so the back
        // stack is not popped by this key.
        mViewBinding.btnBack.performClick();
    }

}
