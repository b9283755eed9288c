/*
 * Lists purchasable packages for one service line. onCreate reads the "serv" and "title" extras
 * and blocks prepaid titles for logged-in non-prepaid users and the entertainment title for
 * logged-in prepaid users. Otherwise it builds two ServiceItemAdapter lists and calls initData,
 * which maps serv to a servType and category pair through getType and asks PackagePresenter for
 * data, or renders a serialized response handed in by the caller. The presenter answers through
 * showPackageData, showBottomVas or onSearchError, and formatData turns in-date offers into
 * Service rows. A row tap looks the offer up in the stored response and opens
 * ServiceDetailActivity; a 9986 result from that page or a DataPackageEvent on the EventBus sends
 * the user to the discover tab of MainActivity.
 */
package com.talmetec.ui.service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talmetec.R;
import com.talmetec.contract.hotsale.PackageContract;
import com.talmetec.db.entity.Ads;
import com.talmetec.event.DataPackageEvent;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.model.service.Service;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.hotsale.PackagePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.discover.DiscoverFragment;
import com.talmetec.ui.home.InterServiceLoginActivity;
import com.talmetec.ui.home.MainActivity;
import com.talmetec.ui.service.adapter.ServiceItemAdapter;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.ImageUtil;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PackageServiceActivity extends CommonTitleActivity implements PackageContract.View {

    /**
     * Request codes passed to PackagePresenter.getPackageData; getType picks one servType and one
     * category from these for each serv value. POSTPAID_VAS_PACKAGE and PREPAID_LOCAL_DATA_PACKAGE
     * hold the same text, as do PREPAID_VAS_PACKAGE and PREPIAD_ONCE_OFF_PACKAGE, so only servType
     * tells those pairs apart.
     */
    private final String POSTPAID_SERVTYPE = "00201";
    private final String PREPAID_SERVTYPE = "00202";
    private final String POSTPAID_LOCAL_DATA_PACKAGE = "00301";
    private final String POSTPAID_LEADER_DATA_PACKAGE = "00312";
    private final String POSTPAID_VAS_PACKAGE = "00303";
    private final String PREPAID_LOCAL_DATA_PACKAGE = "00303";
    private final String PREPAID_VAS_PACKAGE = "00306";
    private final String PREPIAD_WIFI_PACKAGE = "00302";
    private final String PREPIAD_ONCE_OFF_PACKAGE = "00306";
    private final String UNLIMITED_ONCE_OFF_PACKAGE = "00313";
    /**
     * startDetailPage replaces servType and category with INTERNET_PLAY_SER and INTERNET_PLAY_CATE
     * whenever it is given a non-empty service number.
     */
    public static final String INTERNET_PLAY_CATE = "00316";
    public static final String INTERNET_PLAY_SER = "00203";
    public static final String PREPIAD_RECURRENT_PACKAGE = "00304";
    public static final String DAWAN_DATA_PACKAGE = "00314";
    /**
     * Intent extra key; when it matches a listed offer, formatData opens that offer's detail page
     * at once.
     */
    public static final String OFFER_ID = "offerId";
    /**
     * Main list: for the postpaid VAS request it holds only rows whose service type is "M",
     * otherwise all in-date rows.
     */
    private ServiceItemAdapter adapter;
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;
    @BindView(R.id.iv_banner)
    AppCompatImageView iv_banner;

    @BindView(R.id.tv_internet)
    TextView tv_internet;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.rv_service_list_internet)
    RecyclerView rv_service_list_internet;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last response from the presenter or from the caller's intent, kept so startDetailPage can
     * map a tapped row back to its full offer record by offer id.
     */
    private PackageAndOfferInfoResponse mPackageAndOfferInfoEnvelope;
    /**
     * Second list, filled only for the postpaid VAS request with the rows whose service type is
     * not "M".
     */
    private ServiceItemAdapter internetAdapter;
    private Service clickService;
    /**
     * Launching intent, kept because getType reads its "category" extra in the PREPIAD_RECURRENT
     * case.
     */
    private Intent intent;
    /**
     * Service key from the launching intent; selects the request codes in getType and the
     * analytics label in startDetailPage, and defaults to "POSTPAID_VAS" when no title is passed.
     */
    private String serv;
    private String title;
    /**
     * Current request codes; they start empty, are filled by getType or by the "L" branch of
     * initData, and are forwarded to ServiceDetailActivity.
     */
    private String servType = "";
    private String category = "";
    /**
     * Set only by showBottomVas, and only with a non-empty list; onBannerClick opens the first
     * entry's URL.
     */
    private List<Ads> ads;

    /**
     * Left empty: the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(PackageContract.Presenter presenter) {

    }

    @OnClick(R.id.iv_banner)
    void onBannerClick() {
        // Opens the first ad's URL in the in-app web view with an empty page title.
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_TITLE", "");
        intent.putExtra("WEB_URL", ads.get(0).getUrl());
        startActivity(intent);
    }


    /**
     * Created in onCreate with the application's shared CommonElements; it receives every data
     * request of this screen.
     */
    private PackagePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        // Registered before the gate checks so that payDataPackage can receive events; onDestroy
        // unregisters it, also when a gate dialog ends the screen.
        EventBus.getDefault().register(this);
        intent = getIntent();
        serv = intent.getStringExtra("serv");
        title = intent.getStringExtra("title");
        // A missing title marks the entertainment entry point, so the title, serv "POSTPAID_VAS"
        // and an entry analytics event are filled in here before anything reads them.
        if (title == null) {
            title = getString(R.string.title_entertrainment);
            serv = "POSTPAID_VAS";
            FirebaseUtils.getInstance().sendInitEvent("進入菜單", "星級娛家");
        }
        setTitle();
        // Created before the gate checks; on a blocked path it is never asked for data.
        mPresenter = new PackagePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // Prepaid packages are not available to logged-in users of other product types
        if ((title.equals(getString(R.string.title_prepaid_once_off))
                || title.equals(getString(R.string.title_prepaid_recurrent)))
                && ((CTMApplication) getApplication()).isLogin()
                && ((CTMApplication) getApplication()).getCommonElements().getProductType() != CommonElements.ProductType.MOB_PREPD) {
            // Confirming the notice closes the screen; the lists and the data load below are never
            // set up on this path.
            showMessageDialog(getString(R.string.app_disable), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        }else if ((title.equals(getString(R.string.title_entertrainment)))
                && ((CTMApplication) getApplication()).isLogin()
                && ((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD) {
            showMessageDialog(getString(R.string.app_disable), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        }
        else {
            // Uses contains rather than equals, so any title that includes the entertainment text
            // also loads the bottom banner from the local database.
            if (title.contains(getString(R.string.title_entertrainment))) {
                mPresenter.getBottomVas(((CTMApplication) getApplication()).getDaoSession(), getFilesDir().getAbsolutePath());
            }
            adapter = new ServiceItemAdapter(this);
            internetAdapter = new ServiceItemAdapter(this);
            // A main-list tap resolves the request codes again and passes the launching intent's
            // servNumber extra, so a list opened with that extra reports the internet codes to the
            // detail page.
            adapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    clickService = adapter.getDatas().get(position);
                    getType();
                    startDetailPage(clickService, getIntent().getStringExtra("servNumber"));
                }
            });
            // An internet-list tap first goes through InterServiceLoginActivity with request code
            // 99; onActivityResult then opens the detail page for the stored row with the service
            // number that comes back.
            internetAdapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    internetService = internetAdapter.getDatas().get(position);
                    Intent intent = new Intent(PackageServiceActivity.this.activity, InterServiceLoginActivity.class);
                    intent.putExtra("OPEN_TYPE", "PLAY");
                    intent.putExtra("OPEN_TYPE", true);
                    startActivityForResult(intent, 99);
                }
            });
            // Pull-to-refresh is turned off; data is loaded once, by initData.
            refreshLayout.setEnableRefresh(false);
            serviceList.setAdapter(adapter);
            serviceList.setHasFixedSize(true);
            serviceList.setLayoutManager(new LinearLayoutManager(this));

            rv_service_list_internet.setAdapter(internetAdapter);
            rv_service_list_internet.setHasFixedSize(true);
            rv_service_list_internet.setLayoutManager(new LinearLayoutManager(this));

            // Must run after the adapters are attached, because the fromNet branch of initData
            // fills the main adapter at once.
            initData();
        }


    }

    /**
     * Looks up the offer record whose offerId equals the row's; if none matches, a new empty
     * record is used, and the isJOOX extra is left out when its id is empty. It sends an analytics
     * event chosen by serv, then opens ServiceDetailActivity for a result with a trimmed copy of
     * the record. A non-empty servNumber marks the launch as internet-sourced and overwrites
     * servType and category, and these fields keep the new values for later taps.
     */
    private void startDetailPage(Service service, String servNumber) {
        PackageAndOfferInfoResponse.PackageInfoListBean packageInfo = new PackageAndOfferInfoResponse.PackageInfoListBean();
        for (PackageAndOfferInfoResponse.PackageInfoListBean data : mPackageAndOfferInfoEnvelope.getPackageInfoList()) {
            if (data.getOfferId().equals(service.getOfferId())) {
                packageInfo = data;
                break;
            }
        }
        // serv values other than the three checked here send no analytics event.
        if ("POSTPAID_VAS".equals(serv)) {
            FirebaseUtils.getInstance().sendSelfServiceEvent("查看服務", "星級娛家" + packageInfo.getOfferId());
        } else if ("00201".equals(serv)) {
            FirebaseUtils.getInstance().sendSelfServiceEvent("查看服務", "(postpaid)本地額外數據計劃" + packageInfo.getOfferId());
        } else if ("00202".equals(serv)) {
            FirebaseUtils.getInstance().sendSelfServiceEvent("查看服務", "(prepaid)本地額外數據計劃" + packageInfo.getOfferId());
        }
        Intent intent = new Intent(this, ServiceDetailActivity.class);
        if (!TextUtils.isEmpty(packageInfo.getOfferId())) {
            intent.putExtra("isJOOX", "51005301".equals(packageInfo.getOfferId()));
        }
        // saveLargeImage moves both base64 images into ImageUtil.largeImage and returns a copy
        // without them, so the large strings stay out of the intent.
        intent.putExtra("packageInfo", saveLargeImage(packageInfo));
        intent.putExtra("serv", serv);
        if (!StringUtils.isEmpty(servNumber)) {
            intent.putExtra("fromNet", true);
            intent.putExtra("servNumber", servNumber);
            servType = INTERNET_PLAY_SER;
            category = INTERNET_PLAY_CATE;
        }
        intent.putExtra("servType", servType);
        intent.putExtra("category", category);
        intent.putExtra("title", title);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        // onActivityResult reacts to this request code only when the result code is also 9986.
        startActivityForResult(intent, 9986);

    }

    /**
     * With no network it shows a non-cancelable dialog whose button closes the screen, and it
     * loads nothing. For POSTPAID_LOCAL_DATA the stored second-SIM role decides: "L" requests the
     * leader package, "M" shows a notice and closes, and any other value goes through getType.
     * Other serv values either request data behind a loading dialog or, when the intent carries
     * fromNet, render the response from the intent without a request.
     */
    private void initData() {
        if (NetWorkUtil.noHaveNet(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.msg_hint);
            builder.setMessage(getString(R.string.msg_no_net));
            builder.setNegativeButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();

            return;
        }
        if ("POSTPAID_LOCAL_DATA".equals(serv)) {
            String secondSIMShip = SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext());
            switch (secondSIMShip) {
                case "L":
                    servType = POSTPAID_SERVTYPE;
                    category = POSTPAID_LEADER_DATA_PACKAGE;
                    showLoadingDialog(getString(R.string.msg_loading));
                    mPresenter.getPackageData(servType, category);
                    break;
                case "M":
                    showMessageDialog(getString(R.string.msg_member_number_no_package_service), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PackageServiceActivity.this.finish();
                        }
                    });
                    break;
                default:
                    getType();
                    showLoadingDialog(getString(R.string.msg_loading));
                    mPresenter.getPackageData(servType, category);
                    break;
            }
        } else {
            boolean fromNet = getIntent().getBooleanExtra("fromNet", false);
            if (!fromNet) {
                showLoadingDialog(getString(R.string.msg_loading));
                getType();
                mPresenter.getPackageData(servType, category);
            } else {
                // The response comes from the caller in the "packageAndOfferInfo" extra. getType
                // is not called, so servType and category stay empty, no loading dialog is shown,
                // and the mobile/internet split of showPackageData is not applied.
                mPackageAndOfferInfoEnvelope = (PackageAndOfferInfoResponse) getIntent().getSerializableExtra("packageAndOfferInfo");
                ArrayList<Service> services = new ArrayList<>();
                formatData(mPackageAndOfferInfoEnvelope, services);
                adapter.setServices(services);
            }


        }
    }

    /**
     * Maps serv to servType and category and leaves both unchanged for unknown serv values. For
     * POSTPAID_LOCAL_DATA the later check wins: unlimited flag true with role "L" yields
     * POSTPAID_LEADER_DATA_PACKAGE. PREPIAD_RECURRENT takes its category from the launching
     * intent's "category" extra.
     */
    private void getType() {
        if ("POSTPAID_LOCAL_DATA".equals(serv)) {
            servType = POSTPAID_SERVTYPE;
            category = POSTPAID_LOCAL_DATA_PACKAGE;
            if (SharedPreferencesUtils.getUnlimitedFlag(PackageServiceActivity.this)) {
                category = UNLIMITED_ONCE_OFF_PACKAGE;
            }
            if ("L".equals(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext()))) {
                category = POSTPAID_LEADER_DATA_PACKAGE;
            }
        } else if ("POSTPAID_VAS".equals(serv)) {
            servType = POSTPAID_SERVTYPE;
            category = POSTPAID_VAS_PACKAGE;
        } else if ("PREPAID_LOCAL_DATA".equals(serv)) {
            servType = PREPAID_SERVTYPE;
            category = PREPAID_LOCAL_DATA_PACKAGE;
        } else if ("PREPAID_VAS".equals(serv)) {
            servType = PREPAID_SERVTYPE;
            category = PREPAID_VAS_PACKAGE;
        } else if ("PREPIAD_WIFI".equals(serv)) {
            servType = PREPAID_SERVTYPE;
            category = PREPIAD_WIFI_PACKAGE;
        } else if ("PREPIAD_RECURRENT".equals(serv)) {
            servType = PREPAID_SERVTYPE;
            category = intent.getStringExtra("category");
        } else if ("PREPIAD_ONCE_OFF".equals(serv)) {
            servType = PREPAID_SERVTYPE;
            category = PREPIAD_ONCE_OFF_PACKAGE;
        }
    }

    @Override
    public void setTitle() {
        // Writes the current title into the inherited title bar; onCreate calls this only after
        // the missing-title default has been applied.
        titleBar.setText(title);
    }

    @Override
    public void showPackageData(PackageAndOfferInfoResponse mPackageAndOfferInfoEnvelope) {
        this.mPackageAndOfferInfoEnvelope = mPackageAndOfferInfoEnvelope;
        List<Service> services = new ArrayList<>();
        formatData(mPackageAndOfferInfoEnvelope, services);
        if (POSTPAID_SERVTYPE.equals(servType) && POSTPAID_VAS_PACKAGE.equals(category)) {
            tv_mobile.setVisibility(View.VISIBLE);
            tv_internet.setVisibility(View.VISIBLE);
            rv_service_list_internet.setVisibility(View.VISIBLE);
            List<Service> services_mobile = new ArrayList<>();
            List<Service> services_internet = new ArrayList<>();
            for (Service ser : services
            ) {
                if (ser.getServive_type().equals("M")) {
                    services_mobile.add(ser);
                } else {
                    services_internet.add(ser);
                }
            }
            adapter.setServices(services_mobile);
            internetAdapter.setServices(services_internet);
            dismissLoadingDialog();
        } else {
            adapter.setServices(services);
            dismissLoadingDialog();
        }


    }

    @Override
    public void showBottomVas(List<Ads> ads) {
        if (ads == null || ads.size() == 0) {
            return;
        } else {
            this.ads = ads;
            iv_banner.setVisibility(View.VISIBLE);
            Glide.with(PackageServiceActivity.this).load((ads.get(0).getImgPath())).into(iv_banner);
        }
    }

    /**
     * Appends one row per offer whose date window holds the current time. The window runs from the
     * start date as parsed by StringUtils.getStringToDate up to one day past the parsed end date,
     * so an offer stays listed through the whole of its end date. If the intent's offerId matches
     * a listed offer, its detail page opens right away with startActivity, so no result comes back
     * from it. Any exception stops the loop and is only printed, keeping the rows added so far.
     */
    private void formatData(PackageAndOfferInfoResponse mPackageAndOfferInfoEnvelope, List<Service> services) {
        try {
            List<PackageAndOfferInfoResponse.PackageInfoListBean> packageInfoList = mPackageAndOfferInfoEnvelope.getPackageInfoList();
            String offerId = getIntent().getStringExtra(OFFER_ID);
            long currentTime = System.currentTimeMillis();
            for (PackageAndOfferInfoResponse.PackageInfoListBean packageAndOfferInfo : packageInfoList) {
                long startTime = StringUtils.getStringToDate(packageAndOfferInfo.getStartTime(), "yyyy-MM-dd");
                if (currentTime < startTime
                        || currentTime >= StringUtils.getStringToDate(packageAndOfferInfo.getEndTime(), "yyyy-MM-dd") + TimeUnit.DAYS.toMillis(1)) {
                    continue;
                }
                Service service = new Service();
                service.setAppLink(packageAndOfferInfo.getAppLink());
                service.setName(packageAndOfferInfo.getOfferName());
                service.setOfferType(packageAndOfferInfo.getOfferType());
                service.setDescription(packageAndOfferInfo.getOfferSummary());
                service.setImageBase64(packageAndOfferInfo.getIconImageBase64());
                service.setDiscount(packageAndOfferInfo.getDiscount());
                service.setPrice(packageAndOfferInfo.getPrice());
                service.setServive_type(packageAndOfferInfo.getServive_type());
                service.setOfferId(packageAndOfferInfo.getOfferId());
                services.add(service);
                if (offerId != null && offerId.equals(packageAndOfferInfo.getOfferId())) {
                    Intent intent = new Intent(this, ServiceDetailActivity.class);

                    if (!TextUtils.isEmpty(packageAndOfferInfo.getOfferId())) {
                        intent.putExtra("isJOOX", "51005301".equals(packageAndOfferInfo.getOfferId()));
                    }
                    intent.putExtra("packageInfo", saveLargeImage(packageAndOfferInfo));
                    intent.putExtra("serv", serv);
                    intent.putExtra("servType", servType);
                    intent.putExtra("category", category);
                    intent.putExtra("title", title);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the shared ImageUtil.largeImage map and stores the offer's icon and offer images
     * under "iconImage" and "image", so only the last record passed in keeps its images there. It
     * returns a new record with the text, price, time and ticket fields, but without the images,
     * app link or service type.
     */
    private PackageAndOfferInfoResponse.PackageInfoListBean saveLargeImage
            (PackageAndOfferInfoResponse.PackageInfoListBean packageInfo) {
        ImageUtil.largeImage.clear();
        ImageUtil.largeImage.put("iconImage", packageInfo.getIconImageBase64());
        ImageUtil.largeImage.put("image", packageInfo.getOfferImageBase64());
        PackageAndOfferInfoResponse.PackageInfoListBean packageInfo2 = new PackageAndOfferInfoResponse.PackageInfoListBean();
        packageInfo2.setDiscount(packageInfo.getDiscount());
        packageInfo2.setEndTime(packageInfo.getEndTime());
        packageInfo2.setOfferDescription(packageInfo.getOfferDescription());
        packageInfo2.setOfferId(packageInfo.getOfferId());
        packageInfo2.setOfferType(packageInfo.getOfferType());
        packageInfo2.setTerms(packageInfo.getTerms());
        packageInfo2.setOfferName(packageInfo.getOfferName());
        packageInfo2.setOfferSummary(packageInfo.getOfferSummary());
        packageInfo2.setPrice(packageInfo.getPrice());
        packageInfo2.setStartTime(packageInfo.getStartTime());
        packageInfo2.setTicketCount(packageInfo.getTicketCount());
        return packageInfo2;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before the base teardown and sets RESULT_OK for the caller.
        EventBus.getDefault().unregister(this);
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String error) {
        dismissLoadingDialog();
        if (getString(R.string.msg_net_error).equals(error)) {
            showMessageDialog(error, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        } else {
            showMessageDialog(error, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Subscribe
    public void payDataPackage(DataPackageEvent event) {
        this.finish();
        startAPPLink();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9986 && resultCode == 9986) {
            startAPPLink();
        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            startDetailPage(internetService, data.getStringExtra("servNumber"));
        }
    }

    private void startAPPLink() {
        // Starts MainActivity with the DiscoverFragment class name in the "Fragment" extra.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Fragment", DiscoverFragment.class.getName());
        startActivity(intent);
    }

    /**
     * Internet-list row held across the login round trip (request 99) so that onActivityResult can
     * open its detail page.
     */
    private Service internetService;
}
