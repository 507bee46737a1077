// Stand-in for androidx.fragment FragmentViewLifecycleOwner, under the name the code uses.
package screens;

public class ComponentManager {
    public final StateRestorer restorer = new StateRestorer();
}
