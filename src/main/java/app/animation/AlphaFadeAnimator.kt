/*
 * Fades a view in with one linear 300 ms animator that takes its alpha from startAlpha up to fully
 * opaque.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 透明度渐变动画
 * @param[startAlpha] 初始透明度，默认为0
 */
class AlphaFadeAnimator(
    private val startAlpha: Float = 0f,
) : AnimatorProvider {

    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300L
            interpolator = LinearInterpolator()
        })
    }

    companion object
}
