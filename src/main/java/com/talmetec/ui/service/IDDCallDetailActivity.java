/*
 * Shows the details of one IDD country or city entry passed in by IDDCallActivity. onCreate reads
 * the entry from the intent under IDD_DETAIL and titles the screen with its Big5 or English city
 * name, depending on the app language. It then fills each text view with a label followed by the
 * entry's value. The peak, off-peak and content values of the idd050 fields and of the idd fields
 * are stacked into two multi-line views.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.model.json.response.GetCountryNormalInfoByNameResponse;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;

public class IDDCallDetailActivity extends CommonTitleActivity {
    /**
     * Intent extra key shared with IDDCallActivity, which stores the Parcelable entry under it.
     */
    public static final String IDD_DETAIL = "IDD_DETAIL";

    @BindView(R.id.tv_area_code)
    TextView areaCode;
    @BindView(R.id.tv_city_en)
    TextView cityEn;
    @BindView(R.id.tv_city_zh)
    TextView cityZh;
    @BindView(R.id.tv_country_code)
    TextView countryCode;
    @BindView(R.id.tv_country_en)
    TextView countryEn;
    @BindView(R.id.tv_country_zh)
    TextView countryZh;
    @BindView(R.id.time_diff)
    TextView timeDiff;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_charge)
    TextView charge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iddcall_detail);
        Intent intent = getIntent();
        // If the extra is missing this is null, and the calls that follow throw
        // NullPointerException.
        GetCountryNormalInfoByNameResponse.CountryListBean countryInfo = intent.getParcelableExtra(IDD_DETAIL);
        // Language code "C" selects the Big5 city name for the title; any other code, or null,
        // selects the English name.
        boolean isCHI = "C".equals(((CTMApplication)this.getApplication()).getCommonElements().getLang());
        if(isCHI) {
            titleBar.setText(countryInfo.getCityNameBig5());
        } else {
            titleBar.setText(countryInfo.getCityName());
        }
        // Each line reads as label, colon, value, and a null getter result shows as the text
        // "null".
        areaCode.setText(getString(R.string.area_code) + ":" + countryInfo.getAreaCode());
        cityEn.setText(getString(R.string.city_name_en) + ":" + countryInfo.getCityName());
        cityZh.setText(getString(R.string.city_name_zh) + ":" + countryInfo.getCityNameBig5());
        countryCode.setText(getString(R.string.country_code) + ":" + countryInfo.getCountryCode());
        countryEn.setText(getString(R.string.country_name_en) + ":" + countryInfo.getCountryName());
        countryZh.setText(getString(R.string.country_name_zh) + ":" + countryInfo.getCountryNameBig5());
        timeDiff.setText(getString(R.string.time_diff) + ":" + countryInfo.getTimeDiff());
        // Three lines: peak, off-peak, then the content label on its own line with the content
        // below it.
        String timeContent = getString(R.string.idd050_peak) + " " + countryInfo.getIdd050Peak() + "\n"
                + getString(R.string.idd050_offPeak) + " " + countryInfo.getIdd050offPeak() + "\n"
                + getString(R.string.idd050_content) + ":\n" + countryInfo.getIdd050Content();
        time.setText(timeContent);
        String chargeContent = getString(R.string.idd_peak) + " " + countryInfo.getIddPeak() + "\n"
                + getString(R.string.idd_offPeak) + " " + countryInfo.getIddOffPeak() + "\n"
                + getString(R.string.idd_content)  + ":\n" + countryInfo.getIddContent();
        charge.setText(chargeContent);

    }

    /**
     * Empty because onCreate already sets the title from the entry.
     */
    @Override
    public void setTitle() {
    }
}
