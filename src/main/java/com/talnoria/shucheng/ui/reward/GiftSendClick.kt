/*
 * Gift button click handler: when canSendGift holds, it sends the selected gift through the
 * presenter, using an owned copy if any remain and otherwise requiring enough coins; when it
 * doesn't, it plays a reward video instead.
 */
package com.talnoria.shucheng.ui.reward

import toast.ToastUtil
import kotlin.jvm.internal.Lambda

internal class GiftSendClick(private val activity: RewardActivity) :
    Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        if (activity.canSendGift) {
            val giftCount = activity.getGiftCountById(activity.selectedGift?.id)
            // Owned gifts are sent without spending coins
            val useOwnedGift = giftCount > 0
            if (!useOwnedGift) {
                // A null selected gift counts as price 0 here, so it passes the balance check.
                if ((activity.selectedGift?.originalPrice ?: 0) > activity.coinBalance) {
                    ToastUtil.show("您的账户金币余额不足", 80, 0, 70, 0f, 0f, 0)
                    activity.onCoinsNotEnough()
                    return
                }
            }
            activity.presenter?.sendGift(activity.selectedGift, activity.userId, useOwnedGift)
        } else {
            activity.showRewardVideo()
        }
    }
}
