// Stand-in for the firebase-sessions component implementation, under the name the code uses.
package sessions;

import java.util.function.Supplier;

public class SessionHolder implements SessionRepositoryKey {
    public final Supplier<SharedSessionRepository> repositoryProvider;

    public SessionHolder(Supplier<SharedSessionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
