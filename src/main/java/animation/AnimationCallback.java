package animation;

import frame.AnimationFrame;

/**
 * Told how an animated picture (the FF feed ad's shake and slide guides) loaded and played.
 */
public interface AnimationCallback extends loader.LoadListener {
    void onAnimatLoadFail();

    void onWebpAnimationStart();

    void onAnimationStop();

    void closeableStaticLoadFail();

    void onAnimationFrame(AnimationFrame drawable, int frameIndex);
}
