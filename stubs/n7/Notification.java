// Stand-in for Firebase's RemoteMessage.Notification, under the name the code uses.
package n7;

public final class Notification {
    /** Title. */
    public final String a;
    /** Body. */
    public final String d;

    public Notification(String title, String body) {
        this.a = title;
        this.d = body;
    }
}
