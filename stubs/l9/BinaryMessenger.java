// Stand-in for Flutter's BinaryMessenger (io.flutter.plugin.common), under the name the code uses.
package l9;

public interface BinaryMessenger {
    /** Sends a message to the Dart side of a channel. */
    void send(String channel, Object message);

    /** Sets (or clears, with null) the handler for messages from the Dart side of a channel. */
    void setMessageHandler(String channel, Object handler);
}
