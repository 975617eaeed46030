/*
 * Shows reward prompt windows through the PromptWindowManager singleton: speed-up, gold gain,
 * failure and plain message prompts. Gold amounts arrive either as an Int or as text, and they are
 * shown only when they are positive. A motivation result shows its finish section when it has one
 * and falls back to the plain gold prompt otherwise.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.MotivationData
import com.tortemex.news2.reward_task.util.RewardUtils
import com.tortemex.news2.util.PromptWindowManager

object RewardPromptToaster {

    fun showSpeedUpPrompt() {
        showPrompt(R.drawable.reward_prompt_speedup, "加速成功\n预计一分钟内到账微信")
    }

    fun showGoldPrompt(gold: Int?) {
        // Null, zero and negative amounts show nothing; an amount of 5 shows "+5金币" under "恭喜获得".
        if (gold == null || gold <= 0) {
            return
        }
        val desc = "+" + gold + "金币"
        PromptWindowManager.getInstance().showRewardGold(R.drawable.reward_prompt_gold, "恭喜获得", desc)
    }

    fun showGoldPromptText(gold: String?) {
        // A null text shows nothing.
        if (gold == null) {
            return
        }
        // The text is parsed only for this positivity check and is displayed as passed in, so
        // "1.50" shows as "+1.50金币".
        if (RewardUtils.parseDouble(gold) <= 0.0) {
            return
        }
        val desc = "+" + gold + "金币"
        PromptWindowManager.getInstance().showRewardGold(R.drawable.reward_prompt_gold, "恭喜获得", desc)
    }

    fun showMotivationResult(data: MotivationData) {
        // When finish is present, its title, desc and colored copywriting are shown and the method
        // returns, so the plain reward amount is not shown.
        data.finish?.apply {
            PromptWindowManager.getInstance().showTitleRewardGold(R.drawable.reward_prompt_gold,
                this.title,
                this.desc,
                RewardTaskUtils.buildRewardText(this.copywritingArr))
            return
        }
        // Without finish, the reward goes through showGoldPrompt, so a null or non-positive reward
        // shows nothing.
        showGoldPrompt(data.reward)
    }

    fun dismissPrompt() {
        PromptWindowManager.getInstance().showVideoAdIncomplete()
    }

    fun showFailPrompt(msg: String) {
        showPrompt(R.drawable.reward_prompt_fail, msg)
    }

    fun showMessagePrompt(msg: String?) {
        // A null message shows nothing.
        if (msg == null) {
            return
        }
        PromptWindowManager.getInstance().showExitToast(msg)
    }

    private fun showPrompt(iconRes: Int = 0, text: String, result: Int = 0) {
        PromptWindowManager.getInstance().showRewardPrompt(iconRes, text, result)
    }
}
