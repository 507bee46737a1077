// Stand-in for kotlin.collections.builders.ListBuilder (the list of buildList); Kotlin keeps its fields and checkIsMutable private.
package collections;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Objects;
import java.util.RandomAccess;

public final class ListBuilder<E> extends AbstractList<E> implements RandomAccess {
    public static final ListBuilder Empty = new ListBuilder(0);
    static { Empty.isReadOnly = true; }

    private Object[] array;
    public int length;
    public boolean isReadOnly;

    public ListBuilder(int initialCapacity) { array = new Object[initialCapacity]; }

    public void checkIsMutable() { if (isReadOnly) throw new UnsupportedOperationException(); }

    @Override public int size() { return length; }

    @SuppressWarnings("unchecked")
    @Override public E get(int index) { Objects.checkIndex(index, length); return (E) array[index]; }

    @Override public boolean add(E element) {
        checkIsMutable();
        // Grows to double, but at least 10, here; Kotlin's ListBuilder grows by half again, or to
        // the needed size if that is larger.
        if (length == array.length) array = Arrays.copyOf(array, Math.max(10, length * 2));
        array[length++] = element;
        modCount++;
        return true;
    }
}
