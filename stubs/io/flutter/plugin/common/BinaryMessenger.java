// Stand-in for the Flutter engine embedding (io.flutter, not served; the Dart side of the app is
// not in this tree): a plain in-process messenger, so that the app's plugins receive method-channel
// and message-channel calls and can send events, no more.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** A channel's handler (a MethodChannel or BasicMessageChannel) registers here; null removes it. */
    void setChannel(String name, Object channel);

    /** What native code sends to the Dart side: a method call or a message on a channel. */
    void sendToFlutter(String name, Object message);
}
