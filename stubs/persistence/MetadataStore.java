// Stand-in for Firebase Crashlytics MetaDataStore; records each write as {sessionId, data[, isInternal]}.
package persistence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MetadataStore {
    public final List<Object[]> writes = new ArrayList<>();

    public void writeUserId(String sessionId, String userId) {
        writes.add(new Object[]{sessionId, userId});
    }

    public void writeKeyData(String sessionId, Map keys, boolean isInternal) {
        writes.add(new Object[]{sessionId, keys, isInternal});
    }
}
