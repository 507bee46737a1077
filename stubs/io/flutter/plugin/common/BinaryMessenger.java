// Stand-in for Flutter's BinaryMessenger.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sends a message to the Dart side of a channel. */
    void send(String channel, Object message);

    /** Sets (or clears, with null) the handler for messages from the Dart side of a channel. */
    void setMessageHandler(String channel, Object handler);
}
