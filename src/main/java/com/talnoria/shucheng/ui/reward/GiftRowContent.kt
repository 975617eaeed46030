/*
 * Fills a lazy row with one GiftItem for each entry in giftList, passing its index and value; the
 * item count is read from the list size when the row is built.
 */
package com.talnoria.shucheng.ui.reward

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.internal.Lambda

internal class GiftRowContent(private val activity: RewardActivity) :
    Lambda<Unit>(1),
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(activity.giftList.size) { index ->
            activity.GiftItem(index, activity.giftList[index])
        }
    }
}
