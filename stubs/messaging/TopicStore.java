// Stand-in for Firebase Messaging SharedPreferencesQueue, under the name the code uses.
package messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class TopicStore {
    public final ArrayDeque<String> topics;
    public final String separator;
    public final SharedPreferences preferences;
    public final String storageKey;

    /**
     * Reads nothing from preferences, unlike Firebase's queue, which loads its stored items.
     */
    public TopicStore(ArrayDeque<String> topics, String separator, SharedPreferences preferences, String storageKey) {
        this.topics = topics;
        this.separator = separator;
        this.preferences = preferences;
        this.storageKey = storageKey;
    }
}
