// Stand-in for R8's enum-unboxing helper (unboxed value = ordinal + 1), under the name the code uses.
package enums;

public final class EnumOrdinals {
    public static int ordinal(int value) { return value - 1; }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int n = 0; n < count; n++) values[n] = n + 1;
        return values;
    }
}
