package anim;

/** Hears a splash exit animation start and end. */
public interface AnimationListener {
    void onAnimStart();

    void onAnimEnd();
}
