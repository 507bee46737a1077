// Stand-in for gms BeginSignInResult, under the name the code uses.
package g4;

import android.app.PendingIntent;

public class h_2 {
    public final PendingIntent i;

    public h_2(PendingIntent pendingIntent) {
        this.i = pendingIntent;
    }
}
