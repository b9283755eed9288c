package com.talmetec.model;

import android.content.Context;

import com.talmetec.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service codes the enquiry screen lists, as rows of its menus (item_icon, item_desc,
 * item_indicator) with each service's "item_detail" and USSD "item_ussd". Call barring has the
 * standard GSM codes; the rest comes from the operator's catalogue once it is loaded (setCatalog),
 * under its category (voiceMail, dataBarring, barring, or a feature's title).
 */
public class EnquiryDataSource {
    private static final String[][] BARRING = {
            {"All outgoing calls", "33"}, {"Outgoing international calls", "331"},
            {"Outgoing international calls except to home", "332"}, {"All incoming calls", "35"},
            {"Incoming calls when roaming", "351"}};

    private final Context context;
    private final Map<String, List<Map<String, Object>>> catalog = new HashMap<String, List<Map<String, Object>>>();
    private boolean loaded;

    public EnquiryDataSource(Context context) {
        this.context = context;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The catalogue's records (category, name, detail, ussd), grouped by category. */
    public void setCatalog(List records) {
        catalog.clear();
        for (Object record : records) {
            Map map = (Map) record;
            String category = String.valueOf(map.get("category"));
            List<Map<String, Object>> items = catalog.get(category);
            if (items == null) {
                items = new ArrayList<Map<String, Object>>();
                catalog.put(category, items);
            }
            items.add(item(String.valueOf(map.get("name")), String.valueOf(map.get("detail")), String.valueOf(map.get("ussd"))));
        }
        loaded = true;
    }

    /** The services of a feature of the menu (its item_desc is its title). */
    public ArrayList getServiceItems(Map feature) {
        String title = android.text.Html.fromHtml(String.valueOf(feature.get("item_desc"))).toString().trim();
        return copy(catalog.get(title));
    }

    public ArrayList getVoiceMailItems() {
        return copy(catalog.get("voiceMail"));
    }

    public ArrayList getDataBarringItems() {
        return copy(catalog.get("dataBarring"));
    }

    /** The operator's barring services, or else the standard GSM call barring codes. */
    public ArrayList getBarringItems() {
        if (catalog.containsKey("barring")) {
            return copy(catalog.get("barring"));
        }
        ArrayList items = new ArrayList();
        for (String[] barring : BARRING) {
            items.add(item(barring[0], "**" + barring[1] + "*PIN# / ##" + barring[1] + "*PIN#", "*#" + barring[1] + "#"));
        }
        return items;
    }

    private ArrayList copy(List<Map<String, Object>> items) {
        ArrayList list = new ArrayList();
        if (items != null) {
            for (Map<String, Object> item : items) {
                list.add(new HashMap<String, Object>(item));
            }
        }
        return list;
    }

    private Map<String, Object> item(String name, String detail, String ussd) {
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("item_icon", R.drawable.blank_icon);
        item.put("item_desc", "<b>" + name + "</b>");
        item.put("item_indicator", R.drawable.d2_button);
        item.put("item_detail", detail);
        item.put("item_ussd", ussd);
        return item;
    }

    public Context getContext() {
        return context;
    }
}
