// Stand-in for datatransport TransportRuntime.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public class TransportRuntime {
    private static final TransportRuntime instance = new TransportRuntime();

    public final Uploader uploader = new Uploader();

    public static TransportRuntime getInstance() {
        // Always set here; the library's getInstance throws IllegalStateException until
        // TransportRuntime.initialize has run.
        return instance;
    }
}
