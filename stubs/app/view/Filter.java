// Stand-in for androidx.fragment FragmentManager.OpGenerator, under the name the code uses.
package app.view;

import java.util.ArrayList;

public interface Filter {
    boolean accept(ArrayList records, ArrayList isPop);
}
