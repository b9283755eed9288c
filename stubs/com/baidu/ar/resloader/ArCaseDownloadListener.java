// Stand-in for Baidu DuMix AR (com.baidu.ar, an AR engine: a host no registry serves).
package com.baidu.ar.resloader;

public interface ArCaseDownloadListener {
    void onProgress(String arKey, int progress);

    /** json describes the downloaded case; success tells whether it was downloaded. */
    void onFinish(String arKey, boolean success, String json);
}
