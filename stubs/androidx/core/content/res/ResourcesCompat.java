// Stand-in for androidx.core ResourcesCompat, holding its FontCallback.
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {
    /** Stand-in for ResourcesCompat.FontCallback. */
    public static class FontCallback {
        // The typeface delivered by the last font-load callback.
        public Typeface typeface;

        /**
         * This stores the typeface, whereas the library leaves the method abstract.
         */
        public void onFontRetrieved(Typeface typeface) { this.typeface = typeface; }
    }
}
