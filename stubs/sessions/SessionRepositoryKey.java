// Stand-in for the firebase-sessions FirebaseSessionsComponent key type.
package sessions;

public interface SessionRepositoryKey {
}
