// Stand-in for datatransport TransportRuntime, under the name the code uses.
package t3;

import java.util.ArrayList;
import java.util.List;

public class q_2 {
    private static final q_2 instance = new q_2();

    public final Uploader d = new Uploader();

    public static q_2 a() {
        return instance;
    }

    /** Stand-in for datatransport Uploader; records each logAndUpdateState call. */
    public static class Uploader {
        public final List<Object[]> calls = new ArrayList<>();

        public void c(k_2 context, int attempt) {
            calls.add(new Object[]{context, attempt});
        }
    }
}
