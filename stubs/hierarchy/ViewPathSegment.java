// Stand-in for Facebook SDK PathComponent, under the name the code uses.
package hierarchy;

public class ViewPathSegment {
    public String className;
    /** -1 means any position. */
    public int index = -1;
    /** matchBitmask: 1 id, 2 text, 4 tag, 8 description, 16 hint. */
    public int flags;
    public int id;
    public String text;
    public String contentDescription;
    public String hint;
    public String tag;
}
