// Stand-in for androidx.fragment Fragment (view lifecycle owner and saved view state), under the name the code uses.
package screens;

public class ScreenComponent {
    public final ComponentManager childManager;
    public Object savedState;

    public ScreenComponent(ComponentManager childManager, Object savedState) {
        this.childManager = childManager;
        this.savedState = savedState;
    }
}
