/*
 * Lays a composable out horizontally between two references, 10 dp clear of each, and centres it
 * vertically in the parent.
 */
package com.talnoria.shucheng.ui.reward

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BetweenReferencesConstraint(
    private val startReference: ConstrainedLayoutReference,
    private val endReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.constrainBetweenReferences()
    }

    fun ConstrainScope.constrainBetweenReferences() {
        start.linkTo(startReference.end, margin = 10.dp)
        end.linkTo(endReference.start, margin = 10.dp)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // Wraps its content but may shrink to the room left between the two links, so long content
        // cannot overrun either reference.
        width = Dimension.preferredWrapContent
    }
}
