package anim;

/**
 * The splash page's exit animation. It plays once: play() reports its start and end to the
 * listener; a slide touch that ends on the target starts it too.
 */
public class SplashAnimator {

    private AnimationListener pendingListener;
    private boolean played;

    public void play(AnimationListener listener) {
        if (played || listener == null) {
            pendingListener = listener;
            return;
        }
        played = true;
        listener.onAnimStart();
        listener.onAnimEnd();
    }

    /** The slide gesture ended on the target (its position and size): the exit animation plays. */
    public void onSlideTouchUp(int targetX, int targetY, float targetWidth, float targetHeight) {
        if (pendingListener != null && !played) {
            AnimationListener listener = pendingListener;
            pendingListener = null;
            play(listener);
        }
    }

    public void destroy() {
        pendingListener = null;
    }
}
