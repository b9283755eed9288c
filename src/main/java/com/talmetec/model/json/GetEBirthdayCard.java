package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class GetEBirthdayCard extends BaseRequest {
    public GetEBirthdayCard(CommonElements commonElements) {
        super(commonElements);
    }
}
