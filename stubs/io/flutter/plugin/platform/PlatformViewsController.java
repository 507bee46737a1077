// Stand-in for Flutter PlatformViewsController; records finishFrame arguments.
package io.flutter.plugin.platform;

import java.util.ArrayList;
import java.util.List;

public class PlatformViewsController {
    public final List<Boolean> finished = new ArrayList<>();

    public void finishFrame(boolean isFrameRenderedUsingImageReaders) {
        finished.add(isFrameRenderedUsingImageReaders);
    }
}
