// Stand-in for androidx.activity ActivityResult, under the name the code uses.
package results;

import android.content.Intent;

public class ActivityResultWrapper {
    public final Intent data;
    public final int resultCode;

    public ActivityResultWrapper(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }
}
