// Stand-in for Facebook SDK ViewHierarchy (text and hint), under the name the code uses.
package hierarchy;

import android.view.View;
import android.widget.TextView;

public final class ViewUtils {
    public static String getText(View v) {
        // Reads only TextView; the SDK also reads other widgets such as Spinner.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    public static String getHint(View v) {
        CharSequence hint = v instanceof TextView ? ((TextView) v).getHint() : null;
        return hint != null ? hint.toString() : "";
    }
}
