// Stand-in for the Facebook CAPI response handler Runnable (merged lambda, kind 18); records each run.
package views;

import java.util.ArrayList;
import java.util.List;

public final class StatusTask implements Runnable {
    public static final List<StatusTask> ran = new ArrayList<>();

    public final int kind;
    public final Object code;
    public final Object batch;

    public StatusTask(int kind, Object code, Object batch) {
        this.kind = kind;
        this.code = code;
        this.batch = batch;
    }

    @Override
    public void run() {
        ran.add(this);
    }
}
