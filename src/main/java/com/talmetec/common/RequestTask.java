package com.talmetec.common;

import com.talmetec.api.ApiRequest;

/** A ServiceTask whose progress dialog can be put up before the task starts. */
public class RequestTask extends ServiceTask {
    public RequestTask(ApiRequest request) {
        super(request);
    }

    public void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
}
