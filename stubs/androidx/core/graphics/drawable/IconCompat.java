// Stand-in for androidx IconCompat (bitmap icons only).
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;

/**
 * Only bitmap icons exist here, unlike the library, which also builds icons from resources and
 * URIs.
 */
public class IconCompat {
    public final Bitmap bitmap;

    private IconCompat(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static IconCompat createWithBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Bitmap must not be null.");
        }
        return new IconCompat(bitmap);
    }
}
