/*
 * Lets a lambda or class supply the animators for a view.
 */
package app.animation

import android.animation.Animator
import android.view.View

/**
 * 提供Animators
 */
fun interface AnimatorProvider {
    fun createAnimators(view: View): Array<Animator>
}
