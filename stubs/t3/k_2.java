// Stand-in for datatransport TransportContext, under the name the code uses.
package t3;

import q3.d_2;

public class k_2 {
    public final String backendName;
    public final d_2 priority;

    public k_2(String backendName, d_2 priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    /** withPriority: a copy carrying the given priority. */
    public k_2 b(d_2 priority) {
        return new k_2(backendName, priority);
    }
}
