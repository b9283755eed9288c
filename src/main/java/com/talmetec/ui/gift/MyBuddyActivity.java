/*
 * Shows the member's buddy vouchers in swipeable tabs (available, used and expired), each a
 * BuddyCouponFragment set up with a status string. onCreate checks login and loyalty first. Two
 * states build the pages at once; the others open the member login screen with request code 203,
 * and onActivityResult builds the pages on RESULT_OK or closes the screen. After that, EventBus
 * events drive refreshes: a used-coupon event reloads the visible fragment and flags the others,
 * and a voucher list event is passed to every fragment. The fragments list is shared state and
 * stays null until initView runs.
 */
package com.talmetec.ui.gift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.FragmentUtils;
import com.talmetec.R;
import com.talmetec.event.UsedCouponEvent;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.gift.adapter.MyBuddyPageAdapter;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StatusCheckUtils;
import com.talmetec.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBuddyActivity extends CommonTitleActivity {

    public static final int ActivityCode = 3001;
    ViewPager2 myBuddyPager;
    TabLayout tabLayout;

    /**
     * Read from the "isGive" extra in initView; when true, the explicit jump to the first page is
     * skipped.
     */
    private boolean ifGive = false;
    private List<BuddyCouponFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buddy);
        tabLayout = findViewById(R.id.tl_my_buddy);
        myBuddyPager = findViewById(R.id.vp_my_buddy);

        switch (StatusCheckUtils.checkLoginAndLoyalty(this)) {
            case ActiveSuccess:
            case NoActiveButLoyaltySuccess:
                initView();
                break;
            case ActiveSuccessButNoLoyalty:
            case NoLogin:
                Intent intent = new Intent(activity, MemberVipLoginActivity.class);
                intent.putExtra("loginBack", true);
                startActivityForResult(intent, 203);
                break;
        }
    }

    /**
     * Also called again from onActivityResult after a successful login, so it rebuilds the
     * fragments list and adapter from scratch each time.
     */
    private void initView() {
        int pageIndex = 0;
        ifGive = getIntent().getBooleanExtra("isGive", false);
        fragments = new ArrayList<>();
        BuddyCouponFragment availableFragment = new BuddyCouponFragment();
        availableFragment.setGetBuddyVoucher("Available");
        BuddyCouponFragment usedFragment = new BuddyCouponFragment();
        usedFragment.setGetBuddyVoucher("Used");
        BuddyCouponFragment expiredFragment = new BuddyCouponFragment();
        expiredFragment.setGetBuddyVoucher("Expired");
        BuddyCouponFragment giveFragment = new BuddyCouponFragment();
        giveFragment.setGetBuddyVoucher("Gift");

        fragments.add(availableFragment);
        fragments.add(usedFragment);
        fragments.add(expiredFragment);

        // The mediator looks up titles by pager position, so this array must match the fragments
        // list in length and order.
        String[] strTab = new String[]{
                getString(R.string.msg_coupon_new),
                getString(R.string.msg_coupon_used),
                getString(R.string.msg_coupon_expired)
        };

        MyBuddyPageAdapter adapter = new MyBuddyPageAdapter(this, fragments);
        // With three fragments the limit is 2, so both neighbours of any page stay alive and the
        // pages keep their loaded state while the user swipes.
        myBuddyPager.setOffscreenPageLimit(fragments.size() - 1);
        myBuddyPager.setAdapter(adapter);

        if (!ifGive)
            myBuddyPager.setCurrentItem(pageIndex);

        new TabLayoutMediator(tabLayout, myBuddyPager, (tab, position) -> {
            tab.setText(strTab[position]);
        }).attach();

        // A member counts as present if the application holds a non-empty member id or a service
        // number for another member is saved. If neither holds, the dialog's positive button opens
        // login aimed at the "ECUPON" page, and both buttons close this screen.
        boolean isBuddyLogin = !TextUtils.isEmpty(((CTMApplication) getApplication()).getCommonElements().getMemberId());
        boolean isOtherMember = !StringUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(this));
        if (!isBuddyLogin && !isOtherMember) {
            MyBuddyActivity activity = this;
            showMessageDialog(getString(R.string.mas_account_no_merber), (dialog, which) -> {
                Intent intent = new Intent(activity, MemberVipLoginActivity.class);
                intent.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
                intent.putExtra("TARGET_OPEN_PAGE", "ECUPON");
                activity.startActivity(intent);
                activity.finish();
            }, (dialog, which) -> {
                activity.finish();
            });
            return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including the return from the login screen.
        FirebaseUtils.getInstance().sendSearchEvent("進入菜單", "我已換領的禮品");
        sendGAEvent("My Buddy Coupons", "Load");
    }

    // 獲取最新
    private void getCouponList() {
        // Only the fragment on top of the stack reloads now. The others are marked to update, and
        // if none matches, all of them are only marked.
        Fragment currentFragment = FragmentUtils.getTopInStack(getSupportFragmentManager());
        for (BuddyCouponFragment fragment : fragments) {
            if (fragment == currentFragment) {
                fragment.getCouponList();
            } else {
                fragment.setShouldUpdate(true);
            }
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_my_buddy_voucher);
    }

    // 使用過Coupon
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsedCoupon(UsedCouponEvent event) {
        getCouponList();
    }

    int finishCount = 0;
    // 更新現有列表
    @Subscribe
    public void onRefreshAvailableList(GetBuddyVoucherResponse.VoucherList list) {
        showLoadingDialog(getString(R.string.msg_searching));
        for (Fragment fragment : fragments) {
            if (fragment instanceof BuddyCouponFragment) {
                ((BuddyCouponFragment) fragment).onRefreshAvailableList(list);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A transfer result from the gift-give screen is checked on resultCode alone, before
        // requestCode, so it takes priority over the login result branch.
        if (resultCode == GiftGiveActivity.TRANSFER_SUCCESS) {
            myBuddyPager.setCurrentItem(3);
            getCouponList();
        } else if (requestCode == 203) {
            if (resultCode == RESULT_OK) {
                initView();
            } else {
                finish();
            }
        }
    }
}
