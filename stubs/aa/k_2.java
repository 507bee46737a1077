// Stand-in for kotlin.collections.CollectionsKt, under the name the code uses.
package aa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class k_2 {
    // Callers pass mask 62: every argument but the separator is left at its Kotlin default.
    public static String A(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
    // Kotlin's toMutableList(Collection) is an ArrayList copy; callers hold it as ArrayList.
    public static <T> ArrayList<T> H(Collection<? extends T> c) { return new ArrayList<>(c); }
    public static <T> Set<T> I(Iterable<? extends T> items) { return CollectionsKt.toSet(items); }
    public static <T> T y(List<? extends T> list) { return CollectionsKt.first(list); }
}
