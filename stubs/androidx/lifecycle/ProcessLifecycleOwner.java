// Stand-in for androidx lifecycle-process ProcessLifecycleOwner (fields in declaration order).
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    /**
     * Both flags start false here; androidx starts pauseSent and stopSent at true.
     */
    public boolean pauseSent;
    public boolean stopSent;
    public LifecycleRegistry registry = new LifecycleRegistry();
}
