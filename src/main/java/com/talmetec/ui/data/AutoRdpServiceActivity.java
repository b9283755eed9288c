/*
 * Lists the auto RDP offers as switches under a pull-to-refresh header with a terms text, and
 * turns the offer on or off through presenters that report back to this activity's callbacks. At
 * start it loads the offer list and the terms. Switching on first fetches the current barring
 * offers, and showAutoRDPBarringList picks a path: block, open another screen, cancel a
 * conflicting barring, or confirm the apply. The ceaseTag field links a barring cancel to the
 * apply that follows it in showSubmitOffApply. Child screens, success dialogs and DataPackageEvent
 * all end in refresh().
 */
package com.talmetec.ui.data;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.bill.BillInfoContract;
import com.talmetec.contract.data.MobileDataBarringContract;
import com.talmetec.event.DataPackageEvent;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.bill.BillInfoPresenter;
import com.talmetec.presenter.data.MobileDataBarringPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.data.adapter.AutoRdpDataAdapter;
import com.talmetec.ui.service.PackageServiceActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.widget.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AutoRdpServiceActivity extends CommonTitleActivity implements MobileDataBarringContract.View, BillInfoContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.et_opinion)
    TextView et_opinion;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    /**
     * Offer id from the most recent switch tap; the confirmed apply and the apply after a barring
     * cancel both submit it.
     */
    private String mOfferId;
    private AutoRdpDataAdapter mAdapter;
    /**
     * Query presenter: loads the offer list and checks the barring state before a switch-on.
     */
    private MobileDataBarringPresenter presenter;
    /**
     * A second presenter of the same type that handles only the on and off submissions, reporting
     * to the showSubmit and errorSubmit callbacks.
     */
    private MobileDataBarringPresenter applyCancelPresenter;
    /**
     * Service type and category codes sent to the presenters; POST_CATEGORY_SPEND goes with the
     * spending barring offer and POST_CATEGORY_STATUS is passed to the barring screen.
     */
    public static String POST_CATEGORY = "00311";
    public static String POST_SERVICE_TYPE = "00201";
    public static String POST_CATEGORY_SPEND = "00902";
    public static String POST_CATEGORY_STATUS = "00309";
    /**
     * Values for ceaseTag, naming which barring is being cancelled before the apply.
     */
    public static String ROAMING_BARRING = "roaming_barring";
    public static String SPEND_BARRING = "spend_barring";
    private static String AUTO_RDP_SERVICE_TYPE = "00201";
    /**
     * Empty when no barring cancel is pending; set to ROAMING_BARRING or SPEND_BARRING so
     * showSubmitOffApply chains an apply. Every cancel and error path resets it to "".
     */
    private String ceaseTag = "";
    private boolean isCheckStatus = false;
    private boolean isOnRdp = false;
    private boolean isCheck = false;
    /**
     * Latest list from showBarringList; the switch listener reads the tapped row from it by
     * position.
     */
    private List<GetOfferStatusByServiceResponse.OfferListBean> offerList;
    private List<GetOfferStatusByServiceResponse.OfferListBean> mOfferListBeans;
    private GetOfferStatusByServiceResponse.OfferListBean offerListBean;
    private BillInfoPresenter billInfoPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_rdp_service);
        initData();
    }

    /**
     * Registers for EventBus here; onDestroy unregisters. Only with a network are the adapter and
     * listeners set up and both loads started. Otherwise the activity closes once the user
     * dismisses the dialog.
     */
    private void initData() {
        EventBus.getDefault().register(this);
        presenter = new MobileDataBarringPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        billInfoPresenter = new BillInfoPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        applyCancelPresenter = new MobileDataBarringPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(60.0f);
        if (NetWorkUtil.isNetworkAvailable(this)) {
            initBarringView();
            showLoadingDialog(getString(R.string.msg_loading));
            refresh();
            // Loads the terms shown in et_opinion; the result arrives in showBillInfo.
            billInfoPresenter.getBillInfo("16");
        } else {
            showMessageDialog(getString(R.string.msg_no_net), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        }

    }


    /**
     * Only starts the offer-list request. The result comes to showBarringList and failures to
     * onSearchError, which end the refresh and dismiss the loading dialog.
     */
    private void refresh() {
        isCheckStatus = false;
        presenter.getOfferStatusBarringList(POST_SERVICE_TYPE, POST_CATEGORY);
    }

    private void initBarringView() {
        mAdapter = new AutoRdpDataAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        mAdapter.setOnBarringStatusClickListener(new AutoRdpDataAdapter.OnBarringStatusListener() {
            @Override
            public void onStatusClicked(boolean isChecked, String offerIdd, int i, String status) {
                // The position indexes offerList, so the rows must still match the last
                // showBarringList result.
                offerListBean = offerList.get(i);
                mOfferId = offerIdd;
                isCheck = isChecked;
                // Switching on does not submit yet: checkAutoRDPBarring answers in
                // showAutoRDPBarringList, which decides whether an apply is allowed.
                if (isChecked) {
                    showLoadingDialog(getString(R.string.msg_submiting));
                    presenter.checkAutoRDPBarring();
                    FirebaseUtils.getInstance().sendSelfServiceEvent("提交", "漫遊數據自動按日收費組合", "1");
                } else {
                    // Switching off needs no pre-check. Clearing ceaseTag means the off-success
                    // callback shows the plain success message and chains no apply.
                    ceaseTag = "";
                    FirebaseUtils.getInstance().sendSelfServiceEvent("提交", "漫遊數據自動按日收費組合", "0");
                    showSubmitDialog(getString(R.string.msg_apply_auto_rdp_switch_on), false, POST_CATEGORY, mOfferId);

                }
            }
        });
        // Pulling down reloads both the offer list and the terms text.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
                billInfoPresenter.getBillInfo("16");
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(MobileDataBarringContract.Presenter presenter) {

    }

    @Override
    public void setTitle() {
        titleBar.setTextSize(13);
        titleBar.setText(R.string.title_data_auto_rdp);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    /**
     * The text is set only when the status is "001". It is URL-decoded in the app language: "C"
     * uses the ZH content and "E" the EN content. For any other language the previous text stays.
     */
    @Override
    public void showBillInfo(GetNewTermAndConditionResponse termAndCondition) {
        if ("001".equals(termAndCondition.getStatus())) {
            if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
                et_opinion.setText(URLDecoder.decode(termAndCondition.getContentZH()));
            } else if ("E".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
                et_opinion.setText(URLDecoder.decode(termAndCondition.getContentEN()));
            }
        }
    }

    @Override
    public void onBillError(String message) {

    }

    /**
     * Any list-load failure ends the refresh, shows the message and closes the activity when the
     * user confirms.
     */
    @Override
    public void onSearchError(String msg) {
        refreshLayout.finishRefresh();
        dismissLoadingDialog();
        showMessageDialog(msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * Gets the offer list. It posts the first entry on EventBus, hands the list to the adapter and
     * stores it for the switch listener. The content layout is hidden until the first list
     * arrives.
     */
    @Override
    public void showBarringList(List<GetOfferStatusByServiceResponse.OfferListBean> barringList) {
        if (mOfferListBeans != null) mOfferListBeans.clear();
        EventBus.getDefault().post(barringList.get(0));
        mAdapter.setData(barringList);
        offerList = barringList;
        mAdapter.notifyDataSetChanged();
        if (layout_content.getVisibility() != View.VISIBLE) {
            layout_content.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishRefresh();
        dismissLoadingDialog();
    }

    @Override
    public void showAutoPayment(String auomKey) {

    }

    /**
     * Local data barring blocks the apply. Confirming opens the barring screen with request code
     * 1, so a RESULT_OK return reloads the list in onActivityResult. Cancelling only rebinds the
     * rows.
     */
    private void showCeaseRemindDialog() {
        showMessageDialog(getString(R.string.msg_apply_auto_rdp_on_remind)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localDataIntent = new Intent(AutoRdpServiceActivity.this, MobileDataBarringActivity.class);
                        localDataIntent.putExtra("title", getString(R.string.msg_mobile_data_barring));
                        localDataIntent.putExtra("isPostpaid", true);
                        localDataIntent.putExtra("serviceType", AUTO_RDP_SERVICE_TYPE);
                        localDataIntent.putExtra("category", POST_CATEGORY_STATUS);
                        localDataIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                        startActivityForResult(localDataIntent, 1);
                    }
                }
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Confirm dialog for a submission. isAdd chooses submitOnApply or submitOffApply on
     * applyCancelPresenter, with the given offer id and category. Cancelling clears ceaseTag and
     * rebinds the rows from the unchanged list.
     */
    private void showSubmitDialog(String tips, boolean isAdd, String category, String offerId) {
        showMessageDialog(tips
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog(getString(R.string.msg_submiting));
                        if (isAdd) {
                            applyCancelPresenter.submitOnApply(offerId, AUTO_RDP_SERVICE_TYPE, category);
                        } else applyCancelPresenter.submitOffApply(offerId, AUTO_RDP_SERVICE_TYPE, category);
                    }
                }
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ceaseTag = "";
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * After a successful switch-on, the user's OK reloads the list so the switches show the new
     * state.
     */
    @Override
    public void showSubmitOnApply(AddSubscriptionPackageResponse response, String requestSource) {
        dismissLoadingDialog();
        showMessageDialog(getString(R.string.msg_apply_auto_rdp_switch_success)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog(getString(R.string.msg_loading));
                        refresh();

                    }
                });
    }

    /**
     * Two cases. With ceaseTag empty this was a plain switch-off, so the list is reloaded after
     * OK. With a roaming or spending barring just cancelled, OK clears ceaseTag and applies the
     * offer in mOfferId. For example, roaming barring on → cancel confirmed → off succeeds →
     * reminder → submitOnApply(mOfferId, ..., POST_CATEGORY).
     */
    @Override
    public void showSubmitOffApply(BaseResponse response, String requestSource) {
        dismissLoadingDialog();
        if (TextUtils.isEmpty(ceaseTag)) {
            showMessageDialog(getString(R.string.msg_apply_auto_rdp_switch_success)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoadingDialog(getString(R.string.msg_loading));
                            refresh();
                        }
                    });
        } else {
            if (ceaseTag.equals(ROAMING_BARRING) || ceaseTag.equals(SPEND_BARRING)) {
                showMessageDialog(getString(R.string.msg_remind_submit_check)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ceaseTag = "";
                                showLoadingDialog(getString(R.string.msg_submiting));
                                applyCancelPresenter.submitOnApply(mOfferId, AUTO_RDP_SERVICE_TYPE, POST_CATEGORY);
                            }
                        });
            }
        }
    }

    /**
     * On a failed apply, OK only rebinds the rows; the list is not reloaded.
     */
    @Override
    public void errorSubmitOnApply(String code, String msg) {
        dismissLoadingDialog();
        showMessageDialog(getResString(R.string.msg_barring_on_error)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAdapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * A failed cancel also clears ceaseTag, so a later off-success is not taken as part of an
     * apply chain.
     */
    @Override
    public void errorSubmitOffApply(String code, String msg) {
        dismissLoadingDialog();
        showMessageDialog(getResString(R.string.msg_barring_on_error)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ceaseTag = "";
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Walks the barring offers in order and stops at the first known name with status "1",
     * case-insensitive, and the dialog for that name decides the next step. The apply confirmation
     * shows only when every entry has status "0": with 3 entries all "0", state reaches 3 on the
     * third entry. An entry with another status or unknown name adds nothing, so the confirmation
     * never shows.
     */
    @Override
    public void showAutoRDPBarringList(List<GetOfferStatusByServiceResponse.OfferListBean> barringList) {
        dismissLoadingDialog();
        int state = 0;
        for (GetOfferStatusByServiceResponse.OfferListBean bean : barringList) {
            if (bean.getOfferName().equalsIgnoreCase("AURM") && bean.getOfferStatus().equals("1")) {
                showMessageDialog(getString(R.string.msg_remind_autordp_no_service)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mAdapter.notifyDataSetChanged();

                            }
                        });
                break;
            } else if (bean.getOfferName().equalsIgnoreCase("CM Barring") && bean.getOfferStatus().equals("1")) {
                showMessageDialog(getString(R.string.msg_remind_autordp_apply_failed)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            } else if (bean.getOfferName().equalsIgnoreCase("Local data barring") && bean.getOfferStatus().equals("1")) {
                //Local data barring
                showCeaseRemindDialog();
                break;

            } else if (bean.getOfferName().equalsIgnoreCase("Roaming data barring") && bean.getOfferStatus().equals("1")) {
                //Roaming data barring
                ceaseTag = ROAMING_BARRING;
                showSubmitDialog(getString(R.string.msg_remind_autordp_already_open), false, POST_CATEGORY, bean.getOfferId());
                break;
            } else if (bean.getOfferName().equalsIgnoreCase("Spending data barring") && bean.getOfferStatus().equals("1")) {
                //Spending data barring
                ceaseTag = SPEND_BARRING;
                showSubmitDialog(getString(R.string.msg_remind_autordp_already_open), false, POST_CATEGORY_SPEND, bean.getOfferId());
                break;
            } else if (bean.getOfferName().equalsIgnoreCase("PTU barring") && bean.getOfferStatus().equals("1")) {
                showPtuDialog();
                break;

            } else if (bean.getOfferName().equalsIgnoreCase("BARROAMING") && bean.getOfferStatus().equals("1")) {
                showMessageDialog(getString(R.string.msg_subspn_roam_data_no_roam_service)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                break;
            } else if (bean.getOfferStatus().equals("0")) {
                state++;
                if (state == barringList.size()) {
                    //可以申请
                    showSubmitDialog(getString(R.string.msg_remind_autordp_apply_confirm), true, POST_CATEGORY, mOfferId);
                }
            }
        }
    }

    /**
     * Offers the data package screen for the PTU barring case. It passes POSTPAID_LOCAL_DATA for
     * postpaid mobile products and PREPAID_LOCAL_DATA for all others, with request code 1 so a
     * RESULT_OK return reloads.
     */
    private void showPtuDialog() {
        showMessageDialog(getString(R.string.msg_remind_autordp_already_lock)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localDataIntent = new Intent(AutoRdpServiceActivity.this, PackageServiceActivity.class);
                        localDataIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                        localDataIntent.putExtra("title", getString(R.string.msg_local_data_package));
                        if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
                            localDataIntent.putExtra("serv", "POSTPAID_LOCAL_DATA");

                        } else localDataIntent.putExtra("serv", "PREPAID_LOCAL_DATA");
                        startActivityForResult(localDataIntent, 1);

                    }
                }
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Called on any posted DataPackageEvent while the activity is registered; it reloads the offer
     * list.
     */
    @Subscribe
    public void payDataPackage(DataPackageEvent event) {
        showLoadingDialog(getString(R.string.msg_loading));
        refresh();
    }


    /**
     * Request code 1 is shared by the barring and package screens; only RESULT_OK reloads, and
     * other results leave the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showLoadingDialog(getString(R.string.msg_loading));
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
