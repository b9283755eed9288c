package com.talmetec.model.club;

import com.talmetec.api.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Shop appointments of club members: 0 checks the member (number and id), 1 makes an
 * appointment, 2 the member's appointments, 3 cancels one; 4 to 8 the choices of the form's
 * type, nature, shop, date and time slot ("options": value to label); 9 the member's details for
 * the form.
 */
public class AppointmentRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"checkMember", "makeAppointment", "getAppointments",
            "cancelAppointment", "getAppointmentTypes", "getAppointmentNatures", "getAppointmentShops",
            "getAppointmentDates", "getAppointmentSlots", "getAppointmentForm"};

    public AppointmentRequest(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }

    public ArrayList getRecords() {
        return getResults();
    }

    /** The choices, in the server's order: value to label. */
    public LinkedHashMap getOptions() {
        LinkedHashMap options = new LinkedHashMap();
        JSONArray array = getResponse().optJSONArray("options");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject option = array.optJSONObject(i);
            if (option != null) {
                options.put(option.optString("value"), option.optString("label"));
            }
        }
        return options;
    }
}
