/*
 * Shows a three-row menu for editing the user's profile: change name, change the head image, or
 * reset the profile. A tap on row 0 opens the name screen, and row 1 opens a single-image picker
 * that crops to a square. Row 2 sends a reset request to the presenter. When a picked image
 * returns in onActivityResult, it is re-encoded as a small JPEG and sent as Base64. The presenter
 * reports back through the contract callbacks, which close the loading dialog, update
 * SharedPreferences and post an UpdateCustomerInfoEvent on EventBus so other screens can refresh.
 */
package com.talmetec.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.account.UpdateUserInfoContract;
import com.talmetec.event.UpdateCustomerInfoEvent;
import com.talmetec.model.service.Service;
import com.talmetec.presenter.account.UpdateUserInfoPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.adapter.ModifyPersonInfoAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.SharedPreferencesUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyPersonalInfoActivity extends CommonTitleActivity implements UpdateUserInfoContract.View {
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;
    private UpdateUserInfoPresenter mPresenter;
    /**
     * Holds the menu rows. The adapter gets this list in onCreate and init() fills it afterward.
     * The click switch depends on the order of the adds in init.
     */
    private List<Service> saleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        // The presenter is built here with the application's shared common elements, so the
        // setPresenter callback has nothing to store.
        mPresenter = new UpdateUserInfoPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        ModifyPersonInfoAdapter adapter = new ModifyPersonInfoAdapter(saleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        serviceList.setLayoutManager(layoutManager);
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 20-pixel gap below every row and no other inset.
                outRect.set(0, 0, 0, 20);//分割线
            }
        });
        serviceList.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions match the order in init(): 0 is the name, 1 is the head image, 2 is
                // the reset. Any other position is ignored.
                switch (position) {
                    case 0:
                        startActivityWithBack(UpdateUserNameActivity.class);
                        break;
                    case 1:
                        updateHead();
                        break;
                    case 2:
                        showLoadingDialog(getString(R.string.msg_update_name_loading));
                        // The request uses the mobile number and account number stored in
                        // SharedPreferences. The loading dialog stays open until
                        // showResetUserInfo, errorResetUserInfo or onSearchError dismisses it.
                        mPresenter.resetUserInfo(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),
                                SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()));
                        break;
                    default:
                        break;
                }
            }
        });
        init();
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_modify_personal_info));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Profile Editor", "Load");
    }

    private void updateHead() {
        // Picks one image, crops it to 1:1 and compresses it, then returns through
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(ModifyPersonalInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".jpeg")// 拍照保存图片格式后缀
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cropCompressQuality(10)// 裁剪压缩质量
                .minimumCompressSize(45)// 小于45kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("网络请求的log", requestCode + "-" + resultCode);
        // A cancelled picker, or any result that is not OK, does nothing, so no loading dialog is
        // shown.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // The first item is the only one used, because the picker was set to single
                    // selection.
                    if (selectedMedia.size() > 0) {
                        LocalMedia pictureSelect = selectedMedia.get(0);
                        // The compressed file is used before the cropped one. If the item is
                        // neither compressed nor cropped, nothing is uploaded and no dialog opens.
                        if (pictureSelect.isCompressed()) {
                            showLoadingDialog(getString(R.string.msg_update_name_loading));
                            String compressPath = selectedMedia.get(0).getCompressPath();
                            Log.i("壓縮圖片路徑", compressPath);
                            mPresenter.updateUserHeader(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),
                                    SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()), imageToBase64(compressPath));
                        } else if (pictureSelect.isCut()) {
                            showLoadingDialog(getString(R.string.msg_update_name_loading));
                            String cutPath = selectedMedia.get(0).getCutPath();
                            mPresenter.updateUserHeader(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),
                                    SharedPreferencesUtils.getAccountNumber(CTMApplication.getAppContext()), imageToBase64(cutPath));
                            Log.i("裁剪圖片路徑", cutPath);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Left empty because onCreate builds its own presenter, so a presenter handed in here is not
     * kept.
     */
    @Override
    public void setPresenter(UpdateUserInfoContract.Presenter presenter) {

    }

    @Override
    public String getResString(int id) {
        return this.getString(id);
    }

    @Override
    public void onSearchError(String result) {
        dismissLoadingDialog();
        showMessage(result);
    }

    /**
     * Must add the rows in the same order the click switch reads them. Row 3 uses the name icon
     * again.
     */
    public void init() {
        Service service1 = new Service();
        service1.setIcon(R.drawable.ic_update_user_name);
        service1.setName(getString(R.string.msg_update_user_name));
        saleList.add(service1);

        Service service2 = new Service();
        service2.setIcon(R.drawable.ic_update_user_head);
        service2.setName(getString(R.string.msg_update_user_head));
        saleList.add(service2);

        Service service3 = new Service();
        service3.setIcon(R.drawable.ic_update_user_name);
        service3.setName(getString(R.string.msg_reset_user_info));
        saleList.add(service3);
    }

    /**
     * The first JPEG pass uses quality 10. While the result is over 40 KB it is re-encoded at
     * lower quality, down to 0, and the last result is kept. The size test uses integer division, so 41,983 bytes / 1024 = 40
     * still passes.
     */
    private String imageToBase64(String filePath) {
        // Decodes the file at full resolution, with no sampling options.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 10;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        // 如果轉換後的圖片仍然大於40K則，修改達到40K以內
        while (baos.toByteArray().length / 1024 > 40 && quality > 0) {
            quality -= 10;
            // Without reset, the new JPEG would be appended after the old bytes and the size check
            // would see both.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bitmapBytes = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks, and the server receives the string
        // with those breaks.
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    @Override
    public void showResetUserInfo() {
        dismissLoadingDialog();
        // A successful reset clears the locally cached name and head image, so the app stops
        // showing the old values.
        SharedPreferencesUtils.clearUserName(CTMApplication.getAppContext());
        SharedPreferencesUtils.clearHeadImage(CTMApplication.getAppContext());
        EventBus.getDefault().post((new UpdateCustomerInfoEvent(true, null, true, null)));
        showMessage(getString(R.string.msg_reset_user_info_success));
    }


    @Override
    public void errorResetUserInfo() {
        dismissLoadingDialog();
        showMessage(getString(R.string.msg_reset_user_info_error));
    }

    @Override
    public void showUpdateUserHeader(String base64Header) {
        dismissLoadingDialog();
        try {
            // Stores the Base64 image the callback returns, then posts it so listening screens can
            // redraw. Any exception only prints a stack trace, and the dialog has already been
            // dismissed.
            SharedPreferencesUtils.writeHeadImage(ModifyPersonalInfoActivity.this, base64Header);
            EventBus.getDefault().post((new UpdateCustomerInfoEvent(false, null, true, base64Header)));
            showMessage(getString(R.string.msg_update_image_success));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
