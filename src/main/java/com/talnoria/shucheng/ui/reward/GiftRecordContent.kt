/*
 * Lays out one gift record row inside a ConstraintLayout: a round 40dp user avatar on the left,
 * the gift image on the right, and a name-and-description column stretched between them. Each
 * composition resets the scope, rebuilds the refs and constraints, and compares the scope's helper
 * hash before and after. A change in that hash triggers onHelpersChanged so the caller can react
 * to the new helpers. The column's constraint lambda is remembered per ref pair, while the other
 * two constraint blocks are rebuilt on every composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talnoria.shucheng.ui.reward

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.talnoria.netprotocol.RewardGiftRecordBean
import com.qq.e.union.bd.R
import app.glide.glideImagePainter
import theme.AppTheme

internal class GiftRecordContent(private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val bean: RewardGiftRecordBean) {
    @Composable
    operator fun invoke() {
        // Captured before reset so the comparison after layout can tell whether this pass added or
        // changed helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (ivUserHead, tvContent, ivGift) = createRefs()
            // Falls back to the default head drawable when the record has no headRes, and is
            // centred vertically by linking its top and bottom to the parent.
            Image(
                painter = painterResource(bean.headRes ?: R.drawable.default_user_head_photo),
                contentDescription = "用户头像",
                modifier = Modifier.constrainAs(ivUserHead) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }.width(40.dp).height(40.dp).clip(CircleShape),
                contentScale = ContentScale.FillBounds
            )
            // Remembered on the two refs, so recomposition reuses the same lambda while they stay
            // the same.
            val tvContentConstraint: (ConstrainScope.() -> Unit) = remember(ivUserHead, ivGift) {
                {
                    start.linkTo(ivUserHead.end, 6.dp)
                    end.linkTo(ivGift.start, 6.dp)
                    // Width fills only the space between the avatar and the gift image, with a 6dp
                    // margin on each side, so long text is cut off instead of overlapping them.
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            }
            Column(modifier = Modifier.constrainAs(tvContent, tvContentConstraint).wrapContentWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = bean.userName, color = AppTheme.textColor(), fontSize = 14.sp, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
                Spacer(modifier = Modifier.width(10.dp).height(6.dp))
                // A trailing space is appended to the description; like the name, it is a single
                // line ending in an ellipsis when too long.
                Text(text = "${bean.desc} ", modifier = Modifier.wrapContentWidth(), color = AppTheme.textColor(), fontSize = 14.sp, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
            }
            // The gift icon loads from iconUrl, with the default head drawable passed as the
            // fallback painter; it takes its natural width but at least 50dp, stays 40dp tall and
            // is scaled to fill that height.
            Image(
                painter = glideImagePainter(bean.iconUrl, painterResource(R.drawable.default_user_head_photo)),
                contentDescription = "礼物图片",
                modifier = Modifier.constrainAs(ivGift) {
                    width = Dimension.wrapContent
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }.defaultMinSize(minWidth = 50.dp).height(40.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        // Notifies only when the hash differs, so an unchanged set of helpers produces no
        // callback.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
