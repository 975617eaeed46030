/*
 * Callback for a SignItem action, where the item may be null, plus its position.
 */
package rewardcallback

import com.tortemex.news2.reward_task.bean.SignItem

interface SignItemCallback {
    fun onSignItem(data:SignItem?,pos:Int)
}
