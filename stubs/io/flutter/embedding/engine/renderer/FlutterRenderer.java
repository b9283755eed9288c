// Stand-in for the Flutter engine embedding (io.flutter, not served; the Dart side of the app is
// not in this tree): a plain in-process messenger, so that the app's plugins receive method-channel
// and message-channel calls and can send events, no more.
// Nothing is drawn without the Dart side: a snapshot is an empty bitmap of the screen's size.
package io.flutter.embedding.engine.renderer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public class FlutterRenderer {
    public Bitmap getBitmap() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Bitmap.createBitmap(Math.max(1, metrics.widthPixels), Math.max(1, metrics.heightPixels), Bitmap.Config.ARGB_8888);
    }
}
