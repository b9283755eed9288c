/*
 * Exercises two card-binding screens built from intent extras parsed with JsonUtils.
 * CardMessActivity shows a bound card's number and kind, sets FLAG_SECURE on its window, and shows
 * or hides a hint depending on the area code stored in shared preferences. BindAccountActivity
 * lists a BindCard's accounts in a RecyclerView, shows a progress dialog when one is tapped, and
 * starts with an empty list when no card is given. Kind labels come from LanguageUtils.dictMap,
 * which tearDown clears.
 */
package com.icbc.pay.function.auto.activity.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icbc.library.R;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.icbc.pay.common.utils.JsonUtils;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.language.utils.LanguageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The card-binding screens: a bound card's details, and the choice of the account to bind. */
@RunWith(RobolectricTestRunner.class)
public class CardMessActivityTest {

    @After
    public void tearDown() {
        LanguageUtils.dictMap.clear();
    }

    @Test
    public void aBoundCardShowsItsKindSecurelyAndHidesTheHintInItsArea() {
        Application app = RuntimeEnvironment.getApplication();
        ICBCPayHelper.setEnvironmentInit(2, app, false);
        // Both labels are placed in the dictionary before any screen is built: the first card
        // shows e-Account and the second shows Debit card.
        LanguageUtils.dictMap.put("79765P", "e-Account");
        LanguageUtils.dictMap.put("77332P", "Debit card");
        CardListBean.ReBean card = JsonUtils.fromJson("{\"CARDSHOW\":\"e-Account\",\"CARDNO\":\"6222****1234\","
                + "\"CREDITORDEBIT\":\"101\",\"ICBCFLG\":\"0\",\"LOCALFLG\":\"0\",\"PROTSENO\":\"P1\"}", CardListBean.ReBean.class);

        CardMessActivity screen = Robolectric.buildActivity(CardMessActivity.class,
                new Intent(app, CardMessActivity.class).putExtra("cardData", card)).setup().get();
        assertEquals("6222****1234", ((TextView) screen.findViewById(R.id.card_number)).getText().toString());
        assertEquals("e-Account", ((TextView) screen.findViewById(R.id.type)).getText().toString());
        // FLAG_SECURE keeps the window's contents out of screenshots and screen recordings.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // With no area code saved yet the hint is visible; once 0165 is saved, the next screen
        // hides it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hint_content).getVisibility());

        OperateSharePreferences.getInstance().saveString("areaCode_icbc", "0165");
        CardListBean.ReBean debit = JsonUtils.fromJson("{\"CARDNO\":\"6222****5678\",\"CREDITORDEBIT\":\"1\",\"ICBCFLG\":\"1\"}",
                CardListBean.ReBean.class);
        CardMessActivity other = Robolectric.buildActivity(CardMessActivity.class,
                new Intent(app, CardMessActivity.class).putExtra("cardData", debit)).setup().get();
        assertEquals("Debit card", ((TextView) other.findViewById(R.id.type)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.hint_content).getVisibility());
        // Saving null afterwards clears the area code, so later tests do not inherit 0165.
        OperateSharePreferences.getInstance().saveString("areaCode_icbc", null);
    }

    @Test
    public void theAccountsOfACardAreListedAndAChoiceAsksTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        ICBCPayHelper.setEnvironmentInit(2, app, false);
        BindCard card = JsonUtils.fromJson("{\"rh\":[{\"CARDNO\":\"0100001\"},{\"CARDNO\":\"0100002\"}]}", BindCard.class);

        BindAccountActivity screen = Robolectric.buildActivity(BindAccountActivity.class,
                new Intent(app, BindAccountActivity.class).putExtra("content", card)).setup().get();
        RecyclerView list = screen.findViewById(R.id.card_recy);
        // Measuring and laying out by hand makes the RecyclerView create its child views; without
        // this, getChildAt has no rows to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row is a plain TextView holding one CARDNO, in the order given in rh.
        TextView second = (TextView) list.getChildAt(1);
        assertEquals("0100002", second.getText().toString());

        second.performClick();
        // Tapping an account shows a ProgressDialog while the choice is sent to the server.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // without a card the list is empty
        BindAccountActivity empty = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        // Built with no intent extras, the screen still inflates the list and gives it an adapter,
        // which has zero items.
        assertNotEquals(null, empty.findViewById(R.id.card_recy));
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.card_recy)).getAdapter().getItemCount());
    }
}
