/*
 * Shows the member points gift redemption list, where the user picks a point account type, filters
 * gifts by category, points range, price range and keyword, sorts, toggles a wish-list view and
 * opens a gift's detail page. Each onResume asks the presenter to check the loyalty member; the
 * first success runs init(), which builds the adapters, the point-type dialog and the dropdown
 * menus, then requests categories. showGiftCategory then decides the point type from the member's
 * accounts, the intent extras and any promotion gifts, and calls getGiftList. For a logged-in
 * member, getGiftList fetches the wish list first, and showGiftWishList then runs searchGift, so
 * showGiftList can mark wished gifts. pointType, the three condition lists, productName, orderBy,
 * selectedGift and promotionGifts are shared by all these steps, and several intent-derived fields
 * are read once and then cleared.
 */
package com.talmetec.ui.gift.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.contract.gift.GiftChangeContract;
import com.talmetec.databinding.GiftFragmentGiftListBinding;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.event.GiftRedeemedEvent;
import com.talmetec.event.MemberLoginEvent;
import com.talmetec.model.gift.GiftZipResponse;
import com.talmetec.model.json.response.CheckRedeemCtlLmtResponse;
import com.talmetec.model.json.response.GetLoyaltyPromotionResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetWishListResponse;
import com.talmetec.model.json.response.GiftCategoryResponse;
import com.talmetec.presenter.gift.GiftChangePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.talmetec.ui.gift.GiftDetailActivity;
import com.talmetec.ui.gift.adapter.GiftInfoAdapter;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;
import com.talmetec.widget.ListDropDownAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.icbc.oisc.utils.ContextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分兑换页面
 */
public class GiftListFragment extends BaseBindingFragment<GiftFragmentGiftListBinding> implements GiftChangeContract.View {

    /**
     * Sort codes stored in orderBy by the points and price sort toggles in initSearchSpinner and
     * passed to searchGift; an empty orderBy means no sort.
     */
    public static final String POINT_ASCENDING = "BPA";
    public static final String POINT_DESCENDING = "BPD";
    public static final String PRICE_ASCENDING = "PA";
    public static final String PRICE_DESCENDING = "PD";

    /**
     * Point account type keys, compared with PointListBean.getPointType() and switched on in
     * setPointUI; their first letter is the type code given to getLoyaltyPromotion, e.g.
     * "Internet" gives "I".
     */
    public static final String MOBILE_TYPE = "Mobile";
    public static final String INTERNET_TYPE = "Internet";
    public static final String FIXED_LINE_TYPE = "Fixed Line";
    public static final String ONLINE_MEMBERSHIP = "General";
    /**
     * Intent extra key for a category lovCode to preselect on the first list load; it is also the
     * key of the defaultCategory extra.
     */
    public static final String Type = "category";
    /**
     * Intent boolean extra; when true, init() opens the screen with the wish list shown.
     */
    public static final String OPEN_WISH_LIST = "OPEN_WISH_LIST";

    /**
     * Point-type bottom sheet, recreated by initPointTypeBottomDialog each time initPointList
     * runs; the title button reads this field at click time, so the button only works after init()
     * has built it.
     */
    private BottomSheetDialog dialog;
    private ListView dialogPointsTypeList;

    /**
     * Category dropdown adapter, null until showGiftCategory runs; clearQuery checks for null, but
     * getGiftList dereferences it whenever defaultCategory is set.
     */
    private ListDropDownAdapter typeAdapter;

    private ListDropDownAdapter pointsAdapter, priceAdapter;
    private GiftChangePresenter presenter;
    private GiftInfoAdapter giftInfoAdapter;

    /**
     * When true, initView hides the title bar back button; it must be set before initView runs.
     */
    private boolean isLaterInit = false;
    /**
     * Index of the promotion entry now scrolling, shared by promotionStrs and gLRedemptionList,
     * which hold one entry per gift in the same order.
     */
    private int marqueeIndex = 0;

    /**
     * Holds lower and upper bounds as string pairs, e.g. the second points range adds "501" then
     * "2000".
     */
    private List<String> pointsSearchCondition = new ArrayList<>();
    private List<String> priceSearchCondition = new ArrayList<>();
    private List<String> typeSearchCondition = new ArrayList<>();
    /**
     * Selected point account type; the empty string means none is chosen, which makes list loads
     * show the no-data state and makes dismissing the dialog show a hint.
     */
    private String pointType = "";
    /**
     * Product id from the intent; showGiftList selects the matching gift once, then clears it, and
     * showGiftCategory clears it when its type does not match the member's accounts.
     */
    private String productId;
    /**
     * Category code from the intent, used once by getGiftList and then set to null.
     */
    private String defaultCategory;
    /**
     * Category code from the GIFTLIST_CATEGORY extra; getGiftList checks every case-insensitive
     * match once and then sets it to null.
     */
    private String giftlistCategor;
    private ListView typeView, pointsView, priceView;
    private String productName = "";
    private String orderBy = "";
    /**
     * Gift waiting for the redeem check; whenever it is non-null at the end of showGiftList, the
     * check runs again, and checkRedeemCtlLmtReqSuccess clears it after opening the detail page.
     */
    private ExchangeGift selectedGift;
    private boolean ifGive; //送赠标志
    private int wishChangePosition = -1; //在心愿列表里设置 或 取消心愿时记录的item position
    private List<View> popupViews = new ArrayList<>();
    /**
     * finalTypes and finalPoints are index-aligned with the dialog rows built in initPointList;
     * row i selects finalTypes[i] and shows finalPoints[i].
     */
    private List<String> finalItems = new ArrayList<>();
    private List<String> finalTypes = new ArrayList<>();
    private List<String> finalPoints = new ArrayList<>();
    private List<String> promotionStrs = new ArrayList<>();
    private List<GiftCategoryResponse.CategoryListBean> categoryListBeans;
    private List<GetWishListResponse.WishListBean> wishList;
    private List<ExchangeGift> wishGiftList;
    private ArrayList<ExchangeGift> promotionGifts; //从外面传过来的 gift
    private ArrayList<ExchangeGift> gLRedemptionList;
    private GetMemberPointsResponse mUserMemberData;
    private List<String> categoryList;
    private int wishGiftCount = 0; // 心愿清单数量
    private boolean isGiftUpdate; //刷新标志  true:刷新
    /**
     * Lets init() run only on the first loyalty-check success; the app config observer sets it
     * back to true, so the next check rebuilds the screen.
     */
    private boolean first = true;

    public void setLaterInit(boolean laterInit) {
        isLaterInit = laterInit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_fragment_gift_list;
    }

    @Override
    public void setPresenter(GiftChangeContract.Presenter presenter) {
    }

    /**
     * Reads the intent extras and creates a new presenter; it also runs again on a member login
     * event and after a successful login return.
     */
    @Override
    protected void initView() {
        setTitle();
        defaultCategory = mContext.getIntent().getStringExtra(Type);
        // A new presenter replaces the previous one each time initView runs, so later requests go
        // through the newest instance.
        presenter = new GiftChangePresenter(this, getApplication().getCommonElements(), getApplication().getDaoSession());
        pointType = mContext.getIntent().getStringExtra("POINT_TYPE");
        productId = mContext.getIntent().getStringExtra("PRODUCT_ID");
        LogUtil.e(pointType + "------detail----" + productId);
        if (isLaterInit) {
            mViewBinding.titleBar.ibBack.setVisibility(View.GONE);
        }
    }

    /**
     * The order inside the posted block matters: initPointList creates the dialog and
     * initSearchSpinner creates typeView before getGiftCategory is requested, and showGiftCategory
     * uses both.
     */
    private void init() {
        //fragment onCreateView 执行完毕后，运行UI线程的这段代码，避免空指针
        mViewBinding.rlRoot.post(new Runnable() {
            @Override
            public void run() {
                // mUserMemberData is set by isCheckLoyaltyMemberSuccess before it calls this
                // method; null means no member points, so every header field shows "-".
                if (mUserMemberData != null) {
                    mViewBinding.tvCustomName.setText(mUserMemberData.getCustomerName());
                    mViewBinding.tvExpired.setText(mUserMemberData.getPointExpiryDate());
                } else {
                    mViewBinding.tvCustomName.setText("-");
                    mViewBinding.tvExpired.setText("-");
                    mViewBinding.tvPointsType.setText("-");
                    mViewBinding.tvPoints.setText("-");
                }

                initGiftInfoAdapter();
                mViewBinding.setIsShowWishList(mContext.getIntent().getBooleanExtra(OPEN_WISH_LIST, false));
                initPointList();
                initSearchSpinner();

                // The loading dialog opened here is dismissed in showGiftCategory.
                showLoadingDialog(getString(R.string.msg_searching));
                presenter.getGiftCategory();
                // These extras hold promotion gifts, a category to preselect and a category list,
                // and showGiftCategory and getGiftList read them later.
                promotionGifts = mContext.getIntent().getParcelableArrayListExtra("GIFTLIST");
                giftlistCategor = mContext.getIntent().getStringExtra("GIFTLIST_CATEGORY");
                categoryList = mContext.getIntent().getStringArrayListExtra("CATEGORYLIST");
                Log.e("网络请求的log", categoryList != null ? categoryList.toString() : "");
            }
        });
    }

    public void setTitle() {
        mViewBinding.titleBar.tvTitle.setText(getString(R.string.msg_member_points_gift_redemption));
        mViewBinding.titleBar.tvTitleFunc.setVisibility(View.VISIBLE);
        mViewBinding.titleBar.tvTitleFunc.setBackgroundResource(R.drawable.bg_main_white_border);
        mViewBinding.titleBar.tvTitleFunc.setPadding(20, 3, 20, 3);
        mViewBinding.titleBar.tvTitleFunc.setText(R.string.msg_member_points_type);
        // The lambda reads dialog only when the button is clicked, because setTitle runs in
        // initView before init() creates the dialog.
        mViewBinding.titleBar.tvTitleFunc.setOnClickListener(view -> dialog.show());

    }

    /**
     * The argument passed in is pointType; an empty value shows the no-data state without a
     * request, and a non-empty value delegates to the full getGiftList.
     */
    private void getGiftList(String productId) {
        if (TextUtils.isEmpty(productId)) {
            mViewBinding.setIsNoData(true);
        } else {
            mViewBinding.setIsNoData(false);
            getGiftList();
        }
    }

    private void initGiftInfoAdapter() {
        // A language code of "C" selects Chinese names in the adapter.
        boolean isZh = "C".equals(getApplication().getCommonElements().getLang());

        giftInfoAdapter = new GiftInfoAdapter(mContext, isZh);
        mViewBinding.rvGift.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvGift.setHasFixedSize(true);
        // This check stops repeated init() runs from stacking item margins, which are 20 px on the
        // left, right and bottom.
        if (mViewBinding.rvGift.getItemDecorationCount() == 0) {
            mViewBinding.rvGift.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.set(20, 0, 20, 20);
                }
            });
        }

        // There are three listeners: an item or give click that opens the detail flow, a view
        // click that opens the first dropdown tab (categories), and a wish toggle.
        giftInfoAdapter.setItemClickListener((view, position) -> {
            // The copy() result is stored rather than the adapter's list element.
            selectedGift = giftInfoAdapter.getDatas().get(position).copy();
            // True only when the give button raised the click; it is sent to the detail page as
            // the isGive extra.
            ifGive = view.getId() == R.id.btn_give;
            startGiftDetailPage();
        }, view -> {
            mViewBinding.ddmSearch.clickTab(0);
        }, (view, position) -> {
            // A guest is sent to the login page with request code 101, and the wish is not
            // changed.
            if (!memberLogin()) {
                return;
            }
            wishChangePosition = position;
            ExchangeGift gift = giftInfoAdapter.getDatas().get(position);
            showLoadingDialog(getString(R.string.msg_loading));
            // An already-wished gift is removed through its wish id, and any other gift is added
            // by member and product id; both success callbacks reload the list so the markers
            // refresh.
            if (gift.getWishGift()) {
                presenter.updateGiftListStatus(gift.getWishId());
            } else {
                presenter.createGiftWishList(getApplication().getMemberId(), gift.getProductId());
            }
        });

        mViewBinding.rvGift.setAdapter(giftInfoAdapter);
    }

    @Override
    protected void initListener() {
        //返回
        mViewBinding.titleBar.ibBack.setOnClickListener(new ClickProxy(view -> getActivity().finish()));

        //心愿清单
        mViewBinding.layoutWish.setOnClickListener(new ClickProxy(view -> {
            // Filters are cleared before the view is toggled, so the wish list and the full list
            // both start unfiltered.
            clearQuery();
            mViewBinding.setIsShowWishList(!mViewBinding.getIsShowWishList());
            getGiftList();
        }));

        //取消搜索
        mViewBinding.ivDelete.setOnClickListener(new ClickProxy(view -> {
            // The text is cleared only when it is non-empty, which avoids a redundant text change
            // event; the icon is hidden either way.
            if (!TextUtils.isEmpty(mViewBinding.etSearchContent.getText().toString())) {
                mViewBinding.etSearchContent.setText("");
            }
            mViewBinding.ivDelete.setVisibility(View.GONE);
        }));

        //关键词搜索
        mViewBinding.etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is shown only while the search box has text.
                if (s.length() > 0) {
                    mViewBinding.ivDelete.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mViewBinding.etSearchContent.setOnKeyListener((v, keyCode, event) -> {
            // The search runs only on the key-down of Enter, so the matching key-up does not start
            // a second search.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) ContextHelper.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // The keyword is stored before the search, so later filter and sort reloads also
                // use it until clearQuery sets it to null.
                productName = mViewBinding.etSearchContent.getText().toString();
                getGiftList(pointType);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initObserve() {
        // Any emission of the app config resets first, so the next loyalty check runs init()
        // again.
        getApplication().getLiveAppConfig().observe(getViewLifecycleOwner(), aBoolean -> {
            first = true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume repeats the loyalty member check; isCheckLoyaltyMemberSuccess dismisses
        // this dialog and refreshes mUserMemberData.
        showLoadingDialog(getString(R.string.msg_loading));
        presenter.checkLoyaltyMemberResponse();
        //Firebase 事件统计
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "積分換領");

        sendGAEvent("Gift Redemption", "Load");
    }


    /**
     * The bottom sheet is inflated from a shared list layout; initPointList fills its ListView
     * afterwards.
     */
    private void initPointTypeBottomDialog() {
        dialog = new BottomSheetDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_list, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.msg_member_points_type);
        dialogPointsTypeList = view.findViewById(R.id.lv_items);
        dialog.setContentView(view);

        // 未选择积分类型时提示
        dialog.setOnDismissListener(dialogInterface -> {
            // Closing the sheet with no type chosen shows a non-cancelable hint, and confirming it
            // switches the list to the no-data state.
            if (StringUtils.isEmpty(pointType)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.msg_hint);
                builder.setMessage(R.string.msg_member_gift_point_type_not_selected);
                builder.setNegativeButton(R.string.msg_confirm, (di, which) -> mViewBinding.setIsNoData(true));
                builder.setCancelable(false);
                builder.create().show();
            }
        });

        // Back and outside taps do not close the sheet, so it closes only from code, such as the
        // cancel row, a type choice followed by clearQuery, or clearQuery from other callers.
        dialog.setCancelable(false);
    }

    /**
     * 判斷是否登錄
     */
    private boolean memberLogin() {
        // Counts as logged in when either the user's own or another member's points response
        // exists; otherwise it opens the login page with request code 101 and returns false.
        if (CTMApplication.getAppContext().getMyMemberPointsResponse() == null &&
                CTMApplication.getAppContext().getOtherMemberPointsResponse() == null) {
            Intent intent = new Intent(mContext, MemberVipLoginActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("GIFT_CHANGE_LOGIN", true);
            startActivityForResult(intent, 101);
            return false;
        }
        return true;
    }

    /**
     * 清除查询条件
     */
    private void clearQuery() {
        // Each adapter is cleared only if it has been created, while the condition lists are
        // always emptied.
        if (pointsAdapter != null) {
            pointsAdapter.clearCheck();
            pointsAdapter.resetCheckStatus();
        }
        pointsSearchCondition.clear();

        if (priceAdapter != null) {
            priceAdapter.clearCheck();
            priceAdapter.resetCheckStatus();
        }
        priceSearchCondition.clear();

        if (typeAdapter != null) {
            typeAdapter.clearCheck();
        }
        typeSearchCondition.clear();

        // productName becomes null here, not the empty string, and searchGift receives it that way
        // until a keyword is entered.
        productName = null;
        orderBy = "";
        mViewBinding.etSearchContent.setText("");
        // Dismissing also closes the point-type sheet when a type is chosen from it, which
        // triggers its dismiss listener.
        dialog.dismiss();
    }

    private void getGiftList() {
        // Applies the intent category once; defaultCategory is cleared before typeAdapterItemClick
        // runs, because that call re-enters this method and would otherwise repeat the match.
        if (defaultCategory != null && typeAdapter.getList() != null) {
            int index = -1;
            for (int i = 0; i < categoryListBeans.size(); i++) {
                GiftCategoryResponse.CategoryListBean bean = categoryListBeans.get(i);
                if (defaultCategory.equals(bean.getLovCode())) {
                    index = i;
                    break;
                }
            }
            defaultCategory = null;
            if (index >= 0) {
                typeAdapterItemClick(index);
                return;
            }
        }

        // Without a point type nothing is requested and the empty state is shown.
        if (TextUtils.isEmpty(pointType)) {
            mViewBinding.setIsNoData(true);
            return;
        }

        // Every category whose code matches ignoring case is checked and added, and the field is
        // then cleared so later loads keep the user's choices.
        if (giftlistCategor != null) {
            for (int i = 0; i < categoryListBeans.size(); i++) {
                if (categoryListBeans.get(i).getLovCode().equalsIgnoreCase(giftlistCategor)) {
                    typeAdapter.setCheckItem(i);
                    typeSearchCondition.add(categoryListBeans.get(i).getLovCode());

                }
            }
            giftlistCategor = null;
        }


        showLoadingDialog(getString(R.string.msg_gift_loading));
        // A logged-in member loads the wish list first, and showGiftWishList then runs the same
        // searchGift; guests search directly with whatever wishList was last stored.
        if (!StringUtils.isEmpty(getApplication().getMemberId())) {
            presenter.getGiftWishList(getApplication().getMemberId());
        } else {
            presenter.searchGift(pointsSearchCondition, typeSearchCondition, priceSearchCondition, pointType, productName, orderBy);
        }
    }


    /**
     * Login and point-account checks must both pass before the redeem limit check, whose success
     * callback opens the detail page with selectedGift.
     */
    private void startGiftDetailPage() {
        if (!memberLogin()) {
            return;
        }
        if (!canExchange()) {
            return;
        }
        showLoadingDialog(getString(R.string.msg_loading));
        presenter.checkRedeemCtlLmtReq(selectedGift.getProductId(), pointType);
    }

    private void setPointUI() {
        // Sets the title button and the header label to the name of the current type; any other
        // value, including the empty string, leaves both labels unchanged.
        switch (pointType) {
            case MOBILE_TYPE:
                mViewBinding.titleBar.tvTitleFunc.setText(R.string.msg_member_points_mobile_phone);
                mViewBinding.tvPointsType.setText(R.string.msg_member_points_mobile_phone);
                break;
            case INTERNET_TYPE:
                mViewBinding.titleBar.tvTitleFunc.setText(R.string.msg_member_points_internet);
                mViewBinding.tvPointsType.setText(R.string.msg_member_points_internet);
                break;
            case FIXED_LINE_TYPE:
                mViewBinding.titleBar.tvTitleFunc.setText(R.string.msg_member_points_fix_line);
                mViewBinding.tvPointsType.setText(R.string.msg_member_points_fix_line);
                break;
            case ONLINE_MEMBERSHIP:
                mViewBinding.titleBar.tvTitleFunc.setText(R.string.msg_member_points_mobile_general);
                mViewBinding.tvPointsType.setText(R.string.msg_member_points_mobile_general);
                break;
        }


    }

    /**
     * 按当前积分类型打开对应推广礼物的详情，并重新加载列表
     */
    private void startDetailWithPointType() {
        // The first promotion gift whose point type equals pointType is chosen, because indexOf
        // returns the first match; with no match, or with no promotion gifts, nothing happens.
        if (promotionGifts != null && promotionGifts.size() > 0) {
            List<String> types = new ArrayList<>();
            for (ExchangeGift gift : promotionGifts) {
                types.add(gift.getPointType());
            }
            if (types.contains(pointType)) {
                int index = types.indexOf(pointType);
                selectedGift = promotionGifts.get(index);
                startGiftDetailPage();
                // The type code is the first character of pointType, e.g. "Fixed Line" gives "F".
                getLoyaltyPromotion(pointType.substring(0, 1));
                getGiftList();
            }
        }
    }

    /**
     * For example, tier "Normal" sends 2, and any other non-null tier such as "Premier" sends 3.
     */
    private void getLoyaltyPromotion(String typeCode) {
        // 按会员等级决定推广类型，无等级时为 0
        int type = 0;
        if (mUserMemberData != null && mUserMemberData.getTier() != null) {
            switch (mUserMemberData.getTier()) {
                case "Basic":
                    type = 1;
                    break;
                case "Normal":
                    type = 2;
                    break;
                default:
                    type = 3;
                    break;
            }
        }
        presenter.getLoyaltyPromotion(typeCode, type);
    }

    private void singlePointTypeSelect() {
        // With exactly one point account, that account becomes pointType, its balance is shown,
        // and promotions and the list load; otherwise pointType is cleared and the dialog asks for
        // a choice.
        if (mUserMemberData.getPointObjectList().size() == 1) {
            GetMemberPointsResponse memberPointsResponse = mUserMemberData;
            if (memberPointsResponse != null) {
                if (memberPointsResponse.getPointObjectList() != null) {
                    if (memberPointsResponse.getPointObjectList().size() == 1) {
                        pointType = memberPointsResponse.getPointObjectList().get(0).getPointType();
                        mViewBinding.tvPoints.setText(memberPointsResponse.getPointObjectList().get(0).getPointBalance());
                        setPointUI();
                    }
                }
            }
            // finalTypes.get(0) is the only account's type here when that type is one of the four
            // keys, because initPointList keeps only the member's known types.
            getLoyaltyPromotion(finalTypes.get(0).substring(0, 1));
            getGiftList();
        } else {
            pointType = "";
            dialog.show();
        }
    }

    /**
     * 判断会员是否拥有所选礼物的积分类型
     */
    public boolean canExchange() {
        // The member data is re-read from the application first, so this check uses the account
        // now in use.
        mUserMemberData = getApplication().getUsingMemberPointResponse();
        if (mUserMemberData == null) {
            return false;
        }
        boolean have = false;
        // Succeeds when any of the member's point accounts has the same type as selectedGift;
        // otherwise a message is shown, and its wording depends on whether promotion gifts are
        // pending.
        for (GetMemberPointsResponse.PointListBean bean : mUserMemberData.getPointObjectList()) {
            if (bean.getPointType().equals(selectedGift.getPointType())) {
                have = true;
                break;
            }
        }

        if (!have) {
            showMessageDialog(promotionGifts == null ? getString(R.string.msg_member_gift_promotion_no_account) : getString(R.string.msg_member_gift_no_account2), null);
            return false;
        }

        return true;
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showGiftCategory(List<GiftCategoryResponse.CategoryListBean> categoryListBeans) {
        this.categoryListBeans = categoryListBeans;
        // The dropdown titles are the categories' descriptions in server order, so position i in
        // typeAdapter is categoryListBeans[i].
        String[] typeTitles = new String[categoryListBeans.size()];
        for (int i = 0; i < categoryListBeans.size(); i++) {
            typeTitles[i] = categoryListBeans.get(i).getLovDescription();
        }

        typeAdapter = new ListDropDownAdapter(mContext, Arrays.asList(typeTitles), 0, null, view -> {
            mViewBinding.ddmSearch.closeMenu();
        });
        // The check-all control toggles between all categories and none, then reloads.
        typeAdapter.setOnCheckAllClickListener(view -> {
            checkAllCategory();
            getGiftList();
        });

        typeView.setDividerHeight(1);
        // Keeps the category scrollbar visible instead of letting it fade out.
        typeView.setScrollBarFadeDuration(99999999);
        typeView.setScrollbarFadingEnabled(false);
        typeView.setOnItemClickListener((parent, view, position, id) -> typeAdapterItemClick(position));
        typeView.setAdapter(typeAdapter);

        dismissLoadingDialog();
        // isMain is a logged-in own member not viewing another member; isOther is viewing another
        // member whose service number is saved.
        boolean isMain = getApplication().isLogin() && !StringUtils.isEmpty(getApplication().getCommonElements().getMemberId()) && !getApplication().isCheckOtherMember();
        boolean isOther = !StringUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(mContext)) && getApplication().isCheckOtherMember();
        GetMemberPointsResponse memberPointsResponse = getApplication().getUsingMemberPointResponse();

        // For a guest the first entry of finalTypes is used; when initPointList found no member
        // data this is MOBILE_TYPE with points "-", which matches the mobile labels set here.
        if (!isMain && !isOther) {
            pointType = finalTypes.get(0);
            mViewBinding.tvPoints.setText(finalPoints.get(0));
            mViewBinding.titleBar.tvTitleFunc.setText(R.string.msg_member_points_mobile_phone);
            mViewBinding.tvPointsType.setText(R.string.msg_member_points_mobile_phone);
            getLoyaltyPromotion(finalTypes.get(0).substring(0, 1));
            getGiftList();
            return;
        }

        // Promotion gifts passed in by the caller take priority and follow their own selection
        // rules.
        if (promotionGifts != null && promotionGifts.size() != 0) {
            initToStartDetailPage();
        } else {
            // With several accounts, an incoming product id keeps its pointType only if the member
            // holds that type; otherwise the product id is dropped and the user picks a type.
            if (null != memberPointsResponse && memberPointsResponse.getPointObjectList().size() > 1) {
                if (!StringUtils.isEmpty(productId)) {
                    boolean have = false;
                    for (GetMemberPointsResponse.PointListBean bean : memberPointsResponse.getPointObjectList()) {
                        if (bean.getPointType().equals(pointType)) {
                            have = true;
                            break;
                        }
                    }

                    if (have) {
                        setPointUI();
                        checkAllCategory();
                        getLoyaltyPromotion(pointType.substring(0, 1));
                        getGiftList();
                    } else {
                        productId = null;
                        dialog.show();
                    }
                } else {
                    dialog.show();
                }
            } else if (null != memberPointsResponse && mUserMemberData.getPointObjectList().size() == 1) {
                if (memberPointsResponse != null) {
                    if (memberPointsResponse.getPointObjectList() != null) {
                        if (memberPointsResponse.getPointObjectList().size() == 1) {
                            if (!StringUtils.isEmpty(productId)) {
                                if (memberPointsResponse.getPointObjectList().get(0).getPointType().equals(pointType)) {
                                    checkAllCategory();
                                } else {
                                    pointType = memberPointsResponse.getPointObjectList().get(0).getPointType();
                                    mViewBinding.tvPoints.setText(memberPointsResponse.getPointObjectList().get(0).getPointBalance());
                                    productId = null;
                                }
                            } else {
                                pointType = memberPointsResponse.getPointObjectList().get(0).getPointType();
                                mViewBinding.tvPoints.setText(memberPointsResponse.getPointObjectList().get(0).getPointBalance());
                            }
                            setPointUI();
                        }
                    }
                }
                // Each category from the CATEGORYLIST extra that matches a category code is
                // checked once, and the list is then set to null.
                if (categoryList != null && categoryList.size() > 0) {
                    for (int i = 0; i < categoryListBeans.size(); i++) {
                        for (String category : categoryList) {
                            if (category.equals(categoryListBeans.get(i).getLovCode())) {
                                typeSearchCondition.add(category);
                                typeAdapter.setCheckItem(i);
                                break;
                            }
                        }
                    }
                    categoryList = null;
                }
                getLoyaltyPromotion(finalTypes.get(0).substring(0, 1));
                getGiftList();
            } else {
                dialog.show();
            }
        }
    }

    /**
     * 选择/反选 所有分类
     */
    private void checkAllCategory() {
        // The sizes decide the toggle: with 5 categories, 5 selected clears them all, and 3
        // selected checks all 5.
        if (typeSearchCondition.size() == categoryListBeans.size()) {
            // 已全选,反选
            typeAdapter.clearCheck();
            typeSearchCondition.clear();
        } else {
            // 未全选，选中所有
            typeAdapter.clearCheck();
            typeSearchCondition.clear();
            for (int i = 0; i < categoryListBeans.size(); i++) {
                typeAdapter.setCheckItem(i);
                typeSearchCondition.add(categoryListBeans.get(i).getLovCode());
            }
        }
    }

    /**
     * 按推广礼物数量处理：一个礼物直接进入详情，两个礼物比较积分类型，其他情况选择积分类型
     */
    private void initToStartDetailPage() {
        //单个礼品
        if (promotionGifts.size() == 1) {
            // With one gift, the loop moves pointType through finalTypes until it reaches the
            // gift's type, then shows the balance at that same index and opens the detail flow.
            if (finalTypes.contains(promotionGifts.get(0).getPointType())) {
                for (int i = 0; i < finalTypes.size(); i++) {
                    pointType = finalTypes.get(i);
                    if (promotionGifts.get(0).getPointType().equals(pointType)) {
                        selectedGift = promotionGifts.get(0);
                        mViewBinding.tvPoints.setText(finalPoints.get(i));
                        setPointUI();
                        startDetailWithPointType();
                        getLoyaltyPromotion(finalTypes.get(i).substring(0, 1));
                        getGiftList();
                        break;
                    }
                }
            } else {
                // promotionGifts is cleared so the type chosen after the message loads the plain
                // list.
                promotionGifts = null;
                showMessageDialog(getString(R.string.msg_member_gift_no_account), (dialog, which) -> {
                    singlePointTypeSelect();
                });
            }
        } else if (promotionGifts.size() == 2) {//两个礼品
            // With one account, the detail flow opens only if one of the two gifts uses that
            // account's type.
            if (finalTypes.size() == 1) {
                pointType = finalTypes.get(0);
                List<String> types = new ArrayList<>();
                for (ExchangeGift gift : promotionGifts) {
                    types.add(gift.getPointType());
                }
                if (types.contains(pointType)) {
                    mViewBinding.tvPoints.setText(finalPoints.get(0));
                    setPointUI();
                    startDetailWithPointType();
                } else {
                    promotionGifts = null;
                    showMessageDialog(getString(R.string.msg_member_gift_no_account2), (dialog, which) -> {
                        singlePointTypeSelect();
                    });
                }
            } else if (finalTypes.size() == 2) {//两个礼品，两种积分类型
                // sameCount counts gifts whose type the member holds, and index keeps the last
                // match; e.g. gifts Mobile and Internet with accounts Mobile and Fixed Line give
                // count 1 and index 0, so Mobile is chosen.
                int sameCount = 0;
                int index = -1;
                for (ExchangeGift gift : promotionGifts) {
                    if (finalTypes.contains(gift.getPointType())) {
                        index = finalTypes.indexOf(gift.getPointType());
                        sameCount++;
                    }
                }
                if (sameCount == 0) {
                    pointType = "";
                    startDetailWithPointType();
                } else if (sameCount == 1) {
                    pointType = finalTypes.get(index);
                    mViewBinding.tvPoints.setText(finalPoints.get(index));
                    setPointUI();
                    startDetailWithPointType();
                } else {
                    // When both gifts match the member's accounts, the user chooses the type.
                    dialog.show();
                }
            } else {
                dialog.show();
            }
        } else {//多个礼品
            // With three or more gifts, singlePointTypeSelect picks a type or shows the dialog,
            // and the account count then decides between opening the detail flow and showing the
            // dialog.
            GetMemberPointsResponse responseData = mUserMemberData;
            singlePointTypeSelect();
            if (responseData.getPointObjectList().size() == 1) {
                startDetailWithPointType();
            } else {
                dialog.show();
            }
        }
    }

    /**
     * 分类选择
     */
    private void typeAdapterItemClick(int index) {
        // After the adapter marks the index, typeSearchCondition is rebuilt from all checked
        // indexes, so the conditions always match the adapter's state.
        typeAdapter.setCheckItem(index);
        typeSearchCondition.clear();
        for (int i : typeAdapter.getCheckItems()) {
            typeSearchCondition.add(categoryListBeans.get(i).getLovCode());
        }
        getGiftList(pointType);
    }

    @Override
    public void showGiftList(List<ExchangeGift> gifts) {
        if (isGiftUpdate) {
            isGiftUpdate = false;
            SharedPreferencesUtils.writeGiftSearchUpdateTime(mContext, new Date().getTime());
        }

        // Null and empty results both show the no-data state.
        mViewBinding.setIsNoData(gifts == null || gifts.size() == 0);

        wishGiftList = new ArrayList<>();
        // A gift is marked as wished when its product id equals a wish's prod_id; a product listed
        // by two wishes is added to wishGiftList twice.
        if (gifts != null && wishList != null && wishList.size() > 0) {
            for (GetWishListResponse.WishListBean wish : wishList) {
                for (ExchangeGift gift : gifts) {
                    if (wish.getProd_id().equals(gift.getProductId())) {
                        gift.setWishGift(true);
                        gift.setWishId(wish.getId());
                        wishGiftList.add(gift);
                    }
                }
            }
        }

        // The wish-list view shows only the marked gifts, and the normal view shows every result.
        if (mViewBinding.getIsShowWishList()) {
            giftInfoAdapter.setDatas(wishGiftList);
        } else {
            giftInfoAdapter.setDatas(gifts);
        }
        giftInfoAdapter.notifyDataSetChanged();
        // The loading dialog stays one second longer after the data is bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 1000);

        // A product id from the intent selects its gift from this result once and is then cleared.
        if (!StringUtils.isEmpty(productId) && gifts != null) {
            for (ExchangeGift gift : gifts) {
                if (gift.getProductId().equals(productId)) {
                    selectedGift = gift;
                    break;
                }
            }
            productId = null;
        }

        // A pending gift, from the product id or set earlier by a promotion or type choice,
        // continues to the redeem limit check, which opens its detail page.
        if (selectedGift != null) {
            presenter.checkRedeemCtlLmtReq(selectedGift.getProductId(), pointType);
        }
    }

    @Override
    public void showLoyaltyPromotion(GetLoyaltyPromotionResponse loyaltyPromotion) {
        // With no promotion entries, the marquee is stopped and hidden.
        gLRedemptionList = loyaltyPromotion.getGLRedemption();
        if (gLRedemptionList != null && gLRedemptionList.size() > 0) {
            promotionStrs.clear();
            mViewBinding.mMarqueeView.setVisibility(View.VISIBLE);
            for (ExchangeGift gift : gLRedemptionList) {
                LogUtil.e("---------------" + gift.getAmount());
                if (isZH()) {
                    // For example, a gift worth 1200 points with orginalAmt "50" gives "name
                    // (1200分 + $50)", zero points with "50" gives "name ($50)", and the English
                    // form gives "1200Points" with no space.
                    promotionStrs.add(gift.getProductNameZh() + " ("
                            + (gift.getPoint().doubleValue() > 0.0 ? gift.getPoint().longValue() + "分" : "")
                            + (gift.getPoint().doubleValue() > 0.0 && !StringUtils.isEmpty(gift.getOrginalAmt()) ? " + " : "")
                            + (!StringUtils.isEmpty(gift.getOrginalAmt()) ? "$" + gift.getOrginalAmt() : "")
                            + ")");
                } else {
                    promotionStrs.add(gift.getProductNameEn() + " ("
                            + (gift.getPoint().doubleValue() > 0.0 ? gift.getPoint().longValue() + "Points" : "")
                            + (gift.getPoint().doubleValue() > 0.0 && !StringUtils.isEmpty(gift.getOrginalAmt()) ? " + " : "")
                            + (!StringUtils.isEmpty(gift.getOrginalAmt()) ? "$" + gift.getOrginalAmt() : "")
                            + ")");
                }
            }
            // The marquee restarts from the first entry whenever promotions reload.
            marqueeIndex = 0;

            mViewBinding.mMarqueeView.setOnMargueeListener(() -> {
                // Each finished scroll moves to the next entry and wraps, e.g. with 3 entries
                // index 2 goes back to 0.
                if (marqueeIndex < promotionStrs.size() - 1) {
                    marqueeIndex++;
                } else {
                    marqueeIndex = 0;
                }
                mViewBinding.mMarqueeView.reset();
                mViewBinding.mMarqueeView.setText(promotionStrs.get(marqueeIndex));
                mViewBinding.mMarqueeView.startScroll();
            });
            mViewBinding.mMarqueeView.setClickListener(view -> {
                // A click opens the gift now shown, since each string is at the same index as its
                // gift.
                selectedGift = gLRedemptionList.get(marqueeIndex);
                startGiftDetailPage();
            });
            mViewBinding.mMarqueeView.setText(promotionStrs.get(marqueeIndex));
            mViewBinding.mMarqueeView.startScroll();
        } else {
            mViewBinding.mMarqueeView.stopScroll();
            mViewBinding.mMarqueeView.setVisibility(View.GONE);
        }

    }


    /**
     * 积分类型选择列表初始化
     */
    public void initPointList() {
        // Run on init and after a gift is redeemed; it re-reads member data, creates a new dialog
        // and rebuilds the rows and the aligned type and point lists.
        mUserMemberData = CTMApplication.getAppContext().getUsingMemberPointResponse();
        initPointTypeBottomDialog();
        finalItems.clear();
        finalTypes.clear();
        finalPoints.clear();

        // typeKeys, pointList and items are aligned by index, and items has a fifth entry for the
        // cancel row.
        String[] typeKeys = {MOBILE_TYPE, INTERNET_TYPE, FIXED_LINE_TYPE, ONLINE_MEMBERSHIP};
        String[] pointList = {"-", "-", "-", "-"};
        String[] items = {getString(R.string.msg_member_points_mobile_phone), getString(R.string.msg_member_points_internet), getString(R.string.msg_member_points_fix_line), getString(R.string.msg_member_points_mobile_general), getString(R.string.msg_cancel)};
        this.finalItems.addAll(Arrays.asList(items));
        this.finalTypes.addAll(Arrays.asList(typeKeys));
        this.finalPoints.addAll(Arrays.asList(pointList));

        List<String> pointItems;
        // With member data, only the types the member holds are kept; e.g. Mobile with an empty
        // balance and Internet with "300" give finalTypes [Mobile, Internet] and finalPoints ["0",
        // "300"].
        if (mUserMemberData != null) {
            pointItems = new ArrayList<>();
            List<GetMemberPointsResponse.PointListBean> list = mUserMemberData.getPointObjectList();
            finalItems.clear();
            finalTypes.clear();
            finalPoints.clear();
            for (GetMemberPointsResponse.PointListBean bean : list) {
                // If a type is already chosen, its balance is written to the header while the rows
                // are built.
                if (!StringUtils.isEmpty(pointType) && bean.getPointType().equals(pointType)) {
                    mViewBinding.tvPoints.setText(bean.getPointBalance());
                }
                for (int i = 0; i < typeKeys.length; i++) {
                    if (bean.getPointType().equals(typeKeys[i])) {
                        String hint;
                        switch (i) {
                            case 0:
                                hint = getString(R.string.msg_member_points_mobile_phone);
                                break;
                            case 1:
                                hint = getString(R.string.msg_member_points_internet);
                                break;
                            case 2:
                                hint = getString(R.string.msg_member_points_fix_line);
                                break;
                            case 3:
                                hint = getString(R.string.msg_member_points_mobile_general);
                                break;
                            default:
                                continue;
                        }
                        // A row reads "type name - points label:balance", and an empty balance
                        // shows as "0".
                        items[i] = hint + " - " + getString(R.string.msg_member_gift_search_point) + ":" + (StringUtils.isEmpty(bean.getPointBalance()) ? "0" : bean.getPointBalance());
                        LogUtil.e(items[i]);
                        pointList[i] = StringUtils.isEmpty(bean.getPointBalance()) ? "0" : bean.getPointBalance();
                        break;
                    }
                }
            }

            // The rows follow the typeKeys order, not the order of the server list; "-" marks a
            // type the member does not hold.
            for (int i = 0; i < pointList.length; i++) {
                if (!pointList[i].equals("-")) {
                    finalItems.add(items[i]);
                    finalTypes.add(typeKeys[i]);
                    finalPoints.add(pointList[i]);
                    pointItems.add(items[i]);
                }
            }

            //add cancel option
            pointItems.add(items[4]);
        } else {
            // Without member data, all four types and the cancel row are listed, and finalTypes
            // and finalPoints keep the four keys with "-".
            pointItems = Arrays.asList(items);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, pointItems) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        };
        dialogPointsTypeList.setAdapter(adapter);
        dialogPointsTypeList.setOnItemClickListener((parent, view, position, id) -> {
            // The last row is always the cancel row; every other position maps to the same index
            // in finalTypes and finalPoints.
            if (position < pointItems.size() - 1) {
                // An empty type closes the sheet and drops the pending promotion gifts.
                if (TextUtils.isEmpty(this.finalTypes.get(position))) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    promotionGifts = null;
                    return;
                }
                pointType = this.finalTypes.get(position);

                //兑换
                if (promotionGifts != null && promotionGifts.size() > 0) {
                    // If a promotion gift uses the chosen type, its detail flow starts, then
                    // filters are reset and the list reloads for that type.
                    List<String> types = new ArrayList<>();
                    for (ExchangeGift gift : promotionGifts) {
                        types.add(gift.getPointType());
                    }
                    if (types.contains(pointType)) {
                        int index = types.indexOf(pointType);
                        selectedGift = promotionGifts.get(index);
                        startGiftDetailPage();
                        mViewBinding.tvPoints.setText(GiftListFragment.this.finalPoints.get(position));
                        setPointUI();
                        getLoyaltyPromotion(pointType.substring(0, 1));
                        clearQuery();
                        getGiftList();
                    } else {
                        // When no promotion gift uses this type, a message is shown and
                        // singlePointTypeSelect runs after it is confirmed.
                        showMessageDialog(getString(R.string.msg_member_gift_no_account2), (dialog, which) -> {
                            singlePointTypeSelect();
                        });
                    }
                } else {
                    // A plain type choice updates the balance and labels, loads promotions, and
                    // resets filters before reloading.
                    mViewBinding.tvPoints.setText(GiftListFragment.this.finalPoints.get(position));
                    setPointUI();
                    getLoyaltyPromotion(this.finalTypes.get(position).substring(0, 1));
                    clearQuery();
                    // The CATEGORYLIST preselection runs after clearQuery, so those checks are
                    // part of the reload; the list is then set to null so it applies once.
                    if (categoryList != null && categoryList.size() > 0) {
                        for (int i = 0; i < categoryListBeans.size(); i++) {
                            for (String category : categoryList) {
                                if (category.equals(categoryListBeans.get(i).getLovCode())) {
                                    typeSearchCondition.add(category);
                                    typeAdapter.setCheckItem(i);
                                    break;
                                }
                            }
                        }
                        categoryList = null;
                    }
                    getGiftList();
                }
            } else {
                // Cancel closes the sheet and drops the pending gift; if no type was ever chosen,
                // the dismiss listener then shows the hint.
                if (dialog != null) {
                    dialog.dismiss();
                    selectedGift = null;
                }
            }
        });
    }

    /**
     * search bar init function
     */
    private void initSearchSpinner() {
        String[] array = {getString(R.string.msg_member_gift_search_more), getString(R.string.msg_member_gift_point), getString(R.string.msg_member_gift_search_price)};
        pointsView = new ListView(mContext);

        String[] pointRange = {getString(R.string.msg_member_gift_search_points_below), "501-2000", "2001-5000", getString(R.string.msg_member_gift_search_points_over)};
        List<Map<String, Integer>> pointList = new ArrayList<>();
        Map<String, Integer> pointRange1 = new HashMap<>();
        // Each range is a GTE/LTE pair; e.g. choosing the second row adds "501" and "2000" to
        // pointsSearchCondition.
        pointRange1.put("GTE", 0);
        pointRange1.put("LTE", 500);
        Map<String, Integer> pointRange2 = new HashMap<>();
        pointRange2.put("GTE", 501);
        pointRange2.put("LTE", 2000);
        Map<String, Integer> pointRange3 = new HashMap<>();
        pointRange3.put("GTE", 2001);
        pointRange3.put("LTE", 5000);
        Map<String, Integer> pointRange4 = new HashMap<>();
        pointRange4.put("GTE", 5001);
        // 999999999 serves as the upper bound of the open-ended top range.
        pointRange4.put("LTE", 999999999);
        pointList.add(pointRange1);
        pointList.add(pointRange2);
        pointList.add(pointRange3);
        pointList.add(pointRange4);
        // Checking a points sort resets the price sort and sets the ascending or descending code;
        // unchecking clears orderBy; either way the list reloads.
        pointsAdapter = new ListDropDownAdapter(mContext, Arrays.asList(pointRange), 1, (compoundButton, check) -> {
            if (check) {
                priceAdapter.resetCheckStatus();
                switch (compoundButton.getId()) {
                    case R.id.rb_sort_left:
                        orderBy = POINT_ASCENDING;
                        break;
                    case R.id.rb_sort_right:
                        orderBy = POINT_DESCENDING;
                        break;
                }
            } else {
                orderBy = "";
            }
            getGiftList();
        }, view -> mViewBinding.ddmSearch.closeMenu());
        pointsView.setOnItemClickListener((parent, view, position, id) -> {
            // Only one points range can be checked, and the conditions are rebuilt from the
            // adapter's checked rows.
            pointsAdapter.setSingleCheckItem(position);
            pointsSearchCondition.clear();
            for (int i : pointsAdapter.getCheckItems()) {
                pointsSearchCondition.add(pointList.get(i).get("GTE").toString());
                pointsSearchCondition.add(pointList.get(i).get("LTE").toString());
            }
            getGiftList(pointType);
        });
        pointsView.setDividerHeight(1);
        pointsView.setAdapter(pointsAdapter);

        //---------------------------price range listView-----------------------------------
        priceView = new ListView(mContext);
        // The price ranges use the same GTE/LTE pairs as the points ranges, from 0–1000 up to 4001
        // and above.
        String[] priceRange = {getString(R.string.msg_member_gift_search_price_below), "$1001 - $2000", "$2001 - $4000", getString(R.string.msg_member_gift_search_price_over)};
        List<Map<String, Integer>> priceList = new ArrayList<>();
        Map<String, Integer> priceRange1 = new HashMap<>();
        priceRange1.put("GTE", 0);
        priceRange1.put("LTE", 1000);
        Map<String, Integer> priceRange2 = new HashMap<>();
        priceRange2.put("GTE", 1001);
        priceRange2.put("LTE", 2000);
        Map<String, Integer> priceRange3 = new HashMap<>();
        priceRange3.put("GTE", 2001);
        priceRange3.put("LTE", 4000);
        Map<String, Integer> priceRange4 = new HashMap<>();
        priceRange4.put("GTE", 4001);
        priceRange4.put("LTE", 999999999);
        priceList.add(priceRange1);
        priceList.add(priceRange2);
        priceList.add(priceRange3);
        priceList.add(priceRange4);
        priceAdapter = new ListDropDownAdapter(mContext, Arrays.asList(priceRange), 2, (compoundButton, checked) -> {
            if (checked) {
                // The price sort mirrors the points sort, so only one sort order is active at a
                // time.
                pointsAdapter.resetCheckStatus();
                switch (compoundButton.getId()) {
                    case R.id.rb_sort_left:
                        orderBy = PRICE_ASCENDING;
                        break;
                    case R.id.rb_sort_right:
                        orderBy = PRICE_DESCENDING;
                        break;
                }
            } else {
                orderBy = "";
            }
            getGiftList();
        }, view -> mViewBinding.ddmSearch.closeMenu());
        priceView.setOnItemClickListener((parent, view, position, id) -> {
            priceAdapter.setSingleCheckItem(position);
            priceSearchCondition.clear();
            for (int i : priceAdapter.getCheckItems()) {
                priceSearchCondition.add(priceList.get(i).get("GTE").toString());
                priceSearchCondition.add(priceList.get(i).get("LTE").toString());
            }
            getGiftList(pointType);
        });
        priceView.setDividerHeight(1);
        priceView.setAdapter(priceAdapter);
        //-----------------------------------------------------------

        typeView = new ListView(mContext);
        // The order of the views must match the titles: category, points, price, which is why tab
        // 0 is the category list.
        popupViews.clear();
        popupViews.add(typeView);
        popupViews.add(pointsView);
        popupViews.add(priceView);
        // The menu's callback leaves the wish view, clears every filter and reloads for the
        // current type.
        mViewBinding.ddmSearch.setDropDownMenu(Arrays.asList(array), popupViews, view -> {
            mViewBinding.setIsShowWishList(false);
            clearQuery();
            getGiftList(pointType);
        });
    }

    @Override
    public void showGiftWishList(List<GetWishListResponse.WishListBean> wishList) {
        // A null wish list becomes an empty list, so showGiftList marks nothing, and the count is
        // 0.
        this.wishList = wishList;
        if (wishList == null) {
            this.wishList = new ArrayList<>();
        }
        wishGiftCount = this.wishList.size();
        // Searches with the current filters, keyword and sort once the wish list is stored.
        presenter.searchGift(pointsSearchCondition, typeSearchCondition, priceSearchCondition, pointType, productName, orderBy);
    }

    @Override
    public void createGiftWishListSuccess() {
        dismissLoadingDialog();
        getGiftList();
    }

    @Override
    public void updateGiftListStatusSuccess() {
        dismissLoadingDialog();
        getGiftList();
    }

    @Override
    public void checkRedeemCtlLmtReqSuccess(GiftZipResponse response) {
        dismissLoadingDialog();
        Intent intent = new Intent(mContext, GiftDetailActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("SERVICE_TYPE", pointType);
        intent.putExtra("CAN_EXCHANGE", true);
        intent.putExtra("GIFT_DETAIL", selectedGift);
        intent.putExtra("FeatureList", response.getResponseA());
        intent.putExtra(CheckRedeemCtlLmtResponse.class.getName(), response.getResponseB());
        intent.putExtra("isGive", ifGive);
        startActivity(intent);
        selectedGift = null;
        promotionGifts = null;
    }

    @Override
    public void isCheckLoyaltyMemberSuccess(GetMemberPointsResponse memberData) {
        dismissLoadingDialog();
        mUserMemberData = memberData;
        if (first) {
            init();
            first = false;
        }
    }

    /**
     * Registration here pairs with the unregister in onDestroyView, so events are received only
     * while the view exists.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (gLRedemptionList != null) {
            mViewBinding.mMarqueeView.startScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (gLRedemptionList != null) {
            mViewBinding.mMarqueeView.stopScroll();
        }
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showConfirmMessage(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a successful login with request code 101 and a pending gift, the point type is cleared
     * and initView runs again if the gift can be redeemed; any other result drops the pending
     * gift.
     */
    public void onRetrunResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && selectedGift != null) {
            if (canExchange()) {
                pointType = "";
                initView();
            }
        } else {
            selectedGift = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberLogin(MemberLoginEvent event) {
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftRedeemed(GiftRedeemedEvent event) {
        initPointList();
    }
}
