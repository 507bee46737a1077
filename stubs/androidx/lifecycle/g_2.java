// Stand-in for androidx Lifecycle.Event, under its R8 name.
package androidx.lifecycle;

public enum g_2 {
    ON_PAUSE, ON_STOP
}
