// Stand-in for datatransport Uploader; records each logAndUpdateState call.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.ArrayList;
import java.util.List;

import com.google.android.datatransport.runtime.TransportContext;

public class Uploader {
    public final List<Object[]> calls = new ArrayList<>();

    public void logAndUpdateState(TransportContext context, int attempt) {
        // Only records the call; the library's method sends the stored events and updates their
        // state.
        calls.add(new Object[]{context, attempt});
    }
}
