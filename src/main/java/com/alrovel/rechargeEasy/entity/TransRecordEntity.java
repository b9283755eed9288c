package com.alrovel.rechargeEasy.entity;

/**
 * One transaction of the Macau Pass card as read from its record file: date, time, amount and
 * whether money went in ("+") or out ("-").
 */
public class TransRecordEntity {
    private String tranDate;
    private String tranTime;
    private String tranMoney;
    private String symbol;

    public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public String getTranTime() {
        return tranTime;
    }

    public void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }

    public String getTranMoney() {
        return tranMoney;
    }

    public void setTranMoney(String tranMoney) {
        this.tranMoney = tranMoney;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
