/*
 * Runs a contact form whose setup depends on a server reply. The presenter first fetches content
 * info, and only a successful reply updates the buddyTalk URL and builds the photo grid and the
 * three pick dialogs. For logged-in users it also fetches their mobile number to prefill. The user
 * picks a service type, a category and a contact time in bottom dialogs, and attaches up to 10
 * gallery or camera photos. Submit validates the fields, fills default picks, Base64-encodes any
 * photos on a background thread and calls the presenter. The presenter's replies come back through
 * the view callbacks, which close the loading dialog and show messages. A Glide-backed image
 * engine serves the picker.
 */
package com.talmetec.ui.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.talmetec.R;
import com.talmetec.contract.account.ContactUsContract;
import com.talmetec.model.json.response.GetContentInfoResponse;
import com.talmetec.model.json.response.TalkToUsResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.account.ContactUsPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.adapter.ContactUsPhotoAdapter;
import com.talmetec.ui.common.CommonSpinnerAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.dialog.SelectBottomDialog;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.ImageUtil;
import com.talmetec.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the contract's view callbacks, through which the presenter reports search errors, the
 * stored mobile number, the content info and submission results. Each of those result callbacks
 * first closes the loading dialog opened before its request.
 */
public class ContactUsActivity extends CommonTitleActivity implements ContactUsContract.View {

    // debounce click
    private long lastClickTime = 0;

    /**
     * Created in onCreate with the application's shared elements. setPresenter is empty, so this
     * field is the only presenter reference used.
     */
    private ContactUsPresenter presenter;

    @BindView(R.id.sv_root)
    NestedScrollView scrollView;
    @BindView(R.id.et_customer_name)
    EditText customerName;
    @BindView(R.id.et_customer_mobile)
    EditText customerMobile;
    @BindView(R.id.spinner_mobile)
    Spinner mobileSpinner;
    @BindView(R.id.et_customer_mail)
    EditText customerEmail;
    @BindView(R.id.et_opinion)
    EditText opinion;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.tv_service_type_select)
    TextView tvSelectedServiceType;
    @BindView(R.id.tv_other_type_select)
    TextView tvSelectedOtherType;
    @BindView(R.id.tv_time_period_select)
    TextView tvSelectedTimePeriod;
    @BindView(R.id.layout_select)
    LinearLayout layout_select;

    /**
     * These are the category values sent on submit. The other-type dialog maps each label to one
     * of them, and PAYMENT_BILL is the fallback when nothing was picked.
     */
    private final String PAYMENT_BILL = "PAYMENT_BILL";
    private final String INTERNET = "INTERNET";
    private final String PRODUCT = "PRODUCT";
    private final String REPAIR = "REPAIR";
    private final String OPINION = "OPINION";
    private final String OTHER = "OTHER";
    /**
     * String resource ids shown in the service-type dialog. The dialog reports a position and the
     * click handler reads the id back from this same array, so the order here decides both the
     * display order and which code is chosen.
     */
    private Integer[] serviceTypes = new Integer[]{R.string.prepaid_card, R.string.service_type_mobile_member
            , R.string.service_type_fixedline, R.string.service_type_internet};
    private Integer[] otherTypes = new Integer[]{R.string.other_type_payment_bill, R.string.other_type_internet
            , R.string.other_type_product, R.string.other_type_repair, R.string.other_type_opinion
            , R.string.other_type_other};
    /**
     * Contact time choices. Unlike the other two picks, the submitted value is the localized text
     * of the chosen resource. The first entry is used when the user picks none.
     */
    private Integer[] timePeriods = new Integer[]{R.string.contact_us_period_8, R.string.contact_us_period_10
            , R.string.contact_us_period_12, R.string.contact_us_period_14, R.string.contact_us_period_16, R.string.contact_us_period_18};
    private SelectBottomDialog serviceTypeDialog;
    private SelectBottomDialog otherTypeDialog;
    private SelectBottomDialog timePeriodDialog;
    /**
     * Selections to submit. They stay null until a dialog item is clicked. onOpinionSubmit fills
     * in defaults for any still empty, and those defaults then stay on the activity.
     */
    private String serviceType;
    private String otherType;
    private String timePeriod;

    private ContactUsPhotoAdapter photoAdapter;
    /**
     * Photos currently attached. The picker receives this list as its preselected data, and its
     * result replaces the contents. The adapter's delete callback removes items, and submit
     * encodes every entry.
     */
    List<LocalMedia> mediaList = new ArrayList<>();

    @OnClick(R.id.rl_select_photo)
    @SuppressLint("CheckResult")
    void onSelectPhoto() {
        // Ignores taps within 800 ms of the last accepted one. A tap at 1000 ms records 1000, a
        // tap at 1500 ms is dropped (500 < 800), and one at 1900 ms goes through.
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        ContactUsActivity activity = this;


        // The request emits a single true only when all three permissions are granted. If any is
        // refused, nothing happens and no message is shown.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // Opens an image-only gallery with camera capture, up to 10 selections, JPEG
                // output and compression into getPath(), with the library's minimum compress size
                // set to 100. The result returns to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(10)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isGif(false)
                        .isPreviewImage(false)
                        .isCamera(true)
                        .imageFormat(".jpeg")
                        .isEnableCrop(false)
                        .isCompress(true)
                        .compressSavePath(getPath())
                        .selectionData(mediaList)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    /**
     * 获取文件路径
     */
    private String getPath() {
        // The app-specific external pictures directory, resolved on every call, is where the
        // picker writes compressed copies.
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    @OnClick(R.id.btn_opinion_submit)
    void onOpinionSubmit() {
        // Validation runs in field order and stops at the first failure, showing that field's
        // message. The loading dialog opens and a submit is sent only after every check passes.
        String name = customerName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            showMessage(getString(R.string.msg_contact_us_name_error));
            return;
        }

        String finalMobile = customerMobile.getText().toString();
        if (StringUtils.isEmpty(finalMobile)) {
            showMessage(getString(R.string.msg_apply_enter_contact_mobile_error));
            return;
        }

        // The mobile rule depends on the country-code spinner. Positions 0 and 1 need exactly 8
        // characters, so 91234567 passes and 9123456 fails. Every other position, including any
        // beyond 5, goes through RegexUtils.isMobileSimple.
        switch (mobileSpinner.getSelectedItemPosition()) {
            case 0:
            case 1:
                if (finalMobile.length() != 8) {
                    showMessage(getString(R.string.msg_contact_us_mobile_error));
                    return;
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                if (!RegexUtils.isMobileSimple(finalMobile)) {
                    showMessage(getString(R.string.msg_contact_us_mobile_error));
                    return;
                }
                break;
        }

        // Email and opinion are only checked for emptiness; no email format check is made here.
        String email = customerEmail.getText().toString();
        if (StringUtils.isEmpty(email)) {
            showMessage(getString(R.string.msg_contact_us_email_error));
            return;
        }

        String opint = opinion.getText().toString();
        if (StringUtils.isEmpty(opint)) {
            showMessage(getString(R.string.msg_contact_us_opinion_error));
            return;
        }

        // Unpicked selections fall back to the first entry of each list. These writes stay on the
        // fields, so a later submit reuses them.
        if (com.blankj.utilcode.util.StringUtils.isEmpty(serviceType)) {
            serviceType = "1"; // 預設為預付卡
        }

        if (com.blankj.utilcode.util.StringUtils.isEmpty(otherType)) {
            otherType = PAYMENT_BILL;
        }

        if (com.blankj.utilcode.util.StringUtils.isEmpty(timePeriod)) {
            timePeriod = getString(timePeriods[0]);
        }

        // This loading dialog is closed by one of the view result callbacks below, or by onError
        // if photo encoding fails.
        showLoadingDialog(getString(R.string.msg_loading));

        // With photos attached, encoding runs off the main thread before the submit. Without
        // photos, the presenter gets null for the photo list rather than an empty list.
        if (mediaList.size() > 0) {

            ContactUsActivity activity = this;
            // Each photo is read from its compressed path when the picker compressed it, otherwise
            // from the original path. It is converted to a Base64 string in mediaList order, and
            // the whole list is emitted once.
            Observable.<List<String>>create(emitter -> {
                List<String> photos = new ArrayList<>();
                for (LocalMedia item : mediaList) {
                    String imagePath = item.getPath();
                    if (item.isCompressed()) {
                        imagePath = item.getCompressPath();
                    }
                    photos.add(ImageUtil.imgPathToBase64(imagePath));
                }
                emitter.onNext(photos);
                emitter.onComplete();
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<List<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<String> photos) {
                            FileIOUtils.writeFileFromString(new File(ContactUsActivity.this.getExternalCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".txt"), photos.toString());

                            // name, finalMobile, email and opint are locals captured at the time
                            // of the tap. The three selections are read from the fields when the
                            // encoding finishes.
                            presenter.submitTalkToUs(name, finalMobile, serviceType, email, otherType, opint, timePeriod, photos);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On an encoding failure the loading dialog is closed and an error
                            // message is shown; nothing is submitted.
                            dismissLoadingDialog();
                            showMessage(getString(R.string.msg_common_error));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            presenter.submitTalkToUs(name, finalMobile, serviceType, email, otherType, opint, timePeriod, null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // The presenter gets this view and the application's shared elements, and it must exist
        // before the content info request below.
        presenter = new ContactUsPresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        // Only the content info request starts here. The photo grid, the dialogs and the mobile
        // lookup are set up later in initView.
        showLoadingDialog(getString(R.string.msg_searching));
        presenter.getContentInfoReq();

    }

    private void initView() {
        // For logged-in users the mobile number is fetched and then prefilled through showMobile.
        // Guests type it themselves.
        if (((CTMApplication) getApplication()).isLogin()) {
            showLoadingDialog(getString(R.string.msg_searching));
            presenter.getMobile();
        }

        photoAdapter = new ContactUsPhotoAdapter(this.activity);

        ContactUsActivity activity = this;
        // Deleting a photo removes that entry from mediaList and redraws the whole grid. The
        // adapter is handed mediaList itself in onActivityResult.
        photoAdapter.setDelectListener(item -> {
            activity.mediaList.remove(item);
            activity.photoAdapter.notifyDataSetChanged();
        });
        // Four columns per row; with the 10-photo cap that is at most three rows.
        rv_photos.setLayoutManager(new GridLayoutManager(this.activity, 4));
        rv_photos.setAdapter(photoAdapter);

        initDialog();
    }

    private void initDialog() {

        ContactUsActivity activity = this;
        // Maps the clicked label to the service code sent on submit, closes the dialog and shows
        // the label. The label is set from the resource id, so it follows the current locale.
        serviceTypeDialog = createSelectBottomDialog(getString(R.string.msg_contact_service_type), serviceTypes, (view, position) -> {
            int value = serviceTypes[position];
            switch (value) {
                case R.string.prepaid_card:
                    serviceType = "1";
                    break;
                case R.string.service_type_mobile_member:
                    serviceType = "8006";
                    break;
                case R.string.service_type_fixedline:
                    serviceType = "501";
                    break;
                case R.string.service_type_internet:
                    serviceType = "503";
                default:
                    break;
            }

            activity.serviceTypeDialog.dismiss();
            tvSelectedServiceType.setText(value);
        });

        // Same pattern for the category: each label maps to one of the constant strings declared
        // above.
        otherTypeDialog = createSelectBottomDialog(getString(R.string.msg_contact_other_type), otherTypes, (view, position) -> {
            int value = otherTypes[position];
            switch (value) {
                case R.string.other_type_payment_bill:
                    otherType = PAYMENT_BILL;
                    break;
                case R.string.other_type_internet:
                    otherType = INTERNET;
                    break;
                case R.string.other_type_product:
                    otherType = PRODUCT;
                    break;
                case R.string.other_type_repair:
                    otherType = REPAIR;
                    break;
                case R.string.other_type_opinion:
                    otherType = OPINION;
                    break;
                case R.string.other_type_other:
                    otherType = OTHER;
                    break;
                default:
                    break;
            }

            activity.otherTypeDialog.dismiss();
            tvSelectedOtherType.setText(value);

        });

        // Stores the label text itself as the period to submit, so the value sent depends on the
        // device language, and shows that same text.
        timePeriodDialog = createSelectBottomDialog(getString(R.string.msg_contact_time_period), timePeriods, (view, position) -> {

            timePeriod = getString(timePeriods[position]);

            activity.timePeriodDialog.dismiss();
            tvSelectedTimePeriod.setText(timePeriod);
        });


    }

    /**
     * The adapter holds the id array as a fixed-size list backed by it. The listener reports the
     * clicked position, which each caller maps back through its own array.
     */
    private SelectBottomDialog createSelectBottomDialog(String title, Integer[] objects, CommonSpinnerAdapter.OnItemClickListener<Integer> listener) {
        CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(this, R.layout.item_select_text, Arrays.asList(objects), null);
        SelectBottomDialog dialog = new SelectBottomDialog(this, adapter, title);
        adapter.setOnClickListener(listener);
        return dialog;
    }

    /**
     * Each tap shows the single dialog built in initDialog, so the list and its listener are
     * reused across openings.
     */
    @OnClick(R.id.fl_service_type)
    void clickFlServiceType() {
        serviceTypeDialog.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.fl_other_type)
    void clickFlOtherType() {
        otherTypeDialog.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.fl_time_period)
    void clickFlTimePeriod() {
        timePeriodDialog.show(getSupportFragmentManager(), "");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics events are sent on every resume, not only on the first open.
        FirebaseUtils.getInstance().sendSearchEvent("進入菜單", "與我們聯絡");
        sendGAEvent("Contact Us", "Load");

    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_contact_us));
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    /**
     * Left empty because the presenter is created and kept in onCreate.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onSearchError(String message) {

        // Shows the presenter's message unchanged after closing the loading dialog.
        dismissLoadingDialog();
        showMessage(message);

    }

    @Override
    public void showMobile(String mobile) {
        dismissLoadingDialog();
        // Prefills the mobile field; the user can still edit it before submitting.
        customerMobile.setText(mobile);
    }

    @Override
    public void showSubmitResult(String message) {
        dismissLoadingDialog();
        // The message may carry a literal backslash-n pair, which becomes a real line break, so
        // "A\nB" as typed shows as two lines. Confirming this dialog always closes the page.
        if (message.contains("\\n")) {
            message = message.replace("\\n", "\n");
        }
        showMessageDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void showSubmitTaliToUsResult(TalkToUsResponse response) {
        dismissLoadingDialog();
        // The message is chosen by comparing the response code to the literal below. Only on a
        // match does confirming close the page; otherwise the filled form stays open.
        showMessageDialog(getString(response.getCode().equals("10000000")
                        ? R.string.msg_barring_application_success
                        : R.string.msg_barring_application_error)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (response.getCode().equals("10000000")) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public void getContentInfoResult(GetContentInfoResponse response) {
        dismissLoadingDialog();
        if (WsdlReturnCode.isSuccess(response.getStatus())) {
            // 以取得的內容更新 buddyTalk 的 URL
            RequestManager.changeBuddyTalkUrl(response.getContent());

            // initView runs only on this branch, so the photo grid, the pick dialogs and the
            // mobile lookup exist only after a successful response.
            initView();
        } else {
            // 讀取失敗時顯示錯誤對話框，確認後關閉頁面
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.msg_hint);
            builder.setMessage(getString(R.string.msg_common_error));
            ContactUsActivity activity = this;
            builder.setNegativeButton(R.string.msg_confirm, (dialog, which) -> activity.finish());
            builder.create().show();
        }
    }

    /**
     * Picker image loader backed by Glide. Besides the shared instance it keeps no state, and each
     * method starts a new Glide request bound to the given context.
     */
    public static class GlideEngine implements ImageEngine {

        private GlideEngine() {
        }

        private static GlideEngine instance;

        /**
         * Lazily creates one shared instance. The second null check inside the lock stops two
         * threads that both passed the first check from each creating one.
         */
        public static GlideEngine createGlideEngine() {
            if (instance == null) {
                synchronized (GlideEngine.class) {
                    if (instance == null) {
                        instance = new GlideEngine();
                    }
                }
            }
            return instance;
        }

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * Loads the image as a bitmap so its size can be measured. MediaUtils.isLongImg then
         * decides whether the zoomable long view or the plain ImageView is shown, and the other is
         * hidden. When a callback is given, it is told to show loading at start and to hide it on
         * success or failure.
         */
        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new ImageViewTarget<Bitmap>(imageView) {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            if (callback != null) {
                                callback.onShowLoading();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                        }

                        @Override
                        protected void setResource(@Nullable Bitmap resource) {
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                            if (resource != null) {
                                boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                                longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                                imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                                // 加载long 、wide图
                                if (eqLongImage) {
                                    // Long images get quick-scale and zoom, a 100 ms double-tap
                                    // animation and center-crop as the minimum scale type.
                                    longImageView.setQuickScaleEnabled(true);
                                    longImageView.setZoomEnabled(true);
                                    longImageView.setDoubleTapZoomDuration(100);
                                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                    longImageView.setDoubleTapZoomDpi(2);
                                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                                } else {
                                    imageView.setImageBitmap(resource);
                                }
                            }
                        }
                    });
        }


        public void loadImage(@NonNull final Context context, @NonNull String url, @NonNull final ImageView
                imageView, final SubsamplingScaleImageView longImageView) {

            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new ImageViewTarget<Bitmap>(imageView) {

                        @Override
                        protected void setResource(@Nullable Bitmap resource) {
                            if (resource != null) {

                                boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());

                                longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                                imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);

                                if (eqLongImage) {
                                    longImageView.setQuickScaleEnabled(true);
                                    longImageView.setZoomEnabled(true);
                                    longImageView.setDoubleTapZoomDuration(100);
                                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                    longImageView.setDoubleTapZoomDpi(2);
                                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));

                                } else {
                                    imageView.setImageBitmap(resource);
                                }
                            }
                        }
                    });
        }

        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Folder covers are requested at 180×180, center-cropped and scaled by 0.5, so the
            // target is 90×90. They are drawn with 8-pixel rounded corners and show the
            // placeholder while loading.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .override(180, 180)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(8);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        /**
         * GIF loader; note that this screen's picker is opened with isGif(false).
         */
        public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .into(imageView);
        }

        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Grid thumbnails are decoded at 200×200 and center-cropped, with the same
            // placeholder.
            Glide.with(context)
                    .load(url)
                    .override(200, 200)
                    .centerCrop()
                    .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                    .into(imageView);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // The result list replaces mediaList rather than adding to it. The gallery was opened
            // with selectionData(mediaList), so the current photos come back preselected, and a
            // photo left unticked there is dropped here. The request code is the CHOOSE_REQUEST passed
            // to forResult in onSelectPhoto.
            case RESULT_OK:
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {// selectImage
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    this.mediaList.clear();
                    this.mediaList.addAll(images);
                    photoAdapter.setDatas(mediaList);
                    photoAdapter.notifyDataSetChanged();
                    // Clears focus from the opinion field. The scroll to the bottom is posted so
                    // it runs after the grid has laid out its new rows.
                    opinion.clearFocus();

                    ContactUsActivity activity = this;
                    // scroll to bottom
                    rv_photos.post(() -> activity.scrollView.fullScroll(View.FOCUS_DOWN));
                }
                break;
            // Cancelling leaves mediaList and the grid as they were.
            case RESULT_CANCELED:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the picker library's cached image files before the activity goes away.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        super.onDestroy();
    }
}
