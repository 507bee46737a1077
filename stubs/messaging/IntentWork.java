// Stand-in for Firebase Messaging WithinAppServiceConnection.BindRequest, under the name the code uses.
package messaging;

import android.content.Intent;

public class IntentWork {
    public final Intent intent;
    public final Completion completion;

    public IntentWork(Intent intent, Completion completion) {
        this.intent = intent;
        this.completion = completion;
    }
}
