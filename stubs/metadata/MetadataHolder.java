// Stand-in for Firebase Crashlytics UserMetadata, under the name the code uses.
package metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;

import persistence.MetadataStore;

public class MetadataHolder {
    public final AtomicMarkableReference<String> userId;
    public final MetadataStore store;
    public final String sessionId;

    public MetadataHolder(AtomicMarkableReference<String> userId, MetadataStore store, String sessionId) {
        this.userId = userId;
        this.store = store;
        this.sessionId = sessionId;
    }
}
