/*
 * Exercises the phone step screen, which reads an area-code list, the user's country code and
 * current phone number from its intent. The entered number is checked against the chosen area
 * code, and its length is capped. The SMS button needs a well-formed number that differs from the
 * one the user came with, and the submit button also needs the agreement box ticked. authSms
 * applies the server's answer to a code request: an error shows its reason and frees the button,
 * and a success starts a countdown on the main looper, which the tests advance with idleFor. The
 * resend label lives in LanguageUtils.dictMap, so tearDown clears it between tests.
 */
package com.icbc.pay.function.auto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.common.utils.JsonUtils;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.language.utils.LanguageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/** The phone step of the e-Pay registration: number rules, agreement consent and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class NoAutoPhoneActivityTest {

    @After
    public void tearDown() {
        LanguageUtils.dictMap.clear();
    }

    /**
     * Every screen from open() gets the same three area codes; only the selected country and the
     * starting number vary.
     */
    private NoAutoPhoneActivity open(String country, String phone) {
        ArrayList<Authassets.QU> codes = new ArrayList<>();
        for (String text : new String[]{"853", "852", "86"}) {
            Authassets.QU code = new Authassets.QU();
            code.text = text;
            codes.add(code);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoAutoPhoneActivity.class)
                .putExtra("list", codes).putExtra("country", country).putExtra("phone", phone);
        return Robolectric.buildActivity(NoAutoPhoneActivity.class, intent).setup().get();
    }

    /**
     * Unlike open(), this lets the test supply the area-code list and returns the controller, so a
     * test can drive the lifecycle on to destroy. The starting number is always empty here.
     */
    private ActivityController<NoAutoPhoneActivity> start(String country, String... texts) {
        ArrayList<Authassets.QU> codes = new ArrayList<>();
        for (String text : texts) {
            Authassets.QU code = new Authassets.QU();
            code.text = text;
            codes.add(code);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoAutoPhoneActivity.class)
                .putExtra("list", codes).putExtra("country", country).putExtra("phone", "");
        return Robolectric.buildActivity(NoAutoPhoneActivity.class, intent).setup();
    }

    @Test
    public void aNewWellFormedNumberAndTheAgreementEnableTheSteps() {
        NoAutoPhoneActivity screen = open("86", "13800000000");
        EditText number = screen.findViewById(R.id.phone_number);
        TextView getSms = screen.findViewById(R.id.getYz);
        Button submit = screen.findViewById(R.id.phone_YZ);
        CheckBox agree = screen.findViewById(R.id.agree_provision_chk);
        assertEquals("86", ((TextView) screen.findViewById(R.id.phone_type)).getText().toString());

        // the number the user came with is not a new one
        assertFalse(getSms.isEnabled());
        assertFalse(submit.isEnabled());
        // a mainland number has 11 digits, and no more fit
        number.setText("1390000000");
        assertFalse(getSms.isEnabled());
        // Fifteen digits are cut to the first eleven, which then count as a new, well-formed
        // number.
        number.setText("139000000001234");
        assertEquals("13900000000", number.getText().toString());
        assertTrue(getSms.isEnabled());
        // Submit stays off until the agreement is ticked, and turns off again when the tick is
        // cleared.
        assertFalse(submit.isEnabled());
        agree.setChecked(true);
        assertTrue(submit.isEnabled());
        agree.setChecked(false);
        assertFalse(submit.isEnabled());

        // a Macau number is cut at 8 digits
        EditText macau = open("853", "").findViewById(R.id.phone_number);
        macau.setText("6612345678");
        assertEquals("66123456", macau.getText().toString());
    }

    @Test
    public void theSmsAnswerEitherCountsDownOrShowsTheReasonAndFreesTheButton() {
        // This key supplies the text the button shows when the countdown ends; the final assertion
        // compares against it.
        LanguageUtils.dictMap.put("77317P", "Resend");
        NoAutoPhoneActivity screen = open("853", "");
        EditText number = screen.findViewById(R.id.phone_number);
        TextView getSms = screen.findViewById(R.id.getYz);
        TextView message = screen.findViewById(R.id.smsmess);

        number.setText("66123456");
        getSms.performClick();
        // Tapping sends the request and disables the button until an answer is applied.
        assertFalse(getSms.isEnabled());

        // An scresult of 2 is an error answer: its reason is shown, and within two seconds of
        // looper time the button is enabled again.
        screen.authSms(JsonUtils.fromJson("{\"scresult\":\"2\",\"reason\":\"Too many requests\"}", Authassets.class));
        assertEquals("Too many requests", message.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getSms.isEnabled());

        screen.authSms(JsonUtils.fromJson("{\"scresult\":\"1\"}", Authassets.class));
        // An scresult of 1 starts the countdown. At 30 seconds the button is still not clickable;
        // after 61 seconds in total it is clickable again and shows the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(getSms.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getSms.isClickable());
        assertEquals("Resend", getSms.getText().toString());
    }

    /** A list holding only the user's own area code still opens the page, with that code. */
    @Test
    public void aListOfOnlyTheUsersAreaCodeOpensThePage() {
        // A one-entry list that matches the country still fills the area-code label.
        NoAutoPhoneActivity screen = start("853", "853").get();
        assertEquals("853", ((TextView) screen.findViewById(R.id.phone_type)).getText().toString());
    }

    /** Once the countdown of a requested code ends, a new code can be asked for. */
    @Test
    public void afterTheCountdownANewCodeCanBeRequested() {
        NoAutoPhoneActivity screen = open("853", "");
        TextView getSms = screen.findViewById(R.id.getYz);
        ((EditText) screen.findViewById(R.id.phone_number)).setText("66123456");
        getSms.performClick();
        screen.authSms(JsonUtils.fromJson("{\"scresult\":\"1\"}", Authassets.class));
        // Sixty-one seconds covers the whole countdown, so the button ends both clickable and
        // enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getSms.isClickable());
        assertTrue(getSms.isEnabled());
    }

    /** Leaving the page during the countdown stops it. */
    @Test
    public void leavingThePageStopsTheCountdown() {
        LanguageUtils.dictMap.put("77317P", "Resend");
        ActivityController<NoAutoPhoneActivity> page = start("853", "853", "852", "86");
        NoAutoPhoneActivity screen = page.get();
        TextView getSms = screen.findViewById(R.id.getYz);
        ((EditText) screen.findViewById(R.id.phone_number)).setText("66123456");
        getSms.performClick();
        screen.authSms(JsonUtils.fromJson("{\"scresult\":\"1\"}", Authassets.class));
        // The controller takes the screen through pause, stop and destroy before the countdown
        // would end.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The label never becomes the resend text, showing that the countdown's finish step did
        // not run after destroy.
        assertFalse("Resend".equals(getSms.getText().toString()));
    }
}
