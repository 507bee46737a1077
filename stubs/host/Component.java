// Stand-in for androidx.activity ComponentActivity; update() is its OnBackPressedDispatcher fallback, counted here.
package host;

public class Component {
    public int updates;

    public static void update(Component component) {
        component.updates++;
    }
}
