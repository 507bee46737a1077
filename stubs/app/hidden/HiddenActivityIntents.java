// Stand-in for androidx.credentials CredentialProviderBaseController.generateHiddenActivityIntent, under the name the code uses.
package app.hidden;

import android.content.Intent;
import android.os.ResultReceiver;

public final class HiddenActivityIntents {
    public static void prepare(ResultReceiver r, Intent i, String tag) {
        i.putExtra("TYPE", tag);
        i.putExtra("ACTIVITY_REQUEST_CODE", 1);
        // Put unwrapped; the library first makes an IPC-friendly copy of the receiver.
        i.putExtra("RESULT_RECEIVER", r);
        i.setFlags(0x10000);
    }
}
