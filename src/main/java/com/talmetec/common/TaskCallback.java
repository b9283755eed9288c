package com.talmetec.common;

/**
 * Told by a ServiceTask before its request is sent (on the main thread) and after it ends, with
 * the server's answer, or null when the request failed.
 */
public interface TaskCallback {
    void OnPreExecute();

    void OnPostExecute(String result);
}
