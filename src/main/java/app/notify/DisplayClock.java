/*
 * Immutable holder for six display values that compares, hashes and prints by all six, so two
 * instances built from the same values are equal and hash alike.
 */
package app.notify;

public final class DisplayClock {
    public final int minute;
    public final int extra;
    public final int cap;
    public final int progress;
    public final int maxProgress;
    public final boolean ticked;

    /**
     * Stores the arguments as given with no range checks, so a negative minute or a progress above
     * maxProgress is kept unchanged.
     */
    public DisplayClock(int minute, int extra, int cap, int progress, int maxProgress, boolean ticked) {
        this.minute = minute;
        this.extra = extra;
        this.cap = cap;
        this.progress = progress;
        this.maxProgress = maxProgress;
        this.ticked = ticked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, and the final class means no subclass can break
        // symmetry.
        if (!(other instanceof DisplayClock)) {
            return false;
        }
        DisplayClock that = (DisplayClock) other;
        if (this.minute != that.minute) return false;
        if (this.extra != that.extra) return false;
        if (this.cap != that.cap) return false;
        if (this.progress != that.progress) return false;
        if (this.maxProgress != that.maxProgress) return false;
        if (this.ticked != that.ticked) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and int overflow simply wraps.
        // For example, all zeros with ticked false gives 0 at each step, then 31 * 0 +
        // Boolean.hashCode(false) = 1237.
        int result = (31 * this.minute) + this.extra;
        result = (31 * result) + this.cap;
        result = (31 * result) + this.progress;
        result = (31 * result) + this.maxProgress;
        result = (31 * result) + Boolean.hashCode(this.ticked);
        return result;
    }

    @Override
    public final String toString() {
        return "DisplayClock(minute=" + this.minute + ", extra=" + this.extra + ", cap=" + this.cap + ", progress=" + this.progress + ", maxProgress=" + this.maxProgress + ", ticked=" + this.ticked + ")";
    }
}
