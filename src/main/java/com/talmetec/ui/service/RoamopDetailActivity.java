/*
 * Shows the roaming details of one operator passed in through the launching intent. Each field of
 * a GetRoamingDetailsByCountryResponse.DetailListBean is copied into its own TextView. The title
 * bar shows the operator name set in onCreate, so setTitle is left empty.
 */
package com.talmetec.ui.service;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.model.json.response.GetRoamingDetailsByCountryResponse;
import com.talmetec.ui.common.CommonTitleActivity;

public class RoamopDetailActivity extends CommonTitleActivity {

    @BindView(R.id.tv_region_state) TextView regionState;
    @BindView(R.id.tv_country_des) TextView countryDes;
    @BindView(R.id.tv_network_type) TextView networkType;
    @BindView(R.id.tv_access_code) TextView accessCode;
    @BindView(R.id.tv_network_operator) TextView networkOperator;
    @BindView(R.id.tv_incoming_call) TextView incomingCall;
    @BindView(R.id.tv_national_call) TextView nationalCall;
    @BindView(R.id.tv_to_macao) TextView toMacao;
    @BindView(R.id.tv_roaming_service_100) TextView roamingService100;
    @BindView(R.id.tv_sms_sent_charge) TextView smsSentCharge;
    @BindView(R.id.tv_gprs_charge) TextView gprsCharge;
    @BindView(R.id.tv_gprs_charge_minimum) TextView minimumGprsCharge;

    /**
     * Intent extra key under which the caller stores the DetailListBean parcelable.
     */
    public final static String ROAMOP_DATA = "ROAMOP_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roamop_detail);

        // The intent must carry this extra; without it data is null and the first getter call
        // below throws.
        GetRoamingDetailsByCountryResponse.DetailListBean data = getIntent().getParcelableExtra(ROAMOP_DATA);

        // The operator name appears twice, in the title bar and in networkOperator.
        titleBar.setText(data.getOperatorName());
        regionState.setText(data.getRegionName());
        countryDes.setText(data.getCountryName());
        networkType.setText(data.getOperatorType());
        accessCode.setText(data.getAccessCode());
        networkOperator.setText(data.getOperatorName());

        // From here on the voice, SMS and GPRS charge strings are shown exactly as the response
        // supplies them, with no formatting.
        incomingCall.setText(data.getVoiceIncomingCall());
        nationalCall.setText(data.getVoiceNationalCall());
        toMacao.setText(data.getVoiceMacau());
        roamingService100.setText(data.getVoice100Roam());
        smsSentCharge.setText(data.getChargePerSMSSent());
        gprsCharge.setText(data.getGprsCharge());
        // minimumGprsCharge shows the minimum charge unit rather than a second charge amount.
        minimumGprsCharge.setText(data.getMinChargeUnit());

    }

    @Override
    public void setTitle() {

    }
}
