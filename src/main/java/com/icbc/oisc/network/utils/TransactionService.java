/*
 * Posts a parameter map to a URL through ICBCHttpClientUtil.post and returns the response entity.
 * A null map is sent as an empty map. Any exception is printed, and the pre-built
 * HTTP_REQUEST_FAILED entity is returned instead.
 */
package com.icbc.oisc.network.utils;

import com.icbc.oisc.network.entity.OISCHttpRespEntity;

import java.util.HashMap;

/**
 * this is http request api toolkit
 */
public class TransactionService {
    public enum TransactionType {
        Normal
    }

    public static OISCHttpRespEntity executeRequest(String url, HashMap aceMap, boolean bNeedKey, boolean isAnyDownloadOp) {
        OISCHttpRespEntity ret = new OISCHttpRespEntity(OISCHttpRespEntity.HttpRespResultType.HTTP_REQUEST_FAILED);
        try {
            ret = ICBCHttpClientUtil.post(url, aceMap == null ? new HashMap<String, String>() : aceMap);
            // Non-download requests are marked as succeeded with blank error fields, whatever post
            // reported. Download requests keep the result that post set.
            if(!isAnyDownloadOp) {
                ret.setResult(OISCHttpRespEntity.HttpRespResultType.HTTP_REQUEST_OK);
                ret.setErrorCode("");
                ret.setErrorMessage("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
