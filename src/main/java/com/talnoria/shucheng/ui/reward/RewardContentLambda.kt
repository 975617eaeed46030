/*
 * Builds the reward screen's outer constraint layout: a fading dim backdrop, a bottom-anchored
 * header block hosted in its own nested constraint layout, and a fixed-height endless rewards list
 * placed directly above that block. Each call resets the scope before creating references and
 * compares helper hashes at the end to notify the caller. While the list scrolls, three scale
 * factors are derived from the first visible item's pixel offset and logged through the activity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talnoria.shucheng.ui.reward

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import kotlin.math.max
import kotlin.math.min

internal class RewardContentLambda(
    private val scope: ConstraintLayoutScope,
    private val onReset: () -> Unit,
    private val activity: RewardActivity,
    private val heightDp: Int,
    private val expanded: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        // The backdrop's visibility and fade follow the activity's visibility state, not a local
        // flag.
        AnimatedVisibility(
            visibleState = RewardActivity.isContentVisible(activity),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
            )
        }

        // Refs are created after reset so the header and list get the same ids on every
        // recomposition.
        val (contentRef, listRef) = scope.createRefs()
        // The header block spans the full width at the parent's bottom; previews use a fixed 408
        // dp height, real runs the height passed in.
        val contentModifier = with(scope) {
            Modifier.constrainAs(contentRef, BottomToParentConstraint.INSTANCE)
        }
            .fillMaxWidth()
            .height(
                height = if (LocalInspectionMode.current) 408.dp else heightDp.dp
            )

        // Inner constraint layout whose content is the header
        val measurer = remember { Measurer() }
        // The nested layout's scope, remeasure flag and measurer survive recomposition; the
        // policy's onHelpersChanged becomes the header content's reset callback.
        val innerScope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        val (measurePolicy, onHelpersChanged) =
            rememberConstraintLayoutMeasurePolicy(257, innerScope, remeasureRequesterState, measurer)
        // MultiMeasureLayout lets the constraint measure policy measure children more than once.
        @Suppress("DEPRECATION")
        MultiMeasureLayout(
            modifier = contentModifier.semantics(properties = MeasurerSemanticsLambda(measurer)),
            content = InnerContentLambda(
                scope = innerScope,
                onReset = onHelpersChanged,
                activity = activity,
                expanded = expanded
            ),
            measurePolicy = measurePolicy
        )

        // rewards
        val state = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()

        // Rebuilt only when the header ref changes; it puts the list's bottom at the header's top.
        val belowContent = remember(contentRef) { BelowReferenceConstraint(contentRef) }
        val listModifier = with(scope) {
            Modifier.constrainAs(listRef, belowContent)
        }
            .padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
            .fillMaxWidth()
            .height(192.dp)
        // The 8 dp top padding and item spacing both fall inside the 192 dp list height.
        LazyColumn(
            modifier = listModifier.padding(top = 8.dp),
            state = state,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = LazyColumnBuilder(activity, state, coroutineScope)
        )

        // Scales are computed only while scrolling; each divides an Int by a Float, so results are
        // fractional.
        if (state.isScrollInProgress) {
            val mLastCenterItemUpScale = 90
            val mMaxUpScaleDelta = 180
            // Stays 1 up to a 90 px offset, then drops 1/90 per pixel: offset 135 gives 0.5, and
            // 180 or more hits the 0.1 floor.
            val upScale = if (state.firstVisibleItemScrollOffset >= mLastCenterItemUpScale) {
                max(
                    1.0f - min(
                        state.firstVisibleItemScrollOffset - mLastCenterItemUpScale,
                        mMaxUpScaleDelta
                    ) / (mMaxUpScaleDelta.toFloat() - mLastCenterItemUpScale),
                    0.1f
                )
            } else {
                1.0f
            }

            val mCenterItemDownScale = 90
            val mAllDownScale = 180
            // Falls from 1 at offset 0 to 0 at 90: offset 45 gives 0.5; past 90 it stays 0.
            val downScale = if (state.firstVisibleItemScrollOffset <= mCenterItemDownScale) {
                max(
                    1.0f - min(
                        state.firstVisibleItemScrollOffset,
                        mCenterItemDownScale
                    ) / (mAllDownScale.toFloat() - mCenterItemDownScale),
                    0.0f
                )
            } else {
                0.0f
            }

            val mDefaultDownScale = 0
            // Falls across the full 180 px range: offset 90 gives 0.5, and 144 or more floors at
            // 0.2.
            val defaultDownScale = max(
                1.0f - min(
                    state.firstVisibleItemScrollOffset - mDefaultDownScale,
                    mAllDownScale
                ) / (mAllDownScale.toFloat() - mDefaultDownScale),
                0.2f
            )
            // The values are only logged, comma-separated; offset 135 yields "0.5,0.0,0.25".
            RewardActivity.logScroll(activity, "$upScale,$downScale,$defaultDownScale")
        }

        // Checked after every ref and the list are composed, so the outer layout learns whether
        // its helpers changed since the last pass.
        if (scope.helpersHashCode != helpersHashCode) {
            onReset()
        }
    }

}
