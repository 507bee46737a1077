// Stand-in for an unidentified library task manager, under the name the code uses.
package i6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import w8.g_2;

public class a_2 {
    public final HashSet<g_2> d = new HashSet<>();
    public final HashSet<g_2> e = new HashSet<>();
    public final HashMap<Object, Object> g = new HashMap<>();
    public final List<g_2> evaluated = new ArrayList<>();

    /** Re-evaluates a task; records the call. */
    public void h(g_2 task) {
        evaluated.add(task);
    }
}
