/*
 * Carries the data of one account or card row, with every field set and read through plain
 * accessors; extending BaseListBean lets it be used wherever that base type is expected. Most
 * fields are Strings that stay null until set, and operationType is the only int. Several fields
 * come in parallel groups: a msg-prefixed group and an app-prefixed group, each with a status and
 * two numbered amounts, alongside sumnprotseno and sumnsendchannel, which also have 1-suffixed
 * twins.
 */
package com.icbc.oisc.datastruct;

import com.icbc.oisc.UI.mainPage.bean.BaseListBean;

public class AccountCardBean extends BaseListBean {

    /**
     * Card and account identifiers are kept as Strings, so leading zeros and non-digit characters
     * survive unchanged.
     */
    private String cardno;
    private String accno;
    private String acccode;
    private String acckind;
    private String openzone;
    private String cardkind;
    private String cino;
    private String obrno;
    private String ozoneno;
    private String mcuserid;
    private String cardflg;
    private String substatus;
    private String status;
    private String sumnprotseno;
    private String sumnsendchannel;
    private String msgsumnstatus;
    /**
     * Amounts are Strings too, so any arithmetic or comparison needs parsing by the caller first,
     * and null stays possible when a field was never set.
     */
    private String msgsumnamount1;
    private String msgsumnamount2;
    /**
     * The 1-suffixed fields are independent of their unsuffixed twins; setting one never changes
     * the other.
     */
    private String sumnprotseno1;
    private String sumnsendchannel1;
    private String appsumnstatus;
    private String appsumnamount1;
    private String appsumnamount2;
    /**
     * Primitive int, so it reads 0 rather than null until setOperationType is called.
     */
    private int operationType;

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getAccno() {
        return accno;
    }

    public void setAccno(String accno) {
        this.accno = accno;
    }

    public String getAcccode() {
        return acccode;
    }

    public void setAcccode(String acccode) {
        this.acccode = acccode;
    }

    public String getAcckind() {
        return acckind;
    }

    public void setAcckind(String acckind) {
        this.acckind = acckind;
    }

    public String getOpenzone() {
        return openzone;
    }

    public void setOpenzone(String openzone) {
        this.openzone = openzone;
    }

    public String getCardkind() {
        return cardkind;
    }

    public void setCardkind(String cardkind) {
        this.cardkind = cardkind;
    }

    public String getCino() {
        return cino;
    }

    public void setCino(String cino) {
        this.cino = cino;
    }

    public String getObrno() {
        return obrno;
    }

    public void setObrno(String obrno) {
        this.obrno = obrno;
    }

    public String getOzoneno() {
        return ozoneno;
    }

    public void setOzoneno(String ozoneno) {
        this.ozoneno = ozoneno;
    }

    public String getMcuserid() {
        return mcuserid;
    }

    public void setMcuserid(String mcuserid) {
        this.mcuserid = mcuserid;
    }

    /**
     * substatus and status are separate strings; neither accessor derives one from the other.
     */
    public String getSubstatus() {
        return substatus;
    }

    public void setSubstatus(String substatus) {
        this.substatus = substatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSumnprotseno() {
        return sumnprotseno;
    }

    public void setSumnprotseno(String sumnprotseno) {
        this.sumnprotseno = sumnprotseno;
    }

    public String getSumnsendchannel() {
        return sumnsendchannel;
    }

    public void setSumnsendchannel(String sumnsendchannel) {
        this.sumnsendchannel = sumnsendchannel;
    }

    public String getMsgsumnstatus() {
        return msgsumnstatus;
    }

    public void setMsgsumnstatus(String msgsumnstatus) {
        this.msgsumnstatus = msgsumnstatus;
    }

    public String getMsgsumnamount1() {
        return msgsumnamount1;
    }

    public void setMsgsumnamount1(String msgsumnamount1) {
        this.msgsumnamount1 = msgsumnamount1;
    }

    public String getMsgsumnamount2() {
        return msgsumnamount2;
    }

    public void setMsgsumnamount2(String msgsumnamount2) {
        this.msgsumnamount2 = msgsumnamount2;
    }

    public String getSumnprotseno1() {
        return sumnprotseno1;
    }

    public void setSumnprotseno1(String sumnprotseno1) {
        this.sumnprotseno1 = sumnprotseno1;
    }

    public String getSumnsendchannel1() {
        return sumnsendchannel1;
    }

    public void setSumnsendchannel1(String sumnsendchannel1) {
        this.sumnsendchannel1 = sumnsendchannel1;
    }

    public String getAppsumnstatus() {
        return appsumnstatus;
    }

    public void setAppsumnstatus(String appsumnstatus) {
        this.appsumnstatus = appsumnstatus;
    }

    public String getAppsumnamount1() {
        return appsumnamount1;
    }

    public void setAppsumnamount1(String appsumnamount1) {
        this.appsumnamount1 = appsumnamount1;
    }

    public String getAppsumnamount2() {
        return appsumnamount2;
    }

    public void setAppsumnamount2(String appsumnamount2) {
        this.appsumnamount2 = appsumnamount2;
    }

    /**
     * The accessors for cardflg sit here, apart from those of the other fields, but behave the
     * same way.
     */
    public String getCardflg() {
        return cardflg;
    }

    public void setCardflg(String cardflg) {
        this.cardflg = cardflg;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

}
