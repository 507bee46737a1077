// Stand-in for datatransport TransportContext.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

/**
 * Unlike the library's context, this stub holds no extras, so withPriority copies only the name
 * and priority.
 */
public class TransportContext {
    public final String backendName;
    public final Priority priority;

    public TransportContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    /** A copy carrying the given priority. */
    public TransportContext withPriority(Priority priority) {
        return new TransportContext(backendName, priority);
    }
}
