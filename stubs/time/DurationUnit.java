// Stand-in for kotlin.time.DurationUnit (same constants, same order); timeUnit hands on to kotlin's toTimeUnit.
package time;

import java.util.concurrent.TimeUnit;

import kotlin.time.DurationUnitKt;

public enum DurationUnit {
    NANOSECONDS, MICROSECONDS, MILLISECONDS, SECONDS, MINUTES, HOURS, DAYS;

    public final TimeUnit timeUnit = DurationUnitKt.toTimeUnit(kotlin.time.DurationUnit.valueOf(name()));
}
