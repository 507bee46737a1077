// Stand-in for androidx SavedStateRegistryController; records each restored Bundle.
package screens;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class StateRestorer {
    public final List<Bundle> restored = new ArrayList<>();

    public void restore(Bundle state) {
        restored.add(state);
    }
}
