// Stand-in for Facebook SDK ViewOnClickListener.viewsAttachedListener (hash codes of indexed views).
package views;

import java.util.HashSet;

public final class ScanRegistry {
    public static final HashSet<Integer> scanned = new HashSet<>();
}
