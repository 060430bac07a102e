package utils;

/** The window animations used when the app opens another activity. */
public final class TransitionAnimations {
    private TransitionAnimations() {
    }

    public static int enter() {
        return android.R.anim.fade_in;
    }

    public static int exit() {
        return android.R.anim.fade_out;
    }
}
