// Stand-in for Flutter PlatformViewsController, under its R8 name; records finishFrame arguments.
package io.flutter.plugin.platform;

import java.util.ArrayList;
import java.util.List;

public class r_2 {
    public final List<Boolean> finished = new ArrayList<>();

    /** finishFrame(isFrameRenderedUsingImageReaders). */
    public void e(boolean usingImageReaders) {
        finished.add(usingImageReaders);
    }
}
