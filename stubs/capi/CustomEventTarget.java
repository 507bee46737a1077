// Stand-in for Facebook SDK SectionCustomEventFieldMapping (section 0 = top level, 3 = custom_data), under the name the code uses.
package capi;

public final class CustomEventTarget {
    public final int section;
    public final int targetKey;

    public CustomEventTarget(int section, int targetKey) {
        this.section = section;
        this.targetKey = targetKey;
    }
}
