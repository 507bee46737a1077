// Stand-in for Firebase's RemoteMessage: wraps the FCM extras Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage implements Parcelable {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    public final Bundle bundle;

    public RemoteMessage(Bundle extras) {
        this.bundle = extras;
    }

    /** Every extra but the google.*, gcm.*, from, message_type and collapse_key keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** Built from the gcm.n.* (or gcm.notification.*) keys, null without them. */
    public Notification getNotification() {
        String title = field("title");
        String body = field("body");
        // Decided by title or body here; Firebase builds a Notification only when gcm.n.e (or
        // gcm.notification.e) is "1", even with no title or body.
        return title == null && body == null ? null : new Notification(title, body);
    }

    private String field(String name) {
        String value = bundle.getString("gcm.n." + name);
        return value != null ? value : bundle.getString("gcm.notification." + name);
    }

    public int getOriginalPriority() {
        String p = bundle.getString("google.original_priority");
        if (p == null) p = bundle.getString("google.priority");
        return "high".equals(p) ? PRIORITY_HIGH : "normal".equals(p) ? PRIORITY_NORMAL : PRIORITY_UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return new RemoteMessage(in.readBundle(RemoteMessage.class.getClassLoader()));
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
