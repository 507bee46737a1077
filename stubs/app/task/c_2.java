// Stand-in for an unidentified library holder of a listener that values are handed to on an executor.
package app.task;

import java.util.ArrayList;
import java.util.List;

import j0.e_2;
import j0.i_2;

public class c_2 {
    public final Listener listener = new Listener();

    public Listener d() {
        return listener;
    }

    /** The held listener; records each value it is given. */
    public static class Listener {
        public final List<Object> received = new ArrayList<>();

        public void a(i_2 value) {
            received.add(value);
        }

        public void a(e_2 value) {
            received.add(value);
        }
    }
}
