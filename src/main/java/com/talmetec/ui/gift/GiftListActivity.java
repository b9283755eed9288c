package com.talmetec.ui.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FragmentUtils;
import com.talmetec.R;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.gift.fragment.GiftListFragment;
import com.talmetec.ui.member.MemberVipLoginActivity;

/**
 * Hosts GiftListFragment. When opened from SMS without a logged-in member, it asks for login
 * before showing the list.
 */
public class GiftListActivity extends CommonTitleActivity {

    public static final int MEMBER_LOGIN_REQUEST = 101;

    private GiftListFragment fragment;

    public static final String SMS_OPEN = "SMS_OPEN";

    /**
     * Built in the constructor, so onActivityResult can attach it after the login path.
     */
    public GiftListActivity() {
        fragment = new GiftListFragment();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_fragment);
        final boolean isSmsIn = getIntent().getBooleanExtra(SMS_OPEN, false);
        final boolean isNotLoggedIn = TextUtils.isEmpty(((CTMApplication) getApplication()).getMemberId());
        // Only an SMS entry with an empty member id prompts login. Confirm opens login with
        // MEMBER_LOGIN_REQUEST; the other button closes this screen.
        if (isSmsIn && isNotLoggedIn) {
            showMessageDialog(getString(R.string.mas_account_no_merber),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(GiftListActivity.this, MemberVipLoginActivity.class);
                            i.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                            i.putExtra("TARGET_OPEN_PAGE", "GIFT");
                            startActivityForResult(i, MEMBER_LOGIN_REQUEST);
                        }
                    },
                    (dialog, which) -> finish());
        } else {
            FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.fl_content);
        }
    }

    @Override
    public void setTitle() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!fragment.isAdded()) {
            // Back from the login path: show the list once a member is logged in (the member
            // login keeps its member in the points response, not in the member id).
            CTMApplication app = (CTMApplication) getApplication();
            if (requestCode == MEMBER_LOGIN_REQUEST
                    && (!TextUtils.isEmpty(app.getMemberId()) || app.getUsingMemberPointResponse() != null)) {
                FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.fl_content);
            }
            return;
        }
        // Every result is forwarded to the attached fragment whatever its request code. The
        // fragment decides what to do with it.
        fragment.onRetrunResult(requestCode, resultCode, data);
    }
}
