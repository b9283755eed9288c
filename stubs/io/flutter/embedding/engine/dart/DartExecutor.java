// Stand-in for the Flutter engine embedding (io.flutter, not served; the Dart side of the app is
// not in this tree): a plain in-process messenger, so that the app's plugins receive method-channel
// and message-channel calls and can send events, no more.
// The messenger of an engine: channels register their handlers here, calls "from Dart" are
// delivered to them (invokeMethod, sendMessage), and what native code sends is kept in order.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, Object> channels = new HashMap<>();
    private final List<Map.Entry<String, Object>> sent = new ArrayList<>();

    @Override
    public synchronized void setChannel(String name, Object channel) {
        if (channel == null) {
            channels.remove(name);
        } else {
            channels.put(name, channel);
        }
    }

    @Override
    public synchronized void sendToFlutter(String name, Object message) {
        sent.add(new AbstractMap.SimpleEntry<>(name, message));
    }

    public synchronized List<Map.Entry<String, Object>> getSentToFlutter() {
        return new ArrayList<>(sent);
    }

    /** A method call from the Dart side on a method channel. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        Object target;
        synchronized (this) {
            target = channels.get(channel);
        }
        if (target instanceof MethodChannel) {
            ((MethodChannel) target).handleCall(new MethodCall(method, arguments), result);
        } else {
            result.notImplemented();
        }
    }

    /** A message from the Dart side on a basic message channel. */
    @SuppressWarnings("unchecked")
    public void sendMessage(String channel, Object message, BasicMessageChannel.Reply<Object> reply) {
        Object target;
        synchronized (this) {
            target = channels.get(channel);
        }
        if (target instanceof BasicMessageChannel) {
            ((BasicMessageChannel<Object>) target).handleMessage(message, reply);
        } else {
            reply.reply(null);
        }
    }
}
