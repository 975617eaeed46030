/*
 * Centres a composable vertically in the parent by linking top and bottom to it, leaving
 * horizontal placement unset; one instance is shared through the companion.
 */
package com.talnoria.shucheng.ui.reward

import androidx.constraintlayout.compose.ConstrainScope

internal class FillParentConstraint private constructor() : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.constrainToParentVertically()
    }

    fun ConstrainScope.constrainToParentVertically() {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }

    companion object {

        val INSTANCE: ConstrainScope.() -> Unit = FillParentConstraint()
    }
}
