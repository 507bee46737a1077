// Stand-in for an unidentified library value type handed to app.task.c_2's listener.
package j0;

public class i_2 {
}
