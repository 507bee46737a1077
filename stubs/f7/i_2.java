// Stand-in for an R8-merged no-op callback lambda (kind 5: the pigeon postMessage result callback).
package f7;

public class i_2 implements la.l_2 {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object g(Object result) {
        return z9.m_2.a;
    }
}
