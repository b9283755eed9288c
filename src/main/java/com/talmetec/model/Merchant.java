/*
 * Builds one merchant from a server record and holds it. fromMap reads each field as text, so a
 * missing key becomes an empty string. It also makes a MerchantAddress for each entry of the
 * record's addresses list, parsing the coordinates to doubles. The six text fields are fixed at
 * construction; only the address list grows afterwards, through addAddress.
 */
package com.talmetec.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A merchant of the club: its offer, terms, hotline and shops. */
public class Merchant {
    private final String id;
    private final String name;
    private final String hotline;
    private final String offerDetails;
    private final String terms;
    private final String distance;
    /**
     * Keeps MerchantAddress objects in the order they were added. getAddresses returns this same
     * list, so a change made through it also changes the merchant.
     */
    private final ArrayList addresses = new ArrayList();

    public Merchant(String id, String name, String hotline, String offerDetails, String terms, String distance) {
        this.id = id;
        this.name = name;
        this.hotline = hotline;
        this.offerDetails = offerDetails;
        this.terms = terms;
        this.distance = distance;
    }

    /**
     * From a record of the server's answer: merchant_id, merchant_name, hotline, offer_details,
     * tnc, distance and "addresses" (records of address, latitude, longitude).
     */
    public static Merchant fromMap(Map record) {
        Merchant merchant = new Merchant(text(record, "merchant_id"), text(record, "merchant_name"), text(record, "hotline"),
                text(record, "offer_details"), text(record, "tnc"), text(record, "distance"));
        // A record with no addresses key, or whose value there is not a List, leaves the merchant
        // with no shops instead of failing.
        Object addresses = record.get("addresses");
        if (addresses instanceof List) {
            for (Object item : (List) addresses) {
                // Each entry must be a Map; its fields are then read the same way as the
                // merchant's own.
                Map address = (Map) item;
                merchant.addAddress(new MerchantAddress(text(address, "address"), number(address, "latitude"),
                        number(address, "longitude")));
            }
        }
        return merchant;
    }

    /**
     * Both null and an absent key give ""; any other value gives its toString, so a number 12
     * becomes "12".
     */
    static String text(Map record, String key) {
        Object value = record.get(key);
        return value == null ? "" : value.toString();
    }

    /**
     * A missing key turns into "", which fails to parse, as does any non-numeric text, so both
     * yield 0; for example "22.19" gives 22.19 and "" gives 0.
     */
    private static double number(Map record, String key) {
        try {
            return Double.parseDouble(text(record, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHotline() {
        return hotline;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public String getTerms() {
        return terms;
    }

    public String getDistance() {
        return distance;
    }

    public ArrayList getAddresses() {
        return addresses;
    }

    public void addAddress(MerchantAddress address) {
        addresses.add(address);
    }
}
