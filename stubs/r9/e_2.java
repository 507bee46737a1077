// Stand-in for an unidentified library object whose text sink receives a String.
package r9;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final Sink k = new Sink();

    /** Records each text it receives. */
    public static class Sink {
        public final List<String> texts = new ArrayList<>();

        public void a(String text) {
            texts.add(text);
        }
    }
}
