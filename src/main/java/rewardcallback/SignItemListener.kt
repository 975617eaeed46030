/*
 * Click listener for a non-null SignItem and its list position.
 */
package rewardcallback

import com.tortemex.news2.reward_task.bean.SignItem

interface SignItemListener {
    fun onSignItemClick(data:SignItem,pos:Int)
}
