/*
 * Gift button label whose text is chosen from canSendGift on each composition, matching the two
 * branches GiftSendClick takes: send a gift or play a reward video.
 */
package com.talnoria.shucheng.ui.reward

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import theme.AppTheme

internal class GiftButtonLabel(private val activity: RewardActivity) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        Text(
            text = if (activity.canSendGift) "送礼物" else "看小视频抽礼物",
            color = AppTheme.textColor(),
            fontSize = 16.sp
        )
    }
}
