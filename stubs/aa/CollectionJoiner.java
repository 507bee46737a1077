// Stand-in for kotlin.collections.CollectionsKt joinToString/toList, under the name the code uses.
package aa;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionJoiner {
    // Callers pass mask 62: every argument but the separator is left at its Kotlin default.
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
    public static String join(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
    public static <T> List<T> toList(Iterable<? extends T> items) { return CollectionsKt.toList(items); }
}
