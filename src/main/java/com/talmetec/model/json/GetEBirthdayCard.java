package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call getEBirthdayCard (JsonCtmService); the api and module names are
 * "getEBirthdayCard".
 */
public class GetEBirthdayCard extends BaseRequest {
    public GetEBirthdayCard(CommonElements commonElements) {
        super(commonElements);
        setApiName("getEBirthdayCard");
        setModuleName("getEBirthdayCard");
    }
}
