// Stand-in for Facebook SDK SectionFieldMapping (enums unboxed to ordinal+1, 0 = null), under the name the code uses.
package capi;

public final class AppEventTarget {
    public final int section;
    public final int targetKey;

    public AppEventTarget(int section, int targetKey) {
        this.section = section;
        this.targetKey = targetKey;
    }
}
