// Stand-in for Facebook SDK com.facebook.internal.Logger; keeps each formatted line.
package logging;

import java.util.ArrayList;
import java.util.List;

import sdk.LogCategory;

public final class LogWriter {
    public static final List<String> lines = new ArrayList<>();

    public static void log(LogCategory category, String tag, String format, Object... args) {
        // Always records the line, where Logger first checks that the behavior is enabled.
        lines.add(category + " " + tag + ": " + String.format(format, args));
    }
}
