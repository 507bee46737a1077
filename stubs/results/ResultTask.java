// Stand-in for an R8-merged library lambda; kind selects it and target is what it captured.
package results;

public final class ResultTask {
    public final int kind;
    public final Object target;

    public ResultTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
