// Stand-in for Baidu DuMix AR (com.baidu.ar, an AR engine: a host no registry serves): the AR
// cloud and engine are not here, so a case download finishes at once, unsuccessful, with an
// empty description.
package com.baidu.ar;

import android.content.Context;

import com.baidu.ar.resloader.ArCaseDownloadListener;

public class ARController {
    private final Context context;

    public ARController(Context context) {
        this.context = context;
    }

    public void downloadCase(String arKey, ArCaseDownloadListener listener) {
        listener.onFinish(arKey, false, "{}");
    }
}
