// Stand-in for Flutter's BasicMessageChannel.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

public class BasicMessageChannel {
    /** Every message sent on any channel, as {name, message, reply}. */
    public static final List<Object[]> sent = new ArrayList<>();

    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;
    public final Object taskQueue;
    public MessageHandler handler;
    public Object target;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(Object message, Reply reply) {
        // The reply is kept but never called, unlike Flutter, which calls it when Dart answers.
        sent.add(new Object[]{name, message, reply});
        if (messenger != null) messenger.send(name, message);
    }

    public void setMessageHandler(MessageHandler handler) {
        this.handler = handler;
        // As in Flutter, the messenger gets the handler together with this channel's codec.
        if (messenger != null) messenger.setMessageHandler(name, handler == null ? null : this);
    }

    public interface Reply {
        void reply(Object reply);
    }

    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }
}
