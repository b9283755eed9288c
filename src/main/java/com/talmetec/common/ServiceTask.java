package com.talmetec.common;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.talmetec.api.ApiRequest;

/**
 * Sends one request of the old API off the main thread. The parameters given to execute are the
 * request's positional arguments; the request parses the answer into itself, and the callback is
 * then told the raw answer (null on failure). A progress dialog set here is shown while the
 * request runs.
 */
public class ServiceTask extends AsyncTask<String, Void, String> {
    final ApiRequest request;
    private TaskCallback callback;
    ProgressDialog progressDialog;

    public ServiceTask(ApiRequest request) {
        this.request = request;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /** Puts the progress dialog up now, before the task is started. */
    public void enableProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.OnPreExecute();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return request.send(params);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.OnPostExecute(result);
        }
    }
}
