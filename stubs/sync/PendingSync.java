// Stand-in for Firebase Crashlytics UserMetadata.SerializeableKeysMap, under the name the code uses.
package sync;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import metadata.MetadataHolder;
import persistence.KeyValues;

public class PendingSync {
    public final AtomicReference<Object> scheduledTask = new AtomicReference<>();
    public final AtomicMarkableReference<KeyValues> valuesRef;
    public final MetadataHolder owner;
    public final boolean isInternal;

    public PendingSync(MetadataHolder owner, AtomicMarkableReference<KeyValues> valuesRef, boolean isInternal) {
        this.owner = owner;
        this.valuesRef = valuesRef;
        this.isInternal = isInternal;
    }
}
