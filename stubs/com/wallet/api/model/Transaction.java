// Stand-in for the Macau Pass wallet library's transaction record (com.wallet.api.model; no
// registry serves it): one record of the card's transaction log.
package com.wallet.api.model;

public class Transaction {
    private final String date;
    private final String time;
    private final String amount;
    private final String sign;

    public Transaction(String date, String time, String amount, String sign) {
        this.date = date;
        this.time = time;
        this.amount = amount;
        this.sign = sign;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    /** "-" for a deduction, "+" for a recharge. */
    public String getSign() {
        return sign;
    }
}
