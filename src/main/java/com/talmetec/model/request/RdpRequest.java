package com.talmetec.model.request;

import com.talmetec.api.ApiRequest;
import com.talmetec.model.RdpOperator;

import java.util.ArrayList;
import java.util.Map;

/**
 * The roaming data partners: by the MCC of the network the device is on (the answer says whether
 * it is a partner, "isPartner" "Y"), or all of them. The network's name and code asked about are
 * kept with the request.
 */
public class RdpRequest extends ApiRequest {
    private final RdpAction action;
    private String operatorName = "";
    private String operatorCode = "";

    public RdpRequest(RdpAction action) {
        super(action.ordinal());
        this.action = action;
    }

    @Override
    public String getOperation() {
        return action.name();
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public boolean isPartner() {
        return "Y".equalsIgnoreCase(getField("isPartner"));
    }

    public ArrayList getOperators() {
        ArrayList operators = new ArrayList();
        for (Object record : getResults()) {
            if (record instanceof Map) {
                operators.add(RdpOperator.fromMap((Map) record));
            }
        }
        return operators;
    }
}
