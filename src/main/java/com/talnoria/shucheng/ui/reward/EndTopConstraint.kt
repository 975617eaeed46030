/*
 * Pins an element to the parent's top-end corner, 6dp in from the end and 10dp down.
 */
package com.talnoria.shucheng.ui.reward

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object EndTopConstraint {
    fun constrainEndTop(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(parent.end, 6.dp)
            top.linkTo(parent.top, 10.dp)
        }
    }
}
