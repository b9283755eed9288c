package com.talmetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmetec.R;

/**
 * The roaming data partner page: the network the device is on and whether it is a partner; once
 * a status is shown, the control under it (getPopup) asks to check again.
 */
public class RdpStatusView extends LinearLayout {
    private final TextView statusText;
    private final TextView operatorText;
    private InlinePopup popup;
    private RdpStatus status = RdpStatus.RdpUnknown;

    public RdpStatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.servenq_rdp_status_layout, this, true);
        statusText = (TextView) findViewById(R.id.tv_servenq_rdp_status);
        operatorText = (TextView) findViewById(R.id.tv_servenq_rdp_network);
    }

    public RdpStatus getStatus() {
        return status;
    }

    /**
     * Shows status for the network operatorName; partnerName and partnerCode name the partner the
     * device roams on, when it is one.
     */
    public void setStatus(RdpStatus status, String operatorName, String partnerName, String partnerCode) {
        this.status = status;
        int text;
        switch (status) {
            case LocalNetwork:
                text = R.string.servenq_rdp_status_local;
                break;
            case RdpChecking:
                text = R.string.servenq_rdp_status_checking;
                break;
            case RdpPartner:
                text = R.string.servenq_rdp_status_partner;
                break;
            case RdpNotPartner:
                text = R.string.servenq_rdp_status_not_partner;
                break;
            default:
                text = R.string.servenq_rdp_status_unknown;
                break;
        }
        statusText.setText(text);
        StringBuilder network = new StringBuilder(operatorName == null ? "" : operatorName);
        if (partnerName != null && partnerName.length() > 0) {
            network.append(network.length() == 0 ? "" : " / ").append(partnerName);
        }
        if (partnerCode != null && partnerCode.length() > 0) {
            network.append(" (").append(partnerCode).append(')');
        }
        operatorText.setText(network.toString());
        if (popup == null) {
            popup = new InlinePopup(getContext());
            popup.setUnit(getContext().getString(R.string.servenq_rdp_refresh));
            popup.build();
            addView(popup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The refresh control, once a status has been shown (null before). */
    public InlinePopup getPopup() {
        return popup;
    }
}
