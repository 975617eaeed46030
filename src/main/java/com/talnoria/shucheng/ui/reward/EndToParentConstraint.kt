/*
 * Shared singleton constraint that pins a composable to the parent's end edge and centres it
 * vertically by linking both its top and bottom to the parent.
 */
package com.talnoria.shucheng.ui.reward

import androidx.constraintlayout.compose.ConstrainScope

internal class EndToParentConstraint private constructor() : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.constrainToParentEnd()
    }

    fun ConstrainScope.constrainToParentEnd() {
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }

    companion object {

        val INSTANCE: ConstrainScope.() -> Unit =
            EndToParentConstraint()
    }
}
