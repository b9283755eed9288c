// Stand-in for the Flutter engine embedding (io.flutter, not served; the Dart side of the app is
// not in this tree): a plain in-process messenger, so that the app's plugins receive method-channel
// and message-channel calls and can send events, no more.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private MessageHandler<T> handler;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        this.handler = handler;
        messenger.setChannel(name, handler == null ? null : this);
    }

    /** A message from the Dart side. */
    public void handleMessage(T message, Reply<T> reply) {
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    public void send(T message) {
        send(message, null);
    }

    public void send(T message, Reply<T> callback) {
        messenger.sendToFlutter(name, message);
        if (callback != null) {
            callback.reply(null); // no Dart side answers
        }
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
