// Stand-in for Facebook SDK AppEventsConversionsAPITransformerWebRequests, under the name the code uses.
package capi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CapiGateway {
    public static CapiCredentials credentials;
    public static List eventQueue = new ArrayList();
    public static final Set<Integer> acceptedStatusCodes = new HashSet<>(List.of(200, 202));

    public static List events() {
        return eventQueue;
    }
}
