// Stand-in for Flutter's FlutterEngine: no Dart runs; its messenger keeps what is sent to Dart and the handlers set for it.
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor();

    public static final class DartExecutor {
        public final Messenger binaryMessenger = new Messenger();
    }

    public static final class Messenger implements BinaryMessenger {
        /** Messages sent to Dart, as {channel, message}. */
        public final List<Object[]> sent = new ArrayList<>();
        /** Handlers for messages from Dart, by channel. */
        public final Map<String, Object> handlers = new LinkedHashMap<>();

        @Override
        public void send(String channel, Object message) {
            // The message is kept as the object passed, not as the encoded ByteBuffer that
            // Flutter's messenger sends.
            sent.add(new Object[]{channel, message});
        }

        @Override
        public void setMessageHandler(String channel, Object handler) {
            if (handler == null) handlers.remove(channel);
            else handlers.put(channel, handler);
        }
    }
}
