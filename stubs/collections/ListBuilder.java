// Stand-in for kotlin.collections.builders.ListBuilder (the list of buildList); Kotlin keeps its fields and checkIsMutable private.
package collections;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Objects;
import java.util.RandomAccess;

public final class ListBuilder<E> extends AbstractList<E> implements RandomAccess {
    public static final ListBuilder l = new ListBuilder(0);
    static { l.k = true; }

    private Object[] array;
    public int j;
    public boolean k;

    public ListBuilder(int initialCapacity) { array = new Object[initialCapacity]; }

    public void h() { if (k) throw new UnsupportedOperationException(); }

    @Override public int size() { return j; }

    @SuppressWarnings("unchecked")
    @Override public E get(int index) { Objects.checkIndex(index, j); return (E) array[index]; }

    @Override public boolean add(E element) {
        h();
        if (j == array.length) array = Arrays.copyOf(array, Math.max(10, j * 2));
        array[j++] = element;
        modCount++;
        return true;
    }
}
