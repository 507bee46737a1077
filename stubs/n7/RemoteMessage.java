// Stand-in for Firebase's RemoteMessage: wraps the FCM extras Bundle, under the name the code uses.
package n7;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage implements Parcelable {
    public final Bundle a;

    public RemoteMessage(Bundle extras) {
        this.a = extras;
    }

    /** getData: every extra but the google.*, gcm.*, from, message_type and collapse_key keys. */
    public Map<String, String> b() {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet()) {
            Object value = a.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** getNotification: built from the gcm.n.* (or gcm.notification.*) keys, null without them. */
    public Notification d() {
        String title = field("title");
        String body = field("body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    private String field(String name) {
        String value = a.getString("gcm.n." + name);
        return value != null ? value : a.getString("gcm.notification." + name);
    }

    /** getOriginalPriority: 1 high, 2 normal, 0 unknown. */
    public int e() {
        String p = a.getString("google.original_priority");
        if (p == null) p = a.getString("google.priority");
        return "high".equals(p) ? 1 : "normal".equals(p) ? 2 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(a);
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
}
