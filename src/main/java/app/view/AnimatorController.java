/*
 * Singleton that forwards seek and reverse calls to an AnimatorSet; seekTo hands its long straight
 * to setCurrentPlayTime, which takes milliseconds.
 */
package app.view;

import android.animation.AnimatorSet;

public final class AnimatorController {
    public static final AnimatorController instance = new AnimatorController();

    public final void seekTo(AnimatorSet controller, long fraction) {
        controller.setCurrentPlayTime(fraction);
    }

    public final void reverse(AnimatorSet controller) {
        controller.reverse();
    }
}
