/*
 * Pins a composable's bottom to the parent's bottom through one shared instance, typed as a
 * receiver function so constrainAs can take it directly.
 */
package com.talnoria.shucheng.ui.reward

import androidx.constraintlayout.compose.ConstrainScope

internal class BottomToParentConstraint private constructor() : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.constrainBottomToParentBottom()
    }

    fun ConstrainScope.constrainBottomToParentBottom() {
        bottom.linkTo(parent.bottom)
    }

    companion object {

        val INSTANCE: ConstrainScope.() -> Unit =
            BottomToParentConstraint()
    }
}
