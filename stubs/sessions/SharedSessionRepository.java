// Stand-in for firebase-sessions SharedSessionRepository, under the name the code uses.
package sessions;

public class SharedSessionRepository {
    /** isInForeground. */
    public boolean initialized;
    public int releases;

    /** appBackground(). */
    public void release() {
        initialized = false;
        releases++;
    }
}
