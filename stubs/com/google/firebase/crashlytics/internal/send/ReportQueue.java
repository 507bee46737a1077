// Stand-in for firebase-crashlytics ReportQueue.
package com.google.firebase.crashlytics.internal.send;

public class ReportQueue {
    /** The transport. */
    public n7.o_2 transport;
}
