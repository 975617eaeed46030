package withdraw

import com.tortemex.news2.reward_task.RewardPromptToaster

/** Tells the user that a withdraw request went through. */
object WithdrawNotifier {
    fun notifySuccess() {
        RewardPromptToaster.showMessagePrompt("提现成功")
    }
}
