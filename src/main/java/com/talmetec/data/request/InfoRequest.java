package com.talmetec.data.request;

import com.talmetec.api.ApiRequest;
import com.talmetec.data.ChargeGroup;
import com.talmetec.data.DirectSaleOffer;
import com.talmetec.data.PlanGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Subscriptions: 1 the offers of the direct sale form, 2 sends the form, 3 searches the addresses
 * fibre broadband reaches (a page of them, with "pageCount"), 4 the choices of a form field
 * ("options": value to label), 5 the fibre plans and 6 their other charges ("groups": title to
 * rows of name and value).
 */
public class InfoRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"getSubscriptionInfo", "getDirectSaleOffers", "submitDirectSale",
            "searchFbbAddress", "getFormOptions", "getFbbPlans", "getFbbOtherCharges"};

    public InfoRequest(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }

    public ArrayList getOffers() {
        ArrayList offers = new ArrayList();
        for (Object record : getResults()) {
            if (record instanceof Map) {
                offers.add(DirectSaleOffer.fromMap((Map) record));
            }
        }
        return offers;
    }

    /** The choices of a field, in the server's order: value to label. */
    public LinkedHashMap getOptions() {
        LinkedHashMap options = new LinkedHashMap();
        JSONArray array = response.optJSONArray("options");
        if (array == null) {
            return options;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject option = array.optJSONObject(i);
            if (option != null) {
                options.put(option.optString("value"), option.optString("label"));
            }
        }
        return options;
    }

    public Integer getPageCount() {
        return Integer.valueOf(response.optInt("pageCount", 0));
    }

    public HashMap getPlans() {
        LinkedHashMap plans = new LinkedHashMap();
        for (Map.Entry<String, ArrayList> group : groups().entrySet()) {
            PlanGroup plan = new PlanGroup(group.getKey());
            for (Object row : group.getValue()) {
                plan.addItem((Map<String, String>) row);
            }
            plans.put(group.getKey(), plan);
        }
        return plans;
    }

    public LinkedHashMap getCharges() {
        LinkedHashMap charges = new LinkedHashMap();
        for (Map.Entry<String, ArrayList> group : groups().entrySet()) {
            ChargeGroup charge = new ChargeGroup(group.getKey());
            for (Object row : group.getValue()) {
                charge.addItem((Map<String, String>) row);
            }
            charges.put(group.getKey(), charge);
        }
        return charges;
    }

    /** The "groups" of the answer in their order: each a "title" and its "items". */
    private LinkedHashMap<String, ArrayList> groups() {
        LinkedHashMap<String, ArrayList> groups = new LinkedHashMap<String, ArrayList>();
        JSONArray array = response.optJSONArray("groups");
        if (array == null) {
            return groups;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject group = array.optJSONObject(i);
            if (group != null) {
                groups.put(group.optString("title"), toList(group.optJSONArray("items")));
            }
        }
        return groups;
    }
}
