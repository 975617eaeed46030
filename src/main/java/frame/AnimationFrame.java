package frame;

/**
 * One frame of an animated picture, as AnimationCallback.onAnimationFrame hands it on.
 */
public class AnimationFrame {
}
