// Stand-in for webview_flutter's removeStrongReference result callback (merged lambda, kind 1); keeps the result.
package logging;

public final class IdCallback implements la.l_2 {
    public final long id;
    public final int kind;
    public Object result;

    public IdCallback(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object g(Object result) {
        this.result = result;
        return null;
    }
}
