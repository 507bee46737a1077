// Stand-in for Facebook SDK SensitiveUserDataUtils; only the password check.
package privacy;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

public final class SensitiveViews {
    public static boolean isSensitive(View view) {
        return view instanceof TextView && (((TextView) view).getInputType() & InputType.TYPE_MASK_VARIATION)
                == InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }
}
