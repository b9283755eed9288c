/*
 * Maps a tapped gift category row to its code, title and icon, stores them on the activity, and
 * loads that category's gifts.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

/** A gift category tapped (special, account, awards, donation): its gifts are asked for. */
final class BonusItemClickListener implements AdapterView.OnItemClickListener {
    private final LoyaltyActivity activity;

    BonusItemClickListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    /**
     * The three arrays are parallel: index 1, for example, gives code "A", the account title and
     * the account icon. All three must keep the same order and length as the list rows.
     */
    private static final String[] CODES = {"S", "A", "W", "D"};
    private static final int[] TITLES = {R.string.bonus_ctm_special_title, R.string.bonus_ctm_account_title,
            R.string.bonus_ctm_awards_title, R.string.bonus_donation_title};
    private static final int[] ICONS = {R.drawable.bonus_ctm_special, R.drawable.bonus_ctm_account,
            R.drawable.bonus_ctm_awards, R.drawable.bonus_ctm_donation};

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the four rows are ignored, so no array is read out of bounds.
        if (position < 0 || position >= CODES.length) {
            return;
        }
        activity.lastCode = CODES[position];
        activity.navTitleRes = TITLES[position];
        activity.navIconRes = ICONS[position];
        LoyaltyActivity.loadGiftList(activity);
    }
}
