/*
 * Places a constrained composable with its bottom edge on the given reference's top and its start
 * on the parent's start, so it sits directly above that reference.
 */
package com.talnoria.shucheng.ui.reward

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowReferenceConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.constrainBelowReference()
    }

    fun ConstrainScope.constrainBelowReference() {
        bottom.linkTo(reference.top)
        start.linkTo(parent.start)
    }
}
