/*
 * Holds one outgoing request: the raw parameter map and target URL that NetworkRequestHelper fills
 * in, plus an operation name, a progress-dialog flag, a transaction type and a separate string
 * map. All of these are plain fields with getters and setters and no checks.
 */
package com.icbc.oisc.network.entity;

import com.icbc.oisc.network.utils.TransactionService;

import java.util.HashMap;
import java.util.Map;

public class OISCHttpReqEntity{

    private String opName;

    /**
     * The progress-dialog flag starts as true and the transaction type starts as Normal. The
     * remaining fields stay null until they are set.
     */
    private boolean showProgressDialogFlag = true;
    private HashMap reqParams;

    private TransactionService.TransactionType transactionType = TransactionService.TransactionType.Normal;

    private String url;
    private Map<String, String> params;

    public OISCHttpReqEntity(){

    }

    public OISCHttpReqEntity(String opName, HashMap reqParams){
        this.opName = opName;
        this.reqParams = reqParams;
    }

    public HashMap getReqParams() {
        return reqParams;
    }

    /**
     * Keeps a reference to the caller's map rather than a copy, so later changes to that map also
     * show up here.
     */
    public void setReqParams(HashMap reqParams) {
        this.reqParams = reqParams;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public boolean isShowProgressDialogFlag() {
        return showProgressDialogFlag;
    }

    public void setShowProgressDialogFlag(boolean showProgressDialogFlag) {
        this.showProgressDialogFlag = showProgressDialogFlag;
    }

    public TransactionService.TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionService.TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Sets only url and reqParams. opName and params stay null, and the two defaults are left in
     * place.
     */
    public static OISCHttpReqEntity getHttpReqEntity(HashMap reqMap, String url){
        OISCHttpReqEntity reqEntity = new OISCHttpReqEntity();
        reqEntity.url = url;
        reqEntity.reqParams = reqMap;
        return  reqEntity;
    }
}
