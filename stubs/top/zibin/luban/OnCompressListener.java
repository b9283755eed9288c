// Stand-in for Luban (top.zibin:Luban, served only by JCenter, not by Maven Central): what the
// caller hears of one compression, on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
